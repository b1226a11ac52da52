/*
 * A toggle button that switches a select pane between its two types, showing "-" when selected
 * (type 2) and "+" when not (type 1).
 */
package xf.xt;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

import xcnf.editorPackage.AbstractEditor;
import xcnf.xselectPackage.ISelectPane;

public class XtNegButton extends JToggleButton {
	private static final long serialVersionUID = 1L;

	protected ISelectPane mySp;

	public void init(ISelectPane sp) {
		mySp = sp;
		setMargin(new Insets(1,1,1,1));
		setFocusPainted(false);
		setPreferredSize(new Dimension(22,1));
		setText("+");
		addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// If the open editor refuses to stop, the change is undone. The listener is
				// detached while the selection is reset to match the pane's type, so no second
				// event runs.
				if (!AbstractEditor.stopEditing()) {
					removeItemListener(this);
					setSelected(mySp.getType() == 2);
					addItemListener(this);
					return;
				}
				if (e.getStateChange() == ItemEvent.SELECTED) {
					if (!isSelected())
						setSelected(true);
					setText("-");
					if (mySp.getType() != 2)
						mySp.switchType();
				}
				else {
					setText("+");
					if (mySp.getType() != 1)
						mySp.switchType();
				}
			}
		});
	}

}
