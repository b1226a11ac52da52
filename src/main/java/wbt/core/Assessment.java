/*
 * Assesses each sample at each monitoring site from biological measurement rows and writes the
 * results into a result model for either flowing or standing water. assess() sorts the header and
 * measurement models so that the rows of one site and one sample sit together. It then walks the
 * sites in header order and hands each sample's row range to assessProbe, and finally restores
 * both original orders. assessProbe reads the site's type codes, adds a result row, rewrites taxa
 * numbers and assigns species groups. It then runs the flowing-water path (component indices, a
 * combined mean, classes, corrections) or the standing-water path. These steps share state through
 * fields (row range, current result model and row, component results), so they must run in that
 * order. Classifiers and the taxa map are static, built on first use and shared by all instances.
 */
package wbt.core;

import java.util.HashMap;
import java.util.Map;

import wbt.core.fl.FlDiatomeen;
import wbt.core.fl.FlMakrophyten;
import wbt.core.fl.FlPhytobenthos;
import wbt.core.gen.GenOekoStatusFl;
import wbt.core.gen.GenOekoStatusSt;
import wbt.core.gen.GenVersauerung;
import wbt.core.gen.RasOekoStatusFl;
import wbt.core.gen.SapOekoStatusFl;
import wbt.core.gen.TrOekoStatusFl;
import wbt.core.st.StDiatomeen;
import wbt.core.st.StMakrophyten;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.keyListPackage.KeyListManager;
import xcnf.utilsPackage.Utilities;

/**
 * Only one sample is processed at a time: every step reads and overwrites the same instance
 * fields, so one instance must not assess two samples at once.
 */
public class Assessment {
	public final static int GRUPPE_A = 1;
	public final static int GRUPPE_B = 2;
	public final static int GRUPPE_C = 3;
	public final static int GRUPPE_D = 4;
	public final static int GRUPPE_V = 22;
	public final static int OHNE_ANGABE = 256;
	public final static int EF_SUBMERS = 8192;
	public final static int EF_EMERS = 16384;
	public final static int EF_FLUTEND = 262144;
	public final static int SYS_BRYOPHYTA = 900;
	public final static int TAX_POTAMOGENTON_PECTINATUS = 2001;
	public final static int TAX_SPARGANIUM_EMERSUM = 2992;
	public final static int TAX_CERATOPHYLLUM_DEMERSUM = 2014;
	public final static int TAX_CERATOPHYLLUM_SUBMERSUM = 2015;
	public final static int TAX_ELODEA_CANADENSIS = 2011;
	public final static int TAX_ELODEA_NUTALLII = 2270;
	public final static int TAX_MYRIOPHYLLUM_SPICATUM = 2005;
	public final static int TAX_NAJAS_MARINA_SSP_INTERMEDIA = 2276;
	/**
	 * These BIO_ values are bit masks tested with & against column 11 of a measurement row in
	 * determineArtGruppen, to choose which type code keys the species-group lookup.
	 */
	public final static int BIO_MAKROPHYTEN = 4;
	public final static int BIO_PHYTOBENTHOS = 8;
	public final static int BIO_DIATOMEEN = 128;
	
	
	public final static int EINH_HK1_5 = 3;			// Abundanz h=Häufigkeit
	public final static int EINH_PROZENT = 13;
	
	public final static int REG_ALPEN = 1;
	public final static int REG_ALPENVORLAND = 2;
	public final static int REG_MITTELGEBIRGE = 3;
	public final static int REG_TIEFLAND = 4;
	
	public final static int INDEX_MP = 4;
	public final static int INDEX_PB = 2;
	public final static int INDEX_DM = 1;
	
	protected ConnDesc myCon;
	protected WbtCore myWbtCore;
	protected HeaderFl myHeaderFl;
	protected HeaderSt myHeaderSt;
	protected IViewModel myMvModel;
	protected IViewModel myAssessModelFl;
	protected int myAssessRowFl;
	protected IViewModel myAssessModelSt;
	protected int myAssessRowSt;
	/**
	 * Current result model and row. assessProbe points them at either the flowing-water or the
	 * standing-water pair, and every later classification and report method writes through them.
	 */
	protected IViewModel myAssessModel;
	protected int myAssessRow;
	protected Owk myOwk;
	
	/**
	 * Species-group tables keyed "dvNr/typNr" or "dvNr/typNr/depth", filled once per instance by
	 * loadArtGruppen; null means not yet loaded or the last load failed.
	 */
	protected Map<String, AgEntry> flGruppen;
	protected Map<String, AgEntry> stGruppen;

	protected int myType; // 0: Fließgewässer, 1: Stillgewässer
	/**
	 * Type codes and header flags for the current site, set by retrieveTypCodes before any
	 * assessment step reads them.
	 */
	protected int mpCode;
	protected int hpUsrDominanz;
	protected int pbCode;
	protected int dmCode;
	protected boolean mpVeroedung;
	protected int wrrlStatusNr;

	// aktuelle Messstelle fix <= i < tix in myMvModel
	protected int fix;
	/**
	 * Half-open row range [fix, tix) in myMvModel; both are -1 when the sample has no valid row,
	 * so every loop over the range runs zero times.
	 */
	protected int tix;

	// i_FGR_MP, i_MP_STR
	protected Double myMpFgRi;
	protected Double myMpStRi;

	// i_FG_MP_RA, i_ST_MP_RA
	protected Double myMpResult;

	// i_FG_DM_RA, i_ST_DM_RA
	protected Double myDmResult;

	// i_FG_PB_RA
	protected Double myPbResult;

	// sicherheitsklasse
	protected boolean myMpSafe;
	protected boolean myDmSafe;
	protected boolean myPbSafe;
	/**
	 * True when at least one component assessment reports itself safe; only then is a combined
	 * index stored.
	 */
	protected boolean evaluable;

	// Taxa Übersetzungen
	protected static Map<Integer,Integer> myTaxaMap;
	
	// Artgruppen-Eintrag
	protected class AgEntry {
		/**
		 * agNr is copied into measurement column 8 and, for flowing water, ts into column 24.
		 */
		Object agNr;
		Object ts;
		
		AgEntry(Object agNr, Object ts) {
			this.agNr = agNr;
			this.ts = ts;
		}
	}

	// Fließgewässer: OekoStatus
	protected static OekoStatusFl myFlStatus;
	/**
	 * All four flowing-water classifiers are created together by loadFlStatus; assessFlRegion
	 * checks only myFlStatus for null, so the other three are never loaded on their own.
	 */
	protected static OekoStatusFl myRasStatus;
	protected static OekoStatusFl myTrStatus;
	protected static OekoStatusFl mySapStatus;
	
