package xcnf.columnPackage;

import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditChecker;
import xcnf.basicPackage.SqlSave;
import xcnf.basicPackage.ViewDesc;

/**
 *	A column descriptor factory.
 *	Depending on current access profile, {@link xcnf.basicPackage.ViewDesc ViewDesc} view
 *	descriptor and {@link xcnf.basicPackage.ConnDesc ConnDesc} DB connection
 *	descriptor, creates all needed column descriptors for one view
 *	and returns them as an array ({@link #getAllColumnDescs getAllColumnDescs()}).
 */
public class ColumnDescManager extends SqlSave {
	
	/**
	 *	Returns the array of {@link xcnf.basicPackage.AccessDesc AccessDesc}
	 *	built from the view keys, or the collected access descriptors
	 *	if none were built.
	 */
	public AccessDesc[] getAccessDesc() {
		// Once buildKeys has run, myAd is non-null (an empty array when the view has no keys), and
		// it then takes precedence over the list.
		if ( myAd != null )
			return myAd;
		return myAccessDescV.toArray(new AccessDesc[myAccessDescV.size()]);
	}

	/**
	 *	Returns the indexes of the table index fields built from the view keys.
	 */
	public int[] getIdKey() {
		return myIdKey;
	}

	/**
	 *	Creates the column descriptor
	 *	for one XCNF_COLUMN record (a row in the result set
	 *	of the XCNF_COLUMN and XCNF_COLUMN_CAP table join).
	 *
	 *	@param rs		ResultSet whose fields are the
	 *					XCNF_COLUMN table fields (refer to the 
	 *					{@link xcnf.basicPackage.AColumnDesc AColumnDesc} columnQuery)
	 */
	public static AColumnDesc makeColumnDesc(ResultSet rs) {
		String columnName = null;
		String dataType = null;
		String typeParams = null;
		int type = 0;
		try {
			columnName = rs.getString(2);
			dataType = rs.getString(7);
			typeParams = rs.getString(8);
			type = getInt(rs, 12, 22);
		} catch (Exception exc) {
			Global.err("can't get from result set", exc);
		}

		return makeColumnDesc(columnName, dataType, typeParams, type);
	}

	/**
	 * The DATA_TYPE name is tried first, and the JDBC type code is used only if that gives no
	 * descriptor. Any exception also ends in a ColumnDescString.
	 */
	public static AColumnDesc makeColumnDesc(String columnName, String dataType, String typeParams, int type) {

		AColumnDesc d = null;
		try {
			if ( dataType != null)
				d = createDesc(dataType, typeParams);
			if (d == null) {
				switch (type) {
					// CHAR columns map to booleans, not strings.
					case Types.CHAR:
						d = new ColumnDescBoolean();
						break;
					case Types.NUMERIC:
						d = new ColumnDescDouble();
						break;
					case Types.VARCHAR:
						d = new ColumnDescString();
						break;
					case Types.TIMESTAMP:
						d = new ColumnDescDate();
						break;
					default:
						d = new ColumnDescString();
						break;
				}
			}
		} catch (Exception exc) {
			Global.err(exc);
			d = new ColumnDescString();
		}
		d.columnName = columnName;
		d.sqlType = type;
		// A true result from check() means the SQL type does not fit this descriptor, so a string
		// descriptor is used instead.
		if ( d.check() ) {
			d = new ColumnDescString();
			d.columnName = columnName;
			d.sqlType = type;
			d.typeParams = typeParams;
		}
		// This runs last so that it applies to whichever descriptor survives the check.
		d.setClass();

		return d;
	}

