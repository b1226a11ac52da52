/*
 * A placeholder mask field: it inherits EditField but replaces loading, editing, event handling
 * and value access with empty bodies or fixed results. getComp hands out an empty JPanel instead
 * of the text field. The inherited constructor leaves the field disabled, and the overridden
 * setEnabled keeps it that way.
 */
package xcnf.columnPackage;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

import xcnf.basicPackage.IEditor;

public class EmptyMaskField extends EditField {

	private static final long serialVersionUID = 1L;

	public String getToolTipText() {
		return null;
	}

	/**
	 * Ignoring every call keeps the field in the disabled state that the EditField constructor
	 * set.
	 */
	public void setEnabled(boolean enabled) {
	}

	/**
	 * The panel is created on first use, and the same instance is returned each time.
	 */
	public JComponent getComp() {
		if (myPanel == null) {
			myPanel = new JPanel();
		}
		return myPanel;
	} // getComp

	public void loadValue(int row) {
	}

	/**
	 * Reporting false makes FocusPolicy skip this field during tab traversal.
	 */
	public boolean canEdit() {
		return false;
	} // canEdit

	public boolean isEmpty(int row) {
		return false;
	} // isEmpty

	public void clearValue() {
	} // clearValue

	public void addMListener(MouseListener l) {
	} // addMListener

	public void setEditor(IEditor editor) {
	} // setEditor

	public void mousePressed(MouseEvent e) {
	} // mousePressed

	public void focusGained(FocusEvent e) {
	} // focusGained

	public void focusLost(FocusEvent e) {
	} // focusLost

	public void doEdit() {
	} // doEdit

	public void editingCanceled(ChangeEvent e) {
	} // editingCanceled

	public void editingStopped(ChangeEvent e) {
	} // editingStopped

	public Object getXValue() {
		return null;
	} // getXValue

	public void setXValue(Object value) {
	} // setXValue (Object)
	
	protected JPanel myPanel;
	
} // EmptyMaskField
