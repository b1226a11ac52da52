package dip;

/**
 * A fixed value; parsing folds constant subexpressions into nodes of this kind.
 */
public class ConstantNode implements IDipNode {
	/**
	 * The shared none constant and its value.
	 */
	public static final IDipNode nullNode = new ConstantNode(IDipNode.NULL_TYPE, null);
	public static final IDipValue nullValue = new DipValue(IDipNode.NULL_TYPE, null);

	public ConstantNode(int type, Object value) {
		myValue = new DipValue(type, value);
	}

	/**
	 * A constant stays as it is; with a target node the value is copied into it.
	 */
	public IDipNode getNode(IParams params, IDipNode node) throws Exception {
		if (node == null)
			return this;
		return DipParser.copyValue(this, node, params);
	}

	/**
	 * Returns the node's own value, which DipParser.copyValue writes into when this node is a
	 * target.
	 */
	public IDipValue evaluate(IParams params) throws Exception {
		return myValue;
	}

	protected DipValue myValue;
}
