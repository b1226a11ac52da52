/*
 * Presents one value column of a key list's filter model as a combo box list, passing table
 * changes on to list listeners while registered. The selection is kept as an item object, not an
 * index, so indexes are found by scanning the value column. select and deselect switch the key
 * list's selector on the filter model and re-evaluate it, narrowing or restoring the rows the list
 * shows.
 */
package xcnf.tmpPackage;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.IKeyList;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.FilterModel;

public class KeylistListModel extends AbstractListModel implements ComboBoxModel, TableModelListener
{
	private static final long	serialVersionUID	= 1L;

	
	public KeylistListModel(IKeyList keylist)
   {
      myKeylist = keylist;
      myModel = (FilterModel) myKeylist.getModel();
      myValueIndex = myKeylist.getValueIndex();
      mySelectorIndex = myKeylist.getSelectorIndex();
      myValidSelectorIndex = myKeylist.getValidSelectorIndex();
   }

   public void addListener()
   {
      myModel.addTableModelListener(this);
   }
   
   public void tableChanged(TableModelEvent event)
   {
      // For an empty model the range is 0 to -1.
      fireContentsChanged(myModel, 0, myModel.getRowCount()-1);
   }


   public void removeListener()
   {
      myModel.removeTableModelListener(this);
   }


   public int   getSize()
   {
      return myModel.getRowCount();
   }


   public Object getElementAt(int index) 
   {
      return myModel.getValueAt(index, myValueIndex);
   }

	public Object getSelectedItem()
	{
		return mySelectedItem;
	}

	public void setSelectedItem(Object item)
	{
		mySelectedItem = item;
	}


   /**
    * Linear search with null-aware equality; returns the first matching row, or -1 when the item
    * is absent, e.g. a typed text not in the list.
    */
   protected int getIndex(Object item)
   {
      int valueIndex = myValueIndex;
      int rows = myModel.getRowCount();
      
      for (int i=0 ; i < rows ; i++)
      {
         Object value = myModel.getValueAt(i, valueIndex);
         if (Utilities.objectEquals(value, item))
         {
            return i;
         }
      }
	
      return -1;
   } 

   public int getSelectedIndex()
   {
      return getIndex(mySelectedItem);
   }


   public void setSelectedIndex(int index)
   {
      // Out-of-range indexes, including -1 and any index on an empty model, leave the selection
      // unchanged.
      if (index >= 0 && index < myModel.getRowCount())
			mySelectedItem = myModel.getValueAt(index, myValueIndex);
   }

   public void startEditing()
   {
      // Only acts when a valid-selector column exists and mySelectModus is set; it then turns that
      // selector off and re-evaluates all rows.
      if (myValidSelectorIndex != -1 && mySelectModus)
      {
         myModel.disableSelector(myValidSelectorIndex);
         myModel.evaluate(-1, -1);
      }
      // else do nothing
   }
   
   public void select(String filter)
   {
      myModel.enableSelectorEvaluate(mySelectorIndex, filter, -1);
      myFiltered = true;
      fireContentsChanged(this, 0, myModel.getRowCount()-1);
   }
          
   
   public void deselect()
   {
   	myModel.disableSelector(mySelectorIndex);
      // The selector is always disabled, but rows are re-evaluated and listeners told only when
      // select applied a filter or the valid-selector mode is on.
      if ( myFiltered || (myValidSelectorIndex != -1 && mySelectModus) )
      {
         myModel.evaluate(-1, -1);
         myFiltered = false;
         fireContentsChanged(this, 0, myModel.getRowCount()-1);
      }
   }
           
   
   protected IKeyList   myKeylist;
   protected FilterModel      myModel;
   
   protected int    myValueIndex;
   protected int    mySelectorIndex;
   protected int    myValidSelectorIndex;
   protected boolean	myFiltered;
   
   protected boolean    mySelectModus;
	
	protected	Object		mySelectedItem;
}
