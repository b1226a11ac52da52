/*
 * Presents the column descriptors and selector descriptors of a view model as the columns of a
 * single-row Swing table for editing selection criteria. Columns run over the column descriptors
 * first and then the selector descriptors. Row 0 reads and writes a descriptor's select value, and
 * rows 1 to 3 its enabled flag, negated flag and modifier. Rows 10 to 13 hold a saved copy of
 * each, kept in local arrays. saveLastValues snapshots the live values, setValueAt on rows 0 to 3
 * writes through to the descriptor and marks the cell, restore writes the snapshot back for marked
 * cells, and confirm only clears the marks; events can be held back by nested enableEvents calls.
 */
package xcnf.xselectPackage;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ISelectModel;
import xcnf.basicPackage.ITableModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewModelListener;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.utilsPackage.Utilities;

/**
 * Dieses Model dient als Template fuer ein TableModel
 * in der Spaltenauswahl.
 * 
 */
public class SelectModel extends AbstractTableModel 
implements ISelectModel, ITableModel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Pseudo row indices for the saved copies, used with getValueAt and setValueAt; they lie
	 * outside the visible row range because getRowCount reports a single row.
	 */
	public static final int VALUE_SAVE    = 10;
	public static final int ENABLED_SAVE  = 11;
	public static final int NEGATED_SAVE  = 12;
	public static final int MODIFIER_SAVE = 13;

	/**
	 * cds and sds are read once from the view model in the constructor; the column count and every
	 * index split below depend on their lengths staying fixed.
	 */
	protected IViewModel myViewModel;
        protected AColumnDesc[] cds;
	protected SelectorDesc[] sds;

        protected boolean isModified;
        protected boolean isEditing;

	/**
	 * Saved copies filled by saveLastValues and indexed by column; the trailing numbers name the
	 * live row each copy belongs to.
	 */
	protected Object[]    myValue;    // 0
	protected Object[]    myEnabled;  // 1
	protected Object[]    myNegated;  // 2
	protected Object[]    myModifier; // 3

	/**
	 * Per-column marks set when the matching live row is changed through setValueAt; restore rolls
	 * back only marked cells and confirm clears them.
	 */
	protected boolean[]    myValueModified;
	protected boolean[]    myEnabledModified;
	protected boolean[]    myNegatedModified;
	protected boolean[]    myModifierModified;

	protected boolean myEditable;

	public SelectModel(IViewModel model) {
	  myViewModel = model;

	  cds = model.getAllColumnDescs();
	  sds = model.getAllSelectorDescs();

	  int size = cds.length + sds.length;
	  myValue    = new Object[size];
	  // myEnabled is really a Boolean array, so anything stored through ENABLED_SAVE must be a
	  // Boolean or null, otherwise the store throws ArrayStoreException.
	  myEnabled  = new Boolean[size];
	  myNegated  = new Object[size];
	  myModifier = new Object[size];

	  myValueModified    = new boolean[size];
	  myEnabledModified  = new boolean[size];
	  myNegatedModified  = new boolean[size];
	  myModifierModified = new boolean[size];
	}

	@Override
	public void fireTableCellUpdated(int row, int column) {
          // Events pass only while no disable request is outstanding, see enableEvents.
          if(eventsEnabled == 0 )
		super.fireTableCellUpdated(row,column);
	}

	@Override
	public void fireTableDataChanged() {
          if(eventsEnabled == 0) 
		super.fireTableDataChanged();
	}

	@Override
	public void enableEvents(boolean enable) { 
          // Disabling nests as a counter: two enableEvents(false) calls need two
          // enableEvents(true) calls before events flow again, and extra enables at zero are
          // ignored.
          if(!enable)
            eventsEnabled++;
          else
            if(eventsEnabled > 0) eventsEnabled--;
	}

	protected long eventsEnabled = 0;


	@Override
	public int getRowCount() { 
	  return 1;
	}

	@Override
	public int getColumnCount() { 
	  return cds.length + sds.length;
	}

	@Override
	public Class<?> getColumnClass(int column) { 
	  // Indices below cds.length address column descriptors and the rest selector descriptors;
	  // with 3 column and 2 selector descriptors, column 4 maps to sds[1].
	  if(column < cds.length) 
                return cds[column].getColumnClass();
          else
	        return sds[column-cds.length].getColumnClass();
	}

	@Override
	public String getColumnName(int column) { 
	  if(column < cds.length) 
            return cds[column].getColumnName();
          else
	    return sds[column-cds.length].getColumnName();
	}

	@Override
	public int findColumn(String columnName) {
	  int columnIndex = getColumnCount();
	  // Linear scan returning the first column with that name, or -1 when none matches; columnName
	  // must not be null.
	  for(int i=0; i<columnIndex; i++)
	    if(columnName.equals(getColumnName(i)))
		return i;
	  return -1;
	}

	@Override
	public boolean isCellEditable(int row, int column) { 
	  return myEditable;
	}

	/**
	 * Has to run before the edits that restore is meant to undo, because restore writes back
	 * whatever the save rows hold, and cells never saved hold null.
	 */
	public void saveLastValues() {
		int maxColumn = getColumnCount();
		for(int column=0; column<maxColumn; column++) {
		  setValueAt(getValueAt(0,column), VALUE_SAVE, column);
		  setValueAt(getValueAt(1,column), ENABLED_SAVE, column);
		  setValueAt(getValueAt(2,column), NEGATED_SAVE, column);
		  setValueAt(getValueAt(3,column), MODIFIER_SAVE, column);
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		Object oldValue = getValueAt(row, column);
		// Only a real change marks the model and the cell; writing an equal value does nothing,
		// not even an event. isModified is set before the row switch, so a differing snapshot
		// written to a save row also marks the model.
		if(!Utilities.objectEquals(oldValue, value)) {
		  isModified = true;
		  
		  switch(row) {
		  case 0:
			if(!myValueModified[column])
				myValueModified[column] = true;
			if(column<cds.length) 
                		cds[column].setSelectValue(value);
			else 
				sds[column-cds.length].setSelectValue(value);
			fireTableCellUpdated(row,column);
			break;
		  case 1:
			if(!myEnabledModified[column])
				myEnabledModified[column] = true;
			// Rows 1 and 2 need a Boolean value and row 3 a String, since the value is cast before
			// it reaches the descriptor.
			if(column<cds.length) 
                		cds[column].setEnabled(((Boolean)value).booleanValue());
			else 
				sds[column-cds.length].setEnabled(((Boolean)value).booleanValue());
			fireTableCellUpdated(row,column);
			break;
		  case 2:
			if(!myNegatedModified[column])
				myNegatedModified[column] = true;
			if(column<cds.length) 
                		cds[column].setNegated(((Boolean)value).booleanValue());
			else 
				sds[column-cds.length].setNegated(((Boolean)value).booleanValue());
			fireTableCellUpdated(row,column);
			break;
		  case 3:
			if(!myModifierModified[column])
				myModifierModified[column] = true;
			if(column<cds.length) 
                		cds[column].setModifier((String)value);
			else 
				sds[column-cds.length].setModifier((String)value);
			fireTableCellUpdated(row,column);
			break;
		  // Save rows only fill the local arrays; they fire no event and leave the descriptors
		  // untouched.
		  case VALUE_SAVE:
			myValue[column] = value;				
			break;
		  case ENABLED_SAVE:
			myEnabled[column] = value;				
			break;
		  case NEGATED_SAVE:
			myNegated[column] = value;				
			break;
		  case MODIFIER_SAVE:
			myModifier[column] = value;				
			break;
		  }
		}
	}

	@Override
	public Object getValueAt(int row, int column) { 
	
	  switch(row) {
	  case 0:
                if(column<cds.length) 
                        return cds[column].getSelectValue();
		else
          		return sds[column-cds.length].getSelectValue();
	  case 1:
		boolean enabled;
                if(column<cds.length) 
                        enabled = cds[column].getEnabled();
                else
                        enabled = sds[column-cds.length].getEnabled();
		return enabled ? Boolean.TRUE:Boolean.FALSE;
	  case 2:
                if(column<cds.length) 
                        return cds[column].getNegated() ? Boolean.TRUE:Boolean.FALSE;
                else
                        return sds[column-cds.length].getNegated() ? Boolean.TRUE:Boolean.FALSE;
	  case 3:
                if(column<cds.length) 
                        return cds[column].getModifier(); 
                else
          		return sds[column-cds.length].getModifier();
	  case VALUE_SAVE:
		return myValue[column];				
	  case ENABLED_SAVE:
		return myEnabled[column];				
	  case NEGATED_SAVE:
		return myNegated[column];				
	  case MODIFIER_SAVE:
		return myModifier[column];				
	  }
	  // Any other row index yields null.
	  return null;
	}

	@Override
	public EditDesc getEditDesc(int column) {
		if(column<cds.length) return cds[column];
		else return sds[column-cds.length];
	}

	@Override
	public void setEditing(boolean editing, boolean bufferChanged) {
	  // A data-changed event goes out only when the combined state isModified or isEditing flips
	  // and the caller passes bufferChanged; with both false, setEditing(true, true) fires once
	  // and a repeated call fires nothing.
	  boolean flag = isModified || isEditing; 
	  isEditing = editing; 
	  if((isModified || isEditing) != flag) {
		if(bufferChanged) fireTableDataChanged();
	  }
	}

	@Override
	public boolean isModified() { 
	  return isModified || isEditing; 
	}

	@Override
	public void confirm() {
	  // Accepts the current descriptor values as the new baseline by clearing the marks only; the
	  // save rows keep their contents until saveLastValues runs again.
	  isModified = false;
	  int maxColumn = getColumnCount();
	  for(int column=0; column<maxColumn; column++) {
		if(myValueModified[column])
			myValueModified[column] = false;
		if(myEnabledModified[column])
			myEnabledModified[column] = false;
		if(myNegatedModified[column])
			myNegatedModified[column] = false;
		if(myModifierModified[column])
			myModifierModified[column] = false;
	  }
	  fireTableDataChanged();
	}

	public void restore() {
	  int maxColumn = getColumnCount();
	  for(int column=0; column<maxColumn; column++) {
		// setValueAt marks the cell again while writing the saved value back, so the mark is
		// cleared right after each write-back.
		if(myValueModified[column]) {
			Object value = getValueAt(VALUE_SAVE, column);
			setValueAt(value, 0, column);
			myValueModified[column] = false;
		}
		if(myEnabledModified[column]) {
                        Object value = getValueAt(ENABLED_SAVE, column);
                        setValueAt(value, 1, column);
                        myEnabledModified[column] = false;
                }
		if(myNegatedModified[column]) {
                        Object value = getValueAt(NEGATED_SAVE, column);
                        setValueAt(value, 2, column);
                        myNegatedModified[column] = false;
                }
		if(myModifierModified[column]) {
                        Object value = getValueAt(MODIFIER_SAVE, column);
                        setValueAt(value, 3, column);
                        myModifierModified[column] = false;
                }
	  } 
	  fireTableDataChanged();
	}
	
	@Override
	public void setModified(boolean flag) {
	  isModified = flag;
	  fireTableDataChanged();
	}

	@Override
	public IViewModel getViewModel() {
	  return myViewModel;
	}

	// testet die Gueltigkeit fuer ein Objekt
	@Override
        public String checkValueAt(Object value, int rowIndex, int columnIndex) {
		// Every value is accepted, since null means no message.
		return null;
	}

	public void setEditable(boolean editable) { myEditable = editable; }

	@Override
        public boolean notNull(int rowIndex, int columnIndex) {
          return false;
	}

	@Override
        public Object checkValue(Object value, int rowIndex, int columnIndex) throws Exception {
          return value;
	}

	@Override
	public Color getTableColor(int rowIndex, int columnIndex) {
	  return XcnfRenderer.noneColor;
	}

	@Override
	public Color getMaskColor(int rowIndex, int columnIndex) {
	  return Global.enabledColor;
	}

	@Override
	public Color getFgColor(int rowIndex, int columnIndex) { return null; }

	// Hilfsmethoden fuer Switches
        @Override
	public void setSwitchColumn(int column, Color color) { }
        @Override
	public int getSwitchColumn() { return -1; }

	// Satelliten Verwaltung
        @Override
	public void addViewModelListener(ViewModelListener l) { }
        @Override
	public void removeViewModelListener(ViewModelListener l) { }

}
