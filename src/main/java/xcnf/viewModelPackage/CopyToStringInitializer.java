/*
 * Works like CopyInitializer but returns the source value's toString, so Integer 42 becomes "42".
 * A missing column or a null value gives null.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.IViewModel;

/**
 * copy contents of source column to a string
 */
public final class CopyToStringInitializer extends CopyInitializer {

    public Object makeValue(IViewModel model, int row, int column, Object value ) {

	if( sourceColumn == -1 ) {
	    sourceColumn = model.findColumn( sourceColumnName );
	}

	Object source = ( sourceColumn == -1 ) ? null :
	    model.getValueAt( row, sourceColumn );
	Object result = ( source == null ) ? null : source.toString();
	    
	return result;
    }
}
