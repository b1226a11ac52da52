package xcnf.cnfViewPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.utilsPackage.Utilities;

/**
 * handle relations between parent/detail view models.
 * implements IViewDescModifier to adjust the view descriptors of the detail models it creates.
 */
public class RelationHandler implements IViewDescModifier {
	/**
	 * init handler
	 * @param masterPanel - master view panel
	 * @param srcRow - row to take copy/cascade delete from
	 * @param dstRow - row to change in case of copy
	 * @param linkDesc - link descriptor(s)
	 * @param con - connection descriptor
	 */
	public void setEnvironment(IViewPanel masterPanel, int srcRow, int dstRow, LinkDesc[] linkDesc, ConnDesc con) {
		// Must be called before insertCopy or delete; both read these fields.
		myMasterPanel = masterPanel;
		mySrcRow = srcRow;
		myDstRow = dstRow;
		myLinkDesc = linkDesc;
		myCon = con;
	}

	/**
	 * init copy of detail view data from source to destination view.
	 * @return always false
	 */
	public boolean insertCopy() {
		// Order matters. getLinkCount sets myLinkCount, which getMasterLink needs to be non-zero
		// and buildModels uses to size its arrays before recounting.
		getLinkCount();
		getMasterLink();
		buildModels();
		for (int k = 0; k < myLinkCount; k++)
			insertIntoModel(k, myCopyLinkIndex[k]);
		return false;
	}

	/**
	 * get number of links (one per detail view)
	 */
	private void getLinkCount() {
		LinkDesc linkDesc[] = myLinkDesc;
		int links = linkDesc.length;
		myLinkCount = 0;
		for (int i = 0; i < links; i++)
			if (linkDesc[i].cascadeCopy)
				myLinkCount++;
	}

	/**
	 * build detail models
	 */
	private void buildModels() {
		// For each cascadeCopy link, builds a source detail model filled with the details of the
		// source master row. If the detail view has a sortColumn, a separate empty destination
		// model is built; otherwise source and destination are the same model. The generator is
		// reused and reset between links.
		LinkDesc linkDesc[] = myLinkDesc;
		int links = linkDesc.length;
		mySrcDetailModel = new IViewModel[myLinkCount];
		myDstDetailModel = new IViewModel[myLinkCount];
		myDetailViewDesc = new ViewDesc[myLinkCount];
		myCopyLinkIndex = new int[myLinkCount];
		myLinkCount = 0;
		for (int i = 0; i < links; i++) {
			String detailView = linkDesc[i].detailView;
			if (linkDesc[i].cascadeCopy) {
				String whereTemplate = linkDesc[i].whereTemplate;
				try {
					if (myGenerator == null) {
						myGenerator = new ViewFrameGenerator();
						myGenerator.setConnection(myCon);
					} else
						myGenerator.reset();
					if (linkDesc[i].viewModifier != null) {
						myGenerator.setModifier(
								new LinkModifier(myMasterPanel.getViewModel(), mySrcRow,
										myMasterPanel.getViewModel(), linkDesc[i].viewModifier));
					}
					if (linkDesc[i].columnModifier != null) {
						myGenerator.setCdModifier(new ColumnDescModifier(linkDesc[i].columnModifier));
					}
					myGenerator.setMasterPanel(myMasterPanel, linkDesc[i]);
					myGenerator.setNoData();
					myGenerator.setViewName(detailView);
					if (whereTemplate != null) {
						// Only "@"-prefixed where templates are applied here; any other template
						// is logged and the model is built without it.
						if (whereTemplate.startsWith("@")) {
							myGenerator.resolveQuery('@', Utilities.getReplace(whereTemplate, '@',
									myMasterPanel.getViewModel(), mySrcRow));
						} else {
							Global.err("can't cascade for link with where-template to" + detailView);
						}
					}
					mySrcDetailModel[myLinkCount] = myGenerator.makeViewModel();
					try {
						mySrcDetailModel[myLinkCount].setMasterRows();
						mySrcDetailModel[myLinkCount].refresh(null);
					} catch (Exception exc) {
						Global.err("can't refresh detail model", exc);
					}
					myDetailViewDesc[myLinkCount] = myGenerator.getViewDesc();
					if (myDetailViewDesc[myLinkCount].sortColumn != null) {
						myGenerator.reset();
						if (linkDesc[i].viewModifier != null) {
							myGenerator.setModifier(
									new LinkModifier(myMasterPanel.getViewModel(), mySrcRow,
											myMasterPanel.getViewModel(), linkDesc[i].viewModifier));
						}
						myGenerator.setMasterPanel(myMasterPanel, mySrcRow, linkDesc[i]);
						myGenerator.setViewName(detailView);
						if (whereTemplate != null) {
							if (whereTemplate.startsWith("@")) {
								myGenerator.resolveQuery('@', Utilities.getReplace(whereTemplate, '@',
										myMasterPanel.getViewModel(), mySrcRow));
							} else {
								Global.err("can't cascade for link with where-template to" + detailView);
							}
						}
						myGenerator.setNoData();
						myDstDetailModel[myLinkCount] = myGenerator.makeViewModel();
						myDstDetailModel[myLinkCount].setMasterModel(myMasterPanel.getViewModel().getBaseModel(),
								myMasterPanel.getViewModel().getBaseRow(mySrcRow), linkDesc[i]);
					} else
						myDstDetailModel[myLinkCount] = mySrcDetailModel[myLinkCount];
					mySrcDetailModel[myLinkCount].setMasterModel(myMasterPanel.getViewModel().getBaseModel(),
							myMasterPanel.getViewModel().getBaseRow(mySrcRow), linkDesc[i]);
				} catch (Exception exc) {
					Global.err("can't make view model: " + detailView, exc);
					// Skipping the increment lets the next link reuse this slot, so myLinkCount
					// ends as the number of models actually built.
					continue;
				}
				myCopyLinkIndex[myLinkCount] = i;
				myLinkCount++;
			}
		}
	}

