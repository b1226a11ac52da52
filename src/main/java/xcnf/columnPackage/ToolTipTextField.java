/*
 * Text field that takes its tooltip text from a KeylistField and keeps its background colour
 * across enable changes.
 */
package xcnf.columnPackage;

import java.awt.Color;
import java.awt.event.MouseEvent;

import xcnf.swingPackage.XJTextField;

public class ToolTipTextField extends XJTextField {
	private static final long serialVersionUID = 1L;

	public ToolTipTextField(KeylistField f) {
		myF = f;
        // A non-null tooltip registers the field with the Swing tooltip manager, so
        // getToolTipText(MouseEvent) is consulted.
        setToolTipText("");
    }
    
    public String getToolTipText(MouseEvent evt) {
        return myF.getToolTipText(evt);
    }
    
    // to ensure tooltip is displayed
    public void setEnabled(boolean enabled) {
        Color c = getBackground();
        super.setEnabled(enabled);
        setBackground(c);
    }
    
    protected KeylistField myF;
}
