/*
 * Holds one message of a given type and code whose template text contains @ followed by a letter.
 * resolveTemplate replaces each of these with a value set on the instance through setValues,
 * setInterval, setString or setAddTpl. The lookups for the water body type, region, taxon and
 * biological component are static helpers. The region and taxon helpers cache their key lists in
 * static fields shared by all instances.
 */
package wbt.core;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.keyListPackage.KeyListManager;

public class Report {
 
    /**
     * The values compared by isType against the type given to the constructor.
     */
    public static final int UNSAFE = 1;
    public static final int DEGRADE = 2;
    public static final int ALTERNATIVE = 3;
    public static final int OTHER = 4;
 
    public Report(int type, int code, String tpl) {
        this.type = type;
        this.code = code;
        this.tpl = tpl;
    }
    
    /**
     * The shorter overloads default degradeType to a blank, degrade to -1 and dvNr to -1.
     */
    public void setValues(int regionNr, int typCode, int biok) {
        setValues(regionNr, typCode, biok, ' ', -1);
    }

    public void setValues(int regionNr, int typCode, int biok, char degradeType, int degrade) {
        setValues(regionNr, typCode, biok, -1, degradeType, degrade);
    }
    
    public void setValues(int regionNr, int typCode, int biok, int dvNr, char degradeType, int degrade) {
        this.regionNr = regionNr;
        this.typCode = typCode;
        this.biok = biok;
        this.degradeType = degradeType;
        this.degrade = degrade;
        this.dvNr = dvNr;
    }
    
    public void setInterval(IInterval interval) {
        this.interval = interval;
    }
    
    public void setString(String str) {
        this.str = str;
    }
    
    public void setAddTpl(String addTpl) {
        this.addTpl = addTpl;
    }
    
    /**
     * The additional template is appended to the base template before resolving, so its
     * placeholders are resolved too.
     */
    public String getMsg() {
        return addTpl != null ? resolveTemplate(tpl+addTpl) : resolveTemplate(tpl);
    }

    protected String resolveTemplate(String tpl) {
	    String result = "";
        int length = tpl.length();
        int lastPos = 0;
	    int pos = tpl.indexOf('@');
        while (pos != -1 && pos < length-1) {
            result += tpl.substring(lastPos, pos);
            char c = tpl.charAt(pos+1);
            switch (c) {
            case 'b':
                result += getBiok(biok);
                lastPos = pos + 2;
                break;
            case 'r':
                result += getRegion(regionNr);
                lastPos = pos + 2;
                break;
            case 't':
                result += "" + getGewTyp(code, typCode);
                lastPos = pos + 2;
                break;
            case 'd':
                result += "" + degrade;
                lastPos = pos + 2;
                break;
            case 'l':
                // With no interval or no bound string, the placeholder is simply removed.
                if (interval != null) {
                    String l = interval.getLowerStr();
                    if (l != null) {
                        result += l;
                    }
                }
                lastPos = pos + 2;
                break;
            case 'u':
                if (interval != null) {
                    String u = interval.getUpperStr();
                    if (u != null) {
                        result += u;
                    }
                }
                lastPos = pos + 2;
                break;
            case 's':
                if (str != null) {
                    result += str;
                }
                lastPos = pos + 2;
                break;
            case 'a':
                result += getTaxon(dvNr);
                lastPos = pos + 2;
                break;
            default:
                result += tpl.substring(pos, pos+1);
                lastPos = pos + 1;
                break;
            }
            pos = tpl.indexOf('@', lastPos);
        }
        result += tpl.substring(lastPos);
        return result;
    }
    
    /**
     * A code of 100 or more selects the first key list, any other code the second. Any lookup
     * failure is swallowed, and " [typCode]" is always appended, so a type 5 without an entry
     * gives " [5]".
     */
    public static String getGewTyp(int code, int typCode) {
        String result = "";
        try {
            IKeyList kl = null;
			if (code >= 100) {
                kl = KeyListManager.klm.getKeylist("OFW_SL_TYP_ST");
			} else {
                kl = KeyListManager.klm.getKeylist("OFW_SL_TYP_FL");
			}
            Object value = kl.getValue(new Integer(typCode));
            if (value != null) {
                result += value;
            }
        } catch (Exception exc) {}
        result += " [" + typCode + "]";
        return result;
    }

    /**
     * -1 means unset. When both values are set they match if any bit overlaps, so 3 and 2 match.
     * Otherwise they match only if both are -1.
     */
    public boolean isBiok(int biok) {
        if (biok != -1 && this.biok != -1) {
            return (biok & this.biok) != 0;
        }
        return biok == this.biok;
    }

    public boolean isType(int type) {
        return type == this.type;
    }

    /**
     * Only the first matching bit counts, in the order shown, so a mask with several bits names
     * just one component.
     */
    public static String getBiok(int biok) {
        if ((biok & Assessment.BIO_DIATOMEEN) != 0) {
            return "Diatomeen";
        }
        if ((biok & Assessment.BIO_MAKROPHYTEN) != 0) {
            return "Makrophyten";
        }
        if ((biok & Assessment.BIO_PHYTOBENTHOS) != 0) {
            return "Phytobenthos";
        }
        return "<ungültige Biokomponente: " + biok + ">";
    }
    
    /**
     * The key list is loaded once and cached. If loading fails, an empty string is returned and
     * the cache stays null, so the next call tries again.
     */
    public static String getRegion(int regionNr) {
         String klName = "OFW_SL_OEKO_REGION";
         if (myKl == null) {
             try {
                 myKl = KeyListManager.klm.getKeylist(klName);
             } catch (Exception exc) {
                 Global.err("can't get keylist " + klName);
                 return "";
             }
         }
         String res = (String)myKl.getValue(new Integer(regionNr));
         if (res == null) {
             res = "<unkown Ökoregion>";
         }
         return res;
    }

    public static String getTaxon(int dvNr) {
         String klName = "WBT_SL_TAXA";
         if (taxaKl == null) {
             try {
                 taxaKl = KeyListManager.klm.getKeylist(klName);
             } catch (Exception exc) {
                 Global.err("can't get keylist " + klName);
                 return "";
             }
         }
         String res = (String)taxaKl.getValue(new Integer(dvNr));
         if (res == null) {
             res = "<unkown dvNr>";
         }
         return res;
    }

    protected int type;
    protected int code;
    protected String tpl;

    protected int regionNr;
    protected int typCode;

    /**
     * -1 marks the component as unset, which isBiok relies on.
     */
    protected int biok = -1;
    protected char degradeType = ' ';
    protected int degrade;
    protected int dvNr;
    protected String addTpl;
    protected IInterval interval;
    protected String str;
    
    /**
     * Static caches, filled on first use by getRegion and getTaxon respectively.
     */
    protected static IKeyList myKl;
    protected static IKeyList taxaKl;
}

/*
@b : Biokomponente (lang)
@t : Gewässertyp
@r : Ökoregion
@d : Grad der Abweichung
@l : Zahlenwert im Wertebereich (untere Grenze)
@u : Zahlenwert im Wertebereich (obere Grenze)
@a : Artname
@s : String
*/
