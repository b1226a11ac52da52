/*
 * Reads startup settings into static fields and into Global, then opens the database connection
 * and prepares the shared managers and caches. init must run before connect, since connect builds
 * its connection from the URL, user and password that init stores.
 */
package xcnf.mainPackage;

import java.sql.SQLException;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.keyListPackage.KeyListManager;

public abstract class AbstractMain implements MainConfiguration
{
	private static final String DEFAULT_USER = "FISGEW";
	private static final String DEFAULT_PASSWD = "<db-password>";

	private static transient String myPasswd;
	protected static String myDb;
	protected static String mySchema;
	protected static ConnDesc myCon;

	protected static void init()
	{
		// Each setting is looked up by a property name, a legacy key from MainConfiguration and,
		// where one is given, a default.
		myDb = Global.getSystemProperty("xcnf.jdbc.url", PROP_HOST);
		mySchema = Global.getSystemProperty("xcnf.jdbc.user",
			PROP_USER, DEFAULT_USER);
		myPasswd = Global.getSystemProperty("xcnf.jdbc.password",
			PROP_PASSWD, DEFAULT_PASSWD);
		String appId = Global.getSystemProperty("xcnf.application", "xcnf.application", "2");
		// The application id, 2 unless configured, is stored as the app property before
		// Global.init runs.
		Global.props.setProperty("app", appId);
		Global.init();
		Global.accessProfile = Global.getSystemProperty(
			"xcnf.access.profile", AbstractMain.PROP_ACCESS,
			AbstractMain.DEFAULT_ACCESS);
		Global.usrLayoutProfile = Global.getSystemProperty(
			"xcnf.layout.profile", AbstractMain.PROP_LAYOUT,
			AbstractMain.DEFAULT_LAYOUT);
		Global.layoutProfile = Global.usrLayoutProfile;
		// A non-numeric value makes parseInt throw a NumberFormatException out of init.
		Global.dienstStelleNr = Integer.parseInt(Global.getSystemProperty(
			"xcnf.dienststelle", AbstractMain.PROP_DIENSTSTELLE,
			AbstractMain.DEFAULT_DIENSTSTELLE));
		// Only a value equal to true, ignoring case, turns on superuser mode.
		Global.isSuperUser = Boolean.parseBoolean(Global.getSystemProperty(
			"xcnf.superuser", AbstractMain.PROP_SU));
	}

	/**
	 * Returns 0 on success and -1 when connecting or setting up VariableManager fails; Global.con
	 * is set only once a connection works.
	 */
	protected static int connect()
	{
		String driver = Global.getSystemProperty("xcnf.jdbc.driver",
			PROP_DRIVER, "oracle.jdbc.OracleDriver");
		myCon = ConnDescs.newConnDesc(driver, myDb, mySchema, myPasswd);
		try
		{
			myCon.getConnection();
			System.out.println("Connection established\n");
			Global.con = myCon;
		} catch (SQLException ex)
		{
			Global.err("Can't connect to database.");
			System.out.println("Can't connect to database\n");
			return -1;
		}
		ViewGenDesc.init(false, myCon);
		try
		{
			// Loads variables for Global.accessProfile, which init has set.
			VariableManager.init(myCon);
		} catch (Exception exc)
		{
			Global.err("can't init VariableManager", exc);
			return -1;
		}
		KeyListManager.init(myCon);
		ViewCache.init(true, 12, myCon);
		ViewCache.loadAndLock("XCNF_VIEW_LAYOUT", "*");
		ViewCache.loadAndLock("XCNF_TAB", "*");
		return 0;
	}

}
