package form;

/**
 * Notiz in einem Formular
 */

public class NoteItemParams extends FormNote {

	private static final long serialVersionUID = 1L;

	/**
	*	Konstruktor
	* 	@param headline Headline
	*/
	public NoteItemParams(String headline) {
		super(headline);
	}
	/**
	 * Also passes a column count to FormNote.
	 */
	public NoteItemParams(String headline, int columns) {
		super(headline, columns);
	}
}
