/*
 * Behaviourless holder of public fields, grouping an XML reader, form options, the Form being
 * filled, the current border, font, color and grid constraints, a data model with per-item
 * modified flags, and a connection, so that state can travel as one object.
 */
package xf;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.border.Border;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.parserPackage.XmlInReader;

public class CodeToForm {
	public XmlInReader r;
	public String variableColorTag;
	public String variableGbcTag;
	public String variableFontTag;
	public IFormOptions options;
	public Form form;
	public FormTable formTable;
	public long formNr;
	public Border border;
	public Object font;
	public Color color;
	public GridBagConstraints gbc;
	public int formMode;
	public IDataModel m;
	public boolean allNew;
	public boolean[] modified;
	public ISelectDialogPanel dialogPanel;
	public List<IMaskItem> maskItemList;
	public boolean isPdf;
	public ConnDesc con;
}
