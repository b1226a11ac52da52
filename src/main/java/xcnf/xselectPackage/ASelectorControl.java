/*
 * Abstract base for selector controls that keeps the table, column index, dialog panel, view and
 * selector models, an editor, and the label and component widgets that subclasses fill. Both
 * setContext and setModel write myViewModel, so whichever runs last decides its value. setEditor
 * builds the editor by reflection from a factory class name.
 */
package xcnf.xselectPackage;

import javax.swing.JComponent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CnfDataTable;

public abstract class ASelectorControl implements ISelectorControl
{
  /**
   * The default does nothing, so subclasses without parameters need not override it.
   */
  public void parseParams(String params) throws Exception
  { }

  public void setContext(CnfDataTable table, int columnIndex, ISelectDialogPanel dp)
  {	
    myCnfTable = table;
    // A null table leaves the view model unchanged, so a model passed earlier to setModel
    // survives.
    if (myCnfTable != null) { myViewModel = (IViewModel) myCnfTable.getModel(); }
    myColumnIndex = columnIndex;
    myDialogPanel = dp;
  }
  
  public void setModel(IViewModel viewModel, ISelector selectorModel)
  { 
    myViewModel = viewModel;
    mySelectorModel = selectorModel;
  }
  
  /**
   * type must name a class with a public no-argument constructor that implements IEditorFactory.
   * Any failure, including the cast, is logged and leaves myEditor null.
   */
  public void setEditor(String type, String params) 
  {
    try {
      IEditorFactory editorFactory = (IEditorFactory) Class.forName(type).newInstance();
      myEditor = editorFactory.getEditor(params);
    }
    catch (Exception exc) { Global.err("can't create Editor " + type, exc); myEditor = null; }
  }
  
  public JComponent getLabel() { return myLabel; }
  
  public JComponent getComponent() { return myComponent; }
  
  protected CnfDataTable myCnfTable;
  protected IViewModel myViewModel;
  protected int myColumnIndex;
  protected int mySelectorIndex;
  protected ISelectDialogPanel myDialogPanel;
  protected ISelector mySelectorModel;
  protected IEditor myEditor;
  protected JComponent myLabel;
  protected JComponent myComponent;
}
