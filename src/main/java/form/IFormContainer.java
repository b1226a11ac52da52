/*
 * Contract for pages and sections: Swing layout, per-row emptiness, loading and clearing, and PDF
 * painting that returns the table to continue with.
 */
package form;

import java.util.List;

import xcnf.basicPackage.IMaskItem;

public interface IFormContainer {
	
	public void layout(Form ngp, List<IMaskItem> maskItemList);
	
	public boolean isEmpty(int row);
	
	public void loadValue(int row);
	
	public void clear();
	
	public PdfFormTable pdf(PdfFormDocument doc, FormPage header, PdfFormTable t) throws Exception;

}
