/*
 * Implements every DocListener method as a do-nothing body so a subclass overrides only the
 * callbacks it needs. add and setMarginMirroringTopBottom report false, while the page size,
 * margin, margin-mirroring and newPage methods report true.
 */
package fop.pdf;

import com.lowagie.text.DocListener;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Rectangle;

/**
 * Dummy implementation of {@link DocListener} with no action for all methods. 
 *
 */

public class DocumentAdapter implements DocListener{

	@Override
	public void open() {
		
	}

	@Override
	public boolean add(Element element) throws DocumentException {
		// False tells the caller that the element was not added.
		return false;
	}

	@Override
	public boolean setPageSize(Rectangle pageSize) {
		return true;
	}

	@Override
	public boolean setMargins(float marginLeft, float marginRight,
			float marginTop, float marginBottom) {
		return true;
	}

	@Override
	public boolean setMarginMirroring(boolean marginMirroring) {
		return true;
	}

	@Override
	public boolean newPage() {
		return true;
	}

	@Override
	public void setHeader(HeaderFooter header) {
		
	}

	@Override
	public void resetHeader() {
		
	}

	@Override
	public void setFooter(HeaderFooter footer) {
		
	}

	@Override
	public void resetFooter() {
		
	}

	@Override
	public void resetPageCount() {
		
	}

	@Override
	public void setPageCount(int pageN) {
		
	}

	@Override
	public void close() {
		
	}

	public void removeWatermark() {
		
	}

	@Override
	public boolean setMarginMirroringTopBottom(boolean marginMirroringTopBottom) {
		return false;
	}

	public void clearTextWrap() throws DocumentException {
		
	}

}
