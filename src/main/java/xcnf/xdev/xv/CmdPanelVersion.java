package xcnf.xdev.xv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.FileWriter;
import java.io.Writer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ActionHandler;
import xcnf.cnfViewPackage.ExtensionFileFilter;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.XcnfFileChooser;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;

/**
 * the xcnf version tool specific command panel for version
 */
public class CmdPanelVersion extends ACmdPanel {
  private static final long serialVersionUID = 1L;

  /**
   * init the object
   */
  public void init() {
    final ActionHandler actionHandler = myViewPanel.getActionHandler();
    setLayout(new java.awt.BorderLayout());
    JPanel buttonPanel = new JPanel();
    Action exportAction = new AbstractAction("Export scripts") {
      private static final long serialVersionUID = 1L;
      public void actionPerformed(java.awt.event.ActionEvent e) {
        doExport();
      }
    };
    actionHandler.add(exportAction ,4);
    final JButton exportButton = new XJButton();
    exportButton.setAction(exportAction);
    buttonPanel.add(exportButton);

    add(buttonPanel, BorderLayout.CENTER);
  }

  /**
   * the button export was clicked
   */
  private void doExport() {
    try {
      String dirPath = getDirPath();
      // A null path ends the export without writing anything.
      if(dirPath == null)return;
      // Only the first selected row is exported.
      int row = myViewPanel.getJTable().getSelectedRow();
      if(row == -1)return;

      IViewModel model = myViewPanel.getViewModel();
      Object nr = model.getValueAt(row, XvVersion.NR);
      String name = (String)model.getValueAt(row, XvVersion.NAME);

      ConnDesc con = myViewPanel.getConnection();
      Component locator = myViewPanel.getComp();
      export(nr, name, dirPath, locator, con);
    }catch(Exception exc) {
      Global.err("can't export", exc);
    }
  }

  /**
   * get the directory path for the export
   * @return the directory path
   */
  protected String getDirPath()
   throws Exception
  {
    XcnfFileChooser fc = new XcnfFileChooser(true, true);
    fc.setDialogTitle("Export verzeichnis");

    ExtensionFileFilter ff = new ExtensionFileFilter(10);
    fc.addFilter(ff);
    Component comp = myViewPanel.getComp();
    return fc.getSelectedPath(comp);
  }

  /**
   * export scripts for upgrades and schemas
   * @param installNr the install number
   * @param versionName the version name
   * @param dirPath the directory path
   * @param locator the locator for eventual messages
   * @param con the connection description
   * @exception Exception if any error occurs
   */
  public static void export(
    Object installNr
   ,String versionName
   ,String dirPath
   ,Component locator
   ,ConnDesc con
  ) throws Exception {
    IViewModel upgradeModel = ViewModelGenerator.makeViewModel(
      "XV_ZT", true, con);
    // quotes in the version name are doubled for the sql literal
    upgradeModel.refresh("install_nr = " + installNr
      + " and version_name = '" + String.valueOf(versionName).replace("'", "''") + "'"
      + " and excluded = 0"
    );
    // The two messages only inform the user and the export goes on. With no upgrades, no file is
    // written. With upgrades but no schemas, getSchemaRow throws.
    if(upgradeModel.getRowCount() == 0) {
      JOptionPane.showMessageDialog(
        locator
       ,"keine Upgrades!"
       ,"Info"
       ,JOptionPane.INFORMATION_MESSAGE);
    }
    IViewModel schemaModel = ViewModelGenerator.makeViewModel(
      "XV_ZT_INSTALL_SCHEMA", true, con);
    schemaModel.refresh("install_nr = " + installNr);
    if(schemaModel.getRowCount() == 0) {
      JOptionPane.showMessageDialog(
        locator
       ,"keine Schemas!"
       ,"Info"
       ,JOptionPane.INFORMATION_MESSAGE);
    }
    // Sorting makes each schema's upgrades a contiguous range of rows, which the loop below cuts
    // into one file per schema.
    upgradeModel.sort(XvZt.SCHEMA_NR, true);
    int startRow = 0;
    int endRow = 0;
    Object currentSchema = null;
    int rows = upgradeModel.getRowCount();
    // The extra step uses "" as a sentinel, assumed to differ from every schema number, so the
    // last group is written too. For example, schema numbers 1,1,2 give rows 0..1 for schema 1 and
    // row 2 for schema 2.
    for(int i = 0; i <= rows; i++) {
      Object schemaNr = i < rows
        ? upgradeModel.getValueAt(i, XvZt.SCHEMA_NR) : "";
      if(currentSchema == null) {
        currentSchema = schemaNr;
        startRow = i;
        continue;
      }
      if(!schemaNr.equals(currentSchema)) {
        endRow = i;
        export(currentSchema, upgradeModel, startRow, endRow
         ,schemaModel, dirPath);
        currentSchema = schemaNr;
        startRow = i;
      }
    }
  }

