package xcnf.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import generic.ui.importwizard.CSVImport;

import org.junit.BeforeClass;
import org.junit.Test;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;

/**
 * A view's import as the wizard runs it once the user has chosen the file and the assignment:
 * the CSV records go through the output format of the view's import wizard into the database
 * (H2 in Oracle mode). The view is ImpGewaesser, a view class in the generated form.
 */
public class ViewImportTest {

	private static final String URL = "jdbc:h2:mem:viewimport;MODE=Oracle;DB_CLOSE_DELAY=-1";

	private static Connection c;

	private static ConnDesc con;

	private static IViewModel model;

	@BeforeClass
	public static void setUp() throws Exception {
		Global.init();
		c = DriverManager.getConnection(URL, "sa", "");
		Statement st = c.createStatement();
		st.execute("create table IMP_GEWAESSER (NR NUMBER(10) primary key, NAME VARCHAR2(40), FLAECHE NUMBER(12,3))");
		st.execute("create table IMP_GEWAESSER_IMP (NR NUMBER(10), NAME VARCHAR2(40), FLAECHE NUMBER(12,3),"
				+ " X_SESSION_NR NUMBER(10), X_IMPORT_NR NUMBER(10), X_REPORTINFO VARCHAR2(4000))");
		st.execute("create sequence IMP_GEWAESSER_IMP_SS");
		st.execute("create sequence IMP_GEWAESSER_IMP_S");
		con = ConnDescs.newConnDesc("org.h2.Driver", URL, "sa", "");
		ViewGenDesc.add(new ViewGenDesc("IMP_GEWAESSER", "xcnf.io", true, false, true));
		model = ViewModelGenerator.makeViewModel("IMP_GEWAESSER", false, con);
	}

	/** Imports as the wizard does, with the default profile and the columns in the file's order. */
	private static int importCsv(Reader in, IViewModel target, AbstractViewImportWizard wizard) throws Exception {
		Properties settings = new DefaultImportProfile().getProperties();
		settings.setProperty("mappings1", "NR:0,NAME:1,FLAECHE:2");
		return new CSVImport(settings, new DefaultViewDataObjectMetaDataAdaptor(target), null,
				AbstractViewImportWizard.THREAD_LOCAL_NUMBER_FORMAT.get(), AbstractViewImportWizard.THREAD_LOCAL_DATE_FORMAT.get())
				.run(in, wizard.makeViewOutputDataFormatFactory(target, con));
	}

	private static String rows(String query) throws Exception {
		StringBuilder sb = new StringBuilder();
		ResultSet rs = c.createStatement().executeQuery(query);
		while (rs.next())
			sb.append(rs.getString(1)).append('|').append(rs.getString(2)).append('|').append(rs.getString(3)).append('\n');
		return sb.toString();
	}

	@Test(timeout = 60000)
	public void simpleImportWritesTheCsvRowsIntoTheViewsTable() throws Exception {
		Reader in = new InputStreamReader(ViewImportTest.class.getResourceAsStream("gewaesser.csv"), "UTF-8");
		assertEquals(2, importCsv(in, model, new SimpleViewImportWizard()));

		assertEquals("1|Rhein|3.5\n2|Main; Oberlauf|12.0\n", rows("select NR, NAME, FLAECHE from IMP_GEWAESSER order by NR"));
		model.refresh(null);
		assertEquals(2, model.getRowCount());
	}

	@Test(timeout = 60000)
	public void defaultImportInsertsTheRowsIntoTheViewModel() throws Exception {
		IViewModel empty = ViewModelGenerator.makeViewModel("IMP_GEWAESSER", true, con);
		Reader in = new StringReader("Nr;Name;Fl\u00e4che\n5;Lahn;\"0,25\"\n");
		assertEquals(1, importCsv(in, empty, new DefaultViewImportWizard()));

		assertEquals(1, empty.getRowCount());
		assertEquals("5 Lahn 0.25", empty.getValueAt(0, 0) + " " + empty.getValueAt(0, 1) + " " + empty.getValueAt(0, 2));
	}

	@Test(timeout = 60000)
	public void bufferImportKeepsAReportRowForARecordThatDoesNotFit() throws Exception {
		Reader in = new StringReader("Nr;Name;Fl\u00e4che\n7;Isar;\"1,5\"\n8;Inn;viel\n");
		assertEquals(2, importCsv(in, model, new BufferViewImportWizard()));

		assertEquals("7|Isar|1.5\nnull|null|null\n", rows("select NR, NAME, FLAECHE from IMP_GEWAESSER_IMP order by X_IMPORT_NR"));
		ResultSet rs = c.createStatement().executeQuery("select X_REPORTINFO, X_SESSION_NR from IMP_GEWAESSER_IMP where NR is null");
		rs.next();
		assertTrue(rs.getString(1), rs.getString(1).contains("FLAECHE='viel'"));
		assertEquals(1, rs.getInt(2));
	}
}
