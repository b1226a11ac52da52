package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.ViewDesc;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.IEditorListener;
import xcnf.keyListPackage.DetailType;
import xcnf.parserPackage.XmlIn;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;

/**
 * a view specific dialog, as standard cancel/ok version 
 */
public class XViewDialog extends JDialog implements IEditorListener {
  /**
   * local defs
   */
  private static final long serialVersionUID = 1L;

  /**
   * constructor
   */
  public XViewDialog(Frame frame,IViewPanel viewPanel) {
    // Modal: setVisible(true) blocks the caller until doOk or doCancel hides the dialog. The
    // static openDialog methods rely on this before they read isCancelled.
    super(frame,true);
    myViewPanel = viewPanel;
    build();
  }

  /**
   * create the ui static elements
   */
  private void build(){
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    myButtonPanel = new JPanel();
    myOkButton = new XJButton("OK"); 
    myOkButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { doOk(); } }
    );
    myCancelButton = new XJButton("Abbrechen");
    myCancelButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { doCancel(); } }
    );
    myButtonPanel.add(myOkButton);
    myButtonPanel.add(myCancelButton);
    
    JPanel southPanel = new JPanel(); 
    southPanel.setLayout(new BorderLayout());
    southPanel.add(myButtonPanel,BorderLayout.EAST);
    contentPane.add(southPanel,BorderLayout.SOUTH);
    // The panel must be a JPanel implementation; any other IViewPanel fails here with a
    // ClassCastException.
    contentPane.add((JPanel)myViewPanel,BorderLayout.CENTER);
    
    // Falls back to the view name when the view description has no title.
    String title = myViewPanel.getViewDesc().viewTitle;
    if (title != null) setTitle(title);
    else setTitle(myViewPanel.getViewDesc().viewName);
    myViewPanel.getJTable().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          // Consuming Enter keeps the table from handling the key itself. The editor listeners get
          // enter=true instead, and this dialog is on that listener stack while it is visible.
          e.consume();
          AbstractEditor.notifyListeners(true);          
        }        
      }
    }); 
    // Sizes the dialog only after the buttons and the view panel are in place.
    pack();
  }
  
  /**
   * set the dialog visible or invisible
   * @param visible should be visible <code>true</code> or not
   */
  public void setVisible(boolean visible) {
    // The editor listener and the model listener are registered before super.setVisible, because
    // on a modal dialog that call does not return until the dialog is hidden again.
    if (visible) {
      XCursor.setDefaultCursor();
      AbstractEditor.pushListener(this);
      if (myViewPanel.getViewDesc().viewTable) myViewPanel.getJTable().requestFocus();
      else                                     myOkButton.requestFocus();
      if (myListener != null) myViewPanel.getViewModel().addTableModelListener(myListener);
    } else {
      if (myListener != null) myViewPanel.getViewModel().removeTableModelListener(myListener);
      // Each push on show must be matched by this pop on hide, or the editor keeps notifying a
      // closed dialog.
      AbstractEditor.popListener();
      if (myViewPanel.getViewDesc().viewTable) myViewPanel.getJTable().requestFocus();
    }
    super.setVisible(visible);
  }
  
  /* (non-Javadoc)
   * @see xcnf.editorPackage.IEditorListener#editingStopped(boolean)
   */
  public void editingStopped(boolean enter) {
    // Moving focus to OK first takes it off the cell editor. The click then runs doOk, with all
    // its checks, just as a press on OK would.
    myOkButton.requestFocus();
    if (enter) myOkButton.doClick();
  }


  /**
   * remove the cancel button
   */
  public void removeCancel(){
    myButtonPanel.remove(myCancelButton);
  }


  /**
   * stop dialog in case of cancel
   */
  private void doCancel(){
    // While the current cell edit cannot be stopped, the dialog stays open.
    if (!AbstractEditor.stopEditing()) {
      return;
    }
    myCancelled = true;
    setVisible(false);
  }


  /**
   * stop dialog in case of ok
   */
  private void doOk(){
    if (!AbstractEditor.stopEditing()) {
      return;
    }
    IViewModel m = myViewPanel.getViewModel();
    IValidator v = m.getValidator();
    // Validation and the not-null check look only at row 0. A nonzero validator result keeps the
    // dialog open and shows the validator's message.
    if (v != null)
      if (v.validate(m,0) != 0) {
        String msg = v.getMsg();
        JOptionPane.showMessageDialog(this,msg,"Validierung der Eingabe",JOptionPane.ERROR_MESSAGE);
        return;
      }
    // check not null for each column
    AColumnDesc[] cds = m.getAllColumnDescs();
    // Descriptor index k is used directly as the model column, so getAllColumnDescs must list the
    // columns in model order.
    for (int k=0;k<cds.length;k++) {
      if (!cds[k].notNull) continue;
      Object val = m.getValueAt(0,k);
      if (val == null) {
        String msg = cds[k].maskLabel + " darf nicht null sein!";
        JOptionPane.showMessageDialog(this,msg,"Validierung der Eingabe",JOptionPane.ERROR_MESSAGE);
        return;  
      }
    }
    // Closing the window without OK leaves this flag at its initial true, so that counts as
    // cancelled.
    myCancelled = false;
    setVisible(false);
  }


  /**
   * ask for if the dialog was cancelled 
   * @return <code>true</code> if cancelled, else <code>false</code>
   */
  public boolean isCancelled() {
    return myCancelled;
  }

  
  /**
   * get the default view panel of the dialog
   * @return the view panel
   */
  public IViewPanel getViewPanel() {
    return myViewPanel;
  }


  /**
   * set a child/filter listener
   * @param l the listener
   */
  public void setListener(TableModelListener l) {
    myListener = l;
  } 

  
  /**
   * create satellite
   */
  public static IViewSatellite createSatellite(String viewName,ConnDesc con) {
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(con);
    vmg.setViewName(viewName);
    // With no data loaded, the inserted row is the only one, so the satellite points at row 0.
    // Returns null after logging if the model can't be built.
    vmg.setNoData();
    IViewModel m = null;
    try {
      m = vmg.makeViewModel();
      m.insertRow();
    } catch(Exception exc) {
      Global.err("can't open/build dialog for view " + viewName,exc);
      return null;
    } 
    return new ViewSatellite(m,0,null);  
  }

  
  /**
   * show the dialog for one view
   */
  public static IViewSatellite openDialog(String viewName,Frame frame,ConnDesc con) { 
    return XViewDialog.openDialog(viewName,frame,null,con);
  }

  
  /**
   * show the dialog for one view
   * @param viewName the view to look for 
   * @param frame the parent frame 
   * @param sat the filter satellite  
   * @param con the connection 
   * @return the new filled satellite or <code>null</code> if canceled or on errors  
   */
  public static IViewSatellite openDialog(String viewName,Frame frame,IViewSatellite sat,ConnDesc con) { 
    return XViewDialog.openDialog(viewName,frame,(Component)null,sat,null,null,con);
  }
  public static IViewSatellite openDialog(String viewName,Frame frame,Component locator,IViewSatellite sat,
                                          IViewDescModifier modifier,IColumnDescModifier cModifier,ConnDesc con)
  { return XViewDialog.openDialog(viewName,frame,locator,sat,modifier,cModifier,null,con); }

  
  /**
   * show the dialog for one view
   * @param viewName the view to look for 
   * @param frame the parent frame 
   * @param locator  a component to locate the dialog in relation to  
   * @param sat the filter satellite  
   * @param modifier a view description modifier  
   * @param cModifier a column description modifier  
   * @param l a table model listener (for filtered children) 
   * @param con the connection 
   * @return the new filled satellite or <code>null</code> if canceled or on errors  
   */
  public static IViewSatellite openDialog(String viewName,Frame frame,Component locator,IViewSatellite sat,
                                          IViewDescModifier modifier,IColumnDescModifier cModifier,
                                          TableModelListener l,ConnDesc con)
  {
    XViewDialog d = getDialog(viewName,frame,locator,null,null,modifier,cModifier,true,con);
    if (d == null) return null;
    IViewPanel viewPanel = d.myViewPanel;
    // Adds a fresh row for the input. Row 0 is selected and the satellite is bound to row 0.
    viewPanel.getViewModel().insertRow();
    viewPanel.getJTable().setRowSelectionInterval(0,0);
    IViewSatellite s = new ViewSatellite(viewPanel.getViewModel(),0,null);
    if (sat != null) {
      int columns = viewPanel.getViewModel().getColumnCount();
      for (int k = 0;k < columns;k++) {
         Object value = sat.getValueAt(k);
         // Each column's data size is taken from the filter satellite before that column's value
         // is copied in.
         viewPanel.getViewModel().getColumnDesc(k).dataSize = sat.getColumnDesc(k).dataSize;
         s.setValueAt(value,k);
      }
      s.getMasterBaseModel().confirm();
      // The master model of the filter satellite becomes the master of this view's model.
      viewPanel.getViewModel().setMasterModel(sat.getMasterBaseModel().getMasterModel(),null);
    }
    if (l != null) d.setListener(l);
    d.setVisible(true);
    d.dispose();
    // The panel is closed, but the returned satellite still refers to its view model.
    viewPanel.close();
    return (d.isCancelled())?null:s;
  }
  

  /**
   * show the dialog for one view
   * @param viewName the view to look for 
   * @param frame the parent frame 
   * @param locator  a component to locate the dialog in relation to  
   * @param viewPanel the view panel 
   * @param con the connection 
   * @return the view panel or <code>null</code> if canceled  
   */
  public static IViewPanel openDialog(String viewName,Frame frame,Component locator,IViewPanel viewPanel,ConnDesc con) {
    return openDialog(viewName,frame,locator,viewPanel,(IViewModel)null,con);
  }
   
 
  /**
   * show the dialog for one view
   * @param viewName the view to look for 
   * @param frame the parent frame 
   * @param locator  a component to locate the dialog in relation to  
   * @param viewPanel the view panel 
   * @param modifier a view description modifier  
   * @param cModifier a column description modifier  
   * @param con the connection 
   * @return the view panel or <code>null</code> if canceled  
   */
  public static IViewPanel openDialog(String viewName,Frame frame,Component locator,
                                      IViewPanel viewPanel,IViewDescModifier modifier, 
                                      IColumnDescModifier cModifier,ConnDesc con)
  {
    return openDialog(viewName,frame,locator,viewPanel,null,modifier,cModifier,true,con);               
  }
  
  
  
  /**
   * show the dialog for one view
   * @param viewName the view to look for 
   * @param frame the parent frame 
   * @param locator  a component to locate the dialog in relation to  
   * @param viewPanel to be use instead of a new one
   * @param viewModel to be use 
   * @param con the connection 
   * @return the view panel or <code>null</code> if canceled  
   */
  public static IViewPanel openDialog(String viewName,Frame frame,Component locator,IViewPanel viewPanel,
                                      IViewModel viewModel,ConnDesc con)
  {
    XViewDialog d = getDialog(viewName,frame,locator,viewPanel,viewModel,null,null,true,con);
    if (d == null) return null;
    IViewPanel result = d.getViewPanel();
    IViewModel m = result.getViewModel();
    // For a single-record view, row 1 holds a copy of row 0 while the dialog is open. Cancel
    // copies it back, undoing the edits. Either way row 1 is removed afterwards and row 0 is
    // selected again.
    if (!m.getViewDesc().viewTable) {
      m.insertRow();
      XViewDialog.copyRow(m,0,1);
    }                              
    // A caller-supplied panel keeps its own selection.
    if (viewPanel == null) result.getJTable().setRowSelectionInterval(0,0);
    d.setVisible(true);
    d.dispose();
    if (!m.getViewDesc().viewTable) {
      if (d.isCancelled()) { XViewDialog.copyRow(m,1,0); result = null; }
      m.deleteRow(1);
      d.getViewPanel().getJTable().setRowSelectionInterval(0,0); 
    } else {
      if (d.isCancelled()) result = null;  
    }
    return result;
  }
  

  /**
   * copy a row in a view model
   * @param m the model
   * @param src the src row
   * @param dst the dst row 
   */
  public static void copyRow(IViewModel m,int src,int dst) {
    int columns = m.getColumnCount();
    for (int k = 0;k < columns;k++) {
       Object srcValue = m.getValueAt(src,k);
       m.setValueAt(srcValue,dst,k);
    }
    m.confirm();
  }
  
  
  /**
   * show the dialog for one view
   * @param viewName the view to look for 
   * @param frame the parent frame 
   * @param locator  a component to locate the dialog in relation to  
   * @param viewPanel to be use instead of a new one   
   * @param viewModel to be used 
   * @param modifier a view description modifier  
   * @param cModifier a column description modifier  
   * @param noData build no view model with data  
   * @param con the connection 
   * @return the view panel or <code>null</code> if canceled  
   */
  public static IViewPanel openDialog(String viewName,Frame frame,Component locator,IViewPanel viewPanel,
                                      IViewModel viewModel,IViewDescModifier modifier, 
                                      IColumnDescModifier cModifier,boolean noData,ConnDesc con)
  {
    XViewDialog d = getDialog(viewName,frame,locator,viewPanel,viewModel,modifier,cModifier,noData,con);
    if (d == null) return null;
    d.setVisible(true);
    d.dispose();
    return (d.isCancelled())?null:d.myViewPanel;              
  }
  

  /**
   * get the dialog for one view
   * @param viewName the view to look for 
   * @param frame the parent frame 
   * @param locator  a component to locate the dialog in relation to  
   * @param viewPanel to be use instead of a new one
   * @param con the connection 
   * @return the dialog or <code>null</code> on errors  
   */
  public static XViewDialog getDialog(String viewName,Frame frame,Component locator,IViewPanel viewPanel,ConnDesc con) {
    return getDialog(viewName,frame,locator,viewPanel,null,null,null,true,con);
  }
   
  
  /**
   * get the dialog for one view
   * @param viewName the view to look for 
   * @param frame the parent frame 
   * @param locator  a component to locate the dialog in relation to  
   * @param viewPanel to be use instead of a new one
   * @param viewModel to be used 
   * @param modifier a view description modifier  
   * @param cModifier a column description modifier  
   * @param noData build no view model with data  
   * @param con the connection 
   * @return the dialog or <code>null</code> on errors  
   */
  public static XViewDialog getDialog(String viewName,Frame frame,Component locator,IViewPanel viewPanel,
                                      IViewModel viewModel,IViewDescModifier modifier, 
                                      IColumnDescModifier cModifier,boolean noData,ConnDesc con)
  {
    if (viewPanel == null) {
      // A caller-supplied panel is used as it is. Only when none is given is one built, and a
      // failed build yields null.
      viewPanel = makeViewPanel(viewName,viewModel,modifier,cModifier,noData,con);
      if (viewPanel == null) return null;
    }
    XViewDialog d = new XViewDialog(frame,viewPanel);
    // Without a locator the dialog keeps its default position.
    if (locator != null) Utilities.setLocationRelativeTo(d,locator);
    return d;
  }
  
  
  /**
   * make a view panel
   * @param viewName the view to look for 
   * @param con the connection 
   * @return a new view panel
   */
  public static IViewPanel makeViewPanel(String viewName,ConnDesc con) {
    return makeViewPanel(viewName,null,null,null,true,con);
  }

  
  /**
   * make a view panel
   * @param viewName the view to look for 
   * @param viewModel to be used 
   * @param modifier a view description modifier  
   * @param cModifier a column description modifier  
   * @param noData build no view model with data  
   * @param con the connection 
   * @return a new view panel
   */
  public static IViewPanel makeViewPanel(String viewName,IViewModel viewModel,IViewDescModifier modifier,
                                         IColumnDescModifier cModifier,boolean noData,ConnDesc con)
  {
    ViewPanelGenerator vpg = new ViewPanelGenerator();
    vpg.setConnection(con);
    vpg.setViewName(viewName);
    if (noData) vpg.setNoData();
    if (modifier != null) vpg.setModifier(modifier);
    else                  vpg.setModifier(new IViewDescModifier() {
      public void modifyViewDesc(ViewDesc viewDesc) {
        viewDesc.selPanelType = null;
        viewDesc.cmdPanelType = null;
        viewDesc.selectFirst  = false;
        viewDesc.viewTable    = false;
        viewDesc.tabbedPane   = true;
        viewDesc.detailType   = DetailType.NONE;
        viewDesc.stdButtons   = false;
        viewDesc.viewable     = true;
        viewDesc.editable     = true;
      }  
    });
    vpg.setCdModifier(cModifier);
    if (viewModel != null) vpg.setViewModel(viewModel,viewModel.getViewDesc());
    IViewPanel viewPanel = null;
    try {
      viewPanel = vpg.makeViewPanel();
      viewPanel.init();
      viewPanel.fillMaskPane(true);
      viewModel = viewPanel.getViewModel();
      // Guarantees at least one row and selects row 0, which doOk and the options code read and
      // write.
      if (viewModel.getRowCount() == 0) viewPanel.getViewModel().insertRow();
      viewPanel.getJTable().setRowSelectionInterval(0,0); 
      ((JPanel)viewPanel).repaint();
      return viewPanel;
    } catch(Exception exc) {
      Global.err("can't open/build dialog for view " + viewName,exc);
      return null;
    } 
  }

  
  /**
   * add an options view to a view panel; if panel is null, a new one is created
   * @param viewName the name of the view 
   * @param p the view panel to be used or <code>null</code> to open a new one
   * @param modifier a view description modifier  
   * @param columnModifier a column description modifier  
   * @param con the connection
   * @param profileNr the profile number
   * @param context the context  
   * @return the view panel to be used
   */
  static public IViewPanel initOptions(String viewName,IViewPanel p,IViewDescModifier modifier,
                                       IColumnDescModifier columnModifier,ConnDesc con,
                                       String profileNr,String context)
  {
    if (p == null) {
      p = makeViewPanel(viewName,null,modifier,columnModifier,false,con);
      if (p == null) return null;
      IViewModel m = p.getViewModel();
      // Only a model with exactly one row gets options loaded into row 0 and a second row appended
      // as a backup. A panel passed in is returned untouched.
      if (m.getRowCount() == 1) {
        loadOptions(m,profileNr,context);
        m.insertRow();
      }
    }
    return p;
  }

  
  /**
   * add an options view to a view panel; if panel is null, a new one is created
   * @param viewName the name of the view 
   * @param p the view panel to be used or <code>null</code> to open a new one
   * @param con the connection
   * @param profileNr the profile number
   * @param context the context  
   * @return the view panel to be used
   */
  static public IViewPanel initOptions(String viewName,IViewPanel p,ConnDesc con,
                                       String profileNr,String context)
  {
    if (p == null) {
      p = makeViewPanel(viewName,null,null,null,false,con);
      if (p == null) return null;
      IViewModel m = p.getViewModel();
      if (m.getRowCount() == 1) {
        loadOptions(m,profileNr,context);
        m.insertRow();
      }
    }
    return p;
  }

  
  /**
   * open (add) an options view
   * @param viewName the name of the view 
   * @param p the view panel to be used or <code>null</code> to open a new one
   * @param locator  a component to locate the dialog in relation to  
   * @param con the connection 
   * @param profileNr the profile number
   * @param context the context  
   * @param saveEnabled save the modified options if true  
   * @return the view panel or <code>null</code> if canceled or on errors
   */
  static public IViewPanel openOptions(String viewName,IViewPanel p,Component locator,ConnDesc con,
                                       String profileNr,String context,boolean saveEnabled)
  {
    // Unlike openDialog, the model here is built with data (noData false).
    XViewDialog d = getDialog(viewName,Global.mainFrame,locator,p,null,null,null,false,con);
    if (d == null) return null;
    IViewPanel viewPanel = d.myViewPanel;
    IViewModel m = viewPanel.getViewModel();
    if (m.getRowCount() == 1) {
      loadOptions(m,profileNr,context);
      m.insertRow();
    }
    // Row 1 backs up row 0 while the dialog is open. Cancel restores row 0 from it and returns
    // null.
    copyRow(m,0,1);
    m.confirm();
    d.setVisible(true);
    d.dispose();
    if (d.isCancelled()) { 
      copyRow(m,1,0); 
      viewPanel = null; 
    } else { 
      // Options are written back only after OK, and only when the model reports a change and
      // saving is enabled.
      if (m.isModified() && saveEnabled) saveOptions(m,profileNr,context);  
    }
    return viewPanel; 
  }
   
  // load options from db  
  static public void loadOptions(IViewModel m,String profileNr,String context) 
  {
    String viewName = m.getViewDesc().viewName; 
    // profileNr goes through sqlNumber here, outside the try, so a non-numeric value throws
    // NumberFormatException to the caller.
    String cmd = 
             "select value from xcnf_parameter "
           + "where profile_nr = " + sqlNumber(profileNr) + " "
           + " and view_name = '" + sqlString(viewName) + "'"
           + " and context = '" + sqlString(context) + "'"
           + " and name = 'options'";
    try {
      String options = (String)xcnf.dbiPackage.SqlExecutor.selectSingleValue(cmd);
      if (options != null) loadOptionsString(m,0,options);
      else {
        // No stored row yet, so the current values of row 0 are inserted as defaults. This gives a
        // later saveOptions update a row to change. A failed insert is logged and not rethrown.
        String value = makeOptionsString(m,0);
        cmd = "insert into xcnf_parameter "   
            + "  (profile_nr,view_name,context,name,value)" 
            + " values " 
            + "  (" + sqlNumber(profileNr) + ", '" + sqlString(m.getViewDesc().viewName) + "','" + sqlString(context) + "','options','" + sqlString(value) + "')";
        try {
          xcnf.dbiPackage.SqlExecutor.executeUpdate(cmd);
          xcnf.dbiPackage.SqlExecutor.commit();            
        } catch (Exception e) {
          xcnf.basicPackage.Global.err("can't insert options with: " + cmd,e);
        }

      }
    } catch (Exception exc) {
       xcnf.basicPackage.Global.err("can't load options with: " + cmd,exc);
    }
  }
  
  // save options to db  
  static public void saveOptions(IViewModel m,String profileNr,String context) {
    // Only updates. If loadOptions never inserted the row for this profile, view and context, no
    // row is changed.
    String value = makeOptionsString(m,0);
    String cmd = 
             "update xcnf_parameter set value = '" + sqlString(value) + "' "
           + "where profile_nr = " + sqlNumber(profileNr) + " "
           + " and view_name = '" + sqlString(m.getViewDesc().viewName) + "'"
           + " and context = '" + sqlString(context) + "'"
           + " and name = 'options'";
    try {
      xcnf.dbiPackage.SqlExecutor.executeUpdate(cmd);
      xcnf.dbiPackage.SqlExecutor.commit();
    } catch (Exception exc) {
       xcnf.basicPackage.Global.err("can't save options with: " + cmd,exc);
    }
  }

  // escape single quotes for use inside an sql string literal
  static private String sqlString(String s) {
    // Doubles single quotes, e.g. it's becomes it''s. A null comes back as null and, once
    // concatenated, appears as the text null inside the quotes.
    return (s == null)?null:s.replace("'","''");
  }

  // format a numeric value for use as an sql number literal
  static private String sqlNumber(String s) {
    // Examples: " 42 " gives 42 and "1E3" gives 1000. A null gives an unquoted null; a non-numeric
    // string throws NumberFormatException.
    return (s == null)?"null":new BigDecimal(s.trim()).toPlainString();
  }
  
  // make options string 
  static public String makeOptionsString(IViewModel m,int row) {
    StringBuilder buf = new StringBuilder();
    int columns = m.getColumnCount();
    for (int k = 0;k < columns;k++) {
       Object value = m.getValueAt(row,k);
       AColumnDesc cd = m.getColumnDesc(k);
       // Each column is written as an opening tag with its name, followed by its xmlValue for the
       // row; no closing tag is appended here.
       buf.append("<" + cd.columnName + ">");
       buf.append(cd.xmlValue(m,row,value,false));
    }
    return buf.toString();
  }
  
  // load options string 
  static public void loadOptionsString(IViewModel m,int row,String options) {
    XmlIn in = new XmlIn(options);
    String tag = in.getSTag();
    while (tag != null) {
      int index = m.findColumn(tag);
      // Tags that name no column of the model are skipped, so an options string from a different
      // column set still loads the columns that match.
      if (index != -1) {
        String value = in.getContents(); 
        AColumnDesc cd = m.getColumnDesc(index);
        m.setValueAt(cd.xmlObject(value),row,index);        
      }
      tag = in.getSTag();
    }
  }
//**************************************************************************************************
// local stuff
//**************************************************************************************************
  private boolean   myCancelled = true;
  private JButton   myOkButton;
  private JButton   myCancelButton;
  private JPanel    myButtonPanel;
  private final IViewPanel myViewPanel;
  private TableModelListener myListener;


}
