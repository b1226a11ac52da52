/*
 * Table view that, for the selected row, compares every mask field bound to a SRC_ column with its
 * DST_ counterpart (and the reverse) and colours differing fields yellow. markDifferences() stores
 * the row in myRow, which markField reads, then walks the component tree of the tabbed pane
 * recursively. Any pane that holds a difference gets its tab title painted red by markTab.
 * Pressing the mouse on the tabbed pane refills the masks and runs the marking again.
 */
package xcnf.xdev.diff;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskPane;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.columnPackage.EditBox;
import xcnf.editorPackage.AbstractEditor;
import xcnf.utilsPackage.Utilities;

/** This class is a specialized child of ViewPanel.
 * It marks the fields whose SRC_ and DST_ columns differ
 * in the selected row.
 */

public class CmpViewPanel extends ViewPanel {
  private static final long serialVersionUID = 1L;

  /** Marks the differences of the selected row.
   */

  public void markDifferences() {
    myRow = myCnfDataTable.getSelectedRow();
    // Without a selected row there is nothing to compare, so the marking stops and myRow stays -1.
    if (myRow == -1) {
      return;
    }
    if (myTabbedPane != null) {
      markDifferences(myTabbedPane.getComp());
    }
  }
  /**
   * Set by markDifferences() before any markField call, which reads it as the row to compare.
   */
  int myRow;

  /** Marks the differing fields below a container.
   * @param cont
   * @return true if any field differs
   */

  public boolean markDifferences(Container cont) {
    boolean different = false;

    Component[] cps = cont.getComponents();
    for (Component cp : cps) {
      if (cp instanceof IMaskField) {
        different |= markField((IMaskField) cp);
      }
      if (cp instanceof Container) {
        different |= markDifferences((Container) cp);
      }
    }
    if (different && cont instanceof IMaskPane) {
      markTab((IMaskPane) cont);
    }
    return different;
  }

  /** Compares a field with its SRC_/DST_ mirror and marks it.
   * @param field
   * @return true if the values differ
   */

  public boolean markField(IMaskField field) {
    boolean isBoolean = field instanceof EditBox;
    boolean different = false;
    int column = field.getColumn();
    AColumnDesc cd = myViewModel.getColumnDesc(column);

    if (cd.columnName.startsWith("SRC_")) {
      String mirror = "DST_" + cd.columnName.substring(4);
      // The mirror column is looked up by name; the DST_ branch below works the same way with the
      // prefixes swapped.
      int mColumn = myViewModel.findColumn(mirror);
      Object value = myViewModel.getValueAt(myRow, column);
      Object mValue = myViewModel.getValueAt(myRow, mColumn);
      if (!Utilities.objectEquals(value, mValue)) {
        if (isBoolean) {
          field.getComp().setBackground(Color.YELLOW);
        } else {
          field.setColor(Color.YELLOW);
        }
        different = true;
      } else {
        if (isBoolean) {
          field.getComp().setBackground(Global.disabledColor);
        }
      }
    }

    if (cd.columnName.startsWith("DST_")) {
      String mirror = "SRC_" + cd.columnName.substring(4);
      int mColumn = myViewModel.findColumn(mirror);

      Object value = myViewModel.getValueAt(myRow, column);
      Object mValue = myViewModel.getValueAt(myRow, mColumn);
      if (!Utilities.objectEquals(value, mValue)) {
        if (isBoolean) {
          field.getComp().setBackground(Color.YELLOW);
        } else {
          field.setColor(Color.YELLOW);
        }
        different = true;
      } else {
        if (isBoolean) {
          field.getComp().setBackground(Global.disabledColor);
        }
      }
    }
    return different;
  }

  /** Marks the tab that contains the pane in red.
   * @param pane
   */

  public void markTab(IMaskPane pane) {
    Component child = (Component) pane;
    Container parent = child.getParent();
    while (parent != null) {
      if (parent instanceof JTabbedPane) {
        JTabbedPane tp = (JTabbedPane) parent;
        int index = tp.indexOfComponent(child);
        tp.setForegroundAt(index, Color.red);
        break;
      }
      child = parent;
      parent = parent.getParent();
    }
  }

  /** getTabbedPane
   * @return JComponent 
   */

  public JComponent getTabbedPane() {
    return myTabbedPane.getComp();
  }


  /** add Listeners for Mouse events on the JTabbed
   */

  @Override
  protected void addTabbedPaneListener() {
    JComponent comp = myTabbedPane.getComp();
    MouseAdapter ma = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        int ind = myCnfDataTable.getSelectedRow();
        if (ind != -1) {
          setDeleteEnabled(true);
          notifySetSelected(true);
        } else {
          setDeleteEnabled(false);
          notifySetSelected(false);
        }
        if (!AbstractEditor.stopEditing()) {
          return;
        }
        CmpViewPanel.this.requestFocus();
        AbstractEditor.notifyListeners(false);
        fillMaskPane(true);
        markDifferences();
        if (myTabbedPane != null) {
          myTabbedPane.requestFocus();
        }
      }

      @Override
      public void mouseClicked(MouseEvent e) {
        mouseClickedOnTabbedPane(e);
      }
    };
    comp.addMouseListener(ma);
  }
}
