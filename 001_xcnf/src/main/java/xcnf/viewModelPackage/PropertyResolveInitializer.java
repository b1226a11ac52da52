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
     * The expression is expanded once, here, when the generator is made. If it cannot be parsed,
     * the error is reported and the value from before is kept, which is null the first time.
     */
    public IValueGenerator getGenerator(String params, ConnDesc con) {
        try {
            value = Global.expandProperty(params);
        } catch ( ParseException ex) {
            Global.err( ex);
        }
        return this;
    }

    /**
     * The value passed in is ignored; the value expanded earlier is used instead.
     */
    public Object makeValue(IViewModel model, int row, int column, Object value) {
        return super.makeValue(model, row, column, this.value);
    }

}
