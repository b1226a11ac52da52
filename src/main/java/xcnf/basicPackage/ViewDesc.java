package xcnf.basicPackage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import org.apache.commons.dbutils.DbUtils;

import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.keyListPackage.DetailType;
import xcnf.util.SqlTools;
import xcnf.utilsPackage.Utilities;

/**
 * Basic view descriptor.
 * 
 */
public class ViewDesc extends SqlSave implements Cloneable {
	private static final long serialVersionUID = 1L;
	/**
	 * view name
	 */
	public String viewName;
	/**
	 * view title
	 */
	public String viewTitle;
	/**
	 * short view title
	 */
	public String shortTitle;
	/**
	 * view query
	 */
	public String query;
	/**
	 * true if the query contains a where clause (first criterion is set in conf file by link source)
	 */
	public boolean containsWhere;
	/**
	 * order of the view name in the filters
	 */
	public String viewOrder;
	/**
	 * panel type in DB: %HEADED%, BASIC or SPLIT
	 */
	public String panelType;
	/**
	 * panel params in DB: title, for BASIC (C75)
	 */
	public String panelParams;
	/**
	 * class name of default model in DB
	 */
	public String modelType;
	/**
	 * parameters of default model in DB
	 */
	public String modelParams;
	/**
	 * class name of selector panel in DB
	 */
	public String selPanelType;
	/**
	 * parameters of selection panel in DB
	 */
	public Object selPanelParams;
	/**
	 * class name of command panel in DB
	 */
	public String cmdPanelType;
	/**
	 * parameters of command panel in DB
	 */
	public Object cmdPanelParams;
	/**
	 * Name of one column in the select list, sorted to unique values
	 */
	public String sortColumn;
	/**
	 * columns to keep duplicates on after sorting, separated by '+'
	 */
	public String dupColumns;
	/**
	 * delete all but first duplicate allowed? (any string if yes) number (the first of duplicates is kept)
	 */
	public boolean selectFirst;
	/**
	 * key type:TABLE, COLUMN or SUM
	 */
	public int keyType = -1;
	/**
	 * access control sql instead of AC table
	 */
	public String acSql;
	/**
	 * delete allowed on agent table?
	 */
	public boolean deleteAllowed;
	/**
	 * index of the ac table in the ac sql, -1 if no data is to be protected
	 */
	public int acTableIndex = -1;
	/**
	 * column for agent names in data table for columnwise access control
	 */
	public String agentColumn;
	/**
	 * Generate data for this view as well.
	 */
	public boolean generateData;
	/**
	 * viewTable
	 */
	public boolean viewTable;
	/**
	 * copyDesc
	 */
	public String copyDesc;
	/**
	 * pasteDesc
	 */
	public String pasteDesc;
	/**
	 * Is there a tabbed pane in the model, layoutModes and childs?
	 */
	public boolean tabbedPane;
	/**
	 * show data sheet (1) or tic tac toe (2) or both (3)
	 */
	public int detailType;
	/**
	 * has a view an insert button?
	 */
	public boolean insertButton;
	/**
	 * has a view a copy button for insert?
	 */
	public boolean insertCopy;
	/**
	 * has a view a delete button?
	 */
	public boolean deleteButton;
	/**
	 * shall a column be able to expand and reduce its data?
	 */
	public boolean expandReduce;
	/**
	 * view is shown in filter selection?
	 */
	public boolean configTable;
	/**
	 * column filters shown in configuration panel?
	 */
	public boolean configFilter;
	/**
	 * masks are shown in configuration panel?
	 */
	public boolean configMask;
	/**
	 * selections are shown in configuration panel?
	 */
	public boolean configSelect;
	/**
	 * has a view sort buttons?
	 */
	public boolean sortButton;
	/**
	 * has a view up and down buttons for reordering lines?
	 */
	public boolean upDown;
	/**
	 * has a view a select button?
	 */
	public boolean selectButton;
	/**
	 * has a view an export button?
	 */
	public boolean exportButton;
	/**
	 * has a view a save button?
	 */
	public boolean saveButton;
	/**
	 * has a view a save action button (e.g. create files)?
	 */
	public boolean saveAction;
	/**
	 * has a view a refresh button?
	 */
	public boolean refreshButton;
	/**
	 * layout can be saved?
	 */
	public boolean saveLayout;
	/**
	 * validator string
	 */
	public String validator;
	/**
	 * view-keys
	 */
	public String viewKeys;
	/**
	 * updater string
	 */
	public String updater;
	/**
	 * has a view a paste button?
	 */
	public boolean pasteButton;
	/**
	 * has a view a copy button?
	 */
	public boolean copyButton;
	/**
	 * has a view the std buttons for data manipulation (before auxiliary buttons)?
	 */
	public boolean stdButtons;
	/**
	 * import action
	 */
	public String importAction;
	/**
	 * Insert statements.
	 */
	public String insertStatements;
	/**
	 * Update statements.
	 */
	public String updateStatements;
	/**
	 * Delete statements.
	 */
	public String deleteStatements;
	/**
	 * selectMax amount
	 */
	public int selectMax = -1;
	/**
	 * selectInterval amount in ms
	 */
	public int selectInterval;
	/**
	 * selectMax warning message?
	 */
	public boolean mustWarn;
	/**
	 * creator
	 */
	public String creator;
	/**
	 * new columns cascade through the displays?
	 */
	public boolean newCascade;
	/**
	 * wrap exports text?
	 */
	public boolean wrapExport;
	/**
	 * user may view the view?
	 */
	public boolean viewable;
	/**
	 * user may edit the view?
	 */
	public boolean editable;
	/**
	 * may insert?
	 */
	public boolean insertRight;
	/**
	 * may select?
	 */
	public boolean selectRight;
	/**
	 * may update?
	 */
	public boolean updateRight;
	/**
	 * may delete ?
	 */
	public boolean deleteRight;
	/**
	 * may edit the configuration table
	 */
	public boolean cTableRight;
	/**
	 * may edit masks in config-menu
	 */
	public boolean cMaskRight;
	/**
	 * may ignore access control on rows and columns
	 */
	public boolean ignoreAcRight;
	/**
	 * may edit filters in config-menu
	 */
	public boolean cFilterRight;
	/**
	 * may change and save the layout
	 */
	public boolean layoutRight;
	/**
	 * user defined view restrictions which are added to where clause of the view query
	 */
	public String usrWhere;
	/**
	 * description of the user defined order for the order by part of the query
	 */
	public String usrOrder;
	/**
	 * horizontal (left and right) orientation of the main window + sub windows?
	 */
	public boolean horizontalSplit;
	/**
	 * width of the main window
	 */
	public int xWidth;
	/**
	 * top of the main window
	 */
	public int yTop;
	/**
	 * bottom of the main window
	 */
	public int yBottom;
	/**
	 * x position of the main window
	 */
	public int xPos;
	/**
	 * y position of the main window
	 */
	public int yPos;
	/**
	 * description of the layout of all the columns in the main window and their widths
	 */
	public String columnLayout;
	/**
	 * description of the sorting of the columns in the main window
	 */
	public String sortLayout;
	/**
	 * description of the layout of all the columns in the main window for the export
	 */
	public String exportLayout;
	/**
	 * description of the complete the filters for the columns
	 */
	public String filterLayout;
	/**
	 * Does the std-scrollpane need a scrollbar?
	 */
	public boolean scrollable;
	/**
	 * number (4 digits) of showing and hiding of specific buttons
	 */
	public int buttons;
	/**
	 * saves usrOrder member
	 */
	protected String usrOrderSave;
	/**
	 * saves horizontalSplit member
	 */
	protected boolean horizontalSplitSave;
	/**
	 * saves yTop member
	 */
	protected int yTopSave;
	/**
	 * saves yBottom member
	 */
	protected int yBottomSave;
	/**
	 * saves xPos member
	 */
	protected int xPosSave;
	/**
	 * saves yPos member
	 */
	protected int yPosSave;
	/**
	 * saves columnLayout member
	 */
	protected String columnLayoutSave;
	/**
	 * saves sortLayout member
	 */
	protected String sortLayoutSave;
	/**
	 * saves filterLayout member
	 */
	protected String filterLayoutSave;
	/**
	 * saves scrollable member
	 */
	protected boolean scrollableSave;
	/**
	 * saves buttons member
	 */
	protected int buttonsSave;
	/**
	 * view is closed and everything that is not needed is cleaned up?
	 */
	public boolean noData;
	/**
	 * <code>AColumnDesc</code> for all sql columns
	 */
	public AColumnDesc cd[];
	/**
	 * <code>AccessDesc</code> for all agents
	 */
	public AccessDesc ad[];
	/**
	 * key column indices
	 */
	public int idKey[];
	/**
	 * <code>SelectorDesc</code> for all selectors
	 */
	public SelectorDesc sd[];
	/**
	 * <code>LinkDesc</code> for all links
	 */
	public LinkDesc ld[];
	/**
	 * pointer to Dynamic table holding the data
	 */
	public IViewModel dataTab;
	/**
	 * pointer to <code>CSelectPool</code> holding the ID-fields of the table dataTab
	 */
	public IViewModel selectTab;
	/**
	 * maximum allowed expertLevel by user
	 */
	public int mExpertLevel;
	/**
	 * currently used expertLevel
	 */
	public int expertLevel;
	/**
	 * select mask for fetching
	 */
	public int selectMask;
	/**
	 * mask for columns to display
	 */
	public int maskMask;
	/**
	 * mask for links
	 */
	public int linkMask;
	/**
	 * set of properties, see {@link Global}
	 */
	public int properties;
	/**
	 * cross table available?
	 */
	public boolean crossTable = true;
	/**
	 * optimal performance
	 */
	public boolean optimal = true;
	/**
	 * view is loaded?
	 */
	public boolean loaded;
	/**
	 * meta data of a view
	 */
	public ViewMetaData metaData;
	/**
	 * consider different case settings on key identifier
	 */
	public transient boolean caseDiff;
	/**
	 * header specification
	 */
	public transient String headerSpec;
	/**
	 * Sorting links when building link columns.
	 */
	public transient boolean linkSort=true;
	/**
	 * A locker object for regulating modifying accesses to view and 
	 * concurrent save/refresh operations.
	 */
	public transient IViewLocker viewLocker;
	/**
	 * add a panel type
	 *
	 * @param type panel type (e.g. %HEADED%NORTH%QUESTION%)
	 */
	public void setPanelType(String type) {
		panelType = type;
	}
	/**
	 * add a model type
	 *
	 * @param type model type (e.g. xcnf.cnfExPackage.CNameAssoc)
	 */
	public void setModelType(String type) {
		modelType = type;
	}
	/**
	 * set select panel.
	 *
	 * @param type  type of select panel
	 * @param params parameters for the select panel
	 */
	public void setSelPanel(String type, Object params) {
		selPanelType = type;
		selPanelParams = params;
	}
	/**
	 * set command panel.
	 *
	 * @param type  type of command panel
	 * @param params parameters for the command  panel
	 */
	public void setCmdPanel(String type, Object params) {
		cmdPanelType = type;
		cmdPanelParams = params;
	}

