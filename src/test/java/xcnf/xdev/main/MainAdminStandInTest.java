/*
 * Tests the admin application's pieces against one in-memory H2 database that connect() builds
 * from a classpath script and keeps for the whole JVM: login, loading views from rows and from
 * generated classes, dialogs closed by their window's close button, link copying, key list
 * generation, upgrades, connection copies and user deletion. connect() is the shared entry point,
 * and the other test classes call it too. It sets the JDBC system properties on each call but does
 * the global setup only once, guarded by the static standIn field. Every test shares that database
 * and the Global statics, so tests insert rows under view or link names of their own, commit them,
 * and restore any Global flag they change in a finally block.
 */
package xcnf.xdev.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewDescModifier;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.cnfViewPackage.XViewDialog;
import xcnf.editorPackage.ChoiceDialog;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.Login;
import xcnf.mainPackage.VariableManager;
import xcnf.rmi.IRmiView;
import xcnf.xdev.link.CmdPanelLink;
import xcnf.xdev.view.Upgrade;
import xcnf.xdev.view.UpgradeDesc;

/** MainAdmin's start on the stand-in: the login and the views its buttons open. */
public class MainAdminStandInTest
{
    /**
     * DB_CLOSE_DELAY=-1 keeps this named in-memory database alive while the JVM runs, so rows
     * written by one test are seen by later tests and by any other connection opened to this URL.
     * INIT runs the classpath script when a connection opens, and MODE=Oracle makes H2 accept
     * Oracle-style SQL.
     */
    static final String URL = "jdbc:h2:mem:xdevtest;DB_CLOSE_DELAY=-1;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:xcnf/xdev/db/xcnf.sql'";

    /**
     * Set by the first connect() call and returned by every later one; while it is null, the setup
     * block below runs.
     */
    private static ConnDesc standIn;

    /** Sets the settings the batch mains read and connects once as MainAdmin does. */
    public static synchronized ConnDesc connect() throws Exception
    {
        // These are set on each call, outside the once-only block, so every caller leaves them in
        // place before a batch main reads them.
        System.setProperty("xcnf.jdbc.driver", "org.h2.Driver");
        System.setProperty("xcnf.jdbc.url", URL);
        System.setProperty("xcnf.jdbc.user", "XDEV");
        System.setProperty("xcnf.jdbc.password", "xdev");
        // Because the method is synchronized, this null check and the setup run as one step, so
        // two threads can't both initialise.
        if (standIn == null)
        {
            Global.init();
            Global.accessProfile = "2";
            standIn = ConnDescs.newConnDesc("org.h2.Driver", URL, "XDEV", "xdev");
            // The JDBC connection is opened here, so a connect failure surfaces before the
            // ConnDesc is stored in Global.con and handed to the managers.
            standIn.getConnection();
            Global.con = standIn;
            // a cache made before this (as by a test's setUp) reads from the stand-in as well
            ViewCache.cache.setConnection(standIn);
            // The managers start only after Global.con is set, and each gets the same ConnDesc.
            ViewGenDesc.init(false, standIn);
            VariableManager.init(standIn);
            KeyListManager.init(standIn);
            ViewCache.init(false, 6, standIn);
        }
        // Later calls skip straight to here and share the one connection.
        return standIn;
    }

    @Test
    public void loginTakesTheStoredPasswordOnly() throws Exception
    {
        ConnDesc con = connect();
        // appuser with password xdev is accepted and belongs to application xdev; the same user
        // with any other password gives null rather than an exception.
        Login login = Login.checkLogin(0, "appuser", "xdev", "2", con);
        assertNotNull(login);
        assertEquals("xdev", login.appName);
        assertNull(Login.checkLogin(0, "appuser", "wrong", "2", con));
    }

