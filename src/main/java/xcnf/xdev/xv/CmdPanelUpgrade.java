package xcnf.xdev.xv;

import java.awt.BorderLayout;
import java.io.FileWriter;
import java.io.Writer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ActionHandler;
import xcnf.swingPackage.XJButton;

/**
 * the xcnf version tool specific command panel for upgrade
 */
public class CmdPanelUpgrade extends ACmdPanel {
  private static final long serialVersionUID = 1L;

  /**
   * init the object
   */
  public void init() {
    final ActionHandler actionHandler = myViewPanel.getActionHandler();
    setLayout(new java.awt.BorderLayout());
    JPanel buttonPanel = new JPanel();
    Action archiveAction = new AbstractAction("Archive") {
      private static final long serialVersionUID = 1L;
      public void actionPerformed(java.awt.event.ActionEvent e) {
        doArchive();
      }
    };
    actionHandler.add(archiveAction ,64);
    final JButton exportButton = new XJButton();
    exportButton.setAction(archiveAction);
    buttonPanel.add(exportButton);

    add(buttonPanel, BorderLayout.CENTER);
  }

  /**
   * the button archive was clicked
   */
  private void doArchive() {
    try {
      String dirPath = getDirPath();
      // A null path ends the archive without writing anything.
      if(dirPath == null)return;

      IViewModel model = myViewPanel.getViewModel();
      int[] selected = myViewPanel.getJTable().getSelectedRows();
      for(int i = 0; i < selected.length; i++) {
        int row = selected[i];

        String sName = (String)model.getValueAt(
          row, XvUpgrade.S_NAME);
        String uName = (String)model.getValueAt(
          row, XvUpgrade.NAME);
        String skript = (String)model.getValueAt(
          row, XvUpgrade.SKRIPT);
        // One file is written for each selected row. An exception stops the remaining rows and is
        // reported once.
        export(dirPath, sName, uName, skript);
      }
    }catch(Exception exc) {
      Global.err("can't archive", exc);
    }
  }

  /**
   * get the directory path for the export
   * @return the directory path
   */
  protected String getDirPath()
   throws Exception
  {
    // The system property xcnf.xv.archive overrides the default directory.
    return
      System.getProperty("xcnf.xv.archive", "c:/Dev/Projekte/UISTH_DB/xv/sql");
  }

  /**
   * archive existing upgrade scripts
   * @param dirPath the directory path
   * @param schema the schema
   * @param upgrade the upgrade name
   * @param skript the upgrade skript
   * @exception Exception if any error occurs
   */
  public static void export(
    String dirPath
   ,String schema
   ,String upgrade
   ,String skript
  ) throws Exception
  {
    // Rows without a script produce no file.
    if(skript == null) {
      return;
    }
    // For example, dir "d", schema "S" and upgrade "U" give "d\S-U.sql". An existing file is
    // overwritten.
    Writer writer = new FileWriter(
      dirPath + "\\" + schema + "-" + upgrade + ".sql");
    try {
      writer.write(skript);
      writer.flush();
    } finally {
      writer.close();
    }
  }

}