	/**
	 * "Subclass" takes a fully qualified class name as the first token of typeParams and passes
	 * the rest on. Any other value is a class suffix in this package, e.g. "Pwd" gives
	 * ColumnDescPwd. Returns null if the class cannot be loaded or created. A null typeParams for
	 * "Subclass" throws, and makeColumnDesc turns that into a string descriptor.
	 */
	public static AColumnDesc createDesc(String dataType, String typeParams) {
		String className;
		if ( dataType.equals("Subclass") ) {
			StringTokenizer st = new StringTokenizer(typeParams);
			className = st.nextToken();
			try {
				AColumnDesc desc = (AColumnDesc) Class.forName(className).newInstance();
				int pos = -1;
				// The params start after the first blank or newline, whichever comes first, e.g.
				// "a.B 2\nx" leaves "2\nx". With neither separator the descriptor gets null
				// params.
				int posNl = typeParams.indexOf('\n');
				int posBl = typeParams.indexOf(' ');
				if ( posNl != -1 && posBl != -1)
					pos = posNl<posBl ? posNl : posBl;
				else if ( posNl != -1 )
					pos = posNl;
				else
					pos = posBl;
				if ( pos != -1 ) {
					typeParams = typeParams.substring(pos+1);
				} else 
					typeParams = null;

				desc.typeParams = typeParams;
				return desc;
			} catch(Exception exc) {
				Global.err("can't find class " + className, exc);
				return null;
			}
		} else {
			className = "xcnf.columnPackage.ColumnDesc" + dataType;
		}

		try {
			AColumnDesc desc = (AColumnDesc) Class.forName(className).newInstance();
			desc.typeParams = typeParams;
			return desc;
		} catch(Exception exc) {
			Global.err("can't find class " + className, exc);
			return null;
		}
	}

	/**
	 * Exact, case-sensitive match; returns null when no element matches.
	 */
	public static AColumnDesc getByName(AColumnDesc[] cd, String columnName) {
		for (AColumnDesc element: cd) {
			if ( element.columnName.equals(columnName) )
				return element;
		}
		return null;
	}

	/**
	 *	Clears internal reference table
	 */
	public void reset() {
		myAccessDescV.clear();
	}

	/**
	 *	Depending on current access profile (Global.accessProfile),
	 *	the according XCNF_COLUMN and XCNF_COLUMN_CAP profile records
	 *	are taken to create the column descriptors.
	 *	All column descriptors for the relevant table fields are put into 
	 *	the {@link xcnf.basicPackage.ViewDesc ViewDesc} cd field.
	 *
	 *	@param vd		the view descriptor
	 *	@param con		the connection to the actual database
	 */
	public void load(ViewDesc vd, ConnDesc con) {
		// Rows of profile 0 and of the current profile are both read, ordered by profile number. A
		// later row with the same columnIndex replaces the earlier one.
		String query =
			AColumnDesc.columnQuery + 
			" from" +
			" XCNF_COLUMN C, XCNF_COLUMN_CAP A" +
			" where" +
			" C.VIEW_NAME='" + vd.viewName + "' and " +
			" C.VIEW_NAME=A.VIEW_NAME and " +
			" C.COLUMN_NAME=A.COLUMN_NAME and " + 
			" (A.PROFILE_NR=" + Global.accessProfile + " or " +
			" A.PROFILE_NR=0)" +
			" order by A.PROFILE_NR"
		;

		Exception failure = null;
		Statement queryStatement = null;
		ResultSet rs = null;

		try {
			queryStatement = con.getQueryStatement();
			rs = queryStatement.executeQuery( query );
			// The result set must be scrollable: last() sizes the array by row count before
			// first() rewinds.
			rs.last();
			int rowCount = rs.getRow();
			// With rows from two profiles the array is longer than the number of columns; the
			// unused null tail is trimmed by reduceColumns.
			myCd = new AColumnDesc[rowCount];
			if ( rs.first() ) {
				do {
					AColumnDesc cd = makeColumnDesc( rs );
					cd.load( rs );
					// Only when online: a non-editable view sets every column to 0, and without
					// update right, level 2 drops to 1.
					if (Global.isOnline) {
						if (! vd.editable)
							cd.editable = IEditChecker.VIEW_ONLY;
						else if (! vd.updateRight && cd.editable == IEditChecker.EDITABLE)
							cd.editable = IEditChecker.ON_INSERT;
					}
					myCd[cd.columnIndex] = cd;
				} while ( rs.next() );
			}
		} catch (Exception e) {
			failure = e;
			Global.err(null, e);
		} finally {
			DbUtils.closeQuietly( rs );
			DbUtils.closeQuietly( queryStatement );
			if( null != failure ) {
				con.reset( failure );
			}
		}

		if ( myCd == null )
			myCd = new AColumnDesc[0];
		myCd = reduceColumns( myCd );
		vd.cd = myCd;
		buildKeys( vd );
	}

