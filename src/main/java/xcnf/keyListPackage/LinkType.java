/*
 * Provides the fixed link-type key list as an in-memory table of key number, display text and
 * validity flag. The constructor hands that table and its three column descriptors to the
 * inherited key-list fields. Row order differs from key order: custom dialog, key 0, comes last.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * Link type key enumeration
 * 
 */
public class LinkType extends IntKeyList {

	/*
	 * key constants
	 */
	public static final int CUSTOM_DIALOG = 0;

	public static final int UNLINKED = 1;

	public static final int NORMAL_LINK = 2;

	public static final int INDIRECT_LINK = 3;

	public static final int FILLER = 4;

	public static final int REVERSE_LINK = 5;

	public static final int UNLINKED_DIALOG = 6;

	public static final int SPECIAL_FRAME = 7;

	public static final int INDIRECT_DIALOG = 8;

	public static final int SELECT_LINK = 9;

	/*
	 * See super class
	 */
	LinkType() {
		// Instance field initializers run before this body, so data and cd are already built when
		// assigned here; key, value and validity sit in columns 0, 1 and 2.
		myKeyIndex = 0;
		myValueIndex = 1;
		myValidIndex = 2;
		myData = data;
		myCd = cd;

		// Each column's label and mask label are copied from its name, so all three show the same
		// text.
		myCd[0].columnName = "NR";
		myCd[0].columnLabel = myCd[0].columnName;
		myCd[0].maskLabel = myCd[0].columnLabel;
		myCd[1].columnName = "VALUE";
		myCd[1].columnLabel = myCd[1].columnName;
		myCd[1].maskLabel = myCd[1].columnLabel;
		myCd[2].columnName = "VALID";
		myCd[2].columnLabel = myCd[2].columnName;
		myCd[2].maskLabel = myCd[2].columnLabel;
	}

	/**
	 * Reverse link is the only row flagged not valid.
	 */
	private final Object[][] data = { { new Integer(UNLINKED), "unlinked", Boolean.TRUE },
			{ new Integer(NORMAL_LINK), "normal link", Boolean.TRUE },
			{ new Integer(INDIRECT_LINK), "indirect link", Boolean.TRUE },
			{ new Integer(FILLER), "filler", Boolean.TRUE },
			{ new Integer(REVERSE_LINK), "reverse link", Boolean.FALSE },
			{ new Integer(UNLINKED_DIALOG), "unlinked dialog", Boolean.TRUE },
			{ new Integer(SPECIAL_FRAME), "special frame", Boolean.TRUE },
			{ new Integer(INDIRECT_DIALOG), "indirect dialog", Boolean.TRUE },
			{ new Integer(SELECT_LINK), "select link", Boolean.TRUE },
			{ new Integer(CUSTOM_DIALOG), "custom dialog", Boolean.TRUE } };

	private final AColumnDesc[] cd = {
			new ColumnDescInteger(),
			new ColumnDescString(),
			new ColumnDescBoolean() };
}
