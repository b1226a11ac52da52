/*
 * Text field with an arrow button for keylist values, where Enter commits and Down starts editing;
 * key events go from the listener added in the constructor to processKey, which either releases
 * focus, notifies the editor listeners and reloads the current row, or forwards to mouseClicked.
 */
package xcnf.columnPackage;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

import xcnf.cnfViewPackage.XCursor;
import xcnf.editorPackage.AbstractEditor;

/**
 * Editor-Combo-Box für den Typ IKeylist
 */
public class LovField extends KeylistField {
	private static final long serialVersionUID = 1L;

	public LovField() {
		super();
		myTf.addKeyListener(getKeyListener());
	}

	protected KeyListener getKeyListener() {
		KeyListener keyListener = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Both handled keys are consumed before processing so the text field does not act
				// on them as well; every other key passes through untouched.
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER:
					e.consume();
					processKey(e);
					break;
				case KeyEvent.VK_DOWN:
					e.consume();
					processKey(e);
					break;
				}
			}
		};
		return keyListener;
	}

	protected void processKey(KeyEvent e) {
		int code = e.getKeyCode();
		switch (code) {
		case KeyEvent.VK_ENTER:
			myTf.transferFocusUpCycle();
			AbstractEditor.notifyListeners(true);
			loadValue(myRow);
			break;
		case KeyEvent.VK_DOWN:
			// Treats Down like a click on the field, passing no event object.
			mouseClicked(null);
			break;
		}
	}

	protected JButton makeArrow() {
		return new BasicArrowButton(BasicArrowButton.EAST, UIManager.getColor("ComboBox.buttonBackground"), UIManager
				.getColor("ComboBox.buttonShadow"), UIManager.getColor("ComboBox.buttonDarkShadow"), UIManager
				.getColor("ComboBox.buttonHighlight"));
	}

	public void addMListener(MouseListener l) {
		addMouseListener(l);
	}

	protected void edit() {
		// Der Editor steuert das Öffnen des Dialogs
	}

	public void doEdit() {
		Component comp = myTf;
		// Set before super.doEdit so the wait cursor already shows while the inherited edit runs.
		XCursor.setWaitCursor(comp);
		super.doEdit();
	}
}
