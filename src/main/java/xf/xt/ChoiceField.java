/*
 * Shows the choices of one data-model column as labelled radio buttons or check boxes on a
 * TableLayout panel, or as a yes/no pair for boolean columns, and keeps them in step with the
 * model cell. build() lays out the columns from the options and makes one ClickPanel per key-list
 * entry. loadValue moves the cell value onto the buttons, and actionPerformed writes a click back
 * to the model. Multiple-choice columns store a bit mask OR-ed from the selected keys. In select
 * mode, model rows 0 to 3 hold the value, enabled flag, negated flag and modifier. setModel,
 * setOptions and setMultiple must run before build, which in turn must run before the button
 * methods do anything.
 */
package xf.xt;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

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

import xf.IFormNode;
import xf.IValueModifier;

public class ChoiceField implements IMaskField, ActionListener {
    
    /**
     * Layout and appearance settings; build and buildChoice dereference them, so they must be set
     * first.
     */
    protected ChoiceFieldOptions myOptions;

    protected JPanel myPanel;
    protected TableLayout myLayout;
    protected IDataModel myModel;
    protected int myRow;
    protected int myColumn;
    protected boolean myNotNull;
    protected IKeyList myKeylist;
    protected boolean mySelectMode;
    protected AbstractButton myButton;
    /**
     * Multiple-edit flag, passed to the choice mask; together with select mode it allows setMode
     * to write the enabled flag.
     */
    protected boolean myMEdit; 
    /**
     * True for bit-mask columns (set by setMultiple); it picks check boxes over radio buttons and
     * switches loading and storing to bitwise OR of keys.
     */
    protected boolean multiple;
    /**
     * Current select modifier; when it is "|", a click in select mode stores all selected keys
     * joined by " or " rather than a single key.
     */
    protected String myMod;
    /**
     * When non-null, buildChoice shows only these keys, in this order, instead of every row of the
     * key list.
     */
    protected Object[] myKey;
    protected JLabel[] myLabel; 
    /**
     * One panel per choice, null until build; every method that walks it returns early or does
     * nothing while it is null.
     */
    protected ClickPanel[] myClickPanel;
    /**
     * Choice mask made lazily by checkMask from the class name in the options, then reused for
     * every row.
     */
    protected IChoiceMask myCm;
    /**
     * When set, a click on a multiple-choice button gets its new cell value from this object
     * instead of OR-ing the selected keys.
     */
    protected IValueModifier myValueModifier;

    /**
     * Guards actionPerformed against running again while it is still changing buttons and the
     * model.
     */
    protected boolean performing;
    
   /**
    * Modifiers offered for select mode; filled only by setMod.
    */
   protected String[] myModifiers;

    /**
     * Set by buildJaNeinChoice; loadValue then maps values to the eins/zero keys, and clicks store
     * Boolean values.
     */
    protected boolean isBoolean;

    
    public void setOptions(ChoiceFieldOptions options) {
        myOptions = options;
    }
    
    /**
     * Caches the column's not-null rule from its edit descriptor; isEmpty depends on it.
     */
    public void setModel(IDataModel model, int column) {
        myModel = model;
        myColumn = column;
        myNotNull = myModel.getEditDesc(myColumn).notNull;
    }
    
    public void setSelectDialogPanel(ISelectDialogPanel dialogPanel) {
    }
    
    /**
     * Creates the panel ahead of build in select mode; build then clears and reuses it instead of
     * making a new one.
     */
    public void setSelectMode(boolean selectMode) {
        mySelectMode = selectMode;
        if (mySelectMode && myPanel == null) {
            myPanel = new JPanel();
        }
    }
    
    public void setColor(Color color) {
    }
    
    public void setEditColor(Color color) {
    }
    
    public JComponent getComp() {
        return myPanel;
    }
    
    public int getLines() {
        return 1;
    }
    
