/*
 * Lets a table cell pick a value from another view through a modal, read-only dialog whose command
 * panel is LovSelectorCmdPanel, and stores that panel's result as the cell value. getEditor parses
 * a whitespace-separated parameter string into view name, key column and symbol column, then calls
 * init. startCellEditing builds the view from the view name and passes the whole parameter string
 * to the command panel. It also keeps AbstractEditor.push and pop balanced around the dialog, and
 * it detaches this editor's listeners while the panel initializes.
 */
package xcnf.xselectPackage;

import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.CellEditorListener;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.TextEditor;

public class LovSelectorEditor extends TextEditor implements IEditorFactory
{
  private static final long serialVersionUID = 1L;

  protected String          myLovParams;

  protected String          myViewName;

  protected String          myKeyColumn;

  protected String          mySymbolColumn;

  public LovSelectorEditor()
  {
  }

  @Override
  public IEditor getEditor(Object params)
  {
    try
    {
      // Parse and init failures are reported and swallowed, so this editor is returned even when
      // it is only partly set up.
      parseParams((String) params);
      init();
    }
    catch (Exception exc)
    {
      Global.err("can't init editor", exc);
    }
    return this;
  }

  @Override
  public void parseParams(String params) throws Exception
  {
    // The default whitespace delimiters apply, so "ORDERS ID CODE" gives view ORDERS, key ID and
    // symbol CODE; with fewer than three tokens nextToken throws, the error is reported, and any
    // field after the missing token keeps its earlier value.
    StringTokenizer st = new StringTokenizer(params);
    try
    {
      myViewName = st.nextToken();
      myKeyColumn = st.nextToken();
      mySymbolColumn = st.nextToken();
    }
    catch (Exception exc)
    {
      Global.err("can't parse params " + params, exc);
    }
    // Stored even when parsing failed, because startCellEditing hands this full string to the
    // command panel.
    myLovParams = params;
  }

  @Override
  protected void updateValue()
  {
  }

  @Override
  public boolean editOnClick(boolean selectMode)
  {
    return true;
  }

  @Override
  public boolean supportEditNext()
  {
    return false;
  }

  @Override
  public void startCellEditing()
  {
    // Records whether a push still needs its pop, so the finally block pops only when the normal
    // path has not already done so.
    boolean pushed = false;
    try
    {
      ViewFrameGenerator gen = new ViewFrameGenerator();
      gen.setConnection(Global.con);
      gen.setReadOnly();
      gen.setCmdPanel("xcnf.xselectPackage.LovSelectorCmdPanel", myLovParams);
      gen.setViewName(myViewName);
      AbstractEditor.push();
      pushed = true;
      IViewPanel viewPanel = gen.makeViewPanel();
      CellEditorListener[] listeners = this.getCellEditorListeners();
      for (CellEditorListener element : listeners)
        this.removeCellEditorListener(element);
      // editor listeners are detached while the view panel is initialized
      try
      {
        // The finally block reattaches the listeners even when init throws.
        viewPanel.init();
      }
      finally
      {
        for (CellEditorListener element : listeners)
          this.addCellEditorListener(element);
      }
      LovSelectorCmdPanel cmd = (LovSelectorCmdPanel) viewPanel.getCmdPanel();

      // link select model
      cmd.setSelectModel(myModel, myColumn);

      // The dialog is modal, so setVisible blocks until the user closes it; only then are the
      // result and the cancel flag read.
      JDialog dialog = new JDialog(Global.mainFrame, true);
      viewPanel.setParentDialog(dialog);
      viewPanel.setPosition();
      dialog.setTitle(viewPanel.getViewDesc().viewTitle);
      dialog.getContentPane().add((JPanel) viewPanel);
      dialog.pack();
      dialog.setVisible(true);
      dialog.dispose();
      myValue = cmd.getResult();
      boolean cancelled = cmd.isCancelled();

      // Pops before stop or cancel notifies listeners, and clears pushed so the finally block does
      // not pop a second time.
      AbstractEditor.pop();
      pushed = false;
      if (cancelled)
        cancelCellEditing();
      else
        stopCellEditing();
    }
    catch (Exception exc)
    {
      // After a failure neither stopCellEditing nor cancelCellEditing is called.
      Global.err("can't create view " + myViewName, exc);
    }
    finally
    {
      if (pushed)
        AbstractEditor.pop();
    }
  }

  @Override
  protected String checkValue()
  {
    return null;
  }
}
