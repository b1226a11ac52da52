/*
 * Turns an expression string into a tree of IDipNode objects by recursive descent over one Stream
 * of symbols. parseSwitch handles an optional cond ? a : b form, parseSwitchOperand builds
 * operator chains by precedence class, and parseOperand reads literals, names, variables, calls,
 * parentheses and one suffix. A symbol read ahead but not used is handed back with pushbSym so the
 * caller reads it next. Variable and function nodes pass through getNode, which may fold them into
 * a ConstantNode.
 */
package dip;

import java.util.ArrayList;
import java.util.Date;

import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

public class DipParser {
	/**
	 * A fresh parser reads one switch expression from the tokenized string; symbols after that
	 * expression are not read.
	 */
	public static IDipNode parseExpr(String expr, IParams params) throws Exception{
		Stream stream = new Stream("dip");
		stream.parse(expr);
		DipParser parser = new DipParser();
		return parser.parseSwitch(stream, params);
	}
	
	/**
	 * Both branches are parsed by parseSwitchOperand, so a nested conditional needs parentheses;
	 * "?" arrives here because parseOperator rejected it and it was pushed back.
	 */
	public IDipNode parseSwitch(Stream stream, IParams params) throws Exception {
		IDipNode eval = parseSwitchOperand(stream, params);
		Symbol symbol = stream.getSym();
		// EOF_SYM returns the condition alone, without pushing anything back.
		if (symbol.type == Symbol.EOF_SYM) {
			return eval;
		}
		// operator symbol "?"
		if (symbol.type != Symbol.UNKNOWN_SYM || !symbol.value.equals("?")) {
			stream.pushbSym();
			return eval;
		}
		
		IDipNode lh = parseSwitchOperand(stream, params);
		symbol = stream.getSym();
		if (symbol.type != Symbol.COLON_SYM) {
			throw new DipException(stream, symbol, ": expected");
		}
		IDipNode rh = parseSwitchOperand(stream, params);
		return new SwitchNode(eval, lh, rh);
		
	}
	
	/**
	 * Two stacks: nodes holds operands and ops the pending operators. For 1 + 2 * 3, nodes is [1,
	 * 2] and ops is [+]; * has class 9 and + class 8, so nothing reduces, and the final reduction
	 * gives 1 + (2 * 3).
	 */
	public IDipNode parseSwitchOperand(Stream stream, IParams params) throws Exception {
		IDipNode lh = parseOperand(stream, params);
		Symbol symbol = stream.getSym();
		if (symbol.type == Symbol.EOF_SYM) {
			return lh;
		}
		int op = parseOperator(stream, symbol);
		if (op == -1) {
			stream.pushbSym();
			return lh;
		}
		IDipNode rh = parseOperand(stream, params);
		ArrayList<IDipNode> nodes = new ArrayList<IDipNode>();
		ArrayList<Integer> ops = new ArrayList<Integer>();
		nodes.add(lh);
		ops.add(op);
		nodes.add(rh);
		symbol = stream.getSym();
		int nextOp = parseOperator(stream, symbol);
		while (nextOp != -1) {
			// Pending operators of equal or higher class are combined first, so equal classes
			// group to the left; for "a || b && c", && (class 3) > || (class 2), so "b && c"
			// stays together.
			reduceOps(nodes, ops, getOpClass(nextOp));
			ops.add(nextOp);
			nodes.add(parseOperand(stream, params));
			symbol = stream.getSym();
			nextOp = parseOperator(stream, symbol);
		}
		// The symbol ending the chain goes back to the caller; MIN_VALUE reduces every pending
		// operator, leaving one root.
		stream.pushbSym();
		reduceOps(nodes, ops, Integer.MIN_VALUE);
		return nodes.get(0);
	}
	
