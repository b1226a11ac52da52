package xcnf.xdev.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import xcnf.xdev.main.MainViewCheck;

/**
 * Ant task for view check.
 */
public final class XViewCheckTask extends Task {

    /** Database url. */
    private String db;
    /** Database user. */
    private String user;
    /** Database user password. */
    private String passwd;
    /** Pattern to select the model. */
    private String select;
    /** Pattern to deselect the model. */
    private String deselect;
    /** Additional where clause. */
    private String where;
    
    
    /**
     * Passes the attributes as system properties and runs the view check.
     * @throws BuildException If db, user or passwd is null,
     *                        or when the view check fails.
     */
    public void execute() throws BuildException {
        // The three required checks run before any property is set, so a missing attribute leaves
        // the system properties untouched.
        if (null == db) {
            throw new BuildException("db attribute required", getLocation());
        }
        if (null == user) {
            throw new BuildException("user attribute required", getLocation());
        }
        if (null == passwd) {
            throw new BuildException("passwd attribute required", getLocation());
        }
        // These are the same JVM-wide properties the generate and export tasks set, and each run
        // overwrites the connection values.
        System.setProperty("xcnf.jdbc.url", getProject().replaceProperties(db));
        System.setProperty("xcnf.jdbc.user", getProject().replaceProperties(user));
        System.setProperty("xcnf.jdbc.password", getProject().replaceProperties(passwd));
        // Optional attributes are written only when set. Their previous values are restored after
        // the check, so a value set by this task does not carry over to a later task in the same JVM.
        final String[] keys = {"SELECT", "DESELECT", "WHERE"};
        final String[] saved = XGenerateTask.saveProperties(keys);
        if (null != select) {
            System.setProperty("SELECT", getProject().replaceProperties(select));
        }
        if (null != deselect) {
            System.setProperty("DESELECT", getProject().replaceProperties(deselect));
        }
        if (null != where) {
            System.setProperty("WHERE", getProject().replaceProperties(where));
        }

        // Only a return of 0 from doViewCheck counts as success, and any other value fails the
        // build.
        try {
            if (0 != MainViewCheck.doViewCheck()) {
                throw new BuildException("View check failed!");
            }
        } finally {
            XGenerateTask.restoreProperties(keys, saved);
        }
    }

    /**
     * Set database url.
     * @param db Database url.
     */
    public final void setDb(final String db) {
        this.db = db;
    }

    /**
     * Set database user.
     * @param user Database user.
     */
    public final void setUser(final String user) {
        this.user = user;
    }

    /**
     * Set user password.
     * @param passwd User password.
     */
    public final void setPasswd(final String passwd) {
        this.passwd = passwd;
    }

    /**
     * Pattern is used to select subset of database schema.
     *
     * @param select Pattern to select subset of database schema.
     */
    public final void setSelect(final String select) {
        this.select = select;
    }

    /**
     * Pattern is used to deselect subset of database schema.
     *
     * @param deselect Pattern to deselect subset of database schema.
     */
    public final void setDeselect(final String deselect) {
        this.deselect = deselect;
    }

    /**
     * Additional where clause.
     *
     * @param where Additional where clause.
     */
    public final void setWhere(final String where) {
        this.where = where;
    }

}
