/*
 * Shows one row of a data model as a Swing form built from an XML specification, and can print
 * selected rows to PDF. The form is built lazily: the entry points only store parameters, and the
 * first call that needs the form runs deferredBuild, which calls makeForm and then getParams.
 * getParams may first load the specification by form number from the database. makeForm feeds the
 * text through XfFormNode or XfTableNode in CODE_TO_FORM mode using one shared CodeToForm. The
 * edit, multi-edit and select entry points then take the mask items the build appended to a shared
 * list, and fill, clear and setColor act on those items.
 */
package xf;

import com.lowagie.text.pdf.PdfPTable;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.StringReader;
import java.net.URI;
import java.net.URL;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AMaskPane;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.columnPackage.FocusPolicy;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.parserPackage.XmlIn;
import xcnf.parserPackage.XmlInReader;
import xcnf.utilsPackage.DocumentViewer;
import xcnf.xselectPackage.ISelectPane;

/**
 *  components and access to form
 */
public class FormMaskPane extends AMaskPane implements IDataPanel {
	
	private static final long serialVersionUID = 1L;

    /**
     * True until deferredBuild succeeds; every method that touches the form checks it first and
     * builds on demand.
     */
    protected boolean toBeBuild;
    /**
     * Decides the outcome when the filter column holds null: fill clears the form and enableStatus
     * returns this value.
     */
    protected boolean allowOnNull;
    /**
     * Bit mask, or with myEqual the exact value, tested against the integer in the filter column.
     */
    protected int     myFilterValue;
    protected boolean myEqual;
    /**
     * Model column holding the filter value; -1, set by the constructor, turns filtering off.
     */
    protected int     myFilterIndex;
    /**
     * Set when fill clears the form because of the filter; read and reset by mustTransfer().
     */
    protected boolean mustTransfer;
    protected CodeToForm myInout;
    /**
     * List shared by the caller, into which the form build appends its mask items; this pane keeps
     * only its own slice in myMaskItem.
     */
    protected List<IMaskItem> myMaskItemList;
    protected JPanel    myForm;
    protected long      myFormNr;
    protected ACmdPanel myCmdPanel;
    /**
     * This pane's mask items, assigned only by makeMaskItem after the form panel is built.
     */
    protected IMaskItem[] myMaskItem;
    protected String    myParams;
    /**
     * One of NORMAL, MEDIT or SELECT, set by the matching entry point and passed into CodeToForm.
     */
    protected int       myFormMode;
    protected boolean   myAllNew;
    protected boolean[] myModified;
    protected ISelectDialogPanel mySelectDialogPanel;
   
    public FormMaskPane(){
    	this(null);
    }
			
    /**
     * The model argument is not used; the form gets its model later through parseParams or an
     * entry point. Making the pane a focus cycle root keeps Tab traversal inside the form.
     */
    public FormMaskPane(IViewModel m){
    	setFocusCycleRoot(true);
        setFocusTraversalPolicy(new FocusPolicy());
        toBeBuild = true;
        myFilterIndex = -1;
    };
    
    public void setCmdPanel(ACmdPanel p){
    	myCmdPanel = p;
    }
    
    /**
     * Only records the name and view panel; the form itself is built on first use.
     */
    public void build(String name, int rows, IViewPanel p){
    	myName = name;
       	myViewPanel = p;       
    }
    
    /**
     * If building fails, the error is logged and toBeBuild stays true, so the next call tries
     * again.
     */
    protected void deferredBuild(int rows, final IViewPanel p){
    	myViewPanel = p;
    	try{
            makeForm();
            JScrollPane sp = new JScrollPane(myForm);
            sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      	    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
       	    sp.setBorder(new EmptyBorder(0,0,0,0));	    	
    		// A click on the scroll area ends any active editing before the view panel's context
    		// menu opens, then pulls focus back to the form.
    		MouseAdapter ma = new MouseAdapter() {
    			public void mouseClicked(MouseEvent e) {   				
    				AbstractEditor.stopEditing();
    				if(myViewPanel != null) myViewPanel.openContextMenu(e);
    				sp.requestFocus();
    			}
    		};
    		sp.addMouseListener(ma);
    		
    		setLayout(new BorderLayout()); 
    		add(sp,BorderLayout.CENTER);
    		if(myCmdPanel != null) add(myCmdPanel,BorderLayout.SOUTH);
    		repaint();           		
    		// Cleared only after the whole layout succeeded, so a partial failure is retried.
    		toBeBuild = false;
    	}
    	catch(Exception exc){
    		Global.err("can't build mask panel",exc);    		
    	}
    }
    
