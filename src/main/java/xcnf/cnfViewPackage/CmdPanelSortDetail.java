/*
 * Renumbers the detail rows of every master row in the view. parseParams must run before the
 * button is used, since it supplies the sort column and link names. For each master row in turn,
 * the button selects it and builds the linked detail panel. It then reloads that panel's rows,
 * writes each row's position into the sort column and saves.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.editorPackage.AbstractEditor;

public class CmdPanelSortDetail extends ACmdPanel
{
    private static final long serialVersionUID = 1L;

	protected String mySortColumn;
	protected String myLinkName;

	@Override
	public void parseParams(Object params)
	{
		// Needs at least two whitespace-separated tokens, e.g. "SORT_NR LINK1" gives sort column
		// SORT_NR and link LINK1; with fewer tokens nextToken throws.
		StringTokenizer st = new StringTokenizer((String)params);
		mySortColumn = st.nextToken();
		myLinkName = st.nextToken();
	}
	
	@Override
	public void init()
	{
		JButton sort = new JButton("Details sortieren");
        
		sort.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doSort();
				}
			}
		);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(sort);
		
		setLayout(new BorderLayout());
        add(buttonPanel, BorderLayout.CENTER);
	}
	
	private void doSort()
	{
		if (!AbstractEditor.stopEditing())
            return;
        JTable table = myViewPanel.getJTable();
        LinkDesc ld = LinkDesc.getByName(myViewPanel.getLinkDescs(), myLinkName);
        IViewModel m = myViewPanel.getViewModel();
        int mRows = m.getRowCount();
        for (int i = 0; i < mRows; i++)
        {
        	// The detail panel is built after selecting the row, so it follows this master row.
        	table.setRowSelectionInterval(i, i);
            IViewPanel p = myViewPanel.makeDetailPanel(ld, false);
            IViewModel d = p.getViewModel();
            try
            {
                d.setMasterRows();
                d.refresh(null);
            }
            catch (Exception exc)
            {
                Global.err(exc);
            }
            
            int sortIndex = d.findColumn(mySortColumn);
        	int dRows = d.getRowCount();
            for (int j = 0; j < dRows; j++)
            {
            	// Writes the row position as the sort value, so three details get 0, 1 and 2 in
            	// their current order.
            	d.setValueAt(j, j, sortIndex);
            }
            
            try
            {
            	// A failed save is reported, and the loop goes on with the next master row.
            	d.save(true);
            }
            catch (Exception exc)
            {
            	Global.err(exc);
            }
        }
	}
}
