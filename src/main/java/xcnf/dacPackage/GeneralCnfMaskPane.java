/*
 * Builds a composite mask from an XML parameter string. parseParams splits the string into an
 * optional dip block and a sequence of named groups, each holding one or more sub-panels with a
 * title, a class name and params. deferredBuild creates each sub-panel by reflection and asks it
 * for an edit, multi-edit or select panel, depending on which getter started the build. It then
 * places each group in a tab of a tabbed pane, or directly in the container when the only group is
 * named "null". Link panes collected during the build receive the fill, save, commit, refresh and
 * selection calls forwarded after the inherited handling. myPanelMap ties each sub-panel index to
 * its tab and is shared by tab switching, tab colouring and setModel.
 */
package xcnf.dacPackage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.MaskPane;
import xcnf.editorPackage.AbstractEditor;
import xcnf.panePackage.LinkPane;
import xcnf.parserPackage.XmlIn;
import xcnf.swingPackage.XcnfTabbedPane;
import xcnf.dt.ui.Functions;
import xcnf.utilsPackage.Utilities;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.xselectPackage.ISelectPane;
import xcnf.xselectPackage.TmpLinkSelectPane;
import xcnf.xselectPackage.XFocusPolicy;

/**
 * Registers itself as the tab listener, so switching tabs refills the link panes on the newly
 * selected tab.
 */
public class GeneralCnfMaskPane extends MaskPane implements IDataPanel, ChangeListener {
	private static final long serialVersionUID = 1L;

	@Override
	public void setContainer(JPanel p){
		// Redirects where deferredBuild places the tabs or the single panel; by default
		// myContainer is this pane itself.
		myContainer=p;
	}

	@Override
	public JPanel getEditPanel(String params, IDataModel model, List<IMaskItem> maskItemList) {
		myType = 1;
		parseParams(params, model);
		deferredBuild(0, null);
		return myContainer;
	}

	@Override
	public JPanel getMEditPanel(String params, IDataModel model, boolean allNew, boolean[] modified, List<IMaskItem> maskItemList) {
		// allNew and the modified array are only stored here, to be passed unchanged to each
		// sub-panel's getMEditPanel during the build.
		myType = 2;
		myAllNew = allNew;
		myModified = modified;
		parseParams(params, model);
		deferredBuild(0, null);
		return myContainer;
	}

	@Override
	public JPanel getSelectPanel(String params, IDataModel model, ISelectDialogPanel dialogPanel, List<IMaskItem> maskItemList) {
		myType = 3;
		// The dialog panel is kept so the build can pass it to each sub-panel's getSelectPanel.
		myDialogPanel = dialogPanel;
		parseParams(params, model);
		deferredBuild(0, null);
		return myContainer;
	}

	@Override
	public IMaskItem[] getMaskItem() {
		return myMaskItem;
	}

