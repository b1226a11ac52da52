/*
 * Shows a modal message dialog with up to three optional buttons (OK, reject, cancel) and reports
 * which one closed it. Both constructors build the same layout through init, pack it, and place it
 * relative to the locator or parent. Each button's listener stores its answer constant in myReturn
 * and hides the dialog. Because the dialog is modal, the static open methods block in
 * setVisible(true) until it is hidden, then dispose it and return myReturn, which stays 0 if the
 * dialog is closed without pressing any button.
 */
package xcnf.utilsPackage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import xcnf.basicPackage.Global;
import xcnf.swingPackage.XJButton;
import xcnf.swingPackage.XJLabel;

public class UsrDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public static final int OK_ANSWER = 1;
	public static final int REJECT_ANSWER = 2;
	public static final int CANCEL_ANSWER = 3;

	public UsrDialog(Component locator, String title, String msg,
			boolean okBtn, String okText,
			boolean rejectBtn, String rejectText,
			boolean cancelBtn, String cancelText) {
		// The owner is always Global.mainFrame; the locator only decides where the dialog appears.
		super(Global.mainFrame, true);
		init(title, msg, okBtn, okText, rejectBtn, rejectText, cancelBtn, cancelText);
		pack();
		// With a null locator, the dialog keeps its default location.
		if (locator != null)
			setLocationRelativeTo(locator);
	}

	public UsrDialog(JDialog parent, String title, String msg,
			boolean okBtn, String okText,
			boolean rejectBtn, String rejectText,
			boolean cancelBtn, String cancelText) {
		super(parent, true);
		init(title, msg, okBtn, okText, rejectBtn, rejectText, cancelBtn, cancelText);
		pack();
		if (parent != null)
			setLocationRelativeTo(parent);
	}

	private void init(String title, String msg,
			boolean okBtn, String okText,
			boolean rejectBtn, String rejectText,
			boolean cancelBtn, String cancelText) {
		// Prepare local objects
		Box.Filler f;
		// Every button gets the same 93x27 size. Horizontal fillers put a 40-pixel gap between
		// buttons, and vertical fillers add 15 pixels above and below the message.
		Dimension buttonDim = new Dimension(93, 27);
		Dimension hFillDim = new Dimension(40, 27);
		Dimension vFillDim = new Dimension(40, 15);

		JButton okButton;
		JButton rejectButton;
		JButton cancelButton;
		JPanel bp = new JPanel();

		JPanel textPanel = new JPanel();
		textPanel.add(new XJLabel(msg));

		if (okBtn) {
			okButton = new XJButton();
			okButton.setText(okText);
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					myReturn = OK_ANSWER;
					setVisible(false);
				}
			});
			okButton.setPreferredSize(buttonDim);
			bp.add(okButton);
		}

		if (rejectBtn) {
			rejectButton = new XJButton();
			rejectButton.setText(rejectText);
			rejectButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					myReturn = REJECT_ANSWER;
					setVisible(false);
				}
			});
			rejectButton.setPreferredSize(buttonDim);

			// A gap is added only when a button is already to the left, so no filler ever starts
			// or ends the row.
			if (okBtn) {
				f = new Box.Filler(hFillDim, hFillDim, hFillDim);
				bp.add(f);
			}
			bp.add(rejectButton);
		}

		if (cancelBtn) {
			cancelButton = new XJButton();
			cancelButton.setText(cancelText);
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					myReturn = CANCEL_ANSWER;
					setVisible(false);
				}
			});
			cancelButton.setPreferredSize(buttonDim);

			// Only cancel needs this check against both earlier buttons. For example, OK plus
			// cancel without reject gives exactly one gap, between OK and cancel.
			if (rejectBtn || okBtn) {
				f = new Box.Filler(hFillDim, hFillDim, hFillDim);
				bp.add(f);
			}

			bp.add(cancelButton);
		}

		// The content is stacked top to bottom as gap, message, gap, button row.
		getContentPane().setLayout(new VerticalFlowLayout());

		f = new Box.Filler(vFillDim, vFillDim, vFillDim);
		getContentPane().add(f);

		getContentPane().add(textPanel);

		f = new Box.Filler(vFillDim, vFillDim, vFillDim);
		getContentPane().add(f);

		getContentPane().add(bp);
		setTitle(title);
	}

	/**
	 * This holds one of the answer constants after a button press and stays 0 if no button was
	 * pressed.
	 */
	public int myReturn;

	public static int open(Component locator, String title, String msg,
			boolean okBtn, String okText,
			boolean rejectBtn, String rejectText,
			boolean cancelBtn, String cancelText) {
		UsrDialog d = new UsrDialog(locator, title, msg, okBtn, okText, rejectBtn, rejectText, cancelBtn, cancelText);
		// This call blocks until a listener hides the dialog, because the dialog is modal.
		d.setVisible(true);
		d.dispose();
		return d.myReturn;
	}

	public static int open(JDialog parent, String title, String msg,
			boolean okBtn, String okText,
			boolean rejectBtn, String rejectText,
			boolean cancelBtn, String cancelText) {
		UsrDialog d = new UsrDialog(parent, title, msg, okBtn, okText, rejectBtn, rejectText, cancelBtn, cancelText);
		d.setVisible(true);
		d.dispose();
		return d.myReturn;
	}

}
