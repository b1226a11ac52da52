/*
 * Shows one cell of an IDataModel in a single-line text field and hands the real editing to an
 * IEditor. setModel fixes the column, and loadValue picks the row, renders the text and chooses
 * the foreground and background colors. A mouse press or a focus gain calls doEdit, which gets the
 * editor component and registers this field as its CellEditorListener. editingStopped writes the
 * editor value back to the model, and both editor callbacks then reload the cell. isEditing and
 * isOpen mark an open edit, and focusReleased swallows one focus-triggered edit. In select mode,
 * rows 0 to 3 of the column hold the value, enabled flag, negation and modifier, which the getX
 * methods read and setMode writes.
 */
package xcnf.columnPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.LargeTextDialog;
import xcnf.editorPackage.LargeTextEditor;
import xcnf.swingPackage.XJTextField;

public class EditField extends XJTextField implements IMaskField, MouseListener, // Editor
		CellEditorListener, // Controller
		FocusListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The field starts disabled with the disabled background. setEditor, or a loadValue once an
	 * editor exists, enables it later. The empty tooltip registers the field with the tooltip
	 * manager, so getToolTipText(MouseEvent) is consulted at all.
	 */
	public EditField() {
		super();
		setToolTipText(""); // enable and install tooltext manager
		setBackground (Global.disabledColor);
		super.setEnabled (false);
		addMouseListener (this);
		addFocusListener (this);
	}

	/**
	 * Returns the rendered cell text only when it doesn't fit. The text is measured with the
	 * shared mySizeLabel in this field's font, and the field must be at least that wide plus 6
	 * pixels. Example: text needing 120 px in a 110 px field is returned; in a 130 px field it
	 * isn't. Failing that, holding Ctrl yields the component's own tooltip, otherwise there is
	 * none.
	 */
	public String getToolTipText(MouseEvent evt) {
		if (isEnabled() && (myModel != null)
				&& (myRow < myModel.getRowCount()) && (myColumn < myModel.getColumnCount())) {
			EditDesc ed = myModel.getEditDesc(myColumn);
			Object value = myModel.getValueAt(myRow, myColumn);
			String tip = ed.getRenderedValue(myModel, myRow, value);
			mySizeLabel.setText(tip);
			mySizeLabel.setFont(this.getFont());
			java.awt.Dimension dim = mySizeLabel.getPreferredSize();
			java.awt.Dimension myDim = getSize();
			if (myDim.width < dim.width + 6) { // 2 for right border line, 4 for
												// left blank
				return tip;
			} // if
		} // if
		if (evt.isControlDown()) {
			return super.getToolTipText(evt);
		}
		return null;
	} // getToolTipText

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	/**
	 * Must be called before loadValue and the other model accessors, which all dereference
	 * myModel. The not-null flag and the text alignment come from the column's EditDesc.
	 */
	public void setModel(IDataModel model, int columnIndex) {
		myModel = model;
		myColumn = columnIndex;
		myNotNull = myModel.getEditDesc(myColumn).notNull;
		setHorizontalAlignment(myModel.getEditDesc(myColumn).maskAlignToSwing());
	} // setModel

	public void setSelectDialogPanel(ISelectDialogPanel dialogPanel) {
	} // setSelectDialogPanel

	/**
	 * @param selectMode
	 *            The mySelectMode to set.
	 */
	public void setSelectMode(boolean selectMode) {
		mySelectMode = selectMode;
	}

	public void setColor(Color color) {
		this.setBackground(color);
	}

	public void setEditColor(Color color) {
		myEditColor = color;
	}

	public JComponent getComp() {
		return this;
	} // getComp

	public int getLines() {
		return 1;
	} // getLines

	/**
	 * A field without an editor is never enabled here. The foreground changes only when the cell's
	 * editability differs from the field's. While an edit is open the background is left at the
	 * edit color.
	 */
	public void loadValue(int row) {
		if (!isEnabled() && (myEditor != null)) {
			setEnabled(true);
		}
		boolean editable = myModel.isCellEditable(row, myColumn);
		myRow = row;
		Object value = loadVal();
		if (isEditable() != editable) {
			setEditable(editable);
			Color foreground =
					editable
							? Global.editableColor
							: Global.readonlyColor;
			setForeground(foreground);
		} // if
		if (!isEditing) {
			setBackground(myModel.getMaskColor(row, myColumn));
			Color fg = myModel.getFgColor(row, myColumn);
			if (fg != null) {
				setForeground(fg);
			}
			
		}
		myNotNull = myModel.notNull(row, myColumn);
		// Example: a not-null column with a null value, editable, not editing and not in select
		// mode gets notNullColor. The same cell in select mode keeps its mask color. With
		// Global.uisBw set, the value needn't be null.
		if ((myNotNull && ((value == null) || Global.uisBw)) && editable && !isEditing && !mySelectMode) {
			setBackground(Global.notNullColor);
		}
	} // loadValue

	public boolean canEdit() {
		return isEditable();
	} // canEdit

	/**
	 * Replacing the text can leave the old caret beyond the end. setCaretPosition then throws, and
	 * the caret falls back to 0: caret 10 with new text "abc" ends at 0. The raw model value is
	 * returned for loadValue's not-null check.
	 */
	protected Object loadVal() {
		int pos = getCaretPosition();
		Object value = myModel.getValueAt(myRow, myColumn);
		this.setText(XcnfRenderer.r.getText(myModel, value, myRow, myColumn));
		try {
			this.setCaretPosition(pos);
		} catch (Exception exc) {
			this.setCaretPosition(0);
		}
		return value;
	}

	/**
	 * True only for a required, editable cell whose value is null. As a side effect it refreshes
	 * myNotNull for that row.
	 */
	public boolean isEmpty(int row) {
		boolean editable = myModel.isCellEditable(row, myColumn);
		Object value = myModel.getValueAt(row, myColumn);
		myNotNull = myModel.notNull(row, myColumn);
		return (myNotNull && (value == null) && editable);
	} // isEmpty

	public void clearValue() { // todo check if colors are correct after clear
		setText(null);
		setBackground(Global.disabledColor);
		setEnabled(false);
		// A row of -1 makes focusGained and mousePressed skip editing until loadValue sets a real
		// row again.
		myRow = -1;
	} // clearValue

	public void addMListener(MouseListener l) {
		this.addMouseListener (l);
	} // addMListener

	/**
	 * The field is enabled even when loadValue would not enable it. If the editor opens its own
	 * component on a click, typing in the text field is blocked and the text turns gray. A later
	 * loadValue sets editability from the model again.
	 */
	public void setEditor(IEditor editor) {
		myEditor = editor;
		super.setEnabled (true);
		if (myEditor.editOnClick (mySelectMode)) { // if own editor is able to
													// show editor component
													// itself:
			setEditable (false); // don't permit editing in the TF
			setForeground (Global.readonlyColor); // set gray
		} // if
	} // setEditor

	public int getColumn() {
		return myColumn;
	} // getColumn

	public int getRow() {
		return myRow;
	} // getRow

	public int getSelect() {
		return -1;
	}

	public IDataModel getDataModel() {
		return myModel;
	} // getDataModel

	public ISelector getSelector() {
		// Throws ClassCastException when the column's EditDesc does not implement ISelector.
		return (ISelector)myModel.getEditDesc(myColumn);
	} // getSelector

	public void setButton(AbstractButton button) {
		myButton = button;
	} // setButton

	/**
	 * Row 0 of the column holds the value in the select layout, so the current row is ignored.
	 */
	public Object getXValue() {
		return (myModel.getValueAt (0, myColumn));
	} // getXValue
	
	public void setXValue (Object value) {
		myModel.setValueAt (value, 0, myColumn);
	}
	
	/**
	 * Row 1 must hold a Boolean enabled flag; the cast and unboxing depend on it.
	 */
	public boolean getXEnabled() {
	    Boolean b = (Boolean)(myModel.getValueAt (1, myColumn));
		return b.booleanValue();
	} // getXEnabled

	public boolean getXNegated() {
		// Row 2 holds the negation, and it is read only in select mode.
		if (mySelectMode) {
		    Boolean b = (Boolean)(myModel.getValueAt (2, myColumn));
			return b.booleanValue();
		} // if
		return false;
	} // getXNegated
	
	public String getXModifier() {
		// Row 3 holds the modifier; outside select mode the result is null.
		if (mySelectMode) {
			return (String)(myModel.getValueAt (3, myColumn));
		} // if
		return null;
	}

	public String[] getModifiers() {
		return null;
	} // getModifiers

	/**
	 * The color always follows enabled. The enabled row is written only with a button attached and
	 * multiple edit on. When enabling, row 0 is read and written back unchanged so the model
	 * registers the column as changed. Example in select mode with button and mEdit: setMode(true,
	 * false, null) writes TRUE to row 1, rewrites row 0, and writes FALSE to row 2 and null to row
	 * 3.
	 */
	public void setMode (boolean enabled, boolean negated, String modifier) {
		if (enabled) {
			setColor (Global.enabledColor);
			if ((myButton != null) && myMEdit) {
				myModel.setValueAt (Boolean.TRUE, 1 , myColumn);
				Object value  = myModel.getValueAt (0, myColumn);
				myModel.setValueAt (value, 0 , myColumn); // touch value, so that registrate changes locally	
			} // if
		} else {
			setColor (Global.disabledColor);
			if ((myButton != null) && myMEdit) {
				myModel.setValueAt (Boolean.FALSE, 1 , myColumn);
			}
		}
		if (mySelectMode) {
			if (negated) {
				myModel.setValueAt (Boolean.TRUE, 2, myColumn);
			} else {			
				myModel.setValueAt (Boolean.FALSE, 2, myColumn);
			}
			myModel.setValueAt (modifier, 3, myColumn);
		} // if
	} // setMode
	
	public void setModifier (String modifier) {
	} // setModifier
	
	public void setMultipleEdit (boolean mEdit) {
		myMEdit = mEdit;
	} // setMultipleEdit

	public void setFocus() {
		this.requestFocus();
	} // setFocus

	public boolean isEditing() {
		return isEditing;
	} // isEditing

	public void stopEditing() {
	} // stopEditing
	
	public void setPane (IMaskPane pane, int nr) {
	} // setPane

	/**
	 * Multiple-edit flag; it is passed to the editor in doEdit and gates the model writes in
	 * setMode.
	 */
	protected boolean myMEdit = false;
	/**
	 * When set, doEdit selects this button before editing, and focus is passed on from cells the
	 * model marks read-only.
	 */
	protected AbstractButton myButton;
	protected boolean mySelectMode;
	protected IDataModel myModel;
	protected boolean myNotNull = false;
	/**
	 * Stays -1 until setModel runs; myRow becomes -1 after clearValue.
	 */
	protected int myColumn = -1;
	protected int myRow = 0;
	protected IEditor myEditor;
	protected Component myComponent;
	/**
	 * True from the moment an edit opens until the editor stops or cancels it. isOpen is set only
	 * by mouse-opened edits, and both flags block the reload in focusLost.
	 */
	protected boolean isEditing = false;
	protected boolean isOpen = false;
	protected Color myEditColor = Global.editColor;
	/**
	 * Shared by all fields and used only to measure tooltip text width.
	 */
	protected final static JLabel mySizeLabel = new JLabel();
	
	// EVENT HANDLING

	protected boolean focusReleased;
	/**
	 * Works only on an IViewModel. A string column named SRC_x whose partner DST_x is also a
	 * string column goes to the external compare. Everything else goes to the large text dialog.
	 * Example: "SRC_BODY" looks up "DST_BODY"; if that is missing or not a string column, SRC_BODY
	 * is opened in the dialog.
	 */
	protected static void specialEdit(IDataModel model, int row, int column, boolean editable) {
		if (!(model instanceof IViewModel)) {
			return ;
		} // if
		IViewModel m = (IViewModel)model;
		AColumnDesc srcCd = m.getColumnDesc (column);
		String srcName = srcCd.columnName;
		if ((srcCd instanceof ColumnDescString) && srcName.startsWith("SRC_")) {
			String dstName = "DST_" + srcName.substring (4);
			int dstColumn = m.findColumn (dstName);
			if (dstColumn != -1) {
				AColumnDesc dstCd = m.getColumnDesc (dstColumn);
				if (dstCd instanceof ColumnDescString) {
					beyondCompare (m, row, column, dstColumn);
					return ;
				} // if
			} // if
		} // if
		largeTextEdit (m, row, column, editable);
	} // specialEdit
	
	/**
	 * The dialog shows the name prefixed with the view name when there is one, e.g. "ORDERS:
	 * AMOUNT". The clipboard receives only the bare column name.
	 */
	protected static void showColumn (IDataModel model, int column) {
		String viewName = null;
		if (model instanceof IViewModel) {
			viewName = ((IViewModel)model).getViewDesc().viewName;
		}
		EditDesc ed = model.getEditDesc (column);
		String cn = (viewName != null) ? (viewName + ": " + ed.columnName) :
			 ed.columnName;
		java.awt.datatransfer.Clipboard c =
			Global.mainFrame.getToolkit().getSystemClipboard();
		java.awt.datatransfer.StringSelection str = new java.awt.datatransfer.StringSelection (ed.columnName);
		c.setContents (str, str);
		javax.swing.JOptionPane.showMessageDialog (Global.mainFrame, cn, "interner Spalten-Name", javax.swing.JOptionPane.INFORMATION_MESSAGE);
	} // showColumn

	/**
	 * Writes both cell values to temporary files and runs the program named by system property
	 * BC2EXE on the two paths. The caller, here the mouse handler, is blocked until that program
	 * exits. Failures are reported through Global.err, and the files are deleted in finally.
	 */
	protected static void beyondCompare (IViewModel m, int row, int srcColumn, int dstColumn) {
		java.io.File srcFile = null;
		java.io.File dstFile = null;
		java.io.Writer srcWr = null;
		java.io.Writer dstWr = null;
		try {
			String srcValue = (String)m.getValueAt (row, srcColumn);
			String dstValue = (String)m.getValueAt (row, dstColumn);
			srcFile = java.io.File.createTempFile ("WaterFrame", ".txt");
			srcWr = new java.io.FileWriter (srcFile);
			srcWr.write (srcValue);
			srcWr.flush();
			// The writer is closed before the launch so the whole text is on disk when the program
			// reads it.
			srcWr.close();
			dstFile = java.io.File.createTempFile ("WaterFrame", ".txt");
			dstWr = new java.io.FileWriter (dstFile);
			dstWr.write (dstValue);
			dstWr.flush();
			dstWr.close();
			String path = System.getProperty ("BC2EXE", "C:\\Programme\\Beyond Compare 3\\BCompare.exe");
			List<String> args = new ArrayList<String>(3);
			args.add (path);
			args.add (srcFile.getAbsolutePath());
			args.add (dstFile.getAbsolutePath());
			ProcessBuilder pb = new ProcessBuilder (args);
			Process p = pb.start();
			// Waiting keeps the finally block from deleting the files while the program may still
			// read them.
			p.waitFor();
		} catch (Exception exc) {
			Global.err ("can't compare", exc);
		} finally {
			closeWriter (srcWr);
			closeWriter (dstWr);
			if (srcFile != null) {
				srcFile.delete();
			}
			if (dstFile != null) {
				dstFile.delete();
			}
		}
	} // beyondCompare

	/**
	 * Accepts null and reports an IOException instead of throwing, so the finally block in
	 * beyondCompare still reaches the deletes.
	 */
	private static void closeWriter (java.io.Writer wr) {
		if (wr == null) {
			return;
		}
		try {
			wr.close();
		} catch (java.io.IOException exc) {
			Global.err ("can't compare", exc);
		}
	} // closeWriter
	
	/**
	 * Handles string columns only. An editable cell whose editor is a LargeTextEditor is left to
	 * that editor's own mouse listener. A null value is shown as empty text. The text is read back
	 * after setVisible returns, an empty result is stored as null, and nothing is written for
	 * read-only cells.
	 */
	protected static void largeTextEdit (IViewModel m, int row, int column, boolean editable) {
		AColumnDesc cd = m.getColumnDesc (column);
		if (!(cd instanceof ColumnDescString)) {
			return ;
		} // if
		if ((cd.getEditor() instanceof LargeTextEditor) && editable) {
			return ; // prohibit double edit => editor takes place (mouse listener of large text editor)
		} // if
		LargeTextDialog d = new LargeTextDialog (20, 80);
		Object parent = m.getParent();
		if (parent instanceof IViewPanel) {
			d.setLocationRelativeTo (((IViewPanel)parent).getComp ());
		} // if
		String value = (String)m.getValueAt (row, column);
		if (value != null) {
			d.setText (value);
		} else {
			d.setText ("");
		}
		d.setVisible (true);
		value = d.getText();
		if (value.isEmpty ()) {
			value = null;
		} // if
		if (editable) {
			m.setValueAt (value, row, column);	
		} // if
	} // largeTextEdit
	
    /**
     * Checks run in order: the lock, then Alt+Ctrl special edit, which falls through to normal
     * handling. Alt+Shift shows the column name, ends any other edit, moves focus away and sets
     * focusReleased so the next focus gain opens nothing. Only editors that edit on a click are
     * opened here; focusGained opens the others.
     */
    public void mousePressed(MouseEvent e) {
		if (AbstractEditor.locked) {
			return; // prohibit editing while lock active
		}
		if (e.isAltDown() && e.isControlDown()) {
			specialEdit (myModel, myRow, myColumn, isEditable());
		} // if
        if (e.isAltDown() && e.isShiftDown()) {
            showColumn (myModel, myColumn);
			AbstractEditor.stopEditing();   // close other edit
            transferFocusUpCycle(); // move focus away
            focusReleased = true; // don't open the editor at the next focus gain
            return; // prohibit editing again
        } // if
		// When no edit of this field is open, any other open edit must stop successfully first; if
		// it refuses, the press is ignored.
		if (!isEditing && !AbstractEditor.stopEditing()) {
			return;
		}
		if (isEditable()) {
			transferFocusUpCycle ();
			requestFocus();
		} // if
		if (!isEnabled() || (myEditor == null)) {
			return;
		}
		if (!myEditor.editOnClick (mySelectMode)) {
			return;
		} // if editor don't know what to do at edit, so no own edit on click
		if (isEditing) {
			return;
		}
		// The edit color marks the open edit before doEdit shows the editor.
		if ((myEditor != null) && (myRow != -1) && (myColumn != -1) && 
				isEditable()) {
			isEditing = true;
			isOpen = true;
			setBackground (myEditColor);
			doEdit(); // edit
		} // if
	}
	
    public void mouseClicked(MouseEvent e) {
	}

    public void mouseReleased(MouseEvent e) {
	}

    public void mouseEntered(MouseEvent e) {
	}

    public void mouseExited(MouseEvent e) {
	}

    /**
     * The focus counterpart of mousePressed: it opens editors that do not edit on a click. It
     * skips when locked, after clearValue, when there is no editor, and once after focusReleased
     * was set. With a button and a read-only cell, focus moves on. An edit that is already open
     * just gets the edit color back.
     */
    public void focusGained(FocusEvent e) {
		if (AbstractEditor.locked) {
			return; // prohibit editing while lock active
		}
		if (myRow == -1) {
			return;
		}
		if (focusReleased) {
			focusReleased = false;
			return; // don't open editor
		}
		if (myEditor == null) {
			return;
		}
		if ((myButton != null) && !myModel.isCellEditable (myRow, myColumn)) {
			transferFocusUpCycle();
			return; // don't edit at mode view
		} // if
		if (isEditing) { // edit field was open, so posing focus to field
			setBackground (myEditColor);
			return;
		} // if
		setBackground (myEditColor); // change background to edit color
														
		if ((myEditor == null) || (myRow == -1) || (myColumn == -1)) {
			return;
		}
		if (myEditor.editOnClick (mySelectMode)) { // if editor is able to show editor itself (button, dialog, etc.), so don't use own editor
			return;
		} // if
		isEditing = true;

		doEdit (); // edit
    }

    /**
     * Reloading restores the normal text and colors after a focus-only visit. While an edit is
     * open, the listener callbacks do the reload instead.
     */
    public void focusLost(FocusEvent e) {
		if (isOpen || isEditing || ((myButton != null) && !myModel.isCellEditable (myRow, myColumn))) {
			return; // only load at exit edit mode
		} // if
		if (myRow >= 0) {
			loadValue (myRow);
		} // if
	}

	/**
	 * With a button attached and unselected, it is clicked first and focus comes back to this
	 * field. The multiple-edit flag must reach the editor before its component is built.
	 * Registering as listener makes the editor call editingStopped or editingCanceled when done.
	 */
	public void doEdit() {
		if ((myButton != null) && !myButton.isSelected()) {
			myButton.doClick();
			this.requestFocus();
		} // if
		myEditor.setMultipleEdit (myMEdit);
		myComponent = myEditor.getMaskCellEditorComponent (this, myModel, myModel.getValueAt(myRow, myColumn),
            mySelectMode, myRow , myColumn);
		myEditor.addCellEditorListener (this);
		myEditor.shouldSelectCell ((EventObject)null);
	} // doEdit

	/**
	 * Unregisters first so later editor events don't reach this field. focusReleased stops the
	 * returning focus from reopening the editor. The reload discards the typed text and shows the
	 * model value again.
	 */
	public void editingCanceled(ChangeEvent e) {
		myEditor.removeCellEditorListener (this);
		if (this.hasFocus()) {
			setBackground (myEditColor);
			getParent().requestFocus();
		}      
		focusReleased = true; // at canceled foreground don't edit (only after open backgroud)
		isEditing = false;
		isOpen = false;
		loadValue (myRow);
	} // editingCanceled

	/**
	 * The editor value is read before unregistering and stored in the model. The reload then shows
	 * it as rendered. Unlike a cancel, focusReleased is not set here.
	 */
	public void editingStopped(ChangeEvent e) {
		Object value = myEditor.getCellEditorValue();
		myEditor.removeCellEditorListener (this);
		myModel.setValueAt (value, myRow, myColumn);
		if (this.hasFocus()) {
			setBackground (myEditColor);
			getParent().requestFocus();
		} // if
		isEditing = false;
		isOpen = false;
		loadValue (myRow);
	} // editingStopped
	
} // EditField
