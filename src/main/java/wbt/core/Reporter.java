/*
 * Collects the feedback messages produced while one row of an assessment model is evaluated, and
 * writes them back into that model. Callers pass a numeric code to one of the add overloads. Every
 * overload funnels into the ten-argument add, which looks the code up in the static desc table,
 * builds a Report from that entry's type and template, stores it in the instance list and returns
 * it. Stored reports can later be queried by code, by type, or by type and biok, or written into
 * the model through reportExport and addExport. The static helpers degrade and degradeS build some
 * of the desc templates while the class is initialised.
 */
package wbt.core;

import java.util.ArrayList;
import java.util.List;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;

/**
 * Die Klasse Reporter enthält die Konstanten und Methoden rund um die Rückmeldungen
 * im Verlauf der Bewertung und in der Ausgabe. Es können standardisierte Rückmeldungen
 * erzeugt, bei Bedarf mit Zahlenwerten angereichert und schließlich in der Ausgabe
 * der berechneten Werte verwendet werden. 
 *
 */
public class Reporter {
	
	public static final int U_STRING     = 1;
	
	/**
	 * The FL_U_ codes span 10 to 22 and are all registered in desc with type U.
	 */
	public static final int FL_U_NONE     = 10;
	public static final int FL_U_ANTEIL   = 11;
	public static final int FL_U_QGES16   = 12;
	public static final int FL_U_QGES17   = 13;
	public static final int FL_U_QGES27_16  = 14;
	public static final int FL_U_N5_16     = 15;
	public static final int FL_U_N2       = 16;
	public static final int FL_U_98_102   = 17;
	public static final int FL_U_D5       = 18;
	public static final int FL_U_BEWERTET = 19;
	public static final int FL_U_DP5		= 20;
	public static final int FL_U_GATT5		= 21;
	public static final int FL_U_0			= 22;
	
	/**
	 * FL_D_H and FL_D_VZ get their desc templates from degradeS with '+', and FL_D_TIEFLAND24 gets
	 * its template from degrade with '+'.
	 */
	public static final int FL_D_MP_VEROED  = 30;
	public static final int FL_D_20_1		= 31;
	public static final int FL_D_H			= 32;
	public static final int FL_D_VZ			= 33;
	public static final int FL_D_TIEFLAND24 = 34;
	public static final int FL_D_SRA1		= 35;
	public static final int FL_D_SRA2		= 36;
	public static final int FL_D_SRA3		= 37;
	public static final int FL_D_VZ_M     = 38;
	
	/**
	 * FL_NO_BEW sits in this number range but is registered in desc with type U, not O, so
	 * getReports(O) does not return it.
	 */
	public static final int FL_O_HP_DOM     = 40;
	public static final int FL_O_SUBM_TAX   = 41;
	public static final int FL_O_SUBM_ART   = 42;
	public static final int FL_O_EVENESS    = 43;
	public static final int FL_O_PROZ_MP_RA = 44;
	public static final int FL_O_HP         = 45;
	public static final int FL_NO_BEW		= 46;
	public static final int FL_O_VS			= 47;
	public static final int FL_O_VS_DSs		= 48;

	/**
	 * The ST_U_ codes use 100 to 110 and are U entries in desc, except ST_OWK, which is registered
	 * with type O.
	 */
	public static final int ST_U_NONE     = 100;
	public static final int ST_U_ANTEIL   = 101;
	public static final int ST_U_QGES     = 102;
	public static final int ST_U_98_102   = 103;
	public static final int ST_U_TAXA     = 104;
	public static final int ST_U_MP_VEROED = 105;
	public static final int ST_OWK		   = 106;
	public static final int ST_U_MV		   = 107;
	public static final int ST_U_MV_AKS	   = 108;
	public static final int ST_U_WS		   = 109;
	public static final int ST_U_VEG		= 110;

