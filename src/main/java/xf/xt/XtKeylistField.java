/*
 * Keylist field that saves the linked RdPanel's status, if one is set, before running the
 * inherited edit.
 */
package xf.xt;

import xcnf.columnPackage.KeylistField;

/**
 * keylist field leading to xcmf editor
 */
public class XtKeylistField extends KeylistField {

    protected RdPanel myRp;

    public XtKeylistField(RdPanel rp) {
	myRp = rp;
    }

    @Override
    public void doEdit() {
        if (myRp != null)
            myRp.saveStatus(null);
        super.doEdit();
    }

}
