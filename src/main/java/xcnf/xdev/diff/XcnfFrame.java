/*
 * Builds the tool's main window: a magenta column of buttons on the left and a desktop pane in the
 * centre. Each of the ten compare buttons forwards to the matching doCmpX method of one DiffTools
 * instance, which the constructor creates from the connection. The generateAll button runs
 * DiffTools.generateSrc for the same ten names in a fixed order. The desktop pane goes to
 * ViewFrame and the frame registers itself as Global.mainFrame during build, so both are set
 * before the window is packed and shown.
 */
package xcnf.xdev.diff;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.VerticalFlowLayout;

public class XcnfFrame extends JFrame {
	/**
	 * myTool must exist before build() so the button listeners have a target; pack() afterwards
	 * sizes the window from the desktop's 700x550 preferred size plus the width of the left
	 * column.
	 */
	public XcnfFrame (String name, String schema, ConnDesc con) {
		myName   = name;
		mySchema = schema;
		myCon    = con;
		myTool   = new DiffTools(myCon);
		build();
		pack();
	}
	private void build () {
		addWindowListener(new WindowAdapter() {
			// Closing the main window ends the whole process with exit code 0.
			public void windowClosing(WindowEvent evt){
				System.exit(0);
			}
		});
		XJButton  	cmpXViewButton = new XJButton();
		cmpXViewButton.setText("cmpXView");
		cmpXViewButton.addActionListener(new java.awt.event.ActionListener() { 
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		        // Swing calls listeners on the event dispatch thread, so the window neither
		        // repaints nor reacts until the comparison returns; the same holds for every
		        // button below.
		        myTool.doCmpXView();
		    }
		});
		XJButton  	cmpXColumnButton = new XJButton();
		cmpXColumnButton.setText("cmpXColumn");
		cmpXColumnButton.addActionListener(new java.awt.event.ActionListener() { 
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		    	myTool.doCmpXColumn();
		    }
		});
		XJButton  	cmpXLinkButton = new XJButton();
		cmpXLinkButton.setText("cmpXLink");
		cmpXLinkButton.addActionListener(new java.awt.event.ActionListener() { 
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		    	myTool.doCmpXLink();
		    }
		});
		XJButton  	cmpXLinkColumnButton = new XJButton();
		cmpXLinkColumnButton.setText("cmpXLinkColumn");
		cmpXLinkColumnButton.addActionListener(new java.awt.event.ActionListener() { 
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		    	myTool.doCmpXLinkColumn();
		  }
		});
		XJButton  	cmpXKeyButton = new XJButton();
		cmpXKeyButton.setText("cmpXKey");
		cmpXKeyButton.addActionListener(new java.awt.event.ActionListener() { 
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		    	myTool.doCmpXKey();
		    }
		});
		XJButton  	cmpXCriteriaButton = new XJButton();
		cmpXCriteriaButton.setText("cmpXCriteria");
		cmpXCriteriaButton.addActionListener(new java.awt.event.ActionListener() { 
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		    	myTool.doCmpXCriteria();
		    }
		});
		XJButton  	cmpXAccessButton = new XJButton();
		cmpXAccessButton.setText("cmpXAccess");
		cmpXAccessButton.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		    	myTool.doCmpXAccess();
		    }
		});
		XJButton  	cmpXKeylistButton = new XJButton();
		cmpXKeylistButton.setText("cmpXKeylist");
		cmpXKeylistButton.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		        myTool.doCmpXKeylist();
		    }
		});
		XJButton  	cmpXLayoutButton = new XJButton();
		cmpXLayoutButton.setText("cmpXLayout");
		cmpXLayoutButton.addActionListener(new java.awt.event.ActionListener() { 
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		        myTool.doCmpXLayout();
		    }
		});
		XJButton  	cmpXParameterButton = new XJButton();
		cmpXParameterButton.setText("cmpXParameter");
		cmpXParameterButton.addActionListener(new java.awt.event.ActionListener() { 
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		    	myTool.doCmpXParameter();
		   }
		});
		// generateAll uses the static DiffTools.generateSrc rather than the myTool instance and
		// passes the connection explicitly.
		XJButton  	generateButton = new XJButton();
		generateButton.setText("generateAll");
		generateButton.addActionListener(new java.awt.event.ActionListener() { 
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		    	doGenerate();
		    }
		});
		JPanel  topPanel = new JPanel();
		topPanel.setLayout(new VerticalFlowLayout());
		topPanel.setBackground(color);
		topPanel.add(cmpXViewButton);
		topPanel.add(cmpXColumnButton);
		topPanel.add(cmpXLinkButton);
		topPanel.add(cmpXLinkColumnButton);
		topPanel.add(cmpXKeyButton);
		topPanel.add(cmpXCriteriaButton);
		topPanel.add(cmpXAccessButton);
		topPanel.add(cmpXKeylistButton);
		topPanel.add(cmpXLayoutButton);
		topPanel.add(cmpXParameterButton);

		JPanel  bottomPanel = new JPanel();
		bottomPanel.setLayout(new VerticalFlowLayout());
		bottomPanel.setBackground(color);
		bottomPanel.add(generateButton);
		
		// With BorderLayout, topPanel at NORTH and bottomPanel at SOUTH keep the compare buttons
		// at the top of the column and generateAll at its bottom, however tall the window grows.
		leftPanel = new JPanel();
		leftPanel.setLayout(new BorderLayout());
		leftPanel.setBackground(color);
		leftPanel.setBorder(new EmptyBorder(new Insets(1,1,1,1)));
		leftPanel.add(topPanel, BorderLayout.NORTH);
		leftPanel.add(bottomPanel, BorderLayout.SOUTH);
	
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		JDesktopPane desktop = new JDesktopPane ();
		// Outline drag mode paints only an outline of an internal frame while it is being dragged,
		// not its contents.
		desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
		desktop.setPreferredSize(new Dimension(700, 550));
		desktop.setBackground(color);
		c.add(leftPanel,  BorderLayout.WEST);
		c.add(desktop,    BorderLayout.CENTER);
		ViewFrame.setDesktop(desktop);
		   
		// The title shows the database name and schema passed in by MainXcnf.
		setTitle("XCNF-Db-Tools:  " +  myName + "  -  " +  mySchema);
		Global.mainFrame = this;
	}
	/**
	 * The names run one after another in this order, synchronously on the event dispatch thread;
	 * if one call throws, the remaining names are not generated.
	 */
	private void doGenerate() {
		DiffTools.generateSrc("XView", myCon);
		DiffTools.generateSrc("XColumn", myCon);
		DiffTools.generateSrc("XLink", myCon);
		DiffTools.generateSrc("XLinkColumn", myCon);
		DiffTools.generateSrc("XKey", myCon);
		DiffTools.generateSrc("XCriteria", myCon);
		DiffTools.generateSrc("XAccess", myCon);
		DiffTools.generateSrc("XKeylist", myCon);
		DiffTools.generateSrc("XLayout", myCon);
		DiffTools.generateSrc("XParameter", myCon);
		
	}

	private final  DiffTools  	myTool;
	private  JPanel             leftPanel;
	private final  ConnDesc  	myCon;
	private final  String 		myName;
	private final  String		mySchema;
	/**
	 * One colour serves as the background for the left column, both button panels and the desktop.
	 */
	private final  Color    	color = Color.magenta;


	private static final long serialVersionUID = 1L;
}
