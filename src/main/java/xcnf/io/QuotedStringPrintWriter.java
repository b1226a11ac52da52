package xcnf.io;

import java.io.PrintWriter;

public class QuotedStringPrintWriter extends PrintWriter {

	/** the char that must be doubled in strings */
	private char quotationChar;
	
	QuotedStringPrintWriter(PrintWriter writer, char quotationChar) {
		super(writer);
		this.quotationChar = quotationChar;
	}
	
	/** Returns the char that must be quoted, if it appears within a string. */
	public final char getQuotationChar() {
		return this.quotationChar;
	}

	/**
	 * Wraps the text in the quote character and doubles every embedded one. With '"', ab"c becomes
	 * "ab""c". A null string prints nothing.
	 */
	public void print(String s) {
		if (s == null) return;
		print(this.quotationChar);
		int length = s.length();
		for (int i = 0; i < length; i++) {
			char c = s.charAt(i);
			if (c == quotationChar) {
				// Printing the quote twice is the escape inside a quoted field.
				print(c);
			}
			print(c);
		}
		print(this.quotationChar);
	}
	
	public void println(String s) {
		print(s);
		super.println();
	}
	
	/* Strings are quoted, everything else is printed as is. */
	public void print(Object o) {
		// Only Strings are quoted; numbers and other objects print as is.
		if (o instanceof String) {
			print((String)o);
		}
		else {
			super.print(o);
		}
	}
	
	public void println(Object o) {
		print(o);
		super.println();
	}

}
