/*
 * Command panel with Kopieren and Hinzufügen buttons for a view's table. parseParams splits a
 * String parameter on whitespace into column names. init must run after parseParams, because it
 * looks each of those names up in the table model to fill a parallel index array. Kopieren keeps
 * the makeClone result of the table model in a static field, so one copy is shared by every
 * instance. Hinzufügen passes a new Logrun to LogWindow.startLogging.
 */
package xcnf.utilsPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.swingPackage.XJButton;

public class CmdPanelAdd extends ACmdPanel {
  private static final long serialVersionUID = 1L;
  private JTable myJTable;
  private JButton addButton;
  private JButton copyButton;
  private JPanel buttonPanel;
  
  public void parseParams(Object params) {
    // Non-String params, null included, are ignored and leave the key list empty.
    if (params instanceof String) {
      StringTokenizer st = new StringTokenizer(params.toString());
      while (st.hasMoreTokens()) { // important for cases there are more params per line
        String name = st.nextToken();
        myKeys.add(name);
      }
    }
  }

  public void init() {
    setLayout(new BorderLayout());
    buttonPanel = new JPanel();

    copyButton = new XJButton();
    copyButton.setText("Kopieren");
    copyButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        doCopy();
      }
    });
    
    addButton = new XJButton();
    addButton.setText("Hinzufügen");
    addButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        doAdd();
      }
    });
    
    buttonPanel.add(copyButton);
    buttonPanel.add(addButton);
    add(buttonPanel, BorderLayout.CENTER); 
    myJTable = myViewPanel.getJTable();
    // The cast requires the table's model to be an IViewModel and throws ClassCastException
    // otherwise.
    IViewModel model = (IViewModel)myJTable.getModel();
    int size = myKeys.size();
    // The array is sized from myKeys, so each myKeyIndex[i] is the column found for myKeys.get(i);
    // for "A B" both entries come from findColumn.
    myKeyIndex = new int[size];
    for (int i = 0; i < size; ++i) {
      myKeyIndex[i] = model.findColumn(myKeys.get(i));
    }
  }
  private void doCopy() {
    mySrcModel = (IViewModel)myJTable.getModel();
    mySrcModel = mySrcModel.makeClone();
  }
  private void doAdd() {
    Logrun r = new Logrun();
    LogWindow.startLogging(r,Global.mainFrame,"TEST!!!",20,40);
  }
  
  private final List<String> myKeys = new ArrayList<String>();
  private int[] myKeyIndex;
  /**
   * Static, so a copy made in one panel replaces that of any other.
   */
  private static IViewModel mySrcModel;
}
