/*
 * Compares the rows of a source model with those of a destination model, matching rows by a string
 * key built from each side's key columns. Columns are paired through two parallel arrays: position
 * k links source column mySrcIndex[k] to destination column myDstIndex[k], and -1 on either side
 * skips that pair. merge applies deletes, updates and inserts to the destination and saves it.
 * getMergePanel instead builds a read-only preview model whose flag columns mark rows as new,
 * modified, deleted or old. Every lookup goes through the key-to-row hash maps.
 */
package xcnf.importPackage;

import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.FilterModel;

public class ViewMerger {

	protected ConnDesc myCon;
	protected IViewModel mySrcModel;
	protected int[] mySrcKeyIndex;
	protected int[] mySrcIndex;
	protected IViewModel myDstModel;
	protected int[] myDstKeyIndex;
	protected int[] myDstIndex;
	protected IViewModel myMergeModel;
	/**
	 * Positions of the four flag columns appended after the destination's columns in the merge
	 * model; set by makeMergeModel.
	 */
	protected int myNewIndex;
	protected int myModIndex;
	protected int myDelIndex;
	protected int myOldIndex;
	/**
	 * Key string to row index; when two rows share a key, the later row wins.
	 */
	protected Map<String, Integer> myDstHash;
	protected Map<String, Integer> mySrcHash;

	public ViewMerger(IViewModel srcModel, int[] srcKeyIndex, int[] srcIndex,
			IViewModel dstModel, int[] dstKeyIndex, int[] dstIndex, ConnDesc con) {

		mySrcModel = srcModel;
		mySrcKeyIndex = srcKeyIndex;
		mySrcIndex = srcIndex;
		myDstModel = dstModel;
		myDstKeyIndex = dstKeyIndex;
		myDstIndex = dstIndex;
		myCon = con;
	}

	public void merge(boolean inserts, boolean updates, boolean deletes) throws Exception {
		
		if (myDstHash == null)
			hashDst();

		if (mySrcHash == null)
			hashSrc();

		// Deletes run from the last row down, so removing row i does not shift the rows still to
		// be checked.
		if (deletes) {

			int rows = myDstModel.getRowCount();

			for (int i = rows - 1; i >= 0; i--) {

				String key = getKey(myDstModel, myDstKeyIndex, i);
				Integer srcRow = mySrcHash.get(key);

				if (srcRow == null) { // to be deleted

					myDstModel.deleteRow(i);
				}
			}

			// Deleting rows shifts the rest, so the database rows are hashed again.
			hashDst();
		}

		if (updates) {

			int rows = mySrcModel.getRowCount();

			for (int i = 0; i < rows; i++) {

				String key = getKey(mySrcModel, mySrcKeyIndex, i);
				Integer dstRow = myDstHash.get(key);

				if (dstRow == null)
					continue;

				// Only rows whose key exists in the destination and differ in a compared column
				// are updated.
				if (checkModification(mySrcModel, i, myDstModel, dstRow))
					update(i, dstRow);
			}
		}

		if (inserts) {

			int rows = mySrcModel.getRowCount();

			for (int i = 0; i < rows; i++) {

				String key = getKey(mySrcModel, mySrcKeyIndex, i);
				Integer dstRow = myDstHash.get(key);

				// The destination hash is not updated after an insert, so two source rows carrying
				// the same new key are both inserted.
				if (dstRow == null) {

					insertRow(mySrcModel, i, myDstModel);
				}
			}
		}

		// A single save after all three phases writes every change.
		myDstModel.save(false);
	}