	// Fließgewässer: Versauerung
	protected static Korrektur myVersauerung = new GenVersauerung();
	
	static {
		// Runs once when the class loads, so the shared acidification correction table is
		// initialised before any Assessment instance uses it.
		myVersauerung.init();
	}
	
	// Stillgewässer: OekoStatus
	protected static OekoStatusSt myStStatus;
	
	public Assessment(WbtCore core) {
		myWbtCore = core;
	}

	/**
	 * Returns false on both of its return paths. Results go into the two assessment models; the
	 * return value carries no status. headerSt must be non-null whenever headerFl is null.
	 */
	public boolean assess(HeaderFl headerFl, HeaderSt headerSt,
			IViewModel mvModel, IViewModel assessModelFl,
			IViewModel assessModelSt, ConnDesc con) {
		
		// Selections are saved before the sorts below so they can be restored once the original
		// row orders are back.
		IViewPanel mvPanel = (IViewPanel) mvModel.getParent();
		if(mvPanel != null)
			mvPanel.saveSelection();
		
		myHeaderFl = headerFl;
		myHeaderSt = headerSt;
		myMvModel = mvModel.getBaseModel();
		myAssessModelFl = assessModelFl;
		myAssessModelSt = assessModelSt;
		myCon = con;

		// The header model comes from the flowing-water header when one is given, otherwise from
		// the standing-water header.
		IViewModel hmb = myHeaderFl != null ? myHeaderFl.getModel()
				.getBaseModel() : myHeaderSt.getModel().getBaseModel();

		IViewPanel hPanel = (IViewPanel) hmb.getParent();
		if(hPanel != null)
			hPanel.saveSelection();
		
		// save header display order
		int nrIndex = (myHeaderFl != null ? 0 : 15); // 0:M_ST_Nr,
														// 15:Messstellennummer

		int rows = hmb.getRowCount();
		// Snapshot of the header numbers in display order, passed to hmb.sort(nrIndex, true, hNr)
		// at the end to put the rows back as they were.
		Object[] hNr = new Object[rows];

		for (int i = 0; i < rows; i++) {
			hNr[i] = hmb.getValueAt(i, nrIndex);
		}
		// Listeners stay disabled while the models are re-sorted and written, and are enabled
		// again on both exit paths.
		hmb.setListenersDisabled(true);
		hmb.sort(nrIndex, true); // sort header by Nr

		// save original measurement ordering
		rows = myMvModel.getRowCount();
		// Same snapshot for the measurement rows by column 0, used to restore their order after
		// assessment.
		Object[] nr = new Object[rows];

		for (int i = 0; i < rows; i++) {
			nr[i] = myMvModel.getValueAt(i, 0);
		}
		myMvModel.setListenersDisabled(true);
		// The scan below expects all rows of one site to be contiguous, and within a site all rows
		// of one sample; the last sort by column 1 is given the header model so the site blocks
		// follow the header row order.
		myMvModel.sort(0, true); // sort measurements by Nr
		myMvModel.sort(2, true); // sort meas. by probe
		IViewModel hm = myWbtCore.getHeaderModel();
		int hmRows = hm != null ? hm.getRowCount() : 0;
		// sort measurements by mst
		if (hmRows > 0) {
			if (myHeaderFl != null) {
				myMvModel.sort(1, true, hm, 1);
			} else {
				myMvModel.sort(1, true, hm, 1);
			}
		}

		// With no header rows nothing is assessed: both orders are restored and the method returns
		// at once.
		if (hmRows == 0) { // nothing to do
			myMvModel.sort(0, true, nr); // restore measurement ordering
			myMvModel.setListenersDisabled(false);
			hmb.sort(nrIndex, true, hNr); // restore header ordering
			hmb.setListenersDisabled(false);
			return false;
		}

		int hmMstIndex = myWbtCore.getMstIndex();
		int hmMpvIndex = myWbtCore.getMpvIndex();

		// Forward-only cursor into the measurement rows. Rows before it are never searched again,
		// so sites must appear in the same order in both models.
		int start = 0; // start in mv model
		// assess measurements
		for (int mst = 0; mst < hmRows; mst++) {
			String mstId = (String) hm.getValueAt(mst, hmMstIndex);

			if (mstId == null) { // mst ohne Nr
				continue;
			}
			// The mpv column must hold a non-null Boolean, since it is unboxed when the site has
			// no measurement rows.
			Boolean mpv = (Boolean) hm.getValueAt(mst, hmMpvIndex);
			String probeId = null;
			boolean found = false;
			// Finds the first row at or after start with this site id, skipping rows that lack a
			// site or sample id; probeId ends up as that row's sample id.
			for (int i = start; i < rows; i++) {
				String mwMstId = (String) myMvModel.getValueAt(i, 1);
				if(mwMstId == null)
					continue;
				probeId = (String) myMvModel.getValueAt(i, 2);
				if(probeId == null)
					continue;
				if(mstId.equals(mwMstId)) {
					found = true;
					start = i;
					break;
				}
			}
			
			if(!found) {
				// A flagged site without any measurement rows still gets a result row, with sample
				// "-" and the empty range 0..0.
				if(mpv) {
					assessProbe(mstId, "-", myMvModel, 0, 0);
				}
				continue;
			}
			
			// toIndex starts at the block's first row. If every row is flagged, fromIndex stays -1
			// and assessProbe inspects that first row for a header error message.
			int validCount = 0;
			int fromIndex = -1;
			int toIndex = start;
			
			for (int mw = start; mw < rows; mw++) {
				String mwMstId = (String) myMvModel.getValueAt(mw, 1);			
				if(mwMstId == null) {
					continue;
				}
				String mwProbeId = (String) myMvModel.getValueAt(mw, 2);
				if(mwProbeId == null) {
					continue;
				}
				// A new site id ends the block and leaves start on that site's first row for the
				// next iteration.
				if(!mstId.equals(mwMstId)) {
					start = mw;
					break;
				}
				if(!probeId.equals(mwProbeId)) { // folgeprobe
					// Same site, following sample. Decrementing mst makes the loop revisit this
					// site, and the next search from start picks up the new sample: rows A/1, A/1,
					// A/2 give A/1 over rows 0..1, then A/2 from row 2.
					--mst;
					start = mw;
					break;
				}
				// Column 32 is a per-row error flag. The range runs from the first to one past the
				// last unflagged row, so flagged rows in between stay inside it and later loops
				// re-check column 32.
				Boolean err = (Boolean)myMvModel.getValueAt(mw, 32);
				if(!err) {
					validCount++;
					if(fromIndex == -1) {
						fromIndex = mw;
					}
					toIndex = mw + 1;
				}
			}
			
			if(validCount > 0) {
				assessProbe(mstId, probeId, myMvModel, fromIndex, toIndex);
			} else {
				assessProbe(mstId, probeId, myMvModel, fromIndex, toIndex);
			}
		}
		myMvModel.confirm();
		myMvModel.sort(0, true, nr); // restore measurement ordering
		myMvModel.setListenersDisabled(false);
		hmb.sort(nrIndex, true, hNr); // restore header ordering
		hmb.setListenersDisabled(false);
		if (myAssessModelFl != null) {
			myAssessModelFl.confirm();
		}
		// setOwk must have been called before assess whenever a standing-water result model is
		// passed, because myOwk is used here.
		if (myAssessModelSt != null) {
			myOwk.makeOwkModel(myAssessModelSt);
			myAssessModelSt.confirm();
		}
		
		if(hPanel != null)
			hPanel.restoreSelection();
		if(mvPanel != null)
			mvPanel.restoreSelection();
		
		return false;
	}

