/*
 * Declares one field bound to a data model column that exposes its Swing component, loads a row's
 * value or clears it, and reports emptiness per row. It carries a state of value, enabled flag,
 * negated flag and modifier string. setMode sets the last three together, and the getX accessors
 * read all four back. It can also hold an editor, a select dialog panel, a button and mouse
 * listeners, and it reports whether it can edit or is editing.
 */
package xcnf.basicPackage;

import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

public interface IMaskField {
    void setModel(IDataModel dataModel, int column);

    void setSelectDialogPanel(ISelectDialogPanel selectDialogPanel);

    void setSelectMode(boolean selectMode);

    void setColor(Color color);

    void setEditColor(Color color);

    JComponent getComp();

    int getLines();

    void loadValue(int row);

    boolean isEmpty(int row);

    void clearValue();

    void addMListener(MouseListener listener);

    void setEditor(IEditor editor);

    int getColumn();

    int getRow();

    IDataModel getDataModel();

    ISelector getSelector();

    void setButton(AbstractButton button);

    Object getXValue();

    void setXValue(Object value);

    boolean getXEnabled();

    boolean getXNegated();

    String getXModifier();

    void setMode(boolean enabled, boolean negated, String modifier);

    void setMultipleEdit(boolean multipleEdit);

    String[] getModifiers();

    void setModifier(String modifier);

    void setFocus();

    boolean canEdit();

    boolean isEditing();

    /**
     * Four int constants, 0 to 3, whose names follow getXValue, getXEnabled, getXNegated and
     * getXModifier in that order.
     */
    int VALUE = 0;
    int ENABLED = 1;
    int NEGATED = 2;
    int MODIFIER = 3;
}
