/*
 * Computes the diatom index DIs for one assessment row from the measured values in rows fix to tix
 * of mvModel. assess() first checks that the values sum to about 100 and rejects the sample
 * otherwise. It then computes TI in ti(), RAQ in raq() and combines them in dis(). Each helper
 * writes its result to a fixed column of the assessment row, and every failed plausibility check
 * clears bkSafe. ti() and raq() must run before their counters myMwti, myNti and myRaqN are read.
 */
package wbt.core.st;

import wbt.core.Assessment;
import wbt.core.Helper;
import wbt.core.Reporter;
import wbt.core.Zusaetze;
import wbt.core.fl.FlDiatomeen;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

/**
 * Bewertung der Diatomeen, liefert den Index DIs.
 * <p>Die Messwerte kommen aus dem mvModel, die Ergebnisse werden
 * in die Zeile row des assessModel geschrieben.
 */
public class StDiatomeen extends StMakrophyten {

	protected int myNti; // Anzahl Taxa mit Indexwerten (nicht Nord)
	protected double myMwti; // Summe der Messwerte mit Indexwert (Nord)
	/**
	 * Number of group A plus group C taxa, set by raq() and checked by checkRaq().
	 */
	protected int myRaqN;

	public StDiatomeen(int typCode, IViewModel mvModel,
			int fromIndex, int toIndex, IViewModel assessmentModel, int row) {
		super(typCode, mvModel, fromIndex, toIndex, assessmentModel, row,null,null,false);
		biok = Assessment.BIO_DIATOMEEN;
	}

	@Override
	public Double assess(){
		bkSafe = true;
		//daten sammeln
		if (myTypCode == -1) {
			report(Reporter.U_NO_TYP,false);
			return unsicher();
		}
		double sumDs =dsum();
		//Null-Fall Mwi
		if (sumDs == 0) {
			report(Reporter.FL_U_0,false);
			return unsicher();
		}

		// The values are treated as percentages, so a total of 97.5 or 103 ends the assessment
		// with no index.
		if (( sumDs < 98) || (sumDs > 102)) {
			report(Reporter.FL_U_98_102,false);
      return unsicher();
		}
		double ant = planktisch(false);

		// More than 5 planktic only marks the result unsafe; the calculation still continues.
		if (ant > 5.0) {
			report(Reporter.FL_U_DP5,false);
			bkSafe = false;
		}

		// Must run before the myMwti and myNti checks below, because it resets and fills those
		// fields.
		double ti = ti(true);

		if (isNord(myTypCode)) {
			if (myMwti < 60.0) {
				report(Reporter.ST_D_MWTI,false);
				bkSafe = false;
			}
		}
		else {
			if (myNti <= 10) {
				report(Reporter.ST_D_NTI,false);
				bkSafe = false;
			}
		}

		double raq = raq();
		// Must follow raq(), which sets myRaqN.
		if (checkRaq(myTypCode,myRaqN)) {
			bkSafe = false;
		}

		double dis = dis(ti,raq);

		ant = aerophil(true);
		if (ant > 5.0) {
			report(Reporter.FL_U_D5,false);
			bkSafe = false;
		}

		double sg = sumGatt(false);
		if (sg > 5.0) {
			report(Reporter.FL_U_GATT5,false);
			bkSafe = false;
		}

		double vs = sauer(true);

		// For type 1045 the correction is subtracted from DIs. Example: vs=30 gives 0.5, so a DIs
		// of 0.6 becomes 0.1, clamped at 0. Column 28 is written again because dis() already
		// stored the uncorrected value. Other types only get a report.
		if (vs >= 10.0) {
			//Korrektur des DIs nur beim Typ 1045
			if (myTypCode == 1045) {
				double korr = getVsKorr(vs);

			if (korr > 0) {
				dis -= korr;
	      if (dis < 0.0) {
	        dis = 0.0;
	      }
	      dis = Utilities.roundDouble(dis,Global.maxDecPlaces);
	      myAssessModel.setValueAt(dis,myRow,28);
	      // The number is shown with a decimal comma in the report text.
	      String k = ""+korr;
	      k = k.replace('.',',');
				report(Reporter.FL_O_VS_DSs," --> DIs=DIs-"+ k,false);
			}
		}
			else {
				report(Reporter.FL_O_VS,false);
			}
		}

		// Column 50 records whether every check passed.
		Boolean s = (bkSafe)?Boolean.TRUE:Boolean.FALSE;
    myAssessModel.setValueAt(s,myRow,50);

		dis = Utilities.roundDouble(dis,Global.maxDecPlaces);
		return dis;
	}

