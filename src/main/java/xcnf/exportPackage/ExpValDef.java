/*
 * A fixed two-row key list pairing the integer keys RAW_VALUE and RENDERED_VALUE with German
 * labels, with the key in column 0 and the label in column 1.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.keyListPackage.IntKeyList;

public class ExpValDef extends IntKeyList {

	public ExpValDef() {
		myKeyIndex = 0;
		myValueIndex = 1;
		myValidIndex = -1;		
		// Instance field initializers run before this constructor body, so data and cd are already
		// built when they are handed over here.
		myData = data;
		myCd = cd;		
	}
		
	public static final int RAW_VALUE 		= 1;
	public static final int RENDERED_VALUE 	= 2;
	
	private final Object[][] data = new Object[][] 
	 {
		{Integer.valueOf(RAW_VALUE)			, "interner Wert"},
		{Integer.valueOf(RENDERED_VALUE)	, "Anzeige-Wert"}
	 };
	
	private final AColumnDesc[] cd = new AColumnDesc[] {
		new ColumnDescInteger(),
		new ColumnDescString()
	};
}
