/*
 * Copies the value of a named source column in the same row. getGenerator trims params to the
 * column name and returns this instance.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

/**
 * Initializer, if column values have to be copied from another column
 */
public class CopyInitializer implements IValueGenFactory, IValueGenerator {

    public IValueGenerator getGenerator(String params, ConnDesc con ) {

	sourceColumnName = params.trim();

	return this;
    }

    public Object makeValue(IViewModel model, int row, int column, Object value ) {

	// Once found, the index is cached. While it is still -1, each call repeats the lookup and
	// returns null.
	if( sourceColumn == -1 ) {
	    sourceColumn = model.findColumn( sourceColumnName );
	}

	Object result = ( sourceColumn == -1 ) ? null :
	    model.getValueAt( row, sourceColumn );

	return result;
    }
    protected String sourceColumnName;
    protected int sourceColumn = -1;
}
