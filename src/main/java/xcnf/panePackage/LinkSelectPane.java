package xcnf.panePackage;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.StringTokenizer;

import javax.swing.JPanel;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.dt.ui.Functions;
import xcnf.utilsPackage.Utilities;
import xcnf.xselectPackage.SelectPanelAdapter;

/**
 *Panel zum Verlinken von ViewPanels.
 *<p>
 *Viewname, BDO-Nummer, Benutzer und Spalten werden aus der selektierten
 *Zeile des Primärmodells gelesen.
 *<h3>Parameter</h3>
 *<pre>
 *&lt;Viewname-Spalte&gt; &lt;BdoNr-Spalte&gt; &lt;BenutzerNr-Spalte&gt; &lt;Spalten-Spalte&gt; &lt;LinkName&gt; [&lt;Max&gt;] [: &lt;Filter&gt;]
 *</pre>
 */
public class LinkSelectPane extends LinkPane {
 private static final long serialVersionUID = 1L;
 /*
  * myViewName        aktueller Viewname
  */
  protected String myViewName;
  protected boolean myEditable;
  protected String myViewNameColumn;
 /**
  *Name der Spalte in der die ID des BDO_NR zu einem Value gespeichert ist
  */
  protected String myBdoNrColumn;
 /**
  *Name der Spalte in der die ID des BENUTZER_NR zu einem Value gespeichert ist
  */
  protected String myBdoUsrColumn;
  protected String myColumnsColumn;
  public LinkSelectPane () {
    setLayout(new BorderLayout());
  }
  /**
   * Tokens are read in fixed order. A missing one among the first five, or a non-numeric max, is
   * logged and leaves the fields read so far set.
   */
  public void parseParams(String params,IDataModel m) {
    myParams = params ;
    StringTokenizer st = new StringTokenizer(myParams);
    try {
      myViewNameColumn = st.nextToken();
      myBdoNrColumn    = st.nextToken();
      myBdoUsrColumn    = st.nextToken();
      myColumnsColumn  = st.nextToken();
      myLinkName = st.nextToken();
      if (st.hasMoreTokens())
      {
        String max = st.nextToken();
        // A colon right after the link name starts the filter without a max, e.g. "V B U C L :
        // filter".
        if (max.equals(":"))
        parseFilter(m,st);    
        else {
          myMax = Integer.parseInt(max);
          if(st.hasMoreTokens()) {
            String colon = st.nextToken();
            // A token after max other than ":" is ignored.
            if (colon.equals(":"))
            parseFilter(m,st);
          }
        }
      }
    }
    catch (Exception exc) {
      Global.err("can't get view name from "+params,exc);
    }
  }
  protected void modifyViewPanel() {
    SelectPanelAdapter spa = (SelectPanelAdapter) myViewPanel;
    spa.setEdt(myEditable);
    spa.setCmdPanel(null);
  }
  protected void setColumns () {
    SelectPanelAdapter spa = (SelectPanelAdapter) myViewPanel;
    if (myColumns != null)
    spa.setColumns(myColumns);
  }
  /**
   * Ermittelt den MasterKey der selektierten Zeile.
   * Bei keiner oder mehreren selektierten Zeilen wird ein leerer Key gesetzt.
   */
  protected void getMasterKey (int[] selected) {
    // keyIndex is resolved once per instance and then reused for every selection.
    if (keyIndex == null)
    {
      // Without myLd this array is empty, so keyIndex ends up empty. The model's key columns are
      // used only when linkColumn itself is null.
      LinkColumnDesc[] lcd = myLd!= null ? myLd.linkColumn : new LinkColumnDesc[0];
      if (lcd != null)
      {
        // The first pass counts keyLink columns to size keyIndex. The second pass fills it with
        // the matching master column indices.
        int count=0;
        for (int i=0;i<lcd.length;i++)
        {
          if (lcd[i].keyLink)
          count++;
        }
        keyIndex = new int[count];
        count =0;
        for (int i=0;i<lcd.length;i++)
        {
          if (lcd[i].keyLink)
          keyIndex[count++] = myMasterModel.findColumn(lcd[i].masterColumn);
        }
      }
      else {
        keyIndex = myMasterModel.getKeyIndizes();
      }
    }
    if (selected.length == 1)
    {
      // singleKey is allocated once and overwritten on each call, so masterKey always refers to
      // the same array for single selections.
      if (singleKey == null)
      singleKey = new Object [1][keyIndex.length];
      masterKey = singleKey;
      for (int k=0;k<keyIndex.length;k++)
      masterKey[0][k] = myMasterModel.getValueAt(selected[0],keyIndex[k]);
    }
    else {
      // A 0x0 key stands for no selected row or several.
      if (emptyKey == null)
      emptyKey = new Object [0][0];
      masterKey = emptyKey;
    }
  }
  /**
   * Beinhaltet die Refreshlogik des Modells
   * @param rows selektierte Zeilen des Primärmodells
   * @param selectionChanged true wenn sich die Selektion geändert hat
   */
  public void fill(int[] rows,boolean selectionChanged) {
    // The master model is fetched on the first fill.
    if (myMasterModel == null)
    myMasterModel = myMasterPanel.getViewModel();
    try {
      // The finally block restores the cursor and notifies the command panel on every exit,
      // including the early returns.
      Functions.setCursor(Cursor.WAIT_CURSOR,this,true);
      switch (rows.length) {
        case 0 :
        {
          clear();
          getMasterKey (rows);
          checkMustTransferM(rows);
          return;
        }
        case 1 :
        {
          // All four column indices are resolved together the first time a single row is selected.
          // myViewNameIndex == -1 marks them as unresolved.
          if (myViewNameIndex == -1) {
            myViewNameIndex = myMasterModel.findColumn(myViewNameColumn);
            myBdoNrIndex = myMasterModel.findColumn(myBdoNrColumn);
            myBdoUsrIndex = myMasterModel.findColumn(myBdoUsrColumn);
            myColumnsIndex = myMasterModel.findColumn(myColumnsColumn);
          }
          String viewName = (String) myMasterModel.getValueAt(rows[0],myViewNameIndex);
          if (viewName == null)
          {
            fill(clear,true);
            return;
          }
          String columns = null;
          if (myColumnsIndex != -1) {
            columns = (String) myMasterModel.getValueAt(rows[0] , myColumnsIndex);
          }
          // While the master model has unsaved changes, a changed column list alone does not
          // rebuild the panel.
          boolean mod = myMasterModel.isModified();
          Integer usrNr = null;
          if (myBdoUsrIndex != -1)
          usrNr = (Integer) myMasterModel.getValueAt (rows[0],myBdoUsrIndex);
          // The panel is editable when the row holds no user number or the number matches
          // Global.benutzerNr.
          boolean editable = usrNr == null;
          // Berechtigung nachsehen
          if (usrNr != null && usrNr.intValue() == Global.benutzerNr)
          editable = true;
          if (!Utilities.objectEquals(viewName,myViewName) ||
          (!Utilities.objectEquals(columns,myColumns) && !mod) ||
          editable != myEditable)
          {
            myViewName = viewName;
            myEditable = editable;
          myLd.viewModifier = "modelParams :"+myViewName+" cmdPanelParams reduced";
          // Setting myViewPanel to null makes reBuild create a new panel for the new view name.
          myViewPanel = null;
          myColumns = null;
          if (myColumnsIndex != -1)
          myColumns = (String) myMasterModel.getValueAt(rows[0] , myColumnsIndex);
          reBuild();
        }
        // The key, context and start are renewed only when the selected master key changed.
        if (!compareKeys (rows)) {
          // The master key must be stored before setMasterRows and setNewContext use it.
          getMasterKey(rows);
          myViewModel.setMasterRows();
          Long bdoNr = (Long) myMasterModel.getValueAt(rows[0],myBdoNrIndex);
          if (bdoNr == null)
          {
            fill(clear,true);
            return;
          }
          try {
            SelectPanelAdapter spa = (SelectPanelAdapter) myViewPanel;
            // A failing context switch is logged and the pane cleared instead of passing the
            // exception on.
            spa.setNewContext(bdoNr);
          }
          catch (Exception exc) {
            Global.err("can't refresh",exc);
            fill(clear,true);
            return;
          }
          myViewPanel.start();
        }
      checkMustTransfer(rows[0]);
      break;
    }
    default :
    {
      // With more than one row the detail is cleared and the master key set to empty.
      clear();
      getMasterKey (rows);
      checkMustTransferM(rows);
    }
    break;
  }
}
finally
{
  Functions.setCursor(Cursor.DEFAULT_CURSOR,this,false);
  notifyCmdPanel(rows);
}

}
/**
 * Erzeugt leeres Panel im Center.
 */
public void clear() {
  removeAll();
  add(myEmptyPanel,BorderLayout.CENTER);
  // Resetting myViewName forces a rebuild on the next single selection.
  myViewName = null;
}
/**
 * Verbirgt Basisklassenlogik, speichert das ViewPanel.
 */
public void store()
throws Exception {
  // This runs the view panel's store steps instead of the base store logic. Nothing happens before
  // a panel has been built.
  if (myViewPanel != null) {
    myViewPanel.beforeStore();
    myViewPanel.doStore(false);
    myViewPanel.afterStore();
  }
}
/**
 * Benötigt keine Cascade Commit.
 */
public void confirm() {
  if (myViewPanel != null)
  myViewPanel.doConfirm();
}
/**
 * Verbirgt Methode.
 */
public void commit() {
}
/**
 * Verbirgt Methode.
 */
public void afterCommit() {
}
/**
 * Verbirgt Methode.
 */
public void doCommit() {
}
/**
 * Hilfsmethode.
 * @param rows Array mit selektierten Zeilen
 */
protected void checkMustTransferM (int[] rows) {
  // No selected rows always requires a transfer.
  if (rows.length == 0)
  mustTransfer = true;
  else
  super.checkMustTransferM(rows);
}
/**
 * Gibt den Wert der Basisklasse zurück, false wenn keine Zeile gewählt ist.
 * @param row Zeile des Primarymodells
 */
public boolean enableStatus(int row) {
  // -1 means no row is selected.
  if (row == -1)
  return(false);
  return(super.enableStatus(row));
}
/*
 * myViewNameIndex    Index des Viewnamens
 * myBdoNrIndex       Index der BDO Nummer
 * myBdoUsrIndex      Index der Benutzernummer
 * myColumnsIndex     Index der Columns
 * myEmptyPanel       Panel, das ohne Auswahl angezeigt wird
 */
protected int myViewNameIndex = -1;
protected int myBdoNrIndex, myBdoUsrIndex, myColumnsIndex;
protected JPanel myEmptyPanel = new JPanel ();
protected String myColumns;
}
