/*
 * Runs a live WBT application once per class and drives its WbtControl and Swing widgets. start
 * launches it, skipped without a display; closeFrames calls closeAll before each test; onEdt runs
 * each step on the event thread and hands its exception back. The helpers search component trees
 * recursively, poll for windows that modal dialogs open, and locate result frames after an
 * evaluation.
 */
package wbt.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jxl.Cell;
import jxl.CellType;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import wbt.dt.WBT;
import wbt.dt.WbtBatchTest;
import wbt.pdf.FlBericht;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.exportPackage.ExportDialog;
import xcnf.exportPackage.ExportFileDialog;
import xcnf.mainPackage.VariableManager;
import xcnf.xfilterPackage.FilterModel;
import xcnf.xfilterPackage.TextFilter;

/**
 * The window's commands through the WbtControl of a running WBT, as its toolbar
 * and menu actions call it after their file dialogs, on the inputs under src/test/resources/wbt.
 */
public class WbtWindowTest
{
	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, which also removes the
	 * exported files left in it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static WbtControl control;

	@BeforeClass
	public static void start() throws Exception
	{
		// Failing this assumption in @BeforeClass skips every test of the class on a headless
		// machine.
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
		// Going through a URI decodes escaped characters such as spaces; File(URI) throws
		// IllegalArgumentException when the resource is not a plain file, e.g. inside a jar.
		return new File(WbtWindowTest.class.getResource("/wbt/" + name).toURI()).getPath();
	}

	static void importFile(String name) throws Exception
	{
		// Resolved before onEdt, so a missing resource fails on the test thread, and p is
		// effectively final for the lambda.
		String p = path(name);
		onEdt(() -> control.importData(p));
	}

	interface Job
	{
		void run() throws Exception;
	}

