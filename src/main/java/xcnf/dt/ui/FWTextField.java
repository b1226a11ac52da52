package xcnf.dt.ui;

import javax.swing.JTextField;

/**
 * A subclass of javax.swing.JTextField with some additional functionality:
 * You can switch between an text input state and a display-only-state, that lets you
 * show contents but don't let the user change the content.
 */
public class FWTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	public FWTextField() {
		super();
	}

	public FWTextField(int columns) {
		super(columns);
	}

	/**
	 * Sets this class to display-only-state or input-state, depending on the given boolean parameter.
	 *
	 * @param displayOnly set this field to display only, it will be uneditable when boolean is set
	 * to true.
	 */
	public void setDisplayOnlyMode(boolean displayOnly) {
		setEditable(!displayOnly);
	}

	/**
	 * Returns <code>true</code> if this textfield if in display only mode.
	 * @return <code>boolean</code>
	 */
	public boolean isDisplayOnlyMode() {
		return !isEditable();
	}
}
