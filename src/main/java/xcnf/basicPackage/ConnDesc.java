/*
 * Holds one JDBC connection taken from a Tomcat pool and hands out wrapped statements on it, while
 * commit, rollback, reset and close manage that connection's life. getConnection opens the
 * connection on first use and caches it, so every statement shares it until reset or close
 * discards it. Keylist names registered with addKeylist during a transaction are reloaded through
 * KeyListManager after a successful commit and simply forgotten on rollback. commit, rollback and
 * close report failure by returning true instead of throwing.
 */
package xcnf.basicPackage;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;
import org.apache.tomcat.jdbc.pool.DataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.keyListPackage.KeyListManager;

public class ConnDesc
{
    /*
    ** instance data
    */
    private final Logger log = LoggerFactory.getLogger(ConnDesc.class);
    /**
     * Null when built with the no-argument constructor, in which case the four connection-detail
     * getters return null.
     */
    private final DataSource dataSource;
    /**
     * Cached connection shared by all statements; null until first use and again after reset or
     * close.
     */
    protected Connection connection;
    /**
     * Names of keylists to reload after the next commit; null until addKeylist runs and set back
     * to null by commit and rollback.
     */
    protected List<String> keylistList;

    public ConnDesc()
    {
        super();
        dataSource = null;
    }

    public ConnDesc(DataSource dataSource)
    {
        super();
        this.dataSource = dataSource;
    }

    /*
    ** getter
    */
    public String getDriverClassName()
    {
        return dataSource == null? null: dataSource.getDriverClassName();
    }

    public String getUrl()
    {
        return dataSource == null? null: dataSource.getUrl();
    }

    public String getDbUser()
    {
        return dataSource == null? null: dataSource.getUsername();
    }

    public String getDbPassword()
    {
        return dataSource == null? null: dataSource.getPoolProperties().getPassword();
    }

    public Connection getConnection() throws SQLException
    {
        // Opens a connection only when none is cached, so repeated calls return the same object.
        if (null == connection)
        {
            connection = dataSource.getConnection();
        } // if
        return connection;
    }

    /*
    ** statement
    */

    public Statement getQueryStatement() throws SQLException
    {
        // Scroll-insensitive and read-only, so callers can move freely through the rows.
        Statement st = getConnection().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        return new XStatement(st);
    }

    public Statement getSeqQueryStatement() throws SQLException
    {
        // Forward-only, for a single pass over the rows.
        Statement st = getConnection().createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
        return new XStatement(st);
    }

    public Statement getUpdateStatement() throws SQLException
    {
        Connection conn = getConnection();
        // Updatable, so rows can be changed through the result set.
        Statement stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        return new XStatement(stmt);
    }

    public void reset(Throwable e)
    {
        if (e != null)
        {
            log.error("About to reset connection due to a Throwable.",e);
        }
        // Only an SQLException discards the connection; any other throwable is only logged, and a
        // null argument does nothing.
        if (e instanceof SQLException)
        {
            reset((SQLException)e);
        } // if
    }

    public void reset(SQLException e)
    {
        if (e != null)
        {
            log.error("About to reset connection due to an SQL exception.",e);
        }
        // Resets even when the exception is null, just without logging.
        reset();
    }

    public void reset()
    {
        // Any close error is swallowed, and the field is cleared so the next getConnection opens a
        // fresh one.
        DbUtils.closeQuietly(connection);
        connection = null;
    }

    /**
     * Returns true on failure and false on success. A connection never opened, or already reset,
     * has nothing to close. The pool is closed too; a later getConnection opens a new one.
     */
    public boolean close()
    {
        try
        {
            if (connection != null)
            {
                connection.close();
            } // if
            if (dataSource != null)
            {
                dataSource.close();
            } // if
            return false;
        } // try
        catch (SQLException ex)
        {
            return true;
        } // catch
        finally
        {
            // Runs on success and failure alike, so the cached connection is always dropped.
            connection = null;
        } // finally
    }

    public boolean commit()
    {
        try
        {
            connection.commit();
            // Any one of the three trace flags is enough to write the COMMIT marker.
            if (Global.insertTrace || Global.updateTrace || Global.deleteTrace)
            {
                Global.traceStream.println("\n\nCOMMIT;");
            } // if
            // Keylists are reloaded only after the commit succeeded, so they see the committed
            // data.
            reloadKeylists();
            return false;
        } // try
        catch (Exception ex)
        {
            String msg = "Can't commit!";
            log.error("Can't commit!",ex);
            Global.err("Can't commit!",ex);
            return true;
        } // catch
    }

    public boolean rollback()
    {
        try
        {
            if (connection != null)
            {
                connection.rollback();
                if (Global.insertTrace || Global.updateTrace || Global.deleteTrace)
                {
                    Global.traceStream.println("\n\nROLLBACK;");
                } // if
            } // if
            // Registered keylists are dropped unreloaded, because the changes they would reflect
            // were undone.
            if (keylistList != null)
            {
                keylistList = null;
            } // if
            return false;
        } // try
        catch (Exception ex)
        {
            String msg = "Can't rollback!";
            log.error("Can't rollback!",ex);
            Global.err("Can't rollback!",ex);
            return true;
        } // catch
    }

    public void addKeylist(String name)
    {
        if (keylistList == null)
        {
            keylistList = new ArrayList<>();
        } // if
        boolean found = false;
        int size = keylistList.size();
        // Linear search with equals keeps each name once; adding the same name twice stores it
        // once.
        for (int i = 0; i < size; i++)
        {
            String klName = keylistList.get(i);
            if (klName.equals(name))
            {
                found = true;
                break;
            } // if
        } // for
        if (!found)
        {
            keylistList.add(name);
        } // if
    }

    public void reloadKeylists()
    {
        if (keylistList == null)
        {
            return;
        } // if
        int size = keylistList.size();
        for (int i = 0; i < size; i++)
        {
            String klName = keylistList.get(i);
            try
            {
                KeyListManager.klm.reloadKeylist(klName);
            } // try
            catch (Exception ignored)
            {
                // A failed reload is logged and skipped, so the remaining keylists are still
                // tried.
                if (log.isWarnEnabled())
                {
                    log.warn("Failed to load keylist (ignored): " + klName,ignored);
                }
            } // catch
        } // for
        // Cleared after every attempt, so a later commit reloads only names added since.
        keylistList = null;
    }

} // ConnDesc
