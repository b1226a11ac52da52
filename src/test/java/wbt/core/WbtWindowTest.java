package wbt.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.SwingUtilities;

import jxl.Workbook;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wbt.dt.WBT;
import wbt.dt.WbtBatchTest;
import xcnf.basicPackage.IViewModel;
import xcnf.mainPackage.VariableManager;
import xcnf.xfilterPackage.FilterModel;

/**
 * The window jobs (W2, W4, W5) through the WbtControl of a running WBT, as its toolbar actions
 * call it, on the inputs under src/test/resources/wbt.
 */
public class WbtWindowTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static WbtControl control;

	@BeforeClass
	public static void start() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		System.setProperty("AppDataDir", System.getProperty("java.io.tmpdir"));
		WBT.main(new String[0]);
		control = WBT.getSingleton().getWbtControl();
	}

	@Before
	public void closeFrames() throws Exception
	{
		onEdt(() -> WBT.getSingleton().closeAll());
	}

	static String path(String name) throws Exception
	{
		return new File(WbtWindowTest.class.getResource("/wbt/" + name).toURI()).getPath();
	}

	static void importFile(String name) throws Exception
	{
		String p = path(name);
		onEdt(() -> control.importData(p));
	}

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	static void evaluate()
	{
		try
		{
			control.evaluate();
		}
		catch (Exception exc)
		{
			throw new RuntimeException(exc);
		}
	}

	@Test
	public void importReadsWorkbookAndRemarksFaultyRows() throws Exception
	{
		File xls = WbtBatchTest.workbook(tmp.newFile("wbt.xls"), "kopf_fl.csv", "mw_fl.csv");
		onEdt(() -> control.importData(xls.getPath()));
		assertEquals(1, control.getHeaderFl().getViewModel().getRowCount());
		assertEquals(17, control.getMesswerte().getViewModel().getRowCount());

		importFile("mw_fl_fehler.csv");
		IViewModel m = control.getMesswerte().getViewModel();
		int remarks = m.findColumn("BEMERKUNGEN");
		assertEquals("Null in Attribut Messwert nicht erlaubt", m.getValueAt(0, remarks));
		assertEquals("ungültige Einheit (passt nicht zu Diatomeen).", m.getValueAt(1, remarks));
		assertEquals("Messstelle F9 in Kopfdaten nicht aufgeführt", m.getValueAt(2, remarks));
	}

	@Test
	public void evaluateShowsLakeClassesAndOwk() throws Exception
	{
		importFile("kopf_st.csv");
		importFile("mw_st.csv");
		onEdt(WbtWindowTest::evaluate);
		onEdt(() -> {
			try
			{
				control.checkOpenOwk();
			}
			catch (Exception exc)
			{
				throw new RuntimeException(exc);
			}
		});
		IViewModel m = control.assessSt.getViewModel();
		assertEquals(2, m.getRowCount());
		assertEquals("S1", m.getValueAt(0, 0));
		assertEquals(2, m.getValueAt(0, m.findColumn("KLASSE_END")));
		assertEquals(5, m.getValueAt(1, m.findColumn("KLASSE_END")));
		assertNotNull(control.owk.getOwkFrame());
		assertEquals(3.5, m.getValueAt(0, m.findColumn("OZ_OWK")));
	}

	@Test
	public void evaluateCopiesTheHeaderOfEachSiteFromAFilteredHeaderView() throws Exception
	{
		importFile("kopf_fl2.csv");
		FilterModel header = (FilterModel) control.getHeaderFl().getViewModel();
		header.enableSelector(header.addSelector(1, FilterModel.TEXT_SELECTOR, null), (Object) "F2");
		header.evaluate(-1, -1);
		importFile("mw_f2.csv");
		onEdt(WbtWindowTest::evaluate);
		IViewModel m = control.assessFl.getViewModel();
		assertEquals("F2", m.getValueAt(0, 0));
		assertEquals(3, m.getValueAt(0, m.findColumn("REGION_NR")));
	}

	@Test
	public void exportWritesTheChosenViewInTheChosenFormat() throws Exception
	{
		importFile("kopf_fl.csv");
		importFile("mw_fl.csv");
		onEdt(WbtWindowTest::evaluate);
		// lake headers need measured values with Tiefenbereich: the river ones are closed first
		onEdt(() -> control.getMesswerte().doDefaultCloseAction());
		importFile("kopf_st.csv");
		importFile("mw_st.csv");
		onEdt(WbtWindowTest::evaluate);
		File xls = new File(tmp.getRoot(), "faqhyd.xls");
		VariableManager.vm.setValue("EXPORT_FILE_EXT", "10");
		try
		{
			control.export("WBT_ERGEBNIS_ST", true, xls.getPath());
		}
		finally
		{
			VariableManager.vm.setValue("EXPORT_FILE_EXT", "2");
		}
		Workbook wb = Workbook.getWorkbook(xls);
		assertTrue(wb.getSheet(0).getName(), wb.getSheet(0).getName().startsWith("Phylib"));
		assertEquals("MST_ID", wb.getSheet(0).getCell(0, 0).getContents());
		assertEquals("S1", wb.getSheet(0).getCell(0, 1).getContents());
		assertEquals(3, wb.getSheet(0).getRows());
	}
}
