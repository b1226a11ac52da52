package xcnf.exportPackage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AColumnDescAdapter;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ILog;
import xcnf.basicPackage.ISeqViewModel;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UsrErrException;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.CnfDataTable;
import xcnf.cnfViewPackage.CnfView;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.XCursor;
import xcnf.cnfViewPackage.XViewDialog;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescLong;
import xcnf.columnPackage.ColumnDescManager;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.GridColumnModel;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.IEditorListener;
import xcnf.mainPackage.VariableManager;
import xcnf.parserPackage.XmlIn;
import xcnf.parserPackage.XmlOut;
import xcnf.structuredPackage.NewJoinedModel;
import xcnf.swingPackage.XJButton;
import xcnf.treePackage.LinkTree;
import xcnf.utilsPackage.DocumentViewer;
import xcnf.utilsPackage.LogWindow;
import xcnf.utilsPackage.Logrun;
import xcnf.viewModelPackage.LinearSearch;
import xcnf.viewModelPackage.SeqViewModelAdapter;

/**
 * Dialog class to perform export of tree structured data to different
 * destinations
 */
public class ExportDialog extends JDialog implements TableModelListener,
		ListSelectionListener, IEditorListener {

	private static final long serialVersionUID = 1L;

	// Dialog for file selection
	private ExportFileDialog myExportFileDialog;
	// Export file name
	private String myExportFileName;
	// View panel
	private IViewPanel myViewPanel;
	// Selected rows
	private int[] mySelected;
	// View descriptor
	private ViewDesc myViewDesc;
	// Original model
	private ISeqViewModel myOriginalModel;
	// Model
	private IViewModel myModel;
	// Database connection
	private ConnDesc myCon;

	// The view
	private CnfView myCnfView;
	// Grid column model
	private GridColumnModel myColumnModel;
	// Grid data table
	private CnfDataTable myCnfDataTable;
	// Context menu
	private JPopupMenu myContextMenu;
	// The export file
	private File myFile;
	// The export file type
	private int myFileType;
	// The export model
	private IViewModel myExportModel;

	// The grid model
	private IViewModel myGridModel;
	// The split pane
	private JSplitPane mySplitPane;
	// The grid panel
	private IViewPanel myGridPanel;
	// The set button
	private JButton mySetButton;
	// The reset button
	private JButton myResetButton;
	// The scroll pane
	private JScrollPane myScrollPane;
	// Divider location
	private static final int DIV_LOC = 200;
	// Table width
	private static final int T_WIDTH = 600;
	// Table height
	private static final int T_HEIGHT = 350;

	// Application layout profile
	private final int myLayoutNr;
	// Export profile number
	private int myProfileNr;

	/**
	 * Constructor
	 *
	 * @param viewPanel
	 *            the view panel
	 * @param model
	 *            the view model
	 * @param con
	 *            the database connection
	 */
	public ExportDialog(IViewPanel viewPanel, IViewModel model, ConnDesc con) {
		super(Global.mainFrame, (viewPanel.getViewDesc().viewTitle == null ? ""
				: viewPanel.getViewDesc().viewTitle + " - ")
				+ "Export", true);
		// Field initializers declared at the end of the class run after the super call and before
		// this line, so build already sees isLight, BUF_SIZE, myProfileName "default" and
		// myUsrName; myLayoutNr is final and must be set before build.
		myLayoutNr = Integer.parseInt(Global.layoutProfile);
		build(viewPanel, model, null, con);
	}

	/**
	 * Constructor to support direct export of a layout
	 *
	 * @param viewPanel
	 *            the view panel
	 * @param model
	 *            the view model
	 * @param layoutNr
	 *            the application layout
	 * @param profileName
	 *            the layout profile name
	 * @param con
	 *            the database connection
	 */
	public ExportDialog(IViewPanel viewPanel, IViewModel model, int layoutNr,
			String profileName, ConnDesc con) {
		super(Global.mainFrame, (viewPanel.getViewDesc().viewTitle == null ? ""
				: viewPanel.getViewDesc().viewTitle + " - ")
				+ "Export", true);
		myLayoutNr = layoutNr;
		build(viewPanel, model, profileName, con);
	}

	/**
	 * Sets the dialog visible
	 */
	@Override
	public void setVisible(boolean b) {
		// The modal super.setVisible(true) blocks, so the listener is pushed before it. Every hide
		// pops one listener, so shows and hides must stay paired to keep the editor listener stack
		// balanced.
		if (b) {
			// set default cursor
			XCursor.setDefaultCursor();
			// add edit listener
			AbstractEditor.pushListener(this);
		} else {
			// remove edit listener
			AbstractEditor.popListener();
		}
		super.setVisible(b);
	}

	/**
	 * Defines action on edit event
	 *
	 * @param enter
	 *            the enter key
	 */
	public void editingStopped(boolean enter) {
		// setPreview is set by the Enter key handlers: true from the grid, false from the data
		// table.
		if (setPreview) {
			myPreviewButton.requestFocus();
			if (enter) {
				// do preview
				myPreviewButton.doClick();
			}
		} else {
			myOkButton.requestFocus();
			if (enter) {
				// do export
				myOkButton.doClick();
			}
		}
	}

	/**
	 * Builds the dialog
	 *
	 * @param viewPanel
	 *            the view panel
	 * @param model
	 *            the view model
	 * @param profileName
	 *            the profile name
	 * @param con
	 *            the database connection
	 */
	protected void build(IViewPanel viewPanel, IViewModel model,
			String profileName, ConnDesc con) {
		ViewDesc vd = viewPanel.getViewDesc();

		// The parameter object is created before any loadParameter call uses it.
		myExpPar = new ExportParameter(vd.viewName, con);

		myViewPanel = viewPanel;
		myViewDesc = viewPanel.getViewDesc();

		JTable table = myViewPanel.getJTable();
		mySelected = table.getSelectedRows();
		// An empty table counts as fully selected, since 0 selected rows equal 0 rows. Then the
		// full model is exported and the selection is later restored by selecting every row.
		if (mySelected.length == table.getRowCount()) {
			// all rows selected
			allSelected = true;
		} else {
			// only selected rows
			allSelected = false;
		}
		if (!allSelected) {
			Color c = null;
			// The switch color is read from the first selected row before copying, because row
			// indices change in the copied model.
			int switchColumn = model.getSwitchColumn();
			if (switchColumn != -1 && mySelected.length > 0) {
				// color of the first selected row
				c = model.getTableColor(mySelected[0], switchColumn);
			}
			// construct simple view model on the selected tree instance
			model = model.copy(mySelected, false, true);
			if (switchColumn != -1) {
				model.setSwitchColumn(switchColumn, c);
			}
		}
		myOriginalModel = new SeqViewModelAdapter(model);
		// set switch color to first row
		int swColumn = model.getSwitchColumn();
		if (swColumn != -1) {
			// The switch color always comes from row 0 of the model that is wrapped, whether or
			// not it was copied.
			Color c = model.getTableColor(0, swColumn);
			myOriginalModel.setSwitchColumn(swColumn, c);
		}
		myCon = con;

		StringTokenizer st = null;
		String token = null;

		// get user name and profile number (default is 0)

		if (profileName == null) {

			// use profile parameter export layout of the view descriptor

			if (myViewDesc.exportLayout != null) {
				st = new StringTokenizer(myViewDesc.exportLayout);
				token = st.nextToken();
				// A leading "[" means the export layout is itself a tree spec. The tokenizer and
				// the consumed "[" are kept and handed to buildDetails below as its first token,
				// so the tree spec loaded from the parameters is not used here.
				if (token.equals("[")) {

					// system default

					try {
						myProfileNr = Integer.parseInt(Global.layoutProfile);
						myUsrName = getUsrName(myProfileNr);
						myProfileName = "default";
						loadParameter(myProfileName);
					} catch (Exception exc) {
						Global.err("can't load export parameter", exc);
					}

				} else {
					// With more tokens and no "<", the layout text is again read as a tree spec
					// under the layout's default profile. A single token, or one starting with
					// "<", names a profile whose stored tree spec replaces the tokenizer.
					if (st.hasMoreTokens() && token.charAt(0) != '<') {

						// default profile of the layout

						myProfileNr = myLayoutNr;
						myUsrName = getUsrName(myProfileNr);
						myProfileName = "default";
						try {
							loadParameter(myProfileName);
						} catch (Exception exc) {
							Global.err("can't load export parameter", exc);
						}
					} else {
						// profilename and profilenumber specified

						try {
							getProfile(token);
							loadParameter(myProfileName);
							// Setting token to null makes buildDetails read the first token of the
							// new tokenizer itself.
							st = new StringTokenizer(myTreeSpec);
							token = null;
						} catch (Exception exc) {
							Global.err("can't load export parameter", exc);
							myModel = new SeqViewModelAdapter(model);
						}
					}
				}
			} else {

				// system default

				myProfileNr = 0;
				myUsrName = getUsrName(myProfileNr);
				myProfileName = "default";
				try {
					loadParameter(myProfileName);
					st = new StringTokenizer(myTreeSpec);
					token = null;
				} catch (Exception exc) {
					Global.err("can't load export parameter", exc);
				}
			}
		} else {
			// profilename specified

			myProfileName = profileName;
			myProfileNr = myLayoutNr;
			myUsrName = getUsrName(myProfileNr);

			try {
				loadParameter(myProfileName);
				st = new StringTokenizer(myTreeSpec);
				token = null;
			} catch (Exception exc) {
				Global.err("can't load export parameter", exc);
			}
		}

		// build model

		if (st != null) {

			// specification of component tree present

			NewJoinedModel m = new NewJoinedModel(viewPanel, mySelected,
					myOriginalModel, BUF_SIZE);
			// buildDetails returns the token it stopped on. The tokenizer then switches to the
			// column layout, and its first token is read ahead, or null when the layout is empty,
			// because setExportLayout expects the current token separately.
			token = m.buildDetails(st, token);
			st = new StringTokenizer(myColumnLayout);
			if (st.hasMoreTokens()) {
				token = st.nextToken();
			} else {
				token = null;
			}

			myModel = m.make();
		} else {
			// no specification of component tree present
			myModel = new SeqViewModelAdapter(model);
		}
		AColumnDesc[] cds = myModel.getAllColumnDescs();
		// When no tree spec was given, st and token are still null here.
		AColumnDesc.setExportLayout(cds, st, token);

		build();

		SeqViewModelAdapter svma = null;
		if (myModel instanceof NewJoinedModel) {
			ISeqViewModel svm = ((NewJoinedModel) myModel).getMasterModel();
			if (svm instanceof SeqViewModelAdapter) {
				svma = (SeqViewModelAdapter) svm;
			}
		} else if (myModel instanceof SeqViewModelAdapter) {
			svma = (SeqViewModelAdapter) myModel;
		}
		if (svma != null) {
			XcnfRenderer r = (XcnfRenderer) myCnfDataTable
					.getDefaultRenderer(Boolean.class);
			int switchSize = r.getSwitchSize();
			if (switchSize > 0) {
				// Only when the renderer reports switch columns. The column is passed as a
				// negative value, so a switch size of 3 gives -4.
				svma.setSwitchColumn(-(switchSize + 1), null);
			}
		}

		// close query
		addWindowListener(new WindowAdapter() {
			// Closing the window also closes the sequential model so its query is released.
			public void windowClosing(WindowEvent e) {
				if (myModel != null && myModel instanceof ISeqViewModel) {
					((ISeqViewModel) myModel).close();
				}
			}
		});
	}

	/**
	 * Loads the profile number and profile name
	 *
	 * @param token
	 *            the token containing name
	 */
	protected void getProfile(String token) throws Exception {
		// A leading "<" marks the stored form from saveToViewDesc: an "n" element with the profile
		// name, then an optional "nr" element with the profile number. The whole export layout is
		// parsed, not just the token. Without "nr" the layout number is used.
		if (token.charAt(0) == '<') {
			XmlIn xml = new XmlIn(myViewDesc.exportLayout);
			xml.getSTag();
			myProfileName = xml.getContents();
			xml.getETag();
			if (xml.checkSTag("nr")) {
				myProfileNr = Integer.valueOf(xml.getContents());
			} else {
				myProfileNr = myLayoutNr;
			}
			myUsrName = getUsrName(myProfileNr);
		} else {
			myProfileNr = myLayoutNr;
			myProfileName = token;
			myUsrName = getUsrName(myProfileNr);
		}
	}

	/**
	 * Get the user name for profile number
	 *
	 * @param profileNr
	 *            the profile number
	 * @return the user name
	 */
	protected String getUsrName(int profileNr) {
		// In light mode no user is looked up, so the title shows only the profile name. If the
		// query fails, the current user name is returned instead.
		if (isLight) {
			return null;
		}
		String sql = "select u.usr_name\n"
				+ "from xcnf_app_usr a, xcnf_usr u\n"
				+ "where a.profile_nr = " + profileNr
				+ " and a.type = 2 and a.usr_id = u.usr_id and a.app_id = "
				+ Global.appId;
		try {
			return (String) SqlExecutor.selectSingleValue(myCon, sql);
		} catch (Exception exc) {
			Global.err("can't execute: " + sql, exc);
			return Global.usrName;
		}
	}

	/**
	 * Gets the export table
	 *
	 * @return the table
	 */
	public JTable getExportTable() {
		return myCnfDataTable;
	}

	/**
	 * Loads parameters from actual profile
	 *
	 * @param name
	 *            the profile name
	 * @throws Exception
	 *             if an error occurs
	 */
	public void loadParameter(String name) throws Exception {
		// Load parameters from actual profile.
		myExpPar.setProfileNr(myProfileNr);
		// When the profile does not exist, loading falls back to profile 0 named "default". The
		// second load passes true as the last argument.
		myParameterModel = myExpPar.loadParameter(name, null, null, false);
		if (myParameterModel == null) {
			// profile not present yet
			myProfileNr = 0;
			myExpPar.setProfileNr(myProfileNr);
			myProfileName = "default";
			myUsrName = getUsrName(myProfileNr);
			myParameterModel = myExpPar.loadParameter(name, null, null, true);
		}
		// Parameters not yet in the database are written and committed at once, so the profile
		// exists on the next load.
		if (!myExpPar.isPresent()) {
			// store parameters immediately
			storeParameter();
			myCon.commit();
		}
		// Without stored parameters the tree spec defaults to "[ ]". Null values read from columns
		// 19 and 18 become "" so that later StringTokenizer calls get a string. A profile without
		// a column layout exports the columns the view's table shows.
		if (myExpPar.isEmpty()) {
			// set default values
			myTreeSpec = "[ ]";
			myColumnLayout = "";
		} else {
			myTreeSpec = (String) myParameterModel.getValueAt(0, 19); // TREE_SPEC
			if (myTreeSpec == null) {
				myTreeSpec = "";
			}
			myColumnLayout = (String) myParameterModel.getValueAt(0, 18); // COL_LAYOUT_EXP
			if (myColumnLayout == null) {
				myColumnLayout = "";
			}
		}
		if (myColumnLayout.length() == 0 && myViewDesc.columnLayout != null) {
			myColumnLayout = myViewDesc.columnLayout;
		}
	}

	/**
	 * Stores parameters for actual profile
	 *
	 * @throws Exception
	 *             if an error occurs
	 */
	public void storeParameter() throws Exception {
		myExpPar.storeToDB();
	}

	/**
	 * Builds the button layout
	 */
	private void build() {
		myPreviewButton = new XJButton();
		myPreviewButton.setText("Vorschau");
		myPreviewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doPreview();
				myOkButton.requestFocus();
			}
		});
		JButton detailButton = new XJButton();
		detailButton.setText("Details");
		detailButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doDetail();
				myOkButton.requestFocus();
			}
		});
		if (myViewDesc.layoutRight) {
			mySaveButton = new XJButton();
			mySaveButton.setText("Profil/Layout speichern");
			mySaveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doSave();
					myOkButton.requestFocus();
				}
			});
			// The save button label is "Profil/Layout speichern" only for the application layout
			// profile. For any other profile it becomes "Profil speichern".
			if (myProfileNr != Integer.parseInt(Global.layoutProfile)) {
				// not the application layout profile
				mySaveButton.setText(profilText);
			}
		}
		JButton cancelButton = new XJButton();
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		});
		myOkButton = new XJButton();
		myOkButton.setText("OK");
		myOkButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Preview runs first so the export uses the current grid settings. myFile is
				// cleared so a temp file left by a direct Excel export does not skip the file
				// dialog.
				doPreview();
				myFile = null;
				doExport();
			}
		});
		JButton profilesButton = null;
		profilesButton = new XJButton();
		profilesButton.setText("Profile");
		profilesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doProfiles();
				myOkButton.requestFocus();
			}
		});
		JButton optionsButton = null;
		optionsButton = new XJButton();
		optionsButton.setText("Optionen");
		optionsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doOptions();
				myOkButton.requestFocus();
			}
		});
		JPanel leftPanel = new JPanel();
		Dimension dim = new Dimension(120, 2);
		Box.Filler fill = new Box.Filler(dim, dim, dim);
		leftPanel.add(fill);
		leftPanel.add(myPreviewButton);
		JPanel rightPanel = new JPanel();
		dim = new Dimension(40, 2);
		fill = new Box.Filler(dim, dim, dim);
		leftPanel.add(fill);
		if (!isLight) {
			rightPanel.add(detailButton);
			rightPanel.add(optionsButton);
		}
		rightPanel.add(profilesButton);
		if (myViewDesc.layoutRight) {
			dim = new Dimension(20, 2);
			fill = new Box.Filler(dim, dim, dim);
			rightPanel.add(fill);
			if (!isLight) {
				rightPanel.add(mySaveButton);
			}
		}
		dim = new Dimension(20, 2);
		fill = new Box.Filler(dim, dim, dim);
		rightPanel.add(fill);
		rightPanel.add(myOkButton);
		dim = new Dimension(20, 2);
		fill = new Box.Filler(dim, dim, dim);
		rightPanel.add(fill);
		rightPanel.add(cancelButton);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(leftPanel, BorderLayout.WEST);
		buttonPanel.add(rightPanel, BorderLayout.EAST);
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		c.add(buttonPanel, BorderLayout.SOUTH);
		internalBuild();
		myOkButton.requestFocus();
	}

	/**
	 * Builds the dialog
	 */
	protected void internalBuild() {
		Container c = getContentPane();
		// internalBuild can run again. The old split pane and table model listener are removed so
		// that components and listeners do not pile up.
		if (mySplitPane != null) {
			c.remove(mySplitPane);
		}
		if (myGridModel != null) {
			myGridModel.removeTableModelListener(this);
		}
		myColumnModel = new GridColumnModel(myModel.getAllColumnDescs(), 1,
				myCon);
		myColumnModel.init();

		myCnfView = new CnfView(myModel, myColumnModel, 1, false, null, myCon);

		myGridPanel = myCnfView.getGridPanel();
		myGridModel = myCnfView.getGridModel();

		myGridPanel.getCnfTable().setEditingClickCount(1);
		myGridPanel.getCnfTable().setSurrendersFocusOnKeystroke(false);
		myGridPanel.getJTable().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					e.consume();
					setPreview = true;
					AbstractEditor.notifyListeners(true);
				}
			}
		});
		mySplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		mySplitPane.setTopComponent(makeGridPanel());
		mySplitPane.setBottomComponent(makeTablePanel());
		c.add(mySplitPane, BorderLayout.CENTER);

		myGridModel.addTableModelListener(this);

		// Called once by hand so the Set and Reset buttons match the new grid state before any
		// event arrives.
		tableChanged(null);

		myGridPanel.doExpand();
		restoreSize();

		pack();

		// The base title is captured once so that later rebuilds do not append the profile suffix
		// twice. For example, "Export" with profile "default" and no user gives "Export:
		// default-Profil".
		if (myTitle == null) {
			myTitle = getTitle();
		}
		if (myUsrName != null) {
			setTitle(myTitle + ":  " + myUsrName + "/" + myProfileName
					+ "-Profil");
		} else {
			setTitle(myTitle + ":  " + myProfileName + "-Profil");
		}
		repaint();
	}

	/**
	 * Builds the dialog again on given model
	 *
	 * @param restoreTableLayout
	 *            the flag for table layout dialog
	 */
	protected void internalRebuild(boolean restoreTableLayout) {
		if (myGridModel != null) {
			myGridModel.removeTableModelListener(this);
		}
		myColumnModel = new GridColumnModel(myModel.getAllColumnDescs(), 1,
				myCon);
		myColumnModel.init();

		myCnfView = new CnfView(myModel, myColumnModel, 1, false, null, myCon);

		myGridModel = myCnfView.getGridModel();

		// The divider location is saved before the components are swapped and set again at the
		// end, because replacing the split pane children can move it.
		int dloc = mySplitPane.getDividerLocation();
		mySplitPane.remove(mySplitPane.getBottomComponent());
		mySplitPane.setBottomComponent(makeTablePanel());
		if (restoreTableLayout) {
			myCnfDataTable.configure();
		}

		tableChanged(null); // update buttons

		mySplitPane.remove(mySplitPane.getTopComponent());
		mySplitPane.setTopComponent(makeGridPanel());

		myGridModel.addTableModelListener(this);

		myGridPanel.doExpand();

		mySplitPane.setDividerLocation(dloc);

		if (myTitle == null) {
			myTitle = getTitle();
		}
		if (myUsrName != null) {
			setTitle(myTitle + ":  " + myUsrName + "/" + myProfileName
					+ "-Profil");
		} else {
			setTitle(myTitle + ":  " + myProfileName + "-Profil");
		}
		repaint();
	}

	/**
	 * Makes the grid panel
	 *
	 * @return the grid panel
	 */
	private JPanel makeGridPanel() {
		JPanel gridPanel = new JPanel();
		gridPanel.setLayout(new BorderLayout());
		myGridPanel = myCnfView.getGridPanel();
		myGridPanel.getCnfTable().setEditingClickCount(1);
		myGridPanel.getCnfTable().setSurrendersFocusOnKeystroke(false);
		myGridPanel.getJTable().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					e.consume();
					setPreview = true;
					AbstractEditor.notifyListeners(true);
				}
			}
		});
		gridPanel.add((JPanel) myGridPanel, BorderLayout.CENTER);
		// The listener is removed first so it is never registered twice on a selection model that
		// survives a rebuild.
		myGridPanel.getJTable().getSelectionModel()
				.removeListSelectionListener(this);
		myGridPanel.getJTable().getSelectionModel()
				.addListSelectionListener(this);
		mySetButton = new XJButton(true);
		mySetButton.setText("Setzen");
		mySetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSet();
			}
		});
		myResetButton = new XJButton(true);
		myResetButton.setText("R\u00fccksetzen");
		myResetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doReset();
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(mySetButton);
		buttonPanel.add(myResetButton);
		gridPanel.add(buttonPanel, BorderLayout.SOUTH);
		valueChanged(null);
		myGridPanel.getJTable().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					e.consume();
					// Enter in the grid marks the next editingStopped to press Preview. Enter in
					// the data table clears the flag, so OK is pressed instead.
					setPreview = true;
					AbstractEditor.notifyListeners(true);
				}
			}
		});
		return gridPanel;
	}

	/**
	 * Receive a table changed event
	 *
	 * @param e
	 *            the table model event
	 */
	public void tableChanged(TableModelEvent e) {
		// Set and Reset are usable only while the grid is expanded, and then only with a
		// selection.
		if (myGridModel.isExpanded()) {
			mySetButton.setEnabled(true);
			myResetButton.setEnabled(true);
			valueChanged(null);
		} else {
			mySetButton.setEnabled(false);
			myResetButton.setEnabled(false);
		}
	}

	/**
	 * Receive value changed event
	 *
	 * @param e
	 *            the list selection event
	 */
	public void valueChanged(ListSelectionEvent e) {
		int[] selected = myGridPanel.getJTable().getSelectedRows();
		if (selected.length > 0 && myGridModel.isExpanded()) {
			mySetButton.setEnabled(true);
			myResetButton.setEnabled(true);
		} else {
			mySetButton.setEnabled(false);
			myResetButton.setEnabled(false);
		}
	}

	/**
	 * Makes the table panel
	 *
	 * @return the table panel
	 */
	private JPanel makeTablePanel() {
		// Positions are made consecutive before the data table is built from the column model.
		adjustColumnModel();
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());
		myCnfDataTable = new ExportDataTable(myModel, myColumnModel, myGridPanel);
		// Auto resize stays off and the horizontal scroll bar is always shown, so column widths
		// from the profile are kept instead of being squeezed to the panel width.
		myCnfDataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		myCnfDataTable.setNoSort();
		layoutDataTable();

		myScrollPane = new JScrollPane(myCnfDataTable);
		myScrollPane
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		tablePanel.add(myScrollPane, BorderLayout.CENTER);
		myCnfDataTable.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					e.consume();
					setPreview = false;
					AbstractEditor.notifyListeners(true);
				}
			}
		});
		MouseAdapter scrollerListener = new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				if (isEnabled()) {
					// The popup trigger is tested on mouse release only. Listeners on the scroll
					// pane and on the table both show the same menu relative to the table.
					if (e.isPopupTrigger()) {
						// context menu
						mousePressedOnScroller(e);
					}
				}
			}
		};
		myScrollPane.addMouseListener(scrollerListener);
		MouseAdapter myMouseListener = new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				if (isEnabled()) {
					if (e.isPopupTrigger()) {
						// context menu
						mouseReleasedOnTable(e);
					}
				}
			}
		};
		myCnfDataTable.addMouseListener(myMouseListener);
		return tablePanel;
	}

	/**
	 * Renumbers the positions of present, non-virtual columns consecutively
	 */
	protected void adjustColumnModel() {
		if (myColumnModel == null) {
			// column model not loaded
			return;
		}
		// Rows of the column model hold "present" in column 0, position in column 1 and "virtual"
		// in column 13.
		int max = -1;
		int presentIndex = 0;
		int virtualIndex = 13;
		int posIndex = 1;
		int columnCount = myColumnModel.getRowCount();
		// get max column position
		for (int i = 0; i < columnCount; i++) {
			boolean present = (Boolean) myColumnModel.getValueAt(i,
					presentIndex);
			boolean virtual = (Boolean) myColumnModel.getValueAt(i,
					virtualIndex);
			if (present && !virtual) {
				int pos = (Integer) myColumnModel.getValueAt(i, posIndex);
				if (pos > max) {
					// new max
					max = pos;
				}
			}
		}
		// build position mapping table
		int[] map = new int[max + 1];
		for (int i = 0; i < map.length; i++) {
			// none
			map[i] = -1;
		}
		for (int i = 0; i < columnCount; i++) {
			boolean present = (Boolean) myColumnModel.getValueAt(i,
					presentIndex);
			boolean virtual = (Boolean) myColumnModel.getValueAt(i,
					virtualIndex);
			if (present && !virtual) {
				int pos = (Integer) myColumnModel.getValueAt(i, posIndex);
				map[pos] = i;
			}
		}
		// update column position
		int count = 0;
		for (int i = 0; i < map.length; i++) {
			if (map[i] != -1) {
				myColumnModel.setValueAt(count++, map[i], posIndex);
			}
		}
	}

	/**
	 * Handles MouseEvent if the trigger occured in the scroll pane
	 *
	 * @param e
	 *            the MouseEvent
	 */
	public void mousePressedOnScroller(MouseEvent e) {
		// The menu is built on first use and then cached, so a GIS export registered after that
		// does not add the GisTerm entry.
		if (myContextMenu == null) {
			makeContextMenu();
		}
		myContextMenu.show(myCnfDataTable, e.getX(), e.getY());
	}

	/**
	 * Handles MouseEvent if the trigger occured in the data table
	 *
	 * @param e
	 *            the MouseEvent
	 */
	private void mouseReleasedOnTable(MouseEvent e) {
		if (myContextMenu == null) {
			makeContextMenu();
		}
		myContextMenu.show(myCnfDataTable, e.getX(), e.getY());
	}

	/**
	 * Makes the context menu
	 */
	private void makeContextMenu() {
		myContextMenu = new JPopupMenu("Direkt-Export");
		Action action = new AbstractAction("Excel") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				directExcel();
			}
		};
		myContextMenu.add(action);
		if (myGisExport != null) {
			action = new AbstractAction("GisTerm") {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent evt) {
					directGisTerm();
				}
			};
			myContextMenu.add(action);
		}
		action = new AbstractAction("XCNF-View") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				directXcnf();
			}
		};
		myContextMenu.add(action);
	}

	/**
	 * Direct excel export
	 */
	private void directExcel() {
		try {
			myFile = File.createTempFile("WaterFrame", ".xls");
			// File type XLS maps to exporter format 6. Because myFile is set, doExport skips the
			// file dialog and writes to the temp file.
			myFileType = ExportFileDialog.XLS;
			doExport();
			URI uri = myFile.toURI();
			URL url = uri.toURL();
			DocumentViewer.showDocument(url);
		} catch (Exception exc) {
			Global.err("can't export", exc);
		}
	}

	/**
	 * Direct gisTerm export
	 */
	private void directGisTerm() {
		try {
			// Type 101 makes export store the Exporter in myExporter, which supplies the
			// coordinate, label and key columns read below.
			exportToModel(true);
			String title = (String) myParameterModel.getValueAt(0, 23); // Titel
			int rwColumn = myExporter.getRw();
			int hwColumn = myExporter.getHw();
			int llColumn = myExporter.getLl();
			int[] keyColumn = myExporter.getKey();
			// replace , with .
			int rows = myExportModel.getRowCount();
			Double rwd;
			Double hwd;
			// Coordinates exported as text with a decimal comma become Double values, so
			// "3512345,67" becomes 3512345.67. Null or unparseable cells are left unchanged.
			for (int i = 0; i < rows; i++) {
				try {
					String rw = (String) myExportModel.getValueAt(i, rwColumn);
					rwd = Double.valueOf(rw.replace(',', '.'));
					myExportModel.setValueAt(rwd, i, rwColumn);
					String hw = (String) myExportModel.getValueAt(i, hwColumn);
					hwd = Double.valueOf(hw.replace(',', '.'));
					myExportModel.setValueAt(hwd, i, hwColumn);
				} catch (Exception exc) {
					// leave
				}
			}
			if (rwColumn == -1) {
				String msg = "Rechtswert-Attribut ist nicht definiert";
				JOptionPane.showMessageDialog(Global.mainFrame,
						"Rechtswert-Attribut ist nicht definiert",
						"Bedienungsfehler", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (hwColumn == -1) {
				String msg = "Hochwert-Attribut ist nicht definiert";
				JOptionPane.showMessageDialog(Global.mainFrame,
						"Hochwert-Attribut ist nicht definiert",
						"Bedienungsfehler", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (llColumn == -1) {
				String msg = "Bezeichner-Attribut ist nicht definiert";
				JOptionPane.showMessageDialog(Global.mainFrame,
						"Bezeichner-Attribut ist nicht definiert",
						"Bedienungsfehler", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (keyColumn == null || keyColumn.length == 0) {
				String msg = "Schl\u00fcssel-Attribut(e) ist(sind) nicht definiert";
				JOptionPane.showMessageDialog(Global.mainFrame,
						"Schl\u00fcssel-Attribut(e) ist(sind) nicht definiert",
						"Bedienungsfehler", JOptionPane.ERROR_MESSAGE);
				return;
			}
			myGisExport.addLayer(myExportModel, title, rwColumn, hwColumn,
					llColumn, keyColumn, true);
			// The exporter is dropped after the layer is added, so a later GIS export uses a new
			// one.
			myExporter = null;
		} catch (Exception exc) {
			Global.err("can't export to XCNF-View", exc);
		}
	}

	/**
	 * Direct xcnf export
	 */
	private void directXcnf() {
		try {
			ViewDesc vd = exportToModel(false);
			ViewFrameGenerator vfg = new ViewFrameGenerator();
			vfg.setConnection(myCon);
			vfg.setViewModel(myExportModel, vd);
			ViewFrame vf = vfg.makeViewFrame();
			vf.setSize(getSize());
			vf.setVisible(true);
		} catch (Exception exc) {
			Global.err("can't export to XCNF-View", exc);
		}
	}

	/**
	 * returns column descriptors exported to gis dialog
	 *
	 * @param gis
	 *            gis export flag
	 *
	 */
	private AColumnDesc[] getColumnDescs(boolean gis) {
		// get modified Column Descriptors
		IViewModel m = myCnfDataTable.getViewModel();
		AColumnDesc[] cds = new AColumnDesc[myCnfDataTable.getColumnCount()];
		// Descriptors follow the view order of the data table, not the model order.
		for (int k = 0; k < cds.length; k++) {
			AColumnDesc cd = m.getColumnDesc(myCnfDataTable
					.convertColumnIndexToModel(k));
			// For GIS export, Long, Integer and Double columns keep their type so values stay
			// numeric. Adapter columns are cloned. Everything else, and every column of a non-GIS
			// export, becomes a string column.
			if (gis) {
				if (cd instanceof ColumnDescLong) {
					cds[k] = new ColumnDescLong(cd.columnName);
				} else if (cd instanceof ColumnDescInteger) {
					cds[k] = new ColumnDescInteger(cd.columnName);
				} else if (cd instanceof ColumnDescDouble) {
					cds[k] = new ColumnDescDouble(cd.columnName);
				} else if (cd instanceof AColumnDescAdapter) {
					cds[k] = cd.makeClone();
				} else {
					cds[k] = new ColumnDescString(cd.columnName);
				}
			} else {
				cds[k] = new ColumnDescString(cd.columnName);
			}
			cds[k].columnIndex = cd.columnIndex;
			cds[k].columnLabel = cd.columnLabel;
			cds[k].maskLabel = cd.maskLabel;
			cds[k].columnPresent = cd.columnPresent;
			cds[k].setColumnPosition(cd.columnPosition);
			cds[k].columnWidth = cd.columnWidth;
			// Editor and renderer are dropped and notNull is cleared, so the copy carries no
			// editing rules from the source view.
			cds[k].myEditor = null;
			cds[k].myRenderer = null;
			cds[k].notNull = false;
			cds[k].dependent = cd.dependent;
		}
		return cds;
	}

	/**
	 * Makes model from table data
	 *
	 * @param gis
	 *            the gis export flag
	 * @return the view descriptor
	 */
	@SuppressWarnings("resource")
	private ViewDesc exportToModel(boolean gis) throws Exception {
		// save changes of table layout
		saveTLayout();

		IViewModel m = myCnfDataTable.getViewModel();
		AColumnDesc[] cds = getColumnDescs(gis);

		// An empty selection is passed so that no selected rows are copied into the new model.
		int[] selected = new int[0]; // do not transfer selection to model
		myExportModel = m.copy(selected, true, new GisViewModel());
		ViewDesc vd = myExportModel.getViewDesc();
		vd.editable = false;
		vd.refreshButton = false;
		vd.saveButton = false;
		vd.insertButton = false;
		vd.insertCopy = false;
		vd.deleteButton = false;
		vd.saveLayout = false;
		vd.selectButton = false;
		vd.tabbedPane = false;
		vd.detailType = 0;
		vd.cmdPanelType = null;
		vd.cmdPanelParams = null;
		vd.stdButtons = false;
		vd.scrollable = true;
		vd.columnLayout = AColumnDesc.getColumnLayout(cds, myExportModel);
		vd.selPanelType = null;
		vd.selPanelParams = null;
		vd.modelType = null;
		vd.modelParams = null;
		vd.panelType = null;
		vd.panelParams = null;
		vd.updater = null;
		vd.validator = null;
		vd.creator = null;
		AColumnDesc.setColumnLayout(cds, vd.columnLayout, myExportModel);
		myExportModel.setInitializer(null);
		myExportModel.setMasterModel(null, null);
		// replace the columns of the view model
		myExportModel.removeColumns(myExportModel.getColumnCount());
		myExportModel.addColumns(cds);
		myExportModel.setSortColumn(null, false); // no sort order
		// export model
		if (gis) {
			// Types XCNF and GIS make doExport skip the file dialog and fill myExportModel instead
			// of a file.
			myFileType = ExportFileDialog.GIS;
		} else {
			myFileType = ExportFileDialog.XCNF;
		}
		doExport();
		return vd;
	}

	/**
	 * Saves export table layout
	 */
	private void saveTLayout() {
		IViewModel m = myCnfDataTable.getViewModel();
		// match column data descriptors
		int columns = m.getColumnCount();
		// Every column is first marked absent. Only columns still shown in the table are marked
		// present again, so columns removed by the user drop out of the layout.
		for (int k = 0; k < columns; k++) {
			AColumnDesc cd = m.getColumnDesc(k);
			cd.columnPresent = false;
		}
		// fill columns from data table
		columns = myCnfDataTable.getColumnCount();
		for (int k = 0; k < columns; k++) {
			int modelIndex = myCnfDataTable.convertColumnIndexToModel(k);
			AColumnDesc cd = m.getColumnDesc(modelIndex);
			cd.columnPresent = true;

			// get table column props
			cd.setColumnPosition(k);
			TableColumnModel tcm = myCnfDataTable.getColumnModel();
			TableColumn tc = tcm.getColumn(k);
			cd.setColumnWidth(tc.getWidth());
		}
	}

	/**
	 * Changes export data table to layout profile
	 */
	private void layoutDataTable() {
		IViewModel m = (IViewModel) myCnfDataTable.getModel();
		AColumnDesc[] allCd = m.getAllColumnDescs();
		// set preferred column widths of the data table
		int columns = myCnfDataTable.getColumnCount();
		for (int k = 0; k < columns; k++) {
			AColumnDesc cd = ColumnDescManager.getByName(allCd, myCnfDataTable
					.getColumnName(k));
			if (cd != null && cd.columnWidth != -1) {
				TableColumn tc = myCnfDataTable.getColumn(myCnfDataTable
						.getColumnName(k));
				// The preferred width is taken from the export width of the descriptor matched by
				// column name.
				tc.setPreferredWidth(cd.columnExportWidth);
			}
		}
	}

	/**
	 * Saves actual size and table size
	 */
	protected void saveSize() {
		int divLoc = mySplitPane.getDividerLocation();
		myParameterModel.setValueAt(divLoc, 0, 27); // DIVIDER_LOC
		int tableWidth = myScrollPane.getSize().width;
		myParameterModel.setValueAt(tableWidth, 0, 25); // TABLE_WIDTH
		int tableHeight = myScrollPane.getSize().height;
		myParameterModel.setValueAt(tableHeight, 0, 26); // TABLE_HEIGHT
	}

	/**
	 * Resets actual size and table size
	 */
	protected void restoreSize() {
		Integer divLoc = (Integer) myParameterModel.getValueAt(0, 27); // DIVIDER_LOC
		// Parameter columns 27, 25 and 26 hold divider location, table width and table height.
		// When they are null, 200 and 600 x 350 are used.
		int dl = (divLoc != null ? divLoc.intValue() : DIV_LOC);
		mySplitPane.setDividerLocation(dl);
		Integer tableWidth = (Integer) myParameterModel.getValueAt(0, 25); // TABLE_WIDTH
		Integer tableHeight = (Integer) myParameterModel.getValueAt(0, 26); // TABLE_HEIGHT
		int w = (tableWidth != null ? tableWidth.intValue() : T_WIDTH);
		int h = (tableHeight != null ? tableHeight.intValue() : T_HEIGHT);
		myScrollPane.setPreferredSize(new Dimension(w, h));
	}

	/**
	 * Saves export column widths of the data table
	 */
	protected void saveColumnLayout() {
		IViewModel m = (IViewModel) myCnfDataTable.getModel();
		AColumnDesc[] allCd = m.getAllColumnDescs();
		// match column names and store widths
		int columns = myCnfDataTable.getColumnCount();
		for (int k = 0; k < columns; k++) {

			AColumnDesc cd = ColumnDescManager.getByName(allCd, myCnfDataTable
					.getColumnName(k));
			if (cd == null) {
				// no descriptor
			} else {
				TableColumn tc = myCnfDataTable.getColumn(myCnfDataTable
						.getColumnName(k));
				cd.setColumnExportWidth(tc.getWidth());
			}
		}
	}

	/**
	 * Called if 'Setzen' button clicked.
	 */
	private void doSet() {
		JTable table = myGridPanel.getJTable();
		int[] selectedRows = table.getSelectedRows();
		if (selectedRows.length == 0) {
			return;
		}
		// The grid selection is saved before column "P" is written and restored afterwards, around
		// a cleared selection.
		myGridPanel.saveSelection();
		int pIndex = myGridModel.findColumn("P");
		for (int selectedRow : selectedRows) {
			myGridModel.setValueAt(Boolean.TRUE, selectedRow, pIndex);
		}
		table.clearSelection();
		myGridPanel.restoreSelection();
		myPreviewButton.requestFocus();
	}

	/**
	 * Called if 'R\u00fccksetzen' button clicked.
	 */
	private void doReset() {
		JTable table = myGridPanel.getJTable();
		int[] selectedRows = table.getSelectedRows();
		if (selectedRows.length == 0) {
			return;
		}
		myGridPanel.saveSelection();
		int pIndex = myGridModel.findColumn("P");
		for (int selectedRow : selectedRows) {
			myGridModel.setValueAt(Boolean.FALSE, selectedRow, pIndex);
		}
		table.clearSelection();
		myGridPanel.restoreSelection();
		myPreviewButton.requestFocus();
	}

	/**
	 * Called if 'Details' button clicked.
	 */
	private void doDetail() {
		myDetailDialog = new DetailDialog(this, myViewDesc.viewName, myViewPanel
				.getLinkDescs(), myTreeSpec, myCon);
		myDetailDialog.setVisible(true);
		myDetailDialog.dispose();

		// The dialog is modal, so its result is read after setVisible returns. dispose does not
		// discard the link tree read here.
		if (!myDetailDialog.isCancelled()) {

			// get the new treeSpec and check for differences

			LinkTree lt = myDetailDialog.getLinkTree();
			String newTreeSpec = lt.save();
			if (!myTreeSpec.equals(newTreeSpec)) {

				myTreeSpec = newTreeSpec;

				// close model
				if (myModel != null && myModel instanceof ISeqViewModel) {
					((ISeqViewModel) myModel).close();
				}

				// rewind original model

				try {
					myOriginalModel.rewind();
				} catch (Exception exc) {
					// leave
				}

				// Save table layout of actual model
				saveTableLayout();

				// build joined model
				NewJoinedModel m = new NewJoinedModel(myViewPanel, mySelected,
						myOriginalModel, BUF_SIZE);
				StringTokenizer st = new StringTokenizer(myTreeSpec);
				m.buildDetails(st, null);

				// save exportPositions of present columns
				Hashtable<String, Integer> ht = new Hashtable<>();
				// Export positions are collected from the old model before it is replaced at the
				// assignment below. Columns that still exist by name and are not yet present are
				// then shown again at their former position.
				int columns = myModel.getColumnCount();
				for (int k = 0; k < columns; k++) {
					AColumnDesc cd = myModel.getColumnDesc(k);
					if (cd.exportPresent && cd.exportPositionObj != null) {
						ht.put(cd.columnName, cd.exportPositionObj);
					}
				}

				myModel = m.make();

				// get column position from hashtable
				columns = myModel.getColumnCount();
				for (int k = 0; k < columns; k++) {
					AColumnDesc cd = myModel.getColumnDesc(k);
					Integer pos = ht.get(cd.columnName);
					if (pos != null && !cd.exportPresent) {
						cd.setExportPresent(true);
						cd.setExportPosition(pos);
					}
				}

				// rebuild on new model
				internalRebuild(true);
			}
		}
	}

	/**
	 * Saves table layout parameter
	 */
	private void saveTableLayout() {
		// Save current column layout
		saveColumnLayout();
		// Save layout to column descriptors
		AColumnDesc[] cds = myModel.getAllColumnDescs();
		myColumnLayout = AColumnDesc.getExportLayout(cds);
	}

	/**
	 * Called if 'Optionen' button clicked.
	 */
	private void doOptions() {
		try {
			// The current export model becomes master of the parameter model before the options
			// dialog opens.
			myParameterModel.setMasterModel(myModel, null);
			myExpPar.openDialog(this);
		} catch (Exception exc) {
			Global.err("can't open options dialog", exc);
		}
	}

	/**
	 * Called if 'Profile' button clicked. Opens dialog to select a profile.
	 */
	private void doProfiles() {
		XViewDialog d = null;
		IViewDescModifier modifier = new IViewDescModifier() {
			public void modifyViewDesc(ViewDesc vd) {
				if (isLight) {
					vd.insertCopy = false;
					vd.deleteButton = false;
				}
				String wh = vd.containsWhere ? " and " : " where ";
				String cp = null;
				try {
					cp = VariableManager.vm.getValue("exportProfile");
				} catch (Exception exc) {
					// leave
				}
				if (cp == null) {
					cp = "0";
				}
				// Profiles are limited to the application layout profile and the "exportProfile"
				// variable, which defaults to "0". With SYS_GEQUA and an existing where
				// clause, no profile filter is added.
				String profile = Global.systemType != Global.SYS_GEQUA ? " and p.profile_nr in ("
						+ Global.layoutProfile + "," + cp + ") " : "";
				if (vd.containsWhere) {
					vd.query = vd.query + wh + "p.view_name = '"
							+ myViewDesc.viewName + "'"
							+ " and p.context = 'exp'" + profile;
				} else {
					vd.query = vd.query + wh + "profile_nr in ("
							+ Global.layoutProfile + "," + cp + ") "
							+ " and view_name = '" + myViewDesc.viewName + "'"
							+ " and context = 'exp'";
					vd.containsWhere = true;
				}
			}
		};

		d = XViewDialog.getDialog("XCNF_PARAMETER", Global.mainFrame, this,
				myProfilesPanel, null, modifier, null, false, myCon);
		d.removeCancel();

		IViewPanel viewPanel = d.getViewPanel();
		IViewModel m = viewPanel.getViewModel();
		if (isLight) {
			removeOthers(m, myViewPanel.getViewDesc().viewName);
		}
		LinearSearch ls = new LinearSearch(m);
		// The search uses two keys, the name in column 3 and the number in column 0, to preselect
		// the current profile.
		ls.init(2);

		ls.setValue(myProfileName, 3);
		ls.setValue(myProfileNr, 0);
		int row = ls.findRow();
		if (row != -1) {
			// Actual profile marked
			viewPanel.getJTable().setRowSelectionInterval(row, row);
		}

		d.setVisible(true);
		d.dispose();

		if (!d.isCancelled()) {

			// load selected profile

			myProfilesPanel = viewPanel;
			JTable table = myProfilesPanel.getJTable();
			row = table.getSelectedRow();
			if (row == -1) {
				return;
			}
			String name = (String) myProfilesPanel.getViewModel().getValueAt(
					row, 3);
			Integer profileNr = (Integer) myProfilesPanel.getViewModel()
					.getValueAt(row, 0);
			myProfileName = name;
			myProfileNr = profileNr;
			myUsrName = getUsrName(myProfileNr);
			if (mySaveButton != null) {
				if (myProfileNr != Integer.parseInt(Global.layoutProfile)) {
					// not the application layout profile
					mySaveButton.setText(profilText);
				} else {
					mySaveButton.setText(profilLayoutText);
				}
			}

			loadDialog();

			final ExportDialog dd = this;
			// Sizing waits until pending events from the rebuild have been processed, so that pack
			// works on the new components.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// update table layout
					restoreSize();
					myScrollPane.invalidate();
					dd.getContentPane().invalidate();
					dd.pack();
					dd.repaint();
				}
			});
		}
	}

	/**
	 * Removes profiles other than view name
	 *
	 * @param m
	 *            the view model
	 * @param viewName
	 *            the view name
	 */
	private void removeOthers(IViewModel m, String viewName) {
		int viewNameIndex = m.findColumn("VIEW_NAME");
		String name;
		int rows = m.getRowCount();
		// Rows are deleted from the end so that removing one does not shift rows not yet checked.
		for (int i = rows - 1; i >= 0; i--) {
			name = (String) m.getValueAt(i, viewNameIndex);
			if (!name.equals(viewName)) {
				m.deleteRow(i);
			}
		}
	}

	/**
	 * Loads dialog from actual profile parameter
	 */
	private void loadDialog() {
		try {
			loadParameter(myProfileName);
		} catch (Exception exc) {
			Global.err("can't load export parameters", exc);
		}
		// close query
		if (myModel != null && myModel instanceof ISeqViewModel) {
			((ISeqViewModel) myModel).close();
		}

		// rewind original model

		try {
			myOriginalModel.rewind();
		} catch (Exception exc) {
			// leave
		}

		NewJoinedModel m = new NewJoinedModel(myViewPanel, mySelected,
				myOriginalModel, BUF_SIZE);
		StringTokenizer st = new StringTokenizer(myTreeSpec);
		// The token returned here is discarded. The column layout tokenizer supplies its own first
		// token below.
		String token = m.buildDetails(st, null);
		myModel = m.make();
		st = new StringTokenizer(myColumnLayout);
		if (st.hasMoreTokens()) {
			token = st.nextToken();
		} else {
			token = null;
		}
		AColumnDesc[] cds = myModel.getAllColumnDescs();
		AColumnDesc.setExportLayout(cds, st, token);

		// false: after a profile switch the table is not reconfigured from its current layout.
		internalRebuild(false);
		myDetailDialog = null;
	}

	/**
	 * Called if 'Profil/Layout speichern' button clicked.
	 */
	private void doSave() {
		try {
			if (myViewDesc.layoutRight) {
				// get column layout from column descriptors
				AColumnDesc[] cds = myModel.getAllColumnDescs();

				saveSize();
				saveColumnLayout();
				myParameterModel.setValueAt(myTreeSpec, 0, 19); // TREE_SPEC
				myColumnLayout = AColumnDesc.getExportLayout(cds);
				myParameterModel.setValueAt(myColumnLayout, 0, 18); // COL_LAYOUT_EXP

				// save in view descriptor
				saveToViewDesc(myProfileNr, myProfileName);

				// save in database
				String pnr = "" + myProfileNr;
				// The profile number is compared as text with Global.layoutProfile. Parameters are
				// written to the database only for the application layout profile, while the view
				// descriptor is always saved.
				if (pnr.equals(Global.layoutProfile)) {
					// application layout
					storeParameter();
				}

				// save in view_desc
				myViewDesc.saveExport(myCon);
			}
		} catch (Exception exc) {
			Global.err("can't save export layout", exc);
		}
	}

	/**
	 * Stores export profile name
	 *
	 * @param profileNr
	 *            the profile number
	 * @param profileName
	 *            the actual profile name
	 */
	protected void saveToViewDesc(int profileNr, String profileName) {
		// The result is read back by getProfile as the profile name and number.
		XmlOut xml = new XmlOut();
		xml.putSTag("n");
		xml.putContents(profileName);
		xml.putETag("n");
		xml.putSTag("nr");
		xml.putContents("" + profileNr);
		xml.putETag("nr");
		myViewDesc.setExportLayout(xml.getResult());
	}

	/**
	 * Applies the grid settings to the preview table
	 */
	private void doPreview() {
		// save column layout in model
		saveColumnLayout();
		// reconfigure table
		myCnfDataTable.configure(myColumnModel);
		layoutDataTable();
		myGridPanel.doExpand();
	}

	/**
	 * Closes grid model, hides dialog
	 */
	private void doCancel() {
		// close query
		if (myModel != null && myModel instanceof ISeqViewModel) {
			((ISeqViewModel) myModel).close();
		}
		setVisible(false);
	}

	/**
	 * Selects export file, starts logger
	 */
	private void doExport() {
		// The file dialog appears only when no file is preset and the target is not a model (XCNF
		// or GIS). It is created once, with filters from the EXP_OPTIONS variable or the default
		// filters.
		if (myFile == null && myFileType != ExportFileDialog.XCNF && myFileType != ExportFileDialog.GIS) {

			// select file name for export

			if (myExportFileDialog == null) {
				myExportFileDialog = new ExportFileDialog();
				String ff = null;
				try {
					ff = VariableManager.vm.getString("EXP_OPTIONS");
				} catch (Exception exc) {
					// leave
				}
				if (ff != null) {
					myExportFileDialog.setCnfChoosableFileFilters(ff);
				} else {
					myExportFileDialog.setDefaultChoosableFileFilters();
				}
			}
			myExportFileName = myExportFileDialog.getExportFilePath();
			// Returning here leaves the dialog open and the selection unchanged.
			if (myExportFileName == null) {
				// file selection cancelled
				return;
			}
		}
		Logrun lr = new Logrun() {
			protected void doRun() throws Exception {
				ExportDialog.this.export(getLog());
			}
		};
		LogWindow.startLogging(lr, Global.mainFrame, "Export-Protokoll",
				8, 20, true, false);
		Exception exc = lr.getException();
		if (exc != null) {
			Global.err("can't export", exc);
		}
		// After every export, including direct ones, the source panel selection is restored and
		// the dialog is hidden.
		restoreSelection();
		setVisible(false);
	}

	/**
	 * Export of model
	 *
	 * @param log
	 *            the logger
	 */
	private void export(ILog log) {
		try {
			// The dialog file filter decides the type only for a file export without a preset
			// file. Otherwise the preset type is used.
			int type = myFile == null && myFileType != ExportFileDialog.XCNF
					&& myFileType != ExportFileDialog.GIS ? ExportFileDialog
					.getType(myExportFileDialog.getFileFilter())
					: myFileType;
			// map the file type to the exporter format
			switch (type) {
			case ExportFileDialog.TEXT:
				if (myFile == null) {
					exportFormat(1, myExportFileName, log);
				} else {
					exportFormat(1, myFile, log);
				}
				break;

			case ExportFileDialog.CSV:
				if (myFile == null) {
					exportFormat(2, myExportFileName, log);
				} else {
					exportFormat(2, myFile, log);
				}
				break;

			case ExportFileDialog.DBF4:
			case ExportFileDialog.DBF3:
				if (myFile == null) {
					exportFormat(4, myExportFileName, log);
				} else {
					exportFormat(4, myFile, log);
				}
				break;

			case ExportFileDialog.XML:
				if (myFile == null) {
					exportFormat(3, myExportFileName, log);
				} else {
					exportFormat(3, myFile, log);
				}
				break;

			case ExportFileDialog.PDF:
				// PDF always writes to the chosen path, even when myFile is set.
				exportFormat(5, myExportFileName, log);
				break;

			case ExportFileDialog.XLS:
				if (myFile == null) {
					exportFormat(6, myExportFileName, log);
				} else {
					exportFormat(6, myFile, log);
				}
				break;

			case ExportFileDialog.XCNF:
				myExporter = exportFormat(100, myExportModel, log, false);
				break;

			case ExportFileDialog.GIS:
				myExporter = exportFormat(100, myExportModel, log, true);
				break;

			default:
				JOptionPane
						.showMessageDialog(
								Global.mainFrame,
								"eingestelltes Export-Format wird hier nicht unterst\u00fctzt",
								"Benutzer-Fehler", JOptionPane.ERROR_MESSAGE);
				break;
			}
		} catch (UsrErrException usrErr) {
			JOptionPane.showMessageDialog(Global.mainFrame, usrErr.getMessage(),
					"Benutzer-Fehler", JOptionPane.ERROR_MESSAGE);
		} catch (IOException fe) {
			String text = "<html>Export-Datei kann nicht ge\u00f6ffnet oder geschrieben werden.<br> M\u00f6glicherweise ist die Datei bereits in Bearbeitung oder<br> die entspr. Zugriffsrechte fehlen!</html>";
			JOptionPane.showMessageDialog(Global.mainFrame, text,
					"Benutzer-Fehler", JOptionPane.ERROR_MESSAGE);
			// After a write failure the model is refreshed and the method returns before the close
			// below.
			try {
				myModel.refresh(null);
				return;
			} catch (Exception exc) {
				// leave
			}
		} catch (Exception exc) {
			Global.err("can't export", exc);
		}
		// The sequential model is closed after each completed or failed export, except on the
		// IOException path.
		if (myModel != null && myModel instanceof ISeqViewModel) {
			((ISeqViewModel) myModel).close();
		}
	}

	/**
	 * Restores scroll position and selection
	 */
	private void restoreSelection() {
		JTable table = myViewPanel.getJTable();
		// When everything was selected, every row is selected again, if any exist. Otherwise the
		// panel restores its own saved selection.
		if (allSelected) {
			if (table.getRowCount() > 0) {
				table.setRowSelectionInterval(0, table.getRowCount() - 1);
			}
		}
		if (!allSelected) {
			myViewPanel.restoreSelection();
		}
	}

	/**
	 * Starts exporter
	 *
	 * @param format
	 *            the export format
	 * @param filePath
	 *            the export file path
	 * @param log
	 *            the logger
	 */
	private void exportFormat(int format, String filePath, ILog log)
			throws Exception {
		Exporter e = new Exporter(myCon, myCnfDataTable);
		e.setLog(log);
		e.setFilePath(filePath);
		e.setParameter(myParameterModel);
		// Only the path variant passes profile number, view name and profile name to the exporter.
		e.setParameter(myProfileNr, myViewPanel.getViewDesc().viewName,
				myProfileName);
		// Columns are passed in the table's view order, converted to model indices.
		int[] columns = new int[myCnfDataTable.getColumnCount()];
		for (int k = 0; k < columns.length; k++) {
			columns[k] = myCnfDataTable.convertColumnIndexToModel(k);
		}

		e.setModel(myModel, columns);
		e.setFormat(format);
		e.export();
	}

	/**
	 * Starts exporter
	 *
	 * @param format
	 *            the format
	 * @param file
	 *            the export file object
	 * @param log
	 *            the logger
	 */
	private void exportFormat(int format, File file, ILog log) throws Exception {
		Exporter e = new Exporter(myCon, myCnfDataTable);
		e.setLog(log);
		e.setFile(file);
		e.setParameter(myParameterModel);
		int[] columns = new int[myCnfDataTable.getColumnCount()];
		for (int k = 0; k < columns.length; k++) {
			columns[k] = myCnfDataTable.convertColumnIndexToModel(k);
		}

		e.setModel(myModel, columns);
		e.setFormat(format);
		e.export();
	}

	/**
	 * Starts exporter for gisView
	 *
	 * @param format
	 *            the export format
	 * @param dstModel
	 *            the destination model
	 * @param log
	 *            the logger
	 * @param gis
	 *            the gis flag
	 * @return the exporter
	 */
	private Exporter exportFormat(int format, IViewModel dstModel, ILog log,
			boolean gis) throws Exception {
		Exporter e = new Exporter(myCon, myCnfDataTable);
		e.setGis(gis);
		e.setLog(log);
		e.setDstModel(dstModel);
		e.setParameter(myParameterModel);
		int[] columns = new int[myCnfDataTable.getColumnCount()];
		for (int k = 0; k < columns.length; k++) {
			columns[k] = myCnfDataTable.convertColumnIndexToModel(k);
		}
		e.setModel(myModel, columns);
		e.setFormat(format);
		e.export();
		return e;
	}

	/**
	 * Exports the contents of a given IViewPanel to a temporary Excel file
	 * using a layout profile and shows the file.
	 *
	 * @param p
	 *            the view panel with database values
	 * @param profile
	 *            the layout profile
	 * @param layout
	 *            the view layout
	 * @param con
	 *            the database connection
	 */
	public static void directExcel(IViewPanel p, String profile, int layout,
			ConnDesc con) {
		directExcel(p, profile, layout, null, con);
	}

	/**
	 * Exports the contents of a given IViewPanel to a temporary Excel file
	 * using a layout profile and shows the file.
	 *
	 * @param p
	 *            the view panel with database values
	 * @param profile
	 *            the layout profile
	 * @param layout
	 *            the view layout
	 * @param sheetName
	 *            the sheet name
	 * @param con
	 *            the database connection
	 */
	public static void directExcel(IViewPanel p, String profile, int layout,
			String sheetName, ConnDesc con) {
		directExcel(p, profile, layout, sheetName, null, con);
	}

	/**
	 * Exports the contents of a given IViewPanel to an Excel file using a
	 * layout profile. Without a file path a temporary file is written and
	 * shown.
	 *
	 * @param p
	 *            the view panel with database values
	 * @param profile
	 *            the layout profile
	 * @param layout
	 *            the view layout
	 * @param sheetName
	 *            the sheet name
	 * @param filePath
	 *            the export file to be written
	 * @param con
	 *            the database connection
	 */
	public static void directExcel(IViewPanel p, String profile, int layout,
			String sheetName, String filePath, ConnDesc con) {
		try {
			IViewModel m = p.getViewModel();
			ViewDesc vd = m.getViewDesc();

			File file = filePath != null ? new File(filePath) : File
					.createTempFile("WaterFrame", ".xls");

			// The dialog is built but never shown. It only supplies the export table laid out by
			// the given profile.
			ExportDialog ed = new ExportDialog(p, m, layout, profile, con);
			JTable exportTable = ed.getExportTable();
			int[] columns = new int[exportTable.getColumnCount()];
			for (int k = 0; k < columns.length; k++) {
				columns[k] = exportTable.convertColumnIndexToModel(k);
			}
			Exporter exp = new Exporter(con, exportTable);
			exp.setFile(file);
			exp.setParameter(layout, vd.viewName, profile);
			exp.setFormat(6);
			exp.setModel((IViewModel) exportTable.getModel(), columns);
			exp.export(sheetName);
			URI uri = file.toURI();
			URL url = uri.toURL();
			// Only a temporary file is opened in a viewer. A file written to a given path is not
			// shown.
			if (filePath == null) {
				DocumentViewer.showDocument(url);
			}
		} catch (Exception exc) {
			Global.err("can't export to Excel", exc);
		}
	}

	/**
	 * Sets the GisExport implementation
	 *
	 * @param gisExport
	 *            the GisExport instance
	 */
	public static void setGisExport(IGisExport gisExport) {
		// Static, so the registration applies to every export dialog.
		myGisExport = gisExport;
	}

	// Export profile name
	private String myProfileName = "default";
	// User name
	private String myUsrName = Global.usrName;
	// Column layout of export
	private String myColumnLayout;
	// Current export parameter tree layout
	private String myTreeSpec;
	// All rows selected
	private boolean allSelected;
	// Detail dialog
	private DetailDialog myDetailDialog;
	// Export parameter
	private ExportParameter myExpPar;
	// Export parameter model
	private IViewModel myParameterModel;
	// Profiles panel
	private IViewPanel myProfilesPanel;
	// Dialog title
	private String myTitle;
	// OK button
	private JButton myOkButton;
	// Preview button
	private JButton myPreviewButton;
	// Save button
	private JButton mySaveButton;
	// Preview flag
	private boolean setPreview = false;
	// Flag for light export
	private final boolean isLight = Global.isLightExport;
	// Profile text
	private final String profilText = "Profil speichern";
	// Profile layout text
	private final String profilLayoutText = "Profil/Layout speichern";
	// Exporter instance
	private Exporter myExporter;
	// Gis export instance
	private static IGisExport myGisExport;
	// Buffer size
	private final int BUF_SIZE = 60;
}
