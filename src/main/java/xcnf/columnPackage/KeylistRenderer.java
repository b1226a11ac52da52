package xcnf.columnPackage;

import java.awt.Component;
import java.util.StringTokenizer;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IKeyList;

/**
 * Renderer für KeyList-Tabellen, die Integer-Werte als Schlüssel verwenden.
 */
public class KeylistRenderer extends XcnfDefaultRenderer
{
    private static final long serialVersionUID = 1L;

    /**
     * Setzt die KeyList, aus der die Anzeigewerte zu den Schlüsseln gelesen werden.
     */
    public void init(IKeyList keyList)
    {
        myKeylist = keyList;
    }

    /* (non-Javadoc)
     * @see xcnf.columnPackage.XcnfDefaultRenderer#getModelCellRendererComponent(xcnf.basicPackage.IDataModel, java.lang.Object, int, int)
     */
    public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column)
    {
        // Reloaded before each render when the keylist asks for it; init must have been called
        // first.
        if(myKeylist.mustReload())
            myKeylist.reload();

        // A null value renders as empty text.
        String valStr = "";
        if(value != null)
        {
            if(value instanceof String)
            {
                StringBuilder buf = new StringBuilder();
                // A string holds whitespace-separated keys, each followed by one token that is
                // copied unchanged. With 1 mapped to Red and 2 to Light blue, "1 , 2" renders as
                // "Red , 'Light blue'".
                StringTokenizer st = new StringTokenizer((String) value);
                while(st.hasMoreTokens())
                {
                    String token = st.nextToken();
                    try
                    {
                        Object key = getKey(token);
                        Object v = myKeylist.getValue(key);
                        // A key without a display value adds nothing, but the token after it is
                        // still copied.
                        if(v != null)
                        {
                            String symbol = v.toString();
                            if(symbol.indexOf(' ') != -1)
                                buf.append('\'').append(symbol).append('\'');
                            else
                                buf.append(symbol);
                        }
                        if(st.hasMoreTokens())
                            buf.append(' ').append(st.nextToken()).append(' ');
                        valStr = buf.toString();
                    }
                    catch(Exception exc)
                    {
                        // A token that fails to convert to a key marks the value as invalid.
                        valStr = "ungültig: " + value;
                        break;
                    }
                }
            }
            else
            {
                // A found key with a null display value shows as a key; a key not in the list
                // shows as invalid.
                Object v = myKeylist.getValue(value);
                if(v != null)
                    valStr = v.toString();
                else if(myKeylist.getRow(value) != -1)
                    valStr = "Schlüssel: " + value.toString();
                else
                    valStr = "ungültig: " + value.toString();
            }
        }

        setText(valStr);
        return this;
    }

    /**
     * Konvertiert eine String in ein Objekt, das als Schlüssel verwendet wird.
     * Damit können verschiedene Keylists mit verschiedener Keyobjekten dieses Renderer
     * verwenden.
     * @param token    Eine Stringrepräsentation des Schlüssels.
     * @return         Das Schlüsselobjekt, ein Integer-Objekt
     */
    public Object getKey(String token)
    {
        return Integer.valueOf(token);
    }

    protected IKeyList myKeylist;
}
