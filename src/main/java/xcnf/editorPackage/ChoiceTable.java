/*
 * Swing table for the choice list that shows one of two column layouts over a ChoiceModel.
 * configure builds both layouts from the model's column descriptors. The expanded layout holds the
 * check column 0, the entry column 2 and one column per nonzero entry of infoWidth, and the
 * reduced layout is the same without the check column. setExpanded swaps the layout and makes the
 * model re-sort, and getBaseCellEditor looks up editors in whichever layout is active.
 */
package xcnf.editorPackage;

import java.awt.Component;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CnfDataTable;

/**
 * Table for choice dialog<p>
 *
 * {@link ChoiceDialog} uses ChoiceTable.<p>
 *
 */
public class ChoiceTable extends CnfDataTable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Number of columns in the expanded layout; the reduced layout has one fewer.
	 */
	private int myColumns;
	private TableColumn[] myExpandedTc;
	private TableColumn[] myReducedTc;

	private boolean myExpanded;
	private final int myWidth;
	private final int startInfo;
	private final int [] infoWidth;

	/**
	 * Table for Choice dialog
	 * @param db		source of records
	 * @param myWidth	width of entry column
	 * @param startInfo	columnIndex of first supplemental column
	 * @param infoWidth	widths of supplemental columns
	 */
	public ChoiceTable(IViewModel db,int myWidth,int startInfo,int []infoWidth)
	{
		// startInfo and infoWidth are assigned before setDataModel because it calls configure,
		// which reads them.
		this.startInfo=startInfo;
		this.infoWidth=infoWidth;

		setDataModel(db);

		this.myWidth=myWidth;
		setEditingClickCount(1);
		setSurrendersFocusOnKeystroke(false);
	}


	@Override
	public Component prepareEditor(TableCellEditor editor,int row,int column)
	{
		return super.prepareEditor(editor,row,column);
	}
	@Override
	public void setDataModel(IViewModel db)
	{
		setModel(db);
		setDefaultRenderer(null);			// renderer is provided by columnDesc
		configure();
	}
	public ChoiceModel getChoiceModel()
	{
		return ((ChoiceModel)getModel());
	}
	// change display between ordered on and unordered on selected
	@Override
	public void setExpanded(boolean expanded)
	{
		// The selected row is read before the column model is replaced and is handed to showAll.
		int row=getSelectedRow();
		configure(expanded);
		ChoiceModel m=(ChoiceModel)getModel();
		m.showAll(expanded,row);
	}

	public boolean isExpanded()
	{
		return myExpanded;
	}

	@Override
	public void upElement()
	{
		int row=getSelectedRow();
		IViewModel m=(IViewModel)getModel();
		if (row!=-1) {
			// The model returns the moved row's new index, or -1 when it did not move; the
			// selection follows the row and the table scrolls to it.
			row=m.upElement(row);
			if (row!=-1) {
				setRowSelectionInterval(row,row);
				scrollRectToVisible(getCellRect(row,0,true));
			}
		}
	}

	@Override
	public void downElement()
	{
		int row=getSelectedRow();
		IViewModel m=(IViewModel)getModel();
		if (row!=-1) {
			row=m.downElement(row);
			if (row!=-1) {
				setRowSelectionInterval(row,row);
				scrollRectToVisible(getCellRect(row,0,true));
			}
		}
	}

	// reset table settings to those of current table
	@Override
	public void configure()
	{
		IViewModel m=(IViewModel)getModel();

		AColumnDesc cd[]=m.getAllColumnDescs();

		// Zero widths hide an info column. Example: infoWidth {40, 0, 60} with startInfo 3 gives
		// infoLength 2, myColumns 4, and info columns from descriptors 3 and 5.
		int infoLength = this.infoWidth!=null ? this.infoWidth.length : 0;

		if (infoLength > 0) {
			for (int element : this.infoWidth) {
				if (element == 0) {
					--infoLength;
				}
			}
		}

		myColumns=2+infoLength;

		// table config for expanded mode (true, sort, info..)
		myExpandedTc=new TableColumn[myColumns];

		// table config for reduced mode (sort, info..)
		myReducedTc=new TableColumn[myColumns-1];

		myExpandedTc[0]=new TableColumn(0);
		myExpandedTc[0].setIdentifier(cd[0].columnName);
		myExpandedTc[0].setHeaderValue(cd[0].columnLabel);
		myExpandedTc[0].setPreferredWidth(16);

		String type="xcnf.editorPackage.BooleanEditor";		// default for sel column

		TableCellEditor editor;

		// The check column's editor is created by reflection; if that fails, the error is logged
		// and the column has no editor.
		try
		{
			IEditorFactory design = (IEditorFactory)(Class.forName(type).newInstance());
			editor=design.getEditor(null);
		}
		catch (Exception exc)
		{
			Global.err("Can't create Editor: "+type,exc);
			editor=null;
		}
		myExpandedTc[0].setCellEditor(editor);		// setting Editor

		myExpandedTc[1]=new TableColumn(2);
		myExpandedTc[1].setIdentifier(cd[2].columnName);
		myExpandedTc[1].setHeaderValue(cd[2].columnLabel);
		myExpandedTc[1].setPreferredWidth(myWidth);

		int len =this.infoWidth!=null?this.infoWidth.length:0;
		int count=0;

		for (int i=0;i<len;++i)
		{
			if (infoWidth[i]!=0)
			{
				AColumnDesc mcd = m.getColumnDesc(i+startInfo);

				// Uses the descriptor's own columnIndex, not i+startInfo, as the model index.
				myExpandedTc[2+count]=new TableColumn(mcd.columnIndex);
				myExpandedTc[2+count].setIdentifier(mcd.columnName);
				myExpandedTc[2+count].setHeaderValue(mcd.columnLabel);
				myExpandedTc[2+count].setPreferredWidth(infoWidth[i]);
				++count;
			}
		}

		for (int i=1;i<myColumns;++i)
		{
			myReducedTc[i-1]=myExpandedTc[i];
		}

		// The table starts in the reduced layout, without the check column.
		DefaultTableColumnModel dtcm=new DefaultTableColumnModel();
		for (int i=0;i<myColumns;++i)
		{
			if (i>0) dtcm.addColumn(myReducedTc[i-1]);
		}

		setColumnModel(dtcm);

		myExpanded=false;
	}

	public void configure(boolean expanded)
	{
		DefaultTableColumnModel dtcm = new DefaultTableColumnModel();

		// Widths are reset on each switch, the check column to 12 rather than the 16 set in
		// configure.
		myExpandedTc[0].setPreferredWidth(12);
		myExpandedTc[1].setPreferredWidth(myWidth);

		if (expanded)
			for (int i=0;i<myColumns;++i)
				dtcm.addColumn(myExpandedTc[i]);
		else
			for (int i=0;i<myColumns;++i)
				if (i>0) dtcm.addColumn(myReducedTc[i-1]);

		setColumnModel(dtcm);

		myExpanded=expanded;
	}
	
	@Override
	public IEditor getBaseCellEditor(int columnIndex) {
		// columnIndex is a position in the active layout array, not a model index.
		return (IEditor)(myExpanded
				? myExpandedTc
						: myReducedTc)[columnIndex].getCellEditor();
	}

}
