/*
 * Derives one date interval, as from/to strings with inclusion flags in a DateSelect.Result, from
 * the selection criteria of a view model. The view-name entry first checks the BDO number against
 * the database, then builds and starts a view panel and hands its model to the model-based entry.
 * That entry tries each date column and then each selector, stopping at the first that yields a
 * usable interval. Column text is tried in order as a range, a direct date, a one- or two-bound
 * relational expression, and finally a relation to a variable.
 */
package xcnf.xselectPackage;

import java.lang.reflect.Field;
import java.util.Date;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.SelectorDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.DateValue;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

//###############################################################################
/**
 * statische Klasse zur Analyse von Datumsselektionskriterien
 */
//==================
public class SelectAnalyzer {
	/**
	 * Relation kinds returned by getType; UNKNOWN means the text did not start with '=', '<' or
	 * '>'.
	 */
	protected static final int UNKNOWN = 0;
	protected static final int EQUAL = 1;
	protected static final int LESS = 2;
	protected static final int LESS_EQUAL = 3;
	protected static final int GREATER = 4;
	protected static final int GREATER_EQUAL = 5;
//==================
	
	//==================
	// vor Aufruf nichts laden!
	public static boolean getDateInterval(Long bdoNr, String viewName, DateSelect.Result res, ConnDesc con) throws Exception {
		IViewPanel vp = ViewPanelGenerator.makeViewPanel(viewName, true, con);
		// Throws when the BDO number has no row, before any panel setup runs; the panel is then
		// set up in a fixed order: context, init, start, select dialog panel, and only then is the
		// view model read.
		verifyBdo(bdoNr);
		vp.setContext(bdoNr);
		vp.init();
		vp.start();
		vp.getSelectDialogPanel(false, true, null);
		IViewModel m = vp.getViewModel();
		return getDateInterval(m, res);
	}

//aus ViewModel
//==================
	public static boolean getDateInterval(IViewModel m, DateSelect.Result res) throws Exception {
		ConnDesc con = m.getDbi().getConnection();
		AColumnDesc[] cds = m.getAllColumnDescs();
		for (int k=0; k < cds.length; k++) {
			if (getCdInterval(cds[k], res, con)) {
				// A negated column swaps the bounds and flips each inclusion flag, and an absent
				// bound stays absent and non-inclusive. Example: negated '< 1.1.2012' gives
				// bis=1.1.2012 exclusive, which becomes von=1.1.2012 inclusive with no bis.
				if (cds[k].selectNegated) {
					String datumVon = res.datumVon;
					boolean vonIncluded = res.vonIncluded;
					res.datumVon = res.datumBis;
					res.vonIncluded = res.datumVon != null ? !res.bisIncluded : false;
					res.datumBis = datumVon;
					res.bisIncluded = res.datumBis != null ? !vonIncluded : false;
				}
				// verifyInterval returns true for an empty or unreadable interval, so only a
				// usable one ends the search; otherwise the next column overwrites res. A negated
				// closed range ends with von after bis and is skipped.
				if (!verifyInterval(res)) {
					return true;
				}
			}
		}
		// Selectors are consulted only when no date column gave a usable interval, and their
		// result is not passed through verifyInterval.
		SelectorDesc[] sds = m.getAllSelectorDescs();
		for (int k=0; k < sds.length; k++) {
			if (getSdInterval(sds[k], res)) {
				return true;
			}
		}
		// res may still hold the bounds written by the last candidate tried.
		return false;
	}
	
	//==================
	protected static boolean verifyInterval(DateSelect.Result res) {
		// Returns true when both bounds are set and von is later than bis, when the bounds are
		// equal and either one is excluded, or when Global.dateFormat cannot parse one of them. A
		// missing bound leaves the interval open, which is accepted. Example: von=bis=1.2.2012
		// with both bounds included is a single day and gives false.
		if (res.datumVon != null && res.datumBis != null) {
			try {
				Date von = Global.dateFormat.parse(res.datumVon);
				Date bis = Global.dateFormat.parse(res.datumBis);
				int cmp = von.compareTo(bis);
				if (cmp == 0) {
					return (!res.vonIncluded || !res.bisIncluded);
				}
				return cmp > 0;
			}
			catch (Exception exc) {
				return true;
			}
		}
		return false;
	}
	
