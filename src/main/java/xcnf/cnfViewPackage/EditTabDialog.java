/*
 * A modal dialog on the main frame wraps a view panel whose rows describe masks. OK commits the
 * pending edits, and a second button rebuilds the selected row's mask as a GeneralCnfMaskPane. The
 * caller sets the selected row, the column model listing the mask's items, and the source model
 * giving their column descriptions. guiAction then opens the XCNF_GCMP view dialog, prefilled from
 * the row's parameters when the row already is that type. Once that dialog is confirmed, the row
 * gets the generated XML in column 7, the type in column 6 and 0 in column 4.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.dacPackage.GeneralCnfMaskPane;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;

public class EditTabDialog extends JDialog
{
  //------------------------------------------------------------------------

  public EditTabDialog(IViewPanel viewPanel)
  {
    super(Global.mainFrame, true);
    myViewPanel = viewPanel;
    init();
  }

  //------------------------------------------------------------------------

  @Override
  public void setVisible(boolean b)
  {
    // The cursor is reset before showing because a modal setVisible(true) blocks until the dialog
    // closes.
    if(b)
      XCursor.setDefaultCursor();
    super.setVisible(b);
  }

  //------------------------------------------------------------------------

  private void init()
  {
    // Anlegen der BEDIENELEMENTE
    JButton guiButton = new XJButton();
    JButton okButton = new XJButton();
    JPanel buttonPanel = new JPanel();
    JPanel mainPanel = new JPanel();

    guiButton.setText("GeneralCnfMaskPane");
    guiButton.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        guiAction();
      }
    });
    buttonPanel.setLayout(new BorderLayout());
    buttonPanel.add(guiButton, BorderLayout.WEST);

    okButton.setText("OK");
    okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        okAction();
      }
    });
    buttonPanel.add(okButton, BorderLayout.EAST);
    mainPanel.setLayout(new BorderLayout());
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);

    // The panel must be a JPanel, since it is cast to add it to the layout.
    mainPanel.add((JPanel)myViewPanel, BorderLayout.CENTER);
    mainPanel.add(new JPanel(), BorderLayout.NORTH); // Leerfeld

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    setTitle("Edit Tab Dialog");
    myViewPanel.start();
  }

  //------------------------------------------------------------------------

  public void setSelection(int rowIndex)
  {
    myRow = rowIndex;
    // myRow is also the row that guiAction reads and writes, so this must be called before the GUI
    // button is used; pack then sizes the dialog to its content.
    myViewPanel.getJTable().setRowSelectionInterval(myRow, myRow);
    pack();
  }

  //------------------------------------------------------------------------

  public void setColumnModel(IViewModel model)
  {
    myColumnModel = model;
  }

  //------------------------------------------------------------------------

  public void setSrcModel(IViewModel model)
  {
    mySrcModel = model;
  }

  //------------------------------------------------------------------------
  
  private void okAction()
  {
    //
    // ins Model zurückschreiben
    //
    if(!myViewPanel.stopEditing())
      return;
    // Reached only when the pending cell edit was committed; otherwise the dialog stays open.
    setVisible(false);
  }

  //------------------------------------------------------------------------
  
  private void guiAction()
  {
    // A pending cell edit is committed first so that the values read from the row below are
    // current.
    if(!myViewPanel.stopEditing())
      return;
    String viewName = "XCNF_GCMP";
    final ViewDialogGenerator vdg = new ViewDialogGenerator();
    vdg.setConnection(myViewPanel.getConnection());
    vdg.setViewName(viewName);
    ViewDialog vd = null;
    
    // If the dialog can't be built, the error is logged and the row stays unchanged.
    try { vd = vdg.makeViewDialog(true, false); }
    catch (Exception exc) 
    { 
      Global.err("can't make view dialog " + viewName, exc); 
      return;
    }
    //
    // übertrage die Vorbelegung
    //
    final IViewModel dst = vd.getViewPanel().getViewModel();

    final IViewModel panelModel = myViewPanel.getViewModel();
    final String gcmpType = "xcnf.dacPackage.GeneralCnfMaskPane";
    // Columns 6 and 7 of the panel model hold the mask type and its parameter text; either may be
    // null.
    String type = (String)panelModel.getValueAt(myRow, 6);
    String params = (String)panelModel.getValueAt(myRow, 7);
    final boolean isGcmp = Utilities.objectEquals(type, gcmpType);
    if(!isGcmp)
    {
      int res = JOptionPane.showConfirmDialog( 
          myViewPanel.getComp(), 
          "Der Maskentyp GeneralCnfMaskPane wird eingestellt!",
          "GeneralCnfMaskPane",
          JOptionPane.OK_CANCEL_OPTION);
      
      // Only an explicit Cancel aborts; OK, or closing the confirm window, goes on, and the type
      // is overwritten later.
      if(res == JOptionPane.CANCEL_OPTION)
        return;
    }

    String dip = null;
    // Existing parameters are parsed only for a row that already is a GeneralCnfMaskPane. Each
    // parsed entry becomes one dialog row with trimmed name, type and params, and its position in
    // column 3.
    if(isGcmp && params != null)
    {
      final GeneralCnfMaskPane gcmp = new GeneralCnfMaskPane();
      gcmp.parseParams(params, null);
      dip = gcmp.getDip();
      ArrayList<String> names = gcmp.getNames();
      int size = names.size();
      if(size > 0)
      {
        ArrayList<String> types = gcmp.getTypes();
        ArrayList<String> pars = gcmp.getParams();
        
        for(int i = 0; i < size; i++)
        {
          final int newRow = dst.insertRow();
          dst.setValueAt(names.get(i).trim(), newRow, 0);
          dst.setValueAt(types.get(i).trim(), newRow, 1);
          dst.setValueAt(pars.get(i).trim(), newRow, 2);
          dst.setValueAt(i, newRow, 3);
        }
      }
      //
      // die Werte übernehmen
      //
      dst.confirm();
      vd.getViewPanel().start();
    }
    //
    // zeige den Dialog
    //
    vd.setVisible(true);
    // The dialog's command panel must be a CmdPanelOkAbb, or this cast throws.
    CmdPanelOkAbb cmd = (CmdPanelOkAbb)vd.getViewPanel().getCmdPanel();
    
    if(cmd.isCancelled())
      return;
    
    StringWriter writer = new StringWriter();
    // The branch depends on the row's original type. Only a row with no type, and a column model
    // holding items, gets a generated table layout. Otherwise each dialog row's own params are
    // written, preceded by dip when one was parsed.
    if(type == null && myColumnModel.getRowCount() > 0)
    {
      // Column 4 gives the number of item columns for the layout, 1 when it is empty.
      final Integer cols = (Integer)panelModel.getValueAt(myRow, 4);
      final int cls = cols != null ? cols.intValue() : 1;

      try
      {
        final XmlOutWriter out = new XmlOutWriter(writer);
        int rows = dst.getRowCount();
        for(int i = 0; i < rows; i++)
        {
          if(i > 0)
            out.nl();
          String name = (String)dst.getValueAt(i, 0);
          // type is reused here, but the branch was already decided above.
          type = (String)dst.getValueAt(i, 1);
          params = (String)dst.getValueAt(i, 2);
          out.putSTag("n");
          out.putRawContents(name);
          out.putETag("n");
          out.putSTag("t");
          out.putRawContents(type);
          out.putETag("t");
          out.putSTag("p");
          out.nl();
          out.push();
          //
          // berechne die Parameter
          //
          out.putRawContents(makeParams(cls));
          out.pop();
          out.putETag("p");
        }
      }
      catch(Exception exc)
      {
        // A write error is logged, and the partial text collected so far is still stored below.
        Global.err("can't write xml", exc);
      }
    }
    else
    {
      try
      {
        final XmlOutWriter out = new XmlOutWriter(writer);
        if(dip != null)
        {
          out.putSTag("dip");
          out.putRawContents(dip);
          out.putETag("dip");
        }
        int rows = dst.getRowCount();
        for(int i = 0; i < rows; i++)
        {
          if(i > 0)
            out.nl();
          String name = (String)dst.getValueAt(i, 0);
          type = (String)dst.getValueAt(i, 1);
          params = (String)dst.getValueAt(i, 2);
          out.putSTag("n");
          out.putRawContents(name);
          out.putETag("n");
          out.putSTag("t");
          out.putRawContents(type);
          out.putETag("t");
          out.putSTag("p");
          out.nl();
          out.push();
          out.putRawContents(params);
          out.pop();
          out.putETag("p");
        }
      }
      catch(Exception exc)
      {
        Global.err("can't write xml", exc);
      }
    }
    // Whichever branch ran, the row is switched to GeneralCnfMaskPane with 0 in column 4.
    panelModel.setValueAt(gcmpType, myRow, 6);
    panelModel.setValueAt(0, myRow, 4);
    panelModel.setValueAt(writer.toString(), myRow, 7);
  }

  //------------------------------------------------------------------------

  private String makeParams(int cols)
  {
    final int itemCount = myColumnModel.getRowCount();
    // Rounds up: 5 items in 2 columns give (5-1)/2+1 = 3 rows.
    final int rows = (itemCount - 1) / cols + 1;
    final StringBuilder sb = new StringBuilder();
    sb.append("<table>\n");
    sb.append(" <cols>");
    // Each logical column spans two layout columns, a preferred-size label and a filling field,
    // matching addItem.
    for(int i = 0; i < cols; i++)
    {
      if(i > 0)
        sb.append(' ');
      sb.append("pref fill");
    }
    sb.append(" </cols>\n");

    sb.append(" <rows>");
    for(int i = 0; i < rows; i++)
    {
      if(i > 0)
        sb.append(" ");
      sb.append("pref");
    }
    sb.append(" </rows>\n");
    //
    // border
    //
    sb.append(" <emptyBorder>\n");
    sb.append("  <top>10</top>\n");
    sb.append("  <left>10</left>\n");
    sb.append("  <bottom>10</bottom>\n");
    sb.append("  <right>10</right>\n");
    sb.append(" </emptyBorder>\n");

    int c = 0;
    int r = 0;
    // Items are placed row by row. An item with no base row (-1) still uses up its grid cell,
    // which stays empty. With 2 columns, items 0 and 1 land in row 0 and item 2 in row 1, column
    // 0.
    for(int i = 0; i < itemCount; i++)
    {
      int baseRow = myColumnModel.getBaseRow(i);
      if(baseRow != -1)
      {
        AColumnDesc cd = mySrcModel.getColumnDesc(baseRow);
        addItem(sb, cd.columnName, c, r);
      }
      if(++c >= cols)
      {
        r++;
        c = 0;
      }
    }

    sb.append("</table>\n");
    return sb.toString();
  }

  //------------------------------------------------------------------------
  
  private void addItem(StringBuilder sb, String columnName, int col, int row)
  {
    // Doubling maps logical column 1 to layout column 2 for the label and 3 for the field; at row
    // 0 that gives 2,0,r,c and 3,0,f,f.
    col *= 2;
    sb.append(" <mi>\n");
    sb.append("  <lcss>").append(col).append(',').append(row).append(",r,c</lcss>\n");
    sb.append("  <css>").append(col + 1).append(',').append(row).append(",f,f</css>\n");
    sb.append("  <column>").append(columnName).append("</column>\n");
    sb.append(" </mi>\n");
  }
 
  //------------------------------------------------------------------------

  private static final long serialVersionUID = 1L;
  private IViewPanel myViewPanel;
  private int myRow;
  private IViewModel myColumnModel;
  /**
   * Supplies the column descriptions that base rows from myColumnModel point to.
   */
  private IViewModel mySrcModel;
}
