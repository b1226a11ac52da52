/*
 * Sort-configuration variant of CnfView. It passes select mode false, which the base constructor
 * still turns to true for tab filter 2, and builds its grid model with desc as an extra
 * XFilterModel argument and null as the last.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.xfilterPackage.FilterModel;
import xcnf.xfilterPackage.XFilterModel;

public class CnfViewSort extends CnfView
{
   public CnfViewSort(IViewModel srcModel, IViewModel model, int tabFilter, String viewName, ConnDesc con)
   {
      super(srcModel, model, tabFilter, false, viewName, con);
   }
   
   public IViewModel getGridModel()
   {
      if (myGridModel == null)
      {
         myGridModel = new XFilterModel(myModel, "POS", "Attribut", "P", "desc", null);
         FilterModel filter = new FilterModel(myGridModel);
         filter.setExpanded(-1, false);
         myGridModel = filter;
      }
      
      return myGridModel;
   }
}
