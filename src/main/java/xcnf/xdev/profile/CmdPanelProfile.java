/*
 * Command panel for the profile view with an Export and an Import button. Export writes the
 * profiles selected in the panel's table through ProfileExport. Import runs ProfileImport with a
 * dialog parented to the enclosing frame, then refreshes the panel's view model so the imported
 * rows become visible. Both handlers rely on myViewPanel, inherited from ACmdPanel, being set
 * before a button is pressed.
 */
package xcnf.xdev.profile;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;

/**
 * Description: Implementation of Command Panel for Profile
 */
public class CmdPanelProfile extends ACmdPanel {

	public CmdPanelProfile() {
	}

	private static final long serialVersionUID = 1L;


	public void init() {

		JButton button;

		button = new XJButton();
		button.setText("Export");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exportViews(e);
			}
		});

		JButton button2 = new XJButton();
		button2.setText("Import");
		button2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				importViews(e);
			}
		});

		add(button);
		add(button2);
	}

	// --------------------------------------------------------------------------
	private void exportViews(ActionEvent e) {
		JTable table = myViewPanel.getJTable();
		int selected[] = table.getSelectedRows();
		// With no table rows selected nothing happens, and no file dialog opens.
		if (selected.length > 0) {
			ProfileExport export = new ProfileExport();
			IViewModel model = myViewPanel.getViewModel();
			export.doExport(model, selected, myViewPanel.getConnection());
		}
	}

	private void importViews(ActionEvent e) {
		Frame parentFrame = Utilities.getParentFrame(this);
		ProfileImport view = new ProfileImport(parentFrame);
		view.doImport(myViewPanel.getConnection());

		try {
			myViewPanel.getViewModel().refresh(null);
		} catch (Exception exc) {
			Global.err("can't refresh view model", exc);
		}
	}
}
