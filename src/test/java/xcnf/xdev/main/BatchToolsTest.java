/*
 * Runs xdev's batch entry points: MainGenerate, MainXmlViewExport, the index generators, the Ant
 * tasks XGenerateTask and XViewCheckTask, a whole Ant build file, and the MainXcnf window. The
 * database comes from MainAdminStandInTest.connect. Most tools are steered by system properties,
 * which settings clears before each test so a selection cannot leak into the next one. Results are
 * checked through files in fresh temporary directories, through the text captured from System.out,
 * or by compiling generated classes. The GUI test drives its dialogs from the test thread and
 * restores the view title it changes.
 */
package xcnf.xdev.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.tools.ToolProvider;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.xdev.ant.XGenerateTask;
import xcnf.xdev.ant.XViewCheckTask;
import xcnf.xdev.diff.MainXcnf;
import xcnf.xdev.diff.XcnfFrame;
import xcnf.xdev.view.CmdPanelView;

/** xdev's batch tools as the README starts them, on the H2 stand-in. */
public class BatchToolsTest
{
    @Before
    public void settings() throws Exception
    {
        // Connecting first makes the database the tools read available before any test runs.
        MainAdminStandInTest.connect();
        for (String p : new String[] { "SELECT", "DESELECT", "WHERE", "PROJECTS", "TARGET" })
            System.clearProperty(p);
    }

    /**
     * Every statement takes exactly one parameter, the view name. The single commit at the end
     * makes the rows visible to the connections the tools open themselves; on the connection
     * opened in buildFileChecksAfterGenerating, auto-commit is off.
     */
    private static void insert(Connection c, String view, String... sql) throws Exception
    {
        for (String s : sql)
        {
            try (PreparedStatement ps = c.prepareStatement(s))
            {
                ps.setString(1, view);
                ps.executeUpdate();
            }
        }
        c.commit();
    }

    /** What the code prints on System.out while it runs. */
    private static String out(Callable<?> run) throws Exception
    {
        // The original stream is kept and put back in finally, even when run throws, so later
        // tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Auto-flush pushes each println into the buffer at once; the result is decoded with the
        // platform's default charset.
        System.setOut(new PrintStream(buf, true));
        try
        {
            run.call();
        }
        finally
        {
            System.setOut(out);
        }
        return buf.toString();
    }

    private static File tmp(String name) throws Exception
    {
        // Each call makes a new empty directory, so repeated runs and different tests never share
        // output.
        return Files.createTempDirectory(name).toFile();
    }

    private static String read(File f) throws Exception
    {
        // ISO-8859-1 maps every byte to one character, so the contains checks work whatever
        // encoding the tools wrote.
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    /** MainGenerate: the class of a view compiles against the build; a GENERATE_DATA view gets its .data. */
    @Test
    public void generateWritesClassesThatCompileAndTheData() throws Exception
    {
        File target = tmp("xbatch-gen");
        System.setProperty("PROJECTS", "xcnf");
        // The where term picks exactly the two views whose classes are compiled below; doGenerate
        // returns 0 on success.
        System.setProperty("WHERE", "view_name in ('XCNF_KEY', 'XDbConnect')");
        System.setProperty("TARGET", target.getPath());
        assertEquals(0, MainGenerate.doGenerate());
        File dir = new File(target, "xcnf/viewClassPackage");
        assertTrue(new File(dir, "XDbConnect.data").length() > 0);
        // The class path puts the location of the classes that hold ViewMetaData ahead of the test
        // class path, so the generated sources resolve against the built code.
        String cp = new File(ViewMetaData.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath()
            + File.pathSeparator + System.getProperty("java.class.path");
        // JavaCompiler.run returns 0 only when compilation succeeds. -proc:none turns off
        // annotation processing, and the null streams use the standard ones.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-proc:none", "-cp", cp,
            "-d", tmp("xbatch-cls").getPath(), new File(dir, "XcnfKey.java").getPath(), new File(dir, "XDbConnect.java").getPath()));
    }

    /** MainXmlViewExport: one XML file per selected view, with the view's row and its linked details. */
    @Test
    public void xmlExportWritesOneFilePerView() throws Exception
    {
        File target = tmp("xbatch-xml");
        System.setProperty("WHERE", "view_name in ('XButton', 'XApplication')");
        System.setProperty("TARGET", target.getPath());
        assertEquals(0, MainXmlViewExport.doExport());
        // list counts every entry in the new directory, so exactly one file per selected view is
        // expected.
        assertEquals(2, target.list().length);
        String xml = read(new File(target, "XButton.xml"));
        // The XML is passed as the message so a failing check shows the whole file.
        assertTrue(xml, xml.contains("<name>XButton(XViewFrame)</name>"));
        assertTrue(xml, xml.contains("<c>MASK_PANE:Button</c>"));
        assertTrue(xml, xml.trim().endsWith("</view>"));
    }

