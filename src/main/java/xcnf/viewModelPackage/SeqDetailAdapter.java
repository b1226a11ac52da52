/*
 * Sequential adapter whose rewind reloads the wrapped model with no where term, then resets the
 * row-color switching.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.IViewModel;

public class SeqDetailAdapter extends SeqViewModelAdapter {

    public SeqDetailAdapter() {
    }

    public SeqDetailAdapter(IViewModel model) {
        super(model);
    }

    public void rewind() throws Exception {
        refresh(null);
        initSwitch();
    }

}
