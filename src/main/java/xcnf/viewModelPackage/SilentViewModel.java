/*
 * A SimpleViewModel that reports itself modified only while editing is in progress, via myEditing.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.IDbi;

public class SilentViewModel extends SimpleViewModel
{
  private static final long serialVersionUID = 1;

  public  SilentViewModel() {
    super();
  }

  public SilentViewModel(IDbi dbi) {
    super(dbi);
  }
  @Override
  public boolean isModified() {
    return myEditing;
  }
}
