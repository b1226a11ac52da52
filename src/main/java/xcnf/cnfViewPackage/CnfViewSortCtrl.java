/*
 * Sort-configuration variant whose grid model passes ctrl as the last XFilterModel argument where
 * CnfViewSort passes null; the FilterModel wrapping and everything else are unchanged.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.xfilterPackage.FilterModel;
import xcnf.xfilterPackage.XFilterModel;

public class CnfViewSortCtrl extends CnfViewSort
{
   public CnfViewSortCtrl(IViewModel srcModel, IViewModel model, int tabFilter, String viewName, ConnDesc con)
   {
      super(srcModel, model, tabFilter, viewName, con);
   }
   
   public IViewModel getGridModel()
   {
      if (myGridModel == null)
      {
         myGridModel = new XFilterModel(myModel, "POS", "Attribut", "P", "desc", "ctrl");
         FilterModel filter = new FilterModel(myGridModel);
         filter.setExpanded(-1, false);
         myGridModel = filter;
      }
      
      return myGridModel;
   }
}
