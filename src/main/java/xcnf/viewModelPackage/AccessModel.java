/*
 * Adds a guard on the PROFILE_NR column to row deletion and inherits everything else from
 * SimpleViewModel.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.IDbi;

/**
 * ViewModel, das das Löschen von Zeilen mit PROFILE_NR 0 verbietet.
 */

public class AccessModel extends SimpleViewModel {

	private static final long serialVersionUID = 1L;

	public AccessModel() {
    }

    public AccessModel(IDbi dbi) {
	super(dbi);
    }

    public void deleteRow(int rowIndex) {
	int profileNrIndex = findColumn("PROFILE_NR");
	Integer profileNr = (Integer) getValueAt(rowIndex, profileNrIndex);

	// A zero profile number makes the delete a silent no-op, and the cell must hold an Integer for
	// the cast.
	if (profileNr.intValue() == 0) {
	    return;
	}

	super.deleteRow(rowIndex);
    }    
}
