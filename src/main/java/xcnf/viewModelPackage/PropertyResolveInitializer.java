package xcnf.viewModelPackage;

import java.text.ParseException;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class PropertyResolveInitializer extends DefaultValueGenerator {

    private String value;

    public PropertyResolveInitializer() {
    }

    /**
     * The expression is expanded once, here, into a generator of its own. If it cannot be parsed,
     * the error is reported and the value is null.
     */
    public IValueGenerator getGenerator(String params, ConnDesc con) {
        PropertyResolveInitializer gen = new PropertyResolveInitializer();
        try {
            gen.value = Global.expandProperty(params);
        } catch ( ParseException ex) {
            Global.err( ex);
        }
        return gen;
    }

    /**
     * The value passed in is ignored; the value expanded earlier is used instead.
     */
    public Object makeValue(IViewModel model, int row, int column, Object value) {
        return super.makeValue(model, row, column, this.value);
    }

}