    @Test
    public void viewsLoadFromRowsAndFromClasses() throws Exception
    {
        ConnDesc con = connect();
        // XButton is described by rows only, XViewFrame by its generated class
        IViewModel buttons = ViewModelGenerator.makeViewModel("XButton", "APP_NAME = 'xdev'", con);
        // Seven XButton rows belong to application xdev, and PANE_POS must come back as an
        // Integer, not some other Number type.
        assertEquals(7, buttons.getRowCount());
        int pos = buttons.findColumn("PANE_POS");
        assertTrue(buttons.getValueAt(0, pos) instanceof Integer);
        // The generated-class view is filtered to the XButton row, whose VIEW_TITLE must be
        // Buttons.
        IViewModel views = ViewModelGenerator.makeViewModel("XViewFrame", "VIEW_NAME = 'XButton'", con);
        assertEquals(1, views.getRowCount());
        assertEquals("Buttons", views.getValueAt(0, views.findColumn("VIEW_TITLE")));
    }

    @Test
    public void dialogSatelliteKeepsItsRowWithoutKeys() throws Exception
    {
        // Search, Trace and DB-Log read what is typed through a satellite on a view without keys
        IViewSatellite sat = XViewDialog.createSatellite("XSearchString", connect());
        // Index 0 is the satellite's first field; what is written there must read back unchanged
        // although the view has no key to keep its row by.
        sat.setValueAt("Buttons", 0);
        assertEquals("Buttons", sat.getValueAt(0));
    }

    @Test
    public void layoutStoresTheTableWidthBesideTheMask() throws Exception
    {
        // the export parameters with their masks beside the table, in a window wider than the
        // stored table width: the layout takes the table's width, where the divider goes on reload
        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection(connect());
        vpg.setViewName("XCNF_EXP_PARAMETER");
        vpg.setModifier(new ViewDescModifier("horizontalSplit true"));
        IViewPanel p = vpg.makeViewPanel();
        p.init();
        // A real frame gives the panel sizes: pack lays it out at preferred size, then setSize to
        // 1000 by 500 and validate stretch it wider than the stored table width.
        JFrame f = new JFrame();
        f.getContentPane().add(p.getComp());
        f.pack();
        f.setSize(1000, 500);
        f.validate();
        // The split pane is the table's nearest JSplitPane ancestor, so its left side holds the
        // table.
        JSplitPane split = (JSplitPane) SwingUtilities.getAncestorOfClass(JSplitPane.class, p.getJTable());
        // layoutToViewDesc writes the current layout into the ViewDesc, read after the frame is
        // gone.
        p.layoutToViewDesc();
        f.dispose();
        // xWidth must be the left side's width, and lying more than 100 pixels below the panel's
        // width shows it was not taken from the whole window.
        assertEquals(split.getLeftComponent().getWidth(), p.getViewDesc().xWidth);
        assertTrue(p.getViewDesc().xWidth < p.getComp().getWidth() - 100);
    }

