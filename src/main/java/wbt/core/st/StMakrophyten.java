/*
 * Assesses the macrophyte measurements of one time range, rows fix to tix of myMvModel, and writes
 * the reference index RI and its type-corrected value RIS into one row of the assessment model.
 * assess drives the run: it rejects a missing type or empty data, then calls checkQuant, istGr75,
 * checkNlNaPa, ri, qjbs and riS in that order. checkQuant must run first because it sets qges, the
 * divisor of every percentage share. qjbs must run before riS because type 1034 reads its result
 * back from column 32. Intermediate values go to fixed columns of row myRow, warnings go to the
 * Reporter held in column 55, and bkSafe records whether any warning made the result unsafe.
 */
package wbt.core.st;

import wbt.core.Assessment;
import wbt.core.DoubleInterval;
import wbt.core.Helper;
import wbt.core.IInterval;
import wbt.core.Report;
import wbt.core.Reporter;
import wbt.core.Zusaetze;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

/**
 * Bewertung von Makrophyten-Daten (gemeinsame Basisklasse)
 */
public class StMakrophyten {

  // Modell der Messwerte
  protected IViewModel myMvModel;
  /**
   * Type code that selects the limit values and the corrections; -1 means no type, which assess
   * rejects before any computation.
   */
  protected int myTypCode;
  protected IViewModel myAssessModel; // referenziert die Ergebnistabelle
  protected int myRow; // referenziert Zeile in o.a. Tabelle
  protected Double myMittlVegGrenze; // im Konstruktor gesetzt
  protected Double myMaxTiefe; // im Konstruktor gesetzt
  protected boolean myMpVeroedung; // im Konstruktor gesetzt

  /**
   * Only stores its arguments; fromIndex and toIndex become fix and tix and bound every Helper
   * query. mittlVegGrenze and maxTiefe may be null, which riS treats as 0 and -1 and which also
   * gates most of its corrections.
   */
  public StMakrophyten(int typCode, IViewModel mvModel, int fromIndex, int toIndex, IViewModel assessModel, int row,
                       Double mittlVegGrenze, Double maxTiefe, boolean mpVeroedung) {
    myMvModel = mvModel;
    this.fix = fromIndex;
    this.tix = toIndex;
    myTypCode = typCode;
    myAssessModel = assessModel;
    myRow = row;
    myMittlVegGrenze = mittlVegGrenze;
    myMaxTiefe = maxTiefe;
    myMpVeroedung = mpVeroedung;
  }

  /**
   * compute index and report any errors
   */
  public Double assess () {
    // initialisiere Prozessabbruch-Status:
    bkSafe = true;
    // A missing type, or a range with no valid records, returns null without writing the status
    // column; in both cases bkSafe ends false, so assessSafe reports failure.
    if (myTypCode == -1){
      report(Reporter.U_NO_TYP, false);
      bkSafe = false;
      return null;
    }
    // bei Moospolster-Veroedung: Setze ausnahmsweise den RI-Wert direkt auf
    // den Wert -100 und brich die Berechung ab.
    if (myMpVeroedung) {
      // This shortcut leaves bkSafe true, marks the row safe in column 49 and writes -100 as RI
      // into column 15; nothing is written to the RIS column 16 and no other check runs.
      Double ri = -100.0;
      myAssessModel.setValueAt(true, myRow, 49);
      myAssessModel.setValueAt(ri, myRow, 15);
      return ri;
    }
    // pruefe ob Daten mit passenden Quantitäten gemeldet - wenn nein wird der Zeitraum nicht bewertet
    int nb = Helper.nBiok(myMvModel, fix, tix, biok, sm, true, false);
    if (nb == 0){
      report(Reporter.U_NO_VALID, false);
      bkSafe = false;
      return null;
    }

    boolean safeQuant;
    boolean safeAnteil;
    boolean safeTaxa;
    double r;
    double rs;
    Double result = null;

    // The order matters: checkQuant stores qges, which istGr75, checkNlNaPa and the taxon shares
    // tested in riS divide by, and qjbs fills column 32 before riS reads it.
    safeQuant = checkQuant(myTypCode);
    safeAnteil = istGr75();
    safeTaxa = checkNlNaPa();
    r = ri();
    qjbs(myTypCode);
    rs = riS(myTypCode, r);
    // The value is returned even when the warnings below mark it unsafe; callers learn that only
    // from assessSafe or column 49.
    result = rs;

    // Warnmeldungen
    if (!safeAnteil) {
      report(Reporter.ST_U_ANTEIL, false);
      bkSafe = false;
    }
    if (!safeQuant) {
      reportQuant(myTypCode);
      bkSafe = false;
    }
    if (!safeTaxa) {
      report(Reporter.ST_U_TAXA, false);
      bkSafe = false;
    }
    boolean ws = false;
    // Column 37 is read as a Boolean and null counts as false; when it is true the result is
    // flagged unsafe with ST_U_WS.
    Boolean b = (Boolean) myAssessModel.getValueAt(myRow, 37);
    ws = (b != null) ? b : false;
    if (myMittlVegGrenze == null) {
      report(Reporter.ST_U_VEG, false);
      bkSafe = false;
    }
    if (ws) {
      report(Reporter.ST_U_WS, false);
      bkSafe = false;
    }
    if (myMittlVegGrenze == null && !ws) {
      // For types 1017 to 1019, a missing vegetation limit without that flag adds a further report
      // on top of ST_U_VEG.
      if (myTypCode == 1017 || myTypCode == 1018 || myTypCode == 1019) {
        report(Reporter.ST_U_MV_AKS, false);
      }
    }

    // speichere den Status
    Boolean s = bkSafe ? Boolean.TRUE : Boolean.FALSE;
    // Column 49 holds the combined status; a single failed check above is enough to make it false.
    myAssessModel.setValueAt(s, myRow, 49);

    return result; // der Wert RIS
  }

