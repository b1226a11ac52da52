/*
 * Selects rows by checking the current time against one or two date columns of the same row, a
 * lower bound and an upper bound. setParams takes type/index pairs: a type starting with '>' sets
 * the lower bound and any other type sets the upper bound, and a second character makes the bound
 * inclusive. rowSelected reads the bound dates for the row. When checked, the current time must
 * satisfy every bound that is present; otherwise a row is selected when the current time breaks at
 * least one bound.
 */
package xcnf.xfilterPackage;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xcnf.basicPackage.IViewModel;

public class DateSelector extends ASelector
{
  private int myLowType;
  private int myHighType;

  /**
   * -1 means there is no bound on that side, and rowSelected then leaves the date null so the side
   * is skipped.
   */
  private int myLowIndex = -1;
  private int myHighIndex = -1;

  public static final int LESS = 1;
  public static final int LESS_EQUAL = 2;
  public static final int GREATER = 3;
  public static final int GREATER_EQUAL = 4;

  DateSelector()
  {
  }

  DateSelector(IViewModel model, int columnIndex)
  {
    super(model, columnIndex);
  }

  public void setParams(List<?> params)
  {
    if (params == null) return;
    String type = (String)params.get(0);
    Integer index = (Integer)params.get(1);

    getParam(type, index);

    // The second pair, at entries 2 and 3, is read only when the list holds more than four
    // entries.
    if (params.size() > 4)
    {
      type = (String)params.get(2);
      index = (Integer)params.get(3);

      getParam(type, index);
    }
  }

  /**
   * Example: (">=", 5) sets an inclusive lower bound from column 5, and ("<", 6) sets an exclusive
   * upper bound from column 6.
   */
  private void getParam(String type, int index)
  {
    if (type.charAt(0) == '>')
    {
      if (type.length() > 1) myLowType = GREATER_EQUAL;
      else myLowType = GREATER;
      
      myLowIndex = index;
    }
    else
    {
      if (type.length() > 1) myHighType = LESS_EQUAL;
      else myHighType = LESS;
      
      myHighIndex = index;
    }    
  }

  public boolean rowSelected(int row)
  {
    Date lowDate = null;
    Date highDate = null;

    if (myLowIndex != -1) lowDate = (Date)model.getValueAt(row, myLowIndex);
    if (myHighIndex != -1) highDate = (Date)model.getValueAt(row, myHighIndex);
    
    // The current time is taken again for each row, so the rows of one pass are not compared
    // against a single fixed instant.
    Date currentDate = Calendar.getInstance().getTime();

    if (checked)
      return rowSelectedPositiv(currentDate, lowDate, highDate);
    else
      return rowSelectedNegativ(currentDate, lowDate, highDate);
  }

  /**
   * A row whose bound dates are both null passes here and is selected.
   */
  private boolean rowSelectedPositiv(Date current, Date low, Date high)
  {
    if (low != null)
    {
      int c = current.compareTo(low);
      
      if (myLowType == GREATER)
      {
        if (c <= 0) return false;
      }
      else
      {
        if (c < 0) return false;
      }
    }
    
    if (high != null)
    {
      int c = current.compareTo(high);

      if (myHighType == LESS)
      {
        if (c >= 0) return false;
      }
      else
      {
        if (c > 0) return false;
      }      
    }

    return true;
  }

  /**
   * This is the inverse of rowSelectedPositiv: a null bound date never selects, so a row with both
   * dates null is not selected.
   */
  private boolean rowSelectedNegativ(Date current, Date low, Date high)
  {
    if (low != null)
    {
      int c = current.compareTo(low);
      
      if (myLowType == GREATER)
      {
        if (c <= 0) return true;
      }
      else
      {
        if (c < 0) return true;
      }
    }
    
    if (high != null)
    {
      int c = current.compareTo(high);

      if (myHighType == LESS)
      {
        if (c >= 0) return true;
      }
      else
      {
        if (c > 0) return true;
      }      
    }

    return false;
  }

  protected ASelector makeEmptyClone()
  {
    DateSelector s = new DateSelector();
    s.myLowType = myLowType;
    s.myHighType = myHighType;
    s.myLowIndex = myLowIndex;
    s.myHighIndex = myHighIndex;
    
    return s;
  }
}
