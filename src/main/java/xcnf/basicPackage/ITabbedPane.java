/*
 * Declares a wrapper around a JTabbedPane that enables tabs by index and focuses or returns a mask
 * field by tab and field index. It also reports whether anything is modified, requests focus and
 * can be closed.
 */
package xcnf.basicPackage;

import javax.swing.JTabbedPane;

public interface ITabbedPane {
    void setEnabledAt(int index, boolean enabled);

    void setFocusAt(int tabIndex, int fieldIndex);

    IMaskField getFieldAt(int tabIndex, int fieldIndex);

    boolean isAnyModified();

    JTabbedPane getTabbedPane();

    void requestFocus();

    void close();
}
