package xcnf.dbiPackage;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IDbiModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IWhereModifier;
import xcnf.basicPackage.ViewDesc;
import xcnf.columnPackage.ColumnDescClob;
import xcnf.columnPackage.ColumnDescQuery;
import xcnf.keyListPackage.KeyType;
import xcnf.utilsPackage.Utilities;

/**
<code>SimpleDbi</code> manages one connected tables. The table is <br>
defined through <code>AccessDesc</code>, and columns through <br>
<code>ColumnDesc</code>s.<br>
<p>
<code>Dbi</code> is the database interface<br>
<br>
<ol>
	<li>read query from definition and applies WHERE and ORDER BY expressions</li>
	<li>loads the resulting rows and creates the a row list with column values</li>
	<li>creates the model <code>ViewModelDbi</code></li>
	<li>process updates, inserts, and deletes in the view model</li>
</ol>
*/
public class SimpleDbi implements IDbi
{

	// Definitions:

	protected boolean cancelled;
	/**
	* data base connection
	*/
	protected ConnDesc myCon;
	protected String myQuery;
	protected Statement myStatement;
	protected boolean myContainsWhere;
	protected String myWhereUsr;
	protected IWhereModifier myWhereModifier;
	protected String myOrderBy;
	protected String myOrderByUsr;
	/**
	* contains the reference above columns, etc
	*/
	protected ViewDesc myViewDesc;
	/**
	* column definitions as they are defined in dbcnf and etc - file <br>
	* myCd.length is the count of columns in the view
	*/
	protected AColumnDesc[] myCd;
	/**
	* information about the table structure of attributes mapped to the columns
	*/
	protected AccessDesc[] myAd;
	/**
	* result of the query or the dbi execution
	*/
	protected ResultSet myRs;
	/**
	* the buffered rows of values
	*/
	protected RowList myRowList;
	/**
	* if false, the query-statement will not be executed and rowList
	* will be set to null
	*/
	protected boolean myLoadData;

	// for private use

	protected int myOwner;
	protected int myAgent;
	protected int myKey;

	/**
	* indexes of the rows written in store()<br>
	* myCurrent is the count of used entries in this array	*/
	protected int[] myUpdated;
	protected int myCurrent;

	protected String lastQuery;

  public void setViewDesc(ViewDesc vd) { myViewDesc = vd; }
  public void setQuery(String query, boolean containsWhere)
  { myQuery = query; myContainsWhere = containsWhere; }
  public void setWhereUsr(String where) { myWhereUsr = where; }
	public void setWhereModifier(IWhereModifier modifier)
	{ myWhereModifier = modifier; }
  public void setOrderBy(String orderBy) { myOrderBy = orderBy; }
  public void setOrderByUsr(String orderBy) { myOrderByUsr = orderBy; }
  public void setConnection(ConnDesc con) { myCon = con; }
  public ConnDesc getConnection() { return myCon; }
	public void setColumnCnf(AColumnDesc[] cds, AccessDesc[] ac_desc)
	{ myCd = cds; if (ac_desc != null) myAd = ac_desc; }
	public AccessDesc[] getAccessDescs() { return myAd; }

	/**
	* sets result set for buffering rows - can be public because it can
	* initialized row by row in any order from outside
	*/
	public void setRs(ResultSet rs) { myRs = rs; }

  /**
   * cancels the actual select.
   */
  public boolean cancel() {
    if (!cancelled) {
      synchronized(this) {
        cancelled = true;
      }

      if (null != myStatement) {
        try {
          myStatement.cancel();
        }
        catch (SQLException e) {
          // ignore. seem the query is complete
        }
      }
      return(true);
    }
    else
      return(false);
  }


	/**
	* returns the content of the row (for initialization)
	*/
	public Object[] refreshRow(String where) throws SQLException
	{
    Statement stmt = null;
		ResultSet rs = null;
    SQLException failure = null;
    String query = null;

    try {
      stmt = getQueryStatement();
      if (myQuery == null)       // default: home view without table
        return null;

      query = myQuery;
      if (where != null) {
        if (myContainsWhere)
          query += "\n and "+ where;
        else
          query += "\n where "+ where;
      }
      try {
        query = Utilities.replaceProperties(query, Global.props);
      } catch (ParseException e) {}

      rs = stmt.executeQuery(query);
      if (! rs.next())             // this shouldn't be
        return null;

      Object[] ret = new Object[myCd.length];
      for (int i=0; i<myCd.length; i++)
      {
        if (myCd[i] instanceof ColumnDescClob)
          ret[i] = myCd[i].loadValue(rs.getString(i+1));
        else
          ret[i] = myCd[i].loadValue(rs.getObject(i+1));
      }
  		return ret;
    }
    catch (SQLException e) {
      failure = e;
      throw new SQLException(e.getMessage() + ": " + query, e);
    }
    finally {
		  DbUtils.closeQuietly(rs);
		  DbUtils.closeQuietly(stmt);

      if (null != failure)
        myCon.reset(failure);
    }
	}

