package xcnf.cnfViewPackage;

import xcnf.basicPackage.ISatelliteLink;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.utilsPackage.Utilities;

/**
 * implements ISatelliteLink to support master key list and states to a key's index in a detail model.
 */
public class SatelliteLink implements ISatelliteLink {
	/**
	 * set satellite view.
	 * @param satellite - satellite view
	 */
	public SatelliteLink(IViewSatellite satellite) {
		mySatellite = satellite;
		// One found-state per base row index of the satellite; all start false.
		int size = satellite.getBaseRowIndizes().length;
		myFoundIndizes = new boolean[size];
		for (int i = 0; i < size; i++)
			myFoundIndizes[i] = false;
		myFillCount = 0;
	}

	/**
	 * get indizes of detail links to master keys and a copy of the master keys.
	 * @see IViewModel#getDetailIndex()
	 * @see IViewSatellite#getMasterLinkIndex()
	 * @see IViewSatellite#getKeys()
	 */
	public void setMasterIndex() throws Exception {
		// Must run before findMasterLink, which reads all three fields.
		IViewModel detailModel = mySatellite.getDetailModel();
		myDetailMasterIndex = detailModel.getDetailIndex();
		myMasterLinkIndex = mySatellite.getMasterLinkIndex();
		if (myMasterLinkIndex == null)
			throw new Exception("can't get master key index");
		myMasterKey = mySatellite.getKeys();
	}

	/**
	 * get array containing master key states - true if detail for key exists and false else.
	 * @return states - true=detail for key exists.
	 */
	public boolean[] getFoundIndizes() {
		return myFoundIndizes;
	}

	/**
	 * set master key state to true if detail data matches a master key.
	 * @param detailValue - detail columns value set
	 * @see IViewModel#getDetailIndex()
	 * @see IViewSatellite#getMasterLinkIndex()
	 * @see IViewSatellite#getKeys()
	 */
	public void findMasterLink(Object[] detailValue) {
		int i, j;
		mySatellite.getBaseRowIndizes();
		// A key matches when every linked detail value equals the key's value. Columns whose
		// master link index is -1 are ignored, so if all are -1 every key matches. myMasterKey
		// must not have more rows than the satellite has base row indices.
		for (i = 0; i < myMasterKey.length; i++) {
			boolean found = true;
			// myDetailMasterIndex and myMasterLinkIndex are parallel: entry j pairs a detail
			// column with a master key column.
			for (j = 0; j < myDetailMasterIndex.length; j++) {
				if (myMasterLinkIndex[j] == -1)
					continue;
				if (!Utilities.objectEquals(
						detailValue[myDetailMasterIndex[j]],
						myMasterKey[i][myMasterLinkIndex[j]])) {
					found = false;
					break;
				}
			}
			// Keys already found are not counted again, so myFillCount counts distinct keys. Once
			// every state is true, the search stops early.
			if (found && !myFoundIndizes[i]) {
				myFoundIndizes[i] = true;
				myFillCount++;
				if (myFillCount >= myFoundIndizes.length)
					return;
			}
		}
	}

	/**
	 * satellite view.
	 */
	private final IViewSatellite mySatellite;
	/**
	 * array containing master key states.
	 */
	private final boolean myFoundIndizes[];
	/**
	 * count of true entries.
	 */
	private int myFillCount;
	/** 
	 * indizes of detail columns loking to master key columns.
	 * @see IViewModel#getDetailIndex() 
	 */
	private int myDetailMasterIndex[];
	/** 
	 * indizes of master link columns.
	 * @see IViewSatellite#getMasterLinkIndex()
	 */
	private int myMasterLinkIndex[];
	/**
	 * big storage for all keys of all rows.
	 */
	private Object[][] myMasterKey;
}
