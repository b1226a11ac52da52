/*
 * Gathers each CSV line's values in one model row and calls interpret() on the finished line at
 * the next newLine or at close, skipping lines marked aborted.
 */
package xcnf.read;

import xcnf.basicPackage.IViewModel;

public abstract class ACsvInterpreter
implements ICsvInterpreter {

    @Override
	public void setViewModel(IViewModel m)
    {
		myModel = m;
		// This single row is reused for every line, so setViewModel must be called before
		// setValueAt.
		myRow = myModel.insertRow();
	}

    @Override
	public void newLine() 
    {
    	// The first call only starts line 0; later calls interpret the finished line first unless it was aborted.
    	if(myLine != -1 && !myAborted)
    		interpret();
    	myLine++;
    	myAborted = false;
	}
    
	abstract public void interpret();

	@Override
	public void abortLine()
	{
		myAborted = true;
	}
	
	@Override
	public int getLineNr()
	{
		return myLine;
	}

	@Override
	public void setValueAt(Object value, int columnIndex) {
		myModel.setValueAt(value, myRow, columnIndex);
	}
	
	@Override
	abstract public void report(String msg);

    @Override
    public void close()
    {
    	if(myLine != -1 && !myAborted)
    		interpret();
    }
	
	protected IViewModel myModel;
	protected int myRow;
	protected int myLine = -1;
	protected boolean myAborted;

}
