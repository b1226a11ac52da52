/*
 * Check-box filter that spans several columns named in its params and registers a date selector
 * with column -1 and the whole params list. Names at odd indexes are replaced in that list by
 * column indexes when the selector is added. The last two entries are the checked flag and the
 * enabled flag, where only "1" counts as true. Unlike CheckFilter, an enabled filter starts with
 * its toggle already on.
 */
package xcnf.xfilterPackage;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.editorPackage.AbstractEditor;

public class CurrentDateFilter extends AFilter
{
  private static final long serialVersionUID = 1L;

  public CurrentDateFilter(String label)
  {
    super(label);
  }

  public void parseParams(List<Object> params)
  {
    // For example, 6 params give 2 columns, read from indexes 1 and 3. Index 4 is the checked flag
    // and index 5 is the enabled flag.
    int size = (params.size() - 2) / 2;
    myColumn = new String[size];
    for (int i = 0; i < size; i++)
    {
      myColumn[i] = (String) params.get(2 * i + 1);
    }
    String e = (String) params.get(params.size() - 1);
    myEnabled = "1".equals(e) ? true : false;
    String i = (String) params.get(params.size() - 2);
    myIsChecked = "1".equals(i) ? true : false;
    // The same list is kept and edited later in addSelector, so it must support set.
    myParams = params;
    initControl(myEnabled);
  }

  public boolean isInitiallyEnabled()
  {
    return myEnabled;
  }

  protected int addSelector()
  {
    for (int i = 0; i < myColumn.length; i++)
    {
      int colIndex = myModel.findColumn(myColumn[i]);
      // An unknown column is only reported; -1 is still stored and registration continues.
      if (colIndex == -1)
      {
        Global.err("can't find column " + myColumn[i]);
      }
      // The name in the shared list becomes an Integer index, while myColumn keeps the names.
      myParams.set(2 * i + 1, colIndex);
    }
    return myModel.addSelector(-1, FilterModel.DATE_SELECTOR, myParams);
  }

  public void initValue(String initValue)
  {
    if (initValue.equals("0"))
    {
      myIsChecked = false;
    }
    else
    {
      myIsChecked = true;
    }
    myBox.setSelected(myIsChecked);
    // The value is applied only once a model is attached and the filter is on; then the rows are
    // re-evaluated and a row is reselected.
    if (myModel != null && myToggle.isSelected())
    {
      myModel.enableSelector(mySelectorIndex, myIsChecked);
      setSelection(myModel.evaluate(-1, myJTable.getSelectedRow()));
    }
  }
  
  public void setModel(JTable table, IViewModel model, EditDesc ed)
  {
    super.setModel(table, model, ed);
    // initControl already selected the toggle without running doToggle, so the selector is enabled
    // here with the parsed flag.
    if (myEnabled)
    {
      ((FilterModel) model).enableSelector(mySelectorIndex, myIsChecked);
    }
  }

  protected void initControl(boolean status)
  {
    myBox = new JCheckBox();
    myBox.setSelected(myIsChecked);
    if (status)
    {
      myBox.setEnabled(true);
      // setSelected fires no ActionEvent, so toggleAction and doToggle do not run at this point.
      myToggle.setSelected(true);
    }
    else
    {
      myBox.setEnabled(false);
    }
    add(myBox, "Center");
    myBox.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        // The press enables a disabled box, so the click that follows always reaches boxAction.
        if (!myBox.isEnabled())
        {
          myBox.setEnabled(true);
        }
      }

      public void mouseClicked(MouseEvent e)
      {
        boxAction(e);
      }
    });
  }

  private void boxAction(MouseEvent e)
  {
    if (!AbstractEditor.stopEditing())
    {
      return;
    }
    myBox.setEnabled(true);
    int selectedRow = -1;
    // Same branching as CheckFilter: when the filter is off, the box is inverted and evaluated at
    // this selector; otherwise its state is pushed and -1 is passed.
    if (!myToggle.isSelected())
    {
      // changing the state of the box has
      // this effect: it gets enabled
      myToggle.setSelected(true);
      // toggle the state
      boolean newVal = myBox.isSelected();
      myBox.setSelected(!newVal);
      myModel.enableSelector(mySelectorIndex, !newVal);
      selectedRow = myModel.evaluate(mySelectorIndex, myJTable.getSelectedRow());
    }
    else
    {
      boolean newVal = myBox.isSelected();
      myModel.enableSelector(mySelectorIndex, newVal);
      selectedRow = myModel.evaluate(-1, myJTable.getSelectedRow());
    }
    setSelection(selectedRow);
  }

  @Override
  protected int doToggle()
  {
    int ret;
    if (myToggle.isSelected())
    {
      myBox.setEnabled(true);
      myModel.enableSelector(mySelectorIndex, myBox.isSelected());
      ret = myModel.evaluate(mySelectorIndex, myJTable.getSelectedRow());
    }
    else
    {
      myBox.setEnabled(false);
      myModel.disableSelector(mySelectorIndex);
      ret = myModel.evaluate(-1, myJTable.getSelectedRow());
    }
    return ret;
  }

  protected JCheckBox myBox;

  protected String[] myColumn;

  /**
   * Defaults to checked until parseParams or initValue sets it.
   */
  protected boolean myIsChecked = true;

  protected List<Object> myParams;
}
