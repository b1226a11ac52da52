/*
 * Assesses a diatom sample in running waters. assess() walks rows fix to tix of the sample model,
 * checks that the list can be evaluated, then computes partial metrics and writes each one into a
 * fixed column of row myRow in the assessment model. Each helper loops over the same rows, skips
 * those for which Helper.checkValid or Helper.checkBiok returns true, and sums or weights the
 * value in column 5. difg() reads columns 27 and 29 or 30 back from the assessment model, so sra()
 * and ti() or si() must run before it. The shared flags bkSafe and hasResult collect check
 * outcomes, and bkSafe ends up in column 61.
 */
package wbt.core.fl;

import wbt.core.Assessment;
import wbt.core.Helper;
import wbt.core.Reporter;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

/**
 * 
 * Kieselalgen für Fliessgewässerorganismen
 * 
 */
public class FlDiatomeen extends FlMakrophyten {

	protected static IViewModel extraModel;
	/**
	 * Set true just before the index is computed; ti() or si() clear it when their weighted mean
	 * is zero, and assess() then returns null.
	 */
	protected boolean hasResult;

	/**
	 * Konstruktor
	 */
	public FlDiatomeen(int typCode, IViewModel mvModel, int fromIndex, int toIndex,
			IViewModel assessModel, int row) {
		super(typCode, 0, mvModel, fromIndex, toIndex, assessModel, row);

		// biok selects the diatom rows counted by Helper.nBiok and summed by dsum().
		biok = Assessment.BIO_DIATOMEEN;
	}

	@Override
	public Double assess() {
	// Starts optimistic; each failed check lowers it, and the final value is stored in column 61.
	bkSafe = true;

	if (myTypCode == -1) { // 503 Grosstyp nicht ermittelbar
		report(Reporter.U_NO_TYP, null, false);
		myAssessModel.setValueAt(Boolean.FALSE, myRow, 61);
		bkSafe = false;
		return null;
	}

	// The early checks each write FALSE to column 61 and return null at once, so no metric columns
	// are filled for a rejected sample.
	int n = Helper.nBiok(myMvModel, fix, tix, biok, null, false, false);
	if (n == 0) { // Keine Diatomeenliste vorhanden
		report(Reporter.U_NO_VALID, null, false);
		myAssessModel.setValueAt(Boolean.FALSE, myRow, 61);
		bkSafe = false;
		return null;
	}

	double sum = dsum();
	if (sum < 98 || sum > 102) {
		// Summe aller Abundanzklassen muss 100 % ergeben
		report(Reporter.FL_U_98_102, null, false);
		myAssessModel.setValueAt(Boolean.FALSE, myRow, 61);
		bkSafe = false;
		return null;
	}

	double ant = planktisch(false);
	if (ant > 5) {
		// Die Diatomeenliste ist wegen zu hoher planktischer Individuenzahl nicht auswertbar
		report(Reporter.FL_U_DP5, null, false);
		myAssessModel.setValueAt(Boolean.FALSE, myRow, 61);
		bkSafe = false;
		return null;
	}

	sra(true);

	hasResult = true;

	// Type codes 13 and 33 use the si weighting and the other listed codes use ti; any code not
	// listed computes neither, so difg() depends on whatever column 29 already holds.
	switch (myTypCode) {
	case 1:
	case 2:
	case 3:
	case 4:
	case 5:
	case 6:
	case 7:
	case 8:
	case 9:
	case 10:
	case 11:
	case 12:
		ti(true);
		break;
	case 13:
		si(true);
		break;
	case 14:
	case 28:
	case 29:
	case 30:
	case 31:
	case 32:
		ti(true);
		break;
	case 33:
		si(true);
		break;
	}

	Double dIndex = difg();

	// The share computed by sv() is only recorded for these five type codes.
	switch (myTypCode) {
	case 6:
	case 7:
	case 8:
	case 14:
	case 31:
		sv(true);
		break;
	}

	h(true);
	rli();

	// From here on, failed checks only lower bkSafe, so the index is still returned unless ti or
	// si cleared hasResult.
	ant = aerophil(true);
	if (ant > 5) {
		// Anteil Aerophiler über 5 %
		report(Reporter.FL_U_D5, null, false);
		bkSafe = false;
	}
	double sg = sumGatt(false);
	if (sg > 5) {
		// Summe an Gattungsbestimmungen über 5 %
		report(Reporter.FL_U_GATT5, null, false);
		myAssessModel.setValueAt(Boolean.FALSE, myRow, 61);
		bkSafe = false;
	}

	Boolean s = bkSafe ? Boolean.TRUE : Boolean.FALSE;
	myAssessModel.setValueAt(s, myRow, 61);
	if (!hasResult)
		return null;

	return dIndex;
}