  /**
   * Reflects the last assess call; before the first call the field keeps its default false.
   */
  public boolean assessSafe(){
    return bkSafe;
  }

  // processing status, part of output data
  protected boolean bkSafe;

  /**
   * true wenn die Gesamtquantität den Grenzwert des Typs überschreitet
   * oder für den Typ kein Grenzwert existiert
   */
  protected boolean checkQuant(int subtyp) {
    // hole die produzierte Quantität eines Zeitraums
    qges = qGes();
    // hole jetzt den GW-Wert
    Double grw = Zusaetze.getGrwGesamt(subtyp);
    // Sets qges as a side effect through qGes, so it must run before any method that divides by
    // qges. A type without a limit always passes; otherwise the total must be strictly greater, so
    // a total equal to the limit fails.
    if (grw == null)
      return true;
    else
      return qges > grw;
  }

  /**
   * Sums the abundances of groups A, B and C and stores their share of qges in column 13. Example:
   * 30 of a total of 40 gives 75 percent, which passes because the bound is inclusive; a zero sum
   * gives 0 without dividing.
   */
  protected boolean istGr75() {
    // ermittle Abundanzen der Biokriterien 1 bis 3
    double oben = Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_A, true) +
    		Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_B, true) +
    		Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_C, true);
    double proz = 0.;
    if (oben != 0.)
      proz = oben / qges * 100.;
    myAssessModel.setValueAt(proz, myRow, 13);
    if (proz >= 75.)
      return true;
    else
      return false;
  }

  /**
   * Share of the three listed taxon numbers in qges, stored in column 14; the check passes only
   * while the share stays below 80 percent, so exactly 80 fails.
   */
  protected boolean checkNlNaPa() {
    double proz = 0;
    int[] dvNr = {2021, 2072, 2358};
    double oben = Helper.mw3sub(myMvModel, fix, tix, sm, dvNr, false, true);
    if (oben != 0.)
      proz = oben / qges * 100.;
    myAssessModel.setValueAt(proz, myRow, 14);
    if (proz < 80.)
      return true;
    else
      return false;
  }

  /**
   * Gesamtquantität des Zeitraums
   */
  protected double qGes() {
    // Total quantity over the range, also written to column 12 for output.
    double qGes = Helper.mw3(myMvModel, fix, tix, biok, sm, false);
    myAssessModel.setValueAt(qGes, myRow, 12);
    return qGes;
  }

  /**
   * RI is (A minus C) divided by the group sum from mw3gn over A, B and C, times 100. Example: A
   * 20, C 5 and a sum of 30 give 50. When A equals C the result stays 0 and mw3gn is not called.
   * The value is rounded to Global.maxDecPlaces before it is stored in column 15 and returned.
   */
  protected double ri() {
    double ri = 0.;
    int[] gruppe = {Assessment.GRUPPE_A, Assessment.GRUPPE_B, Assessment.GRUPPE_C};
    // ermittle Abundanzen der Biokriterien 1 und 3
    double oben = Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_A, true) -
    		Helper.mw3g(myMvModel, fix, tix, biok, sm, Assessment.GRUPPE_C, true);
    if (oben != 0.) {
      double unten = Helper.mw3gn(myMvModel, fix, tix, biok, sm, gruppe, true);
      ri = oben / unten * 100.;
    }
    ri = Utilities.roundDouble(ri, Global.maxDecPlaces);
    myAssessModel.setValueAt(ri, myRow, 15);
    return ri;
  }

  /**
   * Korrigiert den RI typabhängig nach Vegetationsgrenze, Tiefe und Dominanzen.
   * <br>Ergebnis wird nach unten auf -100 begrenzt.
   */
  protected double riS(int subTyp, double ri) {
    // v and t fall back to 0 and -1 for missing values, but every branch that uses them also
    // checks the original fields for null, so the fallbacks only keep the comparisons defined.
    double riS = ri;
    double v, t;
    v = (myMittlVegGrenze != null) ? myMittlVegGrenze : 0.;
    t = (myMaxTiefe != null) ? myMaxTiefe : -1.;
    boolean ws = false;
    Boolean b = (Boolean) myAssessModel.getValueAt(myRow, 37);
    // Here ws is true when column 37 holds false or is empty. Only then are deductions applied;
    // with ws false, the same vegetation ranges only report ST_MP_WS.
    ws = (b != null) ? (!b) : true;

    // Example for type 1017: ri 40 with v 6 and ws true falls in 5 to 8 and loses 20, giving 20.
    // If ecn then reaches 80 percent, ri 40 is above -50, so another 50 is taken, giving -30.
    // Unknown types return ri unchanged apart from rounding.
    switch (subTyp) {
      case 1017:
      case 1018:
      case 1019:
        if (ri > 0. && myMittlVegGrenze != null) {
          if (!ws) {
            if (5. <= v && v <= 8.) {
              report(Reporter.ST_MP_WS, false);
            } else if (v < 5.) {
              report(Reporter.ST_MP_WS, false);
            }
          }
          if (ws) {
            if (5. <= v && v <= 8.) {
              riS -= 20.;
              report(Reporter.ST_MP_V20, false);
            } else if (v < 5.) {
              riS -= 50.;
              report(Reporter.ST_MP_V50, false);
            }
          }
        }
        if (ri > -50.)
          if (ecn() || ms() || nmi()) {
            riS -= 50.;
          }
        break;
      case 1020:
        if (ri > 0. && myMittlVegGrenze != null && myMaxTiefe != null) {
          if (!ws && v < 4.5 && t >= 4.5)
            report(Reporter.ST_MP_WS, false);
          if (ws && v < 4.5 && t >= 4.5) {
            riS -= 50.;
            report(Reporter.ST_MP_VT50, false);
          }
        }
        // Unlike types 1017 to 1019, this dominance deduction applies whatever the value of ri.
        if (ecn() || ms() || nmi()) {
          riS -= 50.;
        }
        break;
      case 1021:
      case 1033:
      case 1035:
      case 1036:
      case 1037:
      case 1038:
      case 1039:
        if (ri > 0. && myMittlVegGrenze != null) {
          if (!ws) {
            if (5. <= v && v <= 8.) {
              report(Reporter.ST_MP_WS, false);
            } else if (v < 5.) {
              report(Reporter.ST_MP_WS, false);
            }
          }
          if (ws) {
            if (5. <= v && v <= 8.) {
              riS -= 20.;
              report(Reporter.ST_MP_V20, false);
            } else if (v < 5.) {
              riS -= 50.;
              report(Reporter.ST_MP_V50, false);
            }
          }
        }
        if (ecn() || ms() || nmi()) {
          riS -= 50.;
        }
        break;
      case 1022:
        if (ri > 0. && myMittlVegGrenze != null) {
          if (!ws) {
            if (4. <= v && v <= 6.) {
              report(Reporter.ST_MP_WS, false);
            } else {
              if (2.5 <= v && v < 4.) {
                report(Reporter.ST_MP_WS, false);
              }
            }
          }
        }
        // A v below 2.5 is handled outside the ri > 0 condition, so it reports and deducts even
        // for a non-positive RI.
        if (myMittlVegGrenze != null && v < 2.5 && !ws)
          report(Reporter.ST_MP_WS, false);
        if (ri > 0. && myMittlVegGrenze != null) {
          if (ws) {
            if (4. <= v && v <= 6.) {
              riS -= 10.;
              report(Reporter.ST_MP_V10, false);
            } else if (2.5 <= v && v < 4.) {
              riS -= 20.;
              report(Reporter.ST_MP_V20c, false);
            }
          }
        }
        if (myMittlVegGrenze != null && v < 2.5 && ws) {
          riS -= 50.;
          report(Reporter.ST_MP_V50c, false);
        }
        if (ri > -50.)
          if (ecn() || ms() || nmi() || cd() || cs() || pp()) {
            riS -= 50.;
          }
        break;
      case 1023:
        if (ri > 0. && myMittlVegGrenze != null) {
          if (!ws) {
            if (5. <= v && v <= 8.) {
              report(Reporter.ST_MP_WS, false);
            } else if (2.5 <= v && v < 5.) {
              report(Reporter.ST_MP_WS, false);
            }
          }
        }
        if (myMittlVegGrenze != null && v < 2.5 && !ws) {
          report(Reporter.ST_MP_WS, false);
        }
        if (ri > 0. && myMittlVegGrenze != null) {
          if (ws) {
            if (5. <= v && v <= 8.) {
              riS -= 10.;
              report(Reporter.ST_MP_V10b, false);
            } else if (2.5 <= v && v < 5.) {
              riS -= 20.;
              report(Reporter.ST_MP_V20d, false);
            }
          }
        }
        if (myMittlVegGrenze != null && v < 2.5 && ws) {
          riS -= 50.;
          report(Reporter.ST_MP_V50c, false);
        }
        if (ri > -50.)
          if (ecn() || ms() || nmi() || cd() || cs() || pp()) {
            riS -= 50.;
          }
        break;
      case 1024:
      case 1025:
      case 1026:
        // riS still equals ri at this point, so testing riS here is the same as testing ri.
        if (riS > 0. && myMittlVegGrenze != null && myMaxTiefe != null) {
          if (!ws && (2.5 <= v && v <= 4.) && t > 4.) {
            report(Reporter.ST_MP_WS, false);
          }
        }
        if (myMittlVegGrenze != null && myMaxTiefe != null) {
          if (v < 2.5 && t >= 2.5)
            if (!ws)
              report(Reporter.ST_MP_WS, false);
        }
        if (riS > 0. && myMittlVegGrenze != null && myMaxTiefe != null) {
          if (ws && (2.5 <= v && v <= 4.) && t > 4.) {
            riS -= 10.;
            report(Reporter.ST_MP_4VT10, false);
          }
        }
        if (myMittlVegGrenze != null && myMaxTiefe != null) {
          if (v < 2.5 && t >= 2.5 && ws) {
            riS -= 50.;
            report(Reporter.ST_MP_2VT50, false);
          }
        }
        if (ri > -50.)
          if (ecn() || ms() || nmi() || cd() || cs() || pp()) {
            riS -= 50.;
          }
        break;
      case 1027:
      case 1028:
        if (ri > 0. && myMittlVegGrenze != null) {
          if (!ws) {
            if (4. <= v && v <= 8.) {
              report(Reporter.ST_MP_WS, false);
            } else if (v < 4.) {
              report(Reporter.ST_MP_WS, false);
            }
          }
          if (ws) {
            if (4. <= v && v <= 8.) {
              riS -= 20.;
              report(Reporter.ST_MP_V20b, false);
            } else if (v < 4.) {
              riS -= 50.;
              report(Reporter.ST_MP_V50b, false);
            }
          }
        }
        if (ecn() || ms() || nmi() || pp()) {
          riS -= 50.;
        }
        break;
      case 1029:
        if (ri > 0. && myMittlVegGrenze != null && myMaxTiefe != null) {
          if (!ws && v < 4. && t >= 4.) {
            report(Reporter.ST_MP_WS, false);
          }
          if (ws && v < 4. && t >= 4.) {
            riS -= 50.;
            report(Reporter.ST_MP_VT50b, false);
          }
        }
        if (ri > -50.)
          if (ecn() || ms() || nmi() || cd() || pp()) {
            riS -= 50.;
          }
        break;
      case 1034:
        if (ri > 0. && myMittlVegGrenze != null) {
          if (!ws) {
            if (5. <= v && v <= 8.) {
              report(Reporter.ST_MP_WS, false);
            } else if (v < 5.) {
              report(Reporter.ST_MP_WS, false);
            }
          }
          if (ws) {
            if (5. <= v && v <= 8.) {
              riS -= 20.;
              report(Reporter.ST_MP_V20, false);
            } else if (v < 5.) {
              riS -= 50.;
              report(Reporter.ST_MP_V50, false);
            }
          }
        }

        if (ecn() || ms() || nmi() ) {
          riS -= 50.;
        }
        // Reads the value that qjbs stored in column 32. At 125 or more, 50 is deducted; above 50
        // and below 125, 30 is deducted. So 80 gives -30 and exactly 50 gives nothing.
        Double qjbs = (Double) myAssessModel.getValueAt(myRow, 32);
        if (qjbs != null) {
          double q = qjbs.doubleValue();
          if (q >= 125.) {
            riS -= 50.;
            report(Reporter.ST_VS125, false);
          } else if (q > 50.) {
            riS -= 30.;
            report(Reporter.ST_VS50, false);
          }
        }
        break;
      default:
        break;
    }
    // The lower clamp at -100 is reported with ST_MP_TYP; there is no upper clamp.
    if (riS < -100) {
      riS = -100.;
      report(Reporter.ST_MP_TYP, false);
    }
    riS = Utilities.roundDouble(riS, Global.maxDecPlaces);
    myAssessModel.setValueAt(riS, myRow, 16);
    return riS;
  }

  /**
   * Adds two Helper sums over the listed taxon numbers, queried with different last flags, and
   * stores the total in column 32. Type 1034 skips the report here because riS deducts for this
   * value instead.
   */
  protected void qjbs(int subTyp) {
    double qjbs = 0.;
    int[] dvNr1 = {2740};
    double z = Helper.mw3sub(myMvModel, fix, tix, sm, dvNr1, false, true);
    qjbs += z;
    int[] dvNr2 = {2934, 12427, 12339, 12340, 2255, 2331, 2931, 12432,
        2933, 12341, 12342, 2932, 12343, 2930, 12344};
    double y = Helper.mw3sub(myMvModel, fix, tix, sm, dvNr2, false, false);
    qjbs += y;
    myAssessModel.setValueAt(qjbs, myRow, 32);
    if (subTyp != 1034) {
      if (qjbs >= 50.) {
        report(Reporter.ST_MP_QJBS, false);
      }
    }
  }

  /**
   * ecn and the five methods after it share one pattern: the share of qges in percent is written
   * to its own column (17 to 22), and 80 percent or more is reported and returns true. This one
   * sums the two Elodea taxa.
   */
  protected boolean ecn() {
	  int[] dvNr = { Assessment.TAX_ELODEA_CANADENSIS, Assessment.TAX_ELODEA_NUTALLII };
	  double oben = Helper.mw3sub(myMvModel, fix, tix, sm, dvNr, false, true);
    double ecn = 0.;
    if (oben != 0.)
      ecn = oben / qges * 100.;
    myAssessModel.setValueAt(ecn, myRow, 17);
    if (ecn >= 80.) {
      report(Reporter.ST_MP_ECN, false);
      return true;
    }
    return false;
  }

  protected boolean ms() {
    double oben = Helper.mw3t(myMvModel, fix, tix, sm, Assessment.TAX_MYRIOPHYLLUM_SPICATUM, true);
    double ms = 0.;
    if (oben != 0.)
      ms = oben / qges * 100.;
    myAssessModel.setValueAt(ms, myRow, 18);
    if (ms >= 80.) {
      report(Reporter.ST_MP_MS, false);
      return true;
    }
    return false;
  }

  protected boolean nmi() {
    double oben = Helper.mw3t(myMvModel, fix, tix, sm, Assessment.TAX_NAJAS_MARINA_SSP_INTERMEDIA, true);
    double nmi = 0.;
    if (oben != 0.)
      nmi = oben / qges * 100.;
    myAssessModel.setValueAt(nmi, myRow, 19);
    if (nmi >= 80.) {
      report(Reporter.ST_MP_NMI, false);
      return true;
    }
    return false;
  }

  protected boolean cd() {
    double oben = Helper.mw3t(myMvModel, fix, tix, sm, Assessment.TAX_CERATOPHYLLUM_DEMERSUM, true);
    double cd = 0.;
    if (oben != 0.)
      cd = oben / qges * 100.;
    myAssessModel.setValueAt(cd, myRow, 20);
    if (cd >= 80.) {
      report(Reporter.ST_MP_CD, false);
      return true;
    }
    return false;
  }

  protected boolean cs() {
    double oben = Helper.mw3t(myMvModel, fix, tix, sm, Assessment.TAX_CERATOPHYLLUM_SUBMERSUM, true);
    double cs = 0.;
    if (oben != 0.)
      cs = oben / qges * 100.;
    myAssessModel.setValueAt(cs, myRow, 21);
    if (cs >= 80.) {
      report(Reporter.ST_MP_CS, false);
      return true;
    }
    return false;
  }

  protected boolean pp() {
    double oben = Helper.mw3t(myMvModel, fix, tix, sm, Assessment.TAX_POTAMOGENTON_PECTINATUS, true);
    double pp = 0.;
    if (oben != 0.)
      pp = oben / qges * 100.;
    myAssessModel.setValueAt(pp, myRow, 22);
    if (pp >= 80.) {
      report(Reporter.ST_MP_PP, false);
      return true;
    }
    return false;
  }

  /**
   * Adds a report carrying the type code and biocriterion, with -1 as the second argument, to the
   * Reporter stored in column 55, then exports it.
   */
  protected void report(int code, boolean err) {
    Reporter r = (Reporter) myAssessModel.getValueAt(myRow, 55);
    Report rep = r.add(code, -1, myTypCode, biok);
    r.reportExport(rep, err);
  }

  /**
   * Works like the two-argument form, then appends addMsg to the export after the report.
   */
  protected void report(int code, String addMsg, boolean err) {
    Reporter r = (Reporter) myAssessModel.getValueAt(myRow, 55);
    Report rep = r.add(code, -1, myTypCode, biok);
    r.reportExport(rep, err);
    r.addExport(addMsg);
  }

  /**
   * assess calls this only after checkQuant returned false, which needs a non-null limit, so
   * unboxing grw here gets a value. The report carries an interval from 0 to the type limit, and
   * types 1017 to 1019 get an extra hint appended.
   */
  protected void reportQuant(int subTyp) {
    int code = Reporter.ST_U_QGES;
    double grw = Zusaetze.getGrwGesamt(subTyp);
    DoubleInterval iv = new DoubleInterval(IInterval.NONE, 0., IInterval.GREATER_EQUAL, grw);
    Reporter r = (Reporter) myAssessModel.getValueAt(myRow, 55);
    Report rep = r.add(code, -1, myTypCode, biok, iv);
    r.reportExport(rep, false);
    if (subTyp == 1017 || subTyp == 1018 || subTyp == 1019) {
      r.addExport("; Prüfen auf steile Stellen - siehe Online-Hilfe");
    }
  }

  // Biokriterium für die Abfragen
  protected int biok = Assessment.BIO_MAKROPHYTEN;
  // Messungstyp-Kennungen für die Helper-Abfragen
  protected static int[] sm = {Assessment.EF_SUBMERS, Assessment.EF_FLUTEND};

  protected int mstIdSel;
  protected int probeIdSel;
  // Index-Bereich (von/bis) im IViewModel
  protected int fix = -1;
  /**
   * fix and tix stay -1 until the constructor sets them; every Helper query uses them as the range
   * bounds.
   */
  protected int tix = -1;
  // Gesamtquantität, in checkQuant gesetzt
  protected double qges;

}
