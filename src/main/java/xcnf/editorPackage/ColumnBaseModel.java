/*
 * Builds a three-column choice base from a list of column descriptors: SEL, SelectedSort and
 * Symbol, with one row per descriptor labelled by its columnLabel. The overriding setValueAt keeps
 * the SelectedSort numbers of the selected rows consecutive as rows are selected and deselected,
 * and it ignores writes to Symbol.
 */
package xcnf.editorPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.utilsPackage.Utilities;

public class ColumnBaseModel extends ChoiceBaseModel {

	private static final long serialVersionUID = 1L;

	public void setColumnDescs(AColumnDesc[] cds) {
		// Key, sort, valid and leave columns are all reported absent for this model.
		myHasKeyColumn=false;
		myHasSortColumn=false;
		myHasValidColumn=false;
		myHasLeaveColumn=false;

		int size=3;

		myCd=new AColumnDesc[size];

		myCd[0]=new ColumnDescBoolean();
		myCd[0].columnName="SEL";
		myCd[0].columnLabel=myCd[0].columnName;
		myCd[0].maskLabel=myCd[0].columnName;
		myCd[0].editable=2;
		myCd[0].columnPresent=false;
		myCd[0].columnPosition=0;
		myCd[0].columnIndex=0;
		myCd[0].initParams="false";
		myCd[0].classObj=Boolean.class;

		myCd[1]=new ColumnDescInteger();
		myCd[1].columnName="SelectedSort";
		myCd[1].editable=0;
		myCd[1].columnPresent=false;
		myCd[1].columnPosition=1;
		myCd[1].columnIndex=1;
		myCd[1].initParams="-1";
		myCd[1].classObj=Integer.class;

		myCd[2]=new ColumnDescString();
		myCd[2].columnName="Symbol";
		myCd[2].columnLabel="Symbol";
		myCd[2].editable=0;
		myCd[2].columnPresent=true;
		myCd[2].columnPosition=2;
		myCd[2].columnIndex=2;
		myCd[2].classObj=String.class;

		// SelectedSort, column 1, is the sort column.
		mySortIndex=1;

		init(cds.length,size);

		int rows = getRowCount();

		// Writes go to setValue so the renumbering of setValueAt does not run while filling; it
		// would read the SelectedSort and SEL cells not yet filled. One row per entry of cds.
		for (int i=0; i<rows; ++i) {
			setValue(Boolean.FALSE, i,0);
			setValue(i,i,1);
			setValue(cds[i].columnLabel,i,2);
		}

		super.setColumnDesc(myCd,null);
	}

	@Override
	public void setValueAt(Object aValue,int rowIndex,int columnIndex) {
		Object oldValue=getValueAt(rowIndex,columnIndex);

		if (Utilities.objectEquals(oldValue,aValue))
			return;

		switch(columnIndex) {
			case 0:
				super.setValueAt(aValue,rowIndex,columnIndex);
				boolean add=((Boolean)aValue).booleanValue();
				// A newly selected row gets one more than the highest SelectedSort among selected
				// rows; SEL is written first, so the row's own current value is counted too.
				if (add)
				{
					int max=-1; // if first entry, then put at sort index 0

					int rows = getRowCount();
					for (int i=0; i<rows;++i)
					{
						Boolean included = (Boolean)getValueAt(i,0);
						if (included==true)
						{
							Integer sort=(Integer)getValueAt(i,1);
							if(sort.intValue()>max)
								max=sort.intValue();
						}
					}
					setValueAt(max+1,rowIndex,1);
				}
				else
				{
					// On deselection, each selected row ordered after this one moves up by one,
					// and this row, already unselected, gets -1. Example: with orders 0, 1, 2,
					// deselecting the row at 1 turns 2 into 1.
					int sortVal=((Integer)getValueAt(rowIndex,1)).intValue();

					int rows = getRowCount();
					for (int i=0; i<rows;++i)
					{
						Boolean included = (Boolean)getValueAt(i,0);
						if (included)
						{
							Integer sort=(Integer)getValueAt(i,1);
							if(sort.intValue()>sortVal)
								setValueAt(sort.intValue()-1,i,1);
						}
					}
					setValueAt(-1,rowIndex,1);
				}
				break;
			case 1:
				super.setValueAt(aValue,rowIndex,columnIndex);
				break;
			// Symbol is read-only here; writes are dropped.
			case 2:
				break;
		}
	}
}