    /**
     * Rows at or past the row count are ignored. Otherwise this resets the cleared marker, shows
     * the cell value and, outside select mode, applies editability and the not-null marker.
     */
    public void loadValue(int row) {
        if (row >= myModel.getRowCount()) {
            return;
        }
        setCleared(false);
        Object value = myModel.getValueAt(row, myColumn);
        myRow = row;
        loadValue(value);
        boolean editable = myModel.isCellEditable(row, myColumn);
        if (!mySelectMode) {
            setEditable(editable);
            // The not-null marker shows only when the model demands a value, the cell is editable,
            // and the cell is empty or Global.uisBw is set.
            boolean nn = myModel.notNull(row, myColumn) && (value == null || Global.uisBw) && editable && !mySelectMode;
            setNotNull(nn);
        }
        checkMask(row);
    }
    
    /**
     * The choice mask string is a class name, optionally followed by a space and parameters. For
     * example, "a.b.Mask x y" loads class a.b.Mask and passes "x y" to parseParams. Any failure is
     * swallowed and leaves myCm null, so no mask is applied and creation is tried again on the
     * next call.
     */
    protected void checkMask(int row) {
        if (mySelectMode) {
            return;
        }
        if (myOptions == null) {
            return;
        }
        if (myOptions.choiceMask == null) {
            return;
        }
        if (myCm == null) {
            try {
                String maskType = null;
                String maskParams = null;
                int index = myOptions.choiceMask.indexOf(' ');
                if (index != -1) {
                    maskType = myOptions.choiceMask.substring(0, index);
                    maskParams = myOptions.choiceMask.substring(index + 1);
                }
                else {
                    maskType = myOptions.choiceMask;
                }
                myCm = (IChoiceMask) Class.forName(maskType).newInstance();
                if (maskParams != null) {
                    myCm.parseParams(maskParams);
                }
            }
            catch (Exception exc) {}
        }
        if (myCm != null) {
            // Lets the mask adjust the click panels for this row, e.g. depending on other cells of
            // the model.
            myCm.setMask(myModel, row, myColumn, myClickPanel, myMEdit);
        }
    }

    /**
     * True only when the column is declared not-null, the cell is null and the cell is editable;
     * rows past the end count as not empty.
     */
    public boolean isEmpty (int row) {
        if (row >= myModel.getRowCount()) {
            return false;
        }
        boolean editable = myModel.isCellEditable(row, myColumn);
        Object value = myModel.getValueAt(row, myColumn);
        return myNotNull && value == null && editable;
    }
    
    public void clearValue() {
        clear();
    }
    
    /**
     * Listeners added before build are not kept, because myClickPanel is still null then.
     */
    public void addMListener(MouseListener l) {
        if (myClickPanel == null) {
            return;
        }
        for (int i = 0; i < myClickPanel.length; i++) {
            if (myClickPanel[i] != null) {
                myClickPanel[i].addMListener(l);
            }
        }
    }
    
