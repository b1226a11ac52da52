/*
 * makeItem pairs a one-column label with a FormFieldArray, whose model column names come from
 * splitting the whitespace-separated columnNames string, and wraps both in a FormItem. The
 * one-argument constructor sets only the options and leaves label, names and widths null.
 */
package form;

import java.util.StringTokenizer;

import xcnf.basicPackage.IDataModel;

/**
 *
 * Creates a form item with an array
 */
public class ArrayParams extends ItemParams implements IItemParams {

	protected IFormOptions myOptions;
	protected String label; 
    protected String columnNames;
    protected String internalWidths;
        
    public ArrayParams(IFormOptions scheme) {
        myOptions = scheme;
    }
    
    public ArrayParams(IFormOptions options, String label, String columnNames, int spanColumnsField, String internalWidths) {
        myOptions=options;
    	this.label = label;
        this.columnNames = columnNames;
        this.spanColumnsField = spanColumnsField;
        this.internalWidths = internalWidths;
    }
 
    /**
     * Creates the FormItem 
     */
    public IFormItem makeItem(IDataModel m) throws Exception {
        FormLabel l = new FormLabel();
        l.setColumns(1);
        l.setText(label);
        FormFieldArray f = new FormFieldArray(myOptions, getColumnNames(columnNames), m);
        f.setColumns(spanColumnsField);        
        f.setInternalWidths(internalWidths);
        f.build();
        return new FormItem(l, f, myOptions);
    }
    
    protected String[] getColumnNames(String names) {
        // A blank string yields an empty array.
        StringTokenizer st = new StringTokenizer(names);
        String[] res = new String[st.countTokens()];
        for ( int i = 0; i < res.length; i++ ) {
            res[i] = st.nextToken();
        }
        return res;
    }
    
}
