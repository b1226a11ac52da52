/*
 * Embeds a detail view panel that is tied to a master panel by a named link description.
 * parseParams reads the link name, an optional row limit and an optional filter. build resolves
 * the link description and the master panel. The detail panel itself is created only on the first
 * fill or getEmbedded, through deferredBuild. After that, each fill compares the cached master key
 * values with the selected rows to decide between leaving the panel as it is, refreshing it or
 * rebuilding it. Validation, store, confirm and commit calls are passed on to the embedded panel
 * once it exists.
 */
package xcnf.panePackage;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ITabbedPane;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ValidatorException;
import xcnf.cnfViewPackage.MaskPane;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.dt.ui.Functions;
import xcnf.keyListPackage.LinkType;
import xcnf.utilsPackage.Utilities;
import xcnf.xselectPackage.ISelectPane;

public class LinkPane  extends MaskPane implements IDataPanel
{
  public LinkPane()
  {
    super();
    setLayout(new BorderLayout());
  }
  /**
   * called from outer Class
   * */
  public void parseParams(String params,IDataModel m)
  {
    // The raw string is kept because parseFilter searches it for '{'.
    myParams = params;
    // Tokens are separated by whitespace: the link name, an optional limit, then ":" and a filter.
    // For example "lnk 50 : col ..." sets myMax to 50, while "lnk : col ..." leaves myMax at -1.
    StringTokenizer st = new StringTokenizer(params);
    try
    {
      myLinkName  = st.nextToken();
      if ( st.hasMoreTokens() )
      {
        String max = st.nextToken();
        if ( max.equals(":"))
        {
          parseFilter(m,st);
        }
        else
        {
          // A second token that is not a number throws NumberFormatException, which is reported
          // below; the link name is already set by then and myMax stays at -1.
          myMax = Integer.parseInt(max);
         if ( st.hasMoreTokens() )
          {
            String colon = st.nextToken(); 
            if ( colon.equals(":"))
              parseFilter(m,st);
          }

        }
      }
    }
      catch(Exception exc)
      {
        Global.err("can't get view name from "  + params,exc);
      }
   }
  protected void parseFilter(IDataModel m, StringTokenizer st)
  {
      // A '{' followed directly by 'i' selects the expression filter. It is marked by
      // myFilterIndex -2, and checkMustTransferM then evaluates each further row with evaluateDip.
      int pos = myParams.indexOf('{');
      if ( pos != -1 && myParams.charAt(pos+1)=='i')
      {
          myFilterIndex = -2;
          parseDipFilter(myParams, pos, true);
          return;
      }
      // Otherwise the next token names a master column, and its index becomes the filter column
      // for checkMustTransferM.
      myFilterIndex = m.findColumn(st.nextToken());
      parseFilterValue(m,st);
      
  }

 /**
   * sets view name, column number and parent panel
   */
  public void build(String name,int columns,IViewPanel masterPanel)
  {

      build(name, columns, masterPanel, true);

  }

  public void build(String name,int columns,IViewPanel masterPanel, boolean report)
  {
    myName = name ;
    myMasterPanel = masterPanel;
    // Without a link name, only the name and master are recorded. If myLd is null, deferredBuild
    // later shows an "unknown link" label.
    if (myLinkName == null) return ;
    LinkDesc ld = myMasterPanel.getLinkDesc(myLinkName);
    if( report &&  ld == null)
    {
      Global.err("can't find link "  + myLinkName);
    }
    // myDirectMaster keeps the panel that was passed in; it creates the detail panel and is reused
    // by reBuild(String). myMasterPanel, which supplies the selection, may move up the master
    // chain below.
    myDirectMaster = masterPanel;
    myLd = ld;

    // For indirect links, the selection comes from the master's master. A link name starting with
    // "$" moves one level further up, but falls back to the first parent when nothing lies above
    // it.
    if ( myLd != null && myLd.linkType == LinkType.INDIRECT_LINK)
    {
      myMasterPanel = myMasterPanel.getMaster();
      if ( myLd.linkName.startsWith("$") && myMasterPanel != null)
      {
        IViewPanel m = myMasterPanel;
        myMasterPanel = myMasterPanel.getMaster();
        if ( myMasterPanel == null)
        {
            myMasterPanel = m;
        }
        
      }
    }

  }
  protected void reBuild()
  {
      deferredBuild();
      
  }
 
