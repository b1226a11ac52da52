package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/**
 * The <code>ViewType</code> class contains the values
 * for the view types.
 *
 */
public class ViewType
    extends IntKeyList
{
    ViewType()
    {
        // Column 0 is an Integer key and column 1 the display text; -1 means no valid column.
        myKeyIndex   = 0;
        myValueIndex = 1;
        myValidIndex = -1;
        // Field initializers run before this constructor body, so data and cd are already
        // assigned.
        myData       = data;
        myCd         = cd;
    }

private final Object  data[][] =
{ { 1, "View frame" },
  { 2, "View dialog - not modal" },
  { 3, "View dialog - modal" },
};

private final AColumnDesc cd[] =
{ new ColumnDescInteger(),
  new ColumnDescString()
};

/** View in a frame                  */
public static final int VIEW_FRAME = 1;
/** View in a dialog - not modal     */
public static final int VIEW_DIALOG_NOT_MODAL = 2;
/** View in a dialog - modal         */
public static final int VIEW_DIALOG_MODAL = 3;
}
