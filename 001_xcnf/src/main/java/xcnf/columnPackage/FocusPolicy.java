package xcnf.columnPackage;

import javax.swing.AbstractButton;
import javax.swing.LayoutFocusTraversalPolicy;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskField;
import xcnf.editorPackage.AbstractEditor;

/**
 * Tab traversal that skips mask fields that cannot edit and ToolTipTextFields whose foreground is
 * not the editable color. In multiple edit mode it skips all buttons.
 */
public class FocusPolicy extends LayoutFocusTraversalPolicy {
	
	private static final long serialVersionUID = 1L;

	protected boolean isMEdit;
	
	public java.awt.Component getDefaultComponent(java.awt.Container aContainer) {
		return null;
	}
	
	public java.awt.Component getComponentAfter(java.awt.Container cont,
			java.awt.Component comp) {
		// If the open edit refuses to stop, focus stays on the current component.
		if (!AbstractEditor.stopEditingByTab()) {
			return comp;
		}
		java.awt.Component c = super.getComponentAfter(cont, comp);
		java.awt.Component first = c;
		boolean focusable = true;
		if (c instanceof IMaskField) {
			focusable = ((IMaskField) c).canEdit();
		} else if (c instanceof ToolTipTextField) {
			java.awt.Color col = ((ToolTipTextField) c).getForeground();
			focusable = col.equals(Global.editableColor);
		}
		while (!focusable || (isMEdit && (c instanceof AbstractButton))) {
			c = super.getComponentAfter(cont, c);
			// Stops after one full cycle, so with nothing focusable the first candidate is
			// returned instead of looping.
			if (c == first) {
				break;
			}
			focusable = true;
			if (c instanceof IMaskField) {
				focusable = ((IMaskField) c).canEdit();
			} else if (c instanceof ToolTipTextField) {
				java.awt.Color col = ((ToolTipTextField) c).getForeground();
				focusable = col.equals(Global.editableColor);
			}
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
		// Backward traversal tests mask fields and ToolTipTextFields by color, as forward
		// traversal does.
		boolean focusable = (c instanceof IMaskField) ? ((IMaskField) c)
				.canEdit() : !(c instanceof ToolTipTextField)
				|| ((ToolTipTextField) c).getForeground().equals(Global.editableColor);
		while (!focusable || (isMEdit && (c instanceof AbstractButton))) {
			c = super.getComponentBefore(cont, c);
			if (c == first) {
				break;
			}
			focusable = (c instanceof IMaskField) ? ((IMaskField) c).canEdit()
					: !(c instanceof ToolTipTextField)
					|| ((ToolTipTextField) c).getForeground().equals(Global.editableColor);
		}
		return c;
	} // getComponentBefore
	
	public void setMEdit(boolean mEdit) {
		isMEdit = mEdit;
	} // setMEdit
} // FocusPolicy
