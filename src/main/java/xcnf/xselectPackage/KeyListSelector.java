/*
 * Describes a selector for keylist-coded columns. parseParams looks the keylist up by name through
 * the shared KeyListManager, and the lazily created renderer is initialised with it. Select fields
 * are multi-edit keylist fields, and the SQL fragment compares the column with the stored select
 * value.
 */
package xcnf.xselectPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.SelectorDesc;
import xcnf.columnPackage.KeylistField;
import xcnf.columnPackage.KeylistRenderer;
import xcnf.keyListPackage.KeyListManager;

public class KeyListSelector extends SelectorDesc
{

  // params name the keylist to use
  @Override
  public void parseParams(String params)
  {
    try
    {
      myKeyList=KeyListManager.klm.getKeylist(params);
      // myParsed is set only when the lookup succeeds; on an exception the error is logged and
      // myKeyList is left unchanged.
      myParsed=true;
    } catch(Exception exc)
    {
      Global.err("can't get keylist: "+params,exc);
    }
  }

  @Override
  protected String getValueSQL()
  {
    // With no selection the fragment is " IS NULL"; otherwise the value is appended without
    // quotes, so 7 becomes " =7".
    return selectValue==null ? " IS NULL" : " ="+selectValue;
  }

  @Override
  public ICellRenderer getRenderer()
  {
    if(myRenderer==null)
    {
      // The renderer is created on first use and initialised with the keylist that parseParams
      // found.
      myRenderer=new KeylistRenderer();
      ((KeylistRenderer)myRenderer).init(myKeyList);
    }
    return myRenderer;
  }

  @Override
  public IMaskField createSelectField()
  {
    KeylistField kf=new KeylistField();
    kf.setMultipleEdit(true);
    return kf;
  }

  private static final long serialVersionUID=1L;

  protected IKeyList myKeyList;
}
