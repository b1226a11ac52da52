/*
 * Adds an "Adjust" button that renumbers the COLUMN_POSITION cell of every row in the view,
 * counting 0, 1, 2… within each run of consecutive rows that share VIEW_NAME and PROFILE_NR. Rows
 * are walked in model order, so a key that reappears after a different key starts again from zero.
 */
package xcnf.tmpPackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IViewModel;

public class AdjustPanel extends ACmdPanel
{
    private static final long serialVersionUID = 1L;

	@Override
	public void init()
	{
		JButton b = new JButton("Adjust");
		b.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				doAdjust();
			}

		});
		add(b);
	}

    public void doAdjust()
    {
        String currentView = "";
        // The empty name and 999 only mark that no group has started yet; position is 0 for the
        // first row whether or not it matches them.
        int currentProfile = 999;

        IViewModel m = myViewPanel.getViewModel();
        int viewNameIndex = m.findColumn("VIEW_NAME");
        int profileNrIndex = m.findColumn("PROFILE_NR");
        int columnPositionIndex = m.findColumn("COLUMN_POSITION");
        int position = 0;
        int rows = m.getRowCount();
        for (int i = 0; i < rows; i++)
        {
            String viewName = (String) m.getValueAt(i, viewNameIndex);
            // Both key cells must be non-null: a null view name fails on equals and a null profile
            // fails on unboxing, each with a NullPointerException.
            int profile = (Integer) m.getValueAt(i, profileNrIndex);
            if (!viewName.equals(currentView) || currentProfile != profile)
            {
                currentView = viewName;
                currentProfile = profile;
                position = 0;
            }
            // Example: rows keyed (A,1), (A,1), (B,1), (A,1) receive positions 0, 1, 0, 0.
            m.setValueAt(position++, i, columnPositionIndex);
        }
    }
}
