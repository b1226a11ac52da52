/*
 * Builds a cross table (pivot) from the rows of a source view model, following the column profile
 * stored in XCNF_ZT_EE. The result is either a new XCNF view model shown in its own frame or a
 * temporary Excel sheet. export and exportModel run a fixed sequence: load the profile rows,
 * append computed columns to the source, derive the header and label group ids, build index arrays
 * for label, header and value columns, build one sorted key model per header group and per label
 * group, then write the top block (header values) and the bottom block (headings, label values and
 * cell values). Each step reads arrays filled by earlier ones, so the order inside exportModel
 * must be kept, and the xcnf flag selects the destination in every write step. A cell that
 * receives several source values combines them through CrossValue, kept in the destination model
 * or, for Excel, in dataTable keyed by row and column.
 */
package xcnf.exportPackage;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IEditChecker;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UsrErrException;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ColumnDescModifier;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescMChoiceLong;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.ColumnDescVirtual;
import xcnf.columnPackage.FormattingDoubleRenderer;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.keyListPackage.KeyListManager;
import xcnf.utilsPackage.DocumentViewer;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SimpleViewModel;
import xcnf.xfilterPackage.FilterModel;

/**
 * Klasse für das Framework der Kreuztabellen. <br>
 * <br>
 * Die Kreuztabelle wird nach den Kriterien von xcnf_view XCNF_ZT_EE erzeugt.<br>
 * Das Ergebnis kann in Excel oder in XCNF in DestModel exportiert werden.<br>
 */
