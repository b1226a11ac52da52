/*
 * Declares a field for one column of a mask pane, wired to a JTable through setJTable, which may
 * throw. It loads a row's value, clears or stores it, stops editing, forwards panel action events,
 * checks not-null settings, and prints one row of a view model into a FopDocument.
 */
package xcnf.basicPackage;

import fop.FopDocument;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

public interface IPaneField {
    void setJTable(JTable table) throws Exception;

    void setCaching(boolean caching);

    int getRows();

    JLabel getLabel();

    JComponent getComponent();

    void loadValue(int row);

    void clearValue();

    void stopEditing();

    void storeValue();

    void setPane(IMaskPane pane, int column);

    void doPanelActionEvent(ActionEvent event);

    void checkSetNotNull();

    int getColumnIndex();

    int getCurrentRowIndex();

    void print(FopDocument document, IViewModel model, int row) throws Exception;
}
