/*
 * Holds the subset of another key list's rows whose keys occur in a watched column of a source
 * model. A rebuild empties this list and copies the matching rows one by one, keeping the row map
 * current as it goes. Change events from the source are coalesced, so a burst of events triggers a
 * single rebuild later on the event queue.
 */
package xcnf.keyListPackage;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.exportPackage.FileFilterModel;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.ASelector;

public class DynamicKeyList extends ExtKeyList implements TableModelListener {
   public DynamicKeyList(IViewModel inst, String keyName, String valueName, String validName, ConnDesc con) {
      super(inst, keyName, valueName, validName, con);
   }

   /**
    * Unlike the inherited reload, this empties the model with clear(true) instead of refreshing
    * it, leaving an empty list for rebuild to fill.
    */
   public void reload() {
      try {
         this.myDataModel.clear(true);
         this.myRowHashtable = null;
         this.myValueHashtable = null;
      } catch (Exception exc) {
         Global.err("can't reload key list " + this.myName);
      }

   }

   public ConnDesc getConn() {
      return this.myCon;
   }

   /**
    * Removing the listener before adding it keeps repeated calls from registering this list twice.
    */
   public void setListen(IKeyList kl, IViewModel m, int column) {
      this.myOriginalKl = kl;
      this.mySrcModel = m;
      this.mySrcIndex = column;
      m.removeTableModelListener(this);
      m.addTableModelListener(this);
   }

   public void addListen(IViewModel m) {
      m.removeTableModelListener(this);
      m.addTableModelListener(this);
   }

   public void tableChanged(TableModelEvent e) {
      // Skips single-row edits of the watched source in other columns; an all-column event (-1),
      // an empty source, a multi-row event or an event from a model added by addListen leads to a
      // rebuild.
      if (e.getSource() == this.mySrcModel && e.getFirstRow() == e.getLastRow() && this.mySrcModel.getRowCount() > 0 && e.getColumn() != -1 && e.getColumn() != this.mySrcIndex) {
         return;
      }

      // coalesce bursts of change events into a single rebuild on the event thread
      if (this.myCount++ == 0) {
         // Only the first event schedules the rebuild; later events just raise myCount until the
         // rebuild runs and resets it to 0.
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               DynamicKeyList.this.rebuild();
               DynamicKeyList.this.myCount = 0;
            }
         });
      }

   }

   public void rebuild() {
      rebuild(this.mySrcModel, this.mySrcIndex, this, this.myOriginalKl);
   }

   /**
    * After the reload, getBaseModel builds an empty row map, and fillRowTable(model, newRow) adds
    * each inserted key, so the getRow check copies every key only once.
    */
   public static void rebuild(IViewModel src, int srcColumn, DynamicKeyList dynamicKl, IKeyList kl) {
      dynamicKl.reload();
      IViewModel dynamicKlBaseModel = dynamicKl.getBaseModel();
      IViewModel klBaseModel = kl.getBaseModel();
      ASelector selector = null;
      FileFilterModel fm;
      if (src instanceof FileFilterModel) {
         fm = (FileFilterModel)src;
         selector = fm.beginFilterLink();
      }

      boolean mf = false;
      int[] sel = null;
      IViewModel m = src.getM();
      int[] mi = null;
      int[] di = null;
      // When the master model sits in a panel, a source row is kept only if some selected master
      // row matches it on every index pair, e.g. with mi={0} and di={2}, m(sel,0) must equal
      // src(i,2); an empty selection keeps every row.
      if (m != null && m instanceof FileFilterModel) {
         IViewPanel p = (IViewPanel)m.getParent();
         if (p != null) {
            sel = p.getJTable().getSelectedRows();
            if (sel != null) {
               mf = true;
               mi = src.getMasterIndex();
               di = src.getDetailIndex();
            }
         }
      }

      int rows = src.getRowCount();

      for(int i = 0; i < rows; ++i) {
         Object key = src.getValueAt(i, srcColumn);
         if (key != null) {
            int klRow = kl.getRow(key);
            if (klRow != -1 && dynamicKl.getRow(key) == -1) {
               int k;
               if (mf) {
                  boolean mustConsider = true;

                  for(int mr = 0; mr < sel.length; ++mr) {
                     mustConsider = true;

                     for(k = 0; k < mi.length; ++k) {
                        Object mv = m.getValueAt(sel[mr], mi[k]);
                        Object dv = src.getValueAt(i, di[k]);
                        if (!Utilities.objectEquals(mv, dv)) {
                           mustConsider = false;
                           break;
                        }
                     }

                     if (mustConsider) {
                        break;
                     }
                  }

                  if (!mustConsider) {
                     continue;
                  }
               }

               int newRow = dynamicKlBaseModel.insertRow();
               copy(klBaseModel, klRow, dynamicKlBaseModel, newRow);
               dynamicKl.fillRowTable(dynamicKlBaseModel, newRow);
            }
         }
      }

      dynamicKl.getModel().remap(true);
      if (src instanceof FileFilterModel) {
         fm = (FileFilterModel)src;
         fm.endFilterLink(selector);
      }

   }

   /**
    * Copies by column position up to src's column count, so dst needs at least as many columns.
    */
   protected static void copy(IViewModel src, int srcRow, IViewModel dst, int dstRow) {
      int columns = src.getColumnCount();

      for(int k = 0; k < columns; ++k) {
         Object value = src.getValueAt(srcRow, k);
         dst.setValueAt(value, dstRow, k);
      }

   }

   protected int myCount = 0;
   protected IKeyList myOriginalKl;
   protected IViewModel mySrcModel;
   protected int mySrcIndex;
}
