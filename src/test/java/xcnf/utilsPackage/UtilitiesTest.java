package xcnf.utilsPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import org.junit.Test;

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
}
