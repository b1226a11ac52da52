/*
 * Describes one type of a structured model: its code, parent, backing view and model, and the SQL
 * select, from and where clauses used for it. setModel must supply a model and row before any
 * clause getter runs. The clauses are read from that row's SELECT_CLAUSE, FROM_CLAUSE and
 * WHERE_CLAUSE columns and cached. When the row has no select clause, all three are split from the
 * view's query instead.
 */
package xcnf.structuredPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.parserPackage.SqlSplitter;

public class TypeDesc {
    public int type;
	public int parentType;
	public TypeDesc parent;
	public String viewName;
	public boolean isLeave;
	public boolean valid;
	public int index;
	public ViewDesc vd;
	public IViewModel model;
	public int columnBase;
	public int currentRow = 0;
	/**
	 * StructuredPanel keeps this type's LinkDesc array here while merging links.
	 */
	public Object slot;
	public String tableSyn;
	public boolean skipFrom;
	public int leaveTypes;
	
    private IViewModel myModel;
    private int myRow;
    
    public void setModel(IViewModel model, int row) {
    	myModel = model;
    	myRow = row;
    }
    
    /**
     * The first call fills all three clauses; once a clause is set, isMaster has no further effect
     * on it.
     */
    public String getSelect(boolean isMaster) {
		if (mySelect == null)
			makeClauses(isMaster);
		return mySelect;
	}
    public String getFrom(boolean isMaster) {
		if (myFrom == null)
			makeClauses(isMaster);
		return myFrom;
	}
    /**
     * A row whose where clause is null while its select clause is set makes every call read the
     * row again.
     */
    public String getWhere(boolean isMaster) {
		if (myWhere == null)
			makeClauses(isMaster);
		return myWhere;
	}

    private String mySelect, myFrom, myWhere;
    
    private void makeClauses(boolean isMaster) {
    	int selectIndex = myModel.findColumn("SELECT_CLAUSE");
    	if (selectIndex == -1)
    		Global.err("can't find column SELECT_CLAUSE");
    	mySelect = (String) myModel.getValueAt(myRow, selectIndex);
    	int fromIndex = myModel.findColumn("FROM_CLAUSE");
    	if (fromIndex == -1)
    		Global.err("can't find column FROM_CLAUSE");
    	myFrom = (String) myModel.getValueAt(myRow, fromIndex);
    	int whereIndex = myModel.findColumn("WHERE_CLAUSE");
    	if (whereIndex == -1)
    		Global.err("can't find column WHERE_CLAUSE");
    	myWhere = (String) myModel.getValueAt(myRow, whereIndex);
    	// The split from the query replaces the row's from and where values too; skipFrom shapes
    	// the from clause, and where always gets true.
    	if (mySelect == null) {
			SqlSplitter s = new SqlSplitter();
    		s.parseSql(vd.query);
    		mySelect = s.getSelect(isMaster);
    		myFrom = s.getFrom(skipFrom);
    		myWhere = s.getWhere(true);
    	}
    }

}