	public IViewPanel getMergePanel() throws Exception {

		makeMergeModel();

		ViewPanelGenerator vpg = new ViewPanelGenerator();
		vpg.setConnection(myCon);

		ViewDesc vd = myMergeModel.getViewDesc();
		// The preview gets a filter panel on the flag columns, and both the view and every column
		// are made non-editable.
		vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
		vd.selPanelParams = "X_NEW 2 X_MOD 2 X_DEL 2";
		vd.filterLayout = null;
		vd.cmdPanelType = null;
		vd.editable = false;
		vd.stdButtons = false;

		for (int k = 0; k < vd.cd.length; k++)
			vd.cd[k].editable = 0;

		vpg.setViewModel(myMergeModel, vd);
		IViewPanel p = vpg.makeViewPanel();
		p.init();
		p.start();

		return (p);
	}

	/**
	 * Copies every paired column, not only the writeable ones that checkModification compares.
	 */
	protected void update(int srcRow, int dstRow) {

		for (int k = 0; k < mySrcIndex.length; k++) {

			if (mySrcIndex[k] != -1 && myDstIndex[k] != -1) {

				Object value = mySrcModel.getValueAt(srcRow, mySrcIndex[k]);
				myDstModel.setValueAt(value, dstRow, myDstIndex[k]);
			}
		}
	}

	protected void makeMergeModel() throws Exception {

		AColumnDesc[] cds = myDstModel.getAllColumnDescs();
		// Destination columns plus four boolean flags; with 5 destination columns, X_NEW is 5,
		// X_MOD 6, X_DEL 7 and X_OLD 8.
		AColumnDesc[] newCds = new AColumnDesc[cds.length + 4];
		System.arraycopy(cds, 0, newCds, 0, cds.length);

		myNewIndex = cds.length;
		myModIndex = myNewIndex + 1;
		myDelIndex = myModIndex + 1;
		myOldIndex = myDelIndex + 1;

		newCds[myNewIndex] = new ColumnDescBoolean("X_NEW");
		newCds[myNewIndex].columnIndex = myNewIndex;
		newCds[myModIndex] = new ColumnDescBoolean("X_MOD");
		newCds[myModIndex].columnIndex = myModIndex;
		newCds[myDelIndex] = new ColumnDescBoolean("X_DEL");
		newCds[myDelIndex].columnIndex = myDelIndex;
		newCds[myOldIndex] = new ColumnDescBoolean("X_OLD");
		newCds[myOldIndex].columnIndex = myOldIndex;

		for (int i = cds.length; i < newCds.length; i++) {
			
			newCds[i].columnLabel = newCds[i].maskLabel = newCds[i].columnName;
		}

		newCds[myOldIndex].columnLabel = "alter Wert";

		int[] selected = new int[0];
		// The copy is made with an empty row selection and then given the widened column
		// descriptions, so it keeps the destination's layout in its first columns.
		myMergeModel = myDstModel.copy(selected, true, false);
		((IViewModelDbi) myMergeModel).setColumnDesc(newCds, myCon);
		((IViewModelDbi) myMergeModel).init(0, newCds.length);

		// Rebuilt so that the three passes below match against the models' current rows.
		hashDst();
		hashSrc();

		int rows = mySrcModel.getRowCount();

		// First pass: source rows with no destination key are added and flagged X_NEW.
		for (int i = 0; i < rows; i++) {

			String key = getKey(mySrcModel, mySrcKeyIndex, i);
			Integer dstRow = myDstHash.get(key);

			if (dstRow == null) {

				int newRow = insertRow(mySrcModel, i, myMergeModel);
				myMergeModel.setValueAt(Boolean.TRUE, newRow, myNewIndex);
			}
		}

		rows = mySrcModel.getRowCount();

		for (int i = 0; i < rows; i++) {

			String key = getKey(mySrcModel, mySrcKeyIndex, i);
			Integer dstRow = myDstHash.get(key);

			if (dstRow == null)
				continue;

			// A changed row appears twice: first the destination values flagged X_MOD and X_OLD,
			// then the source values flagged X_MOD.
			if (checkModification(mySrcModel, i, myDstModel, dstRow)) {

				int newRow = insertRow(myDstModel, dstRow, myMergeModel);
				myMergeModel.setValueAt(Boolean.TRUE, newRow, myModIndex);
				myMergeModel.setValueAt(Boolean.TRUE, newRow, myOldIndex);

				newRow = insertRow(mySrcModel, i, myMergeModel);
				myMergeModel.setValueAt(Boolean.TRUE, newRow, myModIndex);
			}
		}

		rows = myDstModel.getRowCount();

		// Last pass: destination rows with no source key are flagged X_DEL and X_OLD.
		for (int i = 0; i < rows; i++) {

			String key = getKey(myDstModel, myDstKeyIndex, i);
			Integer srcRow = mySrcHash.get(key);

			if (srcRow == null) {

				int newRow = insertRow(myDstModel, i, myMergeModel);
				myMergeModel.setValueAt(Boolean.TRUE, newRow, myDelIndex);
				myMergeModel.setValueAt(Boolean.TRUE, newRow, myOldIndex);
			}
		}

		myMergeModel.confirm();

		ViewDesc vd = myMergeModel.getViewDesc();

		// The filled model is wrapped in a FilterModel carrying the same view description, so the
		// preview's filter panel can act on it.
		myMergeModel = new FilterModel(myMergeModel);
		myMergeModel.setViewDesc(vd);
		((FilterModel) myMergeModel).preInit();
		myMergeModel.remap(true);
	}

