/*
 * Provides the fixed mask-status key list as an in-memory table of key, display text and sort
 * position, handed to the inherited key-list fields by the constructor. Each key is a distinct
 * power of two, from 4 to 1024, so each occupies its own bit.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * Mask status key enumeration
 * 
 */
public class MaskStatus extends IntKeyList {

	/*
	 * key constants
	 */
	public static final int SELECT_ABSENT_SI = 4;

	public static final int MASK_ABSENT_SI = 8;

	public static final int SELECT_ABSENT_ST = 16;

	public static final int MASK_ABSENT_ST = 32;

	public static final int SELECT_ABSENT_EX = 64;

	public static final int MASK_ABSENT_EX = 128;

	public static final int LINK_ABSENT_SI = 256;

	public static final int LINK_ABSENT_ST = 512;

	public static final int LINK_ABSENT_EX = 1024;

	/*
	 * See super class
	 */
	MaskStatus() {
		myKeyIndex = 0;
		myValueIndex = 1;
		// There is no validity column, since the third column holds an integer sort position, so
		// -1 is used here.
		myValidIndex = -1;
		myData = data;
		myCd = cd;
	}

	/**
	 * Rows are grouped mask, select, link rather than by key value, and the sort column numbers
	 * them 0 to 8 in this row order.
	 */
	private final Object[][] data = { { new Integer(MASK_ABSENT_SI), "maskAbsent(Si)", new Integer(0) },
			{ new Integer(MASK_ABSENT_ST), "maskAbsent(St)", new Integer(1) },
			{ new Integer(MASK_ABSENT_EX), "maskAbsent(Ex)", new Integer(2) },
			{ new Integer(SELECT_ABSENT_SI), "selectAbsent(Si)", new Integer(3) },
			{ new Integer(SELECT_ABSENT_ST), "selectAbsent(St)", new Integer(4) },
			{ new Integer(SELECT_ABSENT_EX), "selectAbsent(Ex)", new Integer(5) },
			{ new Integer(LINK_ABSENT_SI), "linkAbsent(Si)", new Integer(6) },
			{ new Integer(LINK_ABSENT_ST), "linkAbsent(St)", new Integer(7) },
			{ new Integer(LINK_ABSENT_EX), "linkAbsent(Ex)", new Integer(8) }
	};

	private final AColumnDesc[] cd = { 
			new ColumnDescInteger("KEY"),
			new ColumnDescString("VALUE"),
			new ColumnDescInteger("SORTIERUNG") };
}
