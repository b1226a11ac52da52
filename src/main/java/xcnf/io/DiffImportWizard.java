/*
 * Delegates to another IImport that is named inside the parameter string. parseParams takes out a
 * bracketed list of match column names and a class name, creates that class by reflection, and
 * returns the remaining parameters. doImport, or a direct parseParams call, must come before
 * getImportIndex or getMatchKey, because those read myImport and matchColumns.
 */
package xcnf.io;

import java.util.ArrayList;
import java.util.StringTokenizer;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IImport;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

public class DiffImportWizard implements IImport {
	
	protected IImport myImport;
	
	protected String matchColumns;

	public void doImport(IViewPanel viewPanel, Object params, ConnDesc con)
			throws Exception {
		
		Object parsedParams = this.parseParams(params);
		
		myImport.doImport(viewPanel, parsedParams, con);
	}

	public int[][] getImportIndex() {
		return myImport.getImportIndex();
	}

	public String parseParams(Object params) throws Exception {
		String p = (String)params;
		// Extract matchCols...
		int startPos = p.indexOf('[') + 2;
		int endPos = p.indexOf(']') - 1;
		matchColumns = p.substring(startPos, endPos);
		// Remaining is underlying classname
		p = p.substring(endPos+2).trim();
		String className = null;
		int pos = p.indexOf(' ');
		if (pos != -1) {
			className = p.substring(0, pos);
			p = p.substring(pos).trim();
		}
		else {
			// Without a space, the whole remainder is the class name and null is returned as the
			// parameters.
			className = p;
			p = null;
		}
		myImport = (IImport)Class.forName(className).newInstance();
		
		return p;
	}

	/**
	 * Names that the target view cannot find are dropped, so the key can be shorter than the name
	 * list. The remaining names keep their order.
	 */
	public int[] getMatchKey(IViewModel dst) {
		ArrayList<Integer> al = new ArrayList<Integer>();
		StringTokenizer st = new StringTokenizer(matchColumns);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			int index = dst.findColumn(token);
			if (index != -1)
				al.add(Integer.valueOf(index));
		}
		int[] matchKey = new int[al.size()];
		for (int k = 0; k < matchKey.length; k++)
			matchKey[k] = al.get(k).intValue();
		return matchKey;
	}		
}
