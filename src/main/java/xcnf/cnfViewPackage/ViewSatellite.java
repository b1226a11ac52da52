/*
 * Tracks one or more rows of a master view model's base model on behalf of a detail model, keeping
 * each row's base index together with its key values so the index can be found again after the
 * master table changes. Constructors turn view rows into base rows and capture their keys;
 * register attaches a listener that marks the indices stale and handles deletions, and update
 * re-resolves the indices through resolveKeys when they are stale or no listener is attached.
 * Value access, database existence checks and key-based stores all go through the base model at
 * the resolved index.
 */
package xcnf.cnfViewPackage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JInternalFrame;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.ISatelliteLink;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;

public class ViewSatellite implements IViewSatellite
                                       
{
  // /////////////////////////////////////////////////////////////////////////////////////
  // Konstruktor
  public ViewSatellite ()
  {
  }
  /**
   * Appends a new row to the master model and tracks it as the single linked row.
   */
  public ViewSatellite (IViewModel m, IViewModel detailModel)
  {
    int rowIndex = m.insertRow(); 
    myRowIndizes = new int[1];
    myRowIndizes [0] = rowIndex;
    init (m, detailModel);
  }
  public ViewSatellite (IViewModel m, int rowIndex, IViewModel detailModel)
  {
    // A rowIndex of -1 leaves myRowIndizes null, so no keys are captured and nothing is tracked
    // until setBaseRowIndex is called.
    if (rowIndex != -1)
    {
      myRowIndizes = new int[1];
      myRowIndizes [0] = rowIndex;
    }
    init (m, detailModel);
  }
  public ViewSatellite (IViewModel m, int[] rowIndex, IViewModel detailModel)
  {
    // The array is kept and then overwritten in place by init with base-model indices, so the
    // caller's array changes too.
    myRowIndizes = rowIndex;
    init (m, detailModel);
  }
  private void init (IViewModel m, IViewModel detailModel)
  {
    // Each view row index is first converted to its base-model row, and only then are that row's
    // keys read from the base model; update later uses these keys to find the row again when
    // indices shift.
    IViewModel baseModel = m.getBaseModel();
    if (myRowIndizes != null)
    {
      myKeys = new Object[myRowIndizes.length][];
      for (int i=0; i<myRowIndizes.length; i++)
      {
        myRowIndizes[i] = m.getBaseRow(myRowIndizes[i]);
        myKeys[i] = baseModel.getKeys (myRowIndizes[i], null);
      }
    }                
    myModel = m;
    myBaseModel = baseModel;
    myDetailModel = detailModel;
  }
  
  // /////////////////////////////////////////////////////////////////////////////////////
  // Interface IViewSatellite
  public void register ()
  {
    // Any change marks the indices stale so the next update re-resolves them; deletions are
    // handled at once, because losing a linked row may close the detail frame or remove dependent
    // detail rows.
    myListener = new TableModelListener()
    {
      public void tableChanged (TableModelEvent e)
      {
        mustUpdate = true;
        if (e.getType() == TableModelEvent.DELETE)
          checkDelete (e);
      }
    };
    myModel.addTableModelListener (myListener);
    // The flag lets update skip re-resolution until a change arrives, and tells deregister and
    // makeClone whether a listener is attached.
    registered = true;
  }  
  // /////////////////////////////////////////////////////////////////////////////////////
  // Vorhandene Zeile wurde geloescht.
  protected void checkDelete (final TableModelEvent e)
  {
    // For one link, the row is re-resolved and, if it has vanished, the detail panel's frame is
    // closed; for several links, each row is re-resolved by its keys and checked against the
    // database.
    if (myRowIndizes == null)
      return;
    
    if (myRowIndizes.length == 1)
    {
      // An index of -1 means the row was already gone, so the frame is not closed a second time.
      if (myRowIndizes[0] == -1)
        return;
      
      // The listener has just set mustUpdate, so this call re-resolves the index and sets it to -1
      // when the keys no longer match a row.
      update();
      if (myRowIndizes[0] == -1 && myDetailModel != null)
      {
        Object p = myDetailModel.getParent();
        if (p instanceof IViewPanel)
        {
          IViewPanel panel = (IViewPanel) p;
          JInternalFrame fr = panel.getParentFrame();
          // A ViewFrame is closed only when this detail panel is its main view panel; otherwise fr
          // is cleared and the frame stays open.
          if (fr instanceof ViewFrame)
          {
            ViewFrame vf = (ViewFrame) fr;
            if (vf.getViewPanel() != panel)
              fr = null;
          }
          if (fr != null)
          {
            // The panel's model is confirmed before the frame closes; any exception from
            // setClosed, such as a veto, is ignored.
            panel.getViewModel().confirm();
            try {
              fr.setClosed (true);
            } 
            catch (Exception exc)
            {
            }
          }
        }      
      }
    }
    else
    {
      if (myKeys != null)
      {
        int[] ind = myBaseModel.getKeyIndizes();
        // The database check needs at least one key column and a Dbi; without them mustUpdate
        // stays true, so the next update re-resolves instead.
        if (ind != null && ind.length > 0 && myBaseModel.getDbi() != null)
        {
          // The first key column's descriptor selects the AccessDesc, and so the database table,
          // that exists queries.
          AColumnDesc cd = myBaseModel.getColumnDesc (ind[0]);
          ConnDesc con = myBaseModel.getDbi().getConnection();
          for (int i=0; i<myRowIndizes.length; i++)
          {
            int newIndex = myBaseModel.resolveKeys (myRowIndizes[i], myKeys[i]);
            // Only a row that resolved before and no longer does is checked, and its dependent
            // detail rows for link i are removed only when the database holds no matching record.
            if (newIndex == -1 && myRowIndizes[i] != -1)
            {
              if (!exists (i, cd, con))
                myDetailModel.removeDependentRows (i);
            }
            myRowIndizes[i] = newIndex;
          }
          // All indices were just re-resolved, so no update is pending.
          mustUpdate = false;
        }
        else
          mustUpdate = true;   
      }
    }  
    
  }
  public void deregister ()
  {
    if (registered)
    {
      myModel.removeTableModelListener(myListener);
      registered = false;
    }
  }
  public int findColumn (String columnName)
  {
    return myBaseModel.findColumn (columnName); 
  }
  public AColumnDesc getColumnDesc (int columnIndex)
  {
    return myBaseModel.getColumnDesc (columnIndex); 
  }
  public AColumnDesc[] getAllColumnDescs()
  {
    return myBaseModel.getAllColumnDescs();
  }

