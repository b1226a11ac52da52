package xcnf.exportPackage;

import java.util.StringTokenizer;

/**
 * enthält verschiedene Basisdaten zu einem Label zur Verknüpfung der Ergebnisse
 * der MonSql-Statements
 */
public class LabelDesc {

	/**
	 * Konstruktor
	 * 
	 * @param func
	 *            für MonSql auszuführende Funktion
	 * @param param
	 *            Funktionsparameter
	 * @param display
	 *            wird angezeigt (true) oder nicht (false)
	 * @param id
	 *            Label-Id
	 * @param valueIndex
	 *            index in MonSql
	 * @param sort
	 *            sort-pos (+/- ==> asc/desc) oder null, wenn nicht sortiert
	 * @param nullFirst
	 *            flag, ob leere Daten am Anfang stehen sollen
	 */
	public LabelDesc(String func, String param, Boolean display, Integer id,
			int valueIndex, Integer sort, boolean nullFirst) {
		this.f = func;
		this.p = param;
		// display is unboxed, so it must not be null.
		this.d = display.booleanValue();
		// ids holds label ids separated by blanks. For example, id 5 gives "5", and a later add
		// with id 7 gives "5 7".
		this.ids = id + "";
		this.vi = valueIndex;
		// Reset first so that the constructor's sort value is accepted.
		si = -1;
		setSortIndex(sort, nullFirst);
	}

	/**
	 * neuen Eintrag hinzufuegen
	 * 
	 * @param func
	 *            Funktion-Name
	 * @param param
	 *            Parameter
	 * @param display
	 *            anzeigen oder nicht
	 * @param id
	 *            Index
	 * @param sort
	 *            sort-pos (+/- ==> asc/desc) oder null, wenn nicht sortiert
	 * @param nullFirst
	 *            flag, ob leere Daten am Anfang stehen sollen
	 */
	public void add(String func, String param, Boolean display, Integer id,
			Integer sort, boolean nullFirst) {
		// Functions and parameters accumulate, separated by a blank.
		f = f != null ? f + " " + func : func;
		if (param != null)
			p = p != null ? p + " " + param : param;
		// Once any added label is displayed, the whole LabelDesc stays displayed.
		d = display.booleanValue() ? true : d; // mindestens einmal display
		// ==> ganzes LabelDesc anzeigen
		ids = ids + " " + id;
		// An existing sort index is kept. A null sort clears it, even one set earlier.
		setSortIndex(sort, nullFirst);
	}

	/**
	 * Setzt MonSql-Funktion
	 * 
	 * @param func
	 *            Funktions-Name
	 */
	public void setFunc(String func) {
		f = func;
	}

	/**
	 * Getter
	 * 
	 * @return MonSql-Funktion
	 */
	public String getFunc() {
		return f;
	}

	/**
	 * Setzt param
	 * 
	 * @param param
	 *            Parameter
	 */
	public void setParam(String param) {
		p = param;
	}

	/**
	 * Getter
	 * 
	 * @return MonSql-Funktionsparameter
	 */
	public String getParam() {
		// A missing parameter is returned as an empty string.
		return p != null ? p : "";
	}

	/**
	 * Getter
	 * 
	 * @return Anzeigen?
	 */
	public boolean getDisplay() {
		return d;
	}

	/**
	 * Setzt Spaltenindex
	 * 
	 * @param columnIndex
	 *            Spaltenindex
	 */
	public void setColumnIndex(int columnIndex) {
		ci = columnIndex;
	}

	/**
	 * Getter
	 * 
	 * @return Spaltenindex
	 */
	public int getColumnIndex() {
		return ci;
	}

	/**
	 * enthaelt Id?
	 * 
	 * @param id
	 *            zu pruefende id
	 * @return true, wenn id existiert
	 */
	public boolean containsId(int id) {
		if (ids == null) {
			return false;
		}
		StringTokenizer st = new StringTokenizer(ids);
		while (st.hasMoreTokens()) {
			// Each blank-separated token must be an integer.
			int n = Integer.parseInt(st.nextToken());
			if (n == id)
				return true;
		}
		return false;
	}

	/**
	 * Getter
	 * 
	 * @return index in MonSql
	 */
	public int getValueIndex() {
		return vi;
	}

	/**
	 * Setzt den sort-index, sofern noch keiner gesetzt ist; null setzt ihn
	 * zurueck
	 * 
	 * @param sort
	 *            sort-pos (+/- ==> asc/desc) oder null
	 * @param nullFirst
	 *            flag, ob leere Daten am Anfang stehen sollen
	 */
	public void setSortIndex(Integer sort, boolean nullFirst) {
		// The sign gives the direction. For example, -3 gives index 3 descending and 2 gives index
		// 2 ascending. nullFirst is only taken along with the first sort value.
		if (sort != null) {
			if (si == -1) {
				int ss = sort.intValue();
				if (ss < 0) {
					asc = false;
					ss = -ss;
				} else
					asc = true;
				si = ss;
				nf = nullFirst;
			}
		} else
			si = -1;
	}

	/**
	 * Getter
	 * 
	 * @return sort-index
	 */
	public int getSortIndex() {
		return si;
	}

	/**
	 * Getter
	 * 
	 * @return steigend / fallend
	 */
	public boolean getAsc() {
		return asc;
	}

	/**
	 * Setter
	 * 
	 * @param nullFirst
	 *            flag, ob leere Daten am Anfang stehen sollen
	 */
	public void setNullFirst(boolean nullFirst) {
		this.nf = nullFirst;
	}

	/**
	 * Getter
	 * 
	 * @return flag, ob leere Daten am Anfang stehen sollen
	 */
	public boolean getNullFirst() {
		return nf;
	}

	/**
	 * MonSql-Funktion
	 */
	private String f;

	/**
	 * Funktionsparameter
	 */
	private String p;

	/**
	 * wird angezeigt
	 */
	private boolean d;

	/**
	 * einlaufende labelIds, getrennt durch Blanks
	 */
	private String ids;

	/**
	 * Spaltenindex
	 */
	private int ci;

	/**
	 * index in MonSql
	 */
	private int vi;

	/**
	 * sort-index
	 */
	private int si;

	/**
	 * steigend / fallend
	 */
	private boolean asc;

	/**
	 * Flag, ob leere Daten zuerst (vor den Daten) stehen sollen
	 */
	private boolean nf;
}
