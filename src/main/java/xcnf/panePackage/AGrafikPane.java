package xcnf.panePackage;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ITabbedPane;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ValidatorException;
import xcnf.cnfViewPackage.MaskPane;
import xcnf.xselectPackage.ISelectPane;

/**
*
* This is the base class for Grafik Panels
*/
public abstract class AGrafikPane extends MaskPane implements IDataPanel
{
  /**
   * Base for panes that draw their own content. Every IDataPanel operation here is a no-op or a
   * fixed answer, so subclasses only have to supply getEditPanel and redraw.
   */
  public AGrafikPane()
  {
  	setLayout(new BorderLayout());
  }
  /**
   * called from outer Class
   * */
  public void parseParams(String params,IDataModel m)
  {
    super.parseParams(params,m);
  }
  /**
   * sets view name, column number and parent panel
   */
  public void build(String name,int columns,IViewPanel viewPanel) 
  { 
    
  }
  public void fill(int [] rows, boolean selectionChanged)
  {
  
  }
  public void clear()
  {
  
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
    
  }
  /**
   * store panel
   *
   */
  public void store() throws Exception 
  { 
   
  }
  /**
   * called to confirm stored data
   */
  public void confirm() 
  { 
   
  }
  public void commit() 
  { 
    
  }
  public void afterCommit() 
  { 
    
  }

  public void doCommit()
  { 
  }
  /**
   * called from outer class
   */
  public boolean doRefresh(boolean reload)
  { 
      return false;
   
  }
  
  /**
   * called from outer class
   */
  public void doSaveLayout()
  { 
    
  }
  
  /**
   * called from outer class
   */
  public boolean checkForModification()
  { 
      return false;
  }
  
  /**
   * called from outer class
   */

  public int checkForSave(boolean reload)
  { 
     // This is the same fixed result LinkPane.checkForSave returns when it has no embedded view
     // panel.
     return SAVE_NONE;
  }
  /**
   * called from outer class
   */

  public boolean refreshLov(int [] columnIndex, boolean reload)
  { 
    return false;
   
    
  }
  /**
   * called from outer class
   */
  public void connect(ITabbedPane tabbedPane,int index)
  { 
    
  }
  /**
   * called from outer class
   */
  public void start()
  { 
    
  }
  public void saveSelection()
  {}
  public void restoreSelection()
  {}

  public void setContainer(JPanel p) { }
  /**
   * called from outer class
   */
	public abstract JPanel getEditPanel(String params,IDataModel model,List<IMaskItem> maskItemList);
	public JPanel getMEditPanel(String params,IDataModel model,boolean allNew,boolean[] modified,List<IMaskItem> maskItemList)
    {
        // A null return means this pane offers no multi-edit panel.
        return null;
    }
  public JPanel getSelectPanel(String params, IDataModel model, ISelectDialogPanel dialogPanel,
		List<IMaskItem> maskItemList)
  {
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
      return false;
  }
  public abstract void redraw();
  
  public void setModel(IViewModel model,int tabIndex)
  {
      // tabIndex is ignored. Only the model is kept, in the inherited myViewModel field.
      this.myViewModel = model;
  }
  
  
  public JComponent getComponent(){
  	// The pane itself is the component. LinkPane returns myContainer instead.
  	return this;
  }
  public void close()
  {
  }
  /**
   * the only linked panel is this one
   */
  public List<IDataPanel> getLinkPanel()
  {
	// A new list is built on each call, and it always holds just this pane.
	ArrayList<IDataPanel> al = new ArrayList<IDataPanel>();
	al.add(this);
	return al;
  }
  public List<ISelectPane> getSelectPanel()
  {
	return null;
  }
  /**
   * get the command panel for button actions
   */
  public ACmdPanel getCmdPanel()
  { 
	// This uses the inherited command panel, whereas LinkPane always returns null here.
	return myCmdPanel;
  }
  
  /**
   * serialVersionUID
   */
  private static final long serialVersionUID=1L;
}