	protected boolean assessProbe(String mstId, String probeId, 
			IViewModel mvModel, int fromIndex, int toIndex) {
		// fix and tix are read by every later step for this sample, so they are set before
		// anything else.
		fix = fromIndex;
		tix = toIndex;
		if (fix == -1) { // Fehlerfall
			tix = -1; // no selected rows to display
		}
		boolean result = false;

		// retrieveTypCodes returns true on failure, so result then signals an error to the caller.
		if (retrieveTypCodes(mstId)) {
			result = true;
		}
		switch (myType) {
		case 0:
			// Column 67 (flowing) or 55 (standing) holds the row's Reporter; reportString picks
			// its column by which model is current.
			myAssessRowFl = myAssessModelFl.insertRow();
			myAssessModel = myAssessModelFl;
			myAssessRow = myAssessRowFl;
			myAssessModel.setValueAt(mstId, myAssessRow, 0);
			myAssessModel.setValueAt(probeId, myAssessRow, 1);
			myAssessModel.setValueAt(new Reporter(myAssessModel, myAssessRow), 
					myAssessRow, 67);
			myHeaderFl.copyHeader(myAssessModelFl, myAssessRowFl, mstId);
			break;
		case 1:
			myAssessRowSt = myAssessModelSt.insertRow();
			myAssessModel = myAssessModelSt;
			myAssessRow = myAssessRowSt;
			myAssessModel.setValueAt(mstId, myAssessRow, 0);
			myAssessModel.setValueAt(probeId, myAssessRow, 1);
			myAssessModel.setValueAt(new Reporter(myAssessModel, myAssessRow), 
					myAssessRow, 55);
			myHeaderSt.copyHeader(myAssessModelSt, myAssessRowSt, mstId);
			break;
		}
		// Without type codes the probe is not assessed; a probe without valid rows still gets its
		// message below.
		if (result && fromIndex != -1) {
			return true;
		}
		// Taxa numbers are rewritten before species groups are looked up, because the group key is
		// built from the possibly replaced number in column 3.
		convertTaxa();
		if (determineArtGruppen()) {
			result = true;
		}
		// hier: rows in intervall = 0: keine aktuellen Messwerte
		if(fromIndex == -1) {
			// When all rows of the sample are flagged, the row at toIndex is its first row. A
			// column-30 message that starts with "Messstelle" and ends with "Kopfdaten fehlerhaft"
			// is reported instead of the generic no-valid-data message.
			if(toIndex < mvModel.getRowCount()) {
				String mid = (String) mvModel.getValueAt(toIndex, 1);
				String pid = (String) mvModel.getValueAt(toIndex, 2);
				if(mid.equals(mstId) && pid.equals(probeId)) {
					String err = (String) mvModel.getValueAt(toIndex, 30);
					if(err != null && err.startsWith("Messstelle")
						&& err.endsWith("Kopfdaten fehlerhaft")) {
						reportString(err, true);
						return true;
					}
				}
			}
			reportString("keine gültigen Messwerte für Messtelle: " + mstId
					+ " und Probe: " + probeId, true);
			return true;
		}
		switch (myType) {
		case 0:
			if (assessProbeFl(mstId, probeId)) {
				result = true;
			}
			break;
		case 1:
			if (assessProbeSt(mstId, probeId)) {
				result = true;
			}
			break;
		}
		// true means at least one step reported a failure on the result row.
		return result;
	}

	protected boolean assessProbeFl(String mstId, String probeId) {
		try {
			// A missing or unknown region throws, and the catch below logs it and reports it on
			// the result row. correctFl runs only after a successful region assessment.
			Integer regionNr = myHeaderFl.getRegion(mstId);
			if (regionNr == null) {
				throw new Exception("Region ist null für Mst: " + mstId);
			}
			switch (regionNr) {
			case REG_ALPEN:
				assessFlRegion(REG_ALPEN);
				break;
			case REG_ALPENVORLAND:
				assessFlRegion(REG_ALPENVORLAND);
				break;
			case REG_MITTELGEBIRGE:
				assessFlRegion(REG_MITTELGEBIRGE);
				break;
			case REG_TIEFLAND:
				assessFlRegion(REG_TIEFLAND);
				break;
			default:
				throw new Exception("Unbekannte Region: " + regionNr);
			}
			correctFl();
		} catch (Exception exc) {
			
			Global.err("", exc);
			Helper.report(myAssessModel, myAssessRow, exc.getMessage(), true);
			return true;
		}
		
		return false;
	}

	protected void assessFlRegion(int regionNr) throws Exception {
		// Lazy, shared load of the classifiers; the first flowing-water sample pays the set-up
		// cost.
		if (myFlStatus == null) {
			loadFlStatus();
		}
		// Computes the three component results and the combined index; classes are only computed
		// when at least one component produced a result.
		mpfg(hpUsrDominanz);
		if (myDmResult != null || myMpResult != null || myPbResult != null) {
			assessClassFl(regionNr);
		}
	}

