/*
 * Replaces the editor's key list with a dynamic one that offers only the keys found in one column
 * of a data panel. It builds a fresh model of the same view over the same connection, finds the
 * key, value and validity columns by the current list's indices, fills the new list from the
 * panel, and then listens to the panel for changes.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;

public class DynamicKeyListEditor extends KeyListEditor {
   private static final long serialVersionUID = 1L;

   public void setDataPanel(IViewPanel panel, int column) {
      this.myDynamicPanel = panel;
      this.myDynamicColumn = column;
      String viewName = this.myKeylist.getModel().getViewDesc().viewName;
      // The cast requires myKeylist to be an ExtKeyList.
      ConnDesc con = ((ExtKeyList)this.myKeylist).getConn();
      IViewModel m = ViewModelGenerator.makeViewModel(viewName, true, con);
      String keyColumn = m.getColumnDesc(this.myKeylist.getKeyIndex()).columnName;
      String valueColumn = m.getColumnDesc(this.myKeylist.getValueIndex()).columnName;
      String validColumn = null;
      if (this.myKeylist.getValidIndex() != -1) {
         validColumn = m.getColumnDesc(this.myKeylist.getValidIndex()).columnName;
      }

      DynamicKeyList newKl = new DynamicKeyList(m, keyColumn, valueColumn, validColumn, con);
      newKl.setKlName(this.myKeylist.getKlName());

      try {
         newKl.init();
      } catch (Exception exc) {
         Global.err("can't init dynamic keylist", exc);
      }

      IViewModel src = this.getSrc(panel.getViewModel());
      // rebuild and setListen still need the full list, so myKeylist is replaced only after they
      // run.
      DynamicKeyList.rebuild(src, column, newKl, this.myKeylist);
      newKl.setListen(this.myKeylist, src, column);
      this.myKeylist = newKl;
   }

   /**
    * Reads the keys from the panel's base model.
    */
   protected IViewModel getSrc(IViewModel m) {
      return m.getBaseModel();
   }

   protected IViewPanel myDynamicPanel;
   protected int myDynamicColumn;
}
