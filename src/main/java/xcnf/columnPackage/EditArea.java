/*
 * Multi-line text area that shows and edits one column of an IDataModel on a form. loadValue reads
 * a row's value, renders it through XcnfRenderer.r and colours the area by editability and
 * not-null state. A click (for an MViewEditor) or a focus gain (for any other editor) starts
 * editing by handing the scroll pane to the shared IEditor; editingStopped then writes the
 * editor's value back and reloads. In select mode, model rows 0 to 3 of the column hold the value,
 * enabled flag, negation flag and modifier. setModel must run before loadValue or any method that
 * reads the model.
 */
package xcnf.columnPackage;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.MViewEditor;
import xcnf.swingPackage.XJTextArea;

public class EditArea extends XJTextArea implements IMaskField, MouseListener, CellEditorListener, FocusListener {
	
	/**
	 * Click mode makes the area read-only from the start, and loadValue then leaves its
	 * editability untouched.
	 */
	public EditArea(int lines, boolean wrap, boolean clickMode) {
		
		super(lines, 1);
				
		initEditArea(lines, wrap);
		
		myClickMode = clickMode;
		
		if (myClickMode) {
		
			setEditable(false);
			
		}
		
	}
	
	/**
	 * Same as the three-argument form with click mode off, since myClickMode keeps its default
	 * false.
	 */
	public EditArea(int lines, boolean wrap) {
		
		super(lines, 1);
				
		initEditArea(lines, wrap);
		
	}
		
	/**
	 * getComp returns the scroll pane built here, not the area itself.
	 */
	protected void initEditArea(int lines, boolean wrap) {
		
		// A non-null tooltip, even an empty one, registers the area with Swing's tooltip manager
		// so that getToolTipText(MouseEvent) is consulted.
		setToolTipText("");
			
		if (wrap) {
		
			setLineWrap(true);		
			setWrapStyleWord(true);
			
		}

		myLines = lines;
		
		setBackground(Global.disabledColor);			
				
		addMouseListener(this);
		addFocusListener(this);
		
		setInputVerifier(
				
			new InputVerifier() {
	
				// Leaving the field first tries to stop the current edit. If that fails, focus
				// goes back to the editor and the move is refused; MViewEditor fields always let
				// focus go.
				public boolean verify(JComponent input) {
				
					if (myEditor instanceof MViewEditor) return true;
					
					boolean result = AbstractEditor.stopEditing();
					
					if (!result) AbstractEditor.setFocus();
					
					return result;
				
				}
				
			}
				
		);
			
		myScrollPane = new JScrollPane(this);
		myScrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
		myScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		
	}

	/**
	 * Tooltips appear only while Ctrl is held; returning null suppresses them otherwise.
	 */
	public String getToolTipText(MouseEvent evt) {

		if (evt.isControlDown())	return super.getToolTipText(evt);
		else return null;
		
	}
	
	/**
	 * The not-null flag read here from the edit description is later replaced per row by loadValue
	 * and isEmpty.
	 */
	public void setModel(IDataModel model, int columnIndex) {
		
		myModel = model; 
		myColumn = columnIndex; 
		myNotNull = myModel.getEditDesc(myColumn).notNull;
		
	}	
		
	public void setSelectDialogPanel(ISelectDialogPanel dialogPanel) {}
	
	public void setSelectMode(boolean selectMode) { mySelectMode = selectMode; }
	
	public void setColor(Color color) {
		
		setBackground(color);
		
	}	
	
	public void setEditColor(Color color) { myEditColor = color; }

	public javax.swing.JComponent getComp() { return myScrollPane; }
	
	public int getLines() { return myLines; }

	private int myLines;
	
	public void setEditable(boolean editable) { super.setEditable(editable); }

	/**
	 * Re-enables the area after clearValue, casts the raw value to String, and shows the rendered
	 * text with the caret at the start.
	 */
	public void loadValue(int row) {
		
		if (! isEnabled()) setEnabled(true);
		
		boolean editable = myModel.isCellEditable(row, myColumn);
		String value = (String)myModel.getValueAt(row, myColumn);
		myRow = row;
		setText(XcnfRenderer.r.getText(myModel, value, myRow, myColumn));
		setCaretPosition(0);
		
		// Outside click mode, editability and the foreground colour are switched only when
		// editability actually changes.
		if ((!myClickMode) && isEditable() != editable) {
						
			setEditable(editable);
			
			if (editable) {
				
				setForeground(Global.editableColor);
				
			} else {
				
				setForeground(Global.readonlyColor);
				
			}			
			
		} 
							
		// During an edit the edit colour is kept instead of the model's mask colour.
		if (!isEditing) setBackground(myModel.getMaskColor(row, myColumn));

		myNotNull = myModel.notNull(row, myColumn);
		
		// A required, editable cell that is not being edited turns notNullColor when it is empty,
		// or always when Global.uisBw is set.
		if (myNotNull && (value == null || Global.uisBw)) {
			
			if (editable && ! isEditing) setBackground(Global.notNullColor);

		}

	}

