/*
 * Builds configured view models for named views. A generator instance collects settings through
 * its setters: connection, view name, description and column modifiers, where and order terms,
 * master link, preset data and result set. makeViewModel then reads the view description through
 * readMeta and instantiates the model class it names, or a SimpleViewModel. It merges where terms
 * into the query and configures a SequentialDbi or MassDbi that runs the query and loads rows. The
 * static makeViewModel overloads run this sequence for common cases, log failures with Global.err
 * and return null. The static system handlers apply to every generator.
 */
package xcnf.cnfViewPackage;

import java.sql.ResultSet;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.INameModifier;
import xcnf.basicPackage.ISeqViewModel;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewLocker;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.dbiPackage.MassDbi;
import xcnf.dbiPackage.SequentialDbi;
import xcnf.dbiPackage.SimpleDbi;
import xcnf.exportPackage.FileConn;
import xcnf.rmi.IRmiView;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SimpleViewModel;

public class ViewModelGenerator {
  /**
   * Builds an empty local model, then fetches the same view through rmi, filtered by whereTerm,
   * and inserts its rows. Remote columns are matched to local ones by name through findColumn, so
   * their order need not agree. For example, remote [B,A] writes each row's B and A into whatever
   * local indexes those names have.
   */
  public static IViewModel makeViewModel(String viewName,IViewDescModifier mod,
      String whereTerm, IRmiView rmi, ConnDesc con ) {
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(con);
    vmg.setViewName(viewName);
    if( mod != null )
      vmg.setModifier(mod);
    // Without setNoData the local model would also load rows from the database, and the remote
    // rows would be added to them.
    vmg.setNoData();
    try {
      IViewModel m = vmg.makeViewModel();
      // The where term goes only to the remote side; the local generator has no where term.
      rmi.makeViewModel( viewName,whereTerm);
      String[] columns;
      Object[][] data;
      int rowCount;
      try {
        columns = rmi.getColumns();
        data = rmi.getData();
        rowCount = rmi.getRowCount();
      } finally {
        rmi.releaseViewModel();
      }
      // mapping columns to columns of local viewModel
      int[] map = new int[ columns.length];
      for( int k=0; k<map.length; k++)
        map[k] = m.findColumn( columns[k]);
      for( int i=0; i< rowCount; i++) {
        int newRow = m.insertRow();
        for( int k=0; k<columns.length; k++)
          m.setValueAt( data[i][k],newRow,map[k]);
      }
      // Called once, after every remote row has been inserted.
      m.confirm();
      return m;
      
    } catch( Exception exc ) {
      Global.err( "can't make "+viewName, exc);
    }
    return null;
  }
  /**
   * When empty is true, only the structure is built and no rows are loaded; otherwise rows are
   * read through the connection.
   */
  public static IViewModel makeViewModel(
    String viewName,boolean empty, ConnDesc con )
  {
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(con);
    vmg.setViewName(viewName);
    if (empty) vmg.setNoData();
    try {
      return vmg.makeViewModel();
    } catch (Exception exc) {
      Global.err("can't make " + viewName,exc);
    }
    return null;
  }
  
  /**
   * setWhere replaces any earlier term, and a null whereTerm leaves the generator without a where
   * term.
   */
  public static IViewModel makeViewModel(String viewName,String whereTerm,ConnDesc con) {
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(con);
    vmg.setViewName(viewName);
    vmg.setWhere(whereTerm);
    try {
      return vmg.makeViewModel();
    } catch (Exception exc) {
      Global.err("can't make " + viewName,exc);
    }
    return null;
  }
  
  /**
   * Both the modifier and the name are only stored here and are first used in readMeta, so the
   * order of these setters does not matter.
   */
  public static IViewModel makeViewModel(
    String viewName,
    boolean empty,
    IViewDescModifier mod, ConnDesc con)
  {
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(con);
    if( mod != null )
      vmg.setModifier(mod);
    vmg.setViewName(viewName);
    if( empty )
      vmg.setNoData();
    try {
      return vmg.makeViewModel();
    } catch( Exception exc ) {
      Global.err( "can't make "+viewName,exc );
    }
    return null;
  }