  public void executeQuery(boolean loadData, IViewModel model) throws SQLException {
    cancelled = false;
    if (! loadData)
    {
      myLoadData = false;
      return;
    }
    myLoadData = true;

    String query = "";
    try {
      if (myRs == null)  // you can set it before from outside
      {
        myStatement = getQueryStatement();

        if (myQuery == null) {     // default: home view without table
          DbUtils.closeQuietly(myStatement);
          myStatement = null;
          return;
        }

        // add Where and Order by to the query - the values are already
        // set with set...
        query = buildQuery(true, model);
        myRs = myStatement.executeQuery(query);
        lastQuery = query;
      }
    }
		catch (Throwable ex) {
      DbUtils.closeQuietly(myRs);
		  DbUtils.closeQuietly(myStatement);
      myCon.reset(ex);

      myRs = null;
      myStatement = null;
      
			if (ex instanceof SQLException)
				throw new SQLException(ex.getMessage() + ": " + query, ex);
      else if (ex instanceof Error)
        throw (Error )ex;
      else
        throw new UndeclaredThrowableException(ex);
    }

    bufferData();
  }

  public void executeQuery(boolean loadData, String q1, String q2)
		throws SQLException
{
    cancelled = false;
    if (! loadData)
    {
      myLoadData = false;
      return;
    }
    myLoadData = true;

	  try
	  {
	    if (myRs == null)  // you can set it before from outside
	    {
        myStatement = getQueryStatement();

  	    if (myQuery == null) {     // default: home view without table
  	      DbUtils.closeQuietly(myStatement);
  	      myStatement = null;
  	      return;
  	    }

	      // add Where to the query - the value is already
	      // set with set...
        String query = buildQuery(q1, q2);
        myRs = myStatement.executeQuery(query);
        lastQuery = query;
	    }
	  }
		catch (Throwable ex) {
		  DbUtils.closeQuietly(myRs);
		  DbUtils.closeQuietly(myStatement);
		  myCon.reset(ex);
            
      myRs = null;
      myStatement = null;
      
		  if (ex instanceof SQLException)
				throw (SQLException )ex;
      else if (ex instanceof Error)
        throw (Error )ex;
      else
        throw new UndeclaredThrowableException(ex);
	  }

    bufferData();
  }

  public Statement getQueryStatement() throws SQLException {
    return(myCon.getQueryStatement());
  }

	/**
	* Builds a query string out of the query cnf-property and the where clause.<br>
	* Appends the WHERE expression to the query-string<br>
	* Appends the ORDER BY expression to this string<br>
	* Finally the query tokens are replaced
	*/
	public final String buildQuery(boolean orderBy, IViewModel model)
	{
    boolean addAnd = myContainsWhere;
    // add Where and Order by to the query - the values are already
    // set with set...

    StringBuilder sb = new StringBuilder(myQuery);

    if (! myQuery.endsWith("\n"))
      sb.append("\n");

		if (myWhereModifier != null)
		{
      addAnd = myWhereModifier.modifyWhere(sb, addAnd);
		}

		if (myWhereUsr != null)
		{
 			sb.append(addAnd ? " and " :" where ").append(myWhereUsr);
      addAnd = true;
		}

    if (orderBy)
    {
      if (myOrderByUsr != null)
				sb.append(" order by ").append(myOrderByUsr);
      else if (myOrderBy != null)
				sb.append(" order by ").append(myOrderBy);
    }

    String query = sb.toString();

    try {
      query = Utilities.replaceQueryTokens(query, model, Global.props);
    } catch (ParseException e) {}

		return query;
	}


	/**
	* Builds a query string out of the two parts, the user WHERE expression
	* is appended to the first part
	*/
	public final String buildQuery(String q1, String q2)
	{
    boolean addAnd = myContainsWhere;
		StringBuilder sb = new StringBuilder();
		if (q1 != null)
		{
			sb.append(q1);
			if (myWhereUsr != null)
			{
				sb.append(addAnd ? " and " :" where ").append(myWhereUsr);
				addAnd = true;
			}
		}
		sb.append(q2);
		String query = sb.toString();
		try
		{
		 query = Utilities.replaceProperties(query, Global.props);
		}
		catch (ParseException e) {}

		return query;
	}


	/**
	* last query string
	*/
	public String getLastQuery() { return lastQuery; }


	/**
	* manages the buffering of the values out of the rs - resultset
	*/
	protected void bufferData() throws SQLException
	{
		SQLException failure = null;

    try {
      int allColumns = myCd.length;
      if (myRs != null && myLoadData && myRs.getType() == ResultSet.TYPE_FORWARD_ONLY)
      {
        myRowList = new RowList(100);
        int count = 0;					// count of loaded rows

        int interval = myViewDesc.selectInterval;
        boolean ask = (interval > 0);
        while (myRs.next())
        {
          // check for cancel each 200 records
          if ((count % 200) == 0) {
            synchronized (this) {
              if (cancelled) {
                String msg = "user abort";
                throw new SQLException(msg);
              }
            }
          }

          Object[] row = new Object[allColumns];

          for (int i = 0; i < allColumns; i++)
          {
            if (myCd[i] instanceof ColumnDescClob)
              row[i] = myCd[i].loadValue(myRs.getString(i+1));
            else
  						row[i] = myCd[i].loadValue(myRs.getObject(i+1));
          }
          myRowList.add(row);

          //  Ask the user - interruption of large queries
  				count++;
  	      if (ask && count >= interval && count%interval == 0)
  		    {
            int option = Global.ask("Ihre Selektion lieferte bereits "+count+
                " Ergebnis-Datens\u00e4tze.\nSoll mit dem Laden fortgefahren werden?", "Hinweis");

  					if (option == 1)
  						ask = false;
  					else if (option == 2)
  						return;                   // stop loading, but keep the result
  					else if (option == 3)
  					{
  					  myRowList = null;
  						return;
  					}
  		    }
        }
      }
    }
    catch (Throwable e) {
      myRowList = null;
			if (e instanceof SQLException)
      {
				failure = (SQLException )e;
        throw failure;
      }
      else if (e instanceof Error)
        throw (Error )e;
      else
        throw new UndeclaredThrowableException(e);
    }
    finally {
      // close statement in any case...
      DbUtils.closeQuietly(myRs);
  		DbUtils.closeQuietly(myStatement);
      myRs = null;
      myStatement = null;

      if (null != failure)
        myCon.reset(failure);
    }
	}

