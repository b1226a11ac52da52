// Stand-in for the in-house library generic.functors, which no registry serves: a transformer to java.sql.Timestamp.
package generic.functors;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;

/** Like DateTransformer, but gives a java.sql.Timestamp. */
public class SQLTimestampTransformer extends DateTransformer {

	public SQLTimestampTransformer(ThreadLocal<DateFormat> dateFormat) {
		super(dateFormat);
	}

	protected Object convert(Date date) {
		return date instanceof Timestamp ? date : new Timestamp(date.getTime());
	}
}
