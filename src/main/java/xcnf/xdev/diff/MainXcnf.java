/*
 * Starts the desktop tool. main copies the system properties ACCESS, LAYOUT and DIENSTSTELLE into
 * Global and sets the system look and feel. connect() then registers the view descriptors, opens
 * the database connection and initialises the caches. Finally main builds an XcnfFrame from myDb,
 * mySchema and myCon and shows it centred, so connect() must finish first. Startup failures in the
 * shown steps end the process with exit code -1.
 */
package xcnf.xdev.diff;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.SQLException;

import javax.swing.JFrame;
import javax.swing.UIManager;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.keyListPackage.KeyListManager;

public class MainXcnf extends JFrame {

	public static void main(String[] args) {

		Global.init();
		Global.accessProfile = System.getProperty("ACCESS", "1");
		Global.usrLayoutProfile = System.getProperty("LAYOUT", "1");
		Global.layoutProfile = Global.usrLayoutProfile;
		// DIENSTSTELLE defaults to 80; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException before any window appears.
		Integer dienststelle = Integer.valueOf(System.getProperty("DIENSTSTELLE", "80"));
		Global.dienstStelleNr = dienststelle;
		Global.isSuperUser = false;
		
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exc) {
			Global.err("can't setlookAndFeel", exc);
			System.exit(-1);
		}

		connect();

		// The constructor already packs the frame, so getSize below returns its preferred size.
		XcnfFrame	frame = new XcnfFrame(myDb, mySchema, myCon);

		// Center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frame.getSize();
		// Clamping keeps the offsets from going negative; e.g. a 1920x1080 screen and a 900x600
		// frame give the location (510, 240). Only the location uses the clamped values; the frame
		// is not resized.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		frame.setLocation(
			(screenSize.width - frameSize.width) / 2,
			(screenSize.height - frameSize.height) / 2
		);
		frame.setVisible(true);
	}

	public static void connect() {
		// These calls run before myCon is assigned further down, so they receive its value from
		// before this method.
		KeyListManager.diffInit(myCon);
		initViewGenDesc();
		DbConnDesc  dcd = DbConnDesc.getDbConnDesc(myCon);
		if (dcd == null) {
			System.exit(-1);
		}
		myDb       = dcd.myConnect;
		mySchema   = dcd.mySchema;
		myPasswd   = dcd.myPasswd;
		myHost     = dcd.myHost;
		String  driver = System.getProperty("DRIVER", "oracle.jdbc.OracleDriver");

		// DRIVER defaults to the Oracle JDBC driver class; opening the connection here makes an
		// SQLException end the process before ViewCache and KeyListManager are initialised.
		myCon = ConnDescs.newConnDesc(driver, myDb, mySchema, myPasswd);
		try {
			myCon.getConnection();
		} catch (SQLException ex) {
			Global.err("can't connect to database");
			System.exit(-1);
		}
		System.out.println("Connection established\n");

		// Global.con is set first, and ViewCache and KeyListManager are then initialised with that
		// same connection.
		Global.con = myCon;
		ViewCache.init(false, 6, myCon);
		KeyListManager.init(myCon);
	}
	private static void initViewGenDesc() {
		ViewGenDesc.init();
		ViewGenDesc  vgd;
		// The first two descriptors take explicit flags, and XCNF_TAB differs only in its second
		// flag; every later view goes through addViewGenDesc with all three flags true.
		vgd = new ViewGenDesc("XDbConnect", myPackage, true, true, true);
			ViewGenDesc.add(vgd);
		vgd = new ViewGenDesc("XCNF_TAB", myPackage, true, false, true);
			ViewGenDesc.add(vgd);
		addViewGenDesc("XDbCmpOption");
		addViewGenDesc("XDbCmpXView");
			addViewGenDesc("XViewFrame");
		addViewGenDesc("XDbCmpXColumn");
			addViewGenDesc("XCNF_COLUMN");
		addViewGenDesc("XDbCmpXLink");
			addViewGenDesc("XCNF_LINK");
		addViewGenDesc("XDbCmpXLinkColumn");
			addViewGenDesc("XCNF_LINK_COLUMN");
		addViewGenDesc("XDbCmpXKey");
			addViewGenDesc("XCNF_KEY");
		addViewGenDesc("XDbCmpXCriteria");
			addViewGenDesc("XCNF_SELECT");
		addViewGenDesc("XDbCmpXAccess");
			addViewGenDesc("XCNF_VIEW_CAP");
		addViewGenDesc("XDbCmpXKeylist");
			addViewGenDesc("XCNF_KEYLIST");
		addViewGenDesc("XDbCmpXLayout");
			addViewGenDesc("XCNF_VIEW_LAYOUT");
		addViewGenDesc("XDbCmpXParameter");
			addViewGenDesc("XCNF_PARAMETER");
	}
	private static void addViewGenDesc(String viewName) {
		ViewGenDesc  vgd = new ViewGenDesc(viewName, myPackage, true, true, true);
		ViewGenDesc.add(vgd);
	}
	public	static  ConnDesc  	myCon = null;
	public	static  String		myDb;
	public	static  String		mySchema;
	public	static  String		myPasswd;
	public	static  String		myHost;
	public	final static String myPackage = "xcnf.viewClassPackage";
	private static final long serialVersionUID = 1L;
}