  /**
   * Drops the panel and the cached keys, so that build and deferredBuild create a fresh detail
   * panel for the new link name.
   */
  public void reBuild(String linkName)
  {
      myViewPanel = null ;
      myLinkName = linkName;
      keyIndex = null;
      singleKey = null;
      masterKey = null;
      build(myName, 0, myDirectMaster != null ? myDirectMaster : myMasterPanel);
      deferredBuild();
  }
  
  
  /**
   * The number of selected master rows picks the display: zero or one row shows the single-record
   * form, and more than one shows the detail table.
   */
  protected void deferredBuild()
  {
      
      if (myLd == null)
      {
          JLabel l =new JLabel("unknown link:  " + myLinkName) ;
          add(l,BorderLayout.CENTER) ;
          return ;
      }
      // Without a master table the selection is empty, which counts as the single-record case.
      JTable t = myMasterPanel != null ? myMasterPanel.getJTable() : null;
      int [] selected = t != null ? t.getSelectedRows() : new int[0];
      if ( myViewPanel == null)
      {
        myViewPanel =  myDirectMaster.makeDetailPanel(myLd,false);
        myViewPanel.setInner() ;
        try
        {
            // setColumns and modifyViewPanel are hooks that subclasses can fill to adjust the
            // panel before init. hasViewTable records which display was chosen.
            setColumns();
            modifyViewPanel();
            myViewPanel.init() ;
          myViewPanel.setTableVisible(selected.length <= 1,selected.length > 1);
          hasViewTable = selected.length > 1;
        }
        catch ( Exception exc)
        {
          Global.err("can't init view panel " + myLd.detailView,exc);
        }
        if ( myMasterPanel != null)
        {
          myViewPanel.setParentId(getParentId(myMasterPanel));

        }
        myViewModel = myViewPanel.getViewModel() ;
        if ( myMasterPanel != null)
        {
          // The master table's model must be an IViewModel, or this cast fails.
          myMasterModel = (IViewModel) myMasterPanel.getJTable().getModel();
        }
        else
          myMasterModel = null ;

      }
      else  if (mustRebuild(selected.length))
      {
          // The panel already exists, but the selection has crossed between one row and several,
          // so the display is switched and the new state recorded.
          myViewPanel.setTableVisible(hasViewTable,selected.length > 1);
          hasViewTable = selected.length > 1;
      }
      // Each call reloads the detail from the master rows. removeAll then drops earlier contents,
      // such as the unknown-link label or an older component, before the panel and any command
      // panel are added.
      myViewModel.setMasterRows() ;
      if ( myViewPanel.getViewDesc().selectFirst && myViewPanel.getViewDesc().viewTable)
        myViewPanel.showSelectDialog();
      myViewPanel.doRefresh(true);
      myViewPanel.start();
      removeAll() ;
      add(myViewPanel.getComp(),BorderLayout.CENTER) ;
      if (myCmdPanel != null)
        add(myCmdPanel,BorderLayout.SOUTH);
      repaint() ;

  }

