/*
 * Extends IBasicView with a pane built from a params String and an index for a view panel. The
 * pane fills from an int array of rows with a flag, clears, and reports whether a row is empty. It
 * links to a command panel, a column model and a tab of an ITabbedPane, and it looks up detail
 * panels by name and fields by index. It also saves and restores a selection and reports booleans
 * for transfer, status enabling and showing a panel.
 */
package xcnf.basicPackage;

import java.awt.Container;

import javax.swing.JComponent;

public interface IMaskPane extends IBasicView {
    void parseParams(String params, IDataModel dataModel);

    void setViewPanel(IViewPanel viewPanel);

    void setColumnModel(IViewModel columnModel);

    void setCmdPanel(ACmdPanel cmdPanel);

    ACmdPanel getCmdPanel();

    void build(String params, int index, IViewPanel viewPanel) ;

    boolean isEmpty(int row);

    void fill(int[] rows, boolean flag);

    void clear();

    Container getParent();

    JComponent getMaskPane();

    void connect(ITabbedPane tabbedPane, int tabIndex);

    void start();

    boolean showPanel(IViewPanel viewPanel);

    IViewPanel getDetailPanel(String name);

    boolean containsColumn(AColumnDesc columnDesc);

    void saveSelection();

    void restoreSelection();

    boolean mustTransfer();

    boolean enableStatus(int status);

    void setFocusAt(int index);

    IMaskField getFieldAt(int index);

    void close();

    void openTab();
}
