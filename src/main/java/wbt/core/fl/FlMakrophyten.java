/*
 * Computes the macrophyte reference index for one row of an assessment table from the species rows
 * fix to tix-1 of a second table, writing each intermediate figure and a "secured" flag into fixed
 * columns of that row. assess() drives everything: it returns null for a missing type, no valid
 * entries or zero indicative cover, and -100 for a row marked barren. Otherwise it fills total
 * cover, checks data quality, decides helophyte dominance, computes the index and applies
 * type-specific deductions. Several steps read columns written by earlier ones, so qGes() must run
 * before istGesichert(), hs() and getHpDominanz(). Messages go to the Reporter kept in column 67,
 * and taxon lists are cached in static fields shared by all instances.
 */
package wbt.core.fl;

import wbt.core.Assessment;
import wbt.core.Constants;
import wbt.core.Helper;
import wbt.core.Report;
import wbt.core.Reporter;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.keyListPackage.KeyListManager;
import xcnf.utilsPackage.Utilities;

public class FlMakrophyten
{
  /**
   * Only stores the inputs; nothing is computed until assess() runs. hpUsrDominanz is the user's
   * helophyte-dominance answer, compared with Constants.UNBEKANNT and Constants.JA in
   * getHpDominanz().
   */
  public FlMakrophyten(int typCode, int hpUsrDominanz,
    IViewModel mvModel, int fromIndex, int toIndex,
    IViewModel assessModel, int row)
  {
    myUsrHpDominanz = hpUsrDominanz;
    myMvModel = mvModel;
    fix = fromIndex;
    tix = toIndex;
    myTypCode = typCode;
    myAssessModel = assessModel;
    myRow = row;
  }

