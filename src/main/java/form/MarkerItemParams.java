/*
 * A marker item with an integer id. makeItem ignores the model and returns this, and spacebefore
 * is always false.
 */
package form;

import xcnf.basicPackage.IDataModel;

public class MarkerItemParams extends FormMarker implements IItemParams {
  public MarkerItemParams( int id) {
    myId = id;
  }

  public int getId() {
    return myId;
  }

  public IFormItem makeItem( IDataModel m) {
    return this;
  }

  public boolean spacebefore() {
    return false;
  }

  protected int myId;
}
