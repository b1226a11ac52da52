/*
 * Exposes a connection, view name, where term, level and a spec string that can be set or saved.
 */
package xf.xt;

import xcnf.basicPackage.ConnDesc;

public interface ICnfBase {
	
	public ConnDesc getCon();
	public String getViewName();
	public String getWhereTerm();
	public String getSpec();
	public void setSpec(String value);
	public void saveSpec(String value);
	public int getLevel();	

}