    public void setEditor(IEditor editor) {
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
    
    public ISelector getSelector() {
        return myModel.getEditDesc(myColumn);
    }
    
    public void setButton(AbstractButton button) {
        myButton = button;
    }

    /**
     * In select mode, row 0 of the model holds the value being edited; getXEnabled, getXNegated
     * and getXModifier read rows 1, 2 and 3.
     */
    public Object getXValue() {
        return myModel.getValueAt(0, myColumn);
    }
    
    public void setXValue(Object value) {
        myModel.setValueAt(value, 0, myColumn);
    }
    
    public boolean getXEnabled() {
        Boolean b = ((Boolean) myModel.getValueAt(1, myColumn));
        return b.booleanValue();
    }

    public boolean getXNegated() {
        if (mySelectMode) {
            Boolean b = ((Boolean) myModel.getValueAt(2, myColumn));
            return b.booleanValue();
        }
        else {
            return false;
        }
    }

    public String getXModifier() {
        if (mySelectMode) {
            return (String) (myModel.getValueAt(3, myColumn));
        }
        else {
            return null;
        }
    }

    /**
     * Writes the enabled flag to row 1 only when a button is attached and the field is in
     * multiple-edit or select mode. Negated and modifier go to rows 2 and 3 only in select mode.
     * Disabling makes every panel view-only.
     */
    public void setMode (boolean enabled, boolean negated, String modifier) {
        if (myClickPanel == null) {
            return;
        }
        if (enabled) {
            if (myButton != null && (myMEdit || mySelectMode)) {
                myModel.setValueAt(Boolean.TRUE, 1, myColumn);
                Object value = myModel.getValueAt(0, myColumn);
                myModel.setValueAt(value, 0, myColumn);
            }
        }
        else {
            if (myButton != null && (myMEdit || mySelectMode)) {
                myModel.setValueAt(Boolean.FALSE, 1, myColumn);
            }
        }
        if (mySelectMode) {
            if (negated) {
                myModel.setValueAt(Boolean.TRUE, 2, myColumn);
            }
            else {
                myModel.setValueAt(Boolean.FALSE, 2, myColumn);
            }
            myModel.setValueAt(modifier, 3, myColumn);
        }
        
        for (int i = 0; i < myClickPanel.length; i++) {
            if (myClickPanel[i] != null) {
                myClickPanel[i].setViewOnly(!enabled);
            }
        }
    }
    
    public void setMultipleEdit (boolean mEdit) {
        myMEdit = mEdit;
    }

    public String[] getModifiers() {
        return myModifiers;
    }
    
    /**
     * A modifier that differs from the one stored in row 3 clears the row 0 value and deselects
     * all buttons. For example, switching from "=" to "|" drops the single key chosen under "=".
     */
    public void setModifier (String modifier) {
        myMod = modifier;
        Object oldModifier = myModel.getValueAt(3, myColumn);
        if (!Utilities.objectEquals(oldModifier, modifier)) {
            myModel.setValueAt(null, 0, myColumn);
            loadValue(null);
        }
        myModel.setValueAt(modifier, 3, myColumn);
    }
    
    public void setFocus() {
        myPanel.requestFocus();
    }
    
    public boolean canEdit() {
        return myModel.isCellEditable (myRow, myColumn);
    }
    
    public void clear() {
        setCleared(true);
    }
    
    /**
     * Selects the buttons that match a cell value. For boolean fields, Boolean.TRUE or "true" maps
     * to the eins key and any other non-null value to zero. Null deselects every button. A value
     * of any type other than Integer, Long or String leaves the buttons as they are.
     */
    public void loadValue(Object value) {
        if (myClickPanel == null) {
            return;
        }
        if (isBoolean && value != null) {
            value = Boolean.TRUE.equals(value) || "true".equals(value) ? IFormNode.eins : IFormNode.zero;
        }
        if (value == null) {
            for (ClickPanel element : myClickPanel) {
                if (element != null) {
                    element.setSelected(false);
                }
            }
        }
        if (value instanceof Integer) {
            int v = ((Integer) value).intValue();
            // Bit test per key: the value 5 (binary 101) selects the keys 1 and 4 and deselects
            // key 2. The keys must then be Integer, or the cast fails.
            if (multiple) {
                for (ClickPanel element : myClickPanel) {
                    if (element != null) {
                        Integer key = (Integer) element.getKey();
                        if (value != null && (key.intValue() & v) != 0) {
                            element.setSelected(true);
                        }
                        else {
                            element.setSelected(false);
                        }
                    }
                }
            }
            else {
                for (ClickPanel element : myClickPanel) {
                    if (element != null) {
                        if (value.equals(element.getKey())) {
                            element.setSelected(true);
                        }
                        else {
                            element.setSelected(false);
                        }
                    }
                }
            }
        }
        else if (value instanceof Long) {
            long v = ((Long) value).longValue();
            // Same bit test as the Integer branch, but with Long keys for 64-bit masks.
            if (multiple) {
                for (ClickPanel element : myClickPanel) {
                    if (element != null) {
                        Long key = (Long) element.getKey();
                        if (value != null && (key.longValue() & v) != 0) {
                            element.setSelected(true);
                        }
                        else {
                            element.setSelected(false);
                        }
                    }
                }
            }
            else {
                for (ClickPanel element : myClickPanel) {
                    if (element != null) {
                        if (value.equals(element.getKey())) {
                            element.setSelected(true);
                        }
                        else {
                            element.setSelected(false);
                        }
                    }
                }
            }
        }
        else if (value instanceof String) {
            // select
            if (mySelectMode) {
                loadSelectValue((String) value);
                return;
            }
            for (ClickPanel element : myClickPanel) {
                if (element != null) {
                    if (value.equals(element.getKey())) {
                        element.setSelected(true);
                    }
                    else {
                        element.setSelected(false);
                    }
                }
            }
        }
    }
    
    /**
     * Reverses getSelectValue. Tokens are split on whitespace, "or" is skipped and every other
     * token is parsed as an int. For example, "3 or 7" selects the buttons with keys 3 and 7. A
     * non-numeric token throws NumberFormatException. In multiple mode every button stays
     * deselected.
     */
    public void loadSelectValue(String value) {
        for (ClickPanel element : myClickPanel) {
            if (element != null) {
                element.setSelected(false);
            }
        }
        StringTokenizer st = new StringTokenizer(value);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.equals("or")) {
                continue;
            }
            int v = Integer.parseInt(token);
            if (multiple) {
                // multiple choice values are not preselected here
            }
            else {
                for (ClickPanel element : myClickPanel) {
                    if (element != null) {
                        Integer key = (Integer) element.getKey();
                        if (key.intValue() == v) {
                            element.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    protected void setEditable(boolean editable) {
        setViewOnly(!editable);
    }
    
    /**
     * Passes the cleared marker on to each click panel; loadValue(int) resets it to false and
     * clear sets it to true.
     */
    protected void setCleared(boolean cleared) {
        if (myClickPanel == null) {
            return;
        }
        for (ClickPanel element : myClickPanel) {
            if (element != null) {
                element.setCleared(cleared);
            }
        }
    }
    
    protected void setViewOnly(boolean viewOnly) {
        if (myClickPanel == null) {
            return;
        }
        for (ClickPanel element : myClickPanel) {
            if (element != null) {
                element.setViewOnly(viewOnly);
            }
        }
    }
    
    protected void setNotNull(boolean nn) {
        if (myClickPanel == null) {
            return;
        }
        for (ClickPanel element : myClickPanel) {
            if (element != null) {
                element.setNotNull(nn);
            }
        }
    }

    /**
     * Handles a click on any choice button and writes the resulting value to the current row. It
     * works out the new value one of three ways: by bit mask for multiple choice, as an OR-joined
     * string for the "|" select modifier, or as a single key otherwise.
     */
    public void actionPerformed (ActionEvent evt) {
        if (performing) {
            return;
        }
        performing = true;
        // stop editing in table
        if (!AbstractEditor.stopEditing()) {
            performing = false;
            return;
        }
        // Event sources are always the toggle buttons registered in the build methods, so the cast
        // holds for them.
        JToggleButton b = (JToggleButton) evt.getSource();
        if (multiple) {
            if (myValueModifier != null) {
                for (ClickPanel element : myClickPanel) {
                    if (element == null) {
                        continue;
                    }
                    if (b == element.getButtonComponent()) {
                        Number oldValue = (Number) myModel.getValueAt(myRow, myColumn);
                        Number key = (Number) element.getKey();
                        boolean selected = element.isSelected();
                        Integer mv = myValueModifier.modifyValue(oldValue, key, selected);
                        myModel.setValueAt(mv, myRow, myColumn);
                        break;
                    }
                }
            }
            else if (myModel.getEditDesc(myColumn) instanceof ColumnDescMChoice) {
                // ORs the keys of all selected boxes. With keys 1 and 4 selected, this stores 5.
                // ColumnDescMChoice columns use int keys; other multiple columns use long keys.
                int v = 0;
                for (ClickPanel element : myClickPanel) {
                    if (element != null) {
                        Integer key = (Integer) element.getKey();
                        if (element.isSelected()) {
                            v |= key.intValue();
                        }
                    }
                }
                myModel.setValueAt(v, myRow, myColumn);
            }
            else {
                long v = 0L;
                for (ClickPanel element : myClickPanel) {
                    if (element != null) {
                        Long key = (Long) element.getKey();
                        if (element.isSelected()) {
                            v |= key.longValue();
                        }
                    }
                }
                myModel.setValueAt(v, myRow, myColumn);
            }
        }
        else if (mySelectMode && "|".equals(myMod)) {
            for (ClickPanel element : myClickPanel) {
                if (element == null) {
                    continue;
                }
                if (b == element.getButtonComponent()) {
                    // Stores the whole selection, e.g. "2 or 5", not just the clicked key.
                    myModel.setValueAt(getSelectValue(), myRow, myColumn);
                }
            }
        }
        else {
            for (ClickPanel element : myClickPanel) {
                if (element == null) {
                    continue;
                }
                if (b == element.getButtonComponent()) {
                    // A selected button yields its key; a deselected one yields null, which means
                    // "no value".
                    Object value = (element.isSelected()) ? element.getKey() : null;
                    if (isBoolean) {
                        // Boolean pair: both buttons are first deselected, then the value becomes
                        // a Boolean. Leaving "ja" (eins) deselected gives FALSE and leaving "nein"
                        // deselected gives TRUE. A selected "ja" gives TRUE and a selected "nein"
                        // gives FALSE. The loadValue call below then reselects the matching
                        // button.
                        for (ClickPanel el : myClickPanel) {
                            el.setSelected(false);
                        }
                        if (value == null) {
                            if (element.getKey().equals(IFormNode.eins)) {
                                value = Boolean.FALSE;
                            }
                            else {
                                value = Boolean.TRUE;
                            }
                        }
                        else {
                            value = value.equals(IFormNode.eins) ? Boolean.TRUE : Boolean.FALSE;
                        }
                    }
                    // Old cell value, kept so the not-null check can restore it.
                    Object val = myModel.getValueAt(myRow, myColumn);
                    loadValue(value);
                    if (mySelectMode) {
                        // Select mode stores the key as a string, matching the strings loadValue
                        // and loadSelectValue expect there.
                        myModel.setValueAt((value != null) ? value.toString() : null, myRow, myColumn);
                    }
                    else {
                        myModel.setValueAt(value, myRow, myColumn);
                    }
                    boolean notNull = myModel.notNull(myRow, myColumn);
                    // A null in a not-null cell is written first and then undone. The deferred
                    // task shows an error dialog, then puts the old value back on the buttons and
                    // in the model.
                    if (!mySelectMode && notNull && value == null) {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                String msg = "Wert darf nicht null sein!";
                                JOptionPane.showMessageDialog(myPanel, msg, "Eingabefehler", JOptionPane.ERROR_MESSAGE);
                                loadValue(val);
                                myModel.setValueAt(val, myRow, myColumn);
                            }
                        });
                    }
                }
                else if (!isBoolean) {
                    // Deselecting the other buttons gives single choice its one-selection
                    // behaviour; the radio buttons share no ButtonGroup.
                    element.setSelected(false);
                }
            }
        }
        performing = false;
    }
    
    /**
     * Joins the keys of the selected buttons with " or " in panel order. Keys 2 and 5 give "2 or
     * 5"; no selection gives an empty string.
     */
    protected String getSelectValue() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < myClickPanel.length; i++) {
            if (myClickPanel[i] == null) {
                continue;
            }
            if (myClickPanel[i].isSelected()) {
                if (result.length() > 0) {
                    result.append(" or ");
                }
                result.append(myClickPanel[i].getKey().toString());
            }
        }
        return result.toString();
    }
    
