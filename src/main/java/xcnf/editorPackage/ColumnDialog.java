package xcnf.editorPackage;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

/**
 * Modal dialog for editing values for cells
 * with more choice between values
 * these values are selected from entries in table
 * all columns of selected line are added to
 * that value which is part of multiple subset entry
 */
@SuppressWarnings("serial")
public class ColumnDialog extends ChoiceDialog
{
private static final long serialVersionUID = 1L;

	/**
	 * Dialog for editing text fields
	 * @param parent		parent frame of dialog
	 * @param renderer		field the dialog belongs to
	 * @param width			total width of window
	 */
	public ColumnDialog(Dialog parent, Component renderer, int width)
	{
		super(parent,renderer,width,true);
	}
	
	public ColumnDialog(Frame parent, Component renderer, int width)
	{
		super(parent,renderer,width,true);
	}
		
	public void init(IDataModel model,String params) {
		ColumnBaseModel baseModel;
		IViewModel m = (IViewModel)model;

		// Non-null params switch the choice to the columns of the master panel's view instead of
		// the edited one.
		if (params!=null)
		//  choice for master columns
		{
			IViewPanel p = (IViewPanel)m.getParent();
			IViewPanel pp = p.getMaster();
			m=pp.getViewModel();
		}
		baseModel = new ColumnBaseModel();
		baseModel.setColumnDescs(m.getAllColumnDescs());
		
		// The base model must be attached before the table is built, because the table's
		// constructor configures columns from the model.
		myChoiceModel = makeChoiceModel();
		myChoiceModel.setBaseModel(baseModel);

		// startInfo 0 and null widths give no info columns, only SEL and Symbol.
		myChoiceTable = new ChoiceTable(myChoiceModel,myWidth,0,null);

		makeGUI();
	}

}
