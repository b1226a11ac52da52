/*
 * A command panel that adds a button and a text field; pressing the button averages one named
 * column over the table's selected rows and shows the result with a comma as the decimal
 * separator. The column name arrives through parseParams, so that must run before the button is
 * used. Protected helpers build a child view model linked to the panel's master model, copy date
 * values into the child rows and save them.
 */
package xcnf.doc;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.JTextField;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;

public class CmdPanelMw extends ACmdPanel {

	private static final long serialVersionUID = 1L;

	protected String columnName;
	protected JTextField textField;

	/**
	 * params is cast to String without a check; it names the column that doMw averages.
	 */
	public void parseParams(Object params) {
		columnName = (String) params;
	}

	public void init() {
		Action mwAction = new AbstractAction("Mittelwert") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				doMw();
			}
		};
		this.add(new XJButton(mwAction));

		textField = new JTextField();
		Dimension dim = textField.getPreferredSize();
		// Keeps the field's natural height but fixes its width at 120 pixels.
		textField.setPreferredSize(new Dimension(120, dim.height));
		this.add(textField);
	}

	private void doMw() {
		JTable t = myViewPanel.getJTable();
		int selected[] = t.getSelectedRows();
		IViewModel m = myViewPanel.getViewModel();
		// findColumn gives -1 for an unknown name; then nothing is computed and the field keeps
		// its old text.
		int column = m.findColumn(columnName);
		if (column == -1) {
			return;
		}
		double sum = 0.0;
		int count = 0;
		for (int i = 0; i < selected.length; i++) {
			// Each cell read here must hold a Double; null cells are left out of both sum and
			// count, so selected values 2.0, null, 3.0 give 5.0 / 2 = 2.5.
			Double value = (Double) m.getValueAt(selected[i], column);
			if (value != null) {
				sum += value.doubleValue();
				count++;
			}
		}
		// Rounded to two places by Utilities, then the dot in Double's string form becomes a
		// comma, so a mean of 2.5 is shown as 2,5.
		double mw = Utilities.roundDouble(sum / count, 2);
		String result = "" + mw;
		result = result.replace('.', ',');
		textField.setText(result);
	}

	/**
	 * die Parent-Tabelle ist CHEMIE
	 * 
	 * @param pnPanel
	 * @return
	 * @throws Exception
	 */
	protected IViewModel makeProbeModel1(IViewPanel pnPanel) throws Exception {
		// Builds a generator for the GEW_PROBE view, tied to the panel's connection and master
		// model through the CHEMIE link and set to no data; callers pick master rows and call
		// refresh before reading rows.
		String viewName = "GEW_PROBE";
		ConnDesc con = pnPanel.getConnection();
		LinkDesc ld = pnPanel.getLinkDesc("CHEMIE");
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(con);
		vmg.setViewName(viewName);
		vmg.setNoData();
		vmg.setMasterModel(pnPanel.getViewModel(), ld);
		return vmg.makeViewModel();
	}

	/**
	 * DATUM in den Kinder-Datensätzen = DATUM
	 * 
	 * @param pnPanel
	 * @throws Exception
	 */
	protected void updateDatum1(IViewPanel pnPanel) throws Exception {
		JTable t = pnPanel.getJTable();
		int selected[] = t.getSelectedRows();
		IViewModel pnModel = pnPanel.getViewModel();
		int pnIndex = pnModel.findColumn("DATUM");
		IViewModel probeModel = makeProbeModel1(pnPanel);
		int probeIndex = probeModel.findColumn("DATUM");
		for (int i = 0; i < selected.length; i++) {
			int masterRow = selected[i];
			// For each selected master row, the child model is pointed at that row and refreshed,
			// every child row gets the master's DATUM value, and the changes are saved before the
			// next row.
			Object datum = pnModel.getValueAt(masterRow, pnIndex);
			probeModel.setMasterRow(selected[i]);
			probeModel.refresh(null);
			int rows = probeModel.getRowCount();
			for (int j = 0; j < rows; j++) {
				probeModel.setValueAt(datum, j, probeIndex);
			}
			probeModel.save(true);
		}
	}

	/**
	 * die Parent-Tabelle ist DATUM
	 * 
	 * @param pnPanel
	 * @return
	 * @throws Exception
	 */
	protected IViewModel makeProbeModel2(IViewPanel pnPanel) throws Exception {
		String viewName = "GEW_PROBE_DATUM";
		ConnDesc con = pnPanel.getConnection();
		LinkDesc ld = pnPanel.getLinkDesc("DATUM");
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(con);
		vmg.setViewName(viewName);
		vmg.setNoData();
		vmg.setMasterModel(pnPanel.getViewModel(), ld);
		return vmg.makeViewModel();
	}

	/**
	 * DATUM in den Kinder-Datensätzen = PN_DATUM kann in Probe-Stammdaten
	 * eingesetzt werden
	 * 
	 * @param pnPanel
	 * @throws Exception
	 */
	protected void updateDatum2(IViewPanel pnPanel) throws Exception {
		// Master rows are set once with setMasterRows and a single refresh follows; then PN_DATUM
		// is copied into P_DATUM in each child row, and one save call stores all the changes.
		IViewModel probeModel = makeProbeModel1(pnPanel);
		int pnIndex = probeModel.findColumn("PN_DATUM");
		int probeIndex = probeModel.findColumn("P_DATUM");
		probeModel.setMasterRows();
		probeModel.refresh(null);
		int rows = probeModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			Object datum = probeModel.getValueAt(i, pnIndex);
			probeModel.setValueAt(datum, i, probeIndex);
		}
		probeModel.save(true);
	}

}
