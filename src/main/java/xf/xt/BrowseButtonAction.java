package xf.xt;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URI;
import java.util.Scanner;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.utilsPackage.Utility;

/**
 * Provides an action for a button that opens a web browser with the given URI.
 */
public class BrowseButtonAction extends DefaultButtonAction implements ListSelectionListener {
    
  private static final long serialVersionUID = 1L;
  
  /** null or the original params */
    private String params;
    
    /** An index 0,1,..; or -1 (undefined) */
    private int columnNameIndex = -1;
    
    /** null or a column name or URI specification */
    private String columnNameOrUriSpec;
    
    private URI uri;
    

    @Override
    public void init(IViewPanel viewPanel, IViewModel viewModel, JButton button, String text, Icon icon, int tableMode) {
	super.init(viewPanel, viewModel, button, text, icon, tableMode);
	// Stays disabled until adjustUriForSelectedRowsOrConstant resolves a URI.
	this.setEnabled(false);
	// Without a panel no listener is added, so the token can only act as a constant URI.
	if (viewPanel != null)
	    viewPanel.getJTable().getSelectionModel().addListSelectionListener(this);
    }
    
    @Override
    public void parseParams(String params) {
	this.params = params;
	if (this.params == null)
	    return;
	
	// Only the first whitespace-separated token is used; getParams still returns the whole string.
	Scanner scanner = new Scanner(this.params);
	if (!scanner.hasNext())
	    return;
	
	columnNameOrUriSpec = scanner.next();
	
	adjustUriForSelectedRowsOrConstant();
    }
	
    
    @Override
    public String getParams() {
	return params;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
	try {
	    Desktop.getDesktop().browse(uri);
	} catch (IOException ex) {
	    // Only IOException is reported here; unchecked exceptions from Desktop.browse propagate.
	    Global.err("URI '" + uri + "' kann nicht im Browser angezeigt werden.", ex);
	}
    }
    
    
    /**
     * Adjusts the uri for the selected rows or constant that was passed via parseParams(...).
     * Informs the JButton about the change of the action.
     */
    private void adjustUriForSelectedRowsOrConstant() {
	// A constant URI has already been resolved
	if (uri != null && columnNameIndex == -1)
	    return;
	
	// The lookup runs only while the index is -1; a result of -1 makes the token a literal URI
	// spec.
	if (columnNameIndex == -1 && myViewPanel != null)
	    columnNameIndex = myViewPanel.getViewModel().findColumn(columnNameOrUriSpec);

	String uriSpec;
	if (columnNameIndex == -1)
	    uriSpec = columnNameOrUriSpec;
	else if (myViewPanel != null) {
	    int row = myViewPanel.getJTable().getSelectedRow();
	    // The cell value must be a String; with no selected row there is no spec.
	    uriSpec = (row == -1) ? null : (String) myViewPanel.getViewModel().getValueAt(row, columnNameIndex);
	} else
	    uriSpec = null;
	
	if (uriSpec != null)
	    uri = Utility.mangleURI(uriSpec);
	else
	    uri = null;
	
	// Enabled exactly while a URI is held.
	this.setEnabled(uri != null);
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e) {
	// Intermediate events during a selection change are skipped; only the final one counts.
	if (e.getValueIsAdjusting())
	    return;
	
	adjustUriForSelectedRowsOrConstant();
	// A constant URI does not depend on the selection, so listening stops after the first event.
	deregisterListSelectionListenerIfConstant();
    }
    
    private void deregisterListSelectionListenerIfConstant() {
	if (columnNameIndex == -1) {
	    myViewPanel.getJTable().getSelectionModel().removeListSelectionListener(this);
	}
    }
}
