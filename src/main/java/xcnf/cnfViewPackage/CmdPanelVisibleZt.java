/*
 * Adds an action that opens a new view window described by the selected row. init inserts the
 * action into the panel's action handler and puts it on a button, and a double click runs the same
 * open. open reads VIEW_NAME and, where those columns exist, VIEW_MODIFIER, COLUMN_MODIFIER and
 * WHERE_TERM. It passes them to a ViewFrameGenerator and shows the frame, reporting any failure
 * with the view name.
 */
package xcnf.cnfViewPackage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.swingPackage.XJButton;

public class CmdPanelVisibleZt extends ACmdPanel
{
	@Override
	public void init()
	{
		ActionHandler ah = myViewPanel.getActionHandler();
		Action a = new AbstractAction("\u00d6ffnen") {
			public void actionPerformed(ActionEvent e) { open(); }
		};
		int index = 4;
		ah.add(a, index);
		
		JButton openButton = new XJButton();
		openButton.setAction(a);
		add(openButton);
	}

	private void open()
	{
		IViewModel model = myViewPanel.getViewModel();
		JTable table = myViewPanel.getJTable();
		int row = table.getSelectedRow();
		
        int viewNameIndex = model.findColumn("VIEW_NAME");
        int viewModifierIndex = model.findColumn("VIEW_MODIFIER");
        int columnModifierIndex = model.findColumn("COLUMN_MODIFIER");
        int whereTermIndex = model.findColumn("WHERE_TERM");
        
        String viewName = (String)model.getValueAt(row, viewNameIndex);
        
        String viewModifier = null;
        // A column missing from the model gives -1, and the matching setting is left unset on the
        // generator.
        if (viewModifierIndex != -1)
        	viewModifier = (String)model.getValueAt(row, viewModifierIndex);

        String columnModifier = null;
        if (columnModifierIndex != -1)
        	columnModifier = (String)model.getValueAt(row, columnModifierIndex);
        
        String whereTerm = null;
        if (whereTermIndex != -1)
        	whereTerm = (String)model.getValueAt(row, whereTermIndex);

        // Only values that are present are set, so a null cell also leaves the generator's default
        // in place.
        ViewFrameGenerator vfg = new ViewFrameGenerator();
        vfg.setConnection(myViewPanel.getConnection());
        vfg.setViewName(viewName);
        if (viewModifier != null)
        	vfg.setModifier(new ViewDescModifier(viewModifier));
        if (columnModifier != null)
        	vfg.setCdModifier(new ColumnDescModifier(columnModifier));
        if (whereTerm != null)
        	vfg.setWhere(whereTerm);
        
        try
        {
            ViewFrame vf = vfg.makeViewFrame();
            vf.setVisible(true);
        }
        catch (Exception exc)
        {
            Global.err("can't open " + viewName, exc);
        }
	}
	
	/**
	 * Double clicking a row opens it the same way the button does.
	 */
	@Override
	public void doubleClick()
	{
		open();
	}
}
