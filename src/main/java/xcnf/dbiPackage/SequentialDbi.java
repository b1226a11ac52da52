package xcnf.dbiPackage;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ISeqDbi;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;

/**
 * DBI-Basis-Klasse f&uuml;r die sequenzielle Verarbeitung gro&szlig;er
 * Datenmengen
 */

public final class SequentialDbi
    extends SimpleDbi
  implements ISeqDbi
{
  public SequentialDbi()
    {}

  /**
   * Diese Methode setzt die Anzahl der Zeilen, die auf einmal zur&uuml;ckgeholt
   * werden sollen.
   *
   * @param size  Anzahl zur&uuml;ckzuholender Zeilen. Der Wert -1 hebt
   *              eine vorhergehende Einstellung wieder auf.
   */
  public void setRetrievalSize(int size)
  {
    mySize = size;
  }

  public boolean hasMore()
  {
    return hasMore;
  }

  public void executeQuery(boolean first, IViewModel vm)
    throws SQLException
  {
    // A retrieval size of -1 hands both query and load to SimpleDbi.
    if (mySize == -1)
    {
      super.executeQuery(first, vm);
      return;
    }
    cancelled = false;

    // Follow-up calls only clear myLoadData. An open cursor stays positioned for the next page.
    if (!first)
    {
      myLoadData = false;
      return;
    }
    myLoadData = true;

    try
    {
      // The query runs only while no cursor is open. A first call with an open cursor reuses it.
      if (myRs == null) // erster Lauf
      {
        myStatement = getQueryStatement();
        // Without a query this returns before hasMore is set, and the statement is closed.
        if (myQuery == null)
        {
          DbUtils.closeQuietly(myStatement);
          myStatement = null;
          return;
        }

        String sql = buildQuery(true, vm);
        myRs = myStatement.executeQuery(sql);
        lastQuery = sql;
      }
    }
    catch (Throwable ex)
    {
      // Closes everything and resets the connection. Throwables other than SQLException and Error,
      // unchecked ones included, are wrapped because only SQLException is declared.
      DbUtils.closeQuietly(myRs);
      myRs = null;
      DbUtils.closeQuietly(myStatement);
      myStatement = null;
      myCon.reset(ex);
      if (ex instanceof SQLException)
        throw (SQLException)ex;
      if (ex instanceof Error)
        throw (Error)ex;
      throw new UndeclaredThrowableException(ex);
    }

    // der Vollst&auml;ndigkeit halber...
    hasMore = true;
  }

  public Statement getQueryStatement()
    throws SQLException
  {
    return myCon.getSeqQueryStatement();
  }

  public void loadViewModel(IViewModelDbi vm)
    throws Exception
  {
    if (mySize == -1)
    {
      super.loadViewModel(vm);
      return;
    }

    // The view model is bound even when no cursor is open.
    vm.setDbi(this);
    if (myRs == null)
      return;

    try
    {
      vm.init(mySize, myCd.length);

      // i advances only when a row was read. A full page leaves the cursor open and hasMore true
      // for the next call.
      for (int i = 0; i < mySize;)
      {
        if (myRs.next())
        {
          for (int j = 0; j < myCd.length; ++j)
            vm.loadValue(myRs.getObject(j + 1), i, j);
          ++i;
        }
        else // Abbruch, weil kein weiterer Datensatz da ist
        {
          // Shrinks the model to the rows actually read, then ends the sequence.
          if (i < mySize) // die Zeilenanzahl entspricht nicht der Erwartung
            vm.resize(i);
          DbUtils.closeQuietly(myRs);
          DbUtils.closeQuietly(myStatement);
          myRs = null;
          myStatement = null;
          hasMore = false;
          if (mySize == -1)
            mySize = i;
          return; // alle zur&uuml;ckgekommenen Zeilen wurden verarbeitet
        }
      }
    }
    catch (Throwable ex)
    {
      // The cursor is open here, so closeRs also ends the sequence.
      closeRs();
      myCon.reset(ex);
      if (ex instanceof Exception)
        throw (Exception)ex;
      if (ex instanceof Error)
        throw (Error)ex;
      throw new UndeclaredThrowableException(ex);
    }
  }

  public void closeRs()
  {
    if (myRs != null)
    {
      DbUtils.closeQuietly(myRs);
      myRs = null;
      hasMore = false;
    }
    // The statement can be open without a result set, so it is closed separately.
    if (myStatement != null)
    {
      DbUtils.closeQuietly(myStatement);
      myStatement = null;
    }
  }

  /** Anzahl Rückgabe-Zeilen */
  protected int mySize = -1;
  /** hasMore nur bei Sequentiell */
  protected boolean hasMore;
}
