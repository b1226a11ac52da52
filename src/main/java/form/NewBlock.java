/*
 * A block break in the item list. makeItem returns null, so no form item is built, and only the
 * spacebefore and omitTail flags carry meaning. spaceBefore defaults to true and omitTail to
 * false.
 */
package form;

import xcnf.basicPackage.IDataModel;

public class NewBlock implements IItemParams {
  public NewBlock() {}

  public NewBlock( boolean spaceBefore) {
    this.spaceBefore = spaceBefore;
  }
  
  public NewBlock( boolean spaceBefore, boolean omitTail) {
    this.spaceBefore = spaceBefore;
    this.omitTail = omitTail;
  }

  public IFormItem makeItem( IDataModel m) throws Exception {
    return null;
  }

  public boolean spacebefore() {
    return spaceBefore;
  }

  public boolean omitTail() {
    return omitTail;
  }
  
  protected boolean spaceBefore = true;
  protected boolean omitTail;
}
