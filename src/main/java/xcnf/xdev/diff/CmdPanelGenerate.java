/*
 * Command panel with one "Generate" button that passes the meta name received through parseParams,
 * together with the view panel's connection, to DiffTools.generateSrc.
 */
package xcnf.xdev.diff;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.swingPackage.XJButton;

/** Befehlspanel, dass Quelltexte generiert.
 */

public class CmdPanelGenerate extends ACmdPanel {
  private static final long serialVersionUID = 1L;

  public CmdPanelGenerate() {
  }

  /* (non-Javadoc)
   * @see xcnf.basicPackage.ACmdPanel#parseParams(java.lang.Object)
   */
  @Override
  public void parseParams(Object params) {
    myMeta = (String) params;
  }

  /** {@inheritDoc}
   */
  @Override
  public void init() {
    setLayout(new BorderLayout());

    JPanel buttonPanel = new JPanel();
    XJButton generateButton = new XJButton();
    generateButton.setText("Generate");
    generateButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doGenerate();
      }
    });
    buttonPanel.add(generateButton);
    add(buttonPanel, BorderLayout.CENTER);
  }
  private String myMeta;

  /** Quelltexte für myMeta erzeugen
   */

  private void doGenerate() {
    DiffTools.generateSrc(myMeta, myViewPanel.getConnection());
  }
}
