/*
 * Adds an Update button that unpacks an XML-like value from the selected rows of the owning view
 * into separate criteria rows. Only rows named "start" are read, and only when their
 * CRITERIA_VALUE begins with '<'. Each tag is written to a row with the same VIEW_NAME and
 * CONTEXT_NR, named "start." plus the tag; that row is created when missing. Tags ending in
 * "Enabled" set IS_ENABLED, and other tags set CRITERIA_VALUE. doUpdate must look up the column
 * index fields before the helpers read them.
 */
package xcnf.xdev.update;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.XmlIn;
import xcnf.swingPackage.XJButton;

public class CmdPanelUpdate extends ACmdPanel {

    //>>> serialVersionUID
    static final private long serialVersionUID = 1L;
    //<<< serialVersionUID

    //>>> command button
    private JButton updateButton;
    private JPanel buttonPanel;
    //<<< command button

    //>>> view model
    private int viewNameIndex, criteriaNameIndex, contextNrIndex;
    private int criteriaValueIndex;
    private int isEnabledIndex;
    /**
     * Row last written for a value tag, or -1; findRow checks it before scanning the whole model.
     */
    private int lastExRow;
    //<<< view model

    public void init() {
        setLayout(new BorderLayout());

        buttonPanel = new JPanel();
        updateButton = new XJButton();
        updateButton.setText("Update");
        updateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doUpdate();
            }
        });
        buttonPanel.add(updateButton);
        add(buttonPanel, BorderLayout.CENTER);
    }
    /**
     * Resolves column indexes once per click, then processes each selected row in selection order.
     */
    private void doUpdate() {
        IViewModel m = myViewPanel.getViewModel();
        viewNameIndex = m.findColumn("VIEW_NAME");
        criteriaNameIndex = m.findColumn("CRITERIA_NAME");
        contextNrIndex = m.findColumn("CONTEXT_NR");
        criteriaValueIndex = m.findColumn("CRITERIA_VALUE");
        isEnabledIndex = m.findColumn("IS_ENABLED");
        int[] selected = myViewPanel.getJTable().getSelectedRows();
        for (int element : selected)
        	update(element);
    }
    private void update(int row) {
        IViewModel m = myViewPanel.getViewModel();
        String criteriaName = (String) m.getValueAt(row, criteriaNameIndex);
        // Only the "start" row carries the packed value; every other selected row is left
        // untouched.
        if (!criteriaName.equals("start"))
        	return;
        String value = (String) m.getValueAt(row, criteriaValueIndex);
        if (value == null) return;
        if (value.isEmpty()) return;
        // A value such as "abc" is skipped; only text opening with a tag is handed to XmlIn.
        if (value.charAt(0) != '<') return;
        XmlIn in = new XmlIn(value);
        String tag = in.getSTag();
        // getSTag returns null when no further start tag remains, so each tag is read once with
        // its contents.
        while (tag != null) {
        	String contents = in.getContents();
        	update(m, row, tag, contents);
        	tag = in.getSTag();
        }
    }
    private void update(IViewModel m, int row, String tag, String contents) {
    	if (tag.endsWith("Enabled")) {
    		// For "printEnabled", endIndex is 12 - 7 = 5, giving the row name "start.print".
    		int endIndex = tag.length() - "Enabled".length();
    		String criteriaName = "start." + tag.substring(0, endIndex);
    		int exRow = findRow(m, row, criteriaName);
    		if (exRow == -1)
    			exRow = insertRow(m, row, criteriaName);
    		// Any contents other than "0", including "1" or an empty string, count as enabled.
    		Boolean value = contents.equals("0") ? Boolean.FALSE : Boolean.TRUE;
    		updateRow(m, exRow, isEnabledIndex, value);
    	}
    	else {
    		String criteriaName = "start." + tag;
    		// Clearing the cache makes value tags always scan; the row kept below lets a following
    		// "<tag>Enabled" for the same name match without a scan.
    		lastExRow = -1;
    		int exRow = findRow(m, row, criteriaName);
    		if (exRow == -1)
    			exRow = insertRow(m, row, criteriaName);
    		lastExRow = exRow;
    		updateRow(m, exRow, criteriaValueIndex, contents);
    	}
    }
    /**
     * Returns the first row whose VIEW_NAME, CONTEXT_NR and CRITERIA_NAME equal the source row's
     * view and context and the given name, else -1.
     */
    private int findRow(IViewModel m, int row, String criteriaName) {
    	String viewName = (String) m.getValueAt(row, viewNameIndex);
    	Long contextNr = (Long) m.getValueAt(row, contextNrIndex); 
    	if (lastExRow != -1) {
    		String vn = (String) m.getValueAt(lastExRow, viewNameIndex);
    		if (vn.equals(viewName)) {
    			Long cnr = (Long) m.getValueAt(lastExRow, contextNrIndex);
    			if (cnr.equals(contextNr)) {
    		    	String cn = (String) m.getValueAt(lastExRow, criteriaNameIndex);
    		    	if (cn.equals(criteriaName))
    		    		return lastExRow;
    			}
    		}
    	}
    	int rows = m.getRowCount();
    	for (int i = 0; i < rows; i++) {
    		String vn = (String) m.getValueAt(i, viewNameIndex);
    		if (vn.equals(viewName)) {
    			Long cnr = (Long) m.getValueAt(i, contextNrIndex);
    			if (cnr.equals(contextNr)) {
    		    	String cn = (String) m.getValueAt(i, criteriaNameIndex);
    		    	if (cn.equals(criteriaName))
    		    		return i;
    			}
    		}
    	}
    	return -1;
    }
    /**
     * Copies VIEW_NAME and CONTEXT_NR from the source row so later findRow calls match the new
     * row; the caller fills the value or flag.
     */
    private int insertRow(IViewModel m, int row, String criteriaName) {
    	String viewName = (String) m.getValueAt(row, viewNameIndex);
    	Long contextNr = (Long) m.getValueAt(row, contextNrIndex); 
    	int newRow = m.insertRow();
    	m.setValueAt(viewName, newRow, viewNameIndex);
    	m.setValueAt(criteriaName, newRow, criteriaNameIndex);
    	m.setValueAt(contextNr, newRow, contextNrIndex);
    	return newRow;
    }
    private void updateRow(IViewModel m, int row, int column, Object value) {
    	m.setValueAt(value, row, column);
    }
}
