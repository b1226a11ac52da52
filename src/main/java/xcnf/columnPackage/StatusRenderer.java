/*
 * Renders a row status marker from the view model and ignores the cell value, so the model must be
 * an IViewModel. A new row shows " N", an existing row with any modified column shows " G", and
 * any other row shows empty text.
 */
package xcnf.columnPackage;

import java.awt.Component;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IViewModel;

public class StatusRenderer extends XcnfDefaultRenderer {
	private static final long serialVersionUID = 1L;

	public Component getModelCellRendererComponent(IDataModel model, 
            Object value, int row, int column) {
		IViewModel m = (IViewModel) model;
        if (!m.isNew(row)) {
            int columns = m.getColumnCount();
            int k;
            for (k=0; k<columns; k++) {
                if (m.isModified(row,k)) {
                    setText(" G");
                    break;
                }
            }
            // k reaches columns only when the loop ended without finding a modified column.
            if (k == columns)
                setText("");
        }
        else
            setText(" N");
        
        return this;
    }
    
    public boolean renderNull() {
        return true;
    }
}