	/**
	* initializes the ViewModel and transfers the buffered row list data
	* @param vm is the new ViewModel (instanciated outside, e.g. from fw)
	* @throws Exception
	*/
	public void loadViewModel(IViewModelDbi vm) throws Exception
	{
		if (myRowList != null)
		{
			try{
				vm.setDbi(this);
				vm.init(0, myCd.length);
				vm.setColumnDesc(myCd, myCon);
				vm.setRowList(myRowList);
			}
			finally{
				myRowList = null;
			}
		}
    else {
    	vm.init(0, myCd.length);
    }
	}



	/**
	* Saves the data dor all accesses
  * @param commit true - commit and reset, false - reset
	*/
 	public void save(IViewModelDbi vm, boolean commit) throws Exception
	{
		 store(vm, true, true, true);
     confirm(vm);
     if (commit) {
       commit();
     }
  }

	/**
	* go through the view model and makes updates, inserts and deletes - see <br>
	* deleteRow, insertRow, updateRow - don't forget setUpdate(vm)
	*/
	public void store(IViewModelDbi vm) throws Exception
	{
		store(vm, true, true, true);
	}

	/**
	* go through the view model and makes updates, inserts and deletes - see <br>
	* deleteRow, insertRow, updateRow - don't forget setUpdate(vm)
	*/
	public void store(IViewModelDbi vm, boolean ins, boolean upd, boolean del) throws Exception
	{
		int i;

    // check and save MUST be together. No use in separating it by making
    // an extra check - loop, because the same is done in check and save
    validate(vm, -1);

		try
		{
			int rows = vm.getInsertIndex();
			boolean[] deleted = vm.getDeleted();
			boolean[] invalid = vm.getInvalid();
			int ibase = vm.getInsertBase();
			myUpdated = new int[rows];
			myCurrent = 0;

			for (i = 0; i < rows; i++)
			{
				if (invalid[i])
				  continue;
				if (deleted[i])
				{
					if (del)
					{
						if (i < ibase)
							deleteRow(vm, i);
						myUpdated[myCurrent++] = i;
					}
				}
				else
				{
				  if (i >= ibase)
				  {
				  	if (ins)
				    {
					    insertRow(vm, i);
					    myUpdated[myCurrent++] = i;
				    }
				  }
				  else
					{
					  if (upd)
		       		if (checkAndSaveRow(vm, i))
							myUpdated[myCurrent++] = i;
					}
				}
			}
		}
		catch (DbiException exc)
		{
		  myCon.rollback();
			myUpdated = null;
    	myCurrent = 0;
    	throw exc;
		}
	}

	/**
	* explizitely sets the status, in which the database was modifyed<br>
	* e.g. if you overwrite the store() - method and you don't use the
	* superclass iml. then you must do: setUpdated();
	*/
	public void setUpdated(int size, int[] updated)
	{
		myCurrent = size;
		myUpdated = updated;
	}

	/**
	* confirms the store<br> <br>
	* reset the delete and modify flags of the real updates<br>
	* set insertBase so as it would not be inserted again<br>
	*/
	public void confirm(IViewModelDbi vm)
	{
		int i, k;
	  int rows = vm.getInsertIndex();
		boolean[] deleted = vm.getDeleted();
		boolean[] invalid = vm.getInvalid();
		boolean[][] modified = vm.getModified();
		int ibase = vm.getInsertBase();
		// reset delete- and modify-flags for the updated rows
		for (i = 0; i < myCurrent; i++)
		{
			int u = myUpdated[i];
			if (deleted[u])
			{
				deleted[u] = false;
				invalid[u] = true;
			}
			else
			{
			  for (k = 0; k < myCd.length; k++)
			  {
				  if (modified[u][k])
					  modified[u][k] = false;
			  }
			}
		} // for (i = 0; i < myCurrent; i++)
		// reset modify-flags for the inserted rows
		for (i = ibase; i < rows; i++)
		{
			for (k = 0; k < myCd.length; k++)
			{
				if (modified[i][k])
					modified[i][k] = false;
			}
		}
		vm.setInsertBase(rows);
		myCurrent = 0;
		myUpdated = null;
	}
	/**
	* closes the result set and statement opened before<br>
	*/
	public void reset()
	{
    DbUtils.closeQuietly(myRs);
    myRs = null;
    DbUtils.closeQuietly(myStatement);
    myStatement = null;

		myRowList = null;

	  myCurrent = 0;
		myUpdated = null;
	}
	public void commit() { myCon.commit(); }
	public void rollback() { myCon.rollback(); }

