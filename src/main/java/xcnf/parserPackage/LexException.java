package xcnf.parserPackage;

/**
 * Thrown by the scanners and parsers when the input does not fit the expected syntax, or when the
 * input cannot be read.
 */
public class LexException extends Exception {
	private static final long serialVersionUID = 1L;

	public LexException(String msg) {
		super(msg);
	}

	public LexException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
