/*
 * A white FormSeparator created with argument 4 and the given options.
 */
package form;

import java.awt.Color;

/**
 * Separator (Drucktrenner)
 */

public class PageSeparator extends FormSeparator {


	private static final long serialVersionUID = 1L;

	public PageSeparator(IFormOptions options) {
		super(options, 4, Color.white);
	}
}
