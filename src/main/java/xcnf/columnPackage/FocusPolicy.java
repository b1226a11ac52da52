/*
 * A tab traversal policy that first asks AbstractEditor to end an open edit; if that is refused,
 * focus stays where it is. Otherwise it walks the layout order in either direction. It skips
 * components isFocusable rejects and, when multiple edit is set, also buttons. The walk stops once
 * it comes back to its first candidate. getDefaultComponent returns null.
 */
package xcnf.columnPackage;

import javax.swing.AbstractButton;
import javax.swing.LayoutFocusTraversalPolicy;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskField;
import xcnf.editorPackage.AbstractEditor;

public class FocusPolicy extends LayoutFocusTraversalPolicy {
	
	private static final long serialVersionUID = 1L;

	protected boolean isMEdit;
	
	public java.awt.Component getDefaultComponent(java.awt.Container aContainer) {
		return null;
	}
	
	public java.awt.Component getComponentAfter(java.awt.Container cont,
			java.awt.Component comp) {
		// A refused stop keeps focus on the current component, so the edit stays open.
		if (!AbstractEditor.stopEditingByTab()) {
			return comp;
		}
		java.awt.Component c = super.getComponentAfter(cont, comp);
		java.awt.Component first = c;
		boolean focusable = isFocusable(c);
		while (!focusable || (isMEdit && (c instanceof AbstractButton))) {
			c = super.getComponentAfter(cont, c);
			// Coming back to the first candidate ends the walk, which then returns that component
			// even if it is unsuitable, instead of looping forever.
			if (c == first) {
				break;
			}
			focusable = isFocusable(c);
		}
		return c;
	} // getComponentAfter
	
	public java.awt.Component getComponentBefore(java.awt.Container cont,
			java.awt.Component comp) {
		if (!AbstractEditor.stopEditingByTab()) {
			return comp;
		}
		java.awt.Component c = super.getComponentBefore(cont, comp);
		java.awt.Component first = c;
		boolean focusable = isFocusable(c);
		while (!focusable || (isMEdit && (c instanceof AbstractButton))) {
			c = super.getComponentBefore(cont, c);
			if (c == first) {
				break;
			}
			focusable = isFocusable(c);
		}
		return c;
	} // getComponentBefore
	
	/**
	 * A mask field is focusable when it can be edited, a ToolTipTextField when it shows the
	 * editable color; any other component is focusable.
	 */
	private static boolean isFocusable(java.awt.Component c) {
		if (c instanceof IMaskField) {
			return ((IMaskField) c).canEdit();
		} else if (c instanceof ToolTipTextField) {
			java.awt.Color col = ((ToolTipTextField) c).getForeground();
			return col.equals(Global.editableColor);
		}
		return true;
	}

	/**
	 * Set to true to let tabbing skip buttons in multiple-edit mode.
	 */
	public void setMEdit(boolean mEdit) {
		isMEdit = mEdit;
	} // setMEdit
} // FocusPolicy
