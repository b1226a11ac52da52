/*
 * Integer-keyed column whose cells hold the keys of a named keylist. The column shows them through
 * a keylist renderer and edits them with keylist combos or fields. parseParams resolves the
 * keylist and builds the renderer from it. The value loaders accept either a key or a display
 * value and return an Integer key. createSelectField sets isDistinct, which getSql reads later to
 * expand the selected keys into an SQL in-list holding every key that shares their display values;
 * ColumnDescKeyListLong reuses that path by testing its own type.
 */
package xcnf.columnPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IViewModel;
import xcnf.editorPackage.TextEditor;
import xcnf.keyListPackage.KeyListManager;
import xcnf.xselectPackage.SelectKlCombo;

/**
* Common behaviour for keylist columns (integer keys)
* Parameter: Keylist name
*   - the keylist name ends before the first '{' or, if there is none, before the first ':'
*   - multiselect for distinct if the editor parameters contain '*'
*/
public class ColumnDescKeyList extends xcnf.columnPackage.ColumnDescInteger {
	private static final long serialVersionUID = 1L;
	/**
	 * Set in parseParams or setKeyList; the renderer is initialised from it, so it must be set
	 * before getRenderer first builds one.
	 */
	protected	IKeyList  		myKeyList;
	/**
	 * Set only by createSelectField from a '*' in the editor parameters; getSql reads it, so the
	 * select field must be created before the SQL is built.
	 */
	protected	boolean			isDistinct;

	/** empty constructor */
	public ColumnDescKeyList() {}

	public ColumnDescKeyList(String columnName) {
		super(columnName);
	}

	public void parseParams() {
		String params = parseClasses();
		String klName = params;
		// For "colors{...}" the name is "colors"; with no '{' a ':' ends it, so "colors : x" also
		// gives "colors"; with neither, the whole string is used untrimmed.
		int pos = klName.indexOf('{');
		if (pos == -1)
			pos = klName.indexOf(':');
		if (pos != -1)
			klName = klName.substring(0, pos).trim();
		try {
			this.myKeyList = KeyListManager.klm.getKeylist(klName);
			// Builds the renderer here so it is initialised with the keylist just resolved.
			this.getRenderer();
		} catch (Exception exc) {
			Global.err("can't get keylist: " + this.typeParams, exc);
		}
		this.myKeylistName = klName;
	}

	public Object loadInitialValue(Object mo) {
		if (mo == null) return null;
		// A display value known to the keylist becomes its key first; otherwise the input is taken
		// as the key itself.
		Object v = this.myKeyList.getKey(mo);
		if (v != null) return v;
		if (mo instanceof Integer) return mo;
		// Other numbers are truncated, e.g. 3.9 becomes 3.
		if (mo instanceof Number) return ((Number)mo).intValue();
		try {
			return Integer.valueOf(mo.toString());
		} catch (Exception exc1) {}
		return null;
	}

	public Object getValueForSort(Object mo) {
		// Sorts by the rendered display text, so rows order by label rather than by key number.
		if (this.myRenderer != null) return this.myRenderer.getText(null, mo, -1, -1);
		return mo;
	}

	public Object xmlObject(String strVal) {
		return (strVal == null || strVal.isEmpty()) ? null : Integer.valueOf(strVal);
	}

	public boolean loadSelectValue(String strValue) {
		if (strValue != null) {
			try {
				this.selectValue = Integer.valueOf(strValue);
			} catch (Exception exc) {
				this.selectValue = this.myKeyList.getKey(strValue);
				if (this.selectValue == null)
					this.selectValue = strValue;
			}
		} else
			this.selectValue = null;
		return false;
	}

	public IMaskField createDataField() {
		return new KeylistField();
	}

	public IMaskField createMDataField() {
		return new EditCombo();
	}

	public IMaskField createSelectField() {
		this.isDistinct = false;
		if (this.editorParams != null)
			this.isDistinct = (this.editorParams.indexOf('*') != -1); // select more than one
		SelectKlCombo skc = this.isDistinct ? new SelectKlCombo(false, this.isDistinct) : new SelectKlCombo();
		skc.setMultipleEdit(true);
		return skc;
	}

	public IKeyList getKeyList() {
		return this.myKeyList;
	}

	public void setKeyList(IKeyList kl) {
		this.myKeyList = kl;
		// Drops the old renderer so the next getRenderer builds one on the new keylist.
		this.myRenderer = null;
		this.getRenderer();
	}

	public Object checkValue(Object mo) throws Exception {
		return mo;
	}

	public Object checkSelectValue(Object mo) throws Exception {
		return mo;
	}


	public String exportValue(Object mo) {
		return "8 " + this.genVal(mo);
	}

	/** cell renderer */
	public ICellRenderer getRenderer() {
		if (this.myRenderer == null) {
			this.myRenderer = new KeylistRenderer();
			((KeylistRenderer)this.myRenderer).init(this.myKeyList);
		}
		return this.myRenderer;
	}

	/**
	 * Returns the previous renderer so the caller can put it back later.
	 */
	public ICellRenderer switchRenderer(ICellRenderer newRenderer) {
		ICellRenderer cr = this.myRenderer;
		this.myRenderer = newRenderer;
		return cr;
	}

	public IEditor getSelectEditor() {
		try {
			IEditorFactory factory = (IEditorFactory)Class.forName(this.editorType).newInstance();
			return factory.getSelectEditor(this.editorParams);
		} catch (Exception exc) {
			Global.err("Can't create Editor: " + this.editorType, exc);
			return TextEditor.getTextEditor(null);
		}
	}

	protected String getSql() throws Exception {
		if (this.isDistinct) {
			int valueIndex = this.myKeyList.getValueIndex();
			int keyIndex = this.myKeyList.getKeyIndex();
			IViewModel baseModel = this.myKeyList.getBaseModel();
			String sv = this.selectValue.toString();
			if (sv == null) return null;
			sv = sv.trim();
			if (sv.isEmpty()) return null;

			StringBuilder b = new StringBuilder();
			b.append(this.getColumnSQL());
			b.append(" in (");

			// Tokens are split on whitespace; each token other than "or" must parse as a number,
			// otherwise the exception passes to the caller.
			StringTokenizer st = new StringTokenizer(sv);
			boolean first = true;
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (token.equals("or")) continue;

				// Example: for "3 or 7", key 3 shows "Red", and every base-model row showing "Red"
				// adds its key, so keys 3 and 12 can both enter the list. A key the keylist does
				// not know matches rows whose value is null or empty.
				Object key = this instanceof ColumnDescKeyListLong ? (Object)Long.valueOf(token) : Integer.valueOf(token);
				Object symbol = this.myKeyList.getValue(key);
				if (symbol == null) symbol = "";
				int rows = baseModel.getRowCount();
				for (int i = 0; i < rows; i++) {
					Object sym = baseModel.getValueAt(i, valueIndex);
					if (sym == null) sym = "";
					if (sym.equals(symbol)) {
						key = baseModel.getValueAt(i, keyIndex);
						if (first) {
							first = false;
						} else
							b.append(',');
						b.append(key);
					}
				}
			}
			// If no row matched, no condition is produced.
			return (first ? null : b.append(')').toString());
		} else {
			return super.getSql();
		}
	}

}
