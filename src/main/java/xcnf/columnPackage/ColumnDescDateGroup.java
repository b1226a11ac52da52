/*
 * Lets date columns that carry the same group name share one search condition (select value,
 * enabled flag, negation flag and modifier) through a static list of DateGroup objects. Each
 * setter stores into the superclass first and then copies the values into the group. Each getter
 * and getSql first copies the group's values back, so a change made through one column shows up in
 * the others. The column links to its group lazily, on the first store or load, after getFrameId
 * has decided whether it sits inside a ViewFrame. closeViewFrame drops the local groups of a frame
 * that has been closed.
 */
package xcnf.columnPackage;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.utilsPackage.Utilities;

public class ColumnDescDateGroup extends ColumnDescDate
{
  public ColumnDescDateGroup()
  {
  }

  public ColumnDescDateGroup(String _columnName)
  {
    super(_columnName);
  }

  public ColumnDescDateGroup(boolean onlyDate)
  {
    super(onlyDate);
  }

  /**
   * Works like the superclass version and also reads localGroup or globalGroup followed by the
   * group name; if both appear, the later one wins. A keyword at the end of the parameters, with
   * no name after it, is reported and leaves the group name unset.
   */
  public void parseParams()
  {
    String params = parseClasses();
    if(params == null) return;

    StringTokenizer st = new StringTokenizer(typeParams);
    while (st.hasMoreTokens()) 
    {
      String token = st.nextToken();
      if(token.equals("dateOnly"))
      {
        myDateOnly = true;
        if(myRenderer == null)
        {
          myRenderer = new FormattingDateRenderer("dd.MM.yyyy");
          myDateFormat = ((FormattingDateRenderer)myRenderer).getDateFormat();
        }
      }
      else if(token.equals("dateBis"))
      {
        myDateBis = true;
      }
      else if(token.equals("localGroup"))
      {
        localGroup = true;
        
        if(!st.hasMoreTokens())
        {
          Global.err("missing group name", new Exception());
          continue;
        }
        myGroupName = st.nextToken();
      }
      else if(token.equals("globalGroup"))
      {
        localGroup = false;
        
        if(!st.hasMoreTokens())
        {
          Global.err("missing group name", new Exception());
          continue;
        }
        myGroupName = st.nextToken();
      }
      
    }  
  }

  /**
   * Setzt das Enabled-Flag und überträgt es in die Gruppe.
   * @param enabled kodierter Wert.
   */
   public void setEnabled(boolean enabled)
  {
    // The group is updated only after the superclass has the new flag, because storeGroupValues
    // copies the superclass fields.
    super.setEnabled(enabled);
    storeGroupValues();
  }

  /**
   * Liefert das Enabled-Flag.
   * @return boolean
   */
  public boolean getEnabled()
  {
    // Loading first means a flag set through another column of the same group is returned here
    // rather than a stale local value.
    loadGroupValues();
    return super.getEnabled();
  }
 

  /**
   * Setzt den intern kodierten Wert der Anzeige.
   * @param selectValue kodierter Wert des Select-Objects.
   */
  public void setSelectValue(Object selectValue)
  {
    super.setSelectValue(selectValue);
    storeGroupValues();
  }

  /**
   * liefert den intern kodierten Wert.
   * @return Object
   */
  public Object getSelectValue()
  {
    loadGroupValues();
    return super.getSelectValue();
  }

  /**
   * Setzt das Negations-Flag.
   * @param negated boolean: kodierter Wert.
   */
   public void setNegated(boolean negated)
  {
    super.setNegated(negated);
    storeGroupValues();
  }

  /**
   * Liefert den Status des Negations-Flag.
   * @return kodierter Wert.
   */
  public boolean getNegated()
  {
    loadGroupValues();
    return super.getNegated();
  }
 
  /**
   * Setzt den Modifizierer.
   * @param modifier kodierter Wert.
   */
   public void setModifier(String modifier)
  {
    super.setModifier(modifier);
    storeGroupValues();
  }

  /**
   * Liefert den Status des Modifizierers.
   * @return kodierter Wert.
   */
  public String getModifier()
  {
    loadGroupValues();
    return super.getModifier();
  }

