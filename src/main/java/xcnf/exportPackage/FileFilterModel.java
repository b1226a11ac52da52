package xcnf.exportPackage;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.viewModelPackage.SimpleViewModel;
import xcnf.xfilterPackage.ASelector;
import xcnf.xfilterPackage.FilterModel;
import xcnf.xfilterPackage.LinkSelector;

/**
 * Model zum Filtern auf dem Master-Model mit File als Connection
 * <p>
 * Das Model unterstuetzt exportieren von Sichten
 */

public class FileFilterModel extends FilterModel {
	private static final long serialVersionUID = 1L;

	public static String[] newViews = null;

	/**
	 * Konstruktor
	 */
	public FileFilterModel() {
	}

	/**
	 * Konstruktor
	 * 
	 * @param model
	 *            Modell
	 */
	public FileFilterModel(IViewModel model) {
		super(model);
	}

	/**
	 * Parameter parsen. Wenn der erste Parameter mit ":" beginnt, dann handelt
	 * es sich um den Sichtnamen, der explizit zu benutzen ist.
	 * 
	 * @param params
	 *            Parameter in einem String
	 */
	public void parseParams(String params) {
		if (params == null)
			return;
		// A leading ':' marks an explicit view name. For ":VIEW a b", myEncaps becomes "VIEW" and
		// "a b" goes to the superclass. For ":VIEW" alone, only the view name is set.
		if (params.startsWith(":")) {
			int pos = params.indexOf(' ');
			if (pos != -1) {
				myEncaps = params.substring(1, pos);
				params = params.substring(pos + 1);
				super.parseParams(params);
			} else
				myEncaps = params.substring(1);
		} else
			super.parseParams(params);
	}

	/**
	 * Setzt Dbi
	 * 
	 * @param dbi
	 *            Dbi
	 */
	public void setDbi(IDbi dbi) {
		myDbi = dbi;
	}

	/**
	 * @return die aktuelle Dbi
	 */
	public IDbi getDbi() {
		return myDbi;
	}

	/**
	 * Konfiguriert das Model (Creation, Link, Filter, etc.)
	 */
	public void configure() {
		// conf() must run first: setMasterModel and mapRowsToBase work on the myModel it fills in.
		conf();
		if (myMasterModel != null)
			myModel.setMasterModel(myMasterModel, myMasterRow, myLd);
		addListener();
		mapRowsToBase(-1, -1);
	}

	/**
	 * Initialisiere myModel mit passendem IViewModel der Connection
	 */
	protected void conf() {
		String viewName = null;

		// aus View holen
		if (myEncaps == null) {

			// erst ConnDesc von DBI
			FileConn fc = null;
			// If the connection cannot be cast or fetched, the error is logged and fc stays null,
			// so lookup falls through to the other sources.
			try {
				fc = (FileConn) getDbi().getConnection();
			} catch (Exception exc) {
				Global.err("can't get FileConn", exc);
			}

			ViewDesc vd = getViewDesc();
			if (vd == null) {
				Global.err("can't get viewDesc");
				return;
			}
			viewName = vd.viewName;
			// versuchen, beim FileConn zu bekommen
			if (fc != null)
				myModel = fc.getViewModel(viewName);

			// Lookup order: model cached at the FileConn, then the newViews hook, then a freshly
			// generated model.
			if (myModel == null) {
				myModel = getNewModel(viewName);
			}

			// Only a model from the first two sources gets the ViewDesc set here. A generated
			// model keeps its own.
			if (myModel == null) {
				myModel = this.getGlbModel(viewName, fc);
			} else
				myModel.setViewDesc(vd);
		} else {
			// aus Encapsulation holen
			viewName = myEncaps;
			// With an explicit view name, getViewDesc is not consulted and no ViewDesc is set on
			// the model.
			ConnDesc con = getDbi().getConnection();
			if (con instanceof FileConn) {
				FileConn fc = (FileConn) con;
				// versuchen, beim FileConn zu bekommen
				myModel = fc.getViewModel(viewName);
				if (myModel == null)
					myModel = getNewModel(viewName);
				if (myModel == null)
					myModel = this.getGlbModel(viewName, fc);
			} else
				myModel = this.getGlbModel(viewName, null);
		}

		if (myModel == null) {
			Global.err("can't get viewModel " + viewName);
		}
	}

