/*
 * Command panel that highlights differing SRC_/DST_ values of the selected row in a CmpViewPanel,
 * either on its button or whenever the table selection changes. init registers the panel as a
 * selection listener on the view's table. Each trigger goes through doDiff, which fills the mask
 * panes once and then asks the view to mark differences.
 */
package xcnf.xdev.diff;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IMaskPane;
import xcnf.swingPackage.XJButton;

/** Befehlspanel, dass die Unterschiede in einem Model markiert.
 */

public class CmdPanelDiff extends ACmdPanel implements ListSelectionListener {
  private static final long serialVersionUID = 1L;

  public void init() {
    setLayout(new BorderLayout());

    JPanel buttonPanel = new JPanel();
    XJButton diffButton = new XJButton();
    diffButton.setText("Show differences");
    diffButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doDiff();
      }
    });
    buttonPanel.add(diffButton);
    add(buttonPanel, BorderLayout.CENTER);
    // myViewPanel must be set before init, since the listener is attached to its table here.
    myViewPanel.getJTable().getSelectionModel().addListSelectionListener(this);
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    // The diff is deferred to the event queue so that it runs after the selection change has been
    // processed.
    SwingUtilities.invokeLater(new Runnable(){
      @Override
      public void run() {
        doDiff();
      }});
  }

  /**
   * prepared is set before the fill is tried, so the fill step happens at most once per panel,
   * even when no pane exists or more than one row is selected. With a tabbed pane, every tab is
   * filled only when exactly one row is selected, while a single pane is filled with any
   * selection. The casts assume the view is a CmpViewPanel and every tab page an IMaskPane.
   */
  private void doDiff() {
    if (!prepared) {
      prepared = true;
      // Schritt 1 - Felder fertig machen
      JComponent comp = ((CmpViewPanel) myViewPanel).getTabbedPane();
      if (comp != null) {
        int[] rows = myViewPanel.getJTable().getSelectedRows();
        if (comp instanceof JTabbedPane) {
          JTabbedPane tp = (JTabbedPane) comp;
          if (rows.length == 1) {
            int tabs = tp.getComponentCount();
            for (int i = 0; i < tabs; i++) {
              IMaskPane p = (IMaskPane) tp.getComponentAt(i);
              p.fill(rows, true);
            }
          }
        } else {
          IMaskPane p = (IMaskPane) comp;
          p.fill(rows, true);
        }
      }
    }
    // Schritt 2 - Unterschiede markieren
    ((CmpViewPanel) myViewPanel).markDifferences();
  }
  private boolean prepared = false;
}
