package xcnf.importPackage;

import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.utilsPackage.Utilities;

/**
 * Vergleichsview fuer zwei Views 
 */
public class CmpView
{
	/** ein Konstruktor fuer Klassenbenutzer */
	public CmpView(IViewModel srcModel, IViewModel dstModel, ConnDesc con)
	{
		mySrcModel = srcModel;
		myDstModel = dstModel;
		myCon = con;
	}
	
	/**
	 * trage eine explizite Spaltenabbildung vom Vergleichsview zum Hauptview ein
	 * 
	 * @param src Indirektionsvektor in die Spalten des Vergleichsviews
	 * @param dst Indirektionsvektor in die Spalten des Hauptviews
	 */
	public void setColumnMap(int src[], int dst[])
	{
		mySrcIndex = src;
		myDstIndex = dst;
	}

	/**
	 * trage eine Spaltenabbildung vom Vergleichsview zum Hauptview ein
	 * 
	 * @param src Spaltenliste Vergleichsview
	 * @param dst Spaltenliste Hauptview
	 */
	public void setColumnMap(String[] src, String[] dst)
	{
		mySrcIndex = getIndizes(mySrcModel, src);
		myDstIndex = getIndizes(myDstModel, dst);
	}
	
	/**
	 * trage einen Exclude-Vektor fuer SrcIndex ein 
	 * 
	 * @param src nicht zu comparierende SrcIndizes
	 */
	public void setExcludeMap(int[] src)
	{
		myExcludeIndex = src;
	}
	
	/**
	 * trage einen Exclude-Vektor fuer SrcIndex ein 
	 * 
	 * @param src nicht zu comparierende SrcSpalten
	 */
	public void setExcludeMap(String[] src, String[] dst)
	{
		// Only the src names are resolved; exclusion is always checked against src column indices.
		myExcludeIndex = getIndizes(mySrcModel, src);
	}
	

	/**
	 * trage den Primary key des Hauptviews ein 
	 * 
	 * @param pk Spaltenindizes
	 */
	public void setPrimaryKey(int[] pk)
	{
		myDstKeyIndex = pk;
	}

	/**
	 * trage den Primary key des Hauptviews ein 
	 * 
	 * @param pk Spaltennamen
	 */
	public void setPrimaryKey(String[] pk)
	{
		myDstKeyIndex = getIndizes(myDstModel, pk);
	}
	
	/**
	 * trage einen Updater ein 
	 * 
	 * @param updater Updaterklasse
	 */
	public void setUpdater(String updater)
	{
		myUpdater = updater;
	}	

	public void setForDialog()
	{
		forDialog = true;
	}
		
	/**
	 * erstelle und fuelle den Vergleichsview 
	 * 
	 * @return Vergleichsview
	 */
	public IViewPanel compare() throws Exception
	{		
		getDefaults();
			
		IViewPanel	res = makeViewPanel();
		fillViewPanel(res);
		
		res.getViewModel().confirm();
		return res;
	}

	/**
	 * erzeuge eine natuerliche Spaltenabbildung
	 */
	protected void getDefaultMap()
	{
		// Builds an identity map over the dst column count; with 3 columns both arrays become [0,
		// 1, 2]. The src model needs at least as many columns.
		int	columns = myDstModel.getColumnCount();
		mySrcIndex = new int[columns];
		myDstIndex = new int[columns];
		for (int k = 0; k < columns; k++)
		{
			mySrcIndex[k] = k;
			myDstIndex[k] = k;
		}
	}

	/**
	 * hole den Primary Key aus der Viewmodelmetadata
	 * 
	 * @throws Exception bei ungueltigem Key
	 */
	protected void getDefaultDstKey() throws Exception
	{
		myDstKeyIndex = myDstModel.getKeyIndizes();
		if (myDstKeyIndex == null || myDstKeyIndex.length == 0)
			throw new Exception("dst model: ung\u00fcliger primary key");
	}
	
