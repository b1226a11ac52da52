/*
 * Shows a non-modal dialog that explains a database error raised while saving a row of a view
 * model. The constructor first runs analyzeSql, which parses the exception message and picks a
 * handler by error number. Each handler builds HTML label text, may fill myColumnName with the
 * offending columns, and may set hasShowButton, all before build lays out the buttons. Handlers
 * read constraint metadata through ViewModelGenerator queries and map constraint columns to column
 * descriptors of a view model. A toggle adds or removes the failing statement and raw message, and
 * the show button opens a filtered frame on a view that references the row.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.dbiPackage.DbiException;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;
import xcnf.swingPackage.XJButton;
import xcnf.swingPackage.XJToggleButton;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.FilterModel;

public class SqlErrDialog extends JDialog {
  private static final long serialVersionUID = 1L;

  /**
   * Builds the dialog for the failed row, places it relative to c and shows it; because the dialog
   * is non-modal, setVisible returns while the dialog is still open.
   */
  static public void showSqlError(Frame frame, Component c, IViewModel model,
      int row, DbiException exc, ConnDesc con) {
    SqlErrDialog d = new SqlErrDialog(frame, model, row, exc, con);
    d.setLocationRelativeTo(c);
    d.setVisible(true);
  }

  private JLabel       myLabel;
  /**
   * Set only by integrityConstraint when at least one referencing view was found; build reads it
   * after analyzeSql, so it decides whether the show button is created.
   */
  private boolean      hasShowButton;
  private JToggleButton mySqlButton;
  private JButton      myShowButton;
  private JTextArea    myTextArea;
  private String       myTitle;
  private IViewModel   myViewModel;
  /**
   * Row of the view model that failed; analyzeSql replaces the constructor argument with the row
   * index carried by the exception.
   */
  private int          myRow;
  private ConnDesc     myCon;
  /**
   * Model column names to point the user at; build scrolls the panel to the first name that
   * showColumn accepts.
   */
  private String[]     myColumnName;
  private String       mySql;
  private String       mySqlErr;
  private String       myConstrSchema;
  private String       myConstraint;
  private String       myForeignConstrSchema;
  private String       myForeignConstraint;
  /**
   * Parallel arrays: entry i of each belongs to the same constraint column. getConstraintColumns
   * and getForeignConstraintColumns both overwrite them, and resolveConstraintColumns reads
   * whichever was loaded last.
   */
  private String[]     myConstraintColumns;
  private String[]     myConstraintTables;
  /**
   * Descriptors in myViewModel for the referenced constraint's columns; makeForeignKeyWhere pairs
   * myCds[i] with myForeignCds[i], so both need the same order.
   */
  private AColumnDesc[] myCds;
  private AColumnDesc[] myForeignCds;
  /**
   * Names of views that reference the violated constraint; null when none were found.
   */
  private String[]     myForeignView;

  public SqlErrDialog(Frame frame, IViewModel model, int row, DbiException exc, ConnDesc con) {
    super(frame, false);
    this.build(model, row, exc, con);
  }
  /**
   * analyzeSql must run before the layout because it creates myLabel and myTitle and sets
   * hasShowButton, which the code below reads; any exception is logged instead of propagated.
   */
  private void build(IViewModel model, int row, DbiException exc, ConnDesc con) {
    try {
      this.myViewModel = model;
      this.myRow       = row;
      this.myCon       = con;
      this.analyzeSql(exc);
      Container contentPane = this.getContentPane();
      contentPane.setLayout(new BorderLayout());
      
      final JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new BorderLayout());
      final JButton okButton   = new XJButton("OK");
      okButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) { SqlErrDialog.this.doOk(); }});
      final JPanel okPanel     = new JPanel();
      okPanel.add(okButton);
      buttonPanel.add(okPanel, BorderLayout.EAST);
      this.mySqlButton         = new XJToggleButton("Oracle-Fehlermeldung");
      this.mySqlButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) { SqlErrDialog.this.doSql(); }});
      JPanel sqlPanel = new JPanel();
      sqlPanel.add(this.mySqlButton);
      buttonPanel.add(sqlPanel, BorderLayout.CENTER);
      
      if (this.hasShowButton) {
        this.myShowButton = new XJButton("referenzierendes Objekt");
        this.myShowButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) { SqlErrDialog.this.doShow(); }});
        JPanel showPanel = new JPanel();
        showPanel.add(this.myShowButton);
        buttonPanel.add(showPanel, BorderLayout.WEST);
      }
      JPanel labelPanel = new JPanel();
      labelPanel.setBorder(new EmptyBorder(20, 10, 20, 10));
      labelPanel.add(this.myLabel);
      contentPane.add(labelPanel,BorderLayout.NORTH);
      contentPane.add(buttonPanel,BorderLayout.SOUTH);
      this.setTitle(this.myTitle);
      // When the model sits in a panel inside a ViewFrame, that frame is brought forward and the
      // panel shown, so the user sees the failed row; the loop stops at the first column name the
      // panel can show.
      final Object parent = model.getParent();
      if (parent instanceof IViewPanel) {
        final IViewPanel p = (IViewPanel)parent;
        final JInternalFrame fr = Utilities.getParentJInternalFrame((JPanel)p);
        if (fr instanceof ViewFrame) {
          final ViewFrame vf = (ViewFrame)fr;
          vf.moveToFront();
          final IViewPanel viewPanel = vf.getViewPanel();
          viewPanel.showPanel(p);
          if (this.myColumnName != null && this.myColumnName.length > 0)
          for (String element : this.myColumnName) {
            if (p.showColumn(element) != null) break;
          }
        }
      }
      this.pack();
    }
    catch (Exception e) { Global.err("can't open SqlErrDialog", e); }
  }
  /**
   * For each referencing view, builds a model without data only to resolve the constraint columns
   * there, then looks up the constraint named by R_OWNER and R_CONSTRAINT_NAME and resolves its
   * columns in myViewModel. It builds a frame filtered on the failed row's key values and shows
   * only the first frame that has rows, closing this dialog; if no view yields rows, nothing is
   * shown.
   */
  private void doShow() {
    try {
      this.getConstraintColumns();
      for (String element : this.myForeignView) {
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(this.myCon);
        vmg.setViewName(element);
        vmg.setNoData();
        IViewModel foreign = vmg.makeViewModel();
        // Reloads the arrays for the violated constraint, because getForeignConstraintColumns in
        // an earlier iteration may have replaced them with the other constraint's columns.
        this.getConstraintColumns();
        this.myForeignCds = this.resolveConstraintColumns(foreign);
        // A view that lacks any constraint column gives null here and is skipped.
        if (this.myForeignCds != null) {
          this.getForeignConstraint();
          // Without a foreign constraint myCds is not recomputed; if it is still null,
          // makeForeignKeyWhere yields a condition that matches no row.
          if (this.myForeignConstraint != null) {
            this.getForeignConstraintColumns();
            this.myCds = this.resolveConstraintColumns(this.myViewModel);
          }
          ViewFrameGenerator vfg = new ViewFrameGenerator();
          vfg.setConnection(this.myCon);
          vfg.setViewName(element);
          // The opened frame gets selectFirst cleared on its view and selectEnabled cleared on
          // every column.
          vfg.setModifier(new IViewDescModifier() {
            public void modifyViewDesc(ViewDesc vd) {
              vd.selectFirst = false;
            }
          });
          vfg.setCdModifier(new IColumnDescModifier() {
            public void modifyColumnDescs(String viewNAme, AColumnDesc[] cds) {
              for (int k=0; k<cds.length; ++k) cds[k].selectEnabled = false;
            }
          });
          vfg.addWhere(this.makeForeignKeyWhere());
          ViewFrame f = vfg.makeViewFrame();
          // Only a frame that found rows is made visible; the dialog then closes and the remaining
          // views are not tried.
          if (f.getViewModel().getRowCount() != 0) {
            f.setVisible(true);
            this.doOk();
            return;
          }
        }
      }
    }
    catch (Exception exc) {
      Global.err("", exc);
      JOptionPane.showMessageDialog(this,"Referenzierendes Objekt kann nicht angezeigt werden!", "Objekt öffnen", JOptionPane.ERROR_MESSAGE);
    }
  }
  /**
   * Adds the text area to the centre when the toggle becomes selected and removes it when
   * deselected, then repacks so the dialog grows or shrinks. A new area is made on each selection,
   * so the one removed is the one last added.
   */
  private void doSql() {
    final Container contentPane = this.getContentPane();
    if (this.mySqlButton.isSelected()) {
      this.myTextArea = new JTextArea(4,50);
      String s = this.getFormattedSql(this.mySql, 72);
      // Without a statement only the raw message is shown; otherwise the wrapped statement, a
      // blank line, then the message.
      this.myTextArea.setText((this.mySql==null?"":s+"\n\n")
                             +this.mySqlErr);
      this.myTextArea.setEditable(false);
      contentPane.add(this.myTextArea, BorderLayout.CENTER);
    }
    else contentPane.remove(this.myTextArea);
    this.pack();
  }
  /**
   * Breaks a line only after a space or comma, and only once more than width characters have been
   * written since the last break, so words are never split and lines can exceed width. With width
   * 72, after 73 characters the next space or comma is written and followed by a newline, giving a
   * line of at least 74 characters. Newlines already in the text do not reset the count.
   */
  private String getFormattedSql(String sql, int width) {
    if (sql==null) return null;
    final StringBuilder b  = new StringBuilder();
    final int           length = sql.length();
    int                 count  = 0;
    for (int i=0; i<length; ++i) {
      final char c = sql.charAt(i);
      if (count>width) {
        switch (c) {
        case ' ': case ',':
          b.append(c); b.append('\n'); count = 0; break;
        default:
          b.append(c); ++count; break;
        }
      } else { b.append(c); ++count; }
    }
    return b.toString();
  }
  private void doOk() {
    this.setVisible(false);
    this.dispose();
  }
  /**
   * Tokenises the message with Stream. A message starting with the token ORA yields an integer
   * error number, and each known number goes to a handler that keeps reading the same stream.
   * Other numbers and other prefixes give generic text. Any parse or lookup exception becomes
   * label text with its message, and myLabel is created in every case.
   */
  private void analyzeSql(DbiException exc) {
    this.myRow    = exc.getRowIndex();
    this.mySqlErr = exc.getMessage();
    this.mySql    = exc.getSql();
    this.myTitle = "Fehler beim DB-Zugriff";
    String labelText = "";
    try {
      Stream str = new Stream("");
      str.parse(exc.getMessage(),1,1,Symbol.EOF_SYM);
      Symbol sym = str.getSym();
      if (sym.value.equals("ORA")) {
        // The token after the prefix is skipped. The next token must be an INT_SYM and holds the
        // error number; otherwise parsing aborts into the catch.
        sym = str.getSym();
        sym = str.getSym();
        if (sym.type != Symbol.INT_SYM)
          throw new Exception("Unexpected item: "+sym.value);
        int err = Integer.parseInt(sym.value);
        switch (err) {
        case   1: labelText = this.uniqueConstraint(str); break;
        case 1400: labelText = this.insertNull(str); break;
        case 1407: labelText = this.updateNull(str); break;
        case 2292: labelText = this.integrityConstraint(str); break;
        default : labelText = "unbekannter Fehler: bitte der Entwicklungsstelle melden!";
        }
      }
      else labelText = "unbekannter Fehler";
    }
    catch (Exception e) {
      labelText = "Problem bei Fehler-Interpretation: "+e.getMessage();
    }
    this.myLabel = new JLabel();
    this.myLabel.setText(labelText);
  }
  /**
   * Reads the constraint name, loads its columns and resolves them in the failed model; the
   * wording depends on how many resolved. If any column cannot be resolved the count is taken as
   * 0, nothing is listed and myColumnName stays unset. Example: two resolved columns give the
   * plural heading and two indented lines.
   */
  private String uniqueConstraint(Stream str) throws Exception {
    final StringBuilder buf = new StringBuilder();
    this.addHead(buf);
    this.getConstraint(str);
    this.getConstraintColumns();
    final AColumnDesc[] cds = this.resolveConstraintColumns(this.myViewModel);
    switch (cds == null ? 0 : cds.length) {
    case 0: buf.append("Verstoß gegen Eindeutigkeit");
            break;
    case 1: buf.append("Verstoß gegen Eindeutigkeit in Attribut: ");
            this.addColumns(buf, 4, cds);
            break;
    default:
            buf.append("Verstoß gegen Eindeutigkeit in Attributen: ");
            this.addColumns(buf, 4, cds);
            break;
    }
    this.addTail(buf);
    return buf.toString();
  }
  // reads SCHEMA.CONSTRAINT from the error message
  private void getConstraint(Stream str) throws Exception{
    this.myConstrSchema = null;
    this.myConstraint   = null;
    Symbol sym = str.getSym();
    // Skips tokens up to LPARENTH_SYM. Reaching EOF_SYM first leaves schema and constraint null.
    while (sym.type != Symbol.LPARENTH_SYM) {
      if (sym.type == Symbol.EOF_SYM) return;
      sym = str.getSym();
    }
    // After that, the text must be name, PERIOD_SYM separator, name. Anything else throws, and
    // analyzeSql turns the exception into label text.
    sym = str.getSym();
    if (Symbol.isNameOrKeyw(sym.type)) {
      this.myConstrSchema = sym.value;
      sym = str.getSym();
      if (sym.type != Symbol.PERIOD_SYM)
        throw new Exception("unexpected item: "+sym.value);
      sym = str.getSym();
      if (Symbol.isNameOrKeyw(sym.type)) this.myConstraint = sym.value;
      else throw new Exception("unexpected item: "+sym.value);
    }
    else throw new Exception("unexpected item: "+sym.value);
  }
  /**
   * Queries XDBA_CONSTRAINTS for the constraint named in the message. Only when exactly one row
   * matches are R_OWNER and R_CONSTRAINT_NAME stored; zero or several rows leave both null, which
   * doShow checks.
   */
  private void getForeignConstraint() throws Exception {
    final ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(this.myCon);
    vmg.setViewName("XDBA_CONSTRAINTS");
    vmg.addWhere("OWNER = "+this.sqlString(this.myConstrSchema));
    vmg.addWhere("CONSTRAINT_NAME = "+this.sqlString(this.myConstraint));
    this.myForeignConstrSchema = null;
    this.myForeignConstraint   = null;
    IViewModel m = vmg.makeViewModel();
    if (m.getRowCount() == 1) {
      final int rOwnerIndex =
              m.findColumn("R_OWNER");
      final int rConstraintNameIndex =
              m.findColumn("R_CONSTRAINT_NAME");
      this.myForeignConstrSchema = (String)m.getValueAt(0, rOwnerIndex);
      this.myForeignConstraint   = (String)m.getValueAt(0, rConstraintNameIndex);
    }
  }
  // builds an SQL string literal, doubling embedded quotes
  private String sqlString(String value) {
    // Example: O'HARA becomes 'O''HARA'; a null value becomes the quoted text null.
    return "'" + String.valueOf(value).replace("'", "''") + "'";
  }
  /**
   * Stores one entry per column of the constraint named by myConstrSchema and myConstraint, in the
   * order the query returns; no rows give empty arrays.
   */
  private void getConstraintColumns() throws Exception {
    final ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(this.myCon);
    vmg.setViewName("XDBA_CONS_COLUMNS");
    vmg.addWhere("OWNER = "+this.sqlString(this.myConstrSchema));
    vmg.addWhere("CONSTRAINT_NAME = "+this.sqlString(this.myConstraint));
    final IViewModel m = vmg.makeViewModel();
    final int rows = m.getRowCount();
    this.myConstraintColumns = new String[rows];
    this.myConstraintTables  = new String[rows];
    final int columnNameIndex =
            m.findColumn("COLUMN_NAME");
    final int tableNameIndex =
            m.findColumn("TABLE_NAME");
    for (int i=0; i<rows; ++i) {
      this.myConstraintColumns[i] = (String)m.getValueAt(i, columnNameIndex);
      this.myConstraintTables[i]  = (String)m.getValueAt(i, tableNameIndex);
    }
  }
  /**
   * Same query as getConstraintColumns but for the constraint found by getForeignConstraint; it
   * replaces the arrays, so a caller that needs the violated constraint again must reload them.
   */
  private void getForeignConstraintColumns() throws Exception {
    final ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(this.myCon);
    vmg.setViewName("XDBA_CONS_COLUMNS");
    vmg.addWhere("OWNER = "+this.sqlString(this.myForeignConstrSchema));
    vmg.addWhere("CONSTRAINT_NAME = "+this.sqlString(this.myForeignConstraint));
    final IViewModel m = vmg.makeViewModel();
    final int rows = m.getRowCount();
    this.myConstraintColumns = new String[rows];
    this.myConstraintTables  = new String[rows];
    final int columnNameIndex =
            m.findColumn("COLUMN_NAME");
    final int tableNameIndex =
            m.findColumn("TABLE_NAME");
    for (int i=0; i<rows; ++i) {
      this.myConstraintColumns[i] = (String)m.getValueAt(i, columnNameIndex);
      this.myConstraintTables[i]  = (String)m.getValueAt(i, tableNameIndex);
    }
  }
  /**
   * For each constraint column, takes the first access descriptor whose dbTable equals the
   * column's table, then the first model column with that descriptor's tableSyn and the same
   * dbColumn. Returns null if any column stays unmatched, so callers get a full result or nothing;
   * an empty constraint yields an empty array.
   */
  private AColumnDesc[] resolveConstraintColumns(IViewModel m) {
    final AColumnDesc[] cds = new AColumnDesc[this.myConstraintColumns.length];
    final ViewDesc vd = m.getViewDesc();
    for (int i=0; i<cds.length; ++i) {
      AccessDesc accessDesc = null;
      AccessDesc[] ad = vd.ad;
      for (AccessDesc element : ad) {
        if (element.dbTable.equals(this.myConstraintTables[i])) {
          accessDesc = element;
          break;
        }
      }
      if (accessDesc != null) {
        String tableSyn = accessDesc.tableSyn;
        int columns = m.getColumnCount();
        for (int k=0; k<columns; ++k) {
          AColumnDesc cd = m.getColumnDesc(k);
          if (cd.tableSyn.equals(tableSyn)
              && cd.dbColumn.equals(this.myConstraintColumns[i])) {
            cds[i] = cd;
            break;
          }
        }
      }
      else cds[i] = null;
    }
    for (AColumnDesc cd : cds) if (cd == null) return null;
    return cds;
  }
  /**
   * Lists the not-null columns that are empty in the failed row; the stream is not read further.
   */
  private String insertNull(Stream str) {
    final StringBuilder buf = new StringBuilder();
    this.addHead(buf);
    buf.append("Folgende Pflicht-Attribute haben keinen Wert:");
    this.addNullColumns(buf, 4);
    this.addTail(buf);
    return buf.toString();
  }
  private String updateNull(Stream str) {
    final StringBuilder buf = new StringBuilder();
    this.addHead(buf);
    buf.append("Aktualisieren zu NULL für folgende Attribute nicht möglich:");
    this.addNullColumns(buf, 4);
    this.addTail(buf);
    return buf.toString();
  }
  /**
   * The first pass adds one indented line for each not-null column whose value in myRow is null
   * and counts them. The second pass repeats the test to fill myColumnName at exactly that size,
   * in column order. Example: if columns 2 and 5 qualify, the label gets two lines and
   * myColumnName holds their two names.
   */
  private void addNullColumns(StringBuilder buf, int indent) {
    int count = 0;
    int columns = this.myViewModel.getColumnCount();
    for (int k=0; k<columns; ++k) {
      AColumnDesc cd = this.myViewModel.getColumnDesc(k);
      if (cd.notNull) {
        Object v = this.myViewModel.getValueAt(this.myRow, k);
        if (v==null) {
          this.addNewline(buf);
          this.addIndent(buf, indent);
          buf.append("- ");
          this.addColumnName(buf, cd);
          ++count;
        }
      }
    }
    this.myColumnName = new String[count];
    count = 0;
    for (int k=0; k<columns; ++k) {
      AColumnDesc cd = this.myViewModel.getColumnDesc(k);
      if (cd.notNull) {
        Object v = this.myViewModel.getValueAt(this.myRow, k);
        if (v==null) {
          this.myColumnName[count++] = cd.columnName;
        }
      }
    }
  }
  /**
   * Adds one line per descriptor and records its name in myColumnName in the same order; cds must
   * not contain null entries.
   */
  private void addColumns(StringBuilder buf, int indent, AColumnDesc[] cds) {
    this.myColumnName = new String[cds.length];
    for (int k=0; k<cds.length; ++k) {
      this.addNewline(buf);
      this.addIndent(buf, indent);
      buf.append("- ");
      this.addColumnName(buf, cds[k]);
      this.myColumnName[k] = cds[k].columnName;
    }
  }
  /**
   * Example: label Kunde and name KUNDE_ID give Kunde(KUNDE_ID); when label and name are equal,
   * only the name is written.
   */
  private void addColumnName(StringBuilder buf, AColumnDesc cd) {
    if (cd.columnName.equals(cd.columnLabel))
      buf.append(cd.columnName);
    else {
      buf.append(cd.columnLabel);
      buf.append('(');
      buf.append(cd.columnName);
      buf.append(')');
    }
  }
  /**
   * JLabel renders text that starts with <html> as HTML, which is why lines are joined with <br>
   * and indented with &nbsp; rather than newlines and spaces.
   */
  private void addHead(StringBuilder buf) {
    buf.append("<html>");
  }
  private void addNewline(StringBuilder buf) {
    buf.append("<br>");
  }
  private void addIndent(StringBuilder buf, int indent) {
    for (int i=0; i<indent; ++i) buf.append("&nbsp;");
  }
  private void addTail(StringBuilder buf) {
    buf.append("</html>");
  }
  /**
   * Clears the column and descriptor state, reads the constraint name and looks for views that
   * reference it. When any are found, the label reports that the row being deleted is referenced
   * and hasShowButton is set.
   */
  private String integrityConstraint(Stream str) throws Exception {
    this.myColumnName = null;
    this.myCds        = null;
    final StringBuilder buf = new StringBuilder();
    this.addHead(buf);
    this.getConstraint(str);
    this.getConstraintView();
    if (this.myForeignView != null) {
      buf.append("Zu löschendes Objekt wird referenziert");
      this.hasShowButton = true;
    }
    else
      buf.append("Verstoß gegen Integritätsregel");
    this.addTail(buf);
    return buf.toString();
  }
  /**
   * Takes the first column and table of the constraint, then queries XConstraintView for that
   * DB_COLUMN and DB_TABLE. When the view desc has generateData set, the model is treated as a
   * FilterModel and both values are applied as text selectors before evaluating, so the row count
   * below reflects the filter. Each remaining row adds its VIEW_NAME; zero rows leave
   * myForeignView null.
   */
  private void getConstraintView() throws Exception {
    this.myForeignView = null;
    final ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(this.myCon);
    vmg.setViewName("XDBA_CONS_COLUMNS");
    vmg.addWhere("OWNER = "+this.sqlString(this.myConstrSchema));
    vmg.addWhere("CONSTRAINT_NAME = "+this.sqlString(this.myConstraint));
    IViewModel m = vmg.makeViewModel();
    final int columnNameIndex =
            m.findColumn("COLUMN_NAME");
    String columnName = (String)m.getValueAt(0, columnNameIndex);
    final int tableNameIndex =
            m.findColumn("TABLE_NAME");
    String tableName  = (String)m.getValueAt(0, tableNameIndex);
    vmg.reset();
    vmg.setConnection(this.myCon);
    vmg.setViewName("XConstraintView");
    vmg.addWhere("C.DB_COLUMN = "+this.sqlString(columnName));
    vmg.addWhere("T.DB_TABLE = "+this.sqlString(tableName));
    m = vmg.makeViewModel();
    if (m.getViewDesc().generateData) {
      final FilterModel fm = (FilterModel)m;
      final int dbColumnIndex =
              m.findColumn("DB_COLUMN");
      final int dbTableIndex =
              m.findColumn("DB_TABLE");
      final int colIndex = fm.addSelector(dbColumnIndex, FilterModel.TEXT_SELECTOR, null);
      final int tabIndex = fm.addSelector(dbTableIndex, FilterModel.TEXT_SELECTOR, null);
      fm.enableSelector(colIndex, columnName);
      fm.enableSelector(tabIndex, tableName);
      fm.evaluate(-1, -1);
    }
    int rows = m.getRowCount();
    if (rows > 0) {
      this.myForeignView = new String[rows];
      int viewNameIndex = m.findColumn("VIEW_NAME");
      for (int i=0; i<rows; ++i)
        this.myForeignView[i] = (String)m.getValueAt(i, viewNameIndex);
    }
  }
  /**
   * Joins one condition per foreign column with "and". Each condition is tableSyn.dbColumn = the
   * failed row's value of the paired local column, formatted by storeValue, e.g. "A.X = v1 and A.Y
   * = v2". Missing descriptors give "1 = 0", which no row meets, so doShow shows no frame. myCds
   * must be at least as long as myForeignCds.
   */
  private String makeForeignKeyWhere() throws Exception {
    if (this.myCds == null) return "1 = 0";
    if (this.myForeignCds == null) return "1 = 0";
    if (this.myForeignCds.length == 0) return "1 = 0";
    final StringBuilder buf = new StringBuilder();
    for (int i=0; i<this.myForeignCds.length; ++i) {
      if (i>0) buf.append(" and ");
      final AColumnDesc fd = this.myForeignCds[i];
      final Object v = this.myViewModel.getValueAt(this.myRow,this.myCds[i].columnIndex);
      buf.append(fd.tableSyn+"."+fd.dbColumn+" = "
                +this.myCds[i].storeValue(v));
    }
    return buf.toString();
  }
}
