/*
 * An OK/Cancel panel that hides the window it sits in; afterwards the caller reads isCancelled to
 * learn whether Cancel was pressed. Both Enter and a double click act as OK.
 */
package xcnf.exportPackage;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import xcnf.basicPackage.ACmdPanel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.swingPackage.XJButton;

public class CmdPanelPivotProfile extends ACmdPanel {
	private static final long serialVersionUID = 1L;

	@Override
	public void init() {
		this.cancelButton.setText("Abbrechen");
		this.cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		});
		this.okButton.setText("OK");
		this.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doOK();
			}
		});
		this.add(okButton);
		this.add(cancelButton);
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	private void doCancel() {
		this.cancelled = true;
		this.closeFrame();
	}

	private void doOK() {
		this.closeFrame();
	}

	@Override
	public void doubleClick() {
		this.okButton.doClick();
	}

	/**
	 * Walks up the container chain to the first ViewFrame or JDialog and hides it rather than
	 * disposing it, so the caller can still query this panel; with neither ancestor nothing is
	 * hidden.
	 */
	private void closeFrame() {
		Container parent = this.getParent();
		do {
			if (parent instanceof ViewFrame) {
				ViewFrame f = (ViewFrame) parent;
				f.setVisible(false);
				return;

			} else if (parent instanceof JDialog) {
				JDialog dialog = (JDialog) parent;
				dialog.setVisible(false);
				return;

			}
			parent = parent.getParent();
		} while (parent != null);
	}

	@Override
	public boolean reactsOnEnter() {
		return true;
	}

	@Override
	public void processEnter() {
		this.doOK();
	}

	private final JButton okButton = new XJButton();

	private final JButton cancelButton = new XJButton();

	/**
	 * Set only by doCancel; OK leaves the value as it was.
	 */
	protected boolean cancelled;
}