    public int getRows() {
        return 1;
    }
    
    /**
     * Acts only for IDataPanel.SELECT. Multiple-choice columns take the modifiers of
     * MChoiceSelectField, boolean columns force single choice with no modifiers, and all other
     * columns get "=" and "|", with "=" as the default.
     */
    public void setMod (int formMode) {
        if (formMode == IDataPanel.SELECT) {
            EditDesc ed = myModel.getEditDesc(myColumn);
            if (ed instanceof ColumnDescMChoice) {
                myModifiers = MChoiceSelectField.myMod;
            }
            else if (ed instanceof ColumnDescMChoiceLong) {
                myModifiers = MChoiceSelectField.myMod;
            }
            else if (ed instanceof ColumnDescBoolean) {
                multiple = false;
            }
            else {
                myModifiers = new String[2];
                myModifiers[0] = "=";
                myModifiers[1] = "|";
                myMod = myModifiers[0];
            }
        }
    }
    
    /**
     * Must run before build, because buildChoice picks check boxes or radio buttons from the flag
     * set here.
     */
    public void setMultiple() {
        EditDesc ed = myModel.getEditDesc(myColumn);
        if (ed instanceof ColumnDescMChoice) {
            multiple = true;
        }
        else if (ed instanceof ColumnDescMChoiceLong) {
            multiple = true;
        }
        else {
            multiple = false;
        }
    }

