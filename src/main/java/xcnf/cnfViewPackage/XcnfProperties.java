package xcnf.cnfViewPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.dbiPackage.SqlExecutor;

/**
 * Class XcnfProperties is a utility class for handling view properties.<br>
 * Available properties are:
 * <ul>
 * <li>{@link #GENERAL} - view has general query support</li>
 * <li>{@link #QUERY} - view has customer query support</li>
 * </ul>
 */
public final class XcnfProperties {
    
    /**
     * General query support.
     */
    public static final int GENERAL     =  1;
    
    /**
     * Customer query support.
     */
    public static final int QUERY       =  2;
    
    /**
     * History support.
     */
    public static final int HISTORY     =  4;
    
    /**
     * Help support.
     */
    public static final int HELP        =  8;
    
    /**
     * Support for font maps
     */
    public static final int FONTMAP     = 16;
    
    /**
     * Locker support.
     */
    public static final int LOCKER      = 32;
    
    /**
     * "Pivot" support.
     */
    public static final int PIVOT       = 64;
     
    public static final int P128        = 128;

    /**
     * Built with the connection of the call that created it and reused while later calls
     * pass the same connection.
     */
    protected static IViewModel myPropModel;

    // the connection myPropModel was built with
    private static ConnDesc myPropCon;
    

  private XcnfProperties() {
    // Throwing keeps even reflective construction from producing an instance.
    throw new NoSuchMethodError("XcnfProperties cannot be instantiated.");
  }
   
  
  /**
   * <p>Read the properties of a given view from "xcnf_property" table.
   * <ul>
   * <li><code>con</code>:         The database connection.</li>
   * <li><code>viewName</code>:    The view name.</li>
   * <li><code>dst</code>:         A writable column of an arbitrary {@link IViewModel IViewModel}.</li>
   * <li><code>row</code>:         The row index into model <code>dst</code>.</li>
   * <li><code>column</code>:      The column index into model <code>dst</code>.</li>
   * </ul>
   * <p>Object at <code>dst(row,column)</code> is of type Integer and represents a bit array containing
   * the view's properties. Property access has to use bit operations.
   * @param  con         the database connection
   * @param  viewName    the view name
   * @param  dst         a model column of arbitrary type to store properties
   * @param  row         the row index into model <code>dst</code>
   * @param  column      the column index into model <code>dst</code>
   * @throws Exception All database and data access problems will be reported by an exception.
   */
  public static void upgradeProperties(final ConnDesc con, final String viewName, final IViewModel dst,
          final int row, final int column) throws Exception 
  {
    if (myPropModel == null || myPropCon != con) {
      myPropModel = ViewModelGenerator.makeViewModel("XCNF_PROPERTY",true,con);
      myPropCon = con;
    }

    // Reloads the cached model with only the rows of this view.
    myPropModel.refresh("view_name='" + sqlString(viewName) + "'");
    // Column 9 holds the dynamic flag and is read only when the model has more than 9 columns;
    // without it every row counts.
    boolean dyn = myPropModel.getColumnCount() > 9;
    int properties = 0;
    Integer type;
    Boolean dynamic;
    int rows = myPropModel.getRowCount();
    for (int i=0; i < rows; i++) {
      // Dynamic rows are left out. A null in the flag or the type column throws
      // NullPointerException on unboxing.
      if (!dyn || !(dynamic = (Boolean)myPropModel.getValueAt(i,9))) {
          // consider non dynamic properties only
          type = (Integer)myPropModel.getValueAt(i,2);
          // Types are ORed together as bits, e.g. rows of type 1 and 4 give 5. A duplicate type
          // changes nothing, and no matching rows store 0.
          properties |= type;
      }
    }
    dst.setValueAt(properties,row,column);
  }
  
  
  /**
   * <p>Check, if a view provides a given property.
   * <ul>
   * <li>{@link #GENERAL} - view has general query support</li>
   * <li>{@link #QUERY} - view has customer query support</li>
   * </ul>
   * @param  vd          the ViewDesc object to test
   * @param  propertyType the property to check for
   * @return <code>true</code> if the property exists, <code>false</code> otherwise
   */
  @Deprecated
  public static boolean hasProperty(final ViewDesc vd, final int propertyType)
  {
    // True if any bit of propertyType is set, so a combined mask such as GENERAL|QUERY asks for
    // either one.
    return (vd.properties & propertyType) != 0;
  }
  

  /**
   * Load the value of a given property.
   * <ul>
   * <li><code>con</code>:          A database connection</li>
   * <li><code>viewName</code>:     The view name (table).</li>
   * <li><code>name</code>:     The property name (column, value).</li>
   * </ul>
   * @param  con         the database connection
   * @param  viewName    the view name
   * @param  name    the property name
   * @return the property value as a String object
   * @throws Exception All database and data conversion problems will be reported by an exception.
   */
  public static String loadProperty(final ConnDesc con, final String viewName, final String name) throws Exception {
    // The value is stored split across columns V1 to V5 and joined again in the select.
    final String sql = "select V1||V2||V3||V4||V5 from XCNF_PROPERTY where VIEW_NAME='" + sqlString(viewName) + "' and NAME='" + sqlString(name) + "'";
    return (String)xcnf.dbiPackage.SqlExecutor.selectSingleValue(con, sql);
  }
  

  /**
   * Load the value of a given property.
   * <ul>
   * <li><code>con</code>:          A database connection</li>
   * <li><code>viewName</code>:     The view name (table).</li>
   * <li><code>propertyType</code>:     The property type (column, value).</li>
   * </ul>
   * @param  con         the database connection
   * @param  viewName    the view name
   * @param  propertyType    the property type
   * @return the property value as a String object
   * @throws Exception All database and data conversion problems will be reported by an exception.
   */
  public static String loadProperty(final ConnDesc con, final String viewName, final int propertyType) throws Exception {
    // Matches by type instead of name. The type is an int, so it is appended without quotes.
    final String sql = "select V1||V2||V3||V4||V5 from XCNF_PROPERTY where VIEW_NAME='" + sqlString(viewName) + "' and TYPE=" + propertyType;
    return (String)xcnf.dbiPackage.SqlExecutor.selectSingleValue(con, sql);
  }


  /**
   * Load the value of a given property.
   * <ul>
   * <li><code>con</code>:          A database connection</li>
   * <li><code>viewName</code>:     The view name (table).</li>
   * <li><code>name</code>:     The property name (column).</li>
   * <li><code>propertyType</code>:     The property type (column, value).</li>
   * </ul>
   * @param  con         the database connection
   * @param  viewName    the view name
   * @param  name    the property name
   * @param  propertyType    the property type
   * @return the property value as a String object
   * @throws Exception All database and data conversion problems will be reported by an exception.
   */
  public static String loadProperty(final ConnDesc con, final String viewName, final String name, int propertyType) throws Exception {
    final String sql = "select V1||V2||V3||V4||V5 from XCNF_PROPERTY where VIEW_NAME='" + sqlString(viewName) + "'"
    + " and NAME='" + sqlString(name) + "'" + " and TYPE=" + propertyType;
    return (String)xcnf.dbiPackage.SqlExecutor.selectSingleValue(con, sql);
  }


  // escape single quotes for use inside an sql string literal
  private static String sqlString(final String s) {
    // Doubles single quotes, e.g. it's becomes it''s, so the name stays inside its literal.
    return (s == null) ? null : s.replace("'", "''");
  }

}
