/*
 * Flattens a sequential master model and its nested detail models into one read-only table. Each
 * row holds the master columns followed by each detail's columns. buildDetails parses a bracketed
 * list of link names and builds one detail model per link, recursing into a nested NewJoinedModel
 * for nested brackets; make() then lays out the columns and loads the first chunk. nextLoad fills
 * up to mySize rows at a time through join, which combines the detail rows of the current master
 * row as a cross product, and hasMore loads the next chunk once the current one is read.
 */
package xcnf.structuredPackage;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.event.TableModelListener;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.ISeqDbi;
import xcnf.basicPackage.ISeqViewModel;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.XTabbedPane;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.exportPackage.FileConn;
import xcnf.parserPackage.SqlParser;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SeqDetailAdapter;
import xcnf.viewModelPackage.SeqViewModel;

public class NewJoinedModel extends SeqViewModel implements IViewDescModifier {

	private static final long serialVersionUID = 1L;

	/**
	 * Panel of the master view; it supplies the connection, new detail panels and, for file
	 * connections, the existing tabbed detail panels.
	 */
	protected IViewPanel mySeqMasterPanel;

	/**
	 * optional mapping from the current master row to the master row passed
	 * on to the detail models; null if the rows are passed on unchanged.
	 */
	protected int[] mySelected;

	protected ISeqViewModel mySeqMasterModel;

	/**
	 * Maximum number of joined rows held per chunk; nested models built by buildDetails use 10.
	 */
	protected int mySize;

	protected String myDetailSpec;

	/**
	 * Parallel to myDetailLinkDesc: entry i was built from link i, and makeColumns relies on that
	 * pairing for the column names.
	 */
	protected ISeqViewModel[] myDetailModel;

	protected LinkDesc[] myDetailLinkDesc;

	/** true if the master panel's connection is a FileConn. */
	protected boolean isFileConn;

	/**
	 * Coloring state kept between getTableColor calls; rewind clears myLastColor so the next call
	 * starts again from the master's color.
	 */
	protected Object myLastValue;
	protected Color myLastColor;
	protected int mySwitchCount;

	public NewJoinedModel(IViewPanel masterPanel, int[] selected, ISeqViewModel masterModel, int size) {
		mySeqMasterPanel = masterPanel;
		mySelected = selected;
		mySeqMasterModel = masterModel;
		mySize = size;
	}

	public void configure() {
		// hook for subclasses, does nothing by default
	}

	/**
	 * Needs buildDetails to have filled myDetailModel first; with no detail the master model
	 * itself is returned. Columns are laid out before the first nextLoad because fillRow writes by
	 * joined column index.
	 */
	public IViewModel make() {
		if (myDetailModel != null && myDetailModel.length > 0) {
			makeColumns();
			configure();
			if (mySeqMasterModel.getM() != null) {
				setMasterModel(mySeqMasterModel.getM(), mySeqMasterModel.getLinkDesc());
			}
			nextLoad(true);
			int swColumn = mySeqMasterModel.getSwitchColumn();
			if (swColumn >= 0) {
				setSwitchColumn(swColumn, mySeqMasterModel.getTableColor(0, swColumn));
			}
			return this;
		}
		return mySeqMasterModel;
	}

