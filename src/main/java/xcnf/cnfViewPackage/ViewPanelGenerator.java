/*
 * Builds view panels on top of the model generator. makeViewPanel builds a view model, or takes
 * one set earlier, and applies panel, selector and command panel overrides to the description. It
 * instantiates the panel class, ViewPanel by default, and wires in model, creator, master, command
 * and filter panels and link descriptions. The static wrappers configure a fresh generator, log
 * failures and return null.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICreator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;

public class ViewPanelGenerator extends ViewModelGenerator {

  /**
   * Builds the link's detail view without data and calls init and start before returning, unlike
   * the other wrappers. Exceptions from init and start are also caught and logged.
   */
  public static IViewPanel makeViewPanel( IViewPanel masterPanel, String linkName,
	ConnDesc con ) 
  {
    LinkDesc ld = masterPanel.getLinkDesc( linkName);
    try {
      String viewName = ld.detailView;
      ViewPanelGenerator vpg = new ViewPanelGenerator();
      vpg.setConnection( con);
      vpg.setViewName( viewName);
      vpg.setNoData();
      vpg.setMasterModel( masterPanel.getViewModel(), ld);
      IViewPanel res = vpg.makeViewPanel();
      res.init();
      res.start();
      return res;
    } catch( Exception exc ) {
	  exc.printStackTrace(System.out);
      Global.err( "can't make view panel from link"+ld.linkName, exc);
    }
    return null;
  }
  
  public static IViewPanel makeViewPanel( String viewName, boolean empty, ConnDesc con) { 
    ViewPanelGenerator vpg = new ViewPanelGenerator();
    vpg.setConnection( con);
    vpg.setViewName( viewName);
    if( empty) vpg.setNoData();
    try {
      return vpg.makeViewPanel();
    } catch( Exception exc ) {
      Global.err( "can't make "+ viewName, exc);
    }
    return null;
  }

  /**
   * whereTerm is added through addWhere; on a fresh generator it is the only term.
   */
  public static IViewPanel makeViewPanel( String viewName, String whereTerm,
      boolean empty, ConnDesc con)
  { 
    ViewPanelGenerator vpg = new ViewPanelGenerator();
    vpg.setConnection( con);
    vpg.setViewName( viewName);
    if( empty) vpg.setNoData();
    if( whereTerm != null)
      vpg.addWhere( whereTerm);
    try {
      return vpg.makeViewPanel();
    } catch( Exception exc ) {
      Global.err( "can't make "+ viewName, exc);
    }
    return null;
  }
  
  /**
   * Also restores cross and optimal to true; myCreator is kept.
   */
  public void reset() {
    super.reset();
    myViewPanel = null; 
    myMasterPanel = null; 
    myViewModel = null;
    cross = true;
    optimal = true;
  }
  
  public void setCreator( ICreator creator) {
    myCreator = creator;
  }
    
  public void setViewPanel( IViewPanel viewPanel ) {
    myViewPanel = viewPanel;
  }

  /**
   * A model set here makes makeViewPanel skip makeViewModel. Without a viewDesc, one is read
   * through readMeta; with one, only the instance modifier is applied, not systemModifier, and the
   * result is pushed to the model.
   */
  public void setViewModel( IViewModel viewModel, ViewDesc viewDesc ) {
    myViewModel = viewModel;
    if( viewDesc == null ) {
      try {
        myViewDesc = makeViewDesc();
      } catch( Exception exc ) {
        Global.err( "can't make view desc",exc);
      }
    } else {
      myViewDesc = viewDesc;
      if( myModifier != null ) 
        myModifier.modifyViewDesc( myViewDesc);
      if( viewModel != null ) 
        viewModel.setViewDesc( myViewDesc);
    }
  }

  /**
   * The master model is taken from the panel; a null panel leaves any earlier master model
   * unchanged.
   */
  public void setMasterPanel( IViewPanel masterPanel, int masterRow, LinkDesc ld) {
    myMasterPanel = masterPanel;
    if( masterPanel != null )
      setMasterModel( masterPanel.getViewModel(), masterRow, ld);
  }
  
  public void setMasterPanel( IViewPanel masterPanel, LinkDesc ld) {
    myMasterPanel = masterPanel;
    if( masterPanel != null )
      setMasterModel( masterPanel.getViewModel(), ld);
  }
  
  public void setPanelType( String panelType) {
    myPanelType = panelType;
  } 

  public void setSelPanel( String selType, String selParams) {
    mySelType   = selType;
    mySelParams = selParams;
  }
  
  public void setCmdPanel( String cmdType, String cmdParams) {
    myCmdType   = cmdType;
    myCmdParams = cmdParams;
  }
  
  public IViewPanel makeViewPanel() throws Exception {
    IViewPanel viewPanel = null;
    IViewModel viewModel;
    if( myViewModel == null )
      viewModel = makeViewModel();
    else
      viewModel = myViewModel;
    if( myPanelType != null)
      myViewDesc.setPanelType( myPanelType);
    if( mySelType != null)
      myViewDesc.setSelPanel( mySelType, mySelParams);
    if( myCmdType != null)
      myViewDesc.setCmdPanel( myCmdType, myCmdParams);
    // Always written, so the description carries the generator's flags, which default to true.
    myViewDesc.crossTable = cross;
    myViewDesc.optimal = optimal;
    viewPanel = createViewPanel();
    viewPanel.setViewDesc( myViewDesc);
    // The model is given to the panel before the panel becomes the model's parent.
    viewPanel.setSortColumn( myViewDesc.sortColumn);
    viewPanel.setViewModel( viewModel);
    viewPanel.setCreator( myCreator);
    viewModel.setParent( viewPanel);
    viewPanel.parseParams( myViewDesc.panelParams);
    viewPanel.setConnection( myCon);
    viewPanel.setMaster( myMasterPanel);
    viewPanel.setCmdPanel( createCmdPanel());
    viewPanel.setFilterPanel( createFilterPanel());
    // a view described by rows gets its links from XCNF_LINK (only with a connection)
    viewPanel.setLinkDescs( myViewDesc.metaData != null ? myViewDesc.metaData.ld : myCon != null ? myViewDesc.getLinkDescs( myCon) : null);
    return viewPanel;
  }

  /**
   * An unknown or failing panel class falls back to ViewPanel; subclasses may override this.
   */
  protected IViewPanel createViewPanel() {
    if( myViewDesc.panelType != null) {
      try {
        return (IViewPanel) Class.forName( myViewDesc.panelType).newInstance();
      } catch( Exception exc ) {
        Global.err( "can't find class '"+myViewDesc.panelType+"'",exc);
      }
    }
    return new ViewPanel();
  }
  
  /**
   * Returns null when no type is set or creation fails. configureCmdPanel runs after the params
   * are parsed.
   */
  private ACmdPanel createCmdPanel() {
    if( myViewDesc.cmdPanelType != null ) {
      try {
        ACmdPanel cmdPanel  = (ACmdPanel) Class.forName( myViewDesc.cmdPanelType).newInstance();
        cmdPanel.parseParams( myViewDesc.cmdPanelParams);
        configureCmdPanel( cmdPanel);
        return cmdPanel;
      } catch( Exception exc ) {
        Global.err( exc);
      }
    } 
    return null;
  }
    
  /**
   * Same as createCmdPanel but uses the selector panel type and params.
   */
  private ACmdPanel createFilterPanel() {
    if( myViewDesc.selPanelType != null ) {
        try {
          ACmdPanel selPanel  = (ACmdPanel) Class.forName( myViewDesc.selPanelType).newInstance();
          selPanel.parseParams( myViewDesc.selPanelParams);
          configureCmdPanel( selPanel);
          return selPanel;
        } catch( Exception exc ) {
          Global.err( exc);
        }
      } 
      return null;
    }
    
  /**
   * Hook for subclasses, called for both the command and the filter panel; it does nothing here.
   */
  protected void configureCmdPanel( ACmdPanel cmdPanel ) {
    return;
  } 
  
  public void setFlags(boolean cross, boolean optimal) {
    this.cross = cross;
    this.optimal = optimal;
  }
  
  protected ICreator myCreator;
  protected IViewPanel myViewPanel;
  protected IViewPanel myMasterPanel;
  protected IViewModel myViewModel;

  protected boolean cross = true;
  protected boolean optimal = true;
}
