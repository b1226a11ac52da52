/*
 * Starts the VNS desktop client: main fixes the access and layout profiles, installs the system
 * look and feel, opens the database connection through connect and then shows a MainFrame centred
 * on screen. connect must run after the profile fields are set, because it passes
 * Global.accessProfile to VariableManager, and it must finish before the frame is built, because
 * the frame receives the shared myCon. Every startup failure is reported through Global.err and
 * ends the process with status -1.
 */
package xcnf.xdev.main;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.SQLException;

import javax.swing.JFrame;
import javax.swing.UIManager;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.VariableManager;

public class MainVNS extends JFrame {
	private static final long serialVersionUID = 1L;

	static ConnDesc myCon = null;
	public static String myName = "";

	public static void main(String[] args) {
		Global.init();
		Global.accessProfile = "3";
		Global.usrLayoutProfile = "4";
		Global.layoutProfile = Global.usrLayoutProfile;

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exc) {
			Global.err("can't setlookAndFeel", exc);
			System.exit(-1);
		}
//--------------------- Verbindungsaufbau --------------------------------------
		connect();
//--------------------- Benutzeroberflaeche ------------------------------------
		MainFrame frame = new MainFrame("VNS", true, myCon);

		// Mitte berechnen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frame.getSize();

		// The frame size is clamped to the screen so the offsets below are never negative; for
		// example, a 1920x1080 screen and an 800x600 frame give the location (560, 240).
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;

		frame.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);

		frame.setVisible(true);
	}

	public static void connect() {
		String driver = Global.getSystemProperty("xcnf.jdbc.driver", "DRIVER", "oracle.jdbc.OracleDriver");
		try {
			Class.forName(driver);
		} catch (Exception exc) {
			Global.err("can't load driver", exc);
			System.exit(-1);
		}
		String url = Global.getSystemProperty("xcnf.jdbc.url", "HOST");

		myCon = ConnDescs.newConnDesc(driver, url,
				Global.getSystemProperty("xcnf.jdbc.user", "USER"), Global.getSystemProperty("xcnf.jdbc.password", "PASSWD"));

		try {
			// The returned connection is not kept; the call makes startup fail early, before any
			// manager is initialised, if the database cannot be reached.
			myCon.getConnection();

		} catch (SQLException sqe) {
			Global.err("can't connect to database");
			System.exit(-1);
		}
		System.out.println("Connection established\n");

		// Global.con and both managers share this one ConnDesc, so they are set only after the
		// connection test has succeeded.
		Global.con = myCon;
		KeyListManager.init(myCon);
		try {
			VariableManager.init(myCon, "Admin", Global.accessProfile);
		} catch (Exception exc) {
			Global.err("can't init VariableManager", exc);
			System.exit(-1);
		}
		Global.isSuperUser = true;
	}
}
