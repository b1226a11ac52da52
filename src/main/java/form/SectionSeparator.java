package form;

import java.awt.Color;

/**
 * Control to add a section separator to the form
 */
public class SectionSeparator extends FormSeparator {
	
	/**
	 * Constructor
	 * @param options  Format options of the separator
	 */
	public SectionSeparator(IFormOptions options) {
		// Every section separator uses the fixed arguments 4 and white.
		super(options, 4, Color.white);
	}
	
	private static final long serialVersionUID = 1L;
}
