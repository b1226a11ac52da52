/*
 * Remote calls for opening a server-side view window, or building a view model whose columns, rows
 * and row count are then read.
 */
package xcnf.rmi;

public interface IRmiView extends java.rmi.Remote {
	public Integer openXCnfView(String viewName, String where) throws java.rmi.RemoteException;
	public void makeViewModel(String viewName, String where) throws java.rmi.RemoteException;
	public void releaseViewModel() throws java.rmi.RemoteException;
	public String[] getColumns() throws java.rmi.RemoteException;
	public Object[][] getData() throws java.rmi.RemoteException;
	public int getRowCount() throws java.rmi.RemoteException;
}