	/**
	 * Builds OperationNodes from the top while the top operator's class is at least minClass;
	 * nodes always holds one entry more than ops.
	 */
	private static void reduceOps(ArrayList<IDipNode> nodes, ArrayList<Integer> ops, int minClass) {
		while (!ops.isEmpty() && getOpClass(ops.get(ops.size() - 1)) >= minClass) {
			IDipNode rh = nodes.remove(nodes.size() - 1);
			IDipNode lh = nodes.remove(nodes.size() - 1);
			int op = ops.remove(ops.size() - 1);
			nodes.add(new OperationNode(lh, rh, op));
		}
	}
	
	/**
	 * Reads one primary term; after a name term it takes at most one [index] or .attribute suffix,
	 * so in a[1][2] the second bracket is left for the caller.
	 */
	public IDipNode parseOperand(Stream stream, IParams params) throws Exception {
		IDipNode res = null;
		Symbol symbol = stream.getSym();
		if (Symbol.isNameOrKeyw(symbol.type)) {
			res = parseNameTerm(stream, symbol, params);
			symbol = stream.getSym();
			switch (symbol.type) {
			case Symbol.LBRACK_SYM:
				IDipNode index = parseSwitch(stream, params);
				symbol = stream.getSym();
				if (symbol.type != Symbol.RBRACK_SYM) {
					throw createErr(stream, symbol, "missing ]");
				}
				res = new ElementNode(res, index);
				break;
			// parseVariable already joins dotted names into one variable name, so this case is
			// reached after a function call or a true or false constant.
			case Symbol.PERIOD_SYM:
				symbol = stream.getSym();

				if(!Symbol.isNameOrKeyw(symbol.type))
					throw createErr(stream, symbol, "missing attribute name");
				
				res = new AttributeNode(res, symbol.value);
				
				break;
			default:
				stream.pushbSym();
				break;
			}
		} else {
			switch (symbol.type) {
			case Symbol.LPARENTH_SYM:
				res = parseSwitch(stream, params);
				symbol = stream.getSym();
				if (symbol.type != Symbol.RPARENTH_SYM) {
					throw createErr(stream, symbol, "missing )");
				}
				break;
			case Symbol.INT_SYM:
				res = parseNumberTerm(stream, symbol);
				break;
			case Symbol.STRING_SYM:
				res = parseStringTerm(stream, symbol);
				break;
			case Symbol.AT_SYM:
				res = parseVariable(stream, null, symbol.value.charAt(0), params);
				break;
			case Symbol.DOLLAR_SYM:
				res = parseVariable(stream, null, symbol.value.charAt(0), params);
				break;
			case Symbol.NULL_KEYW: {
				res = new ConstantNode(IDipNode.NULL_TYPE, null);
				break;
			}
			default:
				throw createErr(stream, symbol, "invalid expression");
			}
		}
		return res;
	}
	
	/**
	 * Binding strength: || 2, && 3, | 4, & 5, equality 6, comparisons 7, + and - 8, * and / 9;
	 * higher binds tighter, and unknown codes get 100.
	 */
	public static int getOpClass(int op) {
		switch (op) {
		case IDipNode.LOG_OR_OP:
			return 2;
		case IDipNode.LOG_AND_OP:
			return 3;
		case IDipNode.EQUAL_OP:
		case IDipNode.NOT_EQUAL_OP:
			return 6;
		case IDipNode.LESS_OP:
		case IDipNode.LESS_EQUAL_OP:
		case IDipNode.GREATER_OP:
		case IDipNode.GREATER_EQUAL_OP:
			return 7;
		case IDipNode.ADD_OP:
		case IDipNode.MINUS_OP:
			return 8;
		case IDipNode.MULT_OP:
		case IDipNode.DIV_OP:
			return 9;
		case IDipNode.BIT_OR_OP:
			return 4;
		case IDipNode.BIT_AND_OP:
			return 5;
		default:
			return 100;
		}
	}
	
