/*
 * A boolean renderer that shows one shared, empty static panel for any cell the view model reports
 * as not editable, so no value is drawn there. Other models and editable cells render as the
 * parent class does.
 */
package xcnf.columnPackage;

import java.awt.Component;

import javax.swing.JPanel;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IViewModel;

public class CtrlRenderer extends BooleanRenderer {
    
	public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column) {
		if (model instanceof IViewModel && !((IViewModel) model).isCellEditable(row, column))
			return myPanel;
		return super.getModelCellRendererComponent(model, value, row, column);
	}
	protected static final JPanel myPanel = new JPanel();
}