  /**
   * Only the first linked row is read; any exception, such as a null array or an index of -1,
   * yields null.
   */
  public Object getValueAt (int columnIndex)
  {
    try {
      update();
      return myBaseModel.getValueAt (myRowIndizes[0], columnIndex);
    }
    catch (Exception exc)
    {
      return null;
    }
  }
  public void setValueAt (Object value, int columnIndex)
  {
    try {
      update();
      // Exceptions are swallowed, so a write to a missing row is dropped without notice.
      myBaseModel.setValueAt (value, myRowIndizes[0], columnIndex);
    }
    catch (Exception exc)
    {
    }
  }
  public boolean isModified (int columnIndex)
  {
    // Unlike getValueAt, this does not call update first and uses the stored index as it stands.
    return myBaseModel.isModified (myRowIndizes[0], columnIndex);
  }
  
  public boolean exists (AColumnDesc cd, ConnDesc con)
  {
    return exists (0, cd, con);
  }
  
  public boolean exists (int linkIndex, AColumnDesc cd, ConnDesc con)
  {
    // Counts records matching the saved keys of link linkIndex in the table of the AccessDesc that
    // holds cd's column; the result is false when there is no Dbi, no such AccessDesc, no first
    // row or an SQLException.
    boolean result = false;
    IDbi dbi = myBaseModel.getDbi();
    if (dbi == null)
      return result;
    int accessIndex = getAccessIndex (dbi, cd);
    if (accessIndex == -1)
      return result;
    AccessDesc ad = dbi.getAccessDescs()[accessIndex];
    String dbTable = ad.dbTable;
    StringBuilder selectBuf = new StringBuilder();
    // For table T with primary key columns A and B the query reads " select count(*) from T where
    // A = a and B = b", with values formatted by storeValue.
    selectBuf.append(" select count(*) from "+dbTable+" where ");
    getWhereKey (selectBuf, myBaseModel, ad, myKeys[linkIndex]);
    String query = selectBuf.toString();
    Statement stmt = null;
    ResultSet rs = null;    
    SQLException failure = null;
    try
    {    
      stmt = con.getQueryStatement();      
      rs = stmt.executeQuery(query);
      if (rs.first())
        result = rs.getInt(1) != 0;
    } 
    catch (SQLException e)
    {
      failure = e;
    }  
    finally 
    {
      DbUtils.closeQuietly (rs);
      DbUtils.closeQuietly (stmt);
      // The connection is reset only after the result set and statement are closed, and only when
      // the query failed.
      if (null != failure)
        con.reset (failure);
    }
    return result;
  }
  public static void getWhereKey (StringBuilder sb, IViewModel model, AccessDesc ad, Object[] keys)
  {
    // Appends "column = value" for each primary key column of ad, joined by " and ", taking the
    // value from keys at the position that column has in the model's key index list; with key
    // indices {3, 5} and pkIndex {5}, the value comes from keys[1].
    int[] keyIndizes = model.getKeyIndizes();
    for (int i=0; i<ad.pkIndex.length; i++)
    {
      AColumnDesc cd = model.getColumnDesc (ad.pkIndex[i]); 
      int ind = -1;
      for (int j=0; j<keyIndizes.length; j++)
      {
        if (keyIndizes[j] == ad.pkIndex[i])
        {
          ind = j;
          break;
        }
      }
      if (i != 0)
        sb.append (" and ");
      sb.append (cd.dbColumn).append (" = ").append(cd.storeValue (keys[ind]));
    }
  }
  public static int getAccessIndex (IDbi dbi, AColumnDesc cd)
  {
    // Returns the position of the first AccessDesc whose column list contains cd's column, or -1
    // when none does.
    AccessDesc[] ad = dbi.getAccessDescs();
    for (int i=0; i<ad.length; i++)
    {
      int[] index = ad[i].index;
      for (int k=0; k<index.length; k++)
      {
        if (index[k] == cd.columnIndex)
          return i;
      }
    }
    return -1;
  }  
  public static int getAccessKeyIndex (IDbi dbi, AColumnDesc cd)
  {
    // Same search as getAccessIndex, but over each AccessDesc's primary key columns.
    AccessDesc[] ad = dbi.getAccessDescs();
    for (int i=0; i<ad.length; i++)
    {
      int[] index = ad[i].pkIndex;
      for (int k=0; k<index.length; k++)
      {
        if (index[k] == cd.columnIndex)
          return i;
      }
    }
    return -1;
  }  
  public int[] getMasterLinkIndex()
  {
    // Computed once and cached: for each link column that is a key link, the entry is the position
    // in the master key indices of the master column linked at k; other links get -1. With master
    // keys {2, 7} and masterIndex[k] = 7, the entry is 1.
    if (myMasterLinkIndex == null)
    {
      LinkDesc ld = myDetailModel.getLinkDesc();
      LinkColumnDesc[] lcd = ld.linkColumn;
      int[] masterKeyIndex = myDetailModel.getMasterModel().getKeyIndizes(); // Jeder Eintrag ist ViewColumnIndex
      int[] masterIndex = myDetailModel.getMasterIndex(); // Jeder Eintrag ist ViewColumnIndex
      myMasterLinkIndex = new int[lcd.length];
      for (int k=0; k<lcd.length; k++)
      {
        if (lcd[k].keyLink)
        {
          for (int i=0; i<masterKeyIndex.length; i++)
          {
            if (masterKeyIndex[i] == masterIndex[k])
            {
              myMasterLinkIndex[k] = i;
            }
          }
        }
        else
        {
          myMasterLinkIndex[k] = -1;
        }
      }
    }
    return myMasterLinkIndex;
  }
  
