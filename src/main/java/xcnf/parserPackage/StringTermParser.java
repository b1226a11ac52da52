/*
 * Inner term parser that writes a single like-comparison of the attribute against either a quoted
 * string or a run of adjacent symbols, wrapping both sides in lower() when lower-case mode is on.
 */
package xcnf.parserPackage;

import xcnf.basicPackage.Global;

public class StringTermParser extends SqlTermParser
{
	public StringTermParser()
	{
	}

	public StringTermParser(boolean lowerCase)
	{
		myLowerCase = lowerCase;
	}

	public void parse(Stream stream, StringBuilder buf) throws LexException
	{
		if (myLowerCase)
			buf.append("lower(" + myAttribute + ") like ");
		else
			buf.append(myAttribute + " like ");

		Symbol sym = stream.getSym();

		switch (sym.type)
		{
			// A malformed quoted string, such as one cut off at the end of a line, is rejected
			// here.
			case Symbol.STRING_SYM:
				if (sym.error != null)
					error(stream, sym);

				if (myLowerCase)
					buf.append("lower(" + stringLiteral(sym.value) + ")");
				else
					buf.append(stringLiteral(sym.value));
				break;

			default:
				stream.pushbSym();
				basicString(stream, buf);
		}
	}

	/**
	 * Normalizes quoting: it removes the outer quotes, collapses doubled quotes, then doubles
	 * every quote again, so 'it''s' becomes it's and then 'it''s'.
	 */
	private static String stringLiteral(String value)
	{
		String text = value.substring(1, value.length() - 1).replace("''", "'");
		return "'" + text.replace("'", "''") + "'";
	}

	/**
	 * For example a.b scans as three touching symbols and yields attr like 'a.b'; a symbol whose
	 * value equals Global.wildCard becomes %.
	 */
	protected void basicString(Stream stream, StringBuilder buf)
	{
		Symbol sym = stream.getSym();

		if (sym.value.equals(Global.wildCard))
		{
			if (myLowerCase)
				buf.append("lower('%");
			else
				buf.append("'%");
		}
		else
		{
			if (myLowerCase)
				buf.append("lower('" + sym.value.replace("'", "''"));
			else
				buf.append("'" + sym.value.replace("'", "''"));
		}

		int expectedPos;

		boolean more = true;

		while (more)
		{
			Symbol old;

			old = sym;
			sym = stream.getSym();

			switch (sym.type)
			{
				case Symbol.EOF_SYM:
					more = false;
					continue;

				// The ')' is pushed back so that the enclosing parser closes its group with it.
				case Symbol.RPARENTH_SYM:
					stream.pushbSym();
					more = false;
					continue;
			}

			// symbols directly following each other form one string
			expectedPos = old.pos + old.size;

			if (expectedPos == sym.pos)
			{
				if (sym.value.equals(Global.wildCard))
					buf.append("%");
				else
					buf.append(sym.value.replace("'", "''"));
			}
			else
			{
				// A symbol after a gap is pushed back, so the enclosing parser reads it, for
				// example as and/or.
				stream.pushbSym();
				more = false;
			}
		}

		if (myLowerCase)
			buf.append("')");
		else
			buf.append("'");
	}
}