	protected void assessClassFl(int regionNr) {
		int klasse = 0;
		// The four classes are computed in separate try blocks so a failure in one leaves the
		// others intact. A failed class clears its integer and decimal columns and sets its
		// Boolean column (61, 60, 62) to false.
		try {
			// Klasse Diatomeen
			if (myDmResult != null) { // Diatomeen, Regionsspezifisch
				int codeDm = dmCode;
				int codeMp = -1;
				int codePb = -1;
				
				// übergebe immer dm
				double dmMpfg = getMpfg(null, myDmResult, null);
				
				// getMpfg with only the diatom result returns that result rounded, so the diatom
				// class uses the raw diatom index.
				klasse = myFlStatus.computeKlasse(dmMpfg, regionNr,
						codeDm, codeMp, codePb);
				double klasseDec = myFlStatus.getKlasseDec();
				myAssessModel.setValueAt(new Integer(klasse), myAssessRow, 53);
				myAssessModel.setValueAt(new Double(klasseDec), myAssessRow, 54);
				
				// Columns 31, 32 and 33 hold further diatom sub-indices. Each is classified by its
				// own classifier, and a failure there is ignored, leaving that class column
				// unwritten.
				Double mAsr = (Double)myAssessModel.getValueAt(myAssessRow, 31);
				if(mAsr != null) {
					try {
						double v = mAsr;
						klasse = myRasStatus.computeKlasse(v, regionNr,
								codeDm, codeMp, codePb);
						myAssessModel.setValueAt(new Integer(klasse), myAssessRow, 48);
					} catch(Exception exc) {}
				}
				Double mTi = (Double)myAssessModel.getValueAt(myAssessRow, 32);
				if(mTi != null) {
					try {
						double v = mTi;
						klasse = myTrStatus.computeKlasse(v, regionNr,
								codeDm, codeMp, codePb);
						myAssessModel.setValueAt(new Integer(klasse), myAssessRow, 49);
					} catch(Exception exc) {}
				}
				Double mSi = (Double)myAssessModel.getValueAt(myAssessRow, 33);
				if(mSi != null) {
					try {
						double v = mSi;
						klasse = mySapStatus.computeKlasse(v, regionNr,
								codeDm, codeMp, codePb);
						myAssessModel.setValueAt(new Integer(klasse), myAssessRow, 50);
					} catch(Exception exc) {}
				}
			}
		} catch (Exception exc) {
			// versauerung and versalzung read column 61 and apply no correction when it is false.
			myAssessModel.setValueAt(null, myAssessRow, 53);
			myAssessModel.setValueAt(Boolean.FALSE, myAssessRow, 61);
			myAssessModel.setValueAt(null, myAssessRow, 54);
			reportString(exc.getMessage(), true);
		}
		// Klasse MPMA
		try {
			if (myMpResult != null) { // Makrophyten, Regionsspezifisch
				int codeDm = -1;
				int codeMp = mpCode;
				int codePb = -1;
				double mpMpfg = getMpfg(myMpResult, null, null);
				klasse = myFlStatus.computeKlasse(mpMpfg, regionNr,
						codeDm, codeMp, codePb);
				Boolean mpVeroedung = (Boolean) myAssessModel.getValueAt(myAssessRow, 3);
				if(mpVeroedung) {
				}
				double klasseDec = myFlStatus.getKlasseDec();
				myAssessModel.setValueAt(new Integer(klasse), myAssessRow, 55);
				myAssessModel.setValueAt(new Double(klasseDec), myAssessRow, 56);
			}
		} catch (Exception exc) {
			myAssessModel.setValueAt(null, myAssessRow, 55);
			myAssessModel.setValueAt(Boolean.FALSE, myAssessRow, 60);
			myAssessModel.setValueAt(null, myAssessRow, 56);
			reportString(exc.getMessage(), true);
		}
		// Klasse PTBA
		try {
			if (myPbResult != null) { // Benthossalgen, Regionsspezifisch
				int codeDm = -1;
				int codeMp = -1;
				int codePb = pbCode;
				double pbMpfg = getMpfg(null, null, myPbResult);
				klasse = myFlStatus.computeKlasse(pbMpfg, regionNr,
						codeDm, codeMp, codePb);
				double klasseDec = myFlStatus.getKlasseDec();
				myAssessModel.setValueAt(new Integer(klasse), myAssessRow, 57);
				myAssessModel.setValueAt(new Double(klasseDec), myAssessRow, 58);
			}
		} catch (Exception exc) {
			myAssessModel.setValueAt(null, myAssessRow, 57);
			myAssessModel.setValueAt(Boolean.FALSE, myAssessRow, 62);
			myAssessModel.setValueAt(null, myAssessRow, 58);
			reportString(exc.getMessage(), true);
		}
		// Klasse MPFG
		try {
			if (myMpFgRi != null) { // Regionsspezifisch
				// Only the type codes of components flagged safe are passed, matching the
				// components that mpfg averaged into myMpFgRi; the others get -1.
				int codeDm = myDmSafe ? dmCode : -1;
				int codeMp = myMpSafe ? mpCode : -1;
				int codePb = myPbSafe ? pbCode : -1;
				double eMpfg = myMpFgRi;
				klasse = myFlStatus.computeKlasse(eMpfg, regionNr,
						codeDm, codeMp, codePb);
				double klasseDec = myFlStatus.getKlasseDec();
				myAssessModel.setValueAt(new Integer(klasse), myAssessRow, 51);
				myAssessModel.setValueAt(new Double(klasseDec), myAssessRow, 52);
			} else {
				myAssessModel.setValueAt(null, myAssessRow, 51);
				myAssessModel.setValueAt(null, myAssessRow, 52);
			}
		} catch (Exception exc) {
			myAssessModel.setValueAt(null, myAssessRow, 51);
			myAssessModel.setValueAt(null, myAssessRow, 52);
			reportString(exc.getMessage(), true);
		}
	}

	protected void mpfg(int hpUsrDominanz) {
		// All three components read the same row range and write into the same result row.
		FlMakrophyten mp = new FlMakrophyten(mpCode, hpUsrDominanz, myMvModel, fix, tix,
				myAssessModel, myAssessRow);
		myMpResult = mp.assess();
		myMpSafe = mp.assessSafe();

		FlDiatomeen dm = new FlDiatomeen(dmCode, myMvModel, fix, tix,
				myAssessModel, myAssessRow);
		myDmResult = dm.assess();
		myDmSafe = dm.assessSafe();

		FlPhytobenthos pb = new FlPhytobenthos(pbCode, myMvModel, fix, tix,
				myAssessModel, myAssessRow);
		myPbResult = pb.assess();
		myPbSafe = pb.assessSafe();

		evaluable = myMpSafe || myPbSafe || myDmSafe;

		// Reset so that a value from the previous sample is not carried over when no component is
		// safe.
		myMpFgRi = null;
		double mpfg = 0;

		// Averages the safe components, after rescaling macrophyte and phytobenthos results with
		// mm and mph; the diatom result is used as it is. Example: mp -20, dm 0.40, pb 10 all safe
		// gives mm 0.4, mph 0.55 and a mean of (0.4+0.4+0.55)/3 = 0.45.
		if (myMpSafe && myDmSafe && myPbSafe) {
			// A component flagged safe must also have a non-null result, since it is unboxed here.
			mpfg = (mm(myMpResult)
					+ myDmResult + mph(myPbResult)) / 3.0;
		} else if (myMpSafe && myDmSafe) {
			mpfg = (mm(myMpResult) + myDmResult) / 2.0;
		} else if (myMpSafe && myPbSafe) {
			mpfg = (mm(myMpResult) + mph(myPbResult)) / 2.0;
		} else if (myDmSafe && myPbSafe) {
			mpfg = (myDmResult + mph(myPbResult)) / 2.0;
		} else if (myMpSafe) {
			mpfg = mm(myMpResult);
		} else if (myDmSafe) {
			mpfg = myDmResult;
		} else if (myPbSafe) {
			mpfg = mph(myPbResult);
		}
		
		// When no component is safe, column 44 is left untouched and myMpFgRi stays null, so
		// assessClassFl clears columns 51 and 52.
		if (evaluable) {
			mpfg = Utilities.roundDouble(mpfg, Global.maxDecPlaces);
			myMpFgRi = mpfg;
			myAssessModel.setValueAt(myMpFgRi, myAssessRow, 44);
		}
	}