  /**
   * Maps the acid-taxa share to a step. Exactly 100 gives 1, 60 gives 0.75, 30 gives 0.5, 10 gives
   * 0.25 and 9.9 gives 0.
   */
  protected double getVsKorr(double vs) {
    if (vs == 100) {
      return 1;
    }
    else if (vs >= 51.0) {
      return 0.75;
    }
    else if (vs >= 26.0) {
      return 0.5;
    }
    else if (vs >= 10.0){
      return 0.25;
    }
    return 0.0;
  }

	/**
	 * Marks the row unsafe and returns null, so the caller gets no index.
	 */
	protected Double unsicher() {
		myAssessModel.setValueAt(Boolean.FALSE,myRow,50);
		bkSafe = false;
		return null;
	}

	//Index TI als gewichtetes Mittel
	protected double ti(boolean skipCf) {

		double sOben=  0.0;
		double sUnten = 0.0;


		// Nord types use the square root of each value as its weight. Example: values 25 and 9
		// with indicator values 2 and 4 give (5·2+3·4)/(5+3)=2.75. Other types weight each
		// indicator value by value times column 23.
		if (isNord(myTypCode)) {
			myMwti = 0.0;
			//Summen-formel
			for(int i= fix; i < tix;i++) {
				if (Helper.checkValid(myMvModel,i,skipCf) || Helper.checkBiok(myMvModel,i,Assessment.BIO_DIATOMEEN)) {
					continue;
				}
				Double tw = (Double)myMvModel.getValueAt(i,21);
				if (tw == null) {
					continue;
				}
				Double mw = (Double)myMvModel.getValueAt(i,5);
				myMwti += mw;
				sOben += Math.sqrt(mw) * tw;
				sUnten += Math.sqrt(mw);
			}
		}
		else {
			myNti = 0;
			for (int i = fix; i < tix; i++) {
				if (Helper.checkValid(myMvModel,i,skipCf) || Helper.checkBiok(myMvModel,i,Assessment.BIO_DIATOMEEN)) {
					continue;
				}
				Double tw = (Double)myMvModel.getValueAt(i,22);
				Double gt = (Double)myMvModel.getValueAt(i,23);
				// Only taxa that have both an indicator value and a weight are counted in myNti.
				if ((tw == null) || (gt == null)) {
					continue;
				}
				//Anzahl Taxa
				myNti++;

				Double mw = (Double)myMvModel.getValueAt(i,5);

				sOben += tw * gt * mw;
				sUnten += gt * mw;
			}
		}

		double ti = 0.0;
		// Without a contributing taxon both sums stay 0, so TI is set to 0 instead of dividing 0
		// by 0.
		if (sOben != 0.0) {
			ti = sOben / sUnten;
		}
		myAssessModel.setValueAt(ti,myRow,23);
		return ti;
	}

	/**
	 * Returns true for the type codes that use the Nord formulas in ti() and dis().
	 */
	protected boolean isNord(int typCode) {
		//Nord
		if ((1010 <= myTypCode) && (myTypCode <= 1016)) {
			return true;
		}
		if (typCode == 1008) {
			return true;
		}
		if (typCode == 1046) {
			return true;
		}
		if ((1030 <= typCode) && (typCode <= 1031)) {
			return true;
		}
		if ((1040 <= typCode) && (typCode <= 1044)) {
			return true;
		}
		return false;
	}

