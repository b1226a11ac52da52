/*
 * A toggle button that carries an int key and shows its selection by color: yellow when selected,
 * Global.normalColor otherwise.
 */
package xcnf.utilsPackage;

import java.awt.Color;

import javax.swing.JToggleButton;

import xcnf.basicPackage.Global;

/**
 * A JToggleButton with a corresponding key
 */
public class KeyListButton extends JToggleButton {
	private static final long serialVersionUID = 1L;
	private int myKey;

	public KeyListButton() {
		super();
		setFocusPainted(false);
	}
	
	public KeyListButton(String label) {
		super(label);
		setFocusPainted(false);
		setBackground(Global.normalColor);
	}
	
	public void setKey(int key) {
		myKey = key;
	}

	public int getKey() {
		return myKey;
	}
	
	
	/**
	 * Recolors from the current selection state, for selection changes that do not go through the
	 * setSelected override below.
	 */
	public void setColor() {
		if (isSelected()) {
			setBackground(Color.YELLOW);
		}
		else {
			setBackground(Global.normalColor);
		}
	}
	
	@Override
	public void setSelected(boolean b) { 
		super.setSelected(b);
		if (b) {
			setBackground(Color.YELLOW);
		}
		else {
			setBackground(Global.normalColor);
		}
	}
}
