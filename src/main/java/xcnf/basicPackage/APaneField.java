/*
 * Single mask field bound to one column of a JTable's view model. setJTable must run before the
 * other methods, because it stores the model and resolves the column index from myColumn, which
 * the subclass must have set. Subclasses load, clear and store the value and print it.
 * checkSetNotNull colors the background to flag empty required values, and print renders a label
 * cell plus a subclass-written value cell into one FOP table row.
 */
package xcnf.basicPackage;

import fop.FopDocument;
import fop.FopParams;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.swingPackage.XJLabel;

public abstract class APaneField extends JPanel implements IPaneField {

	/**
	 * Throws when findColumn returns -1, meaning myColumn is not in the table's model; the model
	 * must also be an IViewModel or the cast fails.
	 */
	public void setJTable(JTable table) throws Exception {
		this.myJTable = table;
		myModel = (IViewModel) myJTable.getModel();
		myColumnIndex = myModel.findColumn(myColumn);
		if (myColumnIndex == -1) {
			throw new Exception("can't find column " + myColumn);
		}
	}

	public void setCaching(boolean b) {
		isCaching = b;
	}

	public int getRows() {
		return 1;
	}

	public JLabel getLabel() {
		AColumnDesc cd = myModel.getColumnDesc(myColumnIndex);
		// The label is built once from the column's maskLabel and reused on later calls.
		if (myLabel == null) {
			myLabel = new XJLabel(cd.maskLabel);
		}
		return myLabel;
	}

	public JComponent getComponent() {
		return this;
	}

	public abstract void loadValue(int row);

	public abstract void clearValue();

	public void stopEditing() {
	}

	public abstract void storeValue();

	public void setPane(IMaskPane pane, int nr) {
	}

	public void doPanelActionEvent(ActionEvent e) {
	}

	public void checkSetNotNull() {
		AColumnDesc cd = myModel.getColumnDesc(myColumnIndex);
		// Only not-null columns with a loaded row are checked; a null cell gets
		// Global.notNullColor, a filled one the default gray (240, 240, 240).
		if (cd.notNull && myCurrentRow != -1) {
			Object v = myModel.getValueAt(myCurrentRow, myColumnIndex);
			if (v != null) {
				setBGround(color);
			} else {
				setBGround(Global.notNullColor);
			}
		}
	}

	protected void setBGround(Color c) {
		setBackground(c);
	}

	public int getColumnIndex() {
		return myColumnIndex;
	}

	public int getCurrentRowIndex() {
		return myCurrentRow;
	}

	public void print(FopDocument doc, IViewModel model, int row) throws Exception {
		doc.sTag("table-body", null);
		doc.sTag("table-row", null);
		printLabel(doc, model);
		printValue(doc, model, row);
		doc.eTag("table-row");
		doc.eTag("table-body");
	}

	protected void printLabel(FopDocument doc, IViewModel model) throws Exception {
		// The label comes from the model bound in setJTable, not the model argument, and uses
		// columnLabel rather than the maskLabel shown on screen.
		AColumnDesc cd = myModel.getColumnDesc(myColumnIndex);
		String label = cd.columnLabel;
		FopParams p = new FopParams();
		p.add("background-color", "#F0F0F0");
		p.add("padding", "0pt");
		doc.sTag("table-cell", p.toXml());
		p = new FopParams();
		p.add("start-indent", "2mm");
		p.add("space-before", "3mm");
		p.add("text-align", "left");
		p.add("font-size", "6.5pt");
		doc.sTag("block", p.toXml());
		doc.write(label);
		doc.eTag("block", false);
		doc.eTag("table-cell");
	}

	protected abstract void printValue(FopDocument doc, IViewModel model, int row) throws Exception;

	private static final long serialVersionUID = 1L;

	protected boolean isCaching = false;
	protected IViewModel myModel;
	protected String myColumn;
	protected int myColumnIndex;
	protected JLabel myLabel;
	protected int myCurrentRow = -1;
	protected JTable myJTable;
	public final static Color color = new Color(240, 240, 240);

}
