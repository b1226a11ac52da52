package xf;

import xcnf.basicPackage.ViewMetaData;

/**
 * Table model for a XML form editor node graphic object.
 * This is a separate table that is used as a value 
 * for a single cell of the form editor table.
 * <p>
 * @see XfFormTableModel
 * @see XfNodeCellRenderer
 * @see XfNodeCellEditor
 */
public final class XfImage extends ViewMetaData {
	/** 
	 * column index for resource identifiers
	 */
	public final static int NR = 0;
	
	/** 
	 * column index for file names
	 */
	public final static int NAME = 1;
	
	/** 
	 * colum index for image types
	 */
	public final static  int TYPE_NR = 2;
	
}
