/*
 * JComboBox subclass whose constructors pass an item array or a model straight to the superclass.
 */
package xcnf.swingPackage;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class XJComboBox extends JComboBox
{
	private static final long serialVersionUID = 1L;

	public XJComboBox()
	{
	}

	public XJComboBox(final Object items[])
	{
		super(items);
	}

	//Constructor with ComboBoxModel
	public XJComboBox(ComboBoxModel aModel)
	{
		super(aModel);
	}
}
