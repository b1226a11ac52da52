/*
 * Filter using a check box whose state becomes the Boolean that a check selector requires of its
 * column. The box stays disabled while the filter is off. A press on it while off flips it and
 * turns the filter on through the toggle, and later clicks push the new state to the model and
 * reselect a row. The params hold the initial value and the enabled flag.
 */
package xcnf.xfilterPackage;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.editorPackage.AbstractEditor;

public class CheckFilter extends AFilter
{
	private static final long serialVersionUID = 1L;

	public CheckFilter(String label)
	{
		super(label);
	}

	protected int addSelector()
	{
	  // Registers on this filter's own column with no extra params.
	  return myModel.addSelector(myColumnIndex, FilterModel.CHECK_SELECTOR, null);
	}

	protected void initControl(boolean status)
	{
		myEnabled = status;
		// A new box is created and added on each call, so initControl is meant to run once per
		// panel.
		myBox = new JCheckBox();
		myBox.setSelected(myValue);
		myBox.setEnabled(false);
		add(myBox, "Center");
		myBox.addMouseListener(new MouseAdapter()
		{

			public void mousePressed(MouseEvent e)
			{
				// While the filter is off, the box is disabled, so the state is flipped here by
				// hand before turning the filter on.
				if (!myToggle.isSelected())
				{
					myBox.setSelected(!myBox.isSelected());
					myToggle.doClick();
				}
			}

			public void mouseClicked(MouseEvent e)
			{
				if (myBox.isEnabled())
				{
					boxAction(e);
				}
			}
		});
	}

  public void initValue(String initValue)
  {
    // Anything other than "0" counts as checked. This needs initControl to have created myBox
    // first.
    if (initValue.equals("0"))
    {
      myValue = false;
    }
    else
    {
      myValue = true;
    }
    myBox.setSelected(myValue);
    // The model is updated only when the filter is on; otherwise the value waits for the next
    // toggle.
    if (getFilterStatus())
    {
      myModel.enableSelector(mySelectorIndex, myValue);
    }
  }
  
	public void setModel(JTable table, IViewModel model, EditDesc ed)
	{
		super.setModel(table, model, ed);
		// The toggle is still off here, so boxAction flips the box back. For example, with a
		// parsed value of true the box goes to false, then boxAction restores true and enables the
		// selector with true, leaving the filter on with the parsed value.
		if (myEnabled)
		{
	  	boolean newVal = myBox.isSelected();
	  	myBox.setSelected(!newVal);
	  	boxAction(null);
		}
	}

	protected void boxAction(MouseEvent e)
	{
		if (!AbstractEditor.stopEditing())
		{
			return;
		}
		myBox.setEnabled(true);
		int selectedRow;
		// The box's state is inverted, and the selector gets the inverted value before evaluating
		// at this selector.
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
			// When the filter is already on, the box state is pushed as is, and the model is
			// evaluated with -1 instead of the selector index.
			boolean newVal = myBox.isSelected();
			myModel.enableSelector(mySelectorIndex, newVal);
			selectedRow = myModel.evaluate(-1, myJTable.getSelectedRow());
		}
		setSelection(selectedRow);
	}

	@Override
	protected int doToggle()
	{
		// Turning the filter on enables the box and applies its current state. Turning it off
		// disables both the box and the selector.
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

	public void parseParams(List<Object> params)
	{
		if (params == null)
		{
			initControl(false);
		}
		else
		{
			// Index 0 is the value and index 1 is the enabled flag; anything but "0", including
			// null, counts as true.
			String v = (String) params.get(0);
			String en = (String) params.get(1);
			myValue = "0".equals(v) ? false : true;
			boolean enabled = "0".equals(en) ? false : true;
			initControl(enabled);
		}
	}
	
	public boolean isInitiallyEnabled()
	{
		return myEnabled;
	}

	protected JCheckBox myBox;

	protected boolean myValue;
}