	/**
	 * Same combination as mpfg but chosen by which arguments are non-null instead of by safety
	 * flags; with all three null it returns 0.
	 */
	protected double getMpfg(Double mpResult, Double dmResult, Double pbResult) {
		double mpfg = 0;

		if (mpResult != null && dmResult != null && pbResult != null) {
			mpfg = (mm(mpResult) + dmResult +
					+ mph(pbResult)) / 3.0;
		} else if (mpResult != null && dmResult != null) {
			mpfg = (mm(mpResult) + dmResult) / 2.0;
		} else if (mpResult != null && pbResult != null) {
			mpfg = (mm(mpResult) + mph(pbResult)) / 2.0;
		} else if (dmResult != null && pbResult != null) {
			mpfg = (dmResult + mph(pbResult)) / 2.0;
		} else if (mpResult != null) {
			mpfg = mm(mpResult);
		} else if (dmResult != null) {
			mpfg = dmResult;
		} else if (pbResult != null) {
			mpfg = mph(pbResult);
		}
		return Utilities.roundDouble(mpfg, Global.maxDecPlaces);
	}

	/**
	 * Linear rescale: -100 gives 0, 0 gives 0.5 and 100 gives 1. Each call also overwrites column
	 * 41, so the last call for the row determines what is shown there.
	 */
	protected double mm(double rifg) {		
		double mm = (rifg + 100) * 0.5/100;
		myAssessModel.setValueAt(new Double(mm), myAssessRow, 41);
		return mm;
	}
	
	/**
	 * Same rescale as mm, written to column 42.
	 */
	protected double mph(double bi) {
		double mph = (bi + 100) * 0.5/100;
		myAssessModel.setValueAt(new Double(mph), myAssessRow, 42); 
		return mph;
	}

	protected void correctFl() {
		IViewModel m = myAssessModel;
		int row = myAssessRow;
		// The combined class in column 51 seeds the end class in column 59. Both corrections
		// compare against column 59, so setKlasseEnd must run first. If column 51 is null, column
		// 59 becomes null and the corrections change nothing.
		Integer klasse =  (Integer)m.getValueAt(row, 51);
		// start klasseEnd
		setKlasseEnd(m, klasse, row);
		// Korrektur Versauerung
		versauerung(klasse);
		// Korrektur Versalzung
		versalzung(klasse);
	}

	protected void mpVeroedung(Integer klasse) {
		IViewModel m = myAssessModel;
		int row = myAssessRow;
		// Column 3 must be a non-null Boolean. When set, the end class becomes 5 if there is no
		// class or no diatom and phytobenthos result; otherwise a class below 3 becomes 3, and a
		// report entry is added either way.
		Boolean mp = (Boolean) m.getValueAt(row, 3);
		if(mp) {
			m.setValueAt(Boolean.TRUE, row, 60);
			if(klasse == null || (myDmResult == null && myPbResult == null)) {
				reportFl(Reporter.FL_D_MP_VEROED, null, -1, -1, -1, '=', 5, false, null);
				m.setValueAt(new Integer(5), row, 59);
			} else if(klasse < 3) {
				reportFl(Reporter.FL_D_MP_VEROED, null, -1, -1, -1, '=', 3, false, null);
				m.setValueAt(new Integer(3), row, 59);
			}
		}
	}
	
	protected void versauerung(Integer klasse) {
		if(myDmResult == null && myMpResult == null && myPbResult == null) {
			return;
		}
		IViewModel m = myAssessModel;
		int row = myAssessRow;
		// nur bei gültiger Diatomeenbewertung
		Boolean dms = (Boolean) m.getValueAt(row, 61);
		// Column 61 must hold a non-null Boolean here; false means the diatom class failed, so no
		// correction is applied.
		if(!dms) {
			return;
		}
		Double sv = (Double) m.getValueAt(row, 36);
		if(sv == null) {
			return;
		}

		// Endklasse um den Korrekturwert erhöhen, falls sie dadurch steigt
		if(myDmResult != null) {
			// Only diatom type codes 6, 7, 8, 14 and 31 are corrected; any other code falls
			// through without a change.
			switch(dmCode) {
			case 6:
			case 7:
			case 8:
			case 14:
			case 31:
				int add = corrVersauerung(sv);
				if(klasse != null) {
					Integer klasseEnd = (Integer) m.getValueAt(row, 59);
					// The end class is raised to klasse + add only if that exceeds the current end
					// class: klasse 2, add 2, end 2 gives 4. A smaller sum never lowers it.
					if(klasse + add > klasseEnd) {
						klasseEnd = new Integer(klasse + add);
						setKlasseEnd(m, klasseEnd, row);
					}
				}
			}
		}
	}
	
	protected void versalzung(Integer klasse) {
		if(myDmResult == null && myMpResult == null && myPbResult == null) {
			return;
		}
		IViewModel m = myAssessModel;
		int row = myAssessRow;
		// nur bei gültiger Diatomeenbewertung
		Boolean dms = (Boolean) m.getValueAt(row, 61);
		if(!dms) {
			return;
		}
		Double h = (Double) m.getValueAt(row, 37);
		// Only values strictly above 15 correct the class; NaN also fails the test and returns.
		if(h == null || !(h > 15)) {
			return;
		}
		if(klasse != null) {
			Integer klasseEnd = (Integer) m.getValueAt(row, 59);
			// Raises the end class by one step over the combined class at most: klasse 3 with end
			// 3 gives 4.
			if(klasse + 1 > klasseEnd) {
				klasseEnd = new Integer(klasse + 1);
				setKlasseEnd(m, klasseEnd, row);
			}
		}
		// The report entry is added whenever the value exceeds 15, even when the class did not
		// change or there is no class.
		IInterval iv = new DoubleInterval(IInterval.GREATER, 15.0,
				IInterval.NONE, 0.0);
		reportFl(Reporter.FL_D_H, null, -1, dmCode, BIO_DIATOMEEN, '+', 1, false, iv);
	}
	