	//Summe der Messwerte
	protected double dsum() {
		double dsum = Helper.mwSum(myMvModel,fix,tix,biok,null,null,false);
		myAssessModel.setValueAt(dsum,myRow,27);
		return dsum;
	}

	//Anteil aerophiler Taxa
	protected double aerophil(boolean skipCf) {
		double sum = 0.0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel,i,skipCf) || Helper.checkBiok(myMvModel,i,Assessment.BIO_DIATOMEEN)) {
				continue;
			}
			// Column 16 flags aerophilic taxa; only their values are summed.
			Boolean vs = (Boolean)myMvModel.getValueAt(i,16);
			if (vs) {
				Double mw = (Double)myMvModel.getValueAt(i,5);
				sum += mw;
			}
		}
		myAssessModel.setValueAt(sum,myRow,34);
		return sum;
	}

	//Anteil planktischer Taxa
	protected double planktisch(boolean skipCf) {
		double sum = 0.0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel,i,skipCf) || Helper.checkBiok(myMvModel,i,Assessment.BIO_DIATOMEEN)) {
				continue;
			}
			Integer systemNr = (Integer)myMvModel.getValueAt(i,10);
			if (systemNr == null) {
				continue;
			}
			int sn = systemNr.intValue();
			Integer dvNr = (Integer)myMvModel.getValueAt(i,3);
			if (dvNr == null) {
				continue;
			}
			int nr = dvNr.intValue();
			// && binds tighter than ||, so a row counts if it has system number 752 and is not
			// taxon 6005, or if its taxon is in FlDiatomeen.isTab7.
			if (	(sn == 752) && (nr != 6005)
				||
					 FlDiatomeen.isTab7(nr))
				{
				Double mw = (Double)myMvModel.getValueAt(i,5);
				sum += mw;
			}
		}

		myAssessModel.setValueAt(sum,myRow,33);
		return sum;
	}

	//Summe Gattungen
	protected double sumGatt(boolean skipCf) {
		double sg = 0.0;
		for (int i = fix; i < tix; i++) {
			if (Helper.checkValid(myMvModel,i,false) || Helper.checkBiok(myMvModel,i,Assessment.BIO_DIATOMEEN)) {
				continue;
			}
			Boolean cf= (Boolean)myMvModel.getValueAt(i,7);
			// Rows flagged in column 7 always count. Other rows count only when column 12 holds 1,
			// 2 or 3.
			if (!cf.booleanValue()) {
				Integer te = (Integer)myMvModel.getValueAt(i,12);
				if (te == null) {
					continue;
				}
				int t = te.intValue();
				if ((t != 1) && (t != 2) && (t != 3)) {
					continue;
				}
			}
			Double mw = (Double)myMvModel.getValueAt(i,5);
			sg += mw;
		}
		myAssessModel.setValueAt(sg,myRow,35);
		return sg;
	}


	//Quotient aus (Gruppe 1 - Gruppe 3) und Anzahl der Gruppen 1 und 3
	protected double raq(){
		int gruppe[] = new int[1];
		gruppe[0] = Assessment.GRUPPE_A;
		// The counting arguments are passed unchanged to all three Helper.ngn calls, so the
		// numerator and the denominator count the same rows.
		double oben = Helper.ngn(myMvModel,fix,tix,biok,null,gruppe,true,-1,true,true);

		//Gruppe 3 abziehen
		gruppe[0] = Assessment.GRUPPE_C;
		oben -= Helper.ngn(myMvModel,fix,tix,biok,null,gruppe,true,-1,true,true);

		gruppe = new int[2];
		gruppe[0] = Assessment.GRUPPE_A;
		gruppe[1] = Assessment.GRUPPE_C;

		myRaqN = Helper.ngn(myMvModel,fix,tix,biok,null,gruppe,true,-1,true,true);
		// With no group A or C taxa the method returns 0 without writing column 24. checkRaq()
		// then reports the sample whenever a minimum count is defined for its type.
		if (myRaqN == 0) {
			return 0.0;
		}

		// Example: 6 group A and 2 group C taxa give (6-2)/8=0.5.
		double raq = oben / (double)myRaqN;
		myAssessModel.setValueAt(raq,myRow,24);
		return raq;
	}

	protected boolean checkRaq(int typCode,int n) {
		// Types without a minimum count never fail this check. The message is chosen by the
		// minimum, with 12 used for any value other than 8 or 10.
		Integer min = Zusaetze.getMinAnzahl(typCode);
		if ((min != null) && (n < min.intValue())) {
			if (min.intValue() == 8) {
				report(Reporter.ST_D_RAQ8,false);
			}
			else if (min.intValue() == 10) {
				report(Reporter.ST_D_RAQ10,false);
			}
			else {
				report(Reporter.ST_D_RAQ12,false);
			}
			return true;
		}
		return false;
	}

  protected double sauer(boolean skipCf) {
    double sum = 0.0;
    for (int i = fix; i < tix; i++) {
      if (Helper.checkValid(myMvModel,i,skipCf) || Helper.checkBiok(myMvModel,i,Assessment.BIO_DIATOMEEN)) {
        continue;
      }
      Integer dvNr = (Integer)myMvModel.getValueAt(i,3);
      if (isTab11(dvNr)) {
        Double mw = (Double)myMvModel.getValueAt(i,5);
        sum += mw;
      }
    }
    myAssessModel.setValueAt(sum,myRow,36);
    return sum;
  }

  /**
   * A null number is never listed.
   */
  public static boolean isTab11(Integer dvNr) {
  	if (dvNr == null) {
  		return false;
  	}
		switch(dvNr.intValue()) {
			case 6074: return true;
			case 6126: return true;
			case 6214: return true;
			case 6253: return true;
			case 6373: return true;
			case 6375: return true;
			case 6383: return true;
			case 6485: return true;
			case 6513: return true;
			case 6543: return true;
			case 6620: return true;
			case 6662: return true;
			case 6695: return true;
			case 6884: return true;
			case 6975: return true;
			case 16074: return true;
			case 16363: return true;
			case 16433: return true;
			case 16481: return true;
			case 16554: return true;
			case 16656: return true;
			case 16812: return true;
			case 16849: return true;
			default: return false;
		}
	}

	protected double dis(double ti,double raq) {

		double mti;
		if (isNord(myTypCode)) {
			Double tik = Zusaetze.getGrwKlasse(myTypCode);
			// Example: ti=2.5 with a class value of 2.0 gives 0.8-0.8·0.25=0.6, then the result is
			// clamped to 0 to 1.
			mti = 0.8 - 0.8 * ((ti - tik.doubleValue()) / 2);
			if (mti < 0.0) {
				mti = 0.0;
			}
			else if (mti > 1.0) {
				mti = 1.0;
			}
		}
		else {
			// Example: ti=3 gives 0.5. This branch has no clamping.
			mti = 1.0 - ((ti - 1.0) * 0.25);
		}
		myAssessModel.setValueAt(mti,myRow,25);

		// Maps a RAQ of -1 to 1 onto 0 to 1. Example: 0.5 gives 0.75, so with mti=0.6 DIs is
		// (0.6+0.75)/2=0.675.
		double mraq = (raq + 1.0)* 0.5;
		myAssessModel.setValueAt(mraq,myRow,26);

		double dis = (mti + mraq) / 2.0;
		dis = Utilities.roundDouble(dis,Global.maxDecPlaces);

		myAssessModel.setValueAt(dis,myRow,28);
		return dis;
	}
}