  protected void modifyViewPanel(){}
  protected void setColumns(){}
  /**
   * Returns true only when the selection crosses the table threshold. For example, with
   * hasViewTable false and 3 rows the result is true, and with hasViewTable true and 1 row it is
   * also true.
   */
  protected boolean mustRebuild(int selectedRows)
  {
      if ( selectedRows > 1)
      {
          if ( !hasViewTable) return true;
      }
      else
      {
          if ( hasViewTable) return true;
      }
      return false;

  }
  /**
   * Walks up the master chain until a panel returns an id. At the top it uses the id of the
   * enclosing ViewFrame, or "" when the frame is absent or of another kind.
   */
  private String getParentId(IViewPanel mPanel )
  {
    String id = mPanel.getParentId();
    while ( id == null)
    {
      if ( mPanel.getMaster() == null)
      {
        JInternalFrame ifr = mPanel.getParentFrame() ;
        if ( ifr != null && ifr instanceof ViewFrame)
        {
          ViewFrame vf = (ViewFrame) ifr;
          return vf.getId() ;
        }
        else
        return "" ;

      }
      else
        mPanel = mPanel.getMaster() ;
      id = mPanel.getParentId() ;

    }
    return id;
  }
  protected IDataModel getModel()
  {
    return myMasterPanel != null ? myMasterPanel.getViewModel() : null;
  }
  /**
   * The first row is checked as in the single-row case. With no filter (-1) that decides the
   * result. With the expression filter, any later row failing evaluateDip sets mustTransfer. With
   * a column filter, any row whose value differs from the first row's sets it; for values 3, 3, 4
   * this happens at the third row.
   */
  protected void checkMustTransferM(int [] rows)
  {
  	
  	checkMustTransfer(rows[0]);
  	if (mustTransfer) return;
  	if (myFilterIndex == -1) return;
  	if (myFilterIndex == -2)
  	{
        for (int i = 1; i < rows.length; i++)
        {
  	  	    mustTransfer = myMasterModel != null ? !evaluateDip(myMasterModel,rows[i]) : false;
  	  	    if (mustTransfer) return;
        }
  	    return;
  	}  
    if (myMasterModel != null)
  	{
    	// Filter column values are cast to Integer, so a column of another type throws
    	// ClassCastException.
    	Integer tpl = (Integer) myMasterModel.getValueAt(rows[0],myFilterIndex);
        for (int i = 1; i < rows.length; i++)
        {
	    	Integer value = (Integer) myMasterModel.getValueAt(rows[i],myFilterIndex);
		    if (! Utilities.objectEquals(tpl,value))
	        {
		        mustTransfer = true;
			    return;
			}
        }
  	}
  }
  protected void getMasterKey(int [] selected)
  {

    // keyIndex is computed once per link. It holds the master column indexes of the link columns
    // flagged keyLink, or the master model's key indexes when the link has no column list.
    if (keyIndex == null)
    {
        // With no link description, the empty array gives zero key columns.
        LinkColumnDesc [] lcd =  myLd != null ? myLd.linkColumn : new LinkColumnDesc[0] ;
        if ( lcd != null)
        {
          int count = 0 ;
          for ( int i = 0 ; i < lcd.length ; i++)
          {
            if ( lcd[i].keyLink) count++ ;
          }
          keyIndex = new int [count] ;
          count = 0 ;
          for ( int i = 0 ; i < lcd.length ; i++)
          {
            if ( lcd[i].keyLink) keyIndex[count++] =myMasterModel.findColumn(lcd[i].masterColumn);
          }
        }
        else
          keyIndex = myMasterModel.getKeyIndizes() ;
    }
    // Key arrays are reused. The empty and single-row arrays are cached, and the multi-row array
    // is reallocated only when the count changes: three rows after three reuse it, while four rows
    // allocate a new 4 by k array.
    switch (selected.length)
    {
      case 0:
        if (emptyKey == null)
        {
            emptyKey = new Object[0][0] ;
        }
        masterKey = emptyKey ;
        break ;
      case 1 :
        if ( singleKey == null)
          singleKey = new Object[1][keyIndex.length] ;
        masterKey = singleKey ;
      break ;
      default:
        int length = masterKey != null ?  masterKey.length : 0;

        if ( selected.length != length)
         masterKey = new Object[selected.length][keyIndex.length] ;
       break ;
    }
    for ( int i = 0 ; i < selected.length ; i++)
    {
       for ( int k = 0 ; k < keyIndex.length ; k++)
       {
          masterKey[i][k] = myMasterModel.getValueAt(selected[i],keyIndex[k]);
       }
    }

  }
  /**
   * Returns true only when the selection has as many rows as the cache and every key value
   * matches. A different count sets mustRebuild. Different values return false with mustRebuild
   * false, which makes fill refresh in place. A null keyIndex returns false and leaves mustRebuild
   * as it was.
   */
  protected boolean compareKeys(int [] selected)
  {
    if ( keyIndex == null) return false;
    mustRebuild = false ;
    if (selected.length != masterKey.length)
    {
        mustRebuild = true;
        return false  ;
    }
    for ( int i = 0 ; i < selected.length ; i++)
    {
      int row = selected[i] ;
      for ( int k = 0 ; k < keyIndex.length ; k++)
      {
        if ( ! Utilities.objectEquals(masterKey[i][k],myMasterModel.getValueAt(row,keyIndex[k]) ))
            return false ;
      }
    }
    return true ;
  }
  /**
   * called from outer class with the currently selected rows
   */
  public void fill(int [] rows,boolean selectionChanged)
  {
    // Nothing is filled until build has set a master panel.
    if (myMasterPanel == null) return ;
    // Indirect links ignore the passed rows and read the selection of the resolved master table.
    // For "$" links, a listener is registered once and refills this pane whenever that selection
    // settles.
    if ( myLd != null && myLd.linkType == LinkType.INDIRECT_LINK)
    {
     rows = myMasterPanel.getJTable().getSelectedRows();
      if (myLd.linkName.startsWith("$") && ! listening)
      {
        JTable t = myMasterPanel.getJTable();
        t.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
          public void valueChanged(ListSelectionEvent evt)
          {
            if ( evt.getValueIsAdjusting()) return;
            fill(null,true);
          }

        });
        listening= true;
      }

    }
    // The first fill builds and loads the panel and then caches the keys, so the comparison below
    // matches and no second load follows.
    if (myViewPanel == null)
        {
      reBuild(); 

      getMasterKey(rows);
    }

    // Above myMax selected rows (for example 51 rows with a limit of 50), the user must confirm.
    // Cancel clears the master selection and returns before the cursor change and before the
    // command panel is notified.
    if (myMax != -1 && rows.length > myMax)
    {
        int option = JOptionPane.showConfirmDialog(Global.mainFrame,"Sie haben mehr als " + myMax +" Objekte markiert!",
                    "Warnung: Lang andauernde DB-Selektion!",JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.WARNING_MESSAGE);
        if (option == JOptionPane.CANCEL_OPTION)
        {
            myMasterPanel.getJTable().clearSelection();
            return;
        }
    }
    try
    {
      // The finally block restores the cursor and notifies the command panel even if loading
      // throws.
      Functions.setCursor(Cursor.WAIT_CURSOR,this,true);
      // Same count but changed keys: the panel is refreshed in place and the keys re-cached. A
      // changed count is handled by the rebuild below.
      if ( ! compareKeys(rows))
      {
        if ( ! mustRebuild)
        {
            getMasterKey(rows);
            myViewModel.setMasterRows() ;
            myViewPanel.refresh();
            myViewPanel.start();
        }
      }
      // Transfer checks: none for an empty selection, checkMustTransfer for one row, and a
      // comparison across all rows for several.
      switch (rows.length)
      {
        case 0 :
          break;
        case 1 :
          checkMustTransfer(rows[0]);
          break;
        default:
          checkMustTransferM(rows);
          break;
      }
      // A changed row count rebuilds the panel, switching the display if the count crossed one,
      // and caches keys for the new selection.
      if ( mustRebuild)
      {
        reBuild() ;
        getMasterKey(rows);
      }
    }
    finally
    {
      Functions.setCursor(Cursor.DEFAULT_CURSOR,this,false);
      notifyCmdPanel(rows);
    }
  }
  public void clear()
  {
    // The shared empty array reloads the detail for zero master rows.
    fill(clear,true);
  }
  public boolean isEmpty(int row)
  {
      return false;
  }
  /**
   * called prior to store
   * throws ValidatorException
   */
  public void deepValidation() throws ValidatorException
  {
    IViewModel m = null ;

    // The detail model is reloaded from the current master rows before validation. Refresh
    // failures are ignored, so validation runs on whatever data is loaded.
    if ( myViewPanel != null )
    {
      m = myViewPanel.getViewModel();
      m.setMasterRows();
      try
      {
        m.refresh(null);
      }
      catch ( Exception exc)
      {
      }
      myViewPanel.deepValidation();
    }
  }
  /**
   * store panel
   *
   */
  public void store() throws Exception
  {
    // Runs beforeStore, then doStore(false), then afterStore, in that order, on the embedded
    // panel.
    if ( myViewPanel != null )
    {
      myViewPanel.beforeStore() ;
      myViewPanel.doStore(false) ;
      myViewPanel.afterStore();
    }
  }

  /**
   * called to confirm stored data
   */
  public void confirm()
  {
    if ( myViewPanel != null )
    {
      myViewPanel.doConfirm();
    }
  }
    public void commit()
    {
        if (myViewPanel != null)
        {
            myViewPanel.commit();

        }
    }
    public void afterCommit()
    {
        if (myViewPanel != null)
        {
            myViewPanel.afterCommit();

        }
    }
  public void doCommit()
  {
        if (myViewPanel != null)
        {
            myViewPanel.doCommit();

        }
  }

  /**
   * Acts only when reload is true. If the model has no master base row (-1) and cleared is set,
   * nothing is done. With a master table, the panel is refreshed only when the selected keys
   * differ from the cached ones, which are not re-cached here. Without a master panel or table, it
   * always refreshes.
   */
  public boolean doRefresh(boolean reload)
  {
      if ( myViewPanel == null) return false;
    if ( reload && myViewPanel != null )
    {
        myViewModel.setMasterRows();
        if ( myViewModel.getMasterBaseRow() == -1 && cleared)
        {
              return false;
        }
        else
        if ( myMasterPanel != null)
        {
            JTable t = myMasterPanel.getJTable();
            if (t != null)
            {
           int [] selected = t.getSelectedRows() ;
           if ( ! compareKeys(selected))
               {
             boolean res = myViewPanel.doRefresh(reload);
         myViewPanel.start();
             return res;
               }
            }
           else
         return myViewPanel.doRefresh(reload);
        }
        else
      return myViewPanel.doRefresh(reload);
    }
    return false;
  }

  public void doSaveLayout()
  {
    if ( myViewPanel != null)
    {
      myViewPanel.doSaveLayout();
    }
  }
  public boolean checkForModification()
  {
    if ( myViewPanel == null) return false;
    return myViewPanel.checkForModification();
  }

  public int checkForSave(boolean reload)
  {
    if ( myViewPanel == null)
      return SAVE_NONE;
    return myViewPanel.checkForSave(reload);
  }

  /**
   * Refreshes only when one of the changed master columns is named as a link master column; for
   * example, a changed column named "ID" matching a link column triggers doRefresh. A true refresh
   * result is returned; otherwise the panel is started and false returned.
   */
  public boolean refreshLov(int [] columnIndex,boolean reload)
  {

    if ( myViewPanel == null)
    {
      return false;
    }
    else
    if ( myMasterModel != null)
    {
       LinkColumnDesc [] lcd= myLd.linkColumn ;
       int length = lcd != null ? lcd.length :  0;
       for(int element : columnIndex)
       {
          String name = myMasterModel.getColumnName(element);
          for ( int l = 0 ; l < length; l++)
          {
            if ( name.equals(lcd[l].masterColumn))
            {
              if ( doRefresh(reload) ) return true ;
              myViewPanel.start();
              return false;
            }
          }
       }
       return false;
    }
    else
      return false ;

  }
  /**
   * called from outer class
   */
  public void connect(ITabbedPane tabbedPane,int index)
  {
    // Forwarded only once both the link description and the master panel are known.
    if ( myLd != null && myMasterPanel != null) myLd.connect(myMasterPanel,tabbedPane,index) ;
  }
  /**
   * called from outer class
   */
  public void start()
  {
    if ( myLd != null) myLd.start() ;
  }
  public String getLinkName()
  {
    return myLinkName ;
  }
  public IViewPanel getEmbedded()
  {
    // Builds the panel on demand, unlike getEmbeddedPanel and getVp.
    if ( myViewPanel == null)
    {
     deferredBuild();
    }
    return myViewPanel ;
  }
  public IViewPanel getEmbeddedPanel()
  {
     return myViewPanel ;
  }
  public boolean showPanel(IViewPanel viewPanel)
  {
    // True when this pane embeds the panel directly; otherwise the search is passed to the
    // embedded panel.
    if ( myViewPanel == viewPanel) return true ;
    if ( myViewPanel != null)
        return myViewPanel.showPanel(viewPanel) ;
    else
      return false ;
  }
  /**
   * called from outer class
   */
  public IViewPanel getDetailPanel(String linkName)
  {
    if ( linkName.equals(getLinkName()))
    {
      return getEmbedded();
    }
    else
      return null ;
  }
  public void saveSelection()
  {
    if ( myViewPanel != null) myViewPanel.saveSelection() ;
  }
  public void restoreSelection()
  {
    if ( myViewPanel != null) myViewPanel.restoreSelection() ;
  }
  public void setContainer(JPanel p) {  }
  /**
   * called from outer class
   */
  public JPanel getEditPanel(String params,IDataModel model,List<IMaskItem> maskItemList)
  {
	// The model must be an IViewModel whose parent is an IViewPanel, which becomes the master. The
	// detail panel is still built only later, on demand.
	parseParams(params,model);
    IViewModel m = (IViewModel) model;
    IViewPanel p = (IViewPanel) m.getParent();  
    build("xxx?",0,p);
    return this;
  }
	public JPanel getMEditPanel(String params,IDataModel model,boolean allNew,boolean[] modified,List<IMaskItem> maskItemList)
    {
        return null;
    }
  public JPanel getSelectPanel(String params, IDataModel model, ISelectDialogPanel dialogPanel,
		List<IMaskItem> maskItemList)
  {
	// params is a link name, looked up among the links of the dialog's view panel; null is
	// returned when no link has that name.
	IViewPanel p = dialogPanel.getViewPanel() ;
    LinkDesc [] lds = p.getLinkDescs() ;
    LinkDesc ld = LinkDesc.getByName(lds,params) ;
    if ( ld != null)
    {
      return (JPanel) dialogPanel.makeLinkSelectPane(ld) ;
    }
    else
      return null;
  }
  public IMaskItem[] getMaskItem()
  {
    return null;
  }
  public void checkSetTabColor()
  {
  }
