/*
 * Builds a view's column descriptions, writeable-table descriptions and key lists directly from
 * the XCNF metadata tables. load runs three queries in a fixed order. XCNF_TABLE fills the table
 * list. XCNF_KEY groups write-key columns into one access description per table synonym and
 * collects ID-key indices. XCNF_COLUMN joined with XCNF_COLUMN_CAP at profile 0 yields one column
 * description per row, stored at its column index. Each column is also registered with the access
 * descriptions of its table, and those are then prepared against the finished column array; the
 * lists keep growing across loads until reset clears them.
 */
package xcnf.xdev.view;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.OfflineAccessDesc;
import xcnf.basicPackage.SqlSave;
import xcnf.basicPackage.TableDesc;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescString;
import xcnf.util.SqlTools;

/*
 *  Loads column, table and key descriptions of a view
 *  directly from the XCNF tables
 */
public class OfflineColumnManager extends SqlSave
{
	private static final long serialVersionUID = 1L;

	/**
	 * Column descriptions indexed by their columnIndex, replaced each time load reaches the column
	 * query.
	 */
	private AColumnDesc[] myCd;

    /**
     * Reads the column name (2), data type (7) and type parameters (8) from the current row, plus
     * an int from column 12 through the inherited getInt. A failed read is logged and the
     * description is still built from what was read. A failure on the first read leaves nulls and
     * type 0, which ends up as a ColumnDescString.
     */
    private AColumnDesc makeColumnDesc(ResultSet rs)
    {
        String columnName = null;
        String dataType = null;
        String typeParams = null;
        int type = 0;

    	try
    	{
    		columnName = rs.getString(2);
            dataType = rs.getString(7);
            typeParams = rs.getString(8);
            type = getInt(rs,12,22);
    	}
    	catch (Exception exc)
    	{
    		Global.err("can't get from result set", exc);
    	}

        return makeColumnDesc(columnName, dataType, typeParams, type);
    }

    /**
     * An explicit data type wins. When there is none, or its class can't be created, the JDBC type
     * picks the class: Types.NUMERIC gives ColumnDescDouble, and an unlisted type gives
     * ColumnDescString. Any exception during the choice also falls back to ColumnDescString.
     */
    private AColumnDesc makeColumnDesc(String columnName, String dataType, String typeParams, int type)
    {
    	Object o = null;

		try
		{
			if (dataType != null)
			{
				o = createDesc(dataType, typeParams);
			}
	        if (o == null)
	        {
		        // fall back to a description derived from the SQL type
		        switch (type)
		        {
				case Types.CHAR:
			        o = new ColumnDescBoolean();
		    		break;
					
				case Types.NUMERIC:
			        o = new ColumnDescDouble();
		    		break;
					
				case Types.VARCHAR:
			        o = new ColumnDescString();
		    		break;
					
				case Types.TIMESTAMP:
			        o = new ColumnDescDate();
		    		break;

				default:
			        o = new ColumnDescString();
		    		break;
		        }
	        }
		}
		catch (Exception exc)
		{
			Global.err(exc);
			o = new ColumnDescString();
		}

    	/*
    	 * Initialize
    	 */
        AColumnDesc  cd = (AColumnDesc) o;

        cd.columnName = columnName;
        cd.sqlType = type;

        // A true result from check() replaces the description with a new ColumnDescString before
        // setClass runs.
        if (cd.check())
        {
        	cd = new ColumnDescString();
        }
        cd.setClass();

        return cd;        
    }
    
    /**
     * Instantiates the class by reflection through its no-argument constructor and passes it the
     * type parameters. Returns null after logging when the class can't be loaded, created or cast,
     * which makes the caller fall back to the SQL type.
     */
    private AColumnDesc createDesc(String dataType, String typeParams)
    {
    	AColumnDesc desc;
    	
    	// For "Subclass", the first whitespace-separated token is the class name and the text
    	// after the first space becomes the parameters. "a.B x y" loads a.B with typeParams "x y",
    	// while "a.B" alone leaves them null. A null or blank typeParams throws in the tokenizer
    	// outside the try, and the caller's catch turns that into a ColumnDescString.
    	if (dataType.equals("Subclass"))
        {
            // typeParams: class name, optionally followed by its own parameters
            int pos;
            StringTokenizer st = new StringTokenizer(typeParams);
            String className = st.nextToken();
            try
            {
                desc = (AColumnDesc) Class.forName(className).newInstance();
	            pos = typeParams.indexOf(' ');
	            if (pos != -1)
	            {
	                typeParams = typeParams.substring(pos + 1);
	            }
	            else
	            {
	                typeParams = null;
	            }
	            desc.typeParams = typeParams;
            }
            catch (Exception exc)
            {
                Global.err("can't find class " + className, exc);
                return null;
            }
        }
        else
        {
            // Any other data type names a class in xcnf.columnPackage; for example "Date" loads
            // ColumnDescDate.
            String className = "xcnf.columnPackage.ColumnDesc" + dataType;
            try
            {
                desc = (AColumnDesc)Class.forName(className).newInstance();
	            desc.typeParams = typeParams;
            }
            catch (Exception exc)
            {
                Global.err("can't find class " + className, exc);
                return  null;
            }
        }

        return desc;
    }