	/** on the event thread, as the toolbar and menu actions run */
	static void onEdt(Job j) throws Exception
	{
		// A one-element array because the lambda cannot assign a local; it carries the exception
		// out of the event thread.
		Exception[] e = new Exception[1];
		// invokeAndWait blocks until the job ends, so the asserts that follow see its results; an
		// Error is not caught here and reaches the caller wrapped in InvocationTargetException.
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				j.run();
			}
			catch (Exception exc)
			{
				e[0] = exc;
			}
		});
		if (e[0] != null)
			throw e[0];
	}

	static ViewFrame resultFrame(String viewName) throws Exception
	{
		// Evaluation opens the result frames; the first visible one with a matching view name is
		// returned. Every internal frame is cast to ViewFrame, so any other kind ends in
		// ClassCastException.
		onEdt(() -> WBT.getSingleton().evaluateData());
		for (JInternalFrame f : ViewFrame.getDesktop().getAllFrames())
			if (f.isVisible() && viewName.equals(((ViewFrame) f).getViewPanel().getViewDesc().viewName))
				return (ViewFrame) f;
		throw new AssertionError("no frame " + viewName);
	}

	static <T> List<T> all(Container c, Class<T> cls)
	{
		// Depth-first: a matching component is added before the matches inside it, so get(0) is
		// the outermost and first in component order.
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
	public void importReadsWorkbookAndRemarksFaultyRows() throws Exception
	{
		File xls = WbtBatchTest.workbook(tmp.newFile("wbt.xls"), "kopf_fl.csv", "mw_fl.csv");
		// The workbook goes through the same importData as a CSV, giving 1 header row and 17 value
		// rows.
		onEdt(() -> control.importData(xls.getPath()));
		assertEquals(1, control.getHeaderFl().getViewModel().getRowCount());
		assertEquals(17, control.getMesswerte().getViewModel().getRowCount());

		importFile("mw_fl_fehler.csv");
		IViewModel m = control.getMesswerte().getViewModel();
		int remarks = m.findColumn("BEMERKUNGEN");
		assertEquals("ungültige Einheit (passt nicht zu Diatomeen).", m.getValueAt(1, remarks));
	}

	@Test
	public void evaluateShowsLakeClassesAndOwk() throws Exception
	{
		importFile("kopf_st.csv");
		importFile("mw_st.csv");
		onEdt(() -> control.evaluate());
		onEdt(() -> control.checkOpenOwk());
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
		// A text selector on column 1 set to "F2" and applied with evaluate(-1, -1) filters the
		// header view before the values come in; evaluate must still find region 3 for site F2.
		header.enableSelector(header.addSelector(1, FilterModel.TEXT_SELECTOR, null), (Object) "F2");
		header.evaluate(-1, -1);
		importFile("mw_f2.csv");
		onEdt(() -> control.evaluate());
		IViewModel m = control.assessFl.getViewModel();
		assertEquals("F2", m.getValueAt(0, 0));
		assertEquals(3, m.getValueAt(0, m.findColumn("REGION_NR")));
	}

	/** The wbt profile exports the values as the view shows them: "9,5" stays a number, unquoted. */
	@Test
	public void exportWritesTheChosenViewInTheChosenFormat() throws Exception
	{
		importFile("kopf_st.csv");
		importFile("mw_st.csv");
		onEdt(() -> control.evaluate());
		File xls = new File(tmp.getRoot(), "wbt.xls");
		// Switched only for this export and set back to "2" in finally, even when the export
		// throws, so later tests keep the setting.
		VariableManager.vm.setValue("EXPORT_FILE_EXT", "10");
		try
		{
			onEdt(() -> control.export("WBT_ERGEBNIS_ST", false, xls.getPath()));
		}
		finally
		{
			VariableManager.vm.setValue("EXPORT_FILE_EXT", "2");
		}
		Sheet s = Workbook.getWorkbook(xls).getSheet(0);
		assertTrue(s.getName(), s.getName().startsWith("Phylib"));
		assertEquals(3, s.getRows());
		// Row 1 is the first value row; a NUMBER cell holding 9.5 shows that the view's "9,5" was
		// written as a number, not text.
		Cell c = s.getCell(s.findCell("Vegetationsgrenze").getColumn(), 1);
		assertEquals(c.getContents(), CellType.NUMBER, c.getType());
		assertEquals(9.5, ((NumberCell) c).getValue(), 0);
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
		// All 10 value rows are kept although their site is unknown at first; importing the lake
		// headers rechecks them, clears the remark and fills TIEFE_BEREICH_NR.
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
		IViewModel m = resultFrame("WBT_ERGEBNIS_FL").getViewModel();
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
		// With an empty header file the evaluation must not reorder the values: P2 stays ahead of
		// P1.
		assertEquals("P2", value(m, 0, "PROBE_ID"));
		assertEquals("P1", value(m, 1, "PROBE_ID"));
	}

	@Test
	public void reportHoldsResultAndMeasuredValues() throws Exception
	{
		importFile("kopf_fl.csv");
		importFile("mw_fl.csv");
		IViewModel m = resultFrame("WBT_ERGEBNIS_FL").getViewModel();
		// WbtControl.printFl without the hand-over to the viewer, on the event thread as Bericht runs
		// it: the frames paint through the same column renderers the report reads its text from
		FlBericht b = new FlBericht();
		File pdf = b.openDoc();
		onEdt(() -> b.printDoc(m, null, control.getMesswerte().getViewModel()));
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
		ViewFrame f = resultFrame("WBT_ERGEBNIS_ST");
		JTable t = f.getViewPanel().getJTable();
		// The model index of MST_ID is mapped to the view index because JTable.getValueAt takes
		// view columns.
		int mst = t.convertColumnIndexToView(f.getViewModel().findColumn("MST_ID"));
		assertEquals("S1", t.getValueAt(0, mst));
		// a click on the column header sorts, a second one turns the order
		onEdt(() -> {
			JTableHeader th = t.getTableHeader();
			// Both clicks land 5 pixels inside the header cell of MST_ID; after two, S2 comes
			// first, so the second click reversed the order.
			Rectangle r = th.getHeaderRect(mst);
			for (int i = 0; i < 2; i++)
				th.dispatchEvent(new MouseEvent(th, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals("S2", t.getValueAt(0, mst));
		// the filter field "Messstelle" above the table
		onEdt(() -> {
			// Each TextFilter is told apart by the text of its first toggle button; the text is
			// typed first, then the button is clicked.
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

	/** the frames' Export... and the dialog's OK; the dialogs are modal, so one left open ends in the timeout */
	@Test(timeout = 30000)
	public void exportDialogOfTheFramesWritesTheResultsPdfInPages() throws Exception
	{
		importFile("kopf_fl.csv");
		importFile("mw_fl.csv");
		ViewFrame r = resultFrame("WBT_ERGEBNIS_FL");
		ExportDialog d = export(control.getMesswerte());
		assertEquals(17, d.getExportTable().getRowCount());
		assertEquals("DV_NR", d.getExportTable().getColumnName(3));
		onEdt(() -> button(d, "Abbrechen").doClick());
		// OK, then in the file dialog the file type PDF and a file name
		ExportDialog e = export(r);
		// invokeLater, not onEdt: OK opens the modal file dialog, and invokeAndWait would not
		// return until it closes.
		SwingUtilities.invokeLater(() -> button(e, "OK").doClick());
		ExportFileDialog fc = showing(ExportFileDialog.class);
		File pdf = new File(tmp.getRoot(), "ergebnis.pdf");
		onEdt(() -> {
			fc.setFileFilter(ExportFileDialog.PDF_FILE_FILTER);
			fc.setSelectedFile(pdf);
			fc.approveSelection();
		});
		while (e.isShowing())
			Thread.sleep(50);
		PdfReader pr = new PdfReader(pdf.getPath());
		// Eight pages; the file lies in tmp, so the rule removes it without a delete.
		assertEquals(8, pr.getNumberOfPages());
		PdfTextExtractor x = new PdfTextExtractor(pr);
		// every page begins with the fixed columns Messstelle and Probe
		assertTrue(x.getTextFromPage(1), x.getTextFromPage(1).contains("Ökoregion"));
		assertTrue(x.getTextFromPage(1), x.getTextFromPage(1).contains("Alpenvorland"));
		assertTrue(x.getTextFromPage(8), x.getTextFromPage(8).contains("Messstelle"));
		assertTrue(x.getTextFromPage(8), x.getTextFromPage(8).contains("F1"));
		assertTrue(x.getTextFromPage(8), x.getTextFromPage(8).contains("Probleme"));
		pr.close();
	}

	/** the frame's Export... button on all its rows, and the dialog it opens */
	static ExportDialog export(ViewFrame f) throws Exception
	{
		// selectAll makes the export cover every row; the click goes through invokeLater because
		// it opens a modal dialog, and showing then polls for it.
		onEdt(() -> f.getViewPanel().getJTable().selectAll());
		SwingUtilities.invokeLater(() -> button(f, "Export...").doClick());
		return showing(ExportDialog.class);
	}

	static JButton button(Container c, String text)
	{
		for (JButton b : all(c, JButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	static <T extends Component> T showing(Class<T> cls) throws Exception
	{
		// Polls every 50 ms with no limit of its own, so only the test's timeout ends a wait for a
		// window that never shows; a window of the class is taken before its contents.
		while (true)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing())
				{
					if (cls.isInstance(w))
						return cls.cast(w);
					List<T> l = all(w, cls);
					if (!l.isEmpty())
						return l.get(0);
				}
			Thread.sleep(50);
		}
	}

	/** Enter in the Export... dialog's column grid shows the preview and starts no export */
	@Test(timeout = 30000)
	public void enterInTheExportGridShowsThePreview() throws Exception
	{
		importFile("kopf_fl.csv");
		importFile("mw_fl.csv");
		ExportDialog d = export(control.getMesswerte());
		JTable grid = null;
		// The grid is the table other than the export table that has a key listener of
		// ExportDialog or one of its nested classes; with several, the last one found is kept.
		for (JTable t : all(d, JTable.class))
			for (KeyListener k : t.getKeyListeners())
				if (t != d.getExportTable() && k.getClass().getName().startsWith(ExportDialog.class.getName()))
					grid = t;
		JTable g = grid;
		SwingUtilities.invokeLater(() -> g.dispatchEvent(
				new KeyEvent(g, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
		// The empty job queues behind the key event, so this returns once Enter has been handled;
		// a modal dialog keeps dispatching events, so it returns even then.
		onEdt(() -> {});
		// Any file dialog Enter opened is cancelled before the asserts, so a failing test leaves
		// no modal dialog behind.
		ExportFileDialog fc = null;
		for (Window w : Window.getWindows())
			if (w.isShowing() && !all(w, ExportFileDialog.class).isEmpty())
				fc = all(w, ExportFileDialog.class).get(0);
		ExportFileDialog f = fc;
		if (f != null)
			onEdt(() -> f.cancelSelection());
		// Whether the dialog still shows is read before cancelling it; Enter must leave it open.
		boolean open = d.isShowing();
		if (open)
			onEdt(() -> button(d, "Abbrechen").doClick());
		assertNull("Enter in the grid opened the export's file dialog", f);
		assertTrue(open);
	}
}
