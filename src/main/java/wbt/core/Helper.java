/*
 * Scores rows of a taxa table held in an IViewModel, always over the half-open row range fromIndex
 * to toIndex. Each scan first drops rows that checkValid rejects, then applies check* predicates
 * that return true when a row fails a criterion, and sums MW cubes, squares or plain values, or
 * counts rows. Some methods write back into the model: checkSetArtgruppePb rewrites ART_GRUPPE
 * from the massen table, report appends remarks, and checkChantransia links a Chantransia row to a
 * reference taxon that checkSkipChantransia later reads. Group filters see a rewritten ART_GRUPPE
 * only if checkSetArtgruppePb ran first, and skipCh drops a Chantransia row only once its link
 * column holds a value, which checkChantransia writes. The only lazily built shared state is
 * myPbMap, filled from myPbTable.
 */
package wbt.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import xcnf.basicPackage.IViewModel;

/**
 * All members are static, and most column positions are fixed indices into the model, noted beside
 * each access; only ngn and report look columns up by name.
 */
public class Helper {
    /* comparison operators */
    protected final static int LESS = 1;
    protected final static int LESS_EQUAL = 2;

    protected final static int GREATER = 3;
    protected final static int GREATER_EQUAL = 4;

    protected final static int EQUAL = 5;

    /* check for valid/invalid entry */
    public static boolean checkValid(IViewModel mvModel, int row, boolean skipCf) {
        /* optionally treat CF entries as invalid */
        if (skipCf) {
            // With skipCf set, a row whose CF flag is true counts as invalid even when ERR is
            // false.
            Boolean cf = (Boolean) mvModel.getValueAt(row, 7); /* CF */
            if (cf) return true;
        }
        // Otherwise the ERR flag alone decides; true means the row is skipped by every scan that
        // calls this.
        Boolean err = (Boolean) mvModel.getValueAt(row, 32); /* ERR */
        return err; /* return true if bad */
    }

