/*
 * Load-mode file chooser that prefills the last import directory and file from Global, stores the
 * new choice back there, and returns directory plus file name, or null when nothing was chosen.
 */
package xcnf.importPackage;

import java.awt.FileDialog;
import java.awt.Frame;

import xcnf.basicPackage.Global;

public class ImportFileDialog extends FileDialog {

	private static final long serialVersionUID = 1L;

	public ImportFileDialog(Frame parent) {

		super(Global.mainFrame, "Specify Import File");
		setMode(FileDialog.LOAD);
	}

	public String getImportFilePath() {

		if (Global.importDir != null)
			super.setDirectory(Global.importDir);

		if (Global.importFile != null)
			super.setFile(Global.importFile);

		super.setVisible(true);
		// getFile returns null on cancel, which also clears the remembered file name.
		Global.importFile = super.getFile();

		if (Global.importFile == null)
			return (null);

		Global.importDir = super.getDirectory();

		if (Global.importDir == null)
			return (null);

		String filePath = Global.importDir + Global.importFile;

		return (filePath);
	}
}
