/*
 * Configured by a parameter string, then fills ClickPanel choices from one model cell.
 */
package xf.xt;

import xcnf.basicPackage.IDataModel;

public interface IChoiceMask {
	
	public void parseParams(String params);
	public void setMask(IDataModel data, int selRow, int column, ClickPanel[] choices, boolean editable);
	

}
