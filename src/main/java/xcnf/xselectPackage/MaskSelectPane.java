/*
 * Lays out one mask item per row of a column model in a grid with a chosen number of columns,
 * wrapped in a vertically scrolling pane. Each column-model row maps to a base row of the view
 * model; a base row of -1 gets an empty placeholder. Building happens at once in build(), or
 * lazily on the first load, save or reload while toBeBuild is set. Items get the select model and
 * dialog panel at build time, so setSelectModel and setDialogPanel must be called before then.
 * Before a build, isAnyOn answers from the edit descriptors.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelectModel;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CnfDataTable;
import xcnf.cnfViewPackage.GridbagPane;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.editorPackage.AbstractEditor;

public class MaskSelectPane extends JPanel implements ISelectPane
{
  private static final long serialVersionUID = 1L;
  public MaskSelectPane()
  {
    // make any component in the pane to be able to obtain focus
    this.setFocusCycleRoot(true);
    this.setFocusTraversalPolicy(new XFocusPolicy());
    toBeBuild = true;
  }

  /**
   * When the mouse is released over c, the pane takes focus and notifies listeners, but only if
   * the current edit could be stopped.
   */
  protected void addMouseListener(Component c)
  {
    MouseAdapter ma=new MouseAdapter()
    {
      @Override
      public void mouseReleased(MouseEvent e)
      {
        if (!AbstractEditor.stopEditing())
          return;
        requestFocus();
        AbstractEditor.notifyListeners(false);
      }
    };
    c.addMouseListener(ma);
  }

  public MaskSelectPane(IViewModel model, IViewModel columnModel, int displayColumns)
  {
    this.setFocusCycleRoot(true);
    this.setFocusTraversalPolicy(new XFocusPolicy());
    toBeBuild = true;

    myColumnModel = columnModel;
    myViewModel = model;
    myDisplayColumns = displayColumns;
  }

  @Override
  public void parseParams(String params)
  {
  }

  @Override
  public void setTable(CnfDataTable table)
  {
    myCnfTable = table;
    // Replaces any view model given to the constructor with the table's model.
    myViewModel = (IViewModel) table.getModel();
  }

  @Override
  public void setDialogPanel(ISelectDialogPanel dialogPanel)
  {
    myDialogPanel = dialogPanel;
  }

  @Override
  public ISelectDialogPanel getDialogPanel()
  {
    return myDialogPanel;
  }

  @Override
  public void setSelectModel(ISelectModel selectModel)
  {
    mySelectModel = selectModel;
  }

  @Override
  public void build()
  {
    deferredBuild();
  }

  protected void deferredBuild()
  {
    // Clamps a local copy, so myDisplayColumns is not changed; for example, 3 display columns with
    // 2 items gives a 2-column grid.
    int displayColumns = myDisplayColumns;
    myItemCount = myColumnModel.getRowCount();
    // The array exists before the early return, so the loops later see an empty array or null
    // entries and skip them; toBeBuild stays true, so the next load, save or reload tries the
    // build again.
    myMaskItem = new IMaskItem[myItemCount];
    if (displayColumns > myItemCount)
      displayColumns = myItemCount;
    if (myItemCount == 0 || displayColumns == 0)
      return;

    GridbagPane itemPane = new GridbagPane();
    itemPane.setColumns(displayColumns);

    for (int i = 0; i < myItemCount; i++)
    {
      int baseRow = myColumnModel.getBaseRow(i);
      // -1 means this row has no base column; EmptyMaskItem still fills its grid slot.
      if (baseRow == -1)
        myMaskItem[i] = new EmptyMaskItem();
      else
      {
        AColumnDesc cd = myViewModel.getColumnDesc(baseRow);
        myMaskItem[i] = new SelectMaskItem(cd.createSelectField(), false, true);
        myMaskItem[i].setSelectMode(cd.selectable);
        // Columns that are not selectable are shown but cannot be edited.
        if (!cd.selectable)
          myMaskItem[i].setReadOnly();
        myMaskItem[i].setModel(mySelectModel, baseRow);
        myMaskItem[i].setSelectDialogPanel(myDialogPanel);
      }
      itemPane.setItem(myMaskItem[i].getLabel(),
                       myMaskItem[i].getField(),
                       myMaskItem[i].getLines());
    }
    itemPane.conclude();

    EmptyBorder border = new EmptyBorder(Global.dataBorder); // empty border
    itemPane.setBorder(border);

    JScrollPane scrollPane = makeScrollPane(itemPane);

    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);

    // Cleared only after a complete build, so an early return leaves the build pending.
    toBeBuild = false;
  } // deferredBuild

  @Override
  public boolean load(ICriteriaSaveModel csm)
  {
    if (toBeBuild)
      deferredBuild();
    for (IMaskItem element : myMaskItem)
      if (element != null)
        element.loadCriteria(csm);
    return false;
  }

  @Override
  public void save(ICriteriaSaveModel csm, String viewName, long context)
  {
    if (toBeBuild)
      deferredBuild();
    for (IMaskItem element : myMaskItem)
      if (element != null)
        element.saveCriteria(csm, context);
  }

  @Override
  public void reload()
  {
    if (toBeBuild)
      deferredBuild();
    for (IMaskItem element : myMaskItem)
    {
      if (element != null)
      {
        // Reloads each item from row 0 of its model, then refreshes its mode.
        element.loadValue(0);
        element.reloadMode();
      }
    }
  }

  @Override
  public void restore()
  {
  }

  @Override
  public void saveLastValues()
  {
  }

  @Override
  public boolean isAnyOn()
  {
    // Once myMaskItem exists (even after an early return), only ToggleMaskItem entries that are on
    // count.
    if (myMaskItem != null)
    {
      for (IMaskItem element : myMaskItem)
        if (element instanceof ToggleMaskItem)
          if (((ToggleMaskItem) element).isOn())
            return true;
    }
    else // not build
    {
      // Before the build, reports true if any mapped column's edit descriptor has selectEnabled.
      int rows = myColumnModel.getRowCount();
      for (int k = 0; k < rows; k++)
      {
        int baseRow = myColumnModel.getBaseRow(k);
        if (baseRow != -1)
        {
          EditDesc ed = myViewModel.getEditDesc(baseRow);
          if (ed.selectEnabled)
            return true;
        }
      }
    }
    return false;
  }

  @Override
  public void setEditable(boolean editable)
  {
    // Before the build there are no items, and the setting is not kept for later.
    if (myMaskItem == null)
      return;
    for (int i = 0; i < myMaskItem.length; i++)
      if (myMaskItem[i] instanceof SelectMaskItem)
        ((SelectMaskItem) myMaskItem[i]).setEditable(editable);
  }

  @Override
  public void setDisplayColumns(int columns)
  {
    myDisplayColumns = columns;
  }

  @Override
  public int getType()
  {
    return 0;
  }

  @Override
  public void switchType()
  {
  }

  // protected fields
  protected boolean toBeBuild;
  protected CnfDataTable myCnfTable;
  protected IViewModel myViewModel;
  protected IViewModel myColumnModel;
  protected ISelectDialogPanel myDialogPanel;
  protected ISelectModel mySelectModel;
  protected int myDisplayColumns;
  protected int myItemCount;
  protected IMaskItem[] myMaskItem;

  protected JScrollPane makeScrollPane(Component c)
  {
    final JScrollPane sp = new JScrollPane(c);
    // Horizontal scrolling is off, so the grid must fit the width; a click on the scroll pane
    // stops editing and moves focus there, whatever stopEditing returns.
    sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

    MouseAdapter ma=new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        AbstractEditor.stopEditing();
        sp.requestFocus();
      }
    };
    sp.addMouseListener(ma);

    return sp;
  }
} // MaskSelectPane