    /**
     * Rebuilds the panel from scratch: it sets the layout columns by options type, builds buttons
     * for the column's edit descriptor, then applies the border and select-mode editability.
     */
    public void build() throws Exception {
        if (myPanel != null) {
            myPanel.removeAll();
            myPanel.setBackground(Defaults.SYSTEM_DEFAULT_BG);
            myPanel.setBorder(Defaults.SYSTEM_DEFAULT_BORDER);
        }
        else {
            myPanel = new JPanel();
        }
        
        double[] col = null;
        // Type 1 uses value/field column pairs, so cols 2 gives [v,f,v,f]. Type 2 adds a spacing
        // column to each pair, so cols 2 gives six columns. Type 4 drops the last spacing column,
        // so cols 2 gives five: [v,f,s,v,f]. Any other type leaves col null.
        switch (myOptions.type) {
            case 1:
                col = new double[myOptions.cols * 2];
                for (int i = 0; i < col.length; i += 2) {
                    col[i] = myOptions.vcolSize;
                    col[i + 1] = myOptions.fcolSize;
                }
                break;
            case 2:
                col = new double[myOptions.cols * 3];
                for (int i = 0; i < col.length; i += 3) {
                    col[i] = myOptions.vcolSize;
                    col[i + 1] = myOptions.fcolSize;
                    col[i + 2] = myOptions.scolSize;
                }
                break;
            case 4:
                col = new double[myOptions.cols * 3 - 1];
                for (int i = 0; i < col.length; i += 3) {
                    col[i] = myOptions.vcolSize;
                    col[i + 1] = myOptions.fcolSize;
                    if (i+2 < col.length) {
                        col[i + 2] = myOptions.scolSize;
                    }
                }
                break;
        }
        double[] row = new double[1];
        // TableLayout's preferred size (-2) for the first row; buildChoice adds further rows as
        // the choices wrap.
        row[0] = -2;
        
        myLayout = new TableLayout(col, row);
        myLayout.setHGap(myOptions.hgap);
        myLayout.setVGap(myOptions.vgap);
        myPanel.setLayout(myLayout);

        EditDesc ed = myModel.getEditDesc(myColumn);
        if (ed instanceof ColumnDescMChoice) {
            buildMultipleChoice((ColumnDescMChoice) ed);
        }
        else if (ed instanceof ColumnDescMChoiceLong) {
            buildMultipleChoice((ColumnDescMChoiceLong) ed);
        }
        else if (ed instanceof ColumnDescBoolean) {
            buildJaNeinChoice((ColumnDescBoolean) ed);
        }
        else {
            // Any descriptor that is not a multiple-choice or boolean type is treated as a
            // key-list column.
            buildSingleChoice((ColumnDescKeyList) ed);
        }
        if (myOptions.border != null && !(myOptions.border instanceof RdNoBorder))
        {
                myPanel.setBorder(myOptions.border);
        }
    
        // In select mode, a column its descriptor marks as not selectable is shown view-only.
        if(mySelectMode && !ed.selectable) {
            setEditable(false);
        }
    }    

