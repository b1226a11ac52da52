package xcnf.exportPackage;

import java.awt.Color;
import java.util.List;

import javax.swing.table.TableModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.ExtAbstractTableModel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.keyListPackage.XColour;
import xcnf.viewModelPackage.SimpleViewModel;

/**
 * model for cross tab. wraps a base model and holds additional columns
 */

public class CrossModel extends ExtAbstractTableModel implements IViewModel
{
	/**
	 * Columns 0 to myBaseColumns-1 belong to the wrapped model, and every access to them is passed
	 * on. Columns from myBaseColumns on are the added columns, whose values live only in myValue.
	 */
	protected IViewModel myModel;
	protected AColumnDesc[] myColumnDesc;
	protected int myBaseColumns;
	/**
	 * One row per base row and one entry per added column, indexed [row][column-myBaseColumns]. It
	 * stays null until addColumns runs, so the added-column branches of getValueAt, setValueAt and
	 * setValue need addColumns first.
	 */
	protected Object[][] myValue;

	public CrossModel(IViewModel model)
	{
		myModel = model;
		// Until addColumns is called, the column list is the base model's own array and there are
		// no added columns.
		myColumnDesc =  myModel.getAllColumnDescs();
		myBaseColumns = myColumnDesc.length;
	}

	// <stuff that makes the interface work>
	/**
	 * @return the index of the column with the given name or -1
	 * if the columnName does not match any of the names of the columns in the model. 
	 */
	public int findColumn(String columnName)
	{
		// Added columns are searched too. Base columns come first, so on a duplicate name the base
		// column wins.
		for(int k=0; k< myColumnDesc.length; k++)
		{
			if (myColumnDesc[k].columnName.equals(columnName))
				return k;
		}
		return -1;
	}



	/**
	 * not implemented
	 * @return null
	 */
	public IDbi getDbi()
	{
		err();
		return null;
	}
	/**
	 * @return the associated ConnDesc
	 */
	public ConnDesc getCon()
	{
		return myModel.getCon();
	}

	/**
	 * not implemented
	 * @param vd referto {@link IViewModel#setViewDesc}
	 */
	public void setViewDesc(ViewDesc vd)
	{
		err();
	}
	/**
	 * @return the ViewDesc of the base model
	 */
	public ViewDesc getViewDesc()
	{
		return myModel.getViewDesc();
	}
	/**
	 * @return the EditDesc
	 */
	public EditDesc getEditDesc(int columnIndex)
	{
		return getColumnDesc(columnIndex);
	}

	/**
	 * @return the AColumnDesc
	 */
	public AColumnDesc getColumnDesc(int columnIndex)
	{
		return myColumnDesc[columnIndex];
	}

	/**
	 * @return all AColumnDesc
	 */
	public AColumnDesc[] getAllColumnDescs()
	{
		// The internal array is returned, not a copy, so changing its entries changes this model's
		// columns.
		return myColumnDesc;
	}

	/**
	 * do not use
	 * referto {@link IViewModel#getSelectorDesc}
	 */
	public SelectorDesc getSelectorDesc(int selectorIndex)
	{
		err();
		return null;
	}

	/**
	 * do not use
	 * referto {@link IViewModel#getAllSelectorDescs}
	 */
	public SelectorDesc[] getAllSelectorDescs()
	{
		err();
		return null;
	}

	/**
	 * do not use
	 * referto {@link IViewModel#setVal}
	 */
	public void setVal(Object value, int rowIndex, int columnIndex)
	{
		err();
	}

	/**
	 * not implemented
	 * @return false
	 */
	public boolean isModified(int row, int column)
	{
		// Values stored through setValueAt or setValue in added columns are not tracked as
		// modifications.
		return false;
	}

	/**
	 * not implemented
	 * @return false
	 */
	public boolean isModified()
	{
		return false;
	}

	/**
	 * not implemented
	 * @return false
	 */
	public boolean isEditing()
	{
		return false;
	}
	/**
	 * invalid call
	 * @return false
	 */
	public boolean isNew(int rowIndex)
	{
		err();
		return false;
	}


