/*
 * Shows one row of a view model as a form of labelled fields, and can skip rows that fail a
 * filter. build only records its arguments. The first call to isEmpty, fill, setColor or clear
 * runs deferredBuild, which creates one mask item per column-model row and lays them out.
 * parseParams reads the optional weights and the filter. fill then uses checkMustTransfer to clear
 * the mask and raise mustTransfer for failing rows, and the caller reads and resets that flag with
 * mustTransfer(). enableStatus applies the same filter test without clearing anything.
 */
package xcnf.cnfViewPackage;

import dip.DipParser;
import dip.IDipNode;
import dip.IDipValue;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AMaskPane;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.columnPackage.FocusPolicy;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.editorPackage.AbstractEditor;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.xdip.XcnfParams;

import xf.xt.ImageField;

public class MaskPane extends AMaskPane {
private static final long serialVersionUID = 1L;
/**
 * Stays true until deferredBuild finishes; every entry point that needs the mask items checks it
 * first.
 */
protected boolean toBeBuild;
/**
 * Set by checkMustTransfer when the current row fails the filter, and reset by mustTransfer() when
 * it is read.
 */
protected boolean mustTransfer;
/**
 * Set by a leading "*" token in the parameters, so that a null filter-column value lets the row
 * pass.
 */
protected boolean allowOnNull;

protected CnfDataTable myJTable;
protected IMaskItem[] myMaskItem;
protected ACmdPanel myCmdPanel;
protected IViewModel myColumnModel;
protected int myDisplayColumns;
protected String myWeights;

// Filter
protected int myFilterIndex;
protected int myFilterValue;

protected static final int AND     = 1;
protected static final int EQUAL   = 2;
protected static final int NOT_EQUAL = 3;
protected static final int DIP       = 4;

protected int myFilterType;
/**
 * The DIP expression text; myDipNode is parsed from it on first evaluation and then reused, with
 * only the row in myDipParams changing.
 */
protected String myDipSpec;
protected IDipNode myDipNode;
protected XcnfParams myDipParams;

public MaskPane()
{
  this(null);
}

public MaskPane(IViewModel columnModel)
{
  // Making the mask a focus cycle root keeps Tab traversal inside its own fields.
  setFocusCycleRoot(true);
  setFocusTraversalPolicy(new FocusPolicy());

  toBeBuild = true;
  myFilterIndex = -1;

  myFilterType = AND;
  myColumnModel = columnModel;
}

public void setColumnModel(IViewModel columnModel)
{
  myColumnModel = columnModel;
}

public void setCmdPanel(ACmdPanel cmdPanel)
{
  myCmdPanel = cmdPanel;
}

public ACmdPanel getCmdPanel()
{
  return myCmdPanel;
}

/**
 * Nothing is created here; the components are built by deferredBuild on first use, so viewPanel
 * must be non-null by then.
 */
public void build(String name, int displayColumns, IViewPanel viewPanel)
{
  myName = name;
  myDisplayColumns = displayColumns;
  myViewPanel = viewPanel;
}

// Builds the mask components lazily, on first use
protected void deferredBuild(int displayColumns, IViewPanel viewPanel)
{
  // Mask type 2 selects the compact layout: no borders, no vertical scroll bar, and a BorderLayout
  // instead of a vertical flow.
  boolean cmdPanelType = myViewPanel != null &&
                            myViewPanel.getMaskType() == 2;
  myJTable = (CnfDataTable)viewPanel.getJTable();
  IViewModel model = viewPanel.getViewModel();
  int itemCount = myColumnModel.getRowCount();
  myMaskItem = new IMaskItem[itemCount];
  // Never lays out more grid columns than there are items; for example, 3 requested columns and 2
  // items give 2 columns.
  if (displayColumns > itemCount) displayColumns = itemCount;
  GridbagPane itemPane = new GridbagPane();
  itemPane.setColumns(displayColumns);
  // getWeights returns null when no "(...)" weights were given.
  itemPane.setWeights(getWeights(myWeights, displayColumns));
  if (cmdPanelType)
    itemPane.setCmdPanel();
  for (int i = 0; i < itemCount; i++)
  {
    int baseRow = myColumnModel.getBaseRow(i);
    // A base row of -1 puts an EmptyMaskItem in the grid, so the later items keep their positions.
    if (baseRow == -1)
      myMaskItem[i] = new EmptyMaskItem();
    else {
      AColumnDesc cd = model.getColumnDesc(baseRow);
      myMaskItem[i] = new LabelMaskItem(cd.createDataField());
      myMaskItem[i].setModel(model, baseRow);
    }
    itemPane.setItem(myMaskItem[i].getLabel(), myMaskItem[i].getField(), myMaskItem[i].getLines());
  }
  // conclude is called only when at least one item was added to the grid.
  if (itemCount > 0)
    itemPane.conclude();

  //
  // if the mask contains only one multi-row field,
  // pass it directly to parent without label and border
  //
  if (itemCount == 1 &&
      (myMaskItem[0].getField() instanceof JScrollPane || myMaskItem[0].getField() instanceof ImageField) &&
      myMaskItem[0].getLabel() instanceof JLabel) {
    JLabel l = (JLabel)myMaskItem[0].getLabel();
    // A label whose text is a single space marks an unlabelled field; the field then fills the
    // pane directly, with no grid and no scroll pane.
    if (l.getText() != null &&
        l.getText().equals(" ")) {
      JPanel jp = new JPanel();
      jp.setLayout(new BorderLayout());
      if (cmdPanelType)
        jp.setBorder(new EmptyBorder(0, 0, 0, 0));
      else
        jp.setBorder(new EmptyBorder(Global.areaBorder));
      jp.add(myMaskItem[0].getField());
      setLayout(new BorderLayout());
      add(jp, BorderLayout.CENTER);
      if (myCmdPanel != null)
        add(myCmdPanel, BorderLayout.SOUTH);
      repaint();
      toBeBuild = false;
      return;
    }
  }

  EmptyBorder b = cmdPanelType ?
                      null :
                      new EmptyBorder(Global.dataBorder);
  itemPane.setBorder(b);

  JPanel jp = new JPanel();
  if (cmdPanelType)
    jp.setLayout(new BorderLayout());
  else
    jp.setLayout(new VerticalFlowLayout());
  jp.add(itemPane);
  final JScrollPane sp = new JScrollPane(jp);

  // Disable horizontal scrolling
  sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  // In CmdPanel no vertical scrollbar,
  // otherwise vertical scrollbar when needed
  if (myViewPanel != null &&
      myViewPanel.getMaskType() == 2)
    sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
  else
    sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
  // Add some spaces below
  sp.setBorder(new EmptyBorder(0, 0, 12, 0));

  // A click on the scroll pane stops any active editor, opens the view panel's context menu, and
  // moves focus to the pane.
  MouseAdapter ma =
    new MouseAdapter() {
      public void mouseClicked(MouseEvent e)
      {
        AbstractEditor.stopEditing();
        if (myViewPanel != null)
          myViewPanel.openContextMenu(e);
        sp.requestFocus();
      }
    };
  sp.addMouseListener(ma);
  setLayout(new BorderLayout());
  add(sp, BorderLayout.CENTER);
  if (myCmdPanel != null)
    add(myCmdPanel, BorderLayout.SOUTH);
  repaint();
  toBeBuild = false;
}

// true if any mask item is empty for the given row
public boolean isEmpty(int row)
{
  // Returns true as soon as one item is empty for the row, so a single blank field makes the whole
  // mask count as empty.
  if (toBeBuild)
    deferredBuild(myDisplayColumns, myViewPanel);
  for (IMaskItem element : myMaskItem) {
    if (element != null) {
      if (element.isEmpty(row))
        return true;
    }
  }
  return false;
}

protected void fill(int row, boolean selectionChanged, boolean refreshed)
{
  if (toBeBuild)
    deferredBuild(myDisplayColumns, myViewPanel);
  // The filter runs before any value is loaded, so a failing row leaves the mask cleared rather
  // than filled.
  checkMustTransfer(row);
  if (mustTransfer) return;
  for (IMaskItem element : myMaskItem) {
    if (element != null)
      element.loadValue(row);
  }
}

protected void checkMustTransfer(int row)
{
  if (myFilterIndex == -1) return;
  IDataModel m = getModel();
  if (myFilterIndex == -2)   // DIP
  {
    mustTransfer = !evaluateDip(m, row);
    if (mustTransfer)  // hide before mask is reset
      clear();
    return;
  }
  // The filter column is cast to Integer, so it must hold Integer values or null.
  Integer value = (Integer)m.getValueAt(row, myFilterIndex);
  if (value == null)
  {
    if (allowOnNull)
      return;
    clear();
    mustTransfer = true;
    return;
  }
  // In AND mode, value 6 with filter 4 gives 6&4=4 and the row passes; value 2 gives 2&4=0 and the
  // row is cleared.
  if (myFilterType == AND &&
    (value.intValue() & myFilterValue) == 0)
  {
    clear(); // otherwise the mask will show previous data
    mustTransfer = true;
    return;
  }
  if (myFilterType == EQUAL &&
    value.intValue() != myFilterValue)
  {
    clear(); // otherwise the mask will show previous data
    mustTransfer = true;
    return;
  }
  if (myFilterType == NOT_EQUAL &&
    value.intValue() == myFilterValue)
  {
    clear(); // otherwise the mask will show previous data
    mustTransfer = true;
    return;
  }
}

/**
 * The expression is parsed on the first call, using the model cast to IViewModel. The method
 * returns true only when the result is Boolean true; any exception is logged and gives false.
 */
protected boolean evaluateDip(IDataModel m, int row)
{
  try {
    if (myDipNode == null)
    {
      myDipParams = new XcnfParams();
      myDipParams.setModel((IViewModel)m);
      myDipNode = DipParser.parseExpr(myDipSpec, myDipParams);
    }
    myDipParams.setRow(row);
    IDipValue res = myDipNode.evaluate(myDipParams);
    Object r = res.getValue();
    if (r instanceof Boolean &&
        ((Boolean)r).booleanValue() == true)
      return true;
  }
  catch (Exception exc) {
    Global.err("can't enable/disable mask", exc);
  }
  return false;
}

/**
 * Unlike fill, this reloads every item without applying the filter and without skipping null
 * items.
 */
public void setColor(int row)
{
  if (toBeBuild)
    deferredBuild(myDisplayColumns, myViewPanel);
  for (IMaskItem element : myMaskItem) {
    element.loadValue(row);
  }
}

public void clear()
{
  if (toBeBuild)
    deferredBuild(myDisplayColumns, myViewPanel);
  // Inside a tabbed pane, the selected tab's foreground is reset to its default.
  JComponent comp = (JComponent)getParent();
  if (comp != null &&
      comp instanceof JTabbedPane)
  {
    JTabbedPane tp = (JTabbedPane)comp;
    int index = tp.getSelectedIndex();
    if (index != -1)
    {
      tp.setForegroundAt(index, null);
    }
  }
  for (IMaskItem element : myMaskItem) {
    if (element != null)
      element.clearValue();
  }
}

/**
 * The syntax is an optional "{i...}" DIP filter, or an optional "(weights)" followed by an
 * optional "*", a column name and a filter value. For example, "(1 2) * status &4" sets weights "1
 * 2", turns on allowOnNull, and filters column status with AND 4.
 */
public void parseParams(String params, IDataModel m)
{
  myViewModel = m;
  if (params == null) return;

  // Try DIP filter
  int pos = params.indexOf('{');
  if (pos != -1)
  {
    // A DIP filter is used only when 'i' directly follows '{'; any other character falls through
    // to the weight parsing.
    if (params.charAt(pos + 1) == 'i') // IF
    {
      myFilterIndex = -2;
      parseDipFilter(params, pos, true);
      return;
    }
  }

  pos = params.indexOf('(');
  if (pos != -1)
  {
    int endPos = params.indexOf(')', pos);
    if (endPos != -1)
    {
      myWeights = params.substring(pos + 1, endPos).trim();
      params = params.substring(endPos + 1).trim();
    }
  }

  // When nothing is left after the weights are stripped, no filter is set and myFilterIndex keeps
  // its value.
  if (params.isEmpty())
    return;

  StringTokenizer st = new StringTokenizer(params);
  String token = st.nextToken();
  if (token.equals("*"))
  {
    allowOnNull = true;
    token = st.nextToken();
  }
  myFilterIndex = m.findColumn(token);
  parseFilterValue(m, st);
}

protected void parseDipFilter(String params, int pos, boolean strip)
{
  if (strip)
  {
    int endPos = params.indexOf('}', pos);
    // Skips the brace and the character after it, and stops before the closing '}'.
    myDipSpec = params.substring(pos+2, endPos);
  }
  else
    myDipSpec = params;
}

protected void parseFilterValue(IDataModel m, StringTokenizer st)
{
  String next = st.nextToken();
  // The prefix "=" selects EQUAL and "&" selects AND, each stripping one character; "!" selects
  // NOT_EQUAL and strips two, so "!=5" gives 5. With no prefix, the filter type keeps its current
  // value, which the constructor sets to AND.
  if (next.charAt(0) == '=')
  {
    myFilterType = EQUAL;
    next = next.substring(1);
  }
  else
    if (next.charAt(0) == '&')
    {
      myFilterType = AND;
      next = next.substring(1);
    }
    else if (next.charAt(0) == '!')
    {
      myFilterType = NOT_EQUAL;
      next = next.substring(2);
    }
  myFilterValue = Integer.parseInt(next);
}

protected void evaluateParams(IViewModel m)
{
}

/**
 * Reading the flag clears it, so each failing fill is reported only once.
 */
public boolean mustTransfer()
{
  boolean result = mustTransfer;
  mustTransfer = false;
  return result;
}

/**
 * Performs the same test as checkMustTransfer but never clears the mask; row -1 and the no-filter
 * case always count as enabled.
 */
public boolean enableStatus(int row)
{
  if (row == -1) return true;
  if (myFilterIndex == -1) return true;
  IDataModel m = getModel();
  if (myFilterIndex == -2)
    return evaluateDip(m, row);
  Integer value = (Integer)m.getValueAt(row, myFilterIndex);
  if (value == null)
    return allowOnNull;
  switch (myFilterType)
  {
  case AND:
    if ((value.intValue() & myFilterValue) == 0)
      return false;
    break;
  case EQUAL:
    if (value.intValue() != myFilterValue)
      return false;
    break;
  case NOT_EQUAL:
    if (value.intValue() == myFilterValue)
      return false;
    break;
  default:
    break;
  }
  return true;
}

protected IDataModel getModel()
{
  return myViewModel;
}

/**
 * Focuses the first item whose column matches; nothing happens if no item matches.
 */
public void setFocusAt(int columnIndex)
{
  // Nothing to focus before the deferred build has run.
  if (myMaskItem == null) return;
  for (IMaskItem element : myMaskItem) {
    if (columnIndex == element.getColumn())
    {
      element.setFocus();
      break;
    }
  }
}

public IMaskField getFieldAt(int columnIndex)
{
  if (myMaskItem == null) return null;
  for (IMaskItem element : myMaskItem) {
    if (columnIndex == element.getColumn())
    {
      return element.getMaskField();
    }
  }
  return null;
}

/**
* Create array of weights.<br>
* Syntax: (w1 w2...)<br>
* If array too long, truncate it.
* If it's too short, fill it with 1's
*
* @param w   Weights flattened into a string
* @param columns   Expected number of elements
*
* @return Array of weights
*/
public static double[] getWeights(String w, int columns)
{
  // Extra weights are ignored and missing ones default to 1.0; for example, "2 1" with 3 columns
  // gives [2, 1, 1].
  if (w == null)
    return null;
  double[] res = new double[columns];
  StringTokenizer st = new StringTokenizer(w);
  for (int k = 0; k < columns; k++)
  {
    res[k] = st.hasMoreTokens() ? Double.parseDouble(st.nextToken()) : 1.0;
  }
  return res;
}
}
