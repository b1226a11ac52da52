package xcnf.io;

import generic.io.DataObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

/**
 * Hilfsfunktionen fuer den Import.
 */
public class Utilities {

  /**
   * Privater Standardkonstruktor, weil nur Klassenmethoden.
   */
  private Utilities() {
    // Keine Instanz, nur Klassenmethoden
  }

  /**
   * Liefert den Namen des Puffers für den Bulk-Import für den Datentyp.
   * 
   * @return Puffername
   */
  public static String importBufferViewNameFor(IViewModel viewModel) {
    // For example, view "ORDERS" gives "ORDERS_IMP".
    String baseTableName = viewModel.getViewDesc().viewName;
    StringBuilder name = new StringBuilder();
    return name.append(baseTableName).append("_IMP").toString();
  }

  /**
   * Baut das SQL-Statement, das die Sessionsbedingung repräsentiert
   * für eine vorhandene Session.
   * 
   * @param session Die Sessionnummer.
   * @return Die Sessionsbedingung.
   */
  public static String sessionSQLEqualTermFor(int session) {
    // For example, 42 gives "X_SESSION_NR=42". The session is an int, so nothing needs quoting.
    return "X_SESSION_NR="+session;
  }
  
  /**
   * Liefert das SQL-Statement, das die Sessionsnummer liest.
   * 
   * @param viewModel Auf welche Tabelle zu beziehen ist.
   * @param next Ob ein neuer Wert gezogen werden soll.
   * @return SQL-Statement
   */
  private static String bufferViewImportSessionSQLStatementFor(
    IViewModel viewModel, boolean next) {

    // Reads the session sequence <view>_IMP_SS. For example, "select ORDERS_IMP_SS.nextval from
    // DUAL" when next is true. currval only works after nextval was drawn in the same database
    // session.
    String baseTableName = viewModel.getViewDesc().viewName;
    StringBuilder stmt = new StringBuilder();
    stmt.append("select ");
    stmt.append(baseTableName).append("_IMP").append("_SS").append('.');
    stmt.append((next ? "nextval" : "currval")).append(" from DUAL");

    return stmt.toString();
  }

  /**
   * Liest die Sessionsnummer aus der Datenbank.
   * 
   * @param viewModel Auf welche Tabelle zu beziehen ist.
   * @param cd Verbindung zur Datenbank.
   * @param next Ob ein neuer Wert gezogen werden soll.
   * @return Sessionsnummer.
   * @throws SQLException 
   */
  public static int bufferViewImportSessionFor(
    IViewModel viewModel, ConnDesc cd, boolean next) throws SQLException {
    
    int session;

    // A query without a row is reported as SQLException. On any SQLException the result set and
    // statement are closed first, then cd.reset gets the failure, then it is rethrown.
    Connection connection = cd.getConnection();
    Statement stmt = null;
    ResultSet rs = null;
    // Set only in the catch, so cd is reset on SQL failures and never on success.
    SQLException failure = null;
    try {
      stmt = connection.createStatement();
      String query = bufferViewImportSessionSQLStatementFor(viewModel, next);
      rs = stmt.executeQuery(query);
      boolean exists = rs.next();
      if (!exists) {
        throw new SQLException("Resultless query: " + query);
      }
      session = rs.getInt(1);
    }
    catch (SQLException sqle) {
      failure = sqle;
      throw sqle;
    }
    finally {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(stmt);
      if (failure != null) {
        cd.reset(failure);
      }
    }
    
    return session;
  }
  
  /**
   * Liefert die plattformunabhängige SQL-Anweisung, die zum Einfuegen der Daten
   * des Models geeignet ist.
   * 
   * @param viewModel Model
   * @return insert-Anweisung
   */
  public static String importSQLStatementFor(IViewModel viewModel) {
    
    // Uses %COLUMN% placeholders for importable columns only. For example, importable A and B on
    // view T give "insert into T(A,B)values(%A%,%B%)".
    String baseTableName = viewModel.getViewDesc().viewName;
    
    StringBuilder stmt = new StringBuilder();
    stmt.append("insert into ");
    stmt.append(baseTableName);
    stmt.append('(');
    {
      int columns = viewModel.getColumnCount();
      for (int i = 0; i < columns; ++i) {
        AColumnDesc cd = viewModel.getColumnDesc(i);
        if (cd.importable) {
          stmt.append(cd.columnName).append(',');
        }
      }
      // The comma is checked, not assumed, because the loop may have added no column.
      int last = stmt.length()-1;
      if (',' == stmt.charAt(last)) {
        stmt.setLength(last);
      }
    }
    stmt.append(')');
    stmt.append("values");
    stmt.append('(');
    {
      int columns = viewModel.getColumnCount();
      for (int i = 0; i < columns; ++i) {
        AColumnDesc cd = viewModel.getColumnDesc(i);
        if (cd.importable) {
          stmt.append('%').append(cd.columnName).append('%').append(',');
        }
      }
      int last = stmt.length()-1;
      if (',' == stmt.charAt(last)) {
        stmt.setLength(last);
      }
    }
    stmt.append(')');

    return stmt.toString();
  }
  