	//==================
	protected static void verifyBdo(Long bdoNr) throws Exception {
		String query =
			"select bdo_nr from gew_bdo where bdo_nr=" + bdoNr;
		Object result = SqlExecutor.selectSingleValue(query);
		// A null result from selectSingleValue means no gew_bdo row has this number.
		if (result == null) {
			throw new Exception("BDO " + bdoNr + " existiert nicht");
		}
	}
	
	//==================
	protected static boolean getCdInterval(AColumnDesc cd, DateSelect.Result res, ConnDesc con) throws Exception {
		// Only enabled date columns with a selection value qualify, and res is cleared only after
		// these checks, so a skipped column leaves res untouched.
		if (res == null) { return false; }
		if (!(cd instanceof ColumnDescDate)) { return false; }
		if (!cd.selectEnabled) { return false; }
		if (cd.selectValue == null) { return false; }
		res.datumVon = null; res.vonIncluded = false;
		res.datumBis = null; res.bisIncluded = false;
		if (cd.selectValue instanceof String) {
			String sel = (String)cd.selectValue;
			sel = sel.trim();
			// alle Datumskriterien außer range müssen vorher mit g:-Syntax eingegeben worden sein
			if (DateSelect.isRange(sel)) { // '1.2.2012'|1.2.2012|morgen
				DateSelect.convert2Select(sel, false, res, con);
			}
			else {
				// A failed load or cast in the direct-date attempt falls through to the expression
				// parser and, if that fails, to getVariable.
				try {
					// akzeptiere auch direkte Datumseingabe
					Date d = (Date)cd.silentlyLoadInitialValue(sel);
					ColumnDescDate dcd = (ColumnDescDate) cd;
					// dateOnly is switched off only while formatting and then restored. Both
					// bounds get the same inclusive value, so the interval holds one date.
					boolean save = dcd.isDateOnly();
					dcd.setDateOnly(false);
					res.datumVon = dcd.formatValue(d); res.vonIncluded = true;
					res.datumBis = res.datumVon; res.bisIncluded = true;
					dcd.setDateOnly(save);
				}
				catch (Exception exc) {
					// boolescher Ausdruck? '1.2.2012' and 1.2.2013 morgen and gestern|1.10.2011 or 1.10.2012
					if (!getInterval(sel, cd.selectNegated, res, con)) {
						// clear all
						res.datumVon = null; res.vonIncluded = false;
						res.datumBis = null; res.bisIncluded = false;
						// als letzter Ausweg durchsuche Variable nach ="<var>", <="<var>", ...
						getVariable(sel, res, con);
					}
				}
			}
		}
		else if (cd.selectValue instanceof DateValue) {
			DateValue dv = (DateValue)cd.selectValue;
			getRange(dv, res, con);
		} 
		// A selectValue of any other type leaves both bounds null and gives false.
		if (res.datumVon == null && res.datumBis == null) { return false; }
		return true;
	}
	
	//==================
	// akzeptiere '1.2.2012'|1.2.2012|morgen
	protected static void getRange(String sel, DateSelect.Result res, ConnDesc con) {
		DateSelect.convert2Select(sel, false, res, con);
	}
	
	//==================
	// akzeptiere '1.2.2012'|1.2.2012|morgen, ':','=','<',...
	protected static void getRange(DateValue dv, DateSelect.Result res, ConnDesc con) {
		// Each inclusion flag is read from DateSelect.getIncluded() right after converting its own
		// term, and only when that term gave a bound.
		res.datumVon = DateSelect.convert2SelectTerm(dv.von, true, false, con);
		if (res.datumVon != null) { res.vonIncluded = DateSelect.getIncluded(); }
		res.datumBis = DateSelect.convert2SelectTerm(dv.bis, false, false, con);
		if (res.datumBis != null) { res.bisIncluded = DateSelect.getIncluded() ; }
	}

