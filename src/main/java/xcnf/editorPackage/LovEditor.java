/*
 * Implements a table cell editor that fills a cell from a list of values (LOV) shown in a modal
 * dialog. getEditor stores the raw parameter string. initParams parses it lazily into a view name,
 * optional brace modifiers and the remaining mapping and where text. makeLovPanel builds the LOV
 * view panel once and registers this object as its where modifier, so modifyWhere can inject the
 * bracketed terms built by getWhereClause. startCellEditing applies select and filter modifiers,
 * shows the dialog, and writes the chosen row back through CmdPanelLov. In select mode, most
 * editor calls are forwarded to an inner editor created for the LOV's source column.
 */
package xcnf.editorPackage;

import dip.DipParser;
import dip.IDipNode;
import dip.IDipValue;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Types;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.ISelectModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IWhereModifier;
import xcnf.cnfViewPackage.CmdPanelLov;
import xcnf.cnfViewPackage.ColumnMapper;
import xcnf.cnfViewPackage.ViewDescModifier;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.XCursor;
import xcnf.dbiPackage.SimpleDbi;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.exportPackage.FileConn;
import xcnf.utilsPackage.Utilities;
import xcnf.utilsPackage.Utility;
import xcnf.xdip.XcnfParams;
import xcnf.xfilterPackage.FilterModel;
import xcnf.xfilterPackage.FilterPanel;

public class LovEditor extends TextEditor implements IEditorFactory, IWhereModifier {

  private static final long serialVersionUID = 1L;

  public LovEditor() {
    // The key listener starts as null so that the first getTableCellEditorComponent call creates
    // it through makeKeyListener and attaches the mouse listener that one time only.
    myKeyListener = null;
  }

  /**
   * Enter ends the edit and notifies listeners. In table mode with a view model, Tab and Up move
   * on through editNext, and Down without Alt reopens the LOV. Down with Alt falls through to the
   * Left/Right case, where Alt also moves on. Left/Right without Alt and all other keys are left
   * to the text field.
   */
  public void makeKeyListener() {
    myKeyListener = new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.isConsumed()) {
          return;
        }

        if (e.getKeyChar() == '\n' && e.isConsumed() == false) {
          e.consume();

          boolean result = LovEditor.this.stopCellEditing();
          LovEditor.this.selectCell();
          if (result) {
            // The ie flag is passed negated and then cleared, so the next Enter starts from false.
            AbstractEditor.notifyListeners(!LovEditor.this.ie);
          }
          LovEditor.this.ie = false;
        }

