// Stand-in for the in-house library generic.io, which no registry serves: wraps an output format and hands each record it fails on to processPatient.
package generic.io;

/**
 * Passes everything on to the wrapped format. A record whose write fails goes, with the failure,
 * to processPatient, which decides: return to go on with the next record, or throw
 * InterruptedException to stop the import.
 */
public abstract class HospitalOutputDataFormat implements OutputDataFormat {

	protected final OutputDataFormat outputDataFormat;

	public HospitalOutputDataFormat(OutputDataFormat outputDataFormat) {
		this.outputDataFormat = outputDataFormat;
	}

	public OutputDataFormat getOutputDataFormat() {
		return outputDataFormat;
	}

	protected abstract void processPatient(DataObject dob, Throwable ex) throws InterruptedException;

	public void init(DataFormatContext ctx) throws Exception {
		outputDataFormat.init(ctx);
	}

	public DataFormatContext getDataFormatContext() {
		return outputDataFormat.getDataFormatContext();
	}

	public void destroy() throws Exception {
		outputDataFormat.destroy();
	}

	public void write(DataObject dob) throws Exception {
		try {
			outputDataFormat.write(dob);
		} catch (InterruptedException ex) {
			throw ex;
		} catch (Exception ex) {
			processPatient(dob, ex);
		}
	}

	public void commit() throws Exception {
		outputDataFormat.commit();
	}

	public void rollback() throws Exception {
		outputDataFormat.rollback();
	}
}
