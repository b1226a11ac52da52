/*
 * Sorts rows in blocks of a fixed size. For the configured columns, a bubble sort compares one row
 * per block and swaps whole blocks, so rows of a block stay together. Params give the block size
 * followed by pairs of column name and offset, and configure parses them after parseParams has
 * stored them.
 */
package xcnf.viewModelPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import xcnf.basicPackage.IDbi;

/**
 * Sortieren spaltenweise blockweise.
 */

public class CombiSortModel extends SimpleViewModel {

	private static final long serialVersionUID = 1L;

	public CombiSortModel() {
    }

    public CombiSortModel(IDbi dbi) {
	 super(dbi);
    }

    public void parseParams(String params) {
	 myParams = params;
    }

    public void configure() {
	 StringTokenizer st = new StringTokenizer(myParams);

	 sortSize = Integer.parseInt(st.nextToken());

	 List<String> l = new ArrayList<String>();
 
	 while (st.hasMoreTokens()) {
	     l.add(st.nextToken());
	     l.add(st.nextToken());
	 }

	 int size = l.size() / 2;

	 enabledColumns = new int[size];
	 sortBase = new int[size];

	 int count = 0;

	 for (int i = 0; i < size; ++i) {
	     enabledColumns[i] = findColumn(l.get(count++));
	     sortBase[i] = Integer.parseInt(l.get(count++));
	 }
    }

    protected boolean internalSort(int columnIndex, boolean ascending) {
	 boolean result = sortSimple(columnIndex, ascending);

	 fireTableDataChanged();
	 return result;	
    }
    
    protected boolean sortSimple(int columnIndex, boolean ascending) {
	 int index = mustCombiSort(columnIndex);

	 // A column that is not configured keeps its order, and true is returned without sorting.
	 if (index == -1) {
	     return true;
	 }

	 int sb = sortBase[index];
	 boolean moreToSort = true;
	 // Example: sortSize 3, offset 1 and nine rows. lastSwap starts at 6, so rows 1 and 4 are
	 // compared, then rows 4 and 7. A swap at i=1 exchanges map entries 0-2 with entries 3-5.
	 int lastSwap = myRowCount - sortSize;

	 while (moreToSort) {
	     moreToSort = false;

	     // Only myRowMap is permuted. Each pass stops at the previous pass's last swap because the
	     // blocks beyond it are already ordered.
	     int max = lastSwap;

	     for (int i = sb; i < max; i += sortSize) {
	         int result = myComparator.compare(myValue[myRowMap[i]][columnIndex],
			 myValue[myRowMap[i + sortSize]][columnIndex]);
	 
		 if (ascending && result > 0 || !ascending && result < 0) {
		     for (int x = 0; x < sortSize; ++x) {
			 int k = myRowMap[i - sb + x];
		 
			 myRowMap[i - sb + x] = myRowMap[i - sb + x + sortSize];
			 myRowMap[i - sb + x + sortSize] = k;
		     }

		     lastSwap = i;
		     moreToSort = true;
		 }	         
	     }
	 }

	 return false;
    }

    protected int mustCombiSort(int columnIndex) {
	 for (int i = 0; i < enabledColumns.length; ++i) {
	     if (enabledColumns[i] == columnIndex) {
		 return i;
	     }
	 }

	 return -1;	
    }

    protected String myParams;
    protected int[] sortBase;
    protected int sortSize;
    protected int[] enabledColumns;
}
