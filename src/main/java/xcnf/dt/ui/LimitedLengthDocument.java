package xcnf.dt.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text document that holds at most maxLength characters; an insert is cut to what still fits.
 */
public class LimitedLengthDocument extends PlainDocument
{
	private static final long serialVersionUID = 1L;

	private final int maxLength;

	public LimitedLengthDocument(int maxLength)
	{
		this.maxLength = maxLength;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null)
			return;
		int room = maxLength - getLength();
		if (room <= 0)
			return;
		super.insertString(offs, str.length() > room ? str.substring(0, room) : str, a);
	}
}
