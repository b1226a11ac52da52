package xf.xt;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;

/**
 * An item of a {@link RdViewPanel}, used to display an image.
 * See {@link ImageField} for details about what kind of link you need to put into
 * the database.
 *
 */
public class ImageItem implements IMaskItem {

	/**
	 * The label used for this item, most probably using the
	 * corresponding title from your database model.
	 */
	protected JComponent myLabel;

	/**
	 * A reference on the field used for data display.
	 */
	protected ImageField myField;

	/**
	 * Construct the {@link #myField image field} instance on
	 * every instantiation of an image item.
	 */
	public ImageItem() {
		// The field is created up front, so every delegating method can rely on it.
		this.myField = new ImageField();
	}

	public void setParams(String params) {
		this.myField.setParams(params);
	}

	/**
	 * The editor is chosen from the select mode in effect now; a later setSelectMode does not
	 * change it. getEditDesc(columnIndex) must not be null. setSelectMode is never passed on to
	 * the field, so the field's select-mode accessors behave as outside select mode.
	 */
	public void setModel(IDataModel model, int columnIndex) {
		this.myField.setModel(model, columnIndex);
		if (mySelectMode)
			this.myField.setEditor(model.getEditDesc(columnIndex).getSelectEditor());
		else
			this.myField.setEditor(model.getEditDesc(columnIndex).getEditor());
		if (myLabel == null)
			this.myLabel = new JLabel(model.getEditDesc(columnIndex).maskLabel);
	}

	public void setSelectDialogPanel(ISelectDialogPanel dialogPanel) {
		// selections are not supported
		this.myField.setSelectDialogPanel(dialogPanel);
	}

	public void setColor(Color color) {
		// colors are not supported
		this.myField.setColor(color);
	}

	public void setEditColor(Color color) {
		// colors are not supported
		this.myField.setEditColor(color);
	}

	public JComponent getLabel() {
		return this.myLabel;
	}

	public JComponent getField() {
		return this.myField.getComp();
	}

	public int getLines() {
		return this.myField.getLines();
	}

	public void loadValue(int row) {
		this.myField.loadValue(row);
	}

	public boolean isEmpty(int row) {
		return this.myField.isEmpty(row);
	}

	public void clearValue() {
		this.myField.clearValue();
	}

	/**
	 * Same as clearValue; there is no separate item state.
	 */
	public void clearItem() {
		clearValue();
	}

	public int getColumn() {
		return this.myField.getColumn();
	}

	public IDataModel getDataModel() {
		return this.myField.getDataModel();
	}

	public void loadCriteria(ICriteriaSaveModel csm) {
		// criteria are not supported, so this is a no-op
	}

	public void saveCriteria(ICriteriaSaveModel csm, long context) {
		// criteria are not supported, so this is a no-op
	}

	public void setMode(boolean enabled, boolean negated, String modifier) {
		// selection is not supported, so this is a no-op
	}

	public void reloadMode() {
		// selection is not supported, so this is a no-op
	}

	/**
	 * Contains the "select mode" status of this item.
	 */
	protected boolean mySelectMode = false;

	public void setSelectMode(boolean selectMode) {
		this.mySelectMode = selectMode;
	}

	public void setFocus() {
		// we should not touch the component's focus relation
	}

	public void setReadOnly() {
		// this is already readonly
	}

	public IMaskField getMaskField() {
		return this.myField;
	}
}
