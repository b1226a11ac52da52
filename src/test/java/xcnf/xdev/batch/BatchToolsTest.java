package xcnf.xdev.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.tools.ToolProvider;

import org.apache.tools.ant.Project;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import xcnf.basicPackage.ViewGenDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.xdev.ant.XGenerateTask;
import xcnf.xdev.ant.XXmlViewExportTask;
import xcnf.xdev.diff.MainXcnf;
import xcnf.xdev.diff.XcnfFrame;
import xcnf.xdev.main.MainGenerate;
import xcnf.xdev.main.MainXmlViewExport;

/**
 * xdev's batch tools as the README starts them, on the H2 stand-in (jobs X2, X6, X7, X9; X3, X4, X5
 * and the view check task are in xcnf.xdev.main.BatchToolsTest).
 */
public class BatchToolsTest
{
    static final String URL = "jdbc:h2:mem:xbatch;DB_CLOSE_DELAY=-1;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:xcnf/xdev/db/xcnf.sql'";

    @Before
    public void settings()
    {
        System.setProperty("xcnf.jdbc.driver", "org.h2.Driver");
        System.setProperty("xcnf.jdbc.url", URL);
        System.setProperty("xcnf.jdbc.user", "XDEV");
        System.setProperty("xcnf.jdbc.password", "xdev");
        for (String p : new String[] { "SELECT", "DESELECT", "WHERE", "PROJECTS", "TARGET" })
            System.clearProperty(p);
    }

    private static File tmp(String name) throws Exception
    {
        return Files.createTempDirectory(name).toFile();
    }

    private static String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    /** X2: the class of a view compiles against the build; a GENERATE_DATA view gets its .data. */
    @Test
    public void generateWritesClassesThatCompileAndTheData() throws Exception
    {
        File target = tmp("xbatch-gen");
        System.setProperty("PROJECTS", "xcnf");
        System.setProperty("WHERE", "view_name in ('XCNF_KEY', 'XDbConnect')");
        System.setProperty("TARGET", target.getPath());
        assertEquals(0, MainGenerate.doGenerate());
        File dir = new File(target, "xcnf/viewClassPackage");
        assertTrue(new File(dir, "XDbConnect.data").length() > 0);
        String cp = new File(ViewMetaData.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath()
            + File.pathSeparator + System.getProperty("java.class.path");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-proc:none", "-cp", cp,
            "-d", tmp("xbatch-cls").getPath(), new File(dir, "XcnfKey.java").getPath(), new File(dir, "XDbConnect.java").getPath()));
    }

    /** X6: one XML file per selected view, with the view's row and its linked details. */
    @Test
    public void xmlExportWritesOneFilePerView() throws Exception
    {
        File target = tmp("xbatch-xml");
        System.setProperty("WHERE", "view_name in ('XButton', 'XApplication')");
        System.setProperty("TARGET", target.getPath());
        assertEquals(0, MainXmlViewExport.doExport());
        assertEquals(2, target.list().length);
        String xml = read(new File(target, "XButton.xml"));
        assertTrue(xml, xml.contains("<name>XButton(XViewFrame)</name>"));
        assertTrue(xml, xml.contains("<c>MASK_PANE:Button</c>"));
        assertTrue(xml, xml.trim().endsWith("</view>"));
    }

    /** X9: the generate and XML export tasks as a build file runs them. */
    @Test
    public void antTasksGenerateAndExport() throws Exception
    {
        File out = tmp("xbatch-ant");
        Project p = new Project();
        p.init();
        XGenerateTask gen = new XGenerateTask();
        gen.setProject(p);
        gen.setDb(URL);
        gen.setUser("XDEV");
        gen.setPasswd("xdev");
        gen.setProjects("xcnf");
        gen.setSelect("XCNF_LINK");
        gen.setTarget(out + "/src");
        gen.execute();
        XXmlViewExportTask exp = new XXmlViewExportTask();
        exp.setProject(p);
        exp.setDb(URL);
        exp.setUser("XDEV");
        exp.setPasswd("xdev");
        exp.setAppId("0");
        exp.setSelect("XButton");
        exp.setTarget(out + "/xml");
        exp.execute();
        assertTrue(new File(out, "src/xcnf/viewClassPackage/XcnfLink.java").exists());
        assertTrue(new File(out, "xml/XButton.xml").exists());
    }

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

    private static Window waitFor(Class<?> cl) throws Exception
    {
        for (int i = 0; i < 400; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w.isShowing() && cl.isInstance(w))
                    return w;
        throw new AssertionError("no " + cl.getSimpleName());
    }

    /** X7: the snapshots generateAll writes are compared with the database; a changed row is marked. */
    @Test(timeout = 120000)
    public void xcnfMarksTheViewChangedInTheDatabase() throws Exception
    {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // the snapshots must land on the class path: in the test classes
        File root = new File(BatchToolsTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        System.setProperty("X.diffdir", new File(root, "xcnf/viewClassPackage").getPath() + "/");
        System.setProperty("DRIVER", "org.h2.Driver");
        ViewCache.init(false, 6, null); // as at a fresh start: no views cached by the tests before
        new Thread(() -> MainXcnf.main(new String[0])).start();
        Window dialog = waitFor(JDialog.class);
        JTable connections = find(dialog, JTable.class, null);
        for (int i = 0; i < 100 && connections.getRowCount() == 0; i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> connections.setRowSelectionInterval(0, 0));
        SwingUtilities.invokeLater(find(dialog, AbstractButton.class, "OK")::doClick);
        Window frame = waitFor(XcnfFrame.class);
        String update = "update XCNF_VIEW set VIEW_TITLE = ? where VIEW_NAME = 'XButton'";
        try (Connection c = DriverManager.getConnection(MainXcnf.myDb, MainXcnf.mySchema, MainXcnf.myPasswd))
        {
            SwingUtilities.invokeAndWait(find(frame, AbstractButton.class, "generateAll")::doClick);
            assertTrue(new File(root, "xcnf/viewClassPackage/XViewFrame.data").exists());
            java.sql.ResultSet rs = c.createStatement().executeQuery("select VIEW_TITLE from XCNF_VIEW where VIEW_NAME = 'XButton'");
            rs.next();
            String title = rs.getString(1);
            try (java.sql.PreparedStatement ps = c.prepareStatement(update))
            {
                ps.setString(1, "Changed");
                ps.executeUpdate();
                SwingUtilities.invokeAndWait(find(frame, AbstractButton.class, "cmpXView")::doClick);
                ps.setString(1, title);
                ps.executeUpdate();
            }
            TableModel m = find(find(frame, JInternalFrame.class, null), JTable.class, null).getModel();
            int different = m.getColumnCount() - 1;
            assertEquals("DIFFERENT", m.getColumnName(different));
            List<Object> changed = new ArrayList<>();
            for (int r = 0; r < m.getRowCount(); r++)
                if (Boolean.TRUE.equals(m.getValueAt(r, different)))
                    changed.add(m.getValueAt(r, 0));
            assertTrue(m.getRowCount() > 1);
            assertEquals(List.of("XButton"), changed);
        }
        finally
        {
            SwingUtilities.invokeAndWait(frame::dispose);
            ViewFrame.setDesktop(null);
            // MainXcnf takes XCNF_PARAMETER from its class, which holds only the column constants
            ViewGenDesc.add(new ViewGenDesc("XCNF_PARAMETER", null, false, false, true));
        }
    }
}