	public boolean canEdit() {
		
		return isEditable();
		
	}

	/**
	 * True only when the cell is required, empty and editable. As a side effect it refreshes
	 * myNotNull.
	 */
	public boolean isEmpty(int row) {
		
		boolean editable = myModel.isCellEditable(row, myColumn);
		Object value = myModel.getValueAt(row, myColumn);
		myNotNull = myModel.notNull(row, myColumn);
		
		return (myNotNull && value == null && editable);
		
	}
		
	/**
	 * Greys out and disables the area; the next loadValue enables it again.
	 */
	public void clearValue() {
		
		setText(null);		
		setBackground(Global.disabledColor);
		setEnabled(false);
		
	}	
	
	public void addMListener(MouseListener l) { addMouseListener(l); }

	public void setEditor(IEditor editor) { myEditor = editor; }

	public int getColumn() { return myColumn; }
	
	public int getRow() { return myRow; }	
	
	public IDataModel getDataModel() { return myModel; }	
	
	public ISelector getSelector() { return myModel.getEditDesc(myColumn); }
	
	public void setButton(AbstractButton button) { myButton = button; }
	
	/**
	 * The select-mode accessors use fixed rows of this column: 0 holds the value, 1 the enabled
	 * flag, 2 the negation flag and 3 the modifier.
	 */
	public Object getXValue() { return myModel.getValueAt(0, myColumn); }

	public void setXValue(Object value) { myModel.setValueAt(value, 0, myColumn); }

	/**
	 * Row 1 is unboxed directly, so a null there throws NullPointerException.
	 */
	public boolean getXEnabled() {
		
		Boolean b = (Boolean)myModel.getValueAt(1, myColumn);
		
		return b;
		
	}
		
	/**
	 * Outside select mode this returns false without reading the model, and getXModifier likewise
	 * returns null.
	 */
	public boolean getXNegated() {
		
		if (mySelectMode) {
				
			Boolean b = (Boolean)myModel.getValueAt(2, myColumn);
		
			return b;
		
		} else return false;
		
	}
	
	public String getXModifier() {
		
		if (mySelectMode) {		
			
			return (String)myModel.getValueAt(3, myColumn);
		
		} else return null;
		
	}
	
	/**
	 * The area is coloured by the enabled flag in every case. Row 1 is written only when a button
	 * is set and multiple edit is on; when enabling in that case, row 0's value is written back
	 * onto itself. Negation and modifier are written only in select mode.
	 */
	public void setMode(boolean enabled, boolean negated, String modifier) {
		
		Object value;
		
		if (enabled) {
		
			setColor(Global.enabledColor);			
			
			if (myButton != null && myMEdit) {
				
				myModel.setValueAt(Boolean.TRUE, 1, myColumn);
				
				value = myModel.getValueAt(0, myColumn);

				myModel.setValueAt(value, 0, myColumn);
				
			}
			
		} else {
			
			setColor(Global.disabledColor);
			
			if (myButton != null && myMEdit) 
				myModel.setValueAt(Boolean.FALSE, 1, myColumn);
							
		}
			
		if (mySelectMode) {
			
			if (negated) myModel.setValueAt(Boolean.TRUE, 2, myColumn);
			else myModel.setValueAt(Boolean.FALSE, 2, myColumn);
		
			myModel.setValueAt(modifier, 3, myColumn);
			
		}
		
	}
	
	public void setMultipleEdit(boolean mEdit) { myMEdit = mEdit; }	
	
	private boolean myMEdit = false;

	// MouseListener

	public void mousePressed(MouseEvent e) {

		// Records the model offset under the pointer so the caret can be placed there once editing
		// starts.
		if (isEnabled()) myCaretPos = viewToModel(e.getPoint());
				
		// Alt+Shift+press shows the column through EditField, ends any edit and moves focus out.
		// Setting myCaretPos to -1 makes focusGained skip editing until the next press.
		if (e.isAltDown() && e.isShiftDown()) {
			
			EditField.showColumn(myModel, myColumn);
			AbstractEditor.stopEditing();
			transferFocusUpCycle();
			myCaretPos = -1;

			return;
			
		}
			
	}	
	
