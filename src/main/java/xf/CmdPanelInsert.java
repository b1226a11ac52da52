/*
 * Adds a row of five buttons that either insert a blank record into the attached view or open a
 * link dialog by link name. Every button's action runs one do-method inside a try block, so a
 * failing insert is reported through Global.err instead of escaping the Swing event handler. The
 * view comes from myViewPanel, which is inherited, so init must run after that panel is set.
 */
package xf;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.LinkDesc;
import xcnf.swingPackage.XJButton;

public class CmdPanelInsert extends ACmdPanel {
	private static final long serialVersionUID = 1L;

	public void init() {
		JPanel t_buttonPanel = new JPanel();

		JButton t_button;
		Action t_action;
		
		// Each action's label is also the button text, since XJButton is built from the Action.
		t_action = new AbstractAction("Empty") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent event) {
				try {
					doEmpty();
				}
				catch (Exception e) {
					Global.err("can't insert ", e);
				}
			}
		};
		t_button = new XJButton(t_action);
		t_buttonPanel.add(t_button);
		
		t_action = new AbstractAction("Form") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent event) {
				try {
					doForm();
				}
				catch (Exception e) {
					Global.err("can't insert ", e);
				}
			}
		};
		t_button = new XJButton(t_action);
		t_buttonPanel.add(t_button);

		t_action = new AbstractAction("MaskItem") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent event) {
				try {
					doMaskItem();
				}
				catch (Exception e) {
					Global.err("can't insert ", e);
				}
			}
		};
		t_button = new XJButton(t_action);
		t_buttonPanel.add(t_button);

		t_action = new AbstractAction("Label") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent event) {
				try {
					doLabel();
				}
				catch (Exception e) {
					Global.err("can't insert ", e);
				}
			}
		};
		t_button = new XJButton(t_action);
		t_buttonPanel.add(t_button);

		t_action = new AbstractAction("Button") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent event) {
				try {
					doButton();
				}
				catch (Exception e) {
					Global.err("can't insert ", e);
				}
			}
		};
		t_button = new XJButton(t_action);
		t_buttonPanel.add(t_button);
		
		// BorderLayout CENTER lets the button row stretch to the panel's full width.
		this.setLayout(new BorderLayout());
		this.add(t_buttonPanel, BorderLayout.CENTER);
	}

	/**
	 * Appends a row through the view model, writes 0 into columns 4 and 3 of that new row, then
	 * selects only that row in the table so the user lands on it.
	 */
	protected void doEmpty() {
		IViewModel t_model = myViewPanel.getViewModel();
		int t_row = t_model.insertRow();
		t_model.setValueAt(0, t_row, 4);
		t_model.setValueAt(0, t_row, 3);
		myViewPanel.getJTable().setRowSelectionInterval(t_row, t_row);
	}

	protected void doForm() {
		open("FORM");
	}

	protected void doMaskItem() {
		open("MASK_ITEM");
	}

	protected void doLabel() {
		open("LABEL");
	}

	protected void doButton() {
		open("BUTTON");
	}
	
	/**
	 * Finds the LinkDesc with this name among the view panel's links; a missing name makes the
	 * button do nothing, with no error shown.
	 */
	protected void open(String linkName) {
		LinkDesc[] lds = myViewPanel.getLinkDescs();
	    LinkDesc ld = LinkDesc.getByName(lds, linkName);
	    if (ld == null)
	    	return;
	    myViewPanel.openLinkDialog(ld);
	}
}
