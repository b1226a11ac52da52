package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

/**
 *  A value generator which takes a property expression and fills in
 *  the resolved value into the particular column.
 *  The param syntax is the property expression
 *  and no prefix.
 *
 */
public class PropertyValueGenerator extends DefaultValueGenerator {
    protected String property;

    public PropertyValueGenerator() {
    }

    /**
     * Stores the property expression which is resolved each time a value is made.
     *
     * @param params the property expression.
     * @param con a connection descriptor; not used.
     */
    public IValueGenerator getGenerator(String params, ConnDesc con) {
        property = params;
        return this;
    }

    /**
     * The expression is expanded on every call, so a changed property shows up in the next value
     * made. The text is then turned into a column value by the column descriptor.
     */
    public Object makeValue(IViewModel model, int row, int column, Object value) {
        String v = null;
        try {
            v = Global.expandProperty(property);
        } catch (Exception exc) {
            // an unresolvable expression leaves the initial value null
        }
        return model.getColumnDesc(column).loadInitialValue(v);
    }
}
