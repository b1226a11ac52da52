/*
 * Declares a labelled item that pairs a label component with a field component for one data model
 * column, configured from a params String. It loads a row's value, clears either the value or the
 * whole item, and exposes its IMaskField. It reads and writes criteria through an
 * ICriteriaSaveModel, saving under a long id. setMode and reloadMode handle the enabled, negated
 * and modifier state.
 */
package xcnf.basicPackage;

import java.awt.Color;

import javax.swing.JComponent;

public interface IMaskItem {
    void setParams(String params);

    void setModel(IDataModel dataModel, int column);

    void setSelectDialogPanel(ISelectDialogPanel selectDialogPanel);

    void setColor(Color color);

    void setEditColor(Color color);

    JComponent getLabel();

    JComponent getField();

    int getLines();

    void loadValue(int row);

    boolean isEmpty(int row);

    void clearValue();

    void clearItem();

    int getColumn();

    IDataModel getDataModel();

    void loadCriteria(ICriteriaSaveModel criteriaModel);

    void saveCriteria(ICriteriaSaveModel criteriaModel, long id);

    void setMode(boolean enabled, boolean negated, String modifier);

    void reloadMode();

    void setSelectMode(boolean selectMode);

    void setFocus();

    void setReadOnly();

    IMaskField getMaskField();
}
