/*
 * PDF spacing values: four float field margins, inner insets and an integer top offset for labels.
 */
package form;

import java.awt.Insets;

public interface IPdfFormParams {
	
	public float getFieldTop();
	public float getFieldLeft();
	public float getFieldBottom();
	public float getFieldRight();
	
	public Insets getInnerInsets();

	public int getLabelTop();

}
