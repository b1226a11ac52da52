package xcnf.xdev.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Test;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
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
        System.clearProperty("DESELECT");
        System.clearProperty("WHERE");
        System.setProperty("SELECT", "XButton");
        System.setProperty("TARGET", target.getPath());
        assertEquals(0, MainXmlViewExport.doExport());
        String xml = new String(Files.readAllBytes(new File(target, "XButton.xml").toPath()), "ISO-8859-1");
        assertTrue(xml.contains("<c>VIEW_NAME:XButton</c>"));

        new XmlViewImport(null).doImport(con, new StringReader(xml.replace(":XButton<", ":XButtonCopy<")), false);
        IViewModel copy = ViewModelGenerator.makeViewModel("XButtonCopy", "APP_NAME = 'xdev'", con);
        assertEquals(7, copy.getRowCount());
        assertEquals(4, copy.getColumnCount());
    }
}
