/*
 * Provides layout helpers for choice fields that place their parts on a form grid. One shared
 * GridBagConstraints is created by makeGbc, and each placement helper changes it before handing a
 * component to the form, so its settings carry over from one call to the next. makeClickPanel
 * builds the toggle panel for each choice, using check boxes for multiple selection and radio
 * buttons otherwise. The key list is fetched by name the first time it is needed.
 */
package xf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import xcnf.basicPackage.IKeyList;
import xcnf.keyListPackage.KeyListManager;

public class ChoiceFieldSpecial extends ChoiceField {	
	
	// erzeuge einen Mask-Label (Feldname)
	public boolean includesMaskLabel () {
		return true;
	}
	
	// setze einen Mask-Label für Choice
	public void setMaskLabel (Component maskLabel) {
		myMaskLabel = maskLabel;
	}
	
	public void setLabelFont (Font f) {
		myFont = f;
	}
	
	// ----------------------------------------------------------------------------------------------------
	
	// hole aus dem KeyListManager die KeyList
	protected void getBaseKl () {
		// The list is looked up only once. A failing lookup is swallowed and leaves baseKl null,
		// so the next call tries again.
		if (baseKl != null)
			return;
		try {
			baseKl = KeyListManager.klm.getKeylist (baseKlName);
		} catch (Exception exc) {}
	}
	
	// ----------------------------------------------------------------------------------------------------
	
	// erzeuge ein GridBagConstraints
	protected void makeGbc () {
		if (gbc != null) // bereits angelegt
			return;
		gbc = new GridBagConstraints ();
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets (0, 0, 0, 0);
	}
	
	// ----------------------------------------------------------------------------------------------------
	
	// setze leere Zeilen
	protected void setVerticalSpace (int blanks) {
		// makeGbc must have run first, because gbc is used here without a null check; the same
		// holds for the other placement helpers.
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.anchor = CENTER;
		gbc.fill = BOTH;
		String text = "";
		for (int i = 0; i < blanks; i ++)
			text += " ";
		// The label's width comes from its run of spaces, e.g. three blanks give the width of
		// three space characters, while its height is forced to one pixel.
		JLabel l = new JLabel (text);
		l.setBackground (myOptions.getInnerBackground ());
		l.setPreferredSize (new Dimension (l.getPreferredSize ().width, 1));
		myForm.setItem (l, gbc);
	}
	
	// setze ein horizontales Leiterl
	protected void setHorizontalSpace (int height) {
		// The gap spans every form column and stretches horizontally, so only the height argument
		// decides its size.
		gbc.gridwidth = myForm.getColumns ();
		gbc.weightx = 1.0;
		gbc.anchor = CENTER;
		gbc.fill = BOTH;
		JPanel p = new JPanel ();
		p.setBackground (myOptions.getInnerBackground ());
		p.setPreferredSize (new Dimension (1, height));
		myForm.setItem (p, gbc);
	}
	
	// setze einen item (Label oder ähnliches)
	protected void setItem (Component item, int gridwidth, double weightx, int anchor, int fill, int top) {
		gbc.gridwidth = gridwidth;
		gbc.weightx = weightx;
		gbc.anchor = anchor;
		gbc.fill = fill;
		// Only the top inset is changed here, and it stays on the shared constraints for later
		// calls until another setItem replaces it.
		gbc.insets.top = top;
		myForm.setItem (item, gbc);
	}
	
	// setze einen leeren Platz
	protected void setEmpty (int gridwidth, double weightx, int anchor, int fill) {
		gbc.gridwidth = gridwidth;
		gbc.weightx = weightx;
		gbc.anchor = anchor;
		gbc.fill = fill;
		XfEmptyNode.addEmpty (myForm, gbc);
	}
	
	// erzeuge ein Label
	protected JLabel getLabel (String text) {
		return new JLabel (text);
	}
	
	protected long power (int base, int exponent) {
		if (exponent == 0)
			return 1;
		// The result comes from repeated multiplication: power (2, 3) starts at 2 and multiplies
		// twice to give 8. Results too large for long wrap around without an error.
		long result = base;
		for (int i = 1; i < exponent; i ++)
			result *= base;
		return result;
	}
	
	protected int intPower (int base, int exponent) {
		if (exponent == 0)
			return 1;
		int result = base;
		for (int i = 1; i < exponent; i ++)
			result *= base;
		return result;
	}
	
	protected ClickPanel makeClickPanel (Number key) {
		// Multiple selection gets a check box and single selection a radio button. This field
		// receives the panel's action events.
		JToggleButton b = multiple ? new JCheckBox () : new JRadioButton ();
		b.setBorder (null);
		ClickPanel p = new ClickPanel (myOptions, b);
		p.setKey (key);
		p.addActionListener (this);
		if (myOptions.getInnerBackground () != null)
			p.setBackground (myOptions.getInnerBackground ());
		else
			p.setBackground (Color.lightGray);
		return p;
	}
	
	protected GridBagConstraints gbc;
	protected String baseKlName;
	protected IKeyList baseKl;
	protected Component myMaskLabel;
	protected Font myFont;
	protected int labelTop = -3;
	
	protected final int EAST = GridBagConstraints.EAST;
	protected final int CENTER = GridBagConstraints.CENTER;
	protected final int WEST = GridBagConstraints.WEST;
	protected final int NONE = GridBagConstraints.NONE;
	protected final int BOTH = GridBagConstraints.BOTH;
	
}
