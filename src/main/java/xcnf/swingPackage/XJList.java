/*
 * JList subclass; its constructors pass an optional list model to JList.
 */
package xcnf.swingPackage;

import javax.swing.JList;
import javax.swing.ListModel;

public class XJList extends JList
{
	private static final long serialVersionUID = 1L;

	public XJList()
	{
	}

	public XJList(ListModel dataModel)
	{
		super(dataModel);
	}
}
