/*
 * Wraps a single check box or radio button in a panel that draws it with its own icon, carries the
 * key the button stands for, and ends any running editor when it is clicked. Both constructors
 * apply the options' inner background and then call build, which picks the icon class from the
 * button type. build must run before any method that touches the icon. The static getCell renders
 * the same choice for PDF output as a scaled image cell, working out the selection from a value
 * and a key.
 */
package xf;

import com.lowagie.text.Image;

import fop.Images;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.border.LineBorder;

import xcnf.basicPackage.Global;
import xcnf.editorPackage.AbstractEditor;

public class ClickPanel extends JPanel {
	
	public ClickPanel (IFormOptions options, JToggleButton button) {
		myOptions = options;
		if (myOptions.getInnerBackground () != null) {
			setBackground (myOptions.getInnerBackground ());
			button.setBackground (myOptions.getInnerBackground ());
		}
		build (button);
	}
	
	public ClickPanel (IFormOptions options, JToggleButton button, boolean isBoolean) {
		myOptions = options;
		if (myOptions.getInnerBackground () != null) {
			setBackground (myOptions.getInnerBackground ());
			button.setBackground (myOptions.getInnerBackground ());
		}
		this.isBoolean = isBoolean;
		build (button);
	}
	
	private void build (JToggleButton button) {
		setLayout (new BorderLayout ());
		myToggleButton = button;
		// Radio buttons get the round icon and a black line border; every other toggle button gets
		// the check box icon.
		if (button instanceof JRadioButton) {
			myCbi = new RadioButtonIcon ();
			button.setBorder (LineBorder.createBlackLineBorder ());
		} else
			myCbi = new CheckBoxIcon ();
		myToggleButton.setIcon (myCbi);
		// The button takes the panel's background, which the constructor has already set from the
		// options when they supply one.
		myToggleButton.setBackground (getBackground ());
		add (myToggleButton);
		addActionListener ();
	}
	
	public void setEditable (boolean editable) {
		myToggleButton.setEnabled (editable);
		if (debug) {
			System.out.println ("ClickPanel.setEditable: " + editable);
			if (editable)
				System.out.println ("");
		}
	}
	
	public void setNotNull (boolean nn) {
		// An unchanged flag returns early, so no colour change or repaint happens.
		if (myNotNull == nn)
			return;
		myNotNull = nn;
		if (myNotNull)
			myCbi.setBg (CheckBoxIcon.NOT_NULL_COLOR);
		else
			myCbi.setBg (CheckBoxIcon.ENABLED_COLOR);
		if (myToggleButton.isEnabled ())
			refreshToggle ();
	}
	
	/**
	 * Switching the enabled state off and back on leaves it unchanged but makes the button redraw,
	 * so a new icon background shows at once. setBg uses the same step.
	 */
	public void refreshToggle () {
		boolean enabled = myToggleButton.isEnabled ();
		myToggleButton.setEnabled (!enabled);
		myToggleButton.setEnabled (enabled);
	}
	
	public void setBg (Color c) {
		myCbi.setBg (c);
		boolean enabled = myToggleButton.isEnabled ();
		myToggleButton.setEnabled (!enabled);
		myToggleButton.setEnabled (enabled);
	}
	
	public void setKey (Number key) {
		myKey = key;
	}
	
	public Number getKey () {
		return myKey;
	}
	
	public void setSelected (boolean b) {
		if (b) {
			myToggleButton.setSelected (b);
			if (myOptions.getInnerSwitchColor ())
				myToggleButton.setBackground (myOptions.getInnerSelectedColor ());
		} else {
			myToggleButton.setSelected (b);
			if (myOptions.getInnerSwitchColor ())
				myToggleButton.setBackground (myOptions.getInnerUnselectedColor ());
		}
	}
	
	public boolean isSelected () {
		return myToggleButton.isSelected ();
	}
	
	public JToggleButton getButtonComponent () {
		return myToggleButton;
	}
	
	public void setDependentKey (String key) {
		dependentKey = key;
	}
	
	/**
	 * This listener is registered during build, so every panel ends an active editor on click, in
	 * addition to any listeners added later through addActionListener.
	 */
	private void addActionListener () {
		ActionListener al = new ActionListener () {
			public void actionPerformed (ActionEvent a) {
			    // beende eine Editierung bei Radiobutton und Checkbox
			    AbstractEditor.stopEditing (); 
		    }
		};
		myToggleButton.addActionListener (al);
	}
	
	public void addActionListener (ActionListener a) {
		myToggleButton.addActionListener (a);
	}
	
	public void addMListener (MouseListener l) {
		myToggleButton.addMouseListener (l);
	}
	
	public void clear () {}
	
	public void layout (Form form, IFormOptions options) {
		form.setItem (this, options.getInnerFieldGbc ());
	}
	
	public static PdfFormCell getCell (boolean multiple, boolean isBoolean, Number value, Number key, Color background,
		Color selectedColor, Color unselectedColor) {
		try {
			Image im = null;
			boolean selected = false;
			float percent = 20;
			if (!multiple) {
				// A radio cell counts as selected only when the value equals the key.
				if (value != null && value.equals (key)) {
					im = Image.getInstance (Images.getURL ("radiobutton_selected.jpg"));
					im.scalePercent (percent);
					selected = true;
				} else {
					im = Image.getInstance (Images.getURL ("radiobutton.jpg"));
					im.scalePercent (percent);
				}
			} else {
				// Check boxes test bits. With value 5 (binary 101), key 4 is selected because 5 &
				// 4 is 4, while key 2 gives 0 and is not selected.
				if (value != null && (value.longValue () & key.longValue ()) != 0) {
					im = isBoolean ?
						Image.getInstance (Images.getURL ("checkbox2_selected.jpg")) :
							Image.getInstance (Images.getURL ("checkbox_selected.jpg"));
					// Boolean check boxes use a different image, scaled to 48 percent instead of
					// 20.
					if (isBoolean)
						im.scalePercent (48);
					else
						im.scalePercent (percent);
					selected = true;
				} else {
					im = isBoolean ?
						Image.getInstance (Images.getURL ("checkbox2.jpg")) :
							Image.getInstance (Images.getURL ("checkbox.jpg"));
					if (isBoolean)
						im.scalePercent (48);
					else
						im.scalePercent (percent);
				}
			}
			PdfFormCell cell = new PdfFormCell (im);
			if (background != null)
				cell.setBackgroundColor (background);
			// Selected and unselected colours, when given, override the plain background.
			if (selected && selectedColor != null)
				cell.setBackgroundColor (selectedColor);
			else if (!selected && unselectedColor != null)
				cell.setBackgroundColor (unselectedColor);
			cell.setBorder (false, false, false, false);
			return cell;
		} catch (Exception exc) {
			// Any failure, including an image that cannot be loaded, is logged, and the method
			// returns null instead of a cell.
			Global.err ("can't print", exc);
		}
		return null;
	}
	
	public void setDebug () {
		debug = true;
		myCbi.setDebug ();
	}
	
	protected IFormOptions myOptions;
	private static final long serialVersionUID = 1L;
	protected int myAnchor = GridBagConstraints.WEST;
	protected Number myKey;
	protected JLabel myLabel;
	protected JToggleButton myToggleButton;
	protected Insets myInsets;
	protected String dependentKey;
	protected boolean myNotNull;
	protected boolean isBoolean;
	protected boolean debug;
	protected CheckBoxIcon myCbi;
	
}
