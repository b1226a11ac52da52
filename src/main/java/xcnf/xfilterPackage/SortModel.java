package xcnf.xfilterPackage;

import java.util.Comparator;
import java.util.StringTokenizer;

import javax.swing.event.EventListenerList;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewModelEvent;
import xcnf.viewModelPackage.DefaultComparator;
import xcnf.viewModelPackage.ListComparator;

/**
* This is a model for column sorting.
*/
public class SortModel extends FilterModel {

	private static final long serialVersionUID = 1L;

	/**
	* Constructor
	* @param model view model
	*/
	public SortModel(IViewModel model) {
		// myModel must be set before configure(), because configure() calls mapToBase(), which
		// reads the row count from it.
		myModel = model;
		addListener();
		configure();
	}

	/**
	* viewModelCleared
	* @param e event
	* @see xcnf.basicPackage.IViewModelListener#viewModelCleared
	*/
	public void viewModelCleared(ViewModelEvent e) {
		mapToBase();
		fireViewModelCleared();
	}

	/**
	* viewModelLoaded
	* @param e event
	* @see xcnf.basicPackage.IViewModelListener#viewModelLoaded
	*/
	public void viewModelLoaded(ViewModelEvent e) {
		mapToBase();
		fireViewModelLoaded();
	}

	/**
	* remap
	* @param fire whether event is to be fired
	* @see xcnf.xfilterPackage.FilterModel#remap
	*/
	public void remap(boolean fire) {
		mapToBase();
		if (fire) {
			fireEvent(1);
		}
	}

	/**
	* getViewDesc
	* @return ViewDesc view descriptor
	* @see xcnf.basicPackage.IViewModel#getViewDesc
	*/
	public ViewDesc getViewDesc() {
		return myModel.getViewDesc();
	}

	/**
	* configure
	* @see xcnf.basicPackage.IViewModel#configure
	*/
	public void configure() {
		((IViewModelDbi)myModel).configure();
		mapToBase();
	}

	/**
	* setViewDesc
	* @param vd view description
	* @see xcnf.basicPackage.IViewModel#setViewDesc
	*/
	public void setViewDesc(ViewDesc vd) {
		if (myModel instanceof IViewModelDbi) {
			((IViewModelDbi)myModel).setViewDesc(vd);
		}
	}

	/**
	* mapToBase
	*/
	protected void mapToBase() {
		// map model completely
		int rows = myModel.getRowCount();
		// The map is reset to identity, e.g. 3 rows gives {0, 1, 2}. Only the order in mySortSpec
		// is then reapplied, so an order set by a direct sort() call is not kept.
		myRowMap = new int[rows];
		myRowCount = rows;
		for (int i=0; i<rows; i++) {
			myRowMap[i] = i;
		}
		doSort();
		updateSwitch();
	}

