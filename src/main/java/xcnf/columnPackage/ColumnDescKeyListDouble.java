/*
 * Double-valued column whose values can also be named by a keylist. getParams splits the
 * parameters into a keylist name and an optional renderer format; without a format, getRenderer
 * falls back to a text renderer over the keylist. Input and select values are matched against the
 * keylist first and otherwise parsed as decimals written with a comma or a dot. getSql builds its
 * condition with either an integer or a double term-parser chain.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.keyListPackage.KeyListManager;
import xcnf.parserPackage.DoubleParser;
import xcnf.parserPackage.DoubleTermParser;
import xcnf.parserPackage.ISqlTermParser;
import xcnf.parserPackage.IntegerParser;
import xcnf.parserPackage.IntegerTermParser;
import xcnf.parserPackage.SqlTermParser;
import xcnf.xselectPackage.SelectKlCombo;

/**
* Column of type Double where values are defined by a key list.
* Parameters: keylistname [format for the renderer]
*/
public class ColumnDescKeyListDouble extends ColumnDescDouble {
	private static final long serialVersionUID = 1L;

	protected 	IKeyList  		myKeyList;
	protected	String 			myKeylistName;

	/** empty constructor */
	public ColumnDescKeyListDouble() {}

	public ColumnDescKeyListDouble(String columnName) {
		super(columnName);
	}

	public void parseParams() {
		String params = parseClasses();
		getParams(params);
	}

	protected void getParams(String params) {
		String klName = params;
		// Splits at the first space: "rates #0.00" gives keylist "rates" and format "#0.00"; with
		// no space there is no format.
		int pos = params.indexOf(' ');
		if (pos == -1) params = null;
		else {
			klName = klName.substring(0, pos);
			params = params.substring(pos + 1).trim();
			if (params.isEmpty()) params = null;
		}
		try {
			this.myKeyList = KeyListManager.klm.getKeylist(klName);
		} catch (Exception exc) {
			Global.err("can't get keylist: " + klName, exc);
		}
		this.myKeylistName = klName;
		if (params != null) {
			// A format installs a formatting renderer here, so getRenderer keeps it instead of
			// building the keylist text renderer.
			this.myRenderer = new FormattingDoubleRenderer(params);
		}
	}

	public IMaskField createDataField() {
		return new KeylistDoubleField();
	}

	public IMaskField createSelectField() {
		SelectKlCombo skc = new SelectKlCombo(true, false);
		skc.setMultipleEdit(true);
		return skc;
	}

	public IKeyList getKeyList() {
		return this.myKeyList;
	}

	public Object checkValue(Object mo) throws Exception {
		if (mo instanceof String) {
			Object result;
			result = this.myKeyList.getKey(mo);
			// Not a keylist value: the parent's check result is taken as a string and parsed with
			// a comma as decimal separator, so "3,5" becomes 3.5.
			if (result == null) {
				String res = (String)super.checkValue(mo);
				res = res.replaceAll(",",".");
				result = Double.valueOf(res);
			}
			return result;
		}
		return mo;
	}

	/** cell renderer */
	public ICellRenderer getRenderer() {
		if (this.myRenderer == null) {
			this.myRenderer = new DoubleTextRenderer(this.myKeyList);
		}
		return this.myRenderer;
	}

	public Object checkSelectValue(Object mo) throws Exception {
		Object key = this.myKeyList.getKey(mo);
		if (key != null) return mo;
		if (mo instanceof String) {
			String v = (String)mo;
// or list checking
			if (v.contains(" or ")) return mo;
			try {
				Double.parseDouble(v.replace(',','.'));
			} catch (Exception exc) {
				throw new Exception("ungültiger Wert: " + v);
			}
		}
		return mo;
	}

	protected String getSql() throws Exception {
		String sql = this.selectValue.toString();
		ISqlTermParser stp = new SqlTermParser();
		// A value starting with '-' goes to the integer parser chain and anything else to the
		// double chain; in both, the column SQL is the attribute the terms apply to.
		if (sql.charAt(0) == '-') {
			ISqlTermParser itp = new IntegerParser();
			ISqlTermParser ntp = new IntegerTermParser();
			stp.setAttribute(getColumnSQL());
			stp.setInner(ntp);
			ntp.setInner(itp);
		} else {
			ISqlTermParser dtp = new DoubleParser();
			ISqlTermParser ntp = new DoubleTermParser();
			stp.setAttribute(getColumnSQL());
			stp.setInner(ntp);
			ntp.setInner(dtp);
		}
		return SqlTermParser.getSql(sql, stp);
	}
}
