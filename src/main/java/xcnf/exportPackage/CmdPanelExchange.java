/*
 * A command panel with Export and Import buttons that act on the rows selected in the owning
 * view's table. parseParams reads a whitespace-separated string and switches on "import" and/or
 * "export", so it has to run before init, which creates only the buttons whose flags are set. A
 * click walks the selected rows, reads each row's EXCHANGE_NAME column, and hands that name, the
 * view panel and its connection to ExchangeExport or ExchangeImport. User errors are shown in a
 * dialog and other failures go to Global.err, so one failing row does not stop the rows after it.
 */
package xcnf.exportPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.UsrErrException;
import xcnf.importPackage.ExchangeExport;
import xcnf.importPackage.ExchangeImport;
import xcnf.swingPackage.XJButton;

public class CmdPanelExchange extends ACmdPanel {
	private static final long serialVersionUID = 1L;

	@Override
	public void parseParams(Object params) {
		// A non-String params value, including null, leaves both flags false, so init adds no
		// buttons at all.
		if (params instanceof String) {
			StringTokenizer st = new StringTokenizer(params.toString());
			while (st.hasMoreTokens()) {
				String name = st.nextToken();
				// Tokens are matched case-sensitively, unknown tokens are ignored and repeated
				// tokens change nothing.
				if (name.equals("import")) {
					hasImport = true;
				} else if (name.equals("export")) {
					hasExport = true;
				}
			}
		}
	}

	@Override
	public void init() {
		this.setLayout(new BorderLayout());
		buttonPanel = new JPanel();
		if (hasExport) {
			this.exportButton = new XJButton();
			this.exportButton.setText("Export");
			this.exportButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doExport();
				}
			});
			buttonPanel.add(exportButton);
		}
		if (hasImport) {
			this.importButton = new XJButton();
			this.importButton.setText("Import");
			this.importButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doImport();
				}
			});
			buttonPanel.add(importButton);
		}
		this.add(buttonPanel, BorderLayout.CENTER);
	}

	private void doExport() {
		int selected[] = this.myViewPanel.getJTable().getSelectedRows();
		// An empty selection does nothing; errors are caught per row inside exportS, so the loop
		// always reaches every selected row.
		for (int element : selected) {
			this.exportS(element);
		}
	}

	private void exportS(int row) {
		IViewModel m = this.myViewPanel.getViewModel();
		int nameIndex = m.findColumn("EXCHANGE_NAME");
		String name = (String) m.getValueAt(row, nameIndex);
		ExchangeExport ee = new ExchangeExport(name,
			(JPanel) this.myViewPanel, this.myViewPanel.getConnection());
		try {
			ee.doExport();
		} catch (UsrErrException exc) {
			JOptionPane.showMessageDialog(Global.mainFrame, exc.getMessage(),
				"Benutzer-Fehler", JOptionPane.ERROR_MESSAGE);
		} catch (Exception exc) {
			Global.err("can't export " + name, exc);
		}
	}

	private void doImport() {
		int selected[] = this.myViewPanel.getJTable().getSelectedRows();
		// As with export, each selected row is imported on its own and its failure is handled
		// inside importS.
		for (int element : selected) {
			this.importS(element);
		}
	}

	private void importS(int row) {
		IViewModel m = this.myViewPanel.getViewModel();
		int nameIndex = m.findColumn("EXCHANGE_NAME");
		String name = (String) m.getValueAt(row, nameIndex);
		ExchangeImport ei = new ExchangeImport(name,
			(JPanel) this.myViewPanel, this.myViewPanel.getConnection());
		try {
			ei.doImport();
		} catch (UsrErrException exc) {
			JOptionPane.showMessageDialog(Global.mainFrame, exc.getMessage(),
				"Benutzer-Fehler", JOptionPane.ERROR_MESSAGE);
		} catch (Exception exc) {
			Global.err("can't import " + name, exc);
		}
	}

	private boolean hasImport;

	private boolean hasExport;

	private JButton exportButton;

	private JButton importButton;

	private JPanel buttonPanel;
}