	/**
	 * erzeuge Schlusselmenge des CmpView 
	 */
	protected void getSrcKey() throws Exception
	{
		// Each dst key column must appear in myDstIndex, because the position found there indexes
		// mySrcIndex directly. Example: dst key [2], dst map [0, 2] and src map [1, 4] give src
		// key [4].
		mySrcKeyIndex = new int[myDstKeyIndex.length];
		for (int k = 0; k < myDstKeyIndex.length; k++)
		{
			int	index = getIndex(myDstIndex, myDstKeyIndex[k]);
			mySrcKeyIndex[k] = mySrcIndex[index];
		}		
	}
	
	/**
	 * hole alle Defaultwerte (falls nicht vorgegeben)
	 * 
	 * @throws Exception bei ungueltigen Strukturdaten
	 */
	protected void getDefaults() throws Exception
	{
		// Order matters here. The src key is derived from the dst key through the column map, so
		// both must be in place before getSrcKey runs.
		if (mySrcIndex == null)
			getDefaultMap();
		if (myDstKeyIndex == null)
			getDefaultDstKey();
		if (mySrcKeyIndex == null)
			getSrcKey();
	}

	/**
	 * erzeuge noch nicht eingefuellten Vergleichsview mit CmpViewModel
	 * 
	 * @return das Vergleichspanel
	 */
	protected IViewPanel makeViewPanel() throws Exception
	{
		IViewModel tplModel = ViewModelGenerator.makeViewModel("XCNF_CMP_TPL", true, myCon);
		ViewDesc		tpl = tplModel.getViewDesc();
		// The name combines both view names and is also passed to loadViewLayout below.
		tpl.viewName 			= myDstModel.getViewDesc().viewName + "/" + mySrcModel.getViewDesc().viewName;
		tpl.viewTitle			= tpl.viewName;
		tpl.viewKeys			= myDstModel.getViewDesc().viewKeys;
		tpl.selPanelType		= "xcnf.xfilterPackage.FilterPanel";
		tpl.selPanelParams 		= pkFilter() + "$XTYP 3 $XDEL 2 [ 1 0 ] $XMOD 2 [ 1 0 ]  $XINS 2 [ 1 0 ]";
		tpl.cmdPanelType 		= "xcnf.importPackage.CmpCmdPanel";
		if (forDialog)
			tpl.cmdPanelParams 		= "dialog";
		if (myUpdater != null)
			tpl.updater = myUpdater;

		AColumnDesc	tplCds[] = tplModel.getAllColumnDescs();
		AColumnDesc cds[] = new AColumnDesc[myDstIndex.length + tplCds.length];
		
		myCmpColumn = new boolean[cds.length];
		myCopyIndex = new int[myDstIndex.length];
				
		int	kk = 0;
		// Builds the merged column layout: mapped dst columns first, then columns that exist only
		// in src, then the template columns. myCopyIndex[k] records where map position k landed.
		// myCmpColumn is true only for columns present on both sides and not excluded.
		for (int k = 0; k < myDstIndex.length; k++)
		{
			myCmpColumn[kk] = false;
			if (myDstIndex[k] == -1)
				continue;
			if (mySrcIndex[k] != -1 && !isExcluded(mySrcIndex[k]))
				myCmpColumn[kk] = true;
			cds[kk] = makeCd(k, kk);
			myCopyIndex[k] = kk;
			kk++;
		}
		// This loop runs over mySrcIndex but reads myDstIndex[k], so both index arrays must have
		// the same length.
		for (int k = 0; k < mySrcIndex.length; k++)
		{
			if (myDstIndex[k] != -1)
				continue;
			if (mySrcIndex[k] == -1)
				continue;
			myCmpColumn[kk] = false;
			cds[kk] = makeCd(k, kk);
			myCopyIndex[k] = kk;
			kk++;
		}
		for (AColumnDesc tplCd : tplCds)
		{
			myCmpColumn[kk] = false;
			cds[kk] = tplCd;
			cds[kk].columnIndex = kk;
			// The "$" prefix is what lets fillViewPanel, CmpViewModel and CmpViewUpdater find
			// $XTYP, $XSORT, $XDEL, $XMOD and $XINS by name.
			cds[kk].columnName = "$" + cds[kk].columnName;
			kk++;
		}
		tpl.cd = cds;

		
		// The result model becomes a FilterModel whose parameter names CmpViewModel. The cast to
		// CmpViewModel at the end of this method depends on this.
		IViewDescModifier mod = new IViewDescModifier()
		{
			public void modifyViewDesc(ViewDesc vd)
			{
				vd.modelType			= "xcnf.xfilterPackage.FilterModel";
				vd.modelParams		= "xcnf.importPackage.CmpViewModel";
			}
		};
		IViewModel resModel = ViewModelGenerator.makeViewModel(
				myDstModel.getViewDesc().viewName, true, mod, myCon);
		((IViewModelDbi)resModel).setColumnDesc(cds, myCon);
		((IViewModelDbi)resModel).init(0,cds.length);

		tpl.layoutContext = "$cmp";
		initLayout(tpl, cds);
		ViewDesc.loadViewLayout(tpl.viewName, tpl, Global.layoutProfile, true, myCon);
		tpl.configFilter 		= true;
		tpl.cFilterRight		= true; 
		resModel.setViewDesc(tpl);
		ViewPanelGenerator vpg = new ViewPanelGenerator();
		vpg.setViewModel(resModel, tpl);
		IViewPanel res = vpg.makeViewPanel();
		res.init();
		res.getCnfTable().setDefaultRenderer(new CmpRenderer(myCmpColumn));
		res.getCnfTable().setNoSort();
		
		if (resModel.getDbi() != null)
		{
			// The access descriptors hold column numbers of the dst model. They are resolved again
			// by name because the merged view numbers its columns differently.
			AccessDesc	ads[] = resModel.getDbi().getAccessDescs();
			for (AccessDesc ad: ads)
			{
				int[]		pkIndex = ad.pkIndex;
				for (int k = 0; k < pkIndex.length; k++)
				{
					String columnName = myDstModel.getColumnDesc(pkIndex[k]).columnName;
					pkIndex[k] = resModel.findColumn(columnName);
				}
				ad.pkIndex = Utilities.shrinkArray(pkIndex, -1);
				int[]		index = ad.index;
				for (int k = 0; k < index.length; k++)
				{
					String columnName = myDstModel.getColumnDesc(index[k]).columnName;
					index[k] = resModel.findColumn(columnName);
				}
				ad.index = Utilities.shrinkArray(index, -1);
			}
			resModel.getDbi().setColumnCnf(cds, ads);
		}
		((CmpViewModel)res.getViewModel().getBaseModel()).setCmpColumn(myCmpColumn);
		return res;
	}

