/*
 * Indexes into the array its array node evaluates to, using Array.get, so primitive arrays work as
 * well and an index out of range throws. A null array value or null index value passes through,
 * and getNode folds to a constant only when both operands are constants.
 */
package dip;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

public class ElementNode implements IDipNode{

	protected IDipNode array;
	protected IDipNode index;
	protected Field field;
	
	public ElementNode(IDipNode array, IDipNode index){
		this.array = array;
		this.index = index;
	}

	@Override
	public IDipNode getNode(IParams params, IDipNode node) throws Exception {
		if(array instanceof ConstantNode && index instanceof ConstantNode){
			return DipParser.copyValue(this, node, params);
		}
		else 
			return this;
	}

	public IDipValue evaluate(IParams params) throws Exception {
		IDipValue arrayValue = array.evaluate(params);
		if(arrayValue.getType() == IDipNode.NULL_TYPE) 
			return arrayValue;
		
		if(arrayValue.getType() != IDipNode.ARRAY_TYPE) 
			throw new Exception("array type expected");
			
		IDipValue indexValue = index.evaluate(params);
		if(indexValue.getType() == IDipNode.NULL_TYPE) 
			return indexValue;
			
		// Only INTEGER_TYPE is accepted, so a Long index such as 2L throws.
		if(indexValue.getType() != IDipNode.INTEGER_TYPE) 
			throw new Exception("integer index expected");
			
		Object container = arrayValue.getValue();
		
		Object element = Array.get(container, (Integer)indexValue.getValue());
		
		value.setType(DipParser.getDipType(element));
		value.setValue(element); 
		
		// One DipValue is reused, so each evaluation overwrites the last result.
		return value;
	}

	protected DipValue value = new DipValue();
}
