/*
 * Lets the user pick a database connection from the XDbConnect view and returns its host, schema,
 * connect string and password. getDbConnDesc builds and shows the dialog, whose command panel is
 * an instance of this class. OK or a double click copies the selected row into the public fields
 * and clears cancelled, while Cancel leaves cancelled set. The static myDialog lets the panel's
 * buttons close the dialog that getDbConnDesc opened.
 */
package xcnf.xdev.diff;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewDialog;
import xcnf.cnfViewPackage.ViewDialogGenerator;
import xcnf.swingPackage.XJButton;

/** Befehlspanel, das eine Datenbankverbindung auswählt
 */

public class DbConnDesc extends ACmdPanel {
  private static final long serialVersionUID = 1L;

  public DbConnDesc() {
  }

  /** {@inheritDoc}
   */

  @Override
  public void init() {
    setLayout(new BorderLayout());

    JPanel leftPanel = new JPanel();
    JPanel rightPanel = new JPanel();

    XJButton cancelButton = new XJButton();
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doCancel();
      }
    });

    XJButton okButton = new XJButton();
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doOK();
      }
    });

    leftPanel.add(cancelButton);
    rightPanel.add(okButton);

    add(leftPanel, BorderLayout.WEST);
    add(rightPanel, BorderLayout.EAST);
  }

  /** Abbrechen
   */

  private void doCancel() {
    // Cancel marks the choice as cancelled and closes the dialog without copying any fields.
    cancelled = true;
    myDialog.setVisible(false);
    myDialog.close();
  }

  /** {@inheritDoc}
   */

  @Override
  public void doubleClick() {
    doOK();
  }

  /** Take the connection of the selected row.
   */

  private void doOK() {
    // Without a selected row, OK does nothing and the dialog stays open. Column positions are
    // looked up by name on each call, and each value is cast to String.
    int selected = myViewPanel.getJTable().getSelectedRow();
    if (selected == -1) {
      return;
    }
    cancelled = false;
    IViewModel m = myViewPanel.getViewModel();

    int hostIndex = m.findColumn("HOST_NAME");
    int schemaIndex = m.findColumn("SCHEMA_NAME");
    int connectIndex = m.findColumn("CONN_STRING");
    int passwdIndex = m.findColumn("PASSWD");

    myHost = (String) m.getValueAt(selected, hostIndex);
    mySchema = (String) m.getValueAt(selected, schemaIndex);
    myConnect = (String) m.getValueAt(selected, connectIndex);
    myPasswd = (String) m.getValueAt(selected, passwdIndex);

    myDialog.setVisible(false);
    myDialog.close();
  }
  /**
   * Static and shared, so it refers to the dialog most recently created by getDbConnDesc.
   */
  private static ViewDialog myDialog;
  public String myHost;
  public String mySchema;
  public String myConnect;
  public String myPasswd;

  /**
   * Expects the view's command panel to be a DbConnDesc; the caller reads the public fields of the
   * returned object.
   */
  public static DbConnDesc getDbConnDesc(ConnDesc con) {
    ViewDialogGenerator vdg = new ViewDialogGenerator();
    vdg.setConnection(con);
    vdg.setViewName("XDbConnect");
    myDialog = vdg.makeViewDialog(true);
    DbConnDesc db = (DbConnDesc) myDialog.getViewPanel().getCmdPanel();
    myDialog.setVisible(true);
    myDialog.dispose();
    // cancelled starts true and only a successful OK clears it, so a dialog closed without OK
    // returns null.
    if (db.cancelled) {
      return null;
    }
    return db;
  }

  public boolean cancelled = true;
}
