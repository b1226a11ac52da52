/*
 * Holds the layout settings for a form page: a column count, widths parsed from a list of numbers,
 * one GridBagConstraints per column with horizontal gaps, and header and adjust sizes. makeItem
 * returns null, so a page adds no form item of its own.
 */
package form;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.StringTokenizer;

import xcnf.basicPackage.IDataModel;

public class NewPage implements IItemParams {
	protected int myColumns;
	protected float[]  myWidth;
	protected GridBagConstraints[] myGbc;

	protected int myHeaderSize;
	protected int myAdjustSize;

	/**
	 * Header and adjust sizes default to 0.
	 */
	public NewPage(int columns, String pdfWidths, int columnSpace) {
		myColumns  = columns;
		makeWidth(pdfWidths);
		makeGbc(columnSpace);
		myHeaderSize = 0;
        myAdjustSize = 0;
	}

	public NewPage(int columns, String pdfWidths, int columnSpace, int headerSize, int adjustSize) {
		myColumns  = columns;
		makeWidth(pdfWidths);
		makeGbc(columnSpace);
		myHeaderSize = headerSize;
        myAdjustSize = adjustSize;
	}

	/**
	 * "30 70" gives {30.0, 70.0}. The array length is the token count, independent of myColumns; a
	 * non-number throws NumberFormatException.
	 */
	protected void makeWidth(String spec) {
		StringTokenizer st = new StringTokenizer(spec);
		myWidth            = new float[st.countTokens()];
		for(int i=0; i < myWidth.length; i++) {
           myWidth[i]      = Float.parseFloat(st.nextToken());
		}
	}
	protected void makeGbc(int columnSpace) {
		// diejenige mit Abstand

		int space = columnSpace / 2;
		myGbc = new GridBagConstraints[myColumns];
		for(int i=0; i  < myGbc.length ; i++) {
		    myGbc[i] = new GridBagConstraints();
			myGbc[i] =  new GridBagConstraints();
			myGbc[i].gridwidth        = 1;
			myGbc[i].gridheight       = 1;
			// Columns stretch horizontally and share extra width equally (weightx 1), anchored at
			// the top left.
			myGbc[i].fill    = GridBagConstraints.HORIZONTAL;    
			myGbc[i].ipadx        = 0;
			myGbc[i].ipady        = 0;
			myGbc[i].anchor       = GridBagConstraints.NORTHWEST;
			myGbc[i].weightx      = 1.0;
			myGbc[i].weighty      = 0.0;
			if(i == 0) {
				if(myColumns > 1) {
			        myGbc[i].insets = new Insets(0, 0, 0, space);
				}
				else {
					myGbc[i].insets = new Insets(0,0,0,0);
				}
			}
			else if(i == myGbc.length -1) {
				myGbc[i].insets = new Insets(0, space, 0, 0);
			}
		    else {	
			    myGbc[i].insets = new Insets(0,space,0,space);
		    }			
		}
	}
	
	
	
	public int getColumns()  { return myColumns; }
	public float[] getWidth() { return myWidth; }
	
	public GridBagConstraints[] getGbc() {
		return myGbc;
	}

	public int getHeaderSize() {
    return(myHeaderSize);
 	}


	public int getAdjustSize() {
	return(myAdjustSize);
	}


	@Override
	public IFormItem makeItem(IDataModel m) throws Exception {
		return null;
	}
	
	@Override
	public boolean spacebefore()   { return true; }
	
}
