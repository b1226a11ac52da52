/*
 * Presents one column of an IViewModel as a combo-box list, optionally preceded by an empty entry,
 * and keeps its own selected item. setContext must be called before any list method. addListener
 * and removeListener attach and detach a table listener that turns model changes into a
 * contents-changed event over the whole list.
 */
package xcnf.tmpPackage;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.IViewModel;

/**
 * Combo box model over one column of a view model.
 */
public class ComboFilterModel extends AbstractListModel implements ComboBoxModel
{

	private static final long serialVersionUID = 1L;

	public void setContext(IViewModel model, int column, boolean hasNull)
	{
		myModel = model;
		myColumn = column;
		myListener = new TableModelListener()
		{
			@Override
			public void tableChanged(TableModelEvent e)
			{
				doTableChanged();
			}
		};
		myHasNull = hasNull;
	}

	public void addListener()
	{
		if (myModel != null && myListener != null)
		{
			// Removing before adding keeps repeated addListener calls from registering the
			// listener twice.
			myModel.removeTableModelListener(myListener);
			myModel.addTableModelListener(myListener);
		}
	}

	public void removeListener()
	{
		if (myModel != null && myListener != null)
			myModel.removeTableModelListener(myListener);
	}

	public void setHasNull(boolean hasNull)
	{
		if (hasNull != myHasNull)
		{
			myHasNull = hasNull;
			doTableChanged();
		}
	}

	protected void doTableChanged()
	{
		int rows = myModel.getRowCount();
		// The list has one more element when the empty entry is present. With 5 rows the changed
		// range is 0..5 with the empty entry and 0..4 without it, and 0..-1 for an empty model
		// without the entry.
		if (myHasNull)
			fireContentsChanged(this, 0, rows);
		else
			fireContentsChanged(this, 0, rows - 1);
	}

	@Override
	public Object getElementAt(int index)
	{
		if (myHasNull)
		{
			// Index 0 is the empty entry, and index k maps to model row k-1.
			if (index > 0)
				return myModel.getValueAt(index - 1, myColumn);
			return "";
		}
		return myModel.getValueAt(index, myColumn);
	}

	@Override
	public int getSize()
	{
		int size = myModel.getRowCount();
		if (myHasNull)
			size++;
		return size;
	}

	@Override
	public Object getSelectedItem()
	{
		return myItem;
	}

	@Override
	public void setSelectedItem(Object item)
	{
		// The item is not checked against the list, and no change event is fired.
		myItem = item;
	}

	private boolean myHasNull;
	protected IViewModel myModel;
	protected Object myItem;
	protected int myColumn;
	protected TableModelListener myListener;

}