	/**
	* Delete the row in all accesses if there are in more than one access
	* @param rowIndex is the index of the row the accessIndex is same
	* to the rowIndex
	*/
	public void deleteRow(IViewModelDbi vm, int rowIndex) throws Exception
	{
	  if (myViewDesc.acSql != null && ! Global.isSuperUser)
	    checkDelete(vm, rowIndex);

	  SQLTemplate[] templates = buildTemplates(myViewDesc.deleteStatements);
	  if (null == templates){
	  	defaultDeleteRow(vm, rowIndex);
	  }
	  else
	  {
	  	customDeleteRow(vm, rowIndex, templates);
	  }
	} // deleteRow

	private void defaultDeleteRow(IViewModelDbi vm, int rowIndex) throws DbiException
	{
    final String DELETE_FROM = "DELETE FROM ";
    final int START_LEN = DELETE_FROM.length();
		StringBuilder query = new StringBuilder(256);
		query.append(DELETE_FROM);

	  int i;

    int size = myAd.length;
		for (i = size-1; i >= 0; i--) // iterate all tables - the first table
		{                             // is deleted last
			query.setLength(START_LEN);

      String schema = myAd[i].dbSchema;
      if (schema != null)
        query.append(schema).append('.');
			String table = myAd[i].dbTable;
			query.append(table);
			query.append(myLink);
			query.append(" WHERE ");
			getKeys(query, i, vm, rowIndex, false);

      String deleteString = query.toString();
			SQLException failure = null;
			Statement stmt = null;

      try {
        stmt = myCon.getUpdateStatement();
        stmt.executeUpdate(deleteString);
        if (myModifier != null && i == myModIndex)
          myModifier.addAfterStore(3, (IViewModel) vm, rowIndex, null);
      }
      catch(SQLException e) {
        failure = e;
        int type = 6;
        throw new DbiException(type, e, deleteString, rowIndex, vm.getDbiKey(rowIndex),
                                 false, vm.getName());
      }
      catch (Exception e) {
      	int type = 6;
        throw new DbiException(type, e.getMessage(), e, rowIndex);

      }
      finally {
        DbUtils.closeQuietly(stmt);
        if (null != failure)
          myCon.reset(failure);
      }
		} 	// iterate all tables
	}


	private void customDeleteRow(IViewModelDbi vm, int rowIndex, SQLTemplate[] templates) throws DbiException
	{
		for (int i = 0; i < templates.length; i++)
		{
			String sql =  templates[i].getSQL(vm, rowIndex);
			SQLException failure = null;
			Statement stmt = null;
			try{
				stmt = myCon.getUpdateStatement();
			    stmt.executeUpdate(sql);
		        if (myModifier != null && i == myModIndex)
		          myModifier.addAfterStore(3, (IViewModel) vm, rowIndex, null);

			}
			catch(SQLException sqle){
				failure = sqle;
				int type = 6;
		        throw new DbiException(type, sqle, sql, rowIndex, vm.getDbiKey(rowIndex),
		                                 false, vm.getName());
		      }
	        catch (Exception e) {
	      	  int type = 0;
	          throw new DbiException(type, e.getMessage(), e, rowIndex);

	        }
	        finally{
	        	DbUtils.closeQuietly(stmt);
	        	if (null != failure)
	                myCon.reset(failure);
	        }
		}
	}


	/**
	* set up a where clause for the tables - value-columns
	* you give a sb, you get the sb filled with the keys filled + the where clause
	*
	* @param sb can be null, if it gets null, automatically instantiated, else
	*          assume you give the full query expression in the stringbuilder,
	*          only the term between) will be added, e.g. ... WHERE <<this part>>
	* @param accessIndex
	* @param vm view model
	* @param rowIndex
	* @param withTableSyn if true, the columns are prefixed with their table synonym
	* @returns the given sb or a new one
	*/
	public StringBuilder getKeys(StringBuilder sb,
	                   int accessIndex, IViewModelDbi vm, int rowIndex, boolean withTableSyn)
	{
		if (null == sb)
		  sb = new StringBuilder(128);

		int[] pkIndex = myAd[accessIndex].pkIndex;

		int size = pkIndex.length;

		int i = 0;
		for (i = 0; i < size; i++)
		{
			if (i > 0)
        sb.append(" AND ");
			if (withTableSyn) {
        String tableSyn = myCd[pkIndex[i]].tableSyn;
  		  sb.append(tableSyn).append('.');
      }
			String dbColumn = myCd[pkIndex[i]].dbColumn;
			sb.append(dbColumn);

			// value from the view model
			String val = vm.storeValue(rowIndex, pkIndex[i]);
			sb.append(val != null ? " = " : " is ");
			sb.append(val);
		}

    return(sb);
	}

  /**
   * override this method for validating modified data.
   * Do this if you want to validate the saved data always - regardless if it
   * was modified or not.
   *
   * @param vm IViewModelDbi. The data. Can be null if rowIndex -1.
   * @param rowIndex int int.
   * @throws Exception for validation errors
   */
  protected void validate(IViewModelDbi vm, int rowIndex) throws Exception {
  }

	/**
	* Insert the row in all accesses
	* @param rowIndex is the index of the row
	* the accessIndex is same to the rowIndex
	*/
	public void insertRow(IViewModelDbi vm, int rowIndex) throws Exception
	{
    validate(vm, rowIndex);
    SQLTemplate[] templates = buildTemplates(myViewDesc.insertStatements);
    if (null == templates){
    	defaultInsertRow(vm, rowIndex);
    }
    else{
    	customInsertRow(vm, rowIndex, templates);
    }

    // access check after the insert
	  if (myViewDesc.acSql != null && ! Global.isSuperUser)
      checkInsert(vm, rowIndex);
	}


