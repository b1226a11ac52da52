/*
 * Each test runs WBT's batch mode in its own JVM, then checks the exit code, cells of the parsed
 * result file and text in the log. System properties name the header file, the measured-values
 * file, the result file and the log file. batch builds and starts that JVM, and resource resolves
 * bare file names under /wbt on the test classpath. csv splits the ';' result file into records,
 * and value finds a cell by its header name in record 0. workbook copies several CSV resources
 * into one .xls, one sheet each, so that a test can pass a single workbook as both inputs.
 */
package wbt.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Batch mode as WBT.main runs it: import header and measured values, evaluate, export,
 * exit code and log file, on the small inputs under src/test/resources/wbt.
 */
public class WbtBatchTest
{
	/**
	 * JUnit creates and deletes this folder around each test, so every test's log.txt, out.txt and
	 * res.csv start out absent.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void riverSiteGetsItsClasses() throws Exception
	{
		File dir = tmp.newFolder();
		assertEquals(0, batch(dir, "kopf_fl.csv", "mw_fl.csv"));
		List<List<String>> res = csv(new File(dir, "res.csv"));
		// Two records: the header row and the one site F1.
		assertEquals(2, res.size());
		assertEquals("F1", value(res, 1, "Messstelle"));
		assertEquals("2", value(res, 1, "Bewertung Makrophyten"));
		assertEquals("3", value(res, 1, "Bewertung Diatomeen"));
		assertEquals("1", value(res, 1, "Bewertung Phytobenthos"));
		assertEquals("2", value(res, 1, "Endbewertung (ÖZK)"));
	}

	@Test
	public void lakeSitesGetTheirClassesAndTheOwkMean() throws Exception
	{
		File dir = tmp.newFolder();
		assertEquals(0, batch(dir, "kopf_st.csv", "mw_st.csv", "-DTyp=st"));
		List<List<String>> res = csv(new File(dir, "res.csv"));
		// Three records: the header row, S1 and S2.
		assertEquals(3, res.size());
		assertEquals("S1", value(res, 1, "Messstelle"));
		assertEquals("2", value(res, 1, "Bewertung Makrophyten"));
		assertEquals("2", value(res, 1, "Endbewertung"));
		// S2 has no measured values but a reason for Verödung: class 5
		assertEquals("S2", value(res, 2, "Messstelle"));
		assertEquals("5", value(res, 2, "Endbewertung"));
		assertEquals("4", value(res, 2, "Zustands-/Potentialklasse OWK"));
		String log = new String(Files.readAllBytes(new File(dir, "log.txt").toPath()), StandardCharsets.UTF_8);
		// The log is passed as the assertion message so that a failure shows what WBT wrote.
		assertTrue(log, log.contains("*** MST 2 auffällig  S2"));
	}

	@Test
	public void headerWithoutRequiredColumnEndsWithExitCode1() throws Exception
	{
		File dir = tmp.newFolder();
		// With Ökoregion missing from the header, the log lists the missing column under a "- "
		// prefix, and no result file is written at all.
		assertEquals(1, batch(dir, "kopf_fl_ohne_region.csv", "mw_fl.csv"));
		String log = new String(Files.readAllBytes(new File(dir, "log.txt").toPath()), StandardCharsets.UTF_8);
		assertTrue(log, log.contains("Fehler beim Einlesen Fließgewässer-Messstellen"));
		assertTrue(log, log.contains("- Ökoregion"));
		assertFalse(new File(dir, "res.csv").exists());
	}

	@Test
	public void workbookWithAnotherSheetRunsWithoutDialog() throws Exception
	{
		File dir = tmp.newFolder();
		// The third sheet is the header without Ökoregion, an extra sheet that the run has to pass
		// over without asking which sheet to use.
		File xls = workbook(new File(dir, "wbt.xls"), "kopf_fl.csv", "mw_fl.csv", "kopf_fl_ohne_region.csv");
		assertEquals(0, batch(dir, xls.getPath(), xls.getPath()));
		assertEquals("2", value(csv(new File(dir, "res.csv")), 1, "Endbewertung (ÖZK)"));
	}

	@Test
	public void headerWithAnExtraLastColumnLeftOffTheLinesIsRead() throws Exception
	{
		File dir = tmp.newFolder();
		File kopf = new File(dir, "kopf.csv");
		// The header names ten columns but the data line holds only nine cells, leaving Bemerkung
		// off.
		Files.write(kopf.toPath(), ("Messstelle;Ökoregion;Helophytendominanz;Diatomeentyp;Makrophytentyp;Phytobenthostyp;WRRL-Typ;Begründung;Gesamtdeckungsgrad;Bemerkung\n"
				+ "F1;Alpenvorland;;5;22;50;3;;40\n").getBytes(StandardCharsets.UTF_8));
		assertEquals(0, batch(dir, kopf.getPath(), "mw_fl.csv"));
		assertEquals("2", value(csv(new File(dir, "res.csv")), 1, "Endbewertung (ÖZK)"));
	}

	@Test
	public void owkWithTwoClassifiedProbesOfOneSiteGivesTheRowsNoOwkClass() throws Exception
	{
		File dir = tmp.newFolder();
		File mw = new File(dir, "mw.csv");
		// Two probes, P1 and P2, of the same site S1 with identical taxa and values; every result
		// record must then leave the OWK class empty.
		Files.write(mw.toPath(), ("Messstelle;Probe;Taxon;Form;Messwert;Einheit;cf;Tiefenbereich\n"
				+ "S1;P1;2031;8192;4;3;0;6\nS1;P1;2032;8192;3;3;0;6\n"
				+ "S1;P2;2031;8192;4;3;0;6\nS1;P2;2032;8192;3;3;0;6\n").getBytes(StandardCharsets.UTF_8));
		assertEquals(0, batch(dir, "kopf_st.csv", mw.getPath(), "-DTyp=st"));
		List<List<String>> res = csv(new File(dir, "res.csv"));
		assertEquals(4, res.size());
		// Starts at 1 to skip the header record.
		for (int r = 1; r < res.size(); r++)
			assertEquals("", value(res, r, "Zustands-/Potentialklasse OWK"));
	}

	/** An .xls workbook with one sheet per named input file. */
	public static File workbook(File xls, String... files) throws Exception
	{
		// jxl writes nothing to the file until write is called, and close then releases it.
		WritableWorkbook wb = Workbook.createWorkbook(xls);
		for (int s = 0; s < files.length; s++)
		{
			// Each sheet is named after its input file and inserted at index s, so the sheet order
			// follows the arguments.
			WritableSheet sheet = wb.createSheet(files[s], s);
			List<String> lines = Files.readAllLines(resource(files[s]).toPath(), StandardCharsets.UTF_8);
			for (int r = 0; r < lines.size(); r++)
			{
				// The limit -1 keeps trailing empty cells, so each cell stays in its column; every
				// cell is written as a text Label(column, row, text).
				String[] cells = lines.get(r).split(";", -1);
				for (int k = 0; k < cells.length; k++)
					sheet.addCell(new Label(k, r, cells[k]));
			}
		}
		wb.write();
		wb.close();
		return xls;
	}

