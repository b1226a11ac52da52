/*
 * Starts the developer application. main builds the frame on the Swing event thread, sizes it to
 * three quarters of the screen, centers it and shows it. createFrame reads system properties into
 * Global, sets the system look and feel, calls connect, builds the MainFrame, optionally applies
 * one font to all components, checks the login and installs a close handler. connect opens the
 * database connection, stores it in myCon and Global.con, and then starts the view, variable and
 * key list managers and an optional index initializer. Closing the window goes through close,
 * which closes Global.con and exits.
 */
package xcnf.xdev.main;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import xcnf.app.XLogin;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IIndexInitializer;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.Login;
import xcnf.mainPackage.MainConfiguration;
import xcnf.mainPackage.VariableManager;

public class MainAdmin implements MainConfiguration
{

    /**
     * Swing component names; when "X.style" is set, each gets a "<name>.font" entry in UIManager.
     */
    static final String[] resourceKey = { "Button", "CheckBox", "ColorChooser", "ComboBox", "EditorPane", "FormattedTextField", "Label", "List", "Menu", "MenuBar",
            "MenuItem", "OptionPane", "Panel", "PasswordField", "PopupMenu", "ProgressBar", "RadioButton", "RadioButtonMenuItem", "ScrollPane", "Spinner",
            "TabbedPane", "Table", "TableHeader", "TextArea", "TextField", "TextPane", "TitledBorder", "ToggleButton", "ToolBar", "ToolTip", "Tree", "Viewport" };

    static final String PROP_XCNFEXT = "XCNFEXT";
    static final String DEFAULT_XCNFEXT = "";
    static final String DEFAULT_USER = "appuser";
    static final String DEFAULT_PASSWORD = "<password>";

    /**
     * Passed to Global.setSystemType when no variant property is given.
     */
    static final String DEFAULT_VARIANT = "Th";

    /**
     * Set by connect and also stored in Global.con; the frame title reads its database user.
     */
    public static ConnDesc myCon;
    public static String xmyName = "";
    public static String myDb;
    public static String mySchema;
    /**
     * Replaced in createFrame and later parsed as the integer application number for the login
     * check.
     */
    public String myApplication = "2";

    MainAdmin()
    {
        super();
    }

