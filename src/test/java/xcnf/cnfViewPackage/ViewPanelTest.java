package xcnf.cnfViewPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.dbiPackage.DbiException;
import xcnf.editorPackage.ColumnDialog;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.VariableManager;
import xcnf.tmpPackage.CnfCmdPanel;
import xcnf.utilsPackage.CallObjectViewCmdPanel;
import xf.xt.BrowseButtonAction;

/**
 * Drives the default view panel of a generated WBT view (GEW_SL_WRRL_STATUS) and its model as its
 * toolbar does, against an in-memory database whose table each test fills anew.
 */
public class ViewPanelTest
{
	private static final String VIEW = "GEW_SL_WRRL_STATUS";

	private static ConnDesc con;
	private static String accessProfile;
	private static boolean cacheEnabled;

	@BeforeClass
	public static void setUp() throws Exception
	{
		Global.xcnfext = "wbt.genClasses";
		Global.init();
		// profile 1 of the view class grants editing; the view is read from the database, not
		// from a description another test cached
		accessProfile = Global.accessProfile;
		Global.accessProfile = "1";
		cacheEnabled = ViewCache.cache.isEnabled();
		ViewCache.cache.setEnabled(false);
		ViewGenDesc.init(false, null);
		VariableManager.init(null);
		KeyListManager.init(null);
		DataSource ds = new DataSource();
		ds.setDriverClassName("org.h2.Driver");
		ds.setUrl("jdbc:h2:mem:viewpanel;DB_CLOSE_DELAY=-1");
		ds.setDefaultAutoCommit(false);
		con = new ConnDesc(ds);
	}

	@AfterClass
	public static void tearDown()
	{
		Global.accessProfile = accessProfile;
		ViewCache.cache.setEnabled(cacheEnabled);
	}

	@Before
	public void fillTable() throws Exception
	{
		Connection c = con.getConnection();
		try (Statement st = c.createStatement())
		{
			st.execute("drop table if exists GEW_SL_WRRL_STATUS");
			st.execute("create table GEW_SL_WRRL_STATUS (NR numeric(3) primary key, KURZNAME varchar(20),"
					+ " LANGNAME varchar(80), SORTIERUNG numeric(3), GUELTIG numeric(1))");
			st.execute("insert into GEW_SL_WRRL_STATUS values (1, 'gut', null, 30, 1), (2, 'aus', null, 10, 1),"
					+ " (3, 'maessig', null, 20, 0), (4, 'schlecht', null, 40, 1)");
			c.commit();
		}
	}

	private static IViewPanel makePanel() throws Exception
	{
		ViewGenDesc.add(new ViewGenDesc(VIEW, "wbt.genClasses", true, false, true));
		ViewPanelGenerator vpg = new ViewPanelGenerator();
		vpg.setConnection(con);
		vpg.setViewName(VIEW);
		IViewPanel p = vpg.makeViewPanel();
		assertTrue(p instanceof ViewPanel);
		assertEquals(0, p.init());
		p.start();
		return p;
	}

	private static List<Object> dbNumbers() throws Exception
	{
		List<Object> res = new ArrayList<>();
		// a new connection: a refused store resets the one the dbi holds
		try (Statement st = con.getConnection().createStatement();
				ResultSet rs = st.executeQuery("select NR, KURZNAME from GEW_SL_WRRL_STATUS order by NR"))
		{
			while (rs.next())
				res.add(rs.getInt(1) + " " + rs.getString(2));
		}
		return res;
	}

	@Test
	public void insertModifyCommitDelete() throws Exception
	{
		IViewPanel p = makePanel();
		IViewModel m = p.getViewModel();
		// the view's column layout shows NR, KURZNAME and SORTIERUNG; its where term drops NR 2
		assertEquals(3, p.getJTable().getColumnCount());
		assertEquals(3, m.getRowCount());
		int nr = m.findColumn("NR");
		int kurz = m.findColumn("KURZNAME");

		int row = p.doInsert();
		assertEquals(3, row);
		assertEquals(row, p.getJTable().getSelectedRow());
		m.setValueAt(Integer.valueOf(9), row, nr);
		m.setValueAt("neu", row, kurz);
		m.setValueAt("mäßig", 0, kurz);
		assertTrue(p.getModified());
		assertTrue(p.getModifiedAction().isEnabled());

		p.doCommit();
		assertFalse(p.getModified());
		assertFalse(p.getModifiedAction().isEnabled());
		assertEquals(Arrays.asList("1 gut", "2 aus", "3 mäßig", "4 schlecht", "9 neu"), dbNumbers());

		// delete the first row (NR 3, SORTIERUNG 20); the next row takes the selection
		p.getJTable().setRowSelectionInterval(0, 0);
		assertEquals(0, p.doDelete(false));
		assertEquals(3, m.getRowCount());
		assertEquals(0, p.getJTable().getSelectedRow());
		assertEquals(1, m.getValueAt(0, nr));
		p.doCommit();
		assertEquals(Arrays.asList("1 gut", "2 aus", "4 schlecht", "9 neu"), dbNumbers());
	}