	private void defaultInsertRow(IViewModelDbi vm, int rowIndex) throws Exception
	{
    processUpdater(vm, rowIndex);

		final String INSERT_INTO = "INSERT INTO ";
		final int QUERY_START_LEN = INSERT_INTO.length();
		StringBuilder query = new StringBuilder(512);
		query.append(INSERT_INTO);
		final String VALUES = ") VALUES (";
		final int VALUES_START_LEN = VALUES.length();
		StringBuilder values = new StringBuilder(256);
		values.append(VALUES);
		boolean hasClobs = false;

	  int i;

    int size = myAd.length;
		for (i = 0; i < size; i++)
		{
			query.setLength(QUERY_START_LEN);
			values.setLength(VALUES_START_LEN);

      if (myAd[i].dbSchema != null)
        query.append(myAd[i].dbSchema).append('.');

			String table = myAd[i].dbTable;
			query.append(table);
			query.append(myLink);

			query.append(" (");

			int[] index = myAd[i].index;
			int[] pkIndex = myAd[i].pkIndex;
			boolean first = true;

      int columns;
      columns = pkIndex.length;
      int k;
      for (k = 0; k < columns; k++)
      {
				AColumnDesc cd = myCd[pkIndex[k]];
        if (cd.isHiddenKey())
            continue;
        if (first)
          first = false;
        else
        {
					query.append(',');
					values.append(',');
        }
				query.append(cd.dbColumn);
				values.append(vm.storeValue(rowIndex, pkIndex[k]));
      }
      columns = index.length;
      for (k = 0; k < columns; k++)
      {
				AColumnDesc cd = myCd[index[k]];
        if (cd instanceof ColumnDescClob)
          hasClobs = true;
        if (cd.writeable == 0)
          continue;
        if (first)
          first = false;
        else
        {
					query.append(',');
					values.append(',');
        }
				query.append(cd.dbColumn);

        if (cd instanceof ColumnDescClob)
          values.append("'<CLOB>'");
        else if (cd instanceof ColumnDescQuery)
          values.append(((ColumnDescQuery) cd).insert(((IViewModel) vm).getValueAt(((IViewModel) vm).getRowIndex(rowIndex), index[k])));
        else
          values.append(vm.storeValue(rowIndex, index[k]));
      }
			query.append(values);
			query.append( ')' );

      String insertString = query.toString();

			SQLException failure = null;
			Statement stmt = null;

      try {
        stmt = myCon.getUpdateStatement();
        stmt.executeUpdate(insertString);
        vm.copyKeyValues(rowIndex);

        if (hasClobs)
          updateClobs(vm, rowIndex, i, true);
        if (myModifier != null && i == myModIndex)
          myModifier.addAfterStore(1, (IViewModel) vm,
                                      ((IViewModel) vm).getRowIndex(rowIndex), null);
      }
			catch(SQLException e) {
				failure = e;

        int type = 4;
        throw new DbiException(type, e, insertString, rowIndex, vm.getDbiKey(rowIndex),
                                 true, vm.getName());
      }
      catch(Exception e) {
        int type = 1;
        throw new DbiException(type, e.getMessage(), e, rowIndex);
      }
      finally {
        DbUtils.closeQuietly(stmt);

        if (null != failure)
          myCon.reset(failure);
      }
		} 	// iterate all tables
	}

	private void updateClobs(IViewModelDbi vm, int rowIndex, int accessIndex, boolean insertMode)
		throws Exception
  {
		StringBuilder cmd = new StringBuilder(512);
    cmd.append("update ");
		AccessDesc ad = myAd[accessIndex];
		boolean[][] modified = vm.getModified();
		int[] index = ad.index;
		int columns = index.length;

    if (ad.dbSchema != null)
      cmd.append(ad.dbSchema).append('.');

    cmd.append(ad.dbTable).append(myLink).append(" SET ");
		boolean first = true;
		int k;
    for (k = 0; k < columns; k++)
    {
			AColumnDesc cd = myCd[index[k]];
      if (! ((modified[rowIndex][index[k]]||insertMode)&&cd instanceof ColumnDescClob))
      {
        continue;
      }
      if (cd.writeable == 0 || cd.writeable == 1)
        continue;

      if (first) first = false;
      else       cmd.append(',');

      cmd.append(cd.dbColumn).append(" = ? ");
    }
    if (first)
      return;
    cmd.append(" WHERE ");
    getKeys(cmd, accessIndex, vm, rowIndex, false);

    String updateString = cmd.toString();

    PreparedStatement pstmt = null;
    try {
      Connection jdbcon = myCon.getConnection();
      pstmt = jdbcon.prepareStatement(updateString);

      int count = 1;
      for (k = 0; k < columns; k++)
      {
				AColumnDesc cd = myCd[index[k]];
        if (! ((modified[rowIndex][index[k]]||insertMode)&&cd instanceof ColumnDescClob))
        {
          continue;
        }
        if (cd.writeable == 0 || cd.writeable == 1)
          continue;

        pstmt.setString(count, (String )vm.getData()[rowIndex][index[k]]);
        count++;
      }

      pstmt.executeUpdate();
      if (Global.updateTrace)
        Global.traceStream.println("\n\n" + updateString + ";");
    }
    finally {
      if (pstmt != null)
        DbUtils.closeQuietly(pstmt);
    }
	}



