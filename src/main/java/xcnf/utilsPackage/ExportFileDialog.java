/*
 * Save-mode file dialog that starts in the last export directory and file kept in Global and
 * stores the new choice back there. getExportFilePath blocks while the dialog is shown, then
 * returns directory and file name joined, or null when either is null.
 */
package xcnf.utilsPackage;

import java.awt.FileDialog;
import java.awt.Frame;

import xcnf.basicPackage.Global;

public class ExportFileDialog extends FileDialog {

  private static final long serialVersionUID = 1L;

  public ExportFileDialog(Frame parent) {
    super(Global.mainFrame, "Specify Export File");
    setMode(FileDialog.SAVE);
  }

  public String getExportFilePath() {
    if (Global.exportDir != null) {
      super.setDirectory(Global.exportDir);
    }
    if (Global.exportFile != null) {
      super.setFile(Global.exportFile);
    }
    super.setVisible(true);
    Global.exportFile = super.getFile();
    Global.exportDir = super.getDirectory();

    // a null file means the dialog was cancelled
    if (Global.exportDir != null && Global.exportFile != null) {
      String filePath = Global.exportDir;
      filePath += Global.exportFile;

      return filePath;
    }
    return null;
  }
}
