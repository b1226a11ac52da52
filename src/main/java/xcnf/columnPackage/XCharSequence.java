/*
 * Wraps a String as a CharSequence, passing length and character reads to it; each subsequence is
 * a new wrapper over a substring.
 */
package xcnf.columnPackage;

/**
 * A CharSequence over a fixed String.
 */
public class XCharSequence implements CharSequence {
	public XCharSequence(String value) {
		myValue = value;
	}

	public int length() {
		return myValue.length();
	}

	public char charAt(int index) {
		return myValue.charAt(index);
	}

	public CharSequence subSequence(int start, int end) {
		// Bounds are start-inclusive and end-exclusive, as in String.substring, which throws on
		// out-of-range bounds.
		return new XCharSequence(myValue.substring(start, end));
	}

	public String toString() {
		return myValue;
	}

	protected String myValue;
}
