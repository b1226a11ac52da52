/*
 * Modal dialog listing values with OK and Cancel buttons; openDialog shows it, blocks until a
 * button hides it, and returns the selected value, or null when the dialog was cancelled.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import xcnf.swingPackage.XJButton;

public class XListDialog extends JDialog
{

  private static final long serialVersionUID = 1L;

  public XListDialog(final Frame frame, final Object[] values, int x, int y)
  {
    // Modal to the given frame, so setVisible(true) in openDialog does not return until the dialog
    // is hidden.
    super(frame, true);
    myList = new JList<Object>(values);
    // The preferred size of x by y pixels sizes the list's scroll pane, and pack() fits the dialog around it.
    myList.setPreferredSize(new Dimension(x, y));
    build();
  }

  private void build()
  {
    final Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    final JPanel buttonPanel = new JPanel();
    final JButton okButton = new XJButton("OK");
    okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        doOk();
      }
    });
    final JButton cancelButton = new XJButton("Abbrechen");
    cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        doCancel();
      }
    });
    buttonPanel.add(cancelButton);
    buttonPanel.add(okButton);
    final JPanel southPanel = new JPanel();
    southPanel.setLayout(new BorderLayout());
    southPanel.add(buttonPanel, BorderLayout.EAST);
    contentPane.add(southPanel, BorderLayout.SOUTH);
    final JScrollPane listScrollPane = new JScrollPane(myList);
    // The requested size moves from the list to its scroll pane and is then cleared on the list,
    // so the pane keeps that size while the list can grow and scroll inside it.
    listScrollPane.setPreferredSize(myList.getPreferredSize());
    myList.setPreferredSize(null);
    contentPane.add(listScrollPane, BorderLayout.CENTER);
    pack();
  }

  private void doCancel()
  {
    myCancelled = true;
    setVisible(false);
  }

  private void doOk()
  {
    myCancelled = false;
    setVisible(false);
  }

  public boolean isCancelled()
  {
    return myCancelled;
  }

  public Object getSelected()
  {
    return myList.getSelectedValue();
  }

  public static Object openDialog(final Frame frame,
                                  final String title,
                                  final Object[] values,
                                  int x,
                                  int y,
                                  final Component c)
  {
    XListDialog d = new XListDialog(frame, values, x, y);
    d.setTitle(title);
    d.setLocationRelativeTo(c);
    d.setVisible(true);
    // OK with nothing selected also returns null.
    return d.isCancelled() ? null : d.getSelected();
  }

  /**
   * Starts true, so closing the window without pressing a button counts as cancelled.
   */
  private boolean              myCancelled = true;
  private final JList<Object>  myList;
}