    /**
     * Two radio buttons keyed eins ("ja") and zero ("nein"). They are placed only by the
     * valueCss/fieldCss constraints, not by computed cells, and get light grey when no real
     * background colour is set.
     */
    protected void buildJaNeinChoice(ColumnDescBoolean cd) {
        isBoolean = true;
        myClickPanel = new ClickPanel[2];
        for (int i = 0; i < 2; i++) {
            JLabel label = (i == 0) ? new JLabel("ja") : new JLabel("nein");
            myPanel.add(label, myOptions.valueCss);
     
            JToggleButton b = new JRadioButton();
            b.setBorder(null);
            myClickPanel[i] = new ClickPanel(myOptions.bg, b);
            myClickPanel[i].setKey((i == 0 ? IFormNode.eins : IFormNode.zero));
            myClickPanel[i].addActionListener(this);
            if (myOptions.bg != null && !(myOptions.bg instanceof RdNullColor)) {
                myClickPanel[i].setBackground(myOptions.bg);

            }
            else {
                myClickPanel[i].setBackground(Color.lightGray);
            }
            myPanel.add(myClickPanel[i], myOptions.fieldCss);
        }
    }
 
    protected void buildSingleChoice(ColumnDescKeyList cd) {
        IKeyList kl = cd.getKeyList();
        buildChoice(kl);
    }
    