	/**
	 * True for types 6 to 14 and 28 to 33, for example 31, and false for 15 to 27.
	 */
	protected boolean checkMassen(int type) {
		if (6 <= type && type <= 14) return true;
		if (28 <= type && type <= 33) return true;
		return false;
	}

	protected double sra(boolean skipCf) {
		double sra = 0;
		for (int i = fix; i < tix; i++) {
			// Rows for which either Helper check returns true are left out of the sum.
			if (Helper.checkValid(myMvModel, i, skipCf)) continue;
			if (Helper.checkBiok(myMvModel, i, Assessment.BIO_DIATOMEEN)) continue;

			Object artGruppeNr = myMvModel.getValueAt(i, 8);
			if (artGruppeNr != null) {
				Double mw = (Double) myMvModel.getValueAt(i, 5);
				sra += mw.doubleValue();
			}
		}
		// The unadjusted sum goes to column 26 and the value after the Helper adjustment goes to
		// column 27, which masr() reads.
		myAssessModel.setValueAt(new Double(sra), myRow, 26);
		if (checkMassen(myTypCode)) {
			double oldSra = sra;
			sra = Helper.adjustMassenDm(sra, myMvModel, fix, tix, true, myAssessModel, myRow);
			double diff = oldSra - sra;
			// Only exact reductions of 20, 25 or 30 produce a report; any other difference is
			// silent.
			if (diff == 20) report(Reporter.FL_D_SRA1, null, false);
			else if (diff == 25) report(Reporter.FL_D_SRA2, null, false);
			else if (diff == 30) report(Reporter.FL_D_SRA3, null, false);
		}
		myAssessModel.setValueAt(new Double(sra), myRow, 27);
		return sra;
	}

