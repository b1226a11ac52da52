/*
 * Asks the user, in a modal dialog, whether to print the running-water (FL) or the standing-water
 * (ST) report. Each of the three buttons stores its constant in myType and then hides the dialog,
 * which hands control back to the caller's setVisible(true). The caller then reads the choice
 * through getSelectedType. Subclasses can override getMsg and getHeader to change the label text
 * and the title.
 */
package wbt.core;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import xcnf.basicPackage.Global;
import xcnf.swingPackage.XJButton;

/**
 * Modal report-type choice. Read getSelectedType after setVisible(true) returns.
 */
public class PrintTypeDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	public final static int CANCEL = 0;
    public final static int FL = 1;
    public final static int ST = 2;

    /**
     * build calls the overridable getMsg from the constructor, so overrides must not rely on
     * subclass fields.
     */
    public PrintTypeDialog() {
        // Passing true makes the dialog modal with Global.mainFrame as owner, so setVisible(true)
        // blocks until one of the buttons hides the dialog.
        super(Global.mainFrame, true);
        build();
        setTitle(getHeader());
        setLocationRelativeTo(Global.mainFrame);
    }

    private void build() {
        JButton flButton = new XJButton();
        flButton.setText(FL_TEXT);
        flButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Hiding the dialog ends the modal setVisible call.
                    myType = FL;
                    setVisible(false);
                }
            });
        JButton stButton = new XJButton();
        stButton.setText(ST_TEXT);
        stButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    myType = ST;
                    setVisible(false);
                }
            });
        JButton cancelButton = new XJButton();
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    myType = CANCEL;
                    setVisible(false);
                }
            });
		// fill box
		Dimension dim = new Dimension(80, 2);
		// A fixed 80-pixel gap sets Cancel apart from the two choices.
		Box.Filler fill = new Box.Filler(dim, dim, dim);
        JPanel middlePanel = new JPanel();
        middlePanel.add(flButton);
        middlePanel.add(stButton);
		middlePanel.add(fill);
        middlePanel.add(cancelButton);
        // Wrapping middlePanel in the CENTER of a BorderLayout panel stretches it across the
        // dialog width, so its default FlowLayout centers the buttons.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());
        buttonPanel.add(middlePanel, BorderLayout.CENTER);
        JLabel l = new JLabel(getMsg());
        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        c.add(l, BorderLayout.CENTER);
        c.add(buttonPanel, BorderLayout.SOUTH);
        // pack runs before the constructor calls setLocationRelativeTo, so the dialog is centered
        // using its final size.
        pack();
    }

    /**
     * Closing the window without a button leaves the field at 0, which equals CANCEL.
     */
    public int getSelectedType() {
        return myType;
    }

    protected String getHeader() {
        return "Nachfrage Bericht";
    }

    protected String getMsg() {
        return "Welchen Bericht möchten Sie ausgeben?";
    }

    /**
     * Only the three buttons set this field, so a dialog that is shown again keeps its previous
     * choice until a button is pressed.
     */
    private int myType;
    private final static String FL_TEXT = "Fließgewässer";
    private final static String ST_TEXT = "Standgewässer";
}
