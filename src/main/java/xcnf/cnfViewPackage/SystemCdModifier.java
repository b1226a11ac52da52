/*
 * Passes column-descriptor changes to a per-view modifier. modDesc must be filled and init called
 * before use; init indexes the entries by view name, and a later entry replaces an earlier one
 * with the same name. The lookup key is the first descriptor's viewName, not the viewName
 * argument, and empty arrays and unknown views are left unchanged.
 */
package xcnf.cnfViewPackage;

import java.util.HashMap;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IColumnDescModifier;

public class SystemCdModifier implements IColumnDescModifier {
  protected HashMap<String,ModDesc> ht;
  protected ModDesc[] modDesc;
  protected void init() {
    this.ht = new HashMap<String,ModDesc>();
    for (ModDesc md : this.modDesc) this.ht.put(md.viewName, md);
  }
  public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {
    if (cds.length == 0) return;
    final ModDesc md = this.ht.get(cds[0].viewName);
    if (md == null) return;
    md.modifier.modifyColumnDescs(viewName, cds);
  }
  protected static final class ModDesc {
    String viewName;
    IColumnDescModifier modifier;
    public ModDesc(String viewName, IColumnDescModifier modifier) {
      this.viewName = viewName;
      this.modifier = modifier;
    }
  }
}
