/*
 * For a new row, returns the value of a named column in the row above. getGenerator stores the
 * name and returns this instance.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

/**
 * Initializer für eine Spalte, der den Wert aus der vorherigen Zeile kopiert.
 */

public class CopyFromLast  implements IValueGenFactory, IValueGenerator {

	public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception {
		columnName = params;

		return this;
	}
		
	private void getIndex(IViewModel m) {		
		columnIndex = m.findColumn(columnName);
	
		if (columnIndex == -1) {
			Global.err("can't find column " + columnName);
		} 

		// Clearing the name makes the lookup run only once, so the index found for the first model
		// is reused on later calls.
		columnName = null;
	}
	
	public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception {
		if (row > 0) {
			if (columnName != null) {
				getIndex(model);
			}
		
			if (columnIndex != -1) {
				return model.getValueAt(row-1, columnIndex);
			} 
		}

		// For row 0, or when the column was not found, the current cell's own value is returned.
		return model.getValueAt(row, column);
	}

	private String columnName;
	protected int columnIndex;
}
