/*
 * Adds Next and Print buttons for a sequential view model. Next calls the model's nextLoad. Print
 * walks every remaining row from the current position and prints progress to standard output.
 */
package xcnf.tmpPackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ISeqViewModel;

public class SeqCmdPanel extends ACmdPanel
{
	private static final long	serialVersionUID	= 1L;

	public void init()
	{
		JButton nextButton = new JButton("Next");
		nextButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{ 
				doNext();
			}
		});
		JButton printButton = new JButton("Print");
		printButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{ 
				doPrint();
			}
		});

		add(nextButton);
		add(printButton);
	}

	public void doNext()
	{
		ISeqViewModel m = (ISeqViewModel) myViewPanel.getViewModel();
		m.nextLoad(true);
	}
	
	public void	doPrint()
	{
		int row = 0, block = 0;
		ISeqViewModel m = (ISeqViewModel) myViewPanel.getViewModel();
		int datumIndex = m.findColumn("DATUM");
		while (m.hasMore())
		{
			Date datum = (Date) m.getValueAt(datumIndex);
			// The post-increment compares the old count, so lines print at rows 100000, 200001,
			// 300002 and so on, every 100001 rows, followed by the total.
			if (block++ == 100000)
			{
				System.out.println(row + ":  " + datum);
				block = 0;
			}
			row++;
			m.next(true);
		}
		System.out.println ("****  " + row);
	}

}
