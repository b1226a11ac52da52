package xcnf.exportPackage;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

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
        p.getJTable().selectAll();

        // the dialog as the Export... button builds it
        JTable table = new ExportDialog(p, p.getViewModel(), con).getExportTable();
        String names = "";
        for (int k = 0; k < table.getColumnCount(); k++)
            names += table.getColumnName(k) + " ";
        assertEquals("APP_NAME BUTTON_LABEL VIEW_NAME PANE_POS ", names);
        assertEquals(7, table.getRowCount());
        assertEquals("Buttons", table.getValueAt(1, 1));
    }
}