	/**
	 * Parses "[ link [ nested ] link ]" from st, where token is the first token if it was already
	 * read. Returns the token after the closing bracket, or null when none is left. Example: for
	 * "[ A [ B ] C ]", A's nested model takes "[ B ]" and returns "C", then C gets a model without
	 * details.
	 */
	public String buildDetails(StringTokenizer st, String token) {
		isFileConn = mySeqMasterPanel.getConnection() instanceof FileConn;
		// Saved so the previous system modifier can be restored after the loop or after a failure.
		IViewDescModifier save = ViewModelGenerator.systemModifier;
		try {
			if (token == null) {
				if (!st.hasMoreTokens()) {
					// empty spec: no detail panels
					return null;
				}
				token = st.nextToken();
			}
			if (!token.equals("[")) {
				// no nested detail list follows
				return token;
			}
			// build what ever is in [ and ]
			List<IViewModel> dmv = new ArrayList<>();
			List<LinkDesc> ldv = new ArrayList<>();
			// while the detail panels are built, this instance acts as the
			// system wide view desc modifier; the previous modifier is
			// restored afterwards
			// With a file connection the modifier is not installed, because the existing detail
			// panels are reused rather than built.
			if (!isFileConn) {
				ViewModelGenerator.systemModifier = this;
			}
			token = st.nextToken();

			// get the DM's which will refresh on master move

			while (!token.equals("]")) {
				String linkName = token;
				// insert detail model for link name
				LinkDesc ld = getLink(linkName);
				// An unknown link name is dropped together with any nested block that follows it.
				if (ld == null) {
					token = skipInner(st);
					continue;
				}
				ISeqViewModel dm = null;
				IViewPanel detailPanel = null;
				if (!isFileConn) {
					try {
						// The panel is created while this instance is the system modifier, so its
						// view desc passes through modifyViewDesc.
						detailPanel = mySeqMasterPanel.makeDetailPanel(ld, false);
						detailPanel.setFilterPanel(null);
						detailPanel.init();
						dm = (ISeqViewModel) detailPanel.getViewModel();
						((ISeqDbi) (dm.getDbi())).setRetrievalSize(10);
						// Removing the panel as listener keeps the join's model changes from
						// reaching the detail panel.
						detailPanel.getViewModel().removeTableModelListener((TableModelListener) detailPanel);
					} catch (Exception exc) {
						Global.err("can't init view panel " + ld.detailView, exc);
					}
				} else {
					// file connection: reuse the existing detail panel and
					// wrap its model in a sequential adapter
					try {
						IViewPanel dp = null;
						XTabbedPane xtp = (XTabbedPane) mySeqMasterPanel.getXTabbedPane();
						dp = xtp.getDetailPanel(ld.linkName);
						if (dp == null) {
							TabbedViewPanel tvp = (TabbedViewPanel) mySeqMasterPanel.getTvp();
							dp = tvp.getPanelByName(ld.linkName);
						}
						detailPanel = dp;
						detailPanel.getMaster().start();
						// The existing panel's model is reloaded for its master rows and wrapped
						// so it can be read sequentially.
						IViewModel mm = dp.getViewModel();
						mm.setMasterRows();
						mm.refresh(null);
						dm = new SeqDetailAdapter(mm);
					} catch (Exception exc) {
						Global.err("can't init view panel " + ld.detailView, exc);
					}
				}
				// A failed panel setup leaves dm null, so the link and its nested block are
				// skipped.
				if (dm == null) {
					token = skipInner(st);
					continue;
				}
				// Nested model with chunk size 10; it consumes a following "[ ... ]" block and
				// returns the token after it, which becomes the next link name or "]".
				NewJoinedModel jm = new NewJoinedModel(detailPanel, null, dm, 10);
				token = st.nextToken(); // next keyword
				token = jm.buildDetails(st, token);
				dmv.add(jm.make());
				ldv.add(ld);
			}
			ViewModelGenerator.systemModifier = save;
			myDetailModel = new ISeqViewModel[dmv.size()];
			myDetailModel = dmv.toArray(myDetailModel);
			myDetailLinkDesc = new LinkDesc[ldv.size()];
			myDetailLinkDesc = ldv.toArray(myDetailLinkDesc);
			// Details are positioned on the master's current row only when the master has rows.
			if (mySeqMasterModel.getRowCount() > 0) {
				refreshDetails();
			}
			if (!st.hasMoreTokens()) {
				return null;
			}
			return st.nextToken();
		} catch (Exception exc) {
			// On any failure, running out of tokens included, details are dropped so make returns
			// the master model, and "]" is returned so an enclosing loop ends.
			Global.err("invalid detailSpec " + st, exc);
			ViewModelGenerator.systemModifier = save;
			myDetailModel = null;
			return "]";
		}
	}

