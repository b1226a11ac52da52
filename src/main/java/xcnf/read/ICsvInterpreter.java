/*
 * Receives a CSV file line by line: newLine starts a line, setValueAt fills it, cancelled stops
 * reading, close ends it.
 */
package xcnf.read;

import xcnf.basicPackage.IViewModel;

public interface ICsvInterpreter {
	
	public void setViewModel(IViewModel model);
    
	public void newLine();
	
	public void abortLine();
	
	public int getLineNr();
	
	public void setValueAt(Object value, int columnIndex);
	
	public boolean cancelled();
	
	public void report(String msg);
	
	public void close();

}