  /**
   * Resolves linkName among the links of the master model's view and delegates to the LinkDesc
   * overload.
   */
  public static IViewModel makeViewModel(
    IViewModel masterModel, String linkName, ConnDesc con ) 
  {
    LinkDesc[] lds = masterModel.getViewDesc().getLinkDescs(con);
    LinkDesc ld = LinkDesc.getByName(lds,linkName);
    return makeViewModel(masterModel,ld, con);
  }

  /**
   * Builds the detail view of the link without data. The two-argument setMasterModel leaves the
   * master row at its default of -1.
   */
  public static IViewModel makeViewModel(
    IViewModel masterModel, LinkDesc ld, ConnDesc con ) 
  {
    try {
      String viewName = ld.detailView;
      ViewModelGenerator vmg = new ViewModelGenerator();
      vmg.setConnection( con );
      vmg.setViewName( viewName );
      vmg.setNoData();
      vmg.setMasterModel( masterModel, ld );
      return vmg.makeViewModel();
    } catch( Exception exc ) {
      Global.err( "can't make view from link"+ld.linkName,exc);
    }
    return null;
  } 

  public void setConnection(ConnDesc con) {
    myCon = con; 
  }
  
  /**
   * A dataSize of -1 means no preset data, and makeViewModel then loads rows through the dbi
   * instead of calling setData on the model.
   */
  public void setData(int dataSize, Object[][] data) {
    myDataSize = dataSize;
    myData = data;
  }

  public void setLayoutContext(String context) {
    myLayoutContext = context;
  }
  
  /**
   * Restores defaults so the generator can be reused. myViewName, myCon, myReplace, myMasterRow
   * and myViewDesc keep their values. myDbi may be null afterwards because makeViewModel always
   * assigns a new one.
   */
  public void reset() {
    myEscape = ' ';
    resetWhere();
    resetOrderBy();
    myReadOnly = false;
    myNoData = false; 
    myRs = null;
    myModifier = null;
    myCdModifier = null;
    myModelType = null;
    myPanelType = null;
    mySelType = null;
    mySelParams = null;
    myCmdType = null;
    myCmdParams = null;
    myDbi = null;
    myMasterModel = null;
    myLinkDesc = null;
    myDataSize = -1;
    myData = null;
    myLayoutContext = "*";
  }
  
  /**
   * The system name modifier is applied when the name is set, so assigning systemViewNameModifier
   * later does not affect names already stored.
   */
  public void setViewName( String name) {
    myViewName = name; 
    if( systemViewNameModifier != null )
      myViewName = systemViewNameModifier.modifyViewName( myViewName);
  }
  
  public void setMasterModel( IViewModel masterModel, int masterRow, LinkDesc ld) {
    myMasterModel = masterModel;
    myMasterRow = masterRow;
    myLinkDesc = ld;
  }

  public void setMasterModel(IViewModel masterModel, LinkDesc ld) {
    myMasterModel = masterModel;
    myLinkDesc = ld;
  }

  /**
   * A space as escape means no template resolution in makeViewModel, so it cannot serve as an
   * escape character.
   */
  public void resolveQuery( char escape, String[] replace) {
    myEscape = escape;
    myReplace = replace;
  }

  public void resolveQuery( char escape, String replace) {
    myEscape = escape;
    myReplace = new String[1];
    myReplace[0] = replace;
  }
  
  public void setModifier( IViewDescModifier m) {
    myModifier = m;
  }

  public void setCdModifier( IColumnDescModifier m) {
    myCdModifier = m;
  }
  
  /**
   * Replaces the current term and reuses the existing buffer.
   */
  public void setWhere( String whereTerm) {
    if( whereTerm != null) {
      if( myWhere == null)
        myWhere = new StringBuilder( whereTerm.length());
      myWhere.setLength(0);
      myWhere.append( whereTerm);
    } else {
      resetWhere();
    }
  }

  public void resetWhere() {
    myWhere = null;
  }

  /**
   * Appends with AND. For example, addWhere("a=1") then addWhere("b=2") yields "a=1 AND b=2". A
   * null term is ignored.
   */
  public void addWhere( String whereTerm) {
    if( whereTerm != null) {
      if( myWhere == null)
        myWhere = new StringBuilder( whereTerm.length());
      boolean subsequent = myWhere.length() != 0;
      if( subsequent)
        myWhere.append( " AND ");
      myWhere.append( whereTerm);
    }
  }

