/*
 * Turns the selection criteria saved under a context number into a where term for a named view.
 * getCriteria loads the criteria rows into one lazily created model. getSelectTerm pushes those
 * rows into every column and selector of the view model and asks the model for the term.
 * getCaseDiff reads a flag from the same rows, so it relies on getCriteria having run first. View
 * models built here are cached by view name, while getEmptyModel builds a model through a full
 * view panel instead.
 */
package xcnf.cnfViewPackage;

import java.util.HashMap;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.ISelector;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.columnPackage.ColumnDescDateGroup;

public class GenericSelectBdo
{
   public
   static
   IViewModel
   getEmptyModel(Long bdoNr,String viewName,boolean close,ConnDesc con,String whereTerm)
   throws Exception
   {
      IViewPanel p = ViewPanelGenerator.makeViewPanel(viewName,whereTerm,true,con);
      p.setContext(bdoNr);
      p.init();
      p.getSelectDialogPanel(false,true,null);
      IViewModel viewModel = p.getViewModel();
      // With close false the panel is left open, and closing it is up to the caller.
      if (close) p.close();
      return viewModel;
   }
   
   public GenericSelectBdo(ConnDesc con)
   {
      myCon = con;
   }
   
   public
   String getSelectTerm(String viewName,Long bdoNr,IViewModel m,String[] colNames)
   throws Exception
   {
      // A model passed in is used as is and never cached; only models built here go into myHt, so
      // a second call for the same view reuses that model.
      if (m == null)
      {
         m = myHt.get(viewName);
         if (m == null)
         {
            m = ViewModelGenerator.makeViewModel(viewName,true,myCon);
            myHt.put(viewName,m);
         }
      }
      ICriteriaSaveModel csm = getCriteria(bdoNr);
      ISelector[] cds = m.getAllColumnDescs();
      for (int k=0;k<cds.length;k++)
      {
         // Each column is disabled before loading, so its enabled state afterwards reflects only
         // what loadSelectValue set from the saved criteria.
         cds[k].setEnabled(false);
         cds[k].loadSelectValue(csm);
         // A date group column left disabled is connected to its group. With colNames given, that
         // happens only when its column name matches one of them ignoring case (for example
         // "Created" matches "CREATED"); with colNames null it always happens.
         if (!cds[k].getEnabled() && cds[k] instanceof ColumnDescDateGroup)
         {
            ColumnDescDateGroup dg = (ColumnDescDateGroup)cds[k];
            if (colNames != null)
            {
               for (String colName : colNames)
               {
                  if (colName.equalsIgnoreCase(m.getColumnDesc(k).getColumnName()))
                  {
                     dg.connectToGoup();
                  }
               }
            }
            else
            {
               dg.connectToGoup();
            }
         }
      }
      ISelector[] sds = m.getAllSelectorDescs();
      for (int k=0;k<sds.length;k++)
      {
         sds[k].setEnabled(false);
         sds[k].loadSelectValue(csm);
      }
      // getCaseDiff reads the rows that getCriteria just loaded for bdoNr, so this step must stay
      // after that call; the flag is a shared static.
      Global.lowerCase = !getCaseDiff();
      return m.buildWhereUsr(null,false,false);
   }
   
   public
   String getSelectTerm(String viewName,Long bdoNr,IViewModel m)
   throws Exception
   {
      return getSelectTerm(viewName,bdoNr,m,null);
   }
   
   public
   ICriteriaSaveModel getCriteria(Long bdoNr)
   throws Exception
   {
      // One criteria model is created on first use and refilled on every call, so the returned
      // model is overwritten by the next call for another context number.
      if (myCsm == null) myCsm = (ICriteriaSaveModel)ViewModelGenerator.makeViewModel("XCNF_SELECT_CRITERIA",true,myCon);
      myCsm.refresh("context_nr = " + bdoNr);
      return myCsm;
   }
   
   protected
   boolean getCaseDiff()
   {
      // Looks up the $CASE_DIFF row, with the name in column 1 and the value in column 3, and the
      // first match decides: null or "false" gives false, any other text gives true, and no such
      // row gives false.
      int rows = myCsm.getRowCount();
      for (int i=0;i<rows;i++)
      {
         String name = (String)myCsm.getValueAt(i,1);
         if (name.equals("$CASE_DIFF"))
         {
            String v = (String)myCsm.getValueAt(i,3);
            if (v == null) return false;
            return !v.equals("false");
         }
      }
      return false;
   }
   
   protected ConnDesc myCon;
   protected ICriteriaSaveModel myCsm;
   protected HashMap<String,IViewModel> myHt = new HashMap<String,IViewModel>();
}
