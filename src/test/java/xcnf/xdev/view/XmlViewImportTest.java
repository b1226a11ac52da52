/*
 * Round-trips views through XML on the shared in-memory database from
 * MainAdminStandInTest.connect(). The batch export of XButton is imported again under a new name
 * and must load. An import whose row names a view other than its type must throw, and a direct
 * export must write an ISO-8859-1 file with an XML header even after a failed export.
 */
package xcnf.xdev.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.exportPackage.XMLImport;
import xcnf.exportPackage.XmlViewExport;
import xcnf.xdev.main.MainAdminStandInTest;
import xcnf.xdev.main.MainXmlViewExport;

/** XML-Export of a view (MainXmlViewExport) read back by the XML-Import under another name. */
public class XmlViewImportTest
{
    @Test
    public void exportedViewImportsAndLoads() throws Exception
    {
        ConnDesc con = MainAdminStandInTest.connect();
        File target = Files.createTempDirectory("xdev-xml").toFile();
        // These system properties drive MainXmlViewExport.doExport and last for the whole JVM, so
        // leftovers are cleared and SELECT and TARGET are set to XButton and the temp directory.
        System.clearProperty("DESELECT");
        System.clearProperty("WHERE");
        System.setProperty("SELECT", "XButton");
        System.setProperty("TARGET", target.getPath());
        // doExport returns 0 when the export works and writes XButton.xml into TARGET.
        assertEquals(0, MainXmlViewExport.doExport());
        String xml = new String(Files.readAllBytes(new File(target, "XButton.xml").toPath()), "ISO-8859-1");
        assertTrue(xml.contains("<c>VIEW_NAME:XButton</c>"));

        // Only values that end at a tag are renamed, so <c>VIEW_NAME:XButton</c> becomes
        // <c>VIEW_NAME:XButtonCopy</c>.
        new XmlViewImport(null).doImport(con, new StringReader(xml.replace(":XButton<", ":XButtonCopy<")), false);
        IViewModel copy = ViewModelGenerator.makeViewModel("XButtonCopy", "APP_NAME = 'xdev'", con);
        // The copy must load XButton's seven xdev rows with four columns.
        assertEquals(7, copy.getRowCount());
        assertEquals(4, copy.getColumnCount());
    }

    @Test
    public void xmlImportOfARowOfAnUnknownViewFails() throws Exception
    {
        MainAdminStandInTest.connect();
        File file = File.createTempFile("import", ".xml");
        file.deleteOnExit();
        // The view type is XButton, but the row's data names XButtonX.
        Files.write(file.toPath(), ("<view-export><view><viewType><viewName>XButton</viewName><columns><col><type>s</type>"
            + "<name>APP_NAME</name></col></columns></viewType><contents><row><data><viewName>XButtonX</viewName>"
            + "<value>a</value></data></row></contents></view></view-export>").getBytes());
        XMLImport imp = new XMLImport();
        imp.setFile(file.getPath(), false);
        boolean suppress = Global.suppressErrMsg;
        Global.suppressErrMsg = true;
        try {
            imp.importXML();
            // fail throws an AssertionError, which the catch of Exception doesn't take, so an
            // import that reports success fails the test.
            fail("import reported success");
        } catch (Exception expected) {
        } finally {
            Global.suppressErrMsg = suppress;
        }
    }

    @Test
    public void xmlViewExportWritesItsDeclaredEncodingAndANewFileAfterAFailedExport() throws Exception
    {
        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection(MainAdminStandInTest.connect());
        vpg.setViewName("XButton");
        IViewPanel p = vpg.makeViewPanel();
        p.init();
        IViewModel m = p.getViewModel();
        // The label is changed only in the model, using ö, which lies outside ASCII, so the file's
        // encoding shows.
        m.setValueAt("Kn\u00f6pfe", 0, m.findColumn("BUTTON_LABEL"));
        File target = Files.createTempDirectory("xdev-xml").toFile();
        XmlViewExport export = new XmlViewExport();
        export.setDir(target.getPath());
        try {
            // row -1: nothing selected in the table
            export.exportXML("XFailed", p, -1);
            fail("export of no row reported success");
        } catch (Exception expected) {
        }
        // A new file must be written after the failed call; read as ISO-8859-1, it must start with
        // the XML header and hold the label with ö intact.
        export.exportXML("XButton", p, 0);
        String xml = Files.readString(new File(target, "XButton.xml").toPath(), StandardCharsets.ISO_8859_1);
        assertTrue(xml.startsWith("<?xml") && xml.contains("<c>BUTTON_LABEL:Kn\u00f6pfe</c>"));
    }
}
