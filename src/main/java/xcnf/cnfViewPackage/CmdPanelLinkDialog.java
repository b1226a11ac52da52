package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IBasicView;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.editorPackage.AbstractEditor;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;

// $ind ignore para
public class CmdPanelLinkDialog extends ACmdPanel implements KeyListener {
	
	/**
	 * Exposes a configurable OK action and a Cancel button. Pressing Enter in the view table also
	 * triggers the OK action, which copies the selected rows and closes the dialog.
	 */
	private static final long serialVersionUID = 1L;
	
	// $ind start
	/**
	 * Overrides method of parent
	 * @see xcnf.basicPackage.ACmdPanel#parseParams(Object)
	 * Parses panel parameters
	 */
	// $ind end
	public void parseParams( Object params) {
		// Non-String parameters are ignored, so the label stays "OK". This must run before init(),
		// which reads myOkLabel when it builds the action.
		if (params instanceof String) {
			myOkLabel = (String) params;
		}
	}		//	parseParams
	
	// $ind start
	/**
	 * Overrides method of parent
	 * @see xcnf.basicPackage.ACmdPanel#init()
	 * Initializes panel
	 */
	// $ind end
	public void init() {
		setLayout(new BorderLayout());
		
		JPanel buttonPanel = new JPanel();
		Action pasteAction = new AbstractAction(myOkLabel) {
			
			private static final long serialVersionUID = 1L;
			
			// $ind start
			/**
			 * Invoked when an action occurs. (here if "ok" was pressed)
			 * Calls method to paste selected keys into previously clicked row
			 */
			// $ind end
			public void actionPerformed(ActionEvent e) {
				doPaste();
			}
		};
		// The same action is also registered with the view panel's action handler, so it can be
		// triggered from there as well as from the button.
		myViewPanel.getActionHandler().add(pasteAction, 64);
		
		myPasteButton = new XJButton(pasteAction);
		
		JButton cancelButton = new XJButton();
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// $ind start
						/**
						 * Invoked when an action occurs. (here if "cancel" was pressed)
						 * calls doCancel
						 */
						// $ind end
						doCancel();
					}
		});
		
		buttonPanel.add(myPasteButton);
		buttonPanel.add(cancelButton);
		
		add(buttonPanel, BorderLayout.CENTER);
	}		//	init
	
	protected boolean myListening;
	
	// $ind start
	/**
	 * registers this panel once as key listener of the table
	 */
	// $ind end
	public void start() {
		// The flag keeps the listener from being added twice, which would make one Enter run
		// doPaste twice.
		if (!myListening) {
			myViewPanel.getJTable().addKeyListener(this);
			myListening = true;
		}
	}		//	start
	
	// $ind start
	/**
	 * sets Focus
	 */
	// $ind end
	public void setFocus() {
		myPasteButton.requestFocus();
	}		//	setFocus
	
	// $ind start
	/**
	 * typed keys are ignored
	 */
	// $ind end
	public void keyTyped(KeyEvent e) {}
	
	// $ind start
	/**
	 * enter calls doPaste
	 */
	// $ind end
	public void keyPressed(KeyEvent e) {
		// Only Enter is handled; other keys pass through to the table unchanged.
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				doPaste();
		}
	}		//	keyPressed
	
	// $ind start
	/**
	 * listens for key released 
	 */
	// $ind end
	public void keyReleased(KeyEvent e) {}
	
	// $ind start
	/**
	 * Overrides method of parent
	 * @see xcnf.basicPackage.ACmdPanel#doubleClick()
	 * Double Click pastes the selected rows
	 */
	// $ind end
	public void doubleClick() {
		// Calls paste() directly, so a double click skips the editor and save checks and leaves
		// the dialog open.
		paste();
	}		//	doubleClick
	
	// $ind start
	/**
	 * methods for copying rows from View into specific rows of specific views
	 */
	// $ind end
	protected void doPaste() {
		// An editor that refuses to stop keeps the dialog open and copies nothing.
		if (!AbstractEditor.stopEditing()) {
			return;
		}
		myViewPanel.saveSelection();
		int res = myViewPanel.checkForSave(true);
		// The selection is saved again after checkForSave so that the stored selection matches the
		// table after a possible save.
		myViewPanel.saveSelection();
		// The empty-selection check comes before the save result, so with no row selected the
		// panel restarts whatever checkForSave returned.
		if (myViewPanel.getJTable().getSelectedRow()==-1) {
			myViewPanel.start();
			return;
		}
		// SAVE_CANCEL from checkForSave keeps the dialog open without pasting.
		if (res==IBasicView.SAVE_CANCEL) {
			return;
		}
		paste();
		closeDialog();
	}		//	doPaste
	
	// $ind start
	/**
	 * abort copying
	 */
	// $ind end
	public void doCancel() {
		if (!AbstractEditor.stopEditing()) {
			return;
		}
		myViewPanel.saveSelection();
		int res = myViewPanel.checkForSave(true);
		myViewPanel.saveSelection();
		// Unlike doPaste, there is no return here, so with no selection the dialog still closes
		// unless res is SAVE_CANCEL.
		if (myViewPanel.getJTable().getSelectedRow()==-1) {
			myViewPanel.start();
		}
		if (res==IBasicView.SAVE_CANCEL) {
			return;
		}
		closeDialog();
	}		//	doCancel
	
	// $ind start
	/**
	 * closes whatever is open and selects the frame of the master
	 */
	// $ind end
	protected void closeDialog() {
		// A panel hosted in a JDialog is disposed. Otherwise the panel is assumed to sit in an
		// internal frame, which is hidden and removed from the desktop.
		JDialog d = myViewPanel.getParentDialog();
		if (d!=null) {
			d.setVisible(false);
			d.dispose();
		} else {
			JInternalFrame fr = myViewPanel.getParentFrame();
			fr.setVisible(false);
			XCursor.setDefaultCursor();
			ViewFrame.getDesktop().remove(fr);
			
			IViewPanel master = myViewPanel.getMaster();
			if (master!=null) {
				JInternalFrame mfr =
					Utilities.getParentJInternalFrame(master.getComp());
				if (mfr!=null) {
					try {
						// JInternalFrame.setSelected can throw PropertyVetoException. A veto only
						// leaves the master frame unselected, so it is ignored.
						mfr.setSelected(true);
					}	catch (Exception exc) {}
				}
			}
		}
	}		//	closeDialog
	
	// $ind start
	/**
	 * slected rows are inserted into a buffer, the content of the buffer is 
	 * put into myDestination, or into the master if no destination is set
	 */
	// $ind end
	protected void paste() {
		IViewPanel p = null;
		// The source panel is the tabbed view's current panel, or this panel when there is no
		// tabbed view.
		TabbedViewPanel tvp = (TabbedViewPanel) myViewPanel.getTvp();
		if (tvp!=null) {
			p = tvp.getCurrentViewPanel();
		} else {
			p = myViewPanel;
		}

		XTabbedPane xtp = (XTabbedPane) p.getXTabbedPane();
		
		if (xtp!=null) {
			IViewPanel embedded = xtp.getCurrentPanel();
			if (embedded!=null) {
				// The embedded tab panel becomes the source unless this panel's table was the last
				// one rendered. Whichever table was used last supplies the rows.
				if (p.getJTable()!=XcnfRenderer.lastTable) {
					p = embedded;
				}
			}
		}
		
		// doCopy fills Global.cbList, which is then pasted without further change. With no
		// destination set, the master must be non-null.
		p.doCopy();
		if (myDestination!=null) {
			myDestination.doPaste(Global.cbList, false);
		} else {
			myViewPanel.getMaster().doPaste(Global.cbList, false);
		}
	}		//	paste
	
	// $ind start
	/**
	 * sets destination
	 */
	// $ind end
	public void setDestination(IViewPanel destination) {
		myDestination = destination;
	}		//	setDestination
	
	// $ind start
	/**
	 * This function takes care that everything gets re-loaded that was changed before
	 */
	// $ind end
	public void checkRefresh() {
		IViewModel m  = myViewPanel.getViewModel();
		IViewSatellite sat = m.getSatellite();
		if (sat==null) {
			return;
		}
		boolean mustRefresh = false;
		m.setMasterRows();	// initialisations
		Object[][] keys = sat.getKeys();
		// The first call always refreshes and records the keys.
		if (myKeys==null) {
			myKeys = keys;
			mustRefresh = true;
		} else if (keys.length==myKeys.length) {
			for (int i=0; i<keys.length; i++) {
				// Every row is read with the column count of row 0. Elements are compared by
				// reference, so an equal but distinct key object counts as a change.
				int columns = keys[0].length;
				for (int k=0; k<columns; k++) {
					if (keys[i][k]!=myKeys[i][k]) {
						mustRefresh = true;
						break;
					}
				}
				if (mustRefresh) {
					break;
				}
			}
		} else {	// keys length not same, it must be refreshed
			mustRefresh = true;
		}
		
		if (mustRefresh) {
			try {
				m.refresh(null);
			}	catch (Exception exc) {
				// A failed refresh is logged and no keys are kept, so the next call refreshes again.
				Global.err("can't refresh " + m.getViewDesc().viewName);
				myKeys = null;
				return;
			}
		}
		// clone copies only the outer array; the row arrays stay shared with the satellite.
		myKeys = keys.clone();
	}		//	checkRefresh
	
	protected String myOkLabel = "OK";
	protected IViewPanel myDestination;
	protected Object[][] myKeys;
	protected JButton myPasteButton;
	
}		//	class CmdPanelLinkDialog
// $ind end
