package xcnf.columnPackage;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.swingPackage.XJLabel;

/**
 * MaskItem-Komponente LabelMaskItem. Sie enthält ein XJLabel,
 * das die Maskenbeschriftung der Spalte anzeigt.
 */
public class LabelMaskItem extends AMaskItem
{
    /**
     * Erzeugt ein LabelMaskItem für das übergebene Maskenfeld.
     */
    public LabelMaskItem(IMaskField maskField)
    {
        // The field is shared, not copied; this item only wraps it with a label.
        myField = maskField;
        myLab = new XJLabel(this);
        myLabel = myLab;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskItem#setParams(java.lang.String)
     */
    public void setParams(String params)
    {
    }

    /* (non-Javadoc)
     * @see xcnf.columnPackage.AMaskItem#setModel(xcnf.basicPackage.IDataModel, int)
     */
    public void setModel(IDataModel model, int columnIndex)
    {
        // The field's model must be set before its editor, because editor setup reads the model.
        myField.setModel(model, columnIndex);
        EditDesc ed = model.getEditDesc(columnIndex);
        // Select mode uses the column's select editor; otherwise the normal editor.
        if (mySelectMode)
            myField.setEditor(ed.getSelectEditor());
        else myField.setEditor(ed.getEditor());
        
        myLab.setText(ed.maskLabel);
        myLab.setToolTipText("");

    }

    /* (non-Javadoc)
     * @see xcnf.columnPackage.AMaskItem#setMode(boolean, boolean, java.lang.String)
     */
    public void setMode(boolean enabled, boolean negated, String modifier)
    {
    }

    /* (non-Javadoc)
     * @see xcnf.columnPackage.AMaskItem#reloadMode()
     */
    public void reloadMode()
    {
    }

    /* (non-Javadoc)
     * @see xcnf.columnPackage.AMaskItem#setFocus()
     */
    public void setFocus()
    {
        // An item without a field ignores focus requests.
        if(myField != null)
            myField.setFocus();
    }

    /* (non-Javadoc)
     * @see xcnf.columnPackage.AMaskItem#setReadOnly()
     */
    public void setReadOnly()
    {
    }

    protected XJLabel myLab;
}