	/**
	 * Clamps the end class into 1..5 before storing it in column 59: 7 is stored as 5 and 0 as 1;
	 * null is stored as null.
	 */
	protected void setKlasseEnd(IViewModel m, Integer klasseEnd, int row) {
		if(klasseEnd != null) {
			int klasse = klasseEnd;
			if(klasse < 1)
				klasse = 1;
			if(klasse > 5)
				klasse = 5;
			if(klasse != klasseEnd)
				klasseEnd = new Integer(klasse);
		}
		m.setValueAt(klasseEnd, row, 59);
	}
	
	protected int corrVersauerung(double value) {
		// A correction of 0 adds no report entry; otherwise the interval from the shared table is
		// reported with the added amount.
		int add = myVersauerung.getCorrect(value);
		if(add != 0) {
			IInterval iv = myVersauerung.getInterval();
			reportFl(Reporter.FL_D_VZ, null, -1, dmCode, BIO_DIATOMEEN, '+', add, false, iv);
		}
		return add;
	}
		
	protected boolean retrieveTypCodes(String mstId) {
		// Returns true on failure, after writing the message onto every row of the current range.
		myType = myWbtCore.existMst(mstId);
		Integer headerRow = myWbtCore.getHeaderRow();
		if (myType == -1 || headerRow == null) {
			String msg = "Typcode kann nicht ermittelt werden";
			for (int i = fix; i < tix; i++) {
				Helper.report(myMvModel, i, msg, true);
			}
			return true;
		}
		switch (myType) {
		case 0:
			// A flowing-water site marked faulty in the header is not assessed.
			if(myHeaderFl.hasError(headerRow)) {
				String msg = "Messstelle ist fehlerhaft";
				for (int i = fix; i < tix; i++) {
					Helper.report(myMvModel, i, msg, true);
				}	
				return true;
			}			
			mpCode = myHeaderFl.getMpTypeCode(headerRow);
			hpUsrDominanz = myHeaderFl.getHpUsrDominanz(headerRow);
			pbCode = myHeaderFl.getPbTypeCode(headerRow);
			dmCode = myHeaderFl.getDmTypeCode(headerRow);
			break;
		case 1:
			// The standing-water branch does not set pbCode or hpUsrDominanz; those fields keep
			// their earlier values.
			mpCode = myHeaderSt.getMpTypeCode(headerRow);
			dmCode = myHeaderSt.getDmTypeCode(headerRow);
			mpVeroedung = myHeaderSt.isMpVeroedung(headerRow);
			wrrlStatusNr = myHeaderSt.getWrrlStatusNr(headerRow);
			break;
		}
		return false;
	}

	protected boolean determineArtGruppen() {
		boolean result = false;

		// loadArtGruppen returns true only on failure, and the lookup is then skipped for this
		// sample.
		if (loadArtGruppen()) {
			return true;
		}
		Map<String, AgEntry> ht;
		switch (myType) {
		case 0:
			ht = flGruppen;
			break;
		case 1:
			ht = stGruppen;
			break;
		default:
			return true;
		}

		// Diatom rows without a depth zone use zone 6 in the key.
		Integer defaultTbNr = new Integer(6);

		for (int i = fix; i < tix; i++) {
			Boolean err = (Boolean) myMvModel.getValueAt(i, 32);
			if(err)
				continue;
			Integer dvNr = (Integer) myMvModel.getValueAt(i, 3);
			Integer bkNr = (Integer) myMvModel.getValueAt(i, 11);
			Integer tbNr =  (Integer) myMvModel.getValueAt(i, 28);
			
			int typCode = -1;
			// Column 11 must be non-null, since it is unboxed. When no mask bit is set, typCode
			// stays -1 and the key rarely matches.
			int bk = bkNr;
			if ((bk & BIO_DIATOMEEN) != 0) {
				if(tbNr == null)
					tbNr = defaultTbNr;
				typCode = dmCode;		
			} else if ((bk & BIO_MAKROPHYTEN) != 0) {
				typCode = mpCode;
			} else if ((bk & BIO_PHYTOBENTHOS) != 0) {
				typCode = pbCode;
			}
			
			// Keys follow the format built in loadArtGruppen. Standing-water keys add the depth:
			// dv 7012 with diatom bit and no depth gives "7012/<dmCode>/6". Flowing-water keys
			// never add it, so they only match table rows without a depth zone.
			String key = dvNr + "/" + typCode;
			if(myType == 1 && tbNr != null) {
				key += "/" + tbNr;
			}
			AgEntry ag = ht.get(key);
			// Rows without a table entry keep their existing group columns.
			if (ag != null) {
				myMvModel.setValueAt(ag.agNr, i, 8); // art_gruppe
				if (myType == 0) {
					// The flag in column 9 records whether a group number was found.
					Boolean b = ag.agNr != null ? Boolean.TRUE : Boolean.FALSE;
					myMvModel.setValueAt(b, i, 9); // art_gruppe_flag
					myMvModel.setValueAt(ag.ts, i, 24); // tax_set
				}
			}
		}
		return result;
	}

