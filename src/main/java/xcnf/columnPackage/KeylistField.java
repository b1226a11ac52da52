/*
 * Mask field that shows one column value of an IDataModel row as rendered text beside a
 * combo-style arrow button and hands editing to an IEditor. setModel and setEditor are expected
 * before loadValue, which fills the text from the model, sets colours and enables the arrow only
 * for editable cells. An edit starts from a click (mouseClicked, also driven by the arrow) or from
 * focus (focusGained, then edit); both set isEditing and call doEdit, which registers this field
 * as CellEditorListener. editingStopped writes the editor value to the model, editingCanceled
 * discards it, and both clear isEditing and reload. In select mode, rows 0 to 3 of the column hold
 * value, enabled flag, negation and modifier, read and written by setMode, reloadMode and the
 * getX/setX methods.
 */
package xcnf.columnPackage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.plaf.basic.BasicArrowButton;


import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.cnfViewPackage.CnfDataTable;
import xcnf.editorPackage.AbstractEditor;
import xcnf.keyListPackage.KeyListEditor;

public class KeylistField extends JPanel implements IMaskField, MouseListener, CellEditorListener, FocusListener
{
    private static final long serialVersionUID = 1L;

    public KeylistField()
    {
        // The text field and arrow start disabled; setEditor and loadValue enable them later.
        myTf = new ToolTipTextField(this);
        myTf.setEnabled(false);
        myAb = makeArrow();
        myAb.setName("ComboBox.arrowButton");

        // While editing, the arrow toggles a KeyListEditor via changeState. Otherwise it runs the
        // click path with myClicked forced to true, then resets myClicked to myMouseClicked so
        // later text-field clicks report that default.
        myAb.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                if(isEditing)
                {
                    if(myEditor instanceof KeyListEditor)
                    {
                        KeyListEditor edt = (KeyListEditor) myEditor;
                        edt.changeState();
                    }
                }
                else
                {
                    myClicked = true;
                    mouseClicked(null);
                    myClicked = myMouseClicked;
                }
            }
        });

        myAb.setEnabled(false);
        setLayout(new BorderLayout());

        // den Rahmen von myTf auf das Panel übertragen, damit er
        // Textfeld und Pfeil-Button gemeinsam umschließt
        Border b = myTf.getBorder();
        myTf.setBorder(new EmptyBorder(2, 2, 2, 2));
        setBorder(b);
        add(myTf, BorderLayout.CENTER);
        add(myAb, BorderLayout.EAST);

        // Standardfarbe setzen
        myTf.setBackground(Global.disabledColor);
        // Clicks and focus changes on the text field drive editing through mouseClicked and
        // focusGained below.
        myTf.addMouseListener(this);
        myTf.addFocusListener(this);
    }

    public String getToolTipText(MouseEvent evt)
    {
        // The rendered value becomes the tip only when it does not fit: its measured width plus 6
        // pixels must exceed the field width. For example, text 120 px wide gives a tip in a 110
        // px field (110 < 126) but not in a 130 px one. Row and column must lie inside the model.
        // With Ctrl held, the panel's own tooltip is returned; otherwise null.
        if(myTf.isEnabled() && myModel != null && myRow < myModel.getRowCount()
           && myColumn < myModel.getColumnCount())
        {
            EditDesc ed = myModel.getEditDesc(myColumn);
            Object value = myModel.getValueAt(myRow, myColumn);
            String tip = ed.getRenderedValue(myModel, myRow, value);
            mySizeLabel.setText(tip);
            mySizeLabel.setFont(getFont());
            Dimension dim = mySizeLabel.getPreferredSize();
            Dimension myDim = myTf.getSize();
            if(myDim.width < dim.width + 6)
                return tip;
        }
        if(evt.isControlDown())
        {
            return super.getToolTipText(evt);
        }
        return null;
    }

    /**
     * Builds a south-pointing arrow in the look-and-feel's combo box colours; subclasses may
     * override it to supply another button.
     */
    protected JButton makeArrow()
    {
        return new BasicArrowButton(BasicArrowButton.SOUTH, UIManager.getColor("ComboBox.buttonBackground"),
                                    UIManager.getColor("ComboBox.buttonShadow"),
                                    UIManager.getColor("ComboBox.buttonDarkShadow"), UIManager.getColor("ComboBox.buttonHighlight"));
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled)
    {
        // Only the text field is switched; the panel and arrow keep their state.
        myTf.setEnabled(enabled);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setModel(xcnf.basicPackage.IDataModel, int)
     */
    public void setModel(IDataModel model, int columnIndex)
    {
        myModel = model;
        myColumn = columnIndex;
        // Caches the column-wide notNull flag; loadValue later replaces it with the per-row value
        // from myModel.notNull.
        myNotNull = myModel.getEditDesc(myColumn).notNull;
        myTf.setHorizontalAlignment(myModel.getEditDesc(myColumn).maskAlignToSwing());
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setSelectDialogPanel(xcnf.basicPackage.ISelectDialogPanel)
     */
    public void setSelectDialogPanel(ISelectDialogPanel dialogPanel)
    {
        // wird nicht verwendet
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setSelectMode(boolean)
     */
    public void setSelectMode(boolean selectMode)
    {
        mySelectMode = selectMode;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setColor(java.awt.Color)
     */
    public void setColor(Color color)
    {
        // While editing, the global edit colour overrides the requested colour, so mode changes
        // keep the editing look.
        if(isEditing)
            myTf.setBackground(Global.editColor);
        else
            myTf.setBackground(color);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setBackground(java.awt.Color)
     */
    public void setBackground(Color color)
    {
        // myTf is still null while the superclass constructor runs, so calls made from there fall
        // through to the panel itself.
        if(myTf != null)
            myTf.setBackground(color);
        else
            super.setBackground(color);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setEditColor(java.awt.Color)
     */
    public void setEditColor(Color color)
    {
        myEditColor = color;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getComp()
     */
    public JComponent getComp()
    {
        return this;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getLines()
     */
    public int getLines()
    {
        return 1;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#loadValue(int)
     */
    public void loadValue(int row)
    {
        // Re-enables the text field after clearValue, but only once an editor exists.
        if(!myTf.isEnabled() && myEditor != null)
            myTf.setEnabled(true);

        boolean editable = myModel.isCellEditable(row, myColumn);
        // myRow must be set before loadVal, which reads the value at myRow.
        myRow = row;
        Object value = loadVal();

        Color foreground = (editable) ? Global.editableColor : Global.readonlyColor;
        myTf.setForeground(foreground);
        // Model colours are applied only outside editing, so the edit colour set by click or focus
        // is kept.
        if(!isEditing)
        {
            myTf.setBackground(myModel.getMaskColor(row, myColumn));
            Color fg = myModel.getFgColor(row, myColumn);
            if(fg != null)
                myTf.setForeground(fg);

        }

        myNotNull = myModel.notNull(row, myColumn);
        // A required, editable, idle cell is marked with notNullColor when its value is null; when
        // Global.uisBw is set, it is marked even when filled. Select mode never marks.
        if(myNotNull && (value == null || Global.uisBw) && editable && !isEditing && !mySelectMode)
            myTf.setBackground(Global.notNullColor);
        // The arrow follows cell editability, which canEdit reports.
        if(myEditor != null)
            myAb.setEnabled(editable);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#canEdit()
     */
    public boolean canEdit()
    {
        return myAb.isEnabled();
    }


    protected Object loadVal()
    {
        // The caret is restored to its old position after the text is replaced. If the new text is
        // shorter, for example an old caret of 8 with 5 new characters, setCaretPosition throws
        // and the caret goes to 0. A failing model read leaves value null for the renderer.
        int pos = myTf.getCaretPosition();
        Object value = null;
        try
        {
            value = myModel.getValueAt(myRow, myColumn);
        }
        catch(Exception exc)
        {
        }
        myTf.setText(XcnfRenderer.r.getText(myModel, value, myRow, myColumn));
        try
        {
            myTf.setCaretPosition(pos);
        }
        catch(Exception exc)
        {
            myTf.setCaretPosition(0);
        }
        return value;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#isEmpty(int)
     */
    public boolean isEmpty(int row)
    {
        boolean editable = myModel.isCellEditable(row, myColumn);
        Object value = myModel.getValueAt(row, myColumn);
        // Uses myNotNull from the last loadValue or setModel, not a value looked up for the row
        // passed in.
        return myNotNull && value == null && editable;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#clearValue()
     */
    public void clearValue()
    {
        // Disables the field; loadValue enables it again when an editor is set.
        myTf.setText(null);
        myTf.setBackground(Global.disabledColor);
        myTf.setEnabled(false);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#addMListener(java.awt.event.MouseListener)
     */
    public void addMListener(MouseListener l)
    {
        myTf.addMouseListener(l);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setEditor(xcnf.basicPackage.IEditor)
     */
    public void setEditor(IEditor editor)
    {
        myEditor = editor;
        // Editors that open on a click get a read-only text field; otherwise the field is only
        // enabled. The arrow is enabled in both cases, and loadValue later narrows it to editable
        // cells.
        if(myEditor.editOnClick(mySelectMode))
            myTf.setEditable(false);
        else
            myTf.setEnabled(true);
        myAb.setEnabled(true);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getColumn()
     */
    public int getColumn()
    {
        return myColumn;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getRow()
     */
    public int getRow()
    {
        return myRow;
    }

    public int getSelect()
    {
        return -1;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getDataModel()
     */
    public IDataModel getDataModel()
    {
        return myModel;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getSelector()
     */
    public ISelector getSelector()
    {
        // The column's EditDesc serves as the selector.
        return myModel.getEditDesc(myColumn);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setButton(javax.swing.AbstractButton)
     */
    public void setButton(AbstractButton button)
    {
        myButton = button;
    }

    public void reloadMode()
    {
        // Rows 1 and 2 must hold non-null Booleans, since setMode takes primitive booleans and
        // they are unboxed here.
        Boolean en = (Boolean) myModel.getValueAt(1, myColumn);
        Boolean neg = (Boolean) myModel.getValueAt(2, myColumn);
        String mod = (String) myModel.getValueAt(3, myColumn);
        setMode(en, neg, mod);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getXValue()
     */
    public Object getXValue()
    {
        return myModel.getValueAt(0, myColumn);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setXValue(java.lang.Object)
     */
    public void setXValue(Object value)
    {
        myModel.setValueAt(value, 0, myColumn);
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getXEnabled()
     */
    public boolean getXEnabled()
    {
        Boolean b = (Boolean) myModel.getValueAt(1, myColumn);
        return b.booleanValue();
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getXNegated()
     */
    public boolean getXNegated()
    {
        // Outside select mode, negation and modifier are reported as false and null without
        // reading the model.
        if(mySelectMode)
        {
            Boolean b = (Boolean) myModel.getValueAt(2, myColumn);
            return b.booleanValue();
        }
        return false;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getXModifier()
     */
    public String getXModifier()
    {
        if(mySelectMode)
            return (String) myModel.getValueAt(3, myColumn);
        return null;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setMode(boolean, boolean, java.lang.String)
     */
    public void setMode(boolean enabled, boolean negated, String modifier)
    {
        // The enabled colour is applied only when an editor exists, whereas the disabled colour is
        // applied in all cases. Row 1's flag is written only with multiple edit and a linked
        // button.
        if(enabled)
        {
            if(myEditor != null)
                setColor(Global.enabledColor);
            if(myButton != null && myMEdit)
            {
                myModel.setValueAt(Boolean.TRUE, 1, myColumn);
                Object value = myModel.getValueAt(0, myColumn);
                // Stores row 0's current value again right after enabling; the value itself is
                // unchanged.
                myModel.setValueAt(value, 0, myColumn);
            }
        }
        else
        {
            setColor(Global.disabledColor);
            if(myButton != null && myMEdit)
                myModel.setValueAt(Boolean.FALSE, 1, myColumn);
        }
        // Negation and modifier are stored only in select mode, matching what getXNegated and
        // getXModifier read.
        if(mySelectMode)
        {
            if(negated)
                myModel.setValueAt(Boolean.TRUE, 2, myColumn);
            else
                myModel.setValueAt(Boolean.FALSE, 2, myColumn);
            myModel.setValueAt(modifier, 3, myColumn);
        }
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setMultipleEdit(boolean)
     */
    public void setMultipleEdit(boolean mEdit)
    {
        myMEdit = mEdit;
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e)
    {
        // Alt+Shift shows the column through EditField.showColumn and moves focus to the parent.
        // In select mode, a Ctrl press moves focus away and sets ignore, so the next focusGained
        // returns once instead of enabling the mode.
        if(e != null && e.isAltDown() && e.isShiftDown())
        {
            EditField.showColumn(myModel, myColumn);
            getParent().requestFocus();
        }
        if(mySelectMode && e.isControlDown())
        {
            getParent().requestFocus();
            ignore = true;
        }

    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent e)
    {
        // A Ctrl-click in select mode only moves focus to the parent. e is null when the arrow
        // button drives this method.
        if(mySelectMode && e != null)
        {
            if(e.isControlDown())
            {
                getParent().requestFocus();
                return;
            }
        }
        if(myEditor == null)
            return;

        // The edit starts only if the field is enabled and the cell editable, the editor opens on
        // click, no edit is running, and AbstractEditor.stopEditing returns true for any other
        // open edit. A row or column of -1 also aborts.
        if(myTf.isEnabled() && myModel.isCellEditable(myRow, myColumn))
        {
            if(!myEditor.editOnClick(mySelectMode))
                return;
            if(isEditing)
                return;
            if(!AbstractEditor.stopEditing())
                return;

            if(myEditor == null || (myRow == -1) || (myColumn == -1))
                return;

            // isEditing is set before doEdit, so focus events raised while doEdit runs return
            // early in edit() instead of starting a second edit.
            isEditing = true;
            myTf.setBackground(myEditColor);
            // Tells a KeyListEditor whether a click opened the edit: true from the arrow,
            // myMouseClicked's value from the text field.
            if(myEditor instanceof KeyListEditor)
                ((KeyListEditor) myEditor).setClicked(myClicked);
            doEdit();
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e)
    {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent e)
    {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e)
    {
    }


    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e)
    {
        // Focus from keyboard traversal, or from a CnfDataTable, goes on. Any other cause only
        // restores the edit colour while editing and returns.
        if((Object )e instanceof FocusEvent)
        {
            FocusEvent evt = (FocusEvent) (Object) e;
            FocusEvent.Cause cause = evt.getCause();
            switch(cause)
            {
                case TRAVERSAL_FORWARD:
                case TRAVERSAL_BACKWARD:
                    break;
                default:
                    Component opposite = evt.getOppositeComponent();
                    if(opposite instanceof CnfDataTable)
                        break;
                    if(isEditing)
                        myTf.setBackground(myEditColor);

                    return;
            }
            // With a linked button, focus reaching the text field itself does not start an edit.
            if(evt.getSource() == myTf && myButton != null)
                return;
        }
        // Consumes the flag set by a Ctrl press in mousePressed.
        if(mySelectMode && ignore)
        {
            ignore = false;
            return;
        }
        if(myEditor == null)
            return;
        // Ends another field's open edit before this one may begin.
        if(!isEditing)
            AbstractEditor.stopEditing();
        if(!myModel.isCellEditable(myRow , myColumn))
            return;

        // setMode switches the mode on with the current negation and modifier, then reloadMode
        // reapplies rows 1 to 3. Row 1 becomes true only with multiple edit and a linked button,
        // so otherwise the model's stored flag decides the final colour.
        if(mySelectMode)
        {
            setMode(true, getXNegated(), getXModifier());
            reloadMode();
        }

        myTf.setBackground(myEditColor);
        edit();
    }

    /**
     * Startet das Editieren, ohne dass ein Klick an den Editor gemeldet wird.
     */
    protected void edit()
    {
        // Unlike mouseClicked, editOnClick is not asked, so focus opens any editor.
        if(isEditing || (myRow == -1) || (myColumn == -1))
            return;

        isEditing = true;
        if(myEditor instanceof KeyListEditor)
            ((KeyListEditor) myEditor).setClicked(false);
        doEdit();
    }

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e)
    {
        if(myEditor == null)
            return;

        // Without a linked button and no running edit, leaving the field reloads the value and
        // replaces any typed text with the model's rendering.
        if(!isEditing && myButton == null)
        {
            loadValue(myRow);
            return;
        }
    }

    protected void doEdit()
    {
        if(myButton != null && !myButton.isSelected())
        {
            // Button-Klick simulieren, damit dessen Actions ablaufen,
            // danach den Fokus wieder auf das Textfeld setzen
            myButton.doClick();
            myTf.requestFocus();
        }


        // The editor receives this text field and the current model value; registering as listener
        // afterwards routes its stop or cancel to editingStopped or editingCanceled.
        myEditor.setMultipleEdit(myMEdit);
        myComponent = myEditor.getMaskCellEditorComponent(myTf, myModel, myModel.getValueAt(myRow, myColumn),
                                                          mySelectMode, myRow, myColumn);

        myEditor.addCellEditorListener(this);
        myEditor.shouldSelectCell((EventObject) null);
    }

    /* (non-Javadoc)
     * @see javax.swing.event.CellEditorListener#editingCanceled(javax.swing.event.ChangeEvent)
     */
    public void editingCanceled(ChangeEvent e)
    {
        // The listener is removed so a later edit is not reported twice. isEditing is cleared
        // before loadValue so the model's colours and the not-null marking apply again.
        myEditor.removeCellEditorListener(this);
        isEditing = false;
        loadValue(myRow);
        Container c = getParent();
        if(c != null)
            c.requestFocus();
    }

    /* (non-Javadoc)
     * @see javax.swing.event.CellEditorListener#editingStopped(javax.swing.event.ChangeEvent)
     */
    public void editingStopped(ChangeEvent e)
    {

        // The value is read before the listener is removed, then stored at myRow and myColumn.
        Object value = myEditor.getCellEditorValue();
        myEditor.removeCellEditorListener(this);
        myModel.setValueAt(value, myRow , myColumn);

        // Focus is passed to the parent only when the panel itself holds it.
        if(hasFocus())
        {
            myTf.setBackground(myEditColor);
            getParent().requestFocus();
        }
        isEditing = false;
        loadValue(myRow);
    }

    /**
     * Row currently shown; -1 blocks editing in mouseClicked and edit.
     */
    protected int myRow = 0;

    protected IDataModel myModel;
    protected IEditor myEditor;
    protected Component myComponent;

    /**
     * Multiple-edit flag; handed to the editor in doEdit and needed for setMode to write row 1.
     */
    protected boolean myMEdit;
    /**
     * True from edit start until editingStopped or editingCanceled; suppresses model colours in
     * loadValue and setColor.
     */
    protected boolean isEditing;
    /**
     * Set by a Ctrl press in select mode and consumed by the next focusGained.
     */
    protected boolean ignore;
    protected Color myEditColor = Global.editColor;

    protected JTextField myTf;
    protected boolean mySelectMode;
    protected JButton myAb;

    protected boolean myNotNull;
    /**
     * Value that myClicked returns to after each arrow click; subclasses set it false so
     * text-field clicks are not reported as clicks.
     */
    protected boolean myMouseClicked = true;
    protected boolean myClicked = true;
    protected int myColumn;
    /**
     * Optional button from setButton. When present, doEdit clicks it if unselected, focusGained
     * ignores focus on the text field, and focusLost does not reload.
     */
    protected AbstractButton myButton;

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#getModifiers()
     */
    public String[] getModifiers()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setModifier(java.lang.String)
     */
    public void setModifier(String modifier)
    {
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#setFocus()
     */
    public void setFocus()
    {
        myTf.requestFocus();
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IMaskField#isEditing()
     */
    public boolean isEditing()
    {
        return isEditing;
    }

    /**
     * Shared by all instances; getToolTipText uses it only to measure text width.
     */
    final static protected JLabel mySizeLabel = new JLabel();
}
