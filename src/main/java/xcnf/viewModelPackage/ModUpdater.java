/*
 * Writes modification bookkeeping into the master rows of a master/detail satellite after a detail
 * model is stored: the current user number, the current time, and a count of detail rows.
 * parseParams chooses which of the three are written and which master columns receive them.
 * updateBeforeStore checks whether anything changed and resolves those columns to positions in the
 * master base model. updateAfterStore then writes the values for one master row or for each
 * touched master row. The steps share state through instance fields, so the calls must run in that
 * order on the same instance.
 */
package xcnf.viewModelPackage;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ISatelliteLink;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.UpdaterException;
import xcnf.basicPackage.ViewDesc;
import xcnf.parserPackage.SqlSplitter;

/**
 * simple updater for mod data
 */
public class ModUpdater implements IUpdater {

	public ModUpdater() 
	{
	}
					
	/**
	 * Skips the first whitespace-separated token; each later token must start with '$', and only
	 * its second character selects the feature (b, d or n). $b and $d may be followed by a column
	 * name that replaces the default, while $n requires one. Example: "x $b $d MOD_D $n CNT"
	 * enables all three, keeps MOD_BENUTZER_NR, sets modDate to MOD_D and modCount to CNT.
	 */
	public void parseParams(String params)
	{
		// Flags are reset on each call but column names are not, so a name from an earlier call
		// stays unless a new one is given.
		isModUsr = false;
		isModDate = false;
		isModCount = false;
		try {
			StringTokenizer st = new StringTokenizer(params);
			st.nextToken();
			String token = null;
			// The loop also continues when a token was read ahead but not yet handled, which
			// happens after a $b or $d with no name.
			while(st.hasMoreTokens() || token != null) {
				if(token == null) { 
					token = st.nextToken();
				}
				if(token.charAt(0) != '$') {
					throw new Exception();
				}
				switch(token.charAt(1)) {
				case 'b' :
					isModUsr = true;
					if(st.hasMoreTokens()) {
						token = st.nextToken();
						if(token.charAt(0) == '$') {
							// The '$' token just read stays in token and is handled on the next
							// pass, so the default name is kept.
							continue;
						}
						modUsr = token;
					}
					token = null;
					break;
				case 'd' :
					isModDate = true;
					if(st.hasMoreTokens()) {
						token = st.nextToken();
						if(token.charAt(0) == '$') {
							continue;
						}
						modDate = token;
					}
					token = null;
					break;
				case 'n' :
					isModCount = true;
					// $n has no default: a missing name makes nextToken throw, which ends in the
					// catch below.
					modCount = st.nextToken();
					token = null;
					break;
				default :
					throw new Exception();
				}
			}
		}
		catch (Exception exc) {
			// Any failure, such as empty params, a bare "$" or an unknown letter, is only logged
			// and flagged; flags set before the failure stay set.
			Global.err("can't parse " + params);
			paramsErr = true;
			return;
		}
	}

	public void updateBeforeStore(IViewModel model, ConnDesc con) throws UpdaterException
	{
		try {
			// The update flag carries this decision to updateAfterStore.
			update = model.isModified();
			if(update == false) {
				return;
			}
			IViewSatellite parent = model.getSatellite();
			if(parent != null) {
				int[] baseRowIndizes = parent.getBaseRowIndizes();
				// With no base rows nothing is written later, but the column lookups below still
				// run and can still fail.
				if(baseRowIndizes.length == 0) {
					update = false;
				}
				IViewModel baseModel = parent.getMasterBaseModel();
				if(isModUsr) {
					modUsrIndex = baseModel.findColumn(modUsr);
					if(modUsrIndex == -1) {
						String msg = "can't find master column " + modUsr;
						Global.err(msg);
						throw new Exception(msg);
					}
					// Disabled features get -1 in valueIndex, and updateSingleAfter leaves their
					// slot in value unfilled.
					valueIndex[USR] = modUsrIndex;
				} else {
					valueIndex[USR] = -1;
				}
				if(isModDate) {
					modDateIndex = baseModel.findColumn(modDate);
					if(modDateIndex == -1) {
						String msg = "can't find master column " + modDate;
						Global.err(msg);
						throw new Exception(msg);
					}
					valueIndex[DATE] = modDateIndex;
				} else {
					valueIndex[DATE] = -1;
				}
				if(isModCount) {
					modCountIndex = baseModel.findColumn(modCount);
					if(modCountIndex == -1) {
						String msg = "can't find master column " + modCount;
						Global.err(msg);
						throw new Exception(msg);
					}
					valueIndex[COUNT] = modCountIndex;
				} else {
					valueIndex[COUNT] = -1;
				}
				return;
			}
			update = false;
		}
		catch (Exception exc) {
			// Every failure, including a missing master column, is wrapped with the BEFORE_STORE
			// code.
			throw new UpdaterException(UpdaterException.BEFORE_STORE, exc);
		}
	}
				
