/*
 * Translates between integer colour keys, the fixed jxl Colour palette and AWT Color objects, and
 * supplies the key and name rows behind the colour key list. A key goes forward through getColour
 * to a jxl Colour, or through getColor, which builds an AWT Color with convertColour on first use
 * and keeps it in a static field for that key. getColourNr runs the other way: it compares a given
 * Color with equals against the renderer's switch colour, then against getColor for each key in
 * turn. The constructor points the inherited key-list fields at this instance's data table and
 * column descriptors. No call order is needed, because each cache fills itself on demand.
 */
package xcnf.keyListPackage;

import java.awt.Color;

import jxl.format.Colour;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.XcnfRenderer;

/*
 * Die vom XLS-Standard vorgegebenen Farben als Konstanten (ganze Zahlen) und Methoden um die passende
 * Konstante zu einer Farbe zu finden und umgekehrt.
 *
 */
public class XColour extends IntKeyList {
	/*  Konstanten fuer die einzelnen Farben. Alphabetisch sortiert. */
    public static final int NONE = 0;
    /**
     * Keys run without gaps from 1 to 56, with NONE as 0, and must stay equal to the keys in the
     * data table. Inserting a colour in alphabetical order therefore changes the key of every
     * colour after it. A new colour needs a constant here, a case in getColour and getColor, a
     * cache field, a branch in getColourNr and a row in data.
     */
    public static final int AQUA = 1;
    /**
     * Each constant equals both the index of its row in data and the key stored in that row, so
     * BLACK, 2, is data[2] with the name black. getColour and getColor map 2 to Colour.BLACK.
     * getColourNr returns 2 for a Color equal to getColor(2), unless an earlier check in it
     * matches first.
     */
    public static final int BLACK = 2;
    /**
     * Constants, switch cases and getColourNr branches all follow the same alphabetical order. In
     * the two switches the order has no effect on results. In getColourNr it decides which key
     * wins when two entries compare equal.
     */
    public static final int BLUE = 3;
    public static final int BLUE_GREY = 4;
    public static final int BLUE2 = 5;
    public static final int BRIGHT_GREEN = 6;
    public static final int BROWN = 7;
    public static final int CORAL = 8;
    public static final int DARK_BLUE = 9;
    /**
     * Key 36 is a separate entry from BLACK (2), with its own jxl constant and its own cache
     * field. If the Color built for it equals the one built for BLACK, getColourNr answers 2 for
     * both, because BLACK is tested first. getColour(getColourNr(getColor(36))) would then yield
     * Colour.BLACK.
     */
    public static final int DARK_BLUE2 = 10;
    public static final int DARK_GREEN = 11;
    public static final int DARK_PURPLE = 12;
    public static final int DARK_RED = 13;
    public static final int DARK_RED2 = 14;
    public static final int DARK_TEAL = 15;
    public static final int DARK_YELLOW = 16;
    public static final int GOLD = 17;
    /**
     * Key 18 does double duty in getColourNr: it is returned both for the palette gray and for the
     * renderer's switch colour, which is tested first. Going forward, 18 only ever yields the
     * palette gray. The switch colour therefore does not survive a round trip unless its RGB
     * equals that gray.
     */
    public static final int GRAY_25 = 18;
    public static final int GRAY_50 = 19;
    public static final int GRAY_80 = 20;
    public static final int GREEN = 21;
    public static final int ICE_BLUE = 22;
    public static final int INDIGO = 23;
    public static final int IVORY = 24;
    public static final int LAVENDER = 25;
    public static final int LIGHT_BLUE = 26;
    public static final int LIGHT_GREEN = 27;
    public static final int LIGHT_ORANGE = 28;
    public static final int LIGHT_TURQUOISE = 29;
    /**
     * Entries ending in 2 are separate palette entries, not aliases. Key 30 has its own jxl
     * constant, cache field, case branches and display name, light turquoise 2.
     */
    public static final int LIGHT_TURQUOISE2 = 30;
    public static final int LIME = 31;
    public static final int OCEAN_BLUE = 32;
    public static final int OLIVE_GREEN = 33;
    public static final int ORANGE = 34;
    public static final int PALE_BLUE = 35;
    public static final int PALETTE_BLACK = 36;
    public static final int PERIWINKLE = 37;
    public static final int PINK = 38;
    public static final int PINK2 = 39;
    public static final int PLUM = 40;
    public static final int PLUM2 = 41;
    public static final int RED = 42;
    public static final int ROSE = 43;
    public static final int SEA_GREEN = 44;
    public static final int SKY_BLUE = 45;
    public static final int TAN = 46;
    public static final int TEAL = 47;
    public static final int TEAL2 = 48;
    public static final int TURQUOISE = 49;
    public static final int TURQOISE2 = 50;
    public static final int VERY_LIGHT_YELLOW = 51;
    public static final int VIOLET = 52;
    public static final int VIOLET2 = 53;
    public static final int WHITE = 54;
    public static final int YELLOW = 55;
    /**
     * 56 is the highest key. A value above it, or below 0, matches no case in getColour or
     * getColor and gives null, and data holds no row for it.
     */
    public static final int YELLOW2 = 56;

