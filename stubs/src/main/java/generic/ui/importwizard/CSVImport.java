// Stand-in for the in-house library generic.ui.importwizard, which no registry serves: the import run of the wizard, which reads a CSV file and writes its records through an output format.
package generic.ui.importwizard;

import generic.io.DataObject;
import generic.io.DataObjectMetaData;
import generic.io.OutputDataFormat;
import generic.io.OutputDataFormatFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Reads the records of a CSV file and writes, for each record and each assignment ("mappings1",
 * "mappings2", ... of the settings), one record of the target through the output format that the
 * factory makes; at the end the format commits, on a failure it rolls back. The settings are
 * those of the wizard: "csv.delims" (each character separates fields), "csv.excel" (fields may
 * be quoted with '"', a doubled quote stands for one), "header" (the first record names the
 * fields) and "mappingsN" ("ATTRIBUTE:fieldIndex,...", -1 for none).
 */
public class CSVImport {

	protected final DataObjectMetaData target;

	protected final String delims;

	protected final boolean quotes;

	protected final boolean header;

	protected final int[][] assignments;

	protected final Dictionary[] dictionaries;

	protected final NumberFormat numberFormat;

	protected final DateFormat dateFormat;

	/**
	 * @param dictionaries per target attribute the dictionary that translates its source values,
	 *          or null
	 */
	public CSVImport(Properties settings, DataObjectMetaData target, Dictionary[] dictionaries,
			NumberFormat numberFormat, DateFormat dateFormat) {
		this.target = target;
		this.delims = settings.getProperty("csv.delims", ";");
		this.quotes = Boolean.valueOf(settings.getProperty("csv.excel", "true")).booleanValue();
		this.header = Boolean.valueOf(settings.getProperty("header", "true")).booleanValue();
		this.assignments = assignments(settings, target);
		this.dictionaries = dictionaries;
		this.numberFormat = numberFormat;
		this.dateFormat = dateFormat;
	}

	/** The assignments of the settings: per assignment and target attribute the field index, -1 for none. */
	public static int[][] assignments(Properties settings, DataObjectMetaData target) {
		List<int[]> list = new ArrayList<int[]>();
		for (int k = 1;; k++) {
			String mappings = settings.getProperty("mappings" + k);
			if (mappings == null)
				break;
			int[] assignment = new int[target.getAttributeCount()];
			java.util.Arrays.fill(assignment, -1);
			StringTokenizer tokenizer = new StringTokenizer(mappings, ",");
			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();
				int delim = token.lastIndexOf(':');
				String name = token.substring(0, delim);
				for (int i = 0; i < assignment.length; i++) {
					if (name.equals(target.getAttributeName(i)))
						assignment[i] = Integer.parseInt(token.substring(delim + 1).trim());
				}
			}
			list.add(assignment);
		}
		return list.toArray(new int[list.size()][]);
	}

	/** The assignment as the settings hold it: "ATTRIBUTE:fieldIndex,...". */
	public static String mappings(int[] assignment, DataObjectMetaData target) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < assignment.length; i++) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append(target.getAttributeName(i)).append(':').append(assignment[i]);
		}
		return sb.toString();
	}

	/** The field names of the file: its first record if it has a header, else "Spalte 1", "Spalte 2", ... */
	public List<String> readFieldNames(Reader in) throws IOException {
		BufferedReader reader = open(in);
		List<String> first = readRecord(reader, delims, quotes);
		List<String> names = new ArrayList<String>();
		for (int i = 0; first != null && i < first.size(); i++)
			names.add(header ? first.get(i).trim() : "Spalte " + (i + 1));
		return names;
	}

	/**
	 * Writes the records of the file through a format of the factory.
	 * 
	 * @return the number of records read
	 * @throws InterruptedException when the format's hospital stops the import
	 */
	public int run(Reader in, OutputDataFormatFactory factory) throws Exception {
		BufferedReader reader = open(in);
		if (header)
			readRecord(reader, delims, quotes);
		OutputDataFormat format = factory.makeOutputDataFormat();
		factory.initOutputDataFormat(format);
		int count = 0;
		try {
			List<String> record;
			while ((record = readRecord(reader, delims, quotes)) != null) {
				if (record.size() == 1 && record.get(0).length() == 0)
					continue; // empty line
				for (int[] assignment : assignments)
					format.write(makeDataObject(record, assignment));
				count++;
			}
			format.commit();
		} catch (Exception ex) {
			format.rollback();
			throw ex;
		} finally {
			factory.destroyOutputDataFormat(format);
		}
		return count;
	}

	protected DataObject makeDataObject(List<String> record, int[] assignment) {
		DataObject dob = new DataObject(target);
		for (int i = 0; i < assignment.length; i++) {
			int field = assignment[i];
			if (field < 0)
				continue;
			dob.setObject(i, field < record.size() ? sourceValue(record.get(field), i) : null);
		}
		return dob;
	}

	/**
	 * The field's text, translated by the attribute's dictionary if it knows the text; for a number
	 * or date attribute text that the number or date format reads completely becomes a Number or
	 * Date. The attribute's transformer does the rest.
	 */
	protected Object sourceValue(String text, int attributeIndex) {
		Object value = text;
		if (dictionaries != null && dictionaries[attributeIndex] != null) {
			Map<?, ?> map = dictionaries[attributeIndex].getMap();
			Object translated = map == null ? null : map.get(text);
			if (translated != null)
				value = translated;
		}
		Class<?> clazz = target.getAttributeClass(attributeIndex);
		if (value instanceof String && clazz != null) {
			if (Number.class.isAssignableFrom(clazz))
				value = parse(numberFormat, (String) value);
			else if (Date.class.isAssignableFrom(clazz))
				value = parse(dateFormat, (String) value);
		}
		return value;
	}

	private static Object parse(Format format, String text) {
		String s = text.trim();
		if (format == null || s.length() == 0)
			return text;
		ParsePosition pos = new ParsePosition(0);
		Object parsed = format.parseObject(s, pos);
		return parsed != null && pos.getIndex() == s.length() ? parsed : text;
	}

	private static BufferedReader open(Reader in) throws IOException {
		BufferedReader reader = in instanceof BufferedReader ? (BufferedReader) in : new BufferedReader(in);
		reader.mark(1);
		if (reader.read() != '\uFEFF') // byte order mark
			reader.reset();
		return reader;
	}

	/**
	 * Reads one record: its fields, or null at the end of the file. A record ends at a line end
	 * outside quotes.
	 */
	public static List<String> readRecord(BufferedReader in, String delims, boolean quotes) throws IOException {
		int c = in.read();
		if (c == -1)
			return null;
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean inQuotes = false;
		boolean quoted = false;
		for (;; c = in.read()) {
			if (c == -1)
				break;
			if (inQuotes) {
				if (c == '"') {
					in.mark(1);
					if (in.read() == '"')
						field.append('"');
					else {
						in.reset();
						inQuotes = false;
					}
				} else
					field.append((char) c);
			} else if (quotes && c == '"' && !quoted && field.length() == 0) {
				inQuotes = true;
				quoted = true;
			} else if (delims.indexOf(c) >= 0) {
				fields.add(field.toString());
				field.setLength(0);
				quoted = false;
			} else if (c == '\n') {
				break;
			} else if (c == '\r') {
				in.mark(1);
				if (in.read() != '\n')
					in.reset();
				break;
			} else
				field.append((char) c);
		}
		fields.add(field.toString());
		return fields;
	}
}