    @Test
    public void closingTheChoiceWindowCancels() throws Exception
    {
        // the dialog of XViewFrame's M_EXPERT_LEVEL cell (MChoiceEditor "SLI_ExpertLevel SORTIERUNG"),
        // closed by its window's close button instead of OK
        connect();
        // A null owner and a bare text field are enough here; init gets the same two words as the
        // MChoiceEditor string above.
        ChoiceDialog d = new ChoiceDialog((Frame) null, new JTextField(), 120, false);
        d.init("SLI_ExpertLevel", "SORTIERUNG", null, null, null, null);
        // A value is chosen first, so closing the window must still count as a cancel, not as
        // taking that value.
        d.setValue(Integer.valueOf(4));
        // The timer fires once, 300 ms after start, on the event dispatch thread, and sends the
        // WINDOW_CLOSING event the title bar's close button would send. It is started before
        // setVisible so it can fire while the dialog is shown.
        Timer close = new Timer(300, e -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
        close.setRepeats(false);
        close.start();
        // setVisible runs on the event thread through invokeAndWait, as Swing requires, and the
        // test waits here until that call returns.
        SwingUtilities.invokeAndWait(() -> d.setVisible(true));
        assertTrue(d.isCancelled());
        d.dispose();
    }

    @Test
    public void linkGetsItsColumnsPastALinkTheMaskHides() throws Exception
    {
        ConnDesc con = connect();
        try (java.sql.Statement s = con.getConnection().createStatement())
        {
            // HIDDEN (STATUS 1) and SHOWN (STATUS 0) both lead to XButton from the master
            // XLinkMaster, used by no other test. Each gets one column row, VIEW_NAME for HIDDEN
            // and APP_NAME for SHOWN, so a column that lands on the wrong link shows in the
            // asserts.
            s.executeUpdate("insert into XCNF_LINK (MASTER_VIEW, LINK_NAME, DETAIL_VIEW, PANE_POS, LINK_TYPE, STATUS) values ('XLinkMaster', 'HIDDEN', 'XButton', 0, 2, 1)");
            s.executeUpdate("insert into XCNF_LINK (MASTER_VIEW, LINK_NAME, DETAIL_VIEW, PANE_POS, LINK_TYPE, STATUS) values ('XLinkMaster', 'SHOWN', 'XButton', 1, 2, 0)");
            s.executeUpdate("insert into XCNF_LINK_COLUMN (MASTER_VIEW, LINK_NAME, MASTER_COLUMN, DETAIL_COLUMN, KEY_LINK, DETAIL_VIEW) values ('XLinkMaster', 'HIDDEN', 'VIEW_NAME', 'VIEW_NAME', 'x', 'XButton')");
            s.executeUpdate("insert into XCNF_LINK_COLUMN (MASTER_VIEW, LINK_NAME, MASTER_COLUMN, DETAIL_COLUMN, KEY_LINK, DETAIL_VIEW) values ('XLinkMaster', 'SHOWN', 'APP_NAME', 'APP_NAME', 'x', 'XButton')");
        }
        // Committed so that reads on other connections to the same database see the rows.
        con.getConnection().commit();
        // Only SHOWN may come back, and its first column must be its own APP_NAME, not HIDDEN's
        // VIEW_NAME.
        LinkDesc[] lds = LinkDesc.makeLinkDescs("XLinkMaster", 1, con);
        assertEquals(1, lds.length);
        assertEquals("SHOWN", lds[0].linkName);
        assertNotNull(lds[0].linkColumn);
        assertEquals("APP_NAME", lds[0].linkColumn[0].masterColumn);
    }

    @Test(timeout = 60000)
    public void copyIntoTwoSelectedLinksGivesEachItsSourceColumns() throws Exception
    {
        // the Links tab's "Copy from view" with two links selected and two source links picked
        ConnDesc con = connect();
        try (java.sql.Statement s = con.getConnection().createStatement())
        {
            for (String link : new String[] { "L1", "L2", "D1", "D2" })
            {
                // L links go under XCopyFrom and D links under XCopyTo, each with one column named
                // after it: L1 gets MASTER_COLUMN ML1 and DETAIL_COLUMN CL1, and D1 gets MD1 and
                // CD1.
                String master = link.startsWith("L") ? "XCopyFrom" : "XCopyTo";
                s.executeUpdate("insert into XCNF_LINK (MASTER_VIEW, LINK_NAME, DETAIL_VIEW, PANE_POS, LINK_TYPE, STATUS) values ('" + master + "', '" + link + "', 'XButton', 0, 2, 0)");
                s.executeUpdate("insert into XCNF_LINK_COLUMN (MASTER_VIEW, LINK_NAME, MASTER_COLUMN, DETAIL_COLUMN, KEY_LINK, DETAIL_VIEW) values ('" + master + "', '" + link + "', 'M" + link + "', 'C" + link + "', 'x', 'XButton')");
            }
        }
        con.getConnection().commit();
        // The panel lists XCopyTo's links D1 and D2, and rows 0 and 1 select both as copy targets.
        IViewPanel p = ViewPanelGenerator.makeViewPanel("XCNF_LINK", "MASTER_VIEW = 'XCopyTo'", false, con);
        p.init();
        LinkCopy copy = new LinkCopy();
        copy.setViewPanel(p);
        // Global is shared by every test in the JVM, so the flag is saved, set true around the
        // copy and restored in finally.
        boolean suppress = Global.suppressErrMsg;
        Global.suppressErrMsg = true;
        try
        {
            p.getJTable().setRowSelectionInterval(0, 1);
            // Sources pair in order with the selected targets: L1's columns are expected under D1
            // and L2's under D2.
            copy.copy(new String[][] { { "XCopyFrom", "L1" }, { "XCopyFrom", "L2" } });
        } finally
        {
            Global.suppressErrMsg = suppress;
        }
        List<String> columns = new ArrayList<>();
        // The result is read over a new DriverManager connection, so only committed rows count,
        // and ordering by LINK_NAME then DETAIL_COLUMN fixes the list order.
        try (java.sql.Connection c = java.sql.DriverManager.getConnection(URL, "XDEV", "xdev");
             java.sql.ResultSet rs = c.createStatement().executeQuery(
                     "select LINK_NAME, DETAIL_COLUMN from XCNF_LINK_COLUMN where MASTER_VIEW = 'XCopyTo' order by 1, 2"))
        {
            while (rs.next())
                columns.add(rs.getString(1) + " " + rs.getString(2));
        }
        // Only CL1 under D1 and CL2 under D2 may remain: the copied columns replace CD1 and CD2
        // rather than adding to them.
        assertEquals("[D1 CL1, D2 CL2]", columns.toString());
    }

    /** CmdPanelLink with the source links picked, as its source dialog returns them. */
    static class LinkCopy extends CmdPanelLink
    {
        /**
         * Pairs of master view and link name for getSrc to hand back; copy sets them before
         * doCopy, and they are null until then.
         */
        private String[][] mySources;

        /**
         * Returns the preset pairs instead of asking the user, and ignores rmi.
         */
        @Override
        protected String[][] getSrc(IRmiView rmi)
        {
            return mySources;
        }

        void copy(String[][] sources)
        {
            mySources = sources;
            // Each call replaces the previous sources, so one LinkCopy can run several copies.
            doCopy(false);
        }
    }

    @Test(timeout = 60000)
    public void keylistWithAMistypedColumnKeepsTheGeneratedClass() throws Exception
    {
        // Keylists' Generate, once as stored, then again after KEY_COLUMN was mistyped
        java.io.File dir = java.nio.file.Files.createTempDirectory("keylist").toFile();
        // Key list XSL_TTYPES comes from the script's rows; its CLASS_PATH and SRC_PACKAGE are
        // then pointed at the temp directory and package kl, where the generated file is expected.
        IViewPanel p = ViewPanelGenerator.makeViewPanel("XCNF_KEYLIST", "SL_NAME = 'XSL_TTYPES'", false, connect());
        p.init();
        IViewModel m = p.getViewModel();
        m.setValueAt(dir.getPath(), 0, m.findColumn("CLASS_PATH"));
        m.setValueAt("kl", 0, m.findColumn("SRC_PACKAGE"));
        p.getJTable().setRowSelectionInterval(0, 0);
        javax.swing.JButton generate = null;
        // Generate is found by its text among all buttons of the command panel, searched
        // depth-first by MainAdminTest.all.
        for (javax.swing.JButton b : MainAdminTest.all(p.getCmdPanel(), javax.swing.JButton.class))
            if ("Generate".equals(b.getText()))
                generate = b;
        java.io.File file = new java.io.File(dir, "kl/XslTtypes.java");
        boolean suppress = Global.suppressErrMsg;
        Global.suppressErrMsg = true;
        try
        {
            generate.doClick();
            // After Generate on the stored row, the file must end with the characters }; then a
            // newline and }.
            assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath())).endsWith("};\n}"));
            // TTYPE_NR in KEY_COLUMN is the mistyped value; after the second Generate the file
            // must still end the same way.
            m.setValueAt("TTYPE_NR", 0, m.findColumn("KEY_COLUMN"));
            generate.doClick();
        } finally
        {
            Global.suppressErrMsg = suppress;
        }
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath())).endsWith("};\n}"));
    }

    @Test
    public void newUpgradeStoresTheViewKeys() throws Exception
    {
        // New upgrade of a view described by rows: the keys it computes end up in XCNF_VIEW
        ConnDesc con = connect();
        try (java.sql.Statement s = con.getConnection().createStatement())
        {
            // XKeysUpgrade selects three XCNF_BUTTON columns. The two XCNF_KEY rows mark APP_NAME
            // (result index 0) and BUTTON_LABEL (index 1) as id and write keys, and there are
            // capability and layout rows for profile 0.
            s.executeUpdate("insert into XCNF_VIEW (VIEW_NAME, VQ1, M_EXPERT_LEVEL) values ('XKeysUpgrade', 'select APP_NAME, BUTTON_LABEL, PANE_POS from XCNF_BUTTON', 14)");
            s.executeUpdate("insert into XCNF_VIEW_CAP (PROFILE_NR, VIEW_NAME, VIEWABLE) values (0, 'XKeysUpgrade', 'x')");
            s.executeUpdate("insert into XCNF_VIEW_LAYOUT (PROFILE_NR, VIEW_NAME, CONTEXT, EXPERT_LEVEL) values (0, 'XKeysUpgrade', '*', 4)");
            s.executeUpdate("insert into XCNF_KEY (VIEW_NAME, TABLE_SYN, COLUMN_SYN, DB_COLUMN, RS_INDEX, ID_KEY, WRITE_KEY) values ('XKeysUpgrade', 'XCNF_BUTTON', 'APP_NAME', 'APP_NAME', 0, 'x', 'x')");
            s.executeUpdate("insert into XCNF_KEY (VIEW_NAME, TABLE_SYN, COLUMN_SYN, DB_COLUMN, RS_INDEX, ID_KEY, WRITE_KEY) values ('XKeysUpgrade', 'XCNF_BUTTON', 'BUTTON_LABEL', 'BUTTON_LABEL', 1, 'x', 'x')");
        }
        con.getConnection().commit();
        boolean suppressErrMsg = Global.suppressErrMsg;
        Global.suppressErrMsg = true; // the stand-in has no XTableOwner and XDbMeta
        try
        {
            // newUpgrade works out the view's keys from these rows, and they are read back below
            // through the XViewFrame view model.
            new Upgrade(con).newUpgrade("XKeysUpgrade", new UpgradeDesc());
        }
        finally
        {
            Global.suppressErrMsg = suppressErrMsg;
        }
        IViewModel views = ViewModelGenerator.makeViewModel("XViewFrame", "VIEW_NAME = 'XKeysUpgrade'", con);
        String keys = (String) views.getValueAt(0, views.findColumn("VIEW_KEYS"));
        assertNotNull(keys);
        // trim drops surrounding blanks, and the rest must match exactly.
        assertEquals("2 0 1 1 XCNF_BUTTON - XCNF_BUTTON 2 0 1 1 2", keys.trim());
    }

    @Test
    public void closingTheDeleteQuestionKeepsTheView() throws Exception
    {
        // the view editor's delete question closed by its window's close button instead of a button
        ConnDesc con = connect();
        try (java.sql.Statement s = con.getConnection().createStatement())
        {
            s.executeUpdate("insert into XCNF_VIEW (VIEW_NAME, VQ1, M_EXPERT_LEVEL) values ('XKeepOnClose', 'select BUTTON_LABEL from XCNF_BUTTON', 14)");
        }
        con.getConnection().commit();
        // The view editor's panel is filtered to XKeepOnClose alone and shown in a visible frame,
        // so the delete question has a window to open over.
        IViewPanel p = ViewPanelGenerator.makeViewPanel("XViewFrame", "VIEW_NAME = 'XKeepOnClose'", false, con);
        p.init();
        JFrame f = new JFrame();
        f.getContentPane().add(p.getComp());
        f.setSize(800, 400);
        f.setVisible(true);
        // The timer repeats every 300 ms until some JDialog is showing, then stops itself and
        // sends that dialog WINDOW_CLOSING, so it doesn't matter how long the question takes to
        // appear.
        Timer close = new Timer(300, e -> {
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w.isShowing() && w instanceof javax.swing.JDialog)
                {
                    ((Timer) e.getSource()).stop();
                    w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                }
        });
        close.start();
        try
        {
            // The delete runs on the event thread with row 0 selected, and invokeAndWait returns
            // only when the call does.
            SwingUtilities.invokeAndWait(() -> {
                p.getJTable().setRowSelectionInterval(0, 0);
                ((xcnf.xdev.view.ViewPanelView) p).doDelete(true);
            });
        }
        finally
        {
            // Stopping the timer here keeps it from closing a later test's dialog if doDelete ends
            // without asking.
            close.stop();
            f.dispose();
        }
        // A fresh model must still find exactly one XKeepOnClose row.
        assertEquals(1, ViewModelGenerator.makeViewModel("XViewFrame", "VIEW_NAME = 'XKeepOnClose'", con).getRowCount());
    }

    @Test
    public void closingACopiedConnectionLeavesNoSessionOpen() throws Exception
    {
        // an import's own connection, made from the stand-in's and closed when the import ends
        ConnDesc con = connect();
        // H2 lists each open session in INFORMATION_SCHEMA.SESSIONS, so the count before and after
        // opening and closing a copy must match.
        String sessions = "select count(*) from INFORMATION_SCHEMA.SESSIONS";
        java.sql.ResultSet rs = con.getQueryStatement().executeQuery(sessions);
        // JDBC throws on first() for a forward-only result set, so this needs the query
        // statement's results to be scrollable.
        rs.first();
        int before = rs.getInt(1);
        // The copy is made from con and opens its own connection; closing it must end that session
        // while con stays open.
        ConnDesc copy = ConnDescs.newConnDesc(con);
        copy.getConnection();
        copy.close();
        rs = con.getQueryStatement().executeQuery(sessions);
        rs.first();
        assertEquals(before, rs.getInt(1));
    }

    @Test
    public void deletingAUserKeepsTheProfileOfAnUnsavedNewUser() throws Exception
    {
        // the users' list: user 5 is stored, a new user with its own layout profile 7 is not yet saved
        ConnDesc con = connect();
        try (java.sql.Statement s = con.getConnection().createStatement())
        {
            // XUsrs reads XCNF_APP_USR plus a USR_NAME column that is always null, with full
            // rights for profile 0 and four key columns.
            s.executeUpdate("insert into XCNF_VIEW (VIEW_NAME, VQ1, M_EXPERT_LEVEL) values ('XUsrs', 'select APP_ID, USR_ID, PROFILE_NR, TYPE, cast(null as varchar(64)) as USR_NAME from XCNF_APP_USR', 14)");
            s.executeUpdate("insert into XCNF_VIEW_CAP (PROFILE_NR, VIEW_NAME, VIEWABLE, EDITABLE, INSERT_RIGHT, UPDATE_RIGHT, DELETE_RIGHT) values (0, 'XUsrs', 'x', 'x', 'x', 'x', 'x')");
            s.executeUpdate("insert into XCNF_VIEW_LAYOUT (PROFILE_NR, VIEW_NAME, CONTEXT, EXPERT_LEVEL) values (0, 'XUsrs', '*', 4)");
            for (String c : new String[] { "APP_ID", "USR_ID", "PROFILE_NR", "TYPE" })
                s.executeUpdate("insert into XCNF_KEY (VIEW_NAME, TABLE_SYN, COLUMN_SYN, DB_COLUMN, RS_INDEX, ID_KEY, WRITE_KEY) values ('XUsrs', 'XCNF_APP_USR', '" + c + "', '" + c + "', 0, 'x', 'x')");
            // User 5 is stored with profile 6; profiles 6 and 7 both exist with TYPE 2, and no
            // stored user has 7.
            s.executeUpdate("insert into XCNF_APP_USR values (0, 5, 6, 2, 4)");
            s.executeUpdate("insert into XCNF_PROFILE values (6, 2, 'u5-Layout'), (7, 2, 'new-Layout')");
        }
        con.getConnection().commit();
        boolean suppressErrMsg = Global.suppressErrMsg;
        Global.suppressErrMsg = true;
        try
        {
            new Upgrade(con).newUpgrade("XUsrs", new UpgradeDesc());
            // Columns that newUpgrade typed Double for XUsrs are retyped Integer, the type of the
            // numbers set on the new row below.
            con.getConnection().createStatement().executeUpdate("update XCNF_COLUMN set DATA_TYPE = 'Integer' where VIEW_NAME = 'XUsrs' and DATA_TYPE = 'Double'");
        }
        finally
        {
            Global.suppressErrMsg = suppressErrMsg;
        }
        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection(con);
        vpg.setViewName("XUsrs");
        vpg.addWhere("USR_ID = 5");
        vpg.setModifier(new ViewDescModifier("panelType xcnf.xdev.usr.UsrPanel"));
        IViewPanel p = vpg.makeViewPanel();
        p.init();
        IViewModel m = p.getViewModel();
        // The inserted row is user 8 with profile 7 and stays unsaved; row 0, user 5, is the one
        // selected and deleted.
        int row = m.insertRow();
        m.setValueAt(0, row, m.findColumn("APP_ID"));
        m.setValueAt(8, row, m.findColumn("USR_ID"));
        m.setValueAt(7, row, m.findColumn("PROFILE_NR"));
        m.setValueAt(2, row, m.findColumn("TYPE"));
        p.getJTable().setRowSelectionInterval(0, 0);
        ((ViewPanel) p).doDelete(false);
        List<String> profiles = new ArrayList<>();
        // Deleting user 5 must remove profile 6 and leave profile 7, which only the unsaved row
        // refers to.
        java.sql.ResultSet rs = con.getQueryStatement().executeQuery("select PROFILE_NR from XCNF_PROFILE where PROFILE_NR in (6, 7) and TYPE = 2");
        while (rs.next())
            profiles.add(rs.getString(1));
        assertEquals("[7]", profiles.toString());
    }

    @Test
    public void generatedKeylistOfflineFallsBackToItsClass() throws Exception
    {
        // offline, a generated key list whose view can't be read is served by its generated class
        ConnDesc con = connect();
        // Both flags are saved together and restored in finally, since they are statics every test
        // shares.
        boolean online = Global.isOnline, suppress = Global.suppressErrMsg;
        Global.isOnline = false;
        Global.suppressErrMsg = true;
        try
        {
            // The anonymous subclass can call init and loadKeyList, which code outside
            // KeyListManager's package reaches only from a subclass; load can be called here
            // because the expression's type is that anonymous class.
            xcnf.basicPackage.IKeyList kl = new KeyListManager()
            {
                xcnf.basicPackage.IKeyList load()
                {
                    init(1);
                    // XNoSuchView can't be read, so the list must come from its class in
                    // xcnf.keyListClassPackage, and key 4 must give InitVal.
                    return loadKeyList(0, "XSL_TTYPES", "XNoSuchView", true, "xcnf.keyListClassPackage", con);
                }
            }.load();
            assertEquals("InitVal", kl.getValue(4));
        } finally
        {
            Global.isOnline = online;
            Global.suppressErrMsg = suppress;
        }
    }
}
