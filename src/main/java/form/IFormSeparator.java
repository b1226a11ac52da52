/*
 * Element contract for a separator defined by a height in points and a color.
 */
package form;

import java.awt.Color;

public interface IFormSeparator extends IFormElement {
	
	public int getPoints();
	public void setPoints(int points);

	public Color getColor();
	public void setColor(Color color);

}
