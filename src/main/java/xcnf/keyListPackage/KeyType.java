/*
 * Fixed two-row internal key list pairing integer keys with display strings; getKey maps a key to
 * the current number held in Global.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public class KeyType extends IntKeyList
{
	public static final int BENUTZER = 1;
	public static final int DIENSTSTELLE = 2;	

    	KeyType ()
	{
		myKeyIndex = 0;
		myValueIndex = 1;
		myValidIndex = -1;
		myData = data;
		myCd = cd;
	}

	public static int getKey (int value)
	{
		switch (value) {
		case BENUTZER:
			return Global.benutzerNr;
		case DIENSTSTELLE:
			return Global.dienstStelleNr;
		}
		// Any value other than the two constants gives -1.
		return -1;
	}

	private final Object[][] data = {
		{ BENUTZER, "Benutzer"},
		{ DIENSTSTELLE, "Dienststelle"},
	};

	private final AColumnDesc [] cd = {
		new ColumnDescInteger(),
		new ColumnDescString()
	};
}
