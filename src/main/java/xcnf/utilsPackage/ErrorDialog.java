/*
 * Modal error dialog, owned by the main frame, showing a source, a message and an exception.
 * Callers set these with setSource, setMsg and setExc and then call display. display builds the
 * components on first use and refills the text on every call, so one instance can be reused. The
 * buttons append the stack trace, close the dialog, or end the application after rolling back the
 * global connection.
 */
package xcnf.utilsPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import xcnf.basicPackage.Global;
import xcnf.swingPackage.XJButton;

public final class ErrorDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public ErrorDialog() {

		super(Global.mainFrame);
		// Being modal, display blocks the caller until OK or Exit hides the dialog.
		setModal(true);
	}


	public void setSource(final String source) {
		mySource = source;
	}


	public void setMsg(final String msg) {
		myMsg = msg;
	}


	/**
	 * With accessExc true, the exception message is shown without the "*** Exception:" prefix.
	 */
	public void setExc(final Throwable exc, final boolean accessExc) {
		myExc = exc;
		myAccessExc = accessExc;
	}


	public void display() {
		if (!myInitialized) {
			init();
			myInitialized = true;
		}

		// The text is cleared first so a reused dialog drops the previous error; null fields are
		// left out.
		myTextArea.setText("");
		if (mySource != null)
			myTextArea.append("*** Problem found in:  " + mySource + "\n");
		if (myMsg != null)
			myTextArea.append("*** Problem Description:       " + myMsg + "\n\n");

		if (myExc != null) {
			if (myAccessExc) {
				myTextArea.append(myExc.getMessage() + "\n");
			} else {
				myTextArea.append("*** Exception:         " + myExc.getMessage() + "\n");
			}
		}
		setVisible(true);

	}


	/**
	 * Builds the buttons and layout once: Stack and Print on the left, OK and Exit at the bottom,
	 * and the text area in the centre.
	 */
	private void init() {
		JButton stackButton = new XJButton();

		JButton printButton = new XJButton();

		JButton okButton = new XJButton();

		JButton exitButton = new XJButton();

		JPanel leftPanel = new JPanel();

		JPanel bottomPanel = new JPanel();

		JPanel exitPanel = new JPanel();

		JPanel okPanel = new JPanel();

		stackButton.setText("Stack");
		stackButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				doStack();
			}
		});

		printButton.setText("Print");
		printButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				doPrint();
			}
		});

		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doOK();
			}
		});

		exitButton.setText(" Exit ");
		exitButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doExit();
			}
		});

		leftPanel.setLayout(new VerticalFlowLayout());
		leftPanel.add(stackButton);
		leftPanel.add(printButton);

		bottomPanel.setLayout(new BorderLayout());
		exitPanel.add(exitButton);
		bottomPanel.add(exitPanel, BorderLayout.EAST);
		okPanel.add(okButton);
		bottomPanel.add(okPanel, BorderLayout.WEST);

		JScrollPane scrollPane = new JScrollPane(myTextArea);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(leftPanel, BorderLayout.WEST);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		setTitle("Error Dialog");
		pack();
	}


	/**
	 * Each press appends another copy of the stack trace below the current text.
	 */
	private void doStack() {
		if (myExc != null) {
			StringWriter sw = new StringWriter();
			PrintWriter pr = new PrintWriter(sw);
			myExc.printStackTrace(pr);
			myTextArea.append(sw.toString());
		} else
			myTextArea.append("Exception not given");
	}


	private void doPrint() {

	}


	/**
	 * Prints the dialog text to standard output, rolls back and closes Global.con when set, then
	 * ends the JVM with status -1.
	 */
	private void doExit() {
		System.out.println(myTextArea.getText());
		if (null != Global.con) {
			Global.con.rollback();
			Global.con.close();
			Global.con = null;
		}
		System.exit(-1);

	}


	/**
	 * After dispose, a later display shows the dialog again with the components init already
	 * built.
	 */
	private void doOK() {
		setVisible(false);
		dispose();
	}


	private final JTextArea myTextArea = new JTextArea(20, 80);
	private boolean myInitialized;
	private String mySource;
	private String myMsg;
	private Throwable myExc;
	private boolean myAccessExc;
}
