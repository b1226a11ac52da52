package xcnf.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Klasse fürs Anzeigen verschiedener Double-Werte in einem einheitlichen Datenformat.<br>
 * 
 * TODO: Die Klassen FWFormatDouble und FWDoubleWrapper 
 * können eigentlich in eine zusammengefasst werden. Dabei 
 * wird aber noch das Problem bestehen, dass mValue und mIntern 
 * nicht überschrieben sondern überlagert werden. Um das zu 
 * beseitigen, müßte dann ein weiterer bool'scher Wert mitgeführt 
 * werden.
 */
public class FWFormatDouble extends Number implements Comparable<FWFormatDouble> {
	private static final long serialVersionUID = 1L;
	
	/**
	 * A digit count of -1 means unset: getString then allows up to 10 fraction digits and no
	 * minimum.
	 */
	protected double mValue;
	protected int mAnzahlNachkommastellen = -1;
	protected int mMinAnzahlNachkommastellen = -1;

	protected boolean mWantDot;
	/**
	 * Both caches are filled on first use and never cleared, so mValue must not change after
	 * getIntern or toString has run.
	 */
	protected Double mIntern;
	private String mExtern;

	/**
	 * Konstruktor erstellt ein FWFormatDouble-Objekt.
	 * 
	 * @param d number to wrap
	 * @param anzahlNachkommastellen Anzahl der anzuzeigenden Nachkommastellen
	 */
	public FWFormatDouble(double d, int anzahlNachkommastellen) {
		// With minimum equal to maximum, exactly that many digits are shown, e.g. 2 digits turns
		// 1.5 into "1,50".
		this(d, anzahlNachkommastellen, anzahlNachkommastellen, false);
	}

	/**
	 * Konstruktor erstellt ein FWFormatDouble-Objekt.
	 * 
	 * @param d number to wrap
	 * @param anzahlNachkommastellen x, wie viele Stellen sollen angezeigt werden 
	 * @param minAnzahlNachkommastellen mindestens anzuzeigende Anzahl der Nachkommastellen
	 */
	public FWFormatDouble(double d, int anzahlNachkommastellen, int minAnzahlNachkommastellen) {
		this(d, anzahlNachkommastellen, minAnzahlNachkommastellen, false);
	}

	/**
	 * Konstruktor erstellt ein FWFormatDouble-Objekt.
	 * 
	 * @param d number to wrap
	 * @param anzahlNachkommastellen x, wie viele Stellen sollen angezeigt werden 
	 * @param wantDotAsFractionDelimiter <code>true</code>, wenn der Dezimaltrenner ein Punkt (.) sein soll, 
	 *                                   sonst wird das Komma verwendet
	 */
	public FWFormatDouble(double d, int anzahlNachkommastellen, boolean wantDotAsFractionDelimiter) {
		this(d, anzahlNachkommastellen, anzahlNachkommastellen, wantDotAsFractionDelimiter);
	}

	/**
	 * Konstruktor erstellt ein FWFormatDouble-Objekt.
	 * 
	 * @param d number to wrap
	 * @param anzahlNachkommastellen x, wie viele Stellen sollen angezeigt werden 
	 * @param minAnzahlNachkommastellen mindestens anzuzeigende Anzahl der Nachkommastellen
	 * @param wantDotAsFractionDelimiter <code>true</code>, wenn der Dezimaltrenner ein Punkt (.) sein soll, 
	 *                                   sonst wird das Komma verwendet
	 */
	public FWFormatDouble(double d, int anzahlNachkommastellen, int minAnzahlNachkommastellen, boolean wantDotAsFractionDelimiter) {
		mWantDot = wantDotAsFractionDelimiter;
		mValue = d;
		mAnzahlNachkommastellen = anzahlNachkommastellen;
		mMinAnzahlNachkommastellen = minAnzahlNachkommastellen;
	}