	//==================
	// in variable sel suche nach ="<var>", <="<var>", ...
	// falls vorhanden, ersetze <var> durch ihren Wert
	protected static void getVariable(String sel, DateSelect.Result res, ConnDesc con) throws Exception {
		// Handles only an operator followed by a hyphen symbol. The text from that symbol onward
		// is resolved as a variable.
		Stream str = new Stream("v");
		str.parse(sel);
		// falls vorhanden, finde erstes Relationszeichen
		int type = getType(str);
		if (type == UNKNOWN) {return;}
		// falls vorhanden, ermittle erste Variable
		Symbol sym = str.getResetSym();
		if (sym.type != Symbol.HYPHEN_SYM) {return;}
		// ermittle Variable
		String rem = str.getRemainder(sym);
		// ersetzte Variable
		String r = DateSelect.resolveVariable(rem, true, false, con);
		// interpretiere
		switch (type) {
		// EQUAL makes a one-value interval. LESS and LESS_EQUAL set only bis, GREATER and
		// GREATER_EQUAL set only von, and the '=' variants are inclusive.
		case EQUAL:
			res.datumVon = r; res.vonIncluded = true;
			res.datumBis = r; res.bisIncluded = true;
			break;
		case LESS:
			res.datumVon = null; res.vonIncluded = false;
			res.datumBis = r; res.bisIncluded = false;
			break;
		case LESS_EQUAL:
			res.datumVon = null; res.vonIncluded = false;
			res.datumBis = r; res.bisIncluded = true;
			break;
		case GREATER:
			res.datumBis = null; res.bisIncluded = false;
			res.datumVon = r; res.vonIncluded = false;
			break;
		case GREATER_EQUAL:
			res.datumBis = null; res.bisIncluded = false;
			res.datumVon = r; res.vonIncluded = true;
			break;
		}
	}
	
	//==================
	// Symboltypen: 42 '=', 17 '<', 18 '>'
	protected static int getType(Stream str) throws Exception {
		// After '<' or '>' the next symbol is inspected, and it is consumed by a further getSym
		// only when it is '='. Example: '<= 1.2.2012' gives LESS_EQUAL. Any other first symbol
		// gives UNKNOWN.
		int type = UNKNOWN;
		Symbol sym = str.getSym();
		switch (sym.type) {
		case Symbol.EQUAL_SYM:
			type = EQUAL;
			break;
		case Symbol.LESS_SYM:
			sym = str.getResetSym();
			if (sym.type == Symbol.EQUAL_SYM) {
				str.getSym();
				type=LESS_EQUAL;
			}
			else {
				type = LESS;
			}
			break;
		case Symbol.GREATER_SYM:
			sym = str.getResetSym();
			if (sym.type == Symbol.EQUAL_SYM) {
				str.getSym();
				type=GREATER_EQUAL;
			}
			else {
				type = GREATER;
			}
			break;
		}
		return type;
	}
	
	//==================
	// boolescher Ausdruck? '1.2.2012' and 1.2.2013 morgen and gestern|1.10.2011 or 1.10.2012
	protected static boolean getInterval(String sel, boolean negated, DateSelect.Result res, ConnDesc con) throws Exception {
		// Accepts one bound, or two bounds joined by 'and' when not negated or by 'or' when
		// negated, both written into the same res. Example: negated '< 1.2.2012 or > 1.2.2013'
		// sets bis and then von, and the caller's swap turns this into the closed range between
		// the two dates.
		String rem = getDateBoundary(sel, res, con);
		if (rem == null) {return false;}
		rem = rem.trim();
		if (negated && rem.startsWith("and")) {
			return false;  // negierter between Ausdruck
		}
		if (!negated && rem.startsWith("or")) {
			return false; // supraadditiver Ausdruck
		}
		if (rem.equals("")) {return true;}  // datum
		// The remainder starts at the keyword, so it is stripped, and the second bound must
		// consume all remaining text.
		if (rem.startsWith("and")) { rem=rem.substring(3); }
		else if (rem.startsWith("or")) { rem=rem.substring(2); }
		rem = getDateBoundary(rem, res, con);
		if (rem == null) {return false;}
		return rem.equals("");
	}
	
