/*
 * String-keyed counterpart of the integer keylist column. parseParams resolves the keylist name,
 * cells render through a keylist string renderer, and selections use keylist combos. As in the
 * integer column, createSelectField reads a '*' in the editor parameters to decide whether getSql
 * builds an in-list of every key that shares a selected display value. Each key is written through
 * storeValue.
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
* Common behaviour for keylist columns (string keys)
* Parameter: Keylist name
*   - the keylist name ends before the first ':'
*   - multiselect for distinct if the editor parameters contain '*'
*/
public class ColumnDescKeyListString extends ColumnDescString {
	private static final long serialVersionUID = 1L;

	protected String	myKeylistName;
	protected	IKeyList  		myKeyList;
	/**
	 * Set by createSelectField and read by getSql, so the select field must exist before the SQL
	 * is built.
	 */
	protected	boolean			isDistinct;

	/** empty constructor */
	public ColumnDescKeyListString() {}

	public ColumnDescKeyListString(String columnName) {
		super(columnName);
	}

	public void parseParams() {
		String params = parseClasses();
		String klName = params;
		// Only ':' ends the name, so "codes : x" gives "codes", and a '{' stays part of the name.
		int pos = klName.indexOf(':');
		if (pos != -1)
			klName = klName.substring(0, pos).trim();
		try {
			this.myKeyList = KeyListManager.klm.getKeylist(klName);
		} catch (Exception exc) {
			Global.err("can't get keylist: " + this.typeParams, exc);
		}
		this.myKeylistName = klName;
	}

	public Object loadInitialValue(Object mo) {
		if (mo == null) return null;
		Object v = this.myKeyList.getKey(mo);
		// Not a keylist value: a numeric string becomes an Integer, and non-strings or other text
		// give null.
		if (v == null) {
			try {
				return Integer.valueOf((String)mo);
			} catch (Exception exc1) {}
			return null;
		} else
			return this.myKeyList.getKey(mo);
	}

	public Object getValueForSort(Object mo) {
		// Orders rows by display text when a renderer exists.
		if (this.myRenderer != null) return this.myRenderer.getText(null, mo, -1, -1);
		return mo;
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
		// Distinct mode uses the multi-select combo constructor; otherwise the default combo is
		// used.
		SelectKlCombo skc = this.isDistinct ? new SelectKlCombo(false, this.isDistinct) : new SelectKlCombo();
		skc.setMultipleEdit(true);
		return skc;
	}

	public IKeyList getKeyList() {
		return this.myKeyList;
	}

	public Object checkValue(Object mo) throws Exception {
		return mo;
	}

	public Object checkSelectValue(Object mo) throws Exception {
		return mo;
	}

	/** cell renderer */
	public ICellRenderer getRenderer() {
		if (this.myRenderer == null) {
			this.myRenderer = new KeylistStringRenderer();
			((KeylistStringRenderer)this.myRenderer).init(this.myKeyList);
		}
		return this.myRenderer;
	}

	public IEditor getSelectEditor() {
		try {
			// The factory class comes from the editor type and gets the editor parameters; any
			// failure yields a plain text editor.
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

			// Each whitespace-separated token other than "or" is looked up as a key, and every
			// base-model row with the same display value adds its key. Example: if token "A" shows
			// "Alpha" and rows A and C both show "Alpha", keys A and C are appended.
			StringTokenizer st = new StringTokenizer(sv);
			boolean first = true;
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (token.equals("or")) continue;

				// Tokens are used as string keys unchanged, and matched keys are appended as SQL
				// string literals.
				Object key = token;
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
						b.append(this.storeValue(key));
					}
				}
			}
			// Returns null if no row matched.
			return (first ? null : b.append(')').toString());
		} else {
			return super.getSql();
		}
	}

}
