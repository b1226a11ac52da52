/*
 * Brings a view model's rows in line with a target set of keys, taken either from a query result
 * or from another model. A key is the row's key-column values joined with "/". The steps are to
 * resolve key column positions once, collect the target keys, delete model rows whose key is
 * absent, map the remaining keys to rows, optionally copy mapped columns into matching rows, and
 * insert rows for missing keys. Listeners are disabled for the whole run, and errors are logged
 * rather than thrown.
 */
package xcnf.viewModelPackage;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.dbiPackage.SqlExecutor;

/**
 * helper for replacing values in models 
 */
public class ModelUpgrader {
	
	/**
	 * constructor
	 */
	public ModelUpgrader()
	{
	}
	
	/**
	 * upgrade model
	 */
	public void upgrade(IViewModel model, String[] pk, String query)
	{
		// Listeners are re-enabled in finally even when a step throws.
		try {
			this.model = model;
			model.setListenersDisabled(true);
			// upgrade the model
			makeIndexMap(pk);
			getResultSet(query);
			makeResultTable();
			deleteFromModel();
			makeModelTable();
			insertIntoModel();
		}
		catch (Throwable exc) {
			Global.err("can't upgrade view model " + model.getViewDesc().viewName, exc);
		}
		finally {
			model.setListenersDisabled(false);
		}
	}
		
	/**
	 * upgrade model
	 */
	public void upgrade(IViewModel dstModel, IViewModel srcModel, int[] dstIndex, int[] srcIndex)
	{
		try {
			this.model = dstModel;
			model.setListenersDisabled(true);
			// upgrade the model
			makeIndexMap();
			makeResultTable(srcModel);
			deleteFromModel();
			makeModelTable();
			// updateModel runs before insertion, so it only touches rows already present; new rows
			// get their mapped values inside insertIntoModel.
			if(dstIndex != null) { // update also the existing ones
				updateModel(dstIndex, srcModel, srcIndex);
			}
			insertIntoModel(dstIndex, srcModel, srcIndex);
		}
		catch (Throwable exc) {
			Global.err("can't upgrade view model " + model.getViewDesc().viewName, exc);
		}
		finally {
			model.setListenersDisabled(false);
		}
	}

	/**
	 * make index map
	 */
	protected void makeIndexMap(String[] pk)
	{
		// Once indexMap is set, by an earlier upgrade or by setIndexMap, later calls keep it and
		// ignore pk.
		if(indexMap != null) {
			return;
		}
		indexMap = new int[pk.length];
		for(int i = 0; i < indexMap.length; i++) {
			indexMap[i] = model.findColumn(pk[i]);
		}
	}

	/**
	 * set the index map
	 */
	public void setIndexMap(int[] map)
	{
		indexMap = map;
	}
	
	/**
	 * make index map
	 */
	protected void makeIndexMap()
	{
		if(indexMap != null) {
			return;
		}
		indexMap = model.getKeyIndizes();
	}

	/**
	 * get the result set
	 */
	protected void getResultSet(String query) throws Exception
	{
		// Each result line is used as an Object[] whose first indexMap.length entries follow the
		// order of indexMap.
		resultSet = SqlExecutor.selectModel(query, indexMap.length);
	}
		
	/**
	 * make result table
	 */
	protected void makeResultTable()
	{
		resultTable = new HashMap<String, String>();
		int lines = resultSet.length;
		for(int i = 0; i < lines; i++) {
			// Only key membership matters here, so each key is stored as its own value.
			String key = getResultKey(i);
			resultTable.put(key, key);
		}
	}
			
	/**
	 * make result table
	 */
	protected void makeResultTable(IViewModel srcModel)
	{
		resultTable = new HashMap<String, String>();
		int rows = srcModel.getRowCount();
		for(int i = 0; i < rows; i++) {
			String key = getResultKey(srcModel, i);
			resultTable.put(key, key);
		}
	}	
	/**
	 * get result key
	 */	
	protected String getResultKey(int line)
	{
		// Key parts are joined with '/'; for example, values 7 and null give "7/<null>".
		Object[] res = (Object[])resultSet[line];
		String result = null;
		for(int i = 0; i < indexMap.length; i++) {
			if(i == 0) {
				result = getString(res[i]);
			}
			else {
				result += "/" + getString(res[i]);
			}
		}
		return result;		
	}
	