	protected int insertRow(IViewModel srcModel, int srcRow, IViewModel dstModel) {

		int newRow = dstModel.insertRow();

		for (int k = 0; k < mySrcIndex.length; k++) {

			if (mySrcIndex[k] != -1 && myDstIndex[k] != -1) {

				// The two sides use different column indices, so a row copied from the destination
				// is read at its own index. Values are always written at the destination index, so
				// the target must share the destination's column layout.
				int from = (srcModel == myDstModel) ? myDstIndex[k] : mySrcIndex[k];
				Object value = srcModel.getValueAt(srcRow, from);
				dstModel.setValueAt(value, newRow, myDstIndex[k]);
			}
		}

		return (newRow);
	}

	protected boolean checkModification(IViewModel srcModel, int srcRow,
			IViewModel dstModel, int dstRow) {

		for (int k = 0; k < mySrcIndex.length; k++) {

			if (mySrcIndex[k] == -1 || myDstIndex[k] == -1)
				continue;

			AColumnDesc cd = dstModel.getColumnDesc(myDstIndex[k]);

			// Only columns whose writeable value is 2 are compared; any other column never counts
			// as a change.
			if (cd.writeable != 2)
				continue;

			Object srcValue = srcModel.getValueAt(srcRow, mySrcIndex[k]);
			Object dstValue = dstModel.getValueAt(dstRow, myDstIndex[k]);

			// Returns at the first differing value.
			if (!Utilities.objectEquals(srcValue, dstValue))
				return (true);
		}

		return (false);
	}

	protected void hashDst() {

		myDstHash = new HashMap<>();
		int rows = myDstModel.getRowCount();

		for (int i = 0; i < rows; i++) {

			String key = getKey(myDstModel, myDstKeyIndex, i);
			myDstHash.put(key, i);
		}
	}

	protected void hashSrc() {

		mySrcHash = new HashMap<>();
		int rows = mySrcModel.getRowCount();

		for (int i = 0; i < rows; i++) {

			String key = getKey(mySrcModel, mySrcKeyIndex, i);
			mySrcHash.put(key, i);
		}
	}

	protected String getKey(IViewModel m, int[] keyIndex, int row) {

		StringBuilder buf;

		// With no key columns every row gets the same key.
		if (keyIndex.length == 0)
			return ("");

		buf = new StringBuilder();
		buf.append(m.getValueAt(row, keyIndex[0]).toString());

		// Key values are joined with "$"; for example, key values 12 and "A" give "12$A".
		for (int k = 1; k < keyIndex.length; k++)
			buf.append("$" + m.getValueAt(row, keyIndex[k]).toString());

		return (buf.toString());
	}
}
