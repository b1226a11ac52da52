/*
 * Expression tree node with shared type codes for values and operator codes for operations.
 * getNode returns the node to keep, either a folded constant or the node itself, and evaluate
 * computes the value.
 */
package dip;

public interface IDipNode {
	public int NULL_TYPE = 0;
	public int DATE_TYPE = 1;
	public int BOOLEAN_TYPE = 2;
	public int INTEGER_TYPE = 3;
	public int LONG_TYPE = 4;
	public int DOUBLE_TYPE = 5;
	public int STRING_TYPE = 6;
	
	public int STRUCT_TYPE = 10;
	public int ARRAY_TYPE = 11;
	
	// <-- operators
	public int LOG_OR_OP = 2;
	public int LOG_AND_OP = 3;
	public int EQUAL_OP = 4;
	public int NOT_EQUAL_OP = 5;
	public int LESS_OP = 6;
	public int LESS_EQUAL_OP = 7;
	public int GREATER_OP = 8;
	public int GREATER_EQUAL_OP = 9;
	public int ADD_OP = 10;
	public int MINUS_OP = 11;
	public int MULT_OP = 12;
	public int DIV_OP = 13;
	public int BIT_OR_OP = 14;
	public int BIT_AND_OP = 15;
	
	public IDipNode getNode(IParams params, IDipNode node) throws Exception;
	public IDipValue evaluate(IParams params) throws Exception;
}
