// Stand-in for the in-house library generic.functors, which no registry serves: a transformer to java.sql.Date.
package generic.functors;

import java.text.DateFormat;
import java.util.Date;

/** Like DateTransformer, but gives a java.sql.Date. */
public class SQLDateTransformer extends DateTransformer {

	public SQLDateTransformer(ThreadLocal<DateFormat> dateFormat) {
		super(dateFormat);
	}

	protected Object convert(Date date) {
		return date instanceof java.sql.Date ? date : new java.sql.Date(date.getTime());
	}
}