	/**
	 * ST_MP_VEROED3 and ST_MP_VEROED5 are D entries in desc, and every code from 203 on is an O
	 * entry; the values 211 and 212 are not assigned.
	 */
	public static final int ST_MP_VEROED3 	= 201;
	public static final int ST_MP_VEROED5 	= 202;
	public static final int ST_MP_TYP		= 203;
	public static final int ST_MP_ECN		= 204;
	public static final int ST_MP_MS     	= 205;
	public static final int ST_MP_NMI 	  = 206;
	public static final int ST_MP_CD 		= 207;
	public static final int ST_MP_CS 		= 208;
	public static final int ST_MP_PP 		= 209;
	public static final int ST_MP_WS		= 210;
	public static final int ST_MP_V20		= 213;
	public static final int ST_MP_V50		= 214;
	public static final int ST_MP_VT50		= 215;
	public static final int ST_MP_4VT10		= 216;
	public static final int ST_MP_QJBS		= 217;
	public static final int ST_VS125		= 218;
	public static final int ST_VS50		= 219;
	public static final int ST_MP_V20b		= 220;
	public static final int ST_MP_V50b		= 221;
	public static final int ST_MP_VT50b		= 222;
	public static final int ST_MP_V10		= 223;
	public static final int ST_MP_V20c		= 224;
	public static final int ST_MP_V50c		= 225;
	public static final int ST_MP_V10b		= 226;
	public static final int ST_MP_V20d		= 227;
	public static final int ST_MP_2VT50		= 228;

	/**
	 * These codes are registered in desc with type U, not D, so getReports(U) returns them
	 * together with the other U entries.
	 */
	public static final int ST_D_NTI       = 302;
	public static final int ST_D_RAQ8      = 303;
	public static final int ST_D_RAQ12      = 304;
	public static final int ST_D_RAQ10      = 305;
	public static final int ST_D_MWTI      = 306;
	
	public static final int U_NONE           = 501;
	public static final int U_NO_VALID       = 502;
	public static final int U_NO_TYP         = 503;
	public static final int U_INVALID_HEAD         = 504;
	    
	/**
	 * Das Model zur Aufnahme der Rückmeldungen. Übergeben mit dem Konstruktor.
	 */
	protected IViewModel myModel;
	
	/**
	 * Die Zeile im Model für diese (Zeilen-)Instanz des Reporters.
	 */
	protected int myRow;
	/**
	 * Holds the reports that add created for this row, in creation order. The methods of this
	 * class only append to the list. The lookups below scan it from the start, so the earliest
	 * matching report wins.
	 */
	protected List<Report> reports;
	
	/**
	 * Report types stored in each desc entry and used as the type filter of getReports. The
	 * closing dummy entry in desc uses type 0, which none of these constants equals.
	 */
	protected static final int U = 1;
	protected static final int D = 2;
	protected static final int A = 3;
	protected static final int O = 4;
	
	/**
	 * Konstruktor der Klasse Reporter.
	 * @param assessModel Das Model in dem die Rückmeldungen eingetragen werden
	 * @param row Die Zeile des Models für die Reporter-Instanz 
	 */
	protected Reporter(IViewModel assessModel, int row) {
		// The constructor is protected, so only subclasses and classes in wbt.core can create a
		// reporter. Each instance is bound to one model row, and its report list starts empty.
		myModel = assessModel;
		myRow = row;
		reports = new ArrayList<>();
	}
	
	/**
	 * Every add overload reaches the ten-argument version, directly or through another overload,
	 * and fills the omitted arguments with fixed defaults: addTpl null, dvNr -1, degradeType ' ',
	 * degrade -1, interval null and text null. For example, add(c, r, t, b) passes through the
	 * seven- and nine-argument overloads before it gets there.
	 */
	public Report add(int code, int regionNr, int typCode, int biok) {
		return add(code,regionNr,typCode,biok,' ',-1,null);
	}

	/**
	 * Only text departs from the defaults; it is handed to Report.setString.
	 */
	public Report add(int code, int regionNr, int typCode, int biok, String text) {
		return add(null,code,regionNr,typCode,biok,-1,' ',-1,null, text);
	}

	/**
	 * Keeps dvNr, which reaches Report.setValues, while all other optional values take their
	 * defaults.
	 */
	public Report add(int code, int regionNr, int typCode, int biok, int dvNr) {
		return add(null,code,regionNr,typCode,biok,dvNr,' ',-1,null, null);
	}

	/**
	 * Passes degradeType and degrade on, while dvNr stays -1 and neither an interval nor a text is
	 * set.
	 */
	public Report add(int code, int regionNr, int typCode, int biok, char degradeType, int degrade) {
		return add(null,code,regionNr,typCode,biok,degradeType,degrade,null, null);
	}
	
