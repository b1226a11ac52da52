package xcnf.xselectPackage;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelector;
import xcnf.basicPackage.SelectorDesc;
import xcnf.cnfViewPackage.GridbagPane;
import xcnf.columnPackage.CustomToggleMaskItem;

/**
 * 
 * JPanel with the accordant design elements
 * for the selections by a structure selector (= Xbcnf)
 *
 */

public class StructSelectPane 
	extends MaskSelectPane
{
	private static final long serialVersionUID = 1L;
	
	public static final int SELECT_BOX		= 1;
	public static final int SELECT_FIELD	= 2;
	public static final int SELECT_COMBO	= 3;
	
	/**
	 * Titel des Panes
	 */
	protected String paneName;
	/**
	 * Attributnamen der Selektfelder
	 */
	protected String[] attribute;
	/**
	 * Bez. der Selektfelder
	 */
	protected String[] critName;
	/**
	 * Selektfeldarten
	 */
	protected String[] editorType;
	/**
	 * Contextopitonen der Selektfelder
	 */
	protected String[] editorParams;
	/**
	 * ISelector fuer die Auswahl der gespeicherten Selektionen
	 */
	protected ISelector mySelector;
	/**
	 * Benutzte Selektstruktur
	 */
	protected StructSelectModel mySsm;

	/**
	 * Instatiates a new panel for structured selection.
	 */
	public StructSelectPane()
	{
		super();
	}

	/**
     * Builds the change panel for structured selections.
     * 
     * @see xcnf.basicPackage.IMaskPane#build()
     */
	@Override
	public void build()
	{
		deferredBuild();
	}
	
	/**
     * Builds the change panel for structured selections.
	 */
	@Override
	protected void deferredBuild()
	{
		// attribute, critName, editorType and editorParams must hold at least myItemCount entries
		// each.
		AColumnDesc[] cds = myViewModel.getAllColumnDescs();
		SelectorDesc[] sds = myViewModel.getAllSelectorDescs();
		int si = EditDesc.getIndexByName(sds, paneName);
		if (si == -1)
		{
			Global.err("can't find selector " + paneName);
		}
		mySelector = myViewModel.getSelectorDesc(si);
		if (myItemCount == 0)
		{
			return;
		}
		// Selector columns follow the plain columns in the select model. For example, 10 columns
		// and selector index 2 give column 12.
		mySsm = new StructSelectModel(mySelectModel, cds.length + si);
		mySsm.setEditors(attribute, editorType, editorParams);
		int displayColumns = myDisplayColumns;		
		myMaskItem = new IMaskItem[myItemCount];
		// Never lay out more grid columns than there are items.
		if (displayColumns > myItemCount)
		{
			displayColumns = myItemCount;
		}
		GridbagPane itemPane = new GridbagPane();
		itemPane.setColumns(displayColumns);
		for (int i = 0; i < myItemCount; i++)
		{
			// A null attribute leaves an empty grid cell, and its myMaskItem entry stays null.
			// load and setEditable skip such entries.
			if (attribute[i] == null)
			{
				itemPane.setItem(new JPanel(), new JPanel(), 1);
			} else
			{
				int index = mySsm.findColumn(attribute[i]);
				if (index == -1)
				{
					Global.err("can't find column " + attribute[i]);
					itemPane.setItem(new JPanel(), new JPanel(), 1);
					continue;
				}
				IMaskField mf = mySsm.getEditDesc(index).createDataField();
				// Each field is created in multiple-edit mode.
				mf.setMultipleEdit(true);
				
				myMaskItem[i] = new CustomToggleMaskItem(mf, critName[i]);
				myMaskItem[i].setSelectMode(true);
				myMaskItem[i].setModel(mySsm, index);
				myMaskItem[i].setSelectDialogPanel(myDialogPanel);
				myMaskItem[i].setEditColor(Global.enabledColor);
				itemPane.setItem(
					myMaskItem[i].getLabel(),
					myMaskItem[i].getField(),
					myMaskItem[i].getLines());
			}
		}
		itemPane.conclude();
		EmptyBorder b = new EmptyBorder(Global.dataBorder);
		itemPane.setBorder(b);
		JScrollPane scrollPane = makeScrollPane(itemPane);
		this.setLayout(new BorderLayout());
		this.add(scrollPane, BorderLayout.CENTER);
		toBeBuild = false;
	}

    /**
     * Loading all panel elements from a selection save model.
     * 
     * @return true, if successful
     * 
     * @see xcnf.basicPackage.IMaskPane#load(xcnf.basicPackage.ICriteriaSaveModel)
     */
	@Override
	public boolean load(ICriteriaSaveModel csm)
	{
		boolean res = false;
		// Builds on first use, so loading also works on a pane that was never built.
		if (toBeBuild)
		{
			deferredBuild();
		}
		res = mySelector.loadSelectValue(csm);
		for (IMaskItem element : myMaskItem)
		{
			if (element == null)
			{
				continue;
			}
			// Row 0 holds the value; rows 1 to 3 then give enable, negation and modifier for the
			// same column.
			element.loadValue(0);
			int index = element.getColumn();
			Boolean en  = (Boolean) mySsm.getValueAt(1,  index);
			Boolean neg = (Boolean) mySsm.getValueAt(2,  index);
			String  mod = (String)  mySsm.getValueAt(3,     index);
			element.setMode (en, neg, mod);
		}
		return res;
	}
	
    /**
     * Save all panel elements to the entered context.
     * 
     * @param csm Selection save model
     * @param viewName The view name.
     * @param context The context.
     * 
     * @see xcnf.basicPackage.IMaskPane#save(xcnf.basicPackage.ICriteriaSaveModel, String, long)
     */
	@Override
	public void save(ICriteriaSaveModel csm, String viewName, long context)
	{
		// Built on first use here too, so mySelector exists before the store.
		if (toBeBuild)
		{
			deferredBuild();
		}
		mySelector.storeSelectValue(csm, context);
	}
	
	
	/**
	 * Sets the pane into editable or read only state.
	 *
	 * @param editable true - editable, false - read only
	 * 
	 * @see xcnf.basicPackage.IMaskPane#setEditable(boolean)
	 */
	@Override
	public void setEditable(boolean editable)
	{
		super.setEditable(editable);
		// Null placeholder entries are skipped; other items only get their editable state when
		// they are of a known type.
		for (IMaskItem element : myMaskItem)
		{
			if (element == null)
			{
				continue;
			}
			if (element instanceof CustomToggleMaskItem)
			{
				((CustomToggleMaskItem) element).setEditable(editable);
			} else
			if (element instanceof SelectMaskItem)
			{
				((SelectMaskItem) element).setEditable(editable);
			}
		}
	}

} // class StructSelectPane
