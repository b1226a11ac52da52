/*
 * Main window of the client: a left column of view buttons and a white desktop where view frames
 * open. The buttons come from an XButton model that buildCnfButtonFrame fills and that is cached
 * in myCnfButtonFrame until the application name changes. In admin mode, a selector combo for the
 * application and an Update button are added, and selector changes flow through doComboChange into
 * doUpdate. The Extras menu routes to export, import, trace, log, rmi and cache actions, all
 * working on the one connection given at construction.
 */
package xcnf.xdev.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.dacPackage.DacComboBox;
import xcnf.exportPackage.XcnfXmlImport;
import xcnf.importPackage.ImportFileDialog;
import xcnf.rmi.XcnfRmi;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.CtrlButton;
import xcnf.utilsPackage.DbTrace;
import xcnf.utilsPackage.TraceStream;
import xcnf.utilsPackage.Utilities;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.xdev.del.DelDialog;
import xcnf.xdev.view.ViewExport;
import xcnf.xdev.view.ViewImport;
import xcnf.xdev.view.XmlViewImport;

/**
 * XCnf-Developer
 * Java Client um Datensichten der CNF-Datenbank aufzurufen.
 */

class MainFrame
        extends JFrame {
    private static final long serialVersionUID = 1L;
    private static final String XVIEW_ALL_EXPORT_DEFAULT_NAME = "xcnf-views.txt";

    /**
     * Connection handed to every generator, selector, import and export started from this frame;
     * it is set once in the constructor.
     */
    private final   ConnDesc myCon;

    private         String   myName;
    /**
     * Admin mode decides whether the selector combo, the Update button and the "Buttons" entry
     * appear.
     */
    private final   boolean  myAdmin;
    private         JPanel   leftPanel;

    /**
     * initComponents must run first because doComboChange reads myCombo, which exists only after
     * initComponents has built it in admin mode. A non-admin frame fills its buttons with doUpdate
     * for the name it was given. The menu bar is set before pack so its height counts in the
     * packed size.
     */
    MainFrame( String name , boolean admin , ConnDesc con ) {
        myName     = name;
        myCon      = con;
        myAdmin    = admin;

        initComponents( admin );
        if ( admin ) doComboChange();
        else         doUpdate();

        setJMenuBar( makeMenuBar() );

        pack();
    }

    ///////////////
    // Menu Bar
    ///////////////

    private JMenuBar makeMenuBar() {
        JMenuBar menuBar = new JMenuBar();

        menuBar.add( this.createExtrasMenu() );
        menuBar.add( this.createJavaHelpMenu() );

        return( menuBar );
    }

    private JMenu createExtrasMenu() {
        JMenuItem menuItem;
        // Extras-Menue
        JMenu     menu = new JMenu( "Extras" );
        menu.setMnemonic( 'E' );

        // Xcnf-Export
        menuItem = new JMenuItem( "XView-All-Export" );
        menuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed( ActionEvent e ) { MainFrame.this.doXViewAllExport(); }
                }
        );
        menu.add( menuItem );

        // Xcnf-Import
        menuItem = new JMenuItem( "XView-All-Import" );
        menuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed( ActionEvent e ) { MainFrame.this.doXViewAllImport(); }
                }
        );
        menu.add( menuItem );

        // View-Import
        menuItem = new JMenuItem( "XML-Import" );
        menuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed( ActionEvent e ) { MainFrame.this.doViewImport(); }
                }
        );
        menu.add( menuItem );

        // Import of an .xml export (not added to the menu)
        menuItem = new JMenuItem( "Import (.xml-Export)" );
        menuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed( ActionEvent e ) { MainFrame.this.doXmlImport(); }
                }
        );

        // Trace
        menuItem = new JMenuItem( "Trace" );
        menuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed( ActionEvent e ) { MainFrame.this.doTrace(); }
                }
        );
        menu.add( menuItem );

        // Log-Table
        menuItem = new JMenuItem( "DB-Log" );
        menuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed( ActionEvent e ) { MainFrame.this.doLog(); }
                }
        );
        menu.add( menuItem );

        // Del-Files (not added to the menu)
        menuItem = new JMenuItem( "Delete dir/files" );
        menuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed( ActionEvent e ) { MainFrame.this.doDeleteFiles(); }
                }
        );

        // rmi publish
        menuItem = new JMenuItem( "Publish rmi" );
        menuItem.addActionListener(
                new ActionListener() { public void actionPerformed(ActionEvent e) {
                    XcnfRmi.publish();
                }}
        );
        menu.add( menuItem );

        // rmi reconnect
        menuItem = new JMenuItem( "Connect rmi" );
        menuItem.addActionListener(
                new ActionListener() { public void actionPerformed(ActionEvent e) {
                    XcnfRmi.reconnect( true );
                }}
        );
        menu.add( menuItem );

        // Cache
        ViewCache.init( false , 6 , myCon ); // Admin, LogSize, Conn
        myCheckItem = new JCheckBoxMenuItem( "Cache" , ViewCache.cache.isEnabled() );
        myCheckItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed( ActionEvent e ) { doCache(); }
                }
        );
        menu.add( myCheckItem );

        return( menu );
    }

    /**
     * The JavaHelp item and its separator are added only when the help set loads; a
     * HelpSetException leaves the menu with just the Info item.
     */
    private JMenu createJavaHelpMenu() {
        JMenuItem  menuItem;
        ActionListener info;

        // Hilfe-Menue
        JMenu menu = new JMenu( "Hilfe" );
        menu.setMnemonic( 'H' );

        // Javahelp
        URL hsURL = getClass().getResource( "javahelp/xdev.hs" );

        try {
            menuItem = new JMenuItem( "XDeveloper-Hilfe" , KeyEvent.VK_X );
            HelpSet     hs     = new HelpSet( null , hsURL );
            HelpBroker  mainHB = hs.createHelpBroker();
            // CSH.DisplayHelpFromSource opens the broker's help viewer for the component that
            // fired the event.
            menuItem.addActionListener( new CSH.DisplayHelpFromSource( mainHB ) );
            menu.add(menuItem);
            menu.addSeparator();
        }
        catch( HelpSetException ignored ) {
        }

        // Info
        menuItem = new JMenuItem( "Info" , 102 );
        info = new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
            }
        };
        menuItem.addActionListener( info );
        menu.add( menuItem );

        return( menu );
    }

    private void doXViewAllExport() {
        ViewExport xcnfExport = new ViewExport();
        xcnfExport.doExport( myCon , XVIEW_ALL_EXPORT_DEFAULT_NAME );
    }

    /**
     * The import dialog is parented to the enclosing Frame that Utilities.getParentFrame finds,
     * not necessarily this frame itself.
     */
    private void doXViewAllImport() {
        Frame parentFrame;

        parentFrame = Utilities.getParentFrame( this );
        ViewImport xcnfImport = new ViewImport( parentFrame );
        xcnfImport.doImport( true , true , myCon );
    }

    private void doViewImport() {
        Frame parentFrame;

        parentFrame = Utilities.getParentFrame( this );
        XmlViewImport xmlViewImport = new XmlViewImport( parentFrame );
        xmlViewImport.doImport( myCon );
    }

    /* Test alternative Import
    */
    private void doXmlImport() {
        try {
            ImportFileDialog d           = new ImportFileDialog( this );
            String           filePath    = d.getImportFilePath();
            InputStreamReader r           = new InputStreamReader( new FileInputStream( filePath ) );
            XcnfXmlImport    imp         = new XcnfXmlImport( r );
                 IViewModel  m           = imp.importXml( null , myCon );
            ViewFrameGenerator vfg        = new ViewFrameGenerator();
            vfg.setConnection(myCon);
            ViewDesc       vd         = m.getViewDesc();
                 vd.selectFirst = false;
                 vd.viewTable   = true;
                 vd.editable    = false; // nur lesen
                 vd.insertRight = false;
                 vd.insertCopy  = false;
                 vd.deleteRight = false;
                 vd.selectButton = false;
                 vd.exportButton = false;
                 vd.refreshButton= false;
            for( int k = 0; k < vd.cd.length; k++ ) {
                     vd.cd[k].editable = 0;
            }
            // confirm runs after the descriptor has been changed and before the generator receives
            // model and descriptor.
            m.confirm();
            vfg.setViewModel( m , vd );
            ViewFrame vf = null;
                  vf = vfg.makeViewFrame();
                  // makeViewFrame may return null, in which case nothing is shown.
                  if ( vf != null ) vf.setVisible( true );
        }
        catch ( Exception exc ) {
            Global.err( "can't import" , exc );
        }
    }

    private void doTrace() {
        DbTrace.doTrace( true );
    }

    private void doLog() {
        TraceStream.doLog();
    }

    private void doDeleteFiles() {
        JDialog d;
        d = new DelDialog();
        d.setVisible( true );
    }

    /**
     * Keeps the global cache switch equal to the check box state after every toggle.
     */
    private void doCache() {
        ViewCache.cache.setEnabled( myCheckItem.isSelected() );
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents( boolean admin ) {
        // Closing the main window ends the whole JVM with status 0, whatever internal frames are
        // still open.
        addWindowListener( new WindowAdapter() {
            public void windowClosing( java.awt.event.WindowEvent evt ) {
                System.exit( 0 );
            }
        });
        selectPanel.setBorder( new EmptyBorder( new Insets( 1 , 1 , 1 , 1 ) ) );
        leftPanel = new JPanel();
        leftPanel.setLayout( new BorderLayout() );
        if ( admin ) {
            // The selector is bound to the XApplication view with parameter APP_NAME. Admin mode
            // cannot work without it, so a failure here exits the JVM with status -1.
            try {
                mySelector.setConnection( myCon );
                mySelector.setViewName( "XApplication" );
                mySelector.parseParams( "APP_NAME" );
                mySelector.init();
            }
            catch( Exception exc ) {
                Global.err( "can't init selector" , exc );
                System.exit( -1 );
            }
            myCombo = (JComboBox) mySelector.getJComponent();
            myCombo.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    doComboChange();
                }
            } );
            selectPanel.setBackground( color );
            selectPanel.add( myCombo );
            leftPanel.add( selectPanel , "North" );
        }
        viewButtonPanel.setBackground( color );
        viewButtonPanel.setBorder( new EmptyBorder( new Insets( 1, 1, 1, 1 ) ) );
        viewButtonPanel.setLayout( new VerticalFlowLayout() );
        leftPanel.add( viewButtonPanel, "Center" );
        if ( admin ) {
            updateButton.setBackground( bColor );
            updateButton.setText( "Update" );
            updateButton.addActionListener( new ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    doUpdate();
                }
            });
            cmdButtonPanel.setBackground( color );
            cmdButtonPanel.add( updateButton );
            leftPanel.add( cmdButtonPanel , "South" );
        }
        Container    c       = getContentPane();
        c.setLayout( new BorderLayout() );
        JDesktopPane desktop = new JDesktopPane();
        desktop.setDragMode( JDesktopPane.OUTLINE_DRAG_MODE );
        desktop.setPreferredSize( new Dimension( 700, 550 ) );
        desktop.setBackground( Color.white );
        c.add( leftPanel , "West" );
        c.add( desktop, "Center" );
        ViewFrame.setDesktop( desktop );
        setTitle( myName );
        // the selector combo only exists in admin mode
        if ( myCombo != null ) myCombo.setSelectedItem( myName );
        // Publishes this frame in Global.mainFrame; the last MainFrame constructed is the one
        // stored there.
        Global.mainFrame = this;
    }

    /**
     * A new application name replaces myName and Global.appName and drops the cached button frame,
     * so doUpdate rebuilds it. The same name keeps the cache, and only the buttons are redrawn.
     */
    private void doComboChange() {
        String name = (String) myCombo.getSelectedItem();
        if ( !Utilities.stringEquals( myName , name ) ) {
            myName = name;
            Global.appName = myName;
            myCnfButtonFrame = null;
        }
        doUpdate();
    }

    /**
     * Refills the button column from the cached XButton model, building that model first when it
     * is absent. Rows are placed by PANE_POS, whose values must be distinct and lie in 0..rows-1.
     * Otherwise the index store throws, and Global.err reports it after removeAll has already
     * emptied the panel.
     */
    private void doUpdate() {
        try {
            if ( myCnfButtonFrame == null ) buildCnfButtonFrame();
            IViewModel m     = myCnfButtonFrame.getViewModel();
                 int    label = m.findColumn( "BUTTON_LABEL" );
                 int    view  = m.findColumn( "VIEW_NAME" );
                 int    pos   = m.findColumn( "PANE_POS" );
            viewButtonPanel.removeAll();
            int rows = m.getRowCount();
            // maps pane position to model row
            int[] order = new int[rows];
            // Example: PANE_POS values 2, 0, 1 in rows 0..2 give order = {1, 2, 0}, so model row 1
            // becomes the first button.
            for ( int i = 0; i < rows; i++ ) {
                order[(Integer)m.getValueAt(i,pos)] = i;
            }
            for ( int i = 0; i < rows; i++ ) {
                String l = (String) m.getValueAt( order[i], label );
                // Non-admin users never get the button labelled "Buttons"; the loop skips it and
                // the remaining buttons close up.
                if ( !myAdmin && l.equals("Buttons") ) continue;
                String v = (String) m.getValueAt( order[i], view );
                CtrlButton button = new CtrlButton();
                button.setBackground( bColor );
                button.setText( l );
                // The view name travels in the action command and is read back by
                // viewButtonAction.
                button.setActionCommand( v );
                button.addActionListener( new ActionListener() {
                    public void actionPerformed( ActionEvent evt ) {
                        CtrlButton b = (CtrlButton) evt.getSource();
                        // Events that the CtrlButton flags as a double click are ignored; for the
                        // others, the state of the control key is forwarded.
                        if ( b.isDoubleClick() ) return;
                        viewButtonAction( evt , b.isControlDown() );
                    }
                });
                viewButtonPanel.add( button );
                viewButtonPanel.invalidate();
            }
            // A single validate after the loop lays out all the replaced buttons at once.
            validate();
        }
        catch ( Exception exc ) {
            Global.err( exc );
        }
    }

    /**
     * The "XButton" command rebuilds the button model from scratch, replaces the cached frame and
     * shows it. Any other command is a view name, opened through findMakeViewFrame with the
     * control-key state as its second argument.
     */
    private void viewButtonAction( ActionEvent evt , boolean controlDown ) {
        String cmd    = evt.getActionCommand();
        JInternalFrame vf = null;
        try {
            if ( cmd.equals("XButton") ) {
                buildCnfButtonFrame();
                myCnfButtonFrame.setVisible( true );
            }
            else {
                ViewFrameGenerator vfg = new ViewFrameGenerator();
                vfg.setConnection(myCon);
                      vfg.setViewName( cmd );
                vf =  vfg.findMakeViewFrame( null , controlDown );
                if ( vf != null ) vf.setVisible( true );
            }
        }
        catch(Exception exc) {
            Global.err(exc);
        }
    }

    /**
     * Builds the XButton model as detail of the XApplication panel through its "Buttons" link,
     * then runs a select, refresh and save pass for every application row. Afterwards the master
     * is detached, the model is refreshed to rows of APP_NAME equal to myName, and a frame on it
     * is cached. On an exception, the previously cached frame stays.
     */
    private void buildCnfButtonFrame() {
        try {
            ViewPanelGenerator vpg        = new ViewPanelGenerator();
                   vpg.setConnection(myCon);
            vpg.setViewName("XApplication");
            IViewPanel p = vpg.makeViewPanel();
                       p.init();
            LinkDesc[]     lds        = p.getLinkDescs();
            LinkDesc       ld         = LinkDesc.getByName( lds , "Buttons" );
            ViewModelGenerator vmg        = new ViewModelGenerator();
                   vmg.setConnection(myCon);
            vmg.setViewName("XButton");
            vmg.setNoData();
            vmg.setMasterModel( p.getViewModel() , ld );
            IViewModel    buttonModel = vmg.makeViewModel();
            // select every application once and save its buttons
            JTable      table      = p.getJTable();
            int         rows       = table.getRowCount();
            for ( int i = 0; i < rows; i ++ ) {
                // Each pass selects exactly row i before setMasterRows, refresh and save(true) run
                // for it, so every application is processed once in table order.
                table.setRowSelectionInterval( i , i );
                buttonModel.setMasterRows();
                buttonModel.refresh( null );
                buttonModel.save( true );
            }
            buttonModel.setMasterModel( null , null );
            // Single quotes in the name are doubled for the SQL literal; for example O'Hara
            // becomes 'O''Hara'.
            buttonModel.refresh("APP_NAME = '"+( myName == null ? null : myName.replace( "'" , "''" ) )+"'");
            ViewFrameGenerator  vfg = new ViewFrameGenerator();
                                vfg.setViewModel( buttonModel , buttonModel.getViewDesc() );
                                myCnfButtonFrame =  vfg.makeViewFrame();
        }
        catch ( Exception e ) {
            Global.err( e );
        }
    }

    // Variables declaration
    private final JPanel    selectPanel           = new JPanel();
    private final JPanel    viewButtonPanel       = new JPanel();
    private final JPanel    cmdButtonPanel        = new JPanel();
    private final JButton   updateButton          = new XJButton();
    private       JCheckBoxMenuItem myCheckItem;
    private final DacComboBox mySelector            = new DacComboBox();
    private       JComboBox myCombo;
    /**
     * color paints the panels and bColor the buttons.
     */
    private final Color     color                 = new Color( 180 , 255 , 255 );
    private final Color     bColor                = new Color( 100 , 255 , 255 );
    /**
     * Cached button frame; null makes doUpdate rebuild it, which doComboChange forces when the
     * name changes.
     */
    private       ViewFrame myCnfButtonFrame      = null;
}
