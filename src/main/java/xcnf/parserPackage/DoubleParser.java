/*
 * Parses a numeric operand into SQL text, accepting ',' or '.' as the decimal separator and always
 * writing '.', so 3,5 becomes 3.5. isWildcard looks ahead over an optional hyphen, the integer
 * part, the separator and the fraction for '_' or the wildcard symbol. It resets the stream to its
 * starting symbol on every return path, so parse afterwards sees the same symbols.
 */
package xcnf.parserPackage;

import xcnf.basicPackage.Global;

/**
 * Beinhaltet Behandlung : , und . als Dezimalpunkt, auch Dezimalteile<br>
 * Der Dezimaltrenner wird als . ausgegeben.
 */
public class DoubleParser extends SqlTermParser implements ISqlWildcardParser
{	
	public void parse(Stream stream,StringBuilder buf) throws LexException {
		Symbol sym = stream.getSym ();
		switch (sym.type) {
			case Symbol.INT_SYM :
			{
				buf.append(sym.value);
				sym = stream.getSym ();
				if (sym.type == Symbol.COMMA_SYM || sym.type == Symbol.PERIOD_SYM)
				{
					pFraction(stream,buf);
				}
				else {
					// With no separator after the integer, that symbol is pushed back and left for
					// the caller.
					stream.pushbSym();
				}
				break ;
			}
			case Symbol.COMMA_SYM :
			case Symbol.PERIOD_SYM :
			{
				// A leading separator is accepted only when buf already ends with '_' or the
				// wildcard character; with an empty buf, charAt(-1) throws.
				char c = buf.charAt(buf.length()-1);
				if (c == '_' || c == Global.wildCardChar) {
					pFraction(stream,buf);
				}
				else {
					error (stream,stream.getSym());
				}
				break ;
			}
			default : {
				error(stream,sym);
			}
		}
	}
	public void pFraction(Stream stream,StringBuilder buf) throws LexException {
		buf.append(".");
		Symbol sym = stream.getSym ();
		if (sym.type == Symbol.INT_SYM)
		buf.append(sym.value);
		else {
			if (sym.value.charAt(0) == Global.wildCardChar ||
			sym.value.charAt(0) == '_')
			{
				// A wildcard fraction is pushed back unconsumed, so only '.' is written here.
				stream.pushbSym();
			}
			else {
				error (stream,sym);
			}
		}
	}
	/**
	 * Prüft, ob die Zahl Wildcards enthält.
	 */
	public boolean isWildcard(Stream stream,StringBuilder buf)
	throws LexException {
		Symbol resetSym = stream.getResetSym();
		Symbol sym = stream.getSym();
		if (sym.type == Symbol.HYPHEN_SYM)
		sym = stream.getSym();
		// Test Ganzzahlteil
		if (sym.value.startsWith("_") ||
		sym.type == wildCardSym) // Wildcard
		{
			stream.reset(resetSym) ;
			return true;
		}
		else if (sym.type != Symbol.INT_SYM)
		{
			stream.reset(resetSym) ;
			return false;
		}
			sym = stream.getSym();
			if (sym.type == Symbol.COMMA_SYM || sym.type == Symbol.PERIOD_SYM)
			sym = stream.getSym();
			// Test Nachkommateil
			if (sym.value.startsWith("_") ||
			sym.type == wildCardSym) // Wildcard
			{
				stream.reset(resetSym) ;
				return true;
			}
			else if (sym.type != Symbol.INT_SYM)
			{
				stream.reset(resetSym) ;
				return false;
			}
			else {
				sym = stream.getSym();
				stream.reset(resetSym) ;
				if (sym.value.startsWith("_") ||
				sym.type == wildCardSym) // Wildcard
				return true;
				else
				return false;
			}
	}
}
