/*
 * Adds a Test button that casts the panel's view model to IViewModelDbi and removes rows 2 and 5
 * in one removeRows call with the flag set to true.
 */
package xcnf.tmpPackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IViewModelDbi;

public class TmpCmdPanel extends ACmdPanel
{
	private static final long	serialVersionUID	= 1L;

	public void init()
	{
		JButton test = new JButton("Test");
		test.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{ 
				doTest();
			}
		});
		add(test);
	}

	public void doTest()
	{
		IViewModelDbi vm = (IViewModelDbi) myViewPanel.getViewModel();
		int rows[] = new int[2];
		rows[0] = 2;
		rows[1] = 5;
		vm.removeRows(rows, true);
	}
}