	private void customInsertRow(IViewModelDbi vm, int rowIndex, SQLTemplate[] templates) throws DbiException
	{
		for (int i = 0; i < templates.length; i++)
		{
			String sql =  templates[i].getSQL(vm, rowIndex);
			SQLException failure = null;
			Statement stmt = null;
			try{
				stmt = myCon.getUpdateStatement();
			    stmt.executeUpdate(sql);
		        vm.copyKeyValues(rowIndex);
		        if (myModifier != null && i == myModIndex)
		          myModifier.addAfterStore(1, (IViewModel) vm,
		                                      ((IViewModel) vm).getRowIndex(rowIndex), null);

			}
			catch(SQLException sqle){
				failure = sqle;
				int type = 4;
		        throw new DbiException(type, sqle, sql, rowIndex, vm.getDbiKey(rowIndex),
		                                 true, vm.getName());
		      }
	        catch (Exception e) {
	      	  int type = 1;
	          throw new DbiException(type, e.getMessage(), e, rowIndex);

	        }
	        finally{
	        	DbUtils.closeQuietly(stmt);
	        	if (null != failure)
	                myCon.reset(failure);
	        }
		}
	}


	/**
	* Compares the Model with the View - Data per row
	* Looping is done per column,
	* modification is reported per row
	* @param rowIndex denotes the physical row index in the rowlist
	* @return is true, if one value was written to the database, else false
	*/
	public boolean checkAndSaveRow(IViewModelDbi vm, int rowIndex) throws Exception
	{
		int i, k;

		boolean[][] modified = vm.getModified();

	  // check if something was modified
	  boolean isModified = false;
	  for (i = 0; i < myAd.length; i++)
	  {
		  int[] index = myAd[i].index;

		  int columns;
      columns = index.length;

      for (k = 0; k < columns; k++)
			{
        // any of the columns was modified?
        if (modified[rowIndex][index[k]])
        {
          // stop loop signalize modification and call validate
          isModified = true;
          break;
        }
			}
      if (isModified) {
        // stop loop signalize modification and call validate
        validate(vm, rowIndex);
        break;
      }
	  }
    // ok nothing was changed so far.
		if (! isModified)
			return false;
    // now everything is fine. save the data.

    processUpdater(vm, rowIndex);

    boolean accessControl = myViewDesc.acSql != null && ! Global.isSuperUser;

    boolean result = false;
		SQLTemplate[] templates = buildTemplates(myViewDesc.updateStatements);
		if (null == templates){
			result = defaultUpdateRow(vm, rowIndex, accessControl);
			
		}
		else {
			result = customUpdateRow(vm, rowIndex, accessControl, templates);
			
		}
    return result;
	}
	
	/**
	 * Updates the modified columns of the row in all accesses,
	 * checking the access rights if accessControl is set.
	 * @param vm
	 * @param rowIndex
	 * @param accessControl
	 * @return true, if at least one table was updated
	 * @throws Exception
	 * @throws DbiException
	 */
	private boolean defaultUpdateRow(IViewModelDbi vm, int rowIndex, boolean accessControl) throws Exception, DbiException
	{
    boolean ret = false;

    boolean[][] modified = vm.getModified();

		final String UPDATE = "UPDATE ";
		final int START_LEN = UPDATE.length();
		StringBuilder query = new StringBuilder(512);
		query.append(UPDATE);
		boolean hasClobs = false;

		int i, k;
    for (i = 0; i < myAd.length; i++)
    {
      query.setLength(START_LEN);

      int[] index = myAd[i].index;
      int columns = index.length;

      if (myAd[i].dbSchema != null)
        query.append(myAd[i].dbSchema).append('.');

      String table = myAd[i].dbTable;
      query.append(table).append(myLink);
      query.append(" SET ");
      boolean first = true;
      boolean updateChecked = false;

      for (k = 0; k < columns; k++)
      {
				AColumnDesc cd = myCd[index[k]];
        // column not touched?
        if (! modified[rowIndex][index[k]])
          continue;
        if (cd instanceof ColumnDescClob)
        {
          hasClobs = true;
          continue;
        }
        // column not writeable?
        if   (cd.writeable == 0
           || cd.writeable == 1)
          continue;

        if (first)
        {
  	      first = false;
          // so for sure one column was modified
          // and now i know that i have to execute an update,
          // so i check this here - updating across tables!
          if (accessControl)
          {
            myKey = KeyType.getKey(myViewDesc.keyType);
            getAuthorized(vm, rowIndex);
          }
        }
        else
          query.append(',');

        // because now i know that i have to execute an update,
        // i check this here
        if (accessControl)
        {
          if (cd.writeable >= 8)
            checkGrant(vm, rowIndex, index[k]);
          else if (! updateChecked)
          {
            int u;
            for (u = 0; u < myUpdater.length; u++)
            {
              if (index[k] == myUpdater[u])
                break;
            }
            if ( u == myUpdater.length)
            {
              checkUpdate(rowIndex, vm);
              updateChecked = true;
            }
          }
        }

        query.append(cd.dbColumn).append(" = ").append(vm.storeValue(rowIndex, index[k]));
      } // for k

      if (first && ! hasClobs)
        continue;                     // nothing to do for this table

			// the WHERE expression (needs a space at the end, afterwards!!)
			query.append(" WHERE ");
			getKeys(query, i, vm, rowIndex, false);

      String updateString = query.toString();

			SQLException failure = null;
			Statement stmt = null;

      try {
        if (! first) {
          stmt = myCon.getUpdateStatement();
          stmt.executeUpdate(updateString);
          vm.copyKeyValues(rowIndex);
        }

        if (hasClobs)
          updateClobs(vm, rowIndex, i, false);

        if (myModifier != null && i == myModIndex)
          myModifier.addAfterStore(2, (IViewModel) vm,
                                      ((IViewModel) vm).getRowIndex(rowIndex), modified[rowIndex]);
      }
			catch(SQLException e) {
				failure = e;
        int type = 5;
        throw new DbiException(type, e, updateString, rowIndex, vm.getDbiKey(rowIndex),
                                 false, vm.getName());
      }
      catch(Exception e) {
        Global.err("", e);
        int type = 1;
        throw new DbiException(type, e.getMessage(), e, rowIndex);
      }
      finally {
        DbUtils.closeQuietly(stmt);

        if (null != failure)
          myCon.reset(failure);
      }

      ret = true;

      if (first || ! accessControl)
        continue;

      updateChecked = false;
      getAuthorized(vm, rowIndex);

      for (k = 0; k < columns; k++)
      {
        if (! modified[rowIndex][index[k]])
          continue;
        if (myCd[index[k]].writeable >= 8)
          continue;
        if (updateChecked)
          continue;

        int u;
        for (u = 0; u < myUpdater.length; u++)
        {
          if (index[k] == myUpdater[u])
            break;
        }
        if (u == myUpdater.length)
        {
          checkUpdate(rowIndex, vm);
          updateChecked = true;
        }
      }
    }


    return(ret);
	}
	
