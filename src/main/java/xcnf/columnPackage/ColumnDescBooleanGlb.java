package xcnf.columnPackage;

import java.sql.Types;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.editorPackage.BooleanEditor;

/**
 * Spalten-Beschreibung fuer boolesche Daten.\n
 * In der DB wird 'g' (fuer true) oder 'u' (fuer false) gespeichert.
 */
public final class ColumnDescBooleanGlb extends AColumnDesc
{
  private static final long serialVersionUID = 1L;
        
  /**
   * Standard Konstruktor
   */
  public ColumnDescBooleanGlb ()
  { selectValue = Boolean.FALSE;     // selectValue Default ist false
  }
        
  /**
   * Konstruktor, setzt den Spaltennamen
   * @param columnName
   *          Name der Spalte
   */
  public ColumnDescBooleanGlb (String columnName)
  {
    super (columnName);
    // With the default false, an untouched filter selects the 'u' rows.
    selectValue = Boolean.FALSE;
  }
        
  /**
   * {@inheritDoc}
   */
  public boolean check ()
  { if (sqlType != Types.CHAR)
    { mapError (this, SqlTypes.typeName (sqlType), "BooleanGlb");
      // true means rejected; only CHAR is accepted.
      return true;
    }
    return false;
  }
        
  /**
   * {@inheritDoc}
   */
  public void setClass ()
  { classObj = Boolean.class;
  }
        
  /**
   * {@inheritDoc}
   */
  public String xmlType ()
  { return "BooleanGlb";
  }
        
  /**
   * Liefert den Editor BooleanEditor zur Verwendung in Datendialogen.
   * @return Objekt, passend zum Datentyp
   */
  public IEditor getEdt ()
  { return BooleanEditor.booleanEditor;
  }
   
  /**
   * Liefert den Editor BooleanEditor zur Verwendung in Selektions-Dialogen.
   * @return Objekt, passend zum Datentyp
   */
  public IEditor getSelectEdt ()
  { return BooleanEditor.booleanEditor;
  }
        
  /**
   * {@inheritDoc}
   */
  public Object loadValue (Object v)
  { return "g".equals (v) ? Boolean.TRUE : Boolean.FALSE;
  }    
        
  /**
   * {@inheritDoc}
   */
  public String storeValue (Object v)
  { if (v != null)
    { boolean val = ((Boolean) v).booleanValue ();
      // Writes quoted SQL literals. loadValue reads anything other than "g", null included, as
      // false.
      return val ? "'g'" : "'u'";
    }
    return null;
  }
      
  /**
   * {@inheritDoc}
   */
  public Object loadInitialValue (Object v)
  { return "true".equals (v) ? Boolean.TRUE : Boolean.FALSE;
  }
    
  /**
   * {@inheritDoc}
   */
  public boolean loadSelectValue (String v)
  { selectValue = loadInitialValue (v);
    // Only "true" selects true; "1" gives false here, unlike ColumnDescBoolean.
    return false;
  }
    
  /**
   * Erzeugt einen EditBox
   */
  public IMaskField createDataField ()
  { return new EditBox ();
  }
   
  /**
   * Erzeugt einen Mehrfachwerte-EditBox
   */
  public IMaskField createSelectField ()
  { EditBox eb = new EditBox ();
    eb.setMultipleEdit (true);
    // Select fields get multiple edit but, unlike ColumnDescBoolean, select mode is not set here.
    return eb;
  }
        
  /**
   * {@inheritDoc}
   */
  public String getSQL (boolean rownum)
  { if (!selectEnabled)
      return null;
    String sql = getColumnSQL ();
    // A negated filter looks for the other code.
    boolean val = (selectValue != null && (Boolean) selectValue) != selectNegated;
    // An equality test, so NULL or any code other than 'g' or 'u' matches neither the true filter
    // nor the false one.
    return sql + "=" + (val ? "'g'" : "'u'");
  }
   
  /**
   * {@inheritDoc}
   */
  public boolean checkForPrint (Object v)
  { return v != null && (Boolean) v;
  }
      
  /**
   * Wandelt den Wert in "true" oder "false" um.
   * @param v
   *          Objekt, das umzuwandeln ist
   * @return "true", wenn v Boolean.TRUE ist, sonst "false"
   */
  public String genVal (Object v)
  { return v != null && (Boolean) v ? "true" : "false";
  }    
  
  /**
   * {@inheritDoc}
   */
  public String exportValue (Object v)
  { return "9 " + genVal (v);
  }
}
