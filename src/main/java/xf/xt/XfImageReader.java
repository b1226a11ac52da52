/*
 * Reads one xf_image row by number. Its name and type go into fields that getImageName and getType
 * then report, and its image comes back as an in-memory stream.
 */
package xf.xt;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ConnDesc;
import xcnf.util.Closeables;

public class XfImageReader
{
  private String imageName;
  private int type;

  public String getImageName()
  {
    return imageName;
  }

  public int getType()
  {
    return type;
  }

  public InputStream readFromDB(Object nr, ConnDesc con) throws Exception
  {
    InputStream ret = null;
    SQLException failure = null;
    Statement stmt = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      stmt = con.getQueryStatement();
      // Copies the scroll type and concurrency from con's query statement, since rs.first() fails
      // on a forward-only result set.
      ps = stmt.getConnection().prepareStatement("select name,type_nr,image from xf_image where nr=?",
                                                 stmt.getResultSetType(), stmt.getResultSetConcurrency());
      ps.setObject(1, nr);
      rs = ps.executeQuery();
      // With no row it returns null, and the fields keep their earlier values.
      if (rs.first()) {
        imageName = rs.getString(1);
        Number t = (Number)rs.getObject(2);
        // A null type becomes -1.
        type = t != null ? t.intValue() : -1;
        Blob blob = rs.getBlob(3);
        // Copies the whole blob, starting at JDBC position 1, so the stream stays readable after
        // rs is closed below. A null blob yields null.
        if (blob != null)
          ret = new ByteArrayInputStream(blob.getBytes(1, (int)blob.length()));
      }
    } catch (SQLException e) {
      failure = e;
      throw e;
    } finally {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(ps);
      DbUtils.closeQuietly(stmt);
      // Only an SQLException reaches con.reset; other exceptions just close the JDBC objects.
      if (null != failure) {
        Closeables.closeQuietly(ret);
        con.reset(failure);
      }
    }
    return ret;
  }
}
