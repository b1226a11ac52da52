/*
 * Server-side implementation of the view calls. openXCnfView builds and shows a window over the
 * shared Global.con connection. makeViewModel stores one model in myViewModel, which the getters
 * read until releaseViewModel clears it.
 */
package xcnf.rmi;

public class RmiView implements IRmiView {
	
	@Override
	public Integer openXCnfView(String viewName, String where) throws java.rmi.RemoteException {
		xcnf.cnfViewPackage.ViewFrameGenerator vfg = new xcnf.cnfViewPackage.ViewFrameGenerator();
		vfg.setConnection(xcnf.basicPackage.Global.con);
		vfg.setViewName(viewName);
		// A null where adds no condition to the view.
		if (where != null) vfg.addWhere(where);
		try {
			xcnf.cnfViewPackage.ViewFrame fr = vfg.makeViewFrame();
			fr.setVisible(true);
			// The caller learns how many rows the opened view holds.
			return Integer.valueOf(fr.getViewModel().getRowCount());
		}
		catch (Exception exc) {
			throw new java.rmi.RemoteException("can't create/open view " + viewName +": " + exc.getMessage(), exc);
		}
	}
	
	@Override
	public void makeViewModel(String viewName, String where) throws java.rmi.RemoteException {
		xcnf.cnfViewPackage.ViewModelGenerator vmg = new xcnf.cnfViewPackage.ViewModelGenerator();
		vmg.setConnection(xcnf.basicPackage.Global.con);
		vmg.setViewName(viewName);
		if (where != null) vmg.addWhere(where);
		try {
			myViewModel = vmg.makeViewModel();
		}
		catch (Exception exc) {
			// The original exception is kept as the cause so the client sees why generation
			// failed.
			throw new java.rmi.RemoteException("can't create view model" + viewName +": " + exc.getMessage(), exc);
		}
	}
	
	@Override
	public void releaseViewModel() throws java.rmi.RemoteException {
		myViewModel = null;
	}
	
	@Override
	public String[] getColumns() throws java.rmi.RemoteException {
		String[] result;
		// makeViewModel must have run first; before it, or after releaseViewModel, myViewModel is
		// null here.
		int columns = myViewModel.getColumnCount();
		result = new java.lang.String[columns];
		for (int k=0; k<result.length; k++) result[k] = myViewModel.getColumnDesc(k).columnName;
		return result;
	}
	
	@Override
	public Object[][] getData() throws java.rmi.RemoteException {
		return myViewModel.getData();
	}
	
	@Override
	public int getRowCount() throws java.rmi.RemoteException {
		return myViewModel.getRowCount();
	}
	
	protected xcnf.basicPackage.IViewModel myViewModel;
}
