package xcnf.xdev.view;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.OfflineAccessDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.cnfViewPackage.XViewDialog;
import xcnf.cnfViewPackage.XcnfProperties;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.exportPackage.XmlViewExport;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.VariableManager;
import xcnf.parserPackage.SqlColumnDesc;
import xcnf.parserPackage.SqlParser;
import xcnf.parserPackage.SqlSplitter;
import xcnf.parserPackage.SqlTableDesc;
import xcnf.swingPackage.XJButton;
import xcnf.swingPackage.XJLabel;
import xcnf.utilsPackage.Utilities;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.xdev.gen.MetaDataGenerator;
import xcnf.xdev.main.Environment;

public class CmdPanelView extends ACmdPanel
{
  private static final long     serialVersionUID          = 1L;

  /**
   * Row index in the view descriptor model that the build and upgrade steps work on; buildColumns
   * and the Upgrade handler set it before calling upgradeColumns, and getViewName,
   * setContainsWhere and upgradeKeys read it.
   */
  private int                   myCurrentRow;
  
  /**
   * Name of the view at myCurrentRow, read from VIEW_NAME by getViewName and used in every
   * descriptor where clause during a build or upgrade.
   */
  private String                myViewName;
  
  /**
   * Tables of the parsed probe query keyed by table synonym, filled by upgradeColumns and read by
   * upgradeSystem.
   */
  private Map<String, SqlTableDesc>
                                myTables;

  /**
   * Columns of the parsed probe query keyed by result column name. upgradeSystem may fill in
   * tableSyn and dbColumn of an entry from the db spec, and upgradeAccess later reads the altered
   * entry.
   */
  private Map<String, SqlColumnDesc>
                                myColumns;
  
  private JPanel                topPanel;
  private JPanel                middlePanel;
  private JPanel                bottomPanel;
  private JButton               showButton;
  private JButton               dataButton;
  private JButton               bootButton;
  private JButton               renameButton;
  private JButton               generateButton;
  private JButton               expButton;
  private JButton               importButton;
  private JButton               upgradeButton;
  private JButton               newUpgradeButton;
  private JButton               buildButton;
  private JButton               xmlExportButton;
  private JButton               makeDiffButton;

  private JButton               setFilterButton;
  private JButton               remFilterButton;
  
  private JButton               setPasteButton;
  private JButton               remPasteButton;

  private JButton               importPlusButton;
  
  private JButton               searchButton;
  /**
   * Satellite returned by the last search dialog; passing it back into the next dialog prefills
   * the previous search and replacement texts.
   */
  private IViewSatellite        mySearchSat;

  /**
   * One generator shared by all panels and reused for every descriptor model load. Each use calls
   * reset before setting the connection, view name and where clauses, so clauses from the previous
   * load don't accumulate.
   */
  private static ViewPanelGenerator  
                                myModelGenerator;
  /**
   * Default type rules of XCNF_TYPE_DEFAULT with a non-null GUELTIG, loaded by the first
   * successful upgradeColumns call and then shared by all instances.
   */
  private static IViewModel     myDefaultTypeModel;
  
  /**
   * XCNF_KEY rows of the current view ordered by TABLE_SYN, rebuilt by each upgradeColumns call.
   */
  private IViewModel            myKeyModel;

  /**
   * Column positions in myKeyModel set by upgradeSystem; isTableWriteable and upgradeAccess read
   * them, so they are only valid after upgradeSystem has run for the current key model.
   */
  private int                   myKeyTableSynIndex;
  private int                   myKeyWriteKeyIndex;
  
  /**
   * Column positions in the XCNF_COLUMN model, cached by setDefaultTypes for the setType call that
   * follows it.
   */
  private int                   myDataSizeIndex;
  private int                   myDataPrecisionIndex;
  private int                   myDataScaleIndex;
  private int                   myDataTypeIndex;

  /**
   * Key list fetched lazily, either by upgradeColumns together with the default type model or by
   * getDefaultType when it is still missing.
   */
  private IKeyList              myKeyList;
  
  /**
   * Table name as stored in the owner lookup. getTableOwner writes it as a side effect and
   * setDbMeta reads it right after; it becomes empty when the lookup finds no row.
   */
  private String                myTableName;
  
  /**
   * SRC_PACKAGE of the row last passed to getClassPath, or its fallback; generateClasses prints a
   * view only when this is non-null. myResolvedSrcPackage is the package that is actually turned
   * into directories.
   */
  private String                mySrcPackage;
  private String                myResolvedSrcPackage;
  
  /**
   * Where clause of the last query built by buildQuery, empty when the query has none;
   * upgradeColumns derives CONTAINS_WHERE from it.
   */
  private String                myWhereClause;
  
  /**
   * Rest of the leading --@ line of the last query built by buildQuery, or null; analyseDbSpec
   * reads it as pairs of a column name followed by table.column.
   */
  private String                myDbSpec;


