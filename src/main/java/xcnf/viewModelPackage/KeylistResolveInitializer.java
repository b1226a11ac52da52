package xcnf.viewModelPackage;

import java.text.ParseException;
import java.util.StringTokenizer;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;
import xcnf.keyListPackage.KeyListManager;

/**
 * Returns the value for the given keylist and key.
 *
 * The parameter of getGenerator is the keylist name and the key,
 * separated by one or more spaces, after property expansion.
 */
public class KeylistResolveInitializer implements IValueGenFactory, IValueGenerator
{
    /**
     * Resolved once in getGenerator and then returned for every row.
     */
    private Object value;

    public IValueGenerator getGenerator(String params, ConnDesc con)
    {
        try
        {
            String expanded = Global.expandProperty(params);

            StringTokenizer tokenizer = new StringTokenizer(expanded);
            // The expanded text must hold exactly two tokens, a keylist name and a key. The key is
            // parsed as an Integer, so a non-numeric key fails.
            if(2 != tokenizer.countTokens())
            {
                throw new ParseException("Invalid number of tokens != 2.", -1);
            }

            String keylist = tokenizer.nextToken();
            String keyid = tokenizer.nextToken();

            IKeyList kl = KeyListManager.klm.getKeylist(keylist);
            value = kl.getValue(Integer.valueOf(keyid));
        }
        catch(Exception ex)
        {
             // Errors are only logged, and the generator is still returned. The value then stays
             // as it was, null if never set.
             Global.err(ex);
        }
        return this;
    }

    public Object makeValue(IViewModel model, int row, int column, Object value)
    {
        // The passed-in value is ignored.
        return this.value;
    }

}
