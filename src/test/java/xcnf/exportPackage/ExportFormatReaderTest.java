/*
 * Sets the global state for the wbt.genClasses descriptions and reads export profile faqhyd of
 * view WBT_ERGEBNIS_FL. It then compares the reader's column map with a view model of the same
 * view. The map must hold one row per view column, and its first row must carry MST_ID and that
 * column's label.
 */
package xcnf.exportPackage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.VariableManager;

public class ExportFormatReaderTest
{
    /** An export profile's column map is read into view XCNF_EXPORT_MAP, one row per column of the view. */
    @Test
    public void readsTheColumnMapOfAnExportProfile() throws Exception
    {
        // These static settings outlive the test and stay in force for any later test in the same
        // JVM.
        Global.isLightExport = true;
        Global.xcnfext = "wbt.genClasses";
        Global.init();
        Global.accessProfile = "0";
        Global.layoutProfile = "0";
        ViewGenDesc.init(false, null);
        VariableManager.init(null);
        KeyListManager.init(null);

        ExportFormatReader reader = new ExportFormatReader();
        reader.readXmlFormat("WBT_ERGEBNIS_FL", 0, "faqhyd", null);

        IViewModel view = ViewModelGenerator.makeViewModel("WBT_ERGEBNIS_FL", true, null);
        IViewModel map = reader.getExportMap();
        // The profile yields exactly one row of export parameters.
        assertEquals(1, reader.getExpParameter().getRowCount());
        assertEquals(view.getColumnCount(), map.getRowCount());
        assertEquals("MST_ID", map.getValueAt(0, map.findColumn("COLUMN_NAME")));
        assertEquals(view.getColumnDesc(0).columnLabel, map.getValueAt(0, map.findColumn("COLUMN_LABEL")));
    }
}
