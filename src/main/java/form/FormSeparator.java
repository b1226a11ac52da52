/*
 * A Swing panel used as a horizontal rule with a fixed height in points and a color, placed both
 * in the grid form and in PDF output. configure sets fill BOTH, anchor north and a horizontal
 * weight of 1, so the one-pixel-wide panel stretches across its columns. It carries no data, so
 * loadValue and clear do nothing and isEmpty is always false.
 */
package form;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;

public class FormSeparator extends JPanel implements
		IFormSeparator, IFormItem, IItemParams {
	
	private static final long serialVersionUID = 1L;

	protected IFormOptions myOptions;
	
	protected int points;
	protected Color color;
	protected Insets myInsets;
	
	public FormSeparator(int points, Color color) {
		
		init(null, points, color);
		
	}

	public FormSeparator(IFormOptions options, int points, Color color) {
		
		init(options, points, color);
		
	}
	
	protected void init(IFormOptions options, int points, Color color) {

		myOptions = options;
		
		this.points = points;

		// The width of 1 is only a minimum. Fill BOTH and a horizontal weight of 1 stretch it in
		// the grid.
		setPreferredSize(new Dimension(1, points));

		// With a null color the panel keeps its current background and records it, so the PDF rule
		// has the same color as the Swing one.
		if (color != null) {
			this.color = color;
			setBackground(color);
		} else
			this.color = getBackground();
		
	}

	public int getPoints() {
		
		return points;

	}

	public void setPoints(int points) {
		
		this.points = points;

		setPreferredSize(new Dimension(1, points));

	}

	public Color getColor() {

		return color;

	}

	public void setColor(Color color) {

		this.color = color;

		setBackground(color);

	}

	public JComponent getComp() {

		return this;

	}

	public void layout(Form ngp, List<IMaskItem> maskItemList) {

		configure(ngp);

		// Takes one row spanning every column of the target form.
		ngp.setItem(this, 1, ngp.getColumns());

	}

	public void layout(Form ngp, int rows, int columns, List<IMaskItem> maskItemList) {

		configure(ngp);

		ngp.setItem(this, rows, columns);

	}
	
	protected void configure(Form ngp) {

		/*
		 * Ränder einstellen
		 */
		
		if (myInsets == null)
			myInsets = new Insets(0,0,0,0);
		
		// These settings go into ngp's next constraints, so configure has to run before setItem.
		// Insets default to zero when none were set.
		ngp.setFill(GridBagConstraints.BOTH);
		ngp.setAnchor(GridBagConstraints.NORTH);
		ngp.setWeights(1, 0);
		ngp.setInsets(myInsets);

	}

	public void pdf(PdfFormTable t) {

		int points = getPoints();
		Color c = getColor();

		t.addSeparator(points, c);

	}
	
	public void pdf(PdfFormTable t, int rows, int columns) {
		
		pdf(t);
		
	}
	
	public boolean isEmpty(int row) {

		return false;

	}

	public void loadValue(int row) {
		
	}

	public void clear() {

	}
	
	/**
	 * Adds nothing to the form and leaves the running count unchanged.
	 */
	public int layout(Form ngp, int count, List<IMaskItem> maskItemList) {
		
		return count;
		
	}

	public int pdf(PdfFormTable t, int count) {
		
		pdf(t);

		// Counts as a full table row. In a 3-column table, a count of 4 becomes 7.
		return count + t.getColumns();
		
	}
	
	public IFormItem makeItem(IDataModel m) throws Exception {

		return this;

	}
	
	public boolean spacebefore() {

		return false;

	}
	
}