	protected double sumGatt(boolean skipCf) {
		double sg = 0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel, i, skipCf)) continue;
			if (Helper.checkBiok(myMvModel, i, Assessment.BIO_DIATOMEEN)) continue;

			Integer te = (Integer) myMvModel.getValueAt(i, 12);
			if (te != null) {
				int t = te.intValue();
				// Only rows whose column 12 holds 1, 2 or 3 count toward this sum.
				if (t == 1 || t == 2 || t == 3) {
					Double mw = (Double) myMvModel.getValueAt(i, 5);
					sg = sg + mw.doubleValue();
				}
			}
		}
		myAssessModel.setValueAt(new Double(sg), myRow, 28);
		return sg;
	}

	protected boolean isTypspezifisch(int row) {
		// Column 24 must hold a Boolean for the row, because unboxing a null would throw.
		Boolean typspezifisch = (Boolean) myMvModel.getValueAt(row, 24);
		return typspezifisch.booleanValue();
	}
	
	/**
	 * Abundance-weighted mean of column 19, with weights column 20 times column 5. For example,
	 * rows (2, 1, 50) and (4, 2, 25) give sOben 100+200=300 and sUnten 50+50=100, so ti is 3.0.
	 */
	protected double ti(boolean skipCf) {
		double sOben = 0;
		double sUnten = 0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel, i, skipCf)) continue;
			if (Helper.checkBiok(myMvModel, i, Assessment.BIO_DIATOMEEN)) continue;

			Double tw = (Double) myMvModel.getValueAt(i, 19);
			if (tw != null) {
				Double gt = (Double) myMvModel.getValueAt(i, 20);
				if (gt != null) {
					Double mw = (Double) myMvModel.getValueAt(i, 5);
					sOben = sOben + tw.doubleValue() * gt.doubleValue() * mw.doubleValue();
					sUnten = sUnten + gt.doubleValue() * mw.doubleValue();
				}
			}
		}
		double ti = 0;
		// A zero numerator leaves ti at 0 without dividing, which also covers the case of no
		// usable rows.
		if (sOben != 0) ti = sOben / sUnten;
		myAssessModel.setValueAt(new Double(ti), myRow, 29);
		if (ti == 0) hasResult = false;
		return ti;
	}

	/**
	 * Same weighting as ti(), using columns 14 and 15, with the result stored in column 30.
	 */
	protected double si(boolean skipCf) {
		double sOben = 0;
		double sUnten = 0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel, i, skipCf)) continue;
			if (Helper.checkBiok(myMvModel, i, Assessment.BIO_DIATOMEEN)) continue;

			Double sw = (Double) myMvModel.getValueAt(i, 14);
			if (sw != null) {
				Double gs = (Double) myMvModel.getValueAt(i, 15);
				if (gs != null) {
					Double mw = (Double) myMvModel.getValueAt(i, 5);
					sOben = sOben + sw.doubleValue() * gs.doubleValue() * mw.doubleValue();
					sUnten = sUnten + gs.doubleValue() * mw.doubleValue();
				}
			}
		}
		double si = 0;
		if (sOben != 0) si = sOben / sUnten;
		myAssessModel.setValueAt(new Double(si), myRow, 30);
		if (si == 0) hasResult = false;
		return si;
	}

	protected Double masr() {
		Double sra = (Double) myAssessModel.getValueAt(myRow, 27);
		// Scales the adjusted sum from column 27 to a fraction, so 60 becomes 0.6.
		double masr = sra.doubleValue()/ 100.0;
		Double result = new Double(masr);

		myAssessModel.setValueAt(result, myRow, 31);

		return result;
	}

	protected Double mti() {
		Double ti = (Double) myAssessModel.getValueAt(myRow, 29);
		if (ti == null) return null;
		// Linear rescaling in which ti 0.3 maps to 1 and 3.9 maps to 0; for example, ti 2.1 gives
		// 1 - 1.8/3.6 = 0.5.
		double mti = 1.0 - (ti.doubleValue()- 0.3) / 3.6;
		Double result = new Double(mti);

		myAssessModel.setValueAt(result, myRow, 32);

		return result;
	}

	protected Double msi() {
		Double si = (Double) myAssessModel.getValueAt(myRow, 30);
		if (si == null) return null;
		// si 1.0 maps to 1 and 3.8 maps to 0; for example, si 2.4 gives 1 - 1.4/2.8 = 0.5.
		double msi = 1.0 - (si.doubleValue() - 1.0) / 2.8;
		Double result = new Double(msi);

		myAssessModel.setValueAt(result, myRow, 33);

		return result;
	}

	/**
	 * The index is the mean of the masr and mti or msi modules, so masr 0.6 and mti 0.5 give 0.55
	 * before rounding.
	 */
	protected Double difg() {
		Double masr = masr();
		if (masr == null) return null;
		double difg = 0.0;

		if (myTypCode == 13 || myTypCode == 33) {
			Double msi = msi();
			if (msi == null) return null;
			difg = (masr.doubleValue() + msi.doubleValue()) / 2.0;
		} else {
			Double mti = mti();
			if (mti == null) return null;
			difg = (masr.doubleValue() + mti.doubleValue()) / 2.0;
		}

		difg = Utilities.roundDouble(difg, Global.maxDecPlaces);

		Double result = new Double(difg);
		myAssessModel.setValueAt(result, myRow, 34);

		return result;
	}

	protected double dsum() {
		// The total of column 5 over the diatom rows, which assess() requires to lie between 98
		// and 102.
		double dsum = Helper.mwSum(myMvModel, fix, tix, biok, null, null, false);
		myAssessModel.setValueAt(new Double(dsum), myRow, 35);
		return dsum;
	}

	protected double aerophil(boolean skipCf) {
		double sum = 0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel, i, skipCf)) continue;
			if (Helper.checkBiok(myMvModel, i, Assessment.BIO_DIATOMEEN)) continue;

			// Column 16 must hold a Boolean for each counted row.
			Boolean vs = (Boolean) myMvModel.getValueAt(i, 16);
			if (vs.booleanValue()) {
				Double mw = (Double) myMvModel.getValueAt(i, 5);
				sum = sum + mw.doubleValue();
			}
		}
		myAssessModel.setValueAt(new Double(sum), myRow, 14);
		return sum;
	}
	
	protected double planktisch(boolean skipCf) {
		double sum = 0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel, i, skipCf)) continue;
			if (Helper.checkBiok(myMvModel, i, Assessment.BIO_DIATOMEEN)) continue;

			Integer systemNr = (Integer) myMvModel.getValueAt(i, 10);
			if (systemNr != null) {
				int sn = systemNr.intValue();
				Integer dvNr = (Integer) myMvModel.getValueAt(i, 3);
				if (dvNr != null) {
					int nr = dvNr.intValue();
					// A row counts when column 10 is 752 and column 3 is not 6005, or when column
					// 3 is in isTab7; both columns must be non-null even for the isTab7 case.
					if (sn == 752 && nr != 6005
						|| isTab7(nr)
					) {
						Double mw = (Double) myMvModel.getValueAt(i, 5);
						sum = sum + mw.doubleValue();
					}
				}
			}
		}
		myAssessModel.setValueAt(new Double(sum), myRow, 15);
		return sum;
	}

	/**
	 * Membership test against a fixed set of 23 codes.
	 */
	public static boolean isTab7(int dvNr) {
		switch (dvNr) {
			case 6023:
			case 6050:
			case 6074:
			case 6075:
			case 6142:
			case 6215:
			case 6410:
			case 6695:
			case 6806:
			case 6863:
			case 16394:
			case 16398:
			case 16600:
			case 16659:
			case 16797:
			case 16812:
			case 16819:
			case 16820:
			case 16831:
			case 16847:
			case 16849:
			case 16856:
			case 26929:
			return true;
		}
		return false;
	}

	protected double sv(boolean skipCf) {
		double sv = 0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel, i, skipCf)) continue;
			if (Helper.checkBiok(myMvModel, i, Assessment.BIO_DIATOMEEN)) continue;

			// The sum of column 5 over rows whose column 18 is true, stored in column 36.
			Boolean vs = (Boolean) myMvModel.getValueAt(i, 18);
			if (vs.booleanValue()) {
				Double mw = (Double) myMvModel.getValueAt(i, 5);
				sv = sv + mw.doubleValue();
			}
		}
		myAssessModel.setValueAt(new Double(sv), myRow, 36);
		return sv;
	}

	protected double h(boolean skipCf) {
		double h = 0;
		// The numerator uses abundance classes rather than raw values, subtracts the halophobe
		// rows, and always calls sumH() with skipCf true.
		double oben = sumH(HAL_HALOPHIL, true) + sumH(HAL_MESOHALOB, true) + sumH(HAL_POLYHALOB, true)
				- sumH(HAL_HALOPHOB, true);

		double unten = 0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel, i, skipCf)) continue;
			if (Helper.checkBiok(myMvModel, i, Assessment.BIO_DIATOMEEN)) continue;

			unten = unten + getAbundanz(i);
		}
		// For example, a halophile row with value 5 (class 5), a halophobe row with value 0.5
		// (class 2) and another row with value 20 (class 7) give oben 3 and unten 14, so h is
		// about 21.4; h can be negative.
		if (oben != 0) h = oben / unten * 100;

		myAssessModel.setValueAt(new Double(h), myRow, 37);
		return h;
	}

	protected static final int HAL_HALOPHIL = 1;
	protected static final int HAL_HALOPHOB = 2;
	protected static final int HAL_MESOHALOB = 3;
	protected static final int HAL_POLYHALOB = 4;

	protected double sumH(int halobieNr, boolean skipCf) {
		double sum = 0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel, i, skipCf)) continue;
			if (Helper.checkBiok(myMvModel, i, Assessment.BIO_DIATOMEEN)) continue;

			Integer nr = (Integer) myMvModel.getValueAt(i, 17);
			// A halobieNr of -1 counts every row with a non-null column 17; any other value must
			// match that column exactly.
			if (halobieNr != -1 ? nr != null && nr.intValue() == halobieNr : nr != null) {
				sum = sum + getAbundanz(i);
			}
		}
		return sum;
	}

	// Ergebnis wird nur ins Bewertungsmodell geschrieben, Rückgabe ist immer null
	protected Double rli() {

		double rl0 = Helper.mwSum(myMvModel, fix, tix, Assessment.BIO_DIATOMEEN, null, "0", true);
		double rl1 = Helper.mwSum(myMvModel, fix, tix, Assessment.BIO_DIATOMEEN, null, "1", true);
		double rl2 = Helper.mwSum(myMvModel, fix, tix, Assessment.BIO_DIATOMEEN, null, "2", true);
		double rl3 = Helper.mwSum(myMvModel, fix, tix, Assessment.BIO_DIATOMEEN, null, "3", true);
		double rlg = Helper.mwSum(myMvModel, fix, tix, Assessment.BIO_DIATOMEEN, null, "G", true);
		double rlr = Helper.mwSum(myMvModel, fix, tix, Assessment.BIO_DIATOMEEN, null, "R", true);
		double rl6 = Helper.mwSum(myMvModel, fix, tix, Assessment.BIO_DIATOMEEN, null, "null", true);

		// Categories 0 to R are weighted 7 down to 2, and the "null" category is weighted 1 and
		// appears only in the denominator. For example, rl3 10 and rl6 30 give 40/70, about 0.571.
		double nenner = 7*rl0 + 6*rl1 + 5*rl2 + 4*rl3 + 3*rlg + 2*rlr + rl6;

		// Column 17 is left untouched when no row falls into any category.
		if (nenner > 0) {
			double zaehler = 7*rl0 + 6*rl1 + 5*rl2 + 4*rl3 + 3*rlg + 2*rlr;
			double rli = zaehler / nenner;
			Double result = new Double(rli);
			myAssessModel.setValueAt(result, myRow, 17);
		}

		return null;
	}

	protected int getAbundanz(int row) {
		double w;
		Double mw = (Double) myMvModel.getValueAt(row, 5);
		w = mw.doubleValue();

		// Maps the column 5 value to an abundance class, for example 12 to 7 and anything above 25
		// to 9.
		if (w <= 1) return 2;
		else if (w <= 2.5) return 3;
		else if (w <= 10) return 5;
		else if (w <= 25) return 7;
		return 9;
	}

	/**
	 * Read once when the class is initialised.
	 */
	protected static ConnDesc myCon = Global.con;
	protected static int typspezifischIndex;
} // end class
