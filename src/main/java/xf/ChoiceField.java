/*
 * Shows one column of an IDataModel as a row of toggle buttons, each wrapped in a ClickPanel keyed
 * by a keylist entry, and keeps the buttons and the model cell in step. setOptions and setModel
 * must come first, then setMultiple and setMod, then build, which creates the buttons from the
 * column's EditDesc. The EditDesc can be an int or long bitmask column, a yes/no Boolean column or
 * a single key column. loadValue turns a model value into selected buttons, and actionPerformed
 * turns a click back into a model value for myRow. In select mode, column rows 0 to 3 hold the
 * value, the enabled flag, the negated flag and the modifier string; buildPdf renders the same
 * choices as a PDF table.
 */
package xf;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescMChoiceLong;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.ChoiceEditor;
import xcnf.keyListPackage.KeyListManager;
import xcnf.utilsPackage.Utilities;
import xcnf.xselectPackage.MChoiceSelectField;

/** Any single or multiple choice input field of a Form.
*
*/
public class ChoiceField implements IMaskField, ActionListener
{

	protected IFormOptions myOptions;
	protected Form myForm;
	protected boolean myVertical;
	protected IDataModel myModel; // encapsulated data model
	/**
	 * Row last loaded by loadValue(int); actionPerformed and canEdit work on this row.
	 */
	protected int myRow;
	protected int myColumn;
	protected boolean myNotNull;
	protected IKeyList myKeylist;
	/**
	 * When true, clicks store text values and the negated flag and modifier are kept in model rows
	 * 2 and 3.
	 */
	protected boolean mySelectMode;
	protected AbstractButton myButton;
	protected boolean myMEdit;
	/**
	 * True for bitmask columns after setMultiple; then buttons are checkboxes and the cell holds
	 * the OR of all selected keys.
	 */
	protected boolean multiple;
	/**
	 * Current modifier; in select mode with single choice, "|" makes a click store every selected
	 * key joined by " or ".
	 */
	protected String myMod;
	/**
	 * When non-null, the buttons are built for exactly these keys, in this order, instead of for
	 * every keylist row.
	 */
	protected int[] myKey;
        protected JLabel[] myLabel;
	/**
	 * One panel per choice, built by build; it stays null before that, and most methods return
	 * early in that case.
	 */
	protected ClickPanel[] myClickPanel;
	protected IValueModifier myValueModifier;
	/**
	 * Set while actionPerformed runs, so a nested call returns at once.
	 */
	protected boolean performing;
	/**
	 * Filled by setMod in SELECT mode only; it stays null otherwise.
	 */
	protected String[] myModifiers;
	/**
	 * Set by buildJaNeinChoice: the model holds Boolean values while the buttons carry the keys 1
	 * and 0.
	 */
	protected boolean isBoolean;

/**
* Setup variable field properties.
* @param options the desired form options
* @param form the Form containing this MaskField
* @param vertical whether the form is to be rendered vertically
*/
public void setOptions(IFormOptions options, Form form, boolean vertical)
{
	myOptions = options; myForm = form; myVertical = vertical;
}

public void setModel(IDataModel m, int column)
{
	myModel = m; myColumn = column;
	// Cached from the column's EditDesc; isEmpty uses this column-wide flag, while loadValue asks
	// the model per row.
	myNotNull = myModel.getEditDesc(myColumn).notNull;
}

@Override
public void setSelectDialogPanel(ISelectDialogPanel p) {}

public void setSelectMode(boolean sm)
{
	mySelectMode = sm;
}

public void setColor(Color c) {}
public void setEditColor(Color c) {}

public JComponent getComp() {
    return myForm;
}

public int getLines()
{
	return 1;
}

public void loadValue(int row)
{
  // A row past the end changes nothing and leaves myRow at its old value.
  if (row >= myModel.getRowCount()) return;
  Object v = myModel.getValueAt(row, myColumn);
  myRow = row;
  loadValue(v);
  boolean e = myModel.isCellEditable(row, myColumn);
  if (!mySelectMode) {
        setEditable(e);
        boolean nn = myModel.notNull(row, myColumn);
        // The required marker shows only on an editable, null cell, or on any editable cell when
        // Global.uisBw is set.
        nn = nn && (v == null || Global.uisBw) && e && !mySelectMode;
        setNotNull(nn);
  }
}

public boolean isEmpty(int row)
{
  if (row >= myModel.getRowCount()) return false;
  boolean e = myModel.isCellEditable(row, myColumn);
  Object v = myModel.getValueAt(row, myColumn);
  // A row is empty only if the column is required, the cell is null and editable; rows past the
  // end never count as empty.
  return myNotNull && v==null && e;
}

public void clearValue() {
    clear();
}

public void addMListener(MouseListener l)
{
  if (myClickPanel == null) return;
  for (int i = 0; i < myClickPanel.length; i++)
    myClickPanel[i].addMListener(l);
}

@Override
public void setEditor(IEditor ed)
{
}

public int getColumn() {
    return myColumn;
}

public int getRow() {
    return myRow;
}

public IDataModel getDataModel() {
    return myModel;
}

@Override
public ISelector getSelector() {
	return myModel.getEditDesc(myColumn);
}

@Override
public void setButton(AbstractButton bb)
{
	myButton = bb;
}

@Override
public Object getXValue()
{
	// Select-dialog accessors read fixed rows (0 value, 1 enabled, 2 negated, 3 modifier),
	// whatever myRow is.
	return myModel.getValueAt(0, myColumn);
}

@Override
public void setXValue(Object v)
{
  myModel.setValueAt(v, 0, myColumn);
}

@Override
public boolean getXEnabled()
{
	// Row 1 must hold a Boolean; a null there throws NullPointerException on unboxing.
	return (Boolean)myModel.getValueAt(1, myColumn);
}

@Override
public boolean getXNegated()
{
  if (mySelectMode) {
	return (Boolean)myModel.getValueAt(2, myColumn);
  }
  else return false;
}

@Override
public String getXModifier()
{
  if (mySelectMode) {
	return (String)myModel.getValueAt(3, myColumn);
  }
  else return null;
}

@Override
public void setMode(boolean enabled, boolean negated, String modifier)
{
  if (myClickPanel == null) return;
  if (enabled) {
    if (myButton != null && (myMEdit || mySelectMode)) {
      // Marks the field enabled, then writes row 0's current value back to itself, so the model
      // sees a write of the value once enabling.
      myModel.setValueAt(true, 1, myColumn);
      Object vt = myModel.getValueAt(0, myColumn);
      myModel.setValueAt(vt, 0, myColumn);
    }
  }
  else {
    if (myButton != null && (myMEdit || mySelectMode)) {
      myModel.setValueAt(false, 1, myColumn);
    }
  }
  // The negated flag and the modifier are stored only in select mode, but button editability
  // follows enabled in every mode.
  if (mySelectMode) {
    if (negated) {
        myModel.setValueAt(true, 2, myColumn);
    }
    else {
        myModel.setValueAt(false, 2, myColumn);
    }
    myModel.setValueAt(modifier, 3, myColumn);
  }
  for (int i = 0; i < myClickPanel.length; i++)
    myClickPanel[i].setEditable(enabled);
}

public void setMultipleEdit(boolean mEdit) {
    myMEdit = mEdit;
}

@Override
public String[] getModifiers()
{
	return myModifiers;
}

@Override
public void setModifier(String mod)
{
	myMod = mod;
	Object oldMod = myModel.getValueAt(3, myColumn);
        // A modifier that differs from the one stored in row 3 clears the value and every button
        // before the new modifier is stored; loadValue(null) picks the Object overload, since null
        // cannot be an int.
        if (!Utilities.objectEquals(oldMod, mod)) {
            myModel.setValueAt(null, 0, myColumn);
            loadValue(null);
        }
	myModel.setValueAt(mod, 3, myColumn);
}

@Override
public void setFocus() {
    myForm.requestFocus();
}

@Override
public boolean canEdit()
{
  return myModel.isCellEditable(myRow, myColumn);
}

public void clear()
{
  // No null check here, so clear must only be called after build; it also makes the buttons
  // read-only.
  for (int i = 0; i < myClickPanel.length; i++)
    myClickPanel[i].setSelected(false);
  setEditable(false);
}

public void loadValue(Object value)
{
  if (myClickPanel == null) return;
  // In boolean mode a non-null value must be a Boolean; it is mapped to the IFormNode.eins or
  // IFormNode.zero key so the Integer branch selects the matching button.
  if (isBoolean && value != null) {
    Boolean b = (Boolean)value;
    value = b.booleanValue() ? IFormNode.eins : IFormNode.zero;
  }
  // Null deselects everything and then matches none of the type branches below.
  if (value == null)
    for (ClickPanel clickPanel : myClickPanel)
        clickPanel.setSelected(false);
  if (value instanceof Integer) {
    int v = ((Integer)value).intValue();
    // Bitmask test: the value 5 selects the panels keyed 1 and 4 and deselects the one keyed 2.
    if (multiple) {
      for (ClickPanel clickPanel : myClickPanel)
        if (value != null && (clickPanel.getKey().intValue() & v) != 0)
          clickPanel.setSelected(true);
        else
          clickPanel.setSelected(false);
    }
    else {
      // Single choice selects only the panel whose key equals the value exactly.
      for (ClickPanel clickPanel : myClickPanel)
        if (value != null && clickPanel.getKey().intValue() == v)
          clickPanel.setSelected(true);
        else
          clickPanel.setSelected(false);
    }
  }
  else if (value instanceof Long) {
    long v = ((Long)value).longValue();
    if (multiple) {
      for (ClickPanel clickPanel : myClickPanel)
        if (value != null && (clickPanel.getKey().longValue() & v) != 0)
          clickPanel.setSelected(true);
        else
          clickPanel.setSelected(false);
    }
    else {
      // Compares with equals, so a key selects only when it has the same boxed type and value as
      // the Long.
      for (ClickPanel clickPanel : myClickPanel)
        if (value.equals(clickPanel.getKey()))
          clickPanel.setSelected(true);
        else
          clickPanel.setSelected(false);
    }
  }
  else if (value instanceof String) {
    // Parses text such as "2 or 5" made by getSelectValue: "or" tokens are skipped and each number
    // selects its panel, but only when not multiple; any other token throws NumberFormatException
    // from parseInt.
    for (ClickPanel clickPanel : myClickPanel)
        clickPanel.setSelected(false);
    StringTokenizer st = new StringTokenizer((String)value);
    while (st.hasMoreTokens()) {
      String t = st.nextToken();
      if (t.equals("or")) continue;
      int v = Integer.parseInt(t);
      if (!multiple) 
          for (ClickPanel clickPanel : myClickPanel) 
            if (clickPanel.getKey().intValue() == v) 
              clickPanel.setSelected(true);
    }
  }
}

protected void setEditable(boolean e)
{
  if (myClickPanel == null) return;
  for (ClickPanel clickPanel : myClickPanel)
        clickPanel.setEditable(e);
}

protected void setNotNull(boolean nn)
{
  if (myClickPanel == null) return;
  for (ClickPanel clickPanel : myClickPanel) 
        clickPanel.setNotNull(nn);
}

@Override
public void actionPerformed(ActionEvent evt)
{
  if (performing) return;
  performing = true;
  // A cell still being edited elsewhere must be committed first; if that fails, the click leaves
  // the model untouched.
  if (!AbstractEditor.stopEditing()) {
    performing = false;
    return;
  }
  JToggleButton b = (JToggleButton)evt.getSource();
    if (multiple) {
      // With a value modifier, the new cell value comes from the old value, the clicked key and
      // its new state; only the clicked panel is used.
      if (myValueModifier != null) {
  look:
        for (ClickPanel clickPanel : myClickPanel) {
          if (b == clickPanel.getButtonComponent()) {
        	Number oldValue = (Number)myModel.getValueAt(myRow, myColumn);
            Number key = clickPanel.getKey();
            boolean selected = clickPanel.isSelected();
            Integer mv = myValueModifier.modifyValue(oldValue, key, selected);
            myModel.setValueAt(mv, myRow, myColumn);
            break look;
          }
        }
        performing = false;
        return;
      }
      
      // Rebuilds the mask from all selected panels, for example keys 1 and 4 checked gives 5, as
      // int for ColumnDescMChoice and as long otherwise.
      if (myModel.getEditDesc(myColumn) instanceof ColumnDescMChoice) {
    	int v = 0;
        for (ClickPanel clickPanel : myClickPanel)
          if (clickPanel.isSelected())
            v |= clickPanel.getKey().intValue();
        myModel.setValueAt(v, myRow, myColumn);
      }
      else {
    	long v = 0L;
        for (ClickPanel clickPanel : myClickPanel)
          if (clickPanel.isSelected())
            v |= clickPanel.getKey().longValue();
        myModel.setValueAt(v, myRow, myColumn);
      }
    }
    else {
      // In "|" mode every click stores the whole " or " list, so several radio buttons may stay
      // selected at once.
      if (mySelectMode && "|".equals(myMod)) {
        for (ClickPanel clickPanel : myClickPanel) {
          if (b == clickPanel.getButtonComponent()) {
            myModel.setValueAt(getSelectValue(), myRow, myColumn);
          }
        }
      }
      else {
        for (ClickPanel clickPanel : myClickPanel) {
          if (b == clickPanel.getButtonComponent()) {
            // The clicked key when the button is now on, null when it was clicked off.
            Object value = clickPanel.isSelected() ? clickPanel.getKey() : null;
            if (isBoolean) {
              // Boolean case: all buttons are cleared and loadValue reselects one; clicking off
              // "ja" (key 1) gives FALSE, clicking off "nein" gives TRUE, and clicking one on
              // gives its own Boolean.
              for (ClickPanel cp : myClickPanel)
                cp.setSelected(false);
              if (value == null) {
                if (clickPanel.getKey().equals(IFormNode.eins))
                  value = Boolean.FALSE;
                else
                  value = Boolean.TRUE;
              }
              else
                value = value.equals(IFormNode.eins) ? Boolean.TRUE : Boolean.FALSE;
            }
            loadValue(value);
            if (mySelectMode) {
              // Select mode stores text, for example "3", which the String branch of loadValue
              // reads back.
              myModel.setValueAt(value != null ? value.toString() : null, myRow, myColumn);
            }
            else {
              myModel.setValueAt(value, myRow, myColumn);
            }
          }
          else if (!isBoolean)
            clickPanel.setSelected(false);
        }
      }
    }
  performing = false;
}

protected String getSelectValue()
{
  // Joins the selected keys, for example 2 and 5 give "2 or 5"; with nothing selected the result
  // is empty.
  String result = "";
  for (int i = 0; i < myClickPanel.length; i++) {
    if (myClickPanel[i].isSelected()) {
      if (!result.isEmpty()) result +=" or ";
      result += myClickPanel[i].getKey().toString();
    }
  }
  return result;
}

public int getRows()
{
	return 1;
}

public void setMod(int formMode) 
{ 
  // Outside SELECT mode nothing changes; Boolean columns keep myModifiers null, and keylist
  // columns get "=" and "|" with "=" as the start.
  if (formMode != IDataPanel.SELECT) return;
  EditDesc ed = myModel.getEditDesc(myColumn); 
  if (ed instanceof ColumnDescMChoice)
    myModifiers = MChoiceSelectField.myMod;
  else if (ed instanceof ColumnDescMChoiceLong)
    myModifiers = MChoiceSelectField.myMod;
  else if (ed instanceof ColumnDescBoolean)
    multiple = false;
  else {
	myModifiers = new String[2];
	myModifiers[0] = "="; myModifiers[1] = "|";
	myMod = myModifiers[0];
  }
}

public void setMultiple() 
{ 
  // Must run before build, because buildChoice picks checkbox or radio button from multiple.
  EditDesc ed = myModel.getEditDesc(myColumn); 
  if (ed instanceof ColumnDescMChoice)
    multiple = true;
  else if (ed instanceof ColumnDescMChoiceLong)
    multiple = true;
  else if (ed instanceof ColumnDescBoolean)
    multiple = false;
  else
	multiple = false;
}

public void build() throws Exception
{
	// Any EditDesc not of the first three types is cast to ColumnDescKeyList, which throws
	// ClassCastException for other types.
	EditDesc ed = myModel.getEditDesc(myColumn);
    if (ed instanceof ColumnDescMChoice)
      buildMultipleChoice((ColumnDescMChoice)ed);
    else if (ed instanceof ColumnDescMChoiceLong)
      buildMultipleChoice((ColumnDescMChoiceLong)ed);
    else if (ed instanceof ColumnDescBoolean)
      buildJaNeinChoice((ColumnDescBoolean)ed);
    else
      buildSingleChoice((ColumnDescKeyList)ed);
  // In select mode a column not marked selectable shows its buttons read-only.
  if (mySelectMode && !ed.selectable)
    setEditable(false);
}

protected void buildJaNeinChoice(ColumnDescBoolean cd)
{
  isBoolean = true;
  myClickPanel = new ClickPanel[2];
  for (int i = 0; i < 2; i++) {
    // Flag bit 2 hides the labels; otherwise each button follows its label, "ja" keyed 1 and
    // "nein" keyed 0.
    if ((myOptions.getFlags() & 2) == 0) {
      JLabel my_label = i == 0 ? new JLabel("ja") : new JLabel("nein");
      myForm.setItem(my_label, myOptions.getInnerLabelGbc());
    }
    JToggleButton b = new JRadioButton();
    b.setBorder(null);
    myClickPanel[i] = new ClickPanel(myOptions, b);
    myClickPanel[i].setKey(i == 0 ? 1 :0);
    myClickPanel[i].addActionListener(this);
    if (myOptions.getInnerBackground() != null)
      myClickPanel[i].setBackground(myOptions.getInnerBackground());
    else
      myClickPanel[i].setBackground(Color.lightGray);
    GridBagConstraints gbc = myOptions.getInnerFieldGbc();
    int savetop = gbc.insets.top;
    // Only the first button gets a top inset of -14 when the configured inset is negative; the old
    // value is restored after placing, so later uses of the same constraints see the original.
    if (i == 0 && savetop < 0) gbc.insets.top = -14;
    myForm.setItem(myClickPanel[i], gbc);
    gbc.insets.top = savetop;
  }
}

protected void buildSingleChoice(ColumnDescKeyList cd)
{
  IKeyList kl = cd.getKeyList();
  buildChoice(kl);
}

protected void buildMultipleChoice(ColumnDescMChoice cd)
{
  // prefer the editor's keylist, fall back to the column's own
  IKeyList kl = null;
  try {
    // An editor that is not a ChoiceEditor fails this cast and lands in the catch, as does any
    // failure of the name lookup.
    ChoiceEditor ed = (ChoiceEditor)cd.getEditor();
    String klName = ed.getKeylistName();
    kl = KeyListManager.klm.getKeylist(klName);
  }
  catch (Exception exc) {
    kl = cd.getKeyList();
  }
  buildChoice(kl);
}

protected void buildMultipleChoice(ColumnDescMChoiceLong cd)
{
  // prefer the editor's keylist, fall back to the column's own
  IKeyList kl = null;
  try {
    ChoiceEditor ed = (ChoiceEditor)cd.getEditor();
    String klName = ed.getKeylistName();
    kl = KeyListManager.klm.getKeylist(klName);
  }
  catch (Exception exc) {
    kl = cd.getKeyList();
  }
  buildChoice(kl);
}

protected void buildChoice(IKeyList kl)
{
  myKeylist = kl;
  IViewModel klm = kl.getBaseModel();
  int kiKey = kl.getKeyIndex();
  int kiValue = kl.getValueIndex();

  int p; // potentially reduced number of entries
  int m; // indexing the keylist
  // p counts the buttons, and m is the keylist row that holds the label text for key i.
  p = myKey != null ? myKey.length : klm.getRowCount();
  
  //  create referencing ClickPanel
  myClickPanel = new ClickPanel[p];
  for (int i = 0; i < p; i++) {
    // Keys are read as Integer, so the keylist's key column must hold Integer values.
    Integer key = myKey != null ? Integer.valueOf(myKey[i]) : (Integer)klm.getValueAt(i, kiKey);
    m = myKey != null ? kl.getRow(key) : i;
    JToggleButton b = multiple ? new JCheckBox() : new JRadioButton();
    b.setBorder(null);
    
    myClickPanel[i] = new ClickPanel(myOptions, b);
    myClickPanel[i].setKey(key);
    myClickPanel[i].addActionListener(this);
    if (myOptions.getInnerBackground() != null)
      myClickPanel[i].setBackground(myOptions.getInnerBackground());
    else
      myClickPanel[i].setBackground(Color.lightGray);
    if ((myOptions.getFlags() & 2) == 0) {
      String my_s = (String)klm.getValueAt(m, kiValue);
      JLabel my_label = new JLabel(my_s);
      myForm.setItem(my_label, myOptions.getInnerLabelGbc());
    }
    GridBagConstraints gbc = myOptions.getInnerFieldGbc();
    int savetop = gbc.insets.top;
    if (i == 0 && savetop < 0) gbc.insets.top = -14;
    myForm.setItem(myClickPanel[i], gbc);
    gbc.insets.top = savetop;
  }
}

public void setValueModifier(IValueModifier vm)
{
	myValueModifier = vm;
}

public Component getLabel(int i)
{
	// Indices past the last label or field yield an empty placeholder panel in the inner
	// background colour, so layout loops may ask for any index.
	if (myLabel != null && i < myLabel.length)
    	return myLabel[i];
    JPanel my_p = new JPanel();
    if (myOptions.getInnerBackground() != null)
      my_p.setBackground(myOptions.getInnerBackground());
    return my_p;
}

public Component getField(int i)
{
	if (myClickPanel != null && i < myClickPanel.length)
    	return myClickPanel[i];
    JPanel my_p = new JPanel();
    if (myOptions.getInnerBackground() != null)
      my_p.setBackground(myOptions.getInnerBackground());
    return my_p;
}

@Override
public boolean isEditing()
{
	return false;
}

public PdfFormCell buildPdf(int r) throws Exception
{
  // The cell is read as Integer; ColumnDescMChoice columns render as multiple choice and all
  // others are cast to ColumnDescKeyList.
  Integer v = (Integer)myModel.getValueAt(r, myColumn);
  EditDesc ed = myModel.getEditDesc(myColumn);
  if (ed instanceof ColumnDescMChoice)
    return buildMultipleChoicePdf((ColumnDescMChoice)ed, v);
  else
    return buildSingleChoicePdf((ColumnDescKeyList)ed, v);
}

protected PdfFormCell buildSingleChoicePdf(ColumnDescKeyList cd, Integer v)
throws Exception
{
  IKeyList kl = cd.getKeyList();
  return buildChoicePdf(cd.columnName, false, kl, v);
}

protected PdfFormCell buildMultipleChoicePdf(ColumnDescMChoice cd, Integer v) 
throws Exception
{
  IKeyList kl = null;
  try {
    ChoiceEditor ed = (ChoiceEditor)cd.getEditor();
    String klName = ed.getKeylistName();
    kl = KeyListManager.klm.getKeylist(klName);
  }
  catch (Exception exc) {
    kl = cd.getKeyList();
  }
  return buildChoicePdf(cd.columnName, true, kl, v);
}

protected PdfFormCell buildChoicePdf(String columnName, boolean multiple,
		IKeyList kl, Integer v) 
throws Exception
{
  myKeylist = kl;
  IViewModel klm = kl.getBaseModel();
  int kiKey = kl.getKeyIndex();
  int kiValue = kl.getValueIndex();
  
  PdfTableBuffer table = new PdfTableBuffer("<choice>", myOptions, true);
  int p; // potentially reduced number of entries
  int m; // indexing the keylist
  // The multiple parameter shadows the field, so the PDF follows the column type rather than
  // setMultiple.
  p = myKey != null ? myKey.length : klm.getRowCount();
  
  // create referencing ClickPanel
  myClickPanel = new ClickPanel[p];
  for (int i = 0; i < p; i++) {
    Integer key = myKey != null ? Integer.valueOf(myKey[i]) : (Integer)klm.getValueAt(i, kiKey);
    m = myKey != null ? kl.getRow(key) : i;
    // With flag bit 2 set, each label is a single blank instead of the keylist text.
    String my_s = (myOptions.getFlags() & 2) != 0 ? " " : 
      (String)klm.getValueAt(m, kiValue);
    XfLabelNode.placeLabelPdf(my_s, myOptions.getInnerLabelGbc(), 
    		(Font)myOptions.getLabelFont(), table);
    
    // Each cell is drawn selected or not from v and its key, in the configured selected and
    // unselected colours.
    PdfFormCell cell = ClickPanel.getCell(multiple, false, v, key, 
    		myOptions.getInnerBackground(), myOptions.getInnerSelectedColor(),
    		myOptions.getInnerUnselectedColor());
    cell.setBackgroundColor(myOptions.getInnerBackground());
    table.addCell(cell, myOptions.getInnerFieldGbc(), null);
  }
  // conclude yields the finished PdfPTable, which is wrapped in one cell tagged with the column
  // name.
  PdfPTable res = (PdfPTable)table.conclude();
  PdfFormCell cell = new PdfFormCell(res);
  cell.setId(2, "<choice> "+columnName);
  return cell;
}

}
