/*
 * Pairs a label and a field into one form entry that places itself on the Swing grid form and in a
 * PDF table, and optionally forwards value, mode and focus calls to a wrapped mask item. Both
 * layout and pdf take the running column count of the current line, add one for the label and the
 * field's column span, and return the new count so the calling line can stop once the row is full.
 * When a mask item is wrapped it answers emptiness; otherwise the field does.
 */
package form;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JComponent;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;

public class FormItem implements IFormItem, IMaskItem {

	public FormItem(IMaskItem item, IFormLabel label, IFormField field, IFormOptions options) {
		myMaskItem = item;
		myLabel = label;
		myField = field;
		myOptions = options;
	}
	
	public FormItem(IFormLabel label, IFormField field, IFormOptions options) {
		myLabel = label;
		myField = field;
		myOptions = options;
	}
	
	@Override
	public void setParams(String params) {
		// nothing to do
	}

	public IFormField getFormField() {
		return myField;
	}
	
	public void setFormField(IFormField field) {
		myField = field;
	}
	
	@Override
	public boolean isEmpty(int row) {
		return myMaskItem != null ? myMaskItem.isEmpty(row) : myField.isEmpty(row);
	}
	
	@Override
	public void loadValue(int row) {
		// Both are loaded when both exist, so the wrapped mask item and the form field each see
		// the same row.
		if (myMaskItem != null) myMaskItem.loadValue(row);
		if (myField != null)    myField.loadValue(row);
	}
	
	@Override
	public void clear() {
		if (myMaskItem != null) myMaskItem.clearValue();
		if (myField != null)    myField.clear();
	}
	
	@Override
	public int layout(Form form, int count, List<IMaskItem> maskItemList) {
		// The label takes one column, and if that already passes the form's column count the field
		// is neither placed nor registered; for example, with 4 columns and count 4 coming in, the
		// label makes 5 and the method returns 5.
		int columns = form.getColumns();
		IFormField f = myField;
		IFormLabel l = myLabel;
		if (l != null) {
			// The label follows the field's anchor, and a top-anchored label is pushed down 8
			// pixels beside a FormFieldChoice and 3 beside other fields.
			int anchor = f.getLabelAnchor();
			l.setAnchor(anchor);
			if (anchor == GridBagConstraints.NORTHEAST) {
				if (f instanceof FormFieldChoice) {
					l.setTopInset(8);
				}
				else {
					l.setTopInset(3);
				}
			}
			l.layout(form,maskItemList);
			if (++count > columns) return count;
		}
		f.layout(form,f.getRows(),f.getColumns(),maskItemList);
		count += f.getColumns();
		// Only items whose field was actually placed end up in the list.
		if (maskItemList != null) maskItemList.add(this);
		return count;
	}

	@Override
	public int pdf(PdfFormTable t, int count) {
		// Counts columns like layout, but the label's top inset differs: NORTHEAST gives 2 for a
		// choice field and 1 otherwise, and other anchors give 2 for a choice field or the PDF
		// params' label top, which is 0 when there are no params.
		int columns = t.getColumns();
		IFormField f = myField;
		IFormLabel l = myLabel;
		if (l != null) {
			int anchor = f.getLabelAnchor();
			l.setAnchor(anchor);
			if (anchor == GridBagConstraints.NORTHEAST) {
				if (f instanceof FormFieldChoice) {
					l.setTopInset(2);
				}
				else {
					l.setTopInset(1);
				}
			}
			else {
				if (f instanceof FormFieldChoice) {
					l.setTopInset(2);
				}
				else {
					// myOptions must be set here, since getPdfParams is called on it directly.
					IPdfFormParams p = myOptions.getPdfParams();
					int top = p!=null?p.getLabelTop():0;
					l.setTopInset(top);
				}
			}
			// FormLabel.configurePdf copies the label background into the cell, so it is set
			// before output.
			l.setBackground(Form.color);
			l.pdf(t);
			if (++count > columns) return count;
		}
		f.pdf(t,f.getRows(),f.getColumns());
		count += f.getColumns();
		return count;
	}

	/*
	 * IMaskItem
	 */
	
	@Override
	public void setModel(IDataModel dataModel, int columnType) {}

	@Override
	public void setSelectDialogPanel(ISelectDialogPanel dialogPanel) {}

	@Override
	public void setColor(Color color) {}

	@Override
	public void setEditColor(Color color) {}

	@Override
	public JComponent getLabel() {
		return myLabel.getComp();
	}
	
	@Override
	public JComponent getField() {
		return myField.getComp();
	}

	@Override
	public int getLines() {
		return myField.getRows();
	}

	@Override
	public void clearValue() {
		myField.clear();
	}

	@Override
	public void clearItem() {
		clearValue();
	}

	@Override
	public int getColumn() {
		return myField.getColumn();
	}

	@Override
	public IDataModel getDataModel() {
		return null;
	}

	@Override
	public void loadCriteria(ICriteriaSaveModel csm) {}

	@Override
	public void saveCriteria(ICriteriaSaveModel csm, long version) {}

	@Override
	public void setMode(boolean editMode, boolean setDefault, String defaultID) {}

	@Override
	public void reloadMode() {
		if (myMaskItem != null) myMaskItem.reloadMode();
	}

	@Override
	public void setSelectMode(boolean selM) {
		if (myMaskItem != null) myMaskItem.setSelectMode(selM);
	}

	@Override
	public void setFocus() {
		if (myMaskItem != null) myMaskItem.setFocus();
	}

	@Override
	public void setReadOnly() {
		if (myMaskItem != null) myMaskItem.setReadOnly();
	}

	@Override
	public IMaskField getMaskField() {
		return myMaskItem!=null ? myMaskItem.getMaskField() : null;
	}

	protected IFormOptions myOptions;
	/**
	 * Null when built with the three-argument constructor; every forwarding method checks it.
	 */
	protected IMaskItem myMaskItem;
	protected IFormLabel myLabel;
	protected IFormField myField;
	
}
