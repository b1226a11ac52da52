package xcnf.utilsPackage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.function.Function;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescMChoiceLong;
import xcnf.dt.ui.Functions;

/**
 * Static helpers shared by all parts: equality, strings and Java names, property and
 * query-token replacement, where clauses from templates, numbers and dates, arrays, windows and
 * files.
 * <p>
 * Templates name model columns with an escape character followed by the column name, which runs
 * over letters, digits and '_': with escape '@', "DETAIL_ID = @MASTER_ID" refers to the column
 * MASTER_ID. A name that is not a column of the model is left as it is, so other escapes and
 * unrelated text pass through.
 */
public final class Utilities {

	private Utilities() {
	}

	/* equality
	 * -------------------------------------------------------------------- */

	/** Null-safe equals: two nulls are equal, null and a value are not. */
	public static boolean objectEquals(Object o1, Object o2) {
		if (o1 == o2)
			return true;
		if (o1 == null || o2 == null)
			return false;
		return o1.equals(o2);
	}

	public static boolean stringEquals(String s1, String s2) {
		return objectEquals(s1, s2);
	}

	/**
	 * Layout strings are equivalent when they hold the same whitespace-separated words; null counts
	 * as empty. "A 0 12 " and "A  0 12" are equivalent.
	 */
	public static boolean stringIsEquivalent(String s1, String s2) {
		String[] w1 = (s1 == null) ? new String[0] : s1.trim().split("\\s+");
		String[] w2 = (s2 == null) ? new String[0] : s2.trim().split("\\s+");
		if (w1.length == 1 && w1[0].isEmpty())
			w1 = new String[0];
		if (w2.length == 1 && w2[0].isEmpty())
			w2 = new String[0];
		return Arrays.equals(w1, w2);
	}

	/**
	 * Key values compare by value: numbers of any class by their numeric value (1, 1L and 1.0 are
	 * equal), a number and a string by text, strings without trailing blanks.
	 */
	public static boolean keyEquals(Object k1, Object k2) {
		if (objectEquals(k1, k2))
			return true;
		if (k1 == null || k2 == null)
			return false;
		if (k1 instanceof Number && k2 instanceof Number) {
			try {
				return new BigDecimal(k1.toString()).compareTo(new BigDecimal(k2.toString())) == 0;
			} catch (NumberFormatException exc) {
				return false;
			}
		}
		if (k1 instanceof String || k2 instanceof String)
			return k1.toString().trim().equals(k2.toString().trim());
		return false;
	}

	/* strings and Java names
	 * -------------------------------------------------------------------- */

	/**
	 * Turns a view, keylist or column name into a Java name: "XCNF_COLUMN" gives "XcnfColumn" as a
	 * class name (upperFirst) and "VIEW_NAME" gives "viewName" as a field name. A part that
	 * already holds lower-case letters keeps its case, so "XDbCmpXView" stays "XDbCmpXView".
	 */
	public static String stringToJava(String name, boolean upperFirst) {
		if (name == null)
			return null;
		StringBuilder sb = new StringBuilder(name.length());
		for (String part : name.split("_")) {
			if (part.isEmpty())
				continue;
			sb.append(Character.toUpperCase(part.charAt(0)));
			String rest = part.substring(1);
			sb.append(rest.equals(rest.toUpperCase()) ? rest.toLowerCase() : rest);
		}
		return firstCase(sb, upperFirst);
	}