	public Report add(int code, int regionNr, int typCode, int biok, IInterval interval) {
		return add(code,regionNr,typCode,biok,' ',-1,interval);
	}
	
	public Report add(int code, int regionNr, int typCode, int biok, char degradeType, int degrade, IInterval interval) {
		return add(null,code,regionNr,typCode,biok,degradeType,degrade,interval, null);
	}
	
	public Report add(String addTpl, int code, int regionNr, int typCode, int biok, char degradeType, int degrade, IInterval interval, String text) {
		return add(addTpl,code,regionNr,typCode,biok,-1,degradeType,degrade,interval, text);
	}

	public Report add(String addTpl, int code, int regionNr, int typCode, int biok, int dvNr, char degradeType, int degrade, IInterval interval, String text) {
		// Linear search over desc that stops at the first entry with a matching code. Because
		// ST_MP_MS is listed twice, its first entry is the one used, and a code of 0 matches the
		// closing dummy entry.
		for (int i=0; i<desc.length; i++) { // search description from code
			if (desc[i].code==code) {
				// Create and setup a new report instance
				Report report = new Report(desc[i].type, code, desc[i].tpl);
				// A fresh Report is built from the entry's type and template on every call, rather
				// than reusing the desc entry, so the values set here never touch the shared
				// static table.
				report.setValues(regionNr,typCode,biok,dvNr,degradeType,degrade);
				report.setInterval(interval);
				report.setString(text);
				// setAddTpl is never called with null; only the nine- and ten-argument overloads
				// can pass a non-null addTpl here.
				if (addTpl!=null) {report.setAddTpl(addTpl);}
				// The report is stored before it is returned, so later getReport and getReports
				// calls see it even if the caller ignores the return value.
				reports.add(report);
				return report;
			}
		}
		// An unknown code is logged through Global.err and yields null, and nothing is added to
		// reports. Callers that use the returned Report therefore depend on their code being
		// present in desc.
		Global.err("can't find reporter code "+code); // error no description found
		return null;
	}
	
	public void reportExport(Report r, boolean err) {
		// A null message from Report.getMsg is skipped, so nothing is written. Otherwise
		// Helper.report receives the model, this row, the message and the err flag.
		String msg = r.getMsg();
		if (msg!=null) {
			Helper.report(myModel,myRow,msg,err);
		}
	}

	public void addExport(String msg) {
		// Looks the BEMERKUNGEN column up by name on every call. The message is appended directly
		// to the current cell text with no separator, so the caller must supply any spacing or
		// line break.
		int bemerkungenIndex = myModel.findColumn("BEMERKUNGEN");
		String bemerkungen = (String) myModel.getValueAt(myRow, bemerkungenIndex);
		myModel.setValueAt(bemerkungen+msg, myRow, bemerkungenIndex);
	}
	
	public String getReport(int code) {
		// Returns the message of the earliest stored report with this code, or null when no such
		// report was added; a null result can also come from getMsg itself.
		int size = reports.size();
		for (int i=0; i<size; i++) {
			Report report= reports.get(i);
			if (report.code==code) {
				return report.getMsg();
			}
		}
		return null;
	}

	public List<String> getReports(int biok, int type) {
		// Collects, in creation order, the messages of all reports that pass both Report.isBiok
		// and Report.isType. A new list is built on each call, and it is empty when nothing
		// matches.
		List<String> result = new ArrayList<>();
		int size = reports.size();
		for (int i=0; i<size; i++) {
			Report report = reports.get(i);
			if (report.isBiok(biok) && report.isType(type)) {
				result.add(report.getMsg());
			}
		}
		return result;
	}

	public List<String> getReports(int type) {
		// Works like the two-argument version but filters only by type, for example O to gather
		// every O entry.
		List<String> result = new ArrayList<>();
		int size = reports.size();
		for (int i=0; i<size; i++) {
			Report report = reports.get(i);
			if (report.isType(type)) {
				result.add(report.getMsg());
			}
		}
		return result;
	}
	