	/**
	 * Returns false when the table is already loaded or loads now, and true for an unknown type or
	 * a failed load.
	 */
	protected boolean loadArtGruppen() {
		String viewName = null;
		Map<String, AgEntry> ht;
		switch (myType) {
		case 0:
			if (flGruppen == null) {
				flGruppen = new HashMap<String, AgEntry>();
				ht = flGruppen;
				viewName = "OFW_ZT_TAXA_ARTGRUPPE_FL";
			} else {
				return false;
			}
			break;
		case 1:
			if (stGruppen == null) {
				stGruppen = new HashMap<String, AgEntry>();
				ht = stGruppen;
				viewName = "OFW_ZT_TAXA_ARTGRUPPE_ST";
			} else {
				return false;
			}
			break;
		default:
			return true;
		}
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(myCon);
		vmg.setViewName(viewName);
		IViewModel m = null;
		try {
			// On failure the map is reset to null, so the next sample tries loading again.
			m = vmg.makeViewModel();
		} catch (Exception exc) {
			Global.err("can't make " + viewName, exc);
			if (myType == 0) {
				flGruppen = null;
			} else {
				stGruppen = null;
			}
			return true;
		}
		int dvNrIndex = m.findColumn("DV_NR");
		int typNrIndex = m.findColumn("TYP_NR");
		int tiefeBereichNrIndex = m.findColumn("TIEFE_BEREICH");
		int artGruppeNrIndex = m.findColumn("ART_GRUPPE_NR");
		int typspezifischIndex = m.findColumn("TYPSPEZIFISCH");

		int rows = m.getRowCount();
		for (int i = 0; i < rows; i++) {
			Object dvNr = m.getValueAt(i, dvNrIndex);
			Object typNr = m.getValueAt(i, typNrIndex);
			// The depth and type-specific columns are optional: findColumn gives -1 when they are
			// absent and null is stored instead.
			Object tiefeBereichNr = tiefeBereichNrIndex != -1 ? m
					.getValueAt(i, tiefeBereichNrIndex) : null;
			Object artGruppeNr = m.getValueAt(i, artGruppeNrIndex);
			Object typspezifisch = null;
			if (typspezifischIndex != -1) {
				typspezifisch = m.getValueAt(i, typspezifischIndex);
			}
			String key = dvNr + "/" + typNr;
			if (tiefeBereichNr != null) {
				key = key + "/" + tiefeBereichNr;
			}
			// A later row with the same key overwrites an earlier one.
			ht.put(key, new AgEntry(artGruppeNr, typspezifisch));
		}
		return false;
	}
	
	protected void convertTaxa() {
		String klName = "WBT_SL_TAXA";
		IKeyList kl = null;
		try {
			// Without the key list no taxa are converted, and the sample is still assessed with
			// its original numbers.
			kl = KeyListManager.klm.getKeylist(klName);
		} catch (Exception exc) {
			Global.err("can't load keylist " + klName);
			return;
		}
		loadTaxaMap();
		for (int i = fix; i < tix; i++) {
			Boolean err = (Boolean) myMvModel.getValueAt(i, 32);
			if(err)
				continue;
			Boolean cf = (Boolean) myMvModel.getValueAt(i, 7);
			// Column 7 must be a non-null Boolean. A converted row has the flag cleared and its
			// attributes re-read for the new number, so it is not converted again.
			if (cf) {
				Integer dvNr = (Integer) myMvModel.getValueAt(i, 3);
				Integer newDvNr = myTaxaMap.get(dvNr);
				if (newDvNr != null) {
					myMvModel.setValueAt(newDvNr, i, 3);
					myMvModel.setValueAt(Boolean.FALSE, i, 7);
					WbtControl.retrieveTaxaAttributesSt(myMvModel, i, kl);
				}
			}
		}		
	}
	
	protected void loadTaxaMap() {
		// Built once from myTaxaTable and shared by all instances.
		if(myTaxaMap != null)
			return;
		myTaxaMap = new HashMap<Integer, Integer>();
		for(int i = 0; i < myTaxaTable.length; i++) {
			myTaxaMap.put(myTaxaTable[i][0], myTaxaTable[i][1]);
		}
	}
	
	// {alte DV-Nr, neue DV-Nr}
	protected static Integer[][] myTaxaTable = new Integer[][] {
		{7003,7724},
		{7950,7724},
		{7616,7724},
		{7531,7012},
		{7617,7012},
		{7669,7851},
		{7117,7074},
		{7069,7093},
		{7998,7093},
		{17422,7093},
		{17103,7093},
		{7671,7093},
		{7053,7052},
		{7546,7001},
		{17117,7002},
		{7561,7002},
		{7665,7002},
		{7664,7002},
		{17118,7002},
		{7562,7002},
		{17119,7002},
		{17033,7002},
		{7666,7002},
		{17120,7002},
		{2236,2339},
		{2237,2339},
		{2969,2339},
		{2251,2959},
		{16069,6123}
		};
	
	protected void loadFlStatus() {
		// Each classifier is initialised right after creation; all four are replaced together.
		myFlStatus = new GenOekoStatusFl();
		myFlStatus.init();
		myRasStatus = new RasOekoStatusFl();
		myRasStatus.init();
		myTrStatus = new TrOekoStatusFl();
		myTrStatus.init();
		mySapStatus = new SapOekoStatusFl();
		mySapStatus.init();
	}
	
	protected void loadStStatus() {
		myStStatus = new GenOekoStatusSt();
		myStStatus.init();
	}

	// probe
	protected boolean assessProbeSt(String mstId, String probeId) {
		// Messages starting with "@" are reported without the marker and not as errors: "@x"
		// becomes "x". Any other exception is reported as an error with the prefix "Ausnahme: ".
		try {	
			assessSt();
			correctSt();						
		} catch (Exception exc) {
			Global.err("", exc);
			String msg = exc.getMessage();
			if(msg != null && msg.startsWith("@")) {
				msg = msg.substring(1);
				reportString(msg, false);
			}else {
				Helper.report(myAssessModel, myAssessRow, "Ausnahme: "
						+ exc.getMessage(), true);
			}
			return true;
		}
		return false;
	}
	
	protected void assessSt() throws Exception {
		if(myStStatus == null) {
			loadStStatus();
		}
		// When neither component gives a result, a "no assessment" report is added, unless the
		// header marks the water as overgrown.
		mps();
		if(myDmResult == null && myMpResult == null) {
			if(!mpVeroedung) {
				report(Reporter.ST_U_NONE, true);
			}
		} else {
			assessClassSt();
		}
	}
	
