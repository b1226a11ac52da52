package dip;

/**
 * Reference to a variable.
 */
public class VariableNode implements IDipNode
{
	/**
	* Constructor
	* 
	* @param escape escape character
	* @param src source type
	* @param name variable name
	*/
	public VariableNode(char escape, int src, String name)
	{
		this.escape = escape; this.src = src; this.name = name;
	}
	
	/**
	 * A handle of -1 means unresolved. Resolution is retried on each call until it succeeds; while
	 * it fails, the static check falls back to the name.
	 */
	public IDipNode getNode(IParams p, IDipNode cn) throws Exception
	{	
		if(handle == -1)
			handle = p.resolveHandle(escape, src, name);
		boolean isStatic = (handle == -1) ? p.isStatic(escape, src, name) : p.isStatic(escape, src, handle);
		if(isStatic)   //return evaluated node
			return DipParser.copyValue(this, cn, p);
		else 
			return this;
	}
	
	/**
	 * Once resolved, the handle is kept for later calls. value is this node's own result holder,
	 * passed to every lookup.
	 */
	public IDipValue evaluate(IParams p) throws Exception
	{
		if(handle == -1)
		{	handle = p.resolveHandle(escape, src, name);
			//handle could not be resolved, return name lookup result
			if(handle == -1)
				return p.resolveVariable(escape, src, name, value);
		}
		return p.resolveVariable(escape, src, handle, value);
	}
	
	protected char escape;
	protected String name;
	protected int src, handle = -1;
	protected DipValue value = new DipValue();
}
