package xcnf.parserPackage;

/**
 * @see DoubleParser
 */
public class DoubleTermParser extends NumberTermParser {
	/**
	 * . nur einmal und nicht vorn
	 */
	protected void checkWildcard (String wildcard, Stream stream, Symbol sym, StringBuilder buf) throws LexException {
		int pos = wildcard.indexOf('.');
		// ".5" and "1.2.3" are rejected.
		if (pos != -1) { // Dezimalpunkt vorhanden
			if (pos == 0) // kein . vorn
			error (stream,sym);
			int lastPos = wildcard.lastIndexOf('.');
			if (pos != lastPos) // kein zweiter
			error (stream,sym);
		}
	}
	/**
	 * Nur , ist als Sonderzeichen erlaubt.
	 */
	protected void parseSpecialChar (Stream stream,Symbol sym,StringBuilder buf) throws LexException {
		// Only a COMMA_SYM passes, and it is written as a comma.
		if (sym.type == Symbol.COMMA_SYM)
		buf.append(",");
		else
		error (stream,sym);
	}
}
