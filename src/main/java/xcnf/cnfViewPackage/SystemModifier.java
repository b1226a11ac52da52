/*
 * Passes view-descriptor changes to a per-view modifier. modDesc must be filled and init called
 * first; init indexes the entries by view name, and a later duplicate replaces an earlier one.
 * modifyViewDesc forwards only when viewDesc.viewName has an entry and otherwise leaves the view
 * unchanged.
 */
package xcnf.cnfViewPackage;

import java.util.HashMap;

import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.ViewDesc;

public class SystemModifier implements IViewDescModifier {
  protected HashMap<String,ModDesc> ht;
  protected ModDesc[] modDesc;
  protected void init() {
    this.ht = new HashMap<String,ModDesc>();
    for (ModDesc md : this.modDesc) this.ht.put(md.viewName, md);
  }
  public void modifyViewDesc(ViewDesc viewDesc) {
    final ModDesc md = this.ht.get(viewDesc.viewName);
    if (md == null) return;
    md.modifier.modifyViewDesc(viewDesc);
  }
  protected static final class ModDesc {
    String            viewName;
    IViewDescModifier modifier;
    public ModDesc(String viewName, IViewDescModifier modifier) {
      this.viewName = viewName;
      this.modifier = modifier;
    }
  }
}
