/*
 * Command panel that exports the view's selected rows to an XML file. init wraps doExport in an
 * Export action, shows it as a button, and registers the same action with the view panel's action
 * handler. doExport asks for a path through an ExportFileDialog limited to the XML filter and
 * returns when no path is given. Otherwise it runs NewXMLExport with expformat, the view panel and
 * the selected row indices.
 */
package xcnf.utilsPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.exportPackage.NewXMLExport;
import xcnf.swingPackage.XJButton;

public class CmdPanelExportToEditor extends ACmdPanel {
  /**
   * Export format "$all" stays in use unless parseParams receives a non-null value.
   */
  String expformat = "$all";
  private static final long serialVersionUID = 1L;

  public void parseParams(Object params) {
    if (params != null)
      expformat = (String) params;
  }

  public void init() {
    JPanel buttonPanel = new JPanel();
    Action exportAction = new AbstractAction("Export") {
      private static final long serialVersionUID = 1L;

      public void actionPerformed(ActionEvent e) {
        try {
          doExport();
        } catch (Exception exc) {
          Global.err("can't export ", exc);
        }
      }
    };
    JButton button = new XJButton(exportAction);
    myViewPanel.getActionHandler().add(exportAction, 80);
    buttonPanel.add(button);
    setLayout(new BorderLayout());
    add(buttonPanel, BorderLayout.CENTER);
  }

  protected void doExport() throws Exception {
    try {
      myViewPanel.getConnection();
      xcnf.exportPackage.ExportFileDialog d = new xcnf.exportPackage.ExportFileDialog();
      // Removing the accept-all filter leaves the XML filter as the only choice.
      d.removeChoosableFileFilter(d.getAcceptAllFileFilter());
      d.addChoosableFileFilter(xcnf.exportPackage.ExportFileDialog.XML_FILE_FILTER);
      String filePath = d.getExportFilePath();
      if (filePath == null) return;
      NewXMLExport exp = new NewXMLExport();
      exp.setConnection(myViewPanel.getConnection());
      exp.setFile(filePath);
      // With no rows selected, an empty index array is passed to exportXML.
      int[] which = myViewPanel.getJTable().getSelectedRows();
      exp.exportXML(expformat, myViewPanel, which, false);
    } catch (Exception exc) {
      Global.err("can#t export", exc);
      return;
    }
  }
}
