/*
 * Edit area that starts editing as soon as it gains focus, and records the caret position at the
 * moment focus is lost for later reading through getCaretPos.
 */
package xcnf.columnPackage;

import java.awt.event.FocusEvent;

import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.MViewEditor;

public class SelEditArea extends EditArea {
    private static final long serialVersionUID = 1L;

    public SelEditArea(int lines, boolean wrap, boolean clickMode) {
        super(lines, wrap, clickMode);
    }
    
    public SelEditArea(int lines, boolean wrap) {
        super(lines, wrap);
    }

    public void focusGained(FocusEvent e) {
        setBackground(myEditColor);
        repaint();
        if (isEditing) return; // should not happen
        // Editing starts only after any other active edit has stopped successfully. It also needs
        // an editor and a cell (row and column not -1) to be bound, and the editor must not be an
        // MViewEditor.
        if (!AbstractEditor.stopEditing()) return;
        
        if (myEditor == null || myRow == -1 || myColumn == -1
         || myEditor instanceof MViewEditor)
            ;
        else {
            isEditing = true;
            doEdit();
        }
    }

    public void focusLost(FocusEvent e) {
        myCaretP = getCaretPosition();  // must be set early
        super.focusLost(e);
    }
    
    public int getCaretPos() {
        return myCaretP;
    }
    
    private int myCaretP;
}