	private boolean customUpdateRow(IViewModelDbi vm, int rowIndex, boolean accessControl, SQLTemplate[] templates) throws DbiException
	{
		boolean ret = false;
		for (int i = 0; i < templates.length; i++)
		{
			String sql =  templates[i].getSQL(vm, rowIndex);
			SQLException failure = null;
			Statement stmt = null;
			try{
				stmt = myCon.getUpdateStatement();
			    stmt.executeUpdate(sql);
                ret = true;
		        vm.copyKeyValues(rowIndex);
		        if (myModifier != null && i == myModIndex)
		          myModifier.addAfterStore(2, (IViewModel) vm, 
		                                      ((IViewModel) vm).getRowIndex(rowIndex), null);

			}
			catch(SQLException sqle){
				failure = sqle;
				int type = 5;
			    throw new DbiException(type, sqle, sql, rowIndex, vm.getDbiKey(rowIndex),
		                                 false, vm.getName());
		      }
	        catch (Exception e) {
	      	  int type = 1;
	          throw new DbiException(type, e.getMessage(), e, rowIndex);

	        }
	        finally{
	        	DbUtils.closeQuietly(stmt);
	        	if (null != failure)
	                myCon.reset(failure);
	        }
		}
		return ret;
	}
	
	
	private void checkUpdate(int rowIndex, IViewModelDbi vm) throws Exception
	{
    // the update is only allowed for the agent of the row
    myKey = KeyType.getKey(myViewDesc.keyType);
    if (myAgent != myKey)
      throw new DbiException(8, rowIndex, vm.getDbiKey(rowIndex),
                             false, vm.getName());
	}



  private void processUpdater(IViewModelDbi vm, int rowIndex) throws Exception
  {
    if (myUpdater == null)
      makeUpdater();

    int i;
    for (i = 0; i < myUpdater.length; i++)
    {
			AColumnDesc cd = myCd[myUpdater[i]];
      if (((IViewModel) vm).getValueIndex(rowIndex) == rowIndex)
        cd.autoUpdate((IViewModel) vm, rowIndex);
      else
        cd.autoUpdate((IViewModel) vm, ((IViewModel) vm).getRowIndex(rowIndex));
    }
  }

  private void makeUpdater()
  {
    int i;
    int count = 0;
    for (i = 0; i < myCd.length; i++)
    {
			if (myCd[i].updateType != null)
        count++;
    }
    myUpdater = new int[count];
    count = 0;
    for (i = 0; i < myCd.length; i++)
    {
      if (myCd[i].updateType != null)
        myUpdater[count++] = i;
    }
  }

  private void checkGrant(IViewModelDbi vm, int rowIndex, int columnIndex) throws Exception
  {
    // eigenes grant
    if (myKey != myOwner)
    {
      if (myCd[columnIndex].writeable != 9)
        throw new DbiException(11, rowIndex,
                               vm.getDbiKey(rowIndex), false, vm.getName());
      else
        checkUpdate(rowIndex, vm);
    }
  }

	/**
	* checks, if the delete is allowed - during runtime!<br>
	* should be called just before delete is executed<br>
  * checks necessary:
  *      is in access list?
  *      if not super user - if ! deleteAllowed
  *                          delete only if agent is owner
	*/
	public void checkDelete(IViewModelDbi vm, int rowIndex) throws Exception
	{
    if (Global.isSuperUser)
      return;

    getAuthorized(vm, rowIndex);

    myKey = KeyType.getKey(myViewDesc.keyType);

    if (myAgent != myKey)
      throw new DbiException(9, rowIndex, vm.getDbiKey(rowIndex),
                             false, vm.getName());

    //delete only if agent is owner
    if (! myViewDesc.deleteAllowed)
      if (myOwner != myKey)
        throw new DbiException(9, rowIndex, vm.getDbiKey(rowIndex),
                               false, vm.getName());
	}



