/*
 * Computes the phytobenthos index for one assessment row, reusing the macrophyte class's fields,
 * reporting and row range but with its own assess(), the phytobenthos component and no growth-form
 * filter. assess() rejects a missing type and types 43 and 44, runs two helper passes over the
 * species rows before counting, then counts taxa, sums cover and computes the index. The secured
 * flag goes to column 62. sqh() must run before bi(), which reads the unrounded total from column
 * 38.
 */
package wbt.core.fl;

import wbt.core.Assessment;
import wbt.core.Helper;
import wbt.core.Reporter;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

public class FlPhytobenthos extends FlMakrophyten
{
  public FlPhytobenthos(int typCode, IViewModel mvModel, int fromIndex, int toIndex,
                        IViewModel assessModel, int row)
  {
    // The user helophyte answer is passed as 0 and never read on this path.
    super(typCode, 0, mvModel, fromIndex, toIndex, assessModel, row);

    biok = Assessment.BIO_PHYTOBENTHOS;
  }

  @Override
  public Double assess()
  {
    bkSafe = true;
    if (myTypCode == -1)
    {
      report(Reporter.U_NO_TYP, null, false);
      myAssessModel.setValueAt(Boolean.FALSE, myRow, 62);
      bkSafe = false;
      return null;
    }

    if ((myTypCode == 43) || (myTypCode == 44))
    {
      report(Reporter.FL_NO_BEW, null, false);
      myAssessModel.setValueAt(Boolean.FALSE, myRow, 62);
      bkSafe = false;
      return null;
    }

    Helper.checkChantransia(myMvModel, fix, tix);
    Helper.checkSetArtgruppePb(myMvModel, fix, tix, myTypCode, true);

    // Modul vorhanden
    if (Helper.nBiok(myMvModel, fix, tix, biok, null, true, true) == 0)
    {
      report(Reporter.U_NO_VALID, null, false);
      myAssessModel.setValueAt(Boolean.FALSE, myRow, 62);
      bkSafe = false;
      return null;
    }

    int n = nph(); // Anzahl Taxa
    if (n == 0)
    {
      report(Reporter.FL_U_BEWERTET, null, false);
      myAssessModel.setValueAt(Boolean.FALSE, myRow, 62);
      bkSafe = false;
      return null;
    }

    double s = sqh();
    double b = bi();

    // Few taxa with low cover only mark the result unsecured; the index is still returned.
    if (n < 5 && s <= 16.0)
    {
      report(Reporter.FL_U_N5_16, null, false);
      bkSafe = false;
    }

    Boolean sf = (bkSafe) ? Boolean.TRUE : Boolean.FALSE;
    myAssessModel.setValueAt(sf, myRow, 62);
    return b;
  }


  /**
   * Stores the unrounded total in column 38 and returns the rounded value.
   */
  protected double sqh()
  {
    // Gesamt Phytobenthos

    double sqh =
        Helper.mw2g(myMvModel, fix, tix, biok, null, Assessment.GRUPPE_A, myTypCode, true, true) +
        Helper.mw2g(myMvModel, fix, tix, biok, null, Assessment.GRUPPE_B, myTypCode, true, true) +
        Helper.mw2g(myMvModel, fix, tix, biok, null, Assessment.GRUPPE_C, myTypCode, true, true) +
        Helper.mw2g(myMvModel, fix, tix, biok, null, Assessment.GRUPPE_D, myTypCode, true, true);

    myAssessModel.setValueAt(sqh, myRow, 38);
    sqh = Utilities.roundDouble(sqh, Global.maxDecPlaces);
    return sqh;
  }

  /**
   * Counts taxa of groups A to D for this type, stored in column 39; zero stops assess().
   */
  protected int nph() // Anzahl Taxa
  {
    // Gesamt Phytobenthos
    int[] gruppe = new int[4];
    gruppe[0] = Assessment.GRUPPE_A;
    gruppe[1] = Assessment.GRUPPE_B;
    gruppe[2] = Assessment.GRUPPE_C;
    gruppe[3] = Assessment.GRUPPE_D;

    int nph = Helper.ngn(myMvModel, fix, tix, biok, null, gruppe, true, myTypCode, true, true);

    myAssessModel.setValueAt(new Integer(nph), myRow, 39);
    return nph;
  }

  /**
   * Index = (A + B/2 - C/2 - D) / total * 100; e.g. A 40, B 20, C 10, D 10 (total 80) give 35 / 80
   * * 100 = 43.75. A zero numerator skips the division and gives 0.
   */
  protected double bi()
  {
    // Gesamt Phytobenthos

    double oben =
        Helper.mw2g(myMvModel, fix, tix, biok, null, Assessment.GRUPPE_A, myTypCode, true, true) +
        0.5 * Helper.mw2g(myMvModel, fix, tix, biok, null, Assessment.GRUPPE_B, myTypCode, true, true) -
        0.5 * Helper.mw2g(myMvModel, fix, tix, biok, null, Assessment.GRUPPE_C, myTypCode, true, true) -
        Helper.mw2g(myMvModel, fix, tix, biok, null, Assessment.GRUPPE_D, myTypCode, true, true);
    double bi = 0.0;

    if (oben != 0.0)
    {
      Double unten = (Double) myAssessModel.getValueAt(myRow, 38);
      bi = oben / unten.doubleValue() * 100.0;

    }
    bi = Utilities.roundDouble(bi, Global.maxDecPlaces);

    myAssessModel.setValueAt(bi, myRow, 40);
    return bi;
  }
}