    /* artgruppe - pb */
    public static void checkSetArtgruppePb(IViewModel mvModel,
                                           int fromIndex, int toIndex, int typCode, boolean skipCf) {
        // The row range is half-open: fromIndex is included and toIndex is not, as in every scan
        // below.
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            Integer artGruppe = (Integer) mvModel.getValueAt(i, 8); /* ART_GRUPPE */
            // A typCode of -1 means no typ code, so no group is touched.
            if (typCode != -1) {
                Number mw = (Number) mvModel.getValueAt(i, 5); /* MW */
                // Only rows whose MW converts to the integer 5 are candidates; intValue truncates,
                // so an MW of 5.7 also qualifies.
                if (mw != null && mw.intValue() == 5) {
                    Integer dvNr = (Integer) mvModel.getValueAt(i, 3); /* DV_NR */
                    // The value is written back even when modifyArtgruppePb returns it unchanged.
                    artGruppe = modifyArtgruppePb(dvNr.intValue(), typCode, artGruppe);
                    mvModel.setValueAt(artGruppe, i, 8); /* ART_GRUPPE */
                }
            }
        }
    }

    /* dv gruppe */
    public static boolean checkArtgruppe(IViewModel mvModel, int row, int gruppe, int typCode) {
        Integer artGruppe = (Integer) mvModel.getValueAt(row, 8); /* ART_GRUPPE */
        // True means the row is excluded; a missing group is excluded too. Example: ART_GRUPPE 2
        // with gruppe 2 gives false, so the row is kept.
        return artGruppe == null ? true : artGruppe.intValue() != gruppe;
    }

    /* dv gruppen */
    public static boolean checkArtgruppen(IViewModel mvModel, int row, int[] gruppe, int typCode) {
        Integer artGruppe = (Integer) mvModel.getValueAt(row, 8); /* ART_GRUPPE */
        // A missing group excludes the row before the list is searched.
        if (artGruppe == null) return true;
        int ag = artGruppe.intValue();
        // The first equal entry keeps the row; an empty array keeps none.
        for (int i = 0; i < gruppe.length; i++) {
            if (ag == gruppe[i]) return false;
        }
        return true;
    }

    /* llb system */
    public static boolean checkSystem(IViewModel mvModel, int row, int system) {
        Integer sys = (Integer) mvModel.getValueAt(row, 10); /* LLB_SYS_NR */
        // Same rule as checkArtgruppe, applied to the system number in column 10.
        return sys == null ? true : sys.intValue() != system;
    }

    /* llb systeme */
    public static boolean checkSysteme(IViewModel mvModel, int row, int[] system) {
        Integer sys = (Integer) mvModel.getValueAt(row, 10); /* LLB_SYS_NR */
        // Returns false on the first listed system that matches; null or no match returns true.
        if (sys == null) return true;
        int s = sys.intValue();
        for (int i = 0; i < system.length; i++) {
            if (s == system[i]) return false;
        }
        return true;
    }

    /* biok */
    public static boolean checkBiok(IViewModel mvModel, int row, int biok) {
        Integer bnr = (Integer) mvModel.getValueAt(row, 11); /* BIO_KOMP_NR */
        // biok is a bit mask: the row is kept when it shares any bit. Example: BIO_KOMP_NR 3 with
        // biok 2 gives 3 & 2 = 2, so false and the row is kept; with biok 4 it gives 0, so the row
        // is excluded.
        return bnr == null ? true : (bnr.intValue() & biok) == 0;
    }

    /* form */
    public static boolean checkForm(IViewModel mvModel, int row, int[] form) {
        // DV_FORM_NR must equal one of the listed forms; null excludes the row.
        Integer f = (Integer) mvModel.getValueAt(row, 4); /* DV_FORM_NR */
        if (f == null) return true;
        int fm = f.intValue();
        for (int i = 0; i < form.length; i++) {
            if (fm == form[i]) return false;
        }
        return true;
    }

    /* rote liste */
    public static boolean checkRoteListeD(IViewModel mvModel, int row, String roteListeD) {
        String rld = (String) mvModel.getValueAt(row, 25); /* ROTE_LISTE_D */
        // A missing entry and "V" are both mapped to the text "null", so a caller passing "null"
        // selects those rows, and a caller passing "V" matches nothing.
        if (rld == null || rld.equals("V")) rld = "null";
        return !rld.equals(roteListeD);
    }

    /* dv nr */
    public static boolean checkDvNr(IViewModel mvModel, int row, int[] dvNr) {
        // Exact membership test on DV_NR, with the same null and empty-array behaviour as
        // checkForm.
        Integer nr = (Integer) mvModel.getValueAt(row, 3); /* DV_NR */
        if (nr == null) return true;
        int n = nr.intValue();
        for (int i = 0; i < dvNr.length; i++) {
            if (n == dvNr[i]) return false;
        }
        return true;
    }

    /* sum of 3. Potenzen */
    public static double mw3g(IViewModel mvModel,
                              int fromIndex, int toIndex, int biok, int[] form, int gruppe, boolean skipCf) {
        // Sums MW cubed over valid rows in the range that match the single group and, where
        // enabled, the biok mask and form list.
        double result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            // Each predicate returns true on a mismatch, hence the negations; biok -1 and form
            // null switch those filters off, while gruppe has no off value.
            if (!checkArtgruppe(mvModel, i, gruppe, -1) && /* ART_GRUPPE */
                    (biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (form == null || !checkForm(mvModel, i, form))) /* DV_FORM_NR */ {
                // MW is cast to Double here, so selected rows need a non-null Double in column 5.
                // Example: two matching rows with MW 2 and 3 give 8 + 27 = 35.
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w * w * w;
            }
        }
        return result;
    }

    /* sum of 3. Potenzen x 2 */
    public static double mw3gs(IViewModel mvModel,
                               int fromIndex, int toIndex, int biok, int[] form, int gruppe, int system, boolean skipCf) {
        // Like mw3g, with an added filter on a single LLB system number.
        double result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            if ((biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (form == null || !checkForm(mvModel, i, form)) && /* DV_FORM_NR */
                    !checkArtgruppe(mvModel, i, gruppe, -1) && /* ART_GRUPPE */
                    !checkSystem(mvModel, i, system)) /* LLB_SYS_NR */ {
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w * w * w;
            }
        }
        return result;
    }

    /* sum of 3. Potenzen x 2 */
    public static double mw3gsn(IViewModel mvModel,
                                int fromIndex, int toIndex, int biok, int[] form, int gruppe, int[] system, boolean skipCf) {
        // Like mw3gs, but the row's system must be one of several listed numbers.
        double result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            if ((biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (form == null || !checkForm(mvModel, i, form)) && /* DV_FORM_NR */
                    !checkArtgruppe(mvModel, i, gruppe, -1) && /* ART_GRUPPE */
                    !checkSysteme(mvModel, i, system)) /* LLB_SYS_NR */ {
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w * w * w;
            }
        }
        return result;
    }

    /* sum of 3. Potenzen */
    public static double mw3(IViewModel mvModel,
                             int fromIndex, int toIndex, int biok, int[] form, boolean skipCf) {
        // Cube sum with only the biok and form filters; group and system are not checked.
        double result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            if ((biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (form == null || !checkForm(mvModel, i, form))) /* DV_FORM_NR */ {
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w * w * w;
            }
        }
        return result;
    }

    /* sub assessement */
    public static double mw3sub(IViewModel mvModel,
                                int fromIndex, int toIndex, int[] form, int[] dvNr, boolean div, boolean skipCf) {
        // n counts the rows that were added, so the mean can be formed after the loop.
        double result = 0;
        int n = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            // The DV_NR list has no off value, unlike form.
            if ((form == null || !checkForm(mvModel, i, form)) && /* DV_FORM_NR */
                    !checkDvNr(mvModel, i, dvNr)) { /* DV_NR */
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w * w * w;
                n++;
            }
        }
        // With div set, this is the mean of the cubes. Example: MW 1 and 2 give (1 + 8) / 2 = 4.5;
        // with no matching rows it is 0.0 / 0, which is NaN in Java.
        return div ? result / n : result;
    }

    /* sum of 3. Potenzen */
    public static double mw3gn(IViewModel mvModel,
                               int fromIndex, int toIndex, int biok, int[] form, int[] gruppe, boolean skipCf) {
        // Like mw3g, but the row's group may be any entry of the gruppe list.
        double result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            if ((biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (form == null || !checkForm(mvModel, i, form)) && /* DV_FORM_NR */
                    !checkArtgruppen(mvModel, i, gruppe, -1)) /* ART_GRUPPE */ {
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w * w * w;
            }
        }
        return result;
    }

    /* sum of 3. Potenzen * System */
    public static double mw3gns(IViewModel mvModel,
                                int fromIndex, int toIndex, int biok, int[] form, int[] gruppe, int system, boolean skipCf) {
        // Group list plus a single system number.
        double result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            if ((biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (form == null || !checkForm(mvModel, i, form)) && /* DV_FORM_NR */
                    !checkArtgruppen(mvModel, i, gruppe, -1) && /* ART_GRUPPE */
                    !checkSystem(mvModel, i, system)) /* LLB_SYS_NR */ {
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w * w * w;
            }
        }
        return result;
    }

    /* sum of 3. Potenzen * System */
    public static double mw3gnsn(IViewModel mvModel,
                                 int fromIndex, int toIndex, int biok, int[] form, int[] gruppe, int[] system, boolean skipCf) {
        // Group list plus a system list; all four filters must pass.
        double result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            if ((biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (form == null || !checkForm(mvModel, i, form)) && /* DV_FORM_NR */
                    !checkArtgruppen(mvModel, i, gruppe, -1) && /* ART_GRUPPE */
                    !checkSysteme(mvModel, i, system)) /* LLB_SYS_NR */ {
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w * w * w;
            }
        }
        return result;
    }

    /* sum of 3. Potenzen TG */
    public static double mw3t(IViewModel mvModel,
                              int fromIndex, int toIndex, int[] form, int dv_nr, boolean skipCf) {
        // Sums cubes for one taxon: DV_NR is compared directly with dv_nr rather than through
        // checkDvNr, so DV_NR must be non-null for every valid row.
        double result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            Integer dvNr = (Integer) mvModel.getValueAt(i, 3); /* DV_NR */
            if (dvNr.intValue() == dv_nr && /* DV_NR */
                    (form == null || !checkForm(mvModel, i, form))) /* DV_FORM_NR */ {
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w * w * w;
            }
        }
        return result;
    }

    /* sum of mw */
    public static double mwSum(IViewModel mvModel,
                               int fromIndex, int toIndex, int biok, int[] form, String roteListeD, boolean skipCf) {
        // Plain sum of MW, not powers; roteListeD null switches off the Rote Liste filter.
        double result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            if ((biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (form == null || !checkForm(mvModel, i, form)) && /* DV_FORM_NR */
                    (roteListeD == null || !checkRoteListeD(mvModel, i, roteListeD))) /* ROTE_LISTE_D */ {
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w;
            }
        }
        return result;
    }

    /* sum of 2. Potenzen */
    public static double mw2g(IViewModel mvModel,
                              int fromIndex, int toIndex, int biok, int[] form, int gruppe,
                              int typCode, boolean skipCf, boolean skipCh) {
        // Sum of MW squared. Example: rows with MW 3 and 4 give 9 + 16 = 25.
        double result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            // With skipCh set, a Chantransia row that checkChantransia has linked to a reference
            // taxon is left out.
            if ((biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (!skipCh || !checkSkipChantransia(mvModel, i)) &&
                    !checkArtgruppe(mvModel, i, gruppe, typCode) && /* ART_GRUPPE */
                    (form == null || !checkForm(mvModel, i, form))) /* DV_FORM_NR */ {
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                double w = mw.doubleValue();
                result += w * w;
            }
        }
        return result;
    }

    /* number of entries */
    public static int ngn(IViewModel mvModel,
                          int fromIndex, int toIndex, int biok, int[] form, int[] gruppe,
                          boolean diffDvNr, int typCode, boolean skipCf, boolean skipCh) {
        // Counts rows that pass the same kinds of filters; here a null gruppe list switches the
        // group filter off.
        int result = 0;
        Set<Object> set = null;
        int dvNrIndex = -1;
        // The set and the DV_NR column are only needed when distinct taxa are counted; the column
        // is looked up by name here instead of the fixed index 3.
        if (diffDvNr) {
            set = new HashSet<>();
            dvNrIndex = mvModel.findColumn("DV_NR");
        }
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            if ((biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (!skipCh || !checkSkipChantransia(mvModel, i)) &&
                    (gruppe == null || !checkArtgruppen(mvModel, i, gruppe, typCode)) && /* ART_GRUPPE */
                    (form == null || !checkForm(mvModel, i, form))) /* DV_FORM_NR */ {
                if (diffDvNr) {
                    Object dvNr = mvModel.getValueAt(i, dvNrIndex);
                    // Only the first row of each DV_NR is counted. Example: rows with DV_NR 7000,
                    // 7000 and 7013 give 2.
                    if (set.contains(dvNr)) continue;
                    set.add(dvNr);
                }
                result++;
            }
        }
        return result;
    }

    /* number of entries */
    public static int nBiok(IViewModel mvModel,
                            int fromIndex, int toIndex, int biok, int[] form, boolean skipCf, boolean skipCh) {
        // Counts valid rows that pass the biok, Chantransia and form filters, without group or
        // distinct-taxon handling.
        int result = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            if ((biok == -1 || !checkBiok(mvModel, i, biok)) && /* BIO_KOMP_NR */
                    (!skipCh || !checkSkipChantransia(mvModel, i)) &&
                    (form == null || !checkForm(mvModel, i, form))) /* DV_FORM_NR */ {
                result++;
            }
        }
        return result;
    }

    /* modify table entries */
    public static void report(IViewModel m, int row, String msg, boolean err) {
        // Both remark columns are looked up by name on each call.
        int bemerkungenIndex = m.findColumn("BEMERKUNGEN");
        int bemIndex = m.findColumn("BEM");

        String bemerkungen = (String) m.getValueAt(row, bemerkungenIndex); /* BEMERKUNGEN */
        // An existing remark is kept and the new message appended after a CRLF line break.
        if (bemerkungen != null) bemerkungen += "\r\n" + msg;
        else bemerkungen = msg;
        m.setValueAt(bemerkungen, row, bemerkungenIndex); /* BEMERKUNGEN */
        // BEM is set whenever a message is written, error or not.
        m.setValueAt(Boolean.TRUE, row, bemIndex); /* BEM */
        // ERR is set only on request.
        if (err) m.setValueAt(Boolean.TRUE, row, m.findColumn("ERR")); /* ERR */
    }

    /* report unsafe assessement */
    public static void reportUnsafe(IViewModel m, int row, int typCode, int biok, String msg) {
        String message;
        // Example: typCode 16, biok BIO_DIATOMEEN and msg "x" give "Typcode = 16 und x  --->
        // Modul Diatomeen ungesichert."; with typCode -1 the prefix is left out.
        if (typCode != -1) message = "Typcode = " + typCode + " und " + msg + "  --->  Modul " + getBiok(biok) + " ungesichert.";
        else message = msg + "  --->  Modul " + getBiok(biok) + " ungesichert.";
        // err is false, so the row gets a remark and BEM but no ERR flag.
        Helper.report(m, row, message, false);
    }

    /* get biok name */
    public static String getBiok(int biok) {
        // Bits are tested in this fixed order, so a mask with several bits names only the first
        // match; a mask with none of the three falls through to the invalid text.
        if ((biok & Assessment.BIO_DIATOMEEN) != 0) return "Diatomeen";
        else if ((biok & Assessment.BIO_MAKROPHYTEN) != 0) return "Makrophyten";
        else if ((biok & Assessment.BIO_PHYTOBENTHOS) != 0) return "Phytobenthos";
        return "<ungültige Biokomponente: " + biok + ">";
    }

    /* get einheit name */
    public static String getEinh(int einh) {
        // Maps the unit constants to display text; any other value yields the invalid text with
        // the number.
        switch (einh) {
            case Assessment.EINH_HK1_5:
                return "HK1-5";
            case Assessment.EINH_PROZENT:
                return "%";
            default:
                return "<ungültige Einehit: " + einh + ">";
        }
    }

    /**
     * taxon (dv nr) bound to a typ code
     */
    protected static class Massen {
        /**
         * Only the number and the typ code are stored; they are the two fields modifyArtgruppePb
         * compares.
         */
        int dvNr;
        int typCode;

        /**
         * The name argument is accepted but not kept.
         */
        Massen(int dvNr, String name, int typCode) {
            this.dvNr = dvNr;
            this.typCode = typCode;
        }
    }

    /* taxa whose Artgruppe is modified per typ code (Pb) */
    protected static Massen[] massen = {
            new Massen(7000, "Cladophora", 16),
            new Massen(7114, "Cladophora glomerata", 16),
            new Massen(7013, "Spirogyra", 16),
            new Massen(7104, "Spirogyra gracilis", 16),
            new Massen(7166, "Spirogyra pellucida", 16),
            new Massen(7703, "Spirogyra majuscula", 16),
            new Massen(17639, "Spirogyra crassa", 16),
            new Massen(7108, "Hydrodictyon reticulatum", 39),
            new Massen(7013, "Spirogyra", 39),
            new Massen(7104, "Spirogyra gracilis", 39),
            new Massen(7166, "Spirogyra pellucida", 39),
            new Massen(7703, "Spirogyra majuscula", 39),
            new Massen(17639, "Spirogyra crassa", 39),
            new Massen(7002, "Vaucheria", 40),
            new Massen(7665, "Vaucheria canalicularis", 40),
            new Massen(7664, "Vaucheria cruciata", 40),
            new Massen(17118, "Vaucheria debaryana", 40),
            new Massen(7562, "Vaucheria geminata", 40),
            new Massen(17033, "Vaucheria pseudogeminata", 40),
            new Massen(7666, "Vaucheria racemosa", 40),
            new Massen(17120, "Vaucheria sessilis", 40),
            new Massen(7000, "Cladophora", 40),
            new Massen(7549, "Cladophora fracta", 40),
            new Massen(7114, "Cladophora glomerata", 40),
            new Massen(7668, "Cladophora rivularis", 40),
            new Massen(7115, "Rhizoclonium hieroglyphicum", 40),
            new Massen(7013, "Spirogyra", 40),
            new Massen(7104, "Spirogyra gracilis", 40),
            new Massen(7166, "Spirogyra pellucida", 40),
            new Massen(7703, "Spirogyra majuscula", 40),
            new Massen(17639, "Spirogyra crassa", 40),
            new Massen(7000, "Cladophora", 41),
            new Massen(7114, "Cladophora glomerata", 41),
            new Massen(7668, "Cladophora rivularis", 41),
            new Massen(7013, "Spirogyra", 41),
            new Massen(7104, "Spirogyra gracilis", 41),
            new Massen(7166, "Spirogyra pellucida", 41),
            new Massen(7703, "Spirogyra majuscula", 41),
            new Massen(17639, "Spirogyra crassa", 41),
            new Massen(7000, "Cladophora", 42),
            new Massen(7549, "Cladophora fracta", 42),
            new Massen(7114, "Cladophora glomerata", 42),
            new Massen(7668, "Cladophora rivularis", 42),
            new Massen(7115, "Rhizoclonium hieroglyphicum", 42),
            new Massen(7013, "Spirogyra", 42),
            new Massen(7104, "Spirogyra gracilis", 42),
            new Massen(7166, "Spirogyra pellucida", 42),
            new Massen(7703, "Spirogyra majuscula", 42),
            new Massen(17639, "Spirogyra crassa", 42),
            new Massen(7002, "Vaucheria", 45),
            new Massen(7665, "Vaucheria canalicularis", 45),
            new Massen(7664, "Vaucheria cruciata", 45),
            new Massen(17118, "Vaucheria debaryana", 45),
            new Massen(7562, "Vaucheria geminata", 45),
            new Massen(17033, "Vaucheria pseudogeminata", 45),
            new Massen(7666, "Vaucheria racemosa", 45),
            new Massen(17120, "Vaucheria sessilis", 45),
            new Massen(7108, "Hydrodictyon reticulatum", 45),
            new Massen(7013, "Spirogyra", 45),
            new Massen(7104, "Spirogyra gracilis", 45),
            new Massen(7166, "Spirogyra pellucida", 45),
            new Massen(7703, "Spirogyra majuscula", 45),
            new Massen(17639, "Spirogyra crassa", 45),
            new Massen(7002, "Vaucheria", 46),
            new Massen(7665, "Vaucheria canalicularis", 46),
            new Massen(7664, "Vaucheria cruciata", 46),
            new Massen(17118, "Vaucheria debaryana", 46),
            new Massen(7562, "Vaucheria geminata", 46),
            new Massen(17033, "Vaucheria pseudogeminata", 46),
            new Massen(7666, "Vaucheria racemosa", 46),
            new Massen(17120, "Vaucheria sessilis", 46),
            new Massen(7108, "Hydrodictyon reticulatum", 46),
            new Massen(7000, "Cladophora", 46),
            new Massen(7549, "Cladophora fracta", 46),
            new Massen(7114, "Cladophora glomerata", 46),
            new Massen(7668, "Cladophora rivularis", 46),
            new Massen(7115, "Rhizoclonium hieroglyphicum", 46),
            new Massen(7013, "Spirogyra", 46),
            new Massen(7104, "Spirogyra gracilis", 46),
            new Massen(7166, "Spirogyra pellucida", 46),
            new Massen(7703, "Spirogyra majuscula", 46),
            new Massen(17639, "Spirogyra crassa", 46),
            new Massen(7002, "Vaucheria", 47),
            new Massen(7665, "Vaucheria canalicularis", 47),
            new Massen(7664, "Vaucheria cruciata", 47),
            new Massen(17118, "Vaucheria debaryana", 47),
            new Massen(7562, "Vaucheria geminata", 47),
            new Massen(17033, "Vaucheria pseudogeminata", 47),
            new Massen(7666, "Vaucheria racemosa", 47),
            new Massen(17120, "Vaucheria sessilis", 47),
            new Massen(7108, "Hydrodictyon reticulatum", 47),
            new Massen(7000, "Cladophora", 47),
            new Massen(7114, "Cladophora glomerata", 47),
            new Massen(7115, "Rhizoclonium hieroglyphicum", 47),
            new Massen(7013, "Spirogyra", 47),
            new Massen(7104, "Spirogyra gracilis", 47),
            new Massen(7166, "Spirogyra pellucida", 47),
            new Massen(7703, "Spirogyra majuscula", 47),
            new Massen(17639, "Spirogyra crassa", 47),
            new Massen(7002, "Vaucheria", 48),
            new Massen(7665, "Vaucheria canalicularis", 48),
            new Massen(7664, "Vaucheria cruciata", 48),
            new Massen(17118, "Vaucheria debaryana", 48),
            new Massen(7562, "Vaucheria geminata", 48),
            new Massen(17033, "Vaucheria pseudogeminata", 48),
            new Massen(7666, "Vaucheria racemosa", 48),
            new Massen(17120, "Vaucheria sessilis", 48),
            new Massen(7000, "Cladophora", 48),
            new Massen(7114, "Cladophora glomerata", 48)
    };
    /**
     * A single shared Integer returned for every matched taxon.
     */
    protected static Integer artGruppeC = new Integer(Assessment.GRUPPE_C);

    /* modify Artgruppe Pb */
    public static Integer modifyArtgruppePb(int dvNr, int typCode, Integer artGruppe) {
        // Linear scan of massen; both DV_NR and typ code must match. Example: 7002 with 40 returns
        // GRUPPE_C, while 7002 with 16 has no entry, so artGruppe (which may be null) comes back
        // unchanged.
        for (int i = 0; i < massen.length; i++) {
            if (massen[i].dvNr == dvNr && massen[i].typCode == typCode) return artGruppeC;
        }
        return artGruppe;
    }

    /* adjust für DfDm Modell */
    public static double adjustMassenDm(double sra,
                                        IViewModel mvModel, int fromIndex, int toIndex, boolean skipCf,
                                        IViewModel assessModel, int assessRow) {
        // max holds the largest deduction reached so far; 0 means no qualifying row.
        int max = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, skipCf)) continue;
            /* DIATOM & TS */
            if (checkBiok(mvModel, i, Assessment.BIO_DIATOMEEN)) continue;
            // Only rows flagged TS count; the Boolean is unboxed, so the column needs a value.
            Boolean ts = (Boolean) mvModel.getValueAt(i, 24); /* TS */
            if (!ts) continue;

            /* MW */
            Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
            // Rows with MW up to 40 are not treated as mass occurrences.
            if (mw <= 40) continue;

            Integer dvNr = (Integer) mvModel.getValueAt(i, 3); /* DV_NR */
            /* Massenbewohner */
            String dmMassen = (String) assessModel.getValueAt(assessRow, 47); /* DM_MASSEN */
            // An existing DM_MASSEN value is appended to with a space, so calling again on the
            // same assessment row adds the numbers again.
            if (dmMassen != null) dmMassen += " " + dvNr;
            else dmMassen = dvNr.toString();
            assessModel.setValueAt(dmMassen, assessRow, 47); /* DM_MASSEN */
            /* adjust */
            if (20 > max) max = 20;
            if (mw <= 50) continue;
            if (25 > max) max = 25;
            if (mw <= 75) continue;
            if (30 > max) max = 30;
            // 30 is the highest tier, so the scan ends at the first such row, after its DV_NR has
            // been recorded; later rows are not listed.
            break;
        }
        // Only the single largest tier is taken off, not one per row. Example: rows with MW 45 and
        // 60 give max 25, so an sra of 80 becomes 55.
        if (max > 0) sra -= max;
        return sra;
    }

    /* init dv Map */
    protected static Map<Integer, Boolean> myPbMap;

    /**
     * Rebuilds the lookup from myPbTable on each call.
     */
    public static void initPbMap() {
        myPbMap = new HashMap<>();
        for (int i = 0; i < myPbTable.length; i++) {
            myPbMap.put(myPbTable[i], Boolean.TRUE);
        }
    }

    /* find and check Chantransia (Rotalgen) */
    public static void checkChantransia(IViewModel mvModel, int fromIndex, int toIndex) {
        int dstRow = -1;
        int refRow = -1;

        // Built on first use, then shared by all later calls.
        if (myPbMap == null) initPbMap();

        for (int i = fromIndex; i < toIndex; i++) {
            if (checkValid(mvModel, i, false)) continue;
            /* PHYTOBENTHOS */
            if (checkBiok(mvModel, i, Assessment.BIO_PHYTOBENTHOS)) continue;
            Integer dvNr = (Integer) mvModel.getValueAt(i, 3); /* DV_NR */
            // Each Chantransia row overwrites dstRow until a pair completes, so the destination is
            // the last one seen before the break.
            if (dvNr.intValue() == 7095) dstRow = i; /* Chantransia CHT */
            // The pair is tested at the top of each row, before that row can become the reference.
            // The first complete pair ends the scan.
            if (dstRow != -1 && refRow != -1) {
                break;
            } else if (refRow == -1) {
                Double mw = (Double) mvModel.getValueAt(i, 5); /* MW */
                // A reference needs an MW of at least 3; rows below that or without MW are passed
                // over while no reference is set.
                if (mw == null || mw < 3) continue;
                /* dv check in Pb table */
                if (myPbMap.get(dvNr) != null) refRow = i;
            }
        }
        // Writes only when both rows were found; otherwise column 27 keeps whatever it held.
        if (dstRow != -1 && refRow != -1) {
            Integer refNr = (Integer) mvModel.getValueAt(refRow, 3); /* DV_NR */
            mvModel.setValueAt(refNr, dstRow, 27); /* LLB_CHT_VERTR_NR */
        }
    }

    /* check Chantransia (Rotalgen) */
    public static boolean checkSkipChantransia(IViewModel mvModel, int row) {
        // True only for a Chantransia row (DV_NR 7095) whose column 27 holds a reference number,
        // the column checkChantransia writes.
        Integer dvNr = (Integer) mvModel.getValueAt(row, 3); /* DV_NR */
        if (dvNr.intValue() != 7095) return false; /* Chantransia CHT */
        dvNr = (Integer) mvModel.getValueAt(row, 27); /* LLB_CHT_VERTR_NR */
        if (dvNr == null) return false;
        return true;
    }

    /**
     * DV_NR values that may serve as the Chantransia reference; they are read only through
     * myPbMap, so a change after initPbMap has run takes effect only when it is called again.
     */
    protected static Integer[] myPbTable = {
            7012, 7529, 17263, 7530, 7531, 7617, 7072, 7532,
            7722, 7074, 7116, 7117, 17423, 17007, 17264, 17421, 17008, 7735
    };

    protected static Boolean skipChantransia;
    protected static int chantransiaRow;
}
