/*
 * Evaluates a binary node of an expression tree. evaluate runs both children and copies their
 * results into the per-node holders myLhv and myRhv. convertTypes then brings the two sides to a
 * common type chosen by the operator, and the equality, ordering or type-specific arithmetic and
 * logic methods write the answer into the reused myValue. getNode folds the node into a constant
 * when both children are ConstantNode instances. The static convertTo and toX helpers form the
 * shared type-conversion table, which other nodes such as SwitchNode also call.
 */
package dip;

import java.util.Calendar;
import java.util.Date;

import xcnf.basicPackage.Global;
import xcnf.utilsPackage.Utilities;

/**
 * Represents a strongly typed operation containing two children.
 * 
 * Value types: 0 none, 1 Date, 2 Boolean, 3 Integer, 4 Long, 5 Double, 6 String.
 * Operations: 2 or, 3 and, 4 equal, 5 not equal, 6 less, 7 less or equal,
 * 8 greater, 9 greater or equal, 10 add, 11 subtract, 12 multiply, 13 divide,
 * 14 bitwise or, 15 bitwise and.
 */
public class OperationNode implements IDipNode
{
	/**
	 * Constructor
	 * 
	 * @param lh left hand node
	 * @param rh right hand node
	 * @param op operation type
	 */
	public OperationNode(IDipNode lh, IDipNode rh, int op)
	{
		myLh = lh; myRh = rh; myOp = op;
	}

	/**
	 * Replaces both children but keeps the operator, so a later getNode decides folding from the
	 * new children.
	 */
	public void setNodes(IDipNode lh, IDipNode rh)
	{
		myLh = lh;
		myRh = rh;
	}
	public IDipNode getNode(IParams p, IDipNode cn) throws Exception
	{	//if both values are constants, replace node by constant result
		if(myLh instanceof ConstantNode && myRh instanceof ConstantNode)
			return DipParser.copyValue(this, cn, p);
		else
			return this;
	}

