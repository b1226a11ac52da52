/*
 * Reads a public field, chosen by name, from the object its structure node evaluates to, and
 * passes a null structure value through unchanged. getNode folds the access into a constant when
 * the structure is a constant.
 */
package dip;

import java.lang.reflect.Field;

public class AttributeNode implements IDipNode{
	protected IDipNode structure;
	protected String attribute;
	protected Field field;
	
	public AttributeNode(IDipNode structure, String attribute){
		this.structure = structure;
		this.attribute = attribute;
	}

	@Override
	public IDipNode getNode(IParams params, IDipNode node) throws Exception {
		if(structure instanceof ConstantNode)
			return DipParser.copyValue(this, node, params);
		else
			return this;
	}

	public IDipValue evaluate(IParams params) throws Exception {
		IDipValue structValue = structure.evaluate(params);
		if(structValue.getType() == IDipNode.NULL_TYPE) 
			return structValue;
		
		if(structValue.getType() != IDipNode.STRUCT_TYPE) 
			throw new Exception("struct type expected");
			
		Object struct = structValue.getValue();
		
		// Looked up once and reused by every later evaluation.
		if(field == null) field = struct.getClass().getField(attribute);
		if(field == null) throw new Exception("can't find attribute: " + attribute);
		
		Object attrValue = field.get(struct);
		
		value.setType(DipParser.getDipType(attrValue));
		value.setValue(attrValue); 
			
		// The same DipValue object is returned on every call, so a later evaluation overwrites
		// what an earlier caller still holds.
		return value;
	}

	protected DipValue value = new DipValue();
}