	/**
	* doSort
	*/
	protected void doSort() {
		// mySortSpec holds whitespace-separated pairs of column and direction. For example, "2 a 0
		// d" sorts column 2 ascending and then column 0 descending. Any direction other than "a"
		// means descending, and an empty spec leaves base order.
		StringTokenizer st = new StringTokenizer(mySortSpec);
		// Each pair re-sorts the whole map, so the last pair is the primary key. Both sort paths
		// keep equal rows in their prior order, so earlier pairs act as tie-breakers.
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			int column = Integer.parseInt(token);
			token = st.nextToken();
			if (token.equals("a")) {
				sort(column, true);
			}
			else {
				sort(column, false);
			}
		}
	}

	/**
	* sort
	* @param columnIndex column to sort by
	* @param ascending whether result is to be ascending or descending
	* @see xcnf.basicPackage.IViewModel#sort(int, boolean)
	*/
	public boolean sort(int columnIndex, boolean ascending) {
		// With no rows there is nothing to sort. It returns true without firing a table change.
		if (myRowCount <= 0) {
			return true;
		}
		boolean result = false;
		Object c = null;
		if (myListComparator != null) {
			c = myListComparator[columnIndex];
		}
		if (c != null) {
			// A per-column list comparator temporarily replaces the static comparator and is put
			// back after the sort. The cast on the default path depends on that restore.
			Comparator<Object> saveComparator = myComparator;
			myComparator = (ListComparator)c;
			((ListComparator)myComparator).upgrade();
			result = internalSort(columnIndex, ascending);
			myComparator = saveComparator;
		}
		else {
			((DefaultComparator)myComparator).setColumnDesc(myModel.getColumnDesc(columnIndex));
			result = internalSort(columnIndex, ascending);
		}
		return result;
	}

	/**
	* sort
	* @param columnIndex column to sort by
	* @param ascending whether result is to be ascending or descending
	* @param list optional list containing sort order
	* @see xcnf.basicPackage.IViewModel#sort(int, boolean, Object[])
	*/
	public void sort(int columnIndex, boolean ascending, Object[] list) {
	}

	/**
	* sort
	* @param columnIndex column to sort by
	* @param ascending whether result is to be ascending or descending
	* @param model optional model containing sort order
	* @param modelColumnIndex column in optional model
	* @see xcnf.basicPackage.IViewModel#sort(int, boolean, IViewModel, int)
	*/
	public void sort(int columnIndex, boolean ascending, IViewModel model, int modelColumnIndex) {
	}

	/**
	* sort
	* @param columnIndex columns to sort by
	* @param ascending whether result is to be ascending or descending
	* @param model optional model containing sort order
	* @param modelColumnIndex columns in optional model
	* @param selected selected columns
	* @see xcnf.basicPackage.IViewModel#sort(int[], boolean, IViewModel, int[], int[])
	*/
	public void sort(int[] columnIndex, boolean ascending, IViewModel model, int[] modelColumnIndex, int[] selected) {
	}

	/**
	* internalSort
	* @param columnIndex column to sort by
	* @param ascending whether result is to be ascending or descending
	* @return boolean whether cancelled.
	*/
	protected boolean internalSort(int columnIndex, boolean ascending) {
		boolean result = false;
		// Below 200 rows an in-place bubble sort is used. From 200 rows on, a merge sort runs over
		// a copy of the map.
		if (myRowCount < 200) {
			result = sortSimple(columnIndex, ascending);
		}
		else {
			result = sortComplex(columnIndex, ascending);
		}
		updateSwitch();
		// notify table about data change; need not do this in mapToBase
		fireTableDataChanged();
		return result;
	}

	/** 
	* sortSimple
	* @param columnIndex column to sort by
	* @param ascending whether result is to be ascending or descending
	* @return whether cancelled.
	*/
	protected boolean sortSimple(int columnIndex, boolean ascending) {
		boolean moreToSort = true;
		// Entries after the last swap of a pass are already in place, so the next pass stops
		// there. A pass without swaps ends the loop.
		int lastSwap = myRowCount - 1;
		 
		while (moreToSort) {
			moreToSort = false;
			int max = lastSwap;
			for (int i = 0; i < max; i++) {
				int result = myComparator.compare(
					myModel.getValueAt(myRowMap[i], columnIndex),
					myModel.getValueAt(myRowMap[i+1], columnIndex));
				// Swaps only on strict disorder, so equal rows keep their order.
				if ((ascending && result > 0) || (!ascending && result < 0)) {
					int k = myRowMap[i];
					myRowMap[i] = myRowMap[i+1];
					myRowMap[i+1] = k;
					lastSwap = i;
					moreToSort = true;
				}
			}
		}
		return false;
	}


	/** 
	* sortComplex
	* @param columnIndex column to sort by
	* @param ascending whether result is to be ascending or descending
	* @return whether cancelled.
	*/
	protected boolean sortComplex(int columnIndex, boolean ascending) {
		int[] from = myRowMap;
		// Both arrays must start with the same content, because the recursion swaps their roles.
		// The sorted map ends up in to.
		int[] to = from.clone();
		shuttleSort(from, to, 0, myRowCount, columnIndex, ascending);
		myRowMap = to;
		return false;
	}


    /**
	* Sort a subarray of objects using the shuttle sort algorithm
	* @param from source array
	* @param to target array
	* @param low  index of first element
	* @param high index after last element
	* @param columnIndex column to sort by
	* @param ascending whether result is to be ascending or descending
     */
    protected void shuttleSort(int from[], int to[], int low, int high, int columnIndex, boolean ascending) {
        int length = high - low;

        // Nothing to sort for fewer than two elements
        if (length < 2) {
            return;
        }

        // Recursively sort halves of from into to
        int middle = (low + high) >>> 1;
        // Source and target are swapped here, so the sorted halves land in from, ready to be
        // merged into to.
        shuttleSort(to, from, low, middle, columnIndex, ascending);
        shuttleSort(to, from, middle, high, columnIndex, ascending);

        // If list is already sorted, just copy from[low, high) to[low, high)
        int p = low;
        int q = middle;
        // If the last of the left half is not greater than the first of the right half, the range
        // is already ordered and is copied as is. This check runs only for ranges of 4 or more.
        if (length >= 4 && compare(from[middle - 1], from[middle], columnIndex, ascending) <= 0) {
            System.arraycopy(from, low, to, low, length);
            return;
        }

        /*
         * Merge sorted halves (now in from) into dest
         */
        for (int i = low; i < high; i++) {
            // Ties take the left half first, which keeps the sort stable.
            if (q >= high || p < middle && compare(from[p], from[q], columnIndex, ascending) <= 0) {
                to[i] = from[p++];
            }
            else {
                to[i] = from[q++];
        	}
        }
    }

    
    /**
     * compare
     * Compare 2 rows
     * @param i row index 1
     * @param k row index 2
     * @param columnIndex column to sort by
     * @param ascending whether ascending or descending
     * @return <0, 0, >0
     */
    protected int compare(int i, int k, int columnIndex, boolean ascending) {
    	// i and k are base rows taken from the row map, not view rows.
    	int result = myComparator.compare(
        	myModel.getValueAt(i, columnIndex),
        	myModel.getValueAt(k, columnIndex));
		return ascending ? result : -result;
    }

    /**
	* sort by list
	* @param columnIndex column to sort by
	* @param list optional list containing sort order
	* @see xcnf.basicPackage.IViewModel#setSortList
	*/
	public void setSortList(int columnIndex, Object[] list) {
		if (myListComparator == null) {
			// Created at first use with one slot per column. Slots left null fall back to the
			// default comparator.
			myListComparator = new ListComparator[myModel.getColumnCount()];
		}
		ListComparator cp = new ListComparator();
		cp.init(list);
		myListComparator[columnIndex] = cp;
	}

    /**
	* sort by model
	* @param columnIndex column to sort by
	* @param model optional model containing sort order
	* @param modelColumnIndex column in optional model
	* @see xcnf.basicPackage.IViewModel#setSortModel
	*/
	public void setSortModel(int columnIndex, IViewModel model, int modelColumnIndex) {
		if (myListComparator == null) {
			myListComparator = new ListComparator[myModel.getColumnCount()];
		}
		ListComparator cp = new ListComparator();
		cp.init(model, modelColumnIndex);
		myListComparator[columnIndex] = cp;
	}

	/**
	* copy
	* @param sel selected rows
	* @param cloneDescs whether clone annotation
	* @param simple whether return simple copy
	* @return IViewModel new view model
 	* @see xcnf.basicPackage.IViewModel#copy
	*/
	public IViewModel copy(int[] sel, boolean cloneDescs, boolean simple) {
		// map selection rows to base rows
		int[] selected = new int[sel.length];
		for (int i = 0; i < selected.length; i++) {
			// Selection indexes are view rows. They are mapped to base rows before the base model
			// is copied.
			selected[i] = getBaseRow(sel[i]);
		}
		// create clone of my model.
		IViewModel m = myModel.copy(selected, cloneDescs, simple);
		if (simple) {
			return m;
		}
		SortModel fm;
		try {
			fm = (SortModel)clone();
			fm.listenerList = new EventListenerList();
			fm.myModel = m;
			fm.addListener();
		}
		catch (Exception exc) {
			// The fallback model starts with an empty sort spec, so it shows base order.
			fm = new SortModel(m);
		}
		// Rebuilds the copy's row map from the base model and its sort spec.
		fm.mapToBase();
		return fm;
	}



	/* *****************************************
	 * Properties 
	 **/

	protected String mySortSpec = "";
	protected ListComparator[] myListComparator;
	/**
	 * Static, so this comparator and its column descriptor are shared by every SortModel instance.
	 */
	protected static volatile Comparator<Object> myComparator = new DefaultComparator();


}