	/**
	 * The returned object is this node's own myValue, overwritten on every call, so a caller that
	 * must keep a result across evaluations has to copy it.
	 */
	public IDipValue evaluate(IParams p) throws Exception
	{
		// Both sides are evaluated before the operator is looked at, so or and and do not
		// short-circuit: a right child that throws makes the whole node throw even when the left
		// side already decides the result.
		IDipValue lhv = myLh.evaluate(p);
		IDipValue rhv = myRh.evaluate(p);
		//copy type and value, conversion may change them
		myLhv.setType(lhv.getType()); myLhv.setValue(lhv.getValue());
		myRhv.setType(rhv.getType()); myRhv.setValue(rhv.getValue());
		// The conversion rule is chosen from the children's original types, but converted values
		// are written into myLhv and myRhv. That is why those holders were filled first: a side
		// that needs no conversion keeps its copied value.
		convertTypes(lhv, rhv);		//this may change type and value
		switch(myOp)
		{
		case IDipNode.EQUAL_OP: case IDipNode.NOT_EQUAL_OP:
			// Equality is reached even when a side has no type, unlike ordering and arithmetic, so
			// it still yields a Boolean rather than none.
			return comp(myLhv, myRhv);
		case IDipNode.LESS_OP: case IDipNode.LESS_EQUAL_OP:
		case IDipNode.GREATER_OP: case IDipNode.GREATER_EQUAL_OP:
			return compare(myLhv, myRhv);
		default:
			// The none test uses the children's original types, because each toX helper returns a
			// none value unchanged. After conversion myLhv carries the common type; with the type
			// order in the class comment, 3 - 0.5 turns 3 into 3.0 and evaluateDouble returns 2.5.
			if(lhv.getType() != IDipNode.NULL_TYPE && rhv.getType() != IDipNode.NULL_TYPE)
				return this.evaluate(myLhv.getValue(), myRhv.getValue(), myLhv.getType());
			else {	//rhs or lhs is not specified, return type none
				myValue.setType(IDipNode.NULL_TYPE); myValue.setValue(null);
				return myValue;
			}
		}
	}
	/**
	 * Operators not listed leave the copies unchanged; evaluate then reaches a type-specific
	 * method, which throws "operation not applicable". For or and and, each side is converted to
	 * Boolean on its own.
	 */
	protected void convertTypes(IDipValue lhv, IDipValue rhv) throws Exception
	{
		switch(myOp)
		{
		case IDipNode.LOG_OR_OP: case IDipNode.LOG_AND_OP:
			toBoolean(lhv, myLhv);
			toBoolean(rhv, myRhv);
			break;
		case IDipNode.EQUAL_OP: case IDipNode.GREATER_EQUAL_OP:
		case IDipNode.GREATER_OP: case IDipNode.LESS_OP:
		case IDipNode.LESS_EQUAL_OP: case IDipNode.NOT_EQUAL_OP:
			convertSimple(lhv, rhv);
			break;
		case IDipNode.ADD_OP:
			convertBounds(lhv, rhv, IDipNode.INTEGER_TYPE, IDipNode.STRING_TYPE);
			break;
		case IDipNode.MINUS_OP: case IDipNode.MULT_OP: case IDipNode.DIV_OP:
			convertBounds(lhv, rhv, IDipNode.INTEGER_TYPE, IDipNode.DOUBLE_TYPE);
			break;
		case IDipNode.BIT_OR_OP: case IDipNode.BIT_AND_OP:
			convertBounds(lhv, rhv, IDipNode.INTEGER_TYPE, IDipNode.LONG_TYPE);
			break;
		}
	}
	/**
	 * The side with the smaller type code is converted to the other side's type, and the result is
	 * written into that side's copy. Equal codes need nothing.
	 */
	public void convertSimple(IDipValue lhv, IDipValue rhv) throws Exception
	{
		int lt = lhv.getType();
		int rt = rhv.getType();
		if(lt < rt)
			this.convertType(rhv, lhv, myLhv);
		else if(rt < lt)
			this.convertType(lhv, rhv, myRhv);
	}
	/**
	 * Sides whose type code lies in [lower, upper] are up-castable. If both are, the lower code is
	 * raised. If only one is, the other side is converted to its type. With the class comment's
	 * order, 5 + true converts true to Integer 1 and gives 6.
	 */
	public void convertBounds(IDipValue lhv, IDipValue rhv, int lower, int upper) throws Exception
	{
		int lt = lhv.getType();
		int rt = rhv.getType();
		if(lower <= lt && lt <= upper)
		{	//lhv up-castable
			if(lower <= rt && rt <= upper)
				convertSimple(lhv, rhv);
			else
				this.convertType(lhv, rhv, myRhv);
		} else {
			// Neither side is in range here. If both codes are at most upper, both must lie below
			// lower and go to lower. For example, true - false becomes 1 - 0 = 1. Otherwise at
			// least one lies above upper and both go to upper, so "6" | "3" becomes 6L | 3L = 7.
			if(lower <= rt && rt <= upper)
				this.convertType(rhv, lhv, myLhv);
			else if(upper >= lt && upper >= rt)
			{	this.convertTo(lower, lhv, myLhv);
				this.convertTo(lower, rhv, myRhv);
			} else {
				this.convertTo(upper, lhv, myLhv);
				this.convertTo(upper, rhv, myRhv);
			}
		}
	}
	protected IDipValue comp(IDipValue lhv, IDipValue rhv) throws Exception
	{
		Object o1 = lhv.getValue();
		Object o2 = rhv.getValue();
		myValue.setType(IDipNode.BOOLEAN_TYPE);
		// Any operator other than equal gets the negated answer; evaluate only sends equal and not
		// equal here.
		if(myOp == IDipNode.EQUAL_OP)
			myValue.setValue(Utilities.objectEquals(o1, o2)?Boolean.TRUE:Boolean.FALSE);
		else //if op == '!='
			myValue.setValue(Utilities.objectEquals(o1, o2)?Boolean.FALSE:Boolean.TRUE);
		return myValue;
	}
	protected IDipValue compare(IDipValue lhv, IDipValue rhv) throws Exception
	{
		if(lhv.getType() != IDipNode.NULL_TYPE && rhv.getType() != IDipNode.NULL_TYPE)
		{
			// After conversion both values must be mutually comparable objects of the same class,
			// or compareTo throws.
			Comparable o1 = (Comparable)lhv.getValue();
			Comparable o2 = (Comparable)rhv.getValue();
			myValue.setType(IDipNode.BOOLEAN_TYPE);
			int res = o1.compareTo(o2);
			// v starts TRUE and is cleared only when res contradicts the operator. For less, 5
			// compared with 2 gives res > 0, so v becomes FALSE.
			Object v = Boolean.TRUE;
			switch(myOp)
			{
			case IDipNode.LESS_OP: if(res >= 0)	v = Boolean.FALSE; break;
			case IDipNode.LESS_EQUAL_OP: if(res > 0)		v = Boolean.FALSE; break;
			case IDipNode.GREATER_OP: if(res <= 0)	v = Boolean.FALSE; break;
			case IDipNode.GREATER_EQUAL_OP: if(res < 0)		v = Boolean.FALSE; break;
			}
			myValue.setType(IDipNode.BOOLEAN_TYPE);
			myValue.setValue(v);
			return myValue;
		} else {
			myValue.setType(IDipNode.NULL_TYPE); myValue.setValue(null);
			return myValue;
		}
	}
	/**
	 * The casts assume both values already share the given type, which convertTypes arranges.
	 * Types without a case, such as Struct, throw with their printed name.
	 */
	public IDipValue evaluate(Object lhv, Object rhv, int type) throws Exception
	{
		switch(type)
		{
		case IDipNode.STRING_TYPE: return evaluateString((String)lhv, (String)rhv);
		case IDipNode.DOUBLE_TYPE: return evaluateDouble((Double)lhv, (Double)rhv);
		case IDipNode.LONG_TYPE: return evaluateLong((Long)lhv, (Long)rhv);
		case IDipNode.INTEGER_TYPE: return evaluateInteger((Integer)lhv, (Integer)rhv);
		case IDipNode.DATE_TYPE: return evaluateDate((Date)lhv, (Date)rhv);
		case IDipNode.BOOLEAN_TYPE: return evaluateBoolean((Boolean)lhv, (Boolean)rhv);
		default:
			String msg = "can't operate on unknown type " + printType(type);
			throw new Exception(msg);
		}
	}
	public IDipValue evaluateDate(Date lhv, Date rhv) throws Exception
	{
		return null;
	}
	/**
	 * Arithmetic on two Booleans never arrives here, because convertBounds lifts both to Integer
	 * first: true + true becomes 1 + 1 = 2.
	 */
	public IDipValue evaluateBoolean(Boolean lhv, Boolean rhv) throws Exception
	{
		boolean l = lhv.booleanValue();
		boolean r = rhv.booleanValue();
		Boolean res = Boolean.FALSE; //false
		switch(myOp)
		{
		case IDipNode.LOG_AND_OP:
			if(l && r)	res = Boolean.TRUE;
			break;
		case IDipNode.LOG_OR_OP:
			if(l || r)	res = Boolean.TRUE;
			break;
		default:
			throw new Exception("operation not applicable");
		}
		myValue.setType(IDipNode.BOOLEAN_TYPE);
		myValue.setValue(res);
		return myValue;
	}
	/**
	 * Plain int arithmetic applies: overflow wraps (Integer.MAX_VALUE + 1 gives
	 * Integer.MIN_VALUE), division truncates toward zero (-7 / 2 gives -3), and dividing by zero
	 * throws ArithmeticException.
	 */
	public IDipValue evaluateInteger(Integer lhv, Integer rhv) throws Exception
	{
		int l = lhv.intValue(), r = rhv.intValue();
		Integer res = null;
		switch(myOp)
		{
		case IDipNode.ADD_OP: res = l + r; break;
		case IDipNode.MINUS_OP: res = l - r; break;
		case IDipNode.MULT_OP: res = l * r; break;
		case IDipNode.DIV_OP: res = l / r; break;
		case IDipNode.BIT_OR_OP: res = l | r; break;
		case IDipNode.BIT_AND_OP: res = l & r; break;
		default:
			throw new Exception("operation not applicable");
		}
		myValue.setType(IDipNode.INTEGER_TYPE);
		myValue.setValue(res);
		return myValue;
	}
	/**
	 * The same rules as the int version hold at 64 bits, including wrap-around and
	 * ArithmeticException on division by zero.
	 */
	public IDipValue evaluateLong(Long lhv, Long rhv) throws Exception
	{
		long l = lhv.longValue(), r = rhv.longValue();
		Long res = null;
		switch(myOp)
		{
		case IDipNode.ADD_OP:res = l + r; break;
		case IDipNode.MINUS_OP:res = l - r; break;
		case IDipNode.MULT_OP:res = l * r; break;
		case IDipNode.DIV_OP:res = l / r; break;
		case IDipNode.BIT_OR_OP:res = l | r; break;
		case IDipNode.BIT_AND_OP:res = l & r; break;
		default:
			throw new Exception("operation not applicable");
		}
		myValue.setType(IDipNode.LONG_TYPE);
		myValue.setValue(res);
		return myValue;
	}
	/**
	 * Division by zero yields an infinity or NaN instead of throwing. The bitwise operators have
	 * no case here and throw.
	 */
	public IDipValue evaluateDouble(Double lhv, Double rhv) throws Exception
	{
		double l = lhv.doubleValue(), r = rhv.doubleValue();
		Double res = null;
		switch(myOp)
		{
		case IDipNode.ADD_OP:res = l + r; break;
		case IDipNode.MINUS_OP:res = l - r; break;
		case IDipNode.MULT_OP:res = l * r; break;
		case IDipNode.DIV_OP:res = l / r; break;
		default:
			throw new Exception("operation not applicable");
		}
		myValue.setType(IDipNode.DOUBLE_TYPE);
		myValue.setValue(res);
		return myValue;
	}
	/**
	 * Strings support only add, as concatenation. With the class comment's order, 12 + "ab" first
	 * turns 12 into "12" and yields "12ab".
	 */
	public IDipValue evaluateString(String lhv, String rhv) throws Exception
	{
		String l = lhv, r = rhv;
		String res = null;
		switch(myOp)
		{
		case IDipNode.ADD_OP:
			res = l + r;
			myValue.setType(IDipNode.STRING_TYPE);
			myValue.setValue(res);
			return myValue;
		default:
			throw new Exception("operation not applicable");
		}
	}
	/**
	 * Converts from to the type currently held by to, writing the result into dst when a
	 * conversion happens.
	 */
	public IDipValue convertType(IDipValue to, IDipValue from, IDipValue dst) throws Exception
	{
		return convertTo(to.getType(), from, dst);
	}
	/**
	 * When src already has the target type, src itself is returned and dst is untouched.
	 * convertSimple and convertBounds ignore the return value, so they rely on dst already holding
	 * a copy of src.
	 */
	public static IDipValue convertTo(int type, IDipValue src, IDipValue dst) throws Exception
	{
		if (src.getType() == type) return src;
		switch (type) {
		case IDipNode.DATE_TYPE:
			return toDate(src, dst);
		case IDipNode.BOOLEAN_TYPE:
			return toBoolean(src, dst);
		case IDipNode.INTEGER_TYPE:
			return toInteger(src, dst);
		case IDipNode.LONG_TYPE:
			return toLong(src, dst);
		case IDipNode.DOUBLE_TYPE:
			return toDouble(src, dst);
		case IDipNode.STRING_TYPE:
			return toString(src, dst);
		}
		String srcType = printType(src);
		String dstType = printType(type);
		String msg = "can't convert from " + srcType + " to " + dstType;
		throw new Exception(msg);
	}
	/**
	 * Numeric zero maps to false and any other number to true. Strings match case-sensitively, so
	 * "FALSE" becomes true. A Date source throws.
	 */
	public static IDipValue toBoolean(IDipValue src, IDipValue dst) throws Exception
	{
		int type = src.getType();
		if(type == IDipNode.NULL_TYPE || type == IDipNode.BOOLEAN_TYPE)
			return src;
		switch (type) {
		case IDipNode.INTEGER_TYPE:
			Integer v = (Integer)src.getValue();
			if(v.intValue() == 0)
				dst.setValue(Boolean.FALSE);
			else
				dst.setValue(Boolean.TRUE);
			break;
		case IDipNode.LONG_TYPE:
			Long lv = (Long)src.getValue();
			if(lv == 0)
				dst.setValue(Boolean.FALSE);
			else
				dst.setValue(Boolean.TRUE);
			break;
		case IDipNode.DOUBLE_TYPE:
			Double dv = (Double)src.getValue();
			if(dv == 0)
				dst.setValue(Boolean.FALSE);
			else
				dst.setValue(Boolean.TRUE);
			break;
		case IDipNode.STRING_TYPE:
			String sv = (String)src.getValue();
			if(sv.equals("0") || sv.equals("false"))	//false but not empty
				dst.setValue(Boolean.FALSE);
			else
				dst.setValue(Boolean.TRUE);
			break;
		default:
			throw new Exception("invalid type conversion");
		}
		dst.setType(IDipNode.BOOLEAN_TYPE);
		return dst;
	}
	/**
	 * Long, Double and Date sources are not accepted and throw. Strings go through
	 * Integer.valueOf, so " 42", "1.5" or a value beyond int range throws NumberFormatException.
	 */
	public static IDipValue toInteger(IDipValue src, IDipValue dst) throws Exception
	{
		int type = src.getType();
		if(type == IDipNode.NULL_TYPE || type == IDipNode.INTEGER_TYPE)
			return src;
		switch (type) {
		case IDipNode.BOOLEAN_TYPE:
			Boolean b = (Boolean)src.getValue();
			if (b)
				dst.setValue(1);
			else
				dst.setValue(0);
			break;
		case IDipNode.STRING_TYPE:
			String sv = (String)src.getValue();
			Integer iv = Integer.valueOf(sv);
			dst.setValue(iv);
			break;
		default:
			throw new Exception("invalid type conversion");
		}
		dst.setType(IDipNode.INTEGER_TYPE);
		return dst;
	}
	/**
	 * A Date becomes its epoch milliseconds. A Double source is not accepted and throws.
	 */
	public static IDipValue toLong(IDipValue src, IDipValue dst) throws Exception
	{
		int type = src.getType();
		if(type == IDipNode.NULL_TYPE || type == IDipNode.LONG_TYPE)
			return src;
		switch (type) {
		case IDipNode.INTEGER_TYPE:
			Number nv = (Number)src.getValue();
			dst.setValue(nv.longValue());
			break;
		case IDipNode.STRING_TYPE:
			String sv = (String)src.getValue();
			Long lv = Long.valueOf(sv);
			dst.setValue(lv);
			break;
		case IDipNode.BOOLEAN_TYPE:
			Boolean b = (Boolean)src.getValue();
			if (b)
				dst.setValue(1L);
			else
				dst.setValue(0L);
			break;
		case IDipNode.DATE_TYPE:
			Date d = (Date)src.getValue();
			dst.setValue(d.getTime());
			break;
		default:
			throw new Exception("invalid type conversion");
		}
		dst.setType(IDipNode.LONG_TYPE);
		return dst;
	}
	public static IDipValue toDouble(IDipValue src, IDipValue dst) throws Exception
	{
		int type = src.getType();
		if(type == IDipNode.NULL_TYPE || type == IDipNode.DOUBLE_TYPE)
			return src;
		switch (type) {
		case IDipNode.INTEGER_TYPE:
		case IDipNode.LONG_TYPE:
			Number nv = (Number)src.getValue();
			dst.setValue(nv.doubleValue());
			break;
		case IDipNode.BOOLEAN_TYPE:
			Boolean b = (Boolean)src.getValue();
			if (b)
				dst.setValue(1.0);
			else
				dst.setValue(0.0);
			break;
		case IDipNode.STRING_TYPE:
			String sv = (String)src.getValue();
			// Commas become points before parsing, so "1,5" gives 1.5, while "1,000.5" becomes
			// "1.000.5" and throws NumberFormatException.
			Double dv = Double.valueOf(sv.replace(',', '.'));
			dst.setValue(dv);
			break;
		default:
			throw new Exception("invalid type conversion");
		}
		dst.setType(IDipNode.DOUBLE_TYPE);
		return dst;
	}
	/**
	 * Booleans become "1" or "0", which toBoolean reads back to the same values.
	 */
	public static IDipValue toString(IDipValue src, IDipValue dst) throws Exception
	{
		int type = src.getType();
		if(type == IDipNode.NULL_TYPE || type == IDipNode.STRING_TYPE)
			return src;
		switch (src.getType()) {
		case IDipNode.BOOLEAN_TYPE:
			Boolean b = (Boolean)src.getValue();
			if (b)
				dst.setValue("1");
			else
				dst.setValue("0");
			break;
		case IDipNode.INTEGER_TYPE: //invoke toString()
		case IDipNode.LONG_TYPE: //invoke toString()
			dst.setValue("" + src.getValue());
			break;
		case IDipNode.DATE_TYPE:
			String str = fromDateToString((Date)src.getValue());
			dst.setValue(str);
			break;
		case IDipNode.DOUBLE_TYPE:
			Object v = src.getValue();
			String res = "" + v;
			res = res.replace(".", ",");
			dst.setValue(res);
			break;
		default:
			throw new Exception("invalid type conversion");
		}
		dst.setType(IDipNode.STRING_TYPE);
		return dst;
	}
	/**
	 * A Long is read as epoch milliseconds through a Calendar. An Integer source is not accepted
	 * and throws.
	 */
	public static IDipValue toDate(IDipValue src, IDipValue dst) throws Exception
	{
		int type = src.getType();
		if(type == IDipNode.NULL_TYPE || type == IDipNode.DATE_TYPE)
			return src;
		switch (src.getType()) {
		case IDipNode.LONG_TYPE:
			Long millis = (Long)src.getValue();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(millis.longValue());
			Date d = cal.getTime();
			dst.setValue(d);
			break;
		case IDipNode.STRING_TYPE:
			Object dr = fromStringToDate((String)src.getValue());
			dst.setValue(dr);
			break;
		default:
			throw new Exception("invalid type conversion");
		}
		dst.setType(IDipNode.DATE_TYPE);
		return dst;
	}
	/**
	 * Formatting and parsing share Global.dateFormat, so a Date turned into a String here parses
	 * back through toDate, to the precision that format keeps.
	 */
	public static String fromDateToString(Date src) throws Exception
	{
		return Global.dateFormat.format(src);
	}
	public static Date fromStringToDate(String src) throws Exception
	{
		return Global.dateFormat.parse(src);
	}
	public static String printType(IDipValue v)
	{
		return printType(v.getType());
	}
	/**
	 * Builds the names used in conversion and evaluation error messages. none and any code not
	 * listed print as "unknown type".
	 */
	public static String printType(int type)
	{
		switch(type)
		{
		case IDipNode.DATE_TYPE: return "Date";
		case IDipNode.BOOLEAN_TYPE: return "Boolean";
		case IDipNode.INTEGER_TYPE: return "Integer";
		case IDipNode.LONG_TYPE: return "Long";
		case IDipNode.DOUBLE_TYPE: return "Double";
		case IDipNode.STRING_TYPE: return "String";
		case IDipNode.STRUCT_TYPE:	return "Struct";
		default: return "unknown type";
		}
	}

	protected IDipNode myLh, myRh;
	protected int myOp;
	/**
	 * myLhv and myRhv are per-node scratch copies of the operands. myValue is the result holder
	 * handed back to callers and overwritten by every evaluation.
	 */
	protected DipValue myLhv = new DipValue(), myRhv = new DipValue(), myValue = new DipValue();
}
