/*
 * Parse error that keeps the stream and the symbol where parsing stopped, along with its message.
 */
package dip;

import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

public class DipException extends Exception {
	public DipException(Stream stream, Symbol symbol, String msg) {
		super(msg);
		this.str = stream;
		this.sym = symbol;
	}
	private static final long serialVersionUID = 1L;
	protected Stream str;
	protected Symbol sym;
}
