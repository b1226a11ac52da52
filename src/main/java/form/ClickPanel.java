/*
 * Wraps one toggle button in a panel, records the integer key it stands for, and recolors the
 * button on selection when the options enable color switching. build stores the button and
 * attaches an internal listener that ends any active editor and refreshes the color, and callers
 * may add further listeners. layout and configure place the panel in a Form cell, while pdf draws
 * a radio or checkbox image chosen by comparing a value with the key. PDF padding is static and
 * shared by all instances.
 */
package form;

import com.lowagie.text.Image;

import fop.Images;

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

import xcnf.basicPackage.Global;
import xcnf.editorPackage.AbstractEditor;

/**
 *
 * A JToggleButton on a panel  
 */
public class ClickPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	protected Integer myKey;
	protected JLabel myLabel;
	protected JToggleButton myToggleButton;
	protected String dependentKey;

	/**
	 * This constructor never calls build, so myToggleButton stays null; the button-based methods
	 * need one of the other constructors.
	 */
	public ClickPanel(IFormOptions options) {
		unselectedColor=options.getFieldBg();		
		setBackground(unselectedColor);
		switchColor=options.switchColor();
	}
	
	/** 
	 * Creates the panel holding the given toggle button
	 */
	public ClickPanel(IFormOptions options, JToggleButton button) {
		unselectedColor=options.getFieldBg();
		setBackground(unselectedColor);
        button.setBackground(unselectedColor);			
		switchColor=options.switchColor();
	    build(button);		
	}
	
	/** 
	 * Creates the panel holding the given toggle button
	 * @param isBoolean true if the button represents a boolean value
	 */
	public ClickPanel(IFormOptions options, JToggleButton button, boolean isBoolean) {
		unselectedColor=options.getFieldBg();
		setBackground(unselectedColor);
		button.setBackground(unselectedColor);			
		switchColor=options.switchColor();
		this.isBoolean=isBoolean;
	    build(button);		
	}
	
	/**
	 * Builds the panel by adding the toggle button   
	 * @param button the toggle button
	 */
	private void build(JToggleButton button) {
     	myToggleButton = button;
		myToggleButton.setName("");		    		
		myToggleButton.setBackground(getBackground());				
		add(myToggleButton);
		addActionListener();	
	}

	public void setKey(Integer key) {
		myKey=key;	
	}

	public Integer getKey() {
		return myKey;	
	}	
	
	/**
	 * Set the background color depending on if 
	 * the toggle button is selected or not 
	 */
	private void setColor() {
		if (switchColor) {
			if (myToggleButton.isSelected()) {
				myToggleButton.setBackground(SELECTED_COLOR);
			}
			else {
				myToggleButton.setBackground(unselectedColor);
			}
		}
	}
	
	/**
	 * The background is set here directly, matching setColor, so a programmatic change shows the
	 * same color as a click.
	 */
	public void setSelected(boolean b) {		
		if (b) {
			myToggleButton.setSelected(b);			
			if (switchColor) {
				myToggleButton.setBackground(SELECTED_COLOR);			
			}
		}
		else {
			myToggleButton.setSelected(b);
			if (switchColor) {
				myToggleButton.setBackground(unselectedColor);			
			}		
		}
	}

	public boolean isSelected() {
		return myToggleButton.isSelected();	
	}
	
	public JToggleButton getButtonComponent(){
		return myToggleButton;
	}
	
	/**
	 * Sets the dependent key
	 * @param key the key string
	 */
	public void setDependentKey(String key) {
		dependentKey = key;
	}

	public void setDenyEditing(boolean stop){
		denyEditing = stop;
	}

	public boolean isEditingDenied(){
		return denyEditing;
	}
		
	/**
	 * Attach an actionlistener that stops editing and updates
	 * the button color when the toggle button is operated
	 */
	private void addActionListener() {
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {			
				// Editing is stopped before the color update so any pending cell edit ends when
				// the button is operated.
				AbstractEditor.stopEditing();
				setColor();				
			}
		};
		myToggleButton.addActionListener(al);		
	}
	
	/**
	 * Add an action listener for the toggle button
	 * @param listener the action listener
	 */
	public void addActionListener(ActionListener listener) {
		myToggleButton.addActionListener(listener);
	}

	public void addMListener(MouseListener l){
    	myToggleButton.addMouseListener(l);
    }

    public void setEditable(boolean editable) {
       	myToggleButton.setEnabled(editable);
    }

	public void layout(Form ngp) {		
    	configure(ngp);    	
    	ngp.setItem(this, 1, 1);
	}
	
	protected int getAnchor() {
		return myAnchor;
	}	

	protected void setAnchor(int anchor) {
		myAnchor = anchor;
	}	
	
	protected void configure(Form ngp) {
    	if (myInsets == null) {
			// Default insets give a 4-pixel left gap; they are created once and reused on later
			// calls.
			myInsets = new Insets(0, 4, 0, 0);
		}    	
    	// These constraints must be set before setItem, because Form reads them when it places the
    	// panel.
    	ngp.setFill(GridBagConstraints.NONE);
    	ngp.setAnchor(myAnchor);
    	ngp.setWeights(1.0, 0.0);
    	ngp.setInsets(myInsets);
	}

	public void pdf(PdfFormTable t, Integer value, float top, float bottom) {
		configurePdf(t, top, bottom);

		try {			
			float percent=20.0f;
			if (myToggleButton instanceof JRadioButton) {
				// A radio image is selected only when value equals the key exactly.
				if (value != null && value.intValue() == myKey.intValue()) {
					Image im = Image.getInstance(Images.getURL("radiobutton_selected.jpg"));
					im.scalePercent(percent);
					t.addImage(im, 1, 1);
				} else {
					Image im = Image.getInstance(Images.getURL("radiobutton.jpg"));
					im.scalePercent(percent);
					t.addImage(im, 1, 1);
				}
			} else if (value != null
					&& (value.intValue() & myKey.intValue()) != 0) {
				Image im = isBoolean ? Image.getInstance(Images.getURL("checkbox2_selected.jpg")) 
									 : Image.getInstance(Images.getURL("checkbox_selected.jpg"));
				// Boolean checkboxes use their own images, scaled to 48 percent instead of the 20
				// percent used for the rest.
				if (isBoolean) {
					im.scalePercent(48.0f);
				} else {
					im.scalePercent(percent);
				}
				t.addImage(im, 1, 1);
			} else {
				Image im = isBoolean ? Image.getInstance(Images.getURL("checkbox2.jpg")) 
									 : Image.getInstance(Images.getURL("checkbox.jpg"));
				if (isBoolean) {
					im.scalePercent(48.0f);
				} else {
					im.scalePercent(percent);
				}
				t.addImage(im, 1, 1);			
			}

		} catch (Exception exc) {
			// Failures loading or adding an image are logged and not rethrown.
			Global.err("can't print", exc);
		}
	}

	protected void configurePdf(PdfFormTable t, float top, float bottom) {
		t.setBorder(false, false, false, false);
		t.convertAlignment(myAnchor);		
		// Boolean buttons take the form background, others the field background from the options.
		if (isBoolean) {
			t.setBackground(Form.color);
		}
		else {
			t.setBackground(unselectedColor);		
		}
		t.setCellPadding(top, leftPad, bottom, rightPad);		
	}
	
	/**
	 * Static, so it changes the padding for every ClickPanel drawn afterwards; setDefaultPadding
	 * restores 6 and 10.
	 */
	public static void setPadding(float left, float right) {
		leftPad=left;
		rightPad=right;
	}
	
	public static void setDefaultPadding() {
		leftPad=6.0f;
		rightPad=10.0f;
	}
		
	protected boolean denyEditing = false;
	protected int myAnchor = GridBagConstraints.WEST;
	protected Insets myInsets;
	protected boolean isBoolean;
	protected boolean switchColor;
	protected Color unselectedColor;
	public static Color SELECTED_COLOR = Color.LIGHT_GRAY;
	public static Color NORMAL_COLOR = Color.white;
	public static float leftPad=6.0f;
	public static float rightPad=10.0f;

}
