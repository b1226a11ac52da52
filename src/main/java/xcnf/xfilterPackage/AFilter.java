/*
 * Base panel for one filter control. A toggle button sits on the west, and subclasses add their
 * own control in initControl. The lifecycle runs construct (toggle disabled), then parseParams
 * (which builds the control), then setModel (which attaches the table and filter model, registers
 * a selector via addSelector, and enables the toggle). A toggle click first ends any cell editing,
 * then doToggle lets the subclass switch its selector and return a row index, which setSelection
 * selects in the table.
 */
package xcnf.xfilterPackage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IFilterModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.editorPackage.AbstractEditor;
import xcnf.utilsPackage.Utilities;

public abstract class AFilter extends JPanel
{

	private static final long serialVersionUID = 1L;

	public AFilter(String label)
	{
		init(label);
	}

	/**
	 * Maps a numeric filter code to a subclass; for example 3 gives a ListFilter. Any code not
	 * listed returns null, so callers get no panel.
	 */
	protected static AFilter makeFilterPanel(int type, String label)
	{
		switch (type)
		{
			case 1:
				return new TextFilter(label);
			case 2:
				return new CheckFilter(label);
			case 3:
				return new ListFilter(label);
			case 4:
				return new SelectFilter(label);
			case 5:
				return new CurrentDateFilter(label);
			case 11:
				return new EqualFilter(label);
			case 12:
				return new NumberFilter(label);
      case 13:
        return new DoubleFilter(label);
			case 21:
				return new DipCheckFilter(label);
			case 22:
				return new DipTextFilter(label);
			case 23:
				return new DipLovCheckFilter(label);
			case 24:
				return new DipDialogCheckFilter(label);
		}
		return null;
	}

	/**
	 * The default ignores the params and builds the control in the off state.
	 */
	public void parseParams(List<Object> params)
	{
		initControl(false);
	}

	public abstract void initValue(String value);

	public JComponent getComp()
	{
		return this;
	}

	public boolean isInitiallyEnabled()
	{
		return false;
	}

	public void setModel(JTable table, IViewModel model, EditDesc ed)
	{
		myJTable = table;
		// The model must implement IFilterModel, otherwise this cast throws.
		myModel = (IFilterModel) model;
		// A null edit descriptor keeps the previous column index, which is 0 when nothing was set
		// before.
		if (ed != null)
		{
		  myColumnIndex = ed.columnIndex;
		}
		// Must run after myModel and myColumnIndex are assigned, because subclasses register their
		// selector on them.
		mySelectorIndex = addSelector();
		myToggle.setEnabled(true);
	}

	public AColumnDesc getColumnDesc()
	{
		return myModel.getColumnDesc(myColumnIndex);
	}

	public int getColumnIndex()
	{
		return myColumnIndex;
	}
	
	public void setViewPanel(IViewPanel viewPanel)
	{
	}

	protected abstract int addSelector();

	private void init(String label)
	{
		setLayout(new BorderLayout());
		myToggle.setEnabled(false);
		myToggle.setText(Utilities.convertLabel(label, false));
		myToggle.setFocusPainted(false);
		myToggle.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
		myToggle.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				toggleAction(e);
			}
		});
		add(myToggle, BorderLayout.WEST);
	}

	protected abstract void initControl(boolean status);

	/**
	 * A real click, so it flips the filter state and runs the full toggle action.
	 */
	public void setFocus()
	{
		myToggle.doClick();
	}

	protected void toggleAction(ActionEvent e)
	{
		// If editing cannot be stopped, the filter is not re-evaluated.
		if (AbstractEditor.stopEditing())
		{
			setSelection(doToggle());
		}
	}

	protected abstract int doToggle();

	/**
	 * For example, doToggle returning -1 on a table with 5 rows selects row 0. An empty table gets
	 * no selection, since setRowSelectionInterval would fail on it.
	 */
	protected void setSelection(int selIndex)
	{
		if (selIndex == -1)
		{
			selIndex = 0;
		}
		if (myJTable.getRowCount() > 0)
		{
			myJTable.setRowSelectionInterval(selIndex, selIndex);
		}
	}

	public boolean getFilterStatus()
	{
		return myToggle != null ? myToggle.isSelected() : false;
	}

	public void setFilterStatus(boolean on)
	{
		// Clicks only when the state differs, so the subclass's doToggle runs once and only for a
		// real change.
		if ((myToggle != null) && (on != myToggle.isSelected()))
		{
			myToggle.doClick();
		}
	}

	protected JToggleButton myToggle = new JToggleButton();

	protected Dimension toggleDim = new Dimension(60, 5);

	protected JTextField helperTextField = new JTextField();

	/**
	 * The enabled and disabled colors are taken from the default backgrounds of a text field and a
	 * plain panel.
	 */
	protected Color myEnabledColor = helperTextField.getBackground();

	protected JPanel helperPanel = new JPanel();

	protected Color myDisabledColor = helperPanel.getBackground();

	protected JTable myJTable;
	
	protected IFilterModel myModel;
	
	protected int myColumnIndex;
	
	protected int mySelectorIndex;

	/**
	 * Set by subclasses from their parsed params.
	 */
	protected boolean myEnabled;
}