  public void setOrderBy( String orderByTerm) {
    if( orderByTerm != null) {
      if( myOrderBy == null)
        myOrderBy = new StringBuilder( orderByTerm.length());
      myOrderBy.setLength(0);
      myOrderBy.append( orderByTerm);
    } else {
      resetOrderBy();
    }
  }

  public void resetOrderBy() {
    myOrderBy = null;
  }

  /**
   * Appends with a comma. For example, "name" then "id DESC" yields "name,id DESC".
   */
  public void addOrderBy( String orderByTerm) {
    if( orderByTerm != null) {
      if( myOrderBy == null)
        myOrderBy = new StringBuilder( orderByTerm.length());
      boolean subsequent = myOrderBy.length() != 0;
      if( subsequent)
        myOrderBy.append( ',');
      myOrderBy.append( orderByTerm);
    }
  }

  public void setReadOnly() {
    myReadOnly = true;
  }
  
  public void setNoData() {
    myNoData = true;
  }

  public void setResultSet( ResultSet rs) {
    myRs = rs;
  }
  
  public void setModelType( String modelType) {
    myModelType = modelType;
  }
  
  /**
   * Applies the same modifiers and view locker as makeViewModel without building a model.
   */
  public ViewDesc makeViewDesc() throws Exception {
    readMeta();
    return myViewDesc;
  }

