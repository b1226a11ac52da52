/*
 * Modal dialog for configuring a CnfView. It shows the view's grid, lets the user set or clear the
 * "P" column of the selected rows, and on OK writes a column, sort or filter layout into the
 * ViewDesc, depending on the type passed in. The constructor stores its arguments, then init takes
 * the grid panel and model from the CnfView and registers this dialog as table-model and selection
 * listener. tableChanged and valueChanged together decide whether Set and Reset are enabled.
 * setVisible(true) pushes this dialog as editor listener and setVisible(false) pops it, so
 * editingStopped can reach OK while the dialog is shown. In extended mode a scrollable checkbox
 * and a buttons key list are added, read back by getScrollable and getButtons.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.SingleValueModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.KeylistField;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.IEditorListener;
import xcnf.swingPackage.XJButton;

public class CnfTableDialog extends JDialog implements TableModelListener, ListSelectionListener, IEditorListener
{
   private static final long serialVersionUID = 1L;
   
   /**
    * Dialog types passed as type. They pick the title in the constructor and the layout written in
    * okAction; EXPORT has no case in either switch, so it gets no title and OK writes nothing for
    * it.
    */
   public static final int TABLE = 1;

   public static final int EXPORT = 2;

   public static final int SORT = 3;

   public static final int FILTER = 4;
   
   private final int myType;
   
   /**
    * Receives the layout strings in okAction; in extended mode it also supplies the initial
    * scrollable and buttons values.
    */
   private final ViewDesc myViewDesc;

   /**
    * Column descriptors handed to AColumnDesc to derive the layout strings in okAction.
    */
   private final AColumnDesc[] myCds;

   /**
    * When true, init creates myScrollable and myButtonsItem; getScrollable, getButtons and
    * setButtons dereference them, so they require extended mode.
    */
   private final boolean myExtended;

   private IViewPanel myViewPanel;

   private IViewModel myGridModel;

   private JButton myOkButton;

   private JButton mySetButton;

   private JButton myResetButton;

   private JCheckBox myScrollable;
   
   private IMaskItem myButtonsItem;

   /**
    * init reads myExtended and myViewDesc, so it must run after the assignments; pack then sizes
    * the dialog from the preferred size set in init.
    */
   public CnfTableDialog(int type, ViewDesc vd, AColumnDesc[] cds, CnfView view, boolean extended)
   {
      // Modal and owned by the main frame, so super.setVisible(true) blocks until the dialog is
      // hidden again.
      super(Global.mainFrame, true);

      switch (type)
      {
         case TABLE:
            setTitle("Tabelle konfigurieren");
            break;
         case SORT:
            setTitle("Sortierung konfigurieren");
            break;
         case FILTER:
            setTitle("Filter konfigurieren");
            break;
      }

      myType = type;
      myViewDesc = vd;
      myCds = cds;
      myExtended = extended;
      
      init(view);
      pack();
   }

   private void init(CnfView view)
   {
      mySetButton = new XJButton(true);
      mySetButton.setText("Setzen");
      mySetButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            setAction();
         }
      });
      myResetButton = new XJButton(true);
      myResetButton.setText("Rücksetzen");
      myResetButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            resetAction();
         }
      });
      myOkButton = new XJButton(14);
      myOkButton.setText("OK");
      myOkButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            okAction();
         }
      });
      
      JPanel buttonPanel = new JPanel();
      
      if (myExtended)
      {
         myScrollable = new JCheckBox();
         // Ticking the box only moves focus to OK; its state is read later through getScrollable.
         myScrollable.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               myOkButton.requestFocus();
            }
         });
         myScrollable.setSelected(myViewDesc.scrollable);
         buttonPanel.add(new JLabel("Laufleiste"));
         buttonPanel.add(myScrollable);
         
         buttonPanel.add(new JLabel("Buttons"));
         buildButtons(buttonPanel);
      }
      
      buttonPanel.add(mySetButton);
      buttonPanel.add(myResetButton);

      JPanel okPanel = new JPanel();
      okPanel.add(myOkButton);

      JPanel bottomPanel = new JPanel();
      bottomPanel.setLayout(new BorderLayout());
      bottomPanel.add(buttonPanel, BorderLayout.CENTER);
      bottomPanel.add(okPanel, BorderLayout.EAST);

      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());

      myViewPanel = view.getGridPanel();
      myGridModel = view.getGridModel();
      myGridModel.addTableModelListener(this);
      // Both handlers accept a null event. Calling them after the listeners are registered puts
      // Set and Reset in the state that matches the model's current expansion and selection.
      tableChanged(null);
      myViewPanel.getJTable().getSelectionModel().addListSelectionListener(this);
      myViewPanel.start();
      valueChanged(null);
      myViewPanel.getCnfTable().setEditingClickCount(1);
      myViewPanel.getCnfTable().setSurrendersFocusOnKeystroke(false);
      myViewPanel.getJTable().addKeyListener(new KeyAdapter()
      {
         @Override
         public void keyPressed(KeyEvent e)
         {
            // The event is consumed, so JTable's own Enter key binding, which would move the
            // selection to the next row, does not run; the editor listeners are notified with true
            // instead.
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
               e.consume();
               AbstractEditor.notifyListeners(true);
            }
         }
      });
      mainPanel.add((JPanel)myViewPanel, BorderLayout.CENTER);
      mainPanel.add(bottomPanel, BorderLayout.SOUTH);

      // pack in the constructor uses this 400 by 500 size.
      mainPanel.setPreferredSize(new Dimension(400, 500));
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(mainPanel, BorderLayout.CENTER);
   }
   
   /**
    * Builds a standalone key-list editor for the buttons value: a column descriptor named BUTTONS
    * over a one-row SingleValueModel, shown through a LabelMaskItem. setButtons and getButtons
    * read and write row 0, column 0 of that model.
    */
   protected void buildButtons(JPanel panel)
   {
      AColumnDesc colDesc =  new ColumnDescKeyList("BUTTONS");
      
      colDesc.columnLabel = "Buttons";
      colDesc.dataType = "KeyList";
      colDesc.typeParams = "SLI_ButtonsType";
      colDesc.editorType = "xcnf.keyListPackage.KeyListEditor";
      colDesc.editorParams = "SLI_ButtonsType";
      colDesc.parseParams();
      
      SingleValueModel model = new SingleValueModel();
      model.setColumnDesc(colDesc);

      IMaskField field = new KeylistField();
      field.setMultipleEdit(true);
      myButtonsItem = new LabelMaskItem(field); 

      myButtonsItem.setEditColor(Global.normalColor);
      myButtonsItem.setModel(model, 0);
      myButtonsItem.loadValue(0);

      JComponent comp =  myButtonsItem.getField();
      
      panel.add(myButtonsItem.getField());
      // Only the width is forced to 60; the field's own preferred height is kept. Because this
      // runs before pack, pack honours it.
      Dimension dim = comp.getPreferredSize();
      dim.width = 60;
      comp.setPreferredSize(dim);
   }

   /**
    * On show, the grid is expanded, the buttons value is loaded in extended mode and this dialog
    * is pushed as editor listener before super.setVisible, which blocks for a modal dialog. On
    * hide, the listener is popped, so each show must be matched by exactly one hide.
    */
   public void setVisible(boolean visible)
   {
      if (visible)
      {
         ((ViewPanel)myViewPanel).doExpand();
         if (myExtended)
            setButtons();
         XCursor.setDefaultCursor();
         AbstractEditor.pushListener(this);
         myViewPanel.getJTable().requestFocus();
      }
      else
      {
         AbstractEditor.popListener();
         myViewPanel.getJTable().requestFocus();
      }

      super.setVisible(visible);
   }

   /**
    * Runs on every grid-model change and once from init with null. While the model is expanded it
    * enables both buttons and lets valueChanged narrow that to whether rows are selected;
    * otherwise both stay disabled.
    */
   public void tableChanged(TableModelEvent e)
   {
      if (myGridModel.isExpanded())
      {
         mySetButton.setEnabled(true);
         myResetButton.setEnabled(true);
         valueChanged(null);
      }
      else
      {
         mySetButton.setEnabled(false);
         myResetButton.setEnabled(false);
      }
   }

   /**
    * The event is ignored, which is why init and tableChanged can pass null; the current selection
    * is read from the table directly.
    */
   public void valueChanged(ListSelectionEvent e)
   {
      int[] selected = myViewPanel.getJTable().getSelectedRows();
      // Set/Reset are enabled only while the grid model is expanded and at least one row is
      // selected.
      if (selected.length > 0 && myGridModel.isExpanded())
      {
         mySetButton.setEnabled(true);
         myResetButton.setEnabled(true);
      }
      else
      {
         mySetButton.setEnabled(false);
         myResetButton.setEnabled(false);
      }
   }

   /**
    * Writes Boolean.TRUE into the "P" column of each selected row; for example, with rows 2 and 5
    * selected, P becomes true in those two rows. The panel's selection is saved first and restored
    * after the table selection is cleared, then focus moves to OK. With nothing selected it
    * returns without changes.
    */
   private void setAction()
   {
      JTable table = myViewPanel.getJTable();
      int[] selectedRows = table.getSelectedRows();
      if (selectedRows.length == 0)
         return;
      
      myViewPanel.saveSelection();
      
      int pIndex = myGridModel.findColumn("P");
      for (int selectedRow : selectedRows)
         myGridModel.setValueAt(Boolean.TRUE, selectedRow, pIndex);

      table.clearSelection();
      myViewPanel.restoreSelection();
      myOkButton.requestFocus();
   }

   /**
    * Same steps as setAction, but writes Boolean.FALSE into "P".
    */
   private void resetAction()
   {
      JTable table = myViewPanel.getJTable();
      int[] selectedRows = table.getSelectedRows();
      if (selectedRows.length == 0)
         return;
      
      myViewPanel.saveSelection();

      int pIndex = myGridModel.findColumn("P");
      for (int selectedRow : selectedRows)
         myGridModel.setValueAt(Boolean.FALSE, selectedRow, pIndex);

      table.clearSelection();
      myViewPanel.restoreSelection();
      myOkButton.requestFocus();
   }
   
   /**
    * A layout is written only when the ViewDesc's layoutRight flag is set, and only the table
    * layout also needs the grid model. An exception from the layout code is reported through
    * Global.err and the dialog is still hidden.
    */
   private void okAction()
   {
      try
      {
         if (myViewDesc.layoutRight)
         {
            switch (myType)
            {
               case TABLE:
                  myViewDesc.setColumnLayout(AColumnDesc.getColumnLayout(myCds, myGridModel));
                  break;
               case SORT:
                  myViewDesc.setSortLayout(AColumnDesc.getSortLayout(myCds));
                  break;
               case FILTER:
                  myViewDesc.setFilterLayout(AColumnDesc.getFilterLayout(myCds));
                  break;
            }
         }
      }
      catch (Exception exc)
      {
         Global.err("can't save column layout", exc);
      }
      
      setVisible(false);
   }

   public boolean getScrollable()
   {
      return myScrollable.isSelected();
   }
   
   protected void setButtons()
   {
      myButtonsItem.getDataModel().setValueAt(myViewDesc.buttons, 0, 0);
      myButtonsItem.loadValue(0);
   }
   
   /**
    * Returns the integer held in the key-list model, or -1 when that value is null.
    */
   public int getButtons()
   {
      Integer value = (Integer)myButtonsItem.getDataModel().getValueAt(0, 0);
      return value != null ? value.intValue() :  -1;
   }

   /**
    * Editor-listener callback. Focus always moves to OK, and when editing ended with Enter, OK is
    * clicked, which runs okAction and hides the dialog.
    */
   public void editingStopped(boolean enter)
   {
      myOkButton.requestFocus();
      if (enter)
         myOkButton.doClick();
   }
}