  /**
   * Liefert die SQL-Anweisung (merge), die zum Upserten der Daten
   * des Models geeignet ist.
   * 
   * @param viewModel Model
   * @return Upsert-Anweisung
   */
  public static String upsertSQLStatementFor(IViewModel viewModel) {
    
    // Same placeholders as importSQLStatementFor. For example, key K and importable K and A on
    // view T give the lines "merge into T t USING (select %K% K from dual)s", "ON(t.K=s.K)", "WHEN
    // MATCHED THEN UPDATE SET t.A=%A%" and "WHEN NOT MATCHED THEN insert(K,A)values(%K%,%A%)". Key
    // columns are selected whether or not they are importable.
    String baseTableName = viewModel.getViewDesc().viewName;
    
    int columns = viewModel.getColumnCount();
    int[] keyIndizes = viewModel.getKeyIndizes();
    
    StringBuilder stmt = new StringBuilder();
    
    stmt.append("merge into ").append(baseTableName).append(' ').append('t');
    stmt.append(' ');
    stmt.append("USING").append(' ');
    stmt.append('(');
    {
      stmt.append("select ");
      {
        for (int i = 0; i < keyIndizes.length; ++i) {
          AColumnDesc cd = viewModel.getColumnDesc(keyIndizes[i]);
          stmt.append('%').append(cd.columnName).append('%');
          stmt.append(' ').append(cd.columnName).append(',');
        }
        // Turns the last comma into the space before "from"; this assumes at least one key column.
        stmt.setCharAt(stmt.length()-1, ' ');
        
        stmt.append("from").append(' ').append("dual");
      }
      stmt.append(')').append('s');
    }
    stmt.append('\n');
    stmt.append("ON");
    stmt.append('(');
    {
      String andTerm = " AND ";
      for (int i = 0; i < keyIndizes.length; ++i) {
        AColumnDesc cd = viewModel.getColumnDesc(keyIndizes[i]);
        stmt.append('t').append('.').append(cd.columnName).append('=');
        stmt.append('s').append('.').append(cd.columnName);
        stmt.append(andTerm);
      }
      // Drops the final " AND ".
      int l = stmt.length() - andTerm.length();
      stmt.setLength(l);
    }
    stmt.append(')');
    stmt.append('\n');
    stmt.append("WHEN MATCHED THEN UPDATE SET ");
    // Key columns are left out of the update because they identify the matched row.
    for (int i = 0; i < columns; ++i) {
      boolean pass = true;
      for (int j = 0; j < keyIndizes.length; ++j) {
        if (i == keyIndizes[j]) {
          pass = false;
          break;
        }
      }
      if (pass) {
        AColumnDesc cd = viewModel.getColumnDesc(i);
        if (cd.importable) {
          stmt.append('t').append('.').append(cd.columnName).append('=');
          stmt.append('%').append(cd.columnName).append('%');
          stmt.append(',');
        }
      }
    }
    // Removes the last comma without checking it, so at least one importable non-key column is
    // required.
    stmt.setLength(stmt.length()-1);
    stmt.append('\n');
    stmt.append("WHEN NOT MATCHED THEN ");
    stmt.append("insert");
    stmt.append('(');
    {
      for (int i = 0; i < columns; ++i) {
        AColumnDesc cd = viewModel.getColumnDesc(i);
        if (cd.importable) {
          stmt.append(cd.columnName).append(',');
        }
      }
      int last = stmt.length()-1;
      if (',' == stmt.charAt(last)) {
        stmt.setLength(last);
      }
    }
    stmt.append(')');
    stmt.append("values");
    stmt.append('(');
    {
      for (int i = 0; i < columns; ++i) {
        AColumnDesc cd = viewModel.getColumnDesc(i);
        if (cd.importable) {
          stmt.append('%').append(cd.columnName).append('%').append(',');
        }
      }
      int last = stmt.length()-1;
      if (',' == stmt.charAt(last)) {
        stmt.setLength(last);
      }
    }
    stmt.append(')');
    
    return stmt.toString();
  }
  
