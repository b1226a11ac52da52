/*
 * Builds a component for a view panel from a text and a row number.
 */
package xf.xt;

import java.awt.Component;

import xcnf.basicPackage.IViewPanel;

public interface ICustomComponentFactory {
	public Component createComponent(IViewPanel panel, String text, int row);

}