	/**
	 * Fills five parallel lists. myNames and myCounts get one entry per group, while myTitles,
	 * myTypes and myParams get one entry per sub-panel. For example
	 * <n>A</n><count>2</count><p>..</p><p>..</p><n>B</n><p>..</p> gives names [A, B], counts ["2",
	 * "1"] and three params. A missing title or type is stored as an empty string.
	 */
	@Override
	public void parseParams(String params, IDataModel m) {
		// The lists are recreated on every call, so a rebuild starts from an empty layout; a null
		// params returns early and leaves myViewModel unchanged.
		myNames = new ArrayList();
		myCounts = new ArrayList();
		myTitles = new ArrayList();
		myTypes = new ArrayList();
		myParams = new ArrayList();
		if (params == null)
			return;
		XmlIn in = new XmlIn(params);
		try {
			if (in.hasMore() && in.checkSTag("dip")) {
				myDip = in.getContents();
				// The inherited filter index is reset before parseDipFilter reads the dip
				// contents.
				myFilterIndex = -2;
				parseDipFilter(myDip, 0, false);
				if (in.getETag() == null)
					err("dip not closed", params);
			}
			else
				myDip = null;
			for (;;) {
				if (!in.hasMore())
					break;
				// A group without a count element holds exactly one sub-panel.
				int count = 1;
				if (!in.checkSTag("n"))
					err("name expected", params);
				myNames.add(in.getContents());
				if (in.getETag() == null)
					err("name not closed", params);
				if (in.checkSTag("count")) {
					String contents = in.getContents();
					// A non-numeric count throws NumberFormatException, which is caught below like
					// any other format error.
					count = Integer.parseInt(contents);
					myCounts.add(contents);
					if (in.getETag() == null)
						err("count not closed", params);
				}
				else
					myCounts.add("1");
				for (int i = 0; i < count; ++i) {
					if (in.checkSTag("title")) {
						myTitles.add(in.getContents());
						if (in.getETag() == null)
							err("title not closed", params);
					}
					else
						myTitles.add("");
					if (in.checkSTag("t")) {
						myTypes.add(in.getContents());
						if (in.getETag() == null)
							err("type not closed", params);
					}
					else
						myTypes.add("");
					// Unlike title and type, the p element is required for every sub-panel.
					if (!in.checkSTag("p"))
						err("params expected", params);
					myParams.add(in.getXmlContents("p"));
				}
				// An s element ends the group list, so anything after it is not read; its contents
				// are kept for parseSuper.
				if (in.checkSTag("s")) {
					mySuperParams = in.getContents();
					if (in.getETag() == null)
						err("super params not closed", params);
					break;
				}
			}
		} catch (Exception exc) {
			// After a parse failure, names and types are empty, so deferredBuild creates no
			// sub-panels and shows an empty tabbed pane.
			Global.err("xml-parsing-error", exc);
			myNames.clear();
			myCounts.clear();
			myTypes.clear();
			myParams.clear();
		}
		myViewModel = m;
	}

	/**
	 * Logs the offending params and then throws, so every format error ends in the catch block of
	 * parseParams.
	 */
	protected void err(String errMsg, String params) throws Exception {
		Global.err("invalid format: " + errMsg + " in " + params);
		throw new Exception("xml-parsing-error");
	}

	@Override
	public void build(String name, int displayColumns, IViewPanel viewPanel) {
		//nothing to do
	}

