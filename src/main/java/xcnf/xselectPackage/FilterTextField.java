/*
 * A read-only text field, wrapped in a panel with an icon on its right, that stands in for an
 * editor until it is clicked. A click asks the IEditor whether editing may start. If it may, the
 * click builds an editor component for the stored model, value and column and puts it into the
 * parent container at myIndex, in place of the panel. When editing stops, the editor's value
 * becomes the shown text; when it is canceled, the old text stays. In both cases the panel goes
 * back to the same index. Clicks do nothing until setEditor has been called, and setIndex must
 * match the panel's position in its parent.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.swingPackage.XJTextField;

public class FilterTextField extends XJTextField
		implements MouseListener, CellEditorListener {

	/**
	 * The panel that is placed in the parent and swapped out; getComp returns it rather than the
	 * text field.
	 */
	private final JComponent thisComponent;
	private IEditor myEditor;
	private IDataModel myModel;
	private int myIndex;
	private int myColumn;
	private String myValue;
	private Component myComponent;

	public FilterTextField() {

		setEditable(false);
		addMouseListener(this);
		thisComponent = new JPanel();
		// The panel borrows a plain JTextField's border so it looks like a text field, while the
		// inner field gets an empty border.
		thisComponent.setBorder(helper.getBorder());
		thisComponent.setLayout(new BorderLayout());
		setBorder(new EmptyBorder(0, 0, 0, 0));
		thisComponent.add(this, BorderLayout.CENTER);

		JLabel label = new JLabel(AColumnDesc.getIcon("c"));
		// Assumes the button's border is a CompoundBorder; only its outer part is given to the
		// icon label.
		CompoundBorder b = (CompoundBorder) myBut.getBorder();
		label.setBorder(b.getOutsideBorder());
		thisComponent.add(label, BorderLayout.EAST);
		// Listening on the panel lets clicks on the icon label, which has no listener of its own,
		// start editing too.
		thisComponent.addMouseListener(this);
	}

	public JComponent getComp() {
		return thisComponent;
	}

	public void setIndex(int index) {

		myIndex = index;
	}

	public void setModel(IDataModel model, int column) {

		myModel = model;
		myColumn = column;
	}

	public void loadValue(String value) {

		myValue = value;
		setText(myValue);

	}

	/**
	 * Only the shown text is cleared; myValue keeps the last loaded or edited value and is still
	 * what the editor receives on the next click.
	 */
	public void clearValue() {

		setText(null);

	}

	public void setEditor(IEditor editor) {

		myEditor = editor;
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {

		if (!isEnabled() || myEditor == null)
			return;
		// The click count is forced to 1 for the isCellEditable check so one click is enough, then
		// the editor's own count is put back.
		int clickCount = myEditor.getClickCount();
		myEditor.setClickCount(1);
		boolean editable = myEditor.isCellEditable(e);
		myEditor.setClickCount(clickCount);
		if (!editable)
			return;
		Container parent = thisComponent.getParent();
		myComponent = myEditor.getMaskCellEditorComponent(myModel, myValue, false,
				-1, myColumn);
		// The listener is removed again in editingStopped and editingCanceled, so each click
		// registers it once.
		myEditor.addCellEditorListener(this);
		// Relies on the panel sitting at myIndex in its parent; the editor component takes that
		// slot.
		parent.remove(myIndex);
		parent.add(myComponent, myIndex);
		parent.validate();
		myComponent.requestFocus();
		myEditor.shouldSelectCell((EventObject) null);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void editingCanceled(ChangeEvent e) {

		// The parent is taken from the editor component because the panel is not in the container
		// while editing.
		Container parent = myComponent.getParent();
		myEditor.removeCellEditorListener(this);
		parent.remove(myIndex);
		parent.add(thisComponent, myIndex);
		parent.repaint();

	}

	@Override
	public void editingStopped(ChangeEvent e) {

		Container parent = myComponent.getParent();
		// The editor value is cast to String and kept as the new myValue for the next edit.
		myValue = (String) myEditor.getCellEditorValue();
		myEditor.removeCellEditorListener(this);
		setText(myValue);
		parent.remove(myIndex);
		parent.add(thisComponent, myIndex);
		parent.repaint();
	}

	private static JTextField helper = new JTextField();
	private static JButton myBut = new JButton();

	private static final long serialVersionUID = 1L;

}
