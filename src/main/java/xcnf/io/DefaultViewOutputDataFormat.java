/*
 * Writes each imported DataObject as a new row of the context's view model. init must come first:
 * it requires a ViewOutputDataFormatContext and disables the view's listeners, and destroy enables
 * them again. write matches attributes to columns by name and continues past bad values, throwing
 * the first failure only after the whole row is filled. commit and rollback do nothing.
 */
package xcnf.io;

import generic.io.DataFormatContext;
import generic.io.DataObject;
import generic.io.DataObjectMetaData;
import generic.io.OutputDataFormat;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;

public final class DefaultViewOutputDataFormat implements OutputDataFormat {

	protected ViewOutputDataFormatContext ctx;
	
	public void init(DataFormatContext ctx)	throws Exception {
		// Any other context type is rejected with an IllegalAccessException.
		if (!(ctx instanceof ViewOutputDataFormatContext))
			throw new IllegalAccessException();
		this.ctx = (ViewOutputDataFormatContext)ctx;
		this.ctx.getViewModel().setListenersDisabled(true);
	}

	public final DataFormatContext getDataFormatContext() {
		return ctx;
	}

	public void destroy() throws Exception {
		ctx.getViewModel().setListenersDisabled(false);
	}

	public void write(DataObject dob) {
		RuntimeException exc = null;
		IViewModel viewModel = ctx.getViewModel();
		//Insert a new record
		int row = viewModel.insertRow();
		if (Global.insertTrace)
			Global.traceStream.println(dob.dump());
		//Map DataObject's attributes upon local attributes and copy values
		DataObjectMetaData metaData = dob.getMetaData();
		int count = metaData.getAttributeCount();
		for (int i = 0; i < count; i++) {
			String name = metaData.getAttributeName(i);
			int column = viewModel.findColumn(name);
			// Attributes with no matching view column are skipped silently.
			if (column == -1) {
				continue;
			}
			try {
				// Attributes that carry no value leave the new row's cell untouched.
				if (dob.containsObject(i)) {
					Object value = dob.getObject(i);
					if (Global.insertTrace) {
						Global.traceStream.println("value[" + row + ", " + column + "] = " + value);
					}
					viewModel.setValueAt(value, row, column);
				}
			}
			catch (RuntimeException rex) {
				AColumnDesc cd = viewModel.getColumnDesc(column);
				// Only the first failure is reported, with the column's label and name. The
				// inserted row remains in the view even when this exception is thrown.
				if (exc == null) {
					exc = new RuntimeException("Unzulässiger Wert für Attribut " + cd.columnLabel + "(" + cd.columnName + ").", rex);
				}
			}
		}
		if (exc != null)
			throw exc;
	}

	public void commit() { }

	public void rollback() { }

}