  /**
   * Creates the buttons and the three button rows and ties button enabling to the table selection.
   * myViewPanel must already be set, because the last step reads its table.
   */
  public void init()
  {
    setLayout(new VerticalFlowLayout());
    
    topPanel = new JPanel();
    middlePanel = new JPanel();
    bottomPanel = new JPanel();

    
    showButton = new XJButton();
    showButton.setText("Show");
    showButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Online mode is switched off only while the view frame is built, and the finally block
        // restores it even when showView throws.
        boolean onlineSave = Global.isOnline;
        Global.isOnline = false;
        try
        { showView();
        }
        finally
        { Global.isOnline = onlineSave;
        }
      }
    });

    
    dataButton = new XJButton();
    dataButton.setText("Data");
    dataButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        try
        { showData();
        }
        finally
        {
        }
      }
    });

    bootButton = new XJButton();
    bootButton.setText("Boot");
    bootButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Opens the view GEW_MST limited by MST_NR = 2005, with selection of the first row
        // switched off.
        ViewFrameGenerator vfg = new ViewFrameGenerator();
        vfg.setConnection(myViewPanel.getConnection());

        vfg.setViewName("GEW_MST");
        
        vfg.setModifier(new IViewDescModifier()
        {
          public void modifyViewDesc(ViewDesc vd)
          { vd.selectFirst = false;
          }
        });
        
        vfg.addWhere("MST_NR = 2005");

        ViewFrame fr = vfg.makeViewFrame();

        fr.setVisible(true);
      }
    });
    
    renameButton = new XJButton();
    renameButton.setText("Rename");
    renameButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ((ViewPanelView)myViewPanel).rename();
      }
    });
    
    generateButton = new XJButton();
    generateButton.setText("Generate");
    generateButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        generate();
      }
    });

    expButton = new XJButton();
    expButton.setText("Export");
    expButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      { exportView(e);
      }
    });
    
    xmlExportButton = new XJButton();
    xmlExportButton.setText("XML-Export");
    xmlExportButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      { xmlExportView();
      }
    });

    importButton = new XJButton();
    importButton.setText("Import");
    importButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      { importViews(e);
      }
    });

    buildButton = new XJButton();
    buildButton.setText("Build");
    buildButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        String message = "Wollen Sie wirklich die Spalten-Deskriptoren neu erzeugen?";
        String[] options = { "OK", "Abbrechen" };
        // The result is the option index; only "OK" (0) goes on. "Abbrechen" (1) and closing the
        // dialog (-1) stop.
        int answer = JOptionPane.showOptionDialog(buildButton, message, "Achtung",
                                                  JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                                                  null, options, options[0]);
        if (answer != 0)
        {
          return;
        }
        
        // The descriptor model is saved before the build, so pending edits reach the database
        // before the column rows of the view are deleted and regenerated.
        try
        { myViewPanel.getViewModel().save(true);
        }
        catch (Exception exc)
        { Global.err("can't save view descriptor model", exc);
        }

        // Narrows the selection to the row getSelectedRow reports, which is the lowest selected
        // index, so later selection-based code sees a single row.
        JTable table = myViewPanel.getJTable();
        int row = table.getSelectedRow();
        table.setRowSelectionInterval(row, row);
        
        // buildColumns first deletes every column and column-access row of the view, so
        // upgradeColumns treats all result columns as new and gives them default types and access
        // rights.
        buildColumns(e);
        
        // Saved again because the build wrote CONTAINS_WHERE and VIEW_KEYS into the current row of
        // the descriptor model.
        try
        { myViewPanel.getViewModel().save(true);
        }
        catch (Exception exc)
        { Global.err("can't save view descriptor model", exc);
        }
        
        // Flags the tabbed panel's selection as changed when the view panel sits in one; getTvp
        // may return null.
        TabbedViewPanel tvp = (TabbedViewPanel)myViewPanel.getTvp();
        if (tvp != null)
        {
          tvp.setSelectionChanged(true);
        }
      }
    });

    upgradeButton = new XJButton();
    upgradeButton.setText("Upgrade");
    upgradeButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Unlike Build, Upgrade deletes nothing first. Existing column and access rows keep their
        // settings, only columns new to the query get defaults, and newAttributes removes the rows
        // of columns gone from the query.
        try
        { myViewPanel.getViewModel().save(true);
        }
        catch (Exception exc)
        { Global.err("can't save view descriptor model", exc);
        }

        IViewModel m = myViewPanel.getViewModel();
        int vnIndex = m.findColumn("VIEW_NAME");
        int pIndex = m.findColumn("PROPERTIES");
        
        int[] selected = myViewPanel.getJTable().getSelectedRows();
        
        // Selected rows are processed one at a time. myCurrentRow is set first because
        // upgradeColumns and its helpers read the row from that field.
        for (int element : selected)
        {
          myCurrentRow = element;
          upgradeColumns();
          
          String viewName = (String)m.getValueAt(myCurrentRow, vnIndex);
          ConnDesc con = myViewPanel.getConnection();
          try
          {
            XcnfProperties.upgradeProperties(con, viewName, m, myCurrentRow, pIndex);
          }
          catch (Exception exc)
          { Global.err("can't upgrade properties", exc);
          }
          
          try
          { myViewPanel.getViewModel().save(true);
          }
          catch (Exception exc)
          { Global.err("can't save view descriptor model", exc);
          }
          
          // With autogeneration switched on, checkGenerate regenerates for the whole table
          // selection, not only this row, and does so once per processed row.
          checkGenerate(m, myCurrentRow);
        }
        
        TabbedViewPanel tvp = (TabbedViewPanel)myViewPanel.getTvp();
        if (tvp != null)
        {
          tvp.setSelectionChanged(true);
        }
      }
    });
    
    newUpgradeButton = new XJButton();
    newUpgradeButton.setText("New upgrade");
    newUpgradeButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        try
        { 
          // The selection is saved before the model save and restored after refreshSelected, which
          // reloads the selected rows.
          myViewPanel.saveSelection();
          IViewModel m = myViewPanel.getViewModel();
          int viewNameIndex = m.findColumn("VIEW_NAME");
          m.save(true);
          
          int[] selected = myViewPanel.getJTable().getSelectedRows();
          // One UpgradeDesc is shared by the Upgrade runs of all selected views.
          UpgradeDesc ud = new UpgradeDesc();
          
          for (int i = 0; i < selected.length; i++)
          {
            String viewName = (String)m.getValueAt(selected[i], viewNameIndex);
            Upgrade u = new Upgrade(myViewPanel.getConnection());
            u.newUpgrade(viewName, ud);
          }
          
          myViewPanel.refreshSelected();
          myViewPanel.restoreSelection();
        }
        catch (Exception exc)
        { Global.err("upgrade", exc);
        }
      }
    });
    
    // Label text drawn in the panel's background colour is invisible but still takes the width of
    // its text, so it indents the button row.
    JLabel emptyLabelLeft = new XJLabel("123");
    emptyLabelLeft.setForeground(topPanel.getBackground());
    
    topPanel.add(emptyLabelLeft);
    topPanel.add(showButton);
    topPanel.add(dataButton);
    topPanel.add(renameButton);
    topPanel.add(generateButton);
    topPanel.add(expButton);
    topPanel.add(upgradeButton);
    
    makeDiffButton = new XJButton();
    makeDiffButton.setText("Make diff");
    makeDiffButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      { makeDiff(e);
      }
    });
    
    setFilterButton = new XJButton();
    setFilterButton.setText("Set filter");
    setFilterButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        setFilter(e);
      }
    });
    
    remFilterButton = new XJButton();
    remFilterButton.setText("Rem filter");
    remFilterButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        remFilter(e);
      }
    });

    setPasteButton = new XJButton();
    setPasteButton.setText("Set paste");
    setPasteButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        setPaste(e);
      }
    });
    
    remPasteButton = new XJButton();
    remPasteButton.setText("Set importable");
    remPasteButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        remPaste(e);
        // The button labelled Set importable first clears PASTE_DESC through remPaste and then
        // marks the view and its columns importable.
        setImportable();
      }
    });
    
    importPlusButton = new XJButton();
    importPlusButton.setText("Import ++");
    importPlusButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      { importPlusViews(e);
      }
    });
    
    searchButton = new XJButton();
    searchButton.setText("Search");
    searchButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      { search(e);
      }
    });
    
    emptyLabelLeft = new XJLabel("123");
    emptyLabelLeft.setForeground(topPanel.getBackground());
    middlePanel.add(emptyLabelLeft);
    middlePanel.add(setFilterButton);
    middlePanel.add(remFilterButton);
    middlePanel.add(setPasteButton);
    middlePanel.add(remPasteButton);
    middlePanel.add(importPlusButton);
    middlePanel.add(makeDiffButton);

    bottomPanel.add(buildButton);
    bottomPanel.add(searchButton);
    bottomPanel.add(importButton);
    bottomPanel.add(xmlExportButton);
    bottomPanel.add(newUpgradeButton);
    
    JButton adjustSortButton = new XJButton();
    adjustSortButton.setText("Adjust sort");
    adjustSortButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        adjustSortierung();
      }
    });
    
    JButton upgradeVersionButton = new XJButton();
    upgradeVersionButton.setText("Upgrade version");
    upgradeVersionButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
      }
    });    
    bottomPanel.add(adjustSortButton);
    bottomPanel.add(upgradeVersionButton);
    
    add(topPanel);
    add(middlePanel);
    add(bottomPanel);

    
    JTable t = myViewPanel.getJTable();
    // Buttons are re-enabled only once a selection gesture ends. Until the first selection event,
    // every button keeps the enabled state it was created with.
    t.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        if ( ! e.getValueIsAdjusting())
        {
          enableButtons();
        }
      }
    });
  }
  
  /**
   * Regenerates the index class and then the view classes. The selection is restored after index
   * generation because generateClasses reads the selected rows of the table.
   */
  private void generate()
  {
    myViewPanel.saveSelection();
    generateIndex();
    
    myViewPanel.restoreSelection();
    generateClasses();
    myViewPanel.restoreSelection();
  }
  
  /**
   * Regeneration runs only when the system property xcnf.autogen (default 0) is something other
   * than 0 and GENERATE_CONSTANTS of the row is true.
   */
  private void checkGenerate(IViewModel m, int row)
  {String gen = System.getProperty("xcnf.autogen", "0");
    if (gen.equals("0"))
    {
      return;
    }
    
    Boolean generate = (Boolean)m.getValueAt(row, m.findColumn("GENERATE_CONSTANTS"));
    if (!generate)
    {
      return;
    }
    
    generate();
  }
  
  /**
   * Renumbers PANE_POS of the XCNF_LINK rows whose MASTER_VIEW is a selected view to 0, 1, 2 ...
   * in the order the model returns them; three links get 0, 1 and 2 whatever values they had
   * before.
   */
  private void adjustSortierung()
  {
    JTable t = myViewPanel.getJTable();
    int[] selected = t.getSelectedRows();
    IViewModel m = myViewPanel.getViewModel();
    int viewNameIndex = m.findColumn("VIEW_NAME");

    for (int element : selected)
    {
      String viewName = (String)m.getValueAt(element, viewNameIndex);

      ViewModelGenerator vmg = new ViewModelGenerator();
      vmg.setConnection(myViewPanel.getConnection());
      vmg.setViewName("XCNF_LINK");
      vmg.addWhere("MASTER_VIEW = '" + viewName + "'");

      IViewModel mm = null;
      try
      { mm = vmg.makeViewModel();
      }
      catch (Exception exc)
      {
        // A view whose link model can't be built is reported and skipped, and the remaining
        // selected views are still processed.
        Global.err("can't make model " + viewName);
        continue;
      }

      int sortIndex = mm.findColumn("PANE_POS");
      if (sortIndex == -1)
      {
        Global.err("can't find column PANE_POS");
      }
      int rows = mm.getRowCount();
      for (int j = 0; j < rows; j++)
      {
        mm.setValueAt(j, j, sortIndex);
      }

      try
      { mm.save(true);
      }
      catch (Exception exc)
      { Global.err("can't save model " + viewName, exc);
      }
    }
  }
  
  /**
   * Three button sets depend on the selection size. No row disables every listed button, one row
   * enables them all, and several rows leave only Generate, Export, Upgrade, XML-Export and Search
   * enabled. Import, Import ++, Adjust sort and Upgrade version are never touched here, and New
   * upgrade keeps its previous state on a multiple selection.
   */
  private void enableButtons()
  {
    JTable t = myViewPanel.getJTable();
    int[] selected = t.getSelectedRows();

    switch (selected.length)
    {
      case 0:
        showButton.setEnabled(false);
        dataButton.setEnabled(false);
        renameButton.setEnabled(false);
        generateButton.setEnabled(false);
        expButton.setEnabled(false);
        upgradeButton.setEnabled(false);
        newUpgradeButton.setEnabled(false);
        buildButton.setEnabled(false);
        xmlExportButton.setEnabled(false);
        makeDiffButton.setEnabled(false);
        setFilterButton.setEnabled(false);
        remFilterButton.setEnabled(false);
        setPasteButton.setEnabled(false);
        remPasteButton.setEnabled(false);
        searchButton.setEnabled(false);
        break;
        
      case 1:
        showButton.setEnabled(true);
        dataButton.setEnabled(true);
        renameButton.setEnabled(true);
        generateButton.setEnabled(true);
        expButton.setEnabled(true);
        upgradeButton.setEnabled(true);
        newUpgradeButton.setEnabled(true);
        buildButton.setEnabled(true);
        xmlExportButton.setEnabled(true);
        makeDiffButton.setEnabled(true);
        setFilterButton.setEnabled(true);
        remFilterButton.setEnabled(true);
        setPasteButton.setEnabled(true);
        remPasteButton.setEnabled(true);
        searchButton.setEnabled(true);
        break;
        
      default:
        showButton.setEnabled(false);
        dataButton.setEnabled(false);
        renameButton.setEnabled(false);
        generateButton.setEnabled(true);
        expButton.setEnabled(true);
        upgradeButton.setEnabled(true);
        buildButton.setEnabled(false);
        xmlExportButton.setEnabled(true);
        makeDiffButton.setEnabled(false);
        setFilterButton.setEnabled(false);
        remFilterButton.setEnabled(false);
        setPasteButton.setEnabled(false);
        remPasteButton.setEnabled(false);
        searchButton.setEnabled(true);
        break;
    }
  }
  
  /**
   * Opens the selected view with its query replaced by the probe query from buildQuery, which ends
   * in 1 = 0 and so fetches no rows, with every flag set in the modifier turned on.
   */
  private void showView()
  {
    int row = myViewPanel.getJTable().getSelectedRow();
    if (row == -1)
    { 
      // no message
      return;
    }

    // The probe query is built before the frame because the modifier copies it into the
    // descriptor; buildQuery also refreshes myDbSpec and myWhereClause as a side effect.
    final String query = buildQuery((IViewModel)myViewPanel.getJTable().getModel(), row);
    IViewModel model = (IViewModel)myViewPanel.getJTable().getModel();
    int index = model.findColumn("VIEW_NAME");
    String viewName = (String)model.getValueAt(row, index);

    try
    {
      ViewFrameGenerator vfg = new ViewFrameGenerator();
      vfg.setConnection(myViewPanel.getConnection());

      vfg.setViewName(viewName);
        
      vfg.setModifier(new IViewDescModifier()
      {
        public void modifyViewDesc(ViewDesc vd)
        {
          vd.query = query;
          vd.selectFirst = false;
          vd.viewable = true;
          vd.configTable = true;
          vd.configMask = true;
          vd.configSelect = true;
          vd.saveLayout = true;
          vd.cTableRight = true;
          vd.cMaskRight = true;
          vd.layoutRight = true;
          vd.stdButtons = true;
          vd.containsWhere = true;
        }
      });
      
      ViewFrame vf = vfg.makeViewFrame();
      vf.setVisible(true);
    }
    catch (Exception exc)
    {
      Global.err("can't create view " + viewName, exc);
    }
  }
  
  /**
   * Opens the selected view with its stored descriptor unchanged, so it shows real data. A null
   * frame from the generator is simply not shown.
   */
  private void showData()
  {
    int row = myViewPanel.getJTable().getSelectedRow();
    if (row == -1)
    { 
      // no message
      return;
    }

    IViewModel model = (IViewModel)myViewPanel.getJTable().getModel();
    int index = model.findColumn("VIEW_NAME");
    String viewName = (String)model.getValueAt(row, index);
  
    try
    {
      ViewFrameGenerator vfg = new ViewFrameGenerator();
      vfg.setConnection(myViewPanel.getConnection());

      vfg.setViewName(viewName);

      ViewFrame vf = vfg.makeViewFrame();

      if (vf != null)
      { 
        vf.setVisible(true);
      }
    }
    catch (Exception exc)
    {
      Global.err("can't create view " + viewName, exc);
    }
  }
  
  /**
   * Deletes all XCNF_COLUMN and XCNF_COLUMN_CAP rows of the selected view in one transaction, then
   * rebuilds them through upgradeColumns.
   */
  private void buildColumns(ActionEvent e)
  {
    String[] ds = new String[2];
    myCurrentRow = myViewPanel.getJTable().getSelectedRow();
    
    if (myCurrentRow == -1)
    { // (de-)select all rows -> nothing needs to be done
      return;
    }
    
    myViewName = getViewName();
    ds[0] = "delete from XCNF_COLUMN where view_name='" + myViewName + "'";
    ds[1] = "delete from XCNF_COLUMN_CAP where view_name='" + myViewName + "'";

    ConnDesc cd = myViewPanel.getConnection();
    
    SQLException failure = null;
    Statement stmt = null;
    int i = 0;
    
    try
    { 
      stmt = cd.getUpdateStatement();
      // i is declared outside the try so the catch can name the statement that failed.
      for (; i < ds.length; i++)
      { 
        stmt.executeUpdate(ds[i]);
      }
      cd.commit();
    }
    catch (SQLException sqle)
    { failure = sqle;
      // On failure the deletes are rolled back and upgradeColumns is not run. The return still
      // passes through finally, which closes the statement and resets the connection with the
      // failure.
      cd.rollback();
      Global.err("Problem with: '" + ds[i] + "'", sqle);
      return;
    }
    finally
    {
      DbUtils.closeQuietly(stmt);
      if (null != failure)
      { cd.reset(failure);
      }
    }
    
    upgradeColumns();
  }
  
  /**
   * Reads VIEW_NAME at myCurrentRow from the table's model, so myCurrentRow must be set first.
   */
  private String getViewName()
  {
    IViewModel model = (IViewModel)myViewPanel.getJTable().getModel();
    int index = model.findColumn("VIEW_NAME");
    String name = (String)model.getValueAt(myCurrentRow, index);
    
    return name;
  }

  /**
   * Resynchronises every descriptor of the view at myCurrentRow with its query. It loads the
   * models, runs the probe query to get the result metadata and parses it, then updates tables and
   * columns, column access and the key string, in that order.
   */
  private void upgradeColumns()
  {
    myViewName = getViewName();
    System.out.println("Upgrading " + myViewName + " ...");
    
    // make view models
    if (myDefaultTypeModel == null)
    {
      // Loaded only once. When the model fails to load, the whole upgrade stops and the next call
      // tries again, because the field is still null.
      ViewPanelGenerator vpg = new ViewPanelGenerator();
      
    	try
      { 
        vpg.setConnection(myViewPanel.getConnection());
   
        vpg.setViewName("XCNF_TYPE_DEFAULT");
        vpg.addWhere("GUELTIG IS NOT NULL");
   
        myDefaultTypeModel = vpg.makeViewModel();
        myKeyList = KeyListManager.klm.getKeylist("XSL_TTYPES");
      }
      catch (Exception exc)
      {
        Global.err("can't generate/get view model/key list", exc);
        return;
      }
    }
    
    try
    { 
      // The shared generator is created on first use and reset otherwise, which drops the view
      // name and clauses of the previous load.
      if (myModelGenerator == null)
      { 
        myModelGenerator = new ViewPanelGenerator();
      }
      else
      { 
        myModelGenerator.reset();
      }
      
      myModelGenerator.setConnection(myViewPanel.getConnection());
      myModelGenerator.setViewName("XCNF_KEY");
      myModelGenerator.addWhere("VIEW_NAME = '" + myViewName + "'");
      // Ordering by TABLE_SYN puts the key rows of one table next to each other; upgradeSystem
      // relies on this to add one XCNF_TABLE row per table.
      myModelGenerator.addOrderBy("TABLE_SYN");
      
      myKeyModel = myModelGenerator.makeViewModel();
    }
    catch (Exception exc)
    {
      Global.err("can't create key model", exc);
      return;
    }
    
    // Probe query for the row: it returns no rows, but its metadata lists the result columns.
    String query = buildQuery((IViewModel)myViewPanel.getJTable().getModel(), myCurrentRow);
    ResultSet rs = null;
    Statement stmt = null;
    ResultSetMetaData meta = null;
    String columns[];
 
    try
    { 
      // Statement and result set stay open on success because the parser reads the metadata; the
      // finally of the parse step closes them.
      stmt = myViewPanel.getConnection().getQueryStatement();
      rs = stmt.executeQuery(query);
      meta = rs.getMetaData();
      
      columns = buildColumnArray(meta);
    }
    catch (Exception e)
    { 
      // On a failing query or duplicate column names, both are closed here and the connection is
      // reset with the error.
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(stmt);
      myViewPanel.getConnection().reset(e);

      Global.err("can't execute view query", e);
      return;
    }

    try
    {
      SqlParser p = new SqlParser();
    
      // parse takes both the query text and its metadata; the table and column maps are read only
      // after resolve.
      p.parse(query, meta);
      p.resolve();
    
      myTables = p.getTables();
      myColumns = p.getColumns();
    
      // CONTAINS_WHERE is true exactly when the view query had a non-empty where clause; the 1 = 0
      // added by buildQuery doesn't count.
      boolean containsWhere = false;
      if (myWhereClause != null && ! myWhereClause.isEmpty())
      { 
        containsWhere = true;
      }

      setContainsWhere(containsWhere);
    } 
    catch (Exception exc)
    {
      Global.err("can't parse view query", exc);
      return;
    }
    finally
    {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(stmt);
    }

    //upgrade xcnf_table and xcnf_column
    upgradeSystem(columns);

    //upgrade xcnf_col_cap
    upgradeAccess(columns);
    
    //upgrade view keys
    upgradeKeys(myCurrentRow);
  }
  
  /**
   * Writes CONTAINS_WHERE into the descriptor model cell and directly into xcnf_view, as 'x' for
   * true and null for false; on an SQL error the connection is reset.
   */
  private void setContainsWhere(boolean containsWhere)
  {
    IViewModel m = myViewPanel.getViewModel();
    int ind = m.findColumn("CONTAINS_WHERE");
    String value;
    if (containsWhere)
    { 
      m.setValueAt(Boolean.TRUE, myCurrentRow, ind);
      value = "'x'";
    }
    else
    { 
      m.setValueAt(Boolean.FALSE, myCurrentRow, ind);
      value = "null";
    }

    String cmd = "update xcnf_view set contains_where = " + value + " " +
                 "where view_name = '" + myViewName + "'";

    SQLException failure = null;
    Statement stmt = null;
    
    try
    { 
      stmt = myViewPanel.getConnection().getUpdateStatement();
      stmt.executeUpdate(cmd);
    }
    catch (SQLException e)
    { 
      failure = e;
      Global.err("can't update containsWhere", e);
      return;
    }
    finally
    { 
      DbUtils.closeQuietly(stmt);
      if (null != failure)
      { 
        myViewPanel.getConnection().reset(failure);
      }
    }
  }
  
  /**
   * Returns the result column names in result order. A TreeSet detects repeats, so a query
   * yielding two columns both named ID throws and upgradeColumns stops.
   */
  private String[] buildColumnArray(ResultSetMetaData meta) throws Exception
  {
    int count = meta.getColumnCount();
    String[] columns = new String[count];
    Set<String> ht = new TreeSet<String>();

    for (int i = 0; i < count; i++)
    {
      // JDBC metadata columns are numbered from 1, the array from 0.
      String columnName = meta.getColumnName(i + 1);

      if (ht.contains(columnName))
      {
        throw new Exception("non-unique column: " + columnName);
      }
      
      ht.add(columnName);
      columns[i] = columnName;
    }

    return columns;
  }

  /**
   * Rebuilds the XCNF_TABLE rows of the view from the key rows and completes the key rows. It then
   * synchronises the XCNF_COLUMN rows with the result columns and fills in their database metadata
   * and default types before saving.
   */
  private void upgradeSystem(String[] columns)
  {
    // clear table model (if any)
    IViewModel tableModel;

    try
    {
      myModelGenerator.reset();
      myModelGenerator.setConnection(myViewPanel.getConnection());
      myModelGenerator.setViewName("XCNF_TABLE");
      myModelGenerator.addWhere("VIEW_NAME = '" + myViewName + "'");
      tableModel = myModelGenerator.makeViewModel();
    }
    catch (Exception exc)
    {
      Global.err("can't create table model", exc);
      return;
    }

    int rows = tableModel.getRowCount();
    // All existing table rows are deleted, walking backwards so the indices of rows still to
    // delete don't shift.
    for (int i = rows - 1; i >= 0; i--)
    {
      tableModel.deleteRow(i);
    }

    // insert/update table syns
    String tableSyn = "";
    
    // Kept in fields because isTableWriteable and upgradeAccess look up the same key columns
    // later.
    myKeyTableSynIndex = myKeyModel.findColumn("TABLE_SYN");
    myKeyWriteKeyIndex = myKeyModel.findColumn("WRITE_KEY");

    int keyColumnSynIndex = myKeyModel.findColumn("COLUMN_SYN");
    int keyDbColumnIndex = myKeyModel.findColumn("DB_COLUMN");
    int keyRsIndexIndex = myKeyModel.findColumn("RS_INDEX");

    int tableViewNameIndex = tableModel.findColumn("VIEW_NAME");
    int tableTableSynIndex = tableModel.findColumn("TABLE_SYN");
    int tableDbTableIndex = tableModel.findColumn("DB_TABLE");
    int tableDbSchemaIndex = tableModel.findColumn("DB_SCHEMA");

    rows = myKeyModel.getRowCount();
    for (int i = 0; i < rows; i++)
    {
      String csyn = (String)myKeyModel.getValueAt(i, keyColumnSynIndex);
      SqlColumnDesc cd = myColumns.get(csyn);
    
      if (cd != null)
      {
        Object dbColumn = myKeyModel.getValueAt(i, keyDbColumnIndex);
        // A DB_COLUMN of * is replaced by the column the parser found, and RS_INDEX is always
        // refreshed from the parsed column index.
        if ("*".equals(dbColumn))
        {
          myKeyModel.setValueAt(cd.dbColumn, i, keyDbColumnIndex);
        }
        myKeyModel.setValueAt(cd.columnIndex, i, keyRsIndexIndex);
      }
      else
      {
        Global.err("can't find column syn " + csyn + " in query");
      }

      Object tsyn;
      tsyn = myKeyModel.getValueAt(i, myKeyTableSynIndex);
      // A TABLE_SYN of * is replaced by the parsed table synonym when there is one, and is
      // otherwise written back as *.
      if ("*".equals(tsyn))
      {
        if (cd != null && cd.tableSyn != null)
        {
          tsyn = cd.tableSyn;
        }
        myKeyModel.setValueAt(tsyn, i, myKeyTableSynIndex);
      }
    
      // if tablesyn changed...
      if (! tableSyn.equals(tsyn))
      { 
        // Reached only when the synonym differs from the previous key row's. With key rows T1, T1,
        // T2, one table row is added for T1 and one for T2.
        SqlTableDesc td = myTables.get(tsyn);
        if (td != null)
        {
          int index = tableModel.insertRow();
          tableModel.setValueAt(myViewName, index, tableViewNameIndex);
          tableModel.setValueAt(tsyn, index, tableTableSynIndex);
          tableModel.setValueAt(td.dbTable, index, tableDbTableIndex);
          tableModel.setValueAt(td.schema, index, tableDbSchemaIndex);
        }
        else
        {
          Global.err("can't find table syn " + tsyn + " in query");
        }
    
        // Remembered even when the synonym isn't in the query, so following rows with the same
        // synonym report no further error.
        tableSyn = (String)tsyn;
      }
    }

    // Only parsed tables that resolve to a database table get database metadata in setDbMeta.
    ArrayList<SqlTableDesc> tables = new ArrayList<SqlTableDesc>();

    for (SqlTableDesc td : myTables.values())
    {
      if (td.dbTable != null)
      {
        tables.add(td);
      }
    }

    SqlTableDesc[] tds = tables.toArray(new SqlTableDesc[tables.size()]);
    
    try
    { 
      // Key and table models are saved before the column model is loaded. A failed save is
      // reported, and the column sync still runs.
      myKeyModel.save(true);
      tableModel.save(true);
    }
    catch (Exception exc)
    {
      Global.err("can't save key model or table model", exc);
    }

    IViewModel systemModel;
    
    try
    {
      myModelGenerator.reset();
      myModelGenerator.setConnection(myViewPanel.getConnection());
      myModelGenerator.setViewName("XCNF_COLUMN");
      myModelGenerator.addWhere("VIEW_NAME = '" + myViewName + "'");
      systemModel = myModelGenerator.makeViewModel();
    }
    catch (Exception exc)
    {
      Global.err("can't create system column model", exc);
      return;
    }

    // newAttributes deletes the rows of vanished columns, inserts rows for new ones and returns
    // the inserted row indices, which later get default types.
    int[] newAtt;
    try
    { newAtt = newAttributes(myViewName, null, systemModel, columns);
    } 
    catch (Exception exc)
    {
      Global.err("exception in newAttributes", exc);
      return;
    } 
    
    int attributeIndex = systemModel.findColumn("COLUMN_NAME");
    int dbColumnIndex = systemModel.findColumn("DB_COLUMN");
    int tableSynIndex = systemModel.findColumn("TABLE_SYN");
    int rsIndexIndex = systemModel.findColumn("RS_INDEX");
    int sqlTypeIndex = systemModel.findColumn("SQL_TYPE");
    int maskPaneIndex = systemModel.findColumn("MASK_PANE");
    int selectPaneIndex = systemModel.findColumn("SELECT_PANE");
    int noUpdateIndex = systemModel.findColumn("NO_UPDATE");

    rows = systemModel.getRowCount();
    for (int i = 0; i < rows; i++)
    {
      String attributeName = (String)systemModel.getValueAt(i, attributeIndex);
      SqlColumnDesc cd = myColumns.get(attributeName);
      if (cd != null)
      {
        // When the parser found no database column, the --@ spec of the query may name one.
        // analyseDbSpec returns its shared array, so both values are copied into the column
        // description at once.
        if (cd.dbColumn == null)
        {
          String[] result = analyseDbSpec(attributeName);
          if (result != null)
          {
            cd.tableSyn = result[0];
            cd.dbColumn = result[1];
          }
        }
        
        // A row with NO_UPDATE set keeps its DB_COLUMN and TABLE_SYN, while SQL_TYPE and RS_INDEX
        // are refreshed in either case. Without a NO_UPDATE column, every row is updated.
        boolean update = true;
        
        if (noUpdateIndex != -1)
        {
          Boolean noUpdate = (Boolean)systemModel.getValueAt(i, noUpdateIndex);
          update = ! noUpdate;
        }
        
        if (update)
        {
          systemModel.setValueAt(cd.dbColumn, i, dbColumnIndex);
          systemModel.setValueAt(cd.tableSyn, i, tableSynIndex);
        }
        
        systemModel.setValueAt(cd.sqlType, i, sqlTypeIndex);
        systemModel.setValueAt(cd.columnIndex, i, rsIndexIndex);
      }
      else
      {
        Global.err("can't update " + attributeName);
      }
    }
    
    // setDbMeta must run before the loop below, because setType reads the DATA_PRECISION,
    // DATA_SCALE and DATA_SIZE values it fills in.
    setDbMeta(tds, systemModel);
    
    // Only newly inserted rows lose their mask and select pane and receive a default data type.
    for (int i = 0; i < newAtt.length; i++)
    { 
      String attributeName = (String)systemModel.getValueAt(newAtt[i], attributeIndex);
      systemModel.setValueAt(null, newAtt[i], maskPaneIndex);
      systemModel.setValueAt(null, newAtt[i], selectPaneIndex);
      setDefaultTypes(systemModel, newAtt[i], attributeName);
    }
    
    // adjustNotNull runs last so it can clear NOT_NULL values that setDbMeta has just copied from
    // the database.
    adjustNotNull(systemModel);

    try
    { systemModel.save(true);
    }
    catch (Exception exc)
    {
      Global.err("can't save system model", exc);
    }
  }

  // NOT_NULL darf nur gesetzt werden, wenn man die Tabelle schreiben kann
  private void adjustNotNull(IViewModel systemModel)
  {
    // A row keeps NOT_NULL only when its TABLE_SYN has at least one key row with WRITE_KEY set;
    // rows already false are left alone.
    int cNotNullIndex = systemModel.findColumn("NOT_NULL");
    int cTableSynIndex = systemModel.findColumn("TABLE_SYN");
    int rows = systemModel.getRowCount();
    
    for (int i = 0; i < rows; i++)
    { 
      Boolean notNull = (Boolean)systemModel.getValueAt(i, cNotNullIndex);
      if (notNull)
      { 
        String tableSyn = (String)systemModel.getValueAt(i, cTableSynIndex);
        if ( ! isTableWriteable(tableSyn))
        {
          systemModel.setValueAt(Boolean.FALSE, i, cNotNullIndex);
        }
      }
    }
  }
  
  /**
   * Linear scan of the key model: the first key row of the synonym with WRITE_KEY true gives true,
   * and no such row gives false.
   */
  private boolean isTableWriteable(String tableSyn)
  {
    int rows = myKeyModel.getRowCount();
    
    for (int i = 0; i < rows; i++)
    {
      String ts = (String)myKeyModel.getValueAt(i, myKeyTableSynIndex);
      if (ts.equals(tableSyn))
      {
        Boolean writeKey = (Boolean)myKeyModel.getValueAt(i, myKeyWriteKeyIndex);
        if (writeKey)
        {
          return true;
        }
      }
    }
    
    return false;
  }
  
  /**
   * For each parsed database table, loads that table's column metadata through the XDbMeta view.
   * It copies size, precision, scale and NOT_NULL into the XCNF_COLUMN rows whose TABLE_SYN
   * matches and whose DB_COLUMN is set.
   */
  private void setDbMeta(SqlTableDesc[] tds, IViewModel systemModel)
  {
    for (SqlTableDesc td : tds)
    {
      String tableSyn = td.tableSyn;
      IViewModel metaModel;
 
      try
      {
        String dbTable = td.dbTable;
        String dbSchema = td.schema;

        // getTableOwner also sets myTableName, which the where clause below uses, so it must be
        // called first; an unknown table gives an empty name and an empty owner.
        String tableOwner = getTableOwner(dbTable, dbSchema);
        
        myModelGenerator.reset();
        myModelGenerator.setConnection(myViewPanel.getConnection());
        myModelGenerator.setViewName("XDbMeta");
        myModelGenerator.addWhere(  "DTC.TABLE_NAME(+) = '" + myTableName + "'"
                                  + " and DTC.OWNER(+) = '" + tableOwner + "'");
        
        metaModel = myModelGenerator.makeViewModel();
      }
      catch (Exception exc)
      {
        Global.err("can't create meta model", exc);
        // A failing metadata load ends the method, so tables after the failing one get no
        // metadata.
        return;
      }

      int mColumnNameIndex = metaModel.findColumn("COLUMN_NAME");
      int mDataLengthIndex = metaModel.findColumn("DATA_LENGTH");
      int mDataPrecisionIndex = metaModel.findColumn("DATA_PRECISION");
      int mDataScaleIndex = metaModel.findColumn("DATA_SCALE");
      int mNullableIndex = metaModel.findColumn("NULLABLE");
    
      int cDbTable = systemModel.findColumn("DB_TABLE");
      int cDbSchema = systemModel.findColumn("DB_SCHEMA");
      int cTableSynIndex = systemModel.findColumn("TABLE_SYN");
      int cDbColumnIndex = systemModel.findColumn("DB_COLUMN");
      int cDataSizeIndex = systemModel.findColumn("DATA_SIZE");
      int cDataPrecisionIndex = systemModel.findColumn("DATA_PRECISION");
      int cDataScaleIndex = systemModel.findColumn("DATA_SCALE");
      int cNotNullIndex = systemModel.findColumn("NOT_NULL");

      int sRows = systemModel.getRowCount();

      for (int k = 0; k < sRows; k++)
      { 
        String cTableSyn = (String)systemModel.getValueAt(k, cTableSynIndex);

        if (cTableSyn != null && cTableSyn.equals(tableSyn))
        { 
          String dbColumn = (String)systemModel.getValueAt(k, cDbColumnIndex);
          if (dbColumn != null)
          {
            // DB_TABLE and DB_SCHEMA are written only when the column model has those columns.
            if (cDbTable != -1)
            {
              systemModel.setValueAt(td.dbTable, k, cDbTable);
            }
            if (cDbSchema != -1)
            {
              systemModel.setValueAt(td.schema, k, cDbSchema);
            }

            // Matches on the database column name. A column missing from the metadata is reported,
            // and its size fields stay as they were.
            int ind = metaModel.getRowByString(dbColumn, mColumnNameIndex);
            if (ind != -1)
            { 
              Integer dataLength = (Integer)metaModel.getValueAt(ind, mDataLengthIndex);
              Integer dataPrecision = (Integer)metaModel.getValueAt(ind, mDataPrecisionIndex);
              Integer dataScale = (Integer)metaModel.getValueAt(ind, mDataScaleIndex);
              String nullable = (String)metaModel.getValueAt(ind, mNullableIndex);
  
              systemModel.setValueAt(dataLength, k, cDataSizeIndex);
              systemModel.setValueAt(dataPrecision, k, cDataPrecisionIndex);
              systemModel.setValueAt(dataScale, k, cDataScaleIndex);
              if (nullable != null && nullable.equals("Y"))
              {
                systemModel.setValueAt(Boolean.FALSE, k, cNotNullIndex);
              }
              else
              { systemModel.setValueAt(Boolean.TRUE, k, cNotNullIndex);
              }
              
              // This second assignment decides the final value: NULLABLE Y gives NOT_NULL false,
              // any other value gives true, and a null NULLABLE gives false.
              if (nullable != null)
              {
                if (nullable.equals("Y"))
                {
                  systemModel.setValueAt(Boolean.FALSE, k, cNotNullIndex);
                }
                else
                {
                  systemModel.setValueAt(Boolean.TRUE, k, cNotNullIndex);
                }
              }
              else
              {
                systemModel.setValueAt(Boolean.FALSE, k, cNotNullIndex);
              }
            }
            else
            {
              Global.err("can't get column " + dbColumn + " from db meta");
            }
          }
        }
      }
    }
  }
  
  /**
   * Looks up tableName in the XTableOwner view among rows owned by the connected user
   * (upper-cased) or by dbSchema, which becomes PUBLIC when null or empty. The first row gives the
   * owner (column 0) and the stored table name (column 1, into myTableName); no row gives an empty
   * owner and name. A null tableName returns an empty owner without a lookup and leaves
   * myTableName unchanged.
   */
  private String getTableOwner(String tableName, String dbSchema)
  {
    if (dbSchema != null && dbSchema.isEmpty())
    {
      dbSchema = null;
    }
    
    String owner = "";
    if (tableName == null)
    {
      return owner;
    }

    ConnDesc con = myViewPanel.getConnection();
    String schema = con.getDbUser().toUpperCase();
    String pub = dbSchema != null ? dbSchema : "PUBLIC";
    
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(con);
    vmg.setViewName("XTableOwner");
    vmg.addWhere(  "(X.NAME_OWNER = '" + schema + "'"
                 + " or X.NAME_OWNER = '" + pub + "')"
                 + " and X.OBJECT_NAME = '" + tableName + "'");
    
    try
    {
      IViewModel m = vmg.makeViewModel();

      if (m.getRowCount() > 0)
      {
        myTableName = (String)m.getValueAt(0, 1);
        owner = (String)m.getValueAt(0, 0);
      }
      else
      { myTableName = "";
      }
    }
    catch (Exception exc)
    {
      Global.err("can't get table owner for " + tableName, exc);
    }

    return owner;
  }
  
  /**
   * For each profile row of XCNF_PROFILE with TYPE 1 and PROFILE_NR 0, synchronises the
   * XCNF_COLUMN_CAP rows of the view with the result columns and sets access flags on the new
   * rows.
   */
  private void upgradeAccess(String[] columns)
  {
    IViewModel profileModel;
    
    try
    {
      myModelGenerator.reset();
      myModelGenerator.setConnection(myViewPanel.getConnection());

      myModelGenerator.setViewName("XCNF_PROFILE");
      myModelGenerator.addWhere("TYPE=1");
      myModelGenerator.addWhere("PROFILE_NR=0");

      profileModel = myModelGenerator.makeViewModel();
    }
    catch (Exception exc)
    {
      Global.err("can't create access profile model", exc);
      return;
    }

    int rowCount = profileModel.getRowCount();
    int profileNrIndex = profileModel.findColumn("PROFILE_NR");

    for (int p = 0; p < rowCount; p++)
    { 
      Integer profileNr = (Integer)profileModel.getValueAt(p, profileNrIndex);

      IViewModel accessModel;
      
      try
      {
        myModelGenerator.reset();
        myModelGenerator.setConnection(myViewPanel.getConnection());
        myModelGenerator.setViewName("XCNF_COLUMN_CAP");
        myModelGenerator.addWhere("VIEW_NAME = '" + myViewName + "'");
        myModelGenerator.addWhere("PROFILE_NR = " + profileNr.intValue());
        
        accessModel = myModelGenerator.makeViewModel();
      }
      catch (Exception exc)
      {
        Global.err("can't create access column model", exc);
        // A failure here ends the method, so later profiles are not processed.
        return;
      }
    
      int[] newAtt;
      try
      { newAtt = newAttributes(myViewName, profileNr, accessModel, columns);
      }
      catch (Exception exc)
      {
        Global.err("exception in newAttributes", exc);
        return;
      }
      
      int attributeIndex = accessModel.findColumn("COLUMN_NAME");    
      int selectableIndex = accessModel.findColumn("READABLE");    
      int viewableIndex = accessModel.findColumn("VIEWABLE");    
      int editableIndex = accessModel.findColumn("EDITABLE");    
      int writeableIndex = accessModel.findColumn("WRITEABLE");    
      
      // Only rows inserted by newAttributes get flags, so the access settings of existing columns
      // survive an Upgrade.
      for (int element : newAtt)
      { 
        String attributeName = (String)accessModel.getValueAt(element, attributeIndex);
        SqlColumnDesc cd = myColumns.get(attributeName);
        if (cd != null)
        { 
          int trow = myKeyModel.getRowByString(cd.tableSyn, myKeyTableSynIndex);
          
          // READABLE follows whether the column maps to a database column; VIEWABLE is set in both
          // cases.
          if (cd.dbColumn != null)
          {
            accessModel.setValueAt(Boolean.TRUE, element, selectableIndex);
            accessModel.setValueAt(Boolean.TRUE, element, viewableIndex);
          }
          else
          {
            accessModel.setValueAt(Boolean.FALSE, element, selectableIndex);
            accessModel.setValueAt(Boolean.TRUE, element, viewableIndex);
          }
          
          // EDITABLE and WRITEABLE become 2 only when the column's table synonym has a key row and
          // the column maps to a database column, and 0 otherwise; a computed column of a keyed
          // table, for example, gets 0.
          if (trow != -1)
          {
            if (cd.dbColumn != null)
            {
              accessModel.setValueAt(2, element, editableIndex);
              accessModel.setValueAt(2, element, writeableIndex);
            }
            else
            {
              accessModel.setValueAt(0, element, editableIndex);
              accessModel.setValueAt(0, element, writeableIndex);
            }
          }
          else
          { 
            accessModel.setValueAt(0, element, editableIndex);
            accessModel.setValueAt(0, element, writeableIndex);
          }
        }
        else
        {
          Global.err("can't update " + attributeName);
        }
      }

      try
      { accessModel.save(true);
      }
      catch (Exception exc)
      {
        Global.err("can't save access model", exc);
      }
    }
  }
  
  /**
   * Packs the key layout of the view into one string and stores it in VIEW_KEYS of the given row.
   * The model is not saved here; the Build and Upgrade handlers save it afterwards.
   */
  private void upgradeKeys(int row)
  {
    OfflineColumnManager ocm = new OfflineColumnManager();
    ocm.load(myViewName, myViewPanel.getConnection());
    
    OfflineAccessDesc[] ad = ocm.getAccessDesc();
    
    StringBuilder sb = new StringBuilder();
    
    // Layout: the id key indices, the number of access descriptors, then for each descriptor its
    // synonym, its schema or -, its table, its primary key indices and its index list. An id key
    // [0] and one descriptor T1 without schema on TAB with pk [0] and index [0, 2] give " 1 0 1 T1
    // - TAB 1 0 2 0 2".
    addIndizes(sb, ocm.getIdKey());
    
    sb.append(" " + ad.length);
    
    for (OfflineAccessDesc element : ad)
    {
      sb.append(" " + element.tableSyn);
      if (element.dbSchema != null)
      {
        sb.append(" " + element.dbSchema);
      }
      else 
      {
        sb.append(" -");
      }
      sb.append(" " + element.dbTable);
      
      addIndizes(sb, element.pkIndex);
      addIndizes(sb, element.index);
    }
    
    IViewModel m = myViewPanel.getViewModel();
    int writeKeysIndex = m.findColumn("VIEW_KEYS");
    m.setValueAt(sb.toString(), row, writeKeysIndex);
  }

  /**
   * Appends the count followed by each index, each preceded by a space: [3, 5] gives " 2 3 5" and
   * an empty array " 0".
   */
  private void addIndizes(StringBuilder sb, int[] indizes)
  {
    sb.append(" " + indizes.length);
    
    for (int indize : indizes)
    {
      sb.append(" " + indize);
    }
  }
  
  /**
   * Makes the rows of model match columns by COLUMN_NAME. Rows of names not in columns are
   * deleted, and names without a row get a new row with view name, column name and, if profile
   * isn't null, PROFILE_NR. Returns the indices of the inserted rows. Example: rows A, B, C and
   * columns B, C, D delete A, insert D and return D's row index.
   */
  private int[] newAttributes(String viewName, Integer profile, IViewModel model, String[] columns)
  {
    int newAttributeCount = columns.length;
    boolean[] newAttributeExist = new boolean[newAttributeCount];
    
    int profileIndex = model.findColumn("PROFILE_NR");
    int viewNameIndex = model.findColumn("VIEW_NAME");
    int attributeNameIndex = model.findColumn("COLUMN_NAME");

    // keep existing attributes
    int oldAttributeCount = model.getRowCount();
    boolean[] oldAttributeToKeep = new boolean[oldAttributeCount];

    for (int i = 0; i < oldAttributeCount; i++)
    { 
      oldAttributeToKeep[i] = false;
    }

    for (int i = 0; i < newAttributeCount; i++)
    { 
      String attributeName = columns[i];
      int row = model.getRowByString(attributeName, attributeNameIndex);
      
      if (row != -1)
      { 
        newAttributeExist[i] = true;
        oldAttributeToKeep[row] = true;
      }
      else
      { 
        newAttributeExist[i] = false;
      }
    }

    // delete rows
    for (int i = oldAttributeCount - 1; i >= 0; i--)
    {
      // Deleting from the highest index down keeps the positions in oldAttributeToKeep valid for
      // the rows not yet visited.
      if (! oldAttributeToKeep[i])
      {
        model.deleteRow(i);
      }
    }

    // insert not-yet existing rows
    int newCount = newAttributeCount - model.getRowCount();

    // The number of inserts is the column count minus the rows left, for example 3 columns and 2
    // kept rows give 1; it is clamped at 0 so the array size can't be negative.
    if (newCount < 0)
    {
      newCount = 0;
    }

    int[] result = new int[newCount];
    int index = 0;

    for (int i = 0; i < newAttributeCount; i++)
    { 
      String attributeName = columns[i];
      // Row positions are looked up again because the deletes have shifted them.
      int row = model.getRowByString(attributeName, attributeNameIndex);
      
      if (row == -1)
      { 
        result[index] = model.insertRow();
        if (profile != null)
        { 
          model.setValueAt(profile, result[index], profileIndex);
        }
        model.setValueAt(viewName, result[index], viewNameIndex);
        model.setValueAt(attributeName, result[index], attributeNameIndex);
        index++;
      }
    }

    return result;
  }

  /**
   * Picks a Java type for a new column from its SQL_TYPE and the default type rules, then refines
   * it in setType. The cached column indices must be set here before setType reads them.
   */
  private void setDefaultTypes(IViewModel model, int row, String columnName)
  {
    myDataSizeIndex = model.findColumn("DATA_SIZE");
    myDataPrecisionIndex = model.findColumn("DATA_PRECISION");
    myDataScaleIndex = model.findColumn("DATA_SCALE");
    myDataTypeIndex = model.findColumn("DATA_TYPE");
    int sqlTypeIndex = model.findColumn("SQL_TYPE");

    Integer sqlType = (Integer)model.getValueAt(row, sqlTypeIndex);

    String value = null;

    if (sqlType != null)
    { 
      // getDefaultType is called for every SQL type, so kind-4 rules write INIT_PARAMS even where
      // the switch below replaces the returned default.
      value = getDefaultType(model, row, columnName);

      // Only CHAR and unlisted SQL types use a rule match; NUMERIC always starts as Integer,
      // VARCHAR as String, and DATE and TIMESTAMP as Date. A CHAR column without a matching rule
      // becomes Boolean, and other unlisted types become String.
      switch (sqlType)
      {
        case java.sql.Types.CHAR:
          if (value == null)
          {
            value = "Boolean";
          }

          break;
          
        case java.sql.Types.NUMERIC:
          value = "Integer";
          break;

        case java.sql.Types.VARCHAR:
          value = "String";

          break;
          
        case java.sql.Types.DATE:
        case java.sql.Types.TIMESTAMP:
          value = "Date";
          break;
          
        default:
          if (value == null)
          {
            value = "String";
          }

          break;
      }
    }

    setType(model, row, value);
  }

  /**
   * Scans the default rules from last to first, and each matching rule overwrites the result, so
   * among several matches the one with the lowest row index wins. Kind 4 only writes INIT_PARAMS
   * and never changes the result. A rule without DEFAULT_KNZ ends the scan and returns what was
   * found so far.
   */
  private String getDefaultType(IViewModel model, int row, String columnName)
  {
    String result = null;
    
    int initParamsIndex = model.findColumn("INIT_PARAMS");

    int templateIndex = myDefaultTypeModel.findColumn("TEMPLATE_STRING");
    int knzIndex = myDefaultTypeModel.findColumn("DEFAULT_KNZ");
    int valueIndex = myDefaultTypeModel.findColumn("DEFAULT_VALUE");
    
    int rows = myDefaultTypeModel.getRowCount();
    
    for (int i = rows - 1; i >= 0; i--)
    { 
      String template = (String)myDefaultTypeModel.getValueAt(i, templateIndex);
      Integer iknz = (Integer)myDefaultTypeModel.getValueAt(i, knzIndex);

      if (iknz == null)
      {
        Global.err("can't resolve null key");
        return result;
      }
      else
      {
        // The key list is fetched here only when still missing; a failed fetch ends the scan with
        // the result found so far.
        if (myKeyList == null)
        {
          try
          { 
            myKeyList = KeyListManager.klm.getKeylist("XSL_TTYPES");
          }
          catch (Exception exc)
          { 
            Global.err("can't get keylist XSL_TTYPES", exc);
            return result;
          }
        }
      }
 
      int knz = iknz.intValue();
      
      String value = (String)myDefaultTypeModel.getValueAt(i, valueIndex);
     
      switch (knz)
      {
        case 1: // exact
          if (columnName.equals(template))
          {
            result = value;
          }
        break;
          
        case 2: // start
          if (columnName.startsWith(template))
          {
            result = value;
          }
          
          break;
        
        case 3: // end
          if (columnName.endsWith(template))
          {
            result = value;
          }
          
          break;
          
        case 4: // init params
          if (columnName.equals(template))
          { 
            model.setValueAt(value, row, initParamsIndex);
          }
          
          break;
      }
    }
    
    return result;
  }
  
  /**
   * Refines the type. Integer becomes Boolean for precision 1, Integer up to precision 8 and Long
   * above, each only with scale null or 0; otherwise, including a missing precision, it becomes
   * Double. So precision 10 with scale 0 gives Long, and precision 5 with scale 2 gives Double.
   * String becomes Boolean when DATA_SIZE is 1, and other types are written as given.
   */
  private void setType(IViewModel model, int row, String type)
  {
    Integer prec, scale, dataSize;

    if (type.equals("Integer"))
    { 
      prec = (Integer)model.getValueAt(row, myDataPrecisionIndex);
      scale = (Integer)model.getValueAt(row, myDataScaleIndex);

      if (prec != null && (scale == null || scale == 0))
      {
        if (prec <= 8)
        {
          if (prec == 1)
          {
             model.setValueAt("Boolean", row, myDataTypeIndex);
          }
          else
          {
            model.setValueAt("Integer", row, myDataTypeIndex);
          }
        }
        else
        {
          model.setValueAt("Long", row, myDataTypeIndex);
        }
      }
      else
      {
        model.setValueAt("Double", row, myDataTypeIndex);
      }
    }
    else if (type.equals("String"))
    {
      dataSize = (Integer)model.getValueAt(row, myDataSizeIndex);

      if (dataSize != null)
      {
        if (dataSize == 1)
        {
          model.setValueAt("Boolean", row, myDataTypeIndex);
        }
        else
        {
          model.setValueAt(type, row, myDataTypeIndex);
        }
      }
      else
      {
        model.setValueAt(type, row, myDataTypeIndex);
      }
    }
    else
    {
      model.setValueAt(type, row, myDataTypeIndex);
    }
  }

  /**
   * Turns the VQ1 text of a row into a probe query. A first line starting with --@ is cut off and
   * its rest kept in myDbSpec, and a text not starting with select gets select prepended. The
   * where clause is stored in myWhereClause and 1 = 0 is appended, so the query returns no rows
   * but full metadata. Query tokens are then replaced from the model and global properties, and a
   * token parse error leaves the text as it was.
   */
  private String buildQuery(IViewModel model, int row)
  {
    int queryIndex = model.findColumn("VQ1");
    String queryS = (String)model.getValueAt(row, queryIndex);

    // For "--@NAME T.NAME_COL" followed by a query with where X = 1, myDbSpec becomes "NAME
    // T.NAME_COL" and the result ends in "where X = 1 and 1 = 0"; without a where clause it ends
    // in "where 1 = 0".
    if (queryS.startsWith("--@"))
    {
      int pos = queryS.indexOf('\n');
      myDbSpec = queryS.substring(3, pos);
      queryS = queryS.substring(pos + 1);
    }
    else
    {
      myDbSpec = null;
    }

    SqlSplitter sql = new SqlSplitter();

    // The check ignores case, so SELECT counts too; makeDiff stores queries without select, and
    // they get it added here.
    String select = queryS.substring(0, 6).toLowerCase();
    if (select.equals("select"))
    {
      sql.parseSql(queryS);
    }
    else
    {
      sql.parseSql("select " + queryS);
    }
    
    String result = sql.getSelect(true) + "\nfrom " + sql.getFrom(false);
    
    myWhereClause = sql.getWhere(false);

    if (myWhereClause.isEmpty())
    {
      result += " where 1 = 0";
    }
    else
    {
      result += " where " + myWhereClause + " and 1 = 0";
    }
    
    try
    { result = Utilities.replaceQueryTokens(result, model, Global.props);
    }
    catch (ParseException ignored)
    {
    }
    
    return result;
  }
  
  /**
   * Finds columnName among the even tokens of myDbSpec and splits the token after it at the first
   * dot. With spec "NAME T.NAME_COL", NAME gives T and NAME_COL; a token without a dot gives null
   * and the whole token. Returns null when there is no spec or no match. The returned array is the
   * shared myResult, which the next call overwrites.
   */
  private String[] analyseDbSpec(String columnName)
  {
    if (myDbSpec == null)
    {
      return null;
    }
    
    StringTokenizer st = new StringTokenizer(myDbSpec);
    
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.equals(columnName))
      {
        token = st.nextToken();
        int pos = token.indexOf('.');
        if (pos != -1)
        {
          myResult[0] = token.substring(0, pos);
          myResult[1] = token.substring(pos + 1);
        }
        else
        { 
          myResult[0] = null;
          myResult[1] = token;
        }
        return myResult;
      }
      
      // Skips the value token of a non-matching pair, so the next token read is again a column
      // name.
      st.nextToken(); //skip rest
    }
    
    return null;
  }
  
  /**
   * Reused for every analyseDbSpec result instead of creating a new array per call.
   */
  private final String[]  myResult = new String[2];
  
  /**
   * Reads paths and packages from the variable manager and generates the index class for the
   * selected descriptor rows, with extension on.
   */
  private void generateIndex()
  {
    try
    {
      VariableManager vm = VariableManager.vm;
      String path = vm.getValue("VIEW_PATH") + "/";
      String ixPath = vm.getValue("IX_PATH");
      String pack = vm.getValue("INDEX_PACKAGE");
      String ixPack = vm.getValue("IX_PACKAGE");
      
      generateIxInit( path, ixPath, pack, ixPack
                    , myViewPanel.getConnection(), myViewPanel.getViewModel(), myViewPanel.getJTable().getSelectedRows(), true);
    } 
    catch (Exception exc)
    {
      Global.err("can't generate index", exc);
    }
  }
  
  /**
   * Generates the index class IX_<db user> in path plus pack; a null model loads the XViewFrame
   * descriptors, and a null selection means all rows. Output goes to a temp file first and
   * replaces the target only when the content differs, so an unchanged class file is not
   * rewritten. With extend set, IxGenerate then reads the generated file and writes its extension
   * output into ixPath.
   */
  public static void generateIxInit(String path, String ixPath, String pack, String ixPack
                                    , ConnDesc con, IViewModel viewModel, int[] selected, boolean extend) throws Exception
  {
    // get view model if none
    if (viewModel == null)
    { 
      ViewModelGenerator vmg = new ViewModelGenerator();
      vmg.setConnection(con);
      vmg.setViewName("XViewFrame");
      viewModel = vmg.makeViewModel();
    }
    
    // get selected rows if none
    if (selected == null)
    { 
      selected = new int[viewModel.getRowCount()];
      
      for (int i = 0; i < selected.length; i++)
      { 
        selected[i] = i;
      }
    }
    
    // generate index infos
    String user = con.getDbUser();
    user = user.toUpperCase();
    String className = "IX_" + user;
    // The name is converted by Utilities.columnToJava before it is used as class and file name.
    className = Utilities.columnToJava(className, true);
    String filePath = path + pack + "/" + className + ".java";

    IndexGenerate ixg = new IndexGenerate();

    ixg.setConn(con);
    ixg.setIxPackage(ixPack);
    ixg.setPackage(pack);
    ixg.setClassName(className);
    
    File tmpFile = File.createTempFile("XCNF-Index", "tmp");
    FileWriter fw = new FileWriter(tmpFile);
    try
    {
      ixg.setWriter(fw);
      ixg.setModel(viewModel);
      
      File target = new File(path + pack, className + ".java");

      // An existing class file is passed to generate as input; without one, create writes the
      // class from the selected rows alone.
      if (target.exists())
      {
        ixg.setInputFilePath(filePath);
        ixg.generate(selected);
      }
      else
      { 
        ixg.create(selected);
      }
      
      // The writer is flushed and closed before the comparison so the temp file holds all output;
      // the close in finally covers the path where generation throws.
      fw.flush();
      fw.close();
      
      if (Utilities.isDiff(target, tmpFile))
      {
        // Parent directories are created only when the target is actually written.
        target.getParentFile().mkdirs();
        Utilities.copyFile(tmpFile, target);
      }
    }
    finally
    {
      fw.close();
      tmpFile.delete();
    }

    if (extend)
    { 
      IxGenerate ig = new IxGenerate();
      ig.setConn(con);
      ig.addInputFilePath(filePath);
      ig.setPackage(ixPack);
      ig.setOutputPath(ixPath);
      ig.setExtendOnly();
      ig.generate();
      ig.printOutput();
    }
  }  
  
  /**
   * For each selected row, reads the GENERATE_CONSTANTS, GENERATE_DESCS and GENERATE_DATA flags
   * and prints the view classes under the directory from getClassPath.
   */
  private void generateClasses()
  {
    IViewModel model = myViewPanel.getViewModel();
    JTable table = myViewPanel.getJTable();
    int[] selected = table.getSelectedRows();

    if (selected.length == 0)
    {
      return;
    }

    String classPath;
    String viewName;
    Boolean constants;
    Boolean descs;
    Boolean data;

    int viewNameIndex = model.findColumn("VIEW_NAME");
    int generateConstantsIndex = model.findColumn("GENERATE_CONSTANTS");
    int generateDescsIndex = model.findColumn("GENERATE_DESCS");
    int generateDataIndex = model.findColumn("GENERATE_DATA");
    
    for (int currentRow : selected)
    {
      viewName = (String)model.getValueAt(currentRow, viewNameIndex);
      constants = (Boolean)model.getValueAt(currentRow, generateConstantsIndex);
      descs = (Boolean)model.getValueAt(currentRow, generateDescsIndex);
      data = (Boolean)model.getValueAt(currentRow, generateDataIndex);
      classPath = getClassPath(model, currentRow);
      
      // getClassPath has just set mySrcPackage from SRC_PACKAGE. A row whose SRC_PACKAGE is null
      // is skipped unless the VIEW_PACKAGE lookup failed and set the default package.
      if (mySrcPackage != null)
      {
        MetaDataGenerator.printView(viewName, null, null, null, constants, descs, data, classPath, myResolvedSrcPackage, null, null);
      }
    }
  }

  /**
   * Builds "<PROJEKTDIR>/<CLASS_PATH>/src/<package dirs>/" with the platform's separator. For
   * example, "/dev/projekte", " shop " and "a.b" give "/dev/projekte/shop/src/a/b/". An empty
   * CLASS_PATH falls back to VIEW_PROJECT.
   */
  private String getClassPath(IViewModel model, int row)
  {
    String sepChar = System.getProperty("file.separator");
    String res = null;
    String dir = System.getProperty("PROJEKTDIR", "c:\\dev\\projekte");

    if (!dir.endsWith(sepChar))
    {
      dir += sepChar;
    }

    int projectIndex = model.findColumn("CLASS_PATH");
    int srcPackageIndex = model.findColumn("SRC_PACKAGE");
    
    String myProject = (String)model.getValueAt(row, projectIndex);
    // Written to the field because generateClasses checks it after this call.
    mySrcPackage = (String)model.getValueAt(row, srcPackageIndex);

    if (myProject == null)
    {
      try
      {
        // VIEW_PROJECT is used when CLASS_PATH is null; if that can't be read, a fixed fallback
        // directory is used.
        myProject = VariableManager.vm.getString("VIEW_PROJECT");
      }
      catch (Exception exc)
      { 
        myProject = "c:\\sdview-new\\";
      }
    }

    res = dir + myProject.trim() + sepChar + "src" + sepChar;
    
    // SRC_PACKAGE of * or null lets the VIEW_PACKAGE variable decide the package.
    if (mySrcPackage != null && ! mySrcPackage.equals("*"))
    {
      myResolvedSrcPackage = mySrcPackage;
    }
    else
    { 
      try
      { 
        myResolvedSrcPackage = VariableManager.vm.getString("VIEW_PACKAGE");
      }
      catch (Exception exc)
      { 
        mySrcPackage = "xcnf.viewClassPackage";
        myResolvedSrcPackage = mySrcPackage;
      }
    }

    // Dots become separator characters, so package a.b gives a/b/ where the separator is a slash.
    res += myResolvedSrcPackage.replace('.', sepChar.charAt(0)) + sepChar.charAt(0);

    return res;
  }

  /**
   * Hands the descriptor model, the selected rows and the connection to ViewExport, which does all
   * the work.
   */
  private void exportView(ActionEvent e)
  {
    ViewExport export = new ViewExport();

    IViewModel model = myViewPanel.getViewModel();
    JTable table = myViewPanel.getJTable();
    ConnDesc con = myViewPanel.getConnection();

    int[] selectedRows = table.getSelectedRows();

    export.doExport(model, selectedRows, con);
  }

  private void xmlExportView()
  {
    XmlViewExport export = new XmlViewExport();
    IViewModel m = myViewPanel.getViewModel();
    int viewNameIndex = m.findColumn("VIEW_NAME");
    
    JTable table = myViewPanel.getJTable();
    int[] selected = table.getSelectedRows();
    
    for (int element : selected)
    {
      xmlExportView(export, table, m, element, viewNameIndex);
    }
  }

  /**
   * Views whose name starts with X are written to the xcnf XML directory and all others to the
   * application XML directory; if reading the directory throws, c:/tmp is used. An export error is
   * reported, and the caller goes on with the next selected row.
   */
  private void xmlExportView(XmlViewExport export, JTable table, IViewModel m, int row, int viewNameIndex)
  {
    String viewName = (String)m.getValueAt(row, viewNameIndex);

    try
    { 
      if (viewName.startsWith("X"))
      { 
        export.setDir(Environment.xcnfXmlDir);
      }
      else
      { 
        export.setDir(Environment.appXmlDir);
      }
    }
    catch (Exception exc)
    { 
      Global.err("can't get variable (X_)XML_DIR: dir set to c:/tmp", exc);
      export.setDir("c:/tmp");
    }
    
    System.out.println("XML-Export " + viewName + " ...");
    try
    {
      export.exportXML(viewName, myViewPanel, row);
    }
    catch (Exception exc)
    {
      Global.err("can't export " + viewName, exc);
    }
  }

  /**
   * Imports with the layout and export options chosen in getOptions, then refreshes the descriptor
   * model; a cancelled dialog imports nothing.
   */
  private void importPlusViews(ActionEvent e)
  {
    Frame parentFrame = Utilities.getParentFrame(this);
    ViewImport view = new ViewImport(parentFrame);

    Boolean[] options = getOptions();
    if (options == null)
    {
      return;
    }

    view.doImport(options[0], options[1], myViewPanel.getConnection());

    try
    {
      myViewPanel.getViewModel().refresh(null);
    }
    catch (Exception exc)
    {
      Global.err("can't refresh view model", exc);
    }
  }

  /**
   * Reads the last options of the layout profile from xcnf_parameter, prefills the
   * XCNF_IMPORT_OPTIONS dialog with them, and returns the values chosen, or null when the dialog
   * is cancelled. Changed values are stored back, by update when a row existed and by insert
   * otherwise. Database errors are ignored and leave the defaults of false.
   */
  private Boolean[] getOptions()
  {
    Boolean[] result = new Boolean[2];
    result[0] = Boolean.FALSE;
    result[1] = Boolean.FALSE;

    String viewName = "XCNF_IMPORT_OPTIONS";
    ConnDesc con = myViewPanel.getConnection();

    IViewSatellite sat = XViewDialog.createSatellite(viewName, con);
    int layoutIndex = sat.findColumn("LAYOUT_PROFILE");
    int exportIndex = sat.findColumn("EXPORT_PROFILE");

    boolean present = false;

    String sql = "select value from xcnf_parameter" 
                 + " where profile_nr = " + Global.layoutProfile 
                 + "  and view_name = '$view-import'"
                 + "  and name = 'options'"
                 + "  and context = 'view-import'";

    try
    {
      String options = (String)SqlExecutor.selectSingleValue(sql);

      if (options != null)
      {
        present = true;
        
        // The stored value holds two tokens, layout then export, each 1 for true. "1 0" gives
        // layout true and export false, and a missing or other token leaves false.
        StringTokenizer st = new StringTokenizer(options);

        if (st.hasMoreTokens())
        {
          String token = st.nextToken();
          if (token.equals("1"))
          {
            result[0] = Boolean.TRUE;
          }
        }
        if (st.hasMoreTokens())
        {
          String token = st.nextToken();
          if (token.equals("1"))
          {
            result[1] = Boolean.TRUE;
          }
        }
      }
    }
    catch (Exception exc)
    { 
      // ignore exc
    }

    sat.setValueAt(result[0], layoutIndex);
    sat.setValueAt(result[1], exportIndex);

    sat = XViewDialog.openDialog(viewName, Global.mainFrame, this, sat, null, null, con);

    if (sat == null)
    {
      return null;
    }
    
    result[0] = (Boolean)sat.getValueAt(layoutIndex);
    result[1] = (Boolean)sat.getValueAt(exportIndex);
    
    if (sat.isModified(layoutIndex) || sat.isModified(exportIndex))
    { 
      // Written in the same two-token form, so layout true and export false are stored as "1 0".
      String value = (result[0] ? "1" : "0") + " " +
                     (result[1] ? "1" : "0");
      
      if (present)
      { 
        String cmd = "update xcnf_parameter"
                     + " set value = '" + value + "' "
                     + "where profile_nr = " + Global.layoutProfile 
                     + "  and view_name = '$view-import'"
                     + "  and name = 'options'"
                     + "  and context = 'view-import'";
        try
        { 
          SqlExecutor.executeUpdateRaw(cmd);
          SqlExecutor.commit();
        }
        catch (Exception exc)
        { 
          // ignore exc
        }
      }
      else
      { 
        String cmd = "insert into xcnf_parameter (profile_nr, view_name, name, context, value) values"
                     + " (" + Global.layoutProfile 
                     + ",'$view-import','options','view-import',"
                     + "'" + value + "')";
        try
        { 
          SqlExecutor.executeUpdateRaw(cmd);
          SqlExecutor.commit();
        }
        catch (Exception exc)
        { 
          // ignore exc
        }
      }
    }
    
    return result;
  }
  
  /**
   * Imports with both options false, without asking, and then refreshes the descriptor model.
   */
  private void importViews(ActionEvent e)
  {
    Frame parentFrame = Utilities.getParentFrame(this);
    ViewImport view = new ViewImport(parentFrame);

    view.doImport(false, false, myViewPanel.getConnection());

    try
    {
      myViewPanel.getViewModel().refresh(null);
    }
    catch (Exception exc)
    {
      Global.err("can't refresh view model", exc);
    }
  }

  /**
   * Creates a comparison view named <view>-diff. It copies the view's tabs with FILTER_VALUE 1,
   * and for each column adds a SRC_ and a DST_ copy, plus an unprefixed copy of key columns and a
   * Boolean DIFFERENT column. It then adds a new descriptor row and stores a query of typed nulls
   * in its VQ1.
   */
  private void makeDiff(ActionEvent e)
  {
    int selectedRow = myViewPanel.getJTable().getSelectedRow();
    if (selectedRow == -1)
    { 
      // no message
      return;
    }
    
    IViewModel m = myViewPanel.getViewModel();
    int viewNameIndex = m.findColumn("VIEW_NAME");
    String viewName = (String)m.getValueAt(selectedRow, viewNameIndex);
    
    String newViewName = viewName + "-diff";
    
    // get columns for view name ---------------------------------------
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(myViewPanel.getConnection());

    vmg.setViewName("XCNF_COLUMN");
    vmg.addWhere("VIEW_NAME = '" + viewName + "'");
    
    IViewModel columnModel = null;

    try
    { 
      columnModel = vmg.makeViewModel();
    }
    catch (Exception exc)
    {
      Global.err("can't make view model XCNF_COLUMN", exc);
    }
    
    int viewNIndex = columnModel.findColumn("VIEW_NAME");
    int columnNameIndex = columnModel.findColumn("COLUMN_NAME");
    int dataTypeIndex = columnModel.findColumn("DATA_TYPE");
    int maskPositionIndex = columnModel.findColumn("MASK_POSITION");
    
    insertTabs(viewName, newViewName);
    
    String[] keys = getKeyColumns(viewName, newViewName);
    
    // add columns for new name ------------------------------------------
    String newQuery = "";
    
    // The row count is taken before insertDiffRow adds rows, so the loop count doesn't grow with
    // the inserts.
    int rows = columnModel.getRowCount();
    
    // For key ID and columns ID (Integer) and NAME (String), the query becomes "null as ID, ",
    // to_number(null) as SRC_ID, to_number(null) as DST_ID, null as SRC_NAME, null as DST_NAME,
    // null as DIFFERENT and then from XCNF_PROFILE, with a comma and newline between items.
    for (int i = 0; i < rows; i++)
    {
      if (newQuery.isEmpty())
      {
        newQuery += insertDiffRow(columnModel, i, newViewName, "SRC_", viewNIndex, columnNameIndex, dataTypeIndex, maskPositionIndex, keys);
      }
      else
      {
        newQuery += ",\n" + insertDiffRow(columnModel, i, newViewName, "SRC_", viewNIndex, columnNameIndex, dataTypeIndex, maskPositionIndex, keys);
      }
      
      newQuery += ",\n" + insertDiffRow(columnModel, i, newViewName, "DST_", viewNIndex, columnNameIndex, dataTypeIndex, maskPositionIndex, keys);
    }

    insertExtraColumn(columnModel, newViewName, viewNIndex, columnNameIndex, dataTypeIndex);
    
    // The query has no leading select; buildQuery prepends it when the diff view is later built or
    // shown.
    newQuery = addKeyColumns(keys) + newQuery;
    newQuery += ",\nnull as DIFFERENT\nfrom XCNF_PROFILE";
    
    int newRow = insertDiffView(newViewName);
    
    // update XViewFrame at new row -------------------------------------- 
    try
    { 
      // The descriptor model is saved once with the new row, and again after VQ1 has been set on
      // that row.
      m.save(false);
      
      int queryIndex = m.findColumn("VQ1");
      m.setValueAt(newQuery, newRow, queryIndex);
      
      m.save(false);
    }
    catch (Exception exc)
    {
      Global.err("can't make save model XViewFrame", exc);
      return;
    }
    
    // save XCNF_COLUMN --------------------------------------------------
    try
    { 
      columnModel.save(true);
    }
    catch (Exception exc)
    {
      Global.err("can't make save model XCNF_COLUMN", exc);
    }
  }
  
  /**
   * Loads the tab rows of the old view with FILTER_VALUE 1, adds a copy of each under the new name
   * with PANE_COLUMNS 2, and saves.
   */
  private void insertTabs(String oldName, String newName)
  {
    ViewModelGenerator vmg = new ViewModelGenerator();
    
    vmg.setConnection(myViewPanel.getConnection());
    
    vmg.addWhere("VIEW_NAME = '" + oldName + "'");
    vmg.addWhere("FILTER_VALUE = 1");
    vmg.setViewName("XCNF_TAB");
    
    IViewModel tabModel = null;
    
    try
    { 
      tabModel = vmg.makeViewModel();
    }
    catch (Exception exc)
    {
      Global.err("can't make tab model", exc);
    }

    int nameIndex = tabModel.findColumn("VIEW_NAME");
    int columnsIndex = tabModel.findColumn("PANE_COLUMNS");
    int columns = tabModel.getColumnCount();
    int rows = tabModel.getRowCount();
    
    for (int i = 0; i < rows; i++)
    { 
      int newRow = tabModel.insertRow();
      
      for (int k = 0; k < columns; k++)
      { 
        Object v = tabModel.getValueAt(i, k);
        tabModel.setValueAt(v, newRow, k);
      }
      
      tabModel.setValueAt(newName, newRow, nameIndex);
      tabModel.setValueAt(2, newRow, columnsIndex);
    }
    
    try
    {
      tabModel.save(false);
    }
    catch (Exception exc)
    {
      Global.err("can't save tab model", exc);
    } 
  }
  
  /**
   * Adds a copy of the column row named tag plus column name and returns its select item:
   * to_number(null) for Integer, Long, Double and KeyList types, plain null otherwise. On the SRC_
   * pass a key column first gets an unchanged copy under the new view name. MASK_POSITION p
   * becomes 2p for SRC_ and 2p+1 for DST_, so position 3 gives 6 and 7 and each pair sits side by
   * side.
   */
  private String insertDiffRow(IViewModel columnModel, int row, String viewName, String tag, int viewNameIndex, int columnNameIndex, int dataTypeIndex, int maskPositionIndex, String[] keys)
  {
    String result = "";
    int columns = columnModel.getColumnCount();
    String columnName = (String)columnModel.getValueAt(row, columnNameIndex);

    // key columns are copied once more without prefix
    if (tag.equals("SRC_") && isKeyColumn(keys, columnName))
    {
      int newRow = columnModel.insertRow();
      
      for (int k = 0; k < columns; k++)
      { 
        Object v = columnModel.getValueAt(row, k);
        columnModel.setValueAt(v, newRow, k);
      }
      
      columnModel.setValueAt(viewName, newRow, viewNameIndex);
    }

    int newRow = columnModel.insertRow();
    
    for (int k = 0; k < columns; k++)
    { 
      Object v = columnModel.getValueAt(row, k);
      columnModel.setValueAt(v, newRow, k);
    }
    
    columnModel.setValueAt(viewName, newRow, viewNameIndex);
    columnModel.setValueAt(tag + columnName, newRow, columnNameIndex);
    
    Integer maskPos = (Integer)columnModel.getValueAt(newRow, maskPositionIndex);
    
    if (maskPos != null)
    { 
      int newPos;
      if (tag.equals("SRC_"))
      {
        newPos = maskPos * 2;
      }
      else
      {
        newPos = maskPos * 2 + 1;
      }
      
      columnModel.setValueAt(newPos, newRow, maskPositionIndex);
    }
    
    String dataType = (String)columnModel.getValueAt(row, dataTypeIndex);
    
    if (dataType != null)
    {
      if (dataType.equals("Integer") || dataType.equals("Long") || dataType.equals("Double") || dataType.equals("KeyList"))
      { 
        result += "to_number(null) as " + tag + columnName;
      }
      else
      {
        result += "null as " + tag + columnName;
      }
    }
    else 
    {
      result += "null as " + tag + columnName;
    }
    
    return result;
  }
  
  /**
   * Exact, case-sensitive match against the key column names.
   */
  private boolean isKeyColumn(String[] keys, String column)
  {
    for (String key : keys)
    {
      if (key.equals(column))
      { return true;
      }
    }
    
    return false;
  }
  
  private void insertExtraColumn(IViewModel columnModel, String viewName, int viewNameIndex, 
                                 int columnNameIndex, int dataTypeIndex)
  {
    int newRow = columnModel.insertRow();
    
    columnModel.setValueAt(viewName, newRow, viewNameIndex);
    columnModel.setValueAt("DIFFERENT", newRow, columnNameIndex);
    columnModel.setValueAt("Boolean", newRow, dataTypeIndex);
  }
  
  /**
   * Returns COLUMN_SYN of every XCNF_KEY row of the old view, in model order.
   */
  private String[] getKeyColumns(String oldName, String newName)
  {
    List<String> keys = new ArrayList<String>();
    
    ViewModelGenerator vmg = new ViewModelGenerator();
    
    vmg.setConnection(myViewPanel.getConnection());
    
    vmg.addWhere("VIEW_NAME = '" + oldName + "'");
    vmg.setViewName("XCNF_KEY"); 
    
    IViewModel keyModel = null;
    
    try
    { 
      keyModel = vmg.makeViewModel();
    }
    catch (Exception exc)
    {
      Global.err("can't make key model", exc);
    }
    
    int columnIndex = keyModel.findColumn("COLUMN_SYN");
    int rows = keyModel.getRowCount();
    for (int i = 0; i < rows; i++)
    { 
      String name = (String)keyModel.getValueAt(i, columnIndex);
      keys.add(name);
    }

    return keys.toArray(new String[keys.size()]);
  }
  
  /**
   * Each key becomes "null as KEY, " plus a newline, so keys ID and NR give two such lines; the
   * trailing comma joins them to the column items that follow.
   */
  private String addKeyColumns(String[] keys)
  {
    StringBuilder sb = new StringBuilder();
    
    for (String key : keys)
    { 
      sb.append("null as ").append(key).append(", \n");
    }
    
    return sb.toString();
  }
  
  /**
   * Adds a descriptor row for the diff view with fixed panel types, class path and source package
   * and returns its index; makeDiff saves it.
   */
  private int insertDiffView(String viewName)
  {
    IViewModel viewModel = myViewPanel.getViewModel();
    
    int row = viewModel.insertRow();
    
    int viewNameIndex = viewModel.findColumn("VIEW_NAME");
    int panelTypeIndex = viewModel.findColumn("PANEL_TYPE");
    int cmdPanelTypeIndex = viewModel.findColumn("CMD_PANEL_TYPE");
    int classPathIndex = viewModel.findColumn("CLASS_PATH");
    int srcPackageIndex = viewModel.findColumn("SRC_PACKAGE");
    
    viewModel.setValueAt(viewName, row, viewNameIndex);
    viewModel.setValueAt("xcnf.xdev.diff.CmpViewPanel", row, panelTypeIndex);
    viewModel.setValueAt("xcnf.xdev.diff.CmdPanelDiff", row, cmdPanelTypeIndex);
    viewModel.setValueAt("c:/Dev/Projekte/XCNF/shared/src", row, classPathIndex);
    viewModel.setValueAt("xcnf.viewClassPackage", row, srcPackageIndex);
    
    return row;
  }
  
  /**
   * Sets the filter model and filter panel types on the selected row and writes a parameter
   * template, with one placeholder line per column kind, for editing; nothing is saved here.
   */
  private void setFilter(ActionEvent e)
  {
    JTable table = myViewPanel.getJTable();
    int selected = table.getSelectedRow();
    
    if (selected != -1)
    {
      IViewModel model = myViewPanel.getViewModel();
      int modelTypeIndex = model.findColumn("MODEL_TYPE");
      int selPanelTypeIndex = model.findColumn("SEL_PANEL_TYPE");
      int selPanelParamsIndex = model.findColumn("SEL_PANEL_PARAMS");
      
      String val = "xcnf.xfilterPackage.FilterModel";
      model.setValueAt(val, selected, modelTypeIndex);
      
      val = "xcnf.xfilterPackage.FilterPanel";
      model.setValueAt(val, selected, selPanelTypeIndex);
      
      val = ""
      + "<columnName> 1   //String column"    + "\n"
      + "<columnName> 2   //Boolean column"   + "\n"
      + "<columnName> 3   //Keylist column"   + "\n"
      + "<columnName> 12 //Number column";
      model.setValueAt(val, selected, selPanelParamsIndex);
    }
  }
  
  /**
   * Clears the three filter cells that setFilter writes.
   */
  private void remFilter(ActionEvent e)
  {
    JTable table = myViewPanel.getJTable();
    int selected = table.getSelectedRow();
    
    if (selected != -1)
    {
      IViewModel model = myViewPanel.getViewModel();
      int modelTypeIndex = model.findColumn("MODEL_TYPE");
      int selPanelTypeIndex = model.findColumn("SEL_PANEL_TYPE");
      int selPanelParamsIndex = model.findColumn("SEL_PANEL_PARAMS");
      
      model.setValueAt(null, selected, modelTypeIndex);
      model.setValueAt(null, selected, selPanelTypeIndex);
      model.setValueAt(null, selected, selPanelParamsIndex);
    }
  }
  
  /**
   * Writes a paste description template into PASTE_DESC of the selected row: the source view, then
   * source and target column pairs in brackets.
   */
  private void setPaste(ActionEvent e)
  {
    JTable table = myViewPanel.getJTable();
    int selected = table.getSelectedRow();
    
    if (selected != -1)
    {
      IViewModel model = myViewPanel.getViewModel();
      int pasteDescIndex = model.findColumn("PASTE_DESC");
      
      String val = "<srcView>"  + "\n"
      + "[" + "\n"
      + "  <srcColumn> <thisColumn>" + "\n"
      + "]"  + "\n";
      model.setValueAt(val, selected, pasteDescIndex);
    }
  }
  
  private void remPaste(ActionEvent e)
  {
    JTable table = myViewPanel.getJTable();
    int selected = table.getSelectedRow();
    
    if (selected != -1)
    {
      IViewModel model = myViewPanel.getViewModel();
      int pasteDescIndex = model.findColumn("PASTE_DESC");
      
      model.setValueAt(null, selected, pasteDescIndex);
    }
  }
  
  /**
   * Sets IMPORT_ACTION of the selected row to the default import wizard and marks every
   * XCNF_COLUMN row of that view importable in the database before saving the descriptor model.
   */
  private void setImportable()
  {
    JTable table = myViewPanel.getJTable();
    int selected = table.getSelectedRow();
    
    if (selected != -1)
    {
      IViewModel model = myViewPanel.getViewModel();
      
      int index = model.findColumn("IMPORT_ACTION");
      int vnIndex = model.findColumn("VIEW_NAME");
      String viewName = (String)model.getValueAt(selected, vnIndex);
      
      model.setValueAt("xcnf.io.DefaultViewImportWizard", selected, index);
      
      try
      { 
        String sql = "update xcnf_column set importable = 'x'" + "\n"
        + "where view_name = '" + viewName + "'"; 
        
        // The selection is saved and cleared before the update and the model save, and restored
        // once both succeed.
        myViewPanel.saveSelection();
        myViewPanel.clearSelection();
        
        SqlExecutor.executeUpdate(sql);
        
        model.save(true);
        
        myViewPanel.restoreSelection();
      }
      catch (Exception exc)
      { 
        Global.err("cant set importable", exc);
      }
    }
  }
  
  /**
   * Searches, and optionally replaces, text in the selected descriptor rows, then in all rows of
   * each detail view except XCNF_VIEW_LAYOUT_VIEW. Cancelling any match dialog ends the whole
   * search. Detail models are saved after their search; the main model is not saved here.
   */
  private void search(ActionEvent e)
  {
    JTable table = myViewPanel.getJTable();
    int[] selected = table.getSelectedRows();
    
    if (selected.length == 0)
    {
      return;
    }
    
    // Slot 0 of the satellite holds the search text and slot 1 the replacement; a null result ends
    // the search.
    IViewSatellite d = XViewDialog.openDialog("XSearchString", Global.mainFrame, mySearchSat, myViewPanel.getConnection());

    if (d == null)
    { 
      return;
    }

    mySearchSat = d;

    String str = (String)mySearchSat.getValueAt(0);
    String replaceStr = (String)mySearchSat.getValueAt(1);

    if (searchForString(myViewPanel.getViewModel(), str, replaceStr, selected))
    { 
      return;
    }
    
    LinkDesc[] lds = myViewPanel.getLinkDescs();
    IViewPanel[] detailPanel = new IViewPanel[lds.length];
    
    for (int i = 0; i < lds.length; i++)
    {
      if (lds[i].detailView.equals("XCNF_VIEW_LAYOUT_VIEW"))
      {
        continue;
      }
      
      // Each detail panel is initialised, bound to the current master rows and refreshed before it
      // is searched; a failing detail is logged and skipped.
      detailPanel[i] = myViewPanel.makeDetailPanel(lds[i], false);

      try
      {
        detailPanel[i].init();
        detailPanel[i].getViewModel().setMasterRows();
        detailPanel[i].doRefresh(true);
        
        if (searchForString(detailPanel[i].getViewModel(), str, replaceStr, null))
        { 
          return;
        }
        
        detailPanel[i].getViewModel().save(true);
      }
      catch (Exception exc)
      {
        System.out.println("can't process detail " + lds[i].linkName);
        continue;
      }
    }
  }
  
  /**
   * Walks the model column by column and, within each column, row by row (the given rows, or all
   * rows when selected is null). Values are compared as the renderer shows them, but only columns
   * without a renderer offer each match in a modal UpdateDialog. Returns true as soon as a dialog
   * is cancelled, and false after all rows.
   */
  private boolean searchForString(IViewModel model, String str, String replaceStr, int[] selected)
  {
    int length = str.length();
    
    ViewDesc vd = model.getViewDesc();
    System.out.println(vd.viewName + "\n");
    
    UpdateDialog ud = null;
    
    int columns = model.getColumnCount();
    int rows = selected != null ? selected.length : model.getRowCount();
    
    for (int k = 0; k < columns; k++)
    {
      AColumnDesc cd = model.getColumnDesc(k);
      
      for (int i = 0; i < rows; i++)
      {
        int row = selected != null ? selected[i] : i; 
        
        Object v = model.getValueAt(row, k);
        
        ICellRenderer tcr = cd.getRenderer();
        if (tcr != null)
        { 
          v = tcr.getText(model, v, row, k);
        }
        
        if (v instanceof String)
        { 
          String val = (String)v;
          int pos = val.indexOf(str);
          if (pos != -1)
          {
            String column = cd.columnLabel + "(" + cd.columnName + ")";
            System.out.println("  found in column " + column + "\n");
            
            if (tcr == null)
            { 
              while (pos != -1)
              { 
                ud = new UpdateDialog(replaceStr, length);
                ud.setValue(model, row, k, pos);
                ud.setVisible(true);
                
                boolean cancelled = ud.isCancelled();
                ud.dispose();
                
                if (cancelled)
                { 
                  return true;
                }
                
                // The value is read again because Replace may have changed it, and the next search
                // starts one past the current match; in "abab", the text "ab" is offered at 0 and
                // then at 2.
                val = (String)model.getValueAt(row, k);
                pos = val.indexOf(str, pos + 1);
              }
            }
            else
            { 
              // unbehandelt, da das UE gemappt ist
            }
          }
        }
      }
    }
    
    return false;
  }
  
  
  /**
   * Modal dialog that shows one cell's full text with a match selected. setVisible(true) blocks
   * until Replace, Search or Cancel hides it, and isCancelled then tells the caller whether to
   * stop.
   */
  private static class UpdateDialog extends JDialog
  {
    private static final long serialVersionUID = 1L;
    
    /**
     * Size of the text area in text rows and character columns.
     */
    private static final int  lines = 30;
    private static final int  columns = 120;
    
    private final String      myReplaceText;
    private final int         mySearchLength;
    private IViewModel        myModel;
    private int               myRowIndex;
    private int               myColumnIndex;
    private JTextArea         myTextArea;
    private JLabel            myHeader;
    private int               myIndex;
    /**
     * Starts false, so closing the window without pressing a button acts like Search.
     */
    private boolean           myCancelled;

    /**
     * Owned by the main frame and made modal by the true flag; the layout is built once here, and
     * setValue supplies the content.
     */
    public UpdateDialog(String replaceText, int searchLength)
    {
      super(Global.mainFrame, true);
      
      myReplaceText = replaceText;
      mySearchLength = searchLength;
      build();
    }
    
    /**
     * Shows the text of cell (row, column), selects from index to index plus the search length and
     * scrolls to it. The header shows the view name and the column label with the column name.
     */
    public void setValue(IViewModel m, int row, int column, int index)
    {
      myModel = m;
      myRowIndex = row;
      myColumnIndex = column;
      myIndex = index;
      
      String value = (String)m.getValueAt(row, column);
      myTextArea.setText(value);
      myTextArea.select(myIndex, myIndex + mySearchLength);

      // modelToView can throw for a position outside the text; scrolling is then skipped.
      try
      { myTextArea.scrollRectToVisible(myTextArea.modelToView(index));
      }
      catch (Exception exc)
      {
        // ignore invalid position
      }
      
      String header = "";

      header += m.getViewDesc().viewName + ": ";
      AColumnDesc cd = m.getColumnDesc(column);
      String col = cd.columnLabel + "(" + cd.columnName + ")";
      header += col;
      
      myHeader.setText(header);
      
      // pack resizes the dialog to fit the new header and text.
      pack();
    }
    
    private void build()
    {
      // build view
      getContentPane().setLayout(new BorderLayout());

      // actions
      JButton replaceButton = new XJButton("Replace");
      replaceButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        { 
          doReplace();
        }
      });

      JButton searchButton = new XJButton("Search");
      searchButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        { 
          doSearch();
        }
      });

      JButton cancelButton = new XJButton("Cancel");
      cancelButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        { doCancel();
        }
      });

      JPanel southPanel = new JPanel();
      southPanel.setLayout(new BorderLayout());

      JPanel p = new JPanel();
      p.add(cancelButton);
      southPanel.add(p, BorderLayout.WEST);

      p = new JPanel();
      p.add(searchButton);
      p.add(replaceButton);
      southPanel.add(p, BorderLayout.EAST);

      getContentPane().add(southPanel, BorderLayout.SOUTH);

      myTextArea = new JTextArea(lines, columns);
      
      JScrollPane sp = new JScrollPane(myTextArea);
      sp.setBorder(new EmptyBorder(20, 0, 0, 0));
      
      getContentPane().add(sp, BorderLayout.CENTER);
      
      myHeader = new JLabel();
      getContentPane().add(myHeader, BorderLayout.NORTH);
    }
    
    /**
     * Replaces whatever text is selected when the button is pressed, so a selection the user
     * changed is replaced instead, and writes the whole text back into the model cell.
     */
    private void doReplace()
    { 
      myTextArea.replaceSelection(myReplaceText);
      String value = myTextArea.getText();
      myModel.setValueAt(value, myRowIndex, myColumnIndex);
      myCancelled = false;
      setVisible(false);
    }
    
    /**
     * Leaves the cell unchanged and lets the search move on to the next match.
     */
    private void doSearch()
    {
      myCancelled = false;
      setVisible(false);
    }

    private void doCancel()
    {
      myCancelled = true;
      setVisible(false);
    }

    public boolean isCancelled()
    {
      return myCancelled;
    }
  }
}
