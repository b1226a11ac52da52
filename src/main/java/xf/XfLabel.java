package xf;

import xcnf.basicPackage.ViewMetaData;

/**
 * Table model for a XML meta data represetation of a label.
 * This is a separate table that is used as a value 
 * for a single cell of the meta data table.
 * <p>
 * @see XfFormTableModel
 * @see XfNodeCellEditor
 */
public final class XfLabel extends ViewMetaData {
	/** 
	 * column index for resource identifiers
	 */
	public final static int NR = 0;
	
	/** 
	 * column index for label texts
	 */
	public final static int TEXT = 1;
	
	/** 
	 * colum index for label type codes
	 */
	public final static  int TYPE = 2;
	
}
