/*
 * Builds column descriptors from a data type name, type parameters and a sql type code, read from
 * one result set row or passed in directly. The type name is resolved by reflection to a
 * descriptor class. If that fails, the type code picks a class, and a descriptor whose check
 * rejects the code is replaced by a string column. setClass runs only on the final choice.
 */
package xcnf.columnPackage;

import java.sql.ResultSet;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.SqlSave;

public class ColumnDescGenerator extends SqlSave {

  private static final long serialVersionUID = 1L;

  public static AColumnDesc makeColumnDesc(ResultSet rs) {
    String dataType = null;
    String typeParams = null;
    int type = 0;
    try {
      // Column 7 holds the type name, column 8 its parameters and column 12 the sql type code.
      dataType = rs.getString(7);
      typeParams = rs.getString(8);
      type = getInt(rs, 12, 22);
    } catch (Exception exc) {
      // After a read error the type name stays null and the code stays 0, so makeColumnDesc ends
      // up with a ColumnDescString.
      Global.err("can't get from result set", exc);
    }
    return makeColumnDesc(dataType, typeParams, type);
  }
  public static AColumnDesc makeColumnDesc(
    String dataType, String typeParams, int type) {
    AColumnDesc desc = null;
    try {
      if (dataType != null)
        desc = makeDesc(dataType, typeParams);
      if (desc == null) {
        // fall back to a descriptor chosen by the sql type code
        switch (type) {
          case 1  : desc = new ColumnDescBoolean(); break;
          case 2  : desc = new ColumnDescDouble();  break;
          case 12 : desc = new ColumnDescString();  break;
          case 93 : desc = new ColumnDescDate();    break;
          default : desc = new ColumnDescString();  break;
        }
      }
    } catch (Exception exc) {
      Global.err(exc);
      desc = new ColumnDescString();
    }
    // check compares sqlType, so it must be set first.
    desc.sqlType = type;
    // For example, type name "Double" with code 12 fails ColumnDescDouble.check and becomes a
    // ColumnDescString with code 12.
    if (desc.check()) {
      desc = new ColumnDescString();
      desc.sqlType = type;
    }
    desc.setClass();
    return desc;
  }
  public static AColumnDesc makeDesc(String dataType, String typeParams) {
    // "Integer" resolves to xcnf.columnPackage.ColumnDescInteger; the class needs a public
    // no-argument constructor.
    String className = "xcnf.columnPackage.ColumnDesc"+dataType;
    try {
      AColumnDesc desc =
        (AColumnDesc)Class.forName(className).newInstance();
      return desc;
    } catch (Exception exc) {
      // For "Subclass", the first token of typeParams is taken as a fully qualified descriptor
      // class name.
      if (dataType.equals("Subclass")) {
        StringTokenizer st = new StringTokenizer(typeParams);
        if (st.hasMoreTokens()) {
          className = st.nextToken();
          try {
            AColumnDesc desc =
              (AColumnDesc)Class.forName(className).newInstance();
            return desc;
          } catch (Exception ex) {
          }
        }
      }
      Global.err("can't find class "+className, exc);
      // A null result makes makeColumnDesc fall back to the type code.
      return null;
    }
  }
  public static AColumnDesc getByName(
    AColumnDesc[] cd, String columnName) {
    // Returns the first column with exactly this name, or null if none matches.
    for (AColumnDesc element : cd) if (element.columnName.equals(columnName))
        return element;
    return null;
  }
}
