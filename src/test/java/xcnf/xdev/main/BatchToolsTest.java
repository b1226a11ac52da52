package xcnf.xdev.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.tools.ant.Project;
import org.junit.Test;

import xcnf.xdev.ant.XViewCheckTask;

/** xdev's batch programs, started as the README runs them, on the stand-in. */
public class BatchToolsTest
{
    private static void select(String select)
    {
        System.clearProperty("DESELECT");
        System.clearProperty("WHERE");
        System.setProperty("SELECT", select);
    }

    private static String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    /** X5's check, as X9's Ant task runs it: a view whose query fails is counted. */
    @Test
    public void viewCheckCountsABrokenQuery() throws Exception
    {
        Connection c = MainAdminStandInTest.connect().getConnection();
        for (String sql : new String[] {
                "insert into XCNF_VIEW (VIEW_NAME, VQ1, M_EXPERT_LEVEL) values (?, 'select NO_SUCH_COLUMN from XCNF_BUTTON', 14)",
                "insert into XCNF_VIEW_CAP (PROFILE_NR, VIEW_NAME, VIEWABLE) values (0, ?, 'x')",
                "insert into XCNF_VIEW_LAYOUT (PROFILE_NR, VIEW_NAME, CONTEXT, EXPERT_LEVEL) values (0, ?, '*', 4)" })
        {
            try (PreparedStatement ps = c.prepareStatement(sql))
            {
                ps.setString(1, "XBroken");
                ps.executeUpdate();
            }
        }
        c.commit();
        select("%");
        XViewCheckTask task = new XViewCheckTask();
        task.setProject(new Project());
        task.setDb(MainAdminStandInTest.URL);
        task.setUser("XDEV");
        task.setPasswd("xdev");
        task.setSelect("XB%");
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try
        {
            task.execute();
        }
        finally
        {
            System.setOut(out);
        }
        assertTrue(buf.toString(), buf.toString().contains("Check done (1 of 2 failed)."));
    }

    @Test
    public void indexInitializerAndIxAreWritten() throws Exception
    {
        MainAdminStandInTest.connect();
        select("XButton");
        assertEquals(0, MainIxInitGenerate.doGenerate());
        // VIEW_PATH and INDEX_PACKAGE are variables of the stand-in
        File init = new File("/tmp/xdev/src/xdev/IxXdev.java");
        assertTrue(read(init).contains("Ix.Xbutton_PANE_POS = 3;"));
        File ix = new File(Files.createTempDirectory("xdev-ix").toFile(), "Ix.java");
        assertEquals(0, MainIxGenerate.doGenerate(new String[] { ix.getPath(), init.getPath() }));
        assertTrue(read(ix).contains("public static int Xbutton_PANE_POS = -1;"));
    }
}