	/**
	 * Konstruktor erstellt ein FWFormatDouble-Objekt.
	 * Das zugrundeliegende Double-Objekt ist identisch mit dem aus d.
	 * 
	 * @param d FWFormatDouble to wrap
	 * @param wantDotAsFractionDelimiter <code>true</code>, wenn der Dezimaltrenner ein Punkt (.) sein soll, 
	 *                                   sonst wird das Komma verwendet
	 */
	public FWFormatDouble(FWFormatDouble d, boolean wantDotAsFractionDelimiter) {
		this(d.doubleValue(), d.getAnzahlNachkommastellen(), d.getMinAnzahlNachkommastellen(), wantDotAsFractionDelimiter);
		mIntern = d.mIntern; // Der Wert des Objekts d wird hier wiederverwendet
	}

	/**
	 * Konstruktor erstellt ein FWFormatDouble-Objekt.
	 * Als Dezimaltrenner wird der Punkt (.) oder, falls keiner vorkommt, das Komma erkannt.
	 * 
	 * @param s String, der (externe) Repräsentation einer Zahl
	 * @throws NumberFormatException bei fehlerhaftem Zahlenformat
	 */
	public FWFormatDouble(String s) throws NumberFormatException {
        // A null s throws NullPointerException. The last dot wins over any comma, and the digits
        // after the chosen separator set the fraction digits. For example, "3,25" gives comma
        // mode, 2 digits and 3.25. "1.234,5" picks the dot and then fails to parse "1.234.5",
        // throwing NumberFormatException.
        s = s.trim();
		int dotIndex = s.lastIndexOf('.');
        mWantDot = (dotIndex >= 0);
        if (!mWantDot)
            dotIndex = s.lastIndexOf(',');

        if (dotIndex < 0)
            mAnzahlNachkommastellen = 0;
        else 
           mAnzahlNachkommastellen = s.length() - dotIndex - 1;
        // Keeps trailing zeros on output, so "2,50" prints back as "2,50".
        mMinAnzahlNachkommastellen = mAnzahlNachkommastellen;
        // TODO Schöner
        mValue = Double.parseDouble(s.replace(',', '.'));
	}

	public int getAnzahlNachkommastellen() {
		return mAnzahlNachkommastellen;
	}

	public int getMinAnzahlNachkommastellen() {
		return mMinAnzahlNachkommastellen;
	}

	/**
	 * Methode gibt den extern repräsentierten Wert zurück.
	 * @return extern repräsentierter Wert
	 */
	public String toString() {
		return getExtern();
	}

	public boolean equals(Object obj) {
		// Only the internal Double is compared, so digit counts and separator are ignored.
		// Double.equals treats NaN as equal to itself and 0.0 as unequal to -0.0.
		if ( !(obj instanceof FWFormatDouble) )
			return false;
		
		return getIntern().equals( ((FWFormatDouble)obj).getIntern() );
	}
	
	public int hashCode() {
		return this.getIntern().hashCode();
	}

	public int compareTo(FWFormatDouble obj) {
		return this.getIntern().compareTo(obj.getIntern());
	}

	/**
	 * The narrowing casts truncate toward zero, e.g. 2.9 becomes 2 and -2.9 becomes -2.
	 */
	public byte byteValue() {
		return (byte)doubleValue();
	}

	public short shortValue() {
		return (short)doubleValue();
	}

	public int intValue() {
		return (int)doubleValue();
	}

	public long longValue() {
		return (long)doubleValue();
	}

	public float floatValue() {
		return (float)doubleValue();
	}

	/**
	 * Goes through getIntern, so any rounding a subclass applies there also holds for every Number
	 * conversion.
	 */
	public double doubleValue() {
		return getIntern();
	}

	public Double getDouble() {
		return getIntern();
	}

	/**
	 * Methode erstellt ein FWFormatDouble-Objekt aus einer String-Repräsentation.
	 * Diese Methode ist als Konstruktorersatz gedacht.
	 * TODO: FWFormatDouble sollte noch Caching durch einen Hash-Index unterstützen 
	 * 
	 * @param s String, der (externe) Repräsentation einer Zahl
	 * @return internes Zahl-Objekt
	 * @throws NumberFormatException bei fehlerhaftem Zahlenformat
	 */
	public static FWFormatDouble valueOf(String s) throws NumberFormatException {
		return new FWFormatDouble(s);
	}

