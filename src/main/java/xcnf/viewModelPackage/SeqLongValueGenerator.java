/*
 * Produces the smallest positive long not yet held in the given column of the base model. For each
 * candidate from 1 upward it scans every row, skips nulls and stops at the first candidate no row
 * holds. The same instance serves as factory and generator, and params and connection are ignored.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class SeqLongValueGenerator implements IValueGenFactory, IValueGenerator {

    public SeqLongValueGenerator() {
    }

    public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception {
        return this;
    }


    public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception {
        IViewModel m = model.getBaseModel();
        int rows = m.getRowCount();
        Long result = null;
        boolean ready = false;
        // With column values 1, 2 and 4 the result is 3; every non-null value must be a Long or
        // the cast throws.
        for (long v = 1; !ready; v++) {
            boolean found = false;
            for (int i = 0; i < rows; i++) {
                Long code = (Long)m.getValueAt(i, column);
                if (code == null)
                    continue;
                long c = code.longValue();
                if (v == c) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                result = Long.valueOf(v);
                ready = true;
            }
        }
        return result;
    }

}