  public void storeSetValue (int[] columnIndex, Object[] value, ConnDesc con) throws Exception
  {
    storeSetValue (0, columnIndex, value, con);
  }
  public void storeSetValue (int linkIndex, int[] columnIndex, Object[] value, ConnDesc con) throws Exception
  {
    // Indices are re-resolved first so the store targets the current row, and the keys are passed
    // along with the row index.
    update();
    myBaseModel.storeSetValues (myRowIndizes[linkIndex], myKeys[linkIndex], columnIndex, value, con);
  }
  public Object getValueAt (int rowIndex, int columnIndex)
  {
    // These overloads take base rows directly and bypass the tracked indices.
    return myBaseModel.getValueAt (rowIndex, columnIndex);
  }
  public void setValueAt (Object value, int rowIndex, int columnIndex)
  {
    myBaseModel.setValueAt (value, rowIndex, columnIndex);
  }
  public void setBaseRowIndex (int rowIndex)
  {
    // Replaces all tracked rows with this one base row and reads its keys from the base model
    // right away.
    myRowIndizes = new int[1];
    myRowIndizes[0] = rowIndex;
    myKeys = new Object[1][];
    myKeys[0] = myBaseModel.getKeys (rowIndex, null);
  }
  public void setBaseRowIndex (int rowIndex, Object[] keys)
  {
    // The given keys are stored as they are and not checked against the row.
    myRowIndizes = new int[1];
    myRowIndizes[0] = rowIndex;
    myKeys = new Object[1][];
    myKeys[0] = keys;
  }
  public int  getBaseRowIndex()
  {
    try {
      update();
    }
    catch (Exception exc)
    {
    }
    // Returns the first tracked base row after re-resolving, or -1 when no row is tracked.
    return myRowIndizes != null && myRowIndizes.length > 0 ? myRowIndizes[0] : -1;
  }
  public void setBaseRowIndizes (int[] rowIndex)
  {
    myRowIndizes = rowIndex;
    // rowIndex must not be null; the keys of each row are read at once.
    myKeys = new Object[myRowIndizes.length][];
    for (int i=0; i<myRowIndizes.length; i++)
      myKeys[i] = myBaseModel.getKeys (myRowIndizes[i], null);
  }  
  public void setBaseRowIndizes (int[] rowIndex, Object[][] keys)
  {
    myRowIndizes = rowIndex;
    myKeys = keys;
  }  
  public int resolveBaseRowIndex (int detailRowIndex)
  {
    try {
      update();
    }
    catch (Exception exc)
    {
    }
    if (myRowIndizes == null)
      return -1;
    
    // With one tracked row every detail row maps to it; with several, the master key is rebuilt
    // from the detail row's linked columns and resolved against the base model.
    switch (myRowIndizes.length)
    {
      case 0:
        return -1;
      case 1:
        return myRowIndizes[0];
      default:
      {
        int[] masterKeyIndex = myDetailModel.getMasterModel().getKeyIndizes();
        Object[] keys = new Object[masterKeyIndex.length];
        int[] masterIndex = myDetailModel.getMasterIndex(); // Jeder Eintrag ist ViewColumnIndex
        int[] detailIndex = myDetailModel.getDetailIndex(); // Jeder Eintrag ist ViewColumnIndex
        // Each master key column is looked up in masterIndex and the paired detailIndex column
        // supplies its value; with masterKeyIndex {4}, masterIndex {1, 4} and detailIndex {0, 6},
        // the value comes from detail column 6, and an unmapped key column gives -1.
        for (int k=0; k<masterKeyIndex.length; k++)
        {
          if (masterKeyIndex[k] == -1)
            return -1;
          int detailKeyIndex = -1;
          for (int i=0; i<masterIndex.length; i++)
          {
            if (masterIndex[i] == masterKeyIndex[k])
            {
              detailKeyIndex = detailIndex[i];
              break;
            }
          }
          if (detailKeyIndex == -1)
            return -1;
          keys[k] = myDetailModel.getValueAt (detailRowIndex, detailKeyIndex);
        }
        return myBaseModel.resolveKeys (myRowIndizes[0], keys);
      }
    }
  }
  public int[] getBaseRowIndizes()
  {
    try {
      update();
    }
    catch (Exception exc)
    {
    }
    return myRowIndizes;
  }
  public IViewModel getMasterModel()
  {
    return myModel;
  }
  public IViewModel getMasterBaseModel()
  {
    return myBaseModel;
  }
  public IViewModel getDetailModel()
  {
    return myDetailModel;
  }
  public Object[][] getKeys()
  {
    return myKeys;
  }
  public void update()
  {
    // Re-resolves when no listener keeps the indices current or when a change arrived since the
    // last resolve; each old index is passed to resolveKeys together with its keys, and without
    // keys only the flag is cleared.
    if (!registered || mustUpdate)
    {
      if (myKeys != null)
      {
        for (int i=0; i<myRowIndizes.length; i++)
          myRowIndizes[i] = myBaseModel.resolveKeys (myRowIndizes[i], myKeys[i]);
      }  
      mustUpdate = false;
    }
  }
  public boolean canInsert()
  {
    // Insert is allowed only when at least one row is tracked and none of them is new in the base
    // model; rows resolved to -1 are skipped.
    if (myRowIndizes == null || myRowIndizes.length == 0)
      return false;
    for (int i=0; i<myRowIndizes.length; i++)
    {
      if (myRowIndizes[i] != -1 && myBaseModel.isNew (myRowIndizes[i]))
        return false;
    }
    return true;
  }
  public ISatelliteLink createSatelliteLink()
  {
    return new SatelliteLink (this);
  }
  public IViewSatellite makeClone (IViewModel detailModel)
  {
    // The clone shares the index, key and master link arrays with this object, so re-resolution in
    // one is seen by the other; if this object is registered, the clone attaches its own listener.
    ViewSatellite cl = new ViewSatellite();
    cl.myModel = myModel;
    cl.myBaseModel = myBaseModel;
    cl.myDetailModel = detailModel;
    cl.myRowIndizes = myRowIndizes;
    cl.myKeys = myKeys;
    cl.myMasterLinkIndex = myMasterLinkIndex;
    cl.registered = registered;
    cl.mustUpdate = mustUpdate;
    if (cl.registered)
      cl.register();
    return cl;
  }

  
  // /////////////////////////////////////////////////////////////////////////////////////
  // private Daten
  private IViewModel myModel;
  private IViewModel myBaseModel;
  private IViewModel myDetailModel;
  /**
   * Base-model row indices, with -1 for a row that no longer resolves; parallel to myKeys.
   */
  private int[] myRowIndizes;
  /**
   * Key values of each tracked row, in the same order as myRowIndizes.
   */
  private Object[][] myKeys;
  private int[] myMasterLinkIndex = null;
  private TableModelListener myListener; 
  private boolean registered = false;
  /**
   * Set by the listener and cleared by update and checkDelete.
   */
  private boolean mustUpdate = false;
}
