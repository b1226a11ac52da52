// Stand-in for the in-house library generic.io, which no registry serves: the context a data format reads its settings from.
package generic.io;

/**
 * Supplies the settings of a data format by name, e.g. "SQLStatement1" and "JdbcConnection".
 */
public interface DataFormatContext {

	Object getDataFormatProperty(String key);
}
