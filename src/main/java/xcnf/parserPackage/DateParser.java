package xcnf.parserPackage;

/**
 * Setzt Datumsangaben (dd.mm.yyyy [hh24:mi:ss]) in to_date(...) um.
 * Relative Angaben wie +3d werden mit sysdate berechnet:
 * y, q, m, w, d, h ohne Abschneiden, Y, Q, M, W, D, H mit trunc.
 */
public class DateParser extends SqlTermParser implements ISqlWildcardParser {
	boolean isDateOnly;
	/**
	 * @param dateOnly ==Kein Zeitbestandteil==
	 */
	public DateParser(boolean dateOnly) {
		isDateOnly  = dateOnly;
	}
	/**
	 * Wertet absolute Datumsangaben und relative Angaben wie "+10d" aus.
	 */
	public void parse(Stream stream,StringBuilder buf) throws LexException {
		Symbol sym = stream.getResetSym();
		// Any other start symbol means an absolute date. In date-only mode "1.2.99" gives
		// to_date('01.02.1999','dd.mm.yyyy').
		if (sym.type != Symbol.HYPHEN_SYM && sym.type != Symbol.PLUS_SYM) {
			buf.append("to_date('");
			calendar(stream,buf);
			if (isDateOnly==true)
			buf.append ("','dd.mm.yyyy')");
			else {
				pTime(stream,buf);
				buf.append ("','dd.mm.yyyy hh24:mi:ss')");
			}
		}
		else {
			// Test sysdate
			String plusOrMinus = sym.value ;
			stream.getSym () ;
			sym = stream.getSym();
			if (sym.type != Symbol.INT_SYM)
			error (stream,sym);
			// Sign and count are copied verbatim, so "-2q" gives add_months(sysdate,-3*2).
			String units = sym.value ;
			sym = stream.getSym();
			// A symbol is rejected only when it is both not NAME_SYM and longer than one character.
			// The unit is always its first character.
			if (sym.type != Symbol.NAME_SYM && sym.value.length()>1)
			error (stream,sym);
			// Lower-case units shift sysdate as is, and upper-case ones truncate. For example
			// "+1W" gives trunc(sysdate+7*1,'D').
			switch (sym.value.charAt(0))
			{
				case 'd' : {
					buf.append("(sysdate").append(plusOrMinus).append(units).append(')');
					break;
				}
				case 'm' : {
					buf.append("add_months(sysdate,").append(plusOrMinus).append(units).append(')');
					break;
				}
				case 'q' : {
					buf.append("add_months(sysdate,").append(plusOrMinus).append("3*").append(units).append(')');
					break;
				}
				case 'w' : {
					buf.append("(sysdate").append(plusOrMinus).append("7*").append(units).append(')');
					break;
				}
				case 'h' : {
					// Hours are day fractions: "+5h" gives (sysdate+(1/24)*5).
					buf.append("(sysdate").append(plusOrMinus).append("(1/24)*").append(units).append(')');
					break;
				}
				case 'y' : {
					buf.append("add_months(sysdate,").append(plusOrMinus).append("12*").append(units).append(')');
					break;
				}
				case 'Y' : {
					buf.append("trunc(add_months(sysdate,").append(plusOrMinus).append("12*").append(units).append("),'YYYY')");
					break;
				}
				case 'Q' : {
					buf.append("trunc(add_months(sysdate,").append(plusOrMinus).append("3*").append(units).append("),'Q')");
					break;
				}
				case 'W' : {
					buf.append("trunc(sysdate").append(plusOrMinus).append("7*").append(units).append(",'D')");
					break;
				}
				case 'M' : {
					buf.append("trunc(add_months(sysdate,").append(plusOrMinus).append(units).append("),'MM')");
					break;
				}
				case 'H' : {
					buf.append("trunc(sysdate").append(plusOrMinus)
					.append("(1/24)*").append(units).append(",'HH')");
					break;
				}
				case 'D' : {
					buf.append("trunc(sysdate").append(plusOrMinus).append(units).append(')');
					break;
				}
				default : {
					error (stream,sym);
				}
			}
		}
	}
	/**
	 * Testschnittstelle, wobei idR Fehler direkt geworfen werden.
	 */
	public void parseCheck (Stream stream)	throws LexException {
		Symbol sym = stream.getResetSym();
		// Only input starting with a HYPHEN_SYM is checked. Anything else returns without
		// error.
		if (sym.type == Symbol.HYPHEN_SYM) {
			// Test sysdate
			stream.getSym () ;
			sym = stream.getSym();
			if (sym.type != Symbol.INT_SYM)
			error (stream,sym);
			sym = stream.getSym();
			if (sym.type != Symbol.NAME_SYM && sym.value.length()>1)
			error (stream,sym);
			switch (sym.value.charAt(0))
			{
				case 'd' :
				case 'h' :
				case 'm' :
				case 'q' :
				case 'w' :
				case 'y' :
				case 'Y' :
				case 'Q' :
				case 'W' :
				case 'M' :
				case 'H' :
				case 'D' :{
					break ;
				}
				default : {
					error(stream,sym);
				}
			}
			// An EOF_SYM is required after the unit here.
			sym = stream.getSym();
			if (sym.type != Symbol.EOF_SYM)
			error (stream,sym);
		}
	}
	/**
	 * Parst dd.mm.yyyy, ein- und zweistellige Jahre werden ergänzt.
	 */
	protected StringBuilder calendar(Stream stream,StringBuilder buf)
	throws LexException
	{
		Symbol sym = stream.getSym ();
		//DD
		if (sym.type != Symbol.INT_SYM)
			error (stream,sym);
			// A single digit gets a leading zero: "5" becomes "05", while "05" stays.
			if (Integer.parseInt(sym.value)<10 && sym.value.charAt(0) != '0')
				buf.append("0");
			buf.append(sym.value);
		sym = stream.getSym() ;
		if (sym.type != Symbol.PERIOD_SYM)
			error (stream,sym);
		buf.append(sym.value);
		//MM
		sym = stream.getSym () ;
		if (sym.type != Symbol.INT_SYM)
			error (stream,sym);
			if (Integer.parseInt(sym.value)<10 && sym.value.charAt(0) != '0')
				buf.append("0");
			buf.append(sym.value);
			sym = stream.getSym();
			if (sym.type != Symbol.PERIOD_SYM)
				error (stream,sym);
				buf.append(sym.value);
			//YYYY
			sym = stream.getSym () ;
			if (sym.type != Symbol.INT_SYM)
				error (stream,sym);
				int year=0;
				// An unparsable year stays 0 and becomes 2000.
				try { year = Integer.parseInt(sym.value); } catch (Exception exc) {}
				year = adjustYear(year);
				buf.append(paddYear(year));
			return buf;
	}
	/**
	 * @param year zweistelliges Jahr
	 */
	public static int adjustYear (int year) {
		// Two-digit years pivot at 45: 44 becomes 2044 and 45 becomes 1945. Values of 100 and
		// above are unchanged.
		if (year < 45) {
			year += 2000;
		}
		if (year < 100 && year >= 45) {
			year += 1900;
		}
		return year ;
	}
	public static String paddYear (int year) {
		// Only three-digit years are padded: 999 gives "0999".
		return ((year>=100 && year < 1000) ? "0" : "")+year;
	}
	public static String paddElement (int element) {
		// 7 gives "07".
		return (element < 10 ? "0" : "")+element;
	}
	/**
	 * Time Parser
	 */
	protected void pTime (Stream stream,StringBuilder buf) throws LexException {
		Symbol sym = stream.getSym ();
		// A missing part is filled with zeros and the unexpected symbol pushed back, so "14"
		// becomes "14:00:00".
		if (sym.type != Symbol.INT_SYM)
		{
			stream.pushbSym();
			buf.append(" 00:00:00"); // default
			return;
		}
		buf.append(" ").append(sym.value);
		sym = stream.getSym () ;
		if (sym.type != Symbol.COLON_SYM)
		{
			stream.pushbSym();
			buf.append(":00:00"); // default
			return;
		}
		buf.append(":");
		//MM
		sym = stream.getSym () ;
		if (sym.type != Symbol.INT_SYM)
		error (stream,sym);
		buf.append(sym.value);
		sym = stream.getSym () ;
		if (sym.type != Symbol.COLON_SYM)
		{
			stream.pushbSym();
			buf.append(":00"); // default
			return;
		}
		buf.append(":");
		//SS
		sym = stream.getSym () ;
		if (sym.type != Symbol.INT_SYM)
		error (stream,sym);
		buf.append(sym.value);
	}
	/**
	 * Prüft, ob das Datum (DD.MM.YYYY) Wildcards enthält.
	 */
	public boolean isWildcard(Stream stream,StringBuilder buf)
	throws LexException {
		// Day, month, year and the symbol after them are examined. One leading HYPHEN_SYM and
		// COMMA_SYM or PERIOD_SYM separators are skipped. The stream is always reset, so nothing is
		// consumed.
		Symbol resetSym = stream.getResetSym();
		Symbol sym = stream.getSym();
		if (sym.type == Symbol.HYPHEN_SYM)
		sym = stream.getSym();
		// Test 1. DD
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
		// Trennzeichen überspringen
		sym = stream.getSym();
		if (sym.type == Symbol.COMMA_SYM || sym.type == Symbol.PERIOD_SYM)
		sym = stream.getSym();
		// Test 2. MM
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
		// Test 3. YYYY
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
		stream.reset(resetSym) ;
		if (sym.value.startsWith("_") ||
		sym.type == wildCardSym) // Wildcard
		return true;
		else
		return false;
	}
}