	/**
	 * get names of master link columns and their indizes
	 */
	private void getMasterLink() {
		// Nothing to do when no link cascades copies.
		if (myLinkCount == 0)
			return;
		IViewModel mm = myMasterPanel.getViewModel();
		myMasterLinkColumn = new ArrayList<>();
		// Collects each master column name once, even if several links share it.
		for (LinkDesc ld : myLinkDesc) {
			if (ld.cascadeCopy) {
				LinkColumnDesc lcd[] = ld.linkColumn;
				for (LinkColumnDesc lc : lcd) {
					String name = lc.masterColumn;
					if (Utilities.findString(myMasterLinkColumn, name) == -1)
						myMasterLinkColumn.add(name);
				}
			}
		}
		int size = myMasterLinkColumn.size();
		myMasterLinkIndex = new int[size];
		for (int k = 0; k < size; k++) {
			String columnName = myMasterLinkColumn.get(k);
			myMasterLinkIndex[k] = mm.findColumn(columnName);
			// A missing column is logged, but its -1 index is kept.
			if (myMasterLinkIndex[k] == -1)
				Global.err("can't find detail column " + columnName, new Exception());
		}
	}

	/**
	 * copy detail
	 * @param modelIndex - index of copy model
	 * @param linkIndex - link descriptor
	 */
	private void insertIntoModel(int modelIndex, int linkIndex) {
		// Appends a copy of every source detail row to the destination model.
		IViewModel srcDm = mySrcDetailModel[modelIndex];
		IViewModel dstDm = myDstDetailModel[modelIndex];
		LinkColumnDesc ld[] = myLinkDesc[linkIndex].linkColumn;
		int linkColumnCount = ld.length;
		int detailColumnIndex[] = new int[linkColumnCount];
		int masterColumnIndex[] = new int[linkColumnCount];
		for (int i = 0; i < linkColumnCount; i++) {
			detailColumnIndex[i] = srcDm.findColumn(ld[i].detailColumn);
			if (detailColumnIndex[i] == -1)
				Global.err("can't find detail column " + ld[i].detailColumn, new Exception());
			masterColumnIndex[i] = myMasterLinkIndex[Utilities.findString(myMasterLinkColumn, ld[i].masterColumn)];
		}
		boolean copyDetail[] = getDetailCopy(myDetailViewDesc[modelIndex], mySrcDetailModel[modelIndex]);
		int dmColumns = srcDm.getColumnCount();
		// The row count is taken once, before inserting, since the destination may be the same
		// model as the source.
		int dmRows = srcDm.getRowCount();
		for (int i = 0; i < dmRows; i++) {
			int newRow = dstDm.insertRow();
			for (int k = 0; k < dmColumns; k++) {
				if (copyDetail[k]) {
					Object copyValue = srcDm.getValueAt(i, k);
					dstDm.setValueAt(copyValue, newRow, k);
				}
			}
			// Link columns are written after the copied values. This way they always point at the
			// destination master row, even when getDetailCopy marked them for copying.
			IViewModel mm = myMasterPanel.getViewModel();
			for (int k = 0; k < linkColumnCount; k++) {
				Object value = mm.getValueAt(myDstRow, masterColumnIndex[k]);
				dstDm.setValueAt(value, newRow, detailColumnIndex[k]);
			}
		}
	}

