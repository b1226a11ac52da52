/*
 * Builds a button labelled Custom whose action reports the given params when clicked.
 */
package xf.xt;

import java.awt.Component;

import javax.swing.JButton;

import xcnf.basicPackage.IViewPanel;
import xcnf.swingPackage.XJButton;

public class DefaultComponentFactory implements ICustomComponentFactory {

    @Override
    public Component createComponent(IViewPanel p, String params, int mode) {
        JButton b = new XJButton(true);
        AbstractButtonAction a = new DefaultButtonAction();
        a.init(p, p.getViewModel(), b, "Custom", null, mode);
        a.parseParams(params);
        // Set after init so the button takes its text from the action's name.
        b.setAction(a);
        return b;
    }
}