	/**
	 * Builds a model through ViewModelGenerator. A null connection means Global.con. Exceptions
	 * are logged and give null.
	 */
	protected IViewModel getGlbModel(String viewName, ConnDesc con) {
		final ConnDesc c = con;
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(c == null ? Global.con : c);
		vmg.setViewName(viewName);
		vmg.setModifier(new IViewDescModifier() {
			public void modifyViewDesc(ViewDesc vd) {
				// modelType is only overridden when Global.newExtp is false. The captured c
				// decides between the two types.
				if (!Global.newExtp)
					vd.modelType = c instanceof FileConn ? "xxx"
							: SimpleViewModel.class.getName();
			}
		});
		try {
			IViewModel m = vmg.makeViewModel();
			// Models built for a FileConn are registered with FileConn.glbAddViewModel under their
			// view name.
			if (con instanceof FileConn) {
				FileConn.glbAddViewModel(viewName, m);
			}
			return m;
		} catch (Exception exc) {
			Global.err("can't make viewModel " + viewName, exc);
		}
		return null;
	}

	/**
	 * speichert die Daten, sofern die Connection keine FileConn ist
	 * 
	 * @param commit
	 *            Indikator, ob commit mit gemacht werden soll oder nicht
	 * @exception Exception
	 *                wird durchgereicht
	 */
	public void save(boolean commit) throws Exception {
		// For a FileConn nothing is saved here. store() below is empty as well.
		if (getDbi().getConnection() instanceof FileConn)
			return;
		super.save(commit);
	}

	/**
	 * speichert nichts, das Speichern entfaellt bei diesem Model
	 * 
	 * @param upd
	 *            Indikator, ob Updates ausgefuehrt werden sollen
	 * @param ins
	 *            Indikator, ob Inserts ausgefuehrt werden sollen
	 * @param del
	 *            Indikator, ob Deletes ausgefuehrt werden sollen
	 * @exception Exception
	 */
	public void store(boolean ins, boolean upd, boolean del) throws Exception {
	}

	/**
	 * refreshed das Model nach den aktuellen Filtern
	 * 
	 * @param whereTerm
	 *            sollte immer null sein
	 * @exception Exception
	 *                wird durchgereicht
	 */
	public void refresh(String whereTerm) throws Exception {
		// Only the link filter is supported; any where term is rejected.
		if (whereTerm != null)
			throw new Exception("refresh xwith whereTerm not defined");

		// The link selector is created on demand. If there is no link description it stays -1 and
		// no link filter applies.
		if (mySelectorIndex == -1)
			buildLink();
		if (mySelectorIndex != -1)
			enableSelector(mySelectorIndex, null);

		mapRowsToBase(-1, -1);
		fireTableDataChanged();
	}

	/**
	 * Kopiert die Daten des Satelliten in die Zeile 0 der Tabelle
	 */
	public void reconstruct() {
		// Copies fields of the current satellite row into row 0. The satellite column MST_NAME
		// lands in column NAME.
		IViewSatellite sat = getSatellite();
		Object value = sat.getValueAt(sat.findColumn("DATUM"));
		setValueAt(value, 0, findColumn("DATUM"));
		value = sat.getValueAt(sat.findColumn("GCODE"));
		setValueAt(value, 0, findColumn("GCODE"));
		value = sat.getValueAt(sat.findColumn("MST_NAME"));
		setValueAt(value, 0, findColumn("NAME"));
		value = sat.getValueAt(sat.findColumn("GEW_NR"));
		setValueAt(value, 0, findColumn("GEW_NR"));
		value = sat.getValueAt(sat.findColumn("WRRL_TYP_NR"));
		setValueAt(value, 0, findColumn("WRRL_TYP_NR"));
		value = sat.getValueAt(sat.findColumn("RW4"));
		setValueAt(value, 0, findColumn("RW4"));
		value = sat.getValueAt(sat.findColumn("HW4"));
		setValueAt(value, 0, findColumn("HW4"));
	}

