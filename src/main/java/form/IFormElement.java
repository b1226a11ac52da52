/*
 * Contract for single visual pieces that expose their Swing component and can be placed into a
 * Form or PDF table, either with a default span or with an explicit rows-by-columns span.
 */
package form;

import java.util.List;

import javax.swing.JComponent;

import xcnf.basicPackage.IMaskItem;

public interface IFormElement {

	public JComponent getComp();

	public void layout(Form ngp, List<IMaskItem> maskItemList);
	public void layout(Form ngp, int rows, int columns, List<IMaskItem> maskItemList);

	public void pdf(PdfFormTable t);
	public void pdf(PdfFormTable t, int rows, int columns);

}
