package xcnf.utilsPackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public class UtilitiesTest {

	/** A view model over fixed rows, with an optional master model and master row. */
	private static IViewModel model(AColumnDesc[] cds, Object[][] rows, IViewModel master, int masterRow) {
		return (IViewModel) Proxy.newProxyInstance(IViewModel.class.getClassLoader(),
				new Class<?>[] { IViewModel.class }, (proxy, m, args) -> {
					switch (m.getName()) {
					case "findColumn":
						return AColumnDesc.findColumnByName(cds, (String) args[0]);
					case "getValueAt":
						return rows[(Integer) args[0]][(Integer) args[1]];
					case "getColumnDesc":
						return cds[(Integer) args[0]];
					case "getMasterModel":
						return master;
					case "getMasterBaseRow":
						return masterRow;
					default:
						throw new UnsupportedOperationException(m.getName());
					}
				});
	}

	private static IViewModel master() {
		AColumnDesc[] cds = { new ColumnDescInteger("ID"), new ColumnDescString("NAME") };
		cds[0].tableSyn = "M";
		return model(cds, new Object[][] { { 4711, "O'Brien" }, { 2, null } }, null, -1);
	}

	@Test
	public void javaNamesOfViewsAndClasses() {
		// the generated view classes carry the names of their views
		assertEquals("XcnfLinkColumn", Utilities.stringToJava("XCNF_LINK_COLUMN", true));
		assertEquals("OfwZtTaxaArtgruppeFlEnclosure",
				Utilities.stringToJava("OFW_ZT_TAXA_ARTGRUPPE_FL_ENCLOSURE", true));
		assertEquals("XDbCmpXView", Utilities.stringToJava("XDbCmpXView", true));
		assertEquals("selPanelType", Utilities.stringToJava("SEL_PANEL_TYPE", false));
		assertEquals("IxScott", Utilities.columnToJava("IX_SCOTT", true));
		assertEquals("XcnfLink", Utilities.getClassName("xcnf.viewClassPackage.XcnfLink"));
		assertEquals("xcnf.ix", Utilities.getPackage("xcnf/ix/Ix.java"));
	}

	@Test
	public void propertiesAndQueryTokens() throws ParseException {
		Properties props = new Properties();
		props.setProperty("user", "demo");
		assertEquals("U = 'demo' and a$b ${x}",
				Utilities.replaceProperties("U = '${ user }' and a$$b ${x}", props));
		try {
			Utilities.replaceProperties("U = ${user", props);
			fail("unclosed reference");
		} catch (ParseException expected) {
		}
		// a detail query takes the values of its master row; names that are no column stay
		String q = "select * from T@LNK where M = @ID and N = @NAME and U = '${user}'";
		IViewModel detail = model(new AColumnDesc[0], new Object[0][], master(), 0);
		assertEquals("select * from T@LNK where M = 4711 and N = 'O''Brien' and U = 'demo'",
				Utilities.replaceQueryTokens(q, detail, props));
		IViewModel top = model(new AColumnDesc[0], new Object[0][], null, -1);
		assertEquals("select * from T@LNK where M = @ID and N = @NAME and U = 'demo'",
				Utilities.replaceQueryTokens(q, top, props));
	}

	@Test
	public void whereFromLinkTemplates() {
		IViewModel m = master();
		assertEquals("D.ID = 4711 and D.N = 'O''Brien'",
				Utilities.buildWhere("D.ID = @ID and D.N = @NAME", '@', m, 0, false));
		assertEquals("D.ID = 2 and D.N = null",
				Utilities.buildWhere("D.ID = @ID and D.N = @NAME", '@', m, 1, false));
		// a null value drops the whole term when asked (LOV terms)
		assertNull(Utilities.buildWhere("D.N = @NAME", '@', m, 1, true));
		assertEquals("D.ID in (4711,2) and @ID",
				Utilities.buildWhere("D.ID in ($ID) and @ID", '$', m, new int[] { 0, 1 }, false));
		assertEquals("D.M_ID = M.ID", Utilities.buildSelectLink("D.M_ID = @ID", '@', m, false));
		assertEquals("D.M_ID = X_X_X.ID", Utilities.buildSelectLink("D.M_ID = @ID", '@', m, true));
		assertEquals(Arrays.asList("4711/O'Brien"), Utilities.getMKey(m, 0, new int[] { 0, 1 }));
		// titles and detail queries
		assertEquals("Links zu Master ($)", Utilities.resolveTemplate("Links zu * ($)", '*', "Master"));
		assertEquals("a=x b=y c=@3",
				Utilities.resolveTemplate("a=@1 b=@2 c=@3", '@', new String[] { "x", "y" }));
	}

	@Test
	public void roundingAndSortPositions() {
		assertEquals(2.68, Utilities.roundDouble(2.675, 2), 0);
		assertEquals(-3.0, Utilities.roundDouble(-2.5, 0), 0);
		assertEquals(0.3, Utilities.roundDouble(0.1 + 0.2, 12), 0);
		assertEquals(2.67, Utilities.sizeDouble(8 / 3.0, 2), 0);
		assertEquals("3.14", Utilities.roundDoubleStr(3.14159, 2));
		assertEquals("2.67", Utilities.cutDoubleStr(2.679, 2));
		assertEquals("1234,500", Utilities.formatDouble(1234.5, 3));
		assertArrayEquals(new int[] { 1, 2, 3, 5, 6 }, Utilities.sortRest(new int[] { 1, 2, 0, 5, 5 }));
		assertArrayEquals(new int[] { 3, 5 }, Utilities.shrinkArray(new int[] { 3, -1, 5 }, -1));
		assertArrayEquals(new int[] { 0, 1, 2, 4 },
				Utilities.mergeIndizes(new int[][] { { 4, 0 }, { 0, 1, 2 } }, 5));
	}
}
