/*
 * Modal dialog that shows a merge preview panel above Cancel and OK buttons and records how it was
 * left. The caller shows it with setVisible(true), which blocks until a button handler or the
 * window close hides it, and then reads isCancelled.
 */
package xcnf.importPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewPanel;
import xcnf.swingPackage.XJButton;

public class ExchangeImportDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * True after Cancel or a window close, false after OK; it starts false, so it is only
	 * meaningful once the dialog has been shown and hidden.
	 */
	private boolean cancelled;

	public ExchangeImportDialog(IViewPanel panel, Component locator) {

		// Modal with the application's main frame as owner, so setVisible(true) does not return
		// until the dialog is hidden.
		super(Global.mainFrame, true);
		build(panel);
		setLocationRelativeTo(locator);

		setTitle("Import - " + panel.getViewDesc().viewTitle);

		// Closing the window counts as cancel; JDialog hides on close by default, which also ends
		// the modal wait.
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {

				cancelled = true;
			}
		});
	}

	private void build(IViewPanel panel) {

		JButton cancelButton = new XJButton();
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				doCancel();
			}
		});

		JButton okButton = new XJButton();
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				doOk();
			}
		});

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(cancelButton);
		buttonPanel.add(okButton);

		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		c.add(buttonPanel, BorderLayout.SOUTH);
		// The panel is cast to Component, so any IViewPanel passed in must also be a Swing
		// component.
		c.add((Component)panel, BorderLayout.CENTER);

		pack();
	}

	private void doCancel() {

		cancelled = true;
		setVisible(false);
	}

	private void doOk() {

		cancelled = false;
		setVisible(false);
	}

	public boolean isCancelled() {

		return (cancelled);
	}
}
