// Stand-in for the in-house library generic.functors, which no registry serves: a transformer to java.util.Date.
package generic.functors;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;

import org.apache.commons.collections.Transformer;

/**
 * Turns an input into a date: null and blank text give null, a Date is taken as it is, text is
 * parsed with (a strict copy of) the thread's DateFormat and must be used up by it. Anything else
 * throws IllegalArgumentException. Subclasses give the date the class they stand for.
 */
public class DateTransformer implements Transformer {

	protected final ThreadLocal<DateFormat> dateFormat;

	public DateTransformer(ThreadLocal<DateFormat> dateFormat) {
		this.dateFormat = dateFormat;
	}

	public Object transform(Object input) {
		if (input == null)
			return null;
		Date date;
		if (input instanceof Date)
			date = (Date) input;
		else {
			String s = input.toString().trim();
			if (s.length() == 0)
				return null;
			DateFormat format = (DateFormat) dateFormat.get().clone();
			format.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			date = format.parse(s, pos);
			if (date == null || pos.getIndex() != s.length())
				throw new IllegalArgumentException("Not a date: " + input);
		}
		return convert(date);
	}

	protected Object convert(Date date) {
		return date;
	}
}
