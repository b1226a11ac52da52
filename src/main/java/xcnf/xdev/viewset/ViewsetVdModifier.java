package xcnf.xdev.viewset;

import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.ViewDesc;

/**
 * modifier for view descriptions in xdev.viewset
 */
public class ViewsetVdModifier implements IViewDescModifier {

  protected int myVt;
  protected IViewDescModifier myModifier;

  /**
   * init the object
   * @param vt the view type
   * @param modifier the additional modifier (<b>null</b> means no modifier)
   */
  public ViewsetVdModifier(int vt, IViewDescModifier modifier) {
    myVt = vt;
    myModifier = modifier;
  }

  /**
   * modify the view description depending on the VT,<br>
   *   then apply the additional modifier if any
   * @param vd the view description
   */
  public void modifyViewDesc(ViewDesc vd) {
    // VT 1 turns off editing, configuration and every button. VT 2 and 4 get the same reduced
    // settings and the file filter model. Any other VT leaves vd unchanged.
    switch(myVt) {
      case 1:
        vd.selectFirst = false;
        vd.configTable = false;
        vd.configFilter = false;
        vd.configMask = false;
        vd.configSelect = false;
        vd.saveButton = false;
        vd.selectButton = false;
        vd.refreshButton = false;
        vd.selectButton = false;
        vd.deleteButton = false;
        vd.insertButton = false;
        vd.layoutRight = false;
        vd.editable = false;
        vd.expandReduce = false;
        vd.insertCopy = false;
        vd.stdButtons = false;
        vd.sortButton = false;
        break;
      case 2:
        vd.configTable = false;
        vd.configFilter = false;
        vd.configMask = false;
        vd.configSelect = false;
        vd.selectButton = false;
        vd.refreshButton = false;
        vd.layoutRight = false;
        vd.sortButton = false;
        vd.modelType = "xcnf.exportPackage.FileFilterModel";
        break;
      case 4:
        vd.configTable = false;
        vd.configFilter = false;
        vd.configMask = false;
        vd.configSelect = false;
        vd.selectButton = false;
        vd.refreshButton = false;
        vd.layoutRight = false;
        vd.sortButton = false;
        vd.modelType = "xcnf.exportPackage.FileFilterModel";
        break;
    }
    // The additional modifier runs last, so it can override what the VT set.
    if(myModifier != null)myModifier.modifyViewDesc(vd);
  }
}