	protected void refreshDetails() {
		if (myDetailModel != null && myDetailModel.length != 0) {
			int masterRow = mySeqMasterModel.getCurrentRow();
			for (ISeqViewModel element : myDetailModel) {
				// mySelected translates the master row, e.g. with {4, 7} master row 1 is passed on
				// as 7.
				if (mySelected != null) {
					element.setMasterRow(mySelected[masterRow]);
				} else {
					element.setMasterRow(masterRow);
				}
				try {
					// Each detail is closed, then refreshed for the new master row; a failing
					// detail is logged and the rest are still refreshed.
					element.close();
					element.refresh(null);
				} catch (Exception exc) {
					String viewName = element.getViewDesc().viewName;
					Global.err("can't refresh detail model " + viewName, exc);
				}
			}
		}
	}

	// view desc modifier

	public void modifyViewDesc(ViewDesc viewDesc) {
		// sequential processing -> unselect first
		viewDesc.selectFirst = false;

		// reset the header spec
		viewDesc.headerSpec = null;
		// The original model type moves in front of the params, e.g. type "T" with params "p"
		// becomes params "T : p" under type SeqDetailAdapter.
		if (viewDesc.wrapExport) {
			if (viewDesc.modelParams != null) {
				viewDesc.modelParams = viewDesc.modelType + " : " + viewDesc.modelParams;
			} else {
				viewDesc.modelParams = viewDesc.modelType;
			}
			viewDesc.modelType = "xcnf.viewModelPackage.SeqDetailAdapter";
		} else {
			 // Views other than XCNF_TAB get a sequential model.
			 if (!viewDesc.viewName.equals("XCNF_TAB")) {					
			  	 viewDesc.modelType = "xcnf.viewModelPackage.SeqViewModel";
			 }			  
		}
	}

	/**
	 * Reads the token after a link name. If that token is "[", tokens are dropped up to the
	 * matching "]", nested blocks included, and the token after it is returned. Running out of
	 * tokens throws, and buildDetails catches it.
	 */
	protected String skipInner(StringTokenizer st) throws Exception {
		String token = st.nextToken();
		if (!token.equals("[")) {
			// no nested detail list follows
			return token;
		}
		// skip nested [ ]
		for (int depth = 1; depth > 0; ) {
			token = st.nextToken();
			// For "[ a [ b ] ] c" the loop stops at the second "]" and "c" is returned.
			depth += token.equals("[") ? 1 : token.equals("]") ? -1 : 0;
		}
		return st.nextToken();
	}

	// view model section

	public ViewDesc getViewDesc() {
		// The master's view desc is returned, so makeColumns writes the joined column array into
		// the master's descriptor.
		return mySeqMasterModel.getViewDesc();
	}

	public void setMasterRow(int masterRow) {
		mySeqMasterModel.setMasterRow(masterRow);
	}

	/**
	 * Returns the first link of the master view whose name equals linkName, or null if none
	 * matches.
	 */
	protected LinkDesc getLink(String linkName) {
		ViewDesc vd = mySeqMasterModel.getViewDesc();
		ConnDesc con = mySeqMasterModel.getDbi().getConnection();
		LinkDesc[] lds = null;
		if ((Global.systemType == Global.SYS_FISGEW) && vd.viewName.equals("GEW_MST")) {
			// GEW_MST takes the link descriptors of its panel, or the
			// unfiltered ones from the view cache
			Object p = mySeqMasterModel.getParent();
			if (p != null && (p instanceof IViewPanel)) {
				lds = ((IViewPanel) p).getLinkDescs();
			} else {
				lds = ViewCache.cache.makeLinkDescs(vd.viewName, vd.linkMask, mySeqMasterModel.getDbi().getConnection());
			}
		} else {
			lds = vd.getLinkDescs(con);
		}

		if (lds != null) {
			for (LinkDesc ld : lds) {
				if (((ld).linkName).equals(linkName)) {
					return ld;
				}
			}
		}
		return null;
	}

