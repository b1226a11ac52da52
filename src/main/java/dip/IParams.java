/*
 * Host callbacks for variables, resolved by name or by handle, their static status, and functions
 * DipParser cannot load from dip.func.
 */
package dip;

public interface IParams{
	public IDipValue resolveVariable(char escape, int src, String name, IDipValue value) throws Exception;
	public int resolveHandle(char escape, int src, String name) throws Exception;
	public IDipValue resolveVariable(char escape, int src, int handle, IDipValue value) throws Exception;
	public boolean isStatic(char escape, int src, String name) throws Exception;
	public boolean isStatic(char escape, int src, int handle) throws Exception;
	public FunctionNode getFunction(String name) throws Exception;
}
