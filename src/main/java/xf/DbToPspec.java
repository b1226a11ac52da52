/*
 * Variant of DbToSpec whose only change is setting isPdf.
 */
package xf;

public class DbToPspec extends DbToSpec {
	public DbToPspec() {
		isPdf = true;
	}
}