        else if (LovEditor.this.isTableModus
          && LovEditor.this.myModel instanceof IViewModel) {
          int code = e.getKeyCode();
          switch (code) {

          case KeyEvent.VK_TAB:
          case KeyEvent.VK_UP:
            break;

          case KeyEvent.VK_DOWN:
            // Without Alt, the current cell value becomes the result and the dialog opens again
            // instead of moving. With Alt there is no break, so control drops into the Left/Right
            // case below.
            if (!e.isAltDown()) {
              LovEditor.this.myResult = LovEditor.this.myModel
                .getValueAt(LovEditor.this.myRow, LovEditor.this.myColumn);
              LovEditor.this.reopen();
              return;
            }

          case KeyEvent.VK_LEFT:
          case KeyEvent.VK_RIGHT:
            if (!e.isAltDown()) {
              return;
            }
            break;
          default:
            return;
          }

          // The result is taken from the model before editNext, so getNewValue returns the cell's
          // current value rather than a result left over from an earlier dialog.
          LovEditor.this.myResult = LovEditor.this.myModel
            .getValueAt(LovEditor.this.myRow, LovEditor.this.myColumn);
          e.consume();
          LovEditor.this.editNext(e);

        }

      }
    };
  }

  /**
   * Editing is stopped first, and reop is deferred to a later event so the table can finish ending
   * the edit before the editor component is requested again.
   */
  protected void reopen() {
    stopCellEditing();
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        LovEditor.this.reop();
      }
    });
  }

  protected void reop() {
    // The stored column is a model index, while getTableCellEditorComponent takes a view index, so
    // it is converted first; moved columns would otherwise reopen the wrong cell.
    int column = myEdTable.convertColumnIndexToView(myColumn);

    getTableCellEditorComponent(myEdTable, myValue, true, myRow, column);
    shouldSelectCell(null);

  }

  public Component getTableCellEditorComponent(JTable table, Object value,
    boolean isSelected, int row, int column) {
    boolean add = false;
    if (myKeyListener == null) {
      makeKeyListener();
      add = true;
    }
    Component c = super.getTableCellEditorComponent(table, value, isSelected,
      row, column);

    // In table mode the text field is read-only, so values come only from the list; any click on
    // it reopens the dialog. The add flag keeps a second mouse listener from being attached on
    // later calls.
    if (isTableModus) {
      myTextField.setEditable(false);
      if (add) {
        myTextField.addMouseListener(new MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
            LovEditor.this.reopen();
          }
        });
      }
    }

    return c;
  }

  /**
   * In select mode the inner editor produces the value, so listeners are registered there instead
   * of on this editor.
   */
  public void addCellEditorListener(CellEditorListener l) {
    if (isSelectMode) {
      myEditor.addCellEditorListener(l);
    } else {
      super.addCellEditorListener(l);
    }
  }

  public void removeCellEditorListener(CellEditorListener l) {
    if (isSelectMode) {
      myEditor.removeCellEditorListener(l);
    } else {
      super.removeCellEditorListener(l);
    }
  }

  /**
   * A single click starts editing only outside select mode.
   */
  public boolean editOnClick(boolean selectMode) {
    return !selectMode;
  }

  public Component getMaskCellEditorComponent(IDataModel model, Object value,
    boolean selectMode, int row, int column) {
    if (selectMode) {
      return getSelectCellEditorComponent(model, value, row, column);
    }

    // The model's owning view panel is found directly for an IViewModel, or through getViewModel
    // for an ISelectModel. That panel supplies the table to write back to and the connection.
    // Without such a panel, the connection is cleared so later view generation falls back to
    // Global.con. A null model keeps the earlier values.
    if (model != null) {
      Object parent = null;
      if (model instanceof IViewModel) {
        parent = ((IViewModel) model).getParent();
      } else if (model instanceof ISelectModel) {
        parent = ((ISelectModel) model).getViewModel().getParent();
      }

      if (parent != null && parent instanceof IViewPanel) {
        IViewPanel viewPanel = (IViewPanel) parent;
        myEdTable = viewPanel.getJTable();
        JInternalFrame viewFrame = viewPanel.getParentFrame();
        if (viewFrame instanceof ViewFrame) {
          myParentId = ((ViewFrame) viewFrame).getId();
        } else {
          myParentId = "$lov";
        }
        myCon = viewPanel.getConnection();
      } else {
        myCon = null;
      }
    }
    return super.getMaskCellEditorComponent(model, value, selectMode, row,
      column);
  }

  public Component getSelectCellEditorComponent(IDataModel model, Object value,
    int row, int column) {
    // Select mode parses the parameters and records the cell. The inner editor is built once from
    // a read-only, data-less LOV view frame; that frame's view model is used only to choose an
    // editor matching the source column's type. Later calls reuse the same inner editor.
    initParams();
    myModel = model;
    myValue = value;
    isSelectMode = true;
    myRow = row;
    myColumn = column;
    myEditDesc = myModel.getEditDesc(column);

    if (myEditor == null) {

      IViewModel m = null;
      try {
        ViewFrameGenerator gen = new ViewFrameGenerator();

        if (myCon != null) {
          gen.setConnection(myCon);
        } else {
          gen.setConnection(Global.con);
        }

        gen.setReadOnly();
        gen.setNoData();
        gen.setCmdPanel("xcnf.cnfViewPackage.CmdPanelLov", myLovParams);
        gen.setViewName(myViewName);

        ViewFrame frame = gen.makeViewFrame();
        m = frame.getViewModel();
        setSelectionMode(frame.getViewPanel());
      } catch (Exception exc) {
        Global.err("can't create view " + myViewName, exc);
      }

      myEditor = createEditor(m);
      myEditor.setViewModel(m);
    }
    return myEditor.getMaskCellEditorComponent(myField, model, value, true,
      row, column);
  }

  protected void setSelectionMode(IViewPanel p) {
    // Single selection keeps the choice to one row, so exactly one row can be taken as the result.
    p.getJTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  public boolean shouldSelectCell(EventObject anEvent) {
    if (isSelectMode) {
      return myEditor.shouldSelectCell(anEvent);

    } else {
      return super.shouldSelectCell(anEvent);
    }
  }

  /**
   * Always true, for every mode and value.
   */
  public boolean skipNotification() {
    return true;
  }

  public void setEditing(boolean editing) {
    // Outside select mode the editing flag is ignored here.
    if (isSelectMode) {
      myEditor.setEditing(editing);
    }
  }

  public IEditor getEditor(Object params) {
    // Acts as its own factory: it stores the raw parameter string, runs init, and returns this
    // same instance. Parsing of the string is deferred to initParams.
    myP = (String) params;

    try {
      init();
    } catch (Exception exc) {
      Global.err("can't init editor", exc);
    }
    return this;
  }

  protected void initParams() {
    // Parsing runs once, guarded by myLovParams being null. A spec that starts with "{" is first
    // replaced by the editor parameters stored for another column (see getParams). The first
    // whitespace-delimited word becomes the view name. Example: "emp {s a{i b} 1} empno ." gives
    // the view "emp", the select modifier "a{i b} 1" and the remaining parameters "empno .".
    if (myLovParams == null) {

      String p = myP;

      if (p.startsWith("{")) {
        p = getParams(p);
      }

      final String delim = " \t\n\r\f";

      int start = Utility.skipDelimiters(delim, p, 0);
      int end = Utility.skipNonDelimiters(delim, p, start);
      myViewName = p.substring(start, end);

      // end + 1 skips the single delimiter after the view name. The rest must not be empty,
      // because its first character is read next.
      myLovParams = p.substring(end + 1);

      myLovParams = myLovParams.trim();
      char firstChar = myLovParams.charAt(0);

      // Each modifier method removes its own text from the front of myLovParams. All five checks
      // run in one pass, so the modifiers may appear in any order.
      while (firstChar == '{') {
        // look for view modifier "{{}}"
        if (myLovParams.charAt(1) == '{') {
          getViewModifier();
          firstChar = myLovParams.charAt(0);
        }

        // look for select modifier "{s ... }"
        if (myLovParams.charAt(1) == 's') {
          getSelectModifier();
          firstChar = myLovParams.charAt(0);
        }

        // look for filter modifier "{f ... }"
        if (myLovParams.charAt(1) == 'f') {
          getFilterModifier();
          firstChar = myLovParams.charAt(0);
        }

        // look for updater modifier "{/ ... /}"
        if (myLovParams.charAt(1) == '/') {
          getUpdater();
          firstChar = myLovParams.charAt(0);
        }

        // look for starter modifier "{: ... :}"
        if (myLovParams.charAt(1) == ':') {
          getStarter();
          firstChar = myLovParams.charAt(0);
        }
      }

      // Only the flag is set here; the "$e" token stays in myLovParams, and createEditor skips it
      // as a $-prefixed token.
      if (myLovParams.charAt(0) == '$' && myLovParams.charAt(1) == 'e') {
        // look for $e modifier
        myLovEditable = true;
      }

    }

  }

  protected void getViewModifier() {
    // Scans from index 2 for "}}". The three leading characters and the one character before "}}"
    // are dropped. Example: "{{ x }} rest" finds "}}" at 5, keeps "x" (3 to 4), and continues at
    // index 8 with "rest". If no "}}" is found, nothing changes.
    if (myLovParams.charAt(1) != '{') {
      return;
    }

    int length = myLovParams.length() - 1;
    int pos = 2;
    while (pos < length) {
      if (myLovParams.charAt(pos) == '}' && myLovParams.charAt(pos + 1) == '}') {
        myViewModifier = myLovParams.substring(3, pos - 1);
        myLovParams = myLovParams.substring(pos + 3);
        myLovParams = myLovParams.trim();
        return;
      }
      pos++;
    }
  }

  protected void getSelectModifier() {
    if (myLovParams.charAt(1) != 's') {
      return;
    }

    // The modifier text starts at index 3, after "{s ". endPos + 2 skips the closing brace and one
    // following character.
    int endPos = findClosingBrace(myLovParams, 1);
    mySelectModifier = myLovParams.substring(3, endPos);
    myLovParams = myLovParams.substring(endPos + 2);

    myLovParams = myLovParams.trim();

  }

  protected int findClosingBrace(String params, int startPos) {

    int beginPos = params.indexOf('{', startPos + 1);
    int endPos = params.indexOf('}', startPos + 1);

    if (beginPos == -1) {
      return endPos;
    }

    if (endPos != -1 && endPos < beginPos) {
      return endPos;
    }

    endPos = findClosingBrace(params, beginPos + 1);
    return findClosingBrace(params, endPos + 1);
  }

  protected void getFilterModifier() {
    // Same layout as the select modifier, but introduced by "{f ".
    if (myLovParams.charAt(1) != 'f') {
      return;
    }

    int endPos = findClosingBrace(myLovParams, 1);
    myFilterModifier = myLovParams.substring(3, endPos);
    myLovParams = myLovParams.substring(endPos + 2);

    myLovParams = myLovParams.trim();
  }

  protected void parseFilterModifier(IViewModel lovModel, IDataModel editModel) {
    // Entries are parsed one after another until the text runs out or one fails; a failure keeps
    // the entries parsed before it. The raw text is then cleared, so parsing happens once, and
    // later dialogs reuse myFMod.
    ArrayList<FMod> al = new ArrayList<FMod>();

    FMod mod = parseFiltModifier(lovModel, editModel);
    while (mod != null) {
      al.add(mod);
      mod = parseFiltModifier(lovModel, editModel);
    }

    int size = al.size();
    if (size > 0) {
      myFMod = new FMod[size];

      for (int i = 0; i < size; i++) {
        myFMod[i] = al.get(i);
      }
    } else {
      myFMod = null;
    }

    myFilterModifier = null;
  }

  protected FMod parseFiltModifier(IViewModel lovModel, IDataModel editModel) {
    // Parses one entry and removes it from the front of myFilterModifier. "lov @src 0|1" copies
    // the value of edit-model column src; "lov {i expr} 0|1" evaluates expr. Whichever of '@' or
    // '{' comes first picks the form. Example: "dept @deptno 1 name {i @x} 0" yields a copy entry
    // with on true, then an expression entry with spec "@x" and on false.
    if (myFilterModifier == null) {
      return null;
    }

    FMod mod = new FMod();
    int startPos = 0;

    try {

      int pos = myFilterModifier.indexOf('{');
      int pos2 = myFilterModifier.indexOf('@');

      if (pos == -1 && pos2 == -1) {
        throw new Exception();
      }

      if (pos2 != -1 && (pos == -1 || (pos2 < pos))) {

        String columnName = myFilterModifier.substring(0, pos2).trim();
        mod.lovColumn = lovModel.findColumn(columnName);

        int onPos0 = myFilterModifier.indexOf('0', pos2);
        int onPos1 = myFilterModifier.indexOf('1', pos2);

        int onPos = -1;
        // Picks the earlier of the first '0' and first '1' after '@', or whichever of them exists.
        if (onPos0 == -1 || onPos1 == -1) {
          if (onPos0 != -1) {
            onPos = onPos0;
          } else if (onPos1 != -1) {
            onPos = onPos1;
          }
        } else if (onPos0 < onPos1) {
          onPos = onPos0;
        } else {
          onPos = onPos1;
        }

        if (onPos == -1) {
          throw new Exception();
        }

        columnName = myFilterModifier.substring(pos2 + 1, onPos).trim();
        mod.srcColumn = editModel.findColumn(columnName);

        if (mod.srcColumn == -1) {

          throw new Exception("unknown lov column: " + columnName);
        }

        // Only a literal "1" turns the filter on; "0" leaves it off.
        mod.on = myFilterModifier.substring(onPos, onPos + 1).equals("1");

        myFilterModifier = myFilterModifier.substring(onPos + 1).trim();
        if (myFilterModifier.equals("")) {
          myFilterModifier = null;
        }

        return mod;

      }

      String columnName = myFilterModifier.substring(0, pos).trim();
      mod.lovColumn = lovModel.findColumn(columnName);
      if (mod.lovColumn == -1) {
        throw new Exception("unknown lov column: " + columnName);
      }

      if (myFilterModifier.charAt(pos + 1) != 'i') {
        throw new Exception();
      }

      int endPos = myFilterModifier.indexOf('}', pos);
      if (endPos == -1) {
        throw new Exception();
      }

      // pos + 3 skips "{i " and assumes exactly one separator after the 'i'.
      mod.spec = myFilterModifier.substring(pos + 3, endPos);
      mod.node = null;

      String onStr = myFilterModifier.substring(endPos + 2).trim();
      mod.on = onStr.startsWith("1");

      startPos = endPos + 2;

      // Moves to the flag digit, so the text after it is the next entry. If no digit follows, the
      // index runs past the end and the exception is caught like any other parse error, ending the
      // list.
      while (myFilterModifier.charAt(startPos) != '1'
        && myFilterModifier.charAt(startPos) != '0') {
        startPos++;
      }

    }

    catch (Exception exc) {
      // Malformed input throws exceptions without a message, so the message is added to the log
      // only when there is one.
      String msg = exc.getMessage();
      if (msg != null) {
        Global.err("can't parse FilterModifier: " + myFilterModifier + "  err: "
          + msg, exc);
      } else {
        Global.err("can't parse FilterModifier: " + myFilterModifier, exc);
      }
      return null;
    }

    startPos++;
    myFilterModifier = myFilterModifier.substring(startPos).trim();

    if (myFilterModifier.equals("")) {
      myFilterModifier = null;
    }
    return mod;
  }

  protected void parseSelectModifier(IViewModel lovModel, IDataModel editModel) {

    ArrayList<SMod> al = new ArrayList<SMod>();

    SMod mod = parseSelModifier(lovModel, editModel);
    while (mod != null) {
      al.add(mod);
      mod = parseSelModifier(lovModel, editModel);
    }

    int size = al.size();
    if (size > 0) {
      mySMod = new SMod[size];

      for (int i = 0; i < size; i++) {
        mySMod[i] = al.get(i);
      }
    } else {
      mySMod = null;
    }

    mySelectModifier = null;
  }

  protected SMod parseSelModifier(IViewModel lovModel, IDataModel editModel) {
    // Parses "lov {i expr} flag". The flag 0 or 1 sets the LOV column's enabled state; when
    // absent, on is 2 and startCellEditing leaves that state alone. Without a flag, the rest
    // begins at endPos + 2, just past the brace and one character.
    if (mySelectModifier == null) {
      return null;
    }

    SMod mod = new SMod();
    int startPos = 0;

    try {
      int pos = mySelectModifier.indexOf('{');
      if (pos == -1) {
        throw new Exception();
      }

      String columnName = mySelectModifier.substring(0, pos).trim();

      mod.lovColumn = lovModel.findColumn(columnName);
      if (mod.lovColumn == -1) {
        throw new Exception("unknown lov column: " + columnName);
      }

      if (mySelectModifier.charAt(pos + 1) != 'i') {
        throw new Exception();
      }

      int endPos = mySelectModifier.indexOf('}', pos);
      if (endPos == -1) {
        throw new Exception();
      }

      mod.spec = mySelectModifier.substring(pos + 3, endPos);
      mod.node = null;

      String onStr = mySelectModifier.substring(endPos + 2).trim();
      if (onStr.startsWith("0")) {
        mod.on = 0;
      }

      else if (onStr.startsWith("1")) {
        mod.on = 1;
      }

      else {
        mod.on = 2;
      }

      startPos = endPos + 2;

      if (mod.on < 2) {
        while (mySelectModifier.charAt(startPos) != '1'
          && mySelectModifier.charAt(startPos) != '0') {
          startPos++;
        }

        startPos++;
      }
    }

    catch (Exception exc) {
      String msg = exc.getMessage();
      if (msg != null) {
        Global.err("can't parse SelectModifier: " + mySelectModifier
          + "  err: " + msg, exc);
      } else {
        Global.err("can't parse SelectModifier: " + mySelectModifier, exc);
      }
      return null;
    }

    mySelectModifier = mySelectModifier.substring(startPos).trim();
    if (mySelectModifier.equals("")) {
      mySelectModifier = null;
    }
    return mod;
  }

  protected void getUpdater() {
    // Takes "{/ spec /}": the leading "{/ " and the one character before "/}" are dropped. The
    // rest starts after "/}" and one more character, and is not trimmed.
    if (myLovParams.charAt(1) != '/') {
      return;
    }

    int length = myLovParams.length() - 1;
    int pos = 2;
    while (pos < length) {
      if (myLovParams.charAt(pos) == '/' && myLovParams.charAt(pos + 1) == '}') {
        myUpdaterSpec = myLovParams.substring(3, pos - 1);
        myLovParams = myLovParams.substring(pos + 3);
        return;
      }
      pos++;
    }
  }

  protected void getStarter() {
    // Same layout as the updater, delimited by "{:" and ":}".
    if (myLovParams.charAt(1) != ':') {
      return;
    }

    int length = myLovParams.length() - 1;
    int pos = 2;
    while (pos < length) {
      if (myLovParams.charAt(pos) == ':' && myLovParams.charAt(pos + 1) == '}') {
        myStarterSpec = myLovParams.substring(3, pos - 1);
        myLovParams = myLovParams.substring(pos + 3);
        return;
      }
      pos++;
    }
  }

  protected String getParams(String spec) {
    // The first token is skipped, and the second must be "view.column". The editor_params stored
    // for that column are fetched, so several columns can share one LOV definition. Failure is
    // logged and yields null.
    String columnName = null;
    String viewName = null;

    StringTokenizer st = new StringTokenizer(spec);
    st.nextToken();

    spec = st.nextToken();
    int pos = spec.indexOf('.');
    if (pos != -1) {
      viewName = spec.substring(0, pos);
      columnName = spec.substring(pos + 1);
    } else {
      Global.err("can't find . in " + spec);
    }

    String result = null;
    String cmd = null;

    try {
      cmd = "select editor_params from xcnf_column where view_name = '"
        + escapeSql(viewName)
        + "' and column_name = '"
        + escapeSql(columnName) + "'";

      result = (String) SqlExecutor.selectSingleValue(cmd);

    } catch (Exception exc) {
      Global.err("can't execute " + cmd);
    }

    return result;

  }

  // doubles single quotes so the value stays inside its SQL string literal
  private static String escapeSql(String value) {
    if (value == null) {
      return null;
    }
    return value.replace("'", "''");
  }

  protected void makeLovPanel() {
    // The panel is read-only unless "$e" was given. For a FileConn source, setNoData is left off
    // so data is present at once; other sources load through refresh. Registering this object as
    // where modifier lets modifyWhere add the bracketed terms to every LOV query. A result of -1
    // from init leaves the panel null, which callers check.
    try {
      ViewFrameGenerator gen = new ViewFrameGenerator();

      if (myCon != null) {
        gen.setConnection(myCon);
      } else {
        gen.setConnection(Global.con);
      }

      gen.setViewName(myViewName);
      if (!myLovEditable) {
        gen.setReadOnly();
      }
      if (!(myCon instanceof FileConn)) {
        gen.setNoData();
      }

      if (myViewModifier != null) {
        gen.setModifier(new ViewDescModifier(myViewModifier));
      }

      gen.setCmdPanel("xcnf.cnfViewPackage.CmdPanelLov", myLovParams);

      myLovPanel = gen.makeViewPanel();

      IDbi dbi = myLovPanel.getViewModel().getDbi();
      if (dbi != null) {
        dbi.setWhereModifier(this);
      }

      if (myLovPanel.init() == -1) {
        myLovPanel = null;
      } else {
        setSelectionMode(myLovPanel);
      }

    } catch (Exception exc) {
      Global.err("can't create view " + myViewName, exc);
    }
  }

  /*
   * setSingleValue: set exactly one value or none
   * the catch: returns but never call stopCellEditing
   */

  public boolean setSingleValue(IDataModel model, int row, int column,
    ConnDesc con) {
    // Loads the LOV with the current where terms. If exactly one row comes back, the command panel
    // writes it into the edited cell and true is returned; zero or several rows return false.
    initParams();
    myModel = model;
    myEditDesc = myModel.getEditDesc(column);
    myRow = row;
    myColumn = column;
    myCon = con;

    if (myLovPanel == null) {
      makeLovPanel();
    }

    if (myLovPanel == null) {
      return false;
    }

    // Computed before the refresh because modifyWhere reads myWhereClause and myHasTerm while the
    // query is built.
    myWhereClause = getWhereClause();

    try {
      IDbi dbi = myLovPanel.getViewModel().getDbi();
      // With a dbi, the clause reaches the query through modifyWhere, so refresh gets null to
      // avoid adding it twice.
      if (dbi != null) {
        myLovPanel.getViewModel().refresh(null);
      } else {
        myLovPanel.getViewModel().refresh(myWhereClause);
      }
    }

    catch (Exception exc) {
      Global.err("can't refresh " + myViewName, exc);
    }

    if (myLovPanel.getViewModel().getRowCount() == 1) {

      CmdPanelLov cmd = (CmdPanelLov) myLovPanel.getCmdPanel();
      cmd.setEditingTable(myEdTable, myModel, myRow, myColumn);
      if (myUpdaterSpec != null) {
        cmd.setUpdater(myUpdaterSpec);
      }
      cmd.doUpdate(true);
      return true;
    }

    return false;

  }

  /*
   * setNull: set exactly none
   */

  public void setNull(IDataModel model, int row, int column, ConnDesc con) {
    initParams();
    myModel = model;
    myEditDesc = myModel.getEditDesc(column);
    myRow = row;
    myColumn = column;
    myCon = con;

    if (myLovPanel == null) {
      makeLovPanel();
    }

    if (myLovPanel == null) {
      return;
    }

    // "1 = 0" with myHasTerm set makes the query return no rows. The update then runs with an
    // empty list and no selection. myHasTerm stays true until the next getWhereClause call resets
    // it.
    myWhereClause = "1 = 0";
    myHasTerm = true;
    try {
      IDbi dbi = myLovPanel.getViewModel().getDbi();
      if (dbi != null) {
        myLovPanel.getViewModel().refresh(null);
      } else {
        myLovPanel.getViewModel().refresh(myWhereClause);
      }
    }

    catch (Exception exc) {

      Global.err("can't refresh " + myViewName, exc);
    }

    myLovPanel.getJTable().clearSelection();

    CmdPanelLov cmd = (CmdPanelLov) myLovPanel.getCmdPanel();
    cmd.setEditingTable(myEdTable, myModel, myRow, myColumn);
    if (myUpdaterSpec != null) {
      cmd.setUpdater(myUpdaterSpec);
    }
    cmd.doUpdate(true);
  }

  public void startCellEditing() {
    // Runs the whole dialog: build the panel, apply select modifiers, load or ask for selection,
    // wire the write-back, apply filters, show the modal dialog, then stop or cancel editing. The
    // finally block restarts cell editing in table mode even after a failure.
    initParams();
    JDialog dialog = null;
    boolean pushed = false;
    try {

      try {
        // push and pop must pair up; the pushed flag tells the exception handler whether a pop is
        // still owed. The early return below pops itself.
        AbstractEditor.push();
        pushed = true;

        if (myLovPanel == null) {
          makeLovPanel();

          if (myLovPanel == null) {
            AbstractEditor.pop();
            pushed = false;
            cancelCellEditing();
            return;
          }
        }

        myLovCmdPanel = (CmdPanelLov) myLovPanel.getCmdPanel();
        myLovCmdPanel.setEnvironment(myEdTable, myModel, myRow);

        if (mySelectModifier != null) {
          parseSelectModifier(myLovPanel.getViewModel(), myModel);
        }

        if (mySMod != null) {

          IViewModel dst = myLovPanel.getViewModel();

          for (int i = 0; i < mySMod.length; i++) {
            SMod sm = mySMod[i];

            // Each expression is parsed once and cached with its XcnfParams bound to the edit
            // model; only the row is updated on later calls. The edit model must be an IViewModel
            // for this cast.
            if (sm.node == null) {
              sm.xp = new XcnfParams();
              sm.xp.setModel((IViewModel) myModel);
              sm.node = DipParser.parseExpr(sm.spec, sm.xp);
            }
            sm.xp.setRow(myRow);

            IDipValue res = sm.node.evaluate(sm.xp);

            AColumnDesc cd = dst.getColumnDesc(sm.lovColumn);
            if (sm.on < 2) {
              cd.setEnabled(sm.on == 1);
            }

            cd.loadSelectValue((String) res.getValue());
          }

          myLovPanel.showSelectOn();
        }

        myWhereClause = getWhereClause();
        IDbi dbi = myLovPanel.getViewModel().getDbi();

        // A view marked selectFirst shows its select dialog instead of loading, unless bracket
        // terms already restrict the rows. A FileConn source is not refreshed, because its data
        // was loaded when the panel was built.
        if (myLovPanel.getViewDesc().selectFirst && !myHasTerm) {
          myLovPanel.showSelectDialog();
        } else if (!(myCon instanceof FileConn)) {
          if (dbi instanceof SimpleDbi) {
            myLovPanel.getViewModel().refresh(null);
          } else {
            myLovPanel.getViewModel().refresh(myWhereClause);
          }
        }

        // Outside select mode, the command panel writes straight into the edited cell, with an
        // optional starter and updater. In select mode, the panel is started and its result is
        // read back after the dialog closes.
        if (!isSelectMode) {

          if (myStarterSpec != null) {
            myLovCmdPanel.setStarter(myStarterSpec);
          }

          myLovCmdPanel.setEditingTable(myEdTable, myModel, myRow, myColumn);
          if (myUpdaterSpec != null) {
            myLovCmdPanel.setUpdater(myUpdaterSpec);
          }
        } else {
          myLovPanel.start();
        }

        // A modal dialog makes setVisible(true) block until the user picks or cancels, so
        // everything after it sees the final choice.
        dialog = new JDialog(Global.mainFrame, true);
        myLovPanel.setParentDialog(dialog);

        myLovPanel.setPosition();
        dialog.setTitle(myLovPanel.getViewDesc().viewTitle);

        dialog.getContentPane().add((JPanel) myLovPanel);
        dialog.pack();

        if (myFilterModifier != null) {
          parseFilterModifier(myLovPanel.getViewModel(), myModel);
        }

        if (myFMod != null) {

          FilterPanel fp = (FilterPanel) myLovPanel.getFilterPanel();

          for (int i = 0; i < myFMod.length; i++) {
            FMod fm = myFMod[i];

            // srcColumn other than -1 marks the '@' form, which copies the edit row's value;
            // otherwise the cached expression is evaluated for the current row.
            if (fm.srcColumn != -1) {
              Object value = myModel.getValueAt(myRow, fm.srcColumn);
              fp.setFilter(fm.lovColumn, value, fm.on);
            }

            else {
              if (fm.node == null) {
                fm.xp = new XcnfParams();
                fm.xp.setModel((IViewModel) myModel);
                fm.node = DipParser.parseExpr(fm.spec, fm.xp);
              }
              fm.xp.setRow(myRow);

              IDipValue res = fm.node.evaluate(fm.xp);

              fp.setFilter(fm.lovColumn, res.getValue(), fm.on);
            }
          }

          // The view model is remapped after the filters are set, so the started panel shows only
          // matching rows.
          FilterModel fm = (FilterModel) myLovPanel.getViewModel();
          fm.remap(true);

          myLovPanel.start();

        }

        myLovPanel.getJTable().requestFocus();
        XCursor.setDefaultCursor();
        dialog.setVisible(true);
        dialog.dispose();
        AbstractEditor.pop();
        pushed = false;

        if (isSelectMode) {
          myResult = myLovCmdPanel.getResult();
        } else {
          // Outside select mode the command panel has already written the cell, so the new value
          // is read back from the model.
          myResult = myModel.getValueAt(myRow, myColumn);
        }
        boolean cancelled = myLovCmdPanel.isCancelled();

        if (myField != null) {
          myField.requestFocus();
        }

        if (cancelled) {
          cancelCellEditing();
        } else {
          stopCellEditing();
        }

      }

      catch (Exception exc) {

        Global.err("can't refresh " + myViewName, exc);
        if (dialog != null) {
          dialog.dispose();
        }
        if (pushed) {
          AbstractEditor.pop();
        }

      }

    } finally {
      XCursor.setDefaultCursor();

      // Restarts editing on the same cell with a synthetic mouse event whose click count is 2,
      // then places the caret at the start. A view index of -1 means the column is not shown, so
      // nothing is restarted.
      if (isTableModus) {
        int tableIndex = myEdTable.convertColumnIndexToView(myColumn);
        MouseEvent evt = new MouseEvent(myEdTable, 0, 0, 0, 0, 0, 2, false);
        if (tableIndex != -1) {
          myEdTable.editCellAt(myRow, tableIndex, evt);
          adjustField();
        }
      }
    }

  }

  public void adjustField() {
    myTextField.requestFocus();
    // select(0, 0) leaves no text selected, with the caret at position 0.
    myTextField.select(0, 0);
  }

  public boolean modifyWhere(StringBuilder query, boolean containsWhere) {
    // Called while the LOV query is built. Example: "select * from t" with the clause "deptno =
    // 10" becomes "select * from t where deptno = 10" and returns true. Without a term the query
    // is untouched and the incoming flag is returned.
    if (myHasTerm) {
      query.append(containsWhere ? "\n  and " : " where ");
      query.append(myWhereClause);
      return true;
    }

    return containsWhere;
  }

  protected String getWhereClause() {
    // Only for an IViewModel edit model. The tokens between "[" and "]" form a term; "[s" terms
    // are skipped for super users. Each term is passed to Utilities.buildWhere for the current
    // row, and non-null results are joined with " and ". Example: "[ a = @b ] [ c = 1 ]" collects
    // " a = @b" and " c = 1". With no terms, null is returned and myHasTerm stays false.
    String result = null;
    String term = "";
    myHasTerm = false;

    if (myModel instanceof IViewModel) {
      StringTokenizer st = new StringTokenizer(myLovParams);
      boolean opened = false;
      boolean sFlag = false;

      try {
        while (st.hasMoreTokens()) {
          String token = st.nextToken();

          // This close check must come before the append below so "]" is never added to the term.
          // The open checks come last, so "[" and "[s" are never added either.
          if (opened && token.equals("]")) {
            opened = false;
            if (!sFlag || !Global.isSuperUser) {
              term = Utilities.buildWhere(term, '@', (IViewModel) myModel,
                myRow, true);
              if (term != null) {
                if (result != null) {
                  result += " and " + term;
                } else {
                  result = term;
                }
                myHasTerm = true;
              }
            }
          }

          // not else!

          if (opened) {
            term += " " + token;
          }

          if (token.equals("[")) {
            opened = true;
            sFlag = false;
            term = "";
          }

          else if (token.equals("[s")) {
            opened = true;
            sFlag = true;
            term = "";
          }

        }
      }

      catch (Exception exc) {
        Global.err("can't parse myLovParams", exc);
      }
    }

    return result;
  }

  /* abstracts
   * 
   * -------------------------------------------------------------------- */

  protected Object getNewValue() {
    // The value captured by the key handling or by the dialog.
    return myResult;
  }

  protected void updateValue() {
    // Keeps the result as the current value, so reop shows it when editing reopens.
    myValue = myResult;
  }

  public String checkFormat() {
    // Always null, so no format check rejects the value.
    return null;
  }

  public Object getCellEditorValue() {
    if (isSelectMode) {
      return myEditor.getCellEditorValue();
    } else {
      return super.getCellEditorValue();
    }
  }

  protected IEditor createEditor(IViewModel model) {

    StringTokenizer st = new StringTokenizer(myLovParams);
    String srcColumn = "";

    if (myLovParams.startsWith("$all $except")) {
      ColumnMapper cm = new ColumnMapper();
      cm.map(model, myModel, myLovParams, false);
      int srcIndex[] = cm.getSrcIndex();
      int dstIndex[] = cm.getDstIndex();

      srcColumn = "<unknown>";
      for (int k = 0; k < dstIndex.length; k++) {
        if (dstIndex[k] == myEditDesc.columnIndex) {
          srcColumn = model.getColumnName(srcIndex[k]);
          break;
        }
      }
    }

    else {

      try {

        while (st.hasMoreTokens()) {
          srcColumn = st.nextToken();

          if (srcColumn.charAt(0) != '$') {
            // Consecutive bracket groups are skipped one after another until a plain column token
            // is reached.
            while (srcColumn.equals("[") || srcColumn.equals("[s")) {
              while (!srcColumn.equals("]")) {
                srcColumn = st.nextToken();
              }
              srcColumn = st.nextToken();
            }
          }

          else {
            srcColumn = st.nextToken();
          }

          String dstColumn = st.nextToken();

          if (dstColumn.equals(".")) {
            dstColumn = srcColumn;
          }
          if (dstColumn.equals(myEditDesc.columnName)) {
            break;
          }
        }
      }

      catch (Exception exc) {
        Global.err("can't parse myLovParams", exc);
      }

    }

    int index = model.findColumn(srcColumn);

    if (index == -1) {
      Global.err("can't find srcColumn " + srcColumn);
    }

    AColumnDesc cd = model.getColumnDesc(index);

    // A configured editorType is loaded by reflection as an IEditorFactory and given the column's
    // editorParams. Otherwise NUMERIC gets the long editor, TIMESTAMP the date editor, and every
    // other type the text editor. null is returned only when the reflective creation fails.
    if (cd.editorType != null) {
      try {
        IEditorFactory ef = (IEditorFactory) Class.forName(cd.editorType)
          .newInstance();
        return ef.getEditor(cd.editorParams);
      } catch (Exception exc) {
        Global.err("can't create Editor " + cd.editorType, exc);
      }
    }

    else {
      switch (cd.sqlType) {

      case Types.NUMERIC:
        return LongEditor.longEditor;

      case Types.TIMESTAMP:
        return DateEditor.dateEditor;

      default:
        return TextEditor.getTextEditor(null);

      }
    }

    return null;
  }

  public CmdPanelLov getLovCmdPanel() {
    // Parses the parameters and builds the panel on first request, so the command panel is
    // available before any dialog has been shown.
    if (myLovCmdPanel == null) {
      initParams();
      makeLovPanel();
      myLovCmdPanel = (CmdPanelLov) myLovPanel.getCmdPanel();
    }

    return myLovCmdPanel;

  }

  public IViewPanel getLovPanel() {
    // null until the panel has been built, and also when building it failed.
    return myLovPanel;

  }

  /**
   * One parsed filter entry. srcColumn -1 marks the expression form; otherwise the value is copied
   * from that edit-model column. on is passed to setFilter.
   */
  private class FMod {

    FMod() {
      this.srcColumn = -1;
    }

    int lovColumn;
    int srcColumn;
    String spec;
    XcnfParams xp;
    IDipNode node;
    boolean on;
  }

  /**
   * One parsed select entry. on is 0 to disable and 1 to enable the LOV column, or 2 to leave its
   * enabled state unchanged.
   */
  private class SMod {
    int lovColumn;
    String spec;
    XcnfParams xp;
    IDipNode node;
    int on;
  }

  protected String myViewName;
  protected String mySqlTemplate;
  /**
   * The parameter text left after the view name and the leading modifiers. Its null state also
   * tells initParams that parsing has not run yet.
   */
  protected String myLovParams;
  protected String myViewModifier;
  protected String mySelectModifier;
  protected String myFilterModifier;
  /**
   * Built from the raw modifier strings on first use; null when there are no valid entries.
   */
  protected FMod myFMod[];
  protected SMod mySMod[];
  protected String myUpdaterSpec;
  protected String myStarterSpec;
  protected String myParentId;
  protected boolean myLovEditable;

  protected JTable myEdTable;
  protected IViewPanel myLovPanel;
  protected String myWhereClause;
  /**
   * Tells modifyWhere whether myWhereClause must be appended. getWhereClause and setNull set it.
   */
  protected boolean myHasTerm;

  protected boolean mustSelect = true;

  protected CmdPanelLov myLovCmdPanel;
  protected Object myResult;
  /**
   * The inner editor used only in select mode, created once by getSelectCellEditorComponent.
   */
  protected IEditor myEditor;

  /**
   * The raw string handed to getEditor, which initParams parses.
   */
  protected String myP;
  /**
   * null makes view generation use Global.con; a FileConn changes how the LOV data is loaded.
   */
  protected ConnDesc myCon;

}