    /**
     * Prefers the key list named by the column's ChoiceEditor. Any exception, such as an editor
     * that is not a ChoiceEditor or a failed lookup, falls back to the column's own key list.
     */
    protected void buildMultipleChoice(ColumnDescMChoice cd) {
        IKeyList kl = null;
        try {
            ChoiceEditor ed = (ChoiceEditor) cd.getEditor();
            String klName = ed.getKeylistName();
            kl = KeyListManager.klm.getKeylist(klName);
        }
        catch (Exception exc) {
            kl = cd.getKeyList();
        }
        buildChoice(kl);
    }
    
    protected void buildMultipleChoice(ColumnDescMChoiceLong cd) {
        IKeyList kl = null;
        try {
            ChoiceEditor ed = (ChoiceEditor) cd.getEditor();
            String klName = ed.getKeylistName();
            kl = KeyListManager.klm.getKeylist(klName);
        }
        catch (Exception exc) {
            kl = cd.getKeyList();
        }
        buildChoice(kl);
    }
    
    /**
     * Makes one label and button per key and fills the grid left to right, wrapping after cols
     * choices. With type 2 and cols 2, the first label goes in column 0 with its button in 1. The
     * next label goes in 3 with its button in 4, skipping spacing column 2, and then a new row is
     * inserted. myLayout must already exist, which build guarantees.
     */
    protected void buildChoice (IKeyList kl) {
        myKeylist = kl;
        IViewModel klm = myKeylist.getBaseModel();
        int keyIndex = myKeylist.getKeyIndex();
        int valueIndex = myKeylist.getValueIndex();
        int rows = (myKey != null) ? myKey.length: klm.getRowCount();
        myClickPanel = new ClickPanel[rows];
        // Type 1 has no spacing column, so the next label follows directly; other types skip one
        // column.
        int panelInc = myOptions.type == 1 ? 1 : 2;
        
        if (myOptions.bg != null && !(myOptions.bg instanceof RdNullColor)) {
            myPanel.setBackground(myOptions.bg);
        }

        int tableRow = 0;
        int tableColumn = 0;
        int panelColumn = 0;
        
        for (int i = 0; i < rows; i++) {
            Object key = (myKey != null) ? myKey[i] : klm.getValueAt(i, keyIndex);
            // With an explicit key array, the label text comes from the key list row holding that
            // key; otherwise it comes from row i itself.
            int row = (myKey != null) ? myKeylist.getRow(key) : i;
            JToggleButton b = (multiple) ? new JCheckBox() : new JRadioButton();
            b.setBorder(null);
            myClickPanel[i] = new ClickPanel(myOptions.bg, b);
            myClickPanel[i].setKey(key);
            myClickPanel[i].addActionListener(this);
            String text = (String) klm.getValueAt(row, valueIndex);
            JLabel label = new JLabel(text);
            if (myOptions.fg != null && !(myOptions.fg instanceof RdNullColor)) {
                    label.setForeground(myOptions.fg);
            }
            if (myOptions.font != null && !(myOptions.font instanceof RdNullFont)) {
                    label.setFont(myOptions.font);
            }

            String vcss = panelColumn + "," + tableRow + "," + myOptions.valueCss;
            myPanel.add(label, vcss);
            panelColumn++;
            String fcss = panelColumn + "," + tableRow + "," + myOptions.fieldCss;
            myPanel.add(myClickPanel[i], fcss);
            panelColumn += panelInc;
            tableColumn++;
            if (tableColumn >= myOptions.cols) {
                tableColumn = 0;
                panelColumn = 0;
                tableRow++;
                // Adds a preferred-height row for the next line of choices.
                myLayout.insertRow(tableRow, -2);
            }
        }
    }

    public void setValueModifier (IValueModifier m) {
        myValueModifier = m;
    }
    
    public ChoiceFieldOptions getOptions() {
        return myOptions;
    }
    
    /**
     * Always false; the buttons write to the model at once, so no edit is ever pending.
     */
    public boolean isEditing() {
        return false;
    }
}
