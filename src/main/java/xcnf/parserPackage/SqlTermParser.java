/*
 * Turns a search expression into an SQL condition: Stream tokenizes the text, parse reads terms
 * joined by and/or, parenthesized groups recurse through enclosedTerm, and each plain term goes to
 * the inner parser. Call setAttribute before setInner, because setInner copies the attribute into
 * the inner parser at that moment.
 */
package xcnf.parserPackage;

import xcnf.basicPackage.Global;

public class SqlTermParser implements ISqlTermParser
{
	public void setLowerCase(boolean tf)
	{
		myLowerCase = tf;
	}

	public SqlTermParser()
	{
		if (Global.wildCardChar == '*')
			wildCardSym = Symbol.STAR_SYM;
	}

	/**
	 * The whole value is tokenized up to end of input before parsing starts, so the parser only
	 * walks the prepared symbol list.
	 */
	public static String getSql(String selectValue, ISqlTermParser parser) throws Exception
	{
		Stream stream = new Stream("SqlTermParser");
		stream.parse(selectValue, 1, 1, Symbol.EOF_SYM);

		StringBuilder buf = new StringBuilder();
		parser.parse(stream, buf);

		return buf.toString();
	}

	public void setAttribute(String attribute)
	{
		myAttribute = attribute;
	}


	protected String myAttribute;
	protected boolean myLowerCase;

	public void setInner(ISqlTermParser inner)
	{
		myInner = inner;
		myInner.setAttribute(myAttribute);
	}

	/**
	 * Recurses once per and/or; for example (a or b) and c emits "(", a, " or ", b, ")", " and ",
	 * c, where a, b and c are written by the inner parser.
	 */
	public void parse(Stream stream, StringBuilder buf) throws LexException
	{
		singleTerm(stream, buf);

		Symbol sym = stream.getSym();

		switch (sym.type)
		{
			case Symbol.AND_KEYW:
				buf.append(" and ");
				break;

			case Symbol.OR_KEYW:
				buf.append(" or ");
				break;

			case Symbol.EOF_SYM:
				return;

			// Inside parentheses the ')' is pushed back so that enclosedTerm consumes it; at depth
			// zero it has no matching '('.
			case Symbol.RPARENTH_SYM:
				if (myDepth == 0)
					error(stream, sym);
				stream.pushbSym();
				return;

			default:
				error(stream, sym);
		}

		parse(stream, buf);
	}

	protected void singleTerm(Stream stream, StringBuilder buf) throws LexException
	{
		// Peeks without consuming, so enclosedTerm or the inner parser still reads this symbol
		// itself.
		Symbol sym = stream.getResetSym();

		if (sym.type == Symbol.LPARENTH_SYM)
			enclosedTerm(stream, buf);
		else
			myInner.parse(stream, buf);
	}

	protected void enclosedTerm(Stream stream, StringBuilder buf) throws LexException
	{
		Symbol sym = stream.getSym();

		if (sym.type != Symbol.LPARENTH_SYM)
			error(stream, sym);

		buf.append("(");

		// The finally block keeps the depth correct when a nested error is thrown.
		myDepth++;
		try
		{
			parse(stream, buf);
		}
		finally
		{
			myDepth--;
		}

		sym = stream.getSym();

		if (sym.type != Symbol.RPARENTH_SYM)
			error(stream, sym);

		buf.append(")");
	}

	protected void error(Stream stream, Symbol sym) throws LexException
	{
		// The message quotes the input up to the offending symbol and then marks that symbol; it
		// is kept in a static field, so getError returns the last error from any instance.
		myError = stream.getString(0, sym.pos);
		myError += "  *** " + sym.value + " ***: unerwartetes oder fehlendes Element";

		throw new LexException(myError);
	}

	public static String getError()
	{
		return myError;
	}


	protected ISqlTermParser myInner;
	protected int wildCardSym = Symbol.PERCENT_SYM;
	private int myDepth;

	protected static String myError;
}
