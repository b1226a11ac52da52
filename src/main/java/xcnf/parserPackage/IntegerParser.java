/*
 * Parses one integer symbol into SQL text and decides whether a numeric term is a wildcard
 * pattern; a parser such as NumberTermParser can call isWildcard() on its inner parser.
 */
package xcnf.parserPackage;

public class IntegerParser extends SqlTermParser
	implements ISqlWildcardParser
{
	public void parse(Stream stream, StringBuilder buf)
		throws LexException
	{
		Symbol sym = stream.getSym();
		if(sym.type != Symbol.INT_SYM)
			error(stream, sym);
		buf.append(sym.value);
	}

	/**
	 * Looks at most two symbols past an optional hyphen and rewinds to the starting symbol on
	 * every path; e.g. 12 then _x gives true, 12 then ) gives false.
	 */
	public boolean isWildcard(Stream stream, StringBuilder buf)
		throws LexException
	{
		Symbol resetSym = stream.getResetSym();
		Symbol sym = stream.getSym();
		
		// A leading HYPHEN_SYM is stepped over before the check.
		if(sym.type == Symbol.HYPHEN_SYM)
			sym = stream.getSym();

		if(!(sym.value.startsWith("_")) && sym.type != wildCardSym)
		{
			if(sym.type != Symbol.INT_SYM)
			{
				stream.reset(resetSym);
				return false;
			}
			
			sym = stream.getSym();
			stream.reset(resetSym);
			if(!(sym.value.startsWith("_")) && sym.type != wildCardSym)
				return false;
			
			return true;
		}
		
		stream.reset(resetSym);
		return true;
	}

}
