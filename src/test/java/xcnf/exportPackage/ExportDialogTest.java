/*
 * Builds the XButton view, limited to APP_NAME 'xdev', on the connection from
 * MainAdminStandInTest.connect and exercises three export paths with it. The first is the export
 * table that ExportDialog builds. The second is NewXMLExport and XMLExport writing two views into
 * one file. The third is XMLEditData reading an XML export back into the file. Each check counts
 * columns, rows or tags in the result.
 */
package xcnf.exportPackage;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JTable;

import org.jdom.input.SAXBuilder;
import org.junit.Test;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.xdev.main.MainAdminStandInTest;

/**
 * A view's Export... on the stand-in: the default profile lays out the view's columns and rows
 * (the dialog's OK is taken in wbt.core.WbtWindowTest).
 */
public class ExportDialogTest
{
    @Test
    public void defaultProfileExportsTheViewsColumnsAndRows() throws Exception
    {
        ConnDesc con = MainAdminStandInTest.connect();
        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection(con);
        vpg.setViewName("XButton");
        vpg.addWhere("APP_NAME = 'xdev'");
        IViewPanel p = vpg.makeViewPanel();
        p.init();
        // Every row is selected, and the export table is expected to hold all seven of them.
        p.getJTable().selectAll();

        // the dialog as the Export... button builds it
        JTable table = new ExportDialog(p, p.getViewModel(), con).getExportTable();
        String names = "";
        for (int k = 0; k < table.getColumnCount(); k++)
            names += table.getColumnName(k) + " ";
        // Each name is followed by one space, hence the trailing space.
        assertEquals("APP_NAME BUTTON_LABEL VIEW_NAME PANE_POS ", names);
        assertEquals(7, table.getRowCount());
        // Row 1, column 1 is the BUTTON_LABEL cell of the second row.
        assertEquals("Buttons", table.getValueAt(1, 1));
    }

    @Test
    public void xmlExportOfSeveralViewsWritesEveryView() throws Exception
    {
        ConnDesc con = MainAdminStandInTest.connect();
        IViewPanel p = buttons(con);
        File file = File.createTempFile("views", ".xml");
        file.deleteOnExit();
        NewXMLExport exp = new NewXMLExport();
        exp.setConnection(con);
        exp.setFile(file.getPath());
        // The same panel is exported twice into one file, first with row 0 and then with row 1.
        exp.exportXML(new String[] {"$all", "$all"}, new IViewPanel[] {p, p}, new int[][] {{0}, {1}});
        // split gives one more piece than the tag occurs, so 3 pieces means 2 view-export
        // elements.
        assertEquals(2, Files.readString(file.toPath()).split("<view-export>").length - 1);

        XMLExport xe = new XMLExport();
        xe.setConnection(con);
        xe.setFile(file.getPath());
        xe.exportXML(new String[] {"$all", "$all"}, new IViewPanel[] {p, p}, new int[][] {{0}, {1}});
        // The XMLExport file is read as ISO-8859-1 and its views are counted by the <view> tag.
        assertEquals(2, Files.readString(file.toPath(), StandardCharsets.ISO_8859_1).split("<view>").length - 1);
    }

    @Test
    public void editOfAnXmlExportKeepsEveryRow() throws Exception
    {
        ConnDesc con = MainAdminStandInTest.connect();
        IViewPanel p = buttons(con);
        File file = File.createTempFile("edit", ".xml");
        file.deleteOnExit();
        XMLExport xe = new XMLExport();
        xe.setConnection(con);
        xe.setFile(file.getPath());
        xe.exportXML("$all", p, null, true);
        // This sets AppDataDir to the export's folder, and the property stays set for every later
        // test in this JVM.
        System.setProperty("AppDataDir", file.getParent());
        XMLEditData ed = new XMLEditData();
        ed.setFile(file.getPath());
        ed.editXML("$all", p, null);
        ed.deleteTmpFile();
        // 8 pieces from split means 7 row elements, one per row of the view.
        assertEquals(8, Files.readString(file.toPath(), StandardCharsets.ISO_8859_1).split("<row>").length);

        // through a builder, with a selection: the selected rows go back into the read file
        xe.exportXML("$all", p, new int[] {1, 3}, true);
        String exported = Files.readString(file.toPath(), StandardCharsets.ISO_8859_1);
        // Every Buttons in the file becomes Old, so the equality below holds only if the edit
        // writes the view's values for rows 1 and 3 back over the changed ones.
        Files.writeString(file.toPath(), exported.replace("Buttons", "Old"), StandardCharsets.ISO_8859_1);
        ed = new XMLEditData();
        ed.setFile(file.getPath(), new SAXBuilder());
        ed.editXML("$all", p, new int[] {1, 3});
        ed.deleteTmpFile();
        String edited = Files.readString(file.toPath(), StandardCharsets.ISO_8859_1);
        // The comparison starts at <contents> and ignores all whitespace, so differences in the
        // heading or in indentation do not count.
        assertEquals(exported.substring(exported.indexOf("<contents>")).replaceAll("\\s", ""),
            edited.substring(edited.indexOf("<contents>")).replaceAll("\\s", ""));
    }

    private static IViewPanel buttons(ConnDesc con) throws Exception
    {
        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection(con);
        vpg.setViewName("XButton");
        vpg.addWhere("APP_NAME = 'xdev'");
        IViewPanel p = vpg.makeViewPanel();
        p.init();
        return p;
    }
}
