package xcnf.io;

/**
 * A simple interface type used to bundle some implementation details for handling of csv files. 
 * 
 */
public interface CSV {

	/**
	 * The files extension used for Comma Separated Values.
	 */
	public static final String EXTENSION = ".csv";

	/**
	 * The default column separator used by this implementation to write and read csv files.
	 */
	public static final char DEFAULT_FIELD_SEP = ';';

	/**
	 * The default text separator (or quotation character) used by this implementation to write and read csv files.
	 */
	public static final char DEFAULT_TEXT_SEP = '"';
	
}
