/*
 * Tests DipParser: parseExpr builds an IDipNode tree whose names resolve through MapParams, and
 * eval stores x in the shared map before evaluating, so one parsed tree runs against several
 * values of x.
 */
package dip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import xcnf.parserPackage.Stream;
import xcnf.xdip.XcnfParams;

public class DipTest {

	/** Row variables by name, read again on every evaluation. */
	static class MapParams implements IParams {
		final Map<String, Object> vars = new HashMap<String, Object>();

		/**
		 * Reads the map on every call, so a changed entry shows in the next evaluation; a missing
		 * name yields a null value.
		 */
		public IDipValue resolveVariable(char escape, int src, String name, IDipValue value) {
			Object v = vars.get(name);
			value.setType(DipParser.getDipType(v));
			value.setValue(v);
			return value;
		}
		/**
		 * Every name gets handle -1 and the handle overload below throws, so a test fails loudly
		 * if evaluation ever resolves by handle.
		 */
		public int resolveHandle(char escape, int src, String name) { return -1; }
		public IDipValue resolveVariable(char escape, int src, int handle, IDipValue value) { throw new IllegalStateException(); }
		public boolean isStatic(char escape, int src, String name) { return false; }
		public boolean isStatic(char escape, int src, int handle) { return false; }
		/**
		 * No functions come from here, so decode, substr, toUpper, nvl and matches are the
		 * parser's own.
		 */
		public FunctionNode getFunction(String name) { return null; }
	}

	private final MapParams p = new MapParams();

	private Object eval(IDipNode n, Object x) throws Exception {
		p.vars.put("x", x);
		return n.evaluate(p).getValue();
	}

	@Test
	public void dipMainExpression() throws Exception {
		Stream str = new Stream("test");
		// startsWith('GEW_AUFTRAG','X') is false, so the && side is false, and the || side, false
		// == false, makes the whole true.
		str.parse("startsWith('GEW_AUFTRAG', 'X') && startsWith('value','n') || (startsWith('GEW_AUFTRAG','X') == false)");
		IDipNode n = new DipParser().parseSwitch(str, new XcnfParams());
		assertEquals(Boolean.TRUE, n.evaluate(null).getValue());
	}

	@Test
	public void operatorsPrecedenceAndConversion() throws Exception {
		IDipNode n = DipParser.parseExpr("x * 2 + 1", p);
		assertEquals(7, eval(n, 3));
		assertEquals("a1", DipParser.parseExpr("'a' + 1", p).evaluate(p).getValue());
		// -7 / 2 gives -3, so division truncates toward zero as Java int division does.
		assertEquals(-3, DipParser.parseExpr("(0 - 7) / 2", p).evaluate(p).getValue());
		// 3000000000 does not fit an int; with the L suffix the sum stays a Long.
		assertEquals(3000000001L, DipParser.parseExpr("3000000000L + 1", p).evaluate(p).getValue());
		assertEquals(Boolean.TRUE, DipParser.parseExpr("'1' == 1", p).evaluate(p).getValue());
		// a constant operand converted to Boolean stays usable on the next evaluation
		IDipNode and = DipParser.parseExpr("1 && x", p);
		assertEquals(Boolean.TRUE, eval(and, 2));
		assertEquals(Boolean.FALSE, eval(and, 0));
		// none on either side gives none
		assertNull(eval(DipParser.parseExpr("x + 1", p), null));
	}

	@Test
	public void switches() throws Exception {
		IDipNode n = DipParser.parseExpr("x > 2 ? 'big' : 'small'", p);
		assertTrue(n instanceof SwitchNode);
		assertEquals("big", eval(n, 3));
		assertEquals("small", eval(n, 1));
		assertNull(eval(n, null));
		assertEquals("b", eval(DipParser.parseExpr("x ? 'a' : 'b'", p), 0));
	}

	@Test
	public void functions() throws Exception {
		// Pairs of search and result follow x, then a default: 3 matches the second pair, 7 none.
		IDipNode d = DipParser.parseExpr("decode(x, 1, 'one', 3, 'three', 'other')", p);
		assertEquals("three", eval(d, 3));
		assertEquals("one", eval(d, 1));
		assertEquals("other", eval(d, 7));
		assertNull(eval(DipParser.parseExpr("decode(x, 1, 'one')", p), 2));
		// constant arguments are folded at parse time, also with an optional argument left out
		IDipNode s = DipParser.parseExpr("substr('hello', 1)", p);
		assertTrue(s instanceof ConstantNode);
		assertEquals("ello", s.evaluate(p).getValue());
		assertEquals("HI!", eval(DipParser.parseExpr("toUpper(x) + '!'", p), "hi"));
		assertEquals(5, DipParser.parseExpr("nvl(null, 5)", p).evaluate(p).getValue());
	}

	@Test
	public void errors() throws Exception {
		try {
			DipParser.parseExpr("nosuchfunction(1)", p);
			fail();
		} catch (DipException e) {
			assertEquals("unknown function", e.getMessage());
		}
		try {
			DipParser.parseExpr("(1 + 2", p);
			fail();
		} catch (DipException e) {
			assertEquals("missing )", e.getMessage());
		}
		try {
			DipParser.parseExpr("'a' - 1", p).evaluate(p);
			fail();
		} catch (NumberFormatException e) {
			// "a" cannot become an Integer
		}
	}

	@Test
	public void operatorsOfEqualClassGroupToTheLeft() throws Exception {
		// Read as (10 - 3) - 2 = 5; right grouping would give 9. Likewise 16 / 4 / 2 is 2, not 8.
		assertEquals(5, DipParser.parseExpr("10 - 3 - 2", p).evaluate(p).getValue());
		assertEquals(2, DipParser.parseExpr("16 / 4 / 2", p).evaluate(p).getValue());
		assertEquals(1, eval(DipParser.parseExpr("x - 1 - 1", p), 3));
		// after a lower operator, the higher ones still bind tighter among themselves
		assertEquals(Boolean.FALSE, eval(DipParser.parseExpr("x < 2 + 3 * 4", p), 15));
	}

	@Test
	public void matchesTakesABarInTheTemplateLiterally() throws Exception {
		// '%' matches any rest of the text while '|' must appear as such, so "a" fails.
		IDipNode n = DipParser.parseExpr("matches(x, 'a|b%')", p);
		assertEquals(Boolean.TRUE, eval(n, "a|bc"));
		assertEquals(Boolean.FALSE, eval(n, "a"));
	}
}
