/*
 * Writes one row through each of CSVWriter's three quoting modes and compares the text, line
 * separator included, with what the mode should produce. The default constructor quotes only a
 * field that holds the separator, an explicit quote character quotes every field, and a null quote
 * character never quotes.
 */
package xcnf.io;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class CSVWriterTest {

	private static String write(CSVWriter w, StringWriter out, Object[] row, boolean raw) {
		w.writeln(row, raw);
		// The writer may still hold the row, so it is flushed before the buffer is read; the whole
		// buffer is returned, which is why each case needs a fresh StringWriter.
		w.getRawWriter().flush();
		return out.toString();
	}

	@Test
	public void quotesOnlyWhereTheModeSays() {
		StringWriter out = new StringWriter();
		CSVWriter asNeeded = new CSVWriter(new PrintWriter(out));
		assertEquals("a;;3;\"x;y\"" + System.lineSeparator(),
			write(asNeeded, out, new Object[] {"a", null, 3, "x;y"}, false));

		out = new StringWriter();
		// With a quote character given, the number is quoted too, and the line break inside "l\nf"
		// comes out as a space.
		CSVWriter always = new CSVWriter(new PrintWriter(out), ';', Character.valueOf('\''));
		assertEquals("'s';1;'l f'" + System.lineSeparator(),
			write(always, out, new Object[] {"s", 1, "l\nf"}, false));

		out = new StringWriter();
		CSVWriter never = new CSVWriter(new PrintWriter(out), ',', null);
		assertEquals("a,b;c" + System.lineSeparator(),
			write(never, out, new Object[] {"a", "b;c"}, false));
	}
}
