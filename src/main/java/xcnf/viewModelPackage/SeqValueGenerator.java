/*
 * The same instance serves as factory and generator, and params and connection are ignored. Each
 * candidate from 1 upward is checked against every row of the base model's column, skipping nulls,
 * until one is not found.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

/**
 * 
 * A generator for a pk value. The value is the smallest positive integer
 * not yet used in the column.
 */
public class SeqValueGenerator implements IValueGenFactory, IValueGenerator {

	public SeqValueGenerator() {
	}

	public IValueGenerator getGenerator(String params, ConnDesc con)
			throws Exception {
		return this;
	}

	public Object makeValue(IViewModel model, int row, int column, Object value)
			throws Exception {
		IViewModel m = model.getBaseModel();
		int rows = m.getRowCount();
		Integer result = null;
		boolean ready = false;
		// With values 2 and 3 the result is 1, and with 1, 2 and 3 it is 4; every non-null value
		// must be an Integer or the cast throws.
		for (int v = 1; !ready; v++) {
			boolean found = false;
			for (int i = 0; i < rows; i++) {
				Integer code = (Integer) m.getValueAt(i, column);
				if (code == null)
					continue;
				int c = code.intValue();
				if (v == c) {
					found = true;
					break;
				}
			}
			if (!found) {
				result = Integer.valueOf(v);
				ready = true;
			}
		}
		return result;
	}

}