	@Test
	public void copyAndPasteAddTheRowsAsNewOnes() throws Exception
	{
		IViewPanel p = makePanel();
		IViewModel m = p.getViewModel();
		int nr = m.findColumn("NR");
		// Kopieren on the first two rows (NR 3 and 1), then Einfügen aus Kopie, with them still
		// selected, as the buttons call it
		p.getJTable().setRowSelectionInterval(0, 1);
		p.doCopy();
		p.doPaste(p.getJTable().getSelectedRowCount() > 0, true);
		assertEquals(5, m.getRowCount());
		assertTrue(m.isNew(3) && m.isNew(4));
		assertEquals("maessig", m.getValueAt(3, m.findColumn("KURZNAME")));
		m.setValueAt(7, 3, nr);
		m.setValueAt(8, 4, nr);
		p.doCommit();
		assertEquals(Arrays.asList("1 gut", "2 aus", "3 maessig", "4 schlecht", "7 maessig", "8 gut"), dbNumbers());
	}

	@Test
	public void storeNamesTheRowTheDatabaseRefuses() throws Exception
	{
		IViewModel m = makePanel().getViewModel();
		// of a modified row and a new one with a key the database has (4), the error names the new
		// one, which stays new; corrected, both are stored
		m.setValueAt("sehr gut", 0, 1);
		int row = m.insertRow();
		m.setValueAt(4, row, 0);
		m.setValueAt("doppelt", row, 1);
		try
		{
			m.save(true);
			fail("duplicate key stored");
		} catch (DbiException exc)
		{
			assertEquals(row, exc.getRowIndex());
		}
		assertTrue(m.isNew(row));
		assertTrue(m.isModified());
		m.setValueAt(6, row, 0);
		m.save(true);
		assertFalse(m.isModified());
		assertEquals(Arrays.asList("1 gut", "2 aus", "3 sehr gut", "4 schlecht", "6 doppelt"), dbNumbers());
	}

	@Test
	public void insertCopyLeavesOutAnAskColumnTheViewLacks() throws Exception
	{
		IViewPanel p = makePanel();
		IViewModel m = p.getViewModel();
		// Duplizieren with the setting "NR : NUMMER": NR is not copied, and NUMMER, which the view
		// lacks, is reported and not asked for, so the row is copied without a question
		p.getViewDesc().dupColumns = "NR : NUMMER";
		boolean suppress = Global.suppressErrMsg;
		Global.suppressErrMsg = true;
		try
		{
			p.getJTable().setRowSelectionInterval(0, 0);
			int row = p.doInsertCopy();
			assertEquals(3, row);
			assertNull(m.getValueAt(row, m.findColumn("NR")));
			assertEquals("maessig", m.getValueAt(row, m.findColumn("KURZNAME")));
		} finally
		{
			Global.suppressErrMsg = suppress;
		}
	}

	@Test
	public void columnModifierTakesAQuotedWordAsTheWholeValue() throws Exception
	{
		ViewGenDesc.add(new ViewGenDesc(VIEW, "wbt.genClasses", true, false, true));
		ViewPanelGenerator vpg = new ViewPanelGenerator();
		vpg.setConnection(con);
		vpg.setViewName(VIEW);
		vpg.setCdModifier(new ColumnDescModifier("KURZNAME columnLabel \"Kurz\" SORTIERUNG columnLabel \"Rang\""));
		IViewModel m = vpg.makeViewPanel().getViewModel();
		assertEquals("Kurz", m.getColumnDesc(m.findColumn("KURZNAME")).columnLabel);
		assertEquals("Rang", m.getColumnDesc(m.findColumn("SORTIERUNG")).columnLabel);
	}

