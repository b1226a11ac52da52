/*
 * Binds one Boolean cell of an IDataModel to a Swing check box. setModel fixes the column,
 * loadValue(row) reads that row's cell into the box and decides whether it is enabled, and each
 * click writes the new state straight back to the model. focusLost then runs the stored value
 * through the model's checkValue and either keeps it, flips it back, or returns focus to the box.
 * The X accessors and setMode use rows 0 to 3 of the column as value, enabled flag, negation flag
 * and modifier. When Global.ccb is set, the box is wrapped in a panel, and getComp hands out that
 * panel instead of the box.
 */
package xcnf.columnPackage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.editorPackage.AbstractEditor;

/**
 * EditBox represents a checkbox in a column.
 */
public class EditBox extends JCheckBox implements IMaskField, FocusListener {

	private static final long serialVersionUID = 1L;
	private boolean myMEdit = false;
	protected IDataModel myModel;
	protected int myColumn;
	protected int myRow;
	protected Boolean myValue;
	protected AbstractButton myButton;

	protected boolean isEditable = false;
	protected boolean mySelectMode;

	protected Color myNormalColor;
	/**
	 * Static, so setEditColor on any instance changes the focus colour of every EditBox.
	 */
	static Color myEditColor = Global.editColor;

	protected JPanel myComp;

