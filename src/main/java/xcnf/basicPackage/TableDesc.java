/*
 * Holds a table synonym with its schema and table name, read from the first three columns of the
 * current row; read errors are only reported.
 */
package xcnf.basicPackage;

import java.sql.ResultSet;

public class TableDesc {

    public void load(ResultSet rs) {
        try {
            tableSyn = rs.getString(1);
            dbSchema = rs.getString(2);
            dbTable = rs.getString(3);
        } catch (Exception exc) {
            Global.err(exc);
        }
    }

    public String tableSyn;
    public String dbSchema;
    public String dbTable;
}
