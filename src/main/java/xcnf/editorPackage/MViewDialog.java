package xcnf.editorPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.XCursor;
import xcnf.parserPackage.XmlIn;
import xcnf.swingPackage.XJButton;

/**
 * <p>
 * Ein JDialog um einen MViewEditor zu verwenden.
 * </p>
 */
public class MViewDialog extends JDialog {

  private static final long serialVersionUID = 1L;

  /**
   * Konstruktor.
   * 
   * @param parent
   *          Parent JFrame.
   * @param editor
   *          Der MViewEditor, der diesen MViewDialog verwendet.
   * @param panel
   *          Das anzuzeigende ViewPanel.
   * @param locator
   *          Komponente, relativ zu der der Dialog positioniert wird.
   */
  public MViewDialog(Frame parent, MViewEditor editor, IViewPanel panel, Component locator) {
    // Modal, so setVisible(true) blocks until the dialog is hidden. This is why MViewEditor can
    // read isCancelled() and getValue() right after showing it.
    super(parent, true);
    myFrame = parent;
    myEditor = editor;
    myViewPanel = panel;
    myLocator = locator;
    makeGui();
  }

  /**
   * GUI aufbauen.
   */
  protected void makeGui() {

    /* Kommando-Buttons */
    JButton cancelButton = new XJButton();
    cancelButton.setText("Abbrechen");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelAction();
      }
    });

    JButton okButton = new XJButton();
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okAction();
      }
    });

    JPanel cmdPanel = new JPanel();
    cmdPanel.add(okButton);
    cmdPanel.add(cancelButton);

    /* Layout */
    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BorderLayout());
    bottomPanel.add(cmdPanel, BorderLayout.EAST);

    Container mainPanel = getContentPane();
    mainPanel.setLayout(new BorderLayout());
    // Every IViewPanel passed in must also be a JPanel, otherwise construction fails with a
    // ClassCastException.
    mainPanel.add((JPanel) myViewPanel, BorderLayout.CENTER);
    mainPanel.add(cmdPanel, BorderLayout.SOUTH);

    pack();
  }

  /**
   * Selektionsinformation im Panel setzen.
   * 
   * @param value
   *          Selektionsinformation als String der Form &lt;l&gt;...&lt;/l&gt;...
   */
  public void setValue(Object value) {
    // A null value leaves the list empty, so every row ends up unselected. Tags other than "l" are
    // read and skipped, and each "l" body must parse as an integer.
    List<Integer> lit = new ArrayList<Integer>();
    if (value != null) {
      XmlIn in = new XmlIn((String) value);
      for (String tag = in.getSTag(); tag != null; tag = in.getSTag()) {
        String litStr = in.getContents();
        in.getETag();
        if (tag.equals("l")) {
          Integer litNr = Integer.valueOf(litStr);
          lit.add(litNr);
        }
      }
    }
    IViewModel m = myViewPanel.getViewModel();
    // Only the first key column is compared. Its cell values must be Integer objects for equals()
    // to match, e.g. "<l>3</l>\n<l>7</l>" selects the rows whose key is 3 or 7.
    int keyIndex = m.getKeyIndizes()[0], selIndex = m.findColumn("SEL");
    int size = lit.size();

    for (int i = 0, rows = m.getRowCount(); i < rows; i++) {
      // Reset each row first so that marks from an earlier value do not survive.
      m.setValueAt(Boolean.FALSE, i, selIndex);
      for (int l = 0; l < size; l++) {
        Object litNr = lit.get(l);
        if (m.getValueAt(i, keyIndex).equals(litNr)) {
          m.setValueAt(Boolean.TRUE, i, selIndex);
          break;
        }
      }
    }
    // Called once, after all SEL cells have been written.
    m.confirm();
  }

  /**
   * Selektionsinformation aus Panel entnehmen.
   * 
   * @return Selektionsinformation als String der Form &lt;l&gt;...&lt;/l&gt;...
   */
  public Object getValue() {
    return myEditor.buildValue(myViewPanel.getViewModel());
  }

  /**
   * Setzt den State der Dialogbox auf sichtbar oder unsichtbar.
   * 
   * @param visible
   *          Wenn <code>true</code> wird Dialog sichtbar gemacht, bei
   *          <code>false</code> wird der Dialog unsichtbar.
   */
  public void setVisible(boolean visible) {
    if (visible) {
      // The editor set a wait cursor before building the panel, and the modal show blocks, so the
      // cursor is reset beforehand.
      XCursor.setDefaultCursor();
      // Repositioned on every show, relative to the locator given at construction.
      setLocationRelativeTo(myLocator);
      cancelled = true;
      super.setVisible(true);
    } else {
      super.setVisible(false);
    }
  }

  /**
   * Ok Kommando.
   */
  private void okAction() {
    // Set before hiding, because hiding releases the blocked setVisible(true) in the caller, which
    // then reads isCancelled().
    cancelled = false;
    setVisible(false);
    // Order is hide, then end editing, then dispose.
    AbstractEditor.stopEditing();
    dispose();
  }

  /**
   * Cancel Kommando.
   */
  private void cancelAction() {
    // Same ordering as okAction, with the flag set to true.
    cancelled = true;
    setVisible(false);
    AbstractEditor.cancelEditing();
    dispose();
  }

  /**
   * Liefert <code>true</code>, wenn Cancel gewaehlt wurde.
   * 
   * @return <code>true</code> - Cancel, <code>false</code> - nicht Cancel.
   */
  public boolean isCancelled() {
    return cancelled;
  }

  /** myFrame. */
  protected Frame myFrame;

  /** myEditor. */
  protected MViewEditor myEditor;

  /** Das ViewPanel. */
  protected IViewPanel myViewPanel;

  /** myLocator. */
  protected Component myLocator;

  /** <code>true</code> - cancelled. */
  protected boolean cancelled;

} // MViewDialog