	/**
	 * Walks the groups in order, with dpCount as a running index over all sub-panels. With counts
	 * [2, 1], sub-panels 0 and 1 go to tab 0 and sub-panel 2 goes to tab 1, so myPanelMap becomes
	 * [0, 0, 1]. A group with several sub-panels stacks them vertically. The group is wrapped in a
	 * scroll pane unless it is a TmpLinkSelectPane, and the last sub-panel's command panel is
	 * placed below it.
	 */
	@Override
	public void deferredBuild(int displayColumns, IViewPanel viewPanel) {
		int size = myNames.size();
		boolean tabs = true;
		// A lone group named "null" is shown without tabs.
		if (size == 1) {
			String name = myNames.get(0);
			if (name.equals("null"))
				tabs = false;
		}
		int dpCount = 0;
		int si = myTypes.size();
		myDataPanel = new IDataPanel[si];
		myPanelMap = new int[si];
		// isRed records, per tab, whether checkSetTabColor has coloured that tab's title red.
		isRed = new boolean[size];
		for (int i = 0; i < isRed.length; i++)
			isRed[i] = false;
		// Sub-panels add their mask items to this shared list while they build; at the end it is
		// copied into myMaskItem and dropped.
		myMaskItemList = new ArrayList<IMaskItem>();
		// An existing tabbed pane is reused; rebuild sets it to null first so that a fresh one is
		// made.
		if (myTabbedPane == null && tabs) {
			myTabbedPane = new XcnfTabbedPane();
			myTabbedPane.addTabListener(this);
		}
		for (int i = 0; i < size; i++) {
			String count = myCounts.get(i);
			int panes = Integer.parseInt(count);
			JPanel vPanel = null;
			if (panes > 1) {
				vPanel = new JPanel();
				vPanel.setLayout(new VerticalFlowLayout());
			}
			ACmdPanel cmdPanel = null;
			for (int v = 0; v < panes; ++v) {
				String title = myTitles.get(dpCount);
				String type = myTypes.get(dpCount);
				// An empty type falls back to SimpleCnfMask, and so does any class that cannot be
				// loaded, instantiated or cast to IDataPanel.
				if (type.isEmpty())
					myDataPanel[dpCount] = new SimpleCnfMask();
				else {
					try {
						myDataPanel[dpCount] = (IDataPanel) Class.forName(type).newInstance();
						// LinkPane sub-panels are collected so the delegating methods below reach
						// them.
						if (myDataPanel[dpCount] instanceof LinkPane) {
							if (myLinkPanes == null)
								myLinkPanes = new ArrayList<IDataPanel>();
							myLinkPanes.add(myDataPanel[dpCount]);
						}
					} catch (Exception exc) {
						Global.err("Can't create IDataPanel: " + type, exc);
						myDataPanel[dpCount] = new SimpleCnfMask();
					}
				}
				JPanel p = null;
				switch (myType) {
				case 1:
					p = myDataPanel[dpCount].getEditPanel(myParams.get(dpCount), myViewModel, myMaskItemList);
					// In edit mode, nested link panes reported by each sub-panel are added as
					// well; when myLinkPanes is still null, the returned list itself becomes
					// myLinkPanes.
					if (myLinkPanes == null)
						myLinkPanes = myDataPanel[dpCount].getLinkPanel();
					else {
						List<IDataPanel> l = myDataPanel[dpCount].getLinkPanel();
						if (l != null) {
							int s = l.size();
							for (int j = 0; j < s; j++)
								myLinkPanes.add(l.get(j));
						}
					}
					break;
				case 2:
					p = myDataPanel[dpCount].getMEditPanel(myParams.get(dpCount), myViewModel, myAllNew, myModified, myMaskItemList);
					break;
				case 3:
					p = myDataPanel[dpCount].getSelectPanel(myParams.get(dpCount), myViewModel, myDialogPanel, myMaskItemList);
					// In select mode, select panes reported by the sub-panels are merged the same
					// way, with the first returned list adopted as mySelectPanes.
					if (mySelectPanes == null)
						mySelectPanes = myDataPanel[dpCount].getSelectPanel();
					else {
						List<ISelectPane> l = myDataPanel[dpCount].getSelectPanel();
						if (l != null) {
							int s = l.size();
							for (int j = 0; j < s; j++)
								mySelectPanes.add(l.get(j));
						}
					}
					break;
				}
				cmdPanel = myDataPanel[dpCount].getCmdPanel();
				// A non-empty title frames the sub-panel with a titled border.
				if (!title.isEmpty())
 					p.setBorder(new TitledBorder(title));
				// With a single sub-panel, vPanel is that panel itself instead of a stacking
				// container.
				if (vPanel != null)
					vPanel.add(p);
				else
					vPanel = p;
				myPanelMap[dpCount] = i;
				dpCount++;
			}
			Component scp = null;
			if (vPanel != null) {
				if (vPanel instanceof TmpLinkSelectPane)
					scp = vPanel;
				else {
					JScrollPane sp = new JScrollPane(vPanel);
					sp.setHorizontalScrollBarPolicy(getVs());
					sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
					sp.setBorder(new EmptyBorder(0, 0, 0, 0));
					// Clicking the scroll pane area ends any running cell edit, opens the view
					// panel's context menu when one is set, and moves focus to the scroll pane.
					MouseAdapter ma = new MouseAdapter() {
						@Override
						public void mouseClicked(MouseEvent e) {
							AbstractEditor.stopEditing();
							if (myViewPanel != null)
								myViewPanel.openContextMenu(e);
							sp.requestFocus();
						}
					};
					sp.addMouseListener(ma);
					scp = sp;
				}
			}
			if (scp != null)
				((Container) scp).setFocusTraversalPolicy(new XFocusPolicy());
			// The command panel receives the viewPanel passed to this build, which is null when
			// the build starts from the panel getters or the on-demand paths.
			if (cmdPanel != null) {
				Component pp = scp;
				scp = new JPanel();
				((Container) scp).setLayout(new BorderLayout());
				((Container) scp).add(pp, BorderLayout.CENTER);
				cmdPanel.setViewPanel(viewPanel);
				cmdPanel.init();
				((Container) scp).add(cmdPanel, BorderLayout.SOUTH);
			}
			// vPanel is null only when a group's count is zero or less; no tab is added then, and
			// the layout without tabs gets an empty panel.
			if (tabs) {
				if (vPanel != null)
					myTabbedPane.add(myNames.get(i), scp);
			}
			else {
				if (vPanel != null)
					mySingleP = scp;
				else
					mySingleP = new JPanel();
			}
		}
		// Runs after all sub-panels exist, so an overriding parseSuper can use myDataPanel and
		// mySuperParams.
		parseSuper();
		myContainer.setLayout(new BorderLayout());
		if (tabs)
			myContainer.add(myTabbedPane, BorderLayout.CENTER);
		else
			myContainer.add(mySingleP, BorderLayout.CENTER);
		if (myCmdPanel != null) 
			myContainer.add(myCmdPanel, BorderLayout.SOUTH);
		size = myMaskItemList != null ? myMaskItemList.size() : 0;
		myMaskItem = new IMaskItem[size];
		for (int i = 0; i < size; i++)
			myMaskItem[i] = myMaskItemList.get(i);
		myMaskItemList = null;
		// Clears the flag that getDetailPanel, getDataPanel and getFocusPanel check to build on
		// demand.
		toBeBuild = false;
	}