    /** MainGenerate on a failed connection: its status comes back, and the connection never opened is not closed. */
    @Test
    public void generateReturnsTheStatusOfAFailedConnection() throws Exception
    {
        // With a password that cannot log in, the connection fails and doGenerate must return -1.
        System.setProperty("xcnf.jdbc.password", "wrong");
        assertEquals(-1, MainGenerate.doGenerate());
    }

    /** MainViewCheck's check, as its Ant task runs it: a view whose query fails is counted. */
    @Test
    public void viewCheckCountsABrokenQuery() throws Exception
    {
        // XBroken's query names a column XCNF_BUTTON lacks. The capability and layout rows give it
        // entries for profile 0 like a configured view.
        insert(MainAdminStandInTest.connect().getConnection(), "XBroken",
            "insert into XCNF_VIEW (VIEW_NAME, VQ1, M_EXPERT_LEVEL) values (?, 'select NO_SUCH_COLUMN from XCNF_BUTTON', 14)",
            "insert into XCNF_VIEW_CAP (PROFILE_NR, VIEW_NAME, VIEWABLE) values (0, ?, 'x')",
            "insert into XCNF_VIEW_LAYOUT (PROFILE_NR, VIEW_NAME, CONTEXT, EXPERT_LEVEL) values (0, ?, '*', 4)");
        XViewCheckTask task = new XViewCheckTask();
        task.setProject(new Project());
        task.setDb(MainAdminStandInTest.URL);
        task.setUser("XDEV");
        task.setPasswd("xdev");
        // The expected "1 of 2" means the LIKE pattern XB% matches two views, of which only
        // XBroken fails.
        task.setSelect("XB%");
        String out = out(() -> { task.execute(); return null; });
        assertTrue(out, out.contains("Check done (1 of 2 failed)."));
    }

    /** The README's build file in one Ant run; after xgenerate and xxmlviewexport, xviewcheck still counts a view whose panel class is missing. */
    @Test
    public void buildFileChecksAfterGenerating() throws Exception
    {
        // A separate in-memory database keeps XNoPanel out of the one the other tests share.
        // DB_CLOSE_DELAY=-1 keeps it alive after this connection closes, so the Ant tasks still
        // find the inserted rows.
        String db = "jdbc:h2:mem:xant;DB_CLOSE_DELAY=-1;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:xcnf/xdev/db/xcnf.sql'";
        try (Connection c = DriverManager.getConnection(db, "XDEV", "xdev"))
        {
            c.setAutoCommit(false);
            // PANEL_TYPE names a class that does not exist, while the query itself is valid.
            insert(c, "XNoPanel",
                "insert into XCNF_VIEW (VIEW_NAME, VQ1, PANEL_TYPE, M_EXPERT_LEVEL) values (?, 'select BUTTON_LABEL from XCNF_BUTTON', 'xcnf.NoSuchPanel', 14)",
                "insert into XCNF_VIEW_CAP (PROFILE_NR, VIEW_NAME, VIEWABLE) values (0, ?, 'x')",
                "insert into XCNF_VIEW_LAYOUT (PROFILE_NR, VIEW_NAME, CONTEXT, EXPERT_LEVEL) values (0, ?, '*', 4)");
        }
        File out = tmp("xbatch-ant");
        File build = new File(out, "xdev-build.xml");
        // formatted fills in the URL and output directory. %% becomes a single %, so xviewcheck
        // selects X%, and ${db} is left for Ant's own property expansion.
        Files.writeString(build.toPath(), """
            <project name="xdev" default="all">
              <taskdef name="xgenerate" classname="xcnf.xdev.ant.XGenerateTask"/>
              <taskdef name="xviewcheck" classname="xcnf.xdev.ant.XViewCheckTask"/>
              <taskdef name="xxmlviewexport" classname="xcnf.xdev.ant.XXmlViewExportTask"/>
              <property name="db" value="%s"/>
              <target name="all">
                <xgenerate db="${db}" user="XDEV" passwd="xdev" projects="xcnf" select="XCNF_KEY" target="%s/gen"/>
                <xxmlviewexport db="${db}" user="XDEV" passwd="xdev" select="XButton" target="%s/xml"/>
                <xviewcheck db="${db}" user="XDEV" passwd="xdev" select="X%%"/>
              </target>
            </project>
            """.formatted(db, out, out));
        Project p = new Project();
        p.init();
        // configureProject parses the file and registers the three taskdefs; executeTarget then
        // runs the tasks in the order written.
        ProjectHelper.configureProject(p, build);
        String log = out(() -> { p.executeTarget("all"); return null; });
        // (?s) lets .* cross line breaks; the total is matched with \d+ because the number of
        // views matching X% is not fixed here.
        assertTrue(log, log.matches("(?s).*Check done \\(1 of \\d+ failed\\)\\..*"));
    }

