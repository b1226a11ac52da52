package xcnf.columnPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.keyListPackage.KeyListManager;

/**
 * The implementation of a string field, witch has assigned id-list.
 * 
 * @see IKeyList
 */
public class ColumnDescKeyListText extends ColumnDescString {

	/**
	 * Creates the column with no name set.
	 */
	public ColumnDescKeyListText() {
		super();
	}

	public ColumnDescKeyListText(String columnName) {
		super(columnName);
	}

	/**
	 * Parsing of the parameters of the column type.
	 * 
	 */
	public void parseParams() {
		// The parameter text left after parseClasses is taken whole as the keylist name.
		String params = parseClasses();
		getParams(params);
	}

	/**
	 * Get the parameters from the string.
	 * 
	 * @param params
	 *            - parameters of the attribute <i>type</i> of the column
	 *            description file.
	 */
	protected void getParams(String params) {
		try {
			// If the lookup fails, the error is logged and myKeyList keeps its previous value,
			// which is null on first parse.
			myKeyList = KeyListManager.klm.getKeylist(params);
		} catch (Exception exc) {
			Global.err("can't get keylist: " + params, exc);
		}
		// The name is recorded even when the lookup failed.
		myKeylistName = params;
	}

	@Override
	public IMaskField createDataField() {
		return new KeylistTextField();
	}

	@Override
	public IMaskField createSelectField() {
		KeylistTextField f = new KeylistTextField();
		// The select field accepts several values at once.
		f.setMultipleEdit(true);
		return f;
	}

	public IKeyList getKeyList()
	{
		return myKeyList;
	}
		
	private static final long serialVersionUID = 1L;
	
	/**
	 * The id-list implementation.
	 */
	protected IKeyList myKeyList;

	protected String myKeylistName;
}
