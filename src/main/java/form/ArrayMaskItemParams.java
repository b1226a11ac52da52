/*
 * Turns quoted header and line strings into arrays and whitespace-separated widths into floats
 * when constructed, keeping column names as raw text. makeItem later resolves those names against
 * a data model into a grid of column indices sized by line count and column-header count, then
 * configures a FormFieldArrayMask and builds it. Subclasses can supply a different field through
 * makeArrayMask.
 */
package form;

import java.util.StringTokenizer;

import xcnf.basicPackage.IDataModel;
import xcnf.utilsPackage.Utilities;

/**
 *
 * Creates a form field with an array
 */
public class ArrayMaskItemParams extends ItemParams implements IItemParams {

	protected IFormOptions myOptions;
	protected String header; 
    protected String[] columnHeader;
    protected String [] line; 
 	protected String columnNames;    
 	protected int [][] column;
    protected float[] columnWidth;
       	
    public ArrayMaskItemParams(IFormOptions options, int spanColumnsField, String header,  
               String columnHeader, String line, String columnNames	, String columnWidth) {
           myOptions=options;
           this.spanColumnsField = spanColumnsField;
    	   this.header= header; 
    	   this.columnHeader= parseStringList(columnHeader);
    	   this.line= parseStringList(line);    	  
    	   this.columnNames= columnNames; 
    	   this.columnWidth= parseColumnWidths(columnWidth);
       }
    
    public String[] parseStringList(String list){
    	int startPos;
    	int endPos;
    	// Each entry needs an opening and a closing single quote, so half the quote count is the
    	// entry count, and an odd trailing quote is dropped by integer division. Example: "'A' ''
    	// 'B'" has 6 quotes, giving 3 entries, with the empty middle one stored as null.
    	String [] res= new String[(Utilities.countChars(list, '\''))/2];
    	startPos=0; 
    	for (int i=0; i < res.length; i++){
    		startPos=list.indexOf('\'', startPos);
    		endPos=list.indexOf('\'', startPos+1);
    		res[i]=list.substring(startPos+1, endPos);
    		if (res[i].isEmpty()){
    			res[i]=null;
    		}
    		startPos=endPos+1;    		
    	}
    	return res; 
    }
    
    public int[][] parseColumnNames(IDataModel m, String names, int lines, int columns ){
    	StringTokenizer st= new StringTokenizer(names);
    	int [][] res= new int [lines][columns];
    	for (int i=0; i<lines; i++){
    		for (int k=0;k<columns;k++){
    			// Names are consumed row by row in order, so the string must hold at least
    			// lines*columns tokens; fewer makes nextToken throw NoSuchElementException.
    			res[i][k]=m.findColumn(st.nextToken());
    		}
    	}
		return res;    	
    }
    
    public float[] parseColumnWidths(String widths){
     	StringTokenizer st= new StringTokenizer(widths);
     	float [] res= new float [st.countTokens()];
    	for (int i=0; i<res.length; i++){
    		res[i]=Float.parseFloat(st.nextToken());
       	}
		return res;    	
    }
    
    /**
     * Creates the FormItem 
     * @throws Exception 
     */
    public IFormItem makeItem(IDataModel m) throws Exception {
    	
        FormFieldArrayMask f = makeArrayMask();
        f.setHeader(header);
        f.setColumnHeader(columnHeader);
        f.setLine(line);
        // One grid row per line label and one grid column per column header, so both parsed lists
        // decide how many names are read.
        f.setColumn(parseColumnNames(m, columnNames, line.length, columnHeader.length));
        f.setColumnWidth(columnWidth);
        f.setModel(m, 0);
        f.setColumns(spanColumnsField);
        // setRows is skipped when spanRows is 0.
        if (spanRows != 0) {
            f.setRows(spanRows);
        }
        f.build();
        return f;
    }
    
    protected FormFieldArrayMask makeArrayMask(){
    	return new FormFieldArrayMask(myOptions);
    }
    
}
