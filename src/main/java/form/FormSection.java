/*
 * Holds the blocks of one page section, together with its column count, PDF widths and flags for
 * page break, overflow and separators. layout and pdf walk the blocks in order and put a
 * BlockSeparator between consecutive blocks unless setNoBlockSep was called. isEmpty, loadValue
 * and clear are passed on to every block.
 */
package form;

import java.util.List;

import xcnf.basicPackage.IMaskItem;

public class FormSection implements IFormContainer {
	
	protected IFormOptions myOptions;
	
	protected FormBlock[] myBlock;
	protected int myColumns;
	protected float[] myWidth;
	protected boolean myPdfNewLine;
	/**
	 * When true, FormPage paints this section directly into its own table instead of a nested one.
	 */
	protected boolean myOverflow;
	/**
	 * Both separator flags start false and can only be switched on through setNoBlockSep and
	 * setNoSep. FormPage.layout reads myNoSep to drop the separator before this section.
	 */
	protected boolean myNoBlockSep;
	protected boolean myNoSep;
	
	public FormSection(IFormOptions options, FormBlock[] block, int columns, float[] width, 
			boolean pdfNewLine, boolean overflow) {
		
		myOptions = options;

		myBlock = block;
		myColumns = columns;
		myWidth = width;
		myPdfNewLine = pdfNewLine;
		myOverflow = overflow;
		
	}
	
	public int getColumns() {
		
		return myColumns;
		
	}
	
	public float[] getWidth() {
		
		return myWidth;
		
	}
	
	public boolean getPdfNewline() {
		
		return myPdfNewLine;
		
	}

	protected boolean getOverflow() {
		
		return myOverflow;
		
	}
	
	public void layout(Form ngp, List<IMaskItem> maskItemList) {
		
		for (int i = 0; i < myBlock.length; i++) {
			
			if (i > 0 && ! myNoBlockSep)
				new BlockSeparator(myOptions).layout(ngp, maskItemList);
			myBlock[i].layout(ngp, maskItemList);
		
		}

	}
	
	/**
	 * True if any block reports the row empty. False for no blocks.
	 */
	public boolean isEmpty(int row) {
		
		for (FormBlock element: myBlock)
		
			if (element.isEmpty(row))
				return true;

		return false;
		
	}
	
	public void loadValue(int row) {
		
		for (FormBlock element: myBlock)
		
			element.loadValue(row);
				
	}
	
	public void clear() {

		for (FormBlock element: myBlock)
		
			element.clear();
				
	}
	
	/*
	 * Ohne Seitenumbrüche.
	 */
	public PdfFormTable pdf(PdfFormDocument doc, FormPage header, PdfFormTable t) throws Exception {

		// A block may hand back a different table than it received. That returned table is passed
		// to the next block and finally to the caller.
		for (int k = 0; k < myBlock.length; k++) {

			/*
			 * Separator
			 */
			if (k > 0 && ! myNoBlockSep)
				new BlockSeparator(myOptions).pdf(t);

			/*
			 * Nächste Tabelle aufbauen
			 */
			t = myBlock[k].pdf(doc, header, t);

		}

		return t;

	}

	public FormBlock[] getBlocks() {
		return myBlock;
	}

	public void setNoBlockSep() {
		myNoBlockSep = true;
	}
	
	public void setNoSep() {
		myNoSep = true;
	}
	
	public boolean getNoSep() {
		return myNoSep;
	}

}