	/**
	 * mappt die Zeilen neu, ohne die Filter anzupassen, und benachrichtigt die
	 * Listener
	 * 
	 * @exception Exception
	 *                wird durchgereicht
	 */
	public void refreshGetAll() throws Exception {
		mapRowsToBase(-1, -1);
		fireTableDataChanged();
	}

	/**
	 * filtert detailModel nach aktuellem Masterrow
	 */
	public void refreshLink() {
		LinkDesc ld = getLinkDesc();
		if (ld == null)
			return;
		IViewSatellite master = getSatellite();
		// The link is only followed when exactly one master row is mapped.
		if (master.getBaseRowIndizes() == null
				|| master.getBaseRowIndizes().length != 1)
			return;

		int[] masterIndex = getMasterIndex();
		if (masterIndex == null)
			return;
		// Wenn keine Link-Spalte modifiziert ist, braucht nicht refresht werden
		boolean modified = false;
		// If no link column of the master row was modified, the detail rows stay as they are.
		for (int k = 0; k < masterIndex.length; k++)
			if (master.isModified(masterIndex[k]))
				modified = true;
		if (!modified)
			return;

		int[] detailIndex = getDetailIndex();
		// Only the link selector stays active for the refresh. Afterwards the master's link values
		// are written silently into every detail row, and the other selectors are restored.
		saveEnabled();
		disableAllSelectors();
		try {
			refresh(null);
		} catch (Exception exc) {
			Global.err("can't refreshLink", exc);
		}
		int rows = getRowCount();
		for (int k = 0; k < masterIndex.length; k++) {
			Object value = master.getValueAt(masterIndex[k]);
			for (int i = 0; i < rows; i++)
				silentSetValue(value, i, detailIndex[k]);
		}
		disableAllSelectors();
		restoreEnabled();
		mapRowsToBase(-1, -1);
		fireTableDataChanged();
	}

	/**
	 * macht die Modifikation der Link-Spalte, gibt selector zurueck
	 * 
	 * @return Selector zum Link
	 */
	public ASelector beginFilterLink() {
		LinkDesc ld = getLinkDesc();
		if (ld == null)
			return null;
		IViewSatellite master = getSatellite();
		if (master.getBaseRowIndizes() == null
				|| master.getBaseRowIndizes().length != 1)
			return null;

		int[] masterIndex = getMasterIndex();
		if (masterIndex == null)
			return null;
		// The link selector is re-enabled with its own current value while all other selectors are
		// off.
		if (mySelectorIndex == -1)
			buildLink();
		if (mySelectorIndex == -1)
			return null;
		ASelector selector = mySelectors.get(mySelectorIndex);
		saveEnabled();
		disableAllSelectors();
		// Filter des Selectors auf geaendertes Item
		enableSelector(mySelectorIndex, selector.val);
		try {
			refresh(null);
		} catch (Exception exc) {
			Global.err("can't refreshLink", exc);
			// A null result tells endFilterLink to leave the selector state untouched.
			selector = null;
		}
		return selector;
	}

	/**
	 * undo von beginFilterLink
	 * 
	 * @param selector
	 *            initialer Selector
	 */
	public void endFilterLink(ASelector selector) {
		if (selector == null)
			return;
		disableAllSelectors();
		restoreEnabled();
		mapRowsToBase(-1, -1);
		fireTableDataChanged();
	}

	/**
	 * Macht daten-freies Model, indem der Link-Selektor auf einen Wert ohne
	 * Treffer gesetzt wird
	 * 
	 * @param fire
	 *            Indikator, ob ueber fireTableDataChanged verbreitet werden
	 *            soll
	 */
	public void makeEmpty(boolean fire) {
		if (mySelectorIndex == -1)
			buildLink();
		if (mySelectorIndex != -1)
			enableSelector(mySelectorIndex, "    ");

		// Model
		mapRowsToBase(-1, -1);
		// Viewer
		if (fire)
			fireTableDataChanged();
	}

