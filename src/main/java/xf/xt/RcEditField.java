/*
 * An edit field that asks its RdPanel to save its status, passing null, before the inherited edit
 * runs; without a panel it just edits.
 */
package xf.xt;

import xcnf.columnPackage.McEditField;

// ---------------------------------------------------
// RcEditField
// ---------------------------------------------------

public class RcEditField extends McEditField
{
   protected RdPanel myRp;

   public RcEditField (RdPanel rp) {myRp = rp;}

   @Override
   public void doEdit ()
   {
      if (myRp != null)
         myRp.saveStatus (null);

      super.doEdit ();
   }
}