	/**
	 * Load the view layout
	 * 
	 * @param viewName
	 * @param vd
	 * @param layoutProfile
	 * @param profileOnly
	 * @param con
	 */
	public static void loadViewLayout(String viewName, ViewDesc vd, String layoutProfile, boolean profileOnly, ConnDesc con) {
		String query = 
			myLayoutQuery + 
			" where VIEW_NAME='" + viewName + 
			"' and ((PROFILE_NR=" + layoutProfile + " and CONTEXT='" + vd.layoutContext + "')"+
			"or(PROFILE_NR=0 and CONTEXT='" + vd.layoutContext + "'))"+
			" order by PROFILE_NR desc,CONTEXT desc";
		Exception failure = null;
		Statement queryStatement = null;
		ResultSet rs = null;
		try {
			queryStatement = con.getQueryStatement();
			rs = queryStatement.executeQuery(query);
			rs.first();
			vd.loadLayout(1, rs);
		} catch (Exception e) {
			if (layoutProfile.equals("*") || "*".equals(vd.layoutContext)) { // last tried
				failure = e;
				Global.err("problem loading layout for view '"+viewName, e);
			} else {
				if (!profileOnly) {
					String save = vd.layoutContext;
					vd.layoutContext = "*";
					loadViewLayout(viewName, vd, layoutProfile, false, con);
					vd.layoutContext = save;
				}
			}
		} finally {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(queryStatement);
			if (null != failure) {
				con.reset(failure);
			}
		}
	}
	/**
	 * Load complete description of a view
	 *
	 * @param name name of view
	 * @param con connection to eXcnf configuration database
	 * @throws Exception if the view cannot be loaded
	 */