	/**
	 * setzt Master-Model, auf das sich dieses Model bezieht. Dies muss gesetzt
	 * werden, bevor refresh greift!
	 * 
	 * @param masterModel
	 *            Master-Model
	 * @param masterRow
	 *            initiale Zeile
	 * @param ld
	 *            Link Description
	 */
	public void setMasterModel(IViewModel masterModel, int masterRow,
			LinkDesc ld) {
		myMasterModel = masterModel;
		myMasterRow = masterRow;
		myLd = ld;
		// Refreshes only if no model exists yet. A failure is logged and leaves the master fields
		// set.
		if (myModel == null)
			try {
				refresh(null);
			} catch (Exception exc) {
				Global.err("can't refresh", exc);
				return;
			}
	}

	/**
	 * Getter
	 * 
	 * @return das Master-Model
	 */
	public IViewModel getMasterModel() {
		return myMasterModel;
	}

	/**
	 * uebernimmt die selektierten Zeilen des Master-Panels als Masterzeilen.
	 * Wichtig ist, dass danach ein refresh gemacht wird.
	 */
	public void setMasterRows() {
		if (myMasterModel != null) {
			Object parent = myMasterModel.getParent();
			if (parent instanceof IViewPanel) {
				IViewPanel masterPanel = (IViewPanel) parent;
				int[] masterRow = masterPanel.getJTable().getSelectedRows();
				setMasterRows(masterRow);
				// With an empty selection, myMasterRow keeps its previous value.
				if (masterRow.length > 0)
					myMasterRow = masterRow[0];
			}
		}
	}

	/**
	 * setzt die aktuelle Zeile des Masters
	 * 
	 * @param masterRow
	 *            Zeile des Masters
	 */
	public void setMasterRow(int masterRow) {
		// myModel must already exist; configure() or conf() provides it.
		myModel.setMasterRow(masterRow);
		myMasterRow = masterRow;
	}

	/**
	 * @return aktuelle Zeile des Masters
	 */
	public int getMasterBaseRow() {
		return myMasterRow;
	}

	/**
	 * Aktuelle DBI
	 */
	protected IDbi myDbi;

	/**
	 * Encapsulation Name
	 */
	protected String myEncaps;

	/**
	 * Das Master-Model
	 */
	protected IViewModel myMasterModel;

	/**
	 * Aktuelle Zeile des Masters
	 */
	protected int myMasterRow;

	/**
	 * Link beschreiben
	 */
	protected LinkDesc myLd;

	/**
	 * Status fuer openExport()
	 */
	protected boolean[] myStatus;

	/**
	 * Status fuer openExport()
	 */
	protected Object[] myVal;

	/**
	 * baut den Link von Master zu Detail auf
	 */
	protected void buildLink() {
		if (myLd == null)
			return;
		LinkColumnDesc[] lcd = myLd.linkColumn;
		if (lcd == null || lcd.length == 0)
			return;

		// Link-Selektor anlegen
		mySelectorIndex = addSelector(-1, LINK_SELECTOR, null);
	}

	/**
	 * disabled alle Selektoren. Wirkt nicht auf Link
	 */
	public void disableAllSelectors() {
		int size = mySelectors.size();
		// The link selector is skipped, so the master link always stays in force.
		for (int i = 0; i < size; i++)
			if (i != mySelectorIndex)
				disableSelector(i);
	}

	/**
	 * Hook, falls Modell ein newModel haben will
	 * 
	 * @param viewName
	 *            Name des Modells
	 * @return neues Modell
	 */
	public IViewModel getNewModel(String viewName) {
		// newViews is static and shared by all instances. Names match exactly and
		// case-sensitively.
		if (newViews == null)
			return null;
		for (String newView : newViews)
			if (newView.equals(viewName))
				return makeNewModel(viewName);
		return null;
	}

