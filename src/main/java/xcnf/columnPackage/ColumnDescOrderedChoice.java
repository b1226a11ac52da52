/*
 * Describes a string column whose value is chosen from an ordered list of values. parseParams
 * takes the key list name from the column's type parameters and looks the list up in the shared
 * key list manager. getRenderer relies on that stored name, so parseParams has to run before the
 * first renderer request.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.keyListPackage.KeyListManager;

/** Column descriptor/creator for an ordered list of values editor 
*/
public class ColumnDescOrderedChoice extends ColumnDescString {
	/**
	 *	Default constructor
	 */
	public ColumnDescOrderedChoice() {
		super();
	}

	/**
	 *	Constructor with the column name
	 *	@param columnName	the column name of this column
	 */
	public ColumnDescOrderedChoice(String columnName) {
		super(columnName);
	}

	public void parseParams() {
		String params =  parseClasses();
		myKeylistName = params;
		try {
			// A failed lookup is only logged, and myKeyList keeps its previous value.
			myKeyList = KeyListManager.klm.getKeylist(myKeylistName);
		} catch(Exception exc) {
			Global.err("can't get keylist: " + myKeylistName, exc);
		}
	}

	public IMaskField createDataField() {
		return new LovField();
	}

	public ICellRenderer getRenderer() {
		if ( myRenderer == null ) {
			try {
				// The list is looked up again by the stored name so the renderer, built once here,
				// is initialised with the list current at first use.
				myKeyList = KeyListManager.klm.getKeylist(myKeylistName);
			} catch(Exception exc) {
				Global.err("can't get keylist: " + myKeylistName, exc);
			}
			myRenderer = new OrderedChoiceRenderer();
			((OrderedChoiceRenderer) myRenderer).init( myKeyList );
		}
		return myRenderer;
	}

	protected String myKeylistName;
	protected IKeyList myKeyList;

	
	private static final long serialVersionUID = 1L;
}
