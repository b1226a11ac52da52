/*
 * Reads master-to-detail column pairings from XCNF_LINK_COLUMN rows and stores them on a LinkDesc
 * as an array. setLinkColumnDescs consumes consecutive rows whose first column equals the link
 * name. Rows must therefore arrive grouped by link name, and the cursor is left on the next link's
 * first row.
 */
package xcnf.basicPackage;

import java.io.Serializable;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import xcnf.util.SqlTools;

public class LinkColumnDesc implements Cloneable, Serializable
/*
 * Ein Eintrag aus der XCNF_LINK_COLUMN Tabelle. Ein Objekt dieses Typs beschreibt die Verküpfung
 * einer Spalte des Masters mit einer Spalte des Details. Dieser Eintrag ist optional für LinkDesc.
 * 
 */
{
    private static final long serialVersionUID = 1L;

    public static final String selectQuery = "select C.LINK_NAME, C.MASTER_COLUMN, C.DETAIL_COLUMN, C.KEY_LINK "
            + "from XCNF_LINK_COLUMN C, XCNF_LINK L ";

    /**
     * Example: rows A, A, B with linkName A give two entries and return true, leaving the cursor
     * on B. An exhausted or non-matching cursor sets linkColumn to null and returns false.
     */
    public static boolean setLinkColumnDescs (LinkDesc ld, ResultSet columnRs) throws Exception
    {
        if (columnRs.isAfterLast() || !columnRs.getString (1).equals (ld.linkName))
        {
            ld.linkColumn = null;
            return false;
        }
        List<LinkColumnDesc> lcdV = new ArrayList<LinkColumnDesc>();
        LinkColumnDesc d = null;
        do
        {
            d = new LinkColumnDesc();
            lcdV.add (d);
            d.load (2, columnRs);
            columnRs.next();
        }
        while (!columnRs.isAfterLast() && columnRs.getString (1).equals (ld.linkName));
        ld.linkColumn = lcdV.toArray (new LinkColumnDesc[lcdV.size()]);
        return true;
    }

    public String masterColumn;

    public String detailColumn;

    public boolean keyLink;

    public LinkColumnDesc()
    {
    }

    private int load (int pos1, ResultSet rs)
    {
        int pos = pos1;
        try
        {
            masterColumn = rs.getString (pos++);
            detailColumn = rs.getString (pos++);
            // A missing name is taken from the other side, so master ID with a null detail becomes
            // ID on both.
            if (detailColumn == null)
                detailColumn = masterColumn;
            if (masterColumn == null)
                masterColumn = detailColumn;
            keyLink = SqlTools.getXcnfEncodedBooleanFrom (rs, pos++);
        }
        catch (Exception e)
        {
            Global.err (e);
        }
        return pos;
    }

    /**
     * A shallow clone suffices because the fields are Strings and a boolean.
     */
    public LinkColumnDesc makeClone() throws Exception
    {
        return (LinkColumnDesc) this.clone();
    }
}
