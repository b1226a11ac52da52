/*
 * Command panel that shows a single "Compare" button centred in a BorderLayout; init builds the
 * layout and wires the button to a listener whose body has no statements.
 */
package xcnf.xdev.diff;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.swingPackage.XJButton;

/** Befehlspanel für die Inhaltsangabe.
 */

public class CmdPanelContents extends ACmdPanel {
  private static final long serialVersionUID = 1L;

  public CmdPanelContents() {
  }

  /** {@inheritDoc}
   */

  public void init() {
    setLayout(new BorderLayout());

    buttonPanel = new JPanel();
    compareButton = new XJButton();
    compareButton.setText("Compare");
    compareButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
      }
    });
    buttonPanel.add(compareButton);
    add(buttonPanel, BorderLayout.CENTER);
  }
  /**
   * Created in init, so it is null until init has run.
   */
  private JButton compareButton;

  private JPanel buttonPanel;
}