  protected String getSql() throws Exception
  {
    // The SQL is built from the group's shared condition, not from whatever this column last held
    // locally.
    loadGroupValues();
    return super.getSql();
  }
 
 
  /**
   * Links on demand; if linking leaves the column unlinked or neverLinked is set, nothing is
   * copied and the local values stay in effect.
   */
  public void storeGroupValues()
  {
    if(myGroup == null)
      linkToGroup();
    if(unlinked || neverLinked)
      return;
    myGroup.setSelectEnabled(selectEnabled);
    myGroup.setSelectValue(selectValue);
    myGroup.setSelectNegated(selectNegated);
    myGroup.setModifier(modifier);
  }

  public void loadGroupValues()
  {
    if(myGroup == null)
      linkToGroup();
    if(unlinked || neverLinked)
      return;
    selectEnabled = myGroup.getSelectEnabled();
    selectValue = myGroup.getSelectValue();
    selectNegated = myGroup.getSelectNegated();
    modifier = myGroup.getModifier();
  }

  /**
   * The first linked column creates the shared list. Later ones reuse a group with an equal name,
   * so all columns with that name end up writing to one DateGroup.
   */
  protected void linkToGroup()
  {
    if(neverLinked)
      return;
    getFrameId();
    if(unlinked)
      return;
    
    if(myGroupList == null)
    {
      myGroupList = new ArrayList<DateGroup>();
      makeGroup();
    }
    else
    {
      int size = myGroupList.size();
      for(int i = 0;i < size;++i)
      {
        DateGroup g = myGroupList.get(i);
        if(Utilities.stringEquals(g.name, myGroupName))
        {
          myGroup = g;
          return;
        }
      }
      makeGroup();
    }
  }
  
  protected void makeGroup()
  {
    myGroup = new DateGroup();
    myGroup.name = myGroupName;
    myGroupList.add(myGroup);
    // Seeds the new group with this column's current condition, so the first column to link
    // defines the starting values.
    storeGroupValues();
  }
  
  protected void getFrameId()
  {
    
    String res = null;
    if(viewModel == null)
      unlinked = true;
    else
    {
      Object p = viewModel.getParent();
      if(p instanceof IViewPanel)
      {
        IViewPanel pp = (IViewPanel)p;
        ViewFrame fr = getViewFrame(pp.getComp());
        if(fr != null)
        {
          res = fr.getId();
          unlinked = false;
        }
        else
          unlinked = true;
      }
      else
        unlinked = true;
    }
    // linkedWithoutFrame lets a column outside any frame link anyway, and neverLinked then
    // overrides both cases.
    if(linkedWithoutFrame)
      unlinked = false;
    if(neverLinked)
      unlinked = true;
    // lokale Gruppen werden pro Frame über dessen Id unterschieden
    if(!unlinked && localGroup)
      myGroupName = res + "$" + myGroupName;
  }
  
  protected ViewFrame getViewFrame(Component c)
  {
    if(c == null)
      return null;
    
    Container p = c.getParent();
    while(p != null)
    {
      if(p instanceof ViewFrame)
        return (ViewFrame)p;
      p = p.getParent();
    }
    return null;
  }
  
  public static void closeViewFrame(String id)
  {
    if(myGroupList == null)
      return;

    // Every group whose name starts with the frame id and $ is removed.
    String vid = id + "$";
    int size = myGroupList.size();
    // The loop runs backwards so that removing an entry does not shift the indices still to be
    // visited.
    for(int i = size - 1;i >= 0;--i)
    {
      DateGroup g = myGroupList.get(i);
      if(g.name != null && g.name.startsWith(vid))
      {
        myGroupList.remove(i);
      }
    }
  }
  
  public void connectToGoup()
  {
    // Local groups need a frame id for their name, so only global groups can be joined this way.
    if(localGroup)
      return;
    linkedWithoutFrame = true;
    loadGroupValues();
  }

  public DateGroup getGoup()
  {
    return myGroup;
  }
  
  public void setNeverLinked(boolean b)
  {
    neverLinked = b;
  }
  
  protected DateGroup myGroup;
  protected String myGroupName;
  protected boolean unlinked, neverLinked;
  protected boolean localGroup, linkedWithoutFrame;
  
  /**
   * This list is static, so groups are shared across all instances and frames until closeViewFrame
   * removes them.
   */
  protected static ArrayList<DateGroup> myGroupList;
}