  /**
   * Returns the index, -100 for barren rows, or null when no assessment is possible; afterwards
   * assessSafe() returns the same flag that was written to column 60.
   */
  public Double assess()
  {
    // Reset on each call so that a failed earlier run does not carry over.
    bkSafe = true;
    if (myTypCode == -1)
    {
      report(Reporter.U_NO_TYP, null, false);
      myAssessModel.setValueAt(Boolean.FALSE, myRow, 60);
      bkSafe = false;
      return null;
    }

    // Makrophytenveroedung
    Boolean mpv = (Boolean) myAssessModel.getValueAt(myRow, 3);
    // Column 3 must hold a non-null Boolean, since unboxing null throws; a barren row skips every
    // other step and is flagged secured.
    if (mpv)
    {
      Double ri = -100.0;
      myAssessModel.setValueAt(Boolean.TRUE, myRow, 60);
      myAssessModel.setValueAt(ri, myRow, 16);
      return ri;
    }

    // Modul vorhanden
    if (Helper.nBiok(myMvModel, fix, tix, biok, sm, false, false) == 0)
    {
      // No valid macrophyte entry of the submerged or floating growth forms lies within the range,
      // so the row cannot be assessed.
      report(Reporter.U_NO_VALID, null, false);
      myAssessModel.setValueAt(Boolean.FALSE, myRow, 60);
      bkSafe = false;
      return null;
    }

    // The species count is used later only by the corrections for types 22, 23, 24, 26 and 35.
    int n = nmp(); // Anzahl Spezies
    // The return value is ignored; the call matters because it writes total cover to column 19,
    // which istGesichert(), hs() and getHpDominanz() read.
    qGes(); // Gesamtflaechendeckungsgrad
    // Also writes indicative cover to column 18, which is read just below; a failed quality check
    // clears bkSafe but does not stop the calculation.
    boolean isSafe = istGesichert();
    bkSafe = isSafe;
    Double qeGes = (Double) myAssessModel.getValueAt(myRow, 18);
    // Zero cover in groups A to C gives no index; istGesichert() has already skipped its checks in
    // this case.
    if (qeGes.doubleValue() == 0.0)
    {
      report(Reporter.FL_U_BEWERTET, null, false);
      myAssessModel.setValueAt(Boolean.FALSE, myRow, 60);
      bkSafe = false;
      return null;
    }

    // Abschaetzen, ob Hygrophyten dominant
    getHpDominanz();

    // RI rechnen
    double eRi = 0.0;
    // Type 21 uses risp(), which also counts group V in the numerator; every other type uses ri().
    // Both write column 16.
    if (myTypCode != 21)
    {
      eRi = ri(); // RI, die Verrechnungsweise haengt vom Typ ab
    }
    else
    {
      eRi = risp(); // Sonderfall Typ 21
    }

    double riNeu;
    // Type 21 and any type not listed here keep the raw index.
    switch (myTypCode)
    {
    case 21:
      break;
    case 22:
    case 23:
      // Fewer than four species above -70 costs 30 points, e.g. -50 becomes -80; because the
      // condition requires more than -70, the result stays above -100.
      if (n < 4 && eRi > -70)
      {
        report(Reporter.FL_O_SUBM_TAX, null, false);
        eRi -= 30.0;
      }
      break;
    case 24:
    {
      Double eveness = null;
      Double dvi = hs(false); // Diversity-Index Shannon-Wiener
      if (dvi != null)
      {
        eveness = e(dvi);
      }
      // A null evenness (zero cover or fewer than two species) becomes 100, so the evenness test
      // below cannot fire.
      double eve = (eveness != null) ? eveness.doubleValue() : 100.0;
      double dvMs = ms(); // Anteil Myriophyllum spicatum
      double dvRa = ra(); // Anteil Ranunculus
      int count = 0;
      // Each test compares the unchanged eRi with the threshold and subtracts from riNeu, so an
      // earlier deduction never disables a later one. Example: eRi 10, n 3, evenness 0.6 gives
      // 10-20-30 = -40; a Myriophyllum plus Ranunculus share of 70 adds -80, giving -120, which is
      // clamped to -100.
      riNeu = eRi; // Mehrfachkorrekturen nicht addieren, sondern synchron
      if (eRi >= -20.0 && n < 5)
      {
        report(Reporter.FL_O_SUBM_ART, "-20", false);
        riNeu -= 20.0;
        count++;
      }
      if (eRi >= -20.0 && eve < 0.75)
      {
        report(Reporter.FL_O_EVENESS, "-20", false);
        riNeu -= 30.0;
        count++;
      }
      if (eRi >= -20.0 && dvMs + dvRa > 60.0)
      {
        report(Reporter.FL_O_PROZ_MP_RA, "-20", false);
        riNeu -= 80.0;
        count++;
      }
      if (eRi >= -20.0 && myHpDominanz)
      {
        report(Reporter.FL_O_HP, "-20", false);
        riNeu -= 80.0;
        count++;
      }
      // The floor applies only when two or more deductions hit; a single 80-point deduction from
      // -20 or higher ends at -100 or above.
      if (count > 1 && riNeu < -100.0)
      {
        riNeu = -100.0;
      }
      eRi = riNeu;
      break;
    }
    case 26:
    {
      Double eveness = null;
      Double dvi = hs(false); // Diversity-Index Shannon-Wiener
      if (dvi != null)
      {
        eveness = e(dvi);
      }
      double eve = (eveness != null) ? eveness.doubleValue() : 100.0;
      double dvMs = ms(); // Anteil Myriophyllum spicatum
      double dvRa = ra(); // Anteil Ranunculus
      int count = 0;
      // Same scheme as type 24, with threshold -40 and without the helophyte test.
      riNeu = eRi; // Mehrfachkorrekturen nicht addieren, sondern synchron
      if (eRi >= -40.0 && n < 5)
      {
        report(Reporter.FL_O_SUBM_ART, "-40", false);
        riNeu -= 20.0;
        count++;
      }
      if (eRi >= -40.0 && eve < 0.75)
      {
        report(Reporter.FL_O_EVENESS, "-40", false);
        riNeu -= 30.0;
        count++;
      }
      if (eRi >= -40.0 && dvMs + dvRa > 60.0)
      {
        report(Reporter.FL_O_PROZ_MP_RA, "-40", false);
        riNeu -= 80.0;
        count++;
      }
      if (count > 1 && riNeu < -100.0)
      {
        riNeu = -100.0;
      }
      eRi = riNeu;
      break;
    }
    case 36:
      // Type 36 clamps after its single deduction, e.g. -30 - 80 = -110 becomes -100.
      if (eRi >= -40.0 && myHpDominanz)
      {
        report(Reporter.FL_O_HP, "-40", false);
        eRi -= 80.0;
        if (eRi < -100.0)
        {
          eRi = -100.0;
        }
      }
      break;
    case 37:
      // From -20 or higher, the 80-point deduction leaves at least -100.
      if (eRi >= -20.0 && myHpDominanz)
      {
        report(Reporter.FL_O_HP, "-20", false);
        eRi -= 80.0;
      }
      break;
    case 38:
      // From 0 or higher, the deduction leaves at least -80.
      if (eRi >= 0.0 && myHpDominanz)
      {
        report(Reporter.FL_O_HP, "0", false);
        eRi -= 80.0;
      }
      break;
    case 35:
    {
      Double eveness = null;
      Double dvi = hs(false); // Diversity-Index Shannon-Wiener
      if (dvi != null)
      {
        eveness = e(dvi);
      }
      double eve = (eveness != null) ? eveness.doubleValue() : 100.0;
      double dvMs = ms(); // Anteil Myriophyllum spicatum
      double dvRa = ra(); // Anteil Ranunculus
      int count = 0;
      // The same four tests as type 24, with threshold 0.
      riNeu = eRi; // Mehrfachkorrekturen nicht addieren, sondern synchron
      if (eRi >= 0.0 && n < 5)
      {
        report(Reporter.FL_O_SUBM_ART, "0", false);
        riNeu -= 20.0;
        count++;
      }
      if (eRi >= 0.0 && eve < 0.75)
      {
        report(Reporter.FL_O_EVENESS, "0", false);
        riNeu -= 30.0;
        count++;
      }
      if (eRi >= 0.0 && dvMs + dvRa > 60.0)
      {
        report(Reporter.FL_O_PROZ_MP_RA, "0", false);
        riNeu -= 80.0;
        count++;
      }
      if (eRi >= 0.0 && myHpDominanz)
      {
        report(Reporter.FL_O_HP, "0", false);
        riNeu -= 80.0;
        count++;
      }
      if (count > 1 && riNeu < -100.0)
      {
        riNeu = -100.0;
      }
      eRi = riNeu;
      break;
    }
    }

    // Reached only on the full path; the early returns write column 60 themselves.
    myAssessModel.setValueAt((bkSafe) ? Boolean.TRUE : Boolean.FALSE, myRow, 60);

    return eRi;
  }


