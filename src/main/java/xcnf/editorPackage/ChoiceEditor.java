/*
 * A table-cell editor that lets the user pick a value for a column from a keylist through a
 * ChoiceDialog. getEditor and parseParams split a parameter string into fields: keylist name, an
 * optional filter block in braces, the value column, an optional $model class, sort/valid/leave
 * columns, a width, and info column/width pairs, with a bracketed title allowed. startCellEditing
 * either defers to TextEditor (select mode with ordered choice) or builds a fresh dialog, shows it
 * modally, and then commits or cancels.
 */
package xcnf.editorPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;

public class ChoiceEditor extends TextEditor implements IEditorFactory {

	private static final long serialVersionUID = 1L;
	// create editor from params
	public IEditor getEditor(Object params) {
		// Parses and initialises this instance itself and returns it; any exception from init is
		// silently dropped.
		this.parseParams((String)params);
		try {
			init();
		} catch (Exception exc) {
		}
		return this;
	}

	public ChoiceEditor() {
		super();

		// default is ordered choice dialog
		myOrdered = true;
	}

	// parse the params
	public void parseParams(String params) {
		// Example: "Cities name sort - - 150 info 80 [Pick a city]" gives keylist Cities, value
		// column name, sort column sort, no valid or leave column, width 150, and one info column
		// of width 80. A ":" after the name copies everything from the first '{' to the following
		// '}' as filter params and skips tokens up to "}". A missing token is logged.
		myParams = params;

		StringTokenizer st = new StringTokenizer(params);
		try {
			myKeylistName = st.nextToken();

			String token = st.nextToken();
			if (token.equals(":")) {
				int startPos = params.indexOf('{');
				int endPos = params.indexOf('}', startPos);
				myFilterParams = params.substring(startPos, endPos + 1);

				token = st.nextToken();
				while (!token.equals("}")) {
					token = st.nextToken();
				}
				token = st.nextToken();
			}
			myValueColumn = token;

			this.parseColumns(st);
		} catch (Exception exc) {
			Global.err("can't parse " + params, exc);
		}
	}

	/**
	 * In each optional slot "-" means unset and a token starting with '[' (the title) ends
	 * parsing. Info entries come in name/width pairs, so an unpaired name throws and is logged by
	 * parseParams.
	 */
	protected void parseColumns(StringTokenizer st) throws Exception {

		// sort column name follows
		if (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.charAt(0) == '$') {
				myChoiceModel = token.substring(1);
				if (st.hasMoreTokens()) {
					token = st.nextToken();
					if (token.charAt(0) == '[')
						return;
					if (!token.equals("-"))
						mySortColumn = token;
				}
			} else {
				if (token.charAt(0) == '[')
					return;
				if (!token.equals("-"))
					mySortColumn = token;
			}
		}

