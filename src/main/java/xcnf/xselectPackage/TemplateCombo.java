/*
 * Passes setModel straight to EditCombo and adds no behavior of its own.
 */
package xcnf.xselectPackage;

import xcnf.basicPackage.IDataModel;
import xcnf.columnPackage.EditCombo;

public class TemplateCombo extends EditCombo {

	private static final long serialVersionUID = 1L;

	public void setModel(IDataModel model, int columnIndex) {
		super.setModel(model, columnIndex);
	}
}
