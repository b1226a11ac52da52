/*
 * Row selector that keeps the detail rows linked to the master. In automatic mode a row passes
 * when its keyLink columns equal those of any selected master row. Otherwise setParams picks one
 * entry of the satellite's key arrays, and the row must match it on every linked column. prepare
 * runs before rowSelected so that an out-of-range link index is turned off.
 */
package xcnf.xfilterPackage;

import java.util.List;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.utilsPackage.Utilities;

public  class LinkSelector extends ASelector {
	LinkSelector() {
	}
	/**
	 * Built this way, the selector starts in automatic mode until setParams changes it.
	 */
	LinkSelector(IViewModel model,int columnIndex) {
		super(model,columnIndex);
    automaticLink=true;
	}
  @Override
  public void setParams(List<?> params) {
    if (params!=null) {
      Integer li=(Integer)params.get(0);
      myLinkIndex=li.intValue();
      automaticLink=false;
    } else {  
      automaticLink=true;
    }  
  }
  @Override
  public void prepare() {
    if (!automaticLink) {
      IViewSatellite master=model.getSatellite();
      int[] links=master.getBaseRowIndizes();
      // -1 turns the manual check off, so rowSelected then passes every row.
      if (myLinkIndex>=links.length) myLinkIndex=-1;
    }  
  }
  @Override
  public boolean rowSelected(int row) {
    boolean result=true;
    if (automaticLink) {  
      IViewModel master=model.getMasterModel().getBaseModel();
      int[] masterIndex=model.getMasterIndex();
      int[] detailIndex=model.getDetailIndex();
      LinkColumnDesc[] lcd=model.getLinkDesc().linkColumn;
      int[] selRows=model.getSatellite().getBaseRowIndizes();
      if (selRows==null || selRows.length==0) { // no master records
        return false;
      }
      // Example: for selected master rows with keys 7 and 9 and a detail row with key 9, the first
      // comparison fails and the second matches, so the row passes. With no keyLink column, every
      // row passes.
      for (int selRow:selRows) {
        // A -1 entry reached before any match rejects the row.
        if (selRow==-1) {
          return false;
        }
        result=true;
        for (int k=0;k<detailIndex.length;k++) {
          if (lcd[k].keyLink) {
            Object m=master.getValueAt(selRow,masterIndex[k]);
            Object d=model.getValueAt(row,detailIndex[k]);
            if (Utilities.objectEquals(m,d)==false) {
              result=false;
              break;
            }  
          }
        }
        if (result) break;
      }  
    } else {
      if (myLinkIndex==-1) {
        return result;
      }
      IViewSatellite master = model.getSatellite();
      Object[] keys = master.getKeys()[myLinkIndex];
      int[] masterLinkIndex = master.getMasterLinkIndex();
      int[] detailIndex = model.getDetailIndex();
      for (int k = 0; k < detailIndex.length; k++) {
        // Detail columns whose master link index is -1 are not compared.
        if (masterLinkIndex[k] != -1) {
          Object d = model.getValueAt(row, detailIndex[k]);
          Object m = keys[masterLinkIndex[k]];
          if (Utilities.objectEquals(d,m) == false) {
            result = false;
            break;
          }
        }
      }
    } 
    return result;
  }
  @Override
  protected ASelector makeEmptyClone() {
    LinkSelector s=new LinkSelector();
    s.myLinkIndex=myLinkIndex;
    s.automaticLink=automaticLink;
    return s;
  }

  private int myLinkIndex;
  private boolean automaticLink;
}
