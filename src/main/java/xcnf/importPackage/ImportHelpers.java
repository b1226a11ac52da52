/*
 * Rewrites the PANE_POS column of each application's buttons so that it runs 0, 1, 2 in detail row
 * order. It opens the XApplication view, builds the detail panel for its Buttons link, and for
 * each master row selects that row, refreshes the detail, renumbers positions that differ, and
 * saves.
 */
package xcnf.importPackage;

import javax.swing.JTable;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;

public class ImportHelpers {

	public static void renumberButtons(ConnDesc con) throws Exception {

		ViewPanelGenerator vpg = new ViewPanelGenerator();
		vpg.setConnection(con);
		vpg.setViewName("XApplication");
		IViewPanel app = vpg.makeViewPanel();
		app.init();
		app.start();

		LinkDesc[] lds = app.getLinkDescs();
		LinkDesc ld = LinkDesc.getByName(lds, "Buttons");
		IViewPanel button = app.makeDetailPanel(ld, false);
		button.init();

		JTable table = app.getJTable();
		IViewModel master = app.getViewModel();
		IViewModel detail = button.getViewModel();
		int panePosIndex = detail.findColumn("PANE_POS");

		int rows = master.getRowCount();

		for (int i = 0; i < rows; i++) {

			// Selecting the master row and calling setMasterRows makes the following refresh load
			// the buttons of this row only.
			table.setRowSelectionInterval(i, i);
			button.getViewModel().setMasterRows();
			button.doRefresh(true);

			int dRows = detail.getRowCount();

			for (int j = 0; j < dRows; j++) {

				Integer panePos = (Integer) detail
						.getValueAt(j, panePosIndex);

				// Only positions that differ are written, so rows already in order are left
				// untouched before the save.
				if (panePos != j)
					detail.setValueAt(j, j, panePosIndex);
			}

			button.save(false);
		}
	}
}
