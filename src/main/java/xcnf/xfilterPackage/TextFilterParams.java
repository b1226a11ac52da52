package xcnf.xfilterPackage;

import dip.DipParser;
import dip.IDipNode;
import dip.IDipValue;

import xcnf.xdip.XcnfParams;

/**
* Implements the interface to filter parameters for parser.
*/
public class TextFilterParams extends XcnfParams {

protected String myX;

    /** Constructor. */
    public TextFilterParams() {
	}

    /**
     * resolveHandle
     * @param escape escape character
     * @param src source offset
     * @param name object name
     */
    public int resolveHandle (char escape, int src, String name) throws Exception  {
    	int handle;
        switch (escape) {
            case '$':
				// currently referencing $this only
                handle = -1;
                break;
		    case '@':
		    	// parameters
		    	if (name.equals("x")) {
		    		handle = 0;
		    	}
		    	else {
		    		throw new Exception("invalid variable name: "+name);
		    	}
		    	break;
            case ' ':
                // A plain name is a column, and the handle is its column index.
                handle = myModel.findColumn(name);
                break;
            default:
                throw new Exception("unknown escape char: "+escape);
		}
        return handle;
    }

    /**
     * resolveVariable
     * @param escape escape character
     * @param src source offset
     * @param handle column index or other identifier
     * @param value Output: dip value
     */
    public IDipValue resolveVariable (char escape, int src, int handle, IDipValue value) throws Exception  {
        switch (escape) {
			case '@':
				// string parameter x
				value.setType(IDipNode.STRING_TYPE);
				// The @ variable always yields myX, whatever the handle is. It must be set through
				// setX before evaluation.
				value.setValue(myX);
				return value;
            case ' ':
                // column value for this row
                Object v = myModel.getValueAt(myRow, handle);
                int type = DipParser.getDipType(v);
                value.setType(type);
                value.setValue(v);
                return value;
            default:
                throw new Exception("unknown escape char: "+escape);
        }
    }
    
    public void setX(String value) {
    	myX = value;
    }
}