    /**
     * Clears the three lists, which load only appends to; without this, a second load would
     * duplicate tables, access descriptions and ID keys.
     */
    public void reset()
    {
    	myTableDescV.clear();
    	myAccessDescV.clear();
    	myIdKeyV.clear();
    }
    
    /**
     * Order matters: loadKeys looks up the tables loaded first, and updateAccess in the column
     * loop needs the access descriptions from loadKeys. Each step logs its own SQLException,
     * closes its result set and statement, resets the connection, and lets the next step run.
     */
    public void load(String viewName, ConnDesc con)
    {
    	// load writeable tables and PKs
    	this.loadWriteableTables(viewName, con);
    	this.loadKeys(viewName, con);

        /*
         * Read column descriptions from XCNF_COLUMN
         * (The query also joins XCNF_COLUMN_CAP)
         */
        String query = AColumnDesc.columnQuery
            + " from XCNF_COLUMN C, XCNF_COLUMN_CAP A"
            + " where C.VIEW_NAME='"+escapeSql(viewName)+"' and "
            + "       C.VIEW_NAME=A.VIEW_NAME and "
            + "       C.COLUMN_NAME=A.COLUMN_NAME and "
            + "       A.PROFILE_NR=0";

        SQLException failure = null;
        Statement queryStatement = null;
        ResultSet rs = null;
    	try
    	{
        	queryStatement = con.getQueryStatement();
            rs = queryStatement.executeQuery( query );
            // Moving to the last row to read the row count needs a scrollable result set; an empty
            // result gives 0 and an empty array.
            rs.last();
            int rowCount = rs.getRow();	// get the number of columns
            myCd = new AColumnDesc[rowCount];
            if (rs.first())
            {
                do
                {
        			AColumnDesc cd = makeColumnDesc(rs);
                	cd.load(rs);
                	this.updateAccess(cd);
        			// Each loaded columnIndex must lie in 0..rowCount-1: an index outside that
        			// range throws out of load. A repeated index overwrites the earlier entry and
        			// leaves some slot null.
        			myCd[cd.columnIndex] = cd;	// sorted by columnIndex
                }
                while (rs.next());
            }
    	}
    	catch (SQLException e)
        {
    		failure = e;
    		Global.err(null, e);
        }
    	finally
    	{
    		DbUtils.closeQuietly(rs);
    		DbUtils.closeQuietly(queryStatement);
    		if (null != failure)
        	{
        		// The connection is reset only after the result set and statement are closed.
        		con.reset(failure);
        	}
    	}
    	
    	
    	/*
    	 * Prepare table access descriptions
    	 */
    	int size = myAccessDescV.size();
    	// Walks backwards so removing an entry doesn't shift entries still to be visited;
    	// descriptions whose prepare returns true are dropped.
    	for (int i = size-1;i >= 0;i--)
    	{
    		OfflineAccessDesc ad = myAccessDescV.get(i);
    		if (ad.prepare(myCd))
    		{
    			myAccessDescV.remove(i);
    		}
    	}
    }

	/*
	 * Load tables in which rows may be modified
	 */
	private void loadWriteableTables(String viewName, ConnDesc con)
	{
        // Each XCNF_TABLE row of the view becomes a TableDesc loaded from that row; an empty
        // result adds nothing.
        String query = " select TABLE_SYN, DB_SCHEMA, DB_TABLE"
        	         + " from XCNF_TABLE"
        			 + " where VIEW_NAME = '"+escapeSql(viewName)+"'";

        SQLException failure = null;
        Statement queryStatement = null;
        ResultSet rs = null;
        TableDesc td;
        
        try
        {
        	queryStatement = con.getQueryStatement();
            rs = queryStatement.executeQuery( query );
            if (rs.first())
            {
                do
                {
                	td = new TableDesc();
                	td.load(rs);
                	myTableDescV.add(td);
                }
                while (rs.next());
            }
    	}
    	catch (SQLException e)
        {
    		failure = e;
    		Global.err(null, e);
    		// The return still runs the finally block, so resources are closed and the connection
    		// is reset.
    		return;
        }
    	finally
    	{
    		DbUtils.closeQuietly(rs);
    		DbUtils.closeQuietly(queryStatement);
    		if (null != failure)
        	{
        		con.reset(failure);
        	}
    	}    	
    }
    
