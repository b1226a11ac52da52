/*
 * Turns a numeric term into an SQL condition on myAttribute: either a comparison such as attr<=12,
 * built by comparator() and the inner parser, or a pattern test num_to_char(attr, n) like '...',
 * built by wildcardItem(). parse() picks the form from the first symbol and, for a leading integer
 * or hyphen, from the inner parser's isWildcard(). checkWildcard(), parseSpecialChar() and
 * parseWildcardInt() are hooks that let subclasses change which patterns are accepted. The symbol
 * that ends a form is pushed back onto the stream for the caller.
 */
package xcnf.parserPackage;

import xcnf.basicPackage.Global;

public class NumberTermParser extends SqlTermParser
{
	public void parse(Stream stream, StringBuilder buf)
		throws LexException
	{
		// Only this symbol's type is used, to pick the form: a comparison after an integer that is
		// no wildcard or after an operator, otherwise a pattern.
		Symbol sym = stream.getResetSym();
		switch(sym.type)
		{
			case Symbol.INT_SYM:
			case Symbol.HYPHEN_SYM:
				// For INT_SYM and HYPHEN_SYM myInner must implement ISqlWildcardParser, or this
				// cast throws ClassCastException.
				if(((ISqlWildcardParser)myInner).isWildcard(stream, buf))
					wildcardItem(stream, buf);
				else
				{
					comparator(stream, buf);
					number(stream, buf);
				}
				break;
			case Symbol.LESS_SYM:
			case Symbol.GREATER_SYM:
			case Symbol.EQUAL_SYM:
			case Symbol.EXCLAM_SYM:
				comparator(stream, buf);
				number(stream, buf);
				break;
			// Any other first symbol, such as a name starting with _ or a wildcard character, is
			// read as a pattern.
			default:
				wildcardItem(stream, buf);
				break;
		}
	}

	/**
	 * The numeric operand is parsed by the inner parser, which appends its text after the
	 * operator.
	 */
	protected void number(Stream stream, StringBuilder buf)
		throws LexException
	{
		myInner.parse(stream, buf);
	}

	/**
	 * Writes the attribute and an SQL operator, e.g. LESS_SYM then EQUAL_SYM gives attr<=. With no
	 * operator symbol it writes = and pushes the symbol back for number().
	 */
	protected void comparator(Stream stream, StringBuilder buf)
		throws LexException
	{
		buf.append(myAttribute);
		Symbol sym = stream.getSym();
		switch(sym.type)
		{
			case Symbol.LESS_SYM:
				buf.append("<");
				sym = stream.getSym();
				if(sym.type == Symbol.EQUAL_SYM)
					buf.append("=");
				else
					stream.pushbSym();
				break;
			case Symbol.GREATER_SYM:
				// Unlike < this writes a space before >, giving e.g. attr >= rather than attr>=.
				buf.append(" >");
				sym = stream.getSym();
				if(sym.type == Symbol.EQUAL_SYM)
					buf.append("=");
				else
					stream.pushbSym();
				break;
			case Symbol.EQUAL_SYM:
					buf.append("=");
					break;
					
			// A bare minus means equality with a negative number: -5 gives attr= - followed by the
			// inner parser's 5.
			case Symbol.HYPHEN_SYM:
				buf.append("= -");
				break;
			// EXCLAM_SYM must be followed by EQUAL_SYM, giving !=; anything else is a parse error.
			case Symbol.EXCLAM_SYM:
				buf.append("!");
				sym = stream.getSym();
				if(sym.type == Symbol.EQUAL_SYM)
					buf.append("=");
				else
					error(stream, sym);
				break;
			default:
					buf.append("=");
					stream.pushbSym();
					break;
		}
	}

