package xcnf.tmpPackage.pdfGen.pdf;

import java.awt.Font;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

/**
 * Static utility class. 
 *
 */
public final class Utils {

    /**
     * Utility class with only static methods - private 'dummy' constructor.
     */
    private Utils() {
    }

    /**
     * Maps hor align of a TableLayout to a itext PdfPCell horizontal alignment.
     * 
     * @param tableLayoutAlign one of TableLayout.LEFT / CENTER / RIGHT
     * 
     * @return One of PdfPCell.ALIGN_LEFT / ALIGN_CENTER / ALIGN_RIGHT. In the case of an invalid input this returns
     *     an invalid value.
     */
    public static int mapHAlign(int tableLayoutAlign) {
        // Only 0, 1 and 3 are mapped. Every other value, 2 included, yields -1.
        switch (tableLayoutAlign) {
            case 0: // left
                return 0;
            case 1: // center
                return 1;
            // The two numbering schemes differ here: right is 3 in TableLayout and 2 in iText.
            case 3: // right
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Maps vert align of a TableLayout to a itext PdfPCell vertical alignment.
     * 
     * @param tableLayoutAlign one of TableLayout.TOP / CENTER / BOTTOM
     * 
     * @return One of PdfPCell.ALIGN_TOP / ALIGN_MIDDLE / ALIGN_BOTTOM. In the case of an invalid input this returns
     *     an invalid value.
     */
    public static int mapVAlign(int tableLayoutAlign) {
        // Vertical results are 4, 5 and 6, e.g. 3 (bottom) gives 6. Any other input gives -1.
        switch (tableLayoutAlign) {
            case 0: // top
                return 4;
            case 1: // center
                return 5;
            case 3: // bottom
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Returns the itext vertical alignment for the given constraints. 'c' is by default. The characters are mapped to
     * its corresponding public int constants.
     * 
     * @param con the constraint containing the characters
     * @return the int
     */
    public static int mapVAlign(String con) {
        // Input is trimmed and compared ignoring case, so " T " gives top. Null, blank or any
        // other text gives middle (5).
        if (con != null) {
            con = con.trim();
            if ("t".equalsIgnoreCase(con)) {
                return 4;
            }
            else if ("b".equalsIgnoreCase(con)) {
                return 6;
            }
        }
        return 5;
    }
    
    /**
     * Returns the itext horizontal alignment for the given constraints. 'c' is by default. The characters are mapped to
     * its corresponding public int constants.
     * 
     * @param con the constraint containing the characters
     * @return the int
     */
    public static int mapHAlign(String con) {
        // Input is trimmed and compared ignoring case. Null, blank or any other text gives center
        // (1).
        if (con != null) {
            con = con.trim();
            if ("r".equalsIgnoreCase(con)) {
                return 2;
            }
            else if ("l".equalsIgnoreCase(con)) {
                return 0;
            }
        }
        return 1;
    }
    
    
    /**
     * Builds a new FontMap on every call, which reads the fontmap property again. For a null font,
     * style, size and name are passed as null.
     */
    public static FontDescription fontToFontDescription(Font font, IViewModel model) {
        FontMap fm = getFontMap(model);
        if (font == null) {
            return new FontDescription(null, null, null, font, fm);
        }
        // Arguments go in the order style, size, name, unlike the order of the Font getters.
        return new FontDescription(font.getStyle(), font.getSize(), font.getName(), font, fm);
    }

    public static FontDescription fontToFontDescription(Font font, FontMap fm) {
        if (font == null) {
            return new FontDescription(null, null, null, font, fm);
        }
        return new FontDescription(font.getStyle(), font.getSize(), font.getName(), font, fm);
    }
    
    /**
     * Each call starts with an empty cache. Passing one map to the FontMap overload lets calls
     * share lookups.
     */
    public static FontMap getFontMap(IViewModel model) {
        ConnDesc connDesc = model.getDbi().getConnection();
        String name = model.getViewDesc().viewName;
        return new FontMap(connDesc, name);
    }
    
}
