/*
 * Deletes, on OK, every file and directory below a chosen path whose lowercase name fully matches
 * one of the patterns typed into the text area. The path field is filled by hand or through the
 * chooser that doSelect opens via getDirPath. doOk then runs delete(), which compiles the patterns
 * and passes the root to the recursive delete(File, Pattern[]). A matching directory is removed as
 * a whole by deleteAll, and a non-matching one is searched further. The dialog is modal and is
 * disposed after OK or cancel.
 */
package xcnf.xdev.del;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.Global;
import xcnf.cnfViewPackage.ExtensionFileFilter;
import xcnf.cnfViewPackage.XcnfFileChooser;
import xcnf.xfilterPackage.TextSelector;

public class DelDialog extends JDialog {
  private static final long serialVersionUID = 1L;

  /**
   * The dialog is modal and owned by the main frame; build runs first so that pack has sized the
   * dialog before it is centred on that frame.
   */
  public DelDialog() {
    super(Global.mainFrame, true);
    build();
    setLocationRelativeTo(Global.mainFrame);
    setTitle("Rekursive Delete of Dir/Files");
  }

  protected void build() {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());

    // Verzeichnis auswählen
    JPanel filePanel = new JPanel();
    filePanel.setLayout(new BorderLayout());
    myTextField = new JTextField();
    filePanel.add(myTextField, BorderLayout.CENTER);
    JButton pathButton = new JButton("Dir/File");
    pathButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doSelect();
      }
    });
    filePanel.add(pathButton, BorderLayout.EAST);
    panel.add(filePanel, BorderLayout.NORTH);

    // Datei-Patterns
    myTextArea = new JTextArea(6, 32);
    myTextArea.setBorder(new EmptyBorder(20, 10, 20, 10));
    panel.add(myTextArea, BorderLayout.CENTER);

    // buttons
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doOk();
      }
    });
    JButton cancelButton = new JButton("Abbrechen");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doCancel();
      }
    });
    buttonPanel.add(cancelButton);
    buttonPanel.add(okButton);
    panel.add(buttonPanel, BorderLayout.SOUTH);

    // Put everithing together
    getContentPane().add(panel);
    pack();
  }
  protected XcnfFileChooser myFileChooser;
  protected JTextField myTextField;
  protected JTextArea myTextArea;

  protected void doSelect() {
    try {
      String path = getDirPath();
      if (path != null) {
        myTextField.setText(path);
      }
    } catch (Exception exc) {
      Global.err("can't get dir path", exc);
    }
  }

  /**
   * The chooser is created on the first call and kept in myFileChooser, so later calls reuse it;
   * with myType true it is built as XcnfFileChooser(false, true) under the import title. The
   * selected path is returned, and doSelect copies it into the field only when it is not null.
   */
  protected String getDirPath() throws Exception {
    if (myFileChooser == null) {
      if (myType) {
        myFileChooser = new XcnfFileChooser(false, true);
        myFileChooser.setDialogTitle("Import Verzeichnis");
      } else {
        myFileChooser = new XcnfFileChooser(true, true);
        myFileChooser.setDialogTitle("Export Verzeichnis");
      }
    }
    ExtensionFileFilter ff =
        new ExtensionFileFilter(8);
    myFileChooser.addFilter(ff);
    return myFileChooser.getSelectedPath(this);
  }

  /**
   * Deletion runs synchronously before the dialog closes.
   */
  protected void doOk() {
    delete();
    closeDialog();
  }
  protected boolean myType = true;

  protected void doCancel() {
    closeDialog();
  }

  protected void closeDialog() {
    setVisible(false);
    dispose();
  }

  protected void delete() {
    String path = myTextField.getText();
    if (path == null) {
      return;
    }

    String spec = myTextArea.getText();
    if (spec == null) {
      return;
    }

    // Each whitespace-separated token becomes one pattern; an empty text area gives zero patterns,
    // and the walk below then deletes nothing.
    StringTokenizer st = new StringTokenizer(spec);
    int count = st.countTokens();
    Pattern[] patt = new Pattern[count];
    for (int i = 0; i < count; i++) {
      // Each token goes through TextSelector.translateTpl and is lowercased, so it is compared
      // against the lowercased names used in delete(File, Pattern[]).
      String tpl = TextSelector.translateTpl(st.nextToken()).toLowerCase();
      patt[i] = Pattern.compile(tpl);
    }

    File f = new File(path);
    delete(f, patt);
  }

  /**
   * A plain file is deleted when any pattern matches its whole lowercase name. A directory is
   * tested by name too, including the root, so a root whose name matches is removed completely;
   * otherwise each child is processed recursively. Results of File.delete are not checked.
   */
  protected void delete(File f, Pattern[] patt) {
    if (!f.isDirectory()) {
      String name = f.getName().toLowerCase();
      for (Pattern element : patt) {
        if (element.matcher(name).matches()) {
          f.delete();
          return;
        }
      }
      return;
    }

    String name = f.getName().toLowerCase();
    for (Pattern element : patt) {
      if (element.matcher(name).matches()) {
        deleteAll(f);
        return;
      }
    }

    File[] child = f.listFiles();
    // unreadable directory
    if (child == null) {
      return;
    }
    for (File element : child) {
      delete(element, patt);
    }
  }

  /**
   * Children are removed depth-first before the entry itself, because File.delete fails on a
   * non-empty directory; for example, dir/a/b.txt is removed as b.txt, then a, then dir.
   */
  protected void deleteAll(File f) {
    if (f.isDirectory()) {
      File[] child = f.listFiles();
      if (child != null) {
        for (File element : child) {
          deleteAll(element);
        }
      }
    }
    f.delete();
    return;
  }

}