	// horizontal scroll bar policy of the mask scroll panes
	protected int getVs() {
		return ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
	}

	/**
	 * Discards the current layout and builds again from new params, with the model taken from
	 * viewPanel. The enclosing internal frame is found through myViewPanel, not the argument, and
	 * is packed to fit the new content.
	 */
	public void rebuild(IViewPanel viewPanel, String params) {
		// Nulling these makes deferredBuild create a new tabbed pane and start fresh link and
		// select lists instead of appending to the old ones.
		myTabbedPane = null;
		mySingleP = null;
		myLinkPanes = null;
		mySelectPanes = null;
		myContainer.removeAll();
		parseParams(params, viewPanel.getViewModel());
		deferredBuild(0, viewPanel);
		myContainer.invalidate();
		myContainer.repaint();
		JInternalFrame fr=Utilities.getParentJInternalFrame(myViewPanel.getComp());
		fr.invalidate();
		fr.pack();
		fr.repaint();
	}

	protected void parseSuper() {
	}

	/**
	 * Rows and flag from the last fill, replayed into the link panes of a tab when that tab
	 * becomes selected.
	 */
	protected int[] myLastRows = new int[0];
	protected boolean myLastSelectionChanged;	
	protected String mySuperParams;
	protected ArrayList<String> myNames, myCounts, myTitles, myTypes, myParams;
	protected String myDip;
	protected IDataPanel[] myDataPanel;
	/**
	 * For each sub-panel, the index of the group, and so of the tab, that holds it.
	 */
	protected int[] myPanelMap;
	protected XcnfTabbedPane myTabbedPane;
	protected Component mySingleP;
	/**
	 * 1 for edit, 2 for multi-edit, 3 for select; set by the panel getters before they build.
	 */
	protected int myType = 1;
	protected boolean myAllNew;
	protected boolean[] myModified;
	protected ISelectDialogPanel myDialogPanel;
	/**
	 * Target of the built layout; setContainer may replace it.
	 */
	protected JPanel myContainer = this;
	protected List<IMaskItem> myMaskItemList;
	protected List<IDataPanel> myLinkPanes;
	protected List<ISelectPane> mySelectPanes;
	protected boolean[] isRed;

	@Override
	public void setFocusAt(int columnIndex) {
		super.setFocusAt(columnIndex);
	}

