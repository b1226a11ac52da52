/*
 * Holds a key and symbol pair and converts it to and from a single string in which a newline
 * separates the key from the symbol.
 */
package xcnf.xselectPackage;

public class LovSelectorValue
{
  public void setKey(Object key){myKey = key;}
  public Object getKey(){return myKey;}
  public void setSymbol(Object symbol){mySymbol = symbol;}
  public Object getSymbol(){return mySymbol;}

  public String toString()
  {
    // If either part is null, the result is an empty string.
    if (myKey != null && mySymbol != null)
      return myKey.toString()+'\n'+mySymbol.toString();
    else
      return "";
  }

  /**
   * "42\nAcme" gives key 42L and symbol "Acme"; "x\nAcme" returns true and leaves both fields
   * unchanged; null or text without a newline clears the key and resets the symbol to "".
   */
  public boolean parseString(String value)
  {
    if (value != null)
    {
      int pos = value.indexOf('\n');
      if (pos != -1)
        try
        {
          myKey = Long.valueOf(value.substring(0, pos));
          mySymbol = value.substring(pos+1);
          return false;
        }
        catch (Exception exc){return true;}
    }
    myKey = null;
    mySymbol = "";
    return false;
  }

  // private fields
  private Object myKey;
  private Object mySymbol = "";
}
