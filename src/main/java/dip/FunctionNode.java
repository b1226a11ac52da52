/*
 * Function call node holding parsed arguments; the defaults here report two arguments, static, and
 * a null result from evaluate.
 */
package dip;

public class FunctionNode implements IDipNode{
	protected IDipNode[] arg;
	
	public void setArguments(IDipNode[] arg){
		this.arg = arg;
	}
	
	@Override
	public IDipNode getNode(IParams params, IDipNode node) throws Exception {
		// setArguments must run first; folding needs every argument to be a ConstantNode.
		if(isStatic()){
			int size  = arg.length;
			for(int i = 0; i < size; i++){
				if(!(arg[i] instanceof ConstantNode))
					return this;
			}
			
			return DipParser.copyValue(this, node, params);
		}
		else 
			return this;
	}
	
	public IDipValue evaluate(IParams params) throws Exception{
		return null;
	}
	
	public String getName(){ return "";} 
	
	public int getArgCount(){return 2;}
	
	public boolean isStatic(){return true;}
}
