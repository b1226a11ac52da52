/*
 * A formatted double whose identity is its rounded value. getIntern formats the number to the set
 * fraction digits with the US locale, parses the text back and caches the result. The superclass's
 * equals, hashCode, compareTo and doubleValue all use that cached value, so 2.346 with two digits
 * equals 2.35. The static factories hide the superclass ones and return wrappers.
 */
package xcnf.util;

public class FWDoubleWrapper extends FWFormatDouble implements Comparable<FWFormatDouble> {
	private static final long serialVersionUID = 1L;

public FWDoubleWrapper(double d, int anzahlNachkommastellen) {
		super(d, anzahlNachkommastellen);
	}

	public FWDoubleWrapper(double d, int anzahlNachkommastellen, int minAnzahlNachkommastellen) {
		super(d, anzahlNachkommastellen, minAnzahlNachkommastellen);
	}

	public FWDoubleWrapper(double d, int anzahlNachkommastellen, boolean wantDotAsFractionDelimiter) {
		super(d, anzahlNachkommastellen, wantDotAsFractionDelimiter);
	}

	public FWDoubleWrapper(double d, int anzahlNachkommastellen, int minAnzahlNachkommastellen, boolean wantDotAsFractionDelimiter) {
		super(d, anzahlNachkommastellen, minAnzahlNachkommastellen, wantDotAsFractionDelimiter);
	}

	public FWDoubleWrapper(FWFormatDouble d, boolean wantDotAsFractionDelimiter) {
		super(d, wantDotAsFractionDelimiter);
		// Only a wrapper's cache holds a rounded value. A plain FWFormatDouble's cache is
		// unrounded, so it is dropped and recomputed here.
		mIntern = (d instanceof FWDoubleWrapper) ? d.mIntern : null; // Der Wert des Objekts d wird hier wiederverwendet
	}

	public FWDoubleWrapper(String s) throws NumberFormatException {
		super(s);
	}
	
	public static FWFormatDouble valueOf(String s) throws NumberFormatException {
		return new FWDoubleWrapper(s);
	}
	
	public static FWFormatDouble adapt(Number n, int anzahlNachkommastellen) {
		if (n == null)
			return null;

		// The same instance is returned only if it is already a wrapper with these digits; a plain
		// FWFormatDouble is copied into a new wrapper.
		if (n instanceof FWDoubleWrapper &&
			((FWDoubleWrapper)n).getAnzahlNachkommastellen() == anzahlNachkommastellen)
		{
			return (FWDoubleWrapper)n;
		}
		else {
			return new FWDoubleWrapper(n.doubleValue(), anzahlNachkommastellen);
		}
	}

	public static FWFormatDouble adapt(Number n, int anzahlNachkommastellen, int minAnzahlNachkommastellen) {
		if (n == null)
			return null;

		if (n instanceof FWDoubleWrapper) {
			FWDoubleWrapper f = (FWDoubleWrapper)n;
			if ( (f.getAnzahlNachkommastellen() == anzahlNachkommastellen) &&
					 (f.getMinAnzahlNachkommastellen() == minAnzahlNachkommastellen) )
			{
				return f;
			}
		}

		return new FWDoubleWrapper(n.doubleValue(), anzahlNachkommastellen, minAnzahlNachkommastellen);
	}

	// TODO: überpüfen, ob getIntern hier die richtige Rundungsmethode ist:
	protected Double getIntern() {
		// The value is computed on first use. A negative digit count or an infinite value skips
		// rounding and keeps mValue as it is.
		if (mIntern != null)
			return mIntern;
		
		// TODO: Müssen wir den Wert hier überhaupt runden?
        if (getAnzahlNachkommastellen() >= 0 && !Double.isInfinite(mValue))
            mIntern = new Double(getString(mValue, true));
        else
            mIntern = new Double(mValue);

		return mIntern;
	}
}
