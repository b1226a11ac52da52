/*
 * A Swing label that places itself in the form grid and writes its text as a PDF table cell, using
 * either its own text or the label component of a wrapped mask item. Anchor, top inset and insets
 * set beforehand decide the grid constraints and cell padding, so callers such as FormItem set
 * them before layout or pdf. As a form item it takes myColumns columns, holds no value and is
 * never empty.
 */
package form;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

import xcnf.basicPackage.IMaskItem;
import xcnf.swingPackage.XJLabel;
import xcnf.utilsPackage.Utilities;

public class FormLabel extends XJLabel implements IFormLabel, IFormItem, IFormElement {

	private static final long serialVersionUID = 1L;

	public FormLabel() {}
	
	public FormLabel(String label) {
		this(null,label);
	}
	
	public FormLabel(IMaskItem item) {
		myMaskItem = item;
	}
	
	public FormLabel(IMaskItem item, String label) {
		myMaskItem = item;
		// With a wrapped mask item whose label is a JLabel, the text goes onto that JLabel and
		// this label keeps none; a null label text falls through to this label.
		if (label != null && myMaskItem != null && myMaskItem.getLabel() instanceof JLabel) {
			((JLabel)myMaskItem.getLabel()).setText(label);
		}
		else {
			super.setText(label);
		}
	}
	
	@Override
	public JComponent getComp() {
		// The form shows the mask item's label component when one is wrapped, not this label.
		return myMaskItem != null ? myMaskItem.getLabel() : this;
	}
	
	@Override
	public void layout(Form form, List<IMaskItem> maskItemList) {
		layout(form,1,myColumns,maskItemList);
	}
	
	@Override
	public void layout(Form form, int rows, int columns, List<IMaskItem> maskItemList) {
		configure(form);	
		form.setItem(getComp(),rows,columns);
	}
	
	protected void configure(Form form) {
		// Insets are built once from the current myTop with a left gap of 6, so a later
		// setTopInset no longer changes the Swing layout.
		if (myInsets == null) {
			myInsets = new Insets(myTop,6,0,0);
		}
		form.setFill(GridBagConstraints.NONE);	
		form.setAnchor(myAnchor);	
		form.setWeights(0,0);
		form.setInsets(myInsets);
	}

	@Override
	public void setAnchor(int anchor) {
		myAnchor = anchor;
	}

	@Override
	public void setInsets(Insets insets) {
		myInsets = insets;
	}

	@Override
	public void setTopInset(int top) {
		myTop = top;
	}

	@Override
	public void pdf(PdfFormTable t) {
		pdf(t,1,myColumns);
	}
	
	@Override
	public void pdf(PdfFormTable t, int rows, int columns) {
		configurePdf(t);
		String text = getText();		
		// HTML text becomes plain text: the wrapper tags go and each break becomes a newline, so
		// "<html>A<br>B</html>" gives "A" and "B" on two lines.
		if (text.startsWith("<html>")) {
			text = Utilities.replaceStringWithString(text,"<html>","");
			text = Utilities.replaceStringWithString(text,"<br>","\n");
			text = Utilities.replaceStringWithString(text,"</html>","");
		}	
		// Underlining is used only when both the opening and closing tags appear; both are
		// stripped and the text goes through addLabelUl.
		if (text.indexOf("<u>") != -1 && text.indexOf("</u>") != -1) {
			text = Utilities.replaceStringWithString(text,"<u>","");
			text = Utilities.replaceStringWithString(text,"</u>","");
			t.addLabelUl(text,rows,columns);
		}
		else {
			t.addLabel(text,rows,columns);
		}
	}

	@Override
	public String getText() {
		if (myMaskItem != null) {
			// A wrapped mask item without a JLabel yields an empty string, so pdf writes an empty
			// cell.
			if (myMaskItem.getLabel() instanceof JLabel) {
				return ((JLabel)myMaskItem.getLabel()).getText();
			}
			return "";
		}
		return super.getText();
	}
	
	protected void configurePdf(PdfFormTable t) {
		if (myInsets == null) {
			myInsets = new Insets(myTop,6,0,0);
		}
		t.setBorder(false,false,false,false);
		t.convertAlignment(myAnchor);
		// Top padding comes from myTop rather than the cached insets, so the PDF always follows
		// the latest setTopInset.
		t.setCellPadding(myTop,myInsets.left,myInsets.bottom,myInsets.right);
		t.setBackground(getBackground());
	}

	@Override
	public void setColumns(int columns) {
		myColumns = columns;
	}
	
	@Override
	public int getColumns() {
		return myColumns;
	}
	
	/*
	 * IFormItem
	 */
	
	@Override
	public boolean isEmpty(int row) {
		return false;
	}

	@Override
	public void loadValue(int row) {}
	
	@Override
	public void clear() {}	

	@Override
	public int layout(Form form, int count, List<IMaskItem> maskItemList) {
		layout(form,maskItemList);
		return count+myColumns;
	}
	
	@Override
	public int pdf(PdfFormTable t, int count) {
		// configurePdf copies this background into the cell, so it is set first.
		setBackground(Form.color);
		pdf(t);
		return count+myColumns;
	}
	
	protected IMaskItem myMaskItem;
	protected Insets myInsets;
	/**
	 * Defaults are a top-right anchor, no top inset and one column.
	 */
	protected int myAnchor = GridBagConstraints.NORTHEAST;
	protected int myTop    = 0;
	protected int myColumns = 1;
	
}
