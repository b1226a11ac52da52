package xcnf.importPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;

public class XcnfLoadTranslator extends CvsLoadTranslator {

	/**
	 * Class for translating textual input values to the value to be loaded to
	 * the view model XCNF specific: this translator always uses
	 * cd.loadInitialValue This means, null values can only be expressed
	 * through empty input fields.
	 */

	@Override
	public Object translate(Object value, IViewModel model, int row, int column)
			throws Exception {

		AColumnDesc cd = model.getColumnDesc(column);

		if (value instanceof String) {

			// An empty field is the only way to load null.
			if (((String) value).isEmpty())
				value = null;
			else {

				// workaround: line breaks are embedded in cvs files as &nbsp;

				value = ((String) value).replaceAll("&nbsp;", "\n");
			}
		}

		// Every value, null included, goes through the receiving column's loadInitialValue.
		return (cd.loadInitialValue(value));
	}
}