	public void updateMultipleBefore(IViewModel model, ConnDesc con) throws Exception
	{
	}

	public void updateAfterStore(IViewModel model, ConnDesc con) throws UpdaterException
	{
		try {
			if(update == false) {
				return;
			}
			IViewSatellite parent = model.getSatellite();
			if(parent == null) {
				return;
			}
			int[] baseRowIndizes = parent.getBaseRowIndizes();
			// Several base rows may touch several master rows; otherwise the single master row is
			// addressed as link index 0.
			if(baseRowIndizes .length > 1) { // this is a multiple case
				updateMultipleAfter(model, con);
			} else {
				updateSingleAfter(parent, 0, con);
			}
		}
		catch (Exception exc) {
			Global.err("updater failed", exc);
			throw new UpdaterException(UpdaterException.AFTER_STORE, exc);
		}
	}
		
	public void updateSingleAfter(IViewSatellite parent, int linkIndex, ConnDesc con) throws Exception
	{
		if(isModUsr) {
			// Values fill the shared value array slot for slot with valueIndex (USR, DATE, COUNT).
			value[USR] = Global.benutzerNr;
		}
		if(isModDate) {
			long time = Calendar.getInstance().getTime().getTime();
			value[DATE] = new Date(time);
		}
		if(isModCount) {
			int count = getCount(parent, linkIndex, con);
			value[COUNT] = count;
		}
		try {
			// Receives the master column positions and the values for the master row at linkIndex.
			parent.storeSetValue(linkIndex, valueIndex, value, con);
		}
		catch (Exception exc) {
			throw new Exception(exc);
		}
	}