    /**
     * make form from myParams
     */
    protected void makeForm()  throws Exception {
    	// All settings are copied into one CodeToForm that the node tree reads from and writes its
    	// results into.
    	String params = getParams();
    	myInout = new CodeToForm();
    	myInout.options = new FormOptions();
    	myInout.r = new XmlInReader(new StringReader(params));
    	myInout.formMode = myFormMode;
    	myInout.m = myViewModel;
    	myInout.allNew = myAllNew;
    	myInout.modified = myModified;
    	myInout.dialogPanel = mySelectDialogPanel;
        myInout.maskItemList = myMaskItemList;    	
    	// A specification starting with "<table>" is laid out as a table into formTable; any other
    	// text goes through the form node into form.
    	if(params.startsWith("<table>")){
    		new XfTableNode().process(FormNode.CODE_TO_FORM,myInout);
    		myForm = myInout.formTable;
    	}
    	else{
    		new XfFormNode().process(FormNode.CODE_TO_FORM,myInout);
    		myForm = myInout.form;
    	}
    	// Kept so doPdf can look up the PDF specification of the same form.
    	myFormNr = myInout.formNr;
    }
    
    /**
     * get params, loading the form specification when params hold a form number
     * @return form specification
     * @throws Exception
     */
    protected String getParams() throws Exception{
    	String params = myParams;
    	// A value such as "<nr>42</nr>" names a stored form: the number 42 is parsed and its
    	// specification is fetched.
    	if(params.startsWith("<nr>")){
    		XmlIn in = new XmlIn(myParams);
    		in.getSTag();
    		long nr = Long.parseLong(in.getContents());  
    		// The XF_FORM_EXT model is scanned for the first row whose NR equals the number; if no
    		// row matches, params stays the "<nr>" text.
    		if(Global.newExtp){
    			IViewModel m = ViewModelGenerator.makeViewModel("XF_FORM_EXT",false,Global.con);
    			int nrIndex   = m.findColumn("NR");
    			int specIndex = m.findColumn("SPEC");
    	        int rows = m.getRowCount();
    	        for(int i=0 ; i<rows ; i++){
    	        	Long n = (Long)m.getValueAt(i,nrIndex);
    	        	if(n.longValue() == nr){
    	        		params = (String)m.getValueAt(i,specIndex);    	        		
    	        		break;
    	        	}
    	        }
    		}
    		else{
    			String sql = "select spec from xf_form where nr = " + nr;
    			// The connection comes from the view panel, or from the select dialog's view panel
    			// when this pane has none.
    			ConnDesc con = myViewPanel != null ? myViewPanel.getConnection() : mySelectDialogPanel.getViewPanel().getConnection();
    			params = SqlExecutor.selectSingleClob(con,sql);
    		}
    	}
    	return params;    	
    }
        
	/**
	 * True as soon as any one mask item reports the row as empty.
	 */
	public boolean isEmpty(int row){
		if(toBeBuild) deferredBuild(0,myViewPanel);
        for(int k=0 ; k< myMaskItem.length ; k++)
        	if(myMaskItem[k].isEmpty(row)) return true;
        return false;
	}
		
    protected void fill(int row,boolean selectionChanged,boolean refreshed){
        if(toBeBuild) deferredBuild(0,myViewPanel);
        IDataModel m = myViewModel;
        // Filter example: with myFilterValue 4 (binary 100), a row value of 6 gives 6 & 4 = 4, so
        // the row loads; a value of 3 gives 0, so the form is cleared and mustTransfer is set.
        if(myFilterIndex != -1){
        	Integer value = (Integer)m.getValueAt(row,myFilterIndex);
            if(value == null){
            	if(!allowOnNull){
            	    clear();
                    mustTransfer = true;
                    return;
            	}
            }
            else if((value.intValue() & myFilterValue) == 0){
                clear();
                mustTransfer = true;
                return;
            }
        }
        for(int k = 0 ; k < myMaskItem.length ; k++)
            myMaskItem[k].loadValue(row);         
    }
    
    /**
     * Reloads every item for the row without applying the filter.
     */
    public void setColor(int row){
   		if(toBeBuild) deferredBuild(0,myViewPanel);
        for(int k = 0 ; k < myMaskItem.length ; k++)
            myMaskItem[k].loadValue(row);         
    }

