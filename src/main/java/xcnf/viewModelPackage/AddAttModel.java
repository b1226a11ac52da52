/*
 * Fills in the first key column of rows that lack it. For each such row, a row is added to a
 * fresh, data-less model of the same view, keyed by the value of the id column named in params.
 * parseParams must run before configure, which starts this completion when rows exist.
 */
package xcnf.viewModelPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;

public class AddAttModel extends SimpleViewModel {

	private static final long serialVersionUID = 1L;

	public AddAttModel() {
    }

    public AddAttModel(IDbi dbi) {
	 myDbi = dbi;
    }

    public void parseParams(String params) {
	 StringTokenizer st = new StringTokenizer(params);

	 myParams = st.nextToken();
    }

    public void configure() {
	 // Only the first key index is used, and the tableSyn of its column marks which columns belong
	 // to the added table.
	 myKeyInd = getKeyIndizes()[0];
	 myAddTableSyn = getColumnDesc(myKeyInd).tableSyn;

	 if (getRowCount() > 0)
	     complete();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
	 AColumnDesc cd = getColumnDesc(columnIndex);

	 // Columns of the added table, or columns with no table, follow the normal rules. Other
	 // columns stay read-only until the row has a key.
	 if (cd.tableSyn == null || cd.tableSyn.equals(myAddTableSyn)) {
	     return super.isCellEditable(rowIndex, columnIndex);
	 }

	 Object ptr = getValueAt(rowIndex, myKeyInd);

	 if (ptr == null) {
	     return false;
	 }

	 return super.isCellEditable(rowIndex, columnIndex);
    }

    protected void complete() {
	 ViewModelGenerator vmg = new ViewModelGenerator();

	 vmg.setConnection(myDbi.getConnection());
	 vmg.setViewName(myViewDesc.viewName);
	 vmg.setNoData();

	 IViewModel addModel = null;

	 try {
	     addModel = vmg.makeViewModel();
	 } catch (Exception exc) {
	     Global.err("can't make model " + myViewDesc.viewName);
	     return;
	 }
	 
	 int idIndex = findColumn(myParams);

	 if (idIndex == -1) {
	     Global.err("can't find column " + myParams);
	     return;
	 }

	 int rows = getRowCount();

	 for (int i = 0; i < rows; ++i) {
	     Object key = getValueAt(i, myKeyInd);

	     if (key == null) {
		 int row = addModel.insertRow();

		 key = getValueAt(i, idIndex);
		 // The same column index is used in addModel because it is built from the same view name,
		 // so the id value becomes the key in both models.
		 addModel.setValueAt(key, row, myKeyInd);
		 setValueAt(key, i, myKeyInd);
	     }		 
	 }

	 try {
	     // confirm runs only after a successful save, so a failed save leaves this model
	     // unconfirmed.
	     addModel.save(true);
	     confirm();
	 } catch (Exception exc) {
	     Global.err("can't save inserted row(s)", exc);
	 }	
    }

    protected String myParams;
    protected int myKeyInd = -1;
    protected String myAddTableSyn;
}