	/**
	 * true and false become boolean constants; any other name is a function call if ( follows,
	 * otherwise a variable with a blank escape.
	 */
	public IDipNode parseNameTerm(Stream stream, Symbol symbol, IParams params) throws Exception {
		String v = symbol.value;
		if (v.equals("true")) return new ConstantNode(IDipNode.BOOLEAN_TYPE, Boolean.TRUE);
		if (v.equals("false")) return new ConstantNode(IDipNode.BOOLEAN_TYPE, Boolean.FALSE);
		
		// symbol is name
		Symbol nextSym = stream.getSym();
		stream.pushbSym();
		if (nextSym.type == Symbol.LPARENTH_SYM) {
			return parseFunction(stream, symbol, params);
		} else {
			return parseVariable(stream, symbol, ' ', params);
		}
	}
	
	/**
	 * If the next symbol's text is L, that symbol is read off and the digits become a Long;
	 * otherwise Integer.valueOf throws NumberFormatException beyond the int range.
	 */
	public IDipNode parseNumberTerm(Stream stream, Symbol symbol) throws Exception {
		Object value;
		int type;
		Symbol nextSym = stream.getResetSym();
		if (nextSym.value.equals("L")) {
			stream.getSym();
			value = Long.valueOf(symbol.value);
			type = IDipNode.LONG_TYPE;
		} else {
			value = Integer.valueOf(symbol.value);
			type = IDipNode.INTEGER_TYPE;
		}
		return new ConstantNode(type, value);
	}
	
	/**
	 * Cuts one delimiter character from each end of the token text, so a four-character token
	 * yields its two inner characters.
	 */
	public IDipNode parseStringTerm(Stream stream, Symbol symbol)throws Exception {
		int l = symbol.value.length();
		String s = symbol.value.substring(1, l - 1);
		
		return new ConstantNode(IDipNode.STRING_TYPE, s);
	}
	
	/**
	 * Reads an optional integer source number, then a name whose dotted parts, together with the
	 * period symbols' text, are joined into one string. A null symbol means the name has not yet
	 * been read.
	 */
	public IDipNode parseVariable(Stream stream, Symbol symbol, char escape, IParams params) throws Exception {
		int src = 0;
		if (symbol == null) {
			symbol = stream.getSym();
		}
		if (symbol.type == Symbol.INT_SYM){
			src = Integer.parseInt(symbol.value);
			symbol =  stream.getSym();
		}
		if (!Symbol.isNameOrKeyw(symbol.type)) {
			throw new DipException(stream, symbol, "name expected");
		}
		StringBuilder name = new StringBuilder(symbol.value);
		symbol = stream.getSym();
		while (symbol.type == Symbol.PERIOD_SYM) {
			name.append(symbol.value);
			symbol = stream.getSym();
			if (!Symbol.isNameOrKeyw(symbol.type)) {
				throw new DipException(stream, symbol, "name expected");
			}
			name.append(symbol.value);
			symbol = stream.getSym();
		}
		stream.pushbSym();
		VariableNode vn = new VariableNode(escape, src, name.toString());
		
		return vn.getNode(params, null);
	}
	
	/**
	 * A static function whose arguments are all constants is evaluated here, and getNode replaces
	 * it with a ConstantNode.
	 */
	public IDipNode parseFunction(Stream stream, Symbol symbol, IParams params) throws Exception {
		FunctionNode fn = getFunction(symbol.value, params);
		if (fn == null) {
			throw createErr(stream, symbol, "unknown function");
		}

		symbol = stream.getSym();
		if (symbol.type != Symbol.LPARENTH_SYM) {
			throw createErr(stream, symbol, "missing (");
		}
		int ac = fn.getArgCount();
		IDipNode[] arg = ac != -1 ? parseArgs(stream, null, ac, params) : parseVariableArgs(stream, null, params);
		fn.setArguments(arg);
		
		return fn.getNode(params, null);
	}
	
