/*
 * Same search as the Integer variant but over Long cells: it doubles from 1 until a value is
 * absent from the column of the base model.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

/**
 * Erzeugt 2er-Potenzen.
 */
public class BinValueLongGenerator implements IValueGenFactory, IValueGenerator {

    public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception {
	return this;
    }
    
    public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception {
	IViewModel m = model.getBaseModel();
	int rows = m.getRowCount();
	Long result = null;
	boolean ready = false;
	long v = 1L;

	// Each absent candidate ends the search. For example, if the cells hold 1 and 4, then 1 is
	// found and 2 is returned.
	while(!ready) {
	    boolean found = false;
	    int i = 0;
	    
	    while(i < rows) {
		Long code = (Long) m.getValueAt(i, column);
		
		if (code == null) {
		    ++i;
		    continue;
		}
	    
		long c = code.longValue();

		if (v == c) {
		    found = true;
		    break;
		} else {
		    ++i;
		}
	    }

	    if (found) {
		v *= 2L;
	    } else {
		result = Long.valueOf(v);
		ready = true;		
	    }	    
	}

	return result;
    }
}