	/**
	 * Refills every LinkPane on the newly selected tab with the rows last passed to fill. Nothing
	 * is refilled when no tab is selected or when a running cell edit refuses to stop. The cursor
	 * is reset to the default on every exit path.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		try {
			int selIndex = myTabbedPane.getSelectedIndex();
			if (selIndex == -1)
				return;
			if (!AbstractEditor.stopEditing())
				return;
			for (int i = 0; i < myPanelMap.length; i++) {
				if (myPanelMap[i] == selIndex && myDataPanel[i] instanceof LinkPane) {
					LinkPane lp = (LinkPane)myDataPanel[i];
					lp.fill(myLastRows, myLastSelectionChanged);
				}
			}
		} finally {
			Functions.setCursor(Cursor.DEFAULT_CURSOR, this, false);
		}
	}

	/**
	 * A single row fills this mask's own fields, and any other count clears them. LinkPane entries
	 * are filled only while their embedded view is showing. The rows are remembered so that
	 * stateChanged can fill the hidden ones once their tab is selected.
	 */
	@Override
	public void fill(int[] rows, boolean selectionChanged) {
		if (rows.length == 1)
			fill(rows[0], selectionChanged, false);
		else
			clear();
		if (myLinkPanes != null) {
			myLastRows = rows;
			myLastSelectionChanged = selectionChanged;
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane mp = (IMaskPane)myLinkPanes.get(i);
				if (mp instanceof LinkPane) {
					LinkPane lp = (LinkPane)mp;
					if (lp.getEmbedded() != null && lp.getEmbedded().getComp().isShowing())
						lp.fill(rows, selectionChanged);
				}
				else
					mp.fill(rows, selectionChanged);
			}
		}
		notifyCmdPanel(rows);
	}

	@Override
	protected void fill(int row, boolean selectionChanged, boolean refreshed) {
		super.fill(row, selectionChanged, refreshed);
	}

	/**
	 * Colours a tab red when a sub-panel on it reports isAnyOn and restores the default colour
	 * otherwise; isRed avoids repeating setForegroundAt calls that would change nothing.
	 */
	@Override
	public void checkSetTabColor() {
		if (myTabbedPane == null)
			return;
		for (int i = 0; i < myDataPanel.length; i++) {
			if (myDataPanel[i].isAnyOn()) {
				if (!isRed[myPanelMap[i]]) {
					myTabbedPane.setForegroundAt(myPanelMap[i], Color.red);
					isRed[myPanelMap[i]] = true;
				}
			}
			else {
				if (isRed[myPanelMap[i]]) {
					myTabbedPane.setForegroundAt(myPanelMap[i], null);
					isRed[myPanelMap[i]] = false;
				}
			}
		}
	}

	@Override
	public boolean isAnyOn() {
		for (IDataPanel element : myDataPanel) {
			if (element.isAnyOn())
				return true;
		}
		return false;
	}

	/**
	 * Returns null when the mask was built without tabs.
	 */
	@Override
	public JComponent getComponent() {
		return myTabbedPane;
	}

	/**
	 * Only the sub-panels on the given tab receive the model.
	 */
	@Override
	public void setModel(IViewModel model, int tabIndex) {
		for (int i = 0; i < myPanelMap.length; i++) {
			if (myPanelMap[i] == tabIndex)
				myDataPanel[i].setModel(model, tabIndex);
		}
	}

	/**
	 * Expects every entry of myLinkPanes to be a LinkPane; any other entry throws
	 * ClassCastException here.
	 */
	@Override
	public void start() {
		super.start();
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				LinkPane lp = (LinkPane)myLinkPanes.get(i);
				lp.start();
			}
		}
	}

	/**
	 * Returns true as soon as the inherited check or any link pane shows the panel.
	 */
	@Override
	public boolean showPanel(IViewPanel viewPanel) {
		if (super.showPanel(viewPanel))
			return true;
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				LinkPane lp = (LinkPane)myLinkPanes.get(i);
				if (lp.showPanel(viewPanel))
					return true;
			}
		}
		return false;
	}

	/**
	 * Builds first if a build is still pending, then returns the embedded view of the first
	 * LinkPane whose link name matches, or null.
	 */
	@Override
	public IViewPanel getDetailPanel(String linkName) {
		if (toBeBuild)
			deferredBuild(0, null);
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IDataPanel dp = myLinkPanes.get(i);
				if (dp instanceof LinkPane) {
					LinkPane lp = (LinkPane)myLinkPanes.get(i);
					if (linkName.equals(lp.getLinkName())) {
						return lp.getEmbedded();
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * index counts entries of myLinkPanes, not of myDataPanel; an index at or beyond the list
	 * size, or having no link panes, yields null.
	 */
	public IDataPanel getDataPanel (int index) {
		if (toBeBuild)
			deferredBuild(0, null);
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			if (index < size)
				return myLinkPanes.get(index);
		}
		return null;
	}

	/**
	 * Returns the embedded view whose table currently has keyboard focus, skipping link panes that
	 * have no embedded view.
	 */
	public IViewPanel getFocusPanel() {
		if (toBeBuild)
			deferredBuild(0, null);
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IDataPanel dp = myLinkPanes.get(i);
				if (dp instanceof LinkPane) {
					LinkPane lp = (LinkPane)myLinkPanes.get(i);
					IViewPanel viewPanel = lp.getEmbedded();
					if (viewPanel == null)
						continue;
					JTable t = viewPanel.getJTable();
					if (t.hasFocus())
						return viewPanel;
				}
			}
		}
		return null;
	}
	
	/**
	 * This and the lifecycle methods below run the inherited handling first, then repeat the same
	 * call on each collected link pane in list order.
	 */
	@Override
	public void saveSelection() {
		super.saveSelection();
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				lp.saveSelection();
			}
		}
	}

	@Override
	public void restoreSelection() {
		super.restoreSelection();
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				lp.restoreSelection();
			}
		}
	}

	/**
	 * Stops at the first SAVE_CANCEL; otherwise returns SAVE_NONE, whatever else the inherited
	 * call or the link panes returned.
	 */
	@Override
	public int checkForSave(boolean reload) {
		if (super.checkForSave(reload) == SAVE_CANCEL)
			return SAVE_CANCEL;
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				if (lp.checkForSave(reload) == SAVE_CANCEL)
					return SAVE_CANCEL;
			}
		}
		return SAVE_NONE;
	}

	/**
	 * Stops at the first pane that reports a modification.
	 */
	@Override
	public boolean checkForModification() {
		if (super.checkForModification())
			return true;
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				if (lp.checkForModification())
					return true;
			}
		}
		return false;
	}

	/**
	 * An exception from the inherited save or from any link pane stops the remaining link panes
	 * from saving.
	 */
	@Override
	public void save(boolean commit) throws Exception {
		super.save(commit);
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				lp.save(commit);
			}
		}
	}

	@Override
	public void store() throws Exception {
		super.store();
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				lp.store();
			}
		}
	}

	@Override
	public void confirm() {
		super.confirm();
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				lp.confirm();
			}
		}
	}

	@Override
	public void commit() {
		super.commit();
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				lp.commit();
			}
		}
	}

	@Override
	public void refresh() {
		super.refresh();
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				lp.refresh();
			}
		}
	}

	@Override
	public void doCommit() {
		super.doCommit();
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				lp.doCommit();
			}
		}
	}

	/**
	 * Stops at the first pane whose refresh returns true.
	 */
	@Override
	public boolean doRefresh(boolean reload) {
		if (super.doRefresh(reload))
			return true;
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				if (lp.doRefresh(reload))
					return true;
			}
		}
		return false;
	}

	@Override
	public void doSaveLayout() {
		super.doSaveLayout();
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (IMaskPane)myLinkPanes.get(i);
				lp.doSaveLayout();
			}
		}
	}

	@Override
	public boolean refreshLov(int[] columnIndex, boolean reload) {
		if (super.refreshLov(columnIndex, reload))
			return true;
		if (myLinkPanes != null) {
			int size = myLinkPanes.size();
			for (int i = 0; i < size; i++) {
				IMaskPane lp = (LinkPane)myLinkPanes.get(i);
				if (lp.refreshLov(columnIndex, reload))
					return true;
			}
		}
		return false;
	}

	/**
	 * Returns the internal array, indexed the same way as myPanelMap.
	 */
	public IDataPanel[] getDataPanel() {
		return myDataPanel;
	}
	
	public String getDip() {
		return myDip;
	}

	public ArrayList<String> getNames() {
		return myNames;
	}

	public ArrayList<String> getTypes() {
		return myTypes;
	}

	public ArrayList<String> getParams() {
		return myParams;
	}

	/**
	 * Returns null, so when this mask is a sub-panel of another general mask in edit mode, it adds
	 * no nested link panes there.
	 */
	@Override
	public List<IDataPanel> getLinkPanel() {
		return null;
	}

	/**
	 * Exposes the select panes gathered in select mode, so an enclosing mask can merge them.
	 */
	@Override
	public List<ISelectPane> getSelectPanel() {
		return mySelectPanes;
	}
}
