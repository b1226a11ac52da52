package xcnf.exportPackage;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.xdev.main.MainAdminStandInTest;

/** A view's Export... on the stand-in: the default profile exports the view's columns and rows. */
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
        p.getJTable().selectAll();

        // the dialog as the Export... button builds it, then its OK for a txt file
        JTable table = new ExportDialog(p, p.getViewModel(), con).getExportTable();
        int[] columns = new int[table.getColumnCount()];
        for (int k = 0; k < columns.length; k++)
            columns[k] = table.convertColumnIndexToModel(k);
        File file = File.createTempFile("xbutton", ".txt");
        Exporter e = new Exporter(con, table);
        e.setFile(file);
        e.setParameter(Integer.parseInt(Global.layoutProfile), "XButton", "default");
        e.setModel((IViewModel) table.getModel(), columns);
        e.setFormat(1);
        e.export();

        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals("APP_NAME\tBUTTON_LABEL\tVIEW_NAME\tPANE_POS", lines.get(0));
        assertEquals(8, lines.size());
        assertEquals("xdev\tButtons\tXButton\t1", lines.get(2));
    }
}