	/**
	 * viewKeys is a blank-separated list: a counted list of id key indexes, then the number of
	 * access descriptors, each given as synonym, schema, table, a counted pk index list and a
	 * counted index list. "-" as synonym means the table name; "-" as schema means none. E.g. "1 0
	 * 1 - - T 1 0 0" gives idKey {0} and one descriptor for T with pkIndex {0} and an empty index.
	 */
	private void buildKeys( ViewDesc vd ) {
		if ( vd.viewKeys == null ) {
			myAd = new AccessDesc[0];
			myIdKey = new int[0];
			return;
		}
		try {
			StringTokenizer st = new StringTokenizer(vd.viewKeys);
			myIdKey = loadIndizes(st);
			String token = st.nextToken();
			int adSize = Integer.parseInt(token);
			myAd = new AccessDesc[adSize];
			for (int i = 0; i < adSize; i++) {
				AccessDesc ad = new AccessDesc();
				ad.tableSyn = st.nextToken();
				ad.dbSchema = st.nextToken();
				ad.dbTable = st.nextToken();
				if (ad.tableSyn.equals("-"))
					ad.tableSyn = ad.dbTable;
				if (ad.dbSchema.equals("-"))
					ad.dbSchema = null;
				ad.pkIndex = loadIndizes(st);
				ad.index = loadIndizes(st);
				myAd[i] = ad;
			}
		} catch(Exception exc) {
			Global.err("can't parse " + vd.viewKeys, exc);
		}

		vd.ad = myAd;
		vd.idKey = myIdKey;
	}

	private int[] loadIndizes(StringTokenizer st) {
		int[] index = new int[Integer.parseInt(st.nextToken())];
		for (int i = 0; i < index.length; i++) {
			index[i] = Integer.parseInt(st.nextToken());
		}
		return index;
	}

	/**
	 * Only the trailing run of nulls is removed; nulls in the middle stay, e.g. [a,b,null,null]
	 * becomes [a,b].
	 */
	private AColumnDesc[] reduceColumns( AColumnDesc[] cds ) {
		// Drop the trailing null entries of the array
		if ( cds.length == 0 )
			return cds;
		if ( cds[cds.length-1] != null )
			return cds;
		int count=1;
		while (count < cds.length && cds[cds.length-count-1]==null) {
			count++;
		}
		int newSize = cds.length-count;
		AColumnDesc[] newCds = new AColumnDesc[newSize];
		System.arraycopy( cds, 0, newCds, 0, newSize );
		return newCds;
	}

	/**
	 * Similar method to {@link #load(ViewDesc, xcnf.basicPackage.ConnDesc) load(ViewDesc, ConnDesc)}
	 * just using the additional profiles if any
	 *
	 *	@return		the list of columns for the additional profiles if any
	 */
	public static AColumnDesc[] loadAdditional(ViewDesc vd, ConnDesc con) {
		// Only non-zero profiles are read, stored densely in row order rather than by columnIndex,
		// so a column may appear once per profile.
		AColumnDesc[] cds = null;
		String query =
			AColumnDesc.columnQuery +
			" from" +
			" XCNF_COLUMN C,XCNF_COLUMN_CAP A" +
			" where" +
			" C.VIEW_NAME='" + vd.viewName + "'" +
			" and C.VIEW_NAME=A.VIEW_NAME" +
			" and C.COLUMN_NAME=A.COLUMN_NAME" +
			" and A.PROFILE_NR!=0" +
			" order by A.PROFILE_NR"
		;

		Exception failure = null;
		Statement queryStatement = null;
		ResultSet rs = null;

		try {
			queryStatement = con.getQueryStatement();
			rs = queryStatement.executeQuery( query );
			rs.last();
			int rowCount = rs.getRow();
			if ( rowCount == 0 )
				return null;

			cds = new AColumnDesc[rowCount];
			int currentRow = 0;
			if ( rs.first() ) {
				do {
					AColumnDesc cd = makeColumnDesc( rs );
					cd.load( rs );
					cds[currentRow++] = cd;
				} while ( rs.next() );
			}
		} catch (Exception e) {
			failure = e;
			Global.err(null, e);
		} finally {
			DbUtils.closeQuietly( rs );
			DbUtils.closeQuietly( queryStatement );
			if( null != failure ) {
				con.reset( failure );
			}
		}

		return cds;
	}

	/**
	 *	Returns the table of all table field descriptors of the given view
	 */
	public AColumnDesc[] getAllColumnDescs() {
		return myCd;
	}

	private static final long serialVersionUID = 1L;
	private final ArrayList<AccessDesc> myAccessDescV = new ArrayList<>();
	private AColumnDesc[] myCd;
	private AccessDesc[] myAd;
	private int[] myIdKey;
}