	/**
	 * get detail columns and their copy state
	 * @param detailViewDesc - view descriptor
	 * @param detailModel - detail model
	 * @return - array of booleans - index is column index and value is copy state
	 */
	private boolean[] getDetailCopy(ViewDesc detailViewDesc, IViewModel detailModel) {
		int columns = detailModel.getColumnCount();
		boolean detailCopy[] = new boolean[columns];
		for (int k = 0; k < columns; k++)
			detailCopy[k] = true;
		// dupColumns lists column names up to an optional ":". Without "$p", the listed columns
		// are excluded and all others are copied. "$p" clears every flag, and names after it are
		// included. For example, "a b" copies all but a and b, while "$p a b" copies only a and b.
		boolean positive = false;
		if (detailViewDesc.dupColumns != null) {
			StringTokenizer st = new StringTokenizer(detailViewDesc.dupColumns);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (token.equals(":"))
					break;
				if (token.equals("$p")) {
					positive = true;
					for (int k = 0; k < columns; k++)
						detailCopy[k] = false;
					continue;
				}
				int index = detailModel.findColumn(token);
				// Unknown names are logged and ignored.
				if (index == -1) {
					Global.err("invalid master column " + token, new Exception(""));
					continue;
				}
				detailCopy[index] = positive;
			}
		}
		return detailCopy;
	}

	/**
	 * make all model rows deleted
	 * @param refresh - refresh model before
	 */
	public void delete(boolean refresh) {
		// Builds one detail model per cascadeDelete link, holding the rows linked to the source
		// master row, and marks all of them deleted. save stores the result.
		LinkDesc linkDesc[] = myLinkDesc;
		int links = linkDesc.length;
		myLinkCount = 0;
		for (int i = 0; i < links; i++)
			if (linkDesc[i].cascadeDelete)
				myLinkCount++;
		myDstDetailModel = new IViewModel[myLinkCount];
		myLinkCount = 0;
		for (int i = 0; i < links; i++) {
			if (linkDesc[i].cascadeDelete) {
				String whereTemplate = linkDesc[i].whereTemplate;
				IViewModel m;
				try {
					if (myGenerator == null) {
						myGenerator = new ViewFrameGenerator();
						myGenerator.setConnection(myCon);
					} else
						myGenerator.reset();
					myGenerator.setMasterPanel(myMasterPanel, mySrcRow, linkDesc[i]);
					myGenerator.setViewName(linkDesc[i].detailView);
					// Registering this handler makes the generator call modifyViewDesc, which
					// turns off selectFirst and may switch the model type.
					myGenerator.setModifier(this);
					myGenerator.setNoData();
					if (whereTemplate != null) {
						if (whereTemplate.startsWith("@")) {
							myGenerator.resolveQuery('@', Utilities.getReplace(whereTemplate, '@',
									myMasterPanel.getViewModel(), mySrcRow));
						} else {
							// Unlike insertCopy, a non-"@" template is turned into a where
							// condition here.
							String condition = Utilities.buildWhere(whereTemplate, '@', myMasterPanel.getViewModel(),
									mySrcRow, false);
							myGenerator.addWhere(condition);
						}
					}
					m = myGenerator.makeViewModel();
					m.setMasterRows();
					m.refresh(null);
					m.setMasterModel(myMasterPanel.getViewModel().getBaseModel(), myMasterPanel.getViewModel()
							.getBaseRow(mySrcRow), myGenerator.getLinkDesc());
					if (refresh)
						m.refresh(null);
					myDstDetailModel[myLinkCount++] = m;
				} catch (Exception exc) {
					Global.err("can't make detail model: " + linkDesc[i].detailView, exc);
					continue;
				}
				int delRows = m.getRowCount();
				// Deleting from the last row down keeps the indices of rows not yet visited
				// unchanged.
				for (int k = delRows - 1; k >= 0; k--)
					m.deleteRow(k);
			}
		}
	}

	/**
	 * save modified details
	 * @param commit - passed on to the detail models' save
	 * @throws Exception - error while storing data
	 */
	public void save(boolean commit) throws Exception {
		// Saves the models from the most recent delete or insertCopy; before either call
		// myLinkCount is 0 and nothing is saved.
		for (int i = 0; i < myLinkCount; i++)
			myDstDetailModel[i].save(commit);
	}

	/**
	 * set selectFirst to false (manual select)
	 * @param viewDesc - view descriptor to modify
	 */
	public void modifyViewDesc(ViewDesc viewDesc) {
		viewDesc.selectFirst = false;
		if (fileFilter)
			viewDesc.modelType = "xcnf.exportPackage.FileFilterModel";
	}

	public void setFileFilter(boolean fileFilter) {
		this.fileFilter = fileFilter;
	}
	
	/**
	 * master view panel
	 */
	private IViewPanel myMasterPanel;
	/**
	 * index of (master) source row
	 */
	private int mySrcRow;
	/**
	 * index of (master) destination row
	 */
	private int myDstRow;
	/**
	 * Link descriptors; only entries with cascadeCopy or cascadeDelete set lead to detail models.
	 */
	private LinkDesc myLinkDesc[];
	/**
	 * connection
	 */
	private ConnDesc myCon;
	/**
	 * number of links (detail views)
	 */
	private int myLinkCount;
	/**
	 * source detail models
	 */
	private IViewModel mySrcDetailModel[];
	/**
	 * destination detail models
	 */
	private IViewModel myDstDetailModel[];
	/** descriptors for detail models */
	private ViewDesc myDetailViewDesc[];
	/** link descriptor index of each built copy model */
	private int myCopyLinkIndex[];
	/** names of master link columns */
	private List<String> myMasterLinkColumn;
	/** indices of master link columns in the master model */ 
	private int[] myMasterLinkIndex;
	/**
	 * model's view frame generator
	 */
	private ViewFrameGenerator myGenerator = null;
	/**
	 * if set, detail models are created as FileFilterModel
	 */
	private boolean fileFilter;
}