	public void load(String name, ConnDesc con) throws Exception {
		viewName = name;
		String accessProfile = "(A.PROFILE_NR=0 or A.PROFILE_NR=" + Global.accessProfile + ")";
		String layoutProfile = "((L.PROFILE_NR=0 and L.CONTEXT='" + layoutContext + "')" +
			            "or(L.PROFILE_NR=" + Global.layoutProfile + " and L.CONTEXT='" + layoutContext + "'))";
		String viewQuery=
			myViewQuery + 
			" from XCNF_VIEW V,XCNF_VIEW_CAP A,XCNF_VIEW_LAYOUT L" +
			" where V.VIEW_NAME='" + viewName + "' and" + 
			" V.VIEW_NAME=A.VIEW_NAME and " + accessProfile + " and" +
			" V.VIEW_NAME=L.VIEW_NAME and " + layoutProfile +
			" order by A.PROFILE_NR desc,L.PROFILE_NR desc,L.CONTEXT desc";
		Exception failure = null;
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = con.getQueryStatement();
			rs = statement.executeQuery(viewQuery);
			if (! rs.first()) {
				throw new Exception("Result set is empty!");
			}
			// view
			int start = loadType(1, rs);
			// capability
			start = loadCap(start, rs);
			// layout
			loadLayout(start, rs);
		} catch (Exception e) {
			if (layoutContext.equals("*")) { // last tried
				failure = e;
				throw new Exception("Probably view '" + name + "' does not exist.", e);
			} else {
				String save = layoutContext;
				layoutContext = "*";
				try {
					load(name, con);
				} catch (Exception x) {
					failure = e;
					throw new Exception("Probably view '" + name + "' does not exist.", e);
				} finally {
					layoutContext = save;					
				}
			}
		} finally {
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(statement);
			if (null != failure) {
				con.reset(failure);
			}
		}
		query = makeQuery(vq1, vq2, vq3, vq4, vq5);
}
	/**
	 * Make the query for this view.
	 * 
	 * @param vq1
	 * @param vq2
	 * @param vq3
	 * @param vq4
	 * @param vq5
	 * @return query sql command as string
	 */
	public static String makeQuery(String vq1, String vq2, String vq3, String vq4, String vq5) {
		StringBuilder sb = new StringBuilder(1024);
		String[] viewQueryArgs = {vq2, vq3, vq4, vq5, vq1};
		for (String vq : viewQueryArgs) {
			if (vq != null) {
				if (sb.length() == 0 && ! vq.regionMatches(true, 0, "select", 0, "select".length()) && ! vq.startsWith("--@")) {
					// prepend "select" even to beautified queries
					sb.append("select").append(' ');
				}
				sb.append(vq); 
			}
		}
		return sb.length() > 0 ? sb.toString() : null; 
	}
	/**
	 * Load all information about the type of the view
	 *
	 * @param start rs column index to start with (default 1)
	 * @param rs result set from select statement
	 * @return column index to continue with
	 * @throws Exception if the view cannot be loaded
	 */

	public int loadType(int start, ResultSet rs)
		throws Exception {
		viewTitle = rs.getString(start++);
		if (viewTitle == null) {
			viewTitle = viewName;
		}
		shortTitle = rs.getString(start++);
		if (shortTitle == null) {
			shortTitle = viewTitle;
		}
		vq2 = rs.getString(start++);
		vq3 = rs.getString(start++);
		vq4 = rs.getString(start++);
		vq5 = rs.getString(start++);
		vq1 = rs.getString(start++);
		containsWhere = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		viewOrder = rs.getString(start++);
		// preset panel and model types keep their values, their columns are skipped
		if (panelType == null) {
			panelType = rs.getString(start++);
			panelParams = rs.getString(start++);
		} else {
			start += 2;
		}
		if (modelType == null) {
			modelType = rs.getString(start++);
			modelParams = rs.getString(start++);
		} else {
			start += 2;
		}
		if (selPanelType == null) {
			selPanelType = rs.getString(start++);
			selPanelParams = rs.getString(start++);
		} else {
			start += 2;
		}
		if (cmdPanelType == null) {
			cmdPanelType = rs.getString(start++);
			cmdPanelParams = rs.getString(start++);
		} else {
			start += 2;
		}
		sortColumn = rs.getString(start++);
		dupColumns = rs.getString(start++);
		selectFirst = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		keyType = getInt(rs, -1, start++);
		acSql = rs.getString(start++);
		deleteAllowed = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		acTableIndex = getInt(rs, -1, start++);
		agentColumn = rs.getString(start++);
		viewTable = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		copyDesc = rs.getString(start++);
		pasteDesc = rs.getString(start++);
		tabbedPane = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		detailType = getInt(rs, DetailType.NONE, start++);
		insertButton = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		insertCopy = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		deleteButton = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		expandReduce = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		configTable = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		configFilter = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		configMask = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		configSelect = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		sortButton = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		upDown = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		selectButton = SqlTools.getXcnfEncodedBooleanFrom(rs,start++);
		exportButton = SqlTools.getXcnfEncodedBooleanFrom(rs,start++);
		saveButton = SqlTools.getXcnfEncodedBooleanFrom(rs,start++);
		saveAction = SqlTools.getXcnfEncodedBooleanFrom(rs,start++);
		refreshButton = SqlTools.getXcnfEncodedBooleanFrom(rs,start++);
		saveLayout = SqlTools.getXcnfEncodedBooleanFrom(rs,start++);
		validator = rs.getString(start++);
		viewKeys = rs.getString(start++);
		updater = rs.getString(start++);
		pasteButton = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		copyButton = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		stdButtons = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		importAction = rs.getString(start++);
		insertStatements = rs.getString(start++);
		updateStatements = rs.getString(start++);
		deleteStatements = rs.getString(start++);
		selectMax = getInt(rs, -1, start++);
		if (selectMax != -1) {
			mustWarn = true;
		}
		selectInterval = getInt(rs, 0, start++);
		creator = rs.getString(start++);
		newCascade = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		wrapExport = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		mExpertLevel = getInt(rs, 4, start++);
		properties = getInt(rs, 0, start++);
		return start;
	}
	/**
	 * Load all information about the capabilities of the user
	 *
	 * @param start rs column index to start with (default 1)
	 * @param rs result set from select statement
	 * @return offset for the next statement
	 * @throws Exception if the view cannot be loaded
	 */

	public int loadCap(int start, ResultSet rs)
		throws Exception {
		viewable = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		editable = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		insertRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		selectRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		updateRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		deleteRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		cTableRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		cMaskRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		ignoreAcRight = SqlTools.getXcnfEncodedBooleanFrom(rs,start++);
		cFilterRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		layoutRight = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		usrWhere = rs.getString(start++);
		return start;
	}
	/**
	 * Load all information about the layout of the view
	 *
	 * @param start rs column index to start with (default 1)
	 * @param rs result set from select statement
	 * @return offset for the next statement
	 * @throws Exception if the view cannot be loaded
	 */

	public int loadLayout(int start, ResultSet rs)
		throws Exception {
		usrOrder = rs.getString(start++);
		horizontalSplit = SqlTools.getXcnfEncodedBooleanFrom(rs,start++);
		xWidth = getInt(rs, 500, start++);
		yTop = getInt(rs, 200, start++);
		yBottom = getInt(rs, 200, start++);
		xPos = getInt(rs, 40, start++);
		yPos = getInt(rs, 40, start++);
		columnLayout = rs.getString(start++);
		exportLayout = rs.getString(start++);
		sortLayout = rs.getString(start++);
		filterLayout = rs.getString(start++);
		scrollable = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
		buttons = getInt(rs, 0, start++);
		setExpertLevel(getInt(rs, 4, start++));
		return start;
	}
	/**
	 * Sets the expert level for the mask and select masks etc.
	 * @param el expert level to set
	 *        <ul><li> 1: default level used
	 *        <li> 2: naive
	 *        <li> 4: normal
	 *        <li> 8: expert
	 *        </ul>
	 *        <br>The level used for the masks is reduced to a level allowed at this 
	 *        view by the current user.
	 *        <br>Selection masks, masks and link selection properties are set according to the
	 *        selected level.
	 */
	public void setExpertLevel(int el) {
		expertLevel = el;
		if (el == 1) {
			el =  Global.defaultExpertlevel;
		}
		// reduce to maximum allowed level
		// set to minimum level, e.g. mExpertLevel=12 <--> 4 or 8
		if((el & mExpertLevel) == 0) {
			el=4;
			if((el & mExpertLevel) == 0) {
				if((mExpertLevel & 8)!=0) {
					el=8;
				}else if((mExpertLevel & 2)!=0) {
					el=2;
				}
			}
		}
		switch(el) {
			case 2:
				selectMask=(1<<2);
				maskMask=(1<<3);
				linkMask=256;
				break;
			case 4:
				selectMask=(1<<4);
				maskMask=(1<<5);
				linkMask=512;
				break;
			case 8:
				selectMask=(1<<6);
				maskMask=(1<<7);
				linkMask=1024;
				break;
		}
	}
	/**
	 * set usrOrder after prepareSave().
	 *
	 * @param newValue user defined order of display
	 */
	public void setUsrOrder(String newValue) {
		usrOrder = newValue;
	}
	/**
	 * set horizontalSplit after prepareSave()
	 *
	 * @param newValue new horizontalSplit layout
	 */
	public void setHorizontalSplit(boolean newValue) {
		horizontalSplit = newValue;
	}
	/**
	 * set xWidth after prepareSave().
	 *
	 * @param newValue new xWidth layout
	 */
	public void setXWidth(int newValue) {
		xWidth = newValue;
	}
	/**
	 * set yTop after prepareSave().
	 *
	 * @param newValue new yTop layout
	 */
	public void setYTop(int newValue) {
		yTop = newValue;
	}
	/**
	 * set yBottom after prepareSave().
	 *
	 * @param newValue new yBottom layout
	 */
	public void setYBottom(int newValue) {
		yBottom = newValue;
	}
	/**
	 * set x position after prepareSave()
	 *
	 * @param newValue new xPos layout
	 */
	public void setXPos(int newValue) {
		xPos = newValue;
	}
	/**
	 * set y position after prepareSave().
	 *
	 * @param newValue new yPos layout
	 */
	public void setYPos(int newValue) {
		yPos = newValue;
	}
	/**
	 * set columnLayout after prepareSave().
	 *
	 * @param newValue new columnLayout layout
	 */
	public void setColumnLayout(String newValue) {
		columnLayout = newValue;
	}
	/**
	 * set exportLayout after prepareSave().
	 *
	 * @param newValue new export layout
	 */
	public void setExportLayout(String newValue) {
		exportLayout = newValue;
	}
	/**
	 * set sort layout after prepareSave().
	 *
	 * @param newValue new sort layout
	 */
	public void setSortLayout(String newValue) {
		sortLayout = newValue;
	}
	/**
	 * return sort layout used.
	 *
	 * @return sort layout
	 */
	public String getSortLayout() {
		return sortLayout;
	}
	/**
	 * set filterLayout after prepareSave().
	 *
	 * @param newValue filter layout
	 */
	public void setFilterLayout(String newValue) {
		filterLayout = newValue;
	}
	/**
	 * Sets scrollable
	 *
	 * @param scr scrollable
	 */
	public void setScrollable(boolean scr) {
		scrollable = scr;
	}
	/**
	 * Sets buttons
	 *
	 * @param bs buttons
	 */
	public void setButtons(int bs) {
		buttons = bs;
	}
	/**
	 * save all changes of the layout in the database according to usrOrder.
	 *
	 * @param con open connection to database for saving objects
	 */
	public void save(ConnDesc con) {
		save(Global.usrLayoutProfile, con);
	}
	/**
	 * save all changes of the layout in the database according to usrOrder and layoutProfile.
	 *
	 * @param layoutProfile profile number for writing layout
	 * @param con open connection to database for saving objects
	 */
	public void save(String layoutProfile, ConnDesc con) {
		updateLayoutString = "update xcnf_view_layout set ";
		firstLayoutValue = true;
		saveString("USR_ORDER",usrOrder);
		saveBoolean("HORIZONTAL_SPLIT",horizontalSplit);
		saveInt("X_WIDTH",xWidth);
		saveInt("Y_TOP",yTop);
		saveInt("Y_BOTTOM",yBottom);
		saveInt("X_POS",xPos);
		saveInt("Y_POS",yPos);
		saveString("COLUMN_LAYOUT",columnLayout);
		saveString("SORT_LAYOUT",sortLayout);
		saveString("FILTER_LAYOUT",filterLayout);
		saveBoolean("SCROLLABLE",scrollable);
		saveInt("BUTTONS",buttons);
		saveInt("EXPERT_LEVEL",expertLevel);
		updateLayoutString += " where view_name='"+ viewName +
		"' and profile_nr=" + layoutProfile +
		" and context='" + layoutContext + "'";
		 super.saveLayout(viewName, con);
	}
	/**
	 * Check usr layout unequal layout
	 * @return true if usr profile is not layout profile
	 * @see Global#layoutProfile
	 */
	public boolean checkProfile() {
		return !Global.usrLayoutProfile.equals(Global.layoutProfile);
	}
	/**
	 * Save export layout.
	 *
	 * @param con  database connection
	 */
	public void saveExport(ConnDesc con) {
		updateLayoutString = "update xcnf_view_layout set ";
		firstLayoutValue = true;
		saveString("EXPORT_LAYOUT",exportLayout);
		updateLayoutString += " where view_name='" + viewName +
		"' and profile_nr=" + Global.usrLayoutProfile + " and "+
		" context='" + layoutContext + "'";
		super.saveLayout(viewName,con);
	}
	/**
	 * Make a clone of this view desc with new column descs and the same layout.
	 *
	 * @param modifier to modify cloned ViewDesc
	 * @return clone with modified view.
	 */
	public ViewDesc makeClone(IViewDescModifier modifier) throws Exception{
		ViewDesc cl=(ViewDesc) clone();
		// link desc are shared with fk
		// column desc are shared with selPanel
		// clone column desc only
		if (modifier != null) {
			modifier.modifyViewDesc(cl);
		}
		cl.cd=AColumnDesc.getClones(cd,cl);
		return cl;
	}
	/**
	 * Internally save the layout
	 */
	public void internalSaveLayout() {
		usrOrderSave=usrOrder;
		horizontalSplitSave=horizontalSplit;
		yTopSave=yTop;
		yBottomSave=yBottom;
		columnLayoutSave=columnLayout;
		sortLayoutSave=sortLayout;
		filterLayoutSave=filterLayout;
		scrollableSave=scrollable;
		buttonsSave=buttons;
	}
	/**
	 * Internally restore the layout
	 */
	public void internalRestoreLayout() {
		usrOrder=usrOrderSave;
		horizontalSplit=horizontalSplitSave;
		yTop=yTopSave;
		yBottom=yBottomSave;
		columnLayout=columnLayoutSave;
		sortLayout=sortLayoutSave;
		filterLayout=filterLayoutSave;
		scrollable=scrollableSave;
		buttons=buttonsSave;
	}
	/**
	 * Has the internal layout changed since the last save or restore?
	 *
	 * @return true if layout can be modified and the actual layout is different from the last saved.
	 */
	public boolean isInternalLayoutModified() {
		if(!layoutRight) {
			return false;
		}
		if(!Utilities.objectEquals(usrOrder,usrOrderSave)) {
			return true;
		}
		if(horizontalSplit!=horizontalSplitSave) {
			return true;
		}
		JDesktopPane dp=ViewFrame.getDesktop();
		if(dp!=null) {
			JInternalFrame jif=dp.getSelectedFrame();
			if(jif!=null) {
				// yTop is only compared for a selected frame that is not maximized
				if(!jif.isMaximum()) {
					if(yTop!=yTopSave) {
						return true;
					}
				}
			}
		}
		if(yBottom!=yBottomSave) {
			return true;
		}
		if(!Utilities.stringIsEquivalent(columnLayout,columnLayoutSave)) {
			return true;
		}
		if(!Utilities.stringIsEquivalent(sortLayout,sortLayoutSave)) {
			return true;
		}
		if(!Utilities.stringIsEquivalent(filterLayout,filterLayoutSave)) {
			return true;
		}
		if(scrollable!=scrollableSave) {
			return true;
		}
		if(buttons!=buttonsSave) {
			return true;
		}
		return false;
	}
	/**
	 * Get underlying link descriptors.
	 * @param con connection for fetching optional secondary information
	 * @return array of link desc
	 */
	public LinkDesc[] getLinkDescs(ConnDesc con) {
		if(ld==null) {
			ld=ViewCache.cache.makeLinkDescs(viewName, linkMask, con);
		}
		return ld;
	}
	/**
	 * Register a new context object. This is used for keeping context objects, which are used
	 * frequently and need not be fetched in db.
	 * @param objectName name by which the object is identified
	 * @param object the object to register
	 */
	public void registerContextObject(String objectName, Object object) {
		context.put(objectName, object);
	}
	/**
	 * Get a registered context object.
	 * @param name of the context object.
	 * @return object registered with the name or null
	 * @see #registerContextObject(String, Object)
	 */
	public Object getContextObject(String name) {
		return context.get(name);
	}
	/**
	 * Has this view a property listed in <code>Global</code>?
	 *
	 * @param type property
	 * @return true if this view has a property of type
	 */
	public boolean hasProperty(int type) {
		return (properties & type) != 0;
	}
	private transient Map<String, Object> context =
		new HashMap<String, Object>();
	private String vq1, vq2, vq3, vq4, vq5; // query parts
	private static final String myViewQuery = "select V.VIEW_TITLE,V.SHORT_TITLE,V.VQ2,V.VQ3,V.VQ4,V.VQ5,V.VQ1,V.CONTAINS_WHERE"+
		",V.VIEW_ORDER"+
		",V.PANEL_TYPE,V.PANEL_PARAMS,V.MODEL_TYPE,V.MODEL_PARAMS,V.SEL_PANEL_TYPE"+
		",V.SEL_PANEL_PARAMS,V.CMD_PANEL_TYPE,V.CMD_PANEL_PARAMS,V.SORT_COLUMN"+
		",V.DUP_COLUMNS,V.SELECT_FIRST,V.KEY_TYPE,V.AC_SQL"+
		",V.DELETE_ALLOWED,V.AC_TABLE_INDEX,V.AGENT_COLUMN,V.VIEW_TABLE"+
		",V.COPY_DESC,V.PASTE_DESC,V.TABBED_PANE,V.DETAIL_TYPE"+
		",V.INSERT_BUTTON,V.INSERT_COPY,V.DELETE_BUTTON,V.EXPAND_REDUCE"+
		",V.CONFIG_TABLE,V.CONFIG_FILTER,V.CONFIG_MASK,V.CONFIG_SELECT,V.SORT_BUTTON,V.UP_DOWN"+
		",V.SELECT_BUTTON,V.EXPORT_BUTTON,V.SAVE_BUTTON,V.SAVE_ACTION,V.REFRESH_BUTTON"+
		",V.SAVE_LAYOUT,V.VALIDATOR,V.VIEW_KEYS,V.UPDATER,V.PASTE_BUTTON,V.COPY_BUTTON"+
		",V.STD_BUTTONS,V.IMPORT_ACTION,V.INSERT_STATEMENTS,V.UPDATE_STATEMENTS,V.DELETE_STATEMENTS"+
		",V.SELECT_MAX,V.SELECT_INTERVAL,V.CREATOR"+
		",V.NEW_CASCADE,V.WRAP_EXPORT,V.M_EXPERT_LEVEL,V.PROPERTIES" +
		",A.VIEWABLE,A.EDITABLE,A.INSERT_RIGHT,A.SELECT_RIGHT,A.UPDATE_RIGHT,A.DELETE_RIGHT,A.C_TABLE_RIGHT,A.C_MASK_RIGHT" +
		",A.C_SELECT_RIGHT,A.C_FILTER_RIGHT,A.LAYOUT_RIGHT,A.USR_WHERE" +
		",L.USR_ORDER,L.HORIZONTAL_SPLIT,L.X_WIDTH,L.Y_TOP,L.Y_BOTTOM,L.X_POS,L.Y_POS,L.COLUMN_LAYOUT" +
		",L.EXPORT_LAYOUT,L.SORT_LAYOUT,L.FILTER_LAYOUT,L.SCROLLABLE,L.BUTTONS,L.EXPERT_LEVEL";
	private static final String myLayoutQuery=
		"select USR_ORDER,HORIZONTAL_SPLIT,X_WIDTH,Y_TOP,Y_BOTTOM,X_POS,Y_POS,COLUMN_LAYOUT" +
		",EXPORT_LAYOUT,SORT_LAYOUT,FILTER_LAYOUT,SCROLLABLE,BUTTONS,EXPERT_LEVEL from XCNF_VIEW_LAYOUT";
	
	/**
	 * Restores this object after deserialization.
	 * @param ois ObjectInputStream from which this class will be recreated.
	 */
	private void readObject(ObjectInputStream ois) throws IOException {
		try {
			ois.defaultReadObject();
			linkSort=true;
			context = new HashMap<String, Object>();
		} catch (ClassNotFoundException e) {
			throw new IOException("No class found. HELP!!", e);
		}
	}
}
