/*
 * Turns a date filter term into SQL. Input opening with a comparison sign goes to comparator and
 * then the inner parser. Input opening with an integer takes the same path unless the inner
 * parser's isWildcard look-ahead finds a wildcard. All other input goes through wildcardItem. For
 * wildcard terms, addConversion compares the to_char form of myAttribute using like.
 * parseSpecialChar and parseWildcardInt then shape the pattern, sharing the period and colon
 * counters that wildcardSequence resets.
 */
package xcnf.parserPackage;

/**
 * Gesamtlogik Wildcards für Datumswerte.
 * . kann max. 2mal, : max. zweimal vorkommen.
 */
public class DateTermParser extends NumberTermParser {
	protected boolean isDateOnly;
	protected int periodCount;
	protected int colonCount;
	/**
	 * @param dateOnly ==Keine Zeitbestandteile==
	 */
	public DateTermParser (boolean dateOnly) {
		super();
		isDateOnly  = dateOnly;
	}
	public void parse(Stream stream,StringBuilder buf) throws LexException
	{
		Symbol sym  = stream.getResetSym ();
		switch (sym.type) {
			case Symbol.INT_SYM : {
				// myInner must implement ISqlWildcardParser, otherwise this cast throws
				// ClassCastException.
				if  (((ISqlWildcardParser)myInner).isWildcard(stream,buf)) {
					wildcardItem (stream,buf);
				}
				else {
					comparator (stream,buf);
					myInner.parse(stream,buf); // Operand
				}
				break;
			}
			case Symbol.LESS_SYM :
			case Symbol.GREATER_SYM :
			case Symbol.EXCLAM_SYM :
			case Symbol.EQUAL_SYM : {
				comparator (stream,buf);
				myInner.parse(stream,buf); // Operand
				break;
			}
			default : {
				wildcardItem (stream,buf);
			}
		}
	}
	protected void addConversion (StringBuilder buf,int zero) {
		buf.append("to_char(").append(myAttribute).append(",'dd.mm.yyyy");
		if (isDateOnly==false)
		buf.append(" hh24:mi:ss");
		buf.append("') like ");
	}
	protected void endConversion (StringBuilder buf) {
		if (isDateOnly==false)
		buf.append('\'');
	}
	protected void checkWildcard (String wildcard, Stream stream, Symbol sym, StringBuilder buf) throws LexException {
		// Only a period in first position is rejected here; further periods are limited by the
		// count in parseSpecialChar.
		int pos = wildcard.indexOf('.');
		if (pos != -1 && pos == 0) // kein . vorn
		error (stream,sym);
	}
	protected void wildcardSequence(Stream stream,StringBuilder buf) throws LexException {
		// Both counters start at zero on each call, so the limit of two counts from this sequence
		// on.
		periodCount = 0;
		colonCount = 0;
		super.wildcardSequence(stream,buf);
	}
	protected void parseSpecialChar (Stream stream,Symbol sym,StringBuilder buf) throws LexException {
		switch (sym.type)
		{
			case Symbol.PERIOD_SYM :
			{
				buf.append(".");
				periodCount++;
				if (periodCount > 2) // max. 2 mal
				error (stream,sym);
				break;
			}
			case Symbol.COLON_SYM :
			{
				buf.append(":");
				colonCount++;
				if (colonCount > 2) // max. 2 mal
				error (stream,sym);
				break;
			}
			default :
			error (stream,sym);
		}
	}
	/**
	 * Zahlen ohne benachbarte Wildcards werden auf zwei Stellen gesetzt,
	 * nach dem zweiten Punkt als Jahr auf vier Stellen.
	 */
	protected void parseWildcardInt (Stream stream,Symbol sym,StringBuilder buf) {
		Symbol pred = (Symbol)sym.back();
		Symbol succ = (Symbol)sym.next ();
		// A number next to '_' or the wildcard symbol is written exactly as typed. Otherwise it is
		// padded to two digits, e.g. 7 becomes 07. After the second period it is treated as a
		// year, e.g. 3 becomes 2003 and 99 becomes 1999.
		boolean noWildcard = (pred.value.equals("_") == false && pred.type != wildCardSym)
		&& (succ.value.equals("_") == false && succ.type != wildCardSym);
		if (noWildcard==false) {
			buf.append(sym.value);
			return ;
		}
		boolean isDot = pred.type == Symbol.PERIOD_SYM || succ.type == Symbol.PERIOD_SYM; // .
		if (isDot==false) { // 1 Stelle auf 2 Stellen setzen
			int element = Integer.parseInt (sym.value);
			buf.append (DateParser.paddElement(element));
		}
		else { // 2 mal . noch keine Jahreszahl
			int element = Integer.parseInt (sym.value);
			if (periodCount <2) {
				buf.append (DateParser.paddElement(element));
			}
			else {
				int year = DateParser.adjustYear(element);
				buf.append (DateParser.paddYear(year));
			}
		}
	}
	
}
