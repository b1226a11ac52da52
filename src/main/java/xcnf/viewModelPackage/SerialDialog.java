package xcnf.viewModelPackage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;

/** This class {@link #openDialog() opens} a dialog
 * to ask some parameters needed for seriell export.
 */
public class SerialDialog
{
  /** This model gets the original message content. */
  protected IViewModel mySrcModel;
  /** Needed for queries. */
  protected ConnDesc myCon;
  /** This panel displays the columns. */
  protected IViewPanel myPanel;

  /** This constructor saves its arguments.
   * @param model sets {@link #mySrcModel}
   * @param con sets {@link #myCon}
   */
  public SerialDialog(IViewModel model, ConnDesc con) {
    mySrcModel = model;
    myCon = con;
  }

  /** Open the dialog.
   * @return true: the user has cancelled
   */
  public boolean openDialog() {
    // The panel is built only on the first call, so a reopened dialog keeps the earlier markings.
    if(myPanel == null) { buildPanel(); }
    if(myPanel == null) { return true; }
    JDialog d = buildDialog();
    final boolean[] closed = { false };

    d.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) { closed[0] = true; }
    });
    // shows dialog
    d.setVisible(true);
    // setVisible blocks until the command panel or the close control hides the modal dialog; the
    // panel stays in myPanel for getColumns.
    d.dispose();
    // The cast holds because buildPanel sets the command panel type to SerialCmdPanel.
    SerialCmdPanel cmd = (SerialCmdPanel) myPanel.getCmdPanel();

    return closed[0] || cmd.isCancelled();
  }

  /** Returns all marked columns with the given type.
   *  @param type is 3 (keys), 4 (non keys, attributes) or -1 (columns without type).
   */
  public int[] getColumns(int type) {
    // Before the first openDialog there is no panel, so an empty array is returned.
    if(myPanel == null) { return new int[0]; }

    // counts rows
    IViewModel m = myPanel.getViewModel();
    int count = 0;
    int columnTypeIndex = m.findColumn("COLUMN_TYPE");
    int rows = m.getRowCount();

    // First pass sizes the array, second fills it in row order. Example: types 3, 4, 3 asked for 3
    // give {0, 2}.
    for(int i = 0; i < rows; i++) {
      Integer typeValue = (Integer) m.getValueAt(i, columnTypeIndex);

      if(typeValue != null) {
        if(typeValue.intValue() == type) { ++count; }
      } else {
        if(type == -1) { ++count; }
      }
    }

    // collects column indizes
    int[] columns = new int[count];

    count = 0;
    for(int i = 0; i < rows; i++) {
      Integer typeValue = (Integer) m.getValueAt(i, columnTypeIndex);

      if(typeValue != null) {
        if(typeValue.intValue() == type) {
          columns[count++] = i;
        }
      } else {
        if(type == -1) { columns[count++] = i; }
      }
    }
    return columns;
  }

  /** Called from {@link #openDialog()}. makes the visible stuff
   * @return the dialog
   */
  protected JDialog buildDialog() {
    if(myPanel == null) { buildPanel(); }
    JDialog dialog = new JDialog(Global.mainFrame, true);

    dialog.setTitle("Parameter f\u00fcr serielle Darstellung");
    Container c = dialog.getContentPane();

    c.setLayout(new BorderLayout());
    c.add((JPanel) myPanel, BorderLayout.CENTER);
    // The command panel hides the dialog through this parent dialog.
    myPanel.setParentDialog(dialog);
    dialog.pack();
    return dialog;
  }

  /** Makes the viewPanel. */
  protected void buildPanel() {
    String viewName = "XCNF_SERIAL";
    ViewPanelGenerator vpg = new ViewPanelGenerator();

    vpg.setConnection(myCon);
    vpg.setNoData();
    vpg.setViewName(viewName);
    vpg.setModifier(new IViewDescModifier() {

      @Override
      public void modifyViewDesc(ViewDesc vd) {
        vd.cmdPanelType = "xcnf.viewModelPackage.SerialCmdPanel";
      }});
    try {
      myPanel = vpg.makeViewPanel();
      myPanel.init();
    } catch (Exception exc) {
      Global.err("can't make XCNF_SERIAL", exc);
      myPanel = null;
      return;
    }
    fillModel();
  }

  /** This routine initially fills the model. */
  protected void fillModel(){
    IViewModel m = myPanel.getViewModel();
    int columnIndexIndex = m.findColumn("COLUMN_INDEX");
    int columnNameIndex = m.findColumn("COLUMN_NAME");
    int columnTypeIndex = m.findColumn("COLUMN_TYPE");
    AColumnDesc[] cds = mySrcModel.getAllColumnDescs();

    // One row per source column; COLUMN_INDEX is the position k in getAllColumnDescs.
    for(int k = 0; k < cds.length; k++) {
      AColumnDesc cd = cds[k];
      int row = m.insertRow();

      m.setValueAt(Integer.valueOf(k), row, columnIndexIndex);
      m.setValueAt(getColumnName(cd), row, columnNameIndex);
      m.setValueAt(Integer.valueOf(getColumnType(cd)), row, columnTypeIndex);
    }
    m.confirm();
  }

  /** Returns the label and the name of a column within parentheses.
   * @param cd the source column
   */
  protected String getColumnName(AColumnDesc cd) {
    String result = cd.columnLabel;

    // Example: label "Name" and name "NAME" give "Name(NAME)"; equal strings give only the label.
    if(!cd.columnName.equals(cd.columnLabel)) {
      result += ("(" + cd.columnName + ")");
    }
    return result;
  }

  /**
   * @param cd the source column
   * @return 3, when is a key, 4 otherwise
   */
  protected int getColumnType(AColumnDesc cd) {
    int[] keyIndex = mySrcModel.getKeyIndizes();

    // Compares the descriptor's columnIndex, not the position k used in fillModel.
    if(isKey(cd.columnIndex, keyIndex)) {
      return 3;
    }
    return 4;
  }


  /**
   * @param index the column index
   * @param keyIndex the key column indizes
   * @return true, when index is in keyIndex
   */
  protected boolean isKey(int index, int[] keyIndex) {
    for(int i : keyIndex) {
      if(i == index) { return true; }
    }
    return false;
  }

}
