package xcnf.keyListPackage;

import javax.swing.AbstractListModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.IKeyList;
import xcnf.xfilterPackage.ASelector;
import xcnf.xfilterPackage.DistinctSelector;
import xcnf.xfilterPackage.FilterModel;

/**
 * Model for list of key candidates
 * 
 */
public class KeylistListModel extends AbstractListModel implements TableModelListener {

	private static final long serialVersionUID = 1L;

	protected IKeyList myKeylist;

	protected FilterModel myModel;

	protected int myValueIndex;

	protected int mySelectorIndex;

	protected int myValidSelectorIndex;

	protected boolean myNotNull;

	protected boolean myFiltered;

	protected boolean mySelectModus;

	protected boolean myDistinctModus;

	protected boolean myDistinctSave;

	protected int myDistinctIndex;

	public KeylistListModel(IKeyList keylist, boolean notNull,
			boolean selectModus, boolean distinctModus) {
		myKeylist = keylist;
		myNotNull = notNull;
		myModel = (FilterModel) myKeylist.getModel();
		myValueIndex = myKeylist.getValueIndex();
		mySelectorIndex = myKeylist.getSelectorIndex();
		myValidSelectorIndex = myKeylist.getValidSelectorIndex();
		mySelectModus = selectModus;
		// The requested distinct mode is only stored here. startEditing does not add a distinct
		// filter until setDistinctModusOn copies this value into myDistinctModus.
		myDistinctSave = distinctModus;
		myDistinctModus = false;
	}

	public void addListener() {
		myModel.addTableModelListener(this);
	}

	public void tableChanged(TableModelEvent event) {
		// Reports every model row as changed. On an empty model the range is 0..-1.
		fireContentsChanged(myModel, 0, myModel.getRowCount() - 1);
	}

	public void removeListener() {
		myModel.removeTableModelListener(this);
	}

	public int getSize() {
		// When empty entries are allowed, the list has one extra slot for the blank entry at index
		// 0. Example: 5 model rows give a size of 6.
		return myNotNull ? myModel.getRowCount() : myModel.getRowCount() + 1;
	}

	/*
	 * @see javax.swing.ListModel#getElementAt(int)
	 */
	public Object getElementAt(int index) {
		if (myNotNull) {
			return myModel.getValueAt(index, myValueIndex);
		} else {
			if (index == 0) {
				return " ";
			} else {
				// Index 0 is the blank entry, so list index i maps to model row i - 1.
				return myModel.getValueAt(index - 1, myValueIndex);
			}
		}
	}

	/**
	 * Erzeugt einen Distinct-Filter und andert einen ev. existierenden valid-selector.
	 * 
	 * @see xcnf.keyListPackage.KeylistListModel#selectDistinct()
	 * @see xcnf.keyListPackage.KeylistListModel#deselect()
	 */
	public void startEditing() {
		if (!mySelectModus) {
			return;
			// Sind weder bestehende noch zu erzeugende Filter zu aktivieren?
			// Falls ja: tue nix
		} else if ((myValidSelectorIndex == -1) && !myDistinctModus) {
			// -1 means the keylist has no valid selector. With distinct mode also off there is no
			// filter to switch, so the model is not re-evaluated.
			return;
		}

		// Sonst gibt es Filter zu aktivieren
		
		// Deaktiviere ggf. vorhandenen valid-selector
		if (myValidSelectorIndex != -1) {
			myModel.disableSelector(myValidSelectorIndex);
		}
		
		// Aktiviere ggf. distinct-Filter
		if (myDistinctModus) {
			selectDistinct();
		}
		
		// Evaluates once, after all selector changes, so the rows reflect both the disabled valid
		// selector and the new distinct filter.
		myModel.evaluate(-1, -1);
	}

	/**
	 * Wendet einen Filter auf das Modell an
	 * 
	 * @see xcnf.keyListPackage.KeylistListModel#deselect()
	 */
	public void select(String filter) {
		myModel.enableSelectorEvaluate(mySelectorIndex, filter, -1);
		myFiltered = true;
		fireContentsChanged(this, 0, myModel.getRowCount() - 1);
	}

	/**
	 * Deaktiviert alle durch {@link KeylistListModel#select} und {@link KeylistListModel#selectDistinct} gesetzten
	 * Selector
	 */
	public void deselect() {
		myModel.disableSelector(mySelectorIndex);
		
		// ==> es wurde ein Filter gesetzt
		if (myFiltered || mySelectModus && (myValidSelectorIndex != -1 || myDistinctModus)) {
			
			// wieder aktiviere initialen valid selector
			if (mySelectModus && (myValidSelectorIndex != -1)) {
				// Turns back on the valid selector that startEditing disabled.
				myModel.enableSelector(myValidSelectorIndex, null);
			}
			
			// deaktiviere distinct-Filter
			if (mySelectModus && myDistinctModus) {
				// Removes the selector at myDistinctIndex, the index stored by the last
				// selectDistinct call.
				deselectDistinct();
			}

			// Evaluates once, after the selector changes above, before listeners are told the
			// contents changed.
			myModel.evaluate(-1, -1);
			myFiltered = false;
			fireContentsChanged(this, 0, myModel.getRowCount() - 1);
		}
	}

	/**
	 * Erzeuge mir einen {@link DistinctSelector} fuer die grundeingestellte Spalte
	 */
	public void selectDistinct() {
		final int index = myKeylist.getValueIndex();
		ASelector sel = new DistinctSelector(myModel.getBaseModel(), index);
		// The index returned by addSelector is kept so that deselectDistinct can later remove
		// exactly this selector.
		myDistinctIndex = myModel.addSelector(index, sel, null);
		myModel.enableSelector(myDistinctIndex, null);
	}

	/**
	 * Loesche (entferne) den Distinct-Filter
	 * 
	 * @see xcnf.keyListPackage.KeylistListModel#selectDistinct()
	 */
	public void deselectDistinct() {
		myModel.removeSelector(myDistinctIndex);
	}

	/**
	 * Mache {@link KeylistListModel#selectDistinct()} wieder aufrufbar.
	 * 
	 * @see KeylistListModel#selectDistinct()
	 * @see KeylistListModel#setDistinctModusOff()
	 */
	public void setDistinctModusOn() {
		myDistinctModus = myDistinctSave;
	}

	/**
	 * Mache {@link KeylistListModel#selectDistinct()} zeitweise nicht ausfuehrbar.
	 * 
	 * @see KeylistListModel#selectDistinct()
	 * @see KeylistListModel#setDistinctModusOn()
	 */
	public void setDistinctModusOff() {
		myDistinctModus = false;
	}

	/**
	 * 
	 * @return Ist in der keylist ein  leeres Feld hinzugefuegt worden 
	 */
	public boolean isNull() {
		return !myNotNull;
	}

	public int getRowCount() {
		return myModel.getRowCount();
	}

}
