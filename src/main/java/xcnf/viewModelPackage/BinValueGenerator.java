/*
 * Returns the smallest power of two, starting at 1, that does not yet appear in the generated
 * column of the base model, so each new code is a single bit not already used.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

/**
 * Erzeugt 2er-Potenzen.
 */
public class BinValueGenerator implements IValueGenFactory, IValueGenerator {

    public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception {
	return this;
    }
    
    public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception {
	IViewModel m = model.getBaseModel();
	int rows = m.getRowCount();
	Integer result = null;
	boolean ready = false;
	int v = 1;

	// Each candidate rescans every row and skips nulls. For example, with 1, 2 and 8 present, 1
	// and 2 are found and 4 is returned.
	while(!ready) {
	    boolean found = false;
	    int i = 0;
	    
	    while(i < rows) {
		Integer code = (Integer) m.getValueAt(i, column);
		
		if (code == null) {
		    ++i;
		    continue;
		}
	    
		int c = code.intValue();

		if (v == c) {
		    found = true;
		    break;
		} else {
		    ++i;
		}
	    }

	    if (found) {
		v *= 2;
	    } else {
		result = Integer.valueOf(v);
		ready = true;		
	    }	    
	}

	return result;
    }
}