	/**
	 * generiere String fuer Filter des Primary Key des Dstview
	 * @return	Filterparameter (Spaltenname Filtertyp) der ersten beiden Keyspalten
	 */
	protected String pkFilter()
	{
		// Only the first two key columns become filter parameters. With key columns ID of any
		// other type and DAY as ColumnDescDate, the result is "ID 1 DAY 5 ".
		StringBuilder buf = new StringBuilder();
		
		for (int k = 0; k < myDstKeyIndex.length; k++)
		{
			AColumnDesc cd = myDstModel.getColumnDesc(myDstKeyIndex[k]);
			buf.append(cd.columnName + " ");
			
			if (cd instanceof ColumnDescKeyList)
				buf.append("3 ");
			else if (cd instanceof ColumnDescDouble)
				buf.append("12 ");	
			else if (cd instanceof ColumnDescBoolean)
				buf.append("2 ");
			else if (cd instanceof ColumnDescDate)
				buf.append("5 ");
			else
				buf.append("1 ");
			
			if (k == 1)
				break;
		}
		return buf.toString();
	}
	
	/**
	 * filliere den View mit Compwerten
	 */
	protected void fillViewPanel(IViewPanel p) throws Exception
	{
		IViewModel m = p.getViewModel();

		myXDelIndex = m.findColumn("$XDEL");
		myXModIndex = m.findColumn("$XMOD");
		myXInsIndex = m.findColumn("$XINS");
		myXTypIndex = m.findColumn("$XTYP");
		myXSortIndex = m.findColumn("$XSORT");
		
		myDstHash = new HashMap<String, Integer>();
		hashData(myDstHash, myDstModel, myDstKeyIndex);
		mySrcHash = new HashMap<String, Integer>();
		hashData(mySrcHash, mySrcModel, mySrcKeyIndex);
		
		
		// The initializer is detached while the generated rows are inserted and is put back
		// afterwards, so it does not act on them.
		IInitializer in = m.getInitializer();
		m.setInitializer(null);
		// Row order is fixed: deletions, separator, modifications, separator, insertions.
		// CmpViewModel.removeEqualRows walks backward and stops at the first deletion row, so it
		// relies on this order.
		fillDel(m);
		insertEmptyRow(m);
		fillMod(m);
		insertEmptyRow(m);
		fillIns(m);
		m.setInitializer(in);		
	}
	
