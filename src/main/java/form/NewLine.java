package form;

import xcnf.basicPackage.IDataModel;

/**
 * A line break in the item list. makeItem returns null, and spacebefore reports a flag that
 * defaults to true.
 */
public class NewLine implements IItemParams {
  public NewLine() {}

  public NewLine( boolean spaceBefore) {
    this.spaceBefore = spaceBefore;
  }

  public IFormItem makeItem( IDataModel m) throws Exception {
    return null;
  }

  public boolean spacebefore() {
    return spaceBefore;
  }

  protected boolean spaceBefore = true;
}
