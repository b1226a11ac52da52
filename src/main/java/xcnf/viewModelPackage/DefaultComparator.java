package xcnf.viewModelPackage;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

import xcnf.basicPackage.AColumnDesc;

/**
This class is the default comparator for sorting the values of a column
 */

public class DefaultComparator implements Comparator<Object>, Serializable
{
	private static final long serialVersionUID = 1L;
	private AColumnDesc myCd;
  protected boolean nullFirst;
  
  public void setColumnDesc(AColumnDesc cd)
  {
    myCd = cd;
  }


  /**
   * Overrides method compare from interface Comparator
  @param o1 first object to compare
  @param o2 second object to compare
  @return the result of the comparison
   */
  @SuppressWarnings("unchecked")
  public int compare(Object o1, Object o2)
  {
  	// setColumnDesc must be called first; values are compared in their sort form.
  	o1 = myCd.getValueForSort(o1);
  	o2 = myCd.getValueForSort(o2);
    // With nullFirst, null sorts before any value; otherwise it sorts after.
    if (nullFirst)
    {
      if (o2 == null)
        return o1 == null ? 0 : 1;
      else if (o1 == null)
        return -1; // Object o1 is null
    }
    else
    {
      if (o1 == null)
        return o2 == null ? 0 : 1;
      else if (o2 == null)
        return -1; // Object o2 is null
    }
    if (o1 instanceof Date && o2 instanceof Date) // Object o1 and o2 are instances of class Date
    {
      long t1 = ((Date) o1).getTime();
      long t2 = ((Date) o2).getTime();
      return t1 == t2 ? 0 : (t1 < t2 ? -1 : 1);
    }
    else if (o1 instanceof String && o2 instanceof String) // Object o1 and o2 are instances of class String
      return o1.toString().compareToIgnoreCase(o2.toString());
    else if (o1 instanceof Comparable && o2 instanceof Comparable)
    {
    	// Comparable is used only for related classes. For example, an Integer and a Long fall
    	// through to text comparison, where "10" sorts before "9".
    	if (o1.getClass().isAssignableFrom(o2.getClass()) || 
    			o2.getClass().isAssignableFrom(o1.getClass()))
    		return ((Comparable)o1).compareTo(o2);
    }
    // Unrelated types are ordered by their text forms.
    return this.compare(o1.toString(), o2.toString());
  }

  public void setNullFirst(boolean nf)
  {
    nullFirst = nf; 	
  }
  
  public boolean getNullFirst()
  {
    return nullFirst; 	
  }

}
