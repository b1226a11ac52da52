/*
 * Fills empty mask columns of the dialog satellite through their list-of-values editors, repeating
 * passes until a pass changes nothing. This way, a value set in one pass can help another column
 * resolve in the next.
 */
package xcnf.create;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewSatellite;

public class LinkCreator extends SimpleLinkCreator {
  protected void initSingleValues(IViewSatellite sat) {
    AColumnDesc[] cds = sat.getAllColumnDescs();      
    // Marks columns already filled, so each column is set at most once.
    boolean[] single = new boolean[cds.length];      
    boolean changed = true;      
    while (changed) {
      changed = false;      
      // Reset on each pass, so after the final pass with no change it is true only if no candidate
      // stayed unresolved; while it is false, getValues opens the dialog.
      myComplete = true;      
      for (int k=0; k<cds.length; k++) {
        if (cds[k].maskPane != null &&
            single[k] == false &&
            sat.getValueAt(k) == null) {
          if (!setSingleValue(sat, cds[k].columnName)) myComplete = false;
          else {
            single[k] = true;
            changed = true;
          }
        }
      }
    }
  }
  protected void setDependentValues(IViewSatellite sat) {
    AColumnDesc[] cds = sat.getAllColumnDescs();
    boolean changed = true;      
    while (changed) {
      changed = false;
      for (int k=0; k<cds.length; k++) {
        if (cds[k].maskPane != null &&
            sat.getValueAt(k) == null) {
          // A pass counts as progress only when the column really became non-null, which keeps the
          // loop from running forever.
          if (setSingleValue(sat, cds[k].columnName) &&
              sat.getValueAt(k) != null) changed = true;
        }
      }
    }        
  }
}