	public EditBox() {
		// Starts disabled; loadValue enables it only after setEditor has been called and multiple
		// edit is off.
		setEnabled(false);
		if (Global.ccb)
			setBorder(new EmptyBorder(6, 6, 6, 6));
		else
			setBorder(new EmptyBorder(6, 0, 6, 0));
		addFocusListener(this);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent ev) {
				if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
					// Enter leaves the box and notifies the editor listeners with true.
					transferFocusUpCycle();
					AbstractEditor.notifyListeners(true);
				}
			}
		});
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Writes to myRow, so loadValue must have run before the first click, and setModel
				// before that.
				if (isSelected())
					myModel.setValueAt(Boolean.TRUE, myRow, myColumn);
				else
					myModel.setValueAt(Boolean.FALSE, myRow, myColumn);
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Only a press with both Alt and Shift held shows the column and ends editing.
				if (!e.isAltDown())
					return;
				if (!e.isShiftDown())
					return;
				EditField.showColumn(myModel, myColumn);
				AbstractEditor.stopEditing();
				transferFocusUpCycle();
			}
		});
		if (Global.ccb) {
			myComp = new JPanel();
			myComp.setLayout(new BorderLayout());
			// WEST keeps the box at its preferred width on the left edge of the wider panel.
			myComp.add(this, BorderLayout.WEST);
		}
	}

	/**
	 * @see IMaskField#setModel(IDataModel, int)
	 */
	public void setModel(IDataModel model, int col) {
		myModel = model;
		myColumn = col;
		// Takes the alignment from the column's edit descriptor, so that descriptor must exist for
		// the column.
		setHorizontalAlignment(myModel.getEditDesc(myColumn).maskAlignToSwing());
	}

	/**
	 * @see IMaskField#setSelectDialogPanel(ISelectDialogPanel)
	 */
	public void setSelectDialogPanel(ISelectDialogPanel dPanel) {
	}

	/**
	 * @see IMaskField#setSelectMode(boolean)
	 */
	public void setSelectMode(boolean flag) {
		mySelectMode = flag;
	}

	/**
	 * @see IMaskField#setColor(Color)
	 */
	public void setColor(Color clr) {
	}

	/**
	 * @see IMaskField#setEditColor(Color)
	 */
	public void setEditColor(Color clr) {
		myEditColor = clr;
	}

	/**
	 * @see IMaskField#getComp()
	 */
	public JComponent getComp() {
		return Global.ccb ? myComp : this;
	}

	/**
	 * @see IMaskField#getLines()
	 */
	public int getLines() {
		return 1;
	}

	/**
	 * Shows the last loaded value.
	 */
	public void loadValue() {
		// myValue is unboxed here, so a loadValue(int) call must come first or this throws.
		setSelected(myValue);
	}

	/**
	 * @see IMaskField#loadValue(int)
	 */
	public void loadValue(int row) {

		boolean editable = myModel.isCellEditable(row, myColumn);
		myRow = row;
		// A null cell is shown as unchecked, which is why isEmpty never reports an empty cell.
		myValue = (Boolean) myModel.getValueAt(row, myColumn);
		if (myValue == null)
			myValue = Boolean.FALSE;
		setSelected(myValue);
		// The background is fixed on the first load only. A colour number of 0 keeps the
		// look-and-feel background. Later rows reuse that colour unless setBg replaces it.
		if (myNormalColor == null)
		{
			if (myModel.getEditDesc(myColumn).maskColourNr == 0)
				myNormalColor = getBackground();
			else
				myNormalColor = myModel.getMaskColor(row, myColumn);
			setBackground(myNormalColor);
		}
		// Editability follows the cell only with an editor attached and outside multiple edit. In
		// multiple edit, setMode drives the enabled state instead.
		if (!myMEdit && isEditable)
			setEnabled(editable);
	}

	/**
	 * @see IMaskField#canEdit()
	 */
	public boolean canEdit() {
		return isEnabled();
	}

	/**
	 * @see IMaskField#isEmpty(int)
	 */
	public boolean isEmpty(int row) {
		return false;
	}

	/**
	 * @see IMaskField#clearValue()
	 */
	public void clearValue() {
		setSelected(false);
		setEnabled(false);
	}

	/**
	 * @see IMaskField#addMListener(MouseListener)
	 */
	public void addMListener(MouseListener ml) {
		addMouseListener(ml);
	}

	/**
	 * @see IMaskField#setEditor(IEditor)
	 */
	public void setEditor(IEditor myEditor) {
		isEditable = true;
	}

	/**
	 * @see IMaskField#getColumn()
	 */
	public int getColumn() {
		return myColumn;
	}

	/**
	 * @see IMaskField#getRow()
	 */
	public int getRow() {
		return myRow;
	}

	/**
	 * @see IMaskField#getDataModel()
	 */
	public IDataModel getDataModel() {
		return myModel;
	}

	/**
	 * @see IMaskField#getSelector()
	 */
	public ISelector getSelector() {
		return myModel.getEditDesc(myColumn);
	}

	/**
	 * @see IMaskField#setButton(AbstractButton)
	 */
	public void setButton(AbstractButton button) {
		myButton = button;
	}

	/**
	 * @see IMaskField#getXValue()
	 */
	public Object getXValue() {
		return myModel.getValueAt(0, myColumn);
	}

	/**
	 * @see IMaskField#setXValue(Object)
	 */
	public void setXValue(Object val) {
		myModel.setValueAt(val, 0, myColumn);
	}

	/**
	 * @see IMaskField#getXEnabled()
	 */
	public boolean getXEnabled() {
		Boolean b = (Boolean) myModel.getValueAt(1, myColumn);
		// Row 1 must hold a non-null Boolean, or unboxing throws.
		return b.booleanValue();
	}

	/**
	 * @see IMaskField#getXNegated()
	 */
	public boolean getXNegated() {
		// Outside select mode, negation is reported as false without reading the model.
		if (mySelectMode) {
			Boolean b = (Boolean) myModel.getValueAt(2, myColumn);
			return b.booleanValue();
		} else
			return false;
	}

	/**
	 * @see IMaskField#getXModifier()
	 */
	public String getXModifier() {
		if (mySelectMode)
			return (String) myModel.getValueAt(3, myColumn);
		else
			return null;
	}

	/**
	 * @see IMaskField#setMode(boolean, boolean, String)
	 */
	public void setMode(boolean enabled, boolean negated, String modifier) {
		setEnabled(enabled);
		if (enabled) {
			// Only with a button in multiple edit: sets row 1 to TRUE, then rewrites row 0 with
			// its own value so the model sees a change.
			if (myButton != null && myMEdit) {
				// mark the column as enabled
				myModel.setValueAt(Boolean.TRUE, 1, myColumn);
				// trigger change
				Object val = myModel.getValueAt(0, myColumn);
				myModel.setValueAt(val, 0, myColumn);
			}
		} else {
			if (myButton != null && myMEdit)
				myModel.setValueAt(Boolean.FALSE, 1, myColumn);
		}
		// Only select mode stores negation in row 2 and the modifier in row 3.
		if (mySelectMode) {
			if (negated)
				myModel.setValueAt(Boolean.TRUE, 2, myColumn);
			else
				myModel.setValueAt(Boolean.FALSE, 2, myColumn);
			myModel.setValueAt(modifier, 3, myColumn);
		}
	}

	/**
	 * Stores the inverse of the current selection state in the model.
	 */
	public void invert() {
		// Changes the model only. The box keeps its old state until the next loadValue.
		if (isSelected())
			myModel.setValueAt(Boolean.FALSE, myRow, myColumn);
		else
			myModel.setValueAt(Boolean.TRUE, myRow, myColumn);
	}

	/**
	 * @see IMaskField#setMultipleEdit(boolean)
	 */
	public void setMultipleEdit(boolean mEdit) {
		myMEdit = mEdit;
	}

	public void focusGained(FocusEvent evt) {
		// If the active editor refuses to stop, the box keeps its normal colour.
		if (!AbstractEditor.stopEditing())
			return;
		setBackground(myEditColor);
	}

	/**
	 * Focus lost. Input is final and must be checked.
	 */
	public void focusLost(FocusEvent evt) {
		// delegate to model for check
		Object value = myModel.getValueAt(myRow, myColumn);
		try {
			// checkValue may return an adjusted value, or throw to reject the current one.
			value = myModel.checkValue(value, myRow, myColumn);
		} catch (Exception exc) {
			String msg = exc.getMessage();
			int res = AbstractEditor.showErr(msg, this);
			// A result of 1 accepts the rejection and reverts the value. Any other result sends
			// focus back to the box later, through invokeLater, after the current focus change has
			// finished.
			if (res != 1) {
				final JCheckBox b = this;
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						b.requestFocus();
					}
				});
				return;
			} else {
				Boolean b = (Boolean) myModel.getValueAt(myRow, myColumn);
				// Flips the stored Boolean to undo the click. For example, a rejected TRUE becomes
				// FALSE.
				myModel.setValueAt(b.booleanValue() ? Boolean.FALSE : Boolean.TRUE, myRow, myColumn);
				setBackground(myNormalColor);
				return;
			}
		}
		// Stores the value checkValue returned, which may differ from what was read.
		myModel.setValueAt(value, myRow, myColumn);
		setBackground(myNormalColor);
	}

	public String[] getModifiers() {
		return null;
	}

	public void setModifier(String mod) {
	}

	public void setFocus() {
		requestFocus();
	}

	public void setBg(Color clr) {
		setBackground(clr);
		// Also updates the colour that focusLost restores.
		myNormalColor = clr;
	}

	public boolean isEditing() {
		// Reports false because the value is written on each click, with no separate edit session.
		return false;
	}
}
