/*
 * Integer variant of NumberTermParser: a wildcard pattern containing any period is a parse error.
 */
package xcnf.parserPackage;

public class IntegerTermParser extends NumberTermParser
{
	protected void checkWildcard(String wildcard, Stream stream, Symbol sym, StringBuilder buf)
		throws LexException
	{
		int pos = wildcard.indexOf('.');
		if(pos != -1)
			error(stream, sym);		
	}

}