	protected void assessClassSt() {
		int klasse = 0;
		// Same pattern as assessClassFl, but the standing-water classifier takes wrrlStatusNr
		// instead of a region. A failed class sets column 50 or 49 to false.
		try {
			// Klasse MPSt
			if (myDmResult != null) { // Diatomeen, Regionsspezifisch
				int codeDm = dmCode;
				int codeMp = -1;
				
				// immer dm übergeben
				double dmMpst = getMps(null, myDmResult);	
				
				klasse = myStStatus.computeKlasse(dmMpst, codeDm, codeMp,
						wrrlStatusNr);
				double klasseDec = myStStatus.getKlasseDec();
				myAssessModel.setValueAt(new Integer(klasse), myAssessRow, 46);
				myAssessModel.setValueAt(new Double(klasseDec), myAssessRow, 44);
			}
		} catch (Exception exc) {
			myAssessModel.setValueAt(null, myAssessRow, 46);
			myAssessModel.setValueAt(Boolean.FALSE, myAssessRow, 50);
			myAssessModel.setValueAt(null, myAssessRow, 44);
			reportString(exc.getMessage(), true);
		}
		// Klasse MTSt
		try {
			if (myMpResult != null) { // Makrophyten, Regionsspezifisch
				int codeDm = -1;
				int codeMp = mpCode;
				double mpMpst = getMps(myMpResult, null);
				klasse = myStStatus.computeKlasse(mpMpst, codeDm, codeMp,
						wrrlStatusNr);
				double klasseDec = myStStatus.getKlasseDec();
				myAssessModel.setValueAt(new Integer(klasse), myAssessRow, 47);
				myAssessModel.setValueAt(new Double(klasseDec), myAssessRow, 43);
			}
		} catch (Exception exc) {
			myAssessModel.setValueAt(null, myAssessRow, 47);
			myAssessModel.setValueAt(Boolean.FALSE, myAssessRow, 49);
			myAssessModel.setValueAt(null, myAssessRow, 43);
			reportString(exc.getMessage(), true);
		}
		// Klasse MPST
		try {
			if (myMpStRi != null) { // Regionsspezifisch
				// As in the flowing-water case, only the codes of the safe components averaged
				// into myMpStRi are passed.
				int codeDm = myDmSafe ? dmCode : -1;
				int codeMp = myMpSafe ? mpCode : -1;
				double eMpst = myMpStRi;
				klasse = myStStatus.computeKlasse(eMpst, codeDm, codeMp,
						wrrlStatusNr);
				double klasseDec = myStStatus.getKlasseDec();
				myAssessModel.setValueAt(new Integer(klasse), myAssessRow, 45);
				myAssessModel.setValueAt(new Double(klasseDec), myAssessRow, 42);
			} else {
				myAssessModel.setValueAt(null, myAssessRow, 45);
				myAssessModel.setValueAt(null, myAssessRow, 42);
			}
		} catch (Exception exc) {
			myAssessModel.setValueAt(null, myAssessRow, 45);
			myAssessModel.setValueAt(null, myAssessRow, 42);
			reportString(exc.getMessage(), true);
		}
	}
	
	protected void mps() {
		// The vegetation limit and maximum depth of the current header row feed the macrophyte
		// assessment.
		Integer headerRow = myWbtCore.getHeaderRow();
		Double mittlVegGrenze = myHeaderSt.getMittlVegGrenze(headerRow);
		Double maxTiefe = myHeaderSt.getMaxTiefe(headerRow);
		StMakrophyten mp = new StMakrophyten(mpCode, myMvModel, fix, tix,
				myAssessModel, myAssessRow, mittlVegGrenze, maxTiefe,
				mpVeroedung);
		myMpResult = mp.assess();
		myMpSafe = mp.assessSafe();

		StDiatomeen dm = new StDiatomeen(dmCode, myMvModel, fix, tix,
				myAssessModel, myAssessRow);
		myDmResult = dm.assess();
		myDmSafe = dm.assessSafe();
		
		evaluable = myMpSafe || myDmSafe;
		
		myMpStRi = null;
		double mps = 0;
		
		// The macrophyte result is rescaled by mmps and the diatom result used as it is: mp 20 and
		// dm 0.5 both safe give (0.6 + 0.5)/2 = 0.55, stored in column 31.
		if (myMpSafe && myDmSafe) {
			mps = (mmps(myMpResult) + mds(myDmResult)) / 2.0;
		} else if (myMpSafe) {
			mps = mmps(myMpResult);
		} else if (myDmSafe) {
			mps = mds(myDmResult);
		}
		if (evaluable) {
			mps = Utilities.roundDouble(mps, Global.maxDecPlaces);
			myMpStRi = mps;
			myAssessModel.setValueAt(myMpStRi, myAssessRow, 31);
		}
	}
	
	protected double getMps(Double mpResult, Double dmResult) {
		double mps = 0;

		if (mpResult != null && dmResult != null) {
			mps = (mmps(mpResult) + mds(dmResult)) / 2.0;
		} else if (mpResult != null) {
			mps = mmps(mpResult);
		} else if (dmResult != null) {
			mps = mds(dmResult);
		}
		return Utilities.roundDouble(mps, Global.maxDecPlaces);
	}
	/**
	 * Same rescale as mm (-100 to 0, 100 to 1), written to column 30.
	 */
	protected double mmps(double ris) {
		double mmps = (ris + 100)*0.5/100;
		myAssessModel.setValueAt(mmps, myAssessRow, 30);
		return mmps;
	}
	
	/**
	 * Stores the diatom index unchanged in column 29 so both components appear next to each other.
	 */
	protected double mds(double dis) {
		myAssessModel.setValueAt(dis, myAssessRow, 29);
		return dis;
	}
	
	protected void correctSt() {
		// Standing water has no corrections: the end class is the combined class from column 45.
		Integer kl = (Integer) myAssessModel.getValueAt(myAssessRow, 45);
		myAssessModel.setValueAt(kl, myAssessRow, 48);
	}

	protected void reportFl(int code, String addTpl, int regionNr, int typCode,
			int biok, char degradeType, int degrade, boolean err, 
			IInterval interval) {
		// Uses the Reporter in column 67, so this only serves flowing-water result rows.
		Reporter r = (Reporter) myAssessModel.getValueAt(myAssessRow, 67);
		Report rep;
		if (addTpl != null) {
			rep = r.add(addTpl, code, regionNr, typCode, biok,
					degradeType, degrade, interval, null);
		} else {
			rep = r.add(code, regionNr, typCode, biok, degradeType, degrade,
					interval);
		}
		r.reportExport(rep, err);
	}

	protected void reportString(String str, boolean err) {
		int code = Reporter.U_STRING; // string
		Reporter r;
		// The Reporter column is chosen by the current model, matching where assessProbe stored
		// it: 67 for flowing, 55 for standing water.
		if (myAssessModel == myAssessModelFl) {
			r = (Reporter) myAssessModel.getValueAt(myAssessRow, 67);
		} else {
			r = (Reporter) myAssessModel.getValueAt(myAssessRow, 55);
		}
		Report rep = r.add(null, code, -1, -1, -1, ' ', -1, null, str);
		r.reportExport(rep, err);
	}

	protected void report(int code, boolean err) {
		// Always reads column 55, so this only serves standing-water result rows.
		Reporter r = (Reporter) myAssessModel.getValueAt(myAssessRow, 55);
		Report rep = r.add(code, -1, -1, -1);
		r.reportExport(rep, err);
	}
	
	/**
	 * Must be called before assess whenever a standing-water result model is passed.
	 */
	public void setOwk(Owk owk) {
		myOwk = owk;
	}
}
