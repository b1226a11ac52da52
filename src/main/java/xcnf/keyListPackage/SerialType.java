/*
 * Fixed integer key list with four counter types: column 0 holds keys 1 to 4, column 1 the label,
 * and no validity column is used (-1).
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * The <code>SerialType</code> class contains the values
 * for the counter types.
 *
 */
public class SerialType
    extends IntKeyList
{
    /**
     * data and cd are initialized before this body runs, so the assignments never see null.
     */
    SerialType()
    {
        myKeyIndex   = 0;
        myValueIndex = 1;
        myValidIndex = -1;
        myData       = data;
        myCd         = cd;
    }

private final Object  data[][] =
{ { 1, "Titel" },
  { 2, "Wert" },
  { 3, "Schlüssel" },
  { 4, "Info" },
};

private final AColumnDesc cd[] =
{ new ColumnDescInteger(),
  new ColumnDescString()
};

/**
 * Each constant equals the key of the matching data row.
 */
public static final int TITLE = 1;
public static final int VALUE = 2;
public static final int KEY = 3;
public static final int INFO = 4;
}
