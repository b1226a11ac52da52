/*
 * A placeholder IMaskItem that pairs an empty JPanel label with an EmptyMaskField. Only the model
 * and column from setModel are stored, and getColumn and getDataModel return them. The field never
 * receives the model. Every other setter, load, save and mode call does nothing, and isEmpty is
 * always false. getField returns the field's panel, while setFocus and getMaskField use the field
 * itself.
 */
package xcnf.columnPackage;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;

public class EmptyMaskItem implements IMaskItem {

	public void setParams (String params) {
	} // setParams
	
	public void setModel (IDataModel model, int columnIndex) {
		myModel = model;
		myColumnIndex = columnIndex;
	} // setModel

	public void setSelectDialogPanel (ISelectDialogPanel dialogPanel) {
	} // setSelectDialogPanel
	
	public void setColor (Color color) {
	} // setColor
	
	public void setEditColor (Color color) {
	} // setEditColor

	public JComponent getLabel() {
		return myLabel;
	}

	/**
	 * Returns the placeholder panel from EmptyMaskField.getComp, not the text field.
	 */
	public JComponent getField() {
		return (myField.getComp()); // return field component
	} // getField

	public int getLines() {
		return 1;
	} // getLines

	public void loadValue (int row) {
	} // loadValue

	public boolean isEmpty(int row) {
		return false;
	} // isEmpty

	public void clearValue() {
	} // clearValue
	
	public void clearItem() {
	} // clearItem
	
	public void setEditor (IEditor editor) {
	} // setEditor

	public int getColumn() {
		return myColumnIndex;
	} // getColumn

	public IDataModel getDataModel() {
		return myModel;
	} // getDataModel

	public void loadCriteria (ICriteriaSaveModel csm) {
	} // loadCriteria
	
	public void saveCriteria (ICriteriaSaveModel csm, long context) {
	} // saveCriteria

	public void setMode (boolean enabled, boolean negated, String modifier) {
	} // setMode

	public void reloadMode() {
	} // reloadMode
	
	public void setSelectMode (boolean selectMode) {
	} // setSelectMode

	public void setFocus() {
		// Focus goes to the EmptyMaskField text component, not to the panel that getField places
		// in the layout.
		myField.requestFocus();
	} // setFocus

	public void setReadOnly() {
	} // setReadOnly
	
	public IMaskField getMaskField() {
		return myField;
	} // getMaskField

	protected IDataModel myModel;
	protected int myColumnIndex;
	protected JPanel myLabel = new JPanel();
	/**
	 * Created with each item and never given a model, since setModel does not forward to it.
	 */
	protected EmptyMaskField myField = new EmptyMaskField();
	
} // EmptyMaskItem
