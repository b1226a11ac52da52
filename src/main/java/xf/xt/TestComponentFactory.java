/*
 * Returns a toggle button, initially selected, labelled with the params string; the panel and mode
 * are not read.
 */
package xf.xt;

import java.awt.Component;

import javax.swing.JToggleButton;

import xcnf.basicPackage.IViewPanel;

public class TestComponentFactory implements ICustomComponentFactory
{
	public Component createComponent(IViewPanel p, String params, int mode)
	{
		String text = params;
		JToggleButton b = new JToggleButton(text, true);
		
		return (b);
	}
}