	static File resource(String name) throws Exception
	{
		// Class.getResource returns null for a missing name, which makes this throw; toURI needs
		// the resource to exist as a file on disk.
		return new File(WbtBatchTest.class.getResource("/wbt/" + name).toURI());
	}

	/** Runs WBT in its own JVM, as its batch users start it. */
	static int batch(File dir, String mstFile, String mwFile, String... options) throws Exception
	{
		// The child uses the same java executable and classpath as the test JVM, and every -D
		// option precedes -cp and the main class, so each is a JVM option.
		List<String> cmd = new ArrayList<>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-DAppDataDir=" + dir,
				"-DLogFile=" + new File(dir, "log.txt"),
				"-DMstFile=" + (mstFile.contains("/") ? mstFile : resource(mstFile)),
				"-DMwFile=" + (mwFile.contains("/") ? mwFile : resource(mwFile)),
				"-DResFile=" + new File(dir, "res.csv")));
		// Caller options such as -DTyp=st are also placed before -cp, so they must be JVM options
		// too.
		cmd.addAll(Arrays.asList(options));
		cmd.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), "wbt.dt.WBT"));
		// stdout and stderr are merged into out.txt, so no unread pipe can fill up and block the
		// child.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
		// After 120 seconds the child is killed; the second waitFor then returns its non-zero exit
		// code, so the test fails instead of hanging.
		if (!p.waitFor(120, TimeUnit.SECONDS))
			p.destroyForcibly();
		return p.waitFor();
	}

	/** Records of the ';' separated result file; quoted cells may hold ';' and line breaks. */
	static List<List<String>> csv(File f) throws Exception
	{
		// The whole file is read into memory as UTF-8.
		String s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		List<List<String>> rows = new ArrayList<>();
		List<String> row = new ArrayList<>();
		StringBuilder cell = new StringBuilder();
		boolean quoted = false;
		for (char c : s.toCharArray())
		{
			// Quote characters only switch the quoted state and are never kept in the cell text.
			if (c == '"')
				quoted = !quoted;
			else if (!quoted && c == ';')
			{
				row.add(cell.toString());
				cell.setLength(0);
			}
			else if (!quoted && (c == '\n' || c == '\r'))
			{
				// A break with an empty cell and an empty row ends no record, so "a;b\r\n" yields
				// the single record [a, b], and blank lines yield none; a last record without a
				// trailing line break is not added.
				if (cell.length() > 0 || !row.isEmpty())
				{
					row.add(cell.toString());
					rows.add(row);
					row = new ArrayList<>();
					cell.setLength(0);
				}
			}
			else
				cell.append(c);
		}
		return rows;
	}

	static String value(List<List<String>> rows, int row, String column)
	{
		// The column is found in header record 0; an unknown name gives index -1, and get then
		// throws IndexOutOfBoundsException.
		return rows.get(row).get(rows.get(0).indexOf(column));
	}
}