  /**
   * Liefert die SQL-Anweisung, die zum Einfuegen der Daten
   * des Models in die Puffertabelle geeignet ist.
   * 
   * @param viewModel Model
   * @return insert-Anweisung
   */
  public static String importBufferSQLStatementFor(IViewModel viewModel) {
    
    // Like importSQLStatementFor, but on <view>_IMP and with two more numbers. For example,
    // "insert into T_IMP(A,X_SESSION_NR,X_IMPORT_NR)values(%A%,T_IMP_SS.currval,T_IMP_S.nextval)".
    // The session comes from currval, so bufferViewImportSessionFor with next set must run first
    // on the same connection.
    String baseTableName = viewModel.getViewDesc().viewName;
    
    StringBuilder stmt = new StringBuilder();
    stmt.append("insert into ");
    stmt.append(baseTableName).append("_IMP");
    stmt.append('(');
    {
      int columns = viewModel.getColumnCount();
      for (int i = 0; i < columns; ++i) {
        AColumnDesc cd = viewModel.getColumnDesc(i);
        if (cd.importable) {
          stmt.append(cd.columnName).append(',');
        }
      }
      stmt.append("X_SESSION_NR").append(',');
      stmt.append("X_IMPORT_NR");
    }
    stmt.append(')');
    stmt.append("values");
    stmt.append('(');
    {
      int columns = viewModel.getColumnCount();
      for (int i = 0; i < columns; ++i) {
        AColumnDesc cd = viewModel.getColumnDesc(i);
        if (cd.importable) {
          stmt.append('%').append(cd.columnName).append('%').append(',');
        }
      }
      stmt.append(baseTableName).append("_IMP").append("_SS").append(".currval");
      stmt.append(',');
      stmt.append(baseTableName).append("_IMP").append("_S").append(".nextval");
    }
    stmt.append(')');
    
    return stmt.toString();
  }

  /**
   * Liefert die SQL-Anweisung, die in die Puffertabelle fuer den Bulkimport
   * statt einer Datenzeile eine Zeile mit einem Fehlerbericht einfuegt.
   * 
   * @param viewModel
   * @param patient
   * @param ex 
   * @return SQL-Statement
   */
  public static String patientImportBufferSQLStatementFor(
      IViewModel viewModel, DataObject patient, Throwable ex) {
    
    // Writes a report row in place of data. The row holds the dump of the record and the stack
    // trace of ex, under the current session and with its own import number.
    String baseTableName = viewModel.getViewDesc().viewName;
    
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    ex.printStackTrace(pw);
    pw.flush();
    StringBuilder report = new StringBuilder();
    {
      report.append("Datensatz konnte nicht vollständig verarbeitet werden.\n");
      report.append("Datensatz: ").append(patient.dump()).append('\n');
      report.append(sw.toString());
    }
    
    StringBuilder stmt = new StringBuilder();
    
    stmt.append("insert into ");
    stmt.append(baseTableName).append("_IMP");
    stmt.append('(');
    {
      stmt.append("X_SESSION_NR").append(',');
      stmt.append("X_IMPORT_NR").append(',');
      stmt.append("X_REPORTINFO");
    }
    stmt.append(')');
    stmt.append("values");
    stmt.append('(');
    {
      stmt.append(baseTableName).append("_IMP").append("_SS").append('.');
      stmt.append("currval").append(',');
      stmt.append(baseTableName).append("_IMP").append("_S").append('.');
      stmt.append("nextval").append(',');
      stmt.append('\'');
      // The report is inlined as a literal, not bound, so its quotes must be doubled.
      stmt.append(escapeSQL(report.toString()));
      stmt.append('\''); // Zeichenkettenende
    }
    stmt.append(')');
    
    return stmt.toString();
  }
  
  /**
   * Liefert die Zeichenkette mit verdoppelten Hochkommas, sodass sie in einem
   * SQL-Zeichenkettenliteral verwendet werden kann.
   * 
   * @param s Zeichenkette
   * @return maskierte Zeichenkette
   */
  public static String escapeSQL(String s) {
    
    // For example, "it's" gives "it''s". Only single quotes are handled, and s must not be null. A
    // string without quotes is returned unchanged.
    String ret = s;
    int pos = s.indexOf('\'');
    if (pos != -1) {
      // Ten extra characters as headroom for the added quotes.
      StringBuilder buf = new StringBuilder(s.length()+10);
      for (int offset = 0; ;) {
        buf.append(s.substring(offset, pos));
        // Sonderbehandlung der Spezialzeichen
        buf.append("''");
        offset = pos+1;
        pos = s.indexOf('\'', offset);
        if (pos == -1) {
          buf.append(s.substring(offset));
          break;
        }
      }
      ret = buf.toString();
    }
    
    return ret;
  }

