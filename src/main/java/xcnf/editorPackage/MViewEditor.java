package xcnf.editorPackage;

import java.util.StringTokenizer;

import javax.swing.JPanel;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.cnfViewPackage.XCursor;
import xcnf.xfilterPackage.FilterModel;

/**
 * <p>
 * Der Editor l&ouml;st ein Auswahlfenster aus.
 * </p>
 */
public class MViewEditor extends TextAreaEditor implements IEditorFactory {

  private static final long serialVersionUID = 1L;

  /**
   * Factory Methode.
   * 
   * @see xcnf.basicPackage.IEditorFactory#getEditor(java.lang.Object)
   */
  public IEditor getEditor(Object params) {
    // Params are whitespace separated: view name, master column, optional view column, optional
    // bracketed title. Failures in init are swallowed and this editor is returned anyway.
    parseParams((String) params);
    try {
      init();
    } catch (Exception exc) {
      /* egal */
    }
    return this;
  }

  /**
   * Parameter auslesen.
   * 
   * @see xcnf.editorPackage.AbstractEditor#parseParams(java.lang.String)
   */
  public void parseParams(String params) {
    // Fewer than two tokens makes nextToken() throw NoSuchElementException.
    StringTokenizer st = new StringTokenizer(params);
    myViewName = st.nextToken();
    // Example: "V custId" gives custId as both master and view column, and "V custId ownerId"
    // makes ownerId the view column.
    myMasterColumn = myViewColumn = st.nextToken();
    if (st.hasMoreTokens()) {
      myViewColumn = st.nextToken();
      // A third token starting with "[" opens the title, so the view column stays equal to the
      // master column.
      if (myViewColumn.startsWith("[")) {
        myViewColumn = myMasterColumn;
      }
    }
    // The full string is kept because startCellEditing reads the title from it.
    myParams = params;
  }

  /**
   * Editieren.
   * 
   * @see xcnf.editorPackage.TextEditor#editOnClick(boolean)
   */
  public boolean editOnClick(boolean selectMode) {
    // Outside select mode no text editing starts here; the dialog is opened from startCellEditing
    // instead.
    if (selectMode) {
      return super.editOnClick(selectMode);
    }
    return true;
  }

  /**
   * Editierten Wert aktualisieren.
   * 
   * @see xcnf.editorPackage.TextAreaEditor#updateValue()
   */
  protected void updateValue() {
    if (isSelectMode) {
      super.updateValue();
      return;
    }
    // The dialog exists only after the first non-select startCellEditing.
    if (myMViewDialog != null) {
      myValue = myMViewDialog.getValue();
    }
    removeListeners();
  }

  /**
   * Editieren initiieren.
   * 
   * @see xcnf.editorPackage.AbstractEditor#startCellEditing()
   */
  public void startCellEditing() {
    if (isSelectMode) {
      super.startCellEditing();
      return;
    }
    // myModel must be an IViewModel whose parent is a JPanel. That panel is both the wait-cursor
    // target and the dialog's locator.
    JPanel p = (JPanel) ((IViewModel) myModel).getParent();
    XCursor.setWaitCursor(p);
    // Balanced by pop() below, which runs only after the modal dialog has closed.
    AbstractEditor.push();
    // The view panel is built once and reused, while the filter is reapplied for each edit.
    if (myViewPanel == null) {
      makeViewPanel();
    }
    doFilter();
    myViewPanel.start();
    myMViewDialog = new MViewDialog(Global.mainFrame, this, myViewPanel, p);
    // Applied after filtering and start() so that the marks land on the rows currently in the
    // model.
    myMViewDialog.setValue(myValue);
    // The title is the text between the first '[' and the first ']', e.g. "V c [Kunden]" gives
    // "Kunden". Without a '[' the column label is used.
    int startIndex = myParams.indexOf('[');
    if (startIndex != -1) {
      int endIndex = myParams.indexOf(']');
      String title = myParams.substring(startIndex + 1, endIndex);
      myMViewDialog.setTitle(title);
    } else {
      myMViewDialog.setTitle(myEditDesc.columnLabel);
    }
    myMViewDialog.setVisible(true);
    AbstractEditor.pop();
    /* Cancel oder nicht setzen */
    if (myMViewDialog.isCancelled()) {
      cancelCellEditing();
    } else {
      myValue = myMViewDialog.getValue();
      stopCellEditing();
    }
    myTextArea.requestFocus();
  }

  /**
   * Neuen Wert liefern.
   * 
   * @see xcnf.basicPackage.IEditor#getNewValue()
   */
  protected Object getNewValue() {
    return myMViewDialog.getValue();
  }