  /**
   * The order of steps matters. The description is read first, then the model class is chosen,
   * then the column descriptions are modified and preset data is handed over. The query is
   * completed before the dbi receives it, and the dbi is executed before the model is loaded,
   * keyed, sorted and configured.
   */
  public IViewModel makeViewModel() throws Exception {
    IViewModelDbi viewModel = null;
    readMeta();
    String query = myViewDesc.query;
    // A view that is not viewable yields no rows unless the user is a super user.
    if( !myViewDesc.viewable && ! Global.isSuperUser)
      setNoData();
    // A model type from setModelType overrides the one in the description.
    if( myModelType == null )
      myModelType = myViewDesc.modelType;
    if( myModelType != null) 
		try {
			// If the class cannot be loaded or cast, the finally block falls back to
			// SimpleViewModel. If only parseParams throws, the loaded instance is kept.
			viewModel = (IViewModelDbi) Class.forName(myModelType).newInstance();
            viewModel.parseParams( myViewDesc.modelParams);
		} catch (Exception exc) {
			Global.err("can't find class '" + myModelType + "'", exc);
		} finally {
			if (viewModel == null)
				viewModel = new SimpleViewModel();
		}
    else
		viewModel = new SimpleViewModel();
    
    viewModel.preInit();
    viewModel.setViewDesc( myViewDesc);
    
    // cds is the description's own array, so the instance column modifier and then the system
    // column modifier change it in place.
    AColumnDesc[] cds = myViewDesc.cd; 
    if( myCdModifier != null) 
      myCdModifier.modifyColumnDescs( myViewDesc.viewName,cds);
    if( systemCdModifier != null)
      systemCdModifier.modifyColumnDescs( myViewDesc.viewName, cds);
    
    viewModel.setColumnDesc( cds, myCon);
    // With generateData, data from the description's metadata overrides data passed to setData.
    if( myViewDesc.generateData) {
      myDataSize = myViewDesc.metaData.dataSize;
      if( myDataSize != -1)
        myData = myViewDesc.metaData.data;
    }
    if( myDataSize != -1) {
      // there is data for view Model already 
      // (e.g. init via dataSize and data)
      if( myNoData) {
        // no data wanted: keep the column layout but set zero data size 
        Object[][] data;
        // Keeps the column count with zero rows. For example, preset data of 5 rows with 3 columns
        // becomes new Object[0][3] and a data size of 0; without preset rows, the count of column
        // descriptions is used.
        if( myData == null || myData.length == 0)
          data = new Object[0][ cds.length];
        else 
          data = new Object[0][ myData[0].length];
        myDataSize = 0;
        myData = data;
      }
      viewModel.setData( myDataSize, myData);
    }
    if( myMasterModel != null )
      viewModel.setMasterModel( myMasterModel, myMasterRow, myLinkDesc);
    
    // Templates are resolved before any where term is appended, so escapes inside where terms are
    // not replaced.
    if( myEscape != ' ')
      query = Utilities.resolveTemplate( query, myEscape, myReplace);

    // A generator where term takes precedence, and the view's usrWhere is then not applied. For
    // example, "select * from t" without a where becomes "select * from t\nwhere a=1", and
    // containsWhere becomes true.
    if( myWhere != null && myWhere.length() > 0) {
      // Where term is given by user
      if( query != null) {  
        if( myViewDesc.containsWhere) {
          query += "\nand " + myWhere;
        } else {
          query += "\nwhere " + myWhere;
          // Marks the description so that later terms, and the dbi through setQuery, join with
          // "and".
          myViewDesc.containsWhere = true;
        }
      } else {
        // no query text: the view model handles the where term itself
        viewModel.setWhere( myWhere.toString());
      }
    } else if( myViewDesc.usrWhere != null) {
      // usrWhere is defined for the View
      if( query == null) {
        // no query text: the view model handles the where term itself
        viewModel.setWhere( myViewDesc.usrWhere);
      } else if( myViewDesc.containsWhere) {
        query += "\nand " + myViewDesc.usrWhere;
      } else {
        query += "\nwhere " + myViewDesc.usrWhere;
        myViewDesc.containsWhere = true;
      }
    }

    // Models implementing ISeqViewModel get a SequentialDbi, all others a MassDbi.
    if( viewModel instanceof ISeqViewModel)        
      myDbi = new SequentialDbi();
    else
      myDbi = new MassDbi();
    
    // The user order is always passed on; a generator order term replaces the view's default
    // order.
    if( myViewDesc.usrOrder != null )
      myDbi.setOrderByUsr( myViewDesc.usrOrder);
    if( myOrderBy != null && myOrderBy.length() > 0)
      myDbi.setOrderBy( myOrderBy.toString());
    else if( myViewDesc.viewOrder != null) 
      myDbi.setOrderBy( myViewDesc.viewOrder);
    myDbi.setViewDesc( myViewDesc);
    myDbi.setColumnCnf(cds, myViewDesc.ad); 
    myDbi.setConnection( myCon);
    myDbi.setQuery( query, myViewDesc.containsWhere);
    
    viewModel.setSelectorDesc( myViewDesc.sd);
    // With no data wanted, the model's selector-based where term is not passed to the dbi.
    if( ! myNoData ) {
      String sel = ((IViewModel)viewModel).buildWhereUsr( null,false,true);
      if( sel != null)
        myDbi.setWhereUsr( sel);
    }
    
    // m is null when the model does not implement IViewModel, and null is then passed to
    // executeQuery.
    IViewModel m = viewModel instanceof IViewModel ? (IViewModel) viewModel : null;
    // A given result set is executed with true and the data size is reset to -1 so rows are loaded
    // from it below. Preset data and no-data execute with false. Otherwise, with a connection,
    // execution uses !selectFirst, and a FileConn runs only if it has a database connection.
    // Without a connection no query runs.
    if( myRs != null ) {
      myDbi.setRs( myRs);
      myDbi.executeQuery( true, m);
      myDataSize = -1;
    } else if( myDataSize != -1 ){
      // viewModel already holds its data
      myDbi.executeQuery( false, m);
    } else if( myNoData)
      myDbi.executeQuery( false, m);
    else if( myDbi.getConnection() != null) {
      ConnDesc con = myDbi.getConnection(); 
      if( con instanceof FileConn) {
        if( ((FileConn)con).getDbConn() != null) 
          myDbi.executeQuery( ! myViewDesc.selectFirst, m);
      } else
        myDbi.executeQuery( ! myViewDesc.selectFirst, m);
    }
    
    try {
      viewModel.setDbi( myDbi);
      // Loads only without preset data. With noData and no preset data the size stays -1, so
      // loadViewModel still runs after executeQuery(false).
      if( myDataSize == -1)
        myDbi.loadViewModel( viewModel);
      viewModel.setKeys( myViewDesc.idKey);
      if( myViewDesc.sortColumn != null) {
        // The first token is the column. Any further token makes detailOnly true, so "name desc"
        // gives true and "name" gives false.
        StringTokenizer st = new StringTokenizer(myViewDesc.sortColumn);
        st.nextToken();
        boolean detailOnly = st.hasMoreTokens();
        ((IViewModel)viewModel).setSortColumn( myViewDesc.sortColumn, detailOnly);
      }
      viewModel.configure();
    } catch( Exception exc ) {
      Global.err( "can't create view model",exc);
      // Rethrows after logging so that the static wrappers return null.
      throw exc;
    }
    return (IViewModel) viewModel;
  }