	@Test
	public void viewModifierTakesQuotedValues() throws Exception
	{
		// as a link's view modifier opens the detail view: a quoted word, then a further pair;
		// doubled quotes inside a quoted value stand for one quote
		assertEquals("Stati", modifiedPanel("viewTitle \"Stati\" insertRight false").getViewDesc().viewTitle);
		assertFalse(modifiedPanel("viewTitle \"Stati\" insertRight false").getViewDesc().insertRight);
		assertEquals("Stati \"gut\" und mehr",
				modifiedPanel("viewTitle \"Stati \"\"gut\"\" und mehr\"").getViewDesc().viewTitle);
	}

	private static IViewPanel modifiedPanel(String modifier) throws Exception
	{
		ViewGenDesc.add(new ViewGenDesc(VIEW, "wbt.genClasses", true, false, true));
		ViewPanelGenerator vpg = new ViewPanelGenerator();
		vpg.setConnection(con);
		vpg.setViewName(VIEW);
		vpg.setModifier(new ViewDescModifier(modifier));
		return vpg.makeViewPanel();
	}

	@Test
	public void columnDialogListsTheColumnsOfTheView() throws Exception
	{
		IViewModel m = makePanel().getViewModel();
		AColumnDesc[] cds = m.getAllColumnDescs();
		String value = cds[m.findColumn("SORTIERUNG")].columnLabel + " " + cds[m.findColumn("KURZNAME")].columnLabel;
		// the dialog of a ColumnEditor cell offers every column of the view and keeps the order picked
		ColumnDialog d = new ColumnDialog((Frame) null, new JTextField(), 120);
		d.init(m, null);
		d.setValue(value);
		d.setVisible(false);
		assertEquals(value, d.getValue());
		d.dispose();
	}

	@Test
	public void browseButtonIsDisabledOnARowWithoutAddress() throws Exception
	{
		IViewPanel p = makePanel();
		IViewModel m = p.getViewModel();
		m.setValueAt("http://example.org/gut", 1, m.findColumn("LANGNAME"));
		BrowseButtonAction a = new BrowseButtonAction();
		a.init(p, m, new JButton(), "Browse", null, 0);
		a.parseParams("LANGNAME");
		p.getJTable().setRowSelectionInterval(1, 1);
		assertTrue(a.isEnabled());
		// the next row has no address: the button must not open the previous row's one
		p.getJTable().setRowSelectionInterval(2, 2);
		assertFalse(a.isEnabled());
	}

	@Test
	public void typedActionFollowsTheTypeOfTheSelectedRow()
	{
		ActionHandler ah = new ActionHandler();
		Action a = new AbstractAction("typ 2")
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		};
		ah.add(a, ActionHandler.SELECTED, 2);
		ah.setSelected(true, 2, false);
		assertTrue(a.isEnabled());
		ah.setSelected(true, 1, false);
		assertFalse(a.isEnabled());
	}

	@Test
	public void commandPanelSkipsASumWithoutMasterWithItsWidth() throws Exception
	{
		// the view has no master: the sum entry adds nothing, and the space is the panel's one item
		CnfCmdPanel c = new CnfCmdPanel();
		c.setViewPanel(makePanel());
		c.parseParams("sum KURZNAME 80 + 5");
		c.init();
		assertEquals(1, ((JPanel) c.getComponent(0)).getComponentCount());
	}

	@Test
	public void objectCallOpensTheViewOnTheEventThread() throws Exception
	{
		CompletableFuture<Boolean> onEventThread = new CompletableFuture<>();
		CallObjectViewCmdPanel c = new CallObjectViewCmdPanel()
		{
			@Override
			protected void doOpenObject()
			{
				onEventThread.complete(SwingUtilities.isEventDispatchThread());
			}
		};
		c.parseParams("XVIEW NR");
		c.setViewPanel(makePanel());
		c.init();
		c.selectionChanged(new int[] { 0 });
		((JButton) ((JPanel) c.getComponent(0)).getComponent(0)).doClick();
		assertTrue(onEventThread.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void optionsKeepTheMaskColourOfAColumn() throws Exception
	{
		// the column options set mask colour 5 on KURZNAME: the column shows it, its layout stores it
		IViewPanel p = makePanel();
		IViewModel m = p.getViewModel();
		int kurz = m.findColumn("KURZNAME");
		((CnfDataTable) p.getJTable()).setOptions(m, kurz, null, 0, 5);
		assertEquals(5, m.getColumnDesc(kurz).maskColourNr);
		assertTrue(AColumnDesc.getColumnLayout(m.getAllColumnDescs(), m).contains("KURZNAME " + kurz + " { m 5 } "));
	}
}
