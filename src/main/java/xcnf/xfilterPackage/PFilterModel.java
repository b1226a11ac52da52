package xcnf.xfilterPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.columnPackage.ColumnDescManager;
import xcnf.viewModelPackage.SimpleViewModel;

/**
 * This class implements a dynamic model for the FilterPanel. It is
 * initialized with an array of AColumnDesc to model the columns shown in
 * FilterPanel. New columns can be added during runtime.
 *
 */
public class PFilterModel extends FilterModel
{
	private static final long serialVersionUID = 1L;
	int myRows;
	int myColumns;
	private AColumnDesc[] myCds;
	private int myCurrentCd;

	public PFilterModel(int rows, int columns)
	{
		myRows = rows;
		myColumns = columns;
		preInit();
	}
	
	protected IViewModel getMyModel()
	{
		SimpleViewModel m = new SimpleViewModel();
		m.init(myRows, myColumns);
		ViewDesc vd = new ViewDesc();
		m.setViewDesc(vd);
		// Its length fixes how many columns can be described; the slots are filled in place later.
		myCds = new AColumnDesc[myColumns];
		m.setColumnDesc(myCds, null);
		myCurrentCd = 0;
		return m;
	}
	
	/**
	 * Throws when cds is longer than the column count. It does not advance the add position, so
	 * addColumnDesc starts again at slot 0.
	 */
	public void setInitialColumnDescs(AColumnDesc[] cds)
	{
		for (int i=0;i<cds.length;i++)
			myCds[i] = cds[i];
	}

	public AColumnDesc addColumnDesc(String name, String type, String params)
	{
		// Fills the next free slot. Calling it more than myColumns times throws
		// ArrayIndexOutOfBoundsException.
		return myCds[myCurrentCd++] = ColumnDescManager.makeColumnDesc(name, type, params, 0);
	}

	/**
	 * Specs are appended space-separated, and the panel type defaults to FilterPanel when unset.
	 */
	public void addFilter(String filterSpec)
	{
		ViewDesc vd = getViewDesc();
		if(vd.selPanelType==null)
			vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
		if(vd.selPanelParams==null)
			vd.selPanelParams = filterSpec;
		else
			vd.selPanelParams += " "+filterSpec;
	}
	
	public void parseParams(String params)
	{}
}
