/*
 * Contract for label elements: text, a GridBagConstraints anchor, full or top-only insets, a
 * background color and a column span.
 */
package form;

import java.awt.Color;
import java.awt.Insets;

public interface IFormLabel extends IFormElement {

	public String getText();
	public void setText(String s);
	
	// Anchor aus java.awt.GridBagConstraints
	public void setAnchor(int anchor);
	
	public void setInsets(Insets insets);
	public void setTopInset(int inset);
	
	public void setBackground(Color color);
	
	public void setColumns(int columns);
	public int getColumns();

}