	/**
	 * Builds a where term matching detail key columns against the master's last query, whose
	 * select list SqlParser.parseReplace replaces with the master key columns, e.g. "(d.X, d.Y) in
	 * (" + rewritten master query + ")". Link columns without keyLink are left out of both lists.
	 */
	protected String getWhereLink(LinkDesc ld, IViewModel detailModel) {
		LinkColumnDesc[] lcds = ld.linkColumn;
		String[] selectColumn = new String[lcds.length];
		for (int i = 0; i < lcds.length; i++) {
			if (lcds[i].keyLink) {
				String masterColumn = lcds[i].masterColumn;
				int index = mySeqMasterModel.findColumn(masterColumn);
				if (index == -1) {
					Global.err("can't find master column " + masterColumn);
				}
				AColumnDesc cd = mySeqMasterModel.getColumnDesc(index);
				// The database column name is preferred, qualified by the table synonym when one
				// is set.
				String column = cd.dbColumn == null ? cd.columnName : cd.dbColumn;
				if (cd.tableSyn != null) {
					selectColumn[i] = cd.tableSyn + "." + column;
				} else {
					selectColumn[i] = column;
				}
			}
		}
		// Link columns without keyLink left null entries, which reduce drops.
		selectColumn = reduce(selectColumn);
		String masterQuery = mySeqMasterModel.getDbi().getLastQuery();
		SqlParser sp = new SqlParser();
		String result = (sp).parseReplace(masterQuery, selectColumn);
		if (result == null) {
			Global.err("can't get parse" + masterQuery);
		}
		String d = "(";
		boolean comma = false;
		for (int i = 0; i < lcds.length; i++) {
			if (lcds[i].keyLink) {
				String detailColumn = lcds[i].detailColumn;
				int dIndex = detailModel.findColumn(detailColumn);
				if (dIndex == -1) {
					Global.err("can't find detail column " + detailColumn);
				}
				AColumnDesc dcd = detailModel.getColumnDesc(dIndex);
				if (dcd.tableSyn != null) {
					detailColumn = dcd.tableSyn + "." + dcd.dbColumn;
				} else {
					detailColumn = dcd.dbColumn;
				}
				if (comma) {
					d += ", ";
				} else {
					comma = true;
				}
				d += detailColumn;
			}
		}
		d += ") in (" + result + ")";
		return d;
	}

	/**
	 * Drops null entries, e.g. {a, null, b} becomes {a, b}; without nulls the same array is
	 * returned.
	 */
	protected String[] reduce(String[] column) {
		int count = 0;
		for (String element : column) {
			if (element != null) {
				count++;
			}
		}
		if (count < column.length) {
			String[] result = new String[count];
			count = 0;
			for (String element : column) {
				if (element != null) {
					result[count++] = element;
				}
			}
			return result;
		} else {
			return column;
		}
	}

	/**
	 * Master values come from the master's current position and detail values from each detail's
	 * position, or null once that detail has no rows left, in the order makeColumns laid out.
	 */
	protected void fillRow(int newRow) {
		Object v;
		int k;
		int columnCount = 0;
		int masterColumns = mySeqMasterModel.getColumnCount();
		// fill the master columns, which are the same in each row
		for (int i = 0; i < masterColumns; i++) {
			v = mySeqMasterModel.getValueAt(i);
			setValueAt(v, newRow, columnCount++);
		}
		// append the current values of each detail model, or null if exhausted
		for (ISeqViewModel dm : myDetailModel) {
			int detailColumns = dm.getColumnCount();
			for (k = 0; k < detailColumns; k++) {
				if (dm.hasMore()) {
					v = dm.getValueAt(k);
				} else {
					v = null;
				}
				setValueAt(v, newRow, columnCount++);
			}
		}
	}

