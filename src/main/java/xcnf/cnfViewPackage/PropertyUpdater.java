package xcnf.cnfViewPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.UpdaterException;

/**
 * splits property values into value columns before storing.
 */
public class PropertyUpdater implements IUpdater {
	/**
	 * no parameters used.
	 */
	public void parseParams(String params) {
	}

	/**
	 * split the value of new or modified rows
	 * @param model - model going to modify
	 * @param con - current connection
	 * @throws UpdaterException - error while updating
	 */
	public void updateBeforeStore(IViewModel model, ConnDesc con) throws UpdaterException {
		// Only new rows, or rows whose column 8 changed, are split again.
		int rows = model.getRowCount();
		for (int i = 0; i < rows; i++) {
			if (model.isNew(i)) {
				update(model, i);
			} else if (model.isModified(i, 8)) {
				update(model, i);
			}
		}
	}

	/**
	 * nothing to do.
	 * @param model - model going to modify
	 * @param con - current connection
	 * @throws UpdaterException - error while updating
	 */
	public void updateAfterStore(IViewModel model, ConnDesc con) throws UpdaterException {
	}

	/**
	 * split the value of column 8 into chunks of 4000 characters stored in columns 3 to 7
	 * @param model - modified model
	 * @param row - modified row
	 */
	protected void update(IViewModel model, int row) {
		int column;
		// clear all value columns
		for (column = 3; column <= 7; column++)
			model.setValueAt(null, row, column);
		// Clearing first keeps a shorter value from leaving old chunks behind; a null value leaves
		// columns 3 to 7 empty.
		String value = (String) model.getValueAt(row, 8);
		if (value == null)
			return;
		column = 3;
		// Columns 3 to 6 take 4000 characters each, and column 7 takes the whole remainder, which
		// may be longer. For example, 9500 characters give 4000, 4000 and 1500 in columns 3 to 5.
		// A 25000-character value puts 16000 in columns 3 to 6 and 9000 in column 7.
		while (value.length() > 4000) {
			model.setValueAt(value.substring(0, 4000), row, column);
			value = value.substring(4000);
			if (++column >= 7)
				break;
		}
		model.setValueAt(value, row, column);
	}

	/**
	 * nothing to do.
	 * @param model - model going to modify
	 * @param con - current connection
	 */
	public void updateAfterCommit(IViewModel model, ConnDesc con) {
	}

}