    /* AWT-Farben zu den jxl-Farben, werden in getColor bei Bedarf erzeugt und zwischengespeichert. */

    private static Color aqua = null;
    /**
     * There is one cache field per constant. Each stays null until getColor first asks for that
     * colour, and it is never reset afterwards.
     */
    private static Color black = null;
    /**
     * The cache fields are static, so one set is shared by every XColour instance and by the
     * static methods. Constructing an XColour neither fills nor clears them.
     */
    private static Color blue = null;
    private static Color blue_grey = null;
    private static Color blue2 = null;
    private static Color bright_green = null;
    private static Color brown = null;
    private static Color coral = null;
    private static Color dark_blue = null;
    private static Color dark_blue2 = null;
    private static Color dark_green = null;
    private static Color dark_purple = null;
    private static Color dark_red = null;
    private static Color dark_red2 = null;
    private static Color dark_teal = null;
    private static Color dark_yellow = null;
    private static Color gold = null;
    private static Color gray_25 = null;
    private static Color gray_50 = null;
    private static Color gray_80 = null;
    private static Color green = null;
    private static Color ice_blue = null;
    private static Color indigo = null;
    private static Color ivory = null;
    private static Color lavender = null;
    private static Color light_blue = null;
    private static Color light_green = null;
    private static Color light_orange = null;
    private static Color light_turquoise = null;
    private static Color light_turquoise2 = null;
    private static Color lime = null;
    private static Color ocean_blue = null;
    private static Color olive_green = null;
    private static Color orange = null;
    private static Color pale_blue = null;
    private static Color palette_black = null;
    private static Color periwinkle = null;
    private static Color pink = null;
    private static Color pink2 = null;
    private static Color plum = null;
    private static Color plum2 = null;
    private static Color red = null;
    private static Color rose = null;
    private static Color sea_green = null;
    private static Color sky_blue = null;
    private static Color tan = null;
    private static Color teal = null;
    private static Color teal2 = null;
    private static Color turquoise = null;
    private static Color turqoise2 = null;
    private static Color very_light_yellow = null;
    private static Color violet = null;
    private static Color violet2 = null;
    private static Color white = null;
    private static Color yellow = null;
    /**
     * The fields cover keys 1 to 56 only. NONE has no field because getColor returns null for it
     * before any cache is touched.
     */
    private static Color yellow2 = null;

