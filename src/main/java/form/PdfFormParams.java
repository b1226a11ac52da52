/*
 * Fixed IPdfFormParams defaults: field offsets of 3 top, 4 left, 5 bottom and 2 right, inner
 * insets (0,6,0,2), and a label top of 3. Subclasses can change them through the protected fields.
 */
package form;

import java.awt.Insets;

/**
 * Standardparameter fuer PDF-Formularfelder.
 */

public class PdfFormParams implements IPdfFormParams {

	@Override
	public float getFieldTop() {
		return fieldTop;
	}
	@Override
	public float getFieldLeft() {
		return fieldLeft;
	}
	@Override
	public float getFieldBottom() {
		return fieldBottom;
	}
	@Override
	public float getFieldRight() {
		return fieldRight;
	}
	@Override
	public Insets getInnerInsets() {
		// Returns the instance's own Insets object, so a caller that changes it changes this
		// object's value.
		return insets;
	}
	@Override
	public int getLabelTop() {
		return labelTop;
	}

	protected float fieldTop    = 3;
	protected float fieldLeft   = 4;
	protected float fieldBottom = 5;
	protected float fieldRight  = 2;
	
	protected Insets insets = new Insets(0,6,0,2);
	protected int    labelTop   = 3;
	
}
