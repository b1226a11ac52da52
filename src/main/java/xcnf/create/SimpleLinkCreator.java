/*
 * Prefills the creation dialog from a detail panel's master row. Link values from the master are
 * copied into dialog columns of the same name, those columns are made read-only, and
 * list-of-values columns are resolved through the LinkCreator hooks. It also listens for updates
 * in the dialog model and refills dependent columns. None of this happens in extern mode.
 */
package xcnf.create;

import javax.swing.event.TableModelEvent;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.viewModelPackage.XTableModelEvent;

public class SimpleLinkCreator extends SimpleCreator {
  public void initValues(IViewSatellite sat) {
    if (!myExtern) {
      IViewModel satM = sat.getMasterBaseModel();
      // Listeners stay off while prefilling, so the values set here fire no table events.
      satM.setListenersDisabled(true);
      IViewModel m = myViewPanel.getViewModel();
      IViewSatellite master = m.getSatellite();
      int[] masterIndex = m.getMasterIndex();
      int[] detailIndex = m.getDetailIndex();
      if (masterIndex != null && detailIndex != null && master != null) {
        int length = masterIndex.length;
        for (int i=0; i<length; i++) {
          // masterIndex[i] pairs with detailIndex[i]. For example, with master column 2 linked to
          // detail column 5, the master's value goes to the dialog column named like detail column
          // 5.
          Object value = master.getValueAt(masterIndex[i]);
          // A null master value leaves the dialog column empty.
          if (value == null) continue;
          AColumnDesc cd = m.getColumnDesc(detailIndex[i]);
          int satIndex = sat.findColumn(cd.columnName);
          if (satIndex != -1) {
            sat.setValueAt(value, satIndex);
          }
        }
        initSingleValues(sat);
        setDependentValues(sat);        
      }
      satM.setListenersDisabled(false);  
    }
  }
  protected void initSingleValues(IViewSatellite sat) {
  }
  protected void setDependentValues(IViewSatellite sat) {
  }
  protected void updateDependentValues(IViewModel m, int exclColumn) {
    // The listener is detached and notifications are off, so values set here don't re-enter
    // tableChanged.
    m.removeTableModelListener(this);      
    m.setListenersDisabled(true);      
    AColumnDesc[] cds = m.getAllColumnDescs();
    boolean changed = true;      
    while (changed) {
      changed = false;
      for (int k=0; k<cds.length; k++) {
        // The column the user just changed is left alone.
        if (k != exclColumn &&
          cds[k].maskPane != null &&
          m.getValueAt(0, k) == null) {
          if (setSingleValue(m, 0, cds[k].columnName) &&
              m.getValueAt(0, k) != null) changed = true;
        }
      }
    }            
    // The event is refired, the listener re-attached and row 0 selected only when
    // setListenersDisabled(false) returns true.
    if (m.setListenersDisabled(false)) {
      m.fireEvent(0);
      m.addTableModelListener(this);
      Object p = m.getParent();
      if (p instanceof IViewPanel) ((IViewPanel)p).getJTable().setRowSelectionInterval(0,0);
    }      
  }
  public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {
    if (!myExtern) {
      IViewModel m = myViewPanel.getViewModel();
      IViewSatellite master = m.getSatellite();
      int[] masterIndex = m.getMasterIndex();
      int[] detailIndex = m.getDetailIndex();
      if (masterIndex != null && detailIndex != null && master != null) {
        int length = masterIndex.length;
        for (int i=0; i<length; i++) {
          Object value = master.getValueAt(masterIndex[i]);
          if (value == null) continue;
          AColumnDesc cd = m.getColumnDesc(detailIndex[i]);
          int cdIndex = AColumnDesc.findColumnByName(cds, cd.columnName);
          // Link columns become non-editable, so the values taken from the master stay as they
          // are.
          if (cdIndex != -1) cds[cdIndex].editable = 0;
        }
      }    
    }
  }
  public void tableChanged(TableModelEvent e) {      
    if (e instanceof XTableModelEvent) {
      XTableModelEvent evt = (XTableModelEvent)e;
      // Only updates trigger a refill. For an update of all columns, getColumn returns
      // TableModelEvent.ALL_COLUMNS (-1), so no column is excluded.
      if (evt.getType() != TableModelEvent.UPDATE) return;
      updateDependentValues((IViewModel)e.getSource(), e.getColumn());      
    }
  }
}
