/*
 * Declares a Swing table cell editor, since it extends TableCellEditor, with extra hooks for a
 * view model, a click count, edit-on-click and multiple-edit switches, and string parameters whose
 * parsing and init may throw. The two getMaskCellEditorComponent variants differ only in whether a
 * parent Component is passed.
 */
package xcnf.basicPackage;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

public interface IEditor extends TableCellEditor {
    void setViewModel(IViewModel viewModel);

    void setClickCount(int clickCount);

    int getClickCount();

    boolean editOnClick(boolean onClick);

    Component getMaskCellEditorComponent(Component parent, IDataModel dataModel, Object value, boolean isSelected, int row, int column);

    Component getMaskCellEditorComponent(IDataModel dataModel, Object value, boolean isSelected, int row, int column);

    void setEditing(boolean editing);

    void setMultipleEdit(boolean multipleEdit);

    void parseParams(String params) throws Exception;

    void init() throws Exception;

    void refresh();

    boolean skipNotification();

    /**
     * Three int constants, 0 to 2, declared next to getStatus, which also returns an int.
     */
    int CLOSED = 0;
    int FOCUSED = 1;
    int OPEN = 2;

    void setSelectMode();

    int getStatus();
}
