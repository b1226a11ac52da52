package xcnf.editorPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import xcnf.basicPackage.Global;

/**
 * Dialog für die Bearbeitung großer Text-Felder.
 */
public class LargeTextDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Konstruktor.
	 * 
	 * @param rows Anzahl Zeilen.
	 * @param columns Anzahl Spalten.
	 */
	public LargeTextDialog(int rows, int columns) {
		// Der LargeTextDialog ist ein modaler JDialog mit dem Hauptfenster als
		// Owner. 
		super(Global.mainFrame, true);
		// Errors while building the components are only printed. The dialog is still created and
		// packed.
		try {
			init(rows, columns);
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Liefert den im TextArea enthaltenen Text.
	 * 
	 * @return Text.
	 */
	public String getText() {
		return myTextArea.getText();
	}
	
	
	/**
	 * Legt den im TextArea anzuzeigenden Text fest.
	 * 
	 * @param text Text.
	 */
	public void setText(String text) {
		// Kept so that Cancel can restore it.
		myOriginalText = text;
		myTextArea.setText(text);
	}

	
	/** 
	 * Initialisiert die GUI-Komponenten.
	 * 
	 * @param rows Anzahl Zeilen.
	 * @param columns Anzahl Spalten.
	 */
	private void init(int rows, int columns) {
		myTextArea = new JTextArea(rows, columns);
		myTextArea.setBackground(Global.editColor);
		myTextArea.setTabSize(1);
		
		JButton okButton = new JButton();
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doOK();
			}
		});
		
		JButton cancelButton = new JButton();
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		});
		
		JPanel okPanel = new JPanel();
		okPanel.add(okButton);
		
		JPanel cancelPanel = new JPanel();
		cancelPanel.add(cancelButton);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(okPanel, BorderLayout.WEST);
		buttonPanel.add(cancelPanel, BorderLayout.EAST);
		
		JScrollPane scrollPane = new JScrollPane(myTextArea);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		
		setTitle("Large Text Editor");
	}
	
	
	/**
	 * Handler für den OK-Button.
	 */
	private void doOK() {
		// Remembered so that the next showing reopens at the same place.
		myCaretPos = myTextArea.getCaretPosition(); // For next 'Edit Text' request.
		setVisible(false);
	}


	/**
	 * Handler für den Cancel-Button.
	 */
	private void doCancel() {
		// After Cancel, getText returns the text last passed to setText, so the caller sees no
		// change.
		myTextArea.setText(myOriginalText);
		setVisible(false);
	}
	
	
	/**
	 * Zeigt den LargeTextDialog an bzw. schließt ihn.
	 * 
	 * @param visible true/false...
	 */
	public void setVisible(boolean visible) {
		// A remembered position beyond the current text length is cut to that length, also for
		// setFocus. The dialog is modal, so super.setVisible(true) blocks until it is hidden.
		if (visible == true) {
			// Set old caret position.
			myCaretPos = Math.min(myCaretPos, myTextArea.getDocument().getLength());
			myTextArea.setCaretPosition(myCaretPos);
		}
		super.setVisible(visible);
	}
	
	
	/**
	 * Setzt den Fokus in das Text-Feld.
	 */
	public void setFocus() {
		// Set old caret position.
		myTextArea.setCaretPosition(myCaretPos);
		myTextArea.requestFocus();
	}
	
	/** Die im LargeTextDialog angezeigte Stellung des Caret. */
	private int myCaretPos = 0;
	/** Das TextArea des LargeTextDialogs. */
	private JTextArea myTextArea;
	/** Der ursprünglich dargestellte Text im TextArea des LargeTextDialogs. */
	private String myOriginalText;
}
