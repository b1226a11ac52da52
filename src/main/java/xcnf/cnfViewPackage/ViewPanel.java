/*
 * Builds and drives the panel of one view: init assembles the column model, the CnfDataTable, the
 * actions, optional masks from the tab model, link buttons or a TabbedViewPanel, the filter and
 * command panels, then runs finalInit and tells the build listeners. The panel listens to its view
 * model and to the table selection, and each change updates the row count, the modified flag, the
 * ActionHandler states and the mask. Saving runs through doCommit in a fixed order of validate,
 * store, commit the connection and confirm the models, with store and confirm fanning out to the
 * mask pane and the link tabs. Selections survive reloads and sorts because saveSelection keeps
 * key values in mySaveStore and restoreSelection matches them afterwards. The setters have to run
 * before init, which reads the model, description, connection, links and panels they set.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.CopyBuffer;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.ICnfTable;
import xcnf.basicPackage.ICreator;
import xcnf.basicPackage.IHistoryPanel;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IImport;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ITableModel;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ValidatorException;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewPanelEvent;
import xcnf.basicPackage.ViewPanelListener;
import xcnf.columnPackage.GridColumnModel;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.utilsPackage.Utilities;
import xcnf.exportPackage.ExportDialog;
import xcnf.viewModelPackage.DeepCopyDelete;
import xcnf.xfilterPackage.FilterPanel;
import xcnf.xselectPackage.CriteriaModel;
import xcnf.xselectPackage.SelectDialog;
import xcnf.xselectPackage.SelectDialogPanel;

/**
 * Standard panel of a view: the CnfDataTable in its scroll pane, the toolbar with the view's
 * actions, the masks of the tab model beside or below the table, the links as buttons or as tabs
 * (TabbedViewPanel), an optional filter panel above and command panel below the table. Every view
 * frame, view dialog and detail tab shows one of these; the panel types named in a view
 * description extend it.
 */
public class ViewPanel extends JPanel implements IViewPanel, TableModelListener, ListSelectionListener
{
	private static final long serialVersionUID = 1L;

	public ViewPanel()
	{
		// BorderLayout because init places the toolbar NORTH, the table, split or tabs CENTER and
		// the command panel SOUTH.
		super(new BorderLayout());
	}

	// ------------------------------------------------------------------ setup by the generator

	/**
	 * The panel params of the view description; the default panel takes none, the panel types
	 * read theirs here.
	 */
	public void parseParams(Object paramsStr)
	{
	}

	/**
	 * Resolves the panel params as the view queries resolve their tokens: ${name} properties,
	 * then each '@' column reference of the master model by its value in the master row
	 * ("COLUMN @TYPE_NR" gives "COLUMN 3"). Unknown columns and params without a master row stay as
	 * they are.
	 */
	protected String parseParams4Parents(String params)
	{
		if (params == null)
			return null;
		String result = params;
		try
		{
			// expandProperty can throw; the error is logged and the unexpanded params are used for
			// the '@' step.
			result = Global.expandProperty(params);
		} catch (ParseException exc)
		{
			Global.err("can't resolve params " + params, exc);
		}
		// Without any '@' or without a model there is nothing to replace, and the master lookups
		// are skipped.
		if (result.indexOf('@') == -1 || myViewModel == null)
			return result;
		IViewModel master = myViewModel.getMasterModel();
		int row = myViewModel.getMasterBaseRow();
		// getMasterBaseRow is negative when no master row is chosen; such rows, and rows beyond
		// the master's count, leave the text as it was.
		if (master == null || row < 0 || row >= master.getRowCount())
			return result;
		StringBuilder sb = new StringBuilder(result.length());
		int i = 0;
		while (i < result.length())
		{
			char c = result.charAt(i);
			int end = i + 1;
			// A reference runs from '@' over letters, digits and underscores: in "a@b_1!" the name
			// is "b_1" and '!' ends it. Any other character advances by exactly one.
			while (c == '@' && end < result.length()
					&& (Character.isLetterOrDigit(result.charAt(end)) || result.charAt(end) == '_'))
				end++;
			// A lone '@' (end equals i + 1) gives -1 without a lookup; in either -1 case the
			// characters from i to end are copied unchanged.
			int column = c == '@' && end > i + 1 ? master.findColumn(result.substring(i + 1, end)) : -1;
			// StringBuilder.append(Object) writes a null cell as the text "null".
			if (column != -1)
				sb.append(master.getValueAt(row, column));
			else
				sb.append(result, i, end);
			i = end;
		}
		return sb.toString();
	}

	/**
	 * With this flag init skips AColumnDesc.setLayout, and setPosition neither sizes the table
	 * pane nor moves the frame from the view description; a desired size still applies.
	 */
	public void ignoreLayout()
	{
		myIgnoreLayout = true;
	}

	/**
	 * When false, setModified leaves the label's text alone; the window title still gets its
	 * marker.
	 */
	public void setModifiedLabelEnabled(boolean flag)
	{
		myModifiedLabelEnabled = flag;
	}

	/**
	 * Takes precedence in setPosition over the sizes stored in the view description.
	 */
	public void setDesiredSize(int width, int height)
	{
		myDesiredSize = new Dimension(width, height);
	}

	public void setParentFrame(JInternalFrame parentFrame)
	{
		myParentFrame = parentFrame;
	}

	public void setCreator(ICreator creator)
	{
		myCreator = creator;
	}

	public void setParentId(String parentId)
	{
		myParentId = parentId;
	}

	public String getParentId()
	{
		return myParentId;
	}

	public JInternalFrame getParentFrame()
	{
		return myParentFrame;
	}

	public void setParentDialog(JDialog dialog)
	{
		myParentDialog = dialog;
	}

	public JDialog getParentDialog()
	{
		return myParentDialog;
	}

	/**
	 * Sizes the panel from the view description (or the desired size) and places the parent frame
	 * at the stored position.
	 */
	public void setPosition()
	{
		// without a desired size the table pane and the mask bring their sizes from the view
		// description (yTop, yBottom, xWidth)
		if (myDesiredSize != null)
			setPreferredSize(myDesiredSize);
		else if (!myIgnoreLayout && mySplitPane == null && myViewDesc != null && myViewDesc.xWidth > 0
				&& myViewDesc.yTop > 0 && myTablePane != null)
			myTablePane.setPreferredSize(new Dimension(myViewDesc.xWidth, myViewDesc.yTop));
		// Negative stored coordinates are clamped to 0, so the frame never starts beyond the left
		// or top edge.
		if (myParentFrame != null && myViewDesc != null && !myIgnoreLayout)
			myParentFrame.setLocation(Math.max(0, myViewDesc.xPos), Math.max(0, myViewDesc.yPos));
	}

	public void setViewDesc(ViewDesc vd)
	{
		myViewDesc = vd;
		// The name is cached here and again in init, which also takes the description from the
		// model when none was set.
		myViewName = vd != null ? vd.viewName : null;
	}

	public ViewDesc getViewDesc()
	{
		return myViewDesc;
	}

	public void setSortColumn(String columnName)
	{
		mySortColumn = columnName;
	}

	public String getViewName()
	{
		return myViewName;
	}

	public void setViewModel(IViewModel vm)
	{
		myViewModel = vm;
	}

	public IViewModel getViewModel()
	{
		return myViewModel;
	}

	public void setConnection(ConnDesc connDesc)
	{
		myCon = connDesc;
	}

	public ConnDesc getConnection()
	{
		return myCon;
	}

	public void setCmdPanel(ACmdPanel cmdPanel)
	{
		myCmdPanel = cmdPanel;
	}

	public ACmdPanel getCmdPanel()
	{
		return myCmdPanel;
	}

	public void setFilterPanel(ACmdPanel cmdPanel)
	{
		myFilterPanel = cmdPanel;
	}

	public ACmdPanel getFilterPanel()
	{
		return myFilterPanel;
	}

	public Component getComp()
	{
		return this;
	}

	public JTable getJTable()
	{
		return myCnfDataTable;
	}

	public ICnfTable getCnfTable()
	{
		return myCnfDataTable;
	}

	public void setMaster(IViewPanel vp)
	{
		myMaster = vp;
	}

	public IViewPanel getMaster()
	{
		return myMaster;
	}

	public void setContext(long context)
	{
		// The flag, not the value, tells getSelectDialogPanel and loadCriteria that a context was
		// given, so a context of 0 is passed on like any other.
		myContext = context;
		myContextSet = true;
	}

	public void setInner()
	{
		myInner = true;
	}

	public boolean isInner()
	{
		return myInner;
	}

	/**
	 * A panel inside a TabbedViewPanel gets true, so its init shows its own links as buttons
	 * instead of nesting another tab panel.
	 */
	public void setInTabbed(boolean inTabbed)
	{
		myInTabbed = inTabbed;
	}

	public void setLinkDescs(LinkDesc[] linkDescs)
	{
		myLinkDesc = linkDescs;
	}

	public LinkDesc[] getLinkDescs()
	{
		return myLinkDesc;
	}

	public LinkDesc getLinkDesc(String linkName)
	{
		LinkDesc[] lds = getLinkDescs();
		return lds == null ? null : LinkDesc.getByName(lds, linkName);
	}

	/**
	 * When false, checkForSave looks only at this panel and its masks, not at the link tabs.
	 */
	public void setCheckForSaveDetail(boolean checkForSaveDetail)
	{
		myCheckForSaveDetail = checkForSaveDetail;
	}

	// ------------------------------------------------------------------ build

