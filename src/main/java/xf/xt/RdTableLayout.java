package xf.xt;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.utilsPackage.Utilities;

/**
 * TableLayout of an RdPanel.<p>
 * Keeps a map of item panels, one per cell, and handles marking cells as well as
 * inserting and removing items, columns and rows. Column, row, item and options
 * models are kept in sync with the layout.
 */
public class RdTableLayout extends TableLayout
    implements MouseListener, TableModelListener,
        ListSelectionListener,  KeyListener {

  private static final long serialVersionUID = 1L;

  protected RdPanel myRp;
  protected JDialog myDialog;
  protected JPanel myPanel;
  protected XmlToRdOptions myOptions;

  /**
   * Convert horizontal alignment from character format to TableLayout format.
   * The character can be 'c' for center, 'f' for full, 'l' for left or 'r' for right.
   * @return the horizontal align parameter of TableLayout,
   * returns FULL if the character does not match
   */
  public static int hAlignToLayout(char hAlign) {
    switch (hAlign) {
      case 'c': return TableLayout.CENTER;
      case 'f': return TableLayout.FULL;
      case 'l': return TableLayout.LEFT;
      case 'r': return TableLayout.RIGHT;
    }
    return TableLayout.FULL;
  }

  /**
   * Convert vertical alignment from character format to TableLayout format.
   * The character can be 'c' for center, 'f' for full, 't' for top or 'b' for bottom.
   * @return the vertical align parameter of TableLayout, returns FULL if the character does not match
   */
  public static int vAlignToLayout(char vAlign) {
    switch (vAlign) {
      case 'c': return TableLayout.CENTER;
      case 'f': return TableLayout.FULL;
      case 't': return TableLayout.TOP;
      case 'b': return TableLayout.BOTTOM;
    }
    return TableLayout.FULL;
  }

  /**
   * Convert horizontal alignment from character format to xf format.
   * @return the xf alignment value (1 left, 2 center, 3 right, 4 full),
   * center if the character does not match
   */
  public static int hAlignToXf(char hAlign) {
    switch (hAlign) {
      case 'l': return 1;
      case 'c': return 2;
      case 'f': return 4;
      case 'r': return 3;
    }
    return 2;
  }

  /**
   * Convert vertical alignment from character format to xf format.
   * @return the xf alignment value (1 top, 2 center, 3 bottom, 4 full),
   * center if the character does not match
   */
  public static int vAlignToXf(char vAlign) {
    switch (vAlign) {
      case 't': return 1;
      case 'c': return 2;
      case 'f': return 4;
      case 'b': return 3;
    }
    return 2;
  }

  /**
   * Convert horizontal alignment from xf format to character format.
   * @return the horizontal align char, 'c' if the value does not match
   */
  public static char hAlignToChar(int hAlign) {
    switch (hAlign) {
      case 1: return 'l';
      case 4: return 'f';
      case 2: return 'c';
      case 3: return 'r';
    }
    return 'c';
  }

  /**
   * Convert vertical alignment from xf format to character format.
   * @return the vertical align char, 'c' if the value does not match
   */
  public static char vAlignToChar(int vAlign) {
    switch (vAlign) {
      case 1: return 't';
      case 4: return 'f';
      case 2: return 'c';
      case 3: return 'b';
    }
    return 'c';
  }

  /**
   * Convert horizontal alignment from TableLayout format to character format.
   * @return the horizontal align char
   */
  public static char getHAlign(int hAlign) {
    // TableLayout gives LEFT and TOP the same value, and RIGHT and BOTTOM the same value. So the
    // axis decides the character: pass hAlign here and vAlign to getVAlign only.
    switch (hAlign) {
      case TableLayout.LEFT:   return 'l';
      case TableLayout.FULL:   return 'f';
      case TableLayout.CENTER: return 'c';
      case TableLayout.RIGHT:  return 'r';
    }
    return 'c';
  }

  /**
   * Convert vertical alignment from TableLayout format to character format.
   * @return the vertical align char
   */
  public static char getVAlign(int vAlign) {
    // Same overlap of constants as in getHAlign, so this is for vAlign only.
    switch (vAlign) {
      case TableLayout.TOP:    return 't';
      case TableLayout.FULL:   return 'f';
      case TableLayout.CENTER: return 'c';
      case TableLayout.BOTTOM: return 'b';
    }
    return 'c';
  }

  /**
   * Convert a TableLayoutConstraints object to a string.
   * The format is "column, row[, column2, row2], horizontal-align, vertical-align".
   * @param tlc the TableLayoutConstraints object to convert
   * @return the constraints as string
   */
  public static String constraintsToString(TableLayoutConstraints tlc) {
    // The result is read back by stringToConstraints. A single cell is written in the short form,
    // for example "3,0,l,f", and a span in the long form, for example "1,0,2,1,f,c".
    String ha = "" + getHAlign(tlc.hAlign);
    String va = "" + getVAlign(tlc.vAlign);
    String result;
    if (tlc.col1 == tlc.col2 && tlc.row1 == tlc.row2)
      result = tlc.col1 + "," + tlc.row1 + "," + ha + "," + va;
    else
      result = tlc.col1 + "," + tlc.row1 + "," + tlc.col2 + "," + tlc.row2 + "," + ha + "," + va;
    return result;
  }

  /**
   * Convert a string to a TableLayoutConstraints object.
   * The format is "column, row[, column2, row2], horizontal-align, vertical-align".
   * @param spec the constraints as string
   * @return a TableLayoutConstraints object
   */
  public static TableLayoutConstraints stringToConstraints(String spec) {
    TableLayoutConstraints result = new TableLayoutConstraints();
    // Commas become blanks so one tokenizer handles both "2,1,l,t" and "2 1 l t". For example,
    // "2,1,4,3,l,t" gives columns 2 to 4, rows 1 to 3, LEFT, TOP. "2,1,c" gives the single cell
    // 2,1 with CENTER and a vertical FULL.
    spec = spec.replace(',', ' ');
    StringTokenizer st = new StringTokenizer(spec);
    int col1 = Integer.parseInt(st.nextToken());
    int row1 = Integer.parseInt(st.nextToken());
    int col2 = col1, row2 = row1, halign = TableLayout.FULL, valign = TableLayout.FULL;
    boolean halignRead = false;
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      // A token starting with an alignment letter is an alignment. Any other token is taken as
      // col2 and also consumes the next token as row2, so an odd trailing number throws
      // NoSuchElementException.
      char c = token.charAt(0);
      switch (c) {
        case 'b':
        case 'c':
        case 'f':
        case 'l':
        case 'r':
        case 't':
          // first alignment is horizontal, second is vertical
          if (halignRead) valign = vAlignToLayout(c);
          else { halign = hAlignToLayout(c); halignRead = true; }
          break;
        default:
          col2 = Integer.parseInt(token);
          row2 = Integer.parseInt(st.nextToken());
      }
    }
    result.col1 = col1;
    result.col2 = col2;
    result.row1 = row1;
    result.row2 = row2;
    result.hAlign = halign;
    result.vAlign = valign;
    return result;
  }

  /**
   * Make a new TableLayoutConstraints object with the same contents as the given one.
   * @param tlc the TableLayoutConstraints object to copy
   * @return the copied TableLayoutConstraints object
   */
  public static TableLayoutConstraints makeCopy(TableLayoutConstraints tlc) {
    TableLayoutConstraints res = new TableLayoutConstraints();
    res.col1 = tlc.col1;
    res.col2 = tlc.col2;
    res.row1 = tlc.row1;
    res.row2 = tlc.row2;
    res.hAlign = tlc.hAlign;
    res.vAlign = tlc.vAlign;
    return res;
  }

  /**
   * Create a RdTableLayout.
   * @param rp RdPanel this table is shown in
   * @param d  dialog this table is shown in
   * @param p panel this table is shown in
   * @param options the options
   */
  public RdTableLayout(RdPanel rp, JDialog d, JPanel p, XmlToRdOptions options){
    myRp = rp;
    myDialog = d;
    myPanel = p;
    // A click on the bare panel, outside any item, is routed to mouseClicked.
    myPanel.addMouseListener(this);
    myOptions = options;
    // The map starts empty; cells come from insertColumn, insertRow and add.
    myMap = new RdItemPanel[0][0];
  }

  /**
   * @return the panel laid out by this layout
   */
  public JPanel getPanel() { return myPanel; }

  /**
   * Search a marked free cell where an item of size columns, rows fits.
   * @param columns the number of columns required
   * @param rows the number of rows required
   * @return TableLayoutConstraints of the position with start and end column and row, null if no free slot found
   */
  public TableLayoutConstraints getSlot(int columns, int rows) {
    TableLayoutConstraints tlc = new TableLayoutConstraints();
    for (int c = 0; c < myColumns; c++)
      for (int r = 0; r < myRows; r++) {
        boolean found = false;
        RdItemPanel ip = myMap[c][r];
        // Only the start cell has to be marked; the other cells of the region need only be empty.
        // Columns are scanned in the outer loop, so the leftmost fitting start cell wins, and
        // within a column the topmost.
        if (ip.isMarked() && ip.getNode() == null) {
          found = true;
          for (int cc = 0; cc < columns; cc++) {
            for (int rr = 0; rr < rows; rr++) {
              // A candidate region that reaches past the map ends the whole search with null,
              // without trying later start cells.
              if (c+cc >= myMap.length || r+rr >= myMap[c+cc].length) return null;
              ip = myMap[c+cc][r+rr];
              if (ip.getNode() != null) { found = false; break; }
            }
            if (!found) break;
          }

          if (found) {
            tlc.col1 = c;
            tlc.row1 = r;
            tlc.col2 = c+columns-1;
            tlc.row2 = r+rows-1;
            tlc.hAlign = TableLayout.FULL;
            tlc.vAlign = TableLayout.FULL;
            return tlc;
          }
        }
      }
    return null;
  }

  /**
   * Add a component to this container.
   * @param node IRdTableNode to be added
   * @param spec position in the table. Format is "column, row, align-parameters".
   * The align parameters are horizontal and vertical align in this order, using the characters
   * f for full, c for center, l for left, r for right, t for top and b for bottom
   * @param isLabel true if a label is added
   * @return the item panel object this node is shown in
   */
  public RdItemPanel add(IRdTableNode node, String spec, boolean isLabel) {
    TableLayoutConstraints tlc = stringToConstraints(spec);
    // A cell already in the map is reused and only gets new constraints. Otherwise a new panel is
    // created and added to the container.
    boolean isNew = (myMap[tlc.col1][tlc.row1] == null);
    // count numbers every panel created since the last clear.
    RdItemPanel p = isNew? new RdItemPanel(count++) : myMap[tlc.col1][tlc.row1];
    if (isNew) p.setFocusable(true);
    if (node != null) {
      p.setNode(node, isLabel);
      node.setRdItemPanel(p, isLabel);
      p.setMarked(true);
      Component c = node.getLabel();
      addListener(c);
      c = node.getComp();
      addListener(c);
    }
    p.setBackground(myPanel.getBackground());
    // Removing before adding keeps this layout registered exactly once when an existing panel is
    // reused.
    p.removeMouseListener(this);
    p.addMouseListener(this);
    p.removeKeyListener(this);
    p.addKeyListener(this);
    if (isNew) {
      myMap[tlc.col1][tlc.row1] = p;
      // spec is passed unchanged to the container, so a span in it is applied directly. updateMap
      // then hides the cells it covers.
      myPanel.add(p, spec);
    }
    else setConstraints(p, tlc);
    updateMap(p);
    repaintGui();
    return p;
  }

  /**
   * Remove all marked items from this container.
   */
  public void remove() {
    // The cells to remove are collected first, because removing one item also empties its sibling
    // panel and resets spanned cells, which would change what a single pass sees.
    boolean[][] marked = new boolean[myColumns][myRows];
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        if (myMap[c][r].isMarked() && myMap[c][r].getNode() != null)
          marked[c][r] = true;
        else marked[c][r] = false;
      }
    }
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        if (marked[c][r]) {
          // A sibling already emptied by an earlier call makes removeNode return null, and that
          // call then ends at once.
          remove(myMap[c][r], true, true);
        }
      }
    }
    repaintGui();
    lastMarked = null;
  }

  /**
   * Remove the item of an item panel from this container.
   * @param rip the RdItemPanel to be emptied
   * @param withSibling true if for RdMaskItemNode, RdChoiceItemNode, RdKeyItemNode and RdNetItemNode
   * the other panel of the same node should be emptied too
   * @param del passed on to RdItemPanel.removeNode
   */
  public void remove(RdItemPanel rip, boolean withSibling, boolean del) {
    TableLayoutConstraints tlc = getConstraints(rip);
    // An emptied cell always goes back to FULL, FULL alignment.
    tlc.hAlign = TableLayout.FULL;
    tlc.vAlign = TableLayout.FULL;
    IRdTableNode node;
    rip.getItemRow();
    node = rip.removeNode(del);
    // An already empty panel is left as it is; this also ends the sibling search of the recursive
    // call.
    if (node == null) return;
    // A spanned item is first shrunk to its start cell. Then every other covered cell is given
    // back its own panel at its own single-cell position.
    if (tlc.col2 != tlc.col1 || tlc.row2 != tlc.row1) {
      int col1 = tlc.col1, col2 = tlc.col2;
      int row1 = tlc.row1, row2 = tlc.row2;
      tlc.col2 = tlc.col1;
      tlc.row2 = tlc.row1;
      setConstraints(rip, tlc);
      for (int c = col1; c <= col2; c++) {
        for (int r = row1; r <= row2; r++) {
          if (c == col1 && r == row1) continue;
          myMap[c][r].resetRoot();
          myPanel.add(myMap[c][r], ""+c+","+r+",f,f");
        }
      }
    }
    setConstraints(rip, tlc);
    // These node types show label and component in two panels. After removeNode the first panel no
    // longer holds the node, so the search finds the other one.
    if (withSibling &&
        (node instanceof RdMaskItemNode || node instanceof RdChoiceItemNode
          || node instanceof RdKeyItemNode || node instanceof RdNetItemNode)) {
      for (int c = 0; c < myColumns; c++)
        for (int r = 0; r < myRows; r++) {
          if (Utilities.objectEquals(myMap[c][r].getNode(), node)) { 
            // withSibling is false here, so the recursion stops after one sibling.
            remove(myMap[c][r], false, del); return; 
          }
        }
    }
  }

  protected void addListener(Component c) {
    if (c == null) return;
    if (c instanceof Container) {
      // Every mouse and key listener of the component is dropped, not only this one, so input on
      // item components reaches only this layout. Children are handled recursively.
      removeListeners(c);
      c.addMouseListener(this);
      c.addKeyListener(this);
      Container cont = (Container) c;
      Component[] cc = cont.getComponents();
      for (int i = 0; i < cc.length; i++) addListener(cc[i]);
    }
    else {
      removeListeners(c);
      c.addMouseListener(this);
      c.addKeyListener(this);
    }
  }

  protected void removeListeners(Component c) {
    if (c == null) return;
    MouseListener[] l = c.getMouseListeners();
    for (int i = 0; i < l.length; i++) c.removeMouseListener(l[i]);
    KeyListener[] kl = c.getKeyListeners();
    for (int i = 0; i < kl.length; i++) c.removeKeyListener(kl[i]);
  }

  protected void updateMap(RdItemPanel comp) {
    TableLayoutConstraints tlc = super.getConstraints(comp);
    for (int c = tlc.col1; c <= tlc.col2; c++) {
      for (int r = tlc.row1; r <= tlc.row2; r++) {
        // Cells of a newly inserted column or row are still null while the map is being rebuilt,
        // so they are skipped.
        if (myMap[c][r] == null) continue;
        myMap[c][r].setRoot(comp);
        // Cells covered by a span are taken out of the container but stay in the map, pointing to
        // their root panel.
        if (myMap[c][r] != comp) myPanel.remove(myMap[c][r]);
      }
    }
  }

  /**
   * Refresh the constraints of all inner tables.
   */
  public void refreshInnerTables() {
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        if (myMap[c][r].getNode() instanceof RdInnerTableNode) {
          ((RdInnerTableNode)myMap[c][r].getNode()).refreshConstraints();
        }
      }
    }
  }

  /**
   * Insert a new column after the marked cells or at position 0 if nothing is marked.
   * @param size the size of this new column
   */
  public void insertColumn(double size) {
    // minCol equals myColumns only when nothing is marked. This relies on the bounds from the last
    // getInsertPos call.
    if (minCol == myColumns) insertColumn(0, size);
    else insertColumn(maxCol+1, size);
  }

  /**
   * Insert a new column. Items spanning over the new column are extended.
   * @param column the column to be inserted
   * @param size the size of this new column
   */
  @Override
  public void insertColumn(int column, double size) {
    Hashtable<RdItemPanel,Integer> ht = new Hashtable<RdItemPanel,Integer>();
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        // ht also makes sure each panel is handled only once.
        if (ht.get(myMap[c][r]) != null) continue;
        if (myMap[c][r].getNode() == null) continue;
        TableLayoutConstraints tlc = getConstraints(myMap[c][r]);
        if (tlc == null) continue;
        // Items crossing the new column (col1 < column <= col2) are first shrunk to one column so
        // the fresh cells of the new column are not covered. Their target width is kept in ht and
        // restored after the insert.
        if (tlc.col2 >= column && tlc.col1 < column) {
          // This is the old width plus one. For example, columns 1 to 3 with an insert at 2 give
          // 4, so after the insert the item covers columns 1 to 4.
          int newZ = tlc.col2 - tlc.col1 + 2;
          updateCls(myMap[c][r], tlc, 1);
          ht.put(myMap[c][r], Integer.valueOf(newZ));
        }
      }
    }
    super.insertColumn(column, size);
    myColumns++;
    if (myRows > 0) {
      RdItemPanel oldMap[][] = myMap;
      int columns = myColumns, rows = myRows;
      myMap = new RdItemPanel[columns][rows];
      for (int c = 0; c < column; c++) {
        for (int r = 0; r < rows; r++) myMap[c][r] = oldMap[c][r];
      }
      // The new column stays null until the add calls below create an empty panel for each of its
      // rows.
      for (int r = 0; r < rows; r++) myMap[column][r] = null;
      for (int c = column+1; c < columns; c++) {
        for (int r = 0; r < rows; r++) myMap[c][r] = oldMap[c-1][r];
      }
      for (int r = 0; r < rows; r++) add(null, ""+column+","+r+",f,f", false);
    }
    refreshInnerTables();
    insertColumnIntoModel(column, size);
    // After an insert only the new column is marked.
    markNewColumn(column);
    refreshInnerTables();
    // The widening is done only after the map, the models and the marking are updated, so
    // updateCls sees the new column as free.
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        IRdTableNode n = myMap[c][r].getNode();
        if (n == null) continue;
        Integer ns = ht.get(myMap[c][r]);
        if (ns != null) {
          TableLayoutConstraints tlc = getConstraints(myMap[c][r]);
          updateCls(myMap[c][r], tlc, ns.intValue());
        }
      }
    }
    updateModel();
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Init the column model for inserting a column.
   * @param column the column to be inserted
   * @param s the size of this new column
   */
  protected void insertColumnIntoModel(int column, double s) {
    IViewModel cModel = myColPanel.getViewModel();
    int newRow = cModel.insertRow();
    // The model row is added at the index it returns, and the values from column onward are moved
    // one down to open the slot. For example, with 4 columns and an insert at 1, newRow is 4 and
    // rows 3, 2 and 1 are copied to 4, 3 and 2.
    if (newRow != column) {
      for (int i = newRow; i > column; i--) {
        Object type = cModel.getValueAt(i-1, 0);
        cModel.setValueAt(type, i, 0);
        Object size = cModel.getValueAt(i-1, 1);
        cModel.setValueAt(size, i, 1);
      }
    }
    cModel.setValueAt(getType(s), column, 0);
    cModel.setValueAt(s, column, 1);
    updateModel();
  }

  protected void markNewColumn(int column) {
    minCol = column;
    minRow = 0;
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        myMap[c][r].setMarked(c == column);
      }
    }
  }

  /**
   * Remove marked columns from this table.
   */
  public void removeColumn() {
    getInsertPos();
    if (minCol == myColumns) return;
    if (minCol == maxCol) {
      String msg = "Möchten Sie wirklich Spalte "+minCol+" löschen?";
      String title = "Achtung Löschen!";
      int option = JOptionPane.showConfirmDialog(myPanel, msg, title, JOptionPane.OK_CANCEL_OPTION,
          JOptionPane.WARNING_MESSAGE);
      if (option != JOptionPane.OK_OPTION) return;
    }
    else {
      if (minCol >= maxCol) return;
      boolean del = false;
      StringBuilder columns = new StringBuilder();
      for (int i = minCol; i <= maxCol; i++) {
        if (isColumnMarked(i)) {
          if (del) columns.append(", ");
          columns.append(i);
          del = true;
        }
      }
      String msg = "Möchten Sie wirklich Spalten "+columns.toString()+" löschen?";
      String title = "Achtung Löschen!";
      int option = JOptionPane.showConfirmDialog(myPanel, msg, title, JOptionPane.OK_CANCEL_OPTION,
          JOptionPane.WARNING_MESSAGE);
      if (option != JOptionPane.OK_OPTION) return;
    }
    // Columns are deleted from the highest index down, so deleting one does not shift the index of
    // a marked column still to be deleted.
    int max = maxCol, min = minCol;
    for (int i = max; i >= min; i--)
      if (isColumnMarked(i)) removeColumn(i);
    refreshInnerTables();
  }

  private void removeColumn(int column) {
    Hashtable<RdItemPanel,Integer> ht = new Hashtable<RdItemPanel,Integer>();
    // Any span containing the column starts at or before it, so later columns need not be scanned.
    for (int c = 0; c <= column; c++) {
      for (int r = 0; r < myRows; r++) {
        if (ht.get(myMap[c][r]) != null) continue;
        if (myMap[c][r].getNode() == null) continue;
        TableLayoutConstraints tlc = getConstraints(myMap[c][r]);
        if (tlc == null) continue;
        if (tlc.col2 > tlc.col1 && tlc.col1 <= column && column <= tlc.col2) {
          // This is the width after the removal. For example, columns 2 to 4 with column 3 removed
          // give 2, so the item ends up covering columns 2 to 3. A width of 1 needs no restore.
          int newZ = tlc.col2 - tlc.col1;
          updateCls(myMap[c][r], tlc, 1);
          if (newZ > 1) ht.put(myMap[c][r], Integer.valueOf(newZ));
        }
      }
    }
    if (myRows > 0) {
      for (int r = 0; r < myRows; r++) { 
        // The panels of the column leave the container before TableLayout deletes the column, and
        // before the map drops them.
        myPanel.remove(myMap[column][r]);
      }
    }
    super.deleteColumn(column);
    if (myRows > 0) {
      RdItemPanel oldMap[][] = myMap;
      int columns = myColumns, rows = myRows;
      myMap = new RdItemPanel[columns-1][rows];
      int curr = 0;
      // myColumns still holds the old count here; it is decreased only after the map is rebuilt.
      for (int c = 0; c < myColumns; c++) {
        if (c == column) continue;
        for (int r = 0; r < rows; r++) myMap[curr][r] = oldMap[c][r];
        curr++;
      }
    }
    myColumns--;
    removeColumnFromModel(column);
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        IRdTableNode n = myMap[c][r].getNode();
        if (n == null) continue;
        Integer ns = ht.get(myMap[c][r]);
        if (ns != null) {
          TableLayoutConstraints tlc = getConstraints(myMap[c][r]);
          updateCls(myMap[c][r], tlc, ns.intValue());
        }
      }
    }
    updateModel();
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Remove a column from the column model.
   * @param column the column to be deleted from the column model
   */
  protected void removeColumnFromModel(int column) {
    IViewModel cModel = myColPanel.getViewModel();
    cModel.deleteRow(column);
    updateModel();
  }

  /**
   * Insert a new row below the marked cells or at position 0 if nothing is marked.
   * @param size the size of this new row
   */
  public void insertRow(double size) {
    // minRow equals myRows only when nothing is marked. This relies on the last getInsertPos call.
    if (minRow == myRows) insertRow(0, size);
    else insertRow(maxRow+1, size);
  }

  /**
   * Insert a row to this dialog. Items spanning over the new row are extended.
   * Init the inserted row.
   * @param row the row to be inserted
   * @param size the size of this new row
   */
  @Override
  public void insertRow(int row, double size) {
    Hashtable<RdItemPanel,Integer> ht = new Hashtable<RdItemPanel,Integer>();
    for (int r = 0; r < myRows; r++) {
      for (int c = 0; c < myColumns; c++) {
        if (ht.get(myMap[c][r]) != null) continue;
        if (myMap[c][r].getNode() == null) continue;
        TableLayoutConstraints tlc = getConstraints(myMap[c][r]);
        if (tlc == null) continue;
        // Only spans with row1 < row <= row2 are shrunk here and
        // regrown below, to the old height plus one.
        if (tlc.row1 < row && row <= tlc.row2) {
          int newZ = tlc.row2 - tlc.row1 + 2;
          updateRws(myMap[c][r], tlc, 1);
          ht.put(myMap[c][r], Integer.valueOf(newZ));
        }
      }
    }
    super.insertRow(row, size);
    myRows++;
    if (myColumns > 0) {
      RdItemPanel oldMap[][] = myMap;
      int columns = myColumns, rows = myRows;
      myMap = new RdItemPanel[columns][rows];
      for (int c = 0; c < columns; c++) {
        for (int r = 0; r < row; r++) myMap[c][r] = oldMap[c][r];
        // Rows after row are set again by the next loop, so only the new row stays null for the
        // add calls below.
        for (int r = row; r < rows; r++) myMap[c][r] = null;
        for (int r = row+1; r < rows; r++) myMap[c][r] = oldMap[c][r-1];
      }
      for (int c = 0; c < columns; c++) add(null, ""+c+","+row+",f,f", false);
    }
    insertRowIntoModel(row, size);
    markNewRow(row);
    refreshInnerTables();
    for (int r = 0; r < myRows; r++) {
      for (int c = 0; c < myColumns; c++) {
        IRdTableNode n = myMap[c][r].getNode();
        if (n == null) continue;
        Integer ns = ht.get(myMap[c][r]);
        if (ns != null) {
          TableLayoutConstraints tlc = getConstraints(myMap[c][r]);
          updateRws(myMap[c][r], tlc, ns.intValue());
        }
      }
    }
    updateModel();
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Remove marked rows from this table.
   */
  public void removeRow() {
    getInsertPos();
    if (minRow == myRows) return;
    if (minRow == maxRow) {
      String msg = "Möchten Sie wirklich Zeile "+minRow+" löschen?";
      String title = "Achtung Löschen!";
      int option = JOptionPane.showConfirmDialog(myPanel, msg, title, JOptionPane.OK_CANCEL_OPTION,
          JOptionPane.WARNING_MESSAGE);
      if (option != JOptionPane.OK_OPTION) return;
    }
    else {
      if (minRow >= maxRow) return;
      boolean del = false;
      StringBuilder rows = new StringBuilder();
      for (int i = minRow; i <= maxRow; i++) {
        if (isRowMarked(i)) {
          if (del) rows.append(", ");
          rows.append(i);
          del = true;
        }
      }
      String msg = "Möchten Sie wirklich Zeilen "+rows.toString()+" löschen?";
      String title = "Achtung Löschen!";
      int option = JOptionPane.showConfirmDialog(myPanel, msg, title, JOptionPane.OK_CANCEL_OPTION,
          JOptionPane.WARNING_MESSAGE);
      if (option != JOptionPane.OK_OPTION) return;
    }
    int max = maxRow, min = minRow;
    // Rows are deleted from the highest index down, so the lower marked indexes stay valid.
    for (int i = max; i >= min; i--)
      if (isRowMarked(i)) removeRow(i);
    refreshInnerTables();
  }
  private void removeRow(int row) {
    Hashtable<RdItemPanel,Integer> ht = new Hashtable<RdItemPanel,Integer>();
    for (int r = 0; r < myRows; r++) {
      for (int c = 0; c < myColumns; c++) {
        if (ht.get(myMap[c][r]) != null) continue;
        if (myMap[c][r].getNode() == null) continue;
        TableLayoutConstraints tlc = getConstraints(myMap[c][r]);
        if (tlc == null) continue;
        if (tlc.row1 <= row && row <= tlc.row2) {
          int newZ = tlc.row2 - tlc.row1;
          updateRws(myMap[c][r], tlc, 1);
          // A span starting at the removed row has its own panel in that row, which leaves the
          // container with it, so only spans starting above the row get their height restored.
          if (tlc.row1 < row) {
            if (newZ > 1) ht.put(myMap[c][r], Integer.valueOf(newZ));
          }
        }
      }
    }
    if (myColumns > 0) {
      for (int c = 0; c < myColumns; c++) myPanel.remove(myMap[c][row]);
    }
    super.deleteRow(row);
    if (myColumns > 0) {
      RdItemPanel oldMap[][] = myMap;
      int columns = myColumns, rows = myRows;
      myMap = new RdItemPanel[columns][rows-1];
      for (int c = 0; c < columns; c++) {
        int curr = 0;
        for (int r = 0; r < rows; r++) {
          if (r == row) continue;
          myMap[c][curr] = oldMap[c][r];
          curr++;
        }
      }
    }
    myRows--;
    removeRowFromModel(row);
    for (int r = 0; r < myRows; r++) {
      for (int c = 0; c < myColumns; c++) {
        IRdTableNode n = myMap[c][r].getNode();
        if (n == null) continue;
        Integer ns = ht.get(myMap[c][r]);
        if (ns != null) {
          TableLayoutConstraints tlc = getConstraints(myMap[c][r]);
          updateRws(myMap[c][r], tlc, ns.intValue());
        }
      }
    }
    updateModel();
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Remove a row from the row model.
   * @param row the row to be deleted from model
   */
  protected void removeRowFromModel(int row) {
    IViewModel rModel = myRowPanel.getViewModel();
    rModel.deleteRow(row);
    updateModel();
  }

  /**
   * Init the row model for inserting a row.
   * @param row the row to be inserted
   * @param s the size of this new row
   */
  protected void insertRowIntoModel(int row, double s) {
    IViewModel rModel = myRowPanel.getViewModel();
    int newRow = rModel.insertRow();
    if (newRow != row) {
      for (int i = newRow; i > row; i--) {
        Object type = rModel.getValueAt(i-1, 0);
        rModel.setValueAt(type, i, 0);
        Object size = rModel.getValueAt(i-1, 1);
        rModel.setValueAt(size, i, 1);
      }
    }
    rModel.setValueAt(getType(s), row, 0);
    rModel.setValueAt(s, row, 1);
    updateModel();
  }

  protected void markNewRow(int row) {
    minCol = 0;
    minRow = row;
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        myMap[c][r].setMarked(r == row);
      }
    }
  }

  /**
   * Demark all currently marked items in this table.
   */
  public void demarkAll() {
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        myMap[c][r].setMarked(false);
      }
    }
    getInsertPos();
    selectInTables();
  }

  protected int[] getCell(MouseEvent e) {
    return null;
  }

  protected void mClicked(MouseEvent e) {
    // Synthetic ctrl-clicks from the keyboard extension toggle a cell without moving the anchor in
    // lastMarked.
    RdItemPanel save = lastMarked;
    mouseClicked(e);
    lastMarked = save;
  }
  /**
   * Select next clicked item.
   * Doubleclicking opens the inner table if the node clicked is an inner table node,
   * or starts editing a label.
   * @param e the source mouse event
   */
  @Override
  public void mouseClicked(MouseEvent e) {
    if (e.getSource() instanceof RdItemPanel) {
      final RdItemPanel p = (RdItemPanel) e.getSource();
      if (e.getClickCount() == 2) {
        IRdTableNode node = p.getNode();
        if (node instanceof RdInnerTableNode) {
          boolean[][] save = saveSelection();
          try {
            ((RdInnerTableNode)node).open(node.getOptions());
          } catch (Exception exc) { Global.err("can't open", exc); }
          // The marking saved before opening the inner table is put back on a later event-queue
          // turn, after open has returned.
          SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
              restoreSelection(save);
              repaintGui();
            }});
          return;
        }
        else if (node instanceof RdLabelNode) {
          RdLabelNode ln = (RdLabelNode) node;
          Component c = ln.getComp();
          if (c instanceof RdLabel) {
            RdLabel l = (RdLabel) c;
            l.startEditing(this);
          }
        }
        else if (node instanceof RdMaskItemNode && p.isLabel()) {
          RdMaskItemNode min = (RdMaskItemNode) node;
          Component c = min.getLabel();
          if (c instanceof RdLabel) {
            RdLabel l = (RdLabel) c;
            l.startEditing(this);
          }
        }
      }
      boolean ctrlDown = e.isControlDown();
      boolean shiftDown = e.isShiftDown();
      // Shift marks the smallest rectangle that holds both the clicked item and the last marked
      // one, spans included. For example, an anchor at 1,1 and a click at 3,2 mark columns 1 to 3
      // and rows 1 to 2. The anchor stays, so further shift-clicks also grow from it.
      if (shiftDown && lastMarked != null) {
        TableLayoutConstraints pc = getConstraints(p);
        TableLayoutConstraints lc = getConstraints(lastMarked);
        int colVon = pc.col1 < lc.col1? pc.col1 : lc.col1;
        int colBis = pc.col2 > lc.col2? pc.col2 : lc.col2;
        int rowVon = pc.row1 < lc.row1? pc.row1 : lc.row1;
          int rowBis = pc.row2 > lc.row2? pc.row2 : lc.row2;
          for (int c = colVon; c <= colBis; c++) {
            for (int r = rowVon; r <= rowBis; r++) {
              if (myMap[c][r] instanceof RdItemPanel)
                myMap[c][r].setMarked(true);
            }
          }
      }
      else if (ctrlDown) {
        // Ctrl toggles a single cell. Unmarking it also clears the anchor.
        if (p.isMarked()) { p.setMarked(false); lastMarked = null; }
        else { p.setMarked(true); lastMarked = p; }
      }
      else {
        // A plain click marks only this panel and makes it the anchor.
        if (!p.isMarked()) p.setMarked(true);
        lastMarked = p;
        for (int c = 0; c < myColumns; c++) {
          for (int r = 0; r < myRows; r++) {
            if (myMap[c][r] != p) myMap[c][r].setMarked(false);
          }
        }
      }
    }
    else if (e.getSource() == myPanel) setFocus();
    else if (e.getSource() instanceof Component) {
      Component c = (Component)e.getSource();
      Container cont = c.getParent();
      // A click on a component inside an item is handled as a click on the enclosing RdItemPanel.
      while (true) {
        if (cont == null) break;
        if (cont instanceof RdItemPanel) {
          e.setSource(cont);
          mouseClicked(e);
          // The re-dispatched call already updated the bounds and tables.
          return;
        }
        else cont = cont.getParent();
      }
    }
    getInsertPos();
    selectInTables();
  }

  @Override
  public void keyPressed(KeyEvent e) {
  }

  /**
   * With Ctrl, the cursor keys extend the marking and C, X and V copy, cut and paste items.
   * Without Ctrl, the cursor keys move the marking, Delete removes and Insert adds an item.
   * @param e KeyEvent
   */
  @Override
  public void keyReleased(KeyEvent e) {
    // With Ctrl, the arrow keys grow or shrink the marking, and X, C and V copy, cut and paste.
    // Without Ctrl, the arrow keys move the marking.
    if ((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
      switch (e.getKeyCode()) {
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
          extendMarked(e);
          break;
        case KeyEvent.VK_X :
          // Cut is a copy followed by a removal of the marked item.
          myRp.copyItem();
          myRp.removeItem(false);
          break;
        case KeyEvent.VK_C :
          myRp.copyItem();
          break;
        case KeyEvent.VK_V :
          myRp.pasteItem();
          break;
        default: break;
      }
    }
    else {
      switch (e.getKeyCode()) {
        case KeyEvent.VK_UP:
          moveMarkedUp();
          break;
        case KeyEvent.VK_DOWN:
          moveMarkedDown();
          break;
        case KeyEvent.VK_LEFT:
          moveMarkedLeft();
          break;
        case KeyEvent.VK_RIGHT:
          moveMarkedRight();
          break;
        case KeyEvent.VK_DELETE:
          myRp.removeItem(false);
          break;
        case KeyEvent.VK_INSERT:
          myRp.addItem(false, false, false);
          break;
        default: break;
      }
    }
  }

  public void extendMarked(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        extendMarkedUp();
        break;
      case KeyEvent.VK_DOWN:
        extendMarkedDown();
        break;
      case KeyEvent.VK_LEFT:
        extendMarkedLeft();
        break;
      case KeyEvent.VK_RIGHT:
        extendMarkedRight();
        break;
      default: break;
    }
  }

  public void setFocus() {
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        // break leaves only the row loop, so the first marked cell of each column is marked again.
        if (myMap[c][r].isMarked()) {
          myMap[c][r].setMarked(true);
          break;
        }
      }
    }
  }

  /**
   * Move the marked cells to left.
   * At the left edge of the table, the marking continues at the right edge.
   */
  public void moveMarkedLeft() {
    getInsertPos();
    // At the left edge the marking wraps: it is moved right until it touches the right edge. For
    // example, with 5 columns and columns 0 to 1 marked, shifts is 3 and the marking ends in
    // columns 3 to 4.
    if (minCol - 1 < 0) {
      int shifts = myColumns -1 - maxCol;
      for (int i = 0; i < shifts; i++) moveMarkedRight();
    }
    else {
      // Columns are scanned ascending, so a mark moved to c-1 is never visited again and moved
      // twice.
      for (int c = 0; c < myColumns; c++) {
        for (int r = 0; r < myRows; r++) {
          if (myMap[c][r].isMarked()) {
            myMap[c][r].setMarked(false);
            myMap[c-1][r].setMarked(true);
          }
        }
      }
    }
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Move the marked cells to right.
   * At the right edge of the table, the marking continues at the left edge.
   */
  public void moveMarkedRight() {
    getInsertPos();
    if (maxCol + 1 >= myColumns) {
      // At the right edge the marking is moved left minCol times, so it starts at column 0.
      int shifts = minCol;
      for (int i = 0; i < shifts; i++) moveMarkedLeft();
    }
    else {
      // Columns are scanned descending, so a mark moved to c+1 is not moved again.
      for (int c = myColumns -1; c >= 0; c--) {
        for (int r = 0; r < myRows; r++) {
          if (myMap[c][r].isMarked()) {
            myMap[c][r].setMarked(false);
            myMap[c+1][r].setMarked(true);
          }
        }
      }
    }
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Move the marked cells down.
   * At the bottom edge of the table, the marking continues at the top.
   */
  public void moveMarkedDown() {
    getInsertPos();
    if (maxRow + 1 >= myRows ) {
      int shifts = minRow;
      for (int i = 0; i < shifts; i++) moveMarkedUp();
    }
    else {
      for (int c = 0; c < myColumns; c++) {
        // Rows are scanned descending, so a mark moved to r+1 is not moved again.
        for (int r = myRows -1; r >= 0; r--) {
          if (myMap[c][r].isMarked()) {
            myMap[c][r].setMarked(false);
            myMap[c][r+1].setMarked(true);
          }
        }
      }
    }
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Move the marked cells up.
   * At the top edge of the table, the marking continues at the bottom.
   */
  public void moveMarkedUp() {
    getInsertPos();
    if (minRow - 1 < 0) {
      int shifts = myRows -1 - maxRow;
      for (int i = 0; i < shifts; i++) moveMarkedDown();
    }
    else {
      // Rows are scanned ascending, so a mark moved to r-1 is not moved again.
      for (int c = 0; c < myColumns; c++) {
        for (int r = 0; r < myRows; r++) {
          if (myMap[c][r].isMarked()) {
            myMap[c][r].setMarked(false);
            myMap[c][r-1].setMarked(true);
          }
        }
      }
    }
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Extend the marked cells one column to left.
   * Cells beyond the left edge of the table cannot be marked.
   */
  public void extendMarkedLeft() {
    getInsertPos();
    if (minCol - 1 < 0) return; // no space to extend!
    // The anchor is the start column of lastMarked. Without an anchor, every marked cell simply
    // marks its left neighbour.
    int col = -1;
    if (lastMarked != null) {
      TableLayoutConstraints tlc = getConstraints(lastMarked);
      if (tlc != null) col = tlc.col1;
    }
    if (col == -1) {
      for (int c = 0; c < myColumns; c++) {
        for (int r = 0; r < myRows; r++) {
          // minCol is at least 1 here, so column 0 holds no marked cell and the short-circuit
          // keeps myMap[-1] from being read.
          if (myMap[c][r].isMarked() && !myMap[c-1][r].isMarked()) {
            int modifiers = InputEvent.CTRL_MASK;
            MouseEvent me = new MouseEvent(myMap[c-1][r], 0, 0, modifiers, 0, 0, 1, false, 0);
            mClicked(me);
          }
        }
      }
    }
    else {
      boolean found = false;
      // With an anchor, cells marked right of it are given back first: each row unmarks its
      // rightmost marked cell, so the marking shrinks toward the anchor.
      for (int r = 0; r < myRows; r++) {
        for (int c = myColumns - 1; c > col; c--) {
          if (!myMap[c][r].isMarked()) continue;
          int modifiers = InputEvent.CTRL_MASK;
          MouseEvent me = new MouseEvent(myMap[c][r], 0, 0, modifiers, 0, 0, 1, false, 0);
          mClicked(me);
          found = true;
          break;
        }
      }
      if (!found) {
        // Only when nothing lies right of the anchor does the marking grow. In each row, the first
        // marked cell with an unmarked left neighbour, from the anchor leftward, marks that
        // neighbour.
        for (int r = 0; r < myRows; r++) {
          for (int c = col; c > 0; c--) {
            if (!myMap[c][r].isMarked() || myMap[c-1][r].isMarked()) continue;
            int modifiers = InputEvent.CTRL_MASK;
            MouseEvent me = new MouseEvent(myMap[c-1][r], 0, 0, modifiers, 0, 0, 1, false, 0);
            mClicked(me);
            break;
          }
        }
      }
    }
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Extend the marked cells one column to right.
   * Cells beyond the right edge of the table cannot be marked.
   */
  public void extendMarkedRight() {
    getInsertPos();
    if (maxCol + 1 >= myColumns) return; // no space to extend!
    int col = -1;
    if (lastMarked != null) {
      TableLayoutConstraints tlc = getConstraints(lastMarked);
      if (tlc != null) col = tlc.col1;
    }
    if (col == -1) {
      for (int c = myColumns -2; c >= 0; c--) {
        for (int r = 0; r < myRows; r++) {
          // The loop stops one column early, so c+1 is always inside the map.
          if (myMap[c][r].isMarked() && !myMap[c+1][r].isMarked()) {
            int modifiers = InputEvent.CTRL_MASK;
            MouseEvent me = new MouseEvent(myMap[c+1][r], 0, 0, modifiers, 0, 0, 1, false, 0);
            mClicked(me);
          }
        }
      }
    }
    else {
      boolean found = false;
      for (int r = 0; r < myRows; r++) {
        // With an anchor, cells left of it are given back first, the leftmost of each row.
        for (int c = 0; c < col; c++) {
          if (!myMap[c][r].isMarked()) continue;
          int modifiers = InputEvent.CTRL_MASK;
          MouseEvent me = new MouseEvent(myMap[c][r], 0, 0, modifiers, 0, 0, 1, false, 0);
          mClicked(me);
          found = true;
          break;
        }
      }
      if (!found) {
        for (int r = 0; r < myRows; r++) {
          for (int c = col; c < myColumns -1; c++) {
            if (!myMap[c][r].isMarked() || myMap[c+1][r].isMarked()) continue;
            int modifiers = InputEvent.CTRL_MASK;
            MouseEvent me = new MouseEvent(myMap[c+1][r], 0, 0, modifiers, 0, 0, 1, false, 0);
            mClicked(me);
            break;
          }
        }
      }
    }
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Extend the marked cells one row up.
   * Cells beyond the top edge of the table cannot be marked.
   */
  public void extendMarkedUp() {
    getInsertPos();
    if (minRow - 1 < 0) return; // no space to extend!
    int row = -1;
    if (lastMarked != null) {
      TableLayoutConstraints tlc = getConstraints(lastMarked);
      if (tlc != null) row = tlc.row1;
    }
    if (row == -1) {
      for (int c = 0; c < myColumns; c++) {
        for (int r = 0; r < myRows; r++) {
          // minRow is at least 1 here, so row 0 holds no marked cell and myMap[c][-1] is never
          // read.
          if (myMap[c][r].isMarked() && !myMap[c][r-1].isMarked()) {
            int modifiers = InputEvent.CTRL_MASK;
            MouseEvent me = new MouseEvent(myMap[c][r-1], 0, 0, modifiers, 0, 0, 1, false, 0);
            mClicked(me);
          }
        }
      }
    }
    else {
      boolean found = false;
      for (int c = 0; c < myColumns; c++) {
        // With an anchor, cells below it are given back first, the lowest of each column.
        for (int  r = myRows - 1; r > row; r--) {
          if (!myMap[c][r].isMarked()) continue;
          int modifiers = InputEvent.CTRL_MASK;
          MouseEvent me = new MouseEvent(myMap[c][r], 0, 0, modifiers, 0, 0, 1, false, 0);
          mClicked(me);
          found = true;
          break;
        }
      }
      if (!found) {
        for (int c= 0; c < myColumns; c++) {
          for (int r = row; r > 0; r--) {
            if (!myMap[c][r].isMarked() || myMap[c][r-1].isMarked()) continue;
            int modifiers = InputEvent.CTRL_MASK;
            MouseEvent me = new MouseEvent(myMap[c][r-1], 0, 0, modifiers, 0, 0, 1, false, 0);
            mClicked(me);
            break;
          }
        }
      }
    }
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  /**
   * Extend the marked cells one row down.
   * Cells beyond the bottom edge of the table cannot be marked.
   */
  public void extendMarkedDown() {
    getInsertPos();
    if (maxRow + 1 >= myRows) return; // no space to extend!
    int row = -1;
    if (lastMarked != null) {
      TableLayoutConstraints tlc = getConstraints(lastMarked);
      if (tlc != null) row = tlc.row1;
    }
    if (row == -1) {
      for (int c = 0; c < myColumns; c++) {
        for (int r = myRows -1; r >= 0; r--) {
          // maxRow + 1 < myRows is checked above, so a marked cell always has a row below it.
          if (myMap[c][r].isMarked() && !myMap[c][r+1].isMarked()) {
            int modifiers = InputEvent.CTRL_MASK;
            MouseEvent me = new MouseEvent(myMap[c][r+1], 0, 0, modifiers, 0, 0, 1, false, 0);
            mClicked(me);
          }
        }
      }
    }
    else {
      boolean found = false;
      for (int c = 0; c < myColumns; c++) {
        // With an anchor, cells above it are given back first, the topmost of each column.
        for (int r = 0; r < row; r++) {
          if (!myMap[c][r].isMarked()) continue;
          int modifiers = InputEvent.CTRL_MASK;
          MouseEvent me = new MouseEvent(myMap[c][r], 0, 0, modifiers, 0, 0, 1, false, 0);
          mClicked(me);
          found = true;
          break;
        }
      }
      if (!found) {
        for (int c = 0; c < myColumns; c++) {
          for (int r = row; r < myRows -1; r++) {
            if (!myMap[c][r].isMarked() || myMap[c][r+1].isMarked()) continue;
            int modifiers = InputEvent.CTRL_MASK;
            MouseEvent me = new MouseEvent(myMap[c][r+1], 0, 0, modifiers, 0, 0, 1, false, 0);
            mClicked(me);
            break;
          }
        }
      }
    }
    getInsertPos();
    selectInTables();
    repaintGui();
  }

  @Override
  public void keyTyped(KeyEvent e) {
  }

  /**
   * Compute the bounds of the marked cells (minCol, maxCol, minRow, maxRow).
   * If nothing is marked, minCol is the number of columns and minRow the number of rows.
   * @return the number of marked cells that have no node connected
   */
  public int getInsertPos() {
    // With nothing marked, minCol stays myColumns and minRow stays myRows. Other methods test for
    // this, and they read these cached bounds, so this must run after the marking changes.
    minCol = myColumns;
    maxCol = 0;
    minRow = myRows;
    maxRow = 0;
    int markCount = 0;
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        if (myMap[c][r].isMarked()) {
          // The count covers only marked empty cells, but the bounds cover all marked cells.
          if (myMap[c][r].getNode() == null) markCount++;
          TableLayoutConstraints tlc = getConstraints(myMap[c][r]);
          if (tlc == null) continue;
          // The bounds use the full span of a marked item. For example, a marked item over columns
          // 2 to 3 and a marked cell in column 5 give minCol 2 and maxCol 5.
          if (tlc.col1 < minCol) minCol = tlc.col1;
          if (tlc.col2 > maxCol) maxCol = tlc.col2;
          if (tlc.row1 < minRow) minRow = tlc.row1;
          if (tlc.row2 > maxRow) maxRow = tlc.row2;
        }
      }
    }
    return markCount;
  }

  public RdItemPanel getMarkedRip() {
    RdItemPanel rip = null;
    int markCount = 0;
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        if (myMap[c][r].isMarked()) { markCount++; rip = myMap[c][r]; }
      }
    }
    // A panel is returned only when exactly one cell is marked.
    return markCount == 1? rip : null;
  }

  public boolean allUnmarked() {
    // This is true when nothing was marked at the last getInsertPos call.
    return minCol == myColumns;
  }

  protected boolean isColumnMarked(int column) {
    for (int r = 0; r < myRows; r++) {
      if (myMap[column][r].isMarked()) return true;
    }
    return false;
  }

  protected boolean isRowMarked(int row) {
    for (int c = 0; c < myColumns; c++) {
      if (myMap[c][row].isMarked()) return true;
    }
    return false;
  }

  /**
   * Select the columns, rows and items of the marked cells in their tables.
   * If no item is selected, select the first row of the item table.
   */
  public void selectInTables() {
    // A counter, not a flag, so nested calls stay suppressed until the outermost one ends. While
    // it is above zero, valueChanged ignores the selection changes made here, so they do not clear
    // and re-mark the cells.
    internalSelect++;
    JTable cTable = myColPanel.getJTable();
    cTable.clearSelection();
    JTable rTable = myRowPanel.getJTable();
    rTable.clearSelection();
    JTable t = myItemPanel.getJTable();
    t.clearSelection();
    boolean anySelected = false;
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        if (myMap[c][r].isMarked()) {
          cTable.addRowSelectionInterval(c, c);
          rTable.addRowSelectionInterval(r, r);
          int row = myMap[c][r].getItemRow();
          if (row != -1 && t.getRowCount() > row) {
            t.addRowSelectionInterval(row, row);
            anySelected = true;
          }
        }
      }
    }
    // With no item row selected, row 0 is selected, which holds the table settings.
    if (!anySelected && t.getRowCount() > 0) t.addRowSelectionInterval(0, 0);
    if (myListener != null) myListener.selectionChanged();
    internalSelect--;
  }

  /**
   * Empty implementation of a mouse event.
   */
  @Override
  public void mouseEntered(MouseEvent e) {}

  /**
   * Empty implementation of a mouse event.
   */
  @Override
  public void mouseExited(MouseEvent e) {}

  /**
   * Empty implementation of a mouse event.
   */
  @Override
  public void mousePressed(MouseEvent e) {}

  /**
   * Empty implementation of a mouse event.
   */
  @Override
  public void mouseReleased(MouseEvent e) {}

  /**
   * Define column panel.
   */
  public void setColPanel(IViewPanel p) {
    myColPanel = p;
    myColModel = myColPanel.getViewModel();
    myColModel.addTableModelListener(this);
  }

  /**
   * Return column panel.
   * @return the column IViewPanel
   */
  public IViewPanel getColPanel() { return myColPanel; }

  /**
   * Define row panel.
   */
  public void setRowPanel(IViewPanel p) {
    myRowPanel = p;
    myRowModel = myRowPanel.getViewModel();
    myRowModel.addTableModelListener(this);
  }

  /**
   * Return row panel.
   * @return the row IViewPanel
   */
  public IViewPanel getRowPanel() { return myRowPanel; }

  /**
   * Define item table and listen to modifications.
   * @param p IViewPanel to be used for showing items
   */
  public void setItemPanel(IViewPanel p) {
    myItemPanel = p;
    myItemModel = myItemPanel.getViewModel();
    p.getJTable().getSelectionModel().addListSelectionListener(this);
    myItemModel.addTableModelListener(this);
  }

  /**
   * Return item table.
   * @return the item IViewPanel
   */
  public IViewPanel getItemPanel() { return myItemPanel; }

  /**
   * Define options table and listen to modifications.
   * @param m IViewModel to be used as model
   */
  public void setOptionsModel(IViewModel m) {
    myOptionsModel = m;
    myOptionsModel.addTableModelListener(this);
  }

  /**
   * Return options table.
   * @return the options IViewModel
   */
  public IViewModel getOptionsModel() { return myOptionsModel; }

  /**
   * Define a selection listener that is called when the selection is changed.
   * @param l IRdSelListener
   */
  public void setListener(IRdSelListener l) {
    myListener = l;
  }

  /**
   * Return current listener object.
   * @return the IRdSelListener object actually in place
   */
  public IRdSelListener getListener() { return myListener; }

  /**
   * Mark item when selected in item table.
   */
  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Selection changes made by selectInTables must not feed back into the marking.
    if (internalSelect > 0) return;
    if (e.getValueIsAdjusting()) return;
    for (int c = 0; c < myColumns; c++)
      for (int r = 0; r < myRows; r++) {
        myMap[c][r].setMarked(false);
      }
    JTable t = myItemPanel.getJTable();
    int[] selected = t.getSelectedRows();
    RdItemPanel p;
    for (int i = 0; i < selected.length; i++) {
      // Column 99 of the item model holds the RdItemPanel of the row, or null for rows without a
      // panel, such as the table row 0.
      p = (RdItemPanel)myItemModel.getValueAt(selected[i], 99);
      if (p != null) p.setMarked(true);
    }
  }

  /**
   * Called when modifications were made in the item, column, row or options model.
   * @param e TableModelEvent
   */
  @Override
  public void tableChanged(TableModelEvent e) {
    // Only UPDATE events are handled; inserts and deletes of model rows come from this class
    // itself and must not be applied a second time.
    if (e.getType() != TableModelEvent.UPDATE) return;
    int row = e.getFirstRow();
    int column = e.getColumn();
    if (e.getSource() == myItemModel) {
      // Row 0 of the item model holds the settings of the table itself, not an item. After a
      // change there, every item row is re-applied, but updateItem(int) only applies columns
      // flagged as modified.
      if (row == 0) {
        updateTable(column);
        int rows = myItemModel.getRowCount();
        for (int i = 0; i < rows; i++) updateItem(i);
        repaintGui();
      }
      else updateItem(row, column);
    }
    else if (e.getSource() == myColModel) {
      // Column 0 of the column and row models is the size type and column 1 the size, converted by
      // getSize.
      Integer type = (Integer)myColModel.getValueAt(row, 0);
      Double size = (Double)myColModel.getValueAt(row, 1);
      modifyColumn(row, type, size);
    }
    else if (e.getSource() == myRowModel) {
      Integer type = (Integer)myRowModel.getValueAt(row, 0);
      Double size = (Double)myRowModel.getValueAt(row, 1);
      modifyRow(row, type, size);
    }
    else if (e.getSource() == myOptionsModel) {
      myPanel.requestFocus();
      // Options column 1 switches the grid, and column 2 locks the empty cells.
      if (column == 1) {
        Boolean grid = (Boolean)myOptionsModel.getValueAt(row, column);
        showGrid(grid.booleanValue());
      }
      else if (column == 2) {
        Boolean locked = (Boolean)myOptionsModel.getValueAt(row, column);
        setLocked(locked.booleanValue());
      }
    }
    if (myListener != null) myListener.selectionChanged();
    setFocus();
  }

  /**
   * Apply the table settings of row 0 of the item model:
   * border (columns 10 to 63), horizontal gap (67) and vertical gap (68).
   */
  protected void updateTable(int column) {
    try {
      switch (column) {
        case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17:
        case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25:
        case 26: case 27: case 28: case 29: case 30: case 31: case 32: case 33:
        case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41:
        case 42: case 43: case 44: case 45: case 46: case 47: case 48: case 49:
        case 50: case 51: case 52: case 53: case 54: case 55: case 56: case 57:
        case 58: case 59: case 60: case 61: case 62: case 63:
        {
          Border b = RdBorder.modelToBorder(myItemModel, 0, true, 10);
          if (b == null) b = Defaults.getBorder(myOptions.defaults, "tBorder");
          // RdNoBorder stands for an explicit "no border", unlike null, which falls back to the
          // default.
          if (b instanceof RdNoBorder) b = null;
          myPanel.setBorder(b);
          break;
        }
        case 67:
        { // can be null, then the default is used
          Integer hgap = (Integer)myItemModel.getValueAt(0, column);
          setHGap(hgap != null? hgap.intValue() : myOptions.defaults.tHgap.intValue());
          break;
        }
        case 68:
        { // can be null, then the default is used
          Integer vgap = (Integer)myItemModel.getValueAt(0, column);
          setVGap(vgap != null? vgap.intValue() : myOptions.defaults.tVgap.intValue());
          break;
        }
      }
    } catch (Exception exc) {  Global.err("can't update table", exc); }
  }
  /**
   * Apply a modified item value: columns (4), rows (5),
   * horizontal (6) and vertical (7) alignment.
   */
  protected void updateItem(int row, int column) {
    RdItemPanel rip = (RdItemPanel) myItemModel.getValueAt(row, 99);
    if (rip == null) return;
    try {
      switch (column) {
        case 4:
        { // can be null, then 1 is used
          Integer cls = (Integer)myItemModel.getValueAt(row, column);
          if (cls == null) cls = Integer.valueOf(1);
          TableLayoutConstraints tlc = getConstraints(rip);
          int columns = updateCls(rip, tlc, cls.intValue());
          // The width actually applied is written back, so the model shows the real span when
          // updateCls refused the requested one. That value equals the current width, so applying
          // it again changes nothing.
          if (cls.intValue() != columns)
            myItemModel.setValueAt(Integer.valueOf(columns), row, column);
          break;
        }
        case 5:
        { // can be null, then 1 is used
          Integer rws = (Integer)myItemModel.getValueAt(row, column);
          if (rws == null) rws = Integer.valueOf(1);
          TableLayoutConstraints tlc = getConstraints(rip);
          int rows = updateRws(rip, tlc, rws.intValue());
          if (rws.intValue() != rows)
            myItemModel.setValueAt(Integer.valueOf(rows), row, column);
          break;
        }
        case 6:
        { // can be null, then center is used
          Integer hjust = (Integer)myItemModel.getValueAt(row, column);
          // 2 is the xf value for center.
          if (hjust == null) hjust = 2;
          char c = hAlignToChar(hjust.intValue());
          TableLayoutConstraints tlc = getConstraints(rip);
          tlc.hAlign = hAlignToLayout(c);
          setConstraints(rip, tlc);
          break;
        }
        case 7:
        { // can be null, then center is used
          Integer vjust = (Integer)myItemModel.getValueAt(row, column);
          if (vjust == null) vjust = 2;
          char c = vAlignToChar(vjust.intValue());
          TableLayoutConstraints tlc = getConstraints(rip);
          tlc.vAlign = vAlignToLayout(c);
          setConstraints(rip, tlc);
          break;
        }
      }
    } catch (Exception exc) {  Global.err("can't update item", exc); }
    repaintGui();
  }
  protected void updateItem(int row) {
    RdItemPanel rip = (RdItemPanel) myItemModel.getValueAt(row, 99);
    if (rip == null) return;
    TableLayoutConstraints tlc = getConstraints(rip);
    if (tlc == null) return;
    try {
      // Only columns flagged as modified are applied, and each flag is cleared afterwards.
      if (myItemModel.isModified(row, 6)) {
        Integer hjust = (Integer)myItemModel.getValueAt(row, 6);
        if (hjust == null) hjust = 2;
        char c = hAlignToChar(hjust.intValue());
        tlc.hAlign = hAlignToLayout(c);
        setConstraints(rip, tlc);
        myItemModel.setModified(row, 6, false);
      }
      if (myItemModel.isModified(row, 7)) {
        Integer vjust = (Integer)myItemModel.getValueAt(row, 7);
        if (vjust == null) vjust = 2;
        char c = vAlignToChar(vjust.intValue());
        tlc.vAlign = vAlignToLayout(c);
        setConstraints(rip, tlc);
        myItemModel.setModified(row, 7, false);
      }
      if (myItemModel.isModified(row, 4)) {
        Integer cls = (Integer)myItemModel.getValueAt(row, 4);
        if (cls == null) cls = Integer.valueOf(1);
        // tlc is shared, so updateCls changes col2 on it, and updateRws below works on the new
        // width.
        int columns = updateCls(rip, tlc, cls.intValue());
        if (cls.intValue() != columns)
          myItemModel.setValueAt(Integer.valueOf(columns), row, 4);
        myItemModel.setModified(row, 4, false);
      }
      if (myItemModel.isModified(row, 5)) {
        Integer rws = (Integer)myItemModel.getValueAt(row, 5);
        if (rws == null) rws = Integer.valueOf(1);
        int rows = updateRws(rip, tlc, rws.intValue());
        if (rws.intValue() != rows)
          myItemModel.setValueAt(Integer.valueOf(rows), row, 5);
        myItemModel.setModified(row, 5, false);
      }
    } catch (Exception exc) {  Global.err("can't update item", exc); }
  }
  protected int updateCls(RdItemPanel rip, TableLayoutConstraints tlc, int columns) {
    int oldColumns = tlc.col2 - tlc.col1 + 1;
    // Widths of 0 or less are ignored, and the current width is returned.
    if (oldColumns == columns) return oldColumns;
    if (columns <= 0) return oldColumns;
    if (columns < oldColumns) {
      int cStart = tlc.col1 + columns;
      int cEnd = tlc.col2;
      int rStart = tlc.row1;
      int rEnd = tlc.row2;
      tlc.col2 = tlc.col1 + columns - 1;
      // When shrinking, the item gets its new constraints first. The freed cells then get their
      // own panels back at single-cell positions.
      setConstraints(rip, tlc);
      for (int c = cStart; c <= cEnd; c++) {
        for (int r = rStart; r <= rEnd; r++) {
          myMap[c][r].resetRoot();
          myPanel.add(myMap[c][r], ""+c+","+r+",f,f");
        }
      }
      refreshConstraints(rip);
    }
    else {
      int col1 = tlc.col2+1, col2 = tlc.col1 + columns -1;
      // Growing happens only when every new cell is inside the table and neither holds a node nor
      // is reserved. Otherwise the old width is returned. For example, growing columns 1 to 2 to a
      // width of 4 checks columns 3 to 4 in the item's rows.
      if (!isFree(col1, col2, tlc.row1, tlc.row2)) return oldColumns;
      int cStart = tlc.col2 + 1;
      int cEnd = tlc.col1 + columns - 1;
      int rStart = tlc.row1;
      int rEnd = tlc.row2;
      for (int c = cStart; c <= cEnd; c++) {
        for (int r = rStart; r <= rEnd; r++) {
          // Covered cells leave the container but stay in the map, rooted to the growing item.
          myPanel.remove(myMap[c][r]);
          myMap[c][r].setRoot(rip);
        }
      }
      tlc.col2 = tlc.col1 + columns - 1;
      setConstraints(rip, tlc);
      refreshConstraints(rip);
    }
    return columns;
  }

  protected void refreshConstraints(RdItemPanel rip) {
    IRdTableNode node = rip.getNode();
    if (node instanceof RdInnerTableNode) {
      RdInnerTableNode itn = (RdInnerTableNode) node;
      itn.refreshConstraints();
    }
  }

  protected int updateRws(RdItemPanel rip, TableLayoutConstraints tlc, int rows) {
    int oldRows = tlc.row2 - tlc.row1 + 1;
    if (oldRows == rows) return oldRows;
    // Heights of 0 or less are ignored, and the current height is returned.
    if (rows <= 0) return oldRows;
    if (rows < oldRows) {
      int rStart = tlc.row1 + rows;
      int rEnd = tlc.row2;
      int cStart = tlc.col1;
      int cEnd = tlc.col2;
      tlc.row2 = tlc.row1 + rows - 1;
      setConstraints(rip, tlc);
      for (int r = rStart; r <= rEnd; r++) {
        for (int c = cStart; c <= cEnd; c++) {
          myMap[c][r].resetRoot();
          myPanel.add(myMap[c][r], ""+c+","+r+",f,f");
        }
      }
    }
    else {
      int row1 = tlc.row2+1, row2 = tlc.row1 + rows -1;
      if (!isFree(tlc.col1, tlc.col2, row1, row2)) return oldRows;
      int rStart = tlc.row2 + 1;
      int rEnd = tlc.row1 + rows - 1;
      int cStart = tlc.col1;
      int cEnd = tlc.col2;
      for (int r = rStart; r <= rEnd; r++) {
        for (int c = cStart; c <= cEnd; c++) {
          myPanel.remove(myMap[c][r]);
          myMap[c][r].setRoot(rip);
        }
      }
      tlc.row2 = tlc.row1 + rows - 1;
      setConstraints(rip, tlc);
    }
    return rows;
  }

  protected boolean isFree(int col1, int col2, int row1, int row2) {
    if (col2 >= myColumns) return false;
    if (row2 >= myRows) return false;
    for (int c = col1; c <= col2; c++) {
      for (int r = row1; r <= row2; r++) {
        RdItemPanel rdi = myMap[c][r];
        // A null cell counts as free.
        if (rdi != null) {
          if (rdi.getNode() != null || rdi.isReserved()) return false;
        }
      }
    }
    return true;
  }

  protected void showGrid(boolean on) {
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        if (myMap[c][r] == null) continue;
        myMap[c][r].setGrid(on);
      }
    }
    repaintGui();
  }

  protected void setLocked(boolean locked) {
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        RdItemPanel rip = myMap[c][r];
        if (rip == null || rip.getNode() != null) continue;
        // Locking reserves every empty unmarked cell. Unlocking releases all reserved empty cells,
        // so marked empty cells stay usable while locked.
        if (locked) {
          if (!rip.isMarked()) rip.setReserved(true);
        }
        else {
          if (rip.isReserved()) rip.setReserved(false);
        }
      }
    }
    repaintGui();
  }

  protected void modifyColumn(int column, Integer type, Double size) {
    if (type == null) type = Integer.valueOf(1);
    // Missing values default to type 1 with size 60.
    if (size == null) size = 60.0;
    setColumn(column, getSize(type.intValue(), size.doubleValue()));
    repaintGui();
  }

  protected void modifyRow(int row, Integer type, Double size) {
    if (type == null) type = Integer.valueOf(1);
    if (size == null) size = 60.0;
    setRow(row, getSize(type.intValue(), size.doubleValue()));
    repaintGui();
  }

  /**
   * Convert a size type and value of the column or row model to a TableLayout size.
   */
  protected double getSize(int type, double size) {
    switch (type) {
      // Types 3, 4 and 5 give the TableLayout constants FILL, PREFERRED and MINIMUM (-1, -2, -3).
      // Types 1, 2 and 6 pass the size through, and any other type gives 0.
      case 5: return -3.0;
      case 4: return -2.0;
      case 3: return -1.0;
      case 2: return size;
      case 6: return size;
      case 1: return size;
    }
    return 0;
  }

  /**
   * Derive the size type of the column or row model from a TableLayout size.
   */
  protected int getType(double size) {
    // This is the reverse of getSize. For example, -2 gives 4, 0.25 gives 2 (a fraction) and 120
    // gives 1. Type 6 is never produced.
    if (size == -1) return 3;
    if (size == -2) return 4;
    if (size == -3) return 5;
    if (size < 1.0) return 2;
    return 1;
  }

  /**
   * Lay out and repaint the panel and repack the dialog.
   */
  public void repaintGui() {
    layoutContainer(myPanel);
    myPanel.repaint();
    // The preferred size is set to the current size, so pack lays the dialog out again without
    // changing its size.
    Dimension dim = myDialog.getSize();
    myDialog.setPreferredSize(dim);
    myDialog.pack();
  }

  /**
   * @return the number of columns of this rdTable
   */
  public int getColumns() { return myColumns; }

  /**
   * @return the number of rows of this rdTable
   */
  public int getRows() { return myRows; }

  /**
   * @return the current map of this rdTable
   */
  public RdItemPanel[][] getMap() { return myMap; }

  /**
   * Extend marked items by one column.
   */
  protected void extendRight() {
    Hashtable<Component,Boolean> ht = new Hashtable<Component,Boolean>();
    for (int c = myColumns - 1; c >= 0; c--) {
      for (int r = 0; r < myRows; r++) {
        // An item shown in two panels shares one hash key, so its width is changed only once.
        if (!myMap[c][r].isMarked() || myMap[c][r].getNode() == null
            || ht.get(myMap[c][r].getHashKey()) != null) continue;
        ht.put(myMap[c][r].getHashKey(), Boolean.TRUE);
        int itemRow = myMap[c][r].getItemRow();
        Integer cls = (Integer)myItemModel.getValueAt(itemRow, 4);
        if (cls == null) cls = Integer.valueOf(1);
        int newC = cls.intValue() + 1;
        cls = Integer.valueOf(newC);
        // Only the model value changes here; the layout follows from the model update.
        myItemModel.setValueAt(cls, itemRow, 4);
      }
    }
  }

  /**
   * Shrink marked items by one column.
   */
  protected void shrinkLeft() {
    Hashtable<Component,Boolean> ht = new Hashtable<Component,Boolean>();
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        if (!myMap[c][r].isMarked() || myMap[c][r].getNode() == null
            || ht.get(myMap[c][r].getHashKey()) != null) continue;
        ht.put(myMap[c][r].getHashKey(), Boolean.TRUE);
        int itemRow = myMap[c][r].getItemRow();
        Integer cls = (Integer)myItemModel.getValueAt(itemRow, 4);
        if (cls == null) cls = Integer.valueOf(1);
        // Shrinking a one-column item gives 0. updateCls refuses that, and updateItem writes the
        // real width back.
        int newC = cls.intValue() - 1;
        cls = Integer.valueOf(newC);
        myItemModel.setValueAt(cls, itemRow, 4);
      }
    }
  }

  /**
   * Extend marked items by one row.
   */
  protected void extendDown() {
    Hashtable<Component,Boolean> ht = new Hashtable<Component,Boolean>();
    for (int c = 0; c < myColumns; c++) {
      for (int r = myRows - 1; r >= 0; r--) {
        if (!myMap[c][r].isMarked() || myMap[c][r].getNode() == null
            || ht.get(myMap[c][r].getHashKey()) != null) continue;
        ht.put(myMap[c][r].getHashKey(), Boolean.TRUE);
        int itemRow = myMap[c][r].getItemRow();
        Integer rws = (Integer)myItemModel.getValueAt(itemRow, 5);
        if (rws == null) rws = Integer.valueOf(1);
        int newR = rws.intValue() + 1;
        rws = Integer.valueOf(newR);
        myItemModel.setValueAt(rws, itemRow, 5);
      }
    }
  }

  /**
   * Shrink marked items by one row.
   */
  protected void shrinkUp() {
    Hashtable<Component,Boolean> ht = new Hashtable<Component,Boolean>();
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        if (!myMap[c][r].isMarked() || myMap[c][r].getNode() == null
            || ht.get(myMap[c][r].getHashKey()) != null) continue;
        ht.put(myMap[c][r].getHashKey(), Boolean.TRUE);
        int itemRow = myMap[c][r].getItemRow();
        Integer rws = (Integer)myItemModel.getValueAt(itemRow, 5);
        if (rws == null) rws = Integer.valueOf(1);
        int newR = rws.intValue() - 1;
        rws = Integer.valueOf(newR);
        myItemModel.setValueAt(rws, itemRow, 5);
      }
    }
  }

  /**
   * Synchronize item model with column, row and size of the items.
   */
  protected void updateModel() {
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        if (myMap[c][r].getNode() == null) continue;
        int itemRow = myMap[c][r].getItemRow();
        // Item model columns 2 and 3 hold the cell position, and columns 4 and 5 the span in
        // columns and rows.
        myItemModel.setValueAt(c, itemRow, 2);
        myItemModel.setValueAt(r, itemRow, 3);
        TableLayoutConstraints tlc = getConstraints(myMap[c][r]);
        if (tlc == null) continue;
        myItemModel.setValueAt(Integer.valueOf(tlc.col2 - tlc.col1 + 1), itemRow, 4);
        myItemModel.setValueAt(Integer.valueOf(tlc.row2 - tlc.row1 + 1), itemRow, 5);
      }
    }
  }

  /**
   * Reset this table to an empty one.
   */
  public void clear() {
    myMap = new RdItemPanel[0][0];
    myColumns = 0;
    myRows = 0;
    count = 0;
    minCol = myColumns;
    maxCol = 0;
    minRow = myRows;
    maxRow = 0;
    internalSelect = 0;
    myColModel.clear(true);
    myRowModel.clear(true);
  }

  public boolean[][] saveSelection() {
    boolean[][] res = new boolean[myColumns][myRows];
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        res[c][r] = myMap[c][r].isMarked();
      }
    }
    return res;
  }

  public boolean[][] saveSelection(boolean[][] res) {
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        // Marks already set in res stay, so this adds the current marking to an earlier saved one.
        if (!res[c][r]) res[c][r] = myMap[c][r].isMarked();
      }
    }
    return res;
  }

  public void restoreSelection(boolean[][] sel) {
    // The sizes come from sel, so it must not be larger than the current map.
    int columns = sel.length;
    int rows = sel.length > 0? sel[0].length : 0;
    for (int c = 0; c < columns; c++) {
      for (int r = 0; r < rows; r++) {
        myMap[c][r].setMarked(sel[c][r]);
      }
    }
  }

  public boolean[][] restSelection(boolean[][] sel) {
    int columns = sel.length;
    int rows = sel.length > 0? sel[0].length : 0;
    for (int c = 0; c < columns; c++) {
      for (int r = 0; r < rows; r++) {
        // Saved marks on cells that now hold an item are dropped, both on the cell and in sel. All
        // other cells get their saved mark back.
        if (sel[c][r] && myMap[c][r].getNode() != null) { 
          myMap[c][r].setMarked(false);
          sel[c][r] = false;
        }
        else myMap[c][r].setMarked(sel[c][r]);
      }
    }
    return sel;
  }

  public void pInitFree() {
    getInsertPos();
    pMinCol = minCol;
    pMinRow = minRow;
    pGetFree();
  }

  public void pGetFree() {
    // pFree is false for reserved cells and for every cell covered by an item's span. It must be
    // rebuilt whenever the table size changes.
    pFree = new boolean[myColumns][myRows];
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) pFree[c][r] = true;
    }
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        RdItemPanel rip = myMap[c][r];
        if (rip.isReserved()) pFree[c][r] = false;
        else if (rip.getNode() != null) {
          TableLayoutConstraints tlc = getConstraints(rip);
          if (tlc == null) pFree[c][r] = false;
          else {
            for (int cc = tlc.col1; cc <= tlc.col2; cc++) {
              for (int rr = tlc.row1; rr <= tlc.row2; rr++)
                pFree[cc][rr] = false;
            }
          }
        }
      }
    }
  }

  public void pSetFree(int col, int row, boolean free) {
    pFree[col][row] = free;
  }

  public boolean pIsColEmpty(int col) {
    for (int r = 0; r < myRows; r++) {
      if (!pFree[col][r]) return false;
    }
    return true;
  }

  public boolean pIsRowEmpty(int row) {
    for (int c = 0; c < myColumns; c++) {
      if (!pFree[c][row]) {
        RdItemPanel rip = myMap[c][row];
        // Reserved cells count as empty for a row, but not for a column.
        if (!rip.isReserved()) return false;
      }
    }
    return true;
  }

  public boolean pIsFree(int cols, int rows) {
    // The region starts at the placement cursor pMinCol, pMinRow.
    return pIsFree(pMinCol, pMinCol + cols -1, pMinRow, pMinRow + rows -1);
  }

  public boolean pIsFree(int col1, int col2, int row1, int row2) {
    if (col2 >= myColumns) return false;
    if (row2 >= myRows) return false;
    for (int c = col1; c <= col2; c++) {
      for (int r = row1; r <= row2; r++) {
        if (!pFree[c][r]) return false;
      }
    }
    return true;
  }

  public void pSetNextInsertPos(int startCol) {
    // The cursor moves right, then wraps to startCol on the next row. Past the last row, a row of
    // PREFERRED size is appended.
    pMinCol++;
    if (pMinCol >= myColumns) {
      pMinRow++;
      if (pMinRow >= myRows){
        int mr = maxRow;
        // maxRow is raised for the call only, so insertRow(double) inserts at maxRow + 1, which is
        // myRows. That insert also marks the new row.
        maxRow = myRows -1;
        insertRow(-2.0);
        maxRow = mr;
        // The new row changes the table size, so pFree is built again.
        pGetFree();
      }
      pMinCol = startCol;
    }
  }

  public int getMinCol() { return minCol; }

  public int getMinRow() { return minRow; }

  public int getMaxRow() { return maxRow; }

  public int pGetMinCol() { return pMinCol; }

  public int pGetMinRow() { return pMinRow; }

  public boolean[][] lockCells(int maxRow) {
    boolean[][] lock = new boolean[myColumns][myRows];
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r <= maxRow; r++) {
        lock[c][r] = false;
        RdItemPanel rip = myMap[c][r];
        // Only cells in rows 0 to maxRow that are empty, unmarked and not yet reserved get
        // reserved. The returned array records exactly those, so unlockCells releases them and
        // nothing that was reserved before.
        if (rip.getNode() == null && !rip.isMarked() && !rip.isReserved()) {
          rip.setReserved(true);
          lock[c][r] = true;
        }
      }
    }
    return lock;
  }

  public void unlockCells(boolean[][] lock) {
    for (int c = 0; c < myColumns; c++) {
      for (int r = 0; r < myRows; r++) {
        // Only cells reserved by lockCells are released.
        if (lock[c][r]) {
          if (myMap[c][r].isReserved()) myMap[c][r].setReserved(false);
        }
      }
    }
  }

  public IViewModel getItemModel() { return myItemModel; }

  // attributes
  /** Map of this rdTable as a 2D array.*/
  protected RdItemPanel[][] myMap = new RdItemPanel[0][0];

  /** Number of columns in this rdTable object. */
  protected int myColumns = 0;

  /** Number of rows in this rdTable object. */
  protected int myRows = 0;
  
  /** Last cell marked. */
  protected RdItemPanel lastMarked;

  /** Column panel for formatting. */
  protected IViewPanel myColPanel;

  /** Column model. */
  protected IViewModel myColModel;

  /** Row panel for formatting. */
  protected IViewPanel myRowPanel;

  /** Row model. */
  protected IViewModel myRowModel;

  /** Item panel. */
  protected IViewPanel myItemPanel;

  /** Item model. */
  protected IViewModel myItemModel;

  /** Options model. */
  protected IViewModel myOptionsModel;

  /** Selection listener. */
  protected IRdSelListener myListener;

  /** Number of created cells. */
  protected int count = 0;
  
  /**
   * minCol equal to myColumns and minRow equal to myRows mean nothing is marked. getInsertPos sets
   * these four bounds.
   */
  protected int minCol = myColumns;
  protected int maxCol = 0;
  protected int minRow = myRows;
  protected int maxRow = 0;
  protected int internalSelect = 0;
  
  /**
   * These are the free-cell map and placement cursor used by the p-methods, set by pInitFree.
   */
  protected boolean[][] pFree;
  protected int pMinCol;
  protected int pMinRow;
  protected int lastClickedCol = -1;
  protected int lastClickedRow = -1;
}