  public void checkInsert(IViewModelDbi vm, int rowIndex) throws Exception
  {
    getAuthorized(vm, rowIndex);

    myKey = KeyType.getKey(myViewDesc.keyType);

    // no owner found: the insert is only allowed for the agent
    if (myOwner == -1) {
    	if (myAgent != myKey)
        	throw new DbiException(7, rowIndex, vm.getDbiKey(rowIndex),
                             	       true, vm.getName());
    }
  }

  public void setLink(String link) { myLink = link; }

	private void getAuthorized(IViewModelDbi vm, int rowIndex) throws Exception
	{
	  StringBuilder query = new StringBuilder();
    SQLException failure = null;
    Statement statement = null;
		ResultSet rs = null;

    try {
  		query.append(myViewDesc.acSql).append(' ');
	  	// the WHERE expression (needs a space at the end, afterwards!!)
		  getKeys(query, myViewDesc.acTableIndex, vm, rowIndex, true);

      statement= myCon.getQueryStatement();
		  rs = statement.executeQuery(query.toString());

  		if (rs.first())
	  	{
	  		myOwner = rs.getInt(1);
        if (rs.getObject(2) == null)
          myAgent = KeyType.getKey(myViewDesc.keyType);
        else
      		myAgent = rs.getInt(2);
  		}
	  	else
  		{
	  		myOwner = -1;
		  	myAgent = -1;
  		}
    }
    catch (SQLException sqle) {
      failure = sqle;
      int type = 12;
      throw new DbiException(type, sqle.getMessage() + ": " + query,
                               sqle, rowIndex);
    }
    finally {
      DbUtils.closeQuietly(rs);
      DbUtils.closeQuietly(statement);

      if (null != failure)
        myCon.reset(failure);
    }
	}

	public void setModifier(IDbiModifier m) {
    myModifier = m;
    myModIndex = 0;
  }
	public void setModifier(IDbiModifier m, String tableSyn) {
    myModifier = m;

    int i;
    for (i = 0; i < myAd.length; i++)
    {
      if (myAd[i].tableSyn.equals(tableSyn))
      {
        myModIndex = i;
        return;
      }
    }
    Global.err("can't find table synonym " + tableSyn);
  }

	protected String myLink = "";
  protected int[] myUpdater;
  protected IDbiModifier myModifier;
  protected int myModIndex;
  
  
  private SQLTemplate[] buildTemplates(String statements){
  	SQLTemplate[] ret = null;
  	if (null != statements){
  		List<SQLTemplate> l = new ArrayList<SQLTemplate>();
  		StringTokenizer st = new StringTokenizer(statements, ";");
  		while (st.hasMoreTokens()){
  			String stmt = st.nextToken();
  			l.add(new SQLTemplate(stmt));
  		}
  		if (l.size()>0){
  			ret = l.toArray(new SQLTemplate[l.size()]);
  		}
  	}
	return ret;
  }
  
  static final class SQLTemplate{
	  private final String template;
	  private final String []  strings;
	  public SQLTemplate(String template){
		  this.template = template;
		  List<String> l = new ArrayList<String>();
		  StringTokenizer st = new StringTokenizer(this.template, "%");
		  while (st.hasMoreTokens()){
			  l.add(st.nextToken());
		  }
		  strings = new String[l.size()];
		  l.toArray(strings);
	  }
	  
	  
	  /**
	   * Instantiates the SQL template. Resolves columns in view model for names between "%" signs.
	   * @param vm
	   * @param rowIndex
	   * @return instantiated template.
	   */
	  public String getSQL(IViewModelDbi vm, int rowIndex) throws DbiException{
		  StringBuilder s = new StringBuilder();
		  boolean expect_att = false;
		  for (String attName : strings){
			  if (expect_att){
				// resolve column name if expect a name between two "%" and append its value instead
				int rowColumn = this.resolveColumnIndexFor(vm, attName);
				if (-1 == rowColumn){
					int type = 1;
					throw new DbiException(type, "failed to generate SQL, can not resolve attribute %" + 
							attName + "% in template [" + template + "]");					
				}
				Object attValue = vm.storeValue(rowIndex, rowColumn);
				s.append(attValue==null ? "null" : attValue);
				expect_att=false;
			  }
			  else{
				s.append(attName);
				expect_att=true;
			  }
		  }		  
		  return s.toString();
	  }
	  
	  /**
	   * Tries to resolve column index in row of the view model  refered to by columnName
	   * @param vm view model with column descriptors
	   * @param columnName name of the column in SQL preview
	   * @return index of the column in row in view model, returns -1 if column can not be determined. 
	   */
	  private int resolveColumnIndexFor(IViewModelDbi vm, String columnName){
		  AColumnDesc[] cds = vm.getAllColumnDescs();
		  for (int i=0; i<cds.length; i++){
			  if(columnName.equals(cds[i].columnName)){
				  return i;
			  }
		  }
		  return -1;
	  }
  }
}
