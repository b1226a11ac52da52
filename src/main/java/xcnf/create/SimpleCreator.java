/*
 * Creates a row whose initial values come from a dialog view. The flow is: check the insert right,
 * build a satellite for myDialogView, let initValues prefill it, open the dialog only while
 * myComplete is false, then insert a row and copy the satellite values into columns of the same
 * name. The descriptor-modifier and table-listener hooks passed to the dialog are empty here, for
 * subclasses to fill.
 */
package xcnf.create;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.XViewDialog;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.LovEditor;
import xcnf.utilsPackage.NotifyDialog;

public class SimpleCreator extends DefaultCreator
  implements IViewDescModifier, IColumnDescModifier, TableModelListener {
  public void parseParams(Object params) {
    myDialogView = (String)params;
  }
  public void openAndCreate(String viewName, Icon icon, ConnDesc con) throws Exception {
    // checkAllowed returns true when the right is missing, so creation stops here.
    if (checkAllowed(viewName)) return;
    myExtern = true;
    myCon = con;      
    IViewSatellite sat = getValues(Global.mainFrame);
    if (sat == null) return; 
    ViewFrame fr = makeFrame(viewName, icon, con);
    myViewPanel = fr.getViewPanel();
    doInsert(myViewPanel, sat);
    fr.setVisible(true);
  }     
  protected boolean checkAllowed(String viewName) throws Exception {
    String cmd = "select insert_right from xcnf_view_cap where view_name ='"+sqlQuote(viewName)+"'" +
      " and profile_nr = "+Global.accessProfile;
    Object allowed = SqlExecutor.selectSingleValue(cmd);
    // Only a missing row in xcnf_view_cap for this view and profile denies the insert; any
    // non-null insert_right counts as allowed.
    boolean result = (allowed == null);      
    if (result) JOptionPane.showMessageDialog(null, "Keine Berechtigung zum Einf\u00fcgen!", "Unerlaubter Zugriff", JOptionPane.WARNING_MESSAGE);
    return result;      
  }     
  public IViewSatellite getValues(Component locator) {
    IViewSatellite sat = XViewDialog.createSatellite(myDialogView, myCon);
    initValues(sat);
    // The base initValues sets nothing, so myComplete keeps its value (initially false) and the
    // dialog opens. Callers stop when the result is null.
    if (!myComplete) {
      sat = XViewDialog.openDialog(myDialogView, Global.mainFrame, locator, sat, this, this, this, myCon);
    }
    return sat;
  }
  public void initValues(IViewSatellite sat) {
  }
  public void create(IViewPanel panel) {    
    myViewPanel = panel;
    IViewModel m = myViewPanel.getViewModel();
    IViewSatellite master = m.getSatellite();
    if (master != null) {
      int[] indizes = master.getBaseRowIndizes();
      // Creation is refused when the master has more than one selected base row.
      if (indizes != null && indizes.length > 1) {
        NotifyDialog.open(Global.mainFrame, "Hinweis!", "Neu bei Mehrfach-Selektion nicht m\u00f6glich");
        return;
      }
    }
    myExtern = false;
    myCon = panel.getConnection();
    IViewSatellite sat = getValues(panel.getComp());
    if (sat == null) return; 
    myNewRow = doInsert(panel, sat);
  }
  protected int doInsert(IViewPanel panel, IViewSatellite sat) {
    int newRow = panel.doInsert();
    IViewModel m = panel.getViewModel();
    AColumnDesc[] cds = sat.getAllColumnDescs();
    for (int k=0; k<cds.length; k++) {
      // Columns are matched by name; dialog columns missing from the panel model are skipped.
      int mIndex = m.findColumn(cds[k].columnName);
      if (mIndex != -1) {
        Object value = sat.getValueAt(k);
        m.setValueAt(value, newRow, mIndex);
      }
    }
    panel.saveSelection();
    panel.clearSelection();
    panel.restoreSelection();
    return newRow;      
  }         
  public boolean setSingleValue(IViewSatellite sat, String column) {
    // Always uses row 0 of the satellite's master base model.
    IViewModel m = sat.getMasterBaseModel();
    int columnIndex = m.findColumn(column);
    AColumnDesc cd = m.getColumnDesc(columnIndex);
    // Only columns with a LovEditor can be filled automatically; for any other column the method
    // returns false.
    if (cd.getEditor() instanceof LovEditor) {
      LovEditor editor = (LovEditor)cd.getEditor();
      return editor.setSingleValue(m, 0, columnIndex, myCon);
    }
    return false;
  }
  public boolean setSingleValue(IViewModel m, int row, String column) {
    int columnIndex = m.findColumn(column);
    AColumnDesc cd = m.getColumnDesc(columnIndex);
    if (cd.getEditor() instanceof LovEditor) {
      LovEditor editor = (LovEditor)cd.getEditor();
      return editor.setSingleValue(m, row, columnIndex, myCon);
    }
    return false;
  }
  public void modifyViewDesc(ViewDesc vd) {      
  }
  public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {
  }
  public void tableChanged(TableModelEvent e) {
  }
  protected String  myDialogView;
  protected ConnDesc myCon;
  protected IViewPanel myViewPanel;
  protected int     myNewRow;
  protected boolean myComplete;
}
