package xcnf.columnPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.SelectorDesc;
import xcnf.keyListPackage.KeyListManager;

/**
 * Selektor für Multiple-Choice-Attribute
 */
public class MChoiceSelector extends SelectorDesc {
	private static final long serialVersionUID = 1L;

	/**
	 * Parst die Parameter des Selektors aus einem String
	 * 
	 * @param params
	 *            Parameter-String
	 */
	public void parseParams(String params) {
		// The first three whitespace-separated tokens are keylist name, key column and value
		// column. Any parse error is only logged, and fields already read keep their values.
		try {
			StringTokenizer st = new StringTokenizer(params);
			myKeylistName = st.nextToken();
			myKeyColumn = st.nextToken();
			myValueColumn = st.nextToken();
			mySeparator = ColumnDescMChoice.parseSeparator(params);
			if (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (st.hasMoreTokens()) {
					token = st.nextToken();
					mySelectIcon = getIcon(token);
				}
			}
			if (st.hasMoreTokens()) {
				String token = st.nextToken();
				mySelectIcon = getIcon(token);
			}
		} catch (Exception exc) {
			Global.err("can't parse params " + params, exc);
		}

	}

	/**
	 * Überschreibt SelectorDesc
	 * 
	 * 
	 * @param value
	 *            Bestimmungs-String
	 * @return Verarbeitungsstatus (true=Fehler)
	 */
	public boolean loadSelectValue(String value) {
		// Returns true on error, like loadFromString.
		return loadFromString(value);
	}

	/**
	 * Lädt den Selektionswert aus der Selektor-Tabelle
	 * 
	 * 
	 * @param value
	 *            Determinationsstring
	 * @return error-Status
	 */
	private boolean loadFromString(String value) {
		// The value is a whitespace-separated list of symbols, and each keylist row whose symbol
		// appears in it adds its key. Example: "A C" with A=1 and C=4 gives 5. Unknown symbols are
		// ignored, and a null or empty value gives 0.
		int sv = 0;

		try {

			String token;
			List<String> column = new ArrayList<String>();
			StringTokenizer st;
			// Werte parsen
			if (value != null) {
				st = new StringTokenizer(value);
				while (st.hasMoreTokens()) {
					token = st.nextToken();
					column.add(token);
				}
			}
			IViewModel m = KeyListManager.klm.getViewModel(myKeylistName);
			int keyIndex = m.findColumn(myKeyColumn);
			int valueIndex = m.findColumn(myValueColumn);
			String symbol;
			Integer key;
			int rowCount = m.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				symbol = (String) m.getValueAt(i, valueIndex);
				int found = -1;
				// Test, ob symbol in Werteliste enthalten ist
				int size = column.size();
				for (int t = 0; t < size; t++) {
					token = column.get(t);
					if (symbol.equals(token)) {
						found = t;
						break;
					}
				}
				// Each keylist row counts at most once, even if its symbol appears twice in the
				// value. Keys are added, so the sum equals a bit mask only for distinct single-bit
				// keys.
				if (found != -1) {
					key = (Integer) m.getValueAt(i, keyIndex);
					sv = sv + key.intValue();
				}
			}
			// selectValue changes only when the whole parse succeeds; on error it keeps its
			// previous value.
			selectValue = sv;
			return false;
		} catch (Exception exc) {
			Global.err("can't load from " + value, exc);
			return true;
		}
	}

	/**
	 * Überschreibt SelectorDesc
	 * 
	 * Lädt den Selektionswert aus der Selektor-Tabelle
	 * 
	 * @param csm
	 *            Selektions-Modell (SelectModel) mit dem Determinationsstring
	 * @return error-Status
	 */
	public boolean loadSelectValue(ICriteriaSaveModel csm) {
		boolean res = false;
		// The criteria row is found by column name in column 1. Column 3 holds the value string
		// and column 4 the enabled flag. If no row matches, nothing is loaded and false is
		// returned.
		int index = csm.getRowByString(columnName, 1);
		if (index != -1) {
			res = loadSValue((String) csm.getValueAt(index, 3));
			Boolean enabled = (Boolean) csm.getValueAt(index, 4);
			this.setEnabled(enabled.booleanValue());
		}
		return res;
	}

	/**
	 * Lädt den Selektionswert aus einem String im Selektor
	 * 
	 * @param value
	 *            Determinationswert
	 * @return fehlerstatus
	 */
	public boolean loadSValue(String value) {
		// Falls der Selektionswert bereits als numerischer String vorliegt,
		// wird damit gearbeitet; ansonsten wird er geparst
		try {
			// A numeric string such as "5" is used directly. Anything else, including null, falls
			// through to symbol parsing.
			selectValue = Integer.valueOf(value);
			return false;
		} catch (Exception exc) { // dann wird's nochmal alternativ geparst
			return loadSelectValue(value);
		}
	}

	/**
	 * Erzeugt den Renderer
	 * 
	 * @return Renderer
	 */
	public ICellRenderer getRenderer() {
		// The renderer is built once and cached. If init throws, null is returned and the next
		// call tries again.
		if (myRenderer == null) {
			myRenderer = new MChoiceRenderer();
			try {
				((MChoiceRenderer) myRenderer).init(myKeylistName, myKeyColumn, myValueColumn, mySeparator);
			} catch (Exception exc) {
				Global.err("can't init renderer", exc);
				myRenderer = null;
			}
		}
		return myRenderer;
	}

	public String getSQL(boolean rownum) {
		// No SQL is produced when the selector is disabled or has no value.
		if (!selectEnabled)
			return null;
		if (selectValue == null)
			return null;
		if (sqlTemplate != null) {
			// Only the first '@' is replaced by the numeric value. Example: "flags & @ != 0" with
			// value 5 gives "flags & 5 != 0". A template without '@' is returned unchanged.
			int index = sqlTemplate.indexOf('@');
			if (index == -1)
				return sqlTemplate;
			String sql = sqlTemplate.substring(0, index);
			sql += getValueSQL();
			sql += sqlTemplate.substring(index + 1);
			return sql;
		}
		return null;
	}

	protected String getValueSQL() {
		return selectValue.toString();
	}

	public void setEnabled(boolean enabled) {

	}

	/**
	 * Keyliste
	 */
	private String myKeylistName;

	/**
	 * Name der Schlüsselspalte
	 */
	private String myKeyColumn;

	/** Name der String-Spalte */
	private String myValueColumn;

	/** Trennzeichen der Mehrfach-Werte */
	private String mySeparator;
}