    public void clear(){
        if(toBeBuild) deferredBuild(0,myViewPanel);
    	// When the pane sits in a tabbed pane, the currently selected tab's foreground colour is
    	// reset to the default.
    	JComponent comp = (JComponent)getParent();
   	    if(comp != null && comp instanceof JTabbedPane ){
   	    	JTabbedPane tp = (JTabbedPane)comp;
   	    	int index = tp.getSelectedIndex();
   	    	if(index != -1) tp.setForegroundAt(index,null);
   	    }
        for(int k = 0 ; k < myMaskItem.length ; k++)
            myMaskItem[k].clearValue();
    }

     
    /**
     * Only stores the specification and model; parsing happens at build time.
     */
    public void parseParams(String params, IDataModel m){
        myViewModel = m;
        myParams = params;
    }

    /**
     * One-shot flag: returns the pending value and resets it, so a second call returns false.
     */
    public boolean mustTransfer(){
        boolean result = mustTransfer;
        mustTransfer = false;
        return result;
    }
    
    /**
     * Row -1 means no row, which is always enabled. With myEqual and filter 4, a value of 4 is
     * enabled and 6 is not; in bit mode, 6 is enabled because 6 & 4 is nonzero.
     */
    public boolean enableStatus(int row){
    	if(row == -1)  return true;
    	if(myFilterIndex != -1){
    		Integer value = (Integer)myViewModel.getValueAt(row,myFilterIndex);
    		if(value == null)  return allowOnNull;
    		if(myEqual){
    		  	if(value.intValue() != myFilterValue) return false;
    		}
    		else{
    		    if((value.intValue() & myFilterValue) == 0) return false;
    		}
    	}
    	return true;
    }
    
    /**
     * Focuses the first item bound to the model column; nothing happens if there is none.
     */
    public void setFocusAt(int column){
    	for(int i=0 ; i< myMaskItem.length ; i++){
    		if( column == myMaskItem[i].getColumn() ){
                myMaskItem[i].setFocus();
    			break;
    		}
    	}    	
    }
    
    /**
     * Returns the field of the first item bound to the column, or null if no item matches.
     */
    public IMaskField getFieldAt(int columnIndex){
    	for(int i=0 ; i< myMaskItem.length ; i++){
    		if( columnIndex == myMaskItem[i].getColumn() ){
                return myMaskItem[i].getMaskField();
    		}
    	}
        return null;
    }

    protected boolean hasHeader(){
    	return false;
    }
    
	public JPanel getFormPanel(String params, IDataModel model, List<IMaskItem> maskItemList){
		// Built only once; later calls return the existing panel. The view panel is taken from the
		// model's parent when that parent is one.
		if(myForm == null){
			myName = "";
    		if(model instanceof IViewModel){
    			IViewModel m = (IViewModel)model;
    			if(m.getParent() instanceof IViewPanel) myViewPanel = (IViewPanel)m.getParent();
    		}
			deferredBuild(0,myViewPanel);
		}
		return myForm;
	}
	
	@Override
	public JPanel getEditPanel(String params,IDataModel model,List<IMaskItem> maskItemList){		
 		myFormMode = NORMAL;
 		myParams = params;
	 	myViewModel = model;
	 	myMaskItemList = maskItemList;
	 	// The list size is recorded before the build so makeMaskItem takes only the items the
	 	// build appends. For example, with 3 existing items and 5 added, start is 3 and myMaskItem
	 	// gets indices 3 to 7.
	 	int start = myMaskItemList.size();
	 	JPanel result = getFormPanel(params,model,maskItemList);
	 	makeMaskItem(start);
	 	return result;
	}
	 
    /**
     * Multi-edit variant: allNew and the modified flags are handed to the form build through
     * CodeToForm.
     */
    public JPanel getMEditPanel(String params, IDataModel model, boolean allNew, boolean[] modified, List<IMaskItem> maskItemList){
		myFormMode = MEDIT;
		myParams = params;
	 	myViewModel = model;
	 	myAllNew = allNew;
	 	myModified = modified;
	 	myMaskItemList = maskItemList;
	 	int start = myMaskItemList.size();
	 	JPanel result = getFormPanel(params,model,maskItemList);
	 	makeMaskItem(start);
	    return result;
    }
    
    /**
     * Select variant: the dialog panel reaches the build and, without a view panel, supplies the
     * connection in getParams.
     */
    public JPanel getSelectPanel(String params,IDataModel model, ISelectDialogPanel dialogPanel,List<IMaskItem> maskItemList){
		myFormMode = SELECT;
		myParams = params;
	 	myViewModel = model;
	 	mySelectDialogPanel = dialogPanel;
	 	myMaskItemList = maskItemList;
	 	int start = myMaskItemList.size();
	 	JPanel result = getFormPanel(params,model,maskItemList);
	 	makeMaskItem(start);
	 	return result;
    }
    
