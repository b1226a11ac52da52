/*
 * An added column that yields the same string for every row, taken from its params string.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescString;

public class ConstantColumn implements IAddColumn {
	
    public void parseParams(String params) {
    	// A null params gives an empty string; any other text is used verbatim.
    	this.myValue = (params == null) ? "" : params;
    }
    
    
    public String getColumnName() {
        return this.columnName;
    }
    
    
    public AColumnDesc makeCd(IViewModel m) {
        // Built on first call and reused after that; name, label and mask label are all
        // "$ConstantColumn", and the model argument is not used.
        if (this.myCd == null) {
            this.myCd = new ColumnDescString(this.columnName);
            this.myCd.columnLabel = this.myCd.columnName;
            this.myCd.maskLabel = this.myCd.columnName;
        }
        return this.myCd;
    }

    public Object makeValue(IViewModel m, int row) {
        return this.myValue;
    }
    
    /**
     * Key and row are ignored, as in the other makeValue overload.
     */
    public Object makeValue(IViewModel m, Object[] key, int row) {
        return this.myValue;
    }

    protected String columnName = "$ConstantColumn";
    protected AColumnDesc myCd;
    protected Object myValue;
}