	/*
	 * Load primary keys of writeable tables
	 */
	private void loadKeys(String viewName, ConnDesc con)
	{
		// Starting from "" means the first write-key row always opens a new access description.
		String lastTableSyn = "";
		OfflineAccessDesc ad = null;
        // Sorting by TABLE_SYN keeps each table's key rows together, so comparing with the
        // previous synonym is enough to open one description per table. RS_INDEX order then fixes
        // the order of dbColumns and pkIndizes.
        String query = " select TABLE_SYN,COLUMN_SYN,DB_COLUMN,RS_INDEX,ID_KEY,WRITE_KEY "
            + "from XCNF_KEY "
            + "where VIEW_NAME='"+escapeSql(viewName)+"' ORDER BY TABLE_SYN,RS_INDEX";
        
        SQLException failure = null;
        Statement statement = null;
        ResultSet rs = null;

    	try
    	{
        	statement = con.getQueryStatement();
            rs = statement.executeQuery( query );
            if (rs.first())
            {
                do
                {
                	String tableSyn = rs.getString(1);
                	// A row can be both an ID key and a write key; the two flags are handled
                	// independently.
                	boolean idKey = SqlTools.getXcnfEncodedBooleanFrom(rs,5);
                	boolean writeKey = SqlTools.getXcnfEncodedBooleanFrom(rs,6);
                    if (writeKey)
                    {
                		// Write-key rows (T1,3), (T1,5), (T2,1) give one description for T1 with
                		// pkIndizes 3 and 5, and a second one for T2.
                		if (!lastTableSyn.equals(tableSyn))
                		{
                			ad = new OfflineAccessDesc();
                			ad.load(tableSyn, myTableDescV);
                			myAccessDescV.add(ad);
                			lastTableSyn = tableSyn;
                		}
                		ad.dbColumns.add(rs.getString(3));
                		ad.pkIndizes.add(rs.getInt(4));
                    }
                    if (idKey)
                    {
                    	// ID-key indices from all tables go into a single list, in query order.
                    	myIdKeyV.add(rs.getInt(4));
                    }
                }
                while (rs.next());
            }
    	}
    	catch (SQLException e)
        {
    		failure = e;
    		Global.err(null, e);
    		return;
        }
    	finally
    	{
    		DbUtils.closeQuietly(rs);
    		DbUtils.closeQuietly(statement);
    		if (null != failure)
        	{
        		con.reset(failure);
        	}
    	}    	
	}
    
    /**
     * Adds the column's index to every access description with the same table synonym; columns
     * without a synonym join none.
     */
    private void updateAccess(AColumnDesc cd)
    {
    	for (OfflineAccessDesc ad:myAccessDescV)
    	{
    		if (cd.tableSyn != null && cd.tableSyn.equals(ad.tableSyn))
    		{
    			ad.indizes.add(cd.columnIndex);
    		}
    	}
    }

	/**
	 * Returns the internal array itself; it is null until a load reaches the column query.
	 */
	public AColumnDesc[] getAllColumnDescs()
	{
		return myCd;
	}
	
	/*
	 * Return access descriptions.
	 */
	public OfflineAccessDesc[] getAccessDesc()
	{
		// Copies the list into a new array in list order.
		int size = myAccessDescV.size();
		OfflineAccessDesc[] ad = new OfflineAccessDesc[size];
		for (int i = 0;i < size;i++)
		{
			ad[i] = myAccessDescV.get(i);
		}
		return ad;
	}
	
	public int[] getIdKey()
	{
		// Unboxes the ID-key indices into a new array in the order loadKeys added them.
		int[] key = new int[myIdKeyV.size()];
		for (int i = 0;i < key.length;i++)
		{
			key[i] = myIdKeyV.get(i);
		}
		return key;
	}

	/*
	 * Double single quotes so the value can be used inside a SQL string literal
	 */
	private static String escapeSql(String value)
	{
		// Keeps a null value null; a'b becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}
	
    /**
     * Filled by loadWriteableTables and read by loadKeys when it creates access descriptions.
     */
    private final List<TableDesc> myTableDescV = new ArrayList<TableDesc>();
    /**
     * Access descriptions per writeable table, extended with column indices by updateAccess and
     * filtered after prepare.
     */
    private final List<OfflineAccessDesc> myAccessDescV = new ArrayList<OfflineAccessDesc>();
    private final List<Integer> myIdKeyV = new ArrayList<Integer>();
}
