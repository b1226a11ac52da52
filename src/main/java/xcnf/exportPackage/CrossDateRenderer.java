/*
 * Renders String cells of the form "year rest" as date labels: the part before the first space is
 * the year, the part after it a month or quarter number, and the type set through setParams
 * decides which label precedes the year. Non-String values go to the default renderer unchanged.
 */
package xcnf.exportPackage;

import java.awt.Component;

import xcnf.basicPackage.IDataModel;
import xcnf.columnPackage.XcnfDefaultRenderer;

public class CrossDateRenderer extends XcnfDefaultRenderer {
	private static final long serialVersionUID = 1L;
    
	public static final int YEAR = 1;
	public static final int QUARTER = 2;
	public static final int QUARTER_ONLY = 3;
	public static final int MONTH = 4;
	public static final int MONTH_ONLY = 5;

    /** Konfiguration: year, month, monthOnly, quarter, quarterOnly */
    public void setParams(Object params) throws Exception {
        // Unknown names leave the current type in place; a non-String params throws
        // ClassCastException and null fails at equals.
        String p = (String)params;
        if(p.equals("year"))
            this.myType = YEAR;
        else if(p.equals("month"))
            this.myType = MONTH;
        else if(p.equals("monthOnly"))
            this.myType = MONTH_ONLY;
        else if(p.equals("quarter"))
            this.myType = QUARTER;
        else if(p.equals("quarterOnly"))
            this.myType = QUARTER_ONLY;
    }

    public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column) {
        String   result = null;
        if(value instanceof String){
            String   year  = (String)value;
            String   other = null;
            // Example: "Y 4" splits into year "Y" and other "4"; MONTH gives "Apr Y", and QUARTER
            // on "Y 2" gives "Apr-Jun Y". MONTH and QUARTER need the second part, since without a
            // space getMonth or getQuarter get null and Integer.parseInt throws
            // NumberFormatException.
            int     pos = year.indexOf(' ');
            if(pos != -1){
                other = year.substring(pos + 1);
                year = year.substring(0, pos);
            }
            switch(this.myType){
                case YEAR:
                    // Shows the year part alone and drops anything after the space.
                    result = "";
                    break;
                case QUARTER:
                    result = this.getQuarter(other) + " ";
                    break;
                case QUARTER_ONLY:
                    // The whole value is read as the quarter number and the year cleared, so "3"
                    // renders as "Jul-Sep".
                    result = this.getQuarter(year);
                    year = "";
                    break;
                case MONTH:
                    result = this.getMonth(other) + " ";
                    break;
                case MONTH_ONLY:
                    result = this.getMonth(year);
                    year = "";
                    break;
                default: {}
            }
            result += year;
            this.setText(result);
            return this;
        }
        else 
            return super.getModelCellRendererComponent(model, value, row, column);
    }

    protected String getMonth(String m) {
        // Numbers outside 1 to 12 give "???"; non-numeric text throws NumberFormatException.
        int	month = Integer.parseInt(m);
        switch(month){
        case 1:
            return "Jan";
        case 2:
            return "Feb";
        case 3:
            return "Mrz";
        case 4:
            return "Apr";
        case 5:
            return "Mai";
        case 6:
            return "Jun";
        case 7: 
            return "Jul";
        case 8:
            return "Aug";
        case 9:
            return "Sep";
        case 10:
            return "Okt";
        case 11:
            return "Nov";
        case 12:
            return "Dez";
        default:
            return "???";
        }
    }

    protected String getQuarter(String q) {
        // Only 1 to 4 have labels; other numbers give "???".
        int	quarter = Integer.parseInt(q);
        switch(quarter){
        case 1:
            return "Jan-Marz";
        case 2:
            return "Apr-Jun";
        case 3:
            return "Jul-Sep";
        case 4:
            return "Okt-Dez";
        default:
            return "???";
        }
    }

	/**
	 * YEAR applies until setParams picks another type.
	 */
	private int myType = YEAR;
}