		// valid column name follows
		if (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.charAt(0) == '[')
				return;
			if (!token.equals("-"))
				myValidColumn = token;
		}

		// leave column name follows
		if (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.charAt(0) == '[')
				return;
			if (!token.equals("-"))
				myLeaveColumn = token;
		}

		// column width follows
		String token = null;
		if (st.hasMoreTokens()) {
			token = st.nextToken();
			if (token.charAt(0) == '[')
				return;
			if (Character.isDigit(token.charAt(0)))
				myWidth = Integer.parseInt(token);

			List<String> infoColumn = null;
			List<Integer> infoWidth = null;

			while (st.hasMoreTokens()) {
				token = st.nextToken();
				if (token.charAt(0) == '[')
					break;
				if (infoColumn == null) {
					infoColumn = new ArrayList<String>();
					infoWidth =  new ArrayList<Integer>();
				}

				infoColumn.add(token);
				String width = st.nextToken();
				infoWidth.add(Integer.valueOf(width));
			}

			int size = infoColumn == null ? 0 : infoColumn.size();
			if (size == 0)
				return;

			myInfoColumn = new String[size];
			myInfoWidth = new int[size];
			myInfoColumn = infoColumn.toArray(myInfoColumn);
			for (int i = 0; i < size; i++) {
				Integer width = infoWidth.get(i);
				myInfoWidth[i] = width.intValue();
			}
		}
	}

	// edit on click?
	public boolean editOnClick(boolean selectMode) {
		// Only ordered choice in select mode behaves like a text editor; in every other case a
		// click opens the dialog.
		if (selectMode && myOrdered)
			return super.editOnClick(selectMode);
		else
			return true;
	}

	// retrieve new value
	protected Object getNewValue() {
		return myDialog.getValue();
	}

	protected void setNewValue(Object value) {
	}

	protected void updateValue() {
		// On the dialog path the committed value is whatever the dialog returned.
		if (isSelectMode && myOrdered)
			super.updateValue();
		else {
			myValue = myDialog.getValue();
			this.removeListeners();
		}
	}

	// start cell editing
	@SuppressWarnings("deprecation")
	public void startCellEditing() {
		// A new dialog is built on every call. Dialog params apply only outside select mode, and
		// select mode passes no valid column to init.
		if (isSelectMode && myOrdered)
			super.startCellEditing();

		else {
			myDialog = this.makeDialog();
			if (myDialogParams != null && !isSelectMode)
				myDialog.setParams(myDialogParams);
			if (isSelectMode)
				myValidColumn = null;
			myDialog.init(myKeylistName, mySortColumn, myValidColumn,
					myLeaveColumn, myInfoColumn, myInfoWidth, myChoiceModel);
			myDialog.setValue(myValue);
			// title in brackets within the params, else the column label
			int startIndex = myParams.indexOf('[');
			if (startIndex != -1) {
				int endIndex = myParams.indexOf(']');
				String title = myParams.substring(startIndex + 1, endIndex);
				myDialog.setTitle(title);
			} else {
				myDialog.setTitle(myEditDesc.columnLabel);
			}

			// makeFilter clears myFilterParams, so the filter is parsed once and then reused.
			if (myFilterParams != null)
				this.makeFilter();

			// setVisible(true) blocks because the dialog is modal, so removeFilter, pop and the
			// value read run only after the user closes it.
			AbstractEditor.push();
			myDialog.setFilter(myFilter, myRow);

			myDialog.setVisible(true);
			myDialog.dispose();

			myDialog.removeFilter();
			AbstractEditor.pop();

			myValue = myDialog.getValue();

			if (myDialog.isCancelled())
				this.cancelCellEditing();
			else {
				// A rejected stop reopens the dialog recursively until the edit is accepted or
				// cancelled.
				if (!this.stopCellEditing())
					this.startCellEditing();
			}

			myTextField.requestFocus();
		}
	}

	protected void makeFilter() {
		myFilter = new ChoiceEditorFilter();
		myFilter.parseParams(myModel, myKeylistName, myFilterParams);
		myFilterParams = null;
	}

	public ChoiceDialog makeDialog() {
		// Always owned by the main frame, so setLocation(Component) positions it; subclasses may
		// override this to supply their own dialog.
		return new ChoiceDialog(Global.mainFrame, myTextField, myWidth, myOrdered);
	}

	public String getKeylistName() {
		return myKeylistName;
	}

	protected String myKeylistName;
	protected String myKeyColumn;
	protected String myValueColumn;
	protected String myChoiceModel;
	protected String mySortColumn;
	protected String myValidColumn;
	protected String myLeaveColumn;
	/**
	 * Used when the params give no numeric width token.
	 */
	protected int myWidth = 120;
	protected String myParams;
	protected String[] myInfoColumn;
	protected int[] myInfoWidth;
	
	protected boolean myOrdered;
	protected String myDialogParams;
	protected ChoiceDialog myDialog;
	protected ChoiceEditorFilter myFilter;
	protected String myFilterParams;
}
