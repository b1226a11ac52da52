/*
 * A cell editor whose text value holds a column mapping in a small tag format, edited through a
 * popup grid with one row per column of the master model. startCellEditing builds the grid lazily
 * from the view named by myExportMap, loads the current value into it with setXmlValue, opens the
 * dialog, and on return rebuilds the text with getXmlValue. setXmlValue and getXmlValue translate
 * in opposite directions between the tags n, l, r, t, d, s, rw, hw, k, ll and grid columns 0 to
 * 11. The class also serves as its own editor factory.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.cnfViewPackage.XViewDialog;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.TextEditor;
import xcnf.parserPackage.XmlIn;
import xcnf.parserPackage.XmlOut;

public class ColumnMapEditor extends TextEditor implements IEditorFactory {
	private static final long serialVersionUID = 1L;
	protected IViewPanel myViewPanel;
	
	/**
	 * Every call initializes and returns this same instance; init failures are swallowed, so the
	 * factory always returns an editor.
	 */
	public IEditor getEditor(Object params) {
		try {
			init();
		} catch (Exception exc) {
			// do nothing
		}
		return this;
	}
	
	/** überschrieben: editieren immer per Popup */             
    public boolean editOnClick(boolean selectMode) {
    	// In select mode the TextEditor behaviour applies; otherwise any click starts editing.
    	if (selectMode)
    		return super.editOnClick(selectMode);
        return true;
    }
    
    /** überschrieben: keine direkte Fortsetzung der Eingabe */
    public boolean supportEditNext() {
    	return false;
    }
    
    protected void updateValue() {
    	// An empty string is stored as null, so an empty mapping means no value.
    	if (myValue == null || ((String)myValue).isEmpty()) 
    		myValue = null;
    }
   
    /**
     * Always reports null, so this editor performs no value check of its own.
     */
    protected String checkValue() {
    	return null;
    }
    
    public void startCellEditing() {
    	// Each push is matched by one pop, both on the early return for a missing master model and
    	// on the normal path.
    	AbstractEditor.push();
        if (myViewPanel == null) {
            this.makeViewPanel();
        }
        // The master model supplies the columns that become the grid rows; without it there is
        // nothing to map.
        IViewModel masterModel = ((IViewModel)myModel).getMasterModel();
        if (masterModel == null){
            Global.err("missing master model");
            AbstractEditor.pop();
            return;
        }
        if (this.myValue != null) 
        	this.setXmlValue(masterModel, (String)this.myValue);
        else                      
        	this.setXmlValue(masterModel, "");
        
        if(this.myViewPanel != null){
        	this.myViewPanel.getViewModel().confirm();
        }

        // Only when openDialog returns a panel is the value rebuilt from the grid; on null,
        // myValue keeps what it held.
        IViewPanel p = XViewDialog.openDialog(null, Global.mainFrame, myTextField, myViewPanel, Global.con);
        if (p != null)  
        	myValue = getXmlValue();
        
        if (myTextField != null)
        	myTextField.requestFocus();

        AbstractEditor.pop();
        // Called after pop so the possibly changed myValue is committed to the cell.
        stopCellEditing();
    }
    
    /**
     * setNoData makes the grid start empty; its rows come only from setXmlValue. If creation or
     * init fails the error is reported and the panel may stay null, in which case setXmlValue does
     * nothing and getXmlValue returns null.
     */
    public void makeViewPanel() {
        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection(Global.con);
        vpg.setViewName(this.myExportMap);
        vpg.setNoData();
        try {
            this.myViewPanel = vpg.makeViewPanel();
            this.myViewPanel.init();
        } catch (Exception exc) {
        	Global.err("can't make export map", exc);
        }
    }
    
    public void setXmlValue(IViewModel master, String xmlValue) {
        if (this.myViewPanel == null) 
        	return;
        
        IViewModel m = this.myViewPanel.getViewModel();
        int selRow = setXmlValue(m, master, xmlValue);
        // Selects the first row that carries a mapping, or row 0, so the dialog opens on it.
        this.myViewPanel.getJTable().setRowSelectionInterval(selRow, selRow);
    }
    
    /**
     * Clears the grid, inserts one row per master column with its name, label and mask label in
     * columns 0 to 2, then parses the tag records and fills columns 3 to 11 of the row whose
     * column 0 matches the record's name. Returns the lowest row index that received a record, or
     * 0 if none did.
     */
    public static int setXmlValue(IViewModel m, IViewModel master, String xmlValue) {
        /* alte Regeln: */
        int rows = m.getRowCount();
        for (int i = rows - 1; i >= 0; i--) {
            m.deleteRow(i);
        }
        /* master intialisieren: */
        int columns = master.getColumnCount();
        // Starts one past the last row, which marks that no record has matched yet.
        int selRow = columns;
        for(int k=0; k < columns; k++){
            int row = m.insertRow();
            AColumnDesc cd = master.getColumnDesc(k);
            m.setValueAt(cd.columnName, row, 0);
            m.setValueAt(cd.columnLabel, row, 1);
            m.setValueAt(cd.maskLabel, row, 2);
        }
        /* XML-Daten: */
        XmlIn xml = new XmlIn(xmlValue);
        // Each record needs an n tag; the optional tags are tried only in the fixed order l, r, t,
        // d, s, rw, hw, k, ll. Any malformed part ends parsing with break, keeping the rows filled
        // so far.
        while(xml.hasMore()){
            String columnName;
            String label = null;
            String renderer = null;
            String type = null;
            String dbfType = null;
            String dbfSize = null;
            // Flags default to FALSE and are always written, so a flag tag missing from the record
            // leaves the cell false.
            Boolean rw = Boolean.FALSE;
            Boolean hw = Boolean.FALSE;
            Boolean key = Boolean.FALSE;
            Boolean ll = Boolean.FALSE;
            /* Spaltenname: */
            if(! xml.checkSTag("n"))
                break;
            columnName = xml.getContents();
            if(columnName == null)
                break;
            if(! xml.checkETag("n"))
                break;
            /* Exportname: */
            if(xml.checkSTag("l")){
                label = xml.getContents();
                if(label == null)
                    break;
                if(! xml.checkETag("l"))
                    break;
            }
            /* render: */
            if(xml.checkSTag("r")){
                renderer = xml.getContents();
                if(renderer == null)
                    break;
                if(! xml.checkETag("r"))
                    break;
            }
            /* Typ: */
            if(xml.checkSTag("t")){
                type = xml.getContents();
                if(type == null)
                    break;
                if(! xml.checkETag("t"))
                    break;
            }
            /* dbf-Typ: */
            if(xml.checkSTag("d")){
                dbfType = xml.getContents();
                if(dbfType == null)
                    break;
                if(! xml.checkETag("d"))
                    break;
            }
            /* dbf-Länge: */
            if(xml.checkSTag("s")){
                dbfSize = xml.getContents();
                if(dbfSize == null)
                    break;
                if(! xml.checkETag("s"))
                    break;
            }
            /* Flags: */
            if(xml.checkSTag("rw")){
                rw = Boolean.TRUE;
                if(! xml.checkETag("rw"))
                    break;
            }
            if(xml.checkSTag("hw")){
                hw = Boolean.TRUE;
                if(! xml.checkETag("hw"))
                    break;
            }
            if(xml.checkSTag("k")){
                key = Boolean.TRUE;
                if(! xml.checkETag("k"))
                    break;
            }
            if(xml.checkSTag("ll")){
                ll = Boolean.TRUE;
                if(! xml.checkETag("ll"))
                    break;
            }
            /* Parameter ins Modell eintragen: */
            int current = -1;
            int rowCount = m.getRowCount(); 
            // Linear search on column 0; the first row with that name wins, and records naming a
            // column the master lacks are skipped by the continue below.
            for (int i=0; i < rowCount; i++) {
                String v = (String)m.getValueAt(i, 0);
                if(v.equals(columnName)) {
                    current = i;
                    break;
                }
            }
            if(current == -1) 
                continue;
            
            if(current < selRow)
                selRow = current;
            if(label != null)
                m.setValueAt(label, current, 3);
            if(renderer != null)
                m.setValueAt(renderer, current, 4);
            
            if(type != null) {
                // A t of "-" becomes 1 and any other content becomes 2; getXmlValue writes "-" for
                // 1 and "+" otherwise, so "+" reads back as 2 and writes out as "+" again.
                if(type.equals("-"))
                    m.setValueAt(1, current, 7);
                else
                    m.setValueAt(2, current, 7);
            }
            if(dbfType != null)
                m.setValueAt(Integer.valueOf(dbfType), current, 5);
            if(dbfSize != null)
                m.setValueAt(Integer.valueOf(dbfSize), current, 6);
            m.setValueAt(rw, current, 8);
            m.setValueAt(hw, current, 9);
            m.setValueAt(key, current, 10);
            m.setValueAt(ll, current, 11);
        }
        m.confirm();
        
        // Example: with 4 master columns and no matched record selRow is still 4 and becomes 0; if
        // records matched rows 2 and then 1, selRow is 1.
        if(selRow >= columns)
            selRow = 0;
        
        return selRow;
    }
    
    /**
     * Emits one record per grid row that holds any setting in columns 3 to 11; rows with nothing
     * set are left out, so untouched columns never appear in the value.
     */
    public String getXmlValue() {
        if (this.myViewPanel == null) 
        	return null;
        XmlOut xml = new XmlOut();
        IViewModel m = this.myViewPanel.getViewModel();
         int rows = m.getRowCount();
        for (int i=0; i < rows; i++) {
            String exportName = (String)m.getValueAt(i, 3);
            String renderer = (String)m.getValueAt(i, 4);
            Integer valDef = (Integer)m.getValueAt(i, 7);
            Integer dbfType = (Integer)m.getValueAt(i, 5);
            Integer dbfSize = (Integer)m.getValueAt(i, 6);
            Boolean rw = (Boolean)m.getValueAt(i, 8);
            Boolean hw = (Boolean)m.getValueAt(i, 9);
            Boolean key = (Boolean)m.getValueAt(i, 10);
            Boolean label = (Boolean)m.getValueAt(i, 11);
            
            if(exportName == null && renderer == null && valDef == null &&
               dbfType == null && dbfSize == null && ! rw && ! hw && ! key && ! label)
                continue;

            String columnName = (String)m.getValueAt(i, 0);
            xml.putSTag("n");
            xml.putContents(columnName);
            xml.putETag("n");
            if(exportName != null) {
                xml.putSTag("l");
                xml.putContents(exportName);
                xml.putETag("l");
            }
            if(renderer != null) {
                xml.putSTag("r");
                xml.putContents(renderer);
                xml.putETag("r");
            }
            if(valDef != null) {
                int vd = valDef.intValue();
                // 1 gives "-", and every other number, such as 2, gives "+".
                String t = vd == 1 ? "-" : "+";
                xml.putSTag("t");
                xml.putContents(t);
                xml.putETag("t");
            }
            if(dbfType != null) {
                xml.putSTag("d");
                xml.putContents(dbfType.toString());
                xml.putETag("d");
            }
            if(dbfSize != null) {
                xml.putSTag("s");
                xml.putContents(dbfSize.toString());
                xml.putETag("s");
            }
            // Flags are written with the content "x"; setXmlValue looks only at whether the tag is
            // present.
            if(rw != null && rw.booleanValue()) {
                xml.putSTag("rw");
                xml.putContents("x");
                xml.putETag("rw");
            }
            if(hw != null && hw.booleanValue()) {
                xml.putSTag("hw");
                xml.putContents("x");
                xml.putETag("hw");
            }
            if(key != null && key.booleanValue()) {
                xml.putSTag("k");
                xml.putContents("x");
                xml.putETag("k"); 
            }
            if(label != null && label.booleanValue()) {
                xml.putSTag("ll");
                xml.putContents("x");
                xml.putETag("ll");
            }
        }
        return xml.getResult();
    }
    
    /**
     * Name of the view that defines the grid; subclasses replace it in their constructor.
     */
    protected String myExportMap = "XCNF_EXPORT_MAP";
}
