package wbt.core;

import java.util.StringTokenizer;

/**
 * A range of double values
 */
public class DoubleInterval extends IntInterval
{
  /**
   * Bound types as match uses them: 3 is strict, 4 is inclusive, 5 is equality, and any other
   * value means no bound.
   */
  protected double
    dLower,
    dUpper;

  /*------------------------------------------------------------------*/
  /*  D o u b l e I n t e r v a l                                     */
  /*------------------------------------------------------------------*/
  public DoubleInterval(String spec)
  {
    parse(spec);
  }


  /*------------------------------------------------------------------*/
  /*  D o u b l e I n t e r v a l                                     */
  /*------------------------------------------------------------------*/
  public DoubleInterval(int lowerType, double dLower, int upperType, double dUpper)
  {
    // Same argument order that print emits, so a printed expression rebuilds this interval.
    this.lowerType = lowerType;
    this.dLower = dLower;
    this.upperType = upperType;
    this.dUpper = dUpper;
  }


  /*------------------------------------------------------------------*/
  /*  p a r s e                                                       */
  /*------------------------------------------------------------------*/
  /**
   * Parses the given specification. Expected is a range or a single number.
   */
  protected void parse(String spec)
  {
    // A null spec leaves both types 0. print then returns "null", and match accepts every value.
    lowerType = IInterval.NONE;
    upperType = IInterval.NONE;

    if (spec == null)
      return;
    
    // A bare number keeps type 5. For example, "7" makes the interval match only 7.0.
    currentType = IInterval.EQUAL;
    isLower = true;
    StringTokenizer st = new StringTokenizer(spec);
    while(st.hasMoreTokens())
    {
      String token = st.nextToken().trim();
      // Tokens "x" and "MPS" and tokens accepted by getType are consumed without reading a number.
      if (token.equals("x") || token.equals("MPS") || getType(token, false))
        continue;
      // Accepts a decimal comma, so "2,5" parses as 2.5.
      token = token.replace(',','.');
      if (st.hasMoreTokens())
        getType(st.nextToken().trim(), true);
      if (isLower)
      {
        //token is lower num:
        lowerType = currentType;
        dLower = Double.parseDouble(token);
      }
      else
      {
        upperType = currentType;
        dUpper = Double.parseDouble(token);
      }
    }
  }
  

  /*------------------------------------------------------------------*/
  /*  p r i n t                                                       */
  /*------------------------------------------------------------------*/
  /**
   * Returns a java statement for instantiation of this range, without prefix.
   */
  public String print() throws java.lang.Exception
  {
    return print("");
  }


  /*------------------------------------------------------------------*/
  /*  p r i n t                                                       */
  /*------------------------------------------------------------------*/
  /**
   * Returns a java statement for instantiation of this range.
   */
  public String print(String prefix) throws java.lang.Exception 
  {
    if (lowerType == IInterval.NONE && upperType == IInterval.NONE)
      return "null";

    // Double concatenation always uses '.', for example 2.5 or 1.0E-4, which are valid Java
    // literals in the generated source.
    String params = lowerType + "," + dLower + "," + upperType + "," + dUpper;
    return prefix + "new DoubleInterval(" + params + ")";
  }
  
  
  /*------------------------------------------------------------------*/
  /*  m a t c h                                                       */
  /*------------------------------------------------------------------*/
  /**
   * Returns true if the given value matches this interval.
   */
  public boolean match(double value)
  {
    // A lower type of 0 imposes no lower bound.
    switch (lowerType)
    {
      case IInterval.GREATER:
        if (!(value > dLower))
          return false;
        break;
      case IInterval.GREATER_EQUAL:
        if (!(value >= dLower))
          return false;
        break;
      case IInterval.EQUAL:
        if (value != dLower)
          return false;
        break;
    }

    switch (upperType)
    {
      case IInterval.NONE:
        return true;
      case IInterval.GREATER:
        return (dUpper > value);
      case IInterval.GREATER_EQUAL:
        return (dUpper >= value);
      case IInterval.EQUAL:
        return (dUpper == value);
      default:
        return true;
    }
  }


  /*------------------------------------------------------------------*/
  /*  g e t D L o w e r                                               */
  /*------------------------------------------------------------------*/
  public double getDLower()
  {
    return dLower;
  }


  /*------------------------------------------------------------------*/
  /*  g e t D U p p e r                                               */
  /*------------------------------------------------------------------*/
  public double getDUpper()
  {
    return dUpper;
  }


  /*------------------------------------------------------------------*/
  /*  g e t U p p e r S t r                                           */
  /*------------------------------------------------------------------*/
  /**
   * Returns the upper range string.
   */
  public String getUpperStr()
  {
    switch (upperType)
    {
      case IInterval.GREATER:
        // The display form uses a decimal comma. For example, type 4 with 2.5 gives " <= 2,5".
        return (" < " + dUpper).replace('.',',');
      case IInterval.GREATER_EQUAL:
        return (" <= " + dUpper).replace('.',',');
      case IInterval.EQUAL:
        return (" = " + dUpper).replace('.',',');
    }
    return null;
  }


  /*------------------------------------------------------------------*/
  /*  g e t L o w e r S t r                                           */
  /*------------------------------------------------------------------*/
  /**
   * Returns the lower range string.
   */
  public String getLowerStr()
  {
    switch (lowerType)
    {
      case IInterval.GREATER:
        return (dLower + " < ").replace('.',',');
      case IInterval.GREATER_EQUAL:
        return (dLower + " <= ").replace('.',',');
      case IInterval.EQUAL:
        return (dLower + " = ").replace('.',',');
    }
    return null;
  }


}
