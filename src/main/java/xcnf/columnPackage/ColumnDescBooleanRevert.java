package xcnf.columnPackage;

import java.util.HashMap;

import xcnf.basicPackage.Global;
import xcnf.parserPackage.XmlIn;

/**
 * Spalten-Beschreibung fuer boolesche Daten mit frei abbildbaren Werten (Spezialfall
 * von {@link ColumnDescBoolean}).\n
 * Die Typ-Parameter bilden Werte auf true bzw. false ab: je ein Element
 * &lt;s&gt; mit dem Wert, gefolgt von einem Element mit "true" oder "false".
 * Ohne Typ-Parameter oder bei nicht abgebildeten Werten gilt
 * {@link #loadInitialValue(Object)}.
 */
public class ColumnDescBooleanRevert extends ColumnDescBoolean
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Standard Konstruktor
   */
  public ColumnDescBooleanRevert ()
  {
  }
        
  /**
   * Konstruktor, setzt den Spaltennamen
   * @param columnName
   *          Name der Spalte
   */
  public ColumnDescBooleanRevert (String columnName)
  { super (columnName);
  }
        
  /**
   * {@inheritDoc}
   */
  public boolean check ()
  { return false;
  }
        
  /**
   * {@inheritDoc}
   * 
   * @param v
   *          Objekt zur Wertebestimmung
   * @return Objekt mit aktuellem Wert (true, false oder null)
   */
  public Object loadValue (Object v)
  { if (v == null) return null;
    // Without type parameters only "true" or "1" load as true.
    if (typeParams == null) return loadInitialValue (v);
    // The map is built once, on the first non-null load.
    if (myMap == null)
      mapSpec ();
    // v must be a String. Lookups are lowercased and trimmed, but the map keys are only
    // lowercased, so a key with spaces never matches.
    String symbol = ((String) v).toLowerCase ().trim ();
    Object result = myMap.get (symbol);
    if (result == null)
      result = loadInitialValue (v);
    if (result == null)
      Global.err (columnName + ": can't map " + v);
    return result;
  }
    
  /**
   * If parsing fails part way, the pairs read so far stay in the map. The map is then non-null, so
   * parsing is not retried.
   */
  protected void mapSpec ()
  { myMap = new HashMap<String,Boolean> ();
    try
    { XmlIn in = new XmlIn (typeParams);
      while (in.checkSTag ("s"))
      { String symbol = in.getContents ().toLowerCase ();
        in.getETag ();
        in.getSTag ();
        String valStr = in.getContents ();
        // Any value other than "true", in any case, maps to false.
        myMap.put (symbol, valStr.equalsIgnoreCase ("true") ? Boolean.TRUE : Boolean.FALSE);
        in.getETag ();        
      }
    }
    catch (Exception exc)
    { Global.err ("can't parse map spec: " + typeParams, exc);
    }
  }
      
  protected HashMap<String,Boolean> myMap;
}
