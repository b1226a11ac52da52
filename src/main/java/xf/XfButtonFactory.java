/*
 * Contract for creating a JButton for a view panel from an action string.
 */
package xf;

import javax.swing.JButton;

import xcnf.basicPackage.IViewPanel;

public interface XfButtonFactory {
    public JButton createButton(IViewPanel panel, String actionString);
}