	public static String degrade(String msg, char degradeType) {
		// Wraps msg between the Ökoregion/Typcode prefix and the class suffix, then appends " +
		// @d" for '+' or " = max. @d" for '='. Any other degradeType throws a RuntimeException.
		// Because desc calls this in its static initializer, a bad type there would stop the class
		// from initialising. Example: degrade("@m", '+') gives "Ökoregion @r und Typcode = @t (@b)
		// und @m  --->  Ökologische Zustandsklasse + @d".
		String res = "Ökoregion @r und Typcode = @t (@b) und "+msg+"  --->  Ökologische Zustandsklasse";
		if (degradeType=='+') {
			res += " + @d";
		} else if (degradeType=='=') {
			res += " = max. @d";
		} else {
			throw new RuntimeException("invalid degradeType");
		}
		return res;
	}
	
	public static String degradeS(String msg, char degradeType) {
		// Same as degrade but without the leading "Ökoregion @r und" part. For example,
		// degradeS("@lVersauerung@u", '+') yields "Typcode = @t (@b) und @lVersauerung@u  --->
		// Ökologische Zustandsklasse + @d".
		String res = "Typcode = @t (@b) und "+msg+"  --->  Ökologische Zustandsklasse";
		if (degradeType=='+') {
			res += " + @d";
		} else if (degradeType=='=') {
			res += " = max. @d";
		} else {
			throw new RuntimeException("invalid degradeType");
		}
		return res;
	}
    
