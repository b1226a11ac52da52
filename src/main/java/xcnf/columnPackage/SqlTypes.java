package xcnf.columnPackage;

import java.sql.JDBCType;

/**
 * Names of the java.sql.Types codes, for messages.
 */
public final class SqlTypes
{
  private SqlTypes() {}

  /**
   * The name of a java.sql.Types code, e.g. "VARCHAR"; an unknown code is given as its number.
   */
  public static String typeName(int sqlType)
  {
    try {
      return JDBCType.valueOf(sqlType).getName();
    } catch (IllegalArgumentException exc) {
      return String.valueOf(sqlType);
    }
  }
}