	/**
	 * suche die zu loeschenden dst-Zeilen (nicht in src vorhanden)
	 * 
	 * @param m Model
	 */
	protected void fillDel(IViewModel m) throws Exception
	{
		int	rows = myDstModel.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			String key = getHashKey(myDstModel, i, myDstKeyIndex);
			Integer srcRow = mySrcHash.get(key);
			
			if (srcRow == null)
				insertRow(m, i, -1);
		}
	}
	
	/**
	 * suche die zu modifizierenden src
	 * @param m Model
	 */
	protected void fillMod(IViewModel m) throws Exception
	{
		int	rows = myDstModel.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			String key = getHashKey(myDstModel, i, myDstKeyIndex);
			
			// Finds the last dst row with this key; for unique keys that is row i itself.
			Integer dstRow = myDstHash.get(key);
			if (dstRow == null)
				continue;
			
			Integer srcRow = mySrcHash.get(key);
			if (srcRow == null)
				continue;
			
			int dst = dstRow;
			int src = srcRow;
			
			if (different(dst, src))
				insertRow(m, dst, src);
		}
	}
	
	/**
	 * suche die einzufuegenden src
	 * @param m Model
	 */
	protected void fillIns(IViewModel m) throws Exception
	{
		int	rows = mySrcModel.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			String key = getHashKey(mySrcModel, i, mySrcKeyIndex);
			Integer srcRow = mySrcHash.get(key);

			if (srcRow == null)
				continue;

			Integer dstRow = myDstHash.get(key);
			
			if (dstRow == null)
			{
				insertRow(m, -1, srcRow);
				continue;
			}
		}
	}

	/**
	 * sind Zeilen ungleich
	 * 
	 * @param dstRow Dstzeile
	 * @param srcRow Srczeile
	 * @return true falls ungleich
	 */
	protected boolean different(int dstRow, int srcRow)
	{
		// Only columns mapped on both sides and not excluded take part. The first difference ends
		// the scan.
		boolean	result = false;
		for (int k = 0; k < myDstIndex.length; k++)
		{
			if (myDstIndex[k] == -1)
				continue;
			if (mySrcIndex[k] == -1)
				continue;
			if (isExcluded(mySrcIndex[k]))
				continue;
			Object		dstValue = myDstModel.getValueAt(dstRow, myDstIndex[k]);
			Object		srcValue = mySrcModel.getValueAt(srcRow, mySrcIndex[k]);
			
			if (!Utilities.objectEquals(dstValue, srcValue))
				return true;
		}
		return false;		
	}
	
	/**
	 * liegt Spaltenindex im Excludearray
	 * @param srcIndex zu testender Spaltenindex
	 * @return true falls nicht berucksichtigen
	 */
	protected boolean isExcluded(int srcIndex)
	{
		// With the default empty array, nothing is excluded.
		for (int k= 0; k < myExcludeIndex.length; k++)
		{
			if (myExcludeIndex[k] == srcIndex)
				return true;
		}
		return false;
	}
	
	/**
	 * fuege die beiden Zeilen (Quelle/Ziel) ein
	 * 
	 * @param m Model
	 * @param dstRow Dstzeile
	 * @param srcRow Srczeile
	 */
	protected void insertRow(IViewModel m, int dstRow, int srcRow)
	{
		// A pair is always written dst row first, then src row, so CmpViewModel.isEqual can
		// compare a src row with the row directly above it. XSORT is 1 for deletions, 2 for
		// modified pairs and 3 for insertions. XTYP takes myDst or mySrc.
		if (dstRow != -1)
		{
			int	row = m.insertRow();
			m.setValueAt(Boolean.FALSE, row, myXModIndex);
			m.setValueAt(Boolean.FALSE, row, myXDelIndex);
			m.setValueAt(Boolean.FALSE, row, myXInsIndex);
			if (srcRow != -1)
			{
				m.setValueAt(Boolean.TRUE, row, myXModIndex);
				m.setValueAt(2, row, myXSortIndex);
			}
			else
			{
				m.setValueAt(Boolean.TRUE, row, myXDelIndex);
				m.setValueAt(1, row, myXSortIndex);				
			}

			m.setValueAt(myDst, row, myXTypIndex);
			copyRowFromDst(m, row, dstRow);
		}
		if (srcRow != -1)
		{
			int	row = m.insertRow();
			m.setValueAt(Boolean.FALSE, row, myXModIndex);
			m.setValueAt(Boolean.FALSE, row, myXDelIndex);
			m.setValueAt(Boolean.FALSE, row, myXInsIndex);
			if (dstRow != -1)
			{
				m.setValueAt(Boolean.TRUE, row, myXModIndex);
				m.setValueAt(2, row, myXSortIndex);
			}
			else
			{
				m.setValueAt(Boolean.TRUE, row, myXInsIndex);
				m.setValueAt(3, row, myXSortIndex);				
			}
			m.setValueAt(mySrc, row, myXTypIndex);
			copyRowFromSrc(m, row, srcRow);
		}
	}

	/**
	 * kopiere Inhalt der Dstzeile in Zeile
	 * 
	 * @param m Model
	 * @param row row
	 * @param dstRow Dstzeile
	 */
	protected void copyRowFromDst(IViewModel m, int row, int dstRow)
	{
		for (int k = 0; k < myDstIndex.length; k++)
		{
			if (myDstIndex[k] == -1)
				continue;
			Object	value = myDstModel.getValueAt(dstRow, myDstIndex[k]);
			m.setValueAt(value, row, myCopyIndex[k]);
		}
	}
	
	/**
	 * kopiere Inhalt der Srczeile in Zeile
	 * 
	 * @param m Model
	 * @param row row
	 * @param srcRow Srczeile
	 */
	protected void copyRowFromSrc(IViewModel m, int row, int srcRow)
	{
		for (int k = 0; k < mySrcIndex.length; k++)
		{
			if (mySrcIndex[k] == -1)
				continue;
			// Excluded columns are not copied into the src row.
			if (isExcluded(mySrcIndex[k]))
				continue;
			Object	value = mySrcModel.getValueAt(srcRow, mySrcIndex[k]);
			m.setValueAt(value, row, myCopyIndex[k]);
		}
	}
	
	/**
	 * fuege eine Zeile aus NULL's und XSORT 4 ein
	 * 
	 * @param m Model
	 */
	protected void insertEmptyRow(IViewModel m)
	{
		// Separator row: all cells are null, XSORT is 4 and XTYP is null. The flags are set to
		// FALSE rather than left null. CmpViewModel treats a null XTYP as read-only.
		int row = m.insertRow();
		int	columns = m.getColumnCount();
		for (int k = 0; k < columns; k++)
			m.setValueAt(null, row, k);
		
		m.setValueAt(4, row, myXSortIndex);
		m.setValueAt(null, row, myXTypIndex);
		m.setValueAt(Boolean.FALSE, row, myXModIndex);
		m.setValueAt(Boolean.FALSE, row, myXDelIndex);
		m.setValueAt(Boolean.FALSE, row, myXInsIndex);		
	}
	
	/**
	 * hashe ein Model fuers Vergleichen
	 * 
	 * @param map Zielmap Key => Zeile
	 * @param m Model
	 * @param keyIndex Key
	 */
	protected void hashData(Map<String, Integer> map, IViewModel m, int[] keyIndex)
	{
		// For duplicate keys the last row wins. All rows sharing a key are then compared and
		// listed through that last row only.
		int rows = m.getRowCount();
		for (int i = 0; i < rows; i++)
			map.put(getHashKey(m, i, keyIndex), i);
	}
	
	/**
	 * hole Hashkey Zeile/Key
	 * 
	 * @param m Viewmodel
	 * @param row Zeile
	 * @param keyIndex Key
	 * @return Key
	 */
	protected String getHashKey(IViewModel m, int row, int[] keyIndex)
	{
		// Null becomes an empty string and values are joined with "/", so null and "" give the
		// same key. Key values 12 and null give "12//".
		String res = "";
		
		for (int element : keyIndex)
		{
			Object value = m.getValueAt(row, element);
			if (value == null)
				value = "";
			res += value + "/";			
		}		
		return res;
	}

	/**
	 * 	erzeuge Spaltenbeschreibung
	 * 
	 * @param mapIndex Index in MapIndex
	 * @param newColumnIndex Neuer Spaltenindex
	 * @return Spaltenbeschreibung
	 */
	protected AColumnDesc makeCd(int mapIndex, int newColumnIndex) throws Exception
	{
		AColumnDesc	res;
		
		// The dst description is preferred when the column is mapped on both sides.
		if (myDstIndex[mapIndex] != -1)
			res = myDstModel.getColumnDesc(myDstIndex[mapIndex]).makeClone();
		else
			res = mySrcModel.getColumnDesc(mySrcIndex[mapIndex]).makeClone();
		res.columnIndex  = newColumnIndex;
		return res;
	}	
	
	/**
	 * Hole Spaltenindizes
	 * 
	 * @param m Model
	 * @param names Spaltennamen
	 * @return Spaltenindizes
	 */
	protected int[] getIndizes(IViewModel m, String[] names)
	{
		int result[] = new int[names.length];
		for (int k= 0; k < result.length; k++)
			result[k] = (names[k] != null)? m.findColumn(names[k]) : -1;
		return result;
	}

	/**
	 * Hole Index von Wert
	 * 
	 * @param value zu durchsuchendes Array
	 * @param v Wert
	 * @return Index
	 */
	protected int getIndex(int[] value, int v)
	{
		// Returns -1 when v is not present.
		for (int k = 0; k < value.length; k++)
			if (value[k] == v)
					return k;
		return -1;
	}	

	/**
	 * initialisiere Layout
	 */
	protected void initLayout(ViewDesc vd, AColumnDesc[] cds)
	{
		StringBuilder	buf = new StringBuilder();
			
		for (AColumnDesc cd : cds)
			buf.append(cd.columnName + " " + cd.columnIndex + " 100 ");
		
		vd.columnLayout	= buf.toString();
		vd.exportLayout	= "";
		vd.scrollable		= true;
		vd.buttons			= 2;
	}
		
	/**
	 * Indexarray der zu unterdruckenden Srcindexspalten
	 */
	protected int				myExcludeIndex[] = new int[0];
	/**
	 * Mapindex zu srcSpalten (Compare)
	 */
	protected int 			mySrcIndex[];
	/**
	 * Verbindung von srcIndex key zu Dstindex
	 */
	protected int 			mySrcKeyIndex[];
	/**
	 * Source Model (Comparer)
	 */
	protected IViewModel 	mySrcModel;
	/**
	 * Destination Model (Comparer)
	 */
	protected IViewModel 	myDstModel;
	/**
	 * Primary-Key-Spalten des Dstmodels
	 */
	protected int 			myDstKeyIndex[];
	/**
	 * Mapindex zu dstSpalten
	 */
	protected int 			myDstIndex[];
	/**
	 * welches ist eine echte Compspalte
	 */
	protected boolean		myCmpColumn[];
	/**
	 * Kopierindex (immer dst-Index)
	 */
	protected int			myCopyIndex[];
	/**
	 * MergeModel
	 */
	protected IViewModel	myMergeModel;
	
	protected int	myNewIndex;
	protected int	myModIndex;
	protected int	myDelIndex;
	protected int	myOldIndex;
	
	/**
	 * Connection
	 */
	protected ConnDesc	myCon;
	
	protected Map<String, Integer>	myDstHash;
	protected Map<String, Integer>	mySrcHash;
	
	protected int	myXDelIndex;
	protected int	myXModIndex;
	protected int	myXInsIndex;
	protected int	myXTypIndex;
	protected int	myXSortIndex;
	
	/**
	 * These are the XTYP values written by insertRow: 1 marks a dst row and 2 marks a src row.
	 * CmpViewModel and CmpViewUpdater test the same numbers.
	 */
	protected Integer	myDst = 1;
	protected Integer	mySrc = 2;
	
	protected String	myUpdater;
	
	protected boolean	forDialog;
}