    // description table for the different reports
    protected static Report[] desc = {
	new Report(U,U_STRING,"@s"),
	new Report(U,FL_U_NONE,"kein gesichertes Modul --> keine Gesamtbewertung möglich"),
	new Report(U,FL_U_ANTEIL,"Anteil eingestufter Arten < 75% --> Modul @b nicht gesichert"),
	new Report(U,FL_U_QGES16,"Gewässertyp = @t und Gesamtquantität < 16 --> Modul @b nicht gesichert"),
	new Report(U,FL_U_QGES17,"Gesamtquantität < 17 --> Modul @b nicht gesichert"),
	new Report(U,FL_U_QGES27_16,"Gewässertyp = @t und Gesamtquantität Spermatophyta/Pteridophyta < 27 und Gesamtquantität Bryophyta < 16\n    --> Modul @b nicht gesichert"),
	new Report(U,FL_U_N5_16,"Gesamtzahl eingestufter Taxa < 5 und Summe der quadrierten Häufigkeiten < 16 ---> Modul @b nicht gesichert"),
	new Report(U,FL_U_N2,"Anzahl der eingestuften submersen Taxa < 2  --> Modul @b nicht gesichert"),
	new Report(U,FL_U_0,"keine Diatomeen vorhanden  --> Modul @b nicht gesichert"),
	new Report(U,FL_U_98_102,"nicht 98% <= Gesamthäufigkeit <= 102%  --> Modul @b nicht gesichert"),
	new Report(U,FL_U_D5,"Anteil aerophiler Arten > 5%  --> Modul @b nicht gesichert"),
	new Report(U,FL_U_DP5,"Anteil planktischer Arten > 5%  --> Modul @b nicht gesichert"),
	new Report(U,FL_U_GATT5,"Anteil Arten mit geringer Bestimmungstiefe > 5%  --> Modul @b nicht gesichert"),
	new Report(U,FL_U_BEWERTET,"keine eingestuften Messwerte für @b  --->  Modul @b nicht bewertet"),
	new Report(O,FL_O_HP_DOM,"Helophytendominanz: Angabe aus Kopfdaten verwendet"),
	new Report(O,FL_O_SUBM_TAX,"Anzahl submerser Arten < 4 und RI > -70 --> RI = RI - 30"),
	new Report(O,FL_O_SUBM_ART,"RI >= @s und Anzahl submerser Arten < 5 --> RI = RI - 20"),
	new Report(O,FL_O_EVENESS,"RI >= @s und Eveness < 0,75 --> RI = RI - 30"),
	new Report(O,FL_O_PROZ_MP_RA,"RI >= @s und Anteil Myriophyllum spicatum/Ranunculus > 60% --> RI = RI - 80"),
	new Report(O,FL_O_HP,"RI >= @s und Helophytendominanz --> RI = RI - 80"),
	new Report(D,FL_D_H,degradeS("@lHalobienindex@u",'+')),
	new Report(D,FL_D_VZ,degradeS("@lVersauerung@u",'+')),
	new Report(D,FL_D_TIEFLAND24,degrade("@m",'+')),
	new Report(D,FL_D_SRA1,  "Gewässertyp = @t und typspezifische Referenzart > 40%  -->  SRA = SRA - 20"),
	new Report(D,FL_D_SRA2,  "Gewässertyp = @t und typspezifische Referenzart > 50%  -->  SRA = SRA - 25"),
	new Report(D,FL_D_SRA3,  "Gewässertyp = @t und typspezifische Referenzart > 75%  -->  SRA = SRA - 30"),
	new Report(D,FL_D_VZ_M,  "Gewässertyp = @t und 100% Versauerungszeiger --> Ökologische Zustandsklasse = @d"),
	new Report(D,FL_D_MP_VEROED,  "Makrophytenverödung --> Ökologische Zustandsklasse = @d"),
	new Report(O,FL_O_VS,  "Versauerungsindikation, ggf. mit Typ DS s erneut berechnen"),
	new Report(O,FL_O_VS_DSs,  "Versauerungsindikation"),
	
	new Report(U,ST_U_NONE,"kein gesichertes Modul --> keine Gesamtbewertung möglich"),
	new Report(U,ST_U_ANTEIL,"Anteil eingestufter Arten < 75% --> Modul @b nicht gesichert"),
	new Report(U,ST_U_QGES,"Gewässertyp = @t und Gesamtquantität@u --> Modul @b nicht gesichert"),
	new Report(U,ST_U_98_102,"98% < Messwertsumme < 102%  --> Modul @b nicht gesichert"),
	new Report(U,ST_U_TAXA,"Anteil Nuphar lutea(2021), Nymphaea(2072) und Persicaria amphibia(2358) >= 80% --> Modul @b nicht gesichert"),
	new Report(U,ST_U_MP_VEROED,"Makrophytenverödung --> Modul @b nicht gesichert"),
	new Report(U,ST_U_MV,"keine mittlere Vegetationsgrenze und keine Wasserstandsschwankungen --> Modul @b nicht gesichert"),
	new Report(U,ST_U_MV_AKS,"    Gewässertyp = @t --> Prüfen auf steile Stellen - siehe Online-Hilfe"),
	new Report(U,ST_U_WS,"Wasserstandsschwankungen --> Modul @b nicht gesichert"),
	new Report(U,ST_U_VEG,"keine mittlere Vegetationsgrenze --> Modul @b nicht gesichert"),
	new Report(O,ST_OWK,"inkonsistente Gewässertypen im OWK --> keine Zustandsklasse OWK"),
	new Report(D,ST_MP_VEROED3,"Makrophytenverödung, Diatomeen gesichert und ÖZ < 3 --> Ökologische Zustandsklasse 3"),
	new Report(D,ST_MP_VEROED5,"Makrophytenverödung und Diatomeen nicht gesichert --> Ökologische Zustandsklasse 5"),
	new Report(O,ST_MP_TYP,"RI < -100 --> RI = -100"),
	new Report(O,ST_MP_ECN,"Anteil Elodea canadensis und Elodea nuttallii >= 80% --> RI=RI-50"),
	new Report(O,ST_MP_MS,"Anteil Myriophyllumm spicatum >= 80% --> RI=RI-50"),
	new Report(O,ST_MP_MS,"Anteil Myriophyllumm spicatum >= 80% --> RI=RI-50"),
	new Report(O,ST_MP_NMI,"Anteil Najas marina ssp. intermedia >= 80% --> RI=RI-50"),
	new Report(O,ST_MP_CD,"Anteil Ceratophyllum demersum >= 80% --> RI=RI-50"),
	new Report(O,ST_MP_CS,"Anteil Ceratophyllum submersum >= 80% --> RI=RI-50"),
	new Report(O,ST_MP_PP,"Anteil Potamogeton pectinatus >= 80% --> RI=RI-50"),
	new Report(O,ST_MP_WS,"wegen Wasserstandsschwankungen wird die mittl. Vegetationsgrenze nicht berücksichtigt"),
	new Report(O,ST_MP_V20,"Gewässertyp = @t und RI(berechnet) > 0 und 5 m <= mittl. Vegetationsgrenze <= 8m --> RI=RI-20"),
	new Report(O,ST_MP_V20b,"Gewässertyp = @t und RI(berechnet) > 0 und 4 m <= mittl. Vegetationsgrenze <= 8m --> RI=RI-20"),
	new Report(O,ST_MP_V50,"Gewässertyp = @t und RI(berechnet) > 0 und mittl. Vegetationsgrenze < 5m --> RI=RI-50"),
	new Report(O,ST_MP_V50b,"Gewässertyp = @t und RI(berechnet) > 0 und mittl. Vegetationsgrenze < 4m --> RI=RI-50"),
	new Report(O,ST_MP_VT50,"Gewässertyp = @t und RI(berechnet) > 0 und mittl. Vegetationsgrenze < 4,5m  und maximale Seetiefe >= 4,5m --> RI=RI-50"),
	new Report(O,ST_MP_4VT10,"Gewässertyp = @t und RI(berechnet) > 0 und 2,5m <= mittl. Vegetationsgrenze <= 4m  und maximale Seetiefe > 4m --> RI=RI-10"),
	new Report(O,ST_MP_2VT50,"Gewässertyp = @t und mittl. Vegetationsgrenze < 2,5m  und maximale Seetiefe >= 2,5m --> RI=RI-50"),
	new Report(O,ST_MP_VT50b,"Gewässertyp = @t und RI(berechnet) > 0 und mittl. Vegetationsgrenze < 4m  und maximale Seetiefe > 4m --> RI=RI-50"),
	new Report(O,ST_MP_V10,"Gewässertyp = @t und RI(berechnet) > 0 und 4 m <= mittl. Vegetationsgrenze <= 6m --> RI=RI-10"),
	new Report(O,ST_MP_V10b,"Gewässertyp = @t und RI(berechnet) > 0 und 5 m <= mittl. Vegetationsgrenze <= 8m --> RI=RI-10"),
	new Report(O,ST_MP_V20c,"Gewässertyp = @t und RI(berechnet) > 0 und 2,5 m <= mittl. Vegetationsgrenze < 4m --> RI=RI-20"),
	new Report(O,ST_MP_V20d,"Gewässertyp = @t und RI(berechnet) > 0 und 2,5 m <= mittl. Vegetationsgrenze < 5m --> RI=RI-20"),
	new Report(O,ST_MP_V50c,"Gewässertyp = @t und mittl. Vegetationsgrenze < 2,5m --> RI=RI-50"),
	new Report(O,ST_MP_QJBS,"Versauerungsindikation, ggf. mit Typ MTS - s erneut berechnen"),
	new Report(O,ST_VS125,"Gewässertyp = @t und Gesamtquantität Juncus bulbosus und Sphagum spec. >= 125 ---> Versauerungsindikation (RI=RI-50)"),
	new Report(O,ST_VS50,"Gewässertyp = @t und 50 < Gesamtquantität Juncus bulbosus und Sphagum spec. < 125 ---> Versauerungsindikation (RI=RI-30)"),
	new Report(U,ST_D_NTI,"Gewässertyp = @t und Anzahl Taxa mit Trophiewert <= 10 --> Modul @b nicht gesichert"),
	new Report(U,ST_D_MWTI,"Gewässertyp = @t und Häufigkeitssumme der indikativen Taxa < 60% --> Modul @b nicht gesichert"),
	new Report(U,ST_D_RAQ8,"Gewässertyp = @t und Mindestanzahl Taxa zur Ermittlung des Referenzartenquotients < 8 --> Modul @b nicht gesichert"),
	new Report(U,ST_D_RAQ12,"Gewässertyp = @t und Mindestanzahl Taxa zur Ermittlung des Referenzartenquotients < 12 --> Modul @b nicht gesichert"),
	new Report(U,ST_D_RAQ10,"Gewässertyp = @t und Mindestanzahl Taxa zur Ermittlung des Referenzartenquotients < 10 --> Modul @b nicht gesichert"),
	new Report(U,U_NONE,"Gewässertyp = @t -->  Modul @b nicht bewertet"),
	new Report(U,U_NO_VALID,"keine (bewertbaren) Messwerte für @b  --->  Modul @b nicht bewertet"),
	new Report(U,U_NO_TYP,"kein Gewässertyp für @b  --->  Modul @b nicht bewertet"),
	new Report(U,FL_NO_BEW,"Phytobenthostyp = @t  --->  Modul @b nicht bewertet"),
	new Report(U,U_INVALID_HEAD,"@s"),
	
	new Report(0,0,"Dummy: last entry")
    };
}
