package xcnf.columnPackage;

import java.sql.Types;

import javax.swing.SwingConstants;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.editorPackage.BooleanEditor;

/**
 * Spalten-Beschreibung fuer boolesche Daten.\n
 * In der DB wird 0/1 oder 'x' oder null fuer booleschen Wert verwendet.
 */
public class ColumnDescBoolean extends AColumnDesc
{
  private static final long serialVersionUID = 1L;
      
  /**
   * Standard Konstruktor
   */
  public ColumnDescBoolean ()
  { this (null);
    alignment = SwingConstants.CENTER;
  }
      
  /**
   * Konstruktor, setzt den Spaltennamen
   * @param columnName
   *          Name der Spalte
   */
  public ColumnDescBoolean (String columnName)
  {
    super (columnName);
    // With the default false, an untouched filter selects unset rows (see getSQL).
    selectValue = Boolean.FALSE;     // selectValue Default ist false
    alignment = SwingConstants.CENTER;
  }
        
  /**
   * {@inheritDoc}
   */
  public boolean check ()
  { if (sqlType != Types.VARCHAR && sqlType != Types.CHAR && sqlType != Types.NUMERIC)
    { mapError (this, SqlTypes.typeName (sqlType), "Boolean");
      // true means the SQL type is rejected; only VARCHAR, CHAR and NUMERIC are accepted.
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
  { return "Boolean";
  }
        
  /**
   * {@inheritDoc}
   */
  public Object xmlDefault ()
  { return Boolean.FALSE;
  }
    
  /**
   * {@inheritDoc}
   */
  public boolean isXmlDefault (Object value)
  { return value == null || !(Boolean) value;
  }
        
  /**
   * {@inheritDoc}
   */
  public ICellRenderer getRenderer ()
  { return myRenderer != null ? myRenderer : BooleanRenderer.r;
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
  { Object ret = Boolean.FALSE;
    // null loads as false. In a NUMERIC column 0 is false and any other number true. Any other
    // non-null value is true, so even a string "0" in a CHAR column loads as true.
    if (v != null)
      if (sqlType == Types.NUMERIC && v instanceof Number)
      { int val = ((Number) v).intValue ();
        ret = val == 0 ? Boolean.FALSE : Boolean.TRUE;
      }
      else
        ret = Boolean.TRUE;    // alles ausser null wird true
    return ret;
  }    
        
  /**
   * {@inheritDoc}
   */
  public String storeValue (Object v)
  { if (v != null)
    { boolean val = ((Boolean) v).booleanValue ();
      if (sqlType == Types.NUMERIC)
        return val ? "1" : "0";
      // The result is SQL literal text. Outside NUMERIC, false is stored as NULL, which loadValue
      // reads back as false.
      return val ? "'x'" : "null";
    }
    return null;
  }
      
  /**
   * {@inheritDoc}
   */
  public Object loadInitialValue (Object v)
  { return !"true".equals (v) && !"1".equals (v) ? Boolean.FALSE : Boolean.TRUE;
  }
    
  /**
   * {@inheritDoc}
   */
  public boolean loadSelectValue (String v)
  { selectValue = loadInitialValue (v);
    // Only "true" or "1" select true; anything else, null included, selects false.
    return false;
  }
      
  /**
   * Erzeugt einen EditBox
   */
  public IMaskField createDataField ()
  { return new EditBox ();
  }
       
  /**
   * Erzeugt einen EditBox fuer die Auswahl (Mehrfachwerte, Select-Modus)
   */
  public IMaskField createSelectField ()
  { EditBox eb = new EditBox ();
    eb.setMultipleEdit (true);
    eb.setSelectMode (true);
    return eb;
  }
      
  /**
   * {@inheritDoc}
   */
  public String getSQL (boolean rownum)
  { if (!selectEnabled)
      return null;
    String sql = getColumnSQL ();
    boolean val = selectValue == null ? false : ((Boolean) selectValue).booleanValue ();
    // true when the filter looks for false rows. Example: val=false, not negated, gives true;
    // val=true, negated, also gives true.
    boolean xored = !val && !selectNegated || val && selectNegated;
    if (sqlType == Types.NUMERIC)
      return xored ? "nvl(" + sql + ",0) = 0" : "nvl(" + sql + ",0) != 0";
    // Outside NUMERIC, false means IS NULL. Example: val=true, not negated gives "col IS NOT
    // NULL".
    return sql + " IS " + (xored ? "" : "NOT ") + "NULL";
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
  { return "1 " + genVal (v);
  }
      
  /**
   * {@inheritDoc}
   */
  public void setAlign (int align)
  { if (align == 0)
      align = 1;
    // An alignment of 0 is replaced by 1 before it reaches the superclass.
    super.setAlign (align);
  }
}
