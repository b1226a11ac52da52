package form;

import java.util.List;

import xcnf.basicPackage.IMaskItem;

/**
 *
 * A block of FormLine instances  
 */
public class FormBlock implements IFormContainer {
	
	protected IFormOptions myOptions;
	protected FormLine [] myLine;
	protected boolean omitTail;
	
	public FormBlock(IFormOptions options, FormLine [] line) {
		myOptions=options;
		myLine = line;
	}

    /**
     * Lays out the block elements in the form
     * @param ngp the Form to be laid out
     * @param maskItemList 
     */
	public void layout(Form ngp, List<IMaskItem> maskItemList) {
		// A spacer separator goes before each line that asks for one, and one spacer always
		// follows the block.
		for (FormLine element : myLine) {
			if (element.getSpaceBefore()) {
				new FormSeparator(myOptions, 4, Form.color).layout(ngp, maskItemList);
			}
            element.layout(ngp, maskItemList);
		}
		new FormSeparator(myOptions, 4, Form.color).layout(ngp, maskItemList);
	}
	
    /**
     * Checks if any line in the block is empty
     * @return true if a line is empty
     */
    public boolean isEmpty(int row) {
    	// True if any single line is empty, not only when all are. An empty block gives false.
    	for (FormLine element : myLine) {
    		if (element.isEmpty(row)) {
    			return true;
    		}
    	}
    	return false;
    }    

    /**
     * Loads the current value of each line in the block
     */
    public void loadValue(int row) {
    	for (FormLine element : myLine) {
    		element.loadValue(row);
    	}
    }    

	public void clear() {
        for (FormLine element : myLine) {
            element.clear();
        }	    	
	}
	
	/**
	 * Adds the block to the PdfTable  
	 * @param doc
	 * @param header 
	 * @param t 
	 */
	public PdfFormTable pdf(PdfFormDocument doc, FormPage header, PdfFormTable t)  {
		// Separators of sizes 2, 3 per line and 5 at the end are added in that order, and the last
		// is left out when omitTail is set.
		new FormSeparator(myOptions, 2, Form.color).pdf(t);
        for (FormLine element : myLine) {
   	        new FormSeparator(myOptions, 3, Form.color).pdf(t);
        	// A line may return a different table, so later lines and the caller must continue in
        	// the returned one.
        	t=element.pdf(doc, header, t);
        }
        if (!omitTail) {
    		new FormSeparator(myOptions, 5, Form.color).pdf(t);	        	        	
        }
        return t;	    	
	}
	
    /**
     * This is one-way, because nothing clears omitTail again.
     */
    public void omitTail() {
    	omitTail=true;
    }
   
}