	protected int getCount(IViewSatellite parent, int linkIndex, ConnDesc con) throws Exception
	{
		// Reuses the detail view's own from and where parts, as returned by SqlSplitter, so the
		// count covers the rows the view selects, narrowed to one master row by the link
		// condition.
		IViewModel detailModel = parent.getDetailModel();
		ViewDesc vd = detailModel.getViewDesc();
		if(vd == null) {
			throw new Exception("no view desc");
		}
		String query = vd.query;
		SqlSplitter spl = new SqlSplitter();
		spl.parseSql(query);
		spl.getSelect(true);
		String fromClause = spl.getFrom(false);
		String whereClause = spl.getWhere(false);
		StringBuilder buf = new StringBuilder();
		buf.append("select count(*) from " + fromClause + " where " + whereClause);
		// put in the link condition
		String linkSql = getLinkSql(parent, linkIndex);
		if(linkSql != null) {
			buf.append(" and " + linkSql);
		}
		query = buf.toString();
		
		// now open the select
		int count;
		Exception failure = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.getQueryStatement();
			rs = stmt.executeQuery(query);
			// An empty result is treated as a failure, like any SQL error.
			if(rs.first() == false) {
				throw new Exception("can't get count");
			}
			count = rs.getInt(1);
		}
		catch (Exception e) {
			failure = e;
			Global.err("can't execute query: " + query, e);
			throw e;
		}
		finally
		{
			// Result set and statement are closed in every case; on failure the connection is also
			// reset with the cause before the exception propagates.
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(stmt);
			if (null != failure) {
				con.reset(failure);
			}
		}
		return count;
	}
	
	/**
	 * Builds a row-value IN condition matching the detail's key-link columns against the master
	 * key row at linkIndex. For example, one key link on detail column ORDER_ID with synonym d
	 * yields "((d.ORDER_ID) in \n(v))", where v is storeValue of the master key value.
	 */
	protected String getLinkSql(IViewSatellite parent, int linkIndex) throws Exception
	{
		IViewModel detailModel = parent.getDetailModel();
		LinkDesc ld = detailModel.getLinkDesc();
		// Null means no link condition. It is returned when there is no link desc, no link
		// columns, or no master link index.
		if(ld == null) {
			return null;
		}
		IViewModel masterModel = parent.getMasterBaseModel();
		int[] detailIndex = detailModel.getDetailIndex();
		
		LinkColumnDesc[] lcd = ld.linkColumn;
		if(lcd.length == 0) {
			return null;
		}
		parent.getBaseRowIndizes();
		
		// compute the column names and the values
		StringBuilder result = new StringBuilder(128).append("((");
		boolean comma = false;
		for(int i = 0; i < lcd.length; i++) {
			if(lcd[i].keyLink) {
				AColumnDesc cd = detailModel.getColumnDesc(detailIndex[i]);
				// The database column name takes precedence over the column name, and it is
				// qualified by the table synonym when one is set.
				String col = cd.dbColumn != null ? cd.dbColumn : cd.columnName;
				String column;
				if(cd.tableSyn != null) {
					column = cd.tableSyn + "." + col;
				} else {
					column = col;
				}
				if(comma) {
					result.append(',');
				}
				else {
					comma=true;
				}
				result.append(column);
			}
		}
		result.append(") in \n(");
		// Master values come from the key row at linkIndex, read at the master link positions in
		// the same column order as the detail list above.
		Object[] key = parent.getKeys()[linkIndex];
		int[] masterLinkIndex = parent.getMasterLinkIndex();
		if(masterLinkIndex == null) {
			return null;
		}
		comma = false;
		for(int i = 0; i < lcd.length; i++) {
			if(lcd[i].keyLink) {
				AColumnDesc cd = masterModel.getColumnDesc(masterLinkIndex[i]);
				Object value = key[masterLinkIndex[i]];
				if(comma) {
					result.append(',');
				}
				else {
					comma=true;
				}
				result.append(cd.storeValue(value));
			}
		}
		result.append("))");
		return result.toString();
	}
		
	/**
	 * Only existing rows below insertBase are scanned. Invalid rows are skipped, while deleted
	 * rows and rows with any modified column mark their master link. Each marked master row then
	 * gets its own updateSingleAfter.
	 */
	public void updateMultipleAfter(IViewModel model, ConnDesc con) throws Exception
	{
		if(model instanceof IViewModelDbi == false) {
			return;
		}
		IViewModelDbi vm = (IViewModelDbi)model;
		IViewSatellite parent = model.getSatellite();
		ISatelliteLink sl = parent.createSatelliteLink();
		sl.setMasterIndex();
		boolean[] invalid = vm.getInvalid();
		boolean[] deleted = vm.getDeleted();
		boolean[][] modified = vm.getModified();
		int insertBase = vm.getInsertBase();
		// This local holds the model's data rows and shadows the field value that
		// updateSingleAfter fills.
		Object[][] value = vm.getData();
		int columns = model.getColumnCount();
		for(int i = 0; i < insertBase; i++) {
			if(invalid[i] == true) {
				continue;
			}
			if(deleted[i] == true) {
				sl.findMasterLink(value[i]);
				continue;
			}
			boolean mod = false;
			for(int k = 0; k < columns; k++) {
				if(modified[i][k] == true) {
					mod = true;
					break;
				}
			}
			if(mod == false) {
				continue;
			}
			sl.findMasterLink(value[i]);
		}
		// Positions flagged here are passed directly as link indexes to updateSingleAfter.
		boolean[] foundIndex = sl.getFoundIndizes(); // these are the touched entries
		for(int i = 0; i < foundIndex.length; i++) {
			if(foundIndex[i] == true) {
				updateSingleAfter(parent, i, con);
			}
		}
	}
	
	public void updateAfterCommit(IViewModel model, ConnDesc con)
	{
	}

	protected boolean paramsErr = false;
	
	/**
	 * Default master column names, used by $b and $d when no name follows; modCount has no
	 * default.
	 */
	protected String modUsr = "MOD_BENUTZER_NR";
	protected String modDate = "MOD_DATUM";
	protected String modCount;
	protected boolean update;
	/**
	 * Slot positions shared by valueIndex and value.
	 */
	protected final int USR = 0;
	protected final int DATE = 1;
	protected final int COUNT = 2;
	
	protected boolean isModUsr;
	protected boolean isModDate;
	protected boolean isModCount;
	protected int modUsrIndex;
	protected int modDateIndex;
	protected int modCountIndex;

	/**
	 * Held per instance, so indexes set by one updater's updateBeforeStore are the ones its own
	 * updateSingleAfter uses.
	 */
	protected int[] valueIndex = new int[3];
	/**
	 * Values written by updateSingleAfter, one slot per feature.
	 */
	protected Object[] value = new Object[3];
}