    /**
     * The key list reads its rows from data, with the integer key in column 0 and the display name
     * in column 1. Rows have no further column, so no index into a row is given for validity.
     */
    public XColour() {
        // Column 0 of every data row holds an Integer, which matches cd[0], the integer
        // descriptor.
        myKeyIndex = 0;
        // Column 1 holds the display name as a String, which matches cd[1]. The row for key 0
        // carries a placeholder name instead of a colour name, so NONE still has a row with a key
        // and a name.
        myValueIndex = 1;
        // -1 lies outside every row, since rows have only indices 0 and 1.
        myValidIndex = -1;
        // The instance field initializers for data and cd run before this constructor body, so
        // both arrays are already filled when they are assigned here.
        myData = data;
        // Both arrays are instance fields created by their initializers, so each XColour holds its
        // own data and cd arrays. The colour caches, by contrast, are shared by all instances.
        myCd = cd;
    }

    /*Wert der uebergeben wird muss in Konstantenliste der jeweiligen Farbklasse (hier XColour)
     * enthalten sein, sonst wird null geliefert. */
    public static Colour getColour(int xcolor) {
        // Only keys 1 to 56 map to a jxl Colour. NONE (0) and any other number give null, so
        // callers must check for null before passing the result on to jxl.
        switch (xcolor) {
            // Every case label is one of the constants above. If two constants ever shared a
            // value, this switch and the one in getColor would no longer compile, because Java
            // rejects duplicate case labels; that catches a slip when renumbering.
            case AQUA:
                // The returned values are the library's static Colour objects, so every call for a
                // given key returns the same object.
                return Colour.AQUA;
            case BLACK:
                return Colour.BLACK;
            case BLUE:
                return Colour.BLUE;
            case BLUE_GREY:
                return Colour.BLUE_GREY;
            case BLUE2:
                return Colour.BLUE2;
            case BRIGHT_GREEN:
                return Colour.BRIGHT_GREEN;
            case BROWN:
                return Colour.BROWN;
            case CORAL:
                return Colour.CORAL;
            case DARK_BLUE:
                return Colour.DARK_BLUE;
            case DARK_BLUE2:
                return Colour.DARK_BLUE2;
            case DARK_GREEN:
                return Colour.DARK_GREEN;
            case DARK_PURPLE:
                return Colour.DARK_PURPLE;
            case DARK_RED:
                return Colour.DARK_RED;
            case DARK_RED2:
                return Colour.DARK_RED2;
            case DARK_TEAL:
                return Colour.DARK_TEAL;
            case DARK_YELLOW:
                return Colour.DARK_YELLOW;
            case GOLD:
                return Colour.GOLD;
            // Key 18 always maps to Colour.GRAY_25. A key that getColourNr produced from the
            // renderer's switch colour is therefore written out to jxl as the palette gray.
            case GRAY_25:
                return Colour.GRAY_25;
            case GRAY_50:
                return Colour.GRAY_50;
            case GRAY_80:
                return Colour.GRAY_80;
            case GREEN:
                return Colour.GREEN;
            case ICE_BLUE:
                return Colour.ICE_BLUE;
            case INDIGO:
                return Colour.INDIGO;
            case IVORY:
                return Colour.IVORY;
            case LAVENDER:
                return Colour.LAVENDER;
            case LIGHT_BLUE:
                return Colour.LIGHT_BLUE;
            case LIGHT_GREEN:
                return Colour.LIGHT_GREEN;
            case LIGHT_ORANGE:
                return Colour.LIGHT_ORANGE;
            case LIGHT_TURQUOISE:
                return Colour.LIGHT_TURQUOISE;
            case LIGHT_TURQUOISE2:
                return Colour.LIGHT_TURQUOISE2;
            case LIME:
                return Colour.LIME;
            case OCEAN_BLUE:
                return Colour.OCEAN_BLUE;
            case OLIVE_GREEN:
                return Colour.OLIVE_GREEN;
            case ORANGE:
                return Colour.ORANGE;
            case PALE_BLUE:
                return Colour.PALE_BLUE;
            case PALETTE_BLACK:
                return Colour.PALETTE_BLACK;
            case PERIWINKLE:
                return Colour.PERIWINKLE;
            case PINK:
                return Colour.PINK;
            case PINK2:
                return Colour.PINK2;
            case PLUM:
                return Colour.PLUM;
            case PLUM2:
                return Colour.PLUM2;
            case RED:
                return Colour.RED;
            case ROSE:
                return Colour.ROSE;
            case SEA_GREEN:
                return Colour.SEA_GREEN;
            case SKY_BLUE:
                return Colour.SKY_BLUE;
            case TAN:
                return Colour.TAN;
            case TEAL:
                return Colour.TEAL;
            case TEAL2:
                return Colour.TEAL2;
            case TURQUOISE:
                return Colour.TURQUOISE;
            case TURQOISE2:
                return Colour.TURQOISE2;
            case VERY_LIGHT_YELLOW:
                return Colour.VERY_LIGHT_YELLOW;
            case VIOLET:
                return Colour.VIOLET;
            case VIOLET2:
                return Colour.VIOLET2;
            case WHITE:
                return Colour.WHITE;
            case YELLOW:
                return Colour.YELLOW;
            case YELLOW2:
                return Colour.YELLOW2;
            // This branch is reached for NONE, for negative keys and for keys above 56.
            // getColour(57) returns null without throwing, so an out-of-range key never surfaces
            // as an exception here.
            default:
                return null;
        }
    }