	/**
	 * Tries the no-argument constructor of the class dip.func plus the name; any failure, even a
	 * class that is not a FunctionNode, falls back to params.getFunction.
	 */
	protected FunctionNode getFunction(String type, IParams params) throws Exception{
		FunctionNode fn;
		try {
			fn = (FunctionNode) (Class.forName("dip.func." + type).newInstance()); 
		} catch (Exception exc) {
			return params.getFunction(type);
		}
		return fn;
	}

	/**
	 * With argCount 2, f(1) yields an array trimmed to length 1, while f(1, 2, 3) fails with
	 * missing ) after the second argument. An immediate ) gives an empty array.
	 */
	public IDipNode[] parseArgs(Stream stream, Symbol symbol, int argCount, IParams params) throws Exception {
		IDipNode[] arg = new IDipNode[argCount];
		if (symbol == null) {
			symbol = stream.getSym();
		}
		if (symbol.type == Symbol.RPARENTH_SYM) {
			return new IDipNode[0];
		}
		int count = 0;
		while (symbol.type != Symbol.RPARENTH_SYM) {
			// The symbol just read starts the argument, so it goes back before parseSwitch reads
			// it.
			stream.pushbSym();
			arg[count] = parseSwitch(stream, params);
			symbol = stream.getSym();
			if (++count >= argCount) {
				if (symbol.type == Symbol.RPARENTH_SYM) {
					break;
				}
				throw createErr(stream, symbol, "missing )");
			}
			if (symbol.type == Symbol.RPARENTH_SYM) {
				IDipNode [] a = arg;
				arg = new IDipNode[count];
				for(int i = 0; i < count; i += 1)
					arg[i] = a[i];
				break;
			}
			if (symbol.type != Symbol.RPARENTH_SYM) {
				if (symbol.type != Symbol.COMMA_SYM) {
					throw createErr(stream, symbol, "missing ,");
				}
				symbol = stream.getSym();
			}
		}
		return arg;
	}
	
	/**
	 * Collects comma-separated arguments until ); reaching the end of input first fails with
	 * missing ).
	 */
	public IDipNode[] parseVariableArgs(Stream stream, Symbol symbol, IParams params) throws Exception {
		IDipNode[] arg = null;
		ArrayList<IDipNode> am = new ArrayList<IDipNode>();
		if (symbol == null) {
			symbol = stream.getSym();
		}
		if (symbol.type == Symbol.RPARENTH_SYM){
			arg = new IDipNode[0];
			return arg;
		}
		
		int count = 0;
		while (symbol.type != Symbol.EOF_SYM) {
			stream.pushbSym();
			am.add(parseSwitch(stream, params));
			symbol = stream.getSym();
			count += 1;
			if (symbol.type == Symbol.RPARENTH_SYM) {
				arg = new IDipNode[count];
				for(int i = 0; i < count; ++i)
					arg[i] = am.get(i);

				break;
			}
				
			if (symbol.type != Symbol.COMMA_SYM) {
				throw createErr(stream, symbol, "missing ,");
			}
				
			symbol = stream.getSym();
		}
		
		if(symbol.type != Symbol.RPARENTH_SYM)
			throw createErr(stream, symbol, "missing )");
		
		return arg;
	}