public boolean isAnyOn()
{
    // Reports whether the detail model's select is on, and false before the panel is built.
    return myViewModel != null ? myViewModel.isSelectOn() : false;
}
  public void setModel(IViewModel model,int tabIndex)
  {
      myViewModel = model;
  }

  public JComponent getComponent(){
  	// myContainer defaults to this pane.
  	return myContainer;
  }
  public ACmdPanel getCmdPanel()
  { return null;}
  public void close()
  {
    if ( myViewPanel != null) myViewPanel.close();
  }
  public List<IDataPanel> getLinkPanel()
  {
	return null;
  }
  public List<ISelectPane> getSelectPanel()
  {
		return null;
  }
  public IViewPanel getVp() {
	  return this.myViewPanel ;
  }

  /**
   * -1 means no limit on selected rows.
   */
  protected int myMax = -1 ;
  protected IViewModel myMasterModel;
  protected IViewPanel myMasterPanel ;
  protected IViewPanel myDirectMaster;
  protected IViewPanel myViewPanel;
  protected IViewModel myViewModel;
  protected boolean cleared;
  protected LinkDesc myLd;
  /**
   * Master column indexes of the key columns, resolved once per link.
   */
  protected int [] keyIndex ;
  /**
   * One row of key values for each selected master row, as last cached by getMasterKey.
   */
  protected Object [][] masterKey;
  protected Object[][] emptyKey;
  protected Object[][] singleKey;
  /**
   * Set by compareKeys when the selected row count differs from the cache.
   */
  protected boolean mustRebuild ;
  /**
   * Whether the detail currently shows its table, that is, whether more than one master row was
   * selected.
   */
  protected boolean hasViewTable;
  /**
   * Ensures the selection listener for "$" links is added only once.
   */
  protected boolean listening;
  protected JPanel myContainer = this;
  protected int myType = 1;
  protected String myParams;
  protected String myLinkName;
  /**
   * Shared empty selection used by clear().
   */
  protected static int [] clear = new int[0];
  protected static ViewPanelGenerator myGen = new ViewPanelGenerator();
  /**
   * serialVersionUID
   */
  private static final long serialVersionUID=1L;
}
