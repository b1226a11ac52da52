// Stand-in for the in-house library generic.io, which no registry serves: a target that records are written to.
package generic.io;

/**
 * A target for records: init binds it to its context, write takes one record, commit and rollback
 * end the unit of work, destroy frees what init took.
 */
public interface OutputDataFormat {

	void init(DataFormatContext ctx) throws Exception;

	DataFormatContext getDataFormatContext();

	void destroy() throws Exception;

	void write(DataObject dob) throws Exception;

	void commit() throws Exception;

	void rollback() throws Exception;
}