	/**
	 * Returns -1 for a symbol that is not a binary operator, such as ), ? or a colon, and the
	 * caller pushes it back. A single & or | is bitwise, a doubled one logical.
	 */
	public int parseOperator(Stream stream, Symbol symbol) throws Exception {
		if(symbol == null){
			symbol = stream.getSym();
		}
		switch (symbol.type) {
		case Symbol.RPARENTH_SYM:
			return -1;
		case Symbol.UNKNOWN_SYM:
			switch (symbol.value.charAt(0)) {
			case '&':
				symbol = stream.getSym();
				if (symbol.type != Symbol.UNKNOWN_SYM || !symbol.value.equals("&")) {
					stream.pushbSym();
					return IDipNode.BIT_AND_OP; 
				} else {
					return IDipNode.LOG_AND_OP;
				}
			case '|':
				symbol = stream.getSym();
				if (symbol.type != Symbol.UNKNOWN_SYM || !symbol.value.equals("|")) {
					stream.pushbSym();
					return IDipNode.BIT_OR_OP; 
				} else {
					return IDipNode.LOG_OR_OP;
				}
			default:
				return -1;
			}
		// EXCLAM_SYM counts only when followed by EQUAL_SYM, giving NOT_EQUAL_OP.
		case Symbol.EXCLAM_SYM:
			symbol = stream.getSym();
			if (symbol.type != Symbol.EQUAL_SYM) {
				stream.pushbSym();
				stream.pushbSym();
				symbol = stream.getSym();
				throw createErr(stream, symbol, "unknwon operator");
			}
			return IDipNode.NOT_EQUAL_OP;
		// Equality needs two EQUAL_SYMs in a row; one alone is an error.
		case Symbol.EQUAL_SYM:
			symbol = stream.getSym();
			if (symbol.type != Symbol.EQUAL_SYM) {
				stream.pushbSym();
				stream.pushbSym();
				symbol = stream.getSym();
				throw createErr(stream, symbol, "unknwon operator");
			}
			return IDipNode.EQUAL_OP;
		// A following EQUAL_SYM turns less or greater into its or-equal form.
		case Symbol.LESS_SYM:
			symbol = stream.getSym();
			if (symbol.type == Symbol.EQUAL_SYM) {
				return IDipNode.LESS_EQUAL_OP;
			} else {
				stream.pushbSym();
			}
			return IDipNode.LESS_OP;
		case Symbol.GREATER_SYM:
			symbol = stream.getSym();
			if (symbol.type == Symbol.EQUAL_SYM) {
				return IDipNode.GREATER_EQUAL_OP;
			} else {
				stream.pushbSym();
			}
			return IDipNode.GREATER_OP;
		case Symbol.PLUS_SYM:
			return IDipNode.ADD_OP;
		case Symbol.HYPHEN_SYM:
			return IDipNode.MINUS_OP;
		case Symbol.STAR_SYM:
			return IDipNode.MULT_OP;
		case Symbol.SLASH_SYM:
			return IDipNode.DIV_OP;
		default:
			return -1;
		}
	}
	
	/**
	 * When dst is null, a fresh ConstantNode is built from src's type and value instead of keeping
	 * the IDipValue, which nodes such as AttributeNode reuse across calls.
	 */
	public static IDipNode copyValue(IDipNode src, IDipNode dst, IParams params) throws Exception {
		IDipValue s = src.evaluate(params);
		if(dst == null){
			dst = new ConstantNode(s.getType(), s.getValue());
		}
		else{
			IDipValue d = dst.evaluate(params);
			d.setType(s.getType());
			d.setValue(s.getValue()); 
		}
		
		return dst;
	}
	
	/**
	 * Checks run in order with null first; arrays of any element type give ARRAY_TYPE, and any
	 * other object, a Float for example, gives STRUCT_TYPE.
	 */
	public static int getDipType(Object v){
		if(v == null) return IDipNode.NULL_TYPE;
		if(v instanceof Boolean) return IDipNode.BOOLEAN_TYPE;
		if(v instanceof Integer) return IDipNode.INTEGER_TYPE;
		if(v instanceof Long) return IDipNode.LONG_TYPE;
		if(v instanceof Double) return IDipNode.DOUBLE_TYPE;
		if(v instanceof String) return IDipNode.STRING_TYPE;
		if(v instanceof Date) return IDipNode.DATE_TYPE;
		if(v.getClass().isArray()) return IDipNode.ARRAY_TYPE;
		return IDipNode.STRUCT_TYPE;
	}
	
	private static DipException createErr(Stream stream, Symbol symbol, String msg){
		return new DipException(stream, symbol, msg);
	}
	
}
