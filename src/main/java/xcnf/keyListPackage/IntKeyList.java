/*
 * Serves a key list from an in-memory table of rows plus column descriptors. `load` copies every
 * cell into a new `FilterModel`. Subclasses set `myData`, `myCd` and the column indices in their
 * constructors, and load uses them.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.xfilterPackage.FilterModel;

public class IntKeyList extends AbstractKeyList
	{
	/**
	 * Rows of cells; each row needs at least `myCd.length` entries, or the copy loop in `load`
	 * goes out of bounds.
	 */
	protected Object  [] [] myData;
	
	protected AColumnDesc [] myCd;
	
	
	public IntKeyList ()
		{
		super ();
		}

	public IntKeyList(String name, Object [] [] data)
		{
		myName = name;
		myData = data;
		
		// Both columns are integer descriptors, so this constructor expects numeric keys and
		// values.
		myCd = new AColumnDesc [2]; 
		myCd [0] = new ColumnDescInteger ("KEY");
		myCd [1] = new ColumnDescInteger ("VALUE");

		this.myKeyIndex = 0;
		this.myValueIndex = 1;
		this.myValidIndex = -1;
		}

	public String getName ()
		{
		// Falls back to the class name when no name was given, for example for subclasses built
		// through the no-argument constructor.
		return myName != null ? myName : getClass ().getName ();
		}
	
	public void load () throws Exception
		{
		// Each call builds a fresh model, so reloading drops any earlier rows and selectors.
		this.myDataModel = new FilterModel ();
		 
		int rows = myData.length;
		int columns = myCd.length;
		
		// The model is prepared in a fixed order: pre-initialise, size it, attach descriptors,
		// configure, and only then fill cells.
		this.myDataModel.preInit ();
		this.myDataModel.init (rows, columns);
		this.myDataModel.setColumnDesc (myCd, null);
		this.myDataModel.configure ();
		// For example, the expert level table of 4 rows and 3 descriptors makes 12 `setValueAt`
		// calls.
		for (int i = 0; i < rows; i++)
			for (int k = 0; k < columns; k++)
				this.myDataModel.setValueAt (myData [i] [k], i, k);
		if (this.myValidIndex != -1)
			{
			myValidSelectorIndex = this.myDataModel.addSelector (this.myValidIndex, FilterModel.CHECK_SELECTOR, null);
			this.myDataModel.enableSelector (myValidSelectorIndex, true);
			this.myDataModel.evaluate (-1, -1);
			}
			
		mySelectorIndex = this.myDataModel.addSelector (this.myValueIndex, FilterModel.TEXT_SELECTOR, null);
		}
	}
