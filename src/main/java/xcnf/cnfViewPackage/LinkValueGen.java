/*
 * Base for value generators created by LinkModifier. setParam stores the inputs by id in protected
 * fields, and subclasses read them when makeValue is called.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.IValueGen;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;

public abstract
class LinkValueGen implements IValueGen
{
   public final static int MASTER_MODEL = 1;
   public final static int MASTER_ROW = 2;
   public final static int DATA_MODEL = 3;
   public final static int DETAIL_DESC = 4;

   public
   void setParam(int id,Object value)
   {
      // Unknown ids are ignored, and a MASTER_ROW value must be an Integer.
      switch (id)
      {
      case MASTER_MODEL:
         masterModel = (IViewModel)value;
         break;
      case MASTER_ROW:
         masterRow = ((Integer)value).intValue();
         break;
      case DATA_MODEL:
         dataModel = (IViewModel)value;
         break;
      case DETAIL_DESC:
         detailDesc = (ViewDesc)value;
         break;
      }
   }
   
   protected IViewModel masterModel;
   protected int masterRow;
   protected IViewModel dataModel;
   protected ViewDesc detailDesc;
}
