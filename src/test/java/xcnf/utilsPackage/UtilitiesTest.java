package xcnf.utilsPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewModelGenerator;

/** The rules of Utilities that the programs rest on, through the framework's own classes. */
public class UtilitiesTest {

	@Test
	public void javaNamesOfViewsAndClasses() {
		// the generated view classes carry the names of their views; a mixed-case name stays
		assertEquals("XcnfLinkColumn", Utilities.stringToJava("XCNF_LINK_COLUMN", true));
		assertEquals("XDbCmpXView", Utilities.stringToJava("XDbCmpXView", true));
	}

	@Test
	public void linkWhereTakesTheMasterRowAsSqlLiterals() throws Exception {
		// as RelationHandler opens a detail view: the where template of the link with the values of
		// the master row, each as its column stores it
		ViewCache.cache.setEnabled(false);
		ViewGenDesc.add(new ViewGenDesc("GEW_SL_WRRL_STATUS", "wbt.genClasses", true, true, true));
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setViewName("GEW_SL_WRRL_STATUS");
		IViewModel m = vmg.makeViewModel();
		int nr = m.findColumn("NR");
		int name = m.findColumn("KURZNAME");
		m.setValueAt("d'Arc", 0, name);
		assertEquals("D.NR = " + m.getValueAt(0, nr) + " and D.K = 'd''Arc'",
				Utilities.buildWhere("D.NR = @NR and D.K = @KURZNAME", '@', m, 0, false));
	}

	@Test
	public void roundsHalfUpOnTheDecimalValue() {
		// WBT's indices are rounded half up as written, not as the binary double holds 2.675
		assertEquals(2.68, Utilities.roundDouble(2.675, 2), 0);
	}

	@Test
	public void queryTokensKeepATrailingDollarOnce() throws Exception {
		// as SimpleDbi prepares a query: the property is replaced, a lone "$" at the end stays once
		Properties props = new Properties();
		props.setProperty("APP", "xdev");
		assertEquals("select 'xdev $' from dual where 1 = 1 and '$' = '$",
				Utilities.replaceQueryTokens("select '${APP} $' from dual where 1 = 1 and '$' = '$", null, props));
	}

	@Test
	public void timeOfYearTakesTheTwentyNinthOfFebruary() {
		// as TimeOfYearEditor checks a typed time of the year: it is read in a leap year
		Date d = Utilities.parseTimeOfYear("29.2. 6:30");
		assertNotNull(d);
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		assertEquals(29, cal.get(Calendar.DAY_OF_MONTH));
		assertEquals(Calendar.FEBRUARY, cal.get(Calendar.MONTH));
		assertEquals(6, cal.get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void dictionaryMapsKnowNoKeyWithoutARow() throws Exception {
		// import dictionaries over a view and over a query, with a cache, each asked twice for a
		// text it lacks
		Global.con = ConnDescs.newConnDesc("org.h2.Driver",
				"jdbc:h2:mem:viewmap;DB_CLOSE_DELAY=-1;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:xcnf/xdev/db/xcnf.sql'",
				"XDEV", "xdev");
		ViewMap map = new ViewMap(new HashMap<Object, Object>(), Global.con, "XCNF_VARIABLE", "APP_NAME='xdev'",
				"VAR_NAME", "VAR_VALUE");
		QueryMap query = new QueryMap(new HashMap<Object, Object>(), Global.con,
				"select VAR_NAME IKEY, VAR_VALUE IVAL from XCNF_VARIABLE where APP_NAME='xdev'");
		for (java.util.Map<?, ?> m : new java.util.Map<?, ?>[] { map, query }) {
			assertFalse(m.containsKey("NO_SUCH_VARIABLE"));
			assertFalse(m.containsKey("NO_SUCH_VARIABLE"));
			assertEquals("xcnf", m.get("VIEW_PROJECT"));
		}
	}

	@Test(timeout = 10000)
	public void logWindowWithoutOkClosesWhenItsWorkerEndsAtOnce() throws Exception {
		// as ExportDialog starts its export on the event thread, without OK: the worker logs a line
		// and ends before the modal dialog shows; the caret follows the text only where the line is
		// appended on the event thread
		Logrun r = new Logrun() {
			protected void doRun() {
				println("done");
			}
		};
		SwingUtilities.invokeAndWait(() -> LogWindow.startLogging(r, null, "Log", 8, 20, true, false));
		LogWindow l = (LogWindow) r.getLog();
		assertFalse(l.isShowing());
		JTextArea a = (JTextArea) ((JScrollPane) l.getContentPane().getComponent(0)).getViewport().getView();
		assertEquals("done\n", a.getText());
		assertEquals(5, a.getCaretPosition());
	}
}
