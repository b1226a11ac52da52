/*
 * Displays one row of a view model as a form: build lays out a label and a field for each model
 * column in a two-column JGoodies form. fill then loads every item from the chosen row, and clear
 * empties them.
 */
package xcnf.dacPackage;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JComponent;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.columnPackage.LabelMaskItem;

public class SimpleFormMaskPane extends DefaultMaskPane {

	protected JComponent maskPane;

	protected IMaskItem[] items;

	@Override
	public JComponent getMaskPane() {
		return maskPane;
	}

	@Override
	public void build(String name, int columns, IViewPanel viewPanel) {
		// Right-aligned label column at least 40dlu wide, a 4dlu gap, and a field column that
		// grows.
		FormLayout layout = new FormLayout("right:max(40dlu;p),4dlu,p:grow", "");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		IViewModel viewModel = viewPanel.getViewModel();
		int columnCount = viewModel.getColumnCount();
		items = new IMaskItem[columnCount];
		for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
			AColumnDesc cd = viewModel.getColumnDesc(columnIndex);
			IMaskItem item = new LabelMaskItem(cd.createDataField());
			item.setModel(viewModel, columnIndex);
			builder.append(item.getLabel(), item.getField());
			items[columnIndex] = item;
		}
		maskPane = builder.getPanel();
		maskPane.setFocusCycleRoot(true);
	}

	@Override
	protected void fill(int row, boolean selectionChanged, boolean refreshed) {
		for (IMaskItem item : items)
			item.loadValue(row);
	}

	@Override
	public void fill(int[] rows, boolean selectionChanged) {
		// Only a selection of exactly one row is shown; no rows or several rows clear the form.
		if (rows.length != 1) {
			clear();
		}
		else {
			fill(rows[0], selectionChanged, false);
		}
	}

	@Override
	public void clear() {
		for (IMaskItem item : items)
			item.clearValue();
	}
	
}
