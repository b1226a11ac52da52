/*
 * Resolves $ values in view description modifier text by running a named value generator class
 * against a master model, a master row and a data model.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;

public
class LinkModifier extends ViewDescModifier
{
   public
   LinkModifier(IViewModel masterModel,IViewModel dataModel,String params)
   {
      super(params);
      myMasterModel = masterModel;
      // -1 stands for no master row given.
      myMasterRow = -1;
      myDataModel = dataModel;
   }
   
   public
   LinkModifier(IViewModel masterModel,int masterRow,IViewModel dataModel,String params)
   {
      super(params);
      myMasterModel = masterModel;
      myMasterRow = masterRow;
      myDataModel = dataModel;
   }

   protected
   String resolveValue(ViewDesc viewDesc,String value)
   {
      // Only $ values other than $null name a class: "$a.B" loads class a.B through its
      // no-argument constructor.
      if ((value.charAt(0) != '$') || value.equals("$null")) return value;
      String className = value.substring(1);
      try
      {
         LinkValueGen vg = (LinkValueGen)Class.forName(className).newInstance();
         vg.setParam(LinkValueGen.MASTER_MODEL,myMasterModel);
         vg.setParam(LinkValueGen.MASTER_ROW,myMasterRow);
         vg.setParam(LinkValueGen.DATA_MODEL,myDataModel);
         vg.setParam(LinkValueGen.DETAIL_DESC,viewDesc);
         return (String)vg.makeValue();
      }
      catch (Exception exc)
      {
         // Any failure in loading, casting or generating is logged, and the raw $ text is
         // returned.
         Global.err("can't find class '" + className + "'",exc);
      }
      return value;
   }
   
   private final IViewModel myMasterModel;
   private final IViewModel myDataModel;
   private final int myMasterRow;
}
