/*
 * Base for mask panes that show the selected rows of a view, giving default no-op or false results
 * for most IMaskPane hooks so subclasses must supply the single-row fill. fill with a row array
 * picks between that single-row fill and clear, then forwards the selection to the view panel's
 * command panel. save runs store, confirm and optionally commit in that order.
 */
package xcnf.basicPackage;

import javax.swing.JComponent;
import javax.swing.JPanel;

import xcnf.utilsPackage.Utilities;

public abstract class AMaskPane extends JPanel implements IMaskPane {

	public void setViewPanel(IViewPanel viewPanel) {
		myViewPanel = viewPanel;
	}

	public void setColumnModel(IViewModel columnModel) {}

	public JComponent getMaskPane() {
		return this;
	}

	public boolean checkForModification() {
		return false;
	}

	public int checkForSave(boolean reload) {
		return SAVE_NONE;
	}

	public void deepValidation() throws ValidatorException {
		
	}

	/**
	 * store runs before confirm, and commit runs only when asked, so a store that throws ends the
	 * sequence before confirm or commit.
	 */
	public void save(boolean commit) throws Exception {
		store();
		confirm();
		if (commit) {
			commit();
		}
	}

	public void store() throws Exception {
	}

	public void confirm() {
	}

	public void commit() {
	}

	public void afterCommit() {
	}

	public void refresh() {
	}

	public void doCommit() {
	}

	public boolean doRefresh(boolean reload) {
		return false;
	}

	public void doSaveLayout() {
	}

	public boolean refreshLov(int[] columnIndex, boolean reload) {
		return false;
	}

	public void parseParams(String params, IDataModel m) {
		myViewModel = m;
	}

	public void setCmdPanel(ACmdPanel cmdPanel) {
	}

	public ACmdPanel getCmdPanel() {
		return null;
	}

	public boolean isEmpty(int row) {
		return false;
	}

	/**
	 * Exactly one row fills the mask without reload; an empty or multi-row selection clears it,
	 * e.g. rows {4} fills row 4 while {4, 7} clears.
	 */
	public void fill(int[] rows, boolean selectionChanged) {
		if (rows.length == 1) {
			fill(rows[0], selectionChanged, false);
		} else {
			clear();
		}
		notifyCmdPanel(rows);
	}

	public void notifyCmdPanel(int[] rows) {
		if (myViewPanel == null) {
			return;
		}
		ACmdPanel cmd = myViewPanel.getCmdPanel();
		if (cmd != null) {
			cmd.selectionChanged(rows);
		}
	}

	protected abstract void fill(int row, boolean selectionChanged, boolean reload);

	public void connect(ITabbedPane tabbedPane, int index) {
	}

	public void start() {
	}

	public boolean showPanel(IViewPanel viewPanel) {
		return false;
	}

	public IViewPanel getDetailPanel(String linkName) {
		return null;
	}

	/**
	 * Membership is by name: a column belongs here when its maskPane value equals this pane's
	 * myName.
	 */
	public boolean containsColumn(AColumnDesc cd) {
		return Utilities.objectEquals(cd.maskPane, myName);
	}

	public void saveSelection() {
	}

	public void restoreSelection() {
	}

	public boolean mustTransfer() {
		return false;
	}

	public boolean enableStatus(int row) {
		return true;
	}

	public void close() {
	}

	public void openTab() {
	}

	private static final long serialVersionUID = 1L;
	
	protected String myName;
	protected IDataModel myViewModel;
	protected IViewPanel myViewPanel;
}
