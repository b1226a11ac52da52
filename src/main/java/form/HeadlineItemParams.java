/*
 * A FormHeadline subclass whose constructors pass on the headline text and an optional column
 * count.
 */
package form;

public class HeadlineItemParams extends FormHeadline {
	
	private static final long serialVersionUID = 1L;
	
	public HeadlineItemParams(String headline) {
		
		super(headline);
		
	}

	public HeadlineItemParams(String headline, int columns) {
		
		super(headline, columns);
		
	}

}
