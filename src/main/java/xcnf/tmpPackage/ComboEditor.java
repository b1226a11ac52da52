/*
 * Serves as the text-field editor of an editable combo box where typing narrows a FilterModel
 * through one selector. The calls run in order: setContext, then startEditing, which appends the
 * wildcard and keeps the old text selected, then key releases that apply changed text to the
 * selector, then stopEditing, which disables the selector and drops any filter. A mouse press that
 * can end other open edits marks a pending popup. The popup opens on click, or on release while
 * editing, and stopEditing is ignored until it opens.
 */
package xcnf.tmpPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import xcnf.basicPackage.Global;
import xcnf.editorPackage.AbstractEditor;
import xcnf.swingPackage.XJTextField;
import xcnf.xfilterPackage.FilterModel;

/**
 * Combobox editor.
 */
public class ComboEditor extends BasicComboBoxEditor
{
	/**
	 * Editing flag: while set, setItem does not replace the text being typed.
	 */
	private boolean myEditing;
	/**
	 * Records that the selector has filtered the model, so stopEditing knows it must evaluate
	 * again without the filter.
	 */
	private boolean myFiltered;

	public ComboEditor()
	{
		myField.setBorder(new EmptyBorder(0, 0, 0, 0));

		myField.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				// The press is accepted only if any open editor could be stopped.
				if (myField.isEnabled() && AbstractEditor.stopEditing())
				{
					mousePressed = true;
				}
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				if (myField.isEnabled() && mousePressed && myComboBox.isEnabled())
				{
					myComboBox.setPopupVisible(true);
					mousePressed = false;
				}
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				// Opens the popup on release only during editing; otherwise a later click does so
				// if the combo is enabled.
				if (myField.isEnabled() && mousePressed && myEditing)
				{
					myComboBox.setPopupVisible(true);
					mousePressed = false;
				}
			}
		});

		myField.addFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				if (AbstractEditor.stopEditing())
					myField.setBackground(Global.editColor);
			}

			@Override
			public void focusLost(FocusEvent e)
			{
				myField.setBackground(Global.enabledColor);
				// If the component receiving focus has no parent, focus returns to this field.
				if (e.getOppositeComponent() != null && e.getOppositeComponent().getParent() == null)
					myField.requestFocus();
			}
		});

		myField.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e)
			{
                // Every key release while enabled goes to doSelect, including navigation keys;
                // doSelect itself skips text that has not changed.
                if (myField.isEnabled())
                	doSelect(e);
			}
		});
	}

	/**
	 * Set context.
	 * 
	 * @param comboBox
	 *            combo box
	 * @param model
	 *            filter model
	 * @param selectorIndex
	 *            selector index
	 */
	public void setContext(JComboBox comboBox, FilterModel model, int selectorIndex)
	{
		this.myComboBox = comboBox;
		this.myModel = model;
		this.mySelectorIndex = selectorIndex;
		myEditing = false;
		myFiltered = false;
	}

	public void startEditing()
	{
		myEditing = true;
		String wc = Global.wildCard;
		String t = myField.getText();
		int size;
		if (t != null)
		{
			size = t.length();
			// Example: "xy" plus wildcard W becomes "xyW" with "xy" selected, so a keystroke
			// replaces the old text but keeps the wildcard.
			myField.setText(myField.getText() + wc);
		}
		else
		{
			size = 0;
			myField.setText(wc);
		}
		myField.select(0, size);
		// Because the last text is the bare wildcard, the first edit always counts as a change.
		myLastText = wc;
	}

	public void stopEditing()
	{
		// A pending mouse press keeps editing alive until the popup has opened.
		if (mousePressed)
			return;
		myModel.disableSelector(mySelectorIndex);
		if (myFiltered)
		{
			// turn off filter
			myModel.evaluate(-1, -1);
			myFiltered = false;
		}
		myEditing = false;
	}

	public boolean isEditing()
	{
		return myEditing;
	}

	public boolean isMousePressed()
	{
		return mousePressed;
	}

	private void doSelect(KeyEvent e)
	{
		String text = myField.getText();
		// Unchanged text does not re-run the selector.
		if (text.equals(myLastText))
			return;
		myLastText = text;
		myModel.enableSelectorEvaluate(mySelectorIndex, text, -1);
		myFiltered = true;
	}

	@Override
	public Component getEditorComponent()
	{
		return myField;
	}

	@Override
	public Object getItem()
	{
		return myField.getText();
	}

	@Override
	public void setItem(Object item)
	{
		if (!myEditing)
		{
			if (item != null)
				myLastText = item.toString();
			else
				myLastText = "";
			myField.setText(myLastText);
		}
	}

	@Override
	public void selectAll()
	{
		myField.selectAll();
	}

	public void setBackground(Color color)
	{
		// Focused fields keep their edit colour.
		if (!myField.hasFocus())
			myField.setBackground(color);
	}

	/**
	 * True between an accepted press and the click or release that opens the popup.
	 */
	private boolean mousePressed = false;
	/** Combobox. */
	protected JComboBox myComboBox;
	/** Filter model. */
	protected FilterModel myModel;
	/** Selector index. */
	protected int mySelectorIndex;
	/** Last text. */
	protected String myLastText;
	/** Editor field. */
	protected JTextField myField = new XJTextField();

}