    /**
     * This returns the AWT colour for a key, built from the jxl default palette values. The colour
     * is created on the first request and the same instance is returned afterwards. NONE (0) and
     * unknown keys give null and cache nothing.
     */
    public static Color getColor(int xcolor) {
        // Worked trace for RED, key 42: the first getColor(42) finds red null, calls
        // convertColour(Colour.RED), stores the result and returns it. A second getColor(42) skips
        // the conversion and returns the stored object, so within one thread both results are the
        // same reference.
        switch (xcolor) {
            // The null check and the assignment are not synchronized. Two threads asking at once
            // may each build a Color. Both hold the same RGB, and getColourNr compares with
            // equals, so either instance still matches.
            case AQUA:
                if (aqua == null) {
                    // The jxl constant converted here must be the one getColour returns for the
                    // same key. Otherwise the AWT colour shown and the jxl colour written would
                    // differ for that key.
                    aqua = convertColour(Colour.AQUA);
                }
                // Handing out the cached object does not affect later callers, because
                // java.awt.Color is immutable. No caller can change the value that the next
                // getColor call returns.
                return aqua;
            case BLACK:
                if (black == null) {
                    // The field is written only after convertColour returns. If the conversion
                    // threw, black would stay null and the next call would try again.
                    black = convertColour(Colour.BLACK);
                }
                return black;
            case BLUE:
                if (blue == null) {
                    blue = convertColour(Colour.BLUE);
                }
                return blue;
            case BLUE_GREY:
                if (blue_grey == null) {
                    blue_grey = convertColour(Colour.BLUE_GREY);
                }
                return blue_grey;
            case BLUE2:
                if (blue2 == null) {
                    blue2 = convertColour(Colour.BLUE2);
                }
                return blue2;
            case BRIGHT_GREEN:
                if (bright_green == null) {
                    bright_green = convertColour(Colour.BRIGHT_GREEN);
                }
                return bright_green;
            case BROWN:
                if (brown == null) {
                    brown = convertColour(Colour.BROWN);
                }
                return brown;
            case CORAL:
                if (coral == null) {
                    coral = convertColour(Colour.CORAL);
                }
                return coral;
            case DARK_BLUE:
                if (dark_blue == null) {
                    dark_blue = convertColour(Colour.DARK_BLUE);
                }
                return dark_blue;
            case DARK_BLUE2:
                if (dark_blue2 == null) {
                    dark_blue2 = convertColour(Colour.DARK_BLUE2);
                }
                return dark_blue2;
            case DARK_GREEN:
                if (dark_green == null) {
                    dark_green = convertColour(Colour.DARK_GREEN);
                }
                return dark_green;
            case DARK_PURPLE:
                if (dark_purple == null) {
                    dark_purple = convertColour(Colour.DARK_PURPLE);
                }
                return dark_purple;
            case DARK_RED:
                if (dark_red == null) {
                    dark_red = convertColour(Colour.DARK_RED);
                }
                return dark_red;
            case DARK_RED2:
                if (dark_red2 == null) {
                    dark_red2 = convertColour(Colour.DARK_RED2);
                }
                return dark_red2;
            case DARK_TEAL:
                if (dark_teal == null) {
                    dark_teal = convertColour(Colour.DARK_TEAL);
                }
                return dark_teal;
            case DARK_YELLOW:
                if (dark_yellow == null) {
                    dark_yellow = convertColour(Colour.DARK_YELLOW);
                }
                return dark_yellow;
            case GOLD:
                if (gold == null) {
                    gold = convertColour(Colour.GOLD);
                }
                return gold;
            case GRAY_25:
                if (gray_25 == null) {
                    gray_25 = convertColour(Colour.GRAY_25);
                }
                return gray_25;
            case GRAY_50:
                if (gray_50 == null) {
                    gray_50 = convertColour(Colour.GRAY_50);
                }
                return gray_50;
            case GRAY_80:
                if (gray_80 == null) {
                    gray_80 = convertColour(Colour.GRAY_80);
                }
                return gray_80;
            case GREEN:
                if (green == null) {
                    green = convertColour(Colour.GREEN);
                }
                return green;
            case ICE_BLUE:
                if (ice_blue == null) {
                    ice_blue = convertColour(Colour.ICE_BLUE);
                }
                return ice_blue;
            case INDIGO:
                if (indigo == null) {
                    indigo = convertColour(Colour.INDIGO);
                }
                return indigo;
            case IVORY:
                if (ivory == null) {
                    ivory = convertColour(Colour.IVORY);
                }
                return ivory;
            case LAVENDER:
                if (lavender == null) {
                    lavender = convertColour(Colour.LAVENDER);
                }
                return lavender;
            case LIGHT_BLUE:
                if (light_blue == null) {
                    light_blue = convertColour(Colour.LIGHT_BLUE);
                }
                return light_blue;
            case LIGHT_GREEN:
                if (light_green == null) {
                    light_green = convertColour(Colour.LIGHT_GREEN);
                }
                return light_green;
            case LIGHT_ORANGE:
                if (light_orange == null) {
                    light_orange = convertColour(Colour.LIGHT_ORANGE);
                }
                return light_orange;
            case LIGHT_TURQUOISE:
                if (light_turquoise == null) {
                    light_turquoise = convertColour(Colour.LIGHT_TURQUOISE);
                }
                return light_turquoise;
            case LIGHT_TURQUOISE2:
                if (light_turquoise2 == null) {
                    light_turquoise2 = convertColour(Colour.LIGHT_TURQUOISE2);
                }
                return light_turquoise2;
            case LIME:
                if (lime == null) {
                    lime = convertColour(Colour.LIME);
                }
                return lime;
            case OCEAN_BLUE:
                if (ocean_blue == null) {
                    ocean_blue = convertColour(Colour.OCEAN_BLUE);
                }
                return ocean_blue;
            case OLIVE_GREEN:
                if (olive_green == null) {
                    olive_green = convertColour(Colour.OLIVE_GREEN);
                }
                return olive_green;
            case ORANGE:
                if (orange == null) {
                    orange = convertColour(Colour.ORANGE);
                }
                return orange;
            case PALE_BLUE:
                if (pale_blue == null) {
                    pale_blue = convertColour(Colour.PALE_BLUE);
                }
                return pale_blue;
            case PALETTE_BLACK:
                if (palette_black == null) {
                    palette_black = convertColour(Colour.PALETTE_BLACK);
                }
                return palette_black;
            case PERIWINKLE:
                if (periwinkle == null) {
                    periwinkle = convertColour(Colour.PERIWINKLE);
                }
                return periwinkle;
            case PINK:
                if (pink == null) {
                    pink = convertColour(Colour.PINK);
                }
                return pink;
            case PINK2:
                if (pink2 == null) {
                    pink2 = convertColour(Colour.PINK2);
                }
                return pink2;
            case PLUM:
                if (plum == null) {
                    plum = convertColour(Colour.PLUM);
                }
                return plum;
            case PLUM2:
                if (plum2 == null) {
                    plum2 = convertColour(Colour.PLUM2);
                }
                return plum2;
            case RED:
                if (red == null) {
                    red = convertColour(Colour.RED);
                }
                return red;
            case ROSE:
                if (rose == null) {
                    rose = convertColour(Colour.ROSE);
                }
                return rose;
            case SEA_GREEN:
                if (sea_green == null) {
                    sea_green = convertColour(Colour.SEA_GREEN);
                }
                return sea_green;
            case SKY_BLUE:
                if (sky_blue == null) {
                    sky_blue = convertColour(Colour.SKY_BLUE);
                }
                return sky_blue;
            case TAN:
                if (tan == null) {
                    tan = convertColour(Colour.TAN);
                }
                return tan;
            case TEAL:
                if (teal == null) {
                    teal = convertColour(Colour.TEAL);
                }
                return teal;
            case TEAL2:
                if (teal2 == null) {
                    teal2 = convertColour(Colour.TEAL2);
                }
                return teal2;
            case TURQUOISE:
                if (turquoise == null) {
                    turquoise = convertColour(Colour.TURQUOISE);
                }
                return turquoise;
            case TURQOISE2:
                if (turqoise2 == null) {
                    turqoise2 = convertColour(Colour.TURQOISE2);
                }
                return turqoise2;
            case VERY_LIGHT_YELLOW:
                if (very_light_yellow == null) {
                    very_light_yellow = convertColour(Colour.VERY_LIGHT_YELLOW);
                }
                return very_light_yellow;
            case VIOLET:
                if (violet == null) {
                    violet = convertColour(Colour.VIOLET);
                }
                return violet;
            case VIOLET2:
                if (violet2 == null) {
                    violet2 = convertColour(Colour.VIOLET2);
                }
                return violet2;
            case WHITE:
                if (white == null) {
                    white = convertColour(Colour.WHITE);
                }
                return white;
            case YELLOW:
                if (yellow == null) {
                    yellow = convertColour(Colour.YELLOW);
                }
                return yellow;
            case YELLOW2:
                if (yellow2 == null) {
                    yellow2 = convertColour(Colour.YELLOW2);
                }
                return yellow2;
            // No field is written on this path. Calls with 0 or an unknown key leave every cache
            // as it was and return null each time.
            default:
                return null;
        }
    }

