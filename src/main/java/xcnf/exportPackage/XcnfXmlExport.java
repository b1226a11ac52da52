/*
 * Writes the rows of an export model as XML through an XmlOutWriter: a view element holding a
 * title, a columns section describing each column, and a data section with one row element of c
 * cells per model row. The flags set by either setParameter overload decide which column elements
 * and cell attributes appear. setWriter and setModel must be called before export, and export
 * closes the writer when it finishes or fails. writeHeader writes the XML declaration straight to
 * the writer, but export does not call it.
 */
package xcnf.exportPackage;

import java.io.Writer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IExportModel;
import xcnf.basicPackage.ILog;
import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.XmlOutWriter;

public class XcnfXmlExport{

	public XcnfXmlExport(String title){
		myTitle = title;
	}

    public void setLog(ILog log){
        myLog = log;
    }

    protected void setWriter(Writer writer){
        myWriter = writer;
    }

    protected void setParameter(IViewModel model){
		// The flags come from row 0, columns 7 to 11, of the parameter model; a null cell there
		// fails on unboxing and a non-Boolean value fails on the cast.
		hasColumnName = (Boolean)model.getValueAt(0, 7);
		hasColumnLabel = (Boolean)model.getValueAt(0, 8);
		hasColumnWidth = (Boolean)model.getValueAt(0, 9);
		repeatColumnName = (Boolean)model.getValueAt(0, 10);
		repeatColumnLabel = (Boolean)model.getValueAt(0, 11);
    }

	/**
	 * Sets the export options directly, without a parameter model.
	 */

    protected void setParameter(boolean hasColumnName, boolean hasColumnLabel, boolean hasColumnWidth, 
    							boolean repeatColumnName, boolean repeatColumnLabel){
		this.hasColumnName = hasColumnName;
		this.hasColumnLabel = hasColumnLabel;
		this.hasColumnWidth = hasColumnWidth;
		this.repeatColumnName = repeatColumnName;
		this.repeatColumnLabel = repeatColumnLabel;
    }
    
    protected void setModel(IExportModel model){
        myModel = model;
        myColumns = myModel.getColumnCount();
    }

    /**
     * The finally block closes the caller's writer even after an error, so the writer cannot be
     * reused after export.
     */
    protected void export()throws Exception{
        try{
        myW = new XmlOutWriter(myWriter);
        myW.putSTag("view"); myW.nl();
        myW.putSTag("title");
				myW.putContents(myTitle);
        myW.putETag("title");

		writeColumns();
        writeData();
        
        myW.putETag("view");   
        
        }finally{
        myWriter.close();
        }
        if(isCancelled()){
            println("Export-Abbruch");
        }else{
            println("Export-Ende");
        }
    }
    
    protected void writeHeader()throws Exception {
	    myWriter.write( "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>\n");
    }

    public void setNamespace(String prefix, String uri) {
    }
    
   	/**
   	 * Each column gets a cd element holding, in this order, label, name and width, each written
   	 * only when its flag is on. With the default flags only label is written.
   	 */
   	protected void writeColumns()throws Exception {
   		myW.putSTag("columns"); myW.nl();
		for(int k = 0;  k < myColumns; k++){
			AColumnDesc cd = myModel.getColumnDesc(k);
			
			myW.putSTag("cd"); myW.nl();
				if (hasColumnLabel){
					myW.putSTag("label");
						myW.putContents(myModel.getColumnHeader(k));
					myW.putETag("label");
				}	
				
				if(hasColumnName){	
					myW.putSTag("name");
						myW.putContents(cd.columnName);
					myW.putETag("name");
				} 
				
				if(hasColumnWidth){
					myW.putSTag("width");
						myW.putContents(Integer.toString(cd.columnWidth));
					myW.putETag("width");
				}
			myW.putETag("cd");
		}
		myW.putETag("columns");

    }

    protected void writeData()throws Exception {
		myW.putSTag("data"); myW.nl();
        int allCount = 0;
        int count    = 0;
        println("Export-Start...");
        
        while(myModel.hasMore()){
			myW.putSTag("row"); myW.nl();
            for(int k = 0; k < myColumns; k++){
				// Without repeat options a plain c tag is written; otherwise the tag is opened,
				// given a name and/or label attribute, and then closed.
				if(!(repeatColumnName || repeatColumnLabel)){
					myW.putSTag("c");
				}else{
					AColumnDesc cd = myModel.getColumnDesc(k);
					myW.openSTag("c");
						if(repeatColumnName){
							myW.setAttribute("name", cd.columnName);
						}
					
						if(repeatColumnLabel){
							myW.setAttribute("label", cd.columnLabel);
						}
					myW.closeSTag();
				}

                Object value = myModel.getValueAt(k);
                myW.putContents(value);
                if(value == null) {
					value = "";
    			}
                myW.putETag("c");
            }  

            allCount++;
            count++;
            // Every LINE_LIMIT rows the total is logged and cancellation is checked.
            if(count >= LINE_LIMIT){
                println("Zeile "+allCount+"...");
                count = 0;
                if(isCancelled()){
					// On cancel the row is closed before the break, because the normal closing tag
					// comes after next() and would be skipped. The data and view tags are then
					// still closed, so the output stays well formed.
					myW.putETag("row");
                    break;
                }
            }
            myModel.next();
			myW.putETag("row");
        }
        myW.putETag("data");
        
    }

    protected void print(String text){
        if(myLog != null) myLog.print(text);
    }

    protected void println(String text){
        if(myLog != null) myLog.println(text);
    }

    protected boolean isCancelled(){
        if(myLog != null) return myLog.isCancelled();
        
        return false;
    }

    protected IExportModel myModel;
    protected int myColumns;
	private final String myTitle;
    private ILog myLog;
	private Writer myWriter;
	private XmlOutWriter myW;
	/**
	 * By default only column labels are written, and cells carry no attributes.
	 */
	private boolean hasColumnLabel = true;
	private boolean hasColumnName = false;
	private boolean hasColumnWidth = false;
	private boolean repeatColumnName = false;
	private boolean repeatColumnLabel = false;
    private static final int LINE_LIMIT = 1000;
}
