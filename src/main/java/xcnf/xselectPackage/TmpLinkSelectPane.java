/*
 * Stands for a linked selection held in a separate ISelectDialogPanel, and passes reload, restore,
 * save and load on to that panel. It also keeps the link's negation flag from LinkDesc, saving it
 * in the criteria save model as "true" or "false" under "$negated." plus the link name. Until
 * setPanel supplies a panel, each delegating method does nothing and isUnbuild reports true.
 */
package xcnf.xselectPackage;

import javax.swing.JPanel;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.LinkDesc;

public class TmpLinkSelectPane
	extends EmptySelectPane
{

	private static final long serialVersionUID = 1L;

	public void parseParams(String params) {
		myLinkName = params;
	}

	public String getLinkName() {
		return myLinkName;
	}

	public void setPanel(ISelectDialogPanel p) {
		mySelectDialogPanel = p;
	}

	public ISelectDialogPanel getDialogPanel() {
		return mySelectDialogPanel;
	}

	public void setLinkDesc(LinkDesc ld) {
		myLd = ld;
	}

	public void setColumns(int columns) {
		myColumns = columns;
	}

	public int getColumns() {
		return myColumns;
	}

	public void reload() {
		if (mySelectDialogPanel != null)
			mySelectDialogPanel.reload();
	}

	public void restore() {
		if (mySelectDialogPanel != null)
			mySelectDialogPanel.restore();
	}

	public void saveLastValues() {
		if (mySelectDialogPanel != null)
			mySelectDialogPanel.saveLastValues();
	}

	public boolean isAnyOn() {
		if (mySelectDialogPanel != null)
			return mySelectDialogPanel.isOn();
		return false;
	}

	public boolean load(ICriteriaSaveModel csm) {
		if (mySelectDialogPanel != null) {
			// Before loading, the panel gets the context and the connection of the save model's
			// database.
			mySelectDialogPanel.setContext(myContext, true,
										   csm.getDbi().getConnection());
			boolean result = mySelectDialogPanel.load();
			if (myLd == null)
				return result;
			String columnName = "$negated." + myLd.linkName;
			int row = csm.getRowByString(columnName, 1);
			String value = null;
			if (row != -1)
				value = (String) csm.getValueAt(row, 3);
			// The flag changes only when a saved row exists; any text other than "true" clears it.
			if (value != null) {
				myLd.selectNegated = value.equals("true");
			}
			return result;
		}
		return false;
	}

	public void save(ICriteriaSaveModel csm, String viewName, long context) {
		if (mySelectDialogPanel != null) {
			// The panel is saved first, then the negation row is inserted or updated.
			mySelectDialogPanel.save();
			if (myLd != null) {
				String columnName = "$negated." + myLd.linkName;
				String value = myLd.selectNegated ? "true" : "false";
				int index = csm.getRowByString(columnName, 1);
				if (index == -1) {
					csm.insertRow(viewName, columnName, context, value, true,
								  false, null);
				} else {
					csm.updateRow(index, value, true, false, null);
				}
			}
		}
	}

	public void setContext(long context) {
		myContext = context;
	}

	public boolean isUnbuild() {
		return mySelectDialogPanel == null;
	}

	public void rebuild(JPanel p) {}

	public int getType() {
		// Returns 0 without a link name, 2 when the link is negated, and 1 otherwise, including
		// when no LinkDesc is set. When a LinkDesc is set, switchType moves between 1 and 2.
		if (myLinkName != null) {
			if (myLd != null)
				return myLd.selectNegated ? 2 : 1;
			else
				return 1;
		}
		return 0;
	}

	public void switchType() {
		if (myLd != null) {
			myLd.selectNegated = !myLd.selectNegated;
		}
	}

	protected String myLinkName;
	protected LinkDesc myLd;
	protected ISelectDialogPanel mySelectDialogPanel;
	protected long myContext;
	protected int myColumns;
}