	/**
	 * The pattern is collected in a separate builder so its commas can be inspected first: no
	 * comma selects num_to_char(attr, 1), a comma selects 0. checkWildcard runs before commas
	 * become periods, so it only counts periods written as such. sym serves only to report the
	 * error position. Example with Global.wildCardChar '%': 12% gives num_to_char(attr, 1) like
	 * '12%'.
	 */
	protected void wildcardItem(Stream stream, StringBuilder buf)
		throws LexException
	{
		Symbol sym = stream.getResetSym();
		StringBuilder b = new StringBuilder();
		wildcardSequence(stream, b);
		String wildcard = b.toString();
		int pos = wildcard.indexOf(',');
		if(pos == -1)
			addConversion(buf, 1);
		else
			addConversion(buf, 0);
		checkWildcard(wildcard, stream, sym, buf);
		wildcard = wildcard.replace(',', '.');
		buf.append("\'" + wildcard + "\'");
	}

	/**
	 * zero is written unchanged as the second num_to_char argument; wildcardItem passes 1 or 0.
	 */
	protected void addConversion(StringBuilder buf, int zero)
	{
		buf.append("num_to_char(").append(myAttribute).append(", ").append(zero).append(") like ");
	}

	protected void endConversion(StringBuilder buf)
	{
		buf.append('\'');
	}

	/**
	 * Allows at most one period and not as the first character: 1.5% passes, .5 and 1.2.3 are
	 * errors.
	 */
	protected void checkWildcard(String wildcard, Stream stream, Symbol sym, StringBuilder buf)
		throws LexException
	{
		int pos = wildcard.indexOf('.');
		if(pos != -1)
		{
			if(pos == 0)
				error(stream, sym);
			int lastPos = wildcard.lastIndexOf('.');
			if(pos != lastPos)
				error(stream, sym);
		}
	}

	/**
	 * COMMA_SYM and PERIOD_SYM inside a pattern are errors here; subclasses may accept them.
	 */
	protected void parseSpecialChar(Stream stream, Symbol sym, StringBuilder buf)
		throws LexException
	{
		error(stream, sym);
	}

	/**
	 * Builds the LIKE pattern text: an optional leading minus, then integers, names starting with
	 * _, and runs of the wildcard character collapsed to a single %, e.g. symbols 1, *, *, 2 give
	 * 1%2 when Global.wildCardChar is '*'. The first symbol that fits none of these ends the loop
	 * and is pushed back.
	 */
	protected void wildcardSequence(Stream stream, StringBuilder buf)
		throws LexException
	{
		boolean moreElements = true;
		Symbol sym = stream.getSym();
		if(sym.type == Symbol.HYPHEN_SYM)
			buf.append("-");
		else
			stream.pushbSym();
		
		while(moreElements)
		{
			sym = stream.getSym();

			switch(sym.type)
			{
				case Symbol.INT_SYM:
					parseWildcardInt(stream, sym, buf);
					break;

				// Only names beginning with _, the LIKE single-character wildcard, are allowed;
				// any other name is a parse error.
				case Symbol.NAME_SYM:
					if(!(sym.value.startsWith("_")))
						error(stream, sym);
					buf.append(sym.value);			
					break;

				case Symbol.COMMA_SYM:
				case Symbol.PERIOD_SYM:
					parseSpecialChar(stream, sym, buf);
					break;

				case Symbol.STAR_SYM:
					// STAR_SYM is treated as a wildcard only when Global.wildCardChar is '*';
					// otherwise it ends the pattern.
					if(Global.wildCardChar == '*')
					{
						buf.append("%");
						// Reads past the whole run; the first symbol that is not a star is pushed
						// back for the next loop pass.
						while(sym.type == Symbol.STAR_SYM)
							sym = stream.getSym();
						stream.pushbSym();
					}
					else
					{
						stream.pushbSym();
						moreElements = false;
					}
					break;
					
				case Symbol.PERCENT_SYM:
					if(Global.wildCardChar == '%')
					{
						buf.append("%");
						while(sym.type == Symbol.PERCENT_SYM)
							sym = stream.getSym();
						stream.pushbSym();
					}
					else
					{
						stream.pushbSym();
						moreElements = false;
					}
					break;

				default:
					stream.pushbSym();
					moreElements = false;
					break;
			}
		}
	}

	/**
	 * Hook for subclasses; here the integer text is copied as it is.
	 */
	protected void parseWildcardInt(Stream stream, Symbol sym, StringBuilder buf)
	{
		buf.append(sym.value);
	}
}
