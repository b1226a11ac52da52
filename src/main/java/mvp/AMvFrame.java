/*
 * Builds a master/detail window from an XML description. parseParams reads the lists of top and
 * bottom panels, the switches, the functions and an optional options view, and creates each panel
 * and function class by name. setMasterModel takes the user and context numbers from one row of a
 * master model. init then builds the window: connectViews attaches every part to this frame, the
 * top and bottom panels go into a vertical split pane (tabbed when a side has more than one), and
 * a column of buttons is added. Whenever a tab changes, the selected top and bottom panels are
 * pushed to all panels and functions, and the split-pane sizes are loaded from and saved to the
 * xcnf_view_layout table.
 */
package mvp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.XCursor;
import xcnf.cnfViewPackage.XViewDialog;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.parserPackage.XmlIn;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;
import xcnf.utilsPackage.VerticalFlowLayout;

/**
 * Abstract implementation of the <code>IMvFrame</code> interface
 *
 */
abstract public class AMvFrame extends ViewFrame implements IMvFrame {
	
	private static final long serialVersionUID = 1L;

	public void setConnection(ConnDesc con) {myCon = con;}
	public ConnDesc getConnection() {return myCon;}
	
	public long getMasterContext() {return myMasterContext;}
	public long getDetailContext() {return myDetailContext;}
	
	public long getContext2() {return myContext2;}
	public long getContext3() {return myContext3;}
	
	public IViewModel getOptions() {return myOptions;}
	public IMvPanel[] getMvPanels() {return myPanel;}
	public IMvSwitch[] getSwitches() {return mySwitch;}
	public IMvFunction[] getFunctions() {return myFunction;}
	
	/**
	 * The tab index equals the array index because tabs are added in array order. The tabbed pane
	 * is null when a side has only one panel, and then nothing is selected. Top panels are
	 * searched before bottom ones.
	 */
	public void toFront(IMvPanel mvPanel) {
		for (int i = 0; i < myTopPanel.length; i++) {
			if (myTopPanel[i] == mvPanel) {
				if (myTopTp != null) {myTopTp.setSelectedIndex(i);}
				return;
			}
		}
		
		for (int i = 0; i < myBottomPanel.length; i++) {
			if (myBottomPanel[i] == mvPanel) {
				if (myBottomTp != null) {myBottomTp.setSelectedIndex(i);}
				return;
			}
		}
	}
	
	/**
	 * Searches the combined array built by connectViews, so this works only after build. It
	 * returns the first panel with that name, or null.
	 */
	public IMvPanel getPanel(String name) {
		IMvPanel[] mvPanel = getMvPanels();
		for (int i = 0; i < mvPanel.length; i++) {
			if(name.equals(mvPanel[i].getName())) {
				return mvPanel[i];
			}
		}
		
		return null;
		
	}
	