  /**
   * Meaningful only after assess(); before that it is false, the field default.
   */
  public boolean assessSafe()
  {
    return bkSafe;
  }


  /**
   * Returns false if total cover is below 17, if the indicative share (groups A to C over total
   * cover) is 75 % or less, or if fewer than two taxa of groups A to D are counted. Each failure
   * issues its own report. Example: total 40 and indicative 32 give 80 %, which passes. Writes
   * indicative cover to column 18, the share to column 13 and the taxa count to column 46.
   */
  protected boolean istGesichert()
  {
    // Ist die Aufnahme vollständig und qualitativ ausreichend?

    Double v = (Double) myAssessModel.getValueAt(myRow, 19);
    double qGes = v.doubleValue(); // Gesamtflaechendeckungsgrad
    boolean result;
    double proz = 0.0;

    // Gesamt Pflanzen
    double qeGes = Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_A, true) +
        Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_B, true) + Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_C, true);

    myAssessModel.setValueAt(qeGes, myRow, 18);
    if (qeGes != 0.0)
    {
      proz = qeGes / qGes * 100.0;
    }
    else
    {
      // With zero indicative cover noRi is set, and the method returns true without running the
      // other checks.
      noRi = true;
    }
    myAssessModel.setValueAt(proz, myRow, 13);

    result = true;

    if (noRi)
      return result;

    // Bewertungsgrundlagen
    // Flächendeckungsgrad < 17 %
    if (qGes < 17.0)
    {
      report(Reporter.FL_U_QGES17, null, false);
      result = false;
    }
    // Anteil indikativer Taxa <= 75 %
    if (proz <= 75.0)
    {
      report(Reporter.FL_U_ANTEIL, null, false);
      result = false;
    }
    // Taxazahl < 2 Taxa
    int[] gruppe = new int[4];
    gruppe[0] = Assessment.GRUPPE_A;
    gruppe[1] = Assessment.GRUPPE_B;
    gruppe[2] = Assessment.GRUPPE_C;
    gruppe[3] = Assessment.GRUPPE_D;
    int smTaxa = Helper.ngn(myMvModel, fix, tix, biok, sm, gruppe, false, -1, true, false);
    myAssessModel.setValueAt(new Integer(smTaxa), myRow, 46);
    if (smTaxa < 2)
    {
      report(Reporter.FL_U_N2, null, false);
      result = false;
    }
    return result;
  }


  /**
   * The computed dominance requires total cover under 50 and helophyte cover over 100, e.g. 30 and
   * 120 give true. Column 12 keeps the computed answer, column 11 the user's raw value and column
   * 5 the answer finally used; a known user answer overrides the computed one, and a disagreement
   * is reported.
   */
  protected void getHpDominanz()
  {
    Double qem = qemGes();
    Double qGes = (Double) myAssessModel.getValueAt(myRow, 19);
    double q = (qGes != null) ? qGes.doubleValue() : 0.0;
    double x = (qem != null) ? qem.doubleValue() : 0.0;
    myHpDominanz = (q < 50.0) && (x > 100.0);

    Integer hpd = (myHpDominanz) ? ja : nein;
    myAssessModel.setValueAt(hpd, myRow, 12);

    myAssessModel.setValueAt(myUsrHpDominanz, myRow, 11);
    if (myUsrHpDominanz != Constants.UNBEKANNT)
    {
      boolean hpUsrDominanz = (myUsrHpDominanz == Constants.JA);
      hpd = (hpUsrDominanz) ? ja : nein;

      if (myHpDominanz != hpUsrDominanz)
      {
        report(Reporter.FL_O_HP_DOM, null, false);
        myHpDominanz = hpUsrDominanz;
      }
    }
    myAssessModel.setValueAt(hpd, myRow, 5);
  }


  /**
   * Reads the same column 3 flag as assess() and has the same non-null precondition.
   */
  protected boolean getMpVeroedung()
  {
    Boolean mpv = (Boolean) myAssessModel.getValueAt(myRow, 3);
    return mpv.booleanValue();
  }


  /**
   * Counts species of the submerged and floating growth forms with no group restriction, stored in
   * column 45.
   */
  protected int nmp() // Anzahl Spezies
  {
    // Gesamt Pflanzen
    int nmp = Helper.ngn(myMvModel, fix, tix, biok, sm, null, true, -1, false, false);
    myAssessModel.setValueAt(new Integer(nmp), myRow, 45);
    return nmp;
  }


  /**
   * Cover of the submerged and floating forms, stored in column 19 as the base for later shares.
   */
  protected double qGes() // Gesamtflaechendeckungsgrad
  {
    // Gesamt Pflanzen
    double qGes = Helper.mw3(myMvModel, fix, tix, biok, sm, false);

    myAssessModel.setValueAt(qGes, myRow, 19);
    return qGes;
  }


  /**
   * Loads the helophyte list on first use and sums the cover of listed taxa in the emergent growth
   * form, stored in column 20.
   */
  protected Double qemGes() // Flaechendeckungsgrad Helophyten
  {
    if (helophyten == null)
      loadHelophyten();

    double qem = Helper.mw3sub(myMvModel, fix, tix, em, helophyten, false, false);
    myAssessModel.setValueAt(qem, myRow, 20);
    return qem;
  }


  /**
   * Index = (A - C) / (A + B + C + V) * 100, rounded to Global.maxDecPlaces; e.g. A 60, C 20 and a
   * total of 100 give 40. With a zero numerator the division is skipped, so the result is 0.
   */
  protected double ri()
  {
    // Gesamt Pflanzen

    double ri = 0.0;
    int[] gruppe = new int[4];
    gruppe[0] = Assessment.GRUPPE_A;
    gruppe[1] = Assessment.GRUPPE_B;
    gruppe[2] = Assessment.GRUPPE_C;
    gruppe[3] = Assessment.GRUPPE_V;
    double oben = Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_A, true) -
        Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_C, true);
    if (oben != 0.0)
    {
      double unten = Helper.mw3gn(myMvModel, fix, tix, biok, sm, gruppe, true);
      ri = oben / unten * 100.0;
    }
    ri = Utilities.roundDouble(ri, Global.maxDecPlaces);

    myAssessModel.setValueAt(ri, myRow, 16);
    return ri;
  }


  /**
   * Variant for type 21 with numerator A + V - C and the same denominator; e.g. A 40, V 20, C 10
   * and a total of 100 give 50.
   */
  protected double risp()
  {
    // Gesamt Pflanzen, nur für Typ 21

    double risp = 0.0;
    int[] gruppe = new int[4];
    gruppe[0] = Assessment.GRUPPE_A;
    gruppe[1] = Assessment.GRUPPE_B;
    gruppe[2] = Assessment.GRUPPE_C;
    gruppe[3] = Assessment.GRUPPE_V;
    double oben = Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_A, true) +
        Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_V, true) -
        Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_C, true);
    if (oben != 0.0)
    {
      double unten = Helper.mw3gn(myMvModel, fix, tix, biok, sm, gruppe, true);
      risp = oben / unten * 100.0;
    }
    risp = Utilities.roundDouble(risp, Global.maxDecPlaces);

    myAssessModel.setValueAt(risp, myRow, 16);
    return risp;
  }


  /**
   * Percent share of Myriophyllum spicatum in the total submerged and floating cover, column 24; a
   * zero total yields NaN or infinity, and NaN makes the > 60 test in assess() false.
   */
  protected double ms()
  {
    // Anteil Myriophyllum spicatum im gesamten Kartierbereich

    double ms = Helper.mw3t(myMvModel, fix, tix, sm, Assessment.TAX_MYRIOPHYLLUM_SPICATUM, true) / Helper.mw3(myMvModel, fix, tix, biok, sm, true) * 100.0;
    myAssessModel.setValueAt(ms, myRow, 24);
    return ms;
  }


  /**
   * Percent cover of listed Ranunculus taxa over total cover, column 25; the list is loaded once
   * into a static cache.
   */
  protected double ra()
  {
    // Anteil Ranunculus im gesamten Kartierbereich

    if (ranunculus == null)
      loadRanunculus();

    double zaehler = Helper.mw3sub(myMvModel, fix, tix, sm, ranunculus, false, false);
    double nenner = Helper.mw3(myMvModel, fix, tix, biok, sm, false);
    double ra = zaehler / nenner * 100.0;

    myAssessModel.setValueAt(ra, myRow, 25);
    return ra;
  }


  /**
   * Shannon-Wiener index: each mean value from column 5 of the species table is cubed and divided
   * by the total cover in column 19 to give p, and the result is -sum(p ln p). Returns null and
   * clears column 22 when total cover is zero.
   */
  protected Double hs(boolean skipCf)
  {
    // Gesamt Pflanzen
    Double s = (Double) myAssessModel.getValueAt(myRow, 19);
    double sum = s.doubleValue();
    if (sum == 0.0)
    {
      myAssessModel.setValueAt(null, myRow, 22);
      return null;
    }

    double hs = 0.0;

    for (int i = fix; i < tix; i++)
    {
      // A row is skipped when any of the three checks returns true.
      if (Helper.checkValid(myMvModel, i, skipCf)                    // Taxon gültig?
              || Helper.checkBiok(myMvModel, i, biok)               // Biokomponente korrekt?
              || Helper.checkForm(myMvModel, i, sm))
        continue;

      Double mw = (Double) myMvModel.getValueAt(i, 5);
      double ni = mw.doubleValue(); // force conversion to double
      hs += ni * ni * ni / sum * Math.log(ni * ni * ni / sum);

    }

    hs = -hs;
    Double res = Double.valueOf(hs);
    myAssessModel.setValueAt(res, myRow, 22);
    return res;
  }


  /**
   * Evenness = H / ln n, with n the species count; it is null for fewer than two species because
   * ln 1 is 0. Example: H 1.1 and n 3 give about 1.001.
   */
  protected Double e(double hs)
  {
    int n = Helper.ngn(myMvModel, fix, tix, biok, sm, null, true, -1, false, false);

    Double e = null;
    if (n > 1)
    {
      e = hs / Math.log(n);
    }
    myAssessModel.setValueAt(e, myRow, 23);
    return e;
  }


  /**
   * Fills the static helophyten array from the DV_NR column of key list WBT_SL_HELOPHYTEN; it is
   * loaded only while null and shared by all instances. Any exception is logged and not rethrown.
   */
  protected void loadHelophyten()
  {
    try
    {
      IKeyList kl = KeyListManager.klm.getKeylist("WBT_SL_HELOPHYTEN");
      IViewModel m = kl.getBaseModel();
      int dvNrIndex = m.findColumn("DV_NR");
      int rows = m.getRowCount();
      helophyten = new int[rows];

      for (int i = 0; i < rows; i++)
      {
        helophyten[i] = ((Integer) m.getValueAt(i, dvNrIndex)).intValue();
      }

    }
    catch (Exception exc)
    {
      Global.err("can't load Helophyten", exc);
    }
  }


  /**
   * Works like loadHelophyten(), using the Ranunculus key list.
   */
  protected void loadRanunculus()
  {
    try
    {
      IKeyList kl = KeyListManager.klm.getKeylist("WBT_SL_RANUNCULUS");
      IViewModel m = kl.getBaseModel();
      int dvNrIndex = m.findColumn("DV_NR");
      int rows = m.getRowCount();
      ranunculus = new int[rows];

      for (int i = 0; i < rows; i++)
      {
        ranunculus[i] = ((Integer) m.getValueAt(i, dvNrIndex)).intValue();
      }

    }
    catch (Exception exc)
    {
      Global.err("can't load Ranunculus", exc);
    }
  }


  /**
   * Adds a message tagged with the type code and biological component to the Reporter in column
   * 67, then exports it.
   */
  protected void report(int code, String text, boolean err)
  {
    Reporter r = (Reporter) myAssessModel.getValueAt(myRow, 67);
    Report rep = r.add(code, -1, myTypCode, biok, text);
    r.reportExport(rep, err);
  }


  protected int myUsrHpDominanz;
  protected boolean myHpDominanz;
  protected IViewModel myMvModel;
  protected int myTypCode;
  protected IViewModel myAssessModel;
  protected int myRow;
  /**
   * Biological component filter; the phytobenthos subclass overwrites it in its constructor.
   */
  protected int biok = Assessment.BIO_MAKROPHYTEN;
  protected int mstIdSel;
  /**
   * Half-open range [fix, tix) of species-table rows belonging to this assessment row.
   */
  protected int probeIdSel, fix, tix;
  /**
   * Set by istGesichert() when indicative cover is zero, which makes it skip its quality checks.
   */
  protected boolean noRi;
  protected boolean bkSafe;

  /**
   * Growth-form filters, set in the static block: sm holds submerged and floating, em holds
   * emergent.
   */
  protected static int[] sm = new int[2];
  protected static int[] em = new int[1];
  /**
   * Lazily loaded taxon-number lists shared across instances.
   */
  protected static int[] helophyten;
  protected static int[] ranunculus;
  /**
   * Boxed yes/no values written to columns 12 and 5.
   */
  protected static Integer ja;
  protected static Integer nein;

  static
  {
    sm[0] = Assessment.EF_SUBMERS;
    sm[1] = Assessment.EF_FLUTEND;
    em[0] = Assessment.EF_EMERS;
    ja = new Integer(Constants.JA);
    nein = new Integer(Constants.NEIN);
  }

}