	public void mouseClicked(MouseEvent e) {
		
		// Alt+Ctrl+click opens EditField's special edit with the area's current editability.
		if (e.isAltDown() && e.isControlDown())
			EditField.specialEdit(myModel, myRow, myColumn, isEditable());

		// Only MViewEditor fields start editing by click; focusGained excludes them and starts
		// editing for all other editors.
		if (myEditor instanceof MViewEditor) {

			setBackground(myEditColor);
			repaint();

			// A click during this field's own edit only registers its editor as
			// AbstractEditor.myCurrent when none is set. Otherwise any running edit must stop
			// successfully before a new one starts.
			if (isEditing) {

				if (AbstractEditor.myCurrent == null) 
					AbstractEditor.myCurrent = (AbstractEditor)myEditor;

				return;

			} else if (! AbstractEditor.stopEditing()) return;

			if (myEditor != null && myRow != -1 && myColumn != -1) {

				isEditing = true;

				doEdit();
				
				// If the stored offset is -1 or past the text end, setCaretPosition throws and the
				// caret falls back to the start.
				try {
	
					setCaretPosition(myCaretPos);
					
				} catch(Exception exc) {
					
					setCaretPosition(0);
					
				}
						
			}

		}

	}
	
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	
	// FocusListener

	public void focusGained(FocusEvent e) {
		
		// An offset of -1, left by an Alt+Shift press, stops this focus gain from starting an
		// edit.
		if (myCaretPos == -1) return;
		
		setBackground(myEditColor);
		repaint();

		if (isEditing) {

			if (AbstractEditor.myCurrent == null) 
				AbstractEditor.myCurrent = (AbstractEditor)myEditor;

			return;

		} else if (! AbstractEditor.stopEditing()) return;

		if (myEditor != null && myRow != -1 && myColumn != -1 
			&& ! (myEditor instanceof MViewEditor)) {

			isEditing = true;
				
			doEdit();
				
			try {
	
				requestFocus();
				setCaretPosition(myCaretPos);
				
			} catch(Exception exc) {
				
				setCaretPosition(0);
				
			}
	
		}

	}

	public void focusLost(FocusEvent e) {}

	/**
	 * Clicks the linked button first if it is not selected. It then has the editor build its
	 * component over the scroll pane with the cell's current value, and listens for stop or
	 * cancel. Callers set isEditing before calling.
	 */
	protected void doEdit() {
		
		if (myButton != null && (! myButton.isSelected())) 
			myButton.doClick();

		myEditor.getMaskCellEditorComponent(myScrollPane, 
			myModel, myModel.getValueAt(myRow, myColumn), 
			mySelectMode, myRow, myColumn);

		myEditor.addCellEditorListener(this);

		myEditor.shouldSelectCell((EventObject)null);
			
	}

	// CellEditorListener

	public void editingCanceled(ChangeEvent e) {
									
		// The listener is detached so this field gets no further editor events. Reloading then
		// replaces the typed text with the stored value.
		myEditor.removeCellEditorListener(this);
		isEditing = false;
		loadValue(myRow);
		
	}
	
	/**
	 * The value is read before detaching, written to the loaded cell, and then reloaded so the
	 * text and colours show the stored, rendered value.
	 */
	public void editingStopped(ChangeEvent e) {
							
		Object value = myEditor.getCellEditorValue();
		myEditor.removeCellEditorListener(this);
		myModel.setValueAt(value, myRow, myColumn);
		isEditing = false;
		loadValue(myRow);
			
	}
	
	public String[] getModifiers() { return null; }
	public void setModifier(String modifier) {}
	public void setFocus() { requestFocus(); }
	public boolean isEditing() { return isEditing; }

	protected boolean myClickMode;
	protected boolean mySelectMode;
	protected IDataModel myModel;
	protected int myRow;
	protected int myColumn;
	protected boolean myNotNull;
	private JScrollPane myScrollPane;
	private AbstractButton myButton;
	protected IEditor myEditor;
	/**
	 * True from the start of an edit until the editor stops or cancels. It keeps loadValue from
	 * replacing the edit colour.
	 */
	protected boolean isEditing = false;
	protected Color myEditColor = Global.editColor;
	/**
	 * Model offset under the last mouse press; -1 blocks editing in focusGained.
	 */
	protected int myCaretPos;
	protected static JLabel mySizeLabel = new JLabel();
	
}
