/*
 * Text field built on FWTextField whose document is a LimitedLengthDocument sized by maxChar; the
 * one-argument constructor also uses maxChar as the column count.
 */
package xcnf.dt.ui;

public class TextInputField extends FWTextField {
    private static final long serialVersionUID = 1L;

	private int stringMaxLen = 0;

    public TextInputField(final int maxChar) {
        this(maxChar, maxChar);
    }

    public TextInputField(final int maxChar, final int columns) {
        super(columns);
        stringMaxLen = maxChar;
        setDocument(new LimitedLengthDocument(maxChar));
    }
    
    public String getValue() {
        return getText();
    }

    /**
     * Null becomes empty text, and with maxChar 5, "abcdefg" is stored as "abcde".
     */
    public void setValue(final String value) {
        if (value == null)
            setText("");
        else
            setText((value.length() <= stringMaxLen ? value : value.substring(0, stringMaxLen)));
    }

}
