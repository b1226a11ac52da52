/*
 * Modal dialog that wraps a selection panel with buttons that run a query on the panel's view,
 * combine a new query with the current result (add, intersect, subtract), switch off every
 * criterion, save the panel size as a layout, and load or store saved criteria sets. All query
 * buttons go through select(). It freezes the dialog except the cancel button, runs the query on a
 * SwingWorker, and in done() loads the results, restores the view's row selection and hides the
 * dialog on success. Cancel, which closing the window also triggers, hides the dialog, cancels a
 * running worker, restores and reloads the panel and marks the dialog cancelled. While the dialog
 * is visible it is the pushed editor listener, so finishing an edit can press OK.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.SelectorDesc;
import xcnf.cnfViewPackage.CmdPanelOkAbb;
import xcnf.cnfViewPackage.ViewDialog;
import xcnf.cnfViewPackage.ViewDialogGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.cnfViewPackage.XCursor;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.IEditorListener;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.ComponentFilter;
import xcnf.utilsPackage.ComponentFreezer;
import xcnf.utilsPackage.CtrlButton;

public final class SelectDialog extends JDialog implements IEditorListener {
  private static final long serialVersionUID = 1L;

  protected 
  JButton allOffButton = new XJButton(true);
  protected 
  JButton layoutButton = new XJButton(true);
  protected 
  JButton addButton = new XJButton(true);
  protected 
  JButton intersectButton = new XJButton(true);
  protected 
  JButton diffButton = new XJButton(true);
  protected 
  JButton loadButton = new CtrlButton(true);
  protected 
  JButton storeButton = new CtrlButton(true);
  protected 
  JButton okButton = new CtrlButton(true);
  protected 
  JButton cancelButton = new XJButton(true);
  protected
  JPanel buttonPanel = new JPanel();
  protected
  JPanel ocPanel = new JPanel();
  protected
  JPanel mPanel = new JPanel();
  protected
  JPanel sPanel = new JPanel();
  protected
  JPanel mainPanel = new JPanel();

  /**
   * View name used as the key when saving the layout and as the initial parameter of the VIEW_NAME
   * column in the criteria list.
   */
  protected String myViewName;
  protected SelectDialogPanel mySelectPanel;
  /**
   * Set to true by cancel and to false right after OK starts a query, not when that query
   * finishes; read through isCancelled().
   */
  protected boolean hasBeenCancelled;
  /**
   * List of saved criteria sets, built on the first load or store by makeBdoPanel and reused
   * afterwards.
   */
  protected IViewPanel myBdoPanel;
  /**
   * BDO_NR of the criteria set last loaded or stored, or null before that; setSelection preselects
   * it when the list is opened again.
   */
  protected Long myBdoNr;
  /**
   * Worker of the running query; done() sets it back to null, so cancel only reaches a query that
   * is still in progress.
   */
  protected SwingWorker<Void,Void> worker;

  
  /**
   * Reference to this dialog so the anonymous worker's done() can hide it.
   */
  protected SelectDialog mySel;

  /**
   * Owned by the main frame; unlike the parent-dialog constructor, this one reloads the panel
   * before pack().
   */
  public SelectDialog(String viewName, SelectDialogPanel selPanel) {
    super(Global.mainFrame, true);
    myViewName = viewName;
    mySelectPanel = selPanel;
    init();
    selPanel.reload();
    pack();
  }
  
  /**
   * ParentDialog als Owner 
   * @param parent ParentDialog
   * @param viewName name of view
   */
  public SelectDialog(JDialog parent, String viewName, SelectDialogPanel selPanel) {
    super(parent, true);
    myViewName = viewName;
    mySelectPanel = selPanel;
    init();
    pack();
  }
  
  /**
   * Called when an edit ends: focus moves to OK, and when sel is true OK is clicked, which starts
   * a normal query.
   */
  @Override
  public void editingStopped(boolean sel) {
    okButton.requestFocus();
    if (sel)
      okButton.doClick();
  }
  
  
  /**
   * Work before super.setVisible(true) must come first, because showing a modal dialog blocks
   * until it is hidden; each push of this listener is matched by a pop on hide.
   */
  @Override
  public void setVisible(boolean visible) {
    if (visible) {
      okButton.requestFocus();
      AbstractEditor.pushListener(this);
      XCursor.setDefaultCursor();
      super.setVisible(visible);
    }
    else {
      AbstractEditor.popListener();
      super.setVisible(visible);
    }
  }
  
  
  public boolean isCancelled() {
    return hasBeenCancelled;
  }
  
  /**
   * Lays out the button bar: clear-all and layout on the left, load/store in the centre only when
   * Global.saveSel is set, and cancel, the three combining queries and OK on the right. The
   * panel's values are saved last.
   */
  private void init() {
    mySel = this;

    this.addWindowListener(
      new WindowAdapter() {
        // Closing the window goes through the same path as the cancel button.
        @Override
        public void windowClosing(WindowEvent e) {
          cancelButton_actionPerformed(null);
        }
      });
    allOffButton.setText("Alle ausschalten");
    allOffButton.addActionListener(
      new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          allOffButton_actionPerformed(e);
        }
      });
    
    loadButton.setText("Laden");
    loadButton.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            loadCriteria(e);
          }
        });
    
    storeButton.setText("Speichern");
    storeButton.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            storeCriteria(e);
          }
        });
    
    layoutButton.setText("Layout speichern");
    layoutButton.addActionListener(
      new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          layoutButton_actionPerformed(e);
        }
      });
    addButton.setText("Hinzufügen");
    addButton.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            select(UNION_SELECT, false);
          }
        });
    intersectButton.setText("Verschneiden");
    intersectButton.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            select(INTERSECT_SELECT, false);
          }
        });
    diffButton.setText("Abziehen");
    diffButton.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            select(DIFF_SELECT, false);
          }
        });
    cancelButton.setText("Abbrechen");
    cancelButton.addActionListener(
      new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          cancelButton_actionPerformed(e);
        }
      });
    okButton.setText("    OK    ");
    okButton.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            // A CtrlButton reports whether Ctrl was held when it was pressed; with Ctrl held, OK
            // runs a count instead of a full query (see select).
            boolean controlDown = false;
            if (e.getSource() instanceof CtrlButton) {
              CtrlButton b = (CtrlButton)e.getSource();
              controlDown = b.isControlDown();
            }
            select(NORMAL_SELECT, controlDown);
            hasBeenCancelled = false;
          }
        });
    
    sPanel.add(allOffButton); 
    sPanel.add(layoutButton);
    if (Global.saveSel) {
      mPanel.add(loadButton);
      mPanel.add(storeButton);
    }
    ocPanel.add(cancelButton);
    ocPanel.add(addButton);
    ocPanel.add(intersectButton);
    ocPanel.add(diffButton);
    ocPanel.add(okButton);

    buttonPanel.setLayout(new BorderLayout());
    buttonPanel.add(sPanel, BorderLayout.WEST);
    buttonPanel.add(mPanel, BorderLayout.CENTER);
    buttonPanel.add(ocPanel, BorderLayout.EAST);

    mainPanel.setLayout(new BorderLayout());
    mainPanel.add(mySelectPanel, BorderLayout.CENTER);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);

    this.getContentPane().add(mainPanel);
    String viewTitle = mySelectPanel.getViewPanel().getViewDesc().viewTitle;
    this.setTitle("Dialog Auswählen - " + viewTitle);
    mySelectPanel.saveLastValues();
  }
  
  /**
   * Disables every column description, every selector description and any link selectors of the
   * view model; the link selector list may be null. The panel is then reloaded so its controls
   * show the cleared state.
   */
  private void allOff() {
    IViewModel m = mySelectPanel.getViewPanel().getViewModel();
    
    AColumnDesc[] cds = m.getAllColumnDescs();
    for (AColumnDesc cd : cds)
      cd.setEnabled(false);
    SelectorDesc[] sds = m.getAllSelectorDescs();
    for (SelectorDesc sd : sds)
      sd.setEnabled(false);
    List<SelectorDesc> l = m.getLinkSelectorDescs();
    if (l != null) {
      Iterator<SelectorDesc> it = l.iterator();
      while (it.hasNext()) {
        SelectorDesc sd = it.next();
        sd.setEnabled(false);
      }
    }
    mySelectPanel.reload();
  }

  /**
   * Makes the panel's current size its preferred size and stores it in xcnf_parameter under the
   * layout profile, the view name, context '0' and name 'select'. If the panel already has a
   * layout the row is updated, and an update that throws falls back to an insert. A successful
   * insert sets hasLayout, so the next save takes the update path.
   */
  public static void saveLayout(ISelectDialogPanel selPanel, String viewName) {
    Dimension dim = selPanel.getSize();
    selPanel.setPreferredSize(dim);
    // For a 600 x 400 panel the value is '<w>600</w><h>400</h>', quotes included, ready to be
    // placed into the SQL text.
    String value = "'<w>" +
        dim.width + "</w><h>" +
        dim.height + "</h>'";
    if (selPanel.hasLayout()) {
      try {
        String cmd =
          "update xcnf_parameter set value = " + value + "\n" +
        "where profile_nr = " + Global.layoutProfile + "\n" +
          "  and view_name = '" + viewName + "'\n" +
          "  and context = '0'\n" +
          "  and name = 'select'";
        SqlExecutor.executeUpdate(cmd);
        SqlExecutor.commit();
        return;
      }
      catch (Exception exc) {
        // update failed: fall through and try an insert
      }
    }
    
    String cmd =
    "insert into xcnf_parameter\n" +
    "(profile_nr,view_name,context,name,value) values\n" +
    "(" + Global.layoutProfile + ",'" + viewName + "','0','select',"
    + value + ")";
    try {
      SqlExecutor.executeUpdate(cmd);
      SqlExecutor.commit();
      selPanel.setHasLayout(true);
    }
    catch (Exception exc) {
      Global.err("can't save layout", exc);
    }
  }

  
  /**
   * Each handler first stops the active editor so a pending value is taken over; if stopping
   * fails, the button does nothing.
   */
  protected void allOffButton_actionPerformed(ActionEvent e) {
    if (!AbstractEditor.stopEditing())
      return;
    allOff();
  }

  protected void layoutButton_actionPerformed(ActionEvent e) {
    if (!AbstractEditor.stopEditing())
      return;
    saveLayout(mySelectPanel, myViewName);
  }

  protected void selectButton_actionPerformed(ActionEvent e) {
    if (!AbstractEditor.stopEditing())
      return;
    mySelectPanel.save();
    mySelectPanel.select();
  }

  /**
   * Editing is cancelled rather than stopped, so an unfinished value is dropped. Hiding the dialog
   * also pops the editor listener before the worker is cancelled and the panel is restored and
   * reloaded.
   */
  protected void cancelButton_actionPerformed(ActionEvent e) {
    AbstractEditor.cancelEditing();
    this.setVisible(false);
    if (worker != null) {
      boolean mayInterruptIfRunning = true;
      worker.cancel(true);
    }
    mySelectPanel.restore();
    mySelectPanel.reload();
    hasBeenCancelled = true;
  }
  
  /**
   * Shows every saved set for this view and preselects the last used one. Unless the list dialog
   * was cancelled, it reads BDO_NR from the selected row, sets that as the panel's context with
   * the load flag, and loads the criteria under a wait cursor. Errors are reported, and the list
   * dialog is disposed in every case.
   */
  protected void loadCriteria(ActionEvent e) {
    ViewDialog d = null;
    try {
      if (myBdoPanel == null)
        makeBdoPanel();  
      IViewModel m = myBdoPanel.getViewModel();
      int column = m.findColumn("BDO_NR");
      CmdPanelOkAbb cmd = (CmdPanelOkAbb)myBdoPanel.getCmdPanel();
      ViewDialogGenerator vdg = new ViewDialogGenerator();
      vdg.setViewPanel(myBdoPanel);
      myBdoPanel.getViewModel().refresh(null);
      d = vdg.makeViewDialog();
      d.setTitle("Selektions-Kriterien laden");
      d.setLocationRelativeTo(this);
      setSelection(myBdoPanel, column, myBdoNr);
      d.setVisible(true);
      if (cmd.isCancelled())
        return;
      XCursor.setWaitCursor(mySelectPanel);
      try {
        int row = myBdoPanel.getJTable().getSelectedRow();
        // The selected table row index is used directly as the model row; the single selection
        // mode set in makeBdoPanel means exactly one row is meant.
        myBdoNr = (Long)m.getValueAt(row, column);
        IViewPanel p = mySelectPanel.getViewPanel();
        mySelectPanel.setContext(myBdoNr, true, p.getConnection());
        mySelectPanel.load();
      }
      finally {
        XCursor.setDefaultCursor(mySelectPanel);
      }
    }
    catch (Exception exc) {
      Global.err("can't load criteria:" + exc.getMessage(), exc);
    }
    finally {
      if (d != null)
        d.dispose();
    }
  }

  /**
   * Clears the selection, then selects and scrolls to the first row whose value in column equals
   * bdoNr. With null or no matching row the table stays unselected.
   */
  protected void setSelection(IViewPanel p, int column, Object bdoNr) {
    JTable t = p.getJTable();
    t.clearSelection();
    if (bdoNr == null)
      return;
    IViewModel m = p.getViewModel();
    int rows = m.getRowCount(); 
    for (int i = 0; i < rows; i++) {
      Object nr = m.getValueAt(i, column);
      if (nr.equals(bdoNr)) {
        t.setRowSelectionInterval(i, i);
        t.scrollRectToVisible(t.getCellRect(i, 0, true));
        return;
      }
    }
  }
  
  /**
   * Works like loadCriteria, except that the list only shows sets created by the current user
   * (Global.benutzerNr). The context is set with false instead of true, and the panel's values are
   * saved under the chosen number instead of loaded.
   */
  protected void storeCriteria(ActionEvent e) {
    ViewDialog d = null;
    try {
      if (myBdoPanel == null)
        makeBdoPanel();  
      IViewModel m = myBdoPanel.getViewModel();
      int column = m.findColumn("BDO_NR");
      CmdPanelOkAbb cmd = (CmdPanelOkAbb)myBdoPanel.getCmdPanel();
      ViewDialogGenerator vdg = new ViewDialogGenerator();
      vdg.setViewPanel(myBdoPanel);
      myBdoPanel.getViewModel().refresh("B.ERZ_BENUTZER_NR = " + Global.benutzerNr);
      d = vdg.makeViewDialog();
      d.setTitle("Selektions-Kriterien speichern");
      d.setLocationRelativeTo(this);
      setSelection(myBdoPanel, column, myBdoNr);
      d.setVisible(true);
      if (cmd.isCancelled())
        return;
      int row = myBdoPanel.getJTable().getSelectedRow();
      myBdoNr = (Long)m.getValueAt(row, column);
      IViewPanel p = mySelectPanel.getViewPanel();
      mySelectPanel.setContext(myBdoNr, false, p.getConnection());
      mySelectPanel.save();
    }
    catch (Exception exc) {
      Global.err("can't store criteria:" + exc.getMessage(), exc);
    }
    finally {
      if (d != null)
        d.dispose();
    }
  }

  /**
   * Builds the panel for view GEW_SEL_BDO on the select panel's connection, limited to rows whose
   * VIEW_NAME equals that panel's view name. It starts without data, because load and store each
   * refresh it before showing it. The VIEW_NAME column gets myViewName as its initial parameter.
   */
  protected void makeBdoPanel() throws Exception {
    IViewPanel p = mySelectPanel.getViewPanel();
    String viewName = "GEW_SEL_BDO";
    ViewPanelGenerator vpg = new ViewPanelGenerator();
    vpg.setConnection(p.getConnection());
    vpg.setViewName(viewName);
    vpg.addWhere("B.VIEW_NAME = '" + p.getViewName() + "'");
    vpg.setNoData();
    vpg.setCdModifier(
        new IColumnDescModifier() {
          @Override
          public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {
            int index = AColumnDesc.findColumnByName(cds, "VIEW_NAME");
            cds[index].initParams = myViewName;
          }
        });
    myBdoPanel = vpg.makeViewPanel();
    myBdoPanel.init();
    myBdoPanel.start();
    
    JTable t = myBdoPanel.getJTable();
    t.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  
  /**
   * Query kinds passed from the buttons to select() and tested again in the worker's done().
   */
  static final int NORMAL_SELECT = 1;
  static final int UNION_SELECT = 2;
  static final int INTERSECT_SELECT = 3;
  static final int DIFF_SELECT = 4;

  /**
   * Runs in this order: stop editing, set the case flag, freeze the dialog, save the view's
   * selection, clear the model for a plain OK, then start the worker. done() calls get(), which
   * throws CancellationException after cancel or an ExecutionException if the background work
   * failed. On success a plain OK loads the results, the selection is restored, the parent frame
   * is shown and the dialog is hidden. The finally block always unfreezes and resets the worker.
   */
  protected void select(int selectType, boolean ctrl) {
    if (!AbstractEditor.stopEditing())
      return;
    final int type = selectType;
    final boolean controlDown = ctrl;

    // set case diff
    Global.lowerCase = !mySelectPanel.getCaseDiff();
    
    // Only visible components are frozen, and the cancel button is left out so a running query can
    // still be cancelled.
    ComponentFilter f = new ComponentFilter() {
      @Override
      public boolean accept(Component comp) {
        return comp.isVisible() && comp != cancelButton;
      }
    };
    
    final ComponentFreezer freezer = 
      new ComponentFreezer(mainPanel, f);
    
    worker =
      new SwingWorker<Void,Void>() {
        @Override
        protected Void doInBackground() throws Exception {
          Global.fireTaskStarted(this);
          switch (type) {
          case NORMAL_SELECT:
            if (controlDown) 
              mySelectPanel.myViewPanel.selectCount();
            else
              mySelectPanel.myViewPanel.getViewModel().refreshDbi(true, null, false);
            break;
          case UNION_SELECT:
            mySelectPanel.addSelect();
            break;
          case INTERSECT_SELECT:
            mySelectPanel.intersectSelect();
            break;
          case DIFF_SELECT:
            mySelectPanel.diffSelect();
            break;
          }
          return null;
        }
        @Override
        protected void done() {
          // close dialog
          try {
            get();
            if (type == NORMAL_SELECT && !controlDown)
              mySelectPanel.myViewPanel.getViewModel().loadFromDbi(true);
            mySelectPanel.myViewPanel.restoreSelection();
            if (mySelectPanel.myViewPanel.getParentFrame() != null)
              mySelectPanel.myViewPanel.getParentFrame().setVisible(true);
            mySel.setVisible(false);
          }
          catch (CancellationException ce) {
            mySelectPanel.myViewPanel.cancel();
          }
          catch (InterruptedException ie) {}
          catch (Exception e) {
            // An error after cancel is not reported; a failed normal query still hides the dialog,
            // while a failed combining query leaves it open.
            if (!worker.isCancelled()) {
              if (type == NORMAL_SELECT)
                mySel.setVisible(false);
              Global.err(e);
            }
          }
          finally {
            freezer.unfreeze();
            Global.fireTaskFinished(this);
            worker = null;
          }
        }
      };
    freezer.freeze();
    mySelectPanel.myViewPanel.saveSelection();
    // Only a plain OK clears the rows before the query; the combining queries and the Ctrl count
    // leave the current rows in place.
    if (type == NORMAL_SELECT && ! controlDown)
      mySelectPanel.myViewPanel.getViewModel().clear(true);
    worker.execute();
  }

}
