/*
 * Declares a panel that holds state in an ISelectModel and accepts property change listeners,
 * either for all properties or for one property name. It takes a context by long id and connection
 * with a reload flag, and it loads, saves, restores, reloads and updates its values. It carries a
 * modified flag plus size, layout and editability settings. Panels can be nested through setParent
 * and asked, via isInHierarchie, whether a view name is in their hierarchy.
 */
package xcnf.basicPackage;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import xcnf.xselectPackage.ISelectPane;

public interface ISelectDialogPanel {
    void addPropertyChangeListener(PropertyChangeListener listener);

    void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);

    void setButtonPanel(JPanel buttonPanel);

    boolean setContext(long contextId, boolean reload, ConnDesc connDesc);

    boolean load();

    void save();

    void restore();

    void saveLastValues();

    void select();

    void setModified(boolean modified);

    boolean isModified();

    void reload();

    void update();

    boolean isOn();

    void setParent(ISelectDialogPanel parent);

    ISelectModel getSelectModel();

    void setAllTabEnabled(boolean enabled);

    IViewModel getVdm();

    void setEditable(boolean editable);

    boolean isInHierarchie(String viewName);

    ISelectPane makeLinkSelectPane(LinkDesc linkDesc);

    IViewPanel getViewPanel();

    boolean hasLayout();

    void setHasLayout(boolean hasLayout);

    Dimension getSize();

    void setPreferredSize(Dimension size);

    boolean getCaseDiff();

    /**
     * String constant usable as the propertyName argument of the named listener methods above.
     */
    String MODIFIED_PROPERTY = "modified";
}