	public IMvSwitch getSwitch(String name) {
		IMvSwitch[] mvSwitch = getSwitches();
		for (int i = 0; i < mvSwitch.length; i++) {
			if (name.equals(mvSwitch[i].getName())) {
				return mvSwitch[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the index of the first switch that reports src as its action source, or -1 when none
	 * does.
	 */
	public int getActionSrc(Object src) {
		IMvSwitch[] mvSwitch = getSwitches();
		for (int i = 0; i < mvSwitch.length; i++) {
			if (mvSwitch[i].isActionSrc(src)) {return i;}
		}
		
		return -1;
	}
	
	/**
	 * params must be an XML String. Parse errors are logged, not thrown, so any sections parsed
	 * before the failure stay set.
	 */
	public void parseParams(Object params) {
		XmlIn in = new XmlIn((String)params);
		try {
			parse(in);
		}
		
		catch(Exception exc) {
			Global.err("can't parse " + params, exc);
		}
	}
	
	/**
	 * Sections may come in any order and may repeat, with a later one replacing the earlier array;
	 * any other start tag aborts the parse. The top, bottom, switches and functions sections must
	 * all appear, because build reads their arrays without null checks.
	 */
	protected void parse(XmlIn in) throws Exception {
		while(in.hasMore()) {
			if(in.checkSTag("top")) {parseTop(in); continue;}
			if(in.checkSTag("bottom")) {parseBottom(in); continue;}
			if(in.checkSTag("switches")) {parseMvSwitches(in); continue;}
			if(in.checkSTag("functions")) {parseMvFunctions(in); continue;}
			if(in.checkSTag("options")) {parseOptions(in); continue;}
			throw new Exception("parse: unknown section");
		}
	}

	protected void parseTop(XmlIn in) throws Exception {
		ArrayList<IMvPanel> al = new ArrayList<IMvPanel>();
		// Reads panels until the closing top tag; an empty section yields a zero-length array.
		while(!in.checkETag("top")) {
			IMvPanel mvp = parseMvPanel(in); al.add(mvp);
		}

		int size = al.size();
		myTopPanel = new IMvPanel[size];
		for (int i=0; i<size; i++) {
			myTopPanel[i] = al.get(i);
		}
	}

	protected void parseBottom(XmlIn in) throws Exception {
		ArrayList<IMvPanel> al = new ArrayList<IMvPanel>();
		while(!in.checkETag("bottom")) {
			IMvPanel mvp = parseMvPanel(in); al.add(mvp);
		}

		myBottomPanel = al.toArray(new IMvPanel[al.size()]);
	}
	
	protected void parseMvSwitches(XmlIn in) throws Exception {
		ArrayList<IMvSwitch> al = new ArrayList<IMvSwitch>();
		while(!in.checkETag("switches")) {
			IMvSwitch mvs = parseMvSwitch(in); al.add(mvs);
		}

		mySwitch = al.toArray(new IMvSwitch[al.size()]);
	}

	protected void parseMvFunctions(XmlIn in) throws Exception {
		ArrayList<IMvFunction> al = new ArrayList<IMvFunction>();
		while(!in.checkETag("functions")) {
			IMvFunction mvf = parseMvFunction(in);
			al.add(mvf);
		}

		myFunction = al.toArray(new IMvFunction[al.size()]);
	}
	
	/**
	 * The contents name the view used by initOptions and doOptions; without this section no
	 * options button is made.
	 */
	protected void parseOptions(XmlIn in) throws Exception {
		myOptionsViewName = in.getContents();
		if(! in.checkETag("options")) {
			throw new Exception("parseOptions: end tag options not found");
		}
	}
	
	/**
	 * Children must come in the order name, label, optional selectLabel, type, optional params.
	 * type is a fully qualified class name, created through its no-argument constructor.
	 */
	protected IMvPanel parseMvPanel(XmlIn in) throws Exception {
		final String method = "parseMvPanel";
		if(! in.checkSTag("name")) {
			throw new Exception("parseMvPanel: name not found");
		}
		String name = in.getContents().trim();
		checkETag(in, "name", method);
		
		if(! in.checkSTag("label")) {
			throw new Exception("parseMvPanel: label not found");
		}
		String label = in.getContents().trim();
		checkETag(in, "label", method);
		String selectLabel = null;
		if(in.checkSTag("selectLabel")) {
			selectLabel = in.getContents().trim();
			checkETag(in, "selectLabel", method);
		}
		
		if(! in.checkSTag("type")) {
			throw new Exception("parseMvPanel: type not found");
		}
		String type = in.getContents().trim();
		checkETag(in, "type", method);
		
		IMvPanel mvPanel = (IMvPanel)Class.forName(type).newInstance();
		mvPanel.setName(name);
		mvPanel.setLabel(label);
		mvPanel.setSelectLabel(selectLabel);
		if(in.checkSTag("params")) {
			String params = in.getXmlContents("params");
			mvPanel.setParams(params);
			// The connection is handed over only when params are present. It is the connection set
			// before parsing, so setConnection must be called before parseParams.
			mvPanel.setConn(myCon);
		}

		return mvPanel;
	}
	
	protected IMvSwitch parseMvSwitch(XmlIn in) throws Exception {
		final String method = "parseMvSwitch";
		if(! in.checkSTag("name")) {
			throw new Exception("parseMvSwitch: name not found");
		}
		String name = in.getContents().trim();
		checkETag(in, "name", method);
		
		if(! in.checkSTag("label")) {
			throw new Exception("parseMvSwitch: label not found");
		}
		String label = in.getContents().trim();
		checkETag(in, "label", method);
		
		// Unlike for panels and functions, a switch's type is optional and defaults to MvSwitch.
		IMvSwitch mvSwitch = null;
		if(in.checkSTag("type")) {
			String type = in.getContents().trim();
			checkETag(in, "type", method);
			mvSwitch = (IMvSwitch)Class.forName(type).newInstance();
		}
		
		else {mvSwitch = new MvSwitch();}
		mvSwitch.setName(name);
		mvSwitch.setLabel(label);
		if(in.checkSTag("params")) {
			String params = in.getXmlContents("params");
			mvSwitch.setParams(params);
		}
		
		return mvSwitch;
	}

	protected IMvFunction parseMvFunction(XmlIn in) throws Exception {
		final String method = "parseMvFunction";
		if(! in.checkSTag("name")) {
			throw new Exception("parseMvFunction: name not found");
		}
		String name = in.getContents().trim();
		checkETag(in, "name", method);
		
		if(! in.checkSTag("label")) {
			throw new Exception("parseMvFunction: label not found");
		}
		String label = in.getContents().trim();
		checkETag(in, "label", method);

		if(! in.checkSTag("type")) {
			throw new Exception("parseMvFunction: type not found");
		}
		String type = in.getContents().trim();
		checkETag(in, "type", method);
		
		IMvFunction mvFunction = (IMvFunction)Class.forName(type).newInstance();
		mvFunction.setName(name);
		mvFunction.setLabel(label);
		if(in.checkSTag("params")) {
			String params = in.getXmlContents("params");
			mvFunction.setParams(params);
		}

		return mvFunction;
	}

	/**
	 * Reads the end tag of a child element whose contents were just read.
	 */
	protected void checkETag(XmlIn in, String tag, String method) throws Exception {
		if(! in.checkETag(tag)) {
			throw new Exception(method + ": end tag " + tag + " not found");
		}
	}

	public ViewFrame getViewFrame() {return this;}
	
	public String getTitle() {
		// A title containing '@' is expanded from the master model and row, so setMasterModel must
		// run first; the result replaces myTitle.
		if (myTitle != null && myTitle.indexOf('@') != -1) {
			myTitle = Utilities.buildString(myTitle,'@', myMasterModel, myMasterRow);
		}
		return myTitle;
	}

	public void setMasterModel(IViewModel masterModel, int masterRow, LinkDesc ld) {
		myMasterModel = masterModel;
		myMasterRow = masterRow;
		myLd = ld;
		// The ERZ_BENUTZER_NR and BDO_NR columns are read without checking that they exist, and
		// they must hold Integer and Long values. A null value becomes -1.
		int index = myMasterModel.findColumn("ERZ_BENUTZER_NR");
		Integer nr = (Integer)myMasterModel.getValueAt(myMasterRow, index);
		if (nr != null) {myBenutzerNr = nr;}
		else {myBenutzerNr = -1;}
		
		index = myMasterModel.findColumn("BDO_NR");
		Long masterContext = (Long)myMasterModel.getValueAt(myMasterRow, index);
		if (masterContext != null) {myMasterContext = masterContext;}
		else {myMasterContext = -1;}
		
		// The three context columns are optional. When a column is missing the field keeps its
		// previous value, and a null value becomes -1.
		index = myMasterModel.findColumn("CONTEXT_NR");
		if(index != -1) {
			Long detailContext = (Long)myMasterModel.getValueAt(myMasterRow, index);
			if (detailContext != null) {myDetailContext = detailContext;}
			else {myDetailContext = -1;}
			
		}
		
		index = myMasterModel.findColumn("CONTEXT2_NR");
		if(index != -1) {
			Long detailContext2 = (Long)myMasterModel.getValueAt(myMasterRow, index);
			if (detailContext2 != null) {myContext2 = detailContext2;}
			else {myContext2 = -1;}
			
		}
		
		index = myMasterModel.findColumn("CONTEXT3_NR");
		if(index != -1) {
			Long detailContext3 = (Long)myMasterModel.getValueAt(myMasterRow, index);
			if (detailContext3 != null) {myContext3 = detailContext3;}
			else {myContext3 = -1;}
		}
	}

	public void init(boolean firstTime) throws Exception {
		// The Swing content must exist before the base class initialises the frame.
		build();
		super.init(firstTime);
	}
	
	public void build() {
		try {
			// Runs first so that every panel and function is attached and pre/post-built before
			// makeBottom and makeTop ask for their components.
			connectViews();
			
			mySplitPane = new JSplitPane();
			mySplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			JPanel bottom = makeBottom();
			bottom.setMinimumSize(new Dimension(10,10));
	        mySplitPane.setBottomComponent(bottom);
	        
	        JPanel top = makeTop();
	        top.setMinimumSize(new Dimension(10,250));
	        mySplitPane.setTopComponent(top);
	        
	        Container c = getContentPane();
	        c.setLayout(new BorderLayout());
	        c.add(mySplitPane, BorderLayout.CENTER);
	        
	        // Needs mySplitPane, so it must come after the split pane is created. Selecting index
	        // 0 on both sides requires at least one top and one bottom panel.
	        loadLayout();
	        if (myOptionsViewName != null) {initOptions();}
	        setTopPanel(0);
	        setBottomPanel(0);
	        setTitle(getTitle());
		}
		
		catch (Exception exc) {
			// Failures are only logged, so init still goes on to the base class with a partly
			// built window.
			Global.err("can't make AMvFrame", exc);
		}	
	}
	
	protected JPanel makeTop() {
		JPanel top = new JPanel();
		top.setLayout(new BorderLayout());
		top.add(makeTopViewPanel(), BorderLayout.CENTER);
		top.add(makeTopButtonPanel(), BorderLayout.EAST);
		return top;
	}

	protected JPanel makeBottom() {
		JPanel bottom = new JPanel();
		bottom.setLayout(new BorderLayout());
		bottom.add(makeBottomViewPanel(), BorderLayout.CENTER);
		return bottom;
	}

	protected Component makeTopViewPanel() {
		// A single panel is shown directly without tabs, and myTopTp stays null.
		if(myTopPanel.length == 1) {
			return myTopPanel[0].getComp();
		}

		// tabbed pane approach
		JTabbedPane tp = new JTabbedPane();
		tp.setTabPlacement(JTabbedPane.TOP);
		for (int i=0; i < myTopPanel.length; i++) {
			IMvPanel mvp = myTopPanel[i];
			tp.add(mvp.getLabel(), mvp.getComp());
			tp.setForegroundAt(i, Color.BLUE);
		}

		final JTabbedPane xtp = tp;
		tp.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// When the current edit cannot be stopped, the new selection is not passed on to
				// the panels and functions.
				if(!AbstractEditor.stopEditing()) {return;}
				XCursor.setWaitCursor(thisComp);
				try {
					int index = xtp.getSelectedIndex();
					setTopPanel(index);
				}

				finally {
					// Restored in finally so that an exception in setTopPanel does not leave the
					// wait cursor showing.
					XCursor.setDefaultCursor(thisComp);
				}
			}
		});

		myTopTp = tp;
		return tp;
	}
	
	protected JPanel makeTopButtonPanel() {
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		
		JPanel selectButtons = new JPanel();
		selectButtons.setLayout(new VerticalFlowLayout());
		// A select button is made for every top or bottom panel that has a select label. The
		// button takes the panel's select action and then gets the label as its text.
		for (IMvPanel element : myTopPanel) {
			String selectLabel = element.getSelectLabel();
			if (selectLabel == null) {continue;}
			
			JButton b = new XJButton(true);
			b.setAction(element.getSelectAction());
			b.setText(selectLabel);
			selectButtons.add(b);
		}
		
		for (IMvPanel element : myBottomPanel) {
			String selectLabel = element.getSelectLabel();
			if (selectLabel == null) {continue;}
			
			JButton b = new XJButton(true);
			b.setAction(element.getSelectAction());
			b.setText(selectLabel);
			selectButtons.add(b);
		}
		
		JPanel otherButtons = new JPanel();
		otherButtons.setLayout(new VerticalFlowLayout());
		
		JButton sb = new XJButton(true);
		sb.setText("Kriterien speichern");
		sb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveCriteria();
			}
		});
		// Saving criteria is allowed only for the user whose number setMasterModel read, so the
		// master model must be set before build.
		if (Global.benutzerNr != myBenutzerNr) {sb.setEnabled(false);}
		otherButtons.add(sb);
		
		sb = new XJButton(true);
		sb.setText("Layout speichern");
		sb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveLayout();
			}
		});
		otherButtons.add(sb);
		
		if(myOptionsViewName != null) {
			Action optionsAction = new AbstractAction("Optionen") {private static final long serialVersionUID = 1L;
				public void actionPerformed(ActionEvent e) {
					doOptions();
				}
			};
			
			JButton b = new XJButton();
			b.setAction(optionsAction);
			otherButtons.add(b);
		}
		
		// Each function gets a button that runs its own action, with the function's label as its
		// text.
		for (IMvFunction element : myFunction) {
			String label = element.getLabel();
			JButton b = new XJButton(true);
			b.setAction(element.getAction());
			b.setText(label);
			otherButtons.add(b);
		}
		
		p.add(selectButtons, BorderLayout.CENTER);
		p.add(otherButtons, BorderLayout.SOUTH);
		return p;
	}
	
	protected Component makeBottomViewPanel() {
		if(myBottomPanel.length == 1) {
			return myBottomPanel[0].getComp();
		}

		// tabbed pane approach
		JTabbedPane tp = new JTabbedPane();
		tp.setTabPlacement(JTabbedPane.TOP);
		for(int i=0; i < myBottomPanel.length; i++) {
			IMvPanel mvp = myBottomPanel[i];
			tp.add(mvp.getLabel(), mvp.getComp());
			tp.setForegroundAt(i, Color.BLUE);
		}

		final JTabbedPane xtp = tp;
		tp.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (!AbstractEditor.stopEditing()) {return;}
				
				XCursor.setWaitCursor(thisComp);
				try {
					int index = xtp.getSelectedIndex();
					setBottomPanel(index);
				}
				
				finally {
					XCursor.setDefaultCursor(thisComp);
				}
			}
		});

		myBottomTp = tp;
		return tp;
	}
	
	/**
	 * Lays out the components of all switches side by side in one panel.
	 */
	protected Component makeBottomButtonPanel() {
		JPanel p = new JPanel();
		for (IMvSwitch element : mySwitch) {
			p.add(element.getComp());
		}

		return p;
	}

	protected void setTopPanel(int index) {
		// Passes the panel at index to every top panel, bottom panel and function; switches are
		// not told. index must be valid for myTopPanel.
		for (IMvPanel element : myTopPanel) {
			element.setTopMvPanel(myTopPanel[index]);
		}
		
		for (IMvPanel element : myBottomPanel) {
			element.setTopMvPanel(myTopPanel[index]);
		}
		
		for (IMvFunction element : myFunction) {
			element.setTopMvPanel(myTopPanel[index]);
		}
	}
	
	protected void setBottomPanel(int index) {
		for (IMvPanel element : myTopPanel) {
			element.setBottomMvPanel(myBottomPanel[index]);
		}
		
		for (IMvPanel element : myBottomPanel) {
			element.setBottomMvPanel(myBottomPanel[index]);
		}
		
		for (IMvFunction element : myFunction) {
			element.setBottomMvPanel(myBottomPanel[index]);
		}
	}
	
	/**
	 * Loads the options view model for this layout context and clears GRAFIK_DESC in its first row
	 * before exposing it through getOptions.
	 */
	protected void initOptions() {
		myOptionsPanel = XViewDialog.
			initOptions(myOptionsViewName,null,myCon,"-1",""+getLayoutContext());
		
		int index = myOptionsPanel.getViewModel().findColumn("GRAFIK_DESC");
		myOptionsPanel.getViewModel().setValueAt(null,0,index);
		myOptions = myOptionsPanel.getViewModel();
	}

	protected void doOptions() {
		// The dialog may save options only for the owning user. A null result leaves the current
		// options unchanged; otherwise every panel is told that the options changed.
		boolean saveEnabled = (myBenutzerNr == Global.benutzerNr);
		IViewPanel result = XViewDialog.
					openOptions(myOptionsViewName, myOptionsPanel, this,
							myCon, "-1", "" + getLayoutContext(), saveEnabled);

		if (result != null) {
			myOptionsPanel = result;
			myOptions = myOptionsPanel.getViewModel();
			for (IMvPanel element : myPanel) {element.optionsModified();}
		}
	}
	
	protected void connectViews() throws Exception {
		// myPanel holds the top panels followed by the bottom ones, so indexes 0 up to the top
		// count minus 1 are top panels.
		myPanel = new IMvPanel[myTopPanel.length + myBottomPanel.length];
		for (int i=0; i < myTopPanel.length; i++) {myPanel[i] = myTopPanel[i];}
		int base = myTopPanel.length;
		for (int i=0; i < myBottomPanel.length; i++) {
			myPanel[base + i] = myBottomPanel[i];
		}

		// All panel preBuilds, then the switch builds and function preBuilds, finish before any
		// postBuild runs, so postBuild can rely on every part being attached to this frame.
		for (IMvPanel element : myPanel) {
			element.setMvFrame(this);
			element.preBuild();
		}
		
		for (IMvSwitch element: mySwitch) {element.build();}
		for (IMvFunction element : myFunction) {
			element.setMvFrame(this);
			element.preBuild();
		}
		
		for (IMvPanel element : myPanel) {element.postBuild();}
		for (IMvFunction element : myFunction) {element.postBuild();}
	}
	
	protected void saveLayout() {
		// Each panel stores its own layout first. Then the split pane's width, height and divider
		// location are written for the current layout profile under context '*'.
		for (IMvPanel element : myPanel) {element.saveLayout();}
		
		int xWidth = mySplitPane.getSize().width;
		int yBottom = mySplitPane.getSize().height;
		int yTop = mySplitPane.getDividerLocation();
		String cmd = "select profile_nr from xcnf_view_layout\n" +
					 " where profile_nr = " + Global.layoutProfile + "\n" +
					 "   and view_name = '" + getLayoutContext() + "'\n" +
					 "   and context = '*'";
	
		try {
			// An existing row is updated, otherwise a new one is inserted. For a pane 950 wide and
			// 800 high with the divider at 350, the row gets x_width 950, y_bottom 800 and y_top
			// 350. SQL errors are only logged.
			Object result = SqlExecutor.selectSingleValue(cmd);
			if(result != null) {
				cmd = "update xcnf_view_layout\n" +
					  "  set x_width = " + xWidth + "\n" +
					  "      ,y_bottom = " + yBottom + "\n" +
					  "      ,y_top = " + yTop + "\n" +
					  " where profile_nr = " + Global.layoutProfile + "\n" +
					  "   and view_name = '" + getLayoutContext() + "'\n" +
					  "   and context = '*'";
				
				try {
					SqlExecutor.executeUpdate(cmd);
				}
				catch(Exception e) {
					Global.err("can't load layout with: " + cmd, e);
				}
			}
			
			else {
				cmd = "insert into xcnf_view_layout " +
					  "  (profile_nr,view_name,context,x_width,y_bottom,y_top) values " +
					  "  (" + Global.layoutProfile + ", " +
				          "'" + getLayoutContext() + "'," +
				          "'*'," + xWidth + "," + yBottom +  "," + yTop + ")";
				
				try {
					SqlExecutor.executeUpdate(cmd);					
				}
				catch(Exception e) {
					Global.err("can't insert layout with: " + cmd, e);
				}
			}
			
			}
			
			catch(Exception exc) {
				Global.err("can't check for layout with: " + cmd, exc);
			}
	}

	protected void loadLayout() {
		String cmd = "select x_width, y_bottom, y_top from xcnf_view_layout " +
					 "where profile_nr = " + Global.layoutProfile +
					 "   and view_name = '" + getLayoutContext() + "'" +
					 "   and context = '*'";
		
		try {
			// Defaults apply when no row exists or a column is null. For a row of 1200, null, 400,
			// the pane's preferred size becomes 1200 by 800 and the divider sits at 400.
			int xWidth = X_WIDTH, yBottom = Y_BOTTOM, yTop = Y_TOP;
			Object []result = SqlExecutor.selectModel(cmd,3);
			if(result.length != 0) {
				// Each result element is one row held as an Object array; only the first row is
				// used.
				result = (Object [])result[0];
				Number n = (Number)result[0];
				if(n != null) {xWidth = n.intValue();}
				n = (Number)result[1];
				if(n != null) {yBottom = n.intValue();}
				n = (Number)result[2];
				if(n != null) {yTop = n.intValue();}
			}
			
			mySplitPane.setPreferredSize(new Dimension(xWidth, yBottom));
			mySplitPane.setDividerLocation(yTop);
		}
		
		catch(Exception exc) {
			Global.err("can't load layout with: " + cmd);
		}
	}
	
	protected void saveCriteria() {
		// Each panel saves its own criteria.
		for (IMvPanel element : myPanel) {element.saveCriteria();}
	}
	
	
	/**
	 * Target of the wait and default cursors inside the tab listeners.
	 */
	final Component thisComp = this;
	protected ConnDesc myCon;
	
	protected IMvPanel[] myTopPanel;
	protected IMvPanel[] myBottomPanel;
	/**
	 * Union of the top and bottom panels, filled by connectViews.
	 */
	protected IMvPanel[] myPanel;
	protected IMvSwitch[] mySwitch;
	protected IMvFunction[] myFunction;
	
	protected IViewModel myOptions;
	/**
	 * Set only when that side has more than one panel.
	 */
	protected JTabbedPane myTopTp;
	protected JTabbedPane myBottomTp;
	
	protected IViewModel myMasterModel;
	protected int myMasterRow;
	protected LinkDesc myLd;
	
	/**
	 * Set by setMasterModel; -1 when the master row holds null.
	 */
	protected long myMasterContext;
	protected long myDetailContext;
	protected long myContext2;
	protected long myContext3;
	protected int myBenutzerNr;
	
	protected String myTitle;
	
	protected String myOptionsViewName;
	protected IViewPanel myOptionsPanel;
	
	protected JSplitPane mySplitPane;
	
	/**
	 * Fallback sizes for loadLayout when no stored layout exists.
	 */
	protected final int X_WIDTH = 950;
	protected final int Y_BOTTOM = 800;
	protected final int Y_TOP = 350;
}
