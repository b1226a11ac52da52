/*
 * Loads and saves one named layout text for a view within a context, kept in the xcnf_layout table
 * under the current Global.layoutProfile. loadData records the name, creates the view satellite
 * and reads the layout text, openDialog shows the view and keeps its panel and satellite, and
 * storeData writes the layout text back. Context, name and profile together select the row, so
 * loadData must run before storeData for the name to be set.
 */
package xcnf.layout;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.cnfViewPackage.ViewSatellite;
import xcnf.cnfViewPackage.XViewDialog;

public class XcnfLayout
{

	protected String myViewName;
	protected String myContext;
	protected ConnDesc myCon;
	protected String myName;
	protected String myLayout;
	protected IViewPanel myViewPanel;
	protected IViewSatellite mySat;
	/**
	 * Set by loadData even when reading the layout failed, because loadLayout reports its errors
	 * itself instead of throwing.
	 */
	protected boolean loaded;

	public XcnfLayout(String viewName, String context, ConnDesc con)
	{
		myViewName = viewName;
		myContext = context;
		myCon = con;
	}

	public IViewSatellite loadData(String name)
	{
		myName = name;
		mySat = XViewDialog.createSatellite(myViewName, myCon);
		loadLayout();
		loadSat();
		loaded = true;
		return mySat;

	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void loadLayout()
	{
		// Single quotes in context and name are doubled, so a value such as it's stays inside its
		// SQL literal.
		String query = "select value from xcnf_layout where profile_nr="
			+ Global.layoutProfile + " and context='"
			+ String.valueOf(myContext).replace("'", "''")
			+ "' and name='" + String.valueOf(myName).replace("'", "''") + "'";
		Exception failure = null;
		Statement queryStatement = null;
		ResultSet rs = null;

		try
		{
			queryStatement = myCon.getSeqQueryStatement();
			rs = queryStatement.executeQuery(query);
			// No matching row gives an empty layout; on failure myLayout keeps its previous value
			// and the connection is reset.
			if (rs.next())
				myLayout = rs.getString(1);
			else
				myLayout = "";
		} catch (Exception e)
		{
			failure = e;
			Global.err(null, e);
			return;
		} finally
		{
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(queryStatement);
			if (failure != null)
				myCon.reset(failure);
		}
	}

	public void loadSat()
	{
	}

	public void storeSat()
	{
	}

	public void openDialog(Component locator)
	{
		IViewPanel viewPanel = XViewDialog.openDialog(myViewName,
			Global.mainFrame, locator, myViewPanel, myCon);
		// Without a returned panel, only an existing satellite is reloaded; a returned panel is
		// kept so the next call passes it back in, and a fresh satellite is built over its model.
		if (viewPanel == null)
		{
			if (mySat != null)
				loadSat();
		} else
		{
			myViewPanel = viewPanel;
			mySat = new ViewSatellite(myViewPanel.getViewModel(), 0, null);
		}
	}

	public void storeData()
	{
		if (mySat != null)
			storeSat();
		// quotes inside the layout text are doubled for the SQL literal
		String update = "update xcnf_layout set value='"
			+ String.valueOf(myLayout).replace("'", "''") + "' "
			+ "where " + "profile_nr=" + Global.layoutProfile + " and "
			+ "context='" + String.valueOf(myContext).replace("'", "''")
			+ "' and " + "name='" + String.valueOf(myName).replace("'", "''")
			+ "'";
		Exception failure = null;
		Statement stmt = null;

		try
		{
			stmt = myCon.getUpdateStatement();
			// Only an existing row is updated; when none matches, nothing is written and no error
			// is reported.
			stmt.executeUpdate(update);
		} catch (SQLException e)
		{
			failure = e;
			Global.err("can't save layout", e);
			return;
		} catch (Exception e)
		{
			Global.err("can't save layout", e);
		} finally
		{
			DbUtils.closeQuietly(stmt);
			if (failure != null)
				myCon.reset(failure);
		}
	}

}
