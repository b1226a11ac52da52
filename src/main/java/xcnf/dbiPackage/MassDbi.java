package xcnf.dbiPackage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * DBI-Basis-Klasse f&uuml;r die Verarbeitung gro&szlig;er Datenmengen
 */

public final class MassDbi
    extends SimpleDbi
{
  public MassDbi()
    {}

  /**
   * Erzeugt ein Forward-Statement mit großem Pageburst, so daß man
   * möglichst schnell möglichst viele Tuple bekommt.
   */
  public Statement getQueryStatement()
      throws SQLException
  {
    // Fetch size 100 is a hint asking the driver to deliver rows in batches of 100 per round trip,
    // read front to back only.
    Statement rc = myCon.getSeqQueryStatement();
    rc.setFetchDirection(ResultSet.FETCH_FORWARD);
    rc.setFetchSize(100);
    return rc;
  }
}