	/**
	 * Like stringToJava for database column names: every character that is not a letter or digit
	 * separates words, and each word is capitalised with the rest in lower case. "IX_SCOTT" gives
	 * "IxScott" (upperFirst) or "ixScott".
	 */
	public static String columnToJava(String name, boolean upperFirst) {
		if (name == null)
			return null;
		StringBuilder sb = new StringBuilder(name.length());
		boolean newWord = true;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c)) {
				newWord = true;
				continue;
			}
			sb.append(newWord ? Character.toUpperCase(c) : Character.toLowerCase(c));
			newWord = false;
		}
		return firstCase(sb, upperFirst);
	}

	private static String firstCase(StringBuilder sb, boolean upperFirst) {
		if (sb.length() > 0)
			sb.setCharAt(0, upperFirst ? Character.toUpperCase(sb.charAt(0))
					: Character.toLowerCase(sb.charAt(0)));
		return sb.toString();
	}

	/**
	 * Plain text of a column label. An HTML label loses its tags, "&lt;br&gt;" becoming a line
	 * break. With multiLine the line breaks stay; otherwise each becomes a blank. Null gives "".
	 */
	public static String convertLabel(String label, boolean multiLine) {
		if (label == null)
			return "";
		String s = label;
		if (s.regionMatches(true, 0, "<html>", 0, 6)) {
			s = s.replaceAll("(?i)<br\\s*/?>", "\n");
			s = s.replaceAll("<[^>]*>", "");
			s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
					.replace("&amp;", "&");
		}
		s = s.replace("\r\n", "\n").replace('\r', '\n');
		if (!multiLine)
			s = s.replace('\n', ' ').trim();
		return s;
	}

	/** Replaces every c in s with replace. */
	public static String replaceCharWithString(char c, String s, String replace) {
		if (s == null)
			return null;
		return s.replace(String.valueOf(c), replace);
	}

	/** Replaces every occurrence of search in s with replace. */
	public static String replaceStringWithString(String s, String search, String replace) {
		if (s == null || search == null || search.isEmpty())
			return s;
		return s.replace(search, replace);
	}

	/**
	 * Writes s over line from position pos on, so the line keeps its length where s fits: ("/*  *&#47;",
	 * 3, "X") gives "/* X*&#47;". A line shorter than pos is padded with blanks.
	 */
	public static String overwriteString(String line, int pos, String s) {
		StringBuilder sb = new StringBuilder(line);
		while (sb.length() < pos)
			sb.append(' ');
		int end = Math.min(pos + s.length(), sb.length());
		sb.replace(pos, end, s);
		return sb.toString();
	}

	/** Letter-spaced text for banners: "XcnfLink" gives "X c n f L i n k". */
	public static String stretchString(String s) {
		StringBuilder sb = new StringBuilder(2 * s.length());
		for (int i = 0; i < s.length(); i++) {
			if (i > 0)
				sb.append(' ');
			sb.append(s.charAt(i));
		}
		return sb.toString();
	}

	/** Position of the first whitespace character at or after from, or -1. */
	public static int getWhiteSpace(String s, int from) {
		for (int i = Math.max(from, 0); i < s.length(); i++) {
			if (Character.isWhitespace(s.charAt(i)))
				return i;
		}
		return -1;
	}

	public static int countChars(String s, char c) {
		if (s == null)
			return 0;
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == c)
				count++;
		}
		return count;
	}

	/**
	 * CSV field: a text holding a quote, separator or line break is quoted, with inner quotes
	 * doubled ("a;b" gives "\"a;b\""); other text is returned as it is.
	 */
	public static String stringToCsv(String s) {
		if (s == null)
			return null;
		if (s.indexOf('"') == -1 && s.indexOf(';') == -1
				&& s.indexOf('\n') == -1 && s.indexOf('\r') == -1)
			return s;
		return '"' + s.replace("\"", "\"\"") + '"';
	}

	/** Index of s in list, or -1. */
	public static int findString(List<String> list, String s) {
		for (int i = 0; i < list.size(); i++) {
			if (objectEquals(list.get(i), s))
				return i;
		}
		return -1;
	}

	/** The simple name of a qualified class name: "a.b.XcnfLink" gives "XcnfLink". */
	public static String getClassName(String qualifiedName) {
		return qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
	}

	/**
	 * The package of a qualified class name or of a source path relative to the source root:
	 * "a.b.Ix" and "a/b/Ix.java" both give "a.b"; a name without package gives "".
	 */
	public static String getPackage(String name) {
		String s = name.endsWith(".java") ? name.substring(0, name.length() - 5) : name;
		s = s.replace('\\', '.').replace('/', '.');
		int pos = s.lastIndexOf('.');
		return pos == -1 ? "" : s.substring(0, pos);
	}

	/** Extension of a file path without the dot, or null when the file name has none. */
	public static String getExtension(String path) {
		if (path == null)
			return null;
		String name = new File(path).getName();
		int pos = name.lastIndexOf('.');
		if (pos == -1 || pos == name.length() - 1)
			return null;
		return name.substring(pos + 1);
	}

	/** File name of a path without directory and extension: "c:\\x\\owk.csv" gives "owk". */
	public static String getFileName(String path) {
		if (path == null)
			return null;
		String name = new File(path).getName();
		int pos = name.lastIndexOf('.');
		return pos > 0 ? name.substring(0, pos) : name;
	}

	public static String resolveTemplate(String s, char escape, String replace) {
		return resolveTemplate(s, escape, new String[] { replace });
	}

	/**
	 * Fills the escape placeholders of s: the escape followed by a number n takes replace[n-1], a
	 * bare escape takes replace[0]. "* zu $" with '*' and {"Links"} gives "Links zu $". A number
	 * beyond the array leaves the placeholder as it is.
	 */
	public static String resolveTemplate(String s, char escape, String[] replace) {
		if (s == null || replace == null || replace.length == 0)
			return s;
		StringBuilder sb = new StringBuilder(s.length());
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i++);
			if (c != escape) {
				sb.append(c);
				continue;
			}
			int start = i;
			while (i < s.length() && Character.isDigit(s.charAt(i)))
				i++;
			int index = (i == start) ? 0 : Integer.parseInt(s.substring(start, i)) - 1;
			if (index >= 0 && index < replace.length && replace[index] != null)
				sb.append(replace[index]);
			else
				sb.append(s, start - 1, i);
		}
		return sb.toString();
	}

	/**
	 * The query with each '?' outside quoted literals replaced by its parameter as SQL literal, for
	 * logging a prepared statement.
	 */
	public static String resolveParameterizedQuery(String sql, Object[] parameters) {
		StringBuilder sb = new StringBuilder(sql.length() + 16 * parameters.length);
		boolean quoted = false;
		int next = 0;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			if (c == '?' && !quoted && next < parameters.length) {
				Object p = parameters[next++];
				if (p == null)
					sb.append("null");
				else if (p instanceof Number || p instanceof Boolean)
					sb.append(p);
				else if (p instanceof Date)
					sb.append(toSQLDate((Date) p));
				else
					sb.append('\'').append(p.toString().replace("'", "''")).append('\'');
			} else
				sb.append(c);
		}
		return sb.toString();
	}

	/* properties and query tokens
	 * -------------------------------------------------------------------- */

	/**
	 * Replaces ${name} references from props, as Global.replaceProperties does: "$$" gives "$",
	 * unknown names stay as "${name}", an unclosed "${" throws ParseException.
	 */
	public static String replaceProperties(String s, Properties props) throws ParseException {
		return Global.replaceProperties(s, props);
	}

	/**
	 * Replaces the tokens of a view query: first the ${name} properties, then, for a detail model
	 * with a master row, each '@' column reference of the master model by the SQL literal of its
	 * value in that row ("ID = @MASTER_ID" gives "ID = 4711").
	 */
	public static String replaceQueryTokens(String query, IViewModel model, Properties props)
			throws ParseException {
		String result = replaceProperties(query, props);
		if (result == null || model == null || result.indexOf('@') == -1)
			return result;
		IViewModel master = model.getMasterModel();
		if (master == null)
			return result;
		int row = model.getMasterBaseRow();
		if (row < 0)
			return result;
		return replaceTokens(result, '@', master, name -> sqlValue(master, row, name));
	}

	/* where clauses from templates
	 * -------------------------------------------------------------------- */

	/**
	 * The template with each column reference replaced by the SQL literal of the value in row.
	 * With skipNull a null value (or row -1) makes the whole term null, so the caller leaves it
	 * out; otherwise a null value is written as null.
	 */
	public static String buildWhere(String template, char escape, IViewModel model, int row,
			boolean skipNull) {
		if (template == null)
			return null;
		boolean[] hasNull = new boolean[1];
		String result = replaceTokens(template, escape, model, name -> {
			int column = model.findColumn(name);
			if (column == -1)
				return null;
			Object value = (row < 0) ? null : model.getValueAt(row, column);
			if (value == null)
				hasNull[0] = true;
			return literal(model.getColumnDesc(column), value);
		});
		return (skipNull && hasNull[0]) ? null : result;
	}

	/**
	 * For several rows: each column reference becomes the comma-separated literals of all rows, as
	 * for "ID in ($ID)". With skipNull, null values are left out and a term with no value left is
	 * null.
	 */
	public static String buildWhere(String template, char escape, IViewModel model, int[] rows,
			boolean skipNull) {
		if (template == null)
			return null;
		boolean[] empty = new boolean[1];
		String result = replaceTokens(template, escape, model, name -> {
			int column = model.findColumn(name);
			if (column == -1)
				return null;
			AColumnDesc cd = model.getColumnDesc(column);
			StringBuilder sb = new StringBuilder();
			for (int row : rows) {
				Object value = model.getValueAt(row, column);
				if (value == null && skipNull)
					continue;
				if (sb.length() > 0)
					sb.append(',');
				sb.append(literal(cd, value));
			}
			if (sb.length() == 0) {
				empty[0] = true;
				return "null";
			}
			return sb.toString();
		});
		return (skipNull && empty[0]) ? null : result;
	}

	/**
	 * Text such as a title with each column reference replaced by the value of row as shown
	 * (through the column's renderer); with row -1 the references become empty.
	 */
	public static String buildString(String template, char escape, IViewModel model, int row) {
		if (template == null || model == null)
			return template;
		return replaceTokens(template, escape, model, name -> {
			int column = model.findColumn(name);
			if (column == -1)
				return null;
			if (row < 0)
				return "";
			Object value = model.getValueAt(row, column);
			AColumnDesc cd = model.getColumnDesc(column);
			String text = (cd != null) ? cd.getRenderedValue(model, row, value)
					: (value == null ? "" : value.toString());
			return text == null ? "" : text;
		});
	}

	/**
	 * A link where template for a subquery: each reference to a master column becomes that
	 * column's SQL name, so the subquery is correlated with the master query. With xAlias the
	 * master table is the one joined as X_X_X.
	 */
	public static String buildSelectLink(String template, char escape, IViewModel masterModel,
			boolean xAlias) {
		if (template == null)
			return null;
		return replaceTokens(template, escape, masterModel, name -> {
			int column = masterModel.findColumn(name);
			if (column == -1)
				return null;
			AColumnDesc cd = masterModel.getColumnDesc(column);
			String col = (cd.dbColumn == null) ? cd.columnName : cd.dbColumn;
			if (xAlias)
				return "X_X_X." + col;
			return (cd.tableSyn != null) ? cd.tableSyn + "." + col : col;
		});
	}

	/**
	 * The replacement for a detail query's placeholders taken from a where template: the template
	 * with its column references replaced by the SQL literals of row.
	 */
	public static String getReplace(String template, char escape, IViewModel model, int row) {
		return buildWhere(template, escape, model, row, false);
	}

	/**
	 * The cross-table keys of a row: the key column values in their initial-value form joined by
	 * '/'. A multi-choice column with several choices set gives one key per choice, so the row
	 * yields every combination: choices 1 and 4 with key "X" give "1/X" and "4/X".
	 */
	public static ArrayList<String> getMKey(IViewModel model, int row, int[] keyColumns) {
		ArrayList<String> keys = new ArrayList<String>();
		keys.add("");
		for (int k = 0; k < keyColumns.length; k++) {
			AColumnDesc cd = model.getColumnDesc(keyColumns[k]);
			Object value = model.getValueAt(row, keyColumns[k]);
			List<String> elements = new ArrayList<String>();
			if ((cd instanceof ColumnDescMChoice || cd instanceof ColumnDescMChoiceLong)
					&& value instanceof Number && Long.bitCount(((Number) value).longValue()) > 1) {
				long v = ((Number) value).longValue();
				for (long bit = 1; bit != 0 && bit <= v; bit <<= 1) {
					if ((v & bit) != 0)
						elements.add(String.valueOf(bit));
				}
			} else
				elements.add(cd.storeAsInitialValue(value));
			ArrayList<String> next = new ArrayList<String>(keys.size() * elements.size());
			for (String key : keys) {
				for (String e : elements)
					next.add(k == 0 ? e : key + "/" + e);
			}
			keys = next;
		}
		return keys;
	}

	/** Oracle date literal: to_date('2024-3-5 14:7:9', 'yyyy-mm-dd hh24:mi:ss'); null gives null. */
	public static String toSQLDate(Date date) {
		if (date == null)
			return "null";
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return ColumnDescDate.getSQLDate(cal);
	}

	/**
	 * Replaces each escape + name in template by the function's result for the name; a null result
	 * keeps the reference as written.
	 */
	private static String replaceTokens(String template, char escape, IViewModel model,
			Function<String, String> value) {
		if (model == null)
			return template;
		StringBuilder sb = new StringBuilder(template.length() + 32);
		int i = 0;
		while (i < template.length()) {
			char c = template.charAt(i++);
			if (c != escape) {
				sb.append(c);
				continue;
			}
			int start = i;
			while (i < template.length() && isNameChar(template.charAt(i)))
				i++;
			String replaced = (i == start) ? null : value.apply(template.substring(start, i));
			if (replaced != null)
				sb.append(replaced);
			else
				sb.append(template, start - 1, i);
		}
		return sb.toString();
	}

	private static boolean isNameChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}

	private static String sqlValue(IViewModel model, int row, String name) {
		int column = model.findColumn(name);
		if (column == -1)
			return null;
		return literal(model.getColumnDesc(column), model.getValueAt(row, column));
	}

	/** The SQL literal of a value as its column stores it; null is always "null". */
	private static String literal(AColumnDesc cd, Object value) {
		if (value == null)
			return "null";
		if (cd != null)
			return cd.storeValue(value);
		if (value instanceof Number || value instanceof Boolean)
			return value.toString();
		return "'" + value.toString().replace("'", "''") + "'";
	}

	/* numbers and dates
	 * -------------------------------------------------------------------- */

	/** Rounds half up (away from zero) to decPlaces: (2.675, 2) gives 2.68, (-2.5, 0) gives -3. */
	public static double roundDouble(double value, int decPlaces) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return BigDecimal.valueOf(value).setScale(decPlaces, RoundingMode.HALF_UP).doubleValue();
	}

	/** The value rounded half up with exactly decPlaces digits and '.' as separator: "3.14". */
	public static String roundDoubleStr(Double value, int decPlaces) {
		return scaledStr(value, decPlaces, RoundingMode.HALF_UP);
	}

	/** The value cut (not rounded) to decPlaces digits: (2.679, 2) gives "2.67". */
	public static String cutDoubleStr(Double value, int decPlaces) {
		return scaledStr(value, decPlaces, RoundingMode.DOWN);
	}

	private static String scaledStr(Double value, int decPlaces, RoundingMode mode) {
		if (value == null)
			return "";
		if (value.isNaN() || value.isInfinite())
			return value.toString();
		return BigDecimal.valueOf(value).setScale(decPlaces, mode).toPlainString();
	}

	/** German display form with exactly decPlaces digits and no grouping: "1234,500". */
	public static String formatDouble(Double value, int decPlaces) {
		if (value == null)
			return "";
		DecimalFormat df = new DecimalFormat("0", new DecimalFormatSymbols(Locale.GERMAN));
		df.setGroupingUsed(false);
		df.setMinimumFractionDigits(decPlaces);
		df.setMaximumFractionDigits(decPlaces);
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(value);
	}

	/** The value rounded to decPlaces as a Double for a model cell; null stays null. */
	public static Double sizeDouble(Double value, int decPlaces) {
		if (value == null)
			return null;
		return Double.valueOf(roundDouble(value.doubleValue(), decPlaces));
	}

	/** Date without time in the default format; null gives "". */
	public static String formatDate(Date date) {
		if (date == null)
			return "";
		return DateFormat.getDateInstance().format(date);
	}

	/** Completes a date as typed into the full text Global.dateFormat reads (see ColumnDescDate). */
	public static String makeDate(String text) {
		return ColumnDescDate.parseDate(text);
	}

	private static final String[] TIME_OF_YEAR_PATTERNS = { "d.M. H:mm:ss", "d.M. H:mm", "d.M.",
			"d.M H:mm:ss", "d.M H:mm", "d.M" };

	/**
	 * A time of the year, "day.month." optionally followed by "hour:minute[:second]", e.g. "15.3."
	 * or "1.10. 6:00". Returns the time in a leap year, or null when the text is no such time.
	 */
	public static Date parseTimeOfYear(String text) {
		if (text == null)
			return null;
		String s = text.trim() + " 2000";
		for (String pattern : TIME_OF_YEAR_PATTERNS) {
			SimpleDateFormat f = new SimpleDateFormat(pattern + " yyyy");
			f.setLenient(false);
			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.set(Calendar.YEAR, 2000);
			f.setCalendar(cal);
			ParsePosition pos = new ParsePosition(0);
			Date d = f.parse(s, pos);
			if (d != null && pos.getIndex() == s.length())
				return d;
		}
		return null;
	}

	/** Elapsed time as h:mm:ss.SSS: 3723004 ms gives "1:02:03.004". */
	public static String formatTimeInterval(long millis) {
		String sign = millis < 0 ? "-" : "";
		long ms = Math.abs(millis);
		return String.format("%s%d:%02d:%02d.%03d", sign, ms / 3600000, (ms / 60000) % 60,
				(ms / 1000) % 60, ms % 1000);
	}

	/* arrays
	 * -------------------------------------------------------------------- */

	/** The array without the entries equal to remove: ({3, -1, 5}, -1) gives {3, 5}. */
	public static int[] shrinkArray(int[] array, int remove) {
		int count = 0;
		for (int v : array) {
			if (v != remove)
				count++;
		}
		int[] result = new int[count];
		count = 0;
		for (int v : array) {
			if (v != remove)
				result[count++] = v;
		}
		return result;
	}

	/**
	 * The union of the index arrays, ascending and without duplicates; null arrays and indices
	 * outside 0..columnCount-1 are skipped.
	 */
	public static int[] mergeIndizes(int[][] index, int columnCount) {
		boolean[] used = new boolean[columnCount];
		int count = 0;
		for (int[] ix : index) {
			if (ix == null)
				continue;
			for (int k : ix) {
				if (k >= 0 && k < columnCount && !used[k]) {
					used[k] = true;
					count++;
				}
			}
		}
		int[] result = new int[count];
		count = 0;
		for (int k = 0; k < columnCount; k++) {
			if (used[k])
				result[count++] = k;
		}
		return result;
	}

	/**
	 * Sort positions in row order made strictly ascending from 1 with the fewest changes: each
	 * value not above its predecessor becomes predecessor + 1. {1, 2, 0, 5, 5} gives
	 * {1, 2, 3, 5, 6}.
	 */
	public static int[] sortRest(int[] values) {
		int[] result = values.clone();
		int prev = 0;
		for (int i = 0; i < result.length; i++) {
			if (result[i] <= prev)
				result[i] = prev + 1;
			prev = result[i];
		}
		return result;
	}

	/** Sorts keys ascending and reorders objects along with them (stable). */
	public static void sortObject(int[] keys, Object[] objects) {
		Integer[] order = new Integer[keys.length];
		for (int i = 0; i < order.length; i++)
			order[i] = i;
		Arrays.sort(order, (a, b) -> Integer.compare(keys[a], keys[b]));
		int[] k = keys.clone();
		Object[] o = objects.clone();
		for (int i = 0; i < order.length; i++) {
			keys[i] = k[order[i]];
			objects[i] = o[order[i]];
		}
	}

	/* windows
	 * -------------------------------------------------------------------- */

	/** The frame the component stands in (also through dialogs and popups), or null. */
	public static Frame getParentFrame(Component c) {
		return Functions.getFrame(c);
	}

	public static JInternalFrame getParentJInternalFrame(Component c) {
		return (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, c);
	}

	public static JDialog getParentJDialog(Component c) {
		return (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, c);
	}

	/** The nearest modal dialog around the component, or null. */
	public static JDialog getModal(Component c) {
		for (Component p = c; p != null; p = p.getParent()) {
			if (p instanceof JDialog && ((JDialog) p).isModal())
				return (JDialog) p;
		}
		return null;
	}

	/** Centres the window over the component and keeps it on the screen. */
	public static void setLocationRelativeTo(Window w, Component c) {
		w.setLocationRelativeTo(c);
		keepOnScreen(w);
	}

	/**
	 * Places the window below the component, left-aligned with it, as for a field's drop-down;
	 * above it when there is no room below. A component not on screen centres the window.
	 */
	public static void setLocRelToComp(Window w, Component c) {
		if (c == null || !c.isShowing()) {
			setLocationRelativeTo(w, c);
			return;
		}
		Point p = c.getLocationOnScreen();
		Rectangle screen = getScreenBounds(w);
		int y = p.y + c.getHeight();
		if (y + w.getHeight() > screen.y + screen.height && p.y - w.getHeight() >= screen.y)
			y = p.y - w.getHeight();
		w.setLocation(p.x, y);
		keepOnScreen(w);
	}

	private static void keepOnScreen(Window w) {
		Rectangle screen = getScreenBounds(w);
		Dimension size = w.getSize();
		int x = Math.max(screen.x, Math.min(w.getX(), screen.x + screen.width - size.width));
		int y = Math.max(screen.y, Math.min(w.getY(), screen.y + screen.height - size.height));
		w.setLocation(x, y);
	}

	private static Rectangle getScreenBounds(Window w) {
		GraphicsConfiguration gc = w.getGraphicsConfiguration();
		Rectangle bounds = gc.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		return new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
				bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
	}

	/* files
	 * -------------------------------------------------------------------- */

	/** Copies src to dst, replacing it and creating its directory. */
	public static void copyFile(File src, File dst) throws IOException {
		File dir = dst.getAbsoluteFile().getParentFile();
		if (dir != null)
			dir.mkdirs();
		Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** True when the contents differ or only one of the files exists. */
	public static boolean isDiff(File f1, File f2) throws IOException {
		if (!f1.exists() || !f2.exists())
			return f1.exists() != f2.exists();
		if (f1.length() != f2.length())
			return true;
		return Files.mismatch(f1.toPath(), f2.toPath()) != -1;
	}
}
