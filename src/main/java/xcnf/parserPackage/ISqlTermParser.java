/*
 * Term parser contract: set the attribute, inner parser and lower-case flag, then parse() appends
 * SQL for the stream's symbols.
 */
package xcnf.parserPackage;

public interface ISqlTermParser
{
	public void setAttribute(String attribute);
	public void setInner(ISqlTermParser inner);
	public void parse(Stream stream, StringBuilder buf)
		throws LexException;
	public void setLowerCase(boolean lowerCase);
}