	/**
	 * Methode passt eine gegebene Zahl an das interne FWFormatDouble-Format an.
	 * TODO: FWFormatDouble sollte noch Caching durch einen Hash-Index unterstützen 
	 * 
	 * @param n Zahl-Objekt
	 * @param anzahlNachkommastellen x, wie viele Nachkommastellen sollen angezeigt werden 
	 * @return intern repräsentierte Zahl
	 */
	public static FWFormatDouble adapt(Number n, int anzahlNachkommastellen) {
		// Returns the same instance when the maximum digits match. The minimum digits and the
		// separator are not checked here, and a new instance uses the comma.
		if (n == null)
			return null;

		if (n instanceof FWFormatDouble &&
			((FWFormatDouble)n).getAnzahlNachkommastellen() == anzahlNachkommastellen)
		{
			return (FWFormatDouble)n;
		}
		else {
			return new FWFormatDouble(n.doubleValue(), anzahlNachkommastellen);
		}
	}

	/**
	 * Methode passt eine gegebene Zahl an das interne FWFormatDouble-Format an.
	 * Ist n bereits ein FWFormatDouble mit denselben Nachkommastellen, wird es unverändert zurückgegeben.
	 * 
	 * TODO: FWFormatDouble sollte noch Caching durch einen Hash-Index unterstützen 
	 * 
	 * @param n Zahl-Objekt
	 * @param anzahlNachkommastellen x, wie viele Stellen sollen angezeigt werden 
	 * @param minAnzahlNachkommastellen mindestens anzuzeigende Anzahl der Nachkommastellen
	 * @return intern repräsentierte Zahl
	 */
	public static FWFormatDouble adapt(Number n, int anzahlNachkommastellen, int minAnzahlNachkommastellen) {
		if (n == null)
			return null;

		if (n instanceof FWFormatDouble) {
			FWFormatDouble f = (FWFormatDouble)n;
			if ( (f.getAnzahlNachkommastellen() == anzahlNachkommastellen) &&
				 (f.getMinAnzahlNachkommastellen() == minAnzahlNachkommastellen) )
			{
				return f;
			}
		}
		
		return new FWFormatDouble(n.doubleValue(), anzahlNachkommastellen, minAnzahlNachkommastellen);
	}

	/**
	 * Methode gibt den intern gespeicherten Wert als Double zurück.
	 * @return intern repräsentierter Wert
	 */
	protected Double getIntern() {
		if (mIntern != null)
			return mIntern;
		
		mIntern = new Double(mValue);
		return mIntern;
	}

	/**
	 * Methode gibt den gegebenen double-Wert als String mit der im Objekt 
	 * hinterlegten Anzahl von Nachkommastellen zurück.
	 * @param value auf bestimmte Nachkommastellen gerundeter Wert als double
	 * @param wantDot <code>true</code>, wenn der Dezimaltrenner ein Punkt (.) sein soll, 
	 *                sonst wird das Komma verwendet
	 * @return externe Repräsentation des Wertes
	 */
	protected String getString(double value, boolean wantDot) {
		// Locale.US gives the dot and Locale.GERMANY the comma as separator. Grouping is off so
		// 1234.5 prints "1234,5" rather than "1.234,5", which the String constructor could not
		// read back.
		NumberFormat nf = (NumberFormat)NumberFormat.getInstance((wantDot) ? Locale.US : Locale.GERMANY).clone();
		nf.setGroupingUsed(false);
		if (mAnzahlNachkommastellen >= 0)
			nf.setMaximumFractionDigits(mAnzahlNachkommastellen);
		else
			nf.setMaximumFractionDigits(10);
		
		// If the minimum exceeds the maximum, NumberFormat raises the maximum to match.
		if (mMinAnzahlNachkommastellen >= 0)
			nf.setMinimumFractionDigits(mMinAnzahlNachkommastellen);
		else
			nf.setMinimumFractionDigits(0);
		
		return nf.format(value);
	}

	/**
	 * Methode gibt den extern repräsentierten Wert zurück.
	 * Der Dezimaltrenner richtet sich nach mWantDot.
	 * 
	 * @return extern repräsentierter Wert
	 */
	private String getExtern() {
		// Uses mWantDot, which for parsed strings reflects the separator found in the input.
		if (mExtern != null)
			return mExtern;
		
		mExtern = getString(getIntern(), mWantDot);
		return mExtern;
	}
}