    MainFrame createFrame()
    {

        Global.xcnfext = System.getProperty(MainAdmin.PROP_XCNFEXT, MainAdmin.DEFAULT_XCNFEXT);
        Global.columnAlign = true;
        Global.columnColor = true;
        Global.saveSel = true;

        myDb = Global.getSystemProperty("xcnf.jdbc.url", "HOST");
        XLogin.originalUrl = myDb;
        mySchema = Global.getSystemProperty("xcnf.jdbc.user", "USER");
        // Upper-cased before connect uses it as the connection user.
        mySchema = mySchema.toUpperCase();
        String thePasswd = Global.getSystemProperty("xcnf.jdbc.password", "PASSWD");

        // Runs after the connection URL, user and password are read and before the remaining
        // settings.
        Global.init();

        myApplication = Global.getSystemProperty("xcnf.application", "xcnf.application");
        if (myApplication == null)
        {
            myApplication = "0";
        }

        final String variant = Global.getSystemProperty("xcnf.variant", "VARIANT", MainAdmin.DEFAULT_VARIANT);
        Global.setSystemType(variant);

        Environment.appXmlDir = System.getProperty("APP_XML_DIR", "c:/dev/projekte/fisgew/shared/views");
        Environment.xcnfXmlDir = System.getProperty("XCNF_XML_DIR", "c:/dev/projekte/xcnf/shared/views");

        final String accessProfile = Global.getSystemProperty("xcnf.access.profile", "ACCESS", "2");
        Global.accessProfile = accessProfile;

        // A value that isn't a number throws NumberFormatException, which createFrame does not
        // catch.
        Global.dienstStelleNr = Integer.parseInt(Global.getSystemProperty("xcnf.dienststelle", "DIENSTSTELLE", "999"));
        Global.crossTable = true;

        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (final Exception exc)
        {
            // A failing look and feel ends the process with -1 before any connection is opened.
            Global.err("can't setlookAndFeel", exc);
            System.exit(-1);
        }

        // Must come before the title is built, because the title reads myCon.
        connect(thePasswd);

        XcnfRenderer.recreateBorders();

        final String title = "XCNF-Developer (" + Global.getImplementationVersion() + "):   " + myDb + "            " + myCon.getDbUser();
        final MainFrame frame = new MainFrame(title, true, myCon);

        if (null != System.getProperty("X.style"))
        {
            final Font font = new Font("Dialog", Font.PLAIN, 12);
            for (String element : MainAdmin.resourceKey)
            {
                UIManager.put(element + ".font", font);
            }
            // Component.getGraphics returns null while the frame isn't displayable, and then the
            // row height stays unchanged.
            final Graphics g = frame.getGraphics();
            if (null != g)
            {
                final FontMetrics fm = g.getFontMetrics(font);
                Global.tableRowHeight = fm.getHeight();
                // Adds a third of the font height using integer division: a height of 16 gives 16
                // + 5 = 21.
                Global.tableRowHeight += Global.tableRowHeight / 3;
            }
        }

        // Applies the look and feel and any fonts put into UIManager above to the frame that
        // already exists.
        SwingUtilities.updateComponentTreeUI(frame);

        // Login
        try
        {
            // Any exception here, such as a non-numeric application, is only logged, and the
            // layout and superuser settings after the failing step are skipped.
            final int app = Integer.parseInt(myApplication);

            final Login login = Login.checkLogin(app, System.getProperty("xcnf.user", MainAdmin.DEFAULT_USER),
                    System.getProperty("xcnf.password", MainAdmin.DEFAULT_PASSWORD), accessProfile, myCon);
            if (null == login)
            {
                // A null login only gives a warning; startup still goes on.
                Global.err("Warning: Invalid start of XCNF-Developer - missing user-entries");
            }

            final String layoutProfile = Global.getSystemProperty("xcnf.layout.profile", "LAYOUT");
            if (layoutProfile != null)
            {
                Global.usrLayoutProfile = layoutProfile;
                Global.layoutProfile = Global.usrLayoutProfile;
            }

            final String superuser = Global.getSystemProperty("xcnf.superuser", "SU");
            if (superuser != null)
            {
                // Any value other than "true", in any case, gives false; it is stored as "1" or
                // "0".
                Global.isSuperUser = Boolean.parseBoolean(superuser);
                Global.props.setProperty("superuser", Global.isSuperUser ? "1" : "0");
            }
        }
        catch (final Exception exc)
        {
            Global.err("can't login", exc);
        }

        // The default close is disabled so that closing the window runs only through close.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(final WindowEvent e)
            {
                MainAdmin.close();
            }
        });
        return frame;
    }

    public static void main(final String[] argv)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                final MainAdmin main = new MainAdmin();
                final MainFrame frame = main.createFrame();
                MainAdmin.sizeFrame(frame);
                MainAdmin.centerFrame(frame);
                frame.setVisible(true);
            }
        });
    }

    protected static void sizeFrame(final JFrame frame)
    {
        // The bounds start at 0,0; centerFrame moves the frame afterwards.
        frame.setBounds(0, 0, getDefaultMonitorWidth(), getDefaultMonitorHeight());
    }

    protected static int getScreenWidth()
    {
        try
        {
            return Toolkit.getDefaultToolkit().getScreenSize().width;
        }
        catch (final Throwable t)
        {
            // Falls back to 800 when the screen size can't be read, for example when Toolkit
            // throws HeadlessException.
            return 800;
        }
    }

    protected static int getScreenHeight()
    {
        try
        {
            return Toolkit.getDefaultToolkit().getScreenSize().height;
        }
        catch (final Throwable t)
        {
            return 600;
        }
    }

    protected static int getDefaultMonitorWidth()
    {
        // Example: a 1920x1080 screen gives 1440x810, which centerFrame places at (240, 135).
        return 3 * MainAdmin.getScreenWidth() / 4;
    }

    protected static int getDefaultMonitorHeight()
    {
        return 3 * MainAdmin.getScreenHeight() / 4;
    }

    protected static void centerFrame(final JFrame frame)
    {
        final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        final Dimension comp = frame.getSize();
        frame.setLocation((screen.width - comp.width) / 2, (screen.height - comp.height) / 2);
    }

    public static void connect(final String passwd)
    {
        final String driver = Global.getSystemProperty("xcnf.jdbc.driver", "DRIVER", "oracle.jdbc.OracleDriver");

        // Uses the URL, schema and password read in createFrame, so createFrame must set them
        // first.
        myCon = ConnDescs.newConnDesc(driver, myDb, mySchema, passwd);

        try
        {
            myCon.getConnection();
            System.out.println("Connection established\n");
        }
        catch (final SQLException ex)
        {
            Global.err("Can't connect to database!", ex);
            // A failed connection ends the process with -1, so nothing after this runs without a
            // connection.
            System.exit(-1);
        }
        Global.con = myCon;
        ViewGenDesc.init(false, myCon);
        try
        {
            VariableManager.init(myCon);
        }
        catch (final Exception exc)
        {
            Global.err("can't init VariableManager", exc);
            System.exit(-1);
        }

        // A new, unshown JFrame is stored in Global.mainFrame; the MainFrame built later is a
        // separate object.
        Global.mainFrame = new JFrame();
        KeyListManager.init(myCon);

        final String className = System.getProperty("INDEXCLASS", "gew.IxFisgew");
        try
        {
            // The class named by INDEXCLASS is loaded and built with its no-argument constructor;
            // any exception, including a missing class or a failing cast, is swallowed.
            final IIndexInitializer ii = (IIndexInitializer) Class.forName(className).newInstance();
            ii.initIndizes();
        }
        catch (final Exception exc)
        {
            // the index initializer is optional
        }
    }

    protected static void close()
    {
        // Global.con is null if connect never ran; the process exits with 0 either way.
        if (null != Global.con)
        {
            Global.con.close();
        }
        System.exit(0);
    }
}