    public IMaskItem[] getMaskItem(){
    	return myMaskItem;
    }
    
    /**
     * get mask item array
     * @param start index in <code>myInout.maskItemList</code>
     */
    protected void makeMaskItem(int start){
 	    int size = myMaskItemList.size() - start;
    	myMaskItem = new IMaskItem[size];
    	for(int i=0 ; i<size ; i++){
    		myMaskItem[i] = myMaskItemList.get(start + i);
    	}
    }
    
	@Override
	public void checkSetTabColor(){
	}

	@Override
	public boolean isAnyOn(){
		// True if any toggle item is switched on; non-toggle items are ignored.
		if(myMaskItem == null) return false;
		for(IMaskItem x : myMaskItem){
			if(x instanceof ToggleMaskItem){
				if(((ToggleMaskItem)x).isOn()) return true;
			}
		}
		return false;
	    
	}
		
	

    public JComponent getComponent(){
    	return myForm;
    }
    
	public ACmdPanel getCmdPanel(){
		return myCmdPanel;
	}

	public void setModel(IViewModel model, int row){
		
	}

	public void setContainer(JPanel p){
	}
	
	
	/**
	 * Writes each selected row, in the given order, into a temporary PDF built from the stored PDF
	 * specification of myFormNr, then opens it in the document viewer.
	 */
	public void doPdf(IViewModel model,int[] selected) throws Exception{
		String tmpFileName = "FormMaskPane";
		File file = File.createTempFile(tmpFileName,".pdf");
		String spec = getPspec(myViewPanel.getConnection(),myFormNr);
		XmlInReader in = new XmlInReader(new StringReader(spec));
		String topCenter = null;
		String bottomLeft = null;
		if(!in.checkSTag("form")) throw new Exception("missing start tag form");
		// Page header and footer tags must come first; reading stops at the first other tag.
		for(String tag= in.getSTag() ; tag != null ; tag = in.getSTag() ){
			if(tag.equals("topCenter")) topCenter = in.readXml();
			else if(tag.equals("bottomLeft")) bottomLeft = in.readXml();
			else break;
		}
	    PdfFormDocument doc = new PdfFormDocument();
	    doc.openDoc(file,new PdfPageEvent(topCenter,bottomLeft));
	    PspecToPdf inout = new PspecToPdf();
	    inout.options = new FormOptions();
	    inout.m = model;
	    inout.doc = doc;
	    inout.con = myViewPanel.getConnection();
	    try{
	    for(int i=0 ; i<selected.length ; i++){
	    	int row = selected[i];
	    	inout.row = row;
	        // The specification is parsed again for every row because processing consumes the
	        // reader.
	        inout.r = new XmlInReader(new StringReader(spec));
	        // The outer form of each row starts without an enclosing table.
	        inout.pdfTable = null;
	        inout.options.setPageNr(1);
	        new XfFormNode().process(FormNode.PSPEC_TO_PDF,inout);
	        PdfPTable t = inout.pdfTable;
	        // Page number still 1 after processing means the row's content did not break to a new
	        // page, so the header is added before its table.
	        if(inout.options.getPageNr() == 1){
	        	PdfFormTable header = inout.options.getHeader(inout.m,inout.row,inout.con);
	        	if(header != null){
	        		doc.getDocument().add(header);
	        	}
	        }
	        doc.getDocument().add(t);
	    }
	    }
	    catch(Exception e){
	    	// Errors from closing are swallowed so the original exception reaches the caller.
	    	try{ doc.closeDoc(); } catch(Exception ignore){}
	    	throw e;
	    }
	    doc.closeDoc();
	    URI uri = file.toURI();
	    URL url = uri.toURL();
	    DocumentViewer.showDocument(url);
	}
		
	/**
	 * get pdf specification 
	 * @param con database connection
	 * @param formNr form number
	 * @return pdf specification
	 * @throws Exception
	 */
	public static String getPspec(ConnDesc con,long formNr) throws Exception{
		// Reads the pdf column, unlike getParams, which reads spec.
		String sql = "select pdf from xf_form where nr = " + formNr;
		return SqlExecutor.selectSingleClob(con,sql);
	}
	
	/**
	 * set form number.
	 * @param formNr number 
	 */
	public void setFormNr(long formNr){
		// Replaces the number taken from the form build; doPdf uses it to load the PDF
		// specification.
		myFormNr = formNr;
	}

	@Override
	public List<IDataPanel> getLinkPanel(){
		return null;
	}

	@Override
	public List<ISelectPane> getSelectPanel() {
		return null;
	}

}
