package xcnf.columnPackage;

import java.awt.Component;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IKeyList;
import xcnf.xselectPackage.SelectModel;

/**
 * Renderer für KeyList-Tabellen, die String-Werte als Schlüssel verwenden.
 */
public class KeylistStringRenderer extends XcnfDefaultRenderer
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
        // Unlike KeylistRenderer, no reload check is done before lookups.
        if(value != null)
        {
            if(value instanceof String)
            {
                String v = (String) value;
                // The whole trimmed string is one key; it is not split into tokens.
                v = v.trim(); // führende und folgende Blanks entfernen
                if(v.startsWith("'") && model instanceof SelectModel)
                {
                    // Wert in Hochkommas im Select-Modell direkt anzeigen
                    setText(v);
                }
                else
                {
                    // Outside a SelectModel, a quoted string is also looked up as a key.
                    Object text = myKeylist.getValue(v);
                    if(text != null)
                        setText(text.toString());
                    else
                        setText("ungültig: " + v);
                }
            }
            else
                setText(value.toString());
        }
        else
        {
            setText("");
        }
        return this;
    }

    /**
     * Konvertiert eine String in ein Objekt, das als Schlüssel verwendet wird.
     * @param token     Eine Stringrepräsentation des Schlüssels.
     * @return          Das Schlüsselobjekt, hier ein String
     */
    public Object getKey(String token)
    {
        return token;
    }

    protected IKeyList myKeylist;
}