	/**
	 * Builds the panel: hooks, column model, table, actions, masks, links, filter and command
	 * panel. Returns 0; subclasses return -1 when they build nothing.
	 */
	public int init() throws Exception
	{
		// myViewModel must be set before init; the description falls back to the model's.
		if (myViewDesc == null)
			myViewDesc = myViewModel.getViewDesc();
		myViewName = myViewDesc.viewName;
		// init can run again on a built panel after closeForInit, so old components and the mask,
		// tab and split references are dropped first.
		removeAll();
		myTabbedPane = null;
		myTvp = null;
		mySplitPane = null;
		// The labels exist before the table and listeners, so updateRowCount and setModified,
		// which skip null labels, update them from here on.
		myRowCountLabel = new JLabel("0");
		myRowCountLabel.setToolTipText("Anzahl Zeilen");
		myModifiedLabel = new JLabel(" ");
		myModifiedLabel.setForeground(Color.red);

		specialInit();

		// specialInit has already run, so any model it installed is the one whose column
		// descriptions build the column model and table.
		AColumnDesc[] cds = myViewModel.getAllColumnDescs();
		// column presence, positions and widths, sort and filter settings come from the layouts
		// of the view description
		if (!myIgnoreLayout)
			AColumnDesc.setLayout(cds, myViewDesc, myViewModel);
		// The column model comes first because makeColumnCnfView and the CnfDataTable both take
		// it.
		makeColumnModel(cds);
		myCnfView = makeColumnCnfView();

		myCnfDataTable = new CnfDataTable(myViewModel, myColumnModel);
		myCnfDataTable.setViewPanel(this);
		myCnfDataTable.layoutDataTable();
		// From here the panel follows model changes and the selection; closeForInit removes the
		// model listener again.
		myViewModel.addTableModelListener(this);
		myCnfDataTable.getSelectionModel().addListSelectionListener(this);
		// The popup trigger is checked on both press and release because platforms differ in which
		// of the two events carries it.
		myCnfDataTable.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseReleased(MouseEvent e)
			{
				if (e.isPopupTrigger())
					openContextMenu(e);
			}

			@Override
			public void mousePressed(MouseEvent e)
			{
				if (e.isPopupTrigger())
					openContextMenu(e);
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				// A left double click outside editing goes to the command panel when there is one
				// (CmdPanelOkAbb treats it as OK); otherwise exactly one selected row opens the
				// default link in a frame.
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && !myCnfDataTable.isEditing())
				{
					if (myCmdPanel != null)
						myCmdPanel.doubleClick();
					else if (myCnfDataTable.getSelectedRowCount() == 1)
						openDefaultDetail(false);
				}
			}
		});

		// On the first init myAh does not exist yet, which is why setScrollable checks it for
		// null; finalInit later passes the scroll state to the handler.
		setScrollable(myViewDesc.scrollable);
		makeScrollPane();
		myTablePane = new JPanel(new BorderLayout());
		// The filter panel is added NORTH of this same table pane further down, so the scroll pane
		// takes CENTER.
		addScrollPane();

		// Each init gets a new handler; makeActions registers the state-bound actions with it.
		myAh = new ActionHandler();
		makeActions(myViewDesc);

		// masks
		JComponent maskComp = null;
		// Masks are built only when hasMask holds and the tab model has at least one row; a null
		// component from build means no mask, and myTabbedPane is reset so later calls skip it.
		if (hasMask() && myCnfView != null && myCnfView.getTabModel() != null && myCnfView.getTabModel().getRowCount() > 0)
		{
			myTabbedPane = new XTabbedPane();
			maskComp = myTabbedPane.build(myCnfView, this, myViewModel, myCnfDataTable);
			if (maskComp == null)
				myTabbedPane = null;
			else
			{
				addTabbedPaneListener();
				// XTabbedPane fills only the tab on top: a tab brought up fills from the selection
				if (myTabbedPane.getTabbedPane() != null)
					myTabbedPane.getTabbedPane().addChangeListener(e -> fillMaskPane(false));
			}
		}

		// filter panel above the table
		if (myFilterPanel != null)
		{
			myFilterPanel.setViewPanel(this);
			myFilterPanel.init();
			myTablePane.add(myFilterPanel, BorderLayout.NORTH);
		}

		JPanel mainPanel = new JPanel(new BorderLayout());
		// Four layouts: a command-panel mask shows only the mask; a table with a mask is split,
		// side by side when horizontalSplit is set; a mask without a table shows the mask alone;
		// otherwise only the table pane.
		if (getMaskType() == CMD_PANEL_MASK && maskComp != null)
		{
			mainPanel.add(maskComp, BorderLayout.CENTER);
		} else if (maskComp != null && myViewDesc.viewTable)
		{
			mySplitPane = new JSplitPane(myViewDesc.horizontalSplit ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT, true, myTablePane, maskComp);
			// Resize weight 1.0 gives all extra space to the table side, so the mask keeps its
			// size when the window grows.
			mySplitPane.setResizeWeight(1.0);
			mySplitPane.setOneTouchExpandable(true);
			// The stored size seeds the split: yTop for a vertical split, xWidth for a horizontal
			// one, with at least 100 pixels for the other side. For yTop 250 and xWidth 0 the
			// table pane asks for 100 by 250 and the divider sits at 250.
			if (myViewDesc.yTop > 0 && !myViewDesc.horizontalSplit)
			{
				myTablePane.setPreferredSize(new Dimension(Math.max(myViewDesc.xWidth, 100), myViewDesc.yTop));
				mySplitPane.setDividerLocation(myViewDesc.yTop);
			} else if (myViewDesc.xWidth > 0 && myViewDesc.horizontalSplit)
			{
				myTablePane.setPreferredSize(new Dimension(myViewDesc.xWidth, Math.max(myViewDesc.yTop, 100)));
				mySplitPane.setDividerLocation(myViewDesc.xWidth);
			}
			mainPanel.add(mySplitPane, BorderLayout.CENTER);
		} else if (maskComp != null)
		{
			mainPanel.add(maskComp, BorderLayout.CENTER);
		} else
		{
			mainPanel.add(myTablePane, BorderLayout.CENTER);
		}

		// links: as tabs or as buttons
		JPanel detailPanel = null;
		LinkDesc[] lds = getLinkDescs();
		// Links go into tabs only when the view asks for tabbedPane and this panel is not itself
		// in a tab; if makeTabbedPanel returns null the else branch still makes buttons.
		if (lds != null && lds.length > 0 && myViewDesc.tabbedPane && !myInTabbed)
			myTvp = TabbedViewPanel.makeTabbedPanel(this, mainPanel);
		if (myTvp != null)
			add(myTvp, BorderLayout.CENTER);
		else
		{
			add(mainPanel, BorderLayout.CENTER);
			detailPanel = makeDetailButtons(lds);
		}

		// The toolbar comes after makeActions and makeDetailButtons because it adds their buttons.
		makeButtonPanel(detailPanel);

		// command panel below
		if (myCmdPanel != null)
			addCmdPanel(myCmdPanel);

		// finalInit needs every component, since it reads the selection and sets action states;
		// the build listeners are told last.
		finalInit();
		fireViewPanelBuild();
		return 0;
	}

	/**
	 * The view has masks when it gives them room (yBottom), shows no table, or shows its mask in
	 * the command panel; the masks come from the tab model of the view.
	 */
	protected boolean hasMask()
	{
		// False when the model has no description, even if one was set on the panel directly.
		if (myViewModel.getViewDesc() == null)
			return false;
		return myViewDesc.yBottom > 0 || !myViewDesc.viewTable || getMaskType() == CMD_PANEL_MASK;
	}

	/**
	 * Hook before the table is built, e.g. to wrap the model.
	 */
	protected void specialInit()
	{
	}

	/**
	 * Column model of the table: one row per column with presence, position and labels.
	 */
	protected void makeColumnModel(AColumnDesc[] cds)
	{
		GridColumnModel cm = new GridColumnModel(cds, GridColumnModel.COLUMN_TYPE, myCon);
		// The grid model is initialised before it is stored, so makeColumnCnfView and the table
		// never get an uninitialised one.
		cm.init();
		myColumnModel = cm;
	}

	/**
	 * Configuration view of the table columns and masks.
	 */
	protected CnfView makeColumnCnfView()
	{
		// The select variant differs only in taking the criteria model and passing 2 and true
		// instead of 1 and false.
		return new CnfView(myViewModel, myColumnModel, 1, false, myViewName, myCon);
	}

	/**
	 * Configuration view of the select dialog: its tabs hold the view's criteria (selectors).
	 */
	protected CnfView makeCnfSelectCnf()
	{
		// The criteria model is built once per panel, and getCnfViewSelect caches the CnfView
		// built on it.
		if (mySelectModel == null)
			mySelectModel = new CriteriaModel(myViewName, myViewModel.getAllSelectorDescs(), myCon);
		return new CnfView(myViewModel, mySelectModel, 2, true, myViewName, myCon);
	}

	protected CnfView getCnfViewSelect()
	{
		if (myCnfSelect == null)
			myCnfSelect = makeCnfSelectCnf();
		return myCnfSelect;
	}

	public CnfView getCnfView()
	{
		return myCnfView;
	}

	protected void makeScrollPane()
	{
		myScrollPane = new JScrollPane(myCnfDataTable);
	}

	protected void addScrollPane()
	{
		myTablePane.add(myScrollPane, BorderLayout.CENTER);
	}

	/**
	 * Hook for the mouse listener on the mask tabs; the default listener opens the context menu.
	 */
	protected void addTabbedPaneListener()
	{
		// The listener goes on the component built by XTabbedPane, so right clicks in the mask
		// open the same context menu as the table.
		JComponent comp = myTabbedPane.getComp();
		comp.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				mouseClickedOnTabbedPane(e);
			}
		});
	}

	protected void mouseClickedOnTabbedPane(MouseEvent e)
	{
		if (SwingUtilities.isRightMouseButton(e))
			openContextMenu(e);
	}

	/**
	 * Adds a command panel below the table, or replaces the one there.
	 */
	public void addCmdPanel(ACmdPanel cmdPanel)
	{
		// The old panel is removed only when it is a child of this panel; passing the panel
		// already shown skips the removal but runs its init again.
		if (myCmdPanel != null && myCmdPanel != cmdPanel && myCmdPanel.getParent() == this)
			remove(myCmdPanel);
		myCmdPanel = cmdPanel;
		myCmdPanel.setViewPanel(this);
		myCmdPanel.init();
		add(myCmdPanel, BorderLayout.SOUTH);
		revalidate();
	}

	/**
	 * Last step of init: data-dependent state of row count, sort and actions.
	 */
	protected void finalInit()
	{
		// The generator's sort column is applied only to views that load data and only if the
		// model is not already sorted by it; an unknown name (index -1) is ignored.
		if (mySortColumn != null && !myViewDesc.noData)
		{
			int index = myViewModel.findColumn(mySortColumn);
			if (index != -1 && myViewModel.getSortIndex() != index)
				myViewModel.setSortColumn(mySortColumn, true);
		}
		myRowCount = myViewModel.getRowCount();
		updateRowCount();
		myModified = myViewModel.isModified();
		// Action states are seeded from the loaded model: filled from the row count, saved from
		// the modified flag.
		myAh.setFilled(myRowCount);
		myAh.setSaved(!myModified);
		myAh.setScrollable(myViewDesc.scrollable);
		// The handler and the link tabs start from no selection, whatever the table holds.
		notifySetSelected(false);
		checkSetButtons();
	}

	protected JPanel makeDetailButtons(LinkDesc[] lds)
	{
		// With no links the field myDetailButtons keeps its previous value.
		if (lds == null)
			return null;
		List<JButton> buttons = new ArrayList<>();
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		for (int i = 0; i < lds.length; i++)
		{
			final LinkDesc ld = lds[i];
			// Links without a button keep their index, so nLink still addresses getLinkDescs() in
			// openDetail.
			if (!ld.hasButton)
				continue;
			final int nLink = i;
			JButton b = new JButton(ld.buttonLabel != null ? ld.buttonLabel : ld.linkName);
			b.setMargin(new java.awt.Insets(1, 4, 1, 4));
			if (ld.toolTip != null)
				b.setToolTipText(ld.toolTip);
			b.addActionListener(e -> openDetail(nLink, false));
			ld.connect(this, b);
			panel.add(b);
			buttons.add(b);
		}
		// The field gets an array even when it is empty (length 0), but the panel is returned only
		// when it holds a button.
		myDetailButtons = buttons.toArray(new JButton[0]);
		return buttons.isEmpty() ? null : panel;
	}

	/**
	 * Toolbar: the buttons of the view description, the row count and the detail buttons.
	 */
	protected void makeButtonPanel(JPanel detailPanel)
	{
		myButtonPanel = new JPanel(new BorderLayout());
		JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 1));
		ViewDesc vd = myViewDesc;
		boolean std = vd.stdButtons;
		// With stdButtons the select button appears for views with a query and refresh always
		// appears; selectButton is kept so showSelectOn can colour it and removeSelectButton can
		// take it out.
		if (vd.selectButton || (std && vd.query != null))
		{
			selectButton = addButton(left, mySelectAction);
		}
		if (vd.refreshButton || std)
			addButton(left, myRefreshAction);
		if (vd.insertButton)
			addButton(left, myInsertAction);
		if (vd.insertCopy)
			addButton(left, myInsertCopyAction);
		if (vd.deleteButton)
			addButton(left, myDeleteAction);
		if (vd.saveButton)
			addButton(left, myModifiedAction);
		if (vd.upDown)
		{
			addButton(left, myUpAction);
			addButton(left, myDownAction);
		}
		if (vd.expandReduce)
		{
			addButton(left, myExpandAction);
			addButton(left, myReduceAction);
		}
		if (vd.sortButton)
			addButton(left, mySortAction);
		if (vd.configTable)
			addButton(left, myConfigTableAction);
		if (vd.configMask)
			addButton(left, myConfigMaskAction);
		if (vd.configSelect)
			addButton(left, myConfigSelectAction);
		if (vd.configFilter && myFilterPanel != null)
			addButton(left, myConfigFilterAction);
		if (vd.copyButton)
			addButton(left, myCopyAction);
		if (vd.pasteButton)
			addButton(left, myPasteAction);
		if (vd.exportButton)
			addButton(left, myExportAction);
		// The import button follows makeActions, which creates the action only when the
		// description names an import.
		if (myImportAction != null)
			addButton(left, myImportAction);
		// Saving the layout is offered only with the layout right and a connection, since
		// doSaveLayout writes the description only through myCon.
		if (vd.saveLayout && vd.layoutRight && myCon != null)
			addButton(left, mySaveLayoutAction);

		myButtonPanel.add(left, BorderLayout.WEST);
		if (detailPanel != null)
			myButtonPanel.add(detailPanel, BorderLayout.CENTER);
		JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 1));
		right.add(myModifiedLabel);
		right.add(myRowCountLabel);
		myButtonPanel.add(right, BorderLayout.EAST);
		// The toolbar, and with it the row count, is left out only when it has no buttons, no
		// detail buttons and the view shows no table.
		if (left.getComponentCount() > 0 || detailPanel != null || myViewDesc.viewTable)
			add(myButtonPanel, BorderLayout.NORTH);
	}

	private JButton addButton(JPanel panel, Action action)
	{
		JButton b = new JButton(action);
		b.setMargin(new java.awt.Insets(1, 4, 1, 4));
		// Toolbar buttons take no focus, so a click does not pull keyboard focus from the table or
		// mask.
		b.setFocusable(false);
		panel.add(b);
		return b;
	}

	/**
	 * Name of the select action; select panels rename it.
	 */
	protected String getSelectActionName()
	{
		return "Auswählen...";
	}

	/**
	 * Creates every action of the panel, registers the state-bound ones with the action handler,
	 * and fills the context menu with those the view description shows.
	 */
	protected void makeActions(ViewDesc vd)
	{
		// init already created the handler; this guard keeps the registrations below from failing
		// when none exists.
		if (myAh == null)
			myAh = new ActionHandler();
		myInsertAction = new AbstractAction("Einfügen")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				// With a creator the insert goes through creatorInsert, which can save the view
				// right away.
				if (myCreator != null)
					creatorInsert(false);
				else
					doInsert();
			}
		};
		myInsertCopyAction = new AbstractAction("Duplizieren")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				if (myCreator != null)
					creatorInsert(true);
				else
					doInsertCopy();
			}
		};
		myDeleteAction = new AbstractAction("Löschen")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doDelete(true);
			}
		};
		myModifiedAction = new AbstractAction("Speichern")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doCommit();
			}
		};
		myRefreshAction = new AbstractAction("Aktualisieren")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doRefresh(true);
			}
		};
		mySelectAction = new AbstractAction(getSelectActionName())
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doSelect();
			}
		};
		myUpAction = new AbstractAction("Hoch")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doUp(e);
			}
		};
		myDownAction = new AbstractAction("Runter")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doDown(e);
			}
		};
		myExpandAction = new AbstractAction("Alle")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doExpand();
			}
		};
		myReduceAction = new AbstractAction("Auswahl")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doReduce();
			}
		};
		mySortAction = new AbstractAction("Sortieren...")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doOrderBy(false);
			}
		};
		myConfigTableAction = new AbstractAction("Tabelle...")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doConfigTable();
			}
		};
		myConfigMaskAction = new AbstractAction("Maske...")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doConfigMask();
			}
		};
		myConfigSelectAction = new AbstractAction("Auswahlmaske...")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doConfigSelect();
			}
		};
		myConfigFilterAction = new AbstractAction("Filter...")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doConfigFilter();
			}
		};
		myCopyAction = new AbstractAction("Kopieren")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doCopy();
			}
		};
		myPasteAction = new AbstractAction("Einfügen aus Kopie")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				// onRow is true when any row is selected.
				doPaste(myCnfDataTable.getSelectedRowCount() > 0, true);
			}
		};
		myExportAction = new AbstractAction("Export...")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doExport();
			}
		};
		// Reset on every call, so a rebuilt panel drops the action when the description no longer
		// names an import.
		myImportAction = null;
		if (vd.importAction != null)
		{
			myImportAction = new AbstractAction("Import...")
			{
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e)
				{
					doImport(false);
				}
			};
		}
		mySaveLayoutAction = new AbstractAction("Layout speichern")
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				doSaveLayout();
			}
		};

		// The handler switches these actions by its SELECTED, MODIFIED, MSELECTED and FILLED
		// states; insert, delete and paste are not registered and are switched by checkSetButtons.
		myAh.add(myInsertCopyAction, ActionHandler.SELECTED);
		myAh.add(myModifiedAction, ActionHandler.MODIFIED);
		myAh.add(myUpAction, ActionHandler.SELECTED);
		myAh.add(myDownAction, ActionHandler.SELECTED);
		myAh.add(myCopyAction, ActionHandler.MSELECTED);
		myAh.add(myExportAction, ActionHandler.FILLED);

		// The menu is created once per panel and offers the same operations as the toolbar, chosen
		// by the same flags; table configuration also appears with cTableRight.
		JPopupMenu menu = getContextMenu();
		if (vd.insertButton)
			menu.add(myInsertAction);
		if (vd.insertCopy)
			menu.add(myInsertCopyAction);
		if (vd.deleteButton)
			menu.add(myDeleteAction);
		if (vd.copyButton)
			menu.add(myCopyAction);
		if (vd.pasteButton)
			menu.add(myPasteAction);
		if (vd.exportButton)
			menu.add(myExportAction);
		if (vd.cTableRight || vd.configTable)
			menu.add(myConfigTableAction);
		// Multiple change is offered only for editable views with update right, only in the
		// context menu, and only for a multiple selection by its handler state.
		if (vd.editable && vd.updateRight)
		{
			myClusteredAction = new AbstractAction("Mehrfach-Änderung...")
			{
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e)
				{
					doClusteredChange();
				}
			};
			myAh.add(myClusteredAction, ActionHandler.MSELECTED);
			menu.add(myClusteredAction);
		}
	}

	/**
	 * Enables insert and delete after the model's rights and the current selection.
	 */
	protected void checkSetButtons()
	{
		// Insert and paste both need canInsert(true); paste also needs a filled first copy buffer,
		// which is why copy calls this again after filling it.
		if (myInsertAction != null)
			myInsertAction.setEnabled(myViewModel.canInsert(true));
		if (myDeleteAction != null)
		{
			// Delete needs a selection in which every row may be deleted.
			int[] sel = myCnfDataTable.getSelectedRows();
			boolean enabled = sel.length > 0 && checkDeleteEnable(sel);
			setDeleteEnabled(enabled);
		}
		if (myPasteAction != null)
			myPasteAction.setEnabled(myViewModel.canInsert(true) && !Global.recycableCopyBufferList.get(0).isEmpty());
	}

	protected void setDeleteEnabled(boolean enabled)
	{
		if (myDeleteAction != null)
			myDeleteAction.setEnabled(enabled);
	}

	/**
	 * Every selected row must be deletable.
	 */
	protected boolean checkDeleteEnable(int[] selected)
	{
		int rows = myViewModel.getRowCount();
		for (int row : selected)
		{
			// A selected index at or beyond the model's row count counts as not deletable, so the
			// whole selection is refused.
			if (row >= rows || !myViewModel.canDelete(row))
				return false;
		}
		return true;
	}

	public JPopupMenu getContextMenu()
	{
		if (myContextMenu == null)
			myContextMenu = new JPopupMenu();
		return myContextMenu;
	}

	public void openContextMenu(MouseEvent e)
	{
		JPopupMenu menu = getContextMenu();
		// An empty menu is not shown.
		if (menu.getComponentCount() > 0)
			menu.show(e.getComponent(), e.getX(), e.getY());
	}

	public JPanel getButtonPanel()
	{
		return myButtonPanel;
	}

	public JButton[] getDetailButtons()
	{
		return myDetailButtons;
	}

	public JComponent getTabbedPane()
	{
		// Returns the TabbedViewPanel of the links; the mask pane comes from getXTabbedPane.
		return myTvp;
	}

	public Object getXTabbedPane()
	{
		return myTabbedPane;
	}

	public Object getTvp()
	{
		return myTvp;
	}

	public void resetTvp()
	{
		if (myTvp != null)
			myTvp.reset();
	}

	public ActionHandler getActionHandler()
	{
		return myAh;
	}

	public Action getModifiedAction()
	{
		return myModifiedAction;
	}

	public Action getSaveAction()
	{
		// Save and modified are one and the same action.
		return myModifiedAction;
	}

	public Action getSelectAction()
	{
		return mySelectAction;
	}

	public Action getCloseAction()
	{
		if (myCloseAction == null)
		{
			myCloseAction = new AbstractAction("Schließen")
			{
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e)
				{
					// A frame closes through doDefaultCloseAction, so its close operation and
					// internal frame listeners run; a dialog is only hidden.
					if (myParentFrame != null)
						myParentFrame.doDefaultCloseAction();
					else if (myParentDialog != null)
						myParentDialog.setVisible(false);
				}
			};
		}
		return myCloseAction;
	}

	public Action getCancelAction()
	{
		if (myCancelAction == null)
		{
			myCancelAction = new AbstractAction("Abbrechen")
			{
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e)
				{
					// cancel asks the model's database interface to stop its work; without a model
					// or interface it returns false and nothing happens.
					cancel();
				}
			};
		}
		return myCancelAction;
	}

	public int getMaskType()
	{
		// Subclasses return CMD_PANEL_MASK to show the mask in place of the table; init and
		// hasMask check it.
		return NORMAL_MASK;
	}

	public void addViewPanelListener(ViewPanelListener listener)
	{
		myListeners.add(ViewPanelListener.class, listener);
	}

	public void removeViewPanelListener(ViewPanelListener listener)
	{
		myListeners.remove(ViewPanelListener.class, listener);
	}

	protected void fireViewPanelBuild()
	{
		// The event is created only when at least one listener exists, and then shared by all of
		// them.
		ViewPanelEvent e = null;
		for (ViewPanelListener l : myListeners.getListeners(ViewPanelListener.class))
		{
			if (e == null)
				e = new ViewPanelEvent(this);
			l.viewPanelBuild(e);
		}
	}

	/**
	 * Runs when the frame opens: starts filter and command panel once, shows the first row.
	 */
	public void start()
	{
		// Filter panel, command panel and links start only on the first call; closeForInit sets
		// firstStart again, so a rebuilt panel starts them once more.
		if (firstStart)
		{
			firstStart = false;
			if (myFilterPanel != null)
				myFilterPanel.start();
			if (myCmdPanel != null)
				myCmdPanel.start();
			LinkDesc[] lds = getLinkDescs();
			if (lds != null)
				for (LinkDesc ld : lds)
					ld.start();
		}
		// A first row is selected automatically only when a mask exists, so the mask has a row to
		// show.
		if (myCnfDataTable != null && myCnfDataTable.getSelectedRowCount() == 0 && myViewModel.getRowCount() > 0 && myTabbedPane != null)
			selectFirstRow();
		fillMaskPane(true);
	}

	// ------------------------------------------------------------------ events

	/**
	 * Follows the model: row count, modified state, action states and the mask.
	 */
	public void tableChanged(TableModelEvent e)
	{
		myRowCount = myViewModel.getRowCount();
		updateRowCount();
		setModified(myViewModel.isModified());
		myAh.setFilled(myRowCount);
		// After a delete only the counters and action states change; the mask is not refilled from
		// this event.
		if (e != null && e.getType() == TableModelEvent.DELETE)
			return;
		// No refill while the selection is still adjusting or for an XTableModelEvent.
		if (myRowCount > 0 && !isValueChanging && !(e instanceof xcnf.viewModelPackage.XTableModelEvent))
			fillMaskPane(false);
	}

	/**
	 * Follows the table selection: action states, command panel and mask.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// tableChanged reads this flag too, so model events during a drag selection do not refill
		// the mask.
		isValueChanging = e != null && e.getValueIsAdjusting();
		int[] sel = myCnfDataTable.getSelectedRows();
		if (sel.length == 0)
			notifySetSelected(false);
		else if (sel.length == 1)
			notifySetSelected(true);
		else
		{
			// Several rows: the handler goes into its multi-selection state and the link tabs see
			// the master as selected.
			myAh.setMSelected();
			if (myTvp != null)
				myTvp.setMasterSelected(true);
		}
		// Delete is rechecked even while adjusting, whereas the command panel and the mask wait
		// for the final event.
		setDeleteEnabled(sel.length > 0 && checkDeleteEnable(sel));
		if (isValueChanging)
			return;
		if (myCmdPanel != null)
			myCmdPanel.selectionChanged(sel);
		fillMaskPane(true);
	}

	/**
	 * Passes a single selection (or none) to the action handler and the link tabs.
	 */
	protected void notifySetSelected(boolean selected)
	{
		int row = myCnfDataTable.getSelectedRow();
		// isNew is true only for one valid selected row that the model marks new; no selection or
		// a row outside the model gives false.
		boolean isNew = selected && row >= 0 && row < myViewModel.getRowCount() && myViewModel.isNew(row);
		myAh.setSelected(selected, isNew);
		if (myTvp != null)
			myTvp.setMasterSelected(selected);
	}

	public void setModified(boolean modified)
	{
		// changed is taken before the field is overwritten; only a real change rewrites the title,
		// e.g. "Orders" becomes "Orders *" and back, while the action and tab states are set on
		// every call.
		boolean changed = myModified != modified;
		myModified = modified;
		myAh.setSaved(!modified);
		if (myTvp != null)
			myTvp.setMasterSaved(!modified);
		if (myModifiedLabel != null && myModifiedLabelEnabled)
			myModifiedLabel.setText(modified ? "geändert" : " ");
		if (changed && myParentFrame != null && myViewDesc != null && myViewDesc.viewTitle != null)
			myParentFrame.setTitle(myViewDesc.viewTitle + (modified ? " *" : ""));
	}

	protected void updateRowCount()
	{
		if (myRowCountLabel != null)
			myRowCountLabel.setText("" + myRowCount);
	}

	public void fillMaskPane(boolean selected)
	{
		// Does nothing before init has built the table, or when the view has no mask.
		if (myTabbedPane != null && myCnfDataTable != null)
			myTabbedPane.fill(selected);
	}

	// ------------------------------------------------------------------ editing

	public boolean stopEditing()
	{
		// Delegates to the static AbstractEditor.stopEditing; the data operations below return
		// early when it returns false.
		return AbstractEditor.stopEditing();
	}

	/**
	 * Appends a row (after the rights of the model), selects it and scrolls it into view. Returns
	 * the new row or -1.
	 */
	public int doInsert()
	{
		if (!stopEditing())
			return -1;
		if (!myViewModel.canInsert(true))
			return -1;
		// The table inserts the row; a negative result means nothing was inserted and the
		// selection stays.
		int row = myCnfDataTable.insertRow();
		if (row < 0)
			return -1;
		setRowSelection(row);
		return row;
	}

	/**
	 * Copies the selected row into a new one; the view's copy columns ask for new values.
	 */
	public int doInsertCopy()
	{
		if (!stopEditing())
			return -1;
		int srcRow = myCnfDataTable.getSelectedRow();
		if (srcRow == -1 || !myViewModel.canInsert(true))
			return -1;
		int dstRow;
		// CopyParams is created on first use and kept for later copies; without dupColumns the
		// table copies the row directly.
		if (myViewDesc.dupColumns != null)
		{
			if (myCopyParams == null)
				myCopyParams = new CopyParams(this, myViewDesc, myViewModel);
			dstRow = myCopyParams.insertCopy(srcRow);
		} else
			dstRow = myCnfDataTable.insertCopyRow(srcRow);
		if (dstRow == -1)
			return -1;
		setRowSelection(dstRow);
		return dstRow;
	}

	public void creatorInsert(boolean asCopy)
	{
		// Without a creator this falls back to the plain insert or copy, so callers need not
		// check.
		if (myCreator == null)
		{
			if (asCopy)
				doInsertCopy();
			else
				doInsert();
			return;
		}
		if (!stopEditing())
			return;
		myCreator.create(this);
		// When the creator reports mustCommit, the whole view is saved right after create.
		if (myCreator.mustCommit())
			doCommit();
	}

	/**
	 * Deletes the selected rows (with their cascaded details). With ask the user confirms first.
	 * Returns the first deleted row, or -1 if nothing was deleted.
	 */
	public int doDelete(boolean ask)
	{
		if (!stopEditing())
			return -1;
		int[] sel = myCnfDataTable.getSelectedRows();
		// The deletability check is repeated here because callers such as doDeleteAll reach this
		// without the action's enabled state.
		if (sel.length == 0 || !checkDeleteEnable(sel))
			return -1;
		if (ask)
		{
			// One row gets the singular question; three rows give "Sollen die 3 markierten Zeilen
			// gelöscht werden?".
			String msg = sel.length == 1 ? "Soll die markierte Zeile gelöscht werden?"
					: "Sollen die " + sel.length + " markierten Zeilen gelöscht werden?";
			int answer = JOptionPane.showConfirmDialog(this, msg, "Löschen", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			if (answer != JOptionPane.YES_OPTION)
				return -1;
		}
		// first is taken before deleting; afterwards the row at that index, or the last row if
		// fewer remain, is selected. Deleting rows 4 and 5 of 6 leaves 4 rows and selects row 3.
		int first = sel[0];
		try
		{
			// One link with cascadeDelete routes the whole delete through DeepCopyDelete;
			// otherwise only this model deletes.
			if (hasCascadeDelete())
				getDcd().delete(myViewModel, sel);
			else
				myViewModel.deleteRows(sel);
		} catch (Exception exc)
		{
			Global.err("can't delete rows", exc);
			return -1;
		}
		int rows = myViewModel.getRowCount();
		if (rows > 0)
			setRowSelection(Math.min(first, rows - 1));
		else
			myCnfDataTable.clearSelection();
		return first;
	}

	private boolean hasCascadeDelete()
	{
		LinkDesc[] lds = getLinkDescs();
		if (lds == null)
			return false;
		for (LinkDesc ld : lds)
			if (ld.cascadeDelete)
				return true;
		return false;
	}

	public void doDeleteAll()
	{
		if (myViewModel.getRowCount() == 0)
			return;
		// All rows are selected and go through the normal delete with its question.
		myCnfDataTable.selectAll();
		doDelete(true);
	}

	public DeepCopyDelete getDcd()
	{
		return getDeepCopyDelete();
	}

	protected DeepCopyDelete getDeepCopyDelete()
	{
		return new DeepCopyDelete(this, myViewModel, getLinkDescs(), 0, myCon);
	}

	/**
	 * Saves the view and its details: validates, stores, commits the connection and confirms the
	 * models. On failure the connection is rolled back and the models stay modified.
	 */
	public void doCommit()
	{
		if (!stopEditing())
			return;
		// checkNotNullRecursive returns true when it found an empty required cell and told the
		// user; nothing is saved then.
		if (checkNotNullRecursive(false))
			return;
		// The selection is restored only after a successful save, so after a validation error the
		// row the validator selected stays selected.
		Object sel = saveCommitSel();
		try
		{
			// confirm follows commit, so no model is marked saved unless the connection commit
			// went through; beforeStore and afterStore are empty hooks here.
			deepValidation();
			beforeStore();
			doStore(false);
			afterStore();
			commit();
			doConfirm();
			afterCommit();
		} catch (ValidatorException vexc)
		{
			// the validator has told the user and selected the row
			return;
		} catch (Exception exc)
		{
			// Only the connection is rolled back; the in-memory models keep their changes.
			if (myCon != null)
				myCon.rollback();
			Global.err("can't save " + myViewName, exc);
			return;
		}
		// The flag is read back from the model rather than forced to false.
		setModified(myViewModel.isModified());
		restoreCommitSel(sel);
	}

	protected Object saveCommitSel()
	{
		// Returns the store array itself, so restoreCommitSel can put it back even if another
		// saveSelection ran in between.
		saveSelection();
		return mySaveStore;
	}

	protected void restoreCommitSel(Object save)
	{
		mySaveStore = (Object[][]) save;
		restoreSelection();
	}

	public void save(boolean stopEditing) throws Exception
	{
		if (stopEditing && !stopEditing())
			return;
		// Unlike doCommit this runs neither the not-null check nor validation, and exceptions
		// reach the caller without a rollback.
		doStore(false);
		commit();
		doConfirm();
		afterCommit();
	}

	public void doStore(boolean reset) throws Exception
	{
		store();
		// With reset the models are confirmed right after store, with no connection commit.
		if (reset)
			confirm();
	}

	/**
	 * Writes this view's changes and those of its open details, without commit.
	 */
	public void store() throws Exception
	{
		// This model first, then the mask pane, then the link tabs; an exception stops the rest.
		myViewModel.store();
		if (myTabbedPane != null)
			myTabbedPane.doStore();
		if (myTvp != null)
			myTvp.store();
	}

	public void doConfirm()
	{
		confirm();
	}

	public void confirm()
	{
		myViewModel.confirm();
		if (myTabbedPane != null)
			myTabbedPane.doConfirm();
		if (myTvp != null)
			myTvp.confirm();
	}

	public void commit()
	{
		// Only the connection is committed; the models are confirmed separately.
		if (myCon != null)
			myCon.commit();
	}

	public void beforeStore() throws Exception
	{
	}

	public void afterStore() throws Exception
	{
	}

	public void afterCommit()
	{
		if (myTabbedPane != null)
			myTabbedPane.afterCommit();
		if (myTvp != null)
			myTvp.afterCommit();
		if (myCmdPanel != null)
			myCmdPanel.afterCommit();
	}

	/**
	 * Runs the view's validator on every row, then the masks and details.
	 */
	public void deepValidation() throws ValidatorException
	{
		execValidator();
		if (myTabbedPane != null)
			myTabbedPane.deepValidation();
		if (myTvp != null)
			myTvp.deepValidation();
	}

	public void execValidator() throws ValidatorException
	{
		IValidator v = myViewModel.getValidator();
		if (v == null)
			return;
		int rows = myViewModel.getRowCount();
		for (int row = 0; row < rows; row++)
		{
			// Unless the validator asks for full validation, only new or changed rows are checked:
			// of 100 loaded rows with one edited, one is validated.
			if (!v.fullValidation() && !myViewModel.isNew(row) && !isRowModified(row))
				continue;
			if (v.validate(myViewModel, row) != 0)
			{
				// The exception carries the column the validator reports, so setRowFocus can place
				// the cursor there; a negative column only focuses the table.
				ValidatorException ve = new ValidatorException(this, row, v.getReportColumn(myViewModel));
				JOptionPane.showMessageDialog(this, v.getMsg(), "Validierung", JOptionPane.ERROR_MESSAGE);
				setRowFocus(row, ve.getColumn());
				throw ve;
			}
		}
	}

	private boolean isRowModified(int row)
	{
		int columns = myViewModel.getColumnCount();
		for (int k = 0; k < columns; k++)
			if (myViewModel.isModified(row, k))
				return true;
		return false;
	}

	public void doValidateFull()
	{
		try
		{
			IValidator v = myViewModel.getValidator();
			// The whole-model check runs first and stops at its message; row, mask and detail
			// validation follow only when it passes.
			if (v != null && v.validate(myViewModel) != 0)
			{
				JOptionPane.showMessageDialog(this, v.getMsg(), "Validierung", JOptionPane.ERROR_MESSAGE);
				return;
			}
			deepValidation();
		} catch (ValidatorException vexc)
		{
			// message already shown
		}
	}

	public void doValidate()
	{
		try
		{
			execValidator();
		} catch (ValidatorException vexc)
		{
			// message already shown
		}
	}

	/**
	 * True when a not-null column of a new or changed row is empty; the user is told and the cell
	 * selected. With deep the masks are checked too.
	 */
	public boolean checkNotNull(boolean deep)
	{
		AColumnDesc[] cds = myViewModel.getAllColumnDescs();
		int rows = myViewModel.getRowCount();
		// Only columns that have both a description and a model column are checked.
		int columns = Math.min(cds.length, myViewModel.getColumnCount());
		for (int row = 0; row < rows; row++)
		{
			if (!myViewModel.isNew(row) && !isRowModified(row))
				continue;
			for (int k = 0; k < columns; k++)
			{
				if (cds[k].notNull && !cds[k].virtual && myViewModel.getValueAt(row, k) == null)
				{
					// The message uses the mask label when it is set and not empty, else the
					// column name.
					String label = cds[k].maskLabel != null && !cds[k].maskLabel.isEmpty() ? cds[k].maskLabel : cds[k].columnName;
					JOptionPane.showMessageDialog(this, label + " darf nicht leer sein!", "Datensicherung",
							JOptionPane.ERROR_MESSAGE);
					setRowFocus(row, k);
					return true;
				}
			}
		}
		if (deep && myTabbedPane != null)
			return myTabbedPane.checkNotNull(false);
		return false;
	}

	public boolean checkNotNullRecursive(boolean noInsert)
	{
		if (checkNotNull(true))
			return true;
		// Link tabs are checked only after this panel and its masks pass; noInsert is handed to
		// them.
		return myTvp != null && myTvp.checkNotNull(noInsert);
	}

	public boolean getModified()
	{
		// Either the cached flag or the model counts, and edits in the masks count too.
		if (myModified || myViewModel.isModified())
			return true;
		if (myTabbedPane != null && myTabbedPane.isAnyModified())
			return true;
		return false;
	}

	public boolean getModifiedRecursive()
	{
		if (getModified())
			return true;
		if (myTvp != null && myTvp.isAnyModifiedRecursive())
			return true;
		// The mask pane is asked again recursively, which also covers details held in the masks.
		return myTabbedPane != null && myTabbedPane.isAnyModifiedRecursive();
	}

	public boolean checkForModification()
	{
		return getModifiedRecursive();
	}

	/**
	 * Asks whether changes are to be saved. Returns SAVE_CANCEL (stay), SAVE_SAVE (saved),
	 * SAVE_REFRESH (discarded, reload follows) or SAVE_NONE (nothing to do).
	 */
	public int checkForSave(boolean first)
	{
		if (!stopEditing())
			return SAVE_CANCEL;
		// myCheckForSaveDetail decides whether the link tabs count.
		if (!(myCheckForSaveDetail ? getModifiedRecursive() : getModified()))
			return SAVE_NONE;
		String title = myViewDesc.viewTitle != null ? myViewDesc.viewTitle : myViewName;
		int answer = JOptionPane.showConfirmDialog(this, "Möchten Sie die Änderungen in " + title + " sichern?",
				"Datensicherung", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
		switch (answer)
		{
		case JOptionPane.YES_OPTION:
			doCommit();
			// doCommit reports no result, so success is judged by whether anything is still
			// modified; a failed save returns SAVE_CANCEL.
			return getModifiedRecursive() ? SAVE_CANCEL : SAVE_SAVE;
		case JOptionPane.NO_OPTION:
			// first separates a reload that follows (SAVE_REFRESH) from closing (SAVE_NONE):
			// showSelectDialog passes true, doRefresh its onlyModel, checkForSaveOnClose false.
			return first ? SAVE_REFRESH : SAVE_NONE;
		// Cancel and closing the question dialog both keep the view.
		default:
			return SAVE_CANCEL;
		}
	}

	/**
	 * True keeps the frame open.
	 */
	public boolean checkForSaveOnClose()
	{
		if (!stopEditing())
			return true;
		// SAVE_SAVE, SAVE_NONE and SAVE_REFRESH all let the frame close.
		return checkForSave(false) == SAVE_CANCEL;
	}

	public void discardClose()
	{
		AbstractEditor.cancelEditing();
		// Only the model is rolled back; the connection is not touched.
		myViewModel.rollback();
		setModified(false);
		if (myParentFrame instanceof ViewFrame)
			((ViewFrame) myParentFrame).close();
		else if (myParentDialog != null)
			myParentDialog.setVisible(false);
	}

	// ------------------------------------------------------------------ refresh and select

	public void refresh()
	{
		// Reloads with details and forces the load even for noData views.
		refresh("", true, true, null);
	}

	/**
	 * Reloads when the user agrees to lose changes. Returns true when aborted.
	 */
	public boolean doRefresh(boolean onlyModel)
	{
		if (!stopEditing())
			return true;
		// onlyModel serves both as first for checkForSave and as mustRefresh, so with false a
		// noData view is not reloaded.
		if (checkForSave(onlyModel) == SAVE_CANCEL)
			return true;
		refresh("", true, onlyModel, null);
		return false;
	}

	/**
	 * Reloads the model (restricted by whereTerm if given) and keeps the selection. With
	 * restoreDetails the open detail tabs follow; with mustRefresh a noData view loads too.
	 */
	protected void refresh(String statusInfo, boolean restoreDetails, boolean mustRefresh, String whereTerm)
	{
		// The selection is saved before the reload and matched by key afterwards.
		saveSelection();
		try
		{
			// A where term reloads restricted by it regardless of noData; without one a noData
			// view loads only with mustRefresh. Load errors are logged, and header, selection and
			// mask are still reset.
			if (whereTerm != null)
				myViewModel.refreshByTerm(whereTerm);
			else if (mustRefresh || !myViewDesc.noData)
				myViewModel.refresh(null);
		} catch (Exception exc)
		{
			Global.err("can't refresh data model", exc);
		}
		myCnfDataTable.resetHeader();
		restoreSelection(true);
		if (restoreDetails && myTvp != null)
			myTvp.refreshDetails();
		fillMaskPane(true);
		checkSetButtons();
	}

	public void refreshSelected()
	{
		int[] sel = myCnfDataTable.getSelectedRows();
		// Rows are reloaded one at a time; the selection stays.
		for (int row : sel)
			myViewModel.refreshRow(row);
		fillMaskPane(true);
	}

	/**
	 * Keeps only the selected rows in the view (nothing is deleted in the database).
	 */
	public void restrictRefresh()
	{
		int[] sel = myCnfDataTable.getSelectedRows();
		int rows = myViewModel.getRowCount();
		if (sel.length == 0 || !(myViewModel instanceof IViewModelDbi))
			return;
		// binarySearch works because JTable returns the selected rows in ascending order. With 5
		// rows and rows 1 and 3 selected, others holds the value indices of rows 0, 2 and 4.
		int[] others = new int[rows - sel.length];
		int n = 0;
		for (int row = 0; row < rows; row++)
			if (Arrays.binarySearch(sel, row) < 0)
				others[n++] = myViewModel.getValueIndex(row);
		((IViewModelDbi) myViewModel).removeRows(others, false);
		myCnfDataTable.clearSelection();
	}

	public void sortOnLoad()
	{
		if (mySortColumn != null)
			myViewModel.setSortColumn(mySortColumn, true);
	}

	public void orderBy(String order)
	{
		select(order);
	}

	public void select()
	{
		select(null);
	}

	public void select(String order)
	{
		try
		{
			// order null keeps the model's own order; errors are logged, not thrown.
			myViewModel.refresh(order);
		} catch (Exception exc)
		{
			Global.err("can't select " + myViewName, exc);
		}
	}

	/**
	 * Counts the rows the current criteria select and tells the user.
	 */
	public void selectCount()
	{
		try
		{
			// The current query with its tokens replaced is wrapped as a subquery aliased xcnt, so
			// the count uses the same criteria without loading rows.
			String query = Utilities.replaceQueryTokens(myViewModel.getSelectQuery(null, false, false), myViewModel,
					Global.props);
			Object count = SqlExecutor.selectSingleValue(myCon, "select count(*) from (" + query + ") xcnt");
			final String msg = count + " Zeilen";
			// The message is shown later on the event thread, after this method has returned.
			SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(ViewPanel.this, msg, myViewDesc.viewTitle,
					JOptionPane.INFORMATION_MESSAGE));
		} catch (Exception exc)
		{
			Global.err("can't count rows of " + myViewName, exc);
		}
	}

	public void addSelect()
	{
		combineSelect(UNION);
	}

	public void intersectSelect()
	{
		combineSelect(INTERSECT);
	}

	public void diffSelect()
	{
		combineSelect(DIFF);
	}

	private static final int UNION = 1, INTERSECT = 2, DIFF = 3;

	/**
	 * Runs the select and merges its rows with the rows shown before, matched by key: union adds
	 * the new ones, intersect keeps the common ones, diff keeps the old ones that were not
	 * selected.
	 */
	protected void combineSelect(int type)
	{
		try
		{
			// The old rows are copied out before the reload overwrites the model.
			Object[][] oldRows = rowsOf(myViewModel);
			myViewModel.refreshDbi(true, null, false);
			myViewModel.loadFromDbi(true);
			Object[][] newRows = rowsOf(myViewModel);
			List<Object[]> result = new ArrayList<>();
			// With old keys {1, 2} and new keys {2, 3}: union gives {1, 2, 3}, intersect {2}, diff
			// {1}.
			switch (type)
			{
			case UNION:
				result.addAll(Arrays.asList(oldRows));
				for (Object[] r : newRows)
					if (indexOfKey(oldRows, r) == -1)
						result.add(r);
				break;
			case INTERSECT:
				for (Object[] r : oldRows)
					if (indexOfKey(newRows, r) != -1)
						result.add(r);
				break;
			default:
				for (Object[] r : oldRows)
					if (indexOfKey(newRows, r) == -1)
						result.add(r);
				break;
			}
			// Only an IViewModelDbi takes the merged rows; any other model keeps the freshly
			// selected rows.
			if (myViewModel instanceof IViewModelDbi)
			{
				((IViewModelDbi) myViewModel).setData(result.size(), result.toArray(new Object[0][]));
				myViewModel.fireEvent(TableModelEvent.UPDATE);
			}
		} catch (Exception exc)
		{
			Global.err("can't select " + myViewName, exc);
		}
	}

	private Object[][] rowsOf(IViewModel m)
	{
		int rows = m.getRowCount();
		int columns = m.getColumnCount();
		// Copies every cell value into a plain array, so the result no longer depends on the
		// model's later state.
		Object[][] data = new Object[rows][columns];
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < columns; c++)
				data[r][c] = m.getValueAt(r, c);
		return data;
	}

	private int indexOfKey(Object[][] rows, Object[] row)
	{
		int[] keys = myViewModel.getKeyIndizes();
		for (int i = 0; i < rows.length; i++)
		{
			boolean equal = true;
			// Without key columns whole rows are compared element by element; with keys only those
			// columns, where Objects.equals lets null match null. Each lookup is linear, so
			// merging 100 old and 100 new rows costs up to 10,000 row comparisons.
			if (keys == null || keys.length == 0)
				equal = Arrays.equals(rows[i], row);
			else
				for (int k : keys)
					if (!java.util.Objects.equals(rows[i][k], row[k]))
					{
						equal = false;
						break;
					}
			if (equal)
				return i;
		}
		return -1;
	}

	public boolean cancel()
	{
		IDbi dbi = myViewModel != null ? myViewModel.getDbi() : null;
		// False when there is no model or database interface to cancel.
		return dbi != null && dbi.cancel();
	}

	public boolean doSelect()
	{
		return showSelectDialog();
	}

	/**
	 * Shows the modal select dialog. Returns true when it was cancelled or not shown. While it is
	 * open the frame is only made visible (the dialog does that after selecting).
	 */
	public boolean showSelectDialog()
	{
		if (mySelectDialog != null && mySelectDialog.isVisible())
		{
			showPanel();
			return false;
		}
		if (!stopEditing())
			return true;
		if (checkForSave(true) == SAVE_CANCEL)
			return true;
		// The cast relies on getSelectDialogPanel building a SelectDialogPanel.
		SelectDialogPanel p = (SelectDialogPanel) getSelectDialogPanel(true, false, null);
		// The dialog is built once, owned by the parent dialog if there is one; later calls reload
		// the existing panel instead.
		if (mySelectDialog == null)
		{
			if (myParentDialog != null)
				mySelectDialog = new SelectDialog(myParentDialog, myViewName, p);
			else
				mySelectDialog = new SelectDialog(myViewName, p);
		} else
			p.reload();
		mySelectDialog.setLocationRelativeTo(isShowing() ? this : Global.mainFrame);
		// isCancelled is read after setVisible returns.
		mySelectDialog.setVisible(true);
		boolean cancelled = mySelectDialog.isCancelled();
		// The select button turns red while the panel reports isOn, and back to the default colour
		// otherwise.
		showSelectOn();
		return cancelled;
	}

	public void showSelectOn()
	{
		if (selectButton != null && mySelectDialogPanel != null)
			selectButton.setForeground(mySelectDialogPanel.isOn() ? Color.red : null);
	}

	public void removeSelectButton()
	{
		if (selectButton != null)
		{
			Component parent = selectButton.getParent();
			if (parent instanceof JComponent)
			{
				((JComponent) parent).remove(selectButton);
				((JComponent) parent).revalidate();
			}
			selectButton = null;
		}
	}

	public ISelectDialogPanel getSelectDialogPanel(boolean withModel, boolean multiple, ISelectDialogPanel master)
	{
		// withModel and master are used only when the panel is first built; later calls return it
		// unchanged.
		if (mySelectDialogPanel == null)
		{
			mySelectDialogPanel = new SelectDialogPanel(this, myCnfView, getCnfViewSelect(), master != null, withModel,
					master, null);
			// A context set earlier is applied when the panel is created.
			if (myContextSet)
				mySelectDialogPanel.setContext(myContext, true, myCon);
		}
		return mySelectDialogPanel;
	}

	public ISelectDialogPanel getSelectPanel(boolean withModel, ISelectDialogPanel master, String title)
	{
		// Unlike getSelectDialogPanel, this builds a fresh panel on every call and does not cache
		// it.
		return new SelectDialogPanel(this, myCnfView, getCnfViewSelect(), master != null, withModel, master, title);
	}

	public void loadCriteria()
	{
		ISelectDialogPanel p = getSelectDialogPanel(true, false, null);
		// With a context the criteria come through setContext; otherwise the panel loads them
		// itself.
		if (myContextSet)
			p.setContext(myContext, true, myCon);
		else
			p.load();
	}

	public void silentSelection()
	{
		ISelectDialogPanel p = getSelectDialogPanel(true, false, null);
		// Runs the select without showing the dialog.
		p.select();
		showSelectOn();
	}

	// ------------------------------------------------------------------ selection

	/**
	 * Remembers the keys of the selected rows (row numbers if the model has no keys) in
	 * mySaveStore, so the rows are found again after a reload or sort.
	 */
	public int[] saveSelection()
	{
		int[] sel = myCnfDataTable.getSelectedRows();
		int[] keys = myViewModel.getKeyIndizes();
		// Each entry is a one-element array holding the row number when the model has no keys,
		// otherwise the key values: with key column 0 and rows 2 and 5 selected the store holds
		// the keys of those two rows.
		mySaveStore = new Object[sel.length][];
		for (int i = 0; i < sel.length; i++)
		{
			if (keys == null || keys.length == 0)
				mySaveStore[i] = new Object[] { Integer.valueOf(sel[i]) };
			else
			{
				Object[] key = new Object[keys.length];
				for (int k = 0; k < keys.length; k++)
					key[k] = myViewModel.getValueAt(sel[i], keys[k]);
				mySaveStore[i] = key;
			}
		}
		// The mask pane saves its own selection alongside.
		if (myTabbedPane != null)
			myTabbedPane.saveSelection();
		return sel;
	}

	public void restoreSelection()
	{
		restoreSelection(false);
	}

	public void restoreSelection(boolean fromModel)
	{
		// Nothing saved yet: the selection is left as it is.
		if (mySaveStore == null)
			return;
		int[] keys = myViewModel.getKeyIndizes();
		int rows = myViewModel.getRowCount();
		myCnfDataTable.clearSelection();
		int first = -1;
		for (Object[] key : mySaveStore)
		{
			int row = -1;
			if (keys == null || keys.length == 0)
			{
				// Saved row numbers beyond a shrunken model are dropped.
				row = (Integer) key[0];
				if (row >= rows)
					row = -1;
			} else
			{
				// A linear search per saved key: 10 saved rows on 1,000 rows cost up to 10,000 row
				// checks. The first matching row wins.
				for (int r = 0; r < rows && row == -1; r++)
				{
					boolean equal = true;
					for (int k = 0; k < keys.length; k++)
						if (!java.util.Objects.equals(key[k], myViewModel.getValueAt(r, keys[k])))
						{
							equal = false;
							break;
						}
					if (equal)
						row = r;
				}
			}
			if (row != -1)
			{
				myCnfDataTable.addRowSelectionInterval(row, row);
				if (first == -1)
					first = row;
			}
		}
		// The view scrolls to the first saved row that was found again.
		if (first != -1)
			scrollToRow(first);
		if (myTabbedPane != null)
			myTabbedPane.restoreSelection();
	}

	public void selectFirstRow()
	{
		if (myViewModel.getRowCount() > 0)
			setRowSelection(0);
		else
			myCnfDataTable.clearSelection();
	}

	public void clearSelection()
	{
		myCnfDataTable.clearSelection();
	}

	public void setRowSelection(int rowNo)
	{
		// Out-of-range rows are ignored, so callers may pass -1.
		if (rowNo < 0 || rowNo >= myCnfDataTable.getRowCount())
			return;
		myCnfDataTable.setRowSelectionInterval(rowNo, rowNo);
		scrollToRow(rowNo);
	}

	private void scrollToRow(int row)
	{
		// The full cell rectangle is scrolled into view through the viewport when the scroll pane
		// exists.
		Rectangle r = myCnfDataTable.getCellRect(row, 0, true);
		if (myScrollPane != null)
			myScrollPane.getViewport().scrollRectToVisible(r);
		else
			myCnfDataTable.scrollRectToVisible(r);
	}

	/**
	 * Selects the row and puts the focus on the column, in the table or in its mask.
	 */
	public void setRowFocus(int row, int onColumn)
	{
		setRowSelection(row);
		// A negative column only focuses the table.
		if (onColumn < 0)
		{
			myCnfDataTable.requestFocus();
			return;
		}
		// A column hidden from the table has no view index; the mask tab holding it is shown
		// instead, when masks exist.
		int viewColumn = myCnfDataTable.convertColumnIndexToView(onColumn);
		if (viewColumn != -1)
		{
			myCnfDataTable.changeSelection(row, viewColumn, false, false);
			myCnfDataTable.requestFocus();
		} else if (myTabbedPane != null)
			showColumn(myViewModel.getColumnDesc(onColumn).columnName);
	}

	// ------------------------------------------------------------------ table configuration

	public void doExpand()
	{
		if (!stopEditing())
			return;
		myCnfDataTable.setExpanded(true);
		// The two actions are enabled alternately, so only the other state can be chosen.
		myExpandAction.setEnabled(false);
		myReduceAction.setEnabled(true);
	}

	public void doReduce()
	{
		if (!stopEditing())
			return;
		myCnfDataTable.setExpanded(false);
		myExpandAction.setEnabled(true);
		myReduceAction.setEnabled(false);
	}

	protected void doUp(ActionEvent e)
	{
		if (stopEditing())
			myCnfDataTable.upElement();
	}

	protected void doDown(ActionEvent e)
	{
		if (stopEditing())
			myCnfDataTable.downElement();
	}

	/**
	 * Lets the user choose columns, order and width, then applies them.
	 */
	public void doConfigTable()
	{
		if (!stopEditing())
			return;
		// The dialog is created once and kept for later calls.
		if (myCnfTableDialog == null)
			myCnfTableDialog = new CnfTableDialog(CnfTableDialog.TABLE, myViewDesc, myViewModel.getAllColumnDescs(),
					myCnfView, true);
		myCnfTableDialog.setLocationRelativeTo(this);
		myCnfTableDialog.setVisible(true);
		// The dialog's scrollable and buttons values are applied and saved right after setVisible
		// returns.
		configureTable(true, myCnfTableDialog.getScrollable(), myCnfTableDialog.getButtons());
	}

	/**
	 * Rebuilds the table columns from the column descriptions and applies scrolling; with save the
	 * settings go into the view description and, with layout right, into the database.
	 */
	public void configureTable(boolean save, boolean scrollable, int buttons)
	{
		myCnfDataTable.configure();
		myCnfDataTable.layoutDataTable();
		setScrollable(scrollable);
		if (save)
		{
			myViewDesc.setScrollable(scrollable);
			// -1 keeps the current buttons setting.
			if (buttons != -1)
				myViewDesc.setButtons(buttons);
			myViewDesc.setColumnLayout(AColumnDesc.getColumnLayout(myViewModel.getAllColumnDescs(), myColumnModel));
			// Written to the database only with the layout right, a connection and
			// Global.layoutQuestion set.
			if (myViewDesc.layoutRight && myCon != null && Global.layoutQuestion)
				myViewDesc.save(myCon);
		}
		myCnfDataTable.revalidate();
		myCnfDataTable.repaint();
	}

	protected void setScrollable(boolean scrollable)
	{
		// Scrollable turns column auto-resize off, so a wide table scrolls sideways; otherwise the
		// later columns shrink to fit.
		myCnfDataTable.setAutoResizeMode(scrollable ? JTable.AUTO_RESIZE_OFF : JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		if (myAh != null)
			myAh.setScrollable(scrollable);
	}

	public void doConfigMask()
	{
		if (!stopEditing())
			return;
		if (myCnfMaskDialog == null)
			myCnfMaskDialog = new CnfMaskDialog(this, myCnfView);
		myCnfMaskDialog.setLocationRelativeTo(this);
		myCnfMaskDialog.setVisible(true);
	}

	public void doConfigSelect()
	{
		if (!stopEditing())
			return;
		if (myCnfSelectDialog == null)
			myCnfSelectDialog = new CnfMaskDialog(this, getCnfViewSelect());
		myCnfSelectDialog.setLocationRelativeTo(this);
		myCnfSelectDialog.setVisible(true);
		// The select panel and dialog are dropped, so the next select builds them with the new
		// criteria layout.
		mySelectDialogPanel = null;
		if (mySelectDialog != null)
			mySelectDialog.dispose();
		mySelectDialog = null;
	}

	public void doConfigFilter()
	{
		if (!stopEditing())
			return;
		// A fresh filter grid model and dialog every time, unlike the cached table dialog.
		GridColumnModel fm = new GridColumnModel(myViewModel.getAllColumnDescs(), GridColumnModel.FILTER_TYPE, myCon);
		fm.init();
		CnfTableDialog d = new CnfTableDialog(CnfTableDialog.FILTER, myViewDesc, myViewModel.getAllColumnDescs(),
				new CnfView(myViewModel, fm, 1, false, null, myCon), false);
		d.setLocationRelativeTo(this);
		d.setVisible(true);
		if (myFilterPanel instanceof FilterPanel)
		{
			// the filter row takes the chosen columns
			((FilterPanel) myFilterPanel).reloadUsr();
			myFilterPanel.revalidate();
		}
		if (myFilterPanel != null)
			myFilterPanel.start();
	}

	/**
	 * Sort dialog; on OK the chosen sort is applied and kept.
	 */
	public void doOrderBy(boolean onRow)
	{
		if (!stopEditing())
			return;
		AColumnDesc[] cds = myViewModel.getAllColumnDescs();
		GridColumnModel sortGridModel = new GridColumnModel(cds, GridColumnModel.SORT_TYPE, myCon);
		sortGridModel.init();
		CnfView cv = getConfViewSort(sortGridModel, 1, myViewName, myCon);
		CnfTableDialog d = new CnfTableDialog(CnfTableDialog.SORT, myViewDesc, cds, cv, false);
		d.setLocationRelativeTo(this);
		d.setVisible(true);
		// Sorting reorders rows, so the selection is saved before and restored by key after.
		saveSelection();
		persistentSort(cv.getGridModel());
		restoreSelection();
	}

	protected CnfView getConfViewSort(IViewModel model, int tabFilter, String viewName, ConnDesc con)
	{
		return new CnfViewSort(myViewModel, model, tabFilter, viewName, con);
	}

	/**
	 * Sorts by the rows of the sort model, the first row last so it ends up as the main key, and
	 * keeps the result as sort layout.
	 */
	protected void persistentSort(IViewModel sortModel)
	{
		sortModel.setExpanded(-1, false);
		int rowCount = sortModel.getRowCount();
		// For sort rows NAME then DATE the loop sorts by DATE first and by NAME last.
		for (int i = rowCount - 1; i >= 0; i--)
		{
			int baseIndex = sortModel.getBaseRow(i);
			AColumnDesc cd = ((GridColumnModel) sortModel.getBaseModel()).getColumnDescOfRow(baseIndex);
			int index = myViewModel.findColumn(cd.columnName);
			// sortDesc is inverted because sort takes an ascending flag.
			myViewModel.sort(index, !cd.sortDesc, cd.sortCtrl, false);
		}
		myViewDesc.setSortLayout(AColumnDesc.getSortLayout(myViewModel.getAllColumnDescs()));
		if (myCnfDataTable != null)
			myCnfDataTable.resetHeader();
	}

	protected void revertSort()
	{
		myViewModel.revertSort();
		if (myCnfDataTable != null)
			myCnfDataTable.resetHeader();
	}

	/**
	 * Edits all selected rows at once in the multiple edit dialog.
	 */
	protected void doClusteredChange()
	{
		if (!stopEditing() || myCnfDataTable.getSelectedRowCount() == 0)
			return;
		// The dialog takes the size of the mask when one exists, else 400 by 300.
		Dimension dim = myTabbedPane != null ? myTabbedPane.getComp().getSize() : new Dimension(400, 300);
		MultipleEditDialog d = new MultipleEditDialog(this, myCnfView, "Mehrfach-Änderung", dim);
		d.setLocationRelativeTo(this);
		d.setVisible(true);
	}

	public void setTableVisible(final boolean visible, boolean async)
	{
		Runnable r = () -> {
			if (myScrollPane != null)
				myScrollPane.setVisible(visible);
			revalidate();
		};
		// With async the change is deferred to the event thread via invokeLater.
		if (async)
			SwingUtilities.invokeLater(r);
		else
			r.run();
	}

	public JScrollPane getScrollPane()
	{
		return myScrollPane;
	}

	// ------------------------------------------------------------------ layout

	public void saveColumnLayout()
	{
		myViewDesc.setColumnLayout(AColumnDesc.getColumnLayout(myViewModel.getAllColumnDescs(), myColumnModel));
	}

	public void saveColumnConfig()
	{
		saveColumnLayout();
	}

	/**
	 * Copies column layout, split sizes and scrolling into the view description.
	 */
	public void layoutToViewDesc()
	{
		saveColumnLayout();
		myViewDesc.setSortLayout(AColumnDesc.getSortLayout(myViewModel.getAllColumnDescs()));
		// Sizes are taken only once the panel has been laid out (width above 0); a panel never
		// shown keeps its stored sizes.
		if (myScrollPane != null && myScrollPane.getWidth() > 0)
		{
			myViewDesc.setXWidth(myTablePane.getWidth());
			myViewDesc.setYTop(myTablePane.getHeight());
			if (myTabbedPane != null && myTabbedPane.getComp().getHeight() > 0)
				myViewDesc.setYBottom(myViewDesc.horizontalSplit ? myTabbedPane.getComp().getWidth() : myTabbedPane.getComp().getHeight());
		}
		if (myParentFrame != null)
		{
			myViewDesc.setXPos(myParentFrame.getX());
			myViewDesc.setYPos(myParentFrame.getY());
		}
		// Scrollable is read back from the table's resize mode, the inverse of setScrollable.
		myViewDesc.setScrollable(myCnfDataTable.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF);
	}

	public void doSaveLayout()
	{
		layoutToViewDesc();
		if (myCon != null)
			myViewDesc.save(myCon);
	}

	public void doLoadLayout()
	{
		ViewDesc.loadViewLayout(myViewName, myViewDesc, Global.layoutProfile, false, myCon);
		AColumnDesc.setLayout(myViewModel.getAllColumnDescs(), myViewDesc, myColumnModel);
		myCnfDataTable.setTcNull();
		// configureTable gets save false, so the loaded layout is applied without being written
		// back.
		configureTable(false, myViewDesc.scrollable, myViewDesc.buttons);
	}

	// ------------------------------------------------------------------ copy, paste, export, import

	public void doCopy()
	{
		if (stopEditing())
			copy();
	}

	/**
	 * Puts the selected rows into the application's copy buffer.
	 */
	public void copy()
	{
		int[] sel = myCnfDataTable.getSelectedRows();
		if (sel.length == 0)
			return;
		// The selected rows are copied into the first buffer and tagged with the view name;
		// checkSetButtons then updates paste.
		IViewModel copy = myViewModel.copy(sel, false, false);
		CopyBuffer buffer = Global.recycableCopyBufferList.get(0);
		buffer.setModel(copy);
		buffer.setTag(myViewName);
		checkSetButtons();
	}

	public void doPaste(boolean onRow, boolean select)
	{
		if (!stopEditing())
			return;
		doPaste(Global.recycableCopyBufferList, onRow);
	}

	/**
	 * Inserts the rows of the copy buffers as new rows; columns are matched by name.
	 */
	public void doPaste(List<CopyBuffer> list, boolean onRow)
	{
		if (list == null)
			return;
		for (CopyBuffer buffer : list)
		{
			if (buffer == null || buffer.isEmpty())
				continue;
			ITableModel src = buffer.getModel();
			List<Integer> srcColumns = new ArrayList<>();
			List<Integer> dstColumns = new ArrayList<>();
			// Columns are matched by name and source columns without a target are dropped: source
			// A, B, C into a view with C, A gives source indices [0, 2] and target indices [1, 0].
			for (int k = 0; k < src.getColumnCount(); k++)
			{
				int dst = myViewModel.findColumn(src.getColumnName(k));
				if (dst != -1)
				{
					srcColumns.add(k);
					dstColumns.add(dst);
				}
			}
			int[] pasted = myViewModel.paste((TableModel) src, null, toArray(srcColumns), toArray(dstColumns), true, true);
			// The pasted rows replace the selection; rows beyond the table are skipped, and the
			// view scrolls to the first pasted row.
			if (pasted != null && pasted.length > 0)
			{
				myCnfDataTable.clearSelection();
				for (int row : pasted)
					if (row >= 0 && row < myCnfDataTable.getRowCount())
						myCnfDataTable.addRowSelectionInterval(row, row);
				scrollToRow(pasted[0]);
			}
		}
	}

	private static int[] toArray(List<Integer> l)
	{
		int[] a = new int[l.size()];
		for (int i = 0; i < a.length; i++)
			a[i] = l.get(i);
		return a;
	}

	public void doExport()
	{
		if (!stopEditing())
			return;
		// an application's default export profile (Global.defaultExportProfile) is opened
		// directly, otherwise the system default of the view
		ExportDialog d;
		// Global.layoutProfile must then be numeric, since it is parsed as an int.
		if (Global.defaultExportProfile != null && !"default".equals(Global.defaultExportProfile))
			d = new ExportDialog(this, myViewModel, Integer.parseInt(Global.layoutProfile), Global.defaultExportProfile,
					myCon);
		else
			d = new ExportDialog(this, myViewModel, myCon);
		d.setLocationRelativeTo(this);
		d.setVisible(true);
	}

	/**
	 * Runs the import class named in the view description.
	 */
	public IImport doImport(boolean asCopy)
	{
		if (!stopEditing() || myViewDesc.importAction == null)
			return null;
		try
		{
			// importAction is a class name optionally followed by parameters: "pkg.MyImport a b"
			// gives class pkg.MyImport and params "a b"; without parameters null is passed.
			String[] parts = myViewDesc.importAction.trim().split("\\s+", 2);
			// The class needs an accessible no-argument constructor and must implement IImport.
			IImport imp = (IImport) Class.forName(parts[0]).getDeclaredConstructor().newInstance();
			imp.doImport(this, parts.length > 1 ? parts[1] : null, myCon);
			return imp;
		} catch (Exception exc)
		{
			Global.err("can't import into " + myViewName, exc);
			return null;
		}
	}

	public void doHistory()
	{
		if (!(this instanceof IHistoryPanel))
			return;
		String params = ((IHistoryPanel) this).getHistoryParams();
		if (params == null)
			return;
		// Only the first word of the history params names the view.
		String viewName = params.trim().split("\\s+")[0];
		int[] sel = myCnfDataTable.getSelectedRows();
		ViewFrameGenerator vfg = new ViewFrameGenerator();
		vfg.setConnection(myCon);
		vfg.setViewName(viewName);
		// With a selection the first selected row becomes the master row of the history view.
		if (sel.length > 0)
			vfg.setMasterModel(myViewModel, sel[0], null);
		ViewFrame f = vfg.makeViewFrame();
		if (f != null)
			f.setVisible(true);
	}

	// ------------------------------------------------------------------ details

	public IViewDescModifier getLinkModifier(IViewModel masterModel, String linkName)
	{
		LinkDesc ld = getLinkDesc(linkName);
		if (ld == null || ld.viewModifier == null)
			return null;
		// A modifier exists only when the link names one; it gets the master and this panel's
		// model.
		return new LinkModifier(masterModel, myViewModel, ld.viewModifier);
	}

	public IColumnDescModifier getLinkCdModifier(IViewModel masterModel, String linkName)
	{
		LinkDesc ld = getLinkDesc(linkName);
		if (ld == null || ld.columnModifier == null)
			return null;
		return new ColumnDescModifier(ld.columnModifier);
	}

	public IViewPanel makeDetailPanel(String detailName)
	{
		LinkDesc ld = getLinkDesc(detailName);
		return ld == null ? null : makeDetailPanel(ld, false);
	}

	/**
	 * Builds (without init) the panel of a linked detail view; it loads the rows of the selected
	 * master rows when refreshed.
	 */
	public IViewPanel makeDetailPanel(LinkDesc linkDesc, boolean inTab)
	{
		try
		{
			ViewPanelGenerator vpg = new ViewPanelGenerator();
			vpg.setConnection(myCon);
			vpg.setViewName(linkDesc.detailView);
			IViewDescModifier vm = getLinkModifier(myViewModel, linkDesc.linkName);
			if (vm != null)
				vpg.setModifier(vm);
			IColumnDescModifier cm = getLinkCdModifier(myViewModel, linkDesc.linkName);
			if (cm != null)
				vpg.setCdModifier(cm);
			// setNoData keeps the detail from loading on its own; the caller sets the master rows
			// and refreshes.
			vpg.setNoData();
			vpg.setMasterPanel(this, linkDesc);
			IViewPanel p = vpg.makeViewPanel();
			if (inTab)
				p.setInTabbed(true);
			// The link remembers its panel; a later call replaces it.
			linkDesc.linkedPanel = p;
			return p;
		} catch (Exception exc)
		{
			Global.err("can't make detail panel " + linkDesc.linkName, exc);
			return null;
		}
	}

	public IViewPanel makeEmptyDetailPanel(LinkDesc linkDesc)
	{
		return makeDetailPanel(linkDesc, false);
	}

	public IViewPanel openDetail(String detailName, boolean inTab)
	{
		LinkDesc[] lds = getLinkDescs();
		int index = lds == null ? -1 : LinkDesc.getIndexByName(lds, detailName);
		return index == -1 ? null : openDetail(index, inTab);
	}

	/**
	 * Opens link nLink for the selected rows: in its tab, or in a frame of its own.
	 */
	public IViewPanel openDetail(int nLink, boolean inTab)
	{
		LinkDesc ld = getLinkDescs()[nLink];
		if (!stopEditing())
			return null;
		// In tab mode nothing new is built: an existing tab is shown, and an unknown link name
		// returns null.
		if (inTab && myTvp != null)
		{
			IViewPanel p = myTvp.getPanelByName(ld.linkName);
			if (p != null)
				myTvp.showPanel(p);
			return p;
		}
		IViewPanel p = makeDetailPanel(ld, false);
		if (p == null)
			return null;
		try
		{
			p.init();
			// setMasterRows comes before doRefresh(true), so the first load is restricted to the
			// selected master rows.
			p.getViewModel().setMasterRows();
			p.doRefresh(true);
			ViewFrameGenerator vfg = new ViewFrameGenerator();
			vfg.setConnection(myCon);
			vfg.setViewName(ld.detailView);
			// When checkForOpen refuses, null is returned and the built, loaded panel is not
			// shown.
			if (!ViewFrameGenerator.checkForOpen(p.getViewDesc(), myCon))
				return null;
			ViewFrame f = vfg.makeViewFrame(p);
			if (ld.detailTitle != null)
				f.setTitle(ld.detailTitle);
			f.setVisible(true);
		} catch (Exception exc)
		{
			Global.err("can't open detail " + ld.linkName, exc);
		}
		return p;
	}

	public IViewPanel openDefaultDetail(boolean inTab)
	{
		LinkDesc[] lds = getLinkDescs();
		if (lds == null)
			return null;
		for (int i = 0; i < lds.length; i++)
			if (lds[i].defaultLink)
				return openDetail(i, inTab);
		return null;
	}

	public IViewPanel doOpen(boolean inTabbed)
	{
		return openDefaultDetail(inTabbed);
	}

	public void openLinkDialog(LinkDesc linkDesc)
	{
		IViewPanel p = makeDetailPanel(linkDesc, false);
		if (p == null)
			return;
		try
		{
			p.init();
			p.getViewModel().setMasterRows();
			p.doRefresh(true);
			LinkDialog d = new LinkDialog(p);
			d.pack();
			d.setLocationRelativeTo(this);
			d.setVisible(true);
		} catch (Exception exc)
		{
			Global.err("can't open link dialog " + linkDesc.linkName, exc);
		}
	}

	public IViewPanel getDetailPanel(String detailName)
	{
		// The link tabs are searched first, then the mask pane.
		if (myTvp != null)
		{
			IViewPanel p = myTvp.getPanelByName(detailName);
			if (p != null)
				return p;
		}
		if (myTabbedPane != null)
			return myTabbedPane.getDetailPanel(detailName);
		return null;
	}

	public void activateTab(String viewName)
	{
		if (myTabbedPane != null)
			myTabbedPane.activateTab(viewName);
	}

	public boolean showPanel(IViewPanel vp)
	{
		if (myTvp != null && myTvp.showPanel(vp))
			return true;
		return myTabbedPane != null && myTabbedPane.showPanel(vp);
	}

	public void showPanel()
	{
		// A ViewFrame is shown through makeVisible; other frames and dialogs by setVisible.
		if (myParentFrame instanceof ViewFrame)
			((ViewFrame) myParentFrame).makeVisible(true);
		else if (myParentFrame != null)
			myParentFrame.setVisible(true);
		else if (myParentDialog != null)
			myParentDialog.setVisible(true);
	}

	public IMaskPane showColumn(String columnName)
	{
		return myTabbedPane == null ? null : myTabbedPane.showColumn(columnName);
	}

	public boolean refreshLov(int[] columns, boolean ask)
	{
		boolean res = false;
		if (myTabbedPane != null)
			res = myTabbedPane.refreshLov(columns, ask);
		// res is true if either pane refreshed; the table is repainted in any case.
		if (myTvp != null)
			res |= myTvp.refreshLov(columns);
		myCnfDataTable.repaint();
		return res;
	}

	// ------------------------------------------------------------------ close

	public void closeForInit()
	{
		// The dialogs are disposed and released, so a rebuilt panel creates fresh ones with the
		// new configuration.
		if (myCnfTableDialog != null)
		{
			myCnfTableDialog.dispose();
			myCnfTableDialog = null;
		}
		if (myCnfMaskDialog != null)
		{
			myCnfMaskDialog.dispose();
			myCnfMaskDialog = null;
		}
		if (myCnfSelectDialog != null)
		{
			myCnfSelectDialog.dispose();
			myCnfSelectDialog = null;
		}
		if (mySelectDialog != null)
		{
			mySelectDialog.dispose();
			mySelectDialog = null;
		}
		mySelectDialogPanel = null;
		if (myCmdPanel != null)
			myCmdPanel.close();
		// Only the model listener is removed; the selection listener stays on the old table, which
		// init replaces.
		myViewModel.removeTableModelListener(this);
		if (myTvp != null)
			myTvp.close();
		myTvp = null;
		if (myTabbedPane != null)
			myTabbedPane.close();
		myTabbedPane = null;
		removeAll();
		// firstStart is set again, so the next start restarts the filter panel, command panel and
		// links.
		firstStart = true;
	}

	public void close()
	{
		// Closing does the same cleanup as a rebuild.
		closeForInit();
	}

	public void unlink()
	{
		myMaster = null;
	}

	// ------------------------------------------------------------------ fields

	protected IViewModel myViewModel;
	protected CnfDataTable myCnfDataTable;
	protected ConnDesc myCon;
	protected ViewDesc myViewDesc;
	protected String myViewName;
	protected JScrollPane myScrollPane;
	protected JPanel myTablePane;
	protected JSplitPane mySplitPane;
	protected XTabbedPane myTabbedPane;
	protected TabbedViewPanel myTvp;
	protected CopyParams myCopyParams;
	protected JInternalFrame myParentFrame;
	protected JDialog myParentDialog;
	protected ACmdPanel myCmdPanel;
	protected ACmdPanel myFilterPanel;
	protected CnfTableDialog myCnfTableDialog;
	protected CnfMaskDialog myCnfMaskDialog;
	protected CnfMaskDialog myCnfSelectDialog;
	protected SelectDialog mySelectDialog;
	protected ISelectDialogPanel mySelectDialogPanel;
	protected CnfView myCnfView;
	protected CnfView myCnfSelect;
	protected GridColumnModel myColumnModel;
	protected IViewModel mySelectModel;
	protected ActionHandler myAh;
	protected Action myInsertAction, myInsertCopyAction, myDeleteAction, myModifiedAction, myRefreshAction,
			mySelectAction, myUpAction, myDownAction, myExpandAction, myReduceAction, mySortAction,
			myConfigTableAction, myConfigMaskAction, myConfigSelectAction, myConfigFilterAction, myCopyAction,
			myPasteAction, myExportAction, myImportAction, mySaveLayoutAction, myCancelAction, myCloseAction,
			myClusteredAction;
	protected LinkDesc[] myLinkDesc;
	protected JButton[] myDetailButtons;
	/**
	 * Cached modified state; setModified compares against it to decide whether the title changes.
	 */
	protected boolean myModified;
	protected int myRowCount;
	protected JLabel myRowCountLabel;
	protected JLabel myModifiedLabel;
	/**
	 * Key arrays of the last saved selection, one per selected row; null until saveSelection first
	 * runs.
	 */
	protected Object[][] mySaveStore;
	protected JPanel myButtonPanel;
	protected JPopupMenu myContextMenu;
	protected JButton selectButton;
	protected boolean firstStart = true;
	/**
	 * True while the table selection is still adjusting; shared between valueChanged and
	 * tableChanged.
	 */
	protected boolean isValueChanging;
	protected IViewPanel myMaster;
	protected ICreator myCreator;
	protected String myParentId;
	protected String mySortColumn;
	protected Dimension myDesiredSize;
	protected boolean myIgnoreLayout;
	protected boolean myModifiedLabelEnabled = true;
	protected boolean myInner;
	protected boolean myInTabbed;
	/**
	 * True by default, so checkForSave counts changes in the link tabs unless a caller turns it
	 * off.
	 */
	protected boolean myCheckForSaveDetail = true;
	protected long myContext;
	protected boolean myContextSet;
	/**
	 * Holds the listeners that fireViewPanelBuild informs after each init.
	 */
	protected final EventListenerList myListeners = new EventListenerList();
}
