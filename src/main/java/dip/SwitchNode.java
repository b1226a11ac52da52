package dip;

/**
 * Represents a switch construct (?: operation).
 */
public class SwitchNode implements IDipNode
{
	/**
	 * Constructor
	 * 
	 * @param eval expression node
	 * @param lh positive result node
	 * @param rh negative result node
	 */
	public SwitchNode(IDipNode eval, IDipNode lh, IDipNode rh)
	{
		this.eval = eval; this.lh = lh; this.rh = rh;
	}
	
	/**
	 * Folds only when the condition and both branches are constants.
	 */
	public IDipNode getNode(IParams p, IDipNode cn) throws Exception
	{
		if(eval instanceof ConstantNode && lh instanceof ConstantNode && rh instanceof ConstantNode)
			return DipParser.copyValue(this, cn, p);
		else 
			return this;
	}
	
	/**
	 * Only the chosen branch is evaluated. A none condition yields none, numbers count as true
	 * unless zero, and a Date condition raises inside the conversion.
	 */
	public IDipValue evaluate(IParams p) throws Exception
	{
		//convert the condition to Boolean (type 2)
		IDipValue e = OperationNode.convertTo(IDipNode.BOOLEAN_TYPE, eval.evaluate(p), evalValue);
		switch(e.getType())
		{
		case IDipNode.NULL_TYPE: return e;	//result is none
		case IDipNode.BOOLEAN_TYPE:
			boolean b = ((Boolean)e.getValue()).booleanValue();
			if(b)
				return lh.evaluate(p);
			else
				return rh.evaluate(p);
		default:
			throw new Exception("invalid switch value: " + OperationNode.printType(e));
		}
	}
	
	protected IDipNode eval, lh, rh;
	protected IDipValue evalValue = new DipValue();
	protected IDipValue lhValue = new DipValue(), rhValue = new DipValue();
}
