/*
 * Keylist mask field variant that starts editing from focus or click like its parent. It adds
 * three differences: text-field clicks are reported to a KeyListEditor as not clicked, while arrow
 * clicks still report true. In select mode, gaining focus from any cause only switches the
 * column's mode on and never opens the editor. setEditor always makes the text field editable and
 * enabled.
 */
package xcnf.columnPackage;

import java.awt.Component;
import java.awt.event.FocusEvent;


import xcnf.basicPackage.IEditor;
import xcnf.cnfViewPackage.CnfDataTable;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.ComboEditor;

/**
 * Maskenfeld, in das man mit einem ComboBox-Editor editieren kann.
 */
public class KeylistDoubleField extends KeylistField
{
    private static final long serialVersionUID = 1L;

    public KeylistDoubleField()
    {
        // Both flags start false, so a mouse click in the text field reaches
        // KeyListEditor.setClicked as false. The arrow handler sets myClicked to true only for its
        // own call, then resets it from myMouseClicked.
        myMouseClicked = false;
        myClicked = false;
    }

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e)
    {
        // Unlike the parent, the cause filter is skipped in select mode, so a focus gain from any
        // cause may switch the mode. Outside select mode, only keyboard traversal or focus coming
        // from a CnfDataTable goes on.
        if(!mySelectMode && (Object )e instanceof FocusEvent)
        {
            FocusEvent evt = (FocusEvent) (Object) e;
            FocusEvent.Cause cause = evt.getCause();
            switch(cause)
            {
                case TRAVERSAL_FORWARD:
                case TRAVERSAL_BACKWARD:
                    break;
                default:
                    Component opposite = evt.getOppositeComponent();
                    if(opposite instanceof CnfDataTable)
                        break;
                    if(isEditing)
                        myTf.setBackground(myEditColor);
                    return;
            }
        }
        if(mySelectMode && ignore)
        {
            ignore = false;
            return;
        }
        if(myEditor == null)
            return;


        if(!isEditing)
            AbstractEditor.stopEditing();
        if(!myModel.isCellEditable(myRow , myColumn))
            return;

        if(mySelectMode)
        {
            setMode(true, getXNegated(), getXModifier());
            reloadMode();
        }

        myTf.setBackground(myEditColor);
        // In select mode, focus only enables the column's mode; the editor is not opened.
        if(!mySelectMode)
            edit();
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setEditor(xcnf.basicPackage.IEditor)
     */
    public void setEditor(IEditor editor)
    {
        myEditor = editor;
        // A ComboEditor gets the column's notNull flag from its EditDesc. Unlike the parent,
        // editOnClick is not consulted, and the text field is made editable and enabled in every
        // case.
        if(myEditor instanceof ComboEditor)
        {
            ((ComboEditor) myEditor).setNotNull(myModel.getEditDesc(myColumn).notNull);
        }
        myTf.setEditable(true);
        myTf.setEnabled(true);
        myAb.setEnabled(true);
    }
}