	/**
	 * invalid call
	 * referto {@link IViewModel#insertRow}
	 */
	public int insertRow()
	{
		err();
		return -1;
	}

	/**
	 * invalid call
	 * referto {@link IViewModel#insertRow}
	 */
	public int insertRow(int linkRowIndex)
	{
		err();
		return -1;
	}

	/**
	 * invalid call
	 * referto {@link IViewModel#restoreRow}
	 */
	public int restoreRow(int keyIndex, Object key)
	{
		err();
		return -1;
	}
	/**
	 * invalid call
	 * referto {@link IViewModel#insertModel}
	 */
	public void insertModel(IViewModel model)
	{
		err();
	}

	/**
	 * invalid call
	 * referto {@link IViewModel#setInitializer}
	 */
	public void setInitializer(IInitializer initializer)
	{
		err();
	}
	/**
	 * @return the initializer
	 */
	public IInitializer getInitializer()
	{
		return myModel.getInitializer();
	}

	/**
	 * invalid call
	 * referto {@link IViewModel#setMasterModel}
	 */
	public void setMasterModel(IViewModel masterModel, int masterRow, LinkDesc ld)
	{
		err();
	}

	/**
	 * invalid call
	 * referto {@link IViewModel#setMasterModel}
	 */
	public void setMasterModel(IViewModel masterModel, LinkDesc ld)
	{
		err();
	}

	/**
	 * @return the master model
	 */
	public IViewModel getMasterModel()
	{
		return myModel.getMasterModel();
	}

	/**
	 * @return the result of the base model's getM
	 */
	public IViewModel getM()
	{
		return myModel.getM();
	}

	/**
	 * @return true if allowed to insert a row
	 */
	public boolean canInsert(boolean accessControl)
	{
		return myModel.canInsert(accessControl);
	}
	/**
	 * @return true if allowed to delete a row
	 */
	public boolean canDelete(int rowIndex)
	{
		return myModel.canDelete(rowIndex);
	}
	/**
	 * @return if this model is sortable
	 */
	public boolean canSort()
	{
		return myModel.canSort();
	}
	/**
	 * reference {@link IViewModel#setMasterRow}
	 */
	public void setMasterRow(int masterRow)
	{
		myModel.setMasterRow(masterRow);
	}

	/**
	 * reference {@link IViewModel#setMasterRows(int[])}
	 */
	public void setMasterRows(int[] masterRow)
	{
		myModel.setMasterRows(masterRow);
	}
	/**
	 * reference {@link IViewModel#setMasterRows()}
	 */
	public void setMasterRows()
	{
		myModel.setMasterRows();
	}
	/**
	 * @return the base row of the linked master
	 */
	public int getMasterBaseRow()
	{
		return myModel.getMasterBaseRow();
	}

	/**
	 * @return the current title of the base model
	 */
	public String getCurrentTitle()
	{
		return myModel.getCurrentTitle();
	}
	/**
	 * invalid call
	 * referto: {@link IViewModel#deleteRow}
	 */
	public void deleteRow(int rowIndex)
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#deleteRows}
	 */
	public void deleteRows(int[] rowIndex)
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#adjustSortColumn}
	 */
	public void adjustSortColumn()
	{
		err();
	}
	/**
	 * invalid call
	 * referto: {@link IViewModel#revertSort}()
	 */
	public void revertSort()
	{
		err();
	}
	/**
	 * invalid call
	 * referto: {@link IViewModel#linkSort}()
	 */
	public boolean linkSort()
	{
		err();
		return true;
	}


	/**
	 * should be not used
	 * referto: {@link IViewModel#sort}
	 */
	public boolean sort(int columnIndex, boolean ascending)
	{
		// Sorting is accepted without doing anything. Callers get true while the row order stays
		// as it is; the four-argument sort behaves the same.
		return true;
	}

	/**
	 * @return always false
	 */
	public boolean canCtrlSort(int columnIndex)
	{
		return false;
	}

