/*
 * Builds a standalone editing field for one column by wrapping it in a one-row SingleValueModel.
 * This lets a cell editor be used outside a grid, and the field works on a clone of the given
 * descriptor.
 */
package xcnf.columnPackage;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.SingleValueModel;

/* simple adaptor to display a single cell editor */
public class SingleValueField {

	public static JComponent makeField(AColumnDesc columnDesc, int width) {
		SingleValueModel svm = new SingleValueModel();
		AColumnDesc cd = columnDesc.makeClone();
		svm.setColumnDesc(cd);
		final IMaskField f = cd.createDataField();
		f.setModel(svm, 0);
		f.setEditor(cd.getEditor());
		f.loadValue(0);
		// Row 0 is the only row; any change of the model reloads the field from it.
		svm.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				f.loadValue(0);
			}
		});
		
		((JComponent)f).setPreferredSize(new Dimension(width, 22));
		// Enabled, not negated, no modifier.
		f.setMode(true, false, null);
		return (JComponent) f;
	}
}
