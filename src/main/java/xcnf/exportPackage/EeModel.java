package xcnf.exportPackage;

import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.DeepCopyDelete;
import xcnf.viewModelPackage.SimpleViewModel;

/**
 * Model for exports. Maintains records of exported tables.
 */
public class EeModel extends SimpleViewModel
{
    private static final long serialVersionUID = 1L;

    public EeModel(){
        super();
    }

    public EeModel(IDbi dbi){
        super(dbi);
    }

    /**
     * Sets object at given cell. Changes on profile_name of new rows are
     * synchronized with detail table of selected export tables.
     * 
     * @param value -
     *            value to set
     * @param rowIndex -
     *            row index
     * @param columnIndex -
     *            column index
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex){
        // Only column 1 of new rows is mirrored to the detail table, and only when the value
        // actually changed.
        if (columnIndex == 1 && isNew(rowIndex)){
            Object oldValue = super.getValueAt(rowIndex, columnIndex);
            super.setValueAt(value, rowIndex, columnIndex);

            if (!Utilities.objectEquals(oldValue, value)){
                updateDetail(value, rowIndex, 1);
            }
        }else{
            super.setValueAt(value, rowIndex, columnIndex);
        }
    }

    /**
     * Updates selected export tables. Value for column 1 (profile_name) is set
     * for the rows of the detail table of the copy engine until a row already
     * holds the value.
     * 
     * @param value -
     *            value to set in detail
     * @param rowIndex -
     *            row index of selected export
     * @param columnIndex -
     *            currently ignored
     */
    protected void updateDetail(Object value, int rowIndex, int columnIndex){
        // get view panel
        Object p = getParent();
        if (!(p instanceof IViewPanel)){
            return;
        }else{
            // get model
            IViewPanel panel = (IViewPanel)p;
            p = panel.getTvp();

            // get DCD engine
            DeepCopyDelete dcd = panel.getDcd();

            // Without a panel, a copy engine or a detail model, nothing is updated.
            if (dcd == null){
                return;
            }

            // get DST model
            IViewModel detail = dcd.getDstDetailModel("COPY"); // detail table
            if (detail == null){
                return;
            }

            int rows = detail.getRowCount();

            // iterate through detail and adapt value
            for (int i = 0; i < rows; i++){
                // The loop stops at the first detail row that already holds the value, so rows
                // after it stay unchanged. Column 1 is always written, whatever columnIndex is.
                Object v = detail.getValueAt(i, 1);
                if (Utilities.objectEquals(v, value))
                    return;
                detail.setValueAt(value, i, 1);
            }
        }
    }
}