	/**
	 * Rows go into the space init allocated for mySize rows; join stops at mySize, which keeps the
	 * index in range.
	 */
	protected int addRow() {
		myRowCount++;
		return myRowCount - 1;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public IDbi getDbi() {
		return mySeqMasterModel.getDbi();
	}
	
	 /**
	  * Searches the joined names, so detail columns are found as "link.column".
	  */
	 public int findColumn(String columnName) {
		 for (int i = 0; i < myColumnCount; i++) {
			 if ((myColumnDesc[i]).columnName.equals(columnName)) {
				 return i;
			 }
		 }
		 return -1;
	 } 

	public boolean isModified(int row, int column) {
		return false;
	}

	public boolean isModified() {
		return false;
	}

	public boolean isNew(int rowIndex) {
		return false;
	}

	/**
	 * Clones keep the source descriptors unchanged; e.g. column "ID" labelled "Id" of link "ORD"
	 * with button label "Orders" becomes "ORD.ID" labelled "Id\n(Orders)".
	 */
	private void makeColumns() {
		int i;
		int k;
		int masterColumns = mySeqMasterModel.getColumnCount();
		int columnCount = masterColumns;
		for (ISeqViewModel element : myDetailModel) {
			columnCount += element.getColumnCount();
		}
		myColumnDesc = new AColumnDesc[columnCount];
		myColumnCount = columnCount;
		columnCount = 0;
		for (i = 0; i < masterColumns; i++) {
			myColumnDesc[columnCount++] = mySeqMasterModel.getColumnDesc(i).makeClone();
		}
		for (i = 0; i < myDetailModel.length; i++) {
			int detailColumns = myDetailModel[i].getColumnCount();
			for (k = 0; k < detailColumns; k++) {
				AColumnDesc cd = myDetailModel[i].getColumnDesc(k).makeClone();
				cd.columnName = myDetailLinkDesc[i].linkName + "." + cd.columnName;
				cd.columnLabel = cd.columnLabel + "\n(" + myDetailLinkDesc[i].buttonLabel + ")";
				myColumnDesc[columnCount++] = cd;
			}
		}
		( getViewDesc()).cd = myColumnDesc;
	}

	public boolean notNull(int row, int columnIndex) {
		return false;
	}

	/**
	 * A column count already set by makeColumns is kept; each row is mapped to itself.
	 */
	public void init(int rows, int columns) {
		myRowCount = rows;
		myInsertIndex = rows;
		myInsertBase = rows;
		if (myColumnCount == 0) {
			myColumnCount = columns;
		}
		myDataSpace = rows;
		allocateDataSpace();
		myIndexSpace = rows;
		allocateIndexSpace();
		for (int i = 0; i < myRowCount; i++) {
			myRowMap[i] = i;
		}
		myMod = false;
		myIns = 0;
		myDel = 0;
		currentRow = 0;
	}

	/**
	 * whereTerm is not used: the master restarts, the details follow its current row and the first
	 * chunk is reloaded.
	 */
	public void refresh(String whereTerm) throws Exception {
		mySeqMasterModel.rewind();
		refreshDetails();
		nextLoad(true);
		currentRow = 0;
	}

	public void rewind() throws Exception {
		refresh(lastWhereTerm);
		myLastColor = null;
	}

	/**
	 * True while the current chunk has unread rows; otherwise the next chunk is loaded.
	 */
	public boolean hasMore() {
		if (currentRow < myRowCount) {
			return true;
		}
		return nextLoad(true);
	}

	public void close() {
		mySeqMasterModel.close();
		for (ISeqViewModel element : myDetailModel) {
			if (element != null) {
				element.close();
			}
		}
	}

	/**
	 * Fills up to mySize joined rows. When the combinations for one master row are used up, or the
	 * join throws, the master advances and the details are refreshed. Returns true when the chunk
	 * holds at least one row.
	 */
	public boolean nextLoad(boolean fire) {
		if (!mySeqMasterModel.hasMore()) {
			init(0, getColumnCount());
			return false;
		} else {
			// Space for mySize rows is allocated, but the count restarts at zero so addRow fills
			// from row 0.
			init(mySize, getColumnCount());
			myRowCount = 0;
		}
		while (mySeqMasterModel.hasMore()) {
			try {
				if ((join(0))) {
					if (fire) {
						fireTableDataChanged();
					}
					return true;
				}
			} catch (Exception exc) {
				Global.err("can't perform join", exc);
			}
			// Details are refreshed only if the master actually moved to another row.
			if (mySeqMasterModel.next(true)) {
				refreshDetails();
			}
		}
		// A partly filled chunk still counts once the master runs out.
		if (myRowCount > 0) {
			if (fire) {
				fireTableDataChanged();
			}
			return true;
		}
		return false;
	}

	/**
	 * Combines detail detailIndex and the later ones for the current master row; past the last
	 * detail one row is added, and true means the chunk reached mySize. A detail without rows is
	 * passed over, leaving its columns null. Example: details with 2 and 3 rows give 6 rows per
	 * master row.
	 */
	protected boolean join(int detailIndex) throws Exception {
		if (detailIndex >= myDetailModel.length) {
			int newRow = addRow();
			fillRow(newRow);
			if (getRowCount() >= mySize) {
				return true;
			}
			return false;
		}
		ISeqViewModel dm = myDetailModel[detailIndex];
		if (!dm.hasMore()) {
			return join(detailIndex + 1);
		}
		while (dm.hasMore()) {
			if (join(detailIndex + 1)) {
				return true;
			}
			dm.next(true);
			if (dm.hasMore()) {
				// Later details are rewound so each row of this detail is combined with all of
				// their rows.
				for (int i = detailIndex + 1; i < myDetailModel.length; i++) {
					myDetailModel[i].rewind();
				}
			}
		}
		return false;
	}

	/**
	 * When the new position is a multiple of mySize, one more step is taken.
	 */
	public boolean next(boolean fire) {
		boolean result = super.next(fire);
		if (currentRow % mySize == 0) {
			result = super.next(fire);
		}
		return result;
	}

	/**
	 * With mySwitchColumn >= 0 the color flips between noneColor and switchColor whenever that
	 * column's value differs from the previous call's, so the result depends on call order.
	 */
	public Color getTableColor(int rowIndex, int columnIndex) {
		if (mySwitchColumn != -1) {
			if (myLastColor == null) {
				// first call to switch
				myLastColor = mySeqMasterModel.getTableColor(0, columnIndex);
				myLastValue = getValueAt(rowIndex, mySwitchColumn);
			}
			if (mySwitchColumn >= 0) {
				Object currentValue = getValueAt(rowIndex, mySwitchColumn);
				if (!Utilities.objectEquals(currentValue, myLastValue)) {
					myLastValue = currentValue;
					if (myLastColor.equals(XcnfRenderer.noneColor)) {
						myLastColor = XcnfRenderer.switchColor;
					} else {
						myLastColor = XcnfRenderer.noneColor;
					}
				}
			} else {
				// negative switch column: toggle the color every -mySwitchColumn rows
				int count = -mySwitchColumn;
				// e.g. mySwitchColumn -3 flips the color on every third call.
				mySwitchCount++;
				if (count == mySwitchCount) {
					mySwitchCount = 0;
					if (myLastColor.equals(XcnfRenderer.noneColor)) {
						myLastColor = XcnfRenderer.switchColor;
					} else {
						myLastColor = XcnfRenderer.noneColor;
					}
				}
			}
			return myLastColor;
		} else {
			return super.getTableColor(rowIndex, columnIndex);
		}
	}

	public ISeqViewModel getMasterModel() {
		return mySeqMasterModel;
	}
}
