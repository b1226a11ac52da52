package xcnf.panePackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.utilsPackage.Utilities;

/**
 *Panel für ein einzelnes Objekt im Detailmodell.
 *<h3>Parameter</h3>
 * SingleObjectViewPanel(&lt;column-name&gt; &lt;column-value&gt;+)
 *<h3>Erklärung</h3>
 * Das Panel ist nur aktiv, wenn der Wert der Spalte in der selektierten
 * Masterzeile einem der angegebenen Werte entspricht.
 * Ist das Detailmodell leer, wird eine Zeile angelegt und, wenn alle
 * NotNull Spalten belegt sind, gespeichert.
 */
public class SingleObjectViewPanel extends ViewPanel {
	private static final long serialVersionUID = 1L;
	String myColumnName ;
	int myColumnIndex;
	Number[] myKeys;
	boolean isEnabled;
	public void parseParams (Object params) {
		String p = ((String)params);
		p = parseParams4Parents (p) ;
		StringTokenizer st = new StringTokenizer (p);
		int count = st.countTokens() ;
		// A single token is rejected. No tokens leaves myColumnName null, which start treats as
		// always enabled.
		if (count == 1) {
			final String msg = "Requires at least 2 parameters,  <Column Name> <Column Value>+";
			throw new IllegalArgumentException (msg) ;
		}
		else if (count >= 2) {
			myColumnName = st.nextToken() ;
			int valcount = count-1;
			// Every value must parse as an integer, otherwise Integer.valueOf throws.
			myKeys = new Integer[valcount];
			for (int i=0;i<valcount;myKeys[i++] = Integer.valueOf(st.nextToken()));
		}
		else {
			myColumnName = null;
		}
	}
	/**
	 * Aktiviert falls erlaubt, speichert falls durchführbar
	 * 
	 */
	public void start () {
		boolean isLinked = false;
		if (myViewModel.getMasterModel()!=null) { // isLinked
			int[] linkIndex =  myViewModel.getMasterIndex();
			// Only a link with exactly one master index column counts as linked.
			if (linkIndex.length == 1) { // 1 to 1
				isLinked = true;
			}
		}
		if (myColumnName != null && isLinked){
			myColumnIndex = getMaster().getViewModel().findColumn(myColumnName);
			// An unknown column is logged, and start returns without calling super.start.
			if (myColumnIndex == -1) {
				Global.err("can't find column "+myColumnName);
				return;
			}
			int[] selected = getMaster().getJTable().getSelectedRows();
			isEnabled = false;
			// The panel is enabled only for exactly one selected master row whose column value is
			// among myKeys.
			if (selected.length == 1) {
				Object key = getMaster().getViewModel().getValueAt(selected[0],myColumnIndex);
				for (int i=myKeys.length;i-- >0;)	{
					if (Utilities.objectEquals(key,myKeys[i])==true) {
						isEnabled = true;
						break;
					}
				}
			}
		}
		else {
			isEnabled = true;
		}
		if (isEnabled == true) {
			// 1. Objekt
			if (isLinked && myViewModel.getMasterModel().isNew(0)==false
			&& myViewModel.getRowCount()==0 ) {
				// A row is inserted only into an empty, linked detail whose master row 0 is not
				// new. It is saved only when canCommit passes, and a failed save is only logged.
				int newRow = myViewModel.insertRow();
				boolean commit = canCommit (newRow);
				if (commit==true) {
					try
					{
						myViewModel.save(true);
					}
					catch (Exception exc) {
						Global.err ("can't save detail model",exc);
					}
				}
			}
		}
		super.start();
	}
	/**
	 * NotNull Bedingung muß erfüllt sein damit dieser View committed werden darf.
	 * @param row zu prüfende Zeile
	 * @return true wenn alle NotNull Spalten belegt sind
	 */
	protected boolean canCommit (int row) {
		AColumnDesc[] cds = myViewModel.getAllColumnDescs();
		for (int k=0;k<cds.length;k++) {
			// Column k of the descriptors is taken as column k of the model.
			if (cds[k].notNull == true && myViewModel.getValueAt(row,k)== null) {
				return false;
			}
		}
		return true;
	}
}
