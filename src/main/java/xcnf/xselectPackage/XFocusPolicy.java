/*
 * Focus traversal for the Swing layout that skips buttons when moving with Tab. The static flag
 * select, shared by all instances, turns traversal off by returning null. When
 * AbstractEditor.stopEditingByTab() is false, focus stays on the current component.
 */
package xcnf.xselectPackage;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.LayoutFocusTraversalPolicy;

import xcnf.editorPackage.AbstractEditor;

public class XFocusPolicy
	extends LayoutFocusTraversalPolicy
{

	private static final long serialVersionUID = 1L;

	public Component getDefaultComponent( Container aContainer ) {
		// Offers no default component to receive focus.
		return null;
	}
    public Component getComponentAfter( Container cont, Component comp ) {
    	if ( select )
    		return null;
        if ( ! AbstractEditor.stopEditingByTab() )
            return comp;
        // skip buttons, stopping once the search wraps around
        Component c = super.getComponentAfter(cont, comp);
        Component first = c;
        // If every candidate is a button, the loop stops back at the first one and returns it. A
        // null from the superclass is returned as is.
        while ( c instanceof AbstractButton ) {
            c = super.getComponentAfter(cont, c);
            if ( c == first )
                break;
        }
        return c;
    }
    public Component getComponentBefore( Container cont, Component comp ) {
    	if ( select )
    		return null;
        if ( ! AbstractEditor.stopEditingByTab() )
            return comp;
        Component c = super.getComponentBefore(cont, comp);
        Component first = c;
        while ( c instanceof AbstractButton ) {
            c = super.getComponentBefore(cont, c);
            if ( c == first )
                break;
        }
        return c;
    }
    public static boolean select = false;
}
