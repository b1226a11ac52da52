/*
 * Mask select pane whose content is built by a CnfMask from the label given to the constructor and
 * the string given to parseParams. parseParams has to run before build, or the mask receives a
 * null parameter string.
 */
package xcnf.xselectPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.dacPackage.CnfMask;

public class CnfSelectPane extends MaskSelectPane
{
  private static final long serialVersionUID = 1L;
  
  protected String myParams;
  protected String myName;
  
  public CnfSelectPane() {}
  
  public CnfSelectPane(IViewModel model, String label)
  {
    super(model, null, 1);
    myName = label;
  }

  public void parseParams(String params)
  { myParams = params; }

  public void build()
  {
    CnfMask cnfMask = new CnfMask(null, this, myName);
    cnfMask.parseParams(myParams);
    myMaskItem = cnfMask.build(3, mySelectModel, myDialogPanel, false, null);
    toBeBuild = false;
  }
}