    /*Liefert die Id einer Farbe zurueck falls diese in der Farbliste vorkommt, ansonsten 0.
     * Die Schaltfarbe des Renderers wird als GRAY_25 gemeldet. */
    public static int getColourNr(Color color) {
        // The color argument must not be null, because color.equals is called on it directly. The
        // checks run top to bottom and the first match wins. The renderer's switchColor is tested
        // before any palette entry and always reports 18, which is GRAY_25, even if its RGB equals
        // another palette colour. If two jxl colours share the same default RGB, the one listed
        // earlier here is returned. A colour matching nothing falls through to the final else and
        // gives NONE (0). Each check goes through getColor, so calling this method fills the cache
        // for every colour it reaches.
        if(color.equals(getColor(NONE)))
            return NONE;
        else if (color.equals(XcnfRenderer.switchColor))
            return GRAY_25;
        else if (color.equals(getColor(AQUA)))
            return AQUA;
        else if (color.equals(getColor(BLACK)))
            return BLACK;
        else if (color.equals(getColor(BLUE)))
            return BLUE;
        else if (color.equals(getColor(BLUE_GREY)))
            return BLUE_GREY;
        else if (color.equals(getColor(BLUE2)))
            return BLUE2;
        else if (color.equals(getColor(BRIGHT_GREEN)))
            return BRIGHT_GREEN;
        else if (color.equals(getColor(BROWN)))
            return BROWN;
        else if (color.equals(getColor(CORAL)))
            return CORAL;
        else if (color.equals(getColor(DARK_BLUE)))
            return DARK_BLUE;
        else if (color.equals(getColor(DARK_BLUE2)))
            return DARK_BLUE2;
        else if (color.equals(getColor(DARK_GREEN)))
            return DARK_GREEN;
        else if (color.equals(getColor(DARK_PURPLE)))
            return DARK_PURPLE;
        else if (color.equals(getColor(DARK_RED)))
            return DARK_RED;
        else if (color.equals(getColor(DARK_RED2)))
            return DARK_RED2;
        else if (color.equals(getColor(DARK_TEAL)))
            return DARK_TEAL;
        else if (color.equals(getColor(DARK_YELLOW)))
            return DARK_YELLOW;
        else if (color.equals(getColor(GOLD)))
            return GOLD;
        else if (color.equals(getColor(GRAY_25)))
            return GRAY_25;
        else if (color.equals(getColor(GRAY_50)))
            return GRAY_50;
        else if (color.equals(getColor(GRAY_80)))
            return GRAY_80;
        else if (color.equals(getColor(GREEN)))
            return GREEN;
        else if (color.equals(getColor(ICE_BLUE)))
            return ICE_BLUE;
        else if (color.equals(getColor(INDIGO)))
            return INDIGO;
        else if (color.equals(getColor(IVORY)))
            return IVORY;
        else if (color.equals(getColor(LAVENDER)))
            return LAVENDER;
        else if (color.equals(getColor(LIGHT_BLUE)))
            return LIGHT_BLUE;
        else if (color.equals(getColor(LIGHT_GREEN)))
            return LIGHT_GREEN;
        else if (color.equals(getColor(LIGHT_ORANGE)))
            return LIGHT_ORANGE;
        else if (color.equals(getColor(LIGHT_TURQUOISE)))
            return LIGHT_TURQUOISE;
        else if (color.equals(getColor(LIGHT_TURQUOISE2)))
            return LIGHT_TURQUOISE2;
        else if (color.equals(getColor(LIME)))
            return LIME;
        else if (color.equals(getColor(OCEAN_BLUE)))
            return OCEAN_BLUE;
        else if (color.equals(getColor(OLIVE_GREEN)))
            return OLIVE_GREEN;
        else if (color.equals(getColor(ORANGE)))
            return ORANGE;
        else if (color.equals(getColor(PALE_BLUE)))
            return PALE_BLUE;
        else if (color.equals(getColor(PALETTE_BLACK)))
            return PALETTE_BLACK;
        else if (color.equals(getColor(PERIWINKLE)))
            return PERIWINKLE;
        else if (color.equals(getColor(PINK)))
            return PINK;
        else if (color.equals(getColor(PINK2)))
            return PINK2;
        else if (color.equals(getColor(PLUM)))
            return PLUM;
        else if (color.equals(getColor(PLUM2)))
            return PLUM2;
        else if (color.equals(getColor(RED)))
            return RED;
        else if (color.equals(getColor(ROSE)))
            return ROSE;
        else if (color.equals(getColor(SEA_GREEN)))
            return SEA_GREEN;
        else if (color.equals(getColor(SKY_BLUE)))
            return SKY_BLUE;
        else if (color.equals(getColor(TAN)))
            return TAN;
        else if (color.equals(getColor(TEAL)))
            return TEAL;
        else if (color.equals(getColor(TEAL2)))
            return TEAL2;
        else if (color.equals(getColor(TURQUOISE)))
            return TURQUOISE;
        else if (color.equals(getColor(TURQOISE2)))
            return TURQOISE2;
        else if (color.equals(getColor(VERY_LIGHT_YELLOW)))
            return VERY_LIGHT_YELLOW;
        else if (color.equals(getColor(VIOLET)))
            return VIOLET;
        else if (color.equals(getColor(VIOLET2)))
            return VIOLET2;
        else if (color.equals(getColor(WHITE)))
            return WHITE;
        else if (color.equals(getColor(YELLOW)))
            return YELLOW;
        else if (color.equals(getColor(YELLOW2)))
            return YELLOW2;
        else
            return NONE;
    }

