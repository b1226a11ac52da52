/*
 * Provides an import button that loads a GIF or JPEG file into the image blob of the record
 * selected in the view, plus an export button. Both actions are added to the button panel and
 * registered with the view's ActionHandler, and exceptions from them are reported through
 * Global.err. Import reads the record number from column 0 of the selected row and writes the file
 * bytes through saveToDB. It then sets column 2 to a key derived from the file's MIME type. The
 * view's selection is saved first and restored afterwards, even when the import fails.
 */
package xf.xt;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import oracle.sql.BLOB;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ActionHandler;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.exportPackage.ExportFileDialog;
import xcnf.swingPackage.XJButton;
import xcnf.util.Closeables;

public class CmdPanelImage extends ACmdPanel {
	private static final long serialVersionUID = 1L;

	@Override
	public void init() {
		setLayout(new BorderLayout());
		JButton b;
		JPanel buttonPanel = new JPanel();

		ActionHandler ah = myViewPanel.getActionHandler();
		Action a = new AbstractAction("Importieren") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					doImport();
				} catch (Exception x) {
					Global.err("can't import", x);
				}
			}
		};
		b = new XJButton();
		b.setAction(a);
		buttonPanel.add(b);
		ah.add(a, 20);

		a = new AbstractAction("Exportieren") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					doExport();
				} catch (Exception x) {
					Global.err("can't import", x);
				}
			}
		};
		b = new XJButton();
		b.setAction(a);
		buttonPanel.add(b);
		ah.add(a, 20);
		add(buttonPanel, BorderLayout.CENTER);
	}

	private void doImport() throws Exception {
		myViewPanel.saveSelection();
		try {
			// A null path ends the import before anything is read or written; the outer finally
			// block still restores the selection.
			String filePath = getImportFilePath();
			if (filePath == null) {
				return;
			}

			int row = myViewPanel.getJTable().getSelectedRow();
			IViewModel m = myViewPanel.getViewModel();
			Object nr = m.getValueAt(row, 0);

			ConnDesc con = myViewPanel.getConnection();
			InputStream is = null;
			try {
				is = new BufferedInputStream(new FileInputStream(filePath));
				saveToDB(nr, is, con);
			} finally {
				Closeables.closeQuietly(is);
			}

			// refresh image in view model
			m.setValueAt(null, row, 2);
			int key = MimeType.mimeTypeToKey(MimeType.getMime(filePath));
			m.setValueAt(key, row, 2);
		} finally {
			// Clearing first means restoreSelection starts from an empty selection.
			myViewPanel.clearSelection();
			myViewPanel.restoreSelection();
		}
	}

	private void doExport() {
	}

	private String getImportFilePath() {
		ExportFileDialog fd = new ExportFileDialog(true);
		fd.removeChoosableFileFilter(fd.getAcceptAllFileFilter());
		fd.addChoosableFileFilter(ExportFileDialog.GIF_FILE_FILTER);
		fd.addChoosableFileFilter(ExportFileDialog.JPEG_FILE_FILTER);
		return fd.getImportFilePath();
	}

	/**
	 * save input stream to the image blob of record nr
	 */
	private void saveToDB(Object nr, InputStream is, ConnDesc con)
			throws Exception {
		// The blob is first replaced by an empty one, so the new bytes are not mixed with the tail
		// of a longer old image.
		String sql = "update xf_image set image=empty_blob() where nr=" + nr;
		SqlExecutor.executeUpdate(sql);

		Statement st = null;
		ResultSet rs = null;
		OutputStream os = null;
		try {
			// FOR UPDATE locks the row and yields a writable blob locator; if no row has this nr,
			// nothing is written.
			String cmd = "select image from xf_image where nr=" + nr
					+ " for update";
			st = con.getQueryStatement();
			rs = st.executeQuery(cmd);
			if (rs.next()) {
				BLOB blob = (BLOB) rs.getBlob(1);
				os = new BufferedOutputStream(blob.setBinaryStream(0L));
				int b;
				while ((b = is.read()) != -1) {
					os.write(b);
				}
			}
		} finally {
			// The output stream is closed first, so its buffered bytes are flushed into the blob
			// while the result set and statement are still open.
			Closeables.closeQuietly(os);
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(st);
		}
	}
}
