/*
 * Command panel with Copy and Paste buttons for one view. Copy takes the selected row into a
 * separate model via copy. Paste writes that row into every selected row, skipping the key columns
 * named in the params. parseParams must run before init, which resolves those names to column
 * indices once.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.swingPackage.XJButton;

public class CmdPanelCopy extends ACmdPanel {

  private static final long serialVersionUID = 1L;

  public CmdPanelCopy() {}

  private IViewModel mySrcModel;

  private final List<String> myKeys = new ArrayList<>();

  private int myKeyIndex[];

  private JButton copyButton;

  private JButton pasteButton;

  private JPanel buttonPanel;

  @Override
  public void parseParams(Object params) {
    // Params are whitespace-separated column names; anything that is not a String adds no keys.
    if (params instanceof String) {
      StringTokenizer st = new StringTokenizer(params.toString());
      while (st.hasMoreTokens()) {
        String name = st.nextToken();
        myKeys.add(name);
      }
    }
  }

  @Override
  public void init() {
    ActionHandler ah = myViewPanel.getActionHandler();

    setLayout(new BorderLayout());
    buttonPanel = new JPanel();

    Action copy = new AbstractAction("Copy") {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e) {
        doCopy();
      }
    };

    // Enabled only while the SELECTED bit is set, which setMSelected clears.
    ah.add(copy, ActionHandler.SELECTED);
    copyButton = new XJButton();
    copyButton.setAction(copy);
    Action paste = new AbstractAction("Paste") {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(ActionEvent e) {
        doPaste();
      }
    };

    // MSELECTED is set for single and multiple selections, so Paste works on one or more rows.
    ah.add(paste, ActionHandler.MSELECTED);
    pasteButton = new XJButton();
    pasteButton.setAction(paste);

    buttonPanel.add(copyButton);
    buttonPanel.add(pasteButton);

    add(buttonPanel, BorderLayout.CENTER);

    IViewModel model = myViewPanel.getViewModel();
    int size = myKeys.size();
    myKeyIndex = new int[size];

    for (int i = 0; i < size; i++)
      myKeyIndex[i] = model.findColumn(myKeys.get(i));
  }

  private void doCopy() {
    int[] selected = new int[1];
    selected[0] = myViewPanel.getJTable().getSelectedRow();
    mySrcModel = myViewPanel.getViewModel().copy(selected, false, true);
  }

  private void doPaste() {
    // There is nothing to paste until Copy has run once.
    if (mySrcModel == null)
      return;

    IViewModel dstModel = myViewPanel.getViewModel();
    int dstRow[] = myViewPanel.getJTable().getSelectedRows();
    for (int element : dstRow) copyRow(mySrcModel, dstModel, element);
  }

  /* copy the row of the source view into the target view, except key columns */
  private void copyRow(IViewModel srcModel, IViewModel dstModel, int dstRow) {
    int length = myKeyIndex.length;
    int i, columns;
    boolean toCopy;

    columns = srcModel.getColumnCount();

    // Example: keys {ID} resolving to index 0 in a 3-column source copy only columns 1 and 2.
    for (int k = 0; k < columns; k++) {
      toCopy = true;
      for (i = 0; i < length; i++)
        if (myKeyIndex[i] == k)
          toCopy = false;
      if (toCopy) {
        // Reads row 0; doCopy passes copy a single row index.
        Object value = srcModel.getValueAt(0, k);
        dstModel.setValueAt(value, dstRow, k);
      }
    }
  }

}
