/*
 * Label that builds its tool tip on demand from a mask item. The view name and the item's column
 * name, both taken from the item's data model, are looked up once and the text is cached.
 */
package xcnf.swingPackage;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.XToolTip;

public class XJLabel extends JLabel
{
	private static final long serialVersionUID = 1L;

	public XJLabel()
	{
	}

	public XJLabel(IMaskItem item)
	{
		myItem = item;
	}

	public XJLabel(String text)
	{
		super(text);
	}

	public String getToolTipText(MouseEvent evt)
	{
		if(myToolTipText != null)
			return myToolTipText;

		if(myItem != null)
		{
			IDataModel m = myItem.getDataModel();
			if(m instanceof IViewModel)
			{
				if(((IViewModel)m).getViewDesc() != null)
				{
					String viewName = ((IViewModel)m).getViewDesc().viewName;
					String columnName = m.getEditDesc(myItem.getColumn()).columnName;
					myToolTipText = XToolTip.getToolTip(viewName, columnName);
					// After the first success, later calls return the cached text. While the model
					// is not a view model or has no view description, null is returned and the
					// lookup is tried again on the next call.
					myItem = null; // let it go away to save memory
					return myToolTipText;
				}
			}
		}
		return null;
	}

	protected IMaskItem myItem;
	protected String myToolTipText;
}