	/**
	 * referto: {@link IViewModel#sort}
	 */
	public boolean sort(int columnIndex, boolean ascending, boolean ctrl, boolean passThrough)
	{
		return true;
	}

	/**
	 * referto: {@link IViewModel#sort}
	 */
	public void sort(int columnIndex, boolean ascending, Object[] list)
	{
		err();
	}

	/**
	 * referto: {@link IViewModel#sort}
	 */
	public void sort(int columnIndex, boolean ascending, IViewModel model, int modelColumnIndex)
	{
		err();
	}
	/**
	 * referto: {@link IViewModel#sort}
	 */
	public void sort(int[] columnIndex, boolean ascending, IViewModel model, int[] modelColumnIndex, int[] selected)
	{
		err();
	}



	/**
	 * invalid call
	 * referto: {@link IViewModel#setSortList}
	 */
	public void setSortList(int columnIndex, Object[] list)
	{
		err();
	}



	/**
	 * invalid call
	 * referto: {@link IViewModel#setSortModel}
	 */
	public void setSortModel(int columnIndex, IViewModel model, int modelColumnIndex)
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#getRowByString}
	 */
	public int getRowByString(String str, int columnIndex)
	{
		err();
		return -1;
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#setSortColumn}
	 */
	public void setSortColumn(String columnName, boolean detailOnly)
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#getSortIndex}
	 */
	public int getSortIndex()
	{
		err();
		return -1;
	}
	/**
	 * invalid call
	 * referto: {@link IViewModel#upElement}
	 */
	public int upElement(int rowIndex)
	{
		err();
		return -1;
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#downElement}
	 */
	public int downElement(int rowIndex)
	{
		err();
		return -1;
	}

	/**
	 * referto: {@link IViewModel#exchangeRows}
	 */
	public void exchangeRows(int rowIndex1, int rowIndex2)
	{
		// The base rows are swapped first, then the added values of the two rows, so each row
		// keeps its own added values. With no added columns cols is 0 and myValue is never
		// touched.
		myModel.exchangeRows(rowIndex1,rowIndex2);
		int cols = myColumnDesc.length-myBaseColumns;
		for (int k=0; k<cols; k++)
		{
			Object v1 = myValue[rowIndex1][k];
			myValue[rowIndex1][k] = myValue[rowIndex2][k];
			myValue[rowIndex2][k] = v1;
		}
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#setExpanded}()
	 */
	public int setExpanded(int currentSel, boolean expanded)
	{
		err();
		return -1;
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#isExpanded}()
	 */
	public boolean isExpanded()
	{
		err();
		return false;
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#save}
	 */
	public void save(boolean commit) throws Exception
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#rollback()}
	 */
	public void rollback()
	{
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#store()}
	 */
	public void store() throws Exception
	{
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#store}
	 */
	public void store(boolean ins, boolean upd, boolean del) throws Exception
	{
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#confirm()}
	 */
	public void confirm()
	{
		err();
	}
	/**
	 * invalid call
	 * referto: {@link IViewModel#commit()}
	 */
	public void commit()
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#refresh}
	 */
	public void refresh(String whereTerm) throws Exception
	{
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#refreshByTerm}
	 */
	public void refreshByTerm(String whereTerm) throws Exception
	{
		err();
	}
	/**
	 * invalid call
	 * referto: {@link IViewModel#refreshLink}()
	 */
	public void refreshLink()
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#clear}(boolean fire)
	 */
	public void clear(boolean fire)
	{
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#refreshDbi}(boolean fire, String whereTerm, boolean whereTermOnly)
	 */
	public void refreshDbi(boolean fire, String whereTerm, boolean whereTermOnly) throws Exception
	{
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#loadFromDbi}(boolean fire)
	 */
	public void loadFromDbi(boolean fire) throws Exception
	{
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#storeSetValues}(int,Object[],int[],Object[],ConnDesc)
	 */
	public void storeSetValues(int rowIndex, Object[] key, int[] columnIndex, Object[] value, ConnDesc con) throws Exception
	{
		err();
	}


	/**
	 * sets the value in the base model or in the additional columns
	 * referto: {@link IViewModel#setValue}
	 */
	public void setValue(Object value, int rowIndex, int columnIndex)
	{
		// Same split as setValueAt: base columns go to the base model, and added columns are
		// written straight into myValue without involving the base model.
		if (columnIndex<myBaseColumns)
		{
			myModel.setValue(value, rowIndex, columnIndex);
		}
		else
		{
			myValue[rowIndex][columnIndex-myBaseColumns] = value;
		}
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#refreshRow}
	 */
	public void refreshRow(int rowIndex)
	{
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#removeDependentRows}
	 */
	public void removeDependentRows(int satIndex)
	{
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#refresh}
	 */
	public void refresh(int rowIndex, int columnIndex) throws Exception
	{
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#makeClone()}
	 */
	public IViewModel makeClone()
	{
		err();
		return null;
	}


	/**
	 * @return this
	 */
	public IViewModel getBaseModel()
	{
		// This model reports itself as its own base, and getBaseRow maps every row to itself, so
		// row indexes seen through this model need no translation.
		return this;
	}


	/**
	 * @return rowIndex
	 */
	public int getBaseRow(int rowIndex)
	{
		return rowIndex;
	}


	/**
	 * @return key indexes
	 */
	public int[] getKeyIndizes()
	{
		return myModel.getKeyIndizes();
	}


	/**
	 * @return keys
	 */
	public Object[] getKeys(int rowIndex, Object[] keys)
	{
		return myModel.getKeys(rowIndex, keys);
	}


	/**
	 * referto: {@link IViewModel#resolveKeys(int,Object[])}
	 */
	public int resolveKeys(int rowIndex, Object[] keys)
	{
		return	myModel.resolveKeys(rowIndex, keys);
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#getSatellite}
	 */
	public IViewSatellite getSatellite()
	{
		err();
		return null;
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#copy}
	 */
	public IViewModel copy(int[] selected, boolean cloneDescs, boolean simple)
	{
		err();
		return null;
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#copy(int[],boolean,SimpleViewModel)}
	 */
	public IViewModel copy(int[] selected, boolean cloneDescs, SimpleViewModel newModel)
	{
		err();
		return null;
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#paste}
	 */
	public int[] paste(TableModel srcModel, int[] selected, int[] srcIndex, int[] dstIndex, boolean accessControl, boolean mustPaste)
	{
		err();
		return null;
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#resetModified}()
	 */
	public void resetModified()
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#setModified}
	 */
	public void setModified(int row, int column, boolean mod)
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#setParent}(Object parent)
	 */
	public void setParent(Object parent)
	{
		err();
	}
	/**
	 * @return the parent object
	 */
	public Object getParent()
	{
		return myModel.getParent();
	}


	/**
	 * invalid call
	 * @return null
	 */
	public Object[][] getData()
	{
		err();
		return (Object[][])null;
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#makeEmpty}(boolean)
	 */
	public void makeEmpty(boolean fire)
	{	
		err();
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#getSelectQuery}
	 */
	public String getSelectQuery(String whereTerm, boolean orderby, boolean rownum)
	{
		err();
		return null;

	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#addLinkSelectorDesc}
	 */
	public void addLinkSelectorDesc(SelectorDesc sd)
	{
		err();
	}

	/**
	 * referto: {@link IViewModel#getLinkSelectorDescs}
	 */
	public List<SelectorDesc> getLinkSelectorDescs()
	{
		return myModel.getLinkSelectorDescs();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#buildWhereUsr}
	 */
	public String buildWhereUsr(String whereTerm, boolean whereTermOnly, boolean rownum)
	{
		err();
		return null;
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#getLinkSql}()
	 */
	public String getLinkSql()
	{
		err();
		return null;
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#getLastLinkSql}()
	 */
	public String getLastLinkSql()
	{
		err();
		return null;
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#getValidator}()
	 */
	public IValidator getValidator()
	{
		err();
		return null;
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#setParentModel}(IViewModel model)
	 */
	public void setParentModel(IViewModel model)
	{
		err();
	}
	/**
	 * @return the parent model
	 */
	public IViewModel getParentModel()
	{
		return myModel.getParentModel();
	}


	/**
	 * @return the getMasterIndex
	 */
	public int[] getMasterIndex()
	{
		return myModel.getMasterIndex();
	}

	/**
	 * @return the getDetailIndex
	 */
	public int[] getDetailIndex()
	{
		return myModel.getDetailIndex();
	}

	/**
	 * @return the link desc
	 */
	public LinkDesc getLinkDesc()
	{
		return myModel.getLinkDesc();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#remap}
	 */
	public void remap(boolean fire)
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#setMultipleEdit}
	 */
	public void setMultipleEdit(boolean mode)
	{
		err();
	}
	/**
	 * not implemented
	 * @return false
	 */
	public boolean isSelectOn()
	{
		return false;
	}
	/**
	 * referto: {@link IViewModel#getInverseRow}
	 */
	public int getInverseRow(int baseRow)
	{
		return myModel.getInverseRow(baseRow);
	}

	/**
	 * referto: {@link IViewModel#getValueIndex}
	 */
	public int getValueIndex(int rowIndex)
	{
		return myModel.getValueIndex(rowIndex);
	}

	/**
	 * referto: {@link IViewModel#getRowIndex}
	 */
	public int getRowIndex(int valueIndex)
	{
		return myModel.getRowIndex(valueIndex);
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#setAutoCommit}(boolean autoCommit)
	 */
	public void setAutoCommit(boolean autoCommit)
	{
		err();
	}


	/**
	 * referto: {@link IViewModel#setNormalEdit}(boolean normalEdit)
	 */
	public void setNormalEdit(boolean normalEdit)
	{
		myModel.setNormalEdit(normalEdit);
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#setListenersDisabled}
	 */
	public boolean setListenersDisabled(boolean disabled)
	{
		err();
		return false;
	}


	/**
	 * invalid call
	 * referto: {@link IViewModel#fireEvent}
	 */
	public void fireEvent(int type)
	{
		err();
	}

	/**
	 * add additional columns behind the columns of the base model
	 * @param addCds the columns to add
	 */
	public void addColumns(AColumnDesc[] addCds)
	{
		// The base part is rebuilt from the base model on each call, so a second call replaces the
		// previously added columns instead of appending to them. cds must hold at least cc
		// descriptors.
		int cc = myModel.getColumnCount();
		AColumnDesc[] cds = myModel.getAllColumnDescs();
		myColumnDesc = new AColumnDesc[cc + addCds.length];
		for(int k=0; k<cc; k++)
			myColumnDesc[k] = cds[k];
		for(int k=cc; k<myColumnDesc.length; k++)
			myColumnDesc[k] = addCds[k-cc];
		// Taken from getColumnCount here, whereas the constructor used the length of the
		// descriptor array.
		myBaseColumns = cc;
		int rows = myModel.getRowCount();
		// Sized to the base row count at this moment and filled with nulls, so earlier added
		// values are dropped. Rows the base model gains later have no entry here.
		myValue = new Object[rows][addCds.length];
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#removeColumns}
	 */
	public void removeColumns(int rem)
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#silentSetValue}
	 */
	public void silentSetValue(Object value, int rowIndex, int columnIndex)
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#enableChecks}
	 */
	public void enableChecks(boolean enabled)
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#calculate}()
	 */
	public void calculate()
	{
		err();
	}

	/**
	 * invalid call
	 * referto: {@link IViewModel#setNullFirst}
	 */
	public void setNullFirst(boolean nf)
	{
		err();
	}

	/**
	 * referto: {@link IViewModel#getLinkedBaseRowCount}
	 */
	public int getLinkedBaseRowCount()
	{
		return myModel.getLinkedBaseRowCount();
	}

	/**
	 * referto: {@link IViewModel#checkValue}
	 */
	public Object checkValue(Object value, int rowIndex, int columnIndex) throws Exception
	{
		// Every column, base ones included, is checked by its own descriptor against this model,
		// not by the base model's checkValue.
		return myColumnDesc[columnIndex].checkValue(value, this, rowIndex);
	}

	/**
	 * not implemented
	 * @return null
	 */
	public String checkValueAt(Object value, int rowIndex, int columnIndex)
	{
		return null;
	}

	/**
	 * referto: {@link IViewModel#getFgColor}
	 */
	public Color getFgColor(int rowIndex, int columnIndex)
	{
		if (columnIndex<myBaseColumns)
		{
			return myModel.getFgColor(rowIndex,columnIndex);
		}
		// Added columns have no foreground colour of their own.
		return null;
	}

	/**
	 * referto: {@link IViewModel#getMaskColor}
	 */
	public Color getMaskColor(int rowIndex, int columnIndex)
	{
		if (columnIndex<myBaseColumns)
		{
			return myModel.getMaskColor(rowIndex,columnIndex);
		}
		// A colour number of 0 means none was set for the added column, and Global.enabledColor is
		// used instead.
		return myColumnDesc[columnIndex].maskColourNr != 0 ? XColour.getColor(myColumnDesc[columnIndex].maskColourNr)  : Global.enabledColor;
	}

	/**
	 * referto: {@link IViewModel#getSwitchColumn}
	 */
	public int getSwitchColumn()
	{
		return myModel.getSwitchColumn();
	}

	/**
	 * referto: {@link IViewModel#getTableColor}
	 */
	public Color getTableColor(int rowIndex, int columnIndex)
	{
		if (columnIndex<myBaseColumns)
		{
			return myModel.getTableColor(rowIndex,columnIndex);
		}
		// As in getMaskColor, a colour number of 0 falls back to XcnfRenderer.noneColor.
		return myColumnDesc[columnIndex].tableColourNr != 0 ? XColour.getColor(myColumnDesc[columnIndex].tableColourNr) : XcnfRenderer.noneColor;
	}

	/**
	 * referto: {@link IViewModel#setEditing}
	 */
	public  void setEditing(boolean editing, boolean fire)
	{
		myModel.setEditing(editing,fire);
	}

	/**
	 * referto: {@link IViewModel#notNull}
	 */
	public boolean notNull(int row, int columnIndex)
	{
		if (columnIndex<myBaseColumns)
		{
			return myModel.notNull(row,columnIndex);
		}
		// Added columns ask their descriptor, passing this model so the descriptor sees the added
		// values.
		return myColumnDesc[columnIndex].isNotNull(this, row);
	}

	/**
	 * referto: {@link IViewModel#setSwitchColumn}
	 */
	public void setSwitchColumn(int column, Color c)
	{
		myModel.setSwitchColumn(column,c);
	}

	/**
	 * @return the column count
	 */
	public int getColumnCount()
	{
		// Counts base plus added columns, while the row count is always the base model's.
		return myColumnDesc.length;
	}


	/**
	 * @return the row count of base model
	 */
	public int getRowCount()
	{
		return myModel.getRowCount();
	}


	/**
	 * @param value the new value
	 * @param rowIndex the row
	 * @param columnIndex the column
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		// Columns below myBaseColumns are passed on. The rest index myValue after subtracting
		// myBaseColumns; with 5 base columns, column 7 is myValue[row][2].
		if (columnIndex<myBaseColumns)
		{
			myModel.setValueAt(value, rowIndex, columnIndex);
		}
		else
		{
			myValue[rowIndex][columnIndex-myBaseColumns] = value;
		}
	}


	/**
	 * @param rowIndex the row
	 * @param columnIndex the column
	 * @return the value
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (columnIndex<myBaseColumns)
		{
			return myModel.getValueAt(rowIndex,columnIndex);
		}
		return myValue[rowIndex][columnIndex-myBaseColumns];
	}


	// </stuff that makes the interface work>

	/**
	 * report an invalid call. Should never be called.
	 */
	protected void err()
	{
		// The Exception is only created to carry the caller's stack trace into the report and is
		// not thrown here. Each caller follows err() with its own fallback return value.
		Global.err("invalid call",new Exception());
	}


}