  /**
   * Komprimiert ein Datenobjekt.
   * 
   * @param input Rohdaten
   * @return Base64-kodierte komprimierte Daten oder null
   */
  public static String pack(byte[] input) {

    // Compresses with GZIP, then encodes in Base64. Null input or an IOException gives null.
    if (null != input) {
      GZIPOutputStream out = null;
      try {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(input.length);
        out = new GZIPOutputStream(buffer);
        out.write(input);
        // The GZIP trailer is written on close, so close must come before toByteArray. out is set
        // to null so finally does not close it again.
        out.close();
        out = null;
 
        Base64 base64 = new Base64();

        // Ohne Zeilenumbrueche in der Kodierung.
        base64.setLineLength(0); 
        String packed = base64.encode(buffer.toByteArray());

        return packed;
      } catch (IOException ex) {
      } finally {
        if (null != out) {
          try { out.close(); } catch (IOException ex) {}
        }
      }
    }
    
    return null;
  }

  /**
   * Komprimiert ein Datenobjekt und zerlegt es in Portionen der gewuenschten
   * Groesse.
   * 
   * @param input Rohdaten
   * @param chunkSize gewünschte Portionsgroesse.
   * @return Feld mit den Portionen
   */
  public static String[] pack(byte[] input, final int chunkSize) {

    // split checks chunkSize even for null input; a null input then gives null instead of an
    // array.
    String packed = pack(input);
    String[] chunks = split(packed, chunkSize);
    
    return chunks;
  }

  /**
   * Dekomprimiert ein komprimiertes Datenobjekt.
   * 
   * @param packed Base64-kodierte komprimierte Daten
   * @return Rohdaten
   */
  public static byte[] unpack(String packed) {

    // Reverses pack. Corrupt GZIP data yields null. The output buffer starts at twice the decoded
    // size and grows as needed.
    byte[] unpacked = null;
    Base64 base64 = new Base64();
    byte[] decoded = base64.decode(packed);

    ByteArrayInputStream inbuf = new ByteArrayInputStream(decoded);
    GZIPInputStream in = null;
    ByteArrayOutputStream outbuf = null;
    try {
      in = new GZIPInputStream(inbuf);
      outbuf =new ByteArrayOutputStream(2*decoded.length);
          
      byte buf[] = new byte[1024];
      int len;
      while ((len = in.read(buf)) != -1)
        outbuf.write(buf, 0, len);
      
      outbuf.close();
      
      unpacked = outbuf.toByteArray();
    } catch (IOException ex) {
    } finally {
      if (null != in) {
        try { in.close(); } catch (IOException ex) {}
      }
    }
    return unpacked;
  }
  
  /**
   * Dekomprimiert ein Datenobjekt, das in Portionen aufgeteilt vorliegt.
   * 
   * @param chunks Portionen des Objekts.
   * @return Rohdaten
   */
  public static byte[] unpack(String[] chunks) {

    // Joins without a separator, so the chunks must be in the order split returned them.
    String packed = StringUtils.join(chunks);
    byte[] unpacked = unpack(packed);

    return unpacked;
  }

  /**
   * Zerteilt den String in Portionen der gewuenschten Maximalgroesse.
   * 
   * @param str 
   *   String
   * @param chunkSize
   *   gewuenschte Groesse fuer die Portionen. muss groesser als 0 sein.
   * @return Feld mit Stringteilen oder null, wenn null uebergeben wurde.
   * @throws IllegalArgumentException
   *   Wenn die gewuenschte Groesse kleiner als 1 ist.
   */
  public static String[] split(String str, final int chunkSize) {

    // For example, "abcdefg" with 3 gives "abc", "def", "g". chunkSize is checked before null, so
    // a null string with 0 still throws.
    if (chunkSize < 1) {
      throw new IllegalArgumentException();
    }
    
    if (str == null) {
      return null;
    }

    final int len = str.length();
    if (len == 0) {
      return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    List<String> list = new ArrayList<String>();
    // i moves chunkSize ahead but stops at len; the next chunk starts where the previous one
    // ended.
    for (int i = 0, start = 0; i < len; start = i) {
      i += chunkSize;
      i = Math.min(i, len);
      
      list.add(str.substring(start, i));
    }

    String[] chunks = new String[list.size()];
    list.toArray(chunks);
    
    return chunks;
  }
}