  /**
   * Setzen des Wertes im Dialog.
   * 
   * @see xcnf.editorPackage.TextEditor#setNewValue(Object)
   */
  protected void setNewValue(Object value) {
    myMViewDialog.setValue(value);
  }

  /**
   * Filterung durchf&uuml;hren.
   */
  protected void doFilter() {
    // Looked up once and cached for all later rows.
    if (myMasterIndex == -1) {
      myMasterIndex = ((IViewModel) myModel).findColumn(myMasterColumn);
    }
    FilterModel m = (FilterModel) myViewPanel.getViewModel();
    // Restricts the view to rows whose view column matches the master column value of the edited
    // row, using the selector created in makeViewPanel.
    m.enableSelector(myFilterIndex, myModel.getValueAt(myRow, myMasterIndex));
    m.evaluate(-1, -1);
    myViewPanel.start();
  }

  /**
   * Erzeugen des IViewPanel.
   */
  protected void makeViewPanel() {
    ViewPanelGenerator vpg = new ViewPanelGenerator();
    vpg.setConnection(Global.con);
    vpg.setViewName(myViewName);
    /* Selektionsspalte voranstellen, Buttons ausschalten */
    vpg.setModifier(new IViewDescModifier() {
      public void modifyViewDesc(ViewDesc vd) {
        vd.stdButtons = false;
        // Prepends the selection column. setValue and buildValue look it up by the name "SEL".
        vd.columnLayout = "SEL 0 60 " + vd.columnLayout;
      }
    });
    try {
      myViewPanel = vpg.makeViewPanel();
      myViewPanel.init();
      myViewPanel.getCnfTable().setSurrendersFocusOnKeystroke(false);
      myViewPanel.getCnfTable().setEditingClickCount(1);

      /* Selector anlegen */
      FilterModel m = (FilterModel) myViewPanel.getViewModel();
      myViewIndex = m.findColumn(myViewColumn);
      myFilterIndex = m.addSelector(myViewIndex, FilterModel.OBJECT_SELECTOR, null);

    } catch (Exception exc) {
      Global.err("can't make " + myViewName, exc);
    }
  }

  /**
   * String aus der Selektion zusammenbauen.
   * 
   * @param m
   *          N&uuml;tzliches Model.
   * @return String String zum Speichern in die DB.
   */
  public Object buildValue(IViewModel m) {
    // Each selected row becomes "<l>k1:k2</l>" built from all key columns, e.g. keys (3,"A") give
    // "<l>3:A</l>".
    StringBuilder buf = new StringBuilder();
    int[] keyIndex = m.getKeyIndizes();
    int selIndex = m.findColumn("SEL");

    for (int i = 0, rows = m.getRowCount(); i < rows; i++) {
      Boolean sel = (Boolean) m.getValueAt(i, selIndex);
      // An unset SEL cell counts as not selected.
      if (sel == null) {
        sel = Boolean.FALSE;
      }
      if (sel) {
        if (buf.length() > 0) {
          buf.append("\n<l>");
        } else {
          buf.append("<l>");
        }
        for (int k = 0; k < keyIndex.length; k++) {
          if (k > 0) {
            buf.append(":" + m.getValueAt(i, keyIndex[k]).toString());
          } else {
            buf.append(m.getValueAt(i, keyIndex[k]).toString());
          }
        }
        buf.append("</l>");
        String info = getInfo(m, i);
        if (info != null) {
          // Extra info follows the closing tag, outside the "l" element.
          buf.append(info);
        }
      }
    }
    String result = buf.toString();
    // Nothing selected yields null rather than an empty string.
    if (result.isEmpty()) {
      result = null;
    }
    return result;
  }

  /**
   * Diese Methode kann Zusatzinformationen liefern.
   * 
   * @param m
   *          N&uuml;tzliches Model.
   * @param row
   *          Gew&auml;hlte Zeile.
   * @return Liefert einen String mit Zusatzinformationen.
   */
  protected String getInfo(IViewModel m, int row) {
    // The default hook adds nothing; subclasses override it.
    return null;
  }

  /** Name der anzuzeigenden View. */
  protected String myViewName;

  /** Bezug zur Mutter-Tabelle. */
  protected String myMasterColumn;

  /** Spalte in der Detail-Tabelle. */
  protected String myViewColumn;

  /** -1, oder der Index der Mastertabellenspalte. */
  protected int myMasterIndex = -1;

  /** Das IViewPanel. */
  protected IViewPanel myViewPanel;

  /** Der gestartete Dialog. */
  protected MViewDialog myMViewDialog;

  /** Index der verwendeten Spalte. */
  protected int myViewIndex = -1;

  /** Index des erzeugten Filters. */
  protected int myFilterIndex;

  /** gesamter Parameterstring. */
  protected String myParams;
}