	/**
	 * make new Model (ohne Daten)
	 */
	public IViewModel makeNewModel(String viewName) {
		IViewModel res = null;

		// systemModifier is global. It is cleared for this build and restored in finally, even
		// when the build fails.
		IViewDescModifier save = ViewModelGenerator.systemModifier;
		ViewModelGenerator.systemModifier = null;
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setViewName(viewName);
		vmg.setModifier(new IViewDescModifier() {
			public void modifyViewDesc(ViewDesc vd) {
				vd.modelType = null;
			}
		});
		vmg.setNoData();
		try {
			return vmg.makeViewModel();
		} catch (Exception exc) {
			Global.err("can't make " + viewName, exc);
			return res;
		} finally {
			ViewModelGenerator.systemModifier = save;
		}
	}

	/**
	 * Aktiviere Filter zum Export einer Sicht
	 * 
	 * @param remap
	 *            Indikator, ob gleich Remap gerufen werden soll
	 */
	public void openExport(boolean remap) {
		int size = mySelectors.size();
		// The arrays are only reallocated when too short, so entries beyond size may hold older
		// values.
		if (myStatus == null || myStatus.length < size) {
			myStatus = new boolean[size];
			myVal = new Object[size];
		}
		for (int i = 0; i < size; i++) {
			ASelector sel = mySelectors.get(i);
			myStatus[i] = sel.enabled;
			myVal[i] = sel.val;
			// Link selectors stay enabled, so the export remains limited to the rows of the
			// current master.
			if (!(sel instanceof LinkSelector))
				disableSelector(i);
		}
		if (remap)
			mapRowsToBase(-1, -1);
	}

	/**
	 * Ende von openExport()
	 * 
	 * @param remap
	 *            Indikator, ob gleich Remap gerufen werden soll
	 */
	public void closeExport(boolean remap) {
		int size = mySelectors.size();
		// Requires a preceding openExport with at least as many selectors. Selectors that were
		// disabled before are not touched.
		for (int i = 0; i < size; i++)
			if (myStatus[i])
				enableSelector(i, myVal[i]);

		if (remap)
			mapRowsToBase(-1, -1);
	}

	/**
	 * liefert die Anzahl der Zeilen im angefilterten Model
	 * 
	 * @return Anzahl Zeilen
	 */
	public int getLinkedBaseRowCount() {
		IViewModel m = getBaseModel();
		// Counts the base rows that pass the link selector. Without a link, all base rows count.
		if (mySelectorIndex == -1)
			buildLink();
		if (mySelectorIndex != -1) {
			ASelector s = getSelector(mySelectorIndex);
			if (s == null)
				return 0;
			int count = 0;
			int rows = m.getRowCount();
			for (int i = 0; i < rows; i++)
				if (s.rowSelected(i))
					count++;
			return count;
		} else
			return m.getRowCount();
	}

	/**
	 * Kopie dieses Filter-Models auf einem anderen Model
	 * 
	 * @param selected
	 *            ausgewaehlte Zeilen
	 * @param cloneDescs
	 *            indicator, ob Column-Descs kopiert werden sollen
	 * @param m
	 *            zu filterndes Model
	 * @return kopiertes Model
	 */
	protected IViewModel copy(int[] selected, boolean cloneDescs, IViewModel m) {
		FileFilterModel fm;
		try {
			// clone() shares fields, so listeners and selectors are replaced to keep the copy from
			// notifying or filtering with the original's. If cloning fails, an unconfigured model
			// is used instead.
			fm = (FileFilterModel) clone();
			fm.listenerList = new EventListenerList();
			fm.mySelectors = new ArrayList<>();
			fm.myEnabledSelectors = new ArrayList<>();
			fm.mySavedSelectors = null;
			fm.mySelectorIndex = -1;
		} catch (Exception exc) {
			fm = new FileFilterModel();
		}
		fm.setModel(m);
		fm.mapRowsToBase(-1, -1);
		return fm;
	}

	/**
	 * Nummer des Link-Selektors
	 */
	protected int mySelectorIndex = -1;

}