    @Test
    public void indexInitializerAndIxAreWritten() throws Exception
    {
        // SELECT limits the initializer to XButton; its output path comes from variables held in
        // the database.
        System.setProperty("SELECT", "XButton");
        assertEquals(0, MainIxInitGenerate.doGenerate());
        // VIEW_PATH and INDEX_PACKAGE are variables of the stand-in
        File init = new File("/tmp/xdev/src/xdev/IxXdev.java");
        assertTrue(read(init).contains("Ix.Xbutton_PANE_POS = 3;"));
        File ix = new File(Files.createTempDirectory("xdev-ix").toFile(), "Ix.java");
        // MainIxGenerate gets the Ix file to write and the initializer to read. The declaration's
        // -1 is the default that the initializer later overwrites with 3.
        assertEquals(0, MainIxGenerate.doGenerate(new String[] { ix.getPath(), init.getPath() }));
        assertTrue(read(ix).contains("public static int Xbutton_PANE_POS = -1;"));
    }

    /**
     * Searches only the descendants of c, depth-first, not c itself. A non-null text requires the
     * match to be an AbstractButton.
     */
    private static <T> T find(Container c, Class<T> cl, String text)
    {
        for (Component k : c.getComponents())
        {
            if (cl.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
                return cl.cast(k);
            T t = k instanceof Container ? find((Container) k, cl, text) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    /**
     * The update clause sleeps 100 ms after each pass, so this waits about 40 seconds at most
     * before failing with the class name.
     */
    private static Window waitFor(Class<?> cl) throws Exception
    {
        for (int i = 0; i < 400; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w.isShowing() && cl.isInstance(w))
                    return w;
        throw new AssertionError("no " + cl.getSimpleName());
    }

    /** MainXcnf: the snapshots generateAll writes are compared with the database; a changed row is marked. */
    @Test(timeout = 120000)
    public void xcnfMarksTheViewChangedInTheDatabase() throws Exception
    {
        // The test needs a real display, so it is skipped on a headless JVM.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // the snapshots must land on the class path: in the test classes
        File root = new File(BatchToolsTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // The directory ends in a slash because it is used as a path prefix.
        System.setProperty("X.diffdir", new File(root, "xcnf/viewClassPackage").getPath() + "/");
        System.setProperty("DRIVER", "org.h2.Driver");
        ViewCache.init(false, 6, null); // as at a fresh start: no views cached by the tests before
        // main runs on its own thread, so the test thread stays free to drive the connection
        // dialog it opens.
        new Thread(() -> MainXcnf.main(new String[0])).start();
        Window dialog = waitFor(JDialog.class);
        JTable connections = find(dialog, JTable.class, null);
        // The list of connections may fill after the dialog shows, so the test waits up to about
        // 10 seconds for a first row.
        for (int i = 0; i < 100 && connections.getRowCount() == 0; i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> connections.setRowSelectionInterval(0, 0));
        // Posted without waiting, since OK leads on to opening the main frame.
        SwingUtilities.invokeLater(find(dialog, AbstractButton.class, "OK")::doClick);
        Window frame = waitFor(XcnfFrame.class);
        String update = "update XCNF_VIEW set VIEW_TITLE = ? where VIEW_NAME = 'XButton'";
        // The connection uses the database and schema chosen in the dialog, so the update below
        // hits what MainXcnf compares against.
        try (Connection c = DriverManager.getConnection(MainXcnf.myDb, MainXcnf.mySchema, MainXcnf.myPasswd))
        {
            // invokeAndWait makes the snapshots complete before the title changes, so they hold
            // the old title.
            SwingUtilities.invokeAndWait(find(frame, AbstractButton.class, "generateAll")::doClick);
            assertTrue(new File(root, "xcnf/viewClassPackage/XViewFrame.data").exists());
            java.sql.ResultSet rs = c.createStatement().executeQuery("select VIEW_TITLE from XCNF_VIEW where VIEW_NAME = 'XButton'");
            rs.next();
            // The current title is kept so it can be written back after the comparison.
            String title = rs.getString(1);
            try (java.sql.PreparedStatement ps = c.prepareStatement(update))
            {
                ps.setString(1, "Changed");
                ps.executeUpdate();
                // The comparison runs while the database holds "Changed", and then the old title
                // is restored for later tests.
                SwingUtilities.invokeAndWait(find(frame, AbstractButton.class, "cmpXView")::doClick);
                ps.setString(1, title);
                ps.executeUpdate();
            }
            TableModel m = find(find(frame, JInternalFrame.class, null), JTable.class, null).getModel();
            // The comparison table's last column is the DIFFERENT flag; the first column names the
            // view.
            int different = m.getColumnCount() - 1;
            assertEquals("DIFFERENT", m.getColumnName(different));
            List<Object> changed = new ArrayList<>();
            for (int r = 0; r < m.getRowCount(); r++)
                if (Boolean.TRUE.equals(m.getValueAt(r, different)))
                    changed.add(m.getValueAt(r, 0));
            assertTrue(m.getRowCount() > 1);
            // More than one row is compared, and only XButton, the row changed, is marked.
            assertEquals(List.of("XButton"), changed);
        }
        finally
        {
            // Disposing the frame and clearing the desktop keep this window out of later tests'
            // Window.getWindows searches.
            SwingUtilities.invokeAndWait(frame::dispose);
            ViewFrame.setDesktop(null);
            // MainXcnf takes XCNF_PARAMETER from its class, which holds only the column constants
            ViewGenDesc.add(new ViewGenDesc("XCNF_PARAMETER", null, false, false, true));
        }
    }

    /** Two xgenerate tasks in one build; the second, given only a where term, generates its own view. */
    @Test
    public void secondGenerateTaskDoesNotKeepTheFirstSelection() throws Exception
    {
        // Separate target directories show which task wrote which class.
        File first = tmp("xbatch-gen1"), second = tmp("xbatch-gen2");
        XGenerateTask one = new XGenerateTask(), two = new XGenerateTask();
        for (XGenerateTask task : new XGenerateTask[] { one, two })
        {
            task.setProject(new Project());
            task.setDb(MainAdminStandInTest.URL);
            task.setUser("XDEV");
            task.setPasswd("xdev");
            task.setProjects("xcnf");
        }
        one.setSelect("XCNF_KEY");
        one.setTarget(first.getPath());
        two.setWhere("view_name = 'XDbConnect'");
        two.setTarget(second.getPath());
        // Both tasks run in order in the same JVM; the second has no select of its own and must
        // not reuse XCNF_KEY.
        one.execute();
        two.execute();
        assertTrue(new File(first, "xcnf/viewClassPackage/XcnfKey.java").exists());
        assertTrue(new File(second, "xcnf/viewClassPackage/XDbConnect.java").exists());
    }

    /** MainGenerate with FLAT: the .data file of a GENERATE_DATA view lands in TARGET beside its class. */
    @Test
    public void flatGenerateWritesTheDataIntoTheTarget() throws Exception
    {
        File target = tmp("xbatch-flat");
        System.setProperty("PROJECTS", "xcnf");
        System.setProperty("SELECT", "XDbConnect");
        System.setProperty("TARGET", target.getPath());
        // FLAT only has to be present, so its value is empty; it is cleared in finally because
        // settings does not clear it.
        System.setProperty("FLAT", "");
        try
        {
            assertEquals(0, MainGenerate.doGenerate());
        }
        finally
        {
            System.clearProperty("FLAT");
        }
        // With FLAT the files sit directly in TARGET, with no package directories.
        assertTrue(new File(target, "XDbConnect.java").exists());
        assertTrue(new File(target, "XDbConnect.data").length() > 0);
    }

    /** The index initializer on an existing file: a last view block of one line is kept when the file is merged again. */
    @Test
    public void indexInitializerKeepsALastBlockOfOneLine() throws Exception
    {
        ConnDesc con = MainAdminStandInTest.connect();
        IViewModel views = ViewModelGenerator.makeViewModel("XViewFrame", "VIEW_NAME = 'XButton'", con);
        File dir = tmp("xbatch-ixinit");
        String path = dir.getPath() + "/";
        // The same directory is passed for both paths, and the result is read from
        // xdev/IxXdev.java below it.
        CmdPanelView.generateIxInit(path, path, "xdev", "gew", con, views, null, false);
        File init = new File(dir, "xdev/IxXdev.java");
        String first = read(init);
        // A one-line block for another index is added after the XButton assignment, separated by a
        // blank line.
        Files.writeString(init.toPath(), first.replace("Ix.Xbutton_PANE_POS = 3;", "Ix.Xbutton_PANE_POS = 3;\n\n    Ix.Zzz_ONE = 7;"));
        // The second run merges into the existing file, and the checks below require both
        // assignments to survive.
        CmdPanelView.generateIxInit(path, path, "xdev", "gew", con, views, null, false);
        String merged = read(init);
        assertTrue(merged, merged.contains("Ix.Xbutton_PANE_POS = 3;"));
        assertTrue(merged, merged.contains("Ix.Zzz_ONE = 7;"));
    }
}
