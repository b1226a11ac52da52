/*
 * Follows a chain of master-detail links from a view model to build the model that a paste should
 * target, and leaves the paste itself to the destination model. parseParams stores the chain as
 * colon-separated link names, which are resolved against the connection from setConnection.
 * getDerivedModel walks the chain one link at a time.
 */
package xcnf.datatransfer;

import javax.swing.table.TableModel;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IPaster;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewDescModifier;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.exportPackage.FileConn;

public class LinkPaster implements IPaster {
  protected String myLinkName;
  protected String mynextLinkName;
  protected ConnDesc myCon;

  public void parseParams(String params) throws Exception {
    myLinkName=params;
  }

  public void setConnection(ConnDesc con) {
    myCon=con;
  }

  public IViewModel getDerivedModel(IViewModel srcModel) throws Exception {
    return getDerivedModel(srcModel, myLinkName);
  }

  protected IViewModel getDerivedModel(IViewModel srcModel, String linkName) throws Exception {
    String ln=null;
    LinkDesc[] lds;
    LinkDesc ld=null;
    // Takes the next name from the chain and looks it up among the view's links. An unmatched name
    // is skipped and the next name is tried on the same model, and a chain that runs out returns
    // srcModel.
    while (ld==null) {
      if (linkName==null)
        return srcModel;
      int pos=linkName.indexOf(':');
      if (pos!=-1) {
        ln=linkName.substring(0, pos).trim();
        linkName=linkName.substring(pos+1).trim();
      } else {
        ln=linkName.trim();
        linkName=null;
      }
      ViewDesc vd=srcModel.getViewDesc();
      lds=vd.getLinkDescs(myCon);
      ld=LinkDesc.getByName(lds, ln);
    }

    // Every source row becomes a master row, so 4 rows give {0,1,2,3}.
    int[] masterRow=new int[srcModel.getRowCount()];
    for (int i=0; i<masterRow.length; i++)
      masterRow[i]=i;
    IViewModel derivedModel=null;

    Object parent=srcModel.getParent();
    // When the source sits in a panel on a FileConn, the detail model is built on that file
    // connection and copied before its master is set. Otherwise myCon is used, and the master is
    // set on the generator.
    if (parent instanceof IViewPanel && ((IViewPanel)parent).getConnection() instanceof FileConn) {
      FileConn fc=(FileConn)((IViewPanel)parent).getConnection();
      ViewModelGenerator vmg=new ViewModelGenerator();
      vmg.setConnection(fc);
      vmg.setViewName(ld.detailView);
      if (ld.viewModifier!=null)
        vmg.setModifier(new ViewDescModifier(ld.viewModifier));
      derivedModel=vmg.makeViewModel();
      derivedModel=derivedModel.copy(null, true, false);
      derivedModel.setMasterModel(srcModel, ld);
    } else {
      ViewModelGenerator vmg=new ViewModelGenerator();
      vmg.setConnection(myCon);
      vmg.setViewName(ld.detailView);
      if (ld.viewModifier!=null)
        vmg.setModifier(new ViewDescModifier(ld.viewModifier));
      vmg.setMasterModel(srcModel, ld);
      vmg.setNoData();
      derivedModel=vmg.makeViewModel();
    }

    derivedModel.setMasterRows(masterRow);
    derivedModel.refresh(null);
    // Any remaining names are resolved against the new model, so "a:b" takes link b from the model
    // that link a produced.
    return linkName==null?derivedModel:getDerivedModel(derivedModel, linkName);
  }

  public int[] paste(IViewModel dstModel, int[] dstSelected, TableModel srcModel, int[] srcSelected, int[] srcIndex, int[] dstIndex, boolean accessControl, boolean mustPaste, boolean ctrl) {
    return dstModel.paste(srcModel, srcSelected, srcIndex, dstIndex, accessControl, mustPaste);
  }
}
