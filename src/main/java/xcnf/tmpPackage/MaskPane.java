/*
 * A mask pane whose build ignores its arguments and stacks a fixed set of Swing fields vertically.
 * These are four editable text fields, a text field in a border panel, an empty combo box, a
 * "start" field, an editable combo box holding "combo" and an "end" field. The data methods are
 * empty and getFieldAt returns null, so nothing is read from or written to a model.
 */
package xcnf.tmpPackage;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import xcnf.basicPackage.AMaskPane;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.utilsPackage.VerticalFlowLayout;

public class MaskPane extends AMaskPane
{
	private static final long	serialVersionUID	= 1L;

	public	MaskPane()
	{
		// As focus cycle root, Tab traversal cycles within the pane's fields.
		setFocusCycleRoot(true);
	}

	public	MaskPane(IViewModel columnModel)
	{
		setFocusCycleRoot(true);
	}

	public	void	build(String name, int displayColumns, IViewPanel viewPanel)
	{
		setLayout(new VerticalFlowLayout());
		
		for (int i=0 ; i < 4 ; i++)
		{
			JTextField f = new JTextField();
			f.setEditable(true);
			add(f);
		}
	
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JTextField tf = new JTextField();
		panel.add(tf, BorderLayout.CENTER);
		
		add(panel);
		
		JComboBox cb1 = new JComboBox();
		add(cb1);
		
		add(new JTextField("start"));
		
		JComboBox cb = new JComboBox();
		cb.setEditable(true);
		cb.addItem("combo");
		cb.configureEditor(cb.getEditor(), "combo");
		cb.removeMouseListener(null);
		add(cb);

		add(new JTextField("end"));
	}
	
	protected void fill(int row, boolean selectionChanged, boolean refreshed)
	{
	}

	public void setColor(int row)
	{
	}

	public	void	clear()
	{
	}

	public	void	parseParams(String params, IDataModel m)
	{
	}

	public	void	setFocusAt(int columnIndex)
	{
	}

	public IMaskField getFieldAt(int columnIndex)
	{
		return null;
	}
}