public class CrossTable
{  	    

/**
 * Erzeugt die Action "Kreuztabelle".<br>
 * <br>
 * Die Action startet den Konfigurations-Dialog für die ausgewählten Zeilen<br>
 * des Models bzw. für das ganze Model, wenn es keine Anzeige gibt.<br>
 * <br>
 * @param srcModel Das DataModel mit den Daten, aus denen die Kreuztabelle erzeugt werden soll.
 * @param con Verbindung zur Datenbank.
 * @throws Exception
 */
public static Action getAction(final IViewModel srcModel, final ConnDesc con) throws Exception 
{ 

  // The action re-reads the table selection each time it fires, so the cross table always covers
  // the rows selected at that moment.
  Action action = new AbstractAction("Kreuztabelle")
  {
  private static final long serialVersionUID = 1L;

  public void actionPerformed(ActionEvent e) 
  {
    IViewModel m = null;
    // Without a parent panel there is no selection to read, so the whole source model is used;
    // otherwise the copy made from the selected rows is passed on.
    IViewPanel p = (IViewPanel)srcModel.getParent();
    if (p != null)
    {
      int[] selected = p.getJTable().getSelectedRows();
      m = srcModel.copy(selected,true,false);
    }
    else m = srcModel;
    configure(m,con);
  }
    
  };

  return action;
}

/**
 * Startet den Konfigurations-Dialog (XCNF_EE) für das übergebene Model.<br>
 * <br>
 * @param srcModel Das DataModel mit den Daten, aus denen die Kreuztabelle erzeugt werden soll.
 * @param con Verbindung zur Datenbank.
 */
public static void configure(IViewModel srcModel, ConnDesc con) 
{
  // The XCNF_EE view is opened restricted to the source view's name; quotes in the name are
  // doubled by escapeSql before it enters the where clause.
  String viewName = srcModel.getViewDesc().viewName;
  String name = "XCNF_EE";
  ViewFrameGenerator vfg = new ViewFrameGenerator();
  vfg.setConnection(con);
  vfg.setViewName("XCNF_EE");
  vfg.setCdModifier(new ColumnDescModifier("VIEW_NAME initParams "+viewName+" VIEW_NAME editable 0"));
  vfg.addWhere("view_name = '"+escapeSql(viewName)+"'");
  try
  {
    IViewPanel p = vfg.makeViewPanel();
    // The command panel must get the user-dialog flag and the source model before p.init() runs,
    // and the panel must be handed to the generator before makeViewFrame builds the frame around
    // it; the cast needs XCNF_EE to produce a CmdPanelEe.
    CmdPanelEe cmd = (CmdPanelEe)p.getCmdPanel();
    cmd.setUsrDialog(true);
    cmd.setSrcModel(srcModel);
    p.init();

    vfg.setViewPanel(p);
    ViewFrame vf = vfg.makeViewFrame();
    if (vf != null) vf.setVisible(true);
  }
  catch (Exception exc)
  {
    // Failures are logged through Global.err and not rethrown, so the caller of configure sees no
    // exception.
    Global.err("can't make XCNF_EE",exc);
  }
}

public CrossTable(ConnDesc con)
{  
  // With this constructor checkHeaderColumn stays false, and getIndizes accepts a profile that has
  // no header columns.
  myCon = con;
}

public CrossTable(ConnDesc con, boolean check)
{  
  myCon = con;
  // With check set, getIndizes throws a UsrErrException when the profile, or one of its header
  // groups, has no header columns.
  checkHeaderColumn = check;
}


public void setXcnf(boolean value)
{
  // Selects the destination: true builds an XCNF view model and frame, false writes an Excel
  // sheet. It must be set before export, because exportModel, makeDstModel and every write step
  // branch on it.
  xcnf = value;
}

/**
 * Verdoppelt Hochkommas, damit der Wert in einem SQL-String-Literal verwendet werden kann.
 */
protected static String escapeSql(String value)
{
  // For example it's becomes it''s; null is returned unchanged.
  return (value != null ? value.replace("'","''") : null);
}

/**
 * Liest aus der XCNF_EE-Tabelle den Sort-All-Flag des Profils.
 * @param viewName Name der Auswahl.
 * @param profileName Name des Profils.
 * @param benutzerNr Benutzer-Nummer.
 */
protected boolean getSortAll(String viewName, String profileName, int benutzerNr) throws Exception 
{
    
  // Both strings are quoted and escaped here, while benutzerNr is inserted as a plain number.
  viewName     = "'"+escapeSql(viewName)+"'";
  profileName  = "'"+escapeSql(profileName)+"'";
  String sql = "select to_char(sort_all) from xcnf_ee\n"+
               "where view_name = "+viewName+"\n"+
               "  and profileName = "+profileName+"\n"+
               "  and benutzer_nr = "+benutzerNr;
  String res = (String)SqlExecutor.selectSingleValue(myCon,sql);
  // No matching profile row yields null, which is read as false; any result other than "0" counts
  // as true.
  if (res == null) return false;
  return (!res.equals("0"));
}

 

/**
 * Erzeugt das Model des Dst (Cross-View).<br>
 * Der Sort-All-Flag wird aus dem Profil gelesen.<br>
 * <br>
 * @param src DataModel, dessen Daten exportiert werden sollen.
 * @param viewName Name der Auswahl.
 * @param profileName Name des Profils.
 * @param benutzerNr Benutzer-Nummer.
 * @return DestModel (nur in XCNF).
 * @throws Exception
 */
protected IViewModel exportModel(IViewModel src, String viewName, String profileName, int benutzerNr) throws Exception
{
  // The sort flag comes from the stored profile, so this variant costs one extra query before the
  // real export.
  boolean sortAll = getSortAll(viewName,profileName,benutzerNr);
  return exportModel(src,viewName,profileName,benutzerNr,sortAll);
}

/**
 * Erzeugt das Model des Dst (Cross-View).<br>
 * <br>
 * @param src DataModel, dessen Daten exportiert werden sollen.
 * @param viewName Name der Auswahl.
 * @param profileName Name des Profils.
 * @param benutzerNr Benutzer-Nummer.
 * @param sortAll Flag, ob das Ergebnis sortiert werden soll.
 * @return DestModel (nur in XCNF).
 * @throws Exception
 */
protected IViewModel exportModel(IViewModel src, String viewName, String profileName, int benutzerNr, boolean sortAll) throws Exception
{
  // selectProfile, makeDstModel and the layout context read these fields later, so they must be
  // set before any step below.
  mySrcModel = src;
  myViewName = viewName;
  myProfileName = profileName;
  myBenutzerNr = benutzerNr;
  
  String metaName = "XCNF_ZT_EE";
  // When the XCNF_ZT_EE metadata carries its own data, the whole model is loaded and narrowed with
  // selectors on view name, profile name and creator. Otherwise only the matching rows are fetched
  // with an escaped where clause, and myViewNameSelIndex stays -1, which tells selectProfile that
  // no profile selectors exist.
  if (ViewGenDesc.isWithData(metaName)) 
  {
    myZtModel = (FilterModel)ViewModelGenerator.makeViewModel(metaName,false,myCon);
    int viewNameIndex = myZtModel.findColumn("VIEW_NAME");
    int profileNameIndex = myZtModel.findColumn("PROFILE_NAME");
    int benutzerNrIndex = myZtModel.findColumn("ERZ_BENUTZER_NR");

    myViewNameSelIndex = myZtModel.addSelector(viewNameIndex,FilterModel.TEXT_SELECTOR,null);
    myProfileNameSelIndex = myZtModel.addSelector(profileNameIndex,FilterModel.TEXT_SELECTOR,null);
    myBenutzerNrSelIndex = myZtModel.addSelector(benutzerNrIndex,FilterModel.LIST_SELECTOR,null);

    selectProfile();
  }
  else
  {
    myZtModel = (FilterModel)ViewModelGenerator.makeViewModel(metaName,true,myCon);
    myZtModel.refresh("ZT.VIEW_NAME = '"+escapeSql(viewName)+"' and ZT.PROFILE_NAME = '"+escapeSql(profileName)+"'"+
                      "  and ZT.ERZ_BENUTZER_NR = "+benutzerNr);
  }

  // getColumnLabel and the other getters read profile rows from this array by the value index
  // stored in ztTable and LabelDesc.
  myZtData = myZtModel.getData();
  // Column 6 holds the type bitmask (HEADER_COLUMN 1, LABEL_COLUMN 2, VALUE_COLUMN 4) and column 4
  // the group id; getIndizes switches these two selectors on and off to walk the profile by type
  // and group.
  mySelectorIndex   = myZtModel.addSelector(6,FilterModel.MCHOICE_SELECTOR,null);
  myIdSelectorIndex = myZtModel.addSelector(4,FilterModel.OBJECT_SELECTOR,null);
    
  // Order matters: computed columns must exist before getIndizes resolves column names, the group
  // maps before getZtTable and getIndizes, the index arrays before the key models, and the
  // destination model before any export step writes into it.
  addAddColumns();
  hgMap = getGroupMap(HEADER_COLUMN,true);
  lgMap = getGroupMap(LABEL_COLUMN,false);
  getZtTable(); 
  getIndizes();
  getHeaders();
  getLabels();   
  // In XCNF mode the destination model gets its final column layout before exportTop fills in
  // labels and values.
  if (xcnf) makeDstModel();
  
  if (!xcnf)
  {
    // Excel Max. Number of columns is 256
    int hs = 0;
    for (int m = 0; m < hgMap.length; m++) hs = headerSize[m];
    int columns = lDesc.length+hs*vIndex.length;
    // Only a warning is shown; the export continues even when the sheet would be wider than 256
    // columns.
    if (columns > 256)
    {
      String msg = "Spaltenanzahl > 256: mehr als Excel erlaubt!";
      JOptionPane.showMessageDialog(myDstFrame,msg,"Warnung",JOptionPane.WARNING_MESSAGE);
    }
  }
  
  exportTop();
  exportBottom();
  
  // Sorting runs after all values are in place, because it reorders whole destination rows.
  if (sortAll) sortDstModel();
  return myDstModel;
}
    
/**
 * Exportiert das DataModel src.<br>
 * <br>
 * In XCNF wird die Kreuztabelle als DestModel angelegt und in einem eigenen Frame angezeigt,<br>
 * sonst wird sie in eine temporäre Excel-Datei geschrieben und diese angezeigt.<br>
 * <br>
 * @param src Das DataModel mit den Daten, aus denen die Kreuztabelle erzeugt werden soll.
 * @param viewName Name der Auswahl.
 * @param profileName Name des Profils.
 * @param benutzerNr Benutzer-Nummer.
 * @param sortAll Flag, ob das Ergebnis sortiert werden soll.
 * @throws Exception
 */
public void export(IViewModel src, String viewName, String profileName, int benutzerNr, boolean sortAll) throws Exception
{

  // makeDstFrame needs the filled model and the index arrays from exportModel, so the frame is
  // built only after the export and the model's confirm.
  if (xcnf)
  {
    exportModel(src,viewName,profileName,benutzerNr,sortAll);
    myDstModel.confirm();
    makeDstFrame();
    myDstFrame.setVisible(true);
  }
  else
  {
    File out = null;
    xls = new XlsWriter();
    // The sheet goes to a new temporary file. The try/finally closes the writer even when
    // exportModel throws; the exception then propagates and the file is not shown.
    out = File.createTempFile("WaterFrame", ".xls"); 
    xls.openFile(out);
    xls.openSheet(null, true, true);
      
    try
    {
      exportModel(src,viewName,profileName,benutzerNr,sortAll);
    }
    finally
    {
      xls.close();
    }
  
      // The finished file is opened through its file URL.
      URI uri = out.toURI();
      URL url = uri.toURL();
      DocumentViewer.showDocument(url);
  }  

}
    
/**
 * Re-applies the profile filter. The three selectors exist only in the with-data branch of
 * exportModel; otherwise the model already holds only the profile rows and is just re-evaluated.
 */
protected void selectProfile()
{
  if (myViewNameSelIndex != -1)
  {
    myZtModel.enableSelector(myViewNameSelIndex,myViewName);
    myZtModel.enableSelector(myProfileNameSelIndex,myProfileName);
    myZtModel.enableSelector(myBenutzerNrSelIndex,myBenutzerNr);
  }
  myZtModel.evaluate(-1,-1); 
}
    
/**
 * Bestimmt IAdd-Array und fügt die Spalten ins Quell-Model ein.
 */
protected void addAddColumns()
{
  ArrayList<String> al = null; 
    
  int rows = myZtModel.getRowCount();
  for (int i = 0; i < rows; i++)
  {
    // Column 23 holds an optional spec "className params" for a computed column; rows without one
    // are skipped.
    String ac = (String)myZtModel.getValueAt(i,23);
    if (ac != null) 
    {
      if (al == null) al = new ArrayList<String>();
      al.add(ac);
    }
  } 
    
  // Without any spec, addColumn stays null and the source model is unchanged.
  if (al == null) return;

  addColumn = new IAddColumn[al.size()];

  for(int i = 0; i < addColumn.length; i++)
  {
    String type = al.get(i);
    try
    {
      addColumn[i] = makeAddColumn(type);
    }
    catch (Exception exc)
    {
      // All or nothing: if any spec cannot be turned into a column, addColumn is cleared and no
      // computed column is added, not even those already built.
      addColumn = null;
      return;
    }
  }

  if (addColumn.length == 0) return;
  addColumnsToModel(mySrcModel,addColumn);
}

/**
 * Startet die Generierung der Erweiterungsspalten im Quell-Model.<br>
 * @param m Quell-Model
 * @param addColumn Array von Erweiterungsspalten
 */
public static void addColumnsToModel(IViewModel m, IAddColumn[] addColumn)
{
  // The new columns are appended behind the existing ones, so entry k of addColumn ends up at
  // index columns+k.
  int columns = m.getColumnCount();
  AColumnDesc[] cd = new AColumnDesc[addColumn.length]; 

  // All descriptors are built before addColumns changes the column count; then every row is filled
  // column by column through makeValue.
  for(int i = 0; i < cd.length; i++) cd[i] = addColumn[i].makeCd(m);

  m.addColumns(cd);
  int rows = m.getRowCount();
  for (int i = 0; i < rows; i++)
  {
    for (int k = 0; k < addColumn.length; k++) 
    {
      Object value = addColumn[k].makeValue(m,i);
      m.setValueAt(value,i,columns+k);
    }
  }    
}

public static IAddColumn makeAddColumn(String type) throws Exception
{
   
  String params = null;
  // The spec is split at the first space: "pkg.Foo a b" gives class "pkg.Foo" with params "a b";
  // without a space params stays null.
  int pos = type.indexOf(' ');
  if (pos != -1)
  {
    params = type.substring(pos+1);
    type = type.substring(0,pos);
  }
   
  IAddColumn ac = null;
   
  try
  {

    ac = (IAddColumn)Class.forName(type).newInstance();
    ac.parseParams(params); 
  }   
  catch (Exception exc) 
  {
    // If loading or parsing fails, the first word is handed to ConstantColumn instead, so a spec
    // such as "42" becomes a ConstantColumn built from "42". Only if that also fails is the error
    // logged and the original exception rethrown.
    try
    {
      ac = new ConstantColumn();
      ac.parseParams(type); 
    }
    catch (Exception e)
    {
      Global.err("can't make class "+type,exc);    
      throw exc;
    }
    
  }
    
  return ac;
}

/**
 * Erzeugt das Group-Feld.<br>
 * <br>
 * Das Group-Feld enthält alle unterschiedlichen Gruppen-Ids der Spalten des angegebenen Typs. <br>
 * <br>
 * @param columnType Spaltentyp bzw. Bitmuster der Spaltentypen, nur diese werden in die Map aufgenommen.
 * @param reverse Flag, ob die Map reverse sortiert werden soll.
 * @return gMap[] Group-Feld
 */
protected int[] getGroupMap(int columnType, boolean reverse)
{
  // The Hashtable serves as a set of group ids; a null id in a matching row makes Hashtable throw
  // NullPointerException.
  Hashtable<Integer,Boolean> ht = new Hashtable<Integer,Boolean>();
    
  int rows = myZtModel.getRowCount();
  for (int i = 0; i < rows; i++) 
  {
    Integer id = (Integer)myZtModel.getValueAt(i,4);
    Integer type = (Integer)myZtModel.getValueAt(i,6);
    // A row of type 3 has both HEADER_COLUMN and LABEL_COLUMN set and so counts for both maps;
    // rows with a null type are skipped.
    if (type != null && (type.intValue() & columnType) != 0)
    if (ht.get(id) == null) ht.put(id,Boolean.TRUE);
  }

  int[] gMap = new int[ht.size()];
  int i = 0;
  Enumeration<Integer> en = ht.keys();
  while (en.hasMoreElements()) gMap[i++] = en.nextElement().intValue(); 

  // Hashtable enumeration order is unspecified, so sorting makes the group order reproducible;
  // header groups are requested with reverse true and therefore run from the highest id down.
  gMap = sortGroupMap(gMap,reverse);
  return gMap;
}
/**
 * Sortiert das Group-Feld und dreht es bei Bedarf um.<br>
 * <br>
 * @param gMap[] Group-Feld
 * @param reverse Flag, ob das Group-Feld reverse sortiert werden soll
 * @return gMap[] Group-Feld
 */
protected int[] sortGroupMap(int[] gMap, boolean reverse) 
{
  Arrays.sort(gMap);
  if (reverse)
  {
    int[] oldGMap = gMap;
    int l = oldGMap.length;
    gMap = new int[l];
    // Example: the sorted [1,4,9] is copied into a new array as [9,4,1].
    for(int i = 0; i < l; i++) gMap[l-i-1] = oldGMap[i];
  }
  return gMap;
}
    
/**
 * Erzeugt die ZT-Table-Felder.<br>
 * <br>
 * ZT-Table-Felder mappen für jede HeaderGroup die Spaltennamen auf die<br>
 * ZT-Table-Indizes der xcnf_view XCNF_ZT_EE.<br>
 */
protected void getZtTable()
{
  // ztTable[m] maps a column name to the value index of its profile row, for the rows of header
  // group m plus every label row.
  ztTable = new HashMap[hgMap.length];
   
  for (int m = 0; m < hgMap.length; m++) 
  {
    ztTable[m] = new HashMap<String,Integer>();

    IViewModel ztModel = myZtModel;
    int rows = ztModel.getRowCount();
    for (int i = 0; i < rows; i++) 
    {
      Integer id = (Integer)ztModel.getValueAt(i,4);
      Integer type = (Integer)ztModel.getValueAt(i,6);
      // A null type becomes -1, whose bits include LABEL_COLUMN, so such rows are added to every
      // group's map; a later row with the same column name overwrites the earlier index.
      int t = (type != null ? type.intValue() : -1);
      if (id.intValue() == hgMap[m] || (t & LABEL_COLUMN) != 0)
      {
        String cn = (String)ztModel.getValueAt(i,3);
        ztTable[m].put(cn,ztModel.getValueIndex(i));
      }
    }
  }
}
/**
 * Erzeugt die Indizes für die LabelGroups, die HeaderGroups und die Value-Columns.<br>
 * <br>
 * Werden für eine Label-Spalte mehrere Funktionen ausgeführt, gibt es für jede Funktion einen<br>
 * eigenen Eintrag in lDesc, lFunc und lParam; lMapIndex verweist auf diese Einträge.<br>
 */
protected void getIndizes()  throws Exception
{
  // Indizes für die LabelGroups
  myZtModel.enableSelector(mySelectorIndex,LABEL_COLUMN); 
  // The type selector now limits the profile to label rows of all label groups.
  myZtModel.evaluate(-1,-1);
  int rows = myZtModel.getRowCount();
  if (rows == 0) throw new UsrErrException("keine \"Label-Columns\" definiert");

  // A column named in several label rows, for example in two groups or with different functions,
  // gets one LabelDesc that collects each row's function, parameter, display flag, group id, sort
  // and null-first setting.
  HashMap<String,LabelDesc> hm = new HashMap<String,LabelDesc>();
  ArrayList<String> names = new ArrayList<String>();
    
  for (int i = 0; i < rows; i++)
  {
    String columnName = (String)myZtModel.getValueAt(i,3);
    String func = (String)myZtModel.getValueAt(i,21);
    // A missing function counts as "0", the plain label value without aggregation.
    if (func == null) func = "0";
    String param = (String)myZtModel.getValueAt(i,25);
    Boolean display = (Boolean)myZtModel.getValueAt(i,22);
    Integer id = (Integer)myZtModel.getValueAt(i,4);
    Integer sort = (Integer)myZtModel.getValueAt(i,15);
    Boolean nullFirst = (Boolean)myZtModel.getValueAt(i,24);
    // Column 24 is unboxed here, so a null null-first flag throws NullPointerException.
    boolean nf = nullFirst.booleanValue();
    
    if (!hm.containsKey(columnName))
    {
      int valueIndex = myZtModel.getValueIndex(i);
      hm.put(columnName,new LabelDesc(func,param,display,id,valueIndex,sort,nf));
      names.add(columnName);
    }
    else
    {
      LabelDesc fd = hm.get(columnName);
      fd.add(func,param,display,id,sort,nf);
    }
  }    
  
  int count = 0;   
  int size = names.size();
  LabelDesc[] ld = new LabelDesc[size];
  for(int i = 0; i < size; i++)
  {
    String name = names.get(i);
    ld[i] = hm.get(name);
    // An unknown column name is only logged; the LabelDesc keeps column index -1.
    ld[i].setColumnIndex(mySrcModel.findColumn(name));
    if (ld[i].getColumnIndex() == -1) 
    {
      Global.err("can't find column "+name+" in model "+myZtModel.getViewDesc().viewName);
    }

    // reduceFunc removes duplicate function codes and returns how many remain, so count ends as
    // the number of label entries, one per distinct function per column.
    count += reduceFunc(ld[i]);
  }    
  
  lDesc = new LabelDesc[count];  
  lFunc = new int[count];
  lParam = new String[count];
  count = 0;
  // Entries are laid out group by group in lgMap order, and within a group in order of first
  // appearance. Setting ld[i] to null after placing it puts a column shared by several groups only
  // under the first group in lgMap order that contains it.
  for (int n = 0; n < lgMap.length; n++) 
  {
    int id = lgMap[n];
    for (int i = 0; i < size; i++)
    {
      if (ld[i] != null && ld[i].containsId(id)) 
      {
        StringTokenizer st = new StringTokenizer(ld[i].getFunc());
        StringTokenizer pt = new StringTokenizer(ld[i].getParam());
        int c = st.countTokens();
        for (int k = 0; k < c; k++)
        {
          lDesc[count] = ld[i];
          lFunc[count] = Integer.parseInt(st.nextToken());
          // Only functions 64 and 128 take a parameter token, in the order they appear; other
          // entries keep a null lParam.
          if (lFunc[count] == 64 || lFunc[count] == 128) lParam[count] = pt.nextToken();
          count++;
        }
        ld[i] = null;
      }
    } 
  }
   
  lMapIndex = new int[lgMap.length][];
  labelKey = new int[lgMap.length][];
  labelSort = new int[lgMap.length][];
  labelSortAsc = new boolean[lgMap.length][];
  
  for (int n = 0; n < lgMap.length; n++) 
  {
    ArrayList<Integer> map = null;
    int group = lgMap[n];
    
    // Per label group, the id selector narrows the label rows to that group, and lMapIndex[n]
    // records, for each function of each row, the position of the matching entry in lDesc/lFunc as
    // found by getMapIndex.
    myZtModel.enableSelector(myIdSelectorIndex,lgMap[n]);
    myZtModel.evaluate(-1,-1);
    
    rows = myZtModel.getRowCount();
    map = new ArrayList<Integer>();
    ArrayList<Integer> keys = new ArrayList<Integer>();
    ArrayList<int[]> sorts = new ArrayList<int[]>();

    for (int i = 0; i < rows; i++) 
    {
      String columnName = (String)myZtModel.getValueAt(i,3);
      int columnIndex = mySrcModel.findColumn(columnName);
      String func = (String)myZtModel.getValueAt(i,21);
      Boolean isKey = (Boolean)myZtModel.getValueAt(i,8);
      Integer sort = (Integer)myZtModel.getValueAt(i,15);
      // A row without a function maps to function 0; a row with several functions yields one map
      // entry, one key entry and one sort pair per function.
      if (func == null)
      {
        int mappedIndex = getMapIndex(group,columnIndex,0);
        map.add(mappedIndex);
        // Column 8 is the key flag; it is unboxed, so it must not be null.
        if (isKey) keys.add(columnIndex);
        if (sort != null)
        {
          int[] s = new int[2];
          s[0] = sort.intValue();
          s[1] = columnIndex;
          sorts.add(s);
        }
      }
      else
      {    
        StringTokenizer st = new StringTokenizer(func);

        while (st.hasMoreTokens()) 
        {
          int id = Integer.parseInt(st.nextToken());
          int mappedIndex = getMapIndex(group,columnIndex,id);
          map.add(mappedIndex);
          if (isKey) keys.add(columnIndex);
          if (sort != null)
          {
            int[] s = new int[2];
            s[0] = sort.intValue();
            s[1] = columnIndex;
            sorts.add(s);
          }
        }
      }
    }
    
    size = map.size();
    lMapIndex[n] = new int[size];
    for (int i = 0; i < size; i++) lMapIndex[n][i] = map.get(i).intValue();

    size = keys.size();
    if (size > 0)
    {
      labelKey[n] = new int[size];
      for (int i = 0; i < size; i++) labelKey[n][i] = keys.get(i).intValue();
    }
    else
    {
      labelKey[n] = new int[0];
    }
    
    // getSorted leaves the directions in the shared field ascending, so they must be taken right
    // after each call.
    labelSort[n] = getSorted(sorts);
    labelSortAsc[n] = ascending;
  }
  
  hIndex = new int[hgMap.length][];
  headerKey = new int[hgMap.length][];
  headerSort = new int[hgMap.length][];
  headerSortAsc = new boolean[hgMap.length][];
  vIndex = new int[hgMap.length][];
  vFunc =  new int[hgMap.length][];
  vParam =  new String[hgMap.length][];
  vdFunc = new boolean[hgMap.length][];
  renderer = new ICellRenderer[hgMap.length][];

  // Switches from label rows to header rows; the group filter is removed first so that hIndexAll
  // collects the header columns of all groups in profile order.
  myZtModel.disableSelector(myIdSelectorIndex);
  myZtModel.enableSelector(mySelectorIndex,HEADER_COLUMN);
  myZtModel.evaluate(-1,-1);
  rows = myZtModel.getRowCount();
  if (checkHeaderColumn && rows == 0) throw new UsrErrException("keine \"Header-Columns\" definiert");

  hIndexAll = new int[rows];
  for (int i = 0; i < rows; i++ ) 
  {
    String columnName = (String)myZtModel.getValueAt(i,3);
    hIndexAll[i] = mySrcModel.findColumn(columnName);
    if (hIndexAll[i] == -1) 
    {
      Global.err("can't find column "+columnName+" in model "+myZtModel.getViewDesc().viewName);
    }
  }
  // hlIndex[m] has one slot per entry of hIndexAll, filled by setHlIndex below.
  hlIndex = new int[hgMap.length][rows];

  for (int m = 0; m < hgMap.length; m++) 
  {
    
    myZtModel.enableSelector(myIdSelectorIndex,hgMap[m]);
    // The type selector is set back to HEADER_COLUMN on every pass because the value-column step
    // at the end of the previous pass left it on VALUE_COLUMN.
    myZtModel.enableSelector(mySelectorIndex,HEADER_COLUMN);
    
    myZtModel.evaluate(-1,-1);
    rows = myZtModel.getRowCount();
    if (checkHeaderColumn && rows == 0) throw new UsrErrException("keine \"Header-Columns\" definiert");

    ArrayList<Integer> keys = new ArrayList<Integer>();
    ArrayList<int[]> sorts = new ArrayList<int[]>();
    hIndex[m] = new int[rows];
    for (int i = 0; i < rows; i++ ) 
    {
      String columnName = (String)myZtModel.getValueAt(i,3);
      hIndex[m][i] = mySrcModel.findColumn(columnName);
      if (hIndex[m][i] == -1) 
      {
        Global.err("can't find column "+columnName+" in model "+myZtModel.getViewDesc().viewName);
      }
      Boolean isKey = (Boolean)myZtModel.getValueAt(i,8);
      if (isKey) keys.add(hIndex[m][i]);

      Integer sort = (Integer)myZtModel.getValueAt(i,15);
      if (sort != null)
      {
        int[] s = new int[2];
        s[0] = sort.intValue();
        s[1] = hIndex[m][i];
        sorts.add(s);
      }
    }
    setHlIndex(hlIndex,m,hIndex[m],hIndexAll);

    size = keys.size();
    if (size > 0)
    {
      headerKey[m] = new int[size];
      for (int i = 0; i < size; i++) headerKey[m][i] = keys.get(i).intValue();
    }
    else
    {
      // If no header column is marked as key, all header columns of the group together form the
      // key.
      headerKey[m] = hIndex[m].clone();
    }
    
    headerSort[m] = getSorted(sorts);
    headerSortAsc[m] = ascending;

    // Still filtered to group m, the value columns of the group are read next; a missing function
    // defaults to "2" and a missing parameter to "".
    myZtModel.enableSelector(mySelectorIndex,VALUE_COLUMN);
    myZtModel.evaluate(-1,-1);
    rows = myZtModel.getRowCount();
    
    vIndex[m] = new int[rows];
    String[] vFuncStr = new String[rows];
    String[] vParamStr = new String[rows];
    vdFunc[m] = new boolean[rows];
    renderer[m] = new ICellRenderer[rows];

    for (int i = 0; i < rows; i++) 
    {
      String columnName = (String)myZtModel.getValueAt(i,3);
      vIndex[m][i] = mySrcModel.findColumn(columnName);
      if (vIndex[m][i] == -1) 
      {
        Global.err("can't find column "+columnName+" in model "+myZtModel.getViewDesc().viewName);
      }
      String func = (String)myZtModel.getValueAt(i,21);
      vFuncStr[i] = (func != null ? func : "2");
      String param = (String)myZtModel.getValueAt(i,25);
      vParamStr[i] = (param != null ? param : "");
      Boolean display = (Boolean)myZtModel.getValueAt(i,22);
      // Column 22 is the display flag, which decides whether the function name is appended to the
      // heading.
      vdFunc[m][i] = display.booleanValue();
      renderer[m][i] = getRenderer(i);
    }
    
    // count is the total number of function tokens; only when some row lists more than one
    // function are the value columns expanded to one entry per function.
    count = 0;
    for (int i = 0; i < rows; i++) 
    {
      StringTokenizer st = new StringTokenizer(vFuncStr[i]);
      count += st.countTokens();
    }    
    
    if (count > rows)
    {
      int[] oldIndex = vIndex[m];
      vIndex[m] = new int[count];
      vFunc[m] = new int[count];
      vParam[m] = new String[count];
      vdFunc[m] = new boolean[count];
      renderer[m] = new ICellRenderer[count];
      
      count = 0;       
      for (int i = 0; i < rows; i++) 
      {
        ICellRenderer r = getRenderer(i);
        StringTokenizer st = new StringTokenizer(vFuncStr[i]);
        int n = st.countTokens();
        if (n == 1)
        {
          // A single-function row keeps its own parameter and display flag.
          vIndex[m][count] = oldIndex[i];
          vFunc[m][count] = Integer.valueOf(vFuncStr[i]).intValue();
          vParam[m][count] = vParamStr[i];
          Boolean display = (Boolean)myZtModel.getValueAt(i,22);
          vdFunc[m][count] = display.booleanValue();
          renderer[m][count] = r;        
          count++;
        }
        else
        {
          StringTokenizer pt = new StringTokenizer(vParamStr[i]);
          // Each function of a multi-function row becomes its own entry on the same source column,
          // always with the function shown in the heading; "2 64" with parameter "p" gives
          // function 2 with "" and function 64 with "p".
          for (int k = 0; k < n; k++)
          {
            vIndex[m][count] = oldIndex[i];
            vFunc[m][count] = Integer.parseInt(st.nextToken());
            vdFunc[m][count] = true;
            renderer[m][count] = r;
            switch (vFunc[m][count])
            {
              case 64:
              case 128: vParam[m][count] = pt.nextToken();
                        break;
              default:  vParam[m][count] = "";
            }
            count++;
          }
        }
      }
    }
    else
    {
      // One entry per row: function and parameter are copied as read; a function string that is
      // not a single integer throws NumberFormatException.
      vFunc[m] = new int[rows];
      vParam[m] = new String[rows];
      
      for (int i = 0; i < rows; i++) 
      {
        vFunc[m][i] = Integer.valueOf(vFuncStr[i]).intValue();
        vParam[m][i] = vParamStr[i];
      }
    }
  }
  
  // Clearing every selector and re-applying the profile filter leaves the profile model showing
  // all rows of the profile again.
  myZtModel.disableAllSelectors();
  selectProfile();
}

/**
 * For each group id in map, counts the LabelDesc entries that contain that id; map [3,7] with one
 * descriptor in both groups and one only in 7 gives [1,2].
 */
protected int[] countLabelColumns(int[] map, LabelDesc[] ld)
{
  int[] res = new int[map.length];
  for (int i = 0; i < res.length; i++) res[i] = 0;
  
  for (int l = 0; l < ld.length; l++)
  {
    for (int m = 0; m < map.length; m++)
    {
      if (ld[l].containsId(map[m])) res[m]++;
    }
  }
  
  return res;
}

/**
 * Linear search for the first flattened label entry with the given source column, function code
 * and group id; returns -1 if none matches.
 */
protected int getMapIndex(int id, int columnIndex, int func)
{
  for (int i = 0; i < lFunc.length; i++)
  {
    if (lDesc[i].getColumnIndex() == columnIndex && lFunc[i] == func && lDesc[i].containsId(id)) return i;

  }
  return -1;
}

/**
 * Example: "2 4 2" becomes "2 4" with count 2, and "0" returns 1 unchanged. myPresent has no slots
 * for 64 or 128, so their repeats are kept: "64 64" stays as is with count 2.
 */
protected int reduceFunc(LabelDesc ld)
{
  String func = ld.getFunc();
  String res = null;
  if (func.equals("0")) return 1;
  
  int count = 0;
  resetFunc();

  StringTokenizer st = new StringTokenizer(func);
  int c = st.countTokens();
  for (int i = 0; i < c; i++)
  {
    int f = Integer.parseInt(st.nextToken());
    if (!hasFunc(f))
    {
      if (res != null) res += " "+f;
      else res = ""+f;    
      setFunc(f);
      count++;
    }
  }
  
  ld.setFunc(res);
  return count;
}

/**
 * Clears the shared scratch flags; reduceFunc calls this before each descriptor.
 */
protected void resetFunc()
{
  for (int i = 0; i < myPresent.length; i++) myPresent[i] = false;
}
/**
 * Maps the codes 0, 1, 2, 4, 8, 16 and 32 to slots 0 to 6 of myPresent; other codes are ignored.
 */
protected void setFunc(int code)
{
  switch (code) 
  {
    case 0  : myPresent[0] = true;
              break;
    case 1  : myPresent[1] = true;
              break;
    case 2  : myPresent[2] = true;
              break;
    case 4  : myPresent[3] = true;
              break;
    case 8  : myPresent[4] = true;
              break;
    case 16 : myPresent[5] = true;
              break;
    case 32 : myPresent[6] = true;
              break;

  }
}

/**
 * Reads the slot set by setFunc; codes without a slot always report false.
 */
protected boolean hasFunc(int code)
{
  switch (code) 
  {
    case 0  : return myPresent[0];
    case 1  : return myPresent[1];
    case 2  : return myPresent[2];
    case 4  : return myPresent[3];
    case 8  : return myPresent[4];
    case 16 : return myPresent[5];
    case 32 : return myPresent[6];
  }

  return false;
}

/**
 * Setzt das HeaderLabel-Feld hlIndex einer HeaderGroup.<br>
 * <br>
 * hlIndex enthält für jede Spalte aus hIndexAll den Spaltenindex, wenn die Spalte<br>
 * in hIndex der HeaderGroup enthalten ist, sonst -1.<br>
 * <br>
 * @param hlIndex HeaderLabel-Feld.
 * @param m HeaderGroup.
 * @param hIndex HeaderColumn-Feld einer HeaderGroup.
 * @param hIndexAll Global zur Verfügung stehendes HeaderColumn-Feld.
 */
public void setHlIndex(int[][] hlIndex, int m, int[] hIndex, int[] hIndexAll)
{
  // Example: hIndexAll [3,5,8] and group columns [8,3] give [3,-1,8]. Every group thus uses the
  // same header row for the same source column and leaves the row blank where it lacks that
  // column.
  for (int k = 0; k < hIndexAll.length; k++)
  {   
    hlIndex[m][k] = -1;
    for (int kk = 0; kk < hIndex.length; kk++)
    {
      if (hIndex[kk] == hIndexAll[k]) 
      {
        hlIndex[m][k] = hIndexAll[k];
        break;
      }
    }
  }    
}

/**
 * Ermittelt die Renderer für die Value-Columns<br>
 * <br>
 * @param row Zeilen-Index 
 * @return CellRenderer 
 */
public ICellRenderer getRenderer(int row) 
{
  // Column 13 is read at this row of the currently filtered profile model, so the caller must keep
  // the same filter active as when it read the row.
  String r = (String)myZtModel.getValueAt(row,13);
  if (r == null) return null;
  // A spec starting with "0" is passed whole to FormattingDoubleRenderer; any other spec is read
  // as a class name plus optional parameters after the first space.
  if (r.startsWith("0")) return new FormattingDoubleRenderer(r);
  String type = r;
  String params = null;
  int pos = r.indexOf(' ');
  if (pos != -1)
  {
    type = r.substring(0,pos).trim();
    params = r.substring(pos+1).trim();
  }
  ICellRenderer res = null;
  try
  {

    res = (ICellRenderer)Class.forName(type).newInstance();
    if (params != null) res.setParams(params);
  }   
  catch (Exception exc) 
  {
    // On failure only the spec is logged and null is returned, so the value cells get no renderer.
    Global.err("can't create class "+r);
  } 
  
  return res;
}

/**
 * Sortiert die übergebenen Paare (Sort-Index, Spalte) nach dem Betrag des Sort-Index.<br>
 * Die Sortierrichtungen werden in ascending abgelegt.<br>
 * @param sorts Paare aus Sort-Index und Spaltenindex
 * @return sortierte Spaltenindizes
 */
public int[] getSorted(ArrayList<int[]> sorts) 
{
  // Bubble sort on the absolute sort index; swapping only when strictly greater keeps equal
  // indexes in input order. Example: pairs (-2,7),(1,3) give columns [3,7] with ascending
  // [true,false]; a negative index means descending, and zero counts as ascending.
  int size = sorts.size();
  int[][] x = new int[size][2];
  
  for(int i = 0; i < size; i++)
  {
    int[] s = sorts.get(i);
    x[i] = s;
  }
  
  boolean moreToSwap = true; 
  while (moreToSwap)
  {
    moreToSwap = false;
    for (int i = 0; i < size-1; i++)
    {
      int lh = (x[i][0] > 0 ? x[i][0] : -x[i][0]);
      int rh = (x[i+1][0] > 0 ? x[i+1][0] : -x[i+1][0]);
      if (lh > rh)
      {
        int[] save = x[i+1];
        x[i+1] = x[i];
        x[i] = save;      
        moreToSwap = true;
      }
    }
  }

  int[] res = new int[size];
  ascending = new boolean[size];
  for(int i = 0; i < size; i++) 
  {
    res[i] = x[i][1];
    ascending[i] = (x[i][0] >= 0);
  }
  return res;
}

/**
 * Erzeugt alle Model-Header der Kreuztabelle.<br>
 * Für jede HeaderGroup wird ein Header-Model generiert, welches je Schlüssel eine Zeile enthält<br>
 * und nach den Sort-Spalten sortiert ist.<br>
 */
protected void getHeaders() throws Exception
{
   
  // Each distinct key of a group's header key columns gets one row. Utilities.getMKey may yield
  // several keys per source row, and the first source row seen for a key becomes its
  // representative, whose values fill the header cells.
  headerModel = new IViewModel[hgMap.length];
  headerKeyIndex = new int[hgMap.length];
  headerRowIndex = new int[hgMap.length];
  headerSize = new int[hgMap.length];
    

  for (int m = 0; m < hgMap.length; m++) 
  {
    HashMap<String,Integer> headerTable = new HashMap<String,Integer>();
    int rows = mySrcModel.getRowCount();
    for(int i = 0; i < rows; i++)
    {
      ArrayList<String> al = Utilities.getMKey(mySrcModel,i,headerKey[m]);
      int size = al.size();
      for (int j = 0; j < size; j++)
      {
        String key = al.get(j);
        if (headerTable.get(key) == null) headerTable.put(key,i);
      }
    }
    headerModel[m] = makeGroupModel(headerTable,headerKey[m],headerSort[m],headerSortAsc[m]);
    // makeGroupModel puts $key and $row as the last two columns, hence the offsets -2 and -1; the
    // row count is the number of distinct header entries.
    headerKeyIndex[m] = headerModel[m].getColumnCount()-2;
    headerRowIndex[m] = headerModel[m].getColumnCount()-1;
    headerSize[m] = headerModel[m].getRowCount();
  }
}
    
/**
 * Erzeugt alle Model-Label für die Kreuztabelle.<br>
 * Für jede LabelGroup wird ein Label-Model generiert, welches je Schlüssel eine Zeile enthält<br>
 * und nach den Sort-Spalten sortiert ist.<br>
 */
protected void getLabels()  throws Exception
{
  // Works like getHeaders for label groups; each row of labelModel[n] becomes one destination row,
  // and label groups are stacked below each other in lgMap order.
  labelModel = new IViewModel[lgMap.length];
  labelKeyIndex = new int[lgMap.length];
  labelRowIndex = new int[lgMap.length];
  labelSize = new int[lgMap.length];
  
  for (int n = 0; n < lgMap.length; n++) 
  {
    HashMap<String,Integer> labelTable = new HashMap<String,Integer>();
    int rows = mySrcModel.getRowCount();
    for(int i = 0; i < rows; i++)
    {
      ArrayList<String> al = Utilities.getMKey(mySrcModel,i,labelKey[n]);
      int size = al.size();
      for (int j = 0; j < size; j++)
      {
        String key = al.get(j);
        if (labelTable.get(key) == null) labelTable.put(key,i);
      }
    }
    labelModel[n] = makeGroupModel(labelTable,labelKey[n],labelSort[n],labelSortAsc[n]);
    labelKeyIndex[n] = labelModel[n].getColumnCount()-2;
    labelRowIndex[n] = labelModel[n].getColumnCount()-1;
    labelSize[n] = labelModel[n].getRowCount();
  }
}

 

/**
 * Erzeugt ein Model mit einer Zeile je Schlüssel.<br>
 * Die Zeile enthält die Werte der Key- und Sort-Spalten aus der Quelle, den Schlüssel ($key)<br>
 * und die Zeile in der Quelle ($row). Das Model wird nach den Sort-Spalten sortiert.<br>
 * <br>
 * @param table HashMap Schlüssel => Zeile in der Quelle.
 * @param keyIndex Key-Spalten in der Quelle.
 * @param sort Sort-Spalten in der Quelle.
 * @param asc Sortierrichtungen.
 */
protected IViewModel makeGroupModel(HashMap<String,Integer> table, int[] keyIndex, int[] sort, boolean[] asc)
{
  Set<Map.Entry<String,Integer>> entries = table.entrySet();
  int rows = entries.size();
    
  // makeGroupIndex also rewrites sort in place, so its entries become column positions in the
  // group model, which gm.sort needs below.
  int[] gi = makeGroupIndex(keyIndex,sort);
  int columns = gi.length+2;
  Object[][] value = new Object[rows][columns];
  int current = 0;

  for (Iterator<Map.Entry<String,Integer>> i = entries.iterator(); i.hasNext(); )
  {
    Map.Entry<String,Integer> entry = i.next();
    Integer srcRow = entry.getValue();
    int r = srcRow.intValue();
    // Each row copies the key and sort columns from its representative source row; the HashMap
    // entry order is arbitrary until the sort below.
    for (int k = 0; k < gi.length; k++) value[current][k] = mySrcModel.getValueAt(r,gi[k]);
    
    value[current][gi.length] = entry.getKey();
    value[current][gi.length+1] = srcRow;
    current++;
  }
    
  AColumnDesc[] cds = new AColumnDesc[columns];
  for (int k = 0; k < gi.length; k++) cds[k] = mySrcModel.getColumnDesc(gi[k]);
  cds[gi.length] = new ColumnDescString("$key");
  cds[gi.length+1] = new ColumnDescInteger("$row");
  IViewModel gm = new SimpleViewModel();
  IViewModelDbi hm = (IViewModelDbi)gm;
   
  // The copied columns reuse the source column descriptors, followed by a string column $key and
  // an integer column $row.
  hm.setColumnDesc(cds,null);
  hm.setData(rows,value);
      
  // Sort columns are applied from the last to the first, so the first entry of sort is applied
  // last.
  for (int s = sort.length-1; s >= 0; s--) 
  {
    for (int k = 0; k < keyIndex.length; k++) gm.sort(sort[s],asc[s]);
  }
    
  return gm;
}

protected int[] makeGroupIndex(int[] keyIndex, int[] sort)
{
  // Example: keyIndex [5,2] and sort [2,9] give result [5,2,9] and change sort to [1,2]; column 2
  // is already key position 1, and column 9 is appended at position 2.
  int add = 0;
  for(int i = 0; i < sort.length; i++)
  {
    boolean found = false;
    for (int k = 0; k < keyIndex.length; k++)
    {
      if (sort[i] == keyIndex[k]) 
      {
        found = true;
        break;
      }
    }
    if (!found) add++;
  }
  
  int[] result = new int[keyIndex.length+add];
  for(int i = 0; i < keyIndex.length; i++) result[i] = keyIndex[i];
  
  int ext = keyIndex.length;
  for(int i = 0; i < sort.length; i++)
  {
    boolean found = false;
    for (int k = 0; k < keyIndex.length; k++)
    {
      if (sort[i] == keyIndex[k]) 
      {
        sort[i] = k;
        found = true;
        break;
      }
    }
    if (!found) 
    {
      result[ext] = sort[i];
      sort[i] = ext;
      ext++;
    }
  }
  
  return result;
}

/**
 * Exportiert den oberen Bereich des Resultsets.<br>
 * <br>
 * @throws Exception
 */
protected void exportTop() throws Exception
{
  exportTopLabels();
  exportTopData();
}

protected void exportTopLabels() throws Exception
{
  // The names of the header columns go into the last label column, one line (XCNF) or one row
  // (Excel) per header column.
  int col = lDesc.length-1;
  if (xcnf)
  {
    String columnLabel = "";
    for (int k = 0; k < hIndexAll.length; k++)
    {
      AColumnDesc cd = mySrcModel.getColumnDesc(hIndexAll[k]);
      if (k > 0) columnLabel += "\n";
      columnLabel += getColumnLabel(cd.columnName,-1,-1);
    }
    // The trailing blank line matches the separator line that exportBottomHeaders puts before the
    // headings of the other label columns.
    columnLabel += "\n ";
    AColumnDesc dstCd = myDstModel.getColumnDesc(col);
    dstCd.columnLabel = columnLabel;
  }
  else
  {
    // In Excel the names fill rows 0 to hIndexAll.length-1 of that column.
    for (int k = 0; k < hIndexAll.length; k++) writeLabel(-1,hIndexAll[k],-1,k,col,null);
  }
}

/**
 * Liest eine Spaltenüberschrift für die Kreuztabelle aus den XCNF_ZT_EE-Daten.<br>
 * Ist kein Label definiert, wird der columnName zurückgegeben.<br>
 *
 * @param columnName Spaltenname.
 * @param vi ZT-Index oder -1.
 * @param section HeaderGroup oder -1.
 */
protected String getColumnLabel(String columnName, int vi, int section)
{
  // With vi -1 the value index is looked up by column name in ztTable, across all groups when
  // section is -1. The label comes from column 9, else column 16, else the column name; the result
  // is null only when no profile row is found.
  if (vi == -1) vi = getZtValueIndex(columnName,section);
  if (vi == -1) return null;
  String label = (String)myZtData[vi][9];
  if (label == null)
  {
    label = (String)myZtData[vi][16];
    if (label == null) label = columnName;
  }
    
  return label;
}

protected int getExcelType(String columnName, int vi, int section)
{
  if (vi == -1) vi = getZtValueIndex(columnName,section);
  // Column 11 holds the Excel type; without a profile row or value, STRING is used.
  if (vi == -1) return XlsWriter.STRING;

  Integer type = (Integer)myZtData[vi][11];
  if (type == null) return XlsWriter.STRING;
  return type.intValue();
}
 
protected int getValueAlignment(String columnName, int vi, int section)
{
  if (vi == -1) vi = getZtValueIndex(columnName,section);
  // Column 12 holds the value alignment, defaulting to CENTRE.
  if (vi == -1) return XlsWriter.CENTRE;

  Integer alignment = (Integer)myZtData[vi][12];
  if (alignment == null) return XlsWriter.CENTRE;
  return alignment.intValue();
}

protected int getLabelAlignment(String columnName, int vi, int section)
{
  if (vi == -1) vi = getZtValueIndex(columnName,section);
  // Column 20 holds the heading alignment, defaulting to CENTRE.
  if (vi == -1) return XlsWriter.CENTRE;

  Integer alignment = (Integer)myZtData[vi][20];
  if (alignment == null) return XlsWriter.CENTRE;
  return alignment.intValue();
}

protected int getValueType(String columnName, int vi, int section)
{ 
  if (vi == -1) vi = getZtValueIndex(columnName,section);
  // Column 10 holds the value type, defaulting to EXTERNAL.
  if (vi == -1) return XlsWriter.EXTERNAL;
  
  Integer valueType = (Integer)myZtData[vi][10];
  if (valueType == null) return XlsWriter.EXTERNAL;
  return valueType.intValue();
}

protected int getZtValueIndex(String columnName, int section)
{
  Integer vi = null;

  // With section -1 the groups are searched in hgMap order and the first hit wins.
  if (section == -1)
  {
    for (int m = 0; m < hgMap.length; m++) 
    {
      vi = ztTable[m].get(columnName);
      if (vi != null) break;
    }
  }
  else
  {
    vi = ztTable[section].get(columnName);
  }
  return (vi != null ? vi.intValue() : -1);
}

protected String getHeaderKey(int m, int hid)
{
  // Reads the $key column of entry hid; getHeaderSrcRow reads $row, the representative source row.
  return (String)headerModel[m].getValueAt(hid,headerKeyIndex[m]);
}

protected int getHeaderSrcRow(int m, int hid)
{
  Integer row = (Integer)headerModel[m].getValueAt(hid,headerRowIndex[m]);
  return row.intValue();
}

protected String getLabelKey(int n, int hid)
{
  return (String)labelModel[n].getValueAt(hid,labelKeyIndex[n]);
}

protected int getLabelSrcRow(int n, int lid)
{
  Integer row = (Integer)labelModel[n].getValueAt(lid,labelRowIndex[n]);
  return row.intValue();
}

/**
 * Exportiert die Werte der Header-Columns in die Kopfzeilen.<br>
 * <br>
 * @throws Exception
 */
protected void exportTopData() throws Exception
{
  // Fills the header block: for each entry of each header group, one line (XCNF) or one row
  // (Excel) per header column, in hIndexAll order. XCNF example: with 2 label columns and group 0
  // having 3 entries and 2 value columns, the entries sit at columns 3, 4 and 5, the group spans
  // columns 2 to 9, and group 1's first entry is at 11.
  int columnBase = lDesc.length;  

  for (int m = 0; m < hgMap.length; m++) 
  {
    if (xcnf) columnBase++;
    int size = headerSize[m];
    for (int i = 0; i < size; i++) 
    {
      int row = getHeaderSrcRow(m,i);
      String key = getHeaderKey(m,i);
      for (int k = 0; k < hlIndex[m].length; k++)
      {
        if (xcnf)
        {
          AColumnDesc cd = myDstModel.getColumnDesc(columnBase);
          if (hlIndex[m][k] == -1)
          {
            // A header column not used by this group gives a blank line, so the lines of all
            // groups line up.
            cd.columnLabel += " \n";
          }
          else
          {
            String value = getXcnfData(row,hlIndex[m][k]);
            // A multi-choice value with several bits set has no single rendered value, so the
            // element at position k of the header key is used instead.
            if (value == null && (cd instanceof ColumnDescMChoice || cd instanceof ColumnDescMChoiceLong)) value = getMcData(row,hlIndex[m][k],key,k);
            cd.columnLabel += value+"\n";
          }  
        }
        else if (hlIndex[m][k] != -1)
        {
          AColumnDesc cd = mySrcModel.getColumnDesc(hlIndex[m][k]);
          String value = getXcnfData(row,hlIndex[m][k]);
          if (value == null && (cd instanceof ColumnDescMChoice || cd instanceof ColumnDescMChoiceLong)) value = getMcData(row,hlIndex[m][k],key,k);
          // In Excel the value goes to row k; each header entry spans one column per value column.
          writeData(m,row,hlIndex[m][k],-1,k,columnBase,
                    1,null,null,true,value);
        }
      }
       
      if (xcnf) columnBase++;
      else if (vIndex[m].length > 0) columnBase += vIndex[m].length;
      else columnBase++; 
    }
    
    if (xcnf)
    {
      // Skips the group's remaining value blocks, each made of a lead column plus size header
      // columns.
      columnBase += (size+1)*(vIndex[m].length-1);
    }
  } 
}

protected void addNewLines(AColumnDesc cd, int lines)
{
  String label = cd.columnLabel;
  int count = Utilities.countChars(label,'\n');
  lines--;
  while (count < lines) 
  {
    label = "\n"+label;
    lines--;
  }
  cd.columnLabel = label;
}
 

/**
 * Exportiert den unteren Bereich des Resultsets.<br>
 * <br>
 * @throws Exception
 */
protected void exportBottom() throws Exception
{
  exportBottomHeaders();
  exportBottomLabels();	
  exportLabelValues();
  exportBottomValues();
  
}

/**
 * Exportiert die Überschriften der Label- und Value-Columns.<br>
 * <br>
 * Entweder in Excel oder in DestModel.<br>
 * @throws Exception
 */
protected void exportBottomHeaders() throws Exception
{
  // In Excel the headings go into row hIndexAll.length+1, below the header rows and one empty row;
  // data rows start one row further down.
  int rowBase = hIndexAll.length+1;
   
  for (int k = 0; k < lDesc.length; k++)
  {
    int columnIndex = lDesc[k].getColumnIndex();
    if (xcnf) 
    {
      AColumnDesc cd = mySrcModel.getColumnDesc(columnIndex);
      String label = getColumnLabel(cd.columnName,lDesc[k].getValueIndex(),-1);      
      if (label == null) label = "";
      else if (lDesc[k].getDisplay()) label += " ("+getFuncStr(lFunc[k])+")";
      
      AColumnDesc cc = myDstModel.getColumnDesc(k);
      // A label column with an empty label first gets hIndexAll.length+1 blank lines, so its
      // heading sits on the same line as the others; the last label column already holds the
      // header names.
      if (cc.columnLabel.isEmpty())
      {
        for (int kk = 0; kk < hIndexAll.length; kk++) cc.columnLabel += " \n";
        cc.columnLabel += " \n"+label;
      }
      else cc.columnLabel += "\n"+label; 
    }
    else
    {
      String func = null;
      if (lDesc[k].getDisplay()) func = getFuncStr(lFunc[k]);    
      writeLabel(-1,columnIndex,lDesc[k].getValueIndex(),rowBase,k,func);
    }
  }
  
  int columnBase = lDesc.length;  
  for (int m = 0; m < hgMap.length; m++) 
  {
    if (xcnf) columnBase++;
    rowBase = hIndexAll.length+1;
    int colSize = headerSize[m];
    for (int col = 0; col < colSize; col++)
    {
      for (int k = 0; k < vIndex[m].length; k++) 
      {
        if (xcnf)
        {
          AColumnDesc cd = mySrcModel.getColumnDesc(vIndex[m][k]);
          String label = getColumnLabel(cd.columnName,-1,m);
          if (label == null) label = "";
          // columnBase+k*(colSize+1) is entry col's column inside value block k, matching the
          // layout of makeDstModel; in the exportTopData example, entry 1 of value block 1 is
          // column 4+4 = 8.
          AColumnDesc cc = myDstModel.getColumnDesc(columnBase+k*(colSize+1));
          if (cc.columnLabel.isEmpty())
          {
            // The first text on an empty column is preceded by one blank line per header row plus
            // one separator line.
            for (int kk = 0; kk <= hIndexAll.length; kk++) cc.columnLabel += " \n";
          }
          else cc.columnLabel += "\n";
          if (vdFunc[m][k]) cc.columnLabel += label+" ("+getFuncStr(vFunc[m][k])+")";
          else cc.columnLabel += label;
        }
        else
        {
          // In Excel the value columns of a header entry sit side by side at columnBase+k.
          writeLabel(m,vIndex[m][k],-1,rowBase,columnBase+k,
                     (vdFunc[m][k] ? getFuncStr(vFunc[m][k]) : null));
        }
      }
      if (xcnf) columnBase++;
      else if (vIndex[m].length > 0) columnBase += vIndex[m].length;
      else columnBase++; 
    }

    if (xcnf)
    {
      columnBase += (colSize+1)*(vIndex[m].length-1);
    }
  }
  
}

/**
 * Exportiert die LabelGroup-Bezeichnungen.<br>
 * <br>
 * Entweder in Excel oder in DestModel.<br>
 * <br>
 * @throws Exception
 */
protected void exportBottomLabels() throws Exception
{
  // Writes the plain label values (function 0) for each label key; XCNF rows start at 0 and Excel
  // rows at hIndexAll.length+2, and each label group follows the previous one.
  int rowBase = (xcnf ? 0 : hIndexAll.length+2);
  
  for (int n = 0; n < lgMap.length; n++) 
  {
    int size = labelSize[n];
    for (int i = 0; i < size; i++ )  
    {
      int row = getLabelSrcRow(n,i);
      String key = getLabelKey(n,i);
      for (int k = 0; k < lMapIndex[n].length; k++)
      {
        int ldIndex = lMapIndex[n][k];
        if (lFunc[ldIndex] == 0)
        {
          int columnIndex = lDesc[ldIndex].getColumnIndex();

          if (xcnf)
          {
            while (rowBase+i >= myDstModel.getRowCount()) myDstModel.insertRow();
            // Rows are appended to the destination model until the target row exists; a multi-bit
            // multi-choice value is replaced by the element at position k of the label key.
            Object value = getXcnfLabelData(row,columnIndex,key,k);
            myDstModel.setValueAt(value,rowBase+i,ldIndex); 
          }
          else 
          {
            int ztVi = lDesc[ldIndex].getValueIndex();
            Object value = getXcnfLabelData(row,columnIndex,key,k);
            // The stored value index is passed on, so the type and alignment lookups skip the
            // search by name whenever that index is not -1.
            writeData(0,row,columnIndex,ztVi,rowBase+i,ldIndex,
                      1,null,null,true,value); 
          }
        }
      } 
    }
    rowBase += size;
  }
}

protected Object getXcnfLabelData(int srcRow, int srcColumn, String key, int pos) throws Exception
{
  AColumnDesc cd = mySrcModel.getColumnDesc(srcColumn);
  // Multi-choice values with more than one bit set are resolved from the key element at pos; all
  // other values are returned as stored.
  if (cd instanceof ColumnDescMChoice || cd instanceof ColumnDescMChoiceLong)
  {
    Number val = (Number)mySrcModel.getValueAt(srcRow,srcColumn);
    if (!isSingle(val)) return getMcLabelData(srcRow,srcColumn,key,pos);
  }   
  return mySrcModel.getValueAt(srcRow,srcColumn);

}

/**
 * Exportiert die Label-Werte mit Funktion und baut für Excel das dataTable auf.<br>
 * @throws Exception
 */
protected void exportLabelValues() throws Exception
{
  // dataTable is created only here, so the header values, headings and plain label values written
  // before go straight to the sheet, while every later writeData call merges values per cell.
  if (!xcnf) dataTable = new HashMap<String,CrossValue>();

  int rowBase = 0;
  for (int n = 0; n < lgMap.length; n++) 
  {
    HashMap<String,Integer> labelTable = new HashMap<String,Integer>();
    int lSize = labelSize[n];
    for (int i = 0; i < lSize; i++)
    {
      String key = getLabelKey(n,i);
      // Maps each label key to its row within the group; adding rowBase gives the destination row.
      labelTable.put(key,i);
    }

    int rows = mySrcModel.getRowCount();
    for(int i = 0; i < rows; i++)
    {
      ArrayList<String> al = Utilities.getMKey(mySrcModel,i,labelKey[n]);
      int size = al.size();
      for (int j = 0; j < size; j++) 
      {
        String lKey = al.get(j);
        // Every key from getMKey was registered by getLabels from the same source rows, so the
        // lookup succeeds as long as the source model is unchanged in between.
        int dstRow = rowBase+labelTable.get(lKey).intValue();
        dstRow = (xcnf ? dstRow : hIndexAll.length+2+dstRow);

        for (int k = 0; k < lMapIndex[n].length; k++) 
        {
          int ldIndex = lMapIndex[n][k];
          if (lFunc[ldIndex] != 0)  // nur für Label-Spalten mit Funktion
          {                         
            int columnIndex = lDesc[ldIndex].getColumnIndex();
            Object value = mySrcModel.getValueAt(i,columnIndex);
            if (xcnf)
            {
              // The first value of a cell creates a CrossValue with the entry's function and
              // parameter; later values for the same cell are added to it, so all source rows
              // sharing a label key end up combined in one cell.
              Object val = myDstModel.getValueAt(dstRow,ldIndex);
              if (val instanceof CrossValue) 
              {
                CrossValue cv = (CrossValue)val;
                cv.addValue(mySrcModel,i,columnIndex);
              }
              else
              {
                value = new CrossValue(mySrcModel,i,columnIndex,lFunc[ldIndex],lParam[ldIndex],null);
                myDstModel.setValueAt(value,dstRow,ldIndex); 
              }
            }
            else
            {
              int ztVi = lDesc[ldIndex].getValueIndex();
              // In Excel, writeData combines the values through dataTable under the key
              // "row/column".
              writeData(-1,i,columnIndex,ztVi,dstRow,ldIndex,lFunc[ldIndex],lParam[ldIndex],null,false,null);
            }
          }
        }
      }
    }
    rowBase += lSize;
  }
}

/**
 * Exportiert die Werte der Value-Columns in dstModel oder Excel.<br>
 * <br>
 * Für jede Kombination aus Label- und Header-Schlüssel einer Quellzeile wird der Wert<br>
 * in die zugehörige Zelle übernommen; ohne Value-Columns wird ein "x" gesetzt.<br>
 * @throws Exception
 */
protected void exportBottomValues() throws Exception
{
  // headTable[m] maps each header key of group m to its entry position.
  HashMap<String,Integer>[] headTable = new HashMap[hgMap.length];
  for (int m = 0; m < hgMap.length; m++) 
  {
    headTable[m] = new HashMap<String,Integer>();
    int cSize = headerSize[m];
    for (int i = 0; i < cSize; i++)
    {
       String key = getHeaderKey(m,i);
       headTable[m].put(key,i);
    }
  }

  int rowBase = 0;
  for (int n = 0; n < lgMap.length; n++) 
  {
    HashMap<String,Integer> labelTable = new HashMap<String,Integer>();
    int lSize = labelSize[n];
    for (int i = 0; i < lSize; i++)
    {
      String key = getLabelKey(n,i);
      labelTable.put(key,i);
    }

    for (int m = 0; m < hgMap.length; m++) 
    {
      int hSize = headerSize[m];
      int baseColumn = lDesc.length;
      baseColumn += (xcnf ? getBaseAdd(m) : getBaseAddExcel(m));
      int vil = (vIndex[m].length > 0 ? vIndex[m].length : 1);

      // A group pair with no key columns on either side produces no cells.
      if (headerKey[m].length == 0 || labelKey[n].length == 0) continue;
      
      int rows = mySrcModel.getRowCount();
      for(int i = 0; i < rows; i++)
      {
        ArrayList<String> al = Utilities.getMKey(mySrcModel,i,headerKey[m]);
        int size = al.size();
        for (int j = 0; j < size; j++) 
        {
          String cKey = al.get(j);
          // Empty keys are skipped, so source rows without a header or label value leave no cell.
          if (!cKey.isEmpty())
          {
            ArrayList<String> iAl = Utilities.getMKey(mySrcModel,i,labelKey[n]);
            int iSize = iAl.size();
            for (int l = 0; l < iSize; l++) 
            {
              String lKey = iAl.get(l);
              if (!lKey.isEmpty())
              {
                // Example with 2 label columns and group 0 having 3 entries and 2 value columns:
                // XCNF puts entry 1 of value 1 at 3+1+1*4 = 8, Excel at 2+2*1+1 = 5, because in
                // Excel each entry spans two adjacent columns.
                int dstColumn = headTable[m].get(cKey).intValue();
                int dstRow = rowBase+labelTable.get(lKey).intValue();
                dstRow = (xcnf ? dstRow : hIndexAll.length+2+dstRow);
                if (xcnf) dstColumn = baseColumn+dstColumn;
                else      dstColumn = baseColumn+vil*dstColumn;
                
                if (vIndex[m].length > 0) 
                {
                  for (int k = 0; k < vIndex[m].length; k++) 
                  {
                    if (xcnf)
                    {             
                      Object value = mySrcModel.getValueAt(i,vIndex[m][k]);
                      while (dstRow >= myDstModel.getRowCount()) myDstModel.insertRow();
                      int column = dstColumn+k*(hSize+1);
                      Object val = myDstModel.getValueAt(dstRow,column);
                      if (val instanceof CrossValue) 
                      {
                        CrossValue cv = (CrossValue)val;
                        cv.addValue(mySrcModel,i,vIndex[m][k]);
                      }
                      else
                      {
                        // Creates the cell's CrossValue with the value column's function,
                        // parameter and renderer; later rows that hit the same cell add to it.
                        value = new CrossValue(mySrcModel,i,vIndex[m][k],vFunc[m][k],vParam[m][k],renderer[m][k]);
                        myDstModel.setValueAt(value,dstRow,column);      
                      }
                    }
                    else
                    {              
                      // With ztVi -1, the type and alignment lookups search the profile by column
                      // name within group m.
                      int ztVi =  -1;
                      writeData(m,i,vIndex[m][k],ztVi,dstRow,dstColumn+k,
                                vFunc[m][k],vParam[m][k],renderer[m][k],false,null);
                    }
                  }
                }
                else if (xcnf)
                {             
                  while (dstRow >= myDstModel.getRowCount()) myDstModel.insertRow();
                  // Without value columns, a cell only marks with "x" that the combination exists.
                  myDstModel.setValueAt("x",dstRow,dstColumn);
                }
                else writeX(dstRow,dstColumn);
              }
            }
          }
        }
      }
    }
    rowBase += labelSize[n];
  }
}

/**
 * Sortiert das DestModel nach den Sort-Indizes der Label-Columns.<br>
 */
protected void sortDstModel()
{
  // Repeatedly picks the label column with the highest sort index, sorts by it and clears that
  // index, so the column with the lowest index is sorted last. The loop ends in a pass where no
  // sort index exceeds -1.
  int column = -1;
  boolean asc = true;
  boolean nf = false;
  int ci;
  do
  {
    ci = -1;
    
    for(int k = 0; k < lDesc.length; k++)
    {
      int s = lDesc[k].getSortIndex();
      if (s > ci)
      {
        ci = s;
        column = k;
        asc = lDesc[k].getAsc();
        nf = lDesc[k].getNullFirst();
      }
    }

    if (ci != -1)
    {
      // Null-first ordering is switched on only for this one sort and then reset.
      if (nf) myDstModel.setNullFirst(true);
      myDstModel.sort(column,asc);
      if (nf) myDstModel.setNullFirst(false);
      lDesc[column].setSortIndex(null,false);
    }
  }
  while (ci != -1);
}

protected int getBaseAdd(int m)
{
  // Offset of group m's first header column behind the label columns: 1 for its own lead column,
  // plus (headerSize+1) times the value count for every earlier group. Example: 3 entries and 2
  // value columns in group 0 give 1+8 = 9 for group 1.
  int res = 1;
  for (int i = 0; i < m; i++) res += (headerSize[i]+1)*vIndex[i].length;
  return res;
}

protected int getBaseAddExcel(int m)
{
  int res = 0;
  // Excel has no lead columns; each earlier group adds headerSize times its value count, for
  // example 3*2 = 6.
  for (int i = 0; i < m; i++) res += headerSize[i]*vIndex[i].length;
  return res;
}
    
protected String getDataKey(int dstRow, int dstColumn)
{
  // Example: row 5 and column 12 give "5/12".
  return dstRow+"/"+dstColumn;
}

/**
 * Schreibt die Spaltenüberschrift (ggf. mit Funktion) in die Excel-Zelle.<br>
 * <br>
 * @param srcColumn Spaltenindex (srcModel).
 */
protected void writeLabel(int section, int srcColumn, int vi, 
                          int dstRow, int dstColumn, String func) throws Exception
{
  AColumnDesc cd = mySrcModel.getColumnDesc(srcColumn);
  String label = getColumnLabel(cd.columnName,vi,section);
  // A column without a profile row gets no heading cell.
  if (label == null) return;

  if (func != null) label = label + " (" + func + ")";	
  
  int valueType = getValueType(cd.columnName,vi,section);
  int alignment = getLabelAlignment(cd.columnName,vi,section);
  // Headings are always written as strings, whatever the column's Excel type.
  int excelType = XlsWriter.STRING;
  
  xls.writeValue(label,valueType,alignment,excelType,dstRow,dstColumn);
}

/**
 * Schreibt den Wert in die jeweilige Excel-Zelle; Werte derselben Zelle werden über CrossValue zusammengefasst.<br>
 * <br>
 * @param srcRow Zeilenindex (srcModel).
 * @param srcColumn Spaltenindex (srcModel).
 * @param dstRow Zeilenindex (dstModel).
 * @param dstColumn Spaltenindex (dstModel).
 * @param value Wert der in die Zelle geschrieben werden soll.
 */
protected void writeData(int m, int srcRow, int srcColumn, int ztVi, int dstRow, int dstColumn, 
                         int func, String param, ICellRenderer renderer, boolean valueGiven, Object value) throws Exception
{   
  AColumnDesc cd = mySrcModel.getColumnDesc(srcColumn);
  
  // With valueGiven false the value is read from the source cell; a null value writes nothing and
  // is not counted.
  if (!valueGiven) value = mySrcModel.getValueAt(srcRow,srcColumn);
  if (value == null) return;
  
  // When dataTable exists, the cell's CrossValue collects every value for that cell and the cell
  // is rewritten with the combined result each time, so the last write holds the full aggregate.
  if (dataTable != null)
  {
    String dataKey = getDataKey(dstRow,dstColumn);
    CrossValue cv = dataTable.get(dataKey);
    if (cv == null)
    {
      cv = new CrossValue(mySrcModel,srcRow,srcColumn,func,param,renderer);
      dataTable.put(dataKey,cv);
      value = cv.getValue(false);
    }
    else
    {
      cv.addValue(mySrcModel,srcRow,srcColumn);
      value = cv.getValue(false);
    }
  }
  	    
  int valueType = getValueType(cd.columnName,ztVi,m);
  int alignment = getValueAlignment(cd.columnName,ztVi,m);
  int excelType = getExcelType(cd.columnName,ztVi,m);
  
  xls.writeValue(mySrcModel,srcRow,srcColumn,value,valueType,alignment,excelType,dstRow,dstColumn);
}

/**
 * Liefert den gerenderten Wert der Zelle.<br>
 * Bei MultiChoice-Spalten mit mehreren gesetzten Werten wird null zurückgegeben.<br>
 * <br>
 * @param srcRow Zeilenindex (srcModel).
 * @param srcColumn Spaltenindex (srcModel).
 */
protected String getXcnfData(int srcRow, int srcColumn) throws Exception
{   
  AColumnDesc cd = mySrcModel.getColumnDesc(srcColumn);
  // A multi-choice value with several bits set returns null, so callers take the element from the
  // key instead; a null cell returns "".
  if (cd instanceof ColumnDescMChoice || cd instanceof ColumnDescMChoiceLong)
  {
    Number val = (Number)mySrcModel.getValueAt(srcRow,srcColumn);
    if (!isSingle(val)) return null;
  }
 
  Object value = mySrcModel.getValueAt(srcRow,srcColumn);
  if (value == null) return "";
  
  return cd.getRenderedValue(mySrcModel,srcRow,value);
}

/**
 * Ermittelt zum Element des Schlüssels den internen Wert und liefert den gerenderten Wert.<br>
 * @param srcRow Zeilenindex (srcModel).
 * @param srcColumn Spaltenindex (srcModel).
 * @param key Schlüssel, der das Element enthält.
 * @param pos Position des Elements im Schlüssel.
 */
protected String getMcData(int srcRow, int srcColumn, String key, int pos) throws Exception
{   
  // The key element at pos is turned back into the column's internal value and rendered; an
  // element that yields no value renders as "".
  String ke = getKeyElement(key,pos);
  AColumnDesc cd = mySrcModel.getColumnDesc(srcColumn);
  Object value = cd.loadInitialValue(ke);
  if (value == null) return "";

  return cd.getRenderedValue(mySrcModel,srcRow,value);
}

/**
 * Ermittelt zum Element des Schlüssels den internen Wert.<br>
 */
protected Object getMcLabelData(int srcRow, int srcColumn, String key, int pos) throws Exception
{   
  // Like getMcData, but returns the internal value unrendered, for the label cells of the
  // destination model.
  String ke = getKeyElement(key,pos);
  AColumnDesc cd = mySrcModel.getColumnDesc(srcColumn);
  Object value = cd.loadInitialValue(ke);

  return value;
}

public static String getKeyElement(String key, int pos)
{
  // Returns the pos-th part of a slash-separated key: "a/b/c" with pos 1 gives "b", pos 0 gives
  // "a", and a pos past the end gives "".
  String res = null;
    
  int cPos = 0;
  do
  {
    int p = key.indexOf('/');
    res = (p != -1 ? key.substring(0,p) : key);
    key = (p != -1 ? key.substring(p+1) : "");
  } while (++cPos <= pos);
  
  return res;
}

protected boolean isSingle(Number value)
{
  // True only when exactly one bit is set: 8 walks 1, 2, 4, 8 and matches, 6 reaches 8 without a
  // match, and 0 or negative values give false.
  long l = 1;
  long v = value.longValue();
  while (l <= v)
  {
    if (l == v) return true;
    l *= 2;
  }
  
  return false;
}

/**
 * Schreibt ein X in die jeweilige Value-Cell.<br>
 * <br>
 * @param dstRow Zeilenindex (dstModel).
 * @param dstColumn Spaltenindex (dstModel).
 */
protected void writeX(int dstRow, int dstColumn) throws Exception
{
  int valueType = XlsWriter.EXTERNAL;
  int alignment = XlsWriter.CENTRE;
  int excelType = XlsWriter.STRING;
  
  // No source model or cell is passed, so the writer gets only the literal "x".
  xls.writeValue(null,-1,-1,"x",valueType,alignment,excelType,dstRow,dstColumn);
}

 

/**
 * Erzeugt das Model des Dst (Cross-View) und initialisiert dessen Columns.<br>
 * <br>
 * @throws Exception
 */
protected void makeDstModel() throws Exception
{
  // The XCNF_EE_TPL view supplies the empty model; its columns are replaced by the ones built
  // here.
  ViewModelGenerator vmg = new ViewModelGenerator();
  vmg.setConnection(myCon);
  vmg.setViewName("XCNF_EE_TPL");
  vmg.setNoData();
  myDstModel = vmg.makeViewModel(); 

  // Label-Columns
  AColumnDesc[] cds = new AColumnDesc[lDesc.length+getSectionsSize()];
  
  for (int k = 0; k < lDesc.length; k++)
  {
    // Label
    int columnIndex = lDesc[k].getColumnIndex();
    cds[k] = mySrcModel.getColumnDesc(columnIndex).makeClone();
    initColumnDesc(cds[k],k);
    // The source label moves to columnCnfLabel and columnLabel is emptied, because the export
    // steps build the visible multi-line label line by line.
    cds[k].columnCnfLabel = cds[k].columnLabel;
    cds[k].columnLabel = "";
    cds[k].setColumnPresent(true);
    cds[k].columnWidth = 70;
    cds[k].columnExportWidth = 70;
    cds[k].setColumnPosition(k);
    
    // Function entries get the function name added to their name and label, so two functions on
    // the same source column stay apart.
    if (lFunc[k] != 0) 
    {
      cds[k].columnName += "_"+getFuncStr(lFunc[k]);
      cds[k].columnCnfLabel += " ("+getFuncStr(lFunc[k])+")";
    }
  }
  // c counts columns in cds and pos counts display positions. Each header group gets one block per
  // value column (at least one), made of a lead column followed by one column per header entry, as
  // getSectionsSize counts.
  int c = lDesc.length; // aktuelle Spalte in cds
  int pos = lDesc.length; // aktuelle Position in den Spalten
  
  for (int m = 0; m < hgMap.length; m++) 
  {
    ColumnDescVirtual cdv = null;
    ColumnDescString tpl = null;

    int vLength = (vIndex[m].length > 0 ? vIndex[m].length : 1); 
    for (int v = 0; v < vLength; v++)
    {
      // VirtualColumn + Value-Columns
      if (v == 0)
      {
        String srcName  = null;
        String srcLabel = null;
        
        if (vIndex[m].length > 0)
        {
          AColumnDesc src = mySrcModel.getColumnDesc(vIndex[m][v]);
          srcName  = src.columnName+m;
          srcLabel = src.maskLabel+m;
        }
        else
        {
          // Without value columns, a string template named PRESENT plus the group number serves as
          // the value column, giving the cells that receive "x" a column type.
          tpl = new ColumnDescString();
          tpl.columnName = "PRESENT"+m;
          tpl.columnLabel = "present"+m;
          tpl.maskLabel = "present"+m;
          srcName = tpl.columnName;
          srcLabel = tpl.maskLabel;
        }

        // The virtual lead column spans vLength value blocks and receives per-value settings
        // through setCdvValues.
        cdv = ColumnDescVirtual.makeCdv(vLength,srcName);
        if (vIndex[m].length > 0) setCdvValues(cdv,vIndex[m]);
        else 
        {
          int[] ind = new int[1];
          ind[0] = c+1;
          setCdvValues(cdv,ind);
        }
        
        cds[c] = cdv;
        cds[c].columnLabel = "[Value-Columns"+m+"]";
        cds[c].maskLabel = srcLabel;
        cds[c].setColumnPresent(true);
        initColumnDesc(cds[c],c);
        // Names get "/m/v" suffixes, so lead columns of different groups and value blocks stay
        // unique.
        cds[c].columnName = "$"+cds[c].columnName+"/"+m+"/"+v;
        cds[c].columnWidth = 70; 
        cds[c].columnExportWidth = 70;
      }
      else // slave Value-Columns
      {
        cds[c] = mySrcModel.getColumnDesc(vIndex[m][v]).makeClone();
        initColumnDesc(cds[c],c);
        // Later value blocks start with a clone of the source value column, flagged virtual and
        // slave, with its label in brackets.
        cds[c].columnName = "$"+cds[c].columnName+"/"+v;
        cds[c].virtual = true;
        cds[c].slave = true;
        cds[c].columnLabel = "["+cds[c].columnLabel+"]";
      }

      cds[c].columnWidth = 70;
      cds[c].columnExportWidth = 70;
      cds[c].columnIndex = c;
      cds[c].editable = IEditChecker.VIEW_ONLY;
      // The lead column takes the current position without advancing it, so it shares the position
      // number of its first header column.
      cds[c].setColumnPosition(pos);

      // Header-Columns
      int size = headerSize[m];
      for (int kk = 0; kk < size; kk++) 
      { 
        // Entry kk of block v sits at c+1+kk; the "/m/v/kk" name suffix keeps every cell column
        // unique, and the column is marked dependent.
        int index = c+1+kk;
        if (vIndex.length > 0) 
        {
          if (vIndex[m].length > 0) 
          {
            cds[index] = mySrcModel.getColumnDesc(vIndex[m][v]).makeClone();
          }
          else
          {
            cds[index] = tpl.makeClone();
          }
        }
        else 
        {
          cds[index] = tpl.makeClone();
        }

        initColumnDesc(cds[index],index);
        cds[index].columnName += "/"+m+"/"+v+"/"+kk;
        cds[index].dependent = true;
        cds[index].columnCnfLabel = cds[c].columnLabel;
        cds[index].columnLabel = "";
        cds[index].columnIndex = c+1+kk;
        cds[index].editable = IEditChecker.VIEW_ONLY;
        cds[index].columnWidth = 70;
        cds[index].columnExportWidth = 70;
        cds[index].setColumnPosition(pos++);
      }
      
      // Moves c past this block's lead column and its header columns.
      c += size+1;
    }

    if (vIndex[m].length == 0) 
    {
      // With no value columns, the lead column gets fixed values in slots 3 and 4.
      cdv.setValue(3,cds,1,cdv.columnIndex);
      cdv.setValue(4,cds,0,cdv.columnIndex);
    }
    // The lead column is configured for its dependent columns only after all of them exist in cds.
    cdv.configureDependent(0,cds,cdv.columnPosition);
    cdv.setPosDependent(0,cds,cdv.columnIndex,cdv.columnPosition,cdv.columnPresent);
  }

  ((FilterModel)myDstModel).setColumnDesc(cds,myCon);
  ((IViewModelDbi)myDstModel).init(0,cds.length);
  
  ViewDesc vd = myDstModel.getViewDesc();
  // The layout context combines view and profile name, so a saved layout belongs to that pair.
  vd.layoutContext = "$cross/"+myViewName+"/"+myProfileName;
  initLayout(vd);
  ViewDesc.loadViewLayout(vd.viewName,vd,Global.layoutProfile,true,myCon);
  ((FilterModel)myDstModel).remap(true);
}

/**
 * Number of non-label columns: (headerSize+1) for each value column, at least one per group,
 * summed over groups; 3 entries with 2 value columns give 8.
 */
protected int getSectionsSize()
{
  int res = 0;
  for (int m = 0; m < hgMap.length; m++)
  {
    int vLength = (vIndex[m].length > 0 ? vIndex[m].length : 1);  
    res += (headerSize[m]+1)*vLength;
  }
  return res;
}

protected String getFuncStr(int func) throws Exception
{
  // Function codes are turned into names through the XCNF_SL_AGG key list.
  IKeyList kl = KeyListManager.klm.getKeylist("XCNF_SL_AGG");
  return (String)kl.getValue(func);
}

protected int[] convertLabelKey(int[] labelKey, int[] lIndex)
{
  // Replaces each key column index with its position in lIndex: [7,3] against [3,5,7] gives [2,0];
  // a column that is not found keeps 0.
  int[] res = new int[labelKey.length];
  for (int k = 0; k < res.length; k++)
  {
    for (int l = 0; l < lIndex.length; l++)
    {
      if (lIndex[l] == labelKey[k])
      {
        res[k] = l;
        break;
      }
    }
  }
  
  return res;
}

protected void setCdvValues(ColumnDescVirtual cdv, int[] vIndex)
{
  // Slots 3, 4 and 5 of the virtual column receive each value column's align, alignment and table
  // colour number, in vIndex order.
  int[] values = new int[vIndex.length];
  for (int k = 0; k < values.length; k++)
  {
    AColumnDesc cd = mySrcModel.getColumnDesc(vIndex[k]);
    values[k] = cd.align;
  }
  cdv.setValues(3,values);
  values = new int[vIndex.length];
  for (int k = 0; k < values.length; k++)
  {
    AColumnDesc cd = mySrcModel.getColumnDesc(vIndex[k]);
    values[k] = cd.alignment;
  }
  cdv.setValues(4,values);
  values = new int[vIndex.length];
  for (int k = 0; k < values.length; k++)
  {
    AColumnDesc cd = mySrcModel.getColumnDesc(vIndex[k]);
    values[k] = cd.tableColourNr;
  }
  cdv.setValues(5,values);
}

protected void initLayout(ViewDesc vd)
{
  // Clears the column, filter and export layouts, so the layout loaded afterwards for the
  // cross-table context applies.
  vd.columnLayout = "";
  vd.filterLayout = "";
  vd.exportLayout = "";
  vd.scrollable = true;
  vd.buttons = 2;
}

protected void initColumnDesc(AColumnDesc cd, int columnIndex)
{
  // Removes init and update settings, not-null and filter from the cloned descriptor, so none of
  // them carries over from the source column.
  cd.columnIndex = columnIndex;
  cd.initType = null;
  cd.initParams = null;
  cd.updateType = null;
  cd.updateParams = null;
  cd.notNull = false;
  cd.filterPresent = false;

  // An existing renderer is wrapped in a CrossRenderer; columns without one share the single
  // myRenderer instance.
  ICellRenderer r = cd.getRenderer();
  if (r != null) cd.setRenderer(new CrossRenderer(r));
  else cd.setRenderer(myRenderer);
  
}

protected void makeDstFrame() throws Exception
{
  ViewFrameGenerator vfg = new ViewFrameGenerator();
  vfg.setConnection(myCon);
  ViewDesc vd = myDstModel.getViewDesc();
  // The frame's command panel is chosen by class name and receives the source model, index arrays,
  // keys, key models and computed columns, all filled by exportModel, which must run first.
  vd.cmdPanelType = "xcnf.exportPackage.CmdPanelCross";
  vfg.setViewModel(myDstModel,vd);
  vfg.setFlags(false,true);
  myDstFrame = vfg.makeViewFrame();
  CmdPanelCross cpc = (CmdPanelCross)myDstFrame.getViewPanel().getCmdPanel();
  cpc.setSrcModel(mySrcModel);
  cpc.setColumns(hIndex,lDesc,lFunc,lMapIndex,vIndex);
  cpc.setKeys(headerKey,labelKey);
  cpc.setRowModel(labelModel,labelRowIndex,labelSize);
  cpc.setColModel(headerModel,headerRowIndex,headerKeyIndex,headerSize);
  cpc.setAddColumns(addColumn);
  
  IViewPanel p = (IViewPanel)mySrcModel.getParent();
  if (p != null)
  {
    // With a source panel, the title repeats the source frame's title and the profile name.
    JInternalFrame fr = Utilities.getParentJInternalFrame(p.getComp());
    myDstFrame.setTitle("Kreuztabelle:  "+fr.getTitle()+"  ("+myProfileName+")");
  }
  
  myDstFrame.getViewPanel().getCnfTable().configure();
  // A renderer set through setDefaultRenderer is applied only after the table has been configured.
  if (myDefaultRenderer != null) myDstFrame.getViewPanel().getCnfTable().setDefaultRenderer(myDefaultRenderer);

  checkInsertLayout(myDstFrame.getViewPanel().getViewDesc());
}

public void checkInsertLayout(ViewDesc vd) throws Exception
{
  // Looks for a layout row for the current layout profile, view and context; only when none exists
  // is the view description saved, with exportLayout cleared.
  String cmd = "select profile_nr\n"+
               "from xcnf_view_layout\n"+
               "where profile_nr = "+Global.layoutProfile+"\n"+
               "  and view_name = '"+escapeSql(vd.viewName)+"'"+
               "  and context = '"+escapeSql(vd.layoutContext)+"'";
  Object id = SqlExecutor.selectSingleValue(myCon,cmd);
  
  if (id == null) 
  {
    vd.exportLayout = null;
    vd.save(myCon);
  }
}

/**
 * Reorders display positions so that the value columns of each header entry sit side by side.
 * Example with lLength 2, vLength 2 and cSize 3: lead columns at 2 and 3 are hidden, block 0's
 * entries go to 2, 4 and 6, and block 1's to 3, 5 and 7.
 */
public static void interleave(AColumnDesc[] cds, int lLength, int vLength, int cSize)
{
  int pos = 0;
  for (int k = 0; k < lLength; k++)
  {
    cds[k].columnPosition = pos;
    cds[k].columnPositionObj = pos++;
    cds[k].columnPresent = true;
  }
  
  int c = lLength;
  for (int v = 0; v < vLength; v++)
  {
    cds[c].columnPosition = pos;
    cds[c].columnPositionObj = pos;
    cds[c].columnPresent = false;
    for (int kk = 0; kk < cSize; kk++)
    {
      int nextPos = pos+(kk*vLength);
      cds[c+1+kk].columnPosition = nextPos;
      cds[c+1+kk].columnPositionObj = nextPos;
      cds[c+1+kk].columnPresent = true;
    }
    c += cSize+1;
    pos++;
  }
  
  System.out.println("");
}

/**
 * The spec is "className params", split at the first space. If instantiation fails, the field
 * keeps its earlier value; if only setParams fails, the new instance stays assigned.
 */
public void setDefaultRenderer(String rendererSpec)
{
  String type = rendererSpec;
  String params = null;
  
  int pos = rendererSpec.indexOf(' ');
  if (pos != -1) 
  {
    type = rendererSpec.substring(0,pos);
    params = rendererSpec.substring(pos+1);
  }
  
  try
  {
    myDefaultRenderer = (XcnfRenderer)Class.forName(type).newInstance();
    if (params != null) myDefaultRenderer.setParams(params);
    
  }
  catch(Exception exc)
  {
    Global.err("can't make renderer from: "+rendererSpec,exc);
  }
}

/**
 * Shared by every destination column whose source column has no renderer of its own.
 */
protected CrossRenderer myRenderer = new CrossRenderer(null);

protected IViewModel   mySrcModel; //Source-Model
protected FilterModel   myZtModel; //XCNF_ZT_EE-Model
/**
 * Raw profile rows, addressed by the value index stored in ztTable and LabelDesc.
 */
protected Object[][]   myZtData; 
/**
 * Selector on the type bitmask in profile column 6.
 */
protected int          mySelectorIndex; 
/**
 * Selector on the group id in profile column 4.
 */
protected int          myIdSelectorIndex;
protected String       myViewName;
protected String       myProfileName;
protected int          myBenutzerNr;

/**
 * Stays -1 unless exportModel created the profile selectors, which selectProfile checks.
 */
protected int          myViewNameSelIndex = -1;
protected int          myProfileNameSelIndex;
protected int          myBenutzerNrSelIndex;


protected IAddColumn[]  addColumn;  // VIEW: XCNF_ZT_EE

protected int[]   hgMap; // Gruppen-Ids der HeaderGroups.
protected int[]   lgMap; // Gruppen-Ids der LabelGroups.

protected int[]         hIndexAll; // Index für die HeaderColumns ohne Spalten-Gruppen-Filter
protected int[][]       hIndex;    // Index für die HeaderColumns (hIndex[Gruppen-Filter]).
protected int[][]       hlIndex;   // Index der HeaderColumns je Gruppe, bezogen auf hIndexAll (hlIndex[Gruppen-Filter]).

/**
 * lDesc, lFunc and lParam are parallel: entry i is one function of one label column.
 */
protected LabelDesc[]   lDesc; // Description für die LabelColumns (Gruppenübergreifend!)
protected int[]         lFunc;  // Ziel-Funktion der zugehörigen LabelColumns
protected String[]      lParam;  // Parameter der Ziel-Funktion der zugehörigen LabelColumns
protected int[][]       lMapIndex; // Index in lDesc/lFunc für die LabelColumns (lMapIndex[Gruppen-Filter]).
protected int[][]       vIndex;  // Index für die ValueColumns (vIndex[Gruppen-Filter]).
protected int[][]       vFunc;  // Ziel-Funktion der zugehörigen ValueColumns
protected String[][]    vParam;  // Parameter der Ziel-Funktion der zugehörigen ValueColumns
protected boolean[][]   vdFunc;  // wahr: die Funktion wird in der Überschrift mit angehängt
protected ICellRenderer[][] renderer;  // Cell-Renderer der Wert-Felder.
protected int[][]       headerKey; // Key-Index der Header-Columns.
protected int[][]       labelKey; // Key-Index der Label-Columns.

/**
 * Overwritten by each getSorted call and read right afterwards.
 */
protected boolean[]     ascending; // Sortierrichtungen des letzten getSorted()
protected int[][]       headerSort; // Sort-Spalten für die Header.
protected boolean[][]   headerSortAsc;
protected int[][]       labelSort; // Sort-Spalten für die Label.
protected boolean[][]   labelSortAsc;

protected XlsWriter     xls;

protected HashMap<String,Integer>[]   ztTable;       // [Spaltengruppe][Spaltenname in srcModel] => ZT-Index

protected IViewModel[] headerModel;     // siehe getHeaders().
protected int[]        headerKeyIndex;
protected int[]        headerRowIndex;
protected int[]        headerSize;
protected IViewModel[] labelModel;      // siehe getLabels().
protected int[]        labelKeyIndex;
protected int[]        labelRowIndex;
protected int[]        labelSize;

protected boolean      checkHeaderColumn;

/**
 * Bits of the type bitmask in profile column 6; one row can combine them.
 */
protected final static int HEADER_COLUMN = 1;
protected final static int LABEL_COLUMN  = 2;
protected final static int VALUE_COLUMN  = 4;

/**
 * Created only for Excel export, in exportLabelValues; keys have the form "row/column".
 */
protected HashMap<String,CrossValue> dataTable;

protected XcnfRenderer myDefaultRenderer;

/**
 * Scratch flags for reduceFunc, one per code 0, 1, 2, 4, 8, 16 and 32.
 */
protected boolean[] myPresent = new boolean[7];

protected boolean xcnf;

protected ViewFrame myDstFrame;
/**
 * Assigned only by makeDstModel, which runs only in XCNF mode.
 */
protected IViewModel myDstModel;

protected ConnDesc myCon;

}