  public ViewDesc getViewDesc() {
    return myViewDesc;
  }

  public LinkDesc getLinkDesc() {
    return myLinkDesc;
  }
  
  /**
   * Loads the description from ViewCache and rethrows on failure, then applies systemModifier.
   * When the LOCKER property bit is set, the locker value is split at the first space, or else at
   * the first newline. For example, "a.B x y" gives class "a.B" and params "x y"; without a
   * separator params is null. The locker may change the description and is stored in it.
   */
  private void readMeta() throws Exception {
    try {
      myViewDesc = ViewCache.cache.makeViewDesc( 
          myViewName, myModifier, myLayoutContext, myReadOnly); 
    } catch (Exception exc) {
      Global.err("can't load view: "+myViewName, exc);
      throw exc;
    }
    if( systemModifier != null ) 
      systemModifier.modifyViewDesc( myViewDesc);

    // view locker: property value is "<class> <params>"
    if( (myViewDesc.properties & XcnfProperties.LOCKER ) != 0 )  {
      String value = XcnfProperties.loadProperty(
        myCon, myViewName, XcnfProperties.LOCKER);
      String type = value;
      String params = null;
      int pos = value.indexOf( ' ');
      if( pos == -1 ) pos = value.indexOf( '\n');
      if( pos != -1 ) {
        type = value.substring( 0,pos).trim();
        params = value.substring( pos+1).trim();
      } 
      IViewLocker vl = (IViewLocker) Class.forName(type).newInstance();
      vl.parseParams( params, myCon);
      vl.modifyViewDesc( myViewDesc, myCon);
      myViewDesc.viewLocker = vl;
    }
      
  } // readMeta
  
  // View definitions
  private char             myEscape = ' ';
  /**
   * Replacement strings for template resolution; used only when myEscape is not a space.
   */
  private String[]         myReplace;
  private IColumnDescModifier myCdModifier;
  private StringBuilder myWhere;   // temporary project where-term (mutable)
  private StringBuilder myOrderBy; // temporary user order by term (mutable)
  private boolean       myReadOnly = false;
  private boolean       myNoData = false;
  private ResultSet     myRs = null;
  private String        myModelType = null;
  /**
   * Replaced by a new SequentialDbi or MassDbi in every makeViewModel call.
   */
  private SimpleDbi     myDbi = new SimpleDbi();

  protected String      myViewName;
  /**
   * Defaults to the global connection until setConnection is called.
   */
  protected ConnDesc    myCon = Global.con;
  /**
   * Replaced by readMeta; makeViewModel always uses the reloaded description.
   */
  protected ViewDesc    myViewDesc   = new ViewDesc();
  protected IViewModel    myMasterModel;
  /**
   * -1 when no master row was given.
   */
  protected int         myMasterRow = -1;
  protected LinkDesc    myLinkDesc;
  protected IViewDescModifier myModifier;
  /**
   * -1 means no preset data and rows come from the dbi; 0 or more means data is handed to the
   * model directly.
   */
  protected int         myDataSize = -1;
  protected Object[][]  myData;
  
  // Configuration parameters for panel
  protected String       myPanelType;
  protected String       mySelType;
  protected String       mySelParams;
  protected String       myCmdType;
  protected String       myCmdParams;
  /**
   * Passed to ViewCache when reading the description; reset restores the default "*".
   */
  protected String       myLayoutContext = "*";

  // configurable handlers
  public static IViewDescModifier systemModifier = null;
  /**
   * Static handlers shared by all generators. The system description and column modifiers run
   * after the instance ones, and the name modifier runs in setViewName.
   */
  public static IColumnDescModifier systemCdModifier = null;
  public static INameModifier systemViewNameModifier = null;
}
