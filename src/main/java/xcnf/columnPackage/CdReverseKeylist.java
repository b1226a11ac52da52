package xcnf.columnPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.keyListPackage.KeyListManager;

/**
 * Spalten-Beschreibung fuer Integer-Werte, die in einer Keylist definiert sein muessen.\n
 * Parameter: der Keylist-Name.
 */
public class CdReverseKeylist extends ColumnDescInteger
{
  private static final long serialVersionUID = 1L;

  /**
   * Standard Konstruktor
   */
  public CdReverseKeylist ()
  {
  }
  
  /**
   * Konstruktor, setzt den Spaltennamen
   */
  public CdReverseKeylist (String columnName)
  {
    super (columnName);
  } 
  
  /**
   * Erwartet den Keylist-Namen als Parameter
   */
  public void parseParams ()
  { String params = parseClasses ();
    // Only the first whitespace-separated token is used as the keylist name. With empty params
    // nextToken throws, the error is logged and myKeylist is not set.
    StringTokenizer st = new StringTokenizer (params);
    try
    { myKeylist = KeyListManager.klm.getKeylist (st.nextToken ());  
    }
    catch (Exception exc)
    { Global.err ("can't get keylist: " + params, exc);
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public Object checkValue (Object v) throws Exception
  { if (myKeylist == null)
      throw new Exception ("keine Keylist definiert");
    if (myKeylist.getValue (Integer.valueOf ((String) v)) == null)
      throw new Exception ("kein definierter Schl\u00fcsselwert");
    // v must be a decimal integer string, or Integer.valueOf throws to the caller. The String is
    // returned, not the Integer.
    return v;
  }
  
  protected IKeyList myKeylist;
}
