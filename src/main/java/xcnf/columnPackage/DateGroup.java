/*
 * Holds the selection state of one date column (an enabled flag, a selected value, a negation flag
 * and a modifier string) and notifies registered TableModelListener objects when a setter changes
 * one of them. Each setter compares the new value with the stored one, comparing object values
 * through Utilities.objectEquals. It then stores the new value and calls notifyListeners only if
 * the two differed, so repeating an identical call fires nothing.
 */
package xcnf.columnPackage;

import java.util.ArrayList;

import javax.swing.event.TableModelListener;

import xcnf.utilsPackage.Utilities;

public class DateGroup {
	
	public void addListener(TableModelListener l) { al.add(l); }
	public void remListener(TableModelListener l) { al.remove(l); }
	
	/**
	 * Each listener receives null instead of a TableModelEvent. The size is read once before the
	 * loop, so a listener added during notification is not called in this round.
	 */
	public void notifyListeners() {
		
		for(int i = 0, size = al.size(); i < size; i++) {
			
			TableModelListener l = al.get(i);
			
			l.tableChanged(null);
			
		}
		
	}
	
	public void setSelectEnabled(boolean b) {

		boolean diff = b != selectEnabled;
		
		selectEnabled = b;
		
		if (diff)
			notifyListeners();
		
	}
	
	public void setSelectValue(Object v) {

		boolean diff = !Utilities.objectEquals(v, selectValue);
		
		selectValue = v;
		
		if (diff)
			notifyListeners();
		
	}
	
	public void setSelectNegated(boolean n) {

		boolean diff = n != selectNegated;
		
		selectNegated = n;
		
		if (diff)
			notifyListeners();
		
	}

	public void setModifier(String m) {
		
		boolean diff = !Utilities.objectEquals(m, modifier);
		
		modifier = m;
		
		if (diff)
			notifyListeners();		
		
	}
	
	public boolean getSelectEnabled() { return selectEnabled; }	
	public Object getSelectValue() { return selectValue; }	
	public boolean getSelectNegated() { return selectNegated; }	
	public String getModifier() { return modifier; }
	
	public String name;
	
	private boolean selectEnabled;
	private Object selectValue;
	private boolean selectNegated;
	private String modifier;
	private ArrayList<TableModelListener> al = new ArrayList<TableModelListener>(); 

}
