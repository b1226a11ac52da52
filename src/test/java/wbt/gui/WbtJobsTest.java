package wbt.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import wbt.core.WbtControl;
import wbt.dt.WBT;
import wbt.pdf.FlBericht;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CnfDataTable;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.exportPackage.ExportDialog;
import xcnf.exportPackage.Exporter;
import xcnf.utilsPackage.LogWindow;
import xcnf.xfilterPackage.TextFilter;

/**
 * WBT's window jobs through the WbtControl of a running WBT, with the paths the toolbar and menu
 * actions take after their file dialogs, on the inputs under src/test/resources/wbt.
 */
public class WbtJobsTest
{
	static WbtControl control;

	@BeforeClass
	public static void start() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		if (WBT.getSingleton() == null)
		{
			System.setProperty("AppDataDir", System.getProperty("java.io.tmpdir"));
			WBT.main(new String[0]);
		}
		control = WBT.getSingleton().getWbtControl();
	}

	/** every test starts on an empty desktop, as after closing all windows */
	@Before
	public void closeAll() throws Exception
	{
		onEdt(() -> WBT.getSingleton().closeAll());
	}

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	static void importFile(String name) throws Exception
	{
		String p = new File(WbtJobsTest.class.getResource("/wbt/" + name).toURI()).getPath();
		onEdt(() -> control.importData(p));
	}

	static ViewFrame evaluate(String viewName) throws Exception
	{
		onEdt(() -> WBT.getSingleton().evaluateData());
		for (JInternalFrame f : ViewFrame.getDesktop().getAllFrames())
			if (f.isVisible() && viewName.equals(((ViewFrame) f).getViewPanel().getViewDesc().viewName))
				return (ViewFrame) f;
		throw new AssertionError("no frame " + viewName);
	}

	static <T> List<T> all(Container c, Class<T> cls)
	{
		List<T> l = new ArrayList<>();
		for (Component k : c.getComponents())
		{
			if (cls.isInstance(k))
				l.add(cls.cast(k));
			if (k instanceof Container)
				l.addAll(all((Container) k, cls));
		}
		return l;
	}

	static Object value(IViewModel m, int row, String column)
	{
		return m.getValueAt(row, m.findColumn(column));
	}

	@Test
	public void importProbesEachCsvTypeAndRemarksFaultyRows() throws Exception
	{
		importFile("kopf_fl_fehler.csv");
		IViewModel h = control.getHeaderFl().getViewModel();
		assertEquals(2, h.getRowCount());
		assertNull(value(h, 0, "BEMERKUNGEN"));
		assertTrue((String) value(h, 1, "BEMERKUNGEN"), ((String) value(h, 1, "BEMERKUNGEN")).startsWith("Null in Attribut Ökoregion"));
		assertEquals(Boolean.TRUE, value(h, 1, "ERR"));

		// values with Tiefenbereich: their site is no river site until the lake headers come
		importFile("mw_st.csv");
		IViewModel m = control.getMesswerte().getViewModel();
		assertEquals(10, m.getRowCount());
		assertEquals("Messstelle S1 in Kopfdaten nicht aufgeführt", value(m, 0, "BEMERKUNGEN"));
		importFile("kopf_st.csv");
		assertEquals(2, control.getHeaderSt().getViewModel().getRowCount());
		assertNull(value(m, 0, "BEMERKUNGEN"));
		assertEquals(6, value(m, 0, "TIEFE_BEREICH_NR"));
	}

	@Test
	public void evaluateGivesRiverClasses() throws Exception
	{
		importFile("kopf_fl.csv");
		importFile("mw_fl.csv");
		IViewModel m = evaluate("WBT_ERGEBNIS_FL").getViewModel();
		assertEquals(1, m.getRowCount());
		assertEquals("F1", value(m, 0, "MST_ID"));
		assertEquals(2, value(m, 0, "KLASSE_MP"));
		assertEquals(3, value(m, 0, "KLASSE_DM"));
		assertEquals(1, value(m, 0, "KLASSE_PB"));
		assertEquals(2, value(m, 0, "KLASSE_END"));
	}

	@Test
	public void evaluateWithoutHeaderRowsKeepsTheValuesOrder() throws Exception
	{
		importFile("kopf_fl_leer.csv");
		importFile("mw_fl_proben.csv");
		onEdt(() -> WBT.getSingleton().evaluateData());
		IViewModel m = control.getMesswerte().getViewModel();
		assertEquals("P2", value(m, 0, "PROBE_ID"));
		assertEquals("P1", value(m, 1, "PROBE_ID"));
	}

	@Test
	public void reportHoldsResultAndMeasuredValues() throws Exception
	{
		importFile("kopf_fl.csv");
		importFile("mw_fl.csv");
		IViewModel m = evaluate("WBT_ERGEBNIS_FL").getViewModel();
		// WbtControl.printFl without the hand-over to the viewer
		FlBericht b = new FlBericht();
		File pdf = b.openDoc();
		b.printDoc(m, null, control.getMesswerte().getViewModel());
		b.closeDoc();
		PdfReader r = new PdfReader(pdf.getPath());
		assertEquals(2, r.getNumberOfPages());
		PdfTextExtractor x = new PdfTextExtractor(r);
		assertTrue(x.getTextFromPage(1), x.getTextFromPage(1).contains("Messtelle = F1"));
		assertTrue(x.getTextFromPage(1), x.getTextFromPage(1).contains("0.639"));
		assertTrue(x.getTextFromPage(2), x.getTextFromPage(2).contains("Potamogeton coloratus"));
		r.close();
		pdf.delete();
	}

	@Test
	public void resultFrameSortsAndFilters() throws Exception
	{
		importFile("kopf_st.csv");
		importFile("mw_st.csv");
		ViewFrame f = evaluate("WBT_ERGEBNIS_ST");
		JTable t = f.getViewPanel().getJTable();
		int mst = t.convertColumnIndexToView(f.getViewModel().findColumn("MST_ID"));
		assertEquals("S1", t.getValueAt(0, mst));
		// a click on the column header sorts, a second one turns the order
		onEdt(() -> {
			JTableHeader th = t.getTableHeader();
			Rectangle r = th.getHeaderRect(mst);
			for (int i = 0; i < 2; i++)
				th.dispatchEvent(new MouseEvent(th, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals("S2", t.getValueAt(0, mst));
		// the filter field "Messstelle" above the table
		onEdt(() -> {
			for (TextFilter tf : all(f.getContentPane(), TextFilter.class))
			{
				JToggleButton tb = all(tf, JToggleButton.class).get(0);
				if ("Messstelle".equals(tb.getText()))
				{
					all(tf, JTextField.class).get(0).setText("S1");
					tb.doClick();
				}
			}
		});
		assertEquals(1, t.getRowCount());
		assertEquals("S1", t.getValueAt(0, mst));
	}

	/** a missing profile ends in the error dialog, which blocks the event thread: hence the timeout */
	@Test(timeout = 30000)
	public void exportDialogOfTheFramesWritesTheResultsPdfInPages() throws Exception
	{
		importFile("kopf_fl.csv");
		importFile("mw_fl.csv");
		ViewFrame r = evaluate("WBT_ERGEBNIS_FL");
		ViewFrame mw = control.getMesswerte();
		// what the frames' Export... button opens, on all rows of the frame
		ExportDialog[] d = new ExportDialog[2];
		LogWindow[] log = new LogWindow[1];
		onEdt(() -> {
			log[0] = new LogWindow(Global.mainFrame, null, "Export-Protokoll", 8, 20, true, false);
			mw.getViewPanel().getJTable().selectAll();
			d[0] = new ExportDialog(mw.getViewPanel(), mw.getViewModel(), Global.con);
			d[1] = new ExportDialog(r.getViewPanel(), r.getViewModel(), Global.con);
		});
		assertEquals(17, d[0].getExportTable().getRowCount());
		assertEquals("DV_NR", d[0].getExportTable().getColumnName(3));
		// its OK with the file type PDF (ExportDialog.exportFormat(5, path, log))
		JTable t = d[1].getExportTable();
		int[] columns = new int[t.getColumnCount()];
		for (int k = 0; k < columns.length; k++)
			columns[k] = t.convertColumnIndexToModel(k);
		File pdf = File.createTempFile("ergebnis", ".pdf");
		Exporter e = new Exporter(Global.con, t);
		e.setLog(log[0]);
		e.setFilePath(pdf.getPath());
		e.setParameter(0, "WBT_ERGEBNIS_FL", "wbt");
		e.setModel(((CnfDataTable) t).getViewModel(), columns);
		e.setFormat(5);
		e.export();
		PdfReader pr = new PdfReader(pdf.getPath());
		assertEquals(8, pr.getNumberOfPages());
		PdfTextExtractor x = new PdfTextExtractor(pr);
		// every page begins with the fixed columns Messstelle and Probe
		assertTrue(x.getTextFromPage(1), x.getTextFromPage(1).contains("Ökoregion"));
		assertTrue(x.getTextFromPage(1), x.getTextFromPage(1).contains("Alpenvorland"));
		assertTrue(x.getTextFromPage(8), x.getTextFromPage(8).contains("Messstelle"));
		assertTrue(x.getTextFromPage(8), x.getTextFromPage(8).contains("F1"));
		assertTrue(x.getTextFromPage(8), x.getTextFromPage(8).contains("Probleme"));
		pr.close();
		pdf.delete();
	}
}
