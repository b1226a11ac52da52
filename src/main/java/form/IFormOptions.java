/*
 * Settings shared by the form parts: form mode, new and modified flags, a select dialog, colors,
 * borders, checkbox styling, corner texts, font size, a yes/no flag and PDF spacing parameters.
 */
package form;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JCheckBox;
import javax.swing.border.Border;

import xcnf.basicPackage.ISelectDialogPanel;

public interface IFormOptions {
	
	public int getFormMode();
	
	public boolean getAllNew();
	public boolean[] getModified();
	
	public ISelectDialogPanel getSelectDialogPanel();
	
	public Color getBlockSepColor();
	
	public Color getFieldBg();
	public Border getFieldBorder();
	
	// abwechselnd hell-dunkel
	public boolean switchColor();
	
	public String getTopLeft();
	public String getBottomLeft();

	public Border getJcbBorder();
	public void modifyJcbConstraints(GridBagConstraints gbc);
	public void setJcbPreferredSize(JCheckBox jcb);
	
	/**
	 * FormPage applies this size to every PdfFormTable it creates.
	 */
	public int getFontSize();

	public boolean getJaNein();
	
	/*
	 * PDF
	 */
	public IPdfFormParams getPdfParams();
	
}
