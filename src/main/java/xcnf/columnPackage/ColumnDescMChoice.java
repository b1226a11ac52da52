/*
 * Describes an integer column whose value is a sum of keys from a key list, which search
 * conditions test as bit flags. parseParams supplies the key list and the settings of the lazily
 * built MChoiceRenderer, which getValueForSort uses once it exists. loadInitialValue maps key
 * names to their sum, and getSql turns the value from loadSelectValue plus the modifier from
 * setModifier into a SQL condition.
 */
package xcnf.columnPackage;

import java.sql.Types;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.keyListPackage.KeyListManager;
import xcnf.xselectPackage.MChoiceSelectField;

/**
 * The implementation of a column with multiple choice, based on a list of identifiers
 */
public class ColumnDescMChoice extends ColumnDescInteger {

	public ColumnDescMChoice() {
		super();
	}

	public ColumnDescMChoice(String columnName) {
		super(columnName);
	}

	/**
	 * Analysis of the parameters of column type
	 * 
	 */
	public void parseParams() {
		String params = parseClasses();

		// Tokens must come in the order key list name, key column, value column; a missing one
		// throws, is logged and leaves the later fields unset. The separator is read from the raw
		// typeParams.
		try {
			StringTokenizer st = new StringTokenizer(params);
			myKeylistName = st.nextToken();
			myKeyColumn = st.nextToken();
			myValueColumn = st.nextToken();
			mySeparator = parseSeparator(typeParams);
			myKl = KeyListManager.klm.getKeylist(myKeylistName);
		} catch (Exception exc) {
			Global.err("can't parse params " + typeParams, exc);
		}
	}

	// extract separator
	protected static String parseSeparator(String p) {
		int startPos;
		// Returns the text between the first two double quotes, so a b c ";" gives ;, and null if
		// either quote is missing.
		startPos = p.indexOf('"');
		if (startPos == -1) {
			return null;
		}
		int endPos;
		endPos = p.indexOf('"', startPos + 1);
		if (endPos == -1) {
			return null;
		}
		return p.substring(startPos + 1, endPos);
	}

	public IKeyList getKeyList()
	{
		return myKl;
	}

	/**
	 * Correctness checking of SQL type.
	 * 
	 */
	public boolean check() {
		switch (sqlType) {

		case Types.INTEGER:
			return false;
		case Types.NUMERIC:
			return false;
		}
		mapError(this, SqlTypes.typeName(sqlType), "MChoice");
		return true;
	}

	public Object loadInitialValue(Object value) {
		if (value instanceof String) {
			try {
				// Each token's key is added: with A=1 and B=4, "A B" gives 5 and "A A" gives 2. A
				// token without a key makes the whole string be parsed, so "12" returns 12; if
				// parsing fails the token is skipped.
				if (!((String) value).isEmpty()) {
					IKeyList kl = KeyListManager.klm.getKeylist(myKeylistName);
					int result = 0;

					StringTokenizer st = new StringTokenizer((String) value);
					while (st.hasMoreTokens()) {
						String token = st.nextToken();
						Integer v = (Integer) kl.getKey(token);
						if (v != null) {
							result += v.intValue();
						}
						else {
							try {
								result = Integer.parseInt((String) value);
								return result;
							} catch (Exception ex) {
								// do nothing
							}
						}
					}
					return result;
				} else {
					// An empty string goes on to loadValue as 0.
					value = 0;
				}
			} catch (Exception exc) {
				// A missing key list or a key that is not an Integer lands here and falls back to
				// loadValue with the original string.
				return loadValue(value);
			}
		}
		return loadValue(value);
	}
	
	public Object getValueForSort(Object value)
	{
		// Until getRenderer has run, rows sort by the raw number.
		if (myRenderer != null)
		{
			return myRenderer.getText(null, value, -1, -1);
		}
		else
		{
			return value;
		}
	}

	/**
	 * get renderer for column
	 * 
	 * @return the renderer, or null if it can't be initialized
	 */
	public ICellRenderer getRenderer() {
		if (myRenderer == null) {
			myRenderer = new MChoiceRenderer();
			try {
				((MChoiceRenderer) myRenderer).init(myKeylistName, myKeyColumn,
						myValueColumn, mySeparator);

			} catch (Exception exc) {
				Global.err("can't init renderer", exc);
				// Reset so the next call retries the initialisation.
				myRenderer = null;
			}
		}
		return myRenderer;
	}

	public IMaskField createDataField() {
		return new LovField();
	}

	public IMaskField createSelectField() {
		MChoiceSelectField mcsf = new MChoiceSelectField();
		mcsf.setMultipleEdit(true);
		mcsf.setSelectMode(true);
		return mcsf;
	}

	@Override
	public boolean loadSelectValue(String value) {
		if (value == null) {
			// Null becomes 0, which getSql reads as nothing selected; non-integer text throws
			// NumberFormatException.
			selectValue = 0;
		} else {
			selectValue = Integer.valueOf(value);
		}
		return false;
	}

	@Override
	public String getModifier() {
		return myModifier;
	}

	@Override
	public void setModifier(String modifier) {
		myModifier = modifier;
	}

	@Override
	public Object checkValue(Object value) throws Exception {
		return value;
	}

	@Override
	public Object checkSelectValue(Object value) throws Exception {
		return value;
	}

	@Override
	protected String getSql() throws Exception {
		String sql;
		// charAt needs a non-empty modifier. With nothing selected, '=' and '|' match rows equal
		// to 0 or null, and '&' gives no condition.
		if (selectValue == null || selectValue.toString().equals("0")) {
			switch(myModifier.charAt(0)) {
			case '=': // равно
				sql = "(" + getColumnSQL() + " = 0 or " + getColumnSQL() + " is null)";
				break;
			case '&': // и
				sql = null;
				break;
			case '|': // или
				sql = "(" + getColumnSQL() + " = 0 or " + getColumnSQL() + " is null)";
				break;
			default: // ошибка
				sql =  null;
			}
		} else {
			// With 5 selected, '&' matches values holding both bits (5, 7), '|' any shared bit (1,
			// 4, 5), and '=' only 5.
			switch(myModifier.charAt(0)) {
			case '=': // равно
				sql = getColumnSQL() + " = " + selectValue;
				break;
			case '&': // и
				sql = "(BITAND(" + getColumnSQL() + "," + selectValue + ") = " + selectValue + ")";
				break;
			case '|': // или
				sql = "(BITAND(" + getColumnSQL() + "," + selectValue + ") != 0)";
				break;
			default: // ошибка
				sql =  null;
			}
		}
		return sql;
	}

	private static final long serialVersionUID = 1L;

	/**
	 * column with list of identifiers
	 */
	protected String myKeyColumn;

	/**
	 * column with values
	 */
	protected String myValueColumn;

	/**
	 * separator
	 */
	protected String mySeparator;

	/**
	 * list of identifiers
	 */
	protected IKeyList myKl;
	
	/**
	 * and/or/no-zero filter
	 */
	protected transient String myModifier;
}
