/*
 * A separator panel that spans a set number of columns and can add spacer bands before and after
 * its line in PDF output. In Swing only the main height and color take effect, stretched like a
 * separator by configure. pdf draws either one separator across myColumns or, when a band is
 * present, a one-column nested table stacking the bands and the line, placed at myRows by
 * myColumns. pdf(t, rows, columns) stores the span that later pdf calls use.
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

public class FormUnderline extends JPanel implements
		IFormSeparator, IFormItem, IItemParams {
	
	private static final long serialVersionUID = 1L;

	protected IFormOptions myOptions;
	
	protected int myColumns;
	
	public FormUnderline(int columns, int points, Color color) {
		
		// Zero before and after points make pdf take the simple single-separator path.
		init(null, columns, 0, null, points, color, 0, null);
		
	}
	

	public FormUnderline(int columns, int pointsBefore, Color colorBefore, 
			int points, Color color, int pointsAfter, Color colorAfter) {
		
		init(null, columns, pointsBefore, colorBefore, points, color, pointsAfter, colorAfter);
		
	}
	
	public FormUnderline(IFormOptions options, 
			int columns, int pointsBefore, Color colorBefore, 
			int points, Color color, int pointsAfter, Color colorAfter) {
		
		init(options, columns, pointsBefore, colorBefore, points, color, pointsAfter, colorAfter);
		
	}
	
	protected void init(IFormOptions options, int columns, 
			int pointsBefore, Color colorBefore, 
			int points, Color color, 
			int pointsAfter, Color colorAfter) {

		myOptions = options;
		
		myColumns = columns;
		
		this.pointsBefore = pointsBefore;
		this.colorBefore = colorBefore;
		
		this.points = points;
		
		this.pointsAfter = pointsAfter;
		this.colorAfter = colorAfter;

		// Only the main line sets the Swing height. The before and after bands exist only in the
		// PDF.
		setPreferredSize(new Dimension(1, points));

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
		
		ngp.setFill(GridBagConstraints.BOTH);
		ngp.setAnchor(GridBagConstraints.NORTH);
		ngp.setWeights(1, 0);
		ngp.setInsets(myInsets);

	}

	public void pdf(PdfFormTable t) {

		// Without bands, the line is one separator that spans myColumns cells directly.
		if (pointsBefore == 0 && pointsAfter == 0)
			t.addSeparator(myColumns, points, color);
		else {

			// A single full-width column turns each band and the line into its own row of the
			// nested table.
			float[] width = new float[1];
			width[0] = 1.0f;
			
			PdfFormTable tt = new PdfFormTable(width);
			
			// A band of zero points is skipped. Before 4 and after 0 gives two rows: a 4-point
			// band in colorBefore, then the line.
			if (pointsBefore != 0)
				tt.addSeparator(pointsBefore, colorBefore);

			tt.addSeparator(points, color);
			
			if (pointsAfter != 0)
				tt.addSeparator(pointsAfter, colorAfter);
			
			t.addTable(tt, myRows, myColumns);

		}
		
	}
	
	/**
	 * The span is kept in the fields, so later pdf(t) and pdf(t, count) calls place the underline
	 * with it as well.
	 */
	public void pdf(PdfFormTable t, int rows, int columns) {
		
		myRows = rows;
		myColumns = columns;

		pdf(t);
		
	}
	
	public boolean isEmpty(int row) {

		return false;

	}

	public void loadValue(int row) {
		
	}

	public void clear() {

	}
	
	public int layout(Form ngp, int count, List<IMaskItem> maskItemList) {
		
		return count;
		
	}

	public int pdf(PdfFormTable t, int count) {
		
		pdf(t);

		// Advances the running count by the columns spanned. Count 2 with 3 columns gives 5.
		return count + myColumns;

	}
	
	public IFormItem makeItem(IDataModel m) throws Exception {

		return this;

	}
	
	public boolean spacebefore() {

		return false;

	}
	
	/**
	 * One row until pdf(t, rows, columns) sets another value.
	 */
	protected int myRows = 1;
	
	protected int pointsBefore;
	protected Color colorBefore;
	protected int points;
	protected Color color;
	protected int pointsAfter;
	protected Color colorAfter;
	/**
	 * Created as zero insets on the first call to configure if none were set.
	 */
	protected Insets myInsets;
	
}
