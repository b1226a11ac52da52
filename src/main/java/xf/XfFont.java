/*
 * Column indices of a font table row, used by XfFontNode: FNAME holds the Swing font name and
 * PDF_FONT_NR the PDF family code.
 */
package xf;

import xcnf.basicPackage.ViewMetaData;

/** In dieser Klasse werden nur die Spaltennummern gespeichert. */
public final class XfFont extends ViewMetaData {
    // Tabellenspalten
    public static final int NR            =0;
    public static final int NAME          =1;
    public static final int FNAME         =2;
    public static final int PDF_FONT_NR   =3;
    public static final int FSTYLE        =4;
    public static final int FSIZE         =5;
    public static final int BEMERKUNGEN   =6;
}
