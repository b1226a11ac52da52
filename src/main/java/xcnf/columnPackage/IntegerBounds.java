/*
 * Checks whole-number input against an optional lower and upper bound read from a tag string.
 * setParams reads tags l or le (lower, exclusive or inclusive) and g or ge (upper, exclusive or
 * inclusive) and stores one bound per side. parseValue then parses each string value as an int and
 * tests it against the bounds that are set, and err builds the message that names the failed
 * condition.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IValueParser;
import xcnf.parserPackage.XmlIn;

/**
 * Parameterklasse für IntegerRenderer.
 * 
 */
public class IntegerBounds implements IValueParser
{
  public void setParams(Object params) throws Exception
  {
    // Parameters that are not a String are ignored, so no bound is set.
    if (params instanceof String)
    {
      try
      {
        XmlIn in = new XmlIn((String) params);
        for (String tag = in.getSTag(); tag != null; tag = in.getSTag())
        {
          if (tag.equals("l"))
          { // lower
            // Duplicate bounds, bad numbers and wrong end tags all raise inside the try block;
            // they are caught below and thrown again as "Exception: " plus the original message,
            // e.g. "Exception: duplicate lower bound".
            if (myLowerType != NONE)
              paramsErr("duplicate lower bound");
            myLowerType = LESS;
            myLowerBound = Integer.parseInt(in.getContents());
            if (!in.getETag().equals("l"))
              paramsErr("missing end tag " + tag);
          } else if (tag.equals("le"))
          { // lower equal
            if (myLowerType != NONE)
              paramsErr("duplicate lower bound");
            myLowerType = LESS_EQUAL;
            myLowerBound = Integer.parseInt(in.getContents());
            if (!in.getETag().equals("le"))
              paramsErr("missing end tag " + tag);
          } else if (tag.equals("g"))
          { // greater
            if (myUpperType != NONE)
              paramsErr("duplicate upper bound");
            myUpperType = GREATER;
            myUpperBound = Integer.parseInt(in.getContents());
            if (!in.getETag().equals("g"))
              paramsErr("missing end tag " + tag);
          } else if (tag.equals("ge"))
          { // greater equal
            if (myUpperType != NONE)
              paramsErr("duplicate upper bound");
            myUpperType = GREATER_EQUAL;
            myUpperBound = Integer.parseInt(in.getContents());
            if (!in.getETag().equals("ge"))
              paramsErr("missing end tag " + tag);
          }
        }
      } catch (Exception exc)
      {
        paramsErr("Exception: " + exc.getMessage());
      }
    }
  }

  protected void paramsErr(String msg) throws Exception
  {
    throw new Exception(msg);
  }

  public Object parseValue(Object value, IDataModel model, int row, int column) throws Exception
  {
    // Only strings are checked; any other value, including an Integer, is returned unchanged. A
    // string that is not a number throws a NumberFormatException, and an accepted string is
    // returned as a string, not as an Integer.
    if (value instanceof String)
    {
      int v = Integer.parseInt((String) value);
      switch (myLowerType)
      {
      // With le 0 and g 10, the values 0 to 9 pass and 10 fails with the message "Bedingung 0 <=
      // Wert < 10".
      case LESS:
        if (!(myLowerBound < v))
          err();
        break;
      case LESS_EQUAL:
        if (!(myLowerBound <= v))
          err();
        break;
      case NONE:
      default:
        break;
      }
      switch (myUpperType)
      {
      case GREATER:
        if (!(myUpperBound > v))
          err();
        break;
      case GREATER_EQUAL:
        if (!(myUpperBound >= v))
          err();
        break;
      case NONE:
      default:
        break;
      }
    }
    return value;
  }

  /**
   * Called only after a bound has failed, so at least one side is set and the message is never
   * just "Bedingung ".
   */
  protected void err() throws Exception
  {
    StringBuilder buf = new StringBuilder();
    buf.append("Bedingung ");
    switch (myLowerType)
    {
    case LESS:
      buf.append(myLowerBound + " < Wert");
      break;
    case LESS_EQUAL:
      buf.append(myLowerBound + " <= Wert");
      break;
    case NONE:
    default:
      break;
    }
    switch (myUpperType)
    {
    case GREATER:
      if (myLowerType != NONE)
        buf.append(" < " + myUpperBound);
      else
        buf.append("Wert" + " < " + myUpperBound);
      break;
    case GREATER_EQUAL:
      if (myLowerType != NONE)
        buf.append(" <= " + myUpperBound);
      else
        buf.append("Wert" + " <= " + myUpperBound);
      break;
    case NONE:
    default:
      break;
    }
    throw new Exception(buf.toString());
  }

  /**
   * The bound values mean something only while the matching type is not NONE.
   */
  protected int myLowerType = NONE;

  protected int myLowerBound;

  protected int myUpperType = NONE;

  protected int myUpperBound;

  protected final static int NONE = 0;

  protected final static int LESS = 1;

  protected final static int LESS_EQUAL = 2;

  protected final static int GREATER = 3;

  protected final static int GREATER_EQUAL = 4;
}