  /**
   * export scripts into a schema specific file
   * @param schemaNr the schema number
   * @param upgradeModel the upgrade model
   * @param startRow the start row
   * @param endRow the end row (exclusive)
   * @param schemaModel the schema model
   * @param dirPath the directory path
   * @exception Exception if any error occurs
   */
  public static void export(
    Object schemaNr
   ,IViewModel upgradeModel
   ,int startRow
   ,int endRow
   ,IViewModel schemaModel
   ,String dirPath
  ) throws Exception {
    // An unknown schema throws and stops the remaining schemas. Files already written are kept.
    int schemaRow = getSchemaRow(schemaNr, schemaModel);
    String tableSpace = (String)
      schemaModel.getValueAt(schemaRow, XvZtInstallSchema.TABLE_SPACE);
    String dbUsr = (String)
      schemaModel.getValueAt(schemaRow, XvZtInstallSchema.DB_USR);
    String fileName = (String)
      schemaModel.getValueAt(schemaRow, XvZtInstallSchema.FILE_NAME);
    Writer writer = new FileWriter(
      dirPath + "\\" + fileName + ".sql");
    try {
    for(int i = startRow; i < endRow; i++) {
      String uName = (String)upgradeModel.getValueAt(i, XvZt.UPGRADE_NAME);
      String script = (String)upgradeModel.getValueAt(i, XvZt.SKRIPT);
      // A null script throws here. @TS@ becomes the table space, @FIS@ the database user, and
      // @<name>@ the schema's database name.
      int index = script.indexOf("@TS@");
      if(index != -1) {
        script = Utilities.replaceStringWithString(script, "@TS@", tableSpace);
      }
      index = script.indexOf("@FIS@");
      if(index != -1) {
        script = Utilities.replaceStringWithString(script, "@FIS@", dbUsr);
      }
      index = script.indexOf("@<");
      if(index != -1) {
        script = replaceSchemaNames(script, schemaModel);
      }
      // Four blank lines separate consecutive scripts, and none come before the first.
      if(i > startRow)writer.write("\n\n\n\n");
      writeHeader(uName, writer);
      writer.write(script);
    }
    writer.flush();
    } finally {
      writer.close();
    }
  }

  /**
   * write a header out
   * @param name the name
   * @param writer the writer
   * @exception Exception if any error occurs
   */
  public static void writeHeader(String name, java.io.Writer writer)
   throws Exception
  {
    // The 6 covers "-- " and " --". For example, "abc" gives a line of 9 dashes, then "-- abc --",
    // then 9 dashes.
    int length = name.length() + 6;
    for(int k = 0; k < length; k++)writer.write("-");
    writer.write("\n");
    writer.write("-- ");
    writer.write(name);
    writer.write(" --");
    writer.write("\n");
    for(int k = 0; k < length; k++)writer.write("-");
    writer.write("\n");
  }

  /**
   * create a new script in which all schema name templates defined in the
   * schema model are replaced by the data base names
   * @param script the script
   * @param schemaModel the model containing those names
   * @return the new script
   */
  public static String replaceSchemaNames(String script, IViewModel schemaModel) {
    int rows = schemaModel.getRowCount();
    for(int i = 0; i < rows; i++) {
      String tpl = (String)schemaModel.getValueAt(i, XvZtInstallSchema.SCHEMA_NAME);
      tpl = "@<" + tpl + ">@";
      // Templates are replaced in row order, so a database name that itself contains a later
      // template is replaced as well.
      if(script.indexOf(tpl) != -1) {
        String replace = (String)schemaModel.getValueAt(i, XvZtInstallSchema.DB_NAME);
        script = Utilities.replaceStringWithString(script, tpl, replace);
      }
    }
    return script;
  }

  /**
   * get the row of the schema model for a given schema number
   * @param schemaNr the schema number
   * @param schemaModel the schema model
   * @return the row
   */
  public static int getSchemaRow(Object schemaNr, IViewModel schemaModel)
   throws Exception
  {
    int rows = schemaModel.getRowCount();
    for(int i = 0; i < rows; i++) {
      Object nr = schemaModel.getValueAt(i, XvZtInstallSchema.SCHEMA_NR);
      // equals needs the same type, so an Integer never matches a Long holding the same number.
      if(nr.equals(schemaNr))return i;
    }
    throw new Exception("can't find schema " + schemaNr);
  }
}