    /**
     * This uses the jxl default RGB values, so a workbook that changes its palette is not
     * reflected here. The three-argument Color constructor makes the colour fully opaque. It
     * accepts only components from 0 to 255, for example 255, 255, 255 for white. A null colour
     * fails on the first getter call.
     */
    public static Color convertColour(Colour colour) {
        // Unlike getColor, this builds a new Color on every call. Two results for the same Colour
        // are equal but not the same object, so compare them with equals, as getColourNr does.
        return new Color(colour.getDefaultRed(),colour.getDefaultGreen(),colour.getDefaultBlue());
    }
    
    /* Schluessel und Anzeigenamen der Farben fuer die Schluesselliste. */
    private final Object[][] data = {{Integer.valueOf(0), " --- "}, {Integer.valueOf(1), "aqua"},
            {Integer.valueOf(2), "black"}, {Integer.valueOf(3), "blue"},
            {Integer.valueOf(4), "blue grey"}, {Integer.valueOf(5), "blue2"},
            {Integer.valueOf(6), "bright green"}, {Integer.valueOf(7), "brown"}, {Integer.valueOf(8), "coral"},
            {Integer.valueOf(9), "dark blue"}, {Integer.valueOf(10), "dark blue 2"},
            {Integer.valueOf(11), "dark green"}, {Integer.valueOf(12), "dark purple"},
            {Integer.valueOf(13), "dark red"}, {Integer.valueOf(14), "dark red 2"}, {Integer.valueOf(15), "dark teal"},
            {Integer.valueOf(16), "dark yellow"}, {Integer.valueOf(17), "gold"}, {Integer.valueOf(18), "gray 25"},
            {Integer.valueOf(19), "gray 50"}, {Integer.valueOf(20), "gray 80"}, {Integer.valueOf(21), "green"},
            {Integer.valueOf(22), "ice blue"}, {Integer.valueOf(23), "indigo"}, {Integer.valueOf(24), "ivory"},
            {Integer.valueOf(25), "lavender"}, {Integer.valueOf(26), "light blue"},
            {Integer.valueOf(27), "light green"}, {Integer.valueOf(28), "light orange"},
            {Integer.valueOf(29), "light turquoise"}, {Integer.valueOf(30), "light turquoise 2"},
            {Integer.valueOf(31), "lime"}, {Integer.valueOf(32), "ocean blue"}, {Integer.valueOf(33), "olive green"},
            {Integer.valueOf(34), "orange"}, {Integer.valueOf(35), "pale blue"},
            {Integer.valueOf(36), "palette black"}, {Integer.valueOf(37), "periwinkle"}, {Integer.valueOf(38), "pink"},
            {Integer.valueOf(39), "pink 2"}, {Integer.valueOf(40), "plum"}, {Integer.valueOf(41), "plum 2"},
            {Integer.valueOf(42), "red"}, {Integer.valueOf(43), "rose"}, {Integer.valueOf(44), "sea green"},
            {Integer.valueOf(45), "sky blue"}, {Integer.valueOf(46), "tan"}, {Integer.valueOf(47), "teal"},
            {Integer.valueOf(48), "teal 2"}, {Integer.valueOf(49), "turquoise"}, {Integer.valueOf(50), "turqoise 2"},
            {Integer.valueOf(51), "very light yellow"}, {Integer.valueOf(52), "violet"},
            {Integer.valueOf(53), "violet 2"}, {Integer.valueOf(54), "white"}, {Integer.valueOf(55), "yellow"},
            {Integer.valueOf(56), "yellow 2"}};
    /**
     * The descriptors must line up with the data columns: an integer descriptor for the key in
     * column 0 and a string descriptor for the name in column 1. Swapping them would pair each
     * column with the wrong type.
     */
    private final AColumnDesc cd[] = {new ColumnDescInteger(), new ColumnDescString()};
}