	/**
	 * get result key
	 */	
	protected String getResultKey(IViewModel srcModel, int row)
	{
		String result = null;
		for(int i = 0; i < indexMap.length; i++) {
			if(i == 0) {
				// Reads the source at the destination's key indexes, so both models must place
				// their key columns at the same positions.
				result = getString(srcModel.getValueAt(row, indexMap[i]));
			}
			else {
				result += "/" + getString(srcModel.getValueAt(row, indexMap[i]));
			}
		}
		return result;		
	}
			
	/**
	 * get the string
	 */	
	protected String getString(Object value)
	{
		// Dates are formatted by a date column description, so keys built from query results and
		// from model cells compare as the same text.
		if(value instanceof Date) {
			return myDateCd.formatValue(value);
		}
		if(value != null) {
			return value.toString();
		}
		return "<null>";
	}
	
	/**
	 * delete all rows from the model that are not in the result set
	 */
	protected void deleteFromModel()
	{
		int rows = model.getRowCount();
		// Runs from the last row down, so deleting row i does not shift rows still to be checked.
		for(int i = rows-1; i >= 0; i--) {
			String key = getModelKey(i);
			if(resultTable.get(key) == null) {
				model.deleteRow(i);
			}
		}
	}
	
	/**
	 * make a table from the model
	 */
	protected void makeModelTable()
	{
		modelTable = new HashMap<String, Integer>();
		int rows = model.getRowCount();
		for(int i = 0; i < rows; i++) {
			String key = getModelKey(i);
			// If keys repeat, the last row wins.
			modelTable.put(key, i);
		}
	}
	
	/**
	 * get model key
	 */	
	protected String getModelKey(int row)
	{
		String result = null;
		for(int i = 0; i < indexMap.length; i++) {
			if(i == 0) {
				result = getString(model.getValueAt(row, indexMap[i]));
			}
			else {
				result += "/" + getString(model.getValueAt(row, indexMap[i]));
			}
		}
		return result;		
	}
	
	/**
	 * insert all rows from the res fields into the model
	 */
	protected void insertIntoModel()
	{
		int lines = resultSet.length;
		for(int i = 0; i < lines; i++) {
			String key = getResultKey(i);
			// Only key columns are set on inserted rows, each converted through its column's
			// loadValue.
			if(modelTable.get(key) == null) {
				Object[] res = (Object[])resultSet[i];
				int row = model.insertRow();
				for(int k = 0; k < indexMap.length; k++) {
					AColumnDesc cd = model.getColumnDesc(indexMap[k]);
					model.setValueAt(cd.loadValue(res[k]), row, indexMap[k]);
				}
			}
		}
	}
	
	/**
	 * insert all rows from the res fields into the model
	 */
	protected void insertIntoModel(int[] dstIndex, IViewModel srcModel, int[] srcIndex)
	{
		int rows = srcModel.getRowCount();
		for(int i = 0; i < rows; i++) {
			String key = getResultKey(srcModel, i);
			if(modelTable.get(key) == null) {
				// Key columns are copied as they are, without loadValue.
				int row = model.insertRow();
				for(int k = 0; k < indexMap.length; k++) {
					Object value = srcModel.getValueAt(i, indexMap[k]);
					model.setValueAt(value, row, indexMap[k]);
				}
				if(dstIndex != null) {
					for(int k = 0; k < dstIndex.length; k++) {
						// Insert, like update, skips -1 destinations and -1 sources.
						if(dstIndex[k] != -1 && srcIndex[k] != -1) {
							Object value = srcModel.getValueAt(i, srcIndex[k]);
							model.setValueAt(value, row, dstIndex[k]);
						}
					}
				}
			}
		}
	}
	
	/**
	 * update all rows from the res fields into the model
	 */
	protected void updateModel(int[] dstIndex, IViewModel srcModel, int[] srcIndex)
	{
		int rows = srcModel.getRowCount();
		for(int i = 0; i < rows; i++) {
			String key = getResultKey(srcModel, i);
			Integer row = modelTable.get(key);
			if(row != null) {
				for(int k = 0; k < dstIndex.length; k++) {
					// Pairs with -1 on either side are skipped.
					if(dstIndex[k] != -1 && srcIndex[k] != -1) {
						Object value = srcModel.getValueAt(i, srcIndex[k]);
						model.setValueAt(value, row, dstIndex[k]);
					}
				}				
			}
		}
	}

	protected IViewModel model;
	/**
	 * Positions of the key columns in the target model, in key order.
	 */
	protected int[] indexMap;
	protected Object[] resultSet;
	protected Map<String, Integer> modelTable;
	protected Map<String, String> resultTable;
	protected ColumnDescDate myDateCd = new ColumnDescDate();
}
