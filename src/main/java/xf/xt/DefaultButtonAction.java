/*
 * Button action that, when pressed, shows an information dialog naming the button's current text
 * and any parameter string it was given.
 */
package xf.xt;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

public class DefaultButtonAction extends AbstractButtonAction {

    private static final long serialVersionUID = 1L;

    protected String myParams;
    protected JButton myButton;

    /**
     * Sets the action's name and small icon only when they are given, before the base init; the
     * button is kept so actionPerformed can read its text.
     */
    @Override
    public void init(IViewPanel viewPanel, IViewModel viewModel, JButton button, String text,
            Icon icon, int tableMode) {
        if (text != null)
            putValue(Action.NAME, text);
        if (icon != null)
            putValue(Action.SMALL_ICON, icon);
        super.init(viewPanel, viewModel, button, text, icon, tableMode);
        myButton = button;
    }

    @Override
    public void parseParams(String params) {
        myParams = params;
    }

    @Override
    public String getParams() {
        return (myParams != null) ? myParams : "";
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        String msg = "Button \"" + myButton.getText() + "\" pressed";
        if (myParams != null)
            msg += " with params: \"" + myParams + "\"";
        // Without a view panel the dialog gets a null parent, which Swing places over a default
        // frame.
        Component comp = (myViewPanel != null) ? myViewPanel.getComp() : null;
        JOptionPane.showMessageDialog(comp, msg, "Test", JOptionPane.INFORMATION_MESSAGE);
    }
}
