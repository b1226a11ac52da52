/*
 * Maps numeric export format codes to file extensions through the fixed `IntKeyList` table.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public class ExportFormat extends IntKeyList
	{
	public static final int TXT	=  1;
	public static final int CSV 		=  2;
	public static final int XML 		= 3;
	public static final int DBF			= 4;
	public static final int PDF			=5;
	public static final int XLS			=6; 
	/**
	 * `XCNF` has no row in `data`, so the key list cannot look it up.
	 */
	public static final int XCNF		= 100;  

	
	
	public ExportFormat ()
		{
		this.myKeyIndex = 0;
		this.myValueIndex = 1;
		this.myValidIndex = -1;

		// Rows carry only two entries, which matches the two descriptors in `cd`; load reads one
		// cell per descriptor.
		this.myData = this.data;
		this.myCd = this.cd;
		}

	private final Object [] [] data = {
			{TXT, "txt"},
			{CSV, "csv"},
			{XML, "xml"},
			{DBF, "dbf"},
			{PDF, "pdf"},
			{XLS, "xls"},
			};

	
	private final AColumnDesc [] cd =
		{
		new ColumnDescInteger (),			
		new ColumnDescString (),							
		};

	}
