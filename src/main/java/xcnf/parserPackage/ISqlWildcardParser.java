/*
 * Adds a test that tells a caller whether the next stream symbols form a wildcard pattern.
 */
package xcnf.parserPackage;

public interface ISqlWildcardParser extends ISqlTermParser
{
	public boolean isWildcard(Stream stream, StringBuilder buf)
		throws LexException;
}
