/*
 * A checkbox whose state is set at construction and is the same for every row it is drawn in.
 */
package xcnf.tmpPackage.pdfGen.pdf;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

public final class Checkbox extends AbstractCheckBox {

    private final boolean mSelected;

    public Checkbox(boolean selection) {
        mSelected = selection;
    }

    @Override
    protected boolean isSelected(IViewRowModel row) {
        return mSelected;
    }

}
