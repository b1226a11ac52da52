/*
 * Reads header rows of a view model by fixed column positions and copies selected header columns
 * into rows of an assessment model. setModel must run before any accessor, since all reads go
 * through the base model it stores, and its id map gives the header row for each id string. init
 * sets the copy column list and the positions and runs from the constructor, so a subclass
 * override replaces them. copyHeader resolves the copy columns by name on its first call and
 * reuses them afterwards.
 */
package wbt.core;

import java.util.Map;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;

public class HeaderFl
{
	protected IViewModel myHeaderModel;
	protected IViewModel myHeaderBase;
	/**
	 * Maps each id string to its row in myHeaderBase; it may be null, which existMst and getRegion
	 * treat like an absent id.
	 */
	protected Map<String,Integer> myMstIds;
	protected ViewFrame myHeaderFrame;
	protected String[] myCopyColumns;
	protected int mpKey = Assessment.BIO_MAKROPHYTEN;
	protected int pbKey = Assessment.BIO_PHYTOBENTHOS;
	protected int dmKey = Assessment.BIO_DIATOMEEN;

	protected String typText;
	/**
	 * Positions in myHeaderBase set by init, not looked up by name; they must match the column
	 * order of the model passed to setModel.
	 */
	protected int errIndex;
	protected int mstIdIndex;
	protected int regionNrIndex;
	protected int mpCodeIndex;
	protected int mpMatchNrIndex;
	protected int pbCodeIndex;
	protected int dmCodeIndex;
	protected int mpVeroedungIndex;
	protected int hpUsrDominanzIndex;
	
	/**
	 * Parallel arrays, null until the first copyHeader call and then reused for all later calls,
	 * even with a different assessModel.
	 */
	protected int[] cSrcIndex;
	protected int[] cDstIndex;
	
	private String[] copyColumns = 
		{
			"REGION_NR",
			"MP_VEROEDUNG",
			"HP_USR_DOMINANZ",
			"WRRL_TYP_NR",
			"MP_CODE",
			"PB_CODE",
			"DM_CODE",
			"MV_BEGR_NR",
			"GES_DECK_GRAD"
		};

	
	protected HeaderFl()
	{
		init();
	}
	
	protected void init()
	{
		myCopyColumns = copyColumns;
		typText = "PHYLIB-Fließgewässertyp";
		errIndex = 14;
		mstIdIndex = 1;
		regionNrIndex = 2;
		mpCodeIndex = 6;
		pbCodeIndex = 7;
		dmCodeIndex = 8;
		mpVeroedungIndex = 3;
		hpUsrDominanzIndex = 4;
	}

	
	public void setModel(IViewModel m,Map<String,Integer> mstIds)
	{
		myHeaderModel = m;
		myHeaderBase = m.getBaseModel();
		myMstIds = mstIds;
	}
	
	public IViewModel getModel()
	{
		return myHeaderModel;
	}
	
	/**
	 * Returns -1 for a missing column; only BIOKOMPONENTE_NR may be missing without an error
	 * message.
	 */
	protected int getIndex(String column)
	{
		int index = myHeaderBase.findColumn(column);	
		if(index == -1 && !column.equals("BIOKOMPONENTE_NR"))
			Global.err("can't find column " + column + " in " + myHeaderBase.getViewDesc().viewName);
		return index;
	}
	
	public void setFrame(ViewFrame frame)
	{
		myHeaderFrame = frame;
	}
	
	public ViewFrame getFrame()
	{
		return myHeaderFrame;
	}
	
	/**
	 * Unboxes the cell, so a null value throws NullPointerException; isMpVeroedung behaves the
	 * same way.
	 */
	public boolean hasError(int row)
	{
		return (Boolean)myHeaderBase.getValueAt(row,errIndex);
	}
	
	/**
	 * A null cell yields -1, so an empty MP code gives -1 instead of throwing; the PB and DM
	 * getters do the same.
	 */
	public int getMpTypeCode(int row)
	{
		Integer mpCode = (Integer)myHeaderBase.getValueAt(row,mpCodeIndex);
		if(mpCode == null)
			return -1;
		return mpCode;
	}
	
	public int getPbTypeCode(int row)
	{
		Integer pbCode = (Integer)myHeaderBase.getValueAt(row,pbCodeIndex);
		if(pbCode == null)
			return -1;
		return pbCode;
	}
	
	public int getDmTypeCode(int row)
	{
		Integer dmCode = (Integer)myHeaderBase.getValueAt(row,dmCodeIndex);
		if(dmCode == null)
			return -1;
		return dmCode;
	}

	public boolean isMpVeroedung(int row)
	{
		return (Boolean)myHeaderBase.getValueAt(row,mpVeroedungIndex);
	}
	
	public int getHpUsrDominanz(int row)
	{
		Integer hpUsrDominanz = (Integer)myHeaderBase.getValueAt(row,hpUsrDominanzIndex);
		return hpUsrDominanz != null ? hpUsrDominanz : Constants.UNBEKANNT;
	}

	/**
	 * Returns the header row for mstId, or null if there is no map or the id is absent.
	 */
	public Integer existMst(String mstId)
	{
		if(myMstIds != null)
		{
			Integer row = myMstIds.get(mstId);
			if(row != null)
				return row;
		}
		return null;
	}
	/**
	 * Null when there is no map, the id is absent, or the region cell itself is null.
	 */
	public Integer getRegion(String mstId)
	{
		if(myMstIds != null)
		{
			Integer row = myMstIds.get(mstId);
			if(row == null)
				return null;
			return (Integer)myHeaderBase.getValueAt(row,regionNrIndex);
		}
		return null;
	}
	
	/**
	 * Copies each copy column from the header row of mstId into row aRow of assessModel. For
	 * example, if mstId maps to row 5, the value at row 5, column cSrcIndex[k] goes to aRow,
	 * column cDstIndex[k]. An unknown id throws before anything is written.
	 */
	protected void copyHeader(IViewModel assessModel,int aRow,String mstId)
	{
		Integer row = myMstIds.get(mstId);
		if(row == null)
			throw new RuntimeException("can't find MstId: " + mstId);
		int hRow = row;
		if(cSrcIndex == null)
			getCopyIndizes(assessModel);
		for(int k = 0;k < cSrcIndex.length;k++)
		{
			Object value = myHeaderBase.getValueAt(hRow,cSrcIndex[k]); 
			assessModel.setValueAt(value,aRow,cDstIndex[k]);
		}
	}
	protected void getCopyIndizes(IViewModel assessModel)
	{
		// These are parallel arrays: entry k maps column k of the header base model to the same-named
		// column of the assessment model. Any missing name throws.
		cSrcIndex = new int[myCopyColumns.length];
		cDstIndex = new int[myCopyColumns.length];
		for(int i = 0;i < myCopyColumns.length;i++)
		{
			cSrcIndex[i] = myHeaderBase.findColumn(myCopyColumns[i]);
			if(cSrcIndex[i] == -1)
				throw new RuntimeException("can't find " + myCopyColumns[i] + "in " + myHeaderBase.getViewDesc().viewName);
			cDstIndex[i] = assessModel.findColumn(myCopyColumns[i]);
			if(cDstIndex[i] == -1)
				throw new RuntimeException("can't find " + myCopyColumns[i] + " in " + assessModel.getViewDesc().viewName);
		}
		
	}
}
