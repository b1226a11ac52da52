/*
 * Holds a from and a to bound as strings and parses each into a Date on request with one
 * SimpleDateFormat shared by all instances. Each getter returns null when its string is null or
 * fails to parse.
 */
package xcnf.columnPackage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateValue {
	
	public Date getDateVon() {
		
		try {
			
			return (von != null) ? df.parse(von) : null;
			
		} catch(Exception exc) { return null; }
		
	}
	
	public Date getDateBis() {
		
		try {
			
			return (bis != null) ? df.parse(bis) : null;
			
		} catch(Exception exc) { return null; }
		
	}
	
	protected static SimpleDateFormat df = new SimpleDateFormat();
	public String von;
	public String bis;

}