	//==================
	/**
	 * analysiert ein Datum
	 * @param sel
	 * @param res
	 * @param con
	 * @return String sel - analysierter Teil wird abgeschnitten
	 * @throws Exception
	 */
	protected static String getDateBoundary(String sel, DateSelect.Result res, ConnDesc con) throws Exception {
		// Joins the symbol values after the operator without separators, up to the end or the
		// first 'and'/'or'; the result must pass parseDate and Global.dateFormat. A bound already
		// set in res rejects the text, so '> a and > b' fails, and '=' falls to the default case.
		Stream str = new Stream("v");
		str.parse(sel);
		int type = getType(str);
		if (type == UNKNOWN) {return null;}
		Symbol sym = str.getSym();
		// A hyphen marks a variable, which only getVariable handles.
		if (sym.type == Symbol.HYPHEN_SYM) { return null; }  // Variable
		String db = "";
		Symbol r = null;
		boolean orAnd = false;
		// 38: Ende, 109/110: and/or
		for(;sym.type != Symbol.EOF_SYM; sym = str.getSym()) {
			if (sym.type == Symbol.AND_KEYW || sym.type == Symbol.OR_KEYW) {
				orAnd = true; r = sym;
				break;  // nur zwischen 2 Daten erlaubt
			}
			db += sym.value;
		}
		try {
			db = ColumnDescDate.parseDate(db);
			Global.dateFormat.parse(db);
		}
		catch (Exception exc) {
			return null;
		}
		switch (type) {
		case LESS:
			if (res.datumBis != null) {
				return null;
			}
			res.datumBis = db; res.bisIncluded = false;
			break;
		case LESS_EQUAL:
			if (res.datumBis != null) { return null; }
			res.datumBis = db; res.bisIncluded = true;
			break;
		case GREATER:
			if (res.datumVon != null) {
				return null;
			}
			res.datumVon = db; res.vonIncluded = false;
			break;
		case GREATER_EQUAL:
			if (res.datumVon != null) {
				return null;
			}
			res.datumVon = db; res.vonIncluded = true;
			break;
		default:
			return null;
		}
		// The remainder begins at the 'and'/'or' keyword, which getInterval strips.
		return (orAnd ? str.getRemainder(r) : "");
	}
	
	//==================
	private static Field getFieldOrNull(Class<?> c, String name) {
		// Looks up public fields only and returns null for a missing one.
		try { return c.getField(name); }
		catch (NoSuchFieldException exc) { return null; }
	}

	//==================
	protected static boolean getSdInterval(SelectorDesc sd, DateSelect.Result res) throws Exception {
		// Reads the selector value by reflection. Its public boolean fields datumVonEnabled and
		// datumBisEnabled are checked, and each enabled one has its public Date field datumVon or
		// datumBis formatted as an inclusive bound. res is cleared before the flags are checked,
		// and an enabled flag with a null Date gives no bound.
		if (!sd.getEnabled()) { return false; }
		if (sd.selectValue == null) { return false; }
		res.datumVon = null; res.vonIncluded = false;
		res.datumBis = null; res.bisIncluded = false;
		Object sv = sd.selectValue;
		Field f;
		Field von = getFieldOrNull(sv.getClass(), "datumVonEnabled");
		Field bis = getFieldOrNull(sv.getClass(), "datumBisEnabled");
		if (von == null && bis == null) { return false; }
		boolean vonEnabled = von != null ? von.getBoolean(sv) : false;
		boolean bisEnabled = bis != null ? bis.getBoolean(sv) : false;
		if (!vonEnabled && !bisEnabled) { return false; }
		if (vonEnabled) {
			f = sv.getClass().getField("datumVon");
			Date datumVon = (Date)f.get(sv);
			res.datumVon = datumVon != null ? Global.dateFormat.format(datumVon) : null;
			res.vonIncluded = true;
		}
		if (bisEnabled) {
			f = sv.getClass().getField("datumBis");
			Date datumBis = (Date)f.get(sv);
			res.datumBis = datumBis != null ? Global.dateFormat.format(datumBis) : null;
			res.bisIncluded = true;
		}
		if (res.datumVon == null && res.datumBis == null) { return false; }
		return true;
	}

}
