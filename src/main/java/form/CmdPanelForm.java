/*
 * init registers a PDF action with the view's action handler and shows it as a button that runs
 * doPdf. Each PDF path reaches the FormMaskPane through the view's tabbed pane, where it is the
 * first data panel of the mask pane. The four-argument doPdf nulls every model column not listed
 * in excl, exports, and optionally refreshes the model afterwards.
 */
package form;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ActionHandler;
import xcnf.cnfViewPackage.XTabbedPane;
import xcnf.dacPackage.GeneralCnfMaskPane;
import xcnf.swingPackage.XJButton;

/**
 * command panel with a PDF button
 */
public class CmdPanelForm extends ACmdPanel {
	
	private static final long serialVersionUID = 1L;	

	/**
	 * creates the panel
	 */
	public void init() {
		ActionHandler ah = myViewPanel.getActionHandler();				
		Action pdfAction = new AbstractAction("--> PDF") {
		private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent evt) {
				doPdf();
			}
		};
		ah.add(pdfAction, 80);
		
		XJButton aqemButton = new XJButton();
		aqemButton.setAction(pdfAction);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(aqemButton);
				
		setLayout(new BorderLayout());
		add(buttonPanel, BorderLayout.CENTER);	
		
	}
	
	/**
	 * executes document transformation into PDF  
	 */
	public void doPdf() {
		try {	
			FormMaskPane fmp=getFmp();
			// The flag is false only for the SYS_FAQHYD system type; it goes to the same fmp.doPdf
			// that the overload calls with printDate.
			boolean pd=Global.systemType!=Global.SYS_FAQHYD;
			fmp.doPdf(pd);		
		}
		catch (Exception exc) {
			Global.err("can't execute PDF", exc);
		}
	}
		
	/**
	 * executes document transformation into PDF anonymize partly  
	 */
	public void doPdfPartly() {
		try {	
			FormMaskPane fmp=getFmp();			
			// Only the columns returned here keep their values; all other columns are nulled
			// before export.
			int excl[]=fmp.getFillColumns();
			doPdf(fmp, excl, true, false);					
		}
		catch (Exception exc) {
			Global.err("can't execute PDF", exc);
		}
	}	
	
	/**
	 * executes document transformation into PDF with every field emptied  
	 */
	public void doPdfEmpty() {
		try {	
			FormMaskPane fmp=getFmp();
			// An empty exclusion list means every column is cleared.
			int excl[]=new int[0];
			doPdf(fmp, excl, true, false);
		}
		catch (Exception exc) {
			Global.err("can't execute PDF", exc);
		}
	}	

	private FormMaskPane getFmp() throws Exception {
		XTabbedPane xtp=(XTabbedPane)myViewPanel.getXTabbedPane();
		GeneralCnfMaskPane p=(GeneralCnfMaskPane) xtp.getComp();
		// Each cast throws ClassCastException if the view is not built this way; callers catch and
		// log it.
		return (FormMaskPane)p.getDataPanel()[0];
	}
	
	public void doPdf(FormMaskPane fmp, int excl[], boolean refresh, boolean printDate) {		
   		try {		
   			IViewModel m=myViewPanel.getViewModel();
    	   	int columns=m.getColumnCount();
   			int rows=m.getRowCount();
   			// A column keeps its data only if its index appears in excl; duplicates are harmless
   			// and out-of-range indices never match.
   			for (int k=0;k<columns;k++) {
      			boolean setNull=true;
      			for (int element : excl) {
      				if (k==element) {
      					setNull=false;
      					break;
      				}
      			}
      			if (setNull) {				      			
      				for (int i=0; i<rows; i++) {
      					m.setValueAt(null, i, k);
      				}				   				
      			}			    			
      		}	
   			try {
   				fmp.doPdf(printDate);
   			}
   			finally {
   				// The cleared values are reloaded even when the export or the viewer fails.
   				if (refresh) {
   					m.refresh(null);
   				}
   			}
     	}
        catch (Exception exc) {
        	Global.err("can't execute PDF", exc);
        }	
   	}

}
