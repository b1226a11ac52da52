package xcnf.exportPackage;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.JLabel;

import xcnf.basicPackage.IExportRenderer;
import xcnf.basicPackage.ISeqViewModel;

/**
 * Date columns
 * 
 */
public class ExpDbfDate extends JLabel implements IExportRenderer{
    private static final long serialVersionUID = 1L;

    private String par1; // parameter

    private final SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
    private final SimpleDateFormat format0 = new SimpleDateFormat("yyyyMMdd"); 
    
    /**
     * Converts column format parameters into internal parameters.
     * 
     * @param st -
     *            parameter tokenizer
     */
    public void parseParams(StringTokenizer st){
        // The parameter is taken only when exactly one token is given. Otherwise par1 keeps its
        // earlier value.
        if (st.countTokens() == 1){
            par1 = st.nextToken();
        }
    }

    /**
     * Gets renderer component for given value.
     * 
     * @param m -
     *            view model
     * @param value -
     *            value to render
     * @param column -
     *            column index
     * @return renderer component
     */
    public Component getComp(ISeqViewModel m, Object value, int column){
        // The same label is reused for every value, so its text must be set on every path.
        if (value == null){
            setText("");
            return this;
        }

        // format nach parametern vornehmen
        String text = "";
        try{
            if (value instanceof Date){
                // Parameter "1" adds the time of day. Any other value gives the date only.
                if("1".equals(par1))
                    text = format1.format(value);
                else
                    text = format0.format(value);
            }else if (value instanceof String){
                // Strings pass through unchanged. Values of any other type render as empty text.
                text = (String)value;
            }
        }catch (RuntimeException e){
            // The formatters are shared instance fields, so one renderer must not be used by
            // several threads at once.
            text = value.toString();
        }
        setText(text);
        return this;
    }

    /**
     * Tells if column is number or not.
     * 
     * @return always false
     */
    public boolean isNumber(){
        return false;
    }
}
