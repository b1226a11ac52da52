/*
 * Creates view output formats by wrapping DefaultViewOutputDataFormat in a
 * HospitalOutputDataFormat whose processPatient asks the user about failing records.
 * initOutputDataFormat gives each format a new context over the factory's view model and
 * connection.
 */
package xcnf.io;

import generic.io.DataObject;
import generic.io.HospitalOutputDataFormat;
import generic.io.OutputDataFormat;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;

final class DefaultViewOutputDataFormatFactory extends AbstractViewOutputDataFormatFactory {

	public DefaultViewOutputDataFormatFactory(IViewModel viewModel, ConnDesc baseConnDesc) {
		super(viewModel, baseConnDesc);
	}
	
	public OutputDataFormat makeOutputDataFormat() {
		OutputDataFormat sqlPreparedOutputDataFormat =
			new DefaultViewOutputDataFormat();
		OutputDataFormat hospitalOutputDataFormat =
			new HospitalOutputDataFormat(sqlPreparedOutputDataFormat) {
    			// The flag belongs to each created format. Once it is false, later failures reach
    			// processPatient without a question.
    			protected boolean ask = true;
				protected void processPatient(DataObject dob, Throwable ex) throws InterruptedException {
	    			if (ask) {
	    				// Answer 1 stops further questions, and answers 2 or 3 throw
	    				// InterruptedException. Any other answer returns normally.
	    				int option = Global.ask("Soll der Fehler übersprungen werden?",
	    						"Fehler beim Einlesen", ex);
	    				if (option == 1) {
	    					ask = false;
	    				}
	    				else if (option == 2 || option == 3) {
	    					throw new InterruptedException();
	    				}
	    			}
    			}
			};
		return hospitalOutputDataFormat;
	}

	public void initOutputDataFormat(OutputDataFormat format) throws Exception {
		format.init(new DefaultViewOutputDataFormatContext(getViewModel(), getBaseConnDesc()));
	}
}
