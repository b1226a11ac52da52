package xcnf.importPackage;

import xcnf.basicPackage.IDbi;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SimpleViewModel;
import xcnf.xfilterPackage.FilterModel;

/**
 * Vergleichsviewmodel
 */
public class CmpViewModel extends SimpleViewModel
{
	
	private static final long serialVersionUID = 1L;

	/**
	 * standardkonstruktor falls noch nichts gesetzt wurde
	 */
	public CmpViewModel()
	{
		super();
	}

	/**
	 * standardkonstruktor
	 */
	public CmpViewModel(IDbi dbi)
	{
		super(dbi);
	}

	/**
	 * hole Indizes
	 */
	protected void getIndizes()
	{
		myTypIndex = findColumn("$XTYP");
		mySortIndex = findColumn("$XSORT");
		myInsIndex = findColumn("$XINS");		
		myModIndex = findColumn("$XMOD");
	}
	
	/**
	 * teste ob Zelle veraenderbar ist
	 * 
	 * @param rowIndex Zeilenindex
	 * @param columnIndex Spaltenindex
	 * @return true falls modifizierbar
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// A myTypIndex of -1 means the "$" column positions have not been looked up yet. All the
		// index getters share this check.
		if (myTypIndex == -1)
			getIndizes();
		
		// am Counterpartview ist nichts veraenderbar
		Integer	typ = (Integer)getValueAt(rowIndex, myTypIndex);
		// Separator rows carry a null XTYP. Src rows (XTYP 2), deletion rows (XSORT 1) and
		// separators (XSORT 4) are read-only.
		if (typ == null)
			return false;
		int t = typ;
		if (t == 2)
			return false;
		
		int	sort = (Integer)getValueAt(rowIndex, mySortIndex);
		if (sort == 1 || sort == 4)
			return false;
		
		return super.isCellEditable(rowIndex, columnIndex);
	}
	
	/**
	 * teste Zelle in der Zeile auf NULL
	 * 
	 * @param row Zeile
	 * @param columnIndex Zellspalte
	 * @return true falls Inhalt nicht NULL sein darf
	 */
	public boolean notNull(int row, int columnIndex)
	{
		if (myTypIndex == -1)
			getIndizes();
		
		Integer	typ = (Integer)super.getValueAt(row, myTypIndex);
		if (typ == null)
			return false;
		
		// Only dst rows (XTYP 1) enforce not-null.
		if (typ != 1)
			return false;
		
		return myColumnDesc[columnIndex].isNotNull(this, row);
	}	
	
	/**
	 * speichere, entferne danach die gleichen Zeilenpaare und remappe das Filtermodel
	 */
	public void store(boolean ins, boolean upd, boolean del) throws Exception
	{
		// The parent must be a FilterModel, as CmpView sets it up.
		super.store(ins, upd, del);
		removeEqualRows();
		
		((FilterModel)getParentModel()).remap(true);
	}

	/**
	 * entferne die Zeilenpaare <br>
	 * . die unveraendert sind
	 */
	protected void removeEqualRows()
	{		
		if (myTypIndex == -1)
			getIndizes();
		
		int	rows = getRowCount();
		// Walks backward so that deleting a pair does not shift rows still to be visited. Only
		// modification pairs (XSORT 2) are checked. The first deletion row (XSORT 1) ends the
		// walk, since the rows keep the order built by CmpView.
		for (int i = rows - 1; i >= 0; i--)
		{
			int	sort = (Integer)getValueAt(i, mySortIndex);
			switch (sort)
			{
				case 1:
					return;
				case 2:
					if (isEqual(i))
					{
						// The higher row is removed first, so i - 1 still names its dst partner;
						// i-- then skips that partner.
						removeEqual(i);
						removeEqual(i - 1);
						i--;
					}
			}
		}
	}

	/**
	 * sind 2 Zeilen gleich
	 * @param row	Zeile, verglichen mit der Zeile davor
	 * @return true falls beide Zeilen gleich
	 */
	protected boolean isEqual(int row)
	{
		boolean	result = true;
		
		int columns = getColumnCount();
		for (int k = 0; k < columns; k++)
		{
			// Only columns flagged by CmpView are compared; template "$" columns are never
			// flagged.
			if (myCmpColumn[k])
			{
				Object	srcValue = getValueAt(row, k);
				Object	dstValue = getValueAt(row - 1, k);
				
				if (Utilities.objectEquals(srcValue, dstValue))
					continue;
				else
					return false;
			}
		}
		return true;		
	}
	
	/**
	 * entferne Zeile aus Model
	 * @param row	Zeilenindex
	 */
	protected void removeEqual(int row)
	{
		// The value index is taken before deleteRow, because afterwards the row index no longer
		// refers to that value.
		int vi = getValueIndex(row);
		boolean[] invalid = getInvalid();
		
		deleteRow(row);
		invalid[vi] = true;
	}

	/**
	 * setze Vergleichbarkeit der Spalten
	 */
	public void setCmpColumn(boolean[] b)
	{
		myCmpColumn = b;
	}
	
	public boolean[] getCmpColumn()
	{
		return myCmpColumn;
	}
	
	
	/**
	 * Hole Indizes
	 */
	public int getTypIndex()
	{
		if (myTypIndex == -1)
			getIndizes();
		return myTypIndex;
	}
	
	public int getSortIndex()
	{
		if (myTypIndex == -1)
			getIndizes();
		return mySortIndex;
	}
	
	public int getInsIndex()
	{
		if (myTypIndex == -1)
			getIndizes();
		return myInsIndex;
	}
	
	public int getModIndex()
	{
		if (myTypIndex == -1)
			getIndizes();
		return myModIndex;
	}
	
	/**
	 * Verschiebe Zeile nach oben
	 * 
	 * @param rowIndex zu verschiebende Zeile
	 */
	public int upElement(int rowIndex)
	{
		if (rowIndex > 0)
		{
			// Swaps two row map entries and returns the new position; row 0 stays where it is.
			int	iCurr = myRowMap[rowIndex];	// zu verschiebendes Element
			int	iPred = myRowMap[rowIndex-1]; // Tauschelement
			
			myRowMap[rowIndex] = iPred;	// ersetze zu verschiebendes Element
			myRowMap[rowIndex-1] = iCurr;// ersetze Tauschelement
			return rowIndex - 1;
		}
		return rowIndex;
	}
	
	/**
	 * Index der XTYP Spalte
	 */
	protected int				myTypIndex = -1;
	protected int				mySortIndex;
	protected int				myInsIndex;
	protected int				myModIndex;
	
	/** Spalte wird geprueft */
	protected boolean[]	myCmpColumn;
}
