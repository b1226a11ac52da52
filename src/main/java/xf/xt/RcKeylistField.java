/*
 * A key list field that asks its RdPanel to save its status before editing, as RcEditField does.
 */
package xf.xt;

import xcnf.columnPackage.McKeylistField;

public class RcKeylistField extends McKeylistField
  {
  public RcKeylistField (RdPanel rp)
    {
    myRp = rp;
    }

  @Override
  public void doEdit ()
    {
    if (myRp != null)
      myRp.saveStatus (null);

    super.doEdit ();
    }

  protected RdPanel myRp;
}
