package xf.xt;

import xcnf.columnPackage.EditField;

/**
 * Edit field with xcnf link to editor
 */
public class XtEditField extends EditField {

    protected RdPanel myRp;

    public XtEditField(RdPanel rp) {
	myRp = rp;
    }

    @Override
    public void doEdit() {
	// The panel status is saved before the editor opens. Without a panel, the edit runs directly.
	if (myRp != null) {
	    myRp.saveStatus(null);
	}
	super.doEdit();
    }

}
