/*
 * Writes Global.dienstStelleNr into two named columns of the row being initialised and also
 * returns it; getGenerator names the columns and hands back this same instance.
 */
package xcnf.viewModelPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class ACValueGenerator implements IValueGenFactory, IValueGenerator {

    public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception {
	if (params != null) {
	    StringTokenizer st = new StringTokenizer(params);

	    try {
		// Params are split on whitespace: the first token names the owner column and the second
		// the fbcAgent column. If the second token is missing, the error is logged and the owner
		// column stays set.
		ownerColumn = st.nextToken();
		fbcAgentColumn = st.nextToken();
	    } catch (Exception exc) {
		Global.err("can't parse params '" + params + "'", exc);
	    }
	}

	return this;
    }

    public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception {
	Object val = Global.dienstStelleNr;
	int ownerIndex = model.findColumn(ownerColumn);
	
	// Each column that findColumn cannot find (-1) is skipped.
	if (ownerIndex != -1) {
	    model.setValueAt(val, row, ownerIndex);
	}
	
	int fbcAgentIndex = model.findColumn(fbcAgentColumn);

	if (fbcAgentIndex != -1) {
	    model.setValueAt(val, row, fbcAgentIndex);
	}

	return val;
    }

    String ownerColumn, fbcAgentColumn;
}
