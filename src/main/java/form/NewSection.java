/*
 * Holds the settings for a form section: a column count, widths parsed from a list of numbers, and
 * flags for a PDF line break, overflow, and omitting block or plain separators. In the shorter
 * constructors the flags that are left out stay false. makeItem returns null.
 */
package form;

import java.util.StringTokenizer;

import xcnf.basicPackage.IDataModel;

public class NewSection implements IItemParams {
   protected int myColumns;
   protected float[]  myWidth;
   protected boolean myPdfNewLine; 
   protected boolean myOverflow;
   protected boolean myNoBlockSep;
   protected boolean myNoSep;
   
    public NewSection(int columns, String widths, boolean pdfNewLine, boolean overflow, boolean noBlockSep, boolean noSep) {
		myColumns  = columns;
		makeWidth(widths);
		myPdfNewLine = pdfNewLine;
		myOverflow   = overflow;
		myNoBlockSep = noBlockSep;
		myNoSep      = noSep;
	}

    public NewSection(int columns, String widths, boolean pdfNewLine, boolean overflow) {
		myColumns  = columns;
		makeWidth(widths);
		myPdfNewLine = pdfNewLine;
		myOverflow   = overflow;
	}
    public NewSection(int columns, String widths, boolean pdfNewLine) {
		myColumns  = columns;
		makeWidth(widths);
		myPdfNewLine  = pdfNewLine;
	}
    public NewSection(int columns, String widths) {
		myColumns  = columns;
		makeWidth(widths);
	}
	
	/**
	 * "1 2 1" gives {1.0, 2.0, 1.0}. The array length is the token count; a non-number throws
	 * NumberFormatException.
	 */
	protected void makeWidth(String spec) {
		StringTokenizer st = new StringTokenizer(spec);
		myWidth            = new float[st.countTokens()];
		for(int i=0; i < myWidth.length; i++) {
           myWidth[i]      = Float.parseFloat(st.nextToken());
		}
	}
	
	public int getColumns()  { return myColumns; }
	public float[] getWidth() { return myWidth; }
	public boolean getPdfNewline() { return myPdfNewLine; }
	public boolean getOverflow()   { return myOverflow; }
	
	@Override
	public IFormItem makeItem(IDataModel m) throws Exception {
		return null;
	}
	
	@Override
	public boolean spacebefore()   { return true; }
	public boolean getNoBlockSep() { return myNoBlockSep; }
	public boolean getNoSep()      { return myNoSep; }
}
