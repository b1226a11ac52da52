/*
 * Each of name or family, style and size is optional; a missing one keeps the value of the default
 * Swing label font, and the PDF family defaults to Helvetica. The caller sets
 * inout.variableFontTag and, for writing, positions inout.fontModel on row 0 of the wanted font.
 * Stored style codes are translated by getJavaStyle or getPdfStyle, and PDF family codes by
 * getPdfFamily.
 */
package xf;

import com.lowagie.text.Font;

import javax.swing.JLabel;

import xcnf.parserPackage.XmlInReader;

/**
 * Writes a font element for Swing (name) or for PDF (family code). Reads it back into inout.font,
 * a java.awt.Font or, in a PDF run, a PDF library font.
 */
public class XfFontNode extends FormNode {
    /**
     * The form nodes run every font node in modes 1 and 2; a PDF run takes the PDF variants.
     */
    public void open(int mode, Object inout) throws Exception {
        // A DbToPspec is recognized by its type and a PDF read by the isPdf flag, so a
        // CODE_TO_FORM call must pass a CodeToForm.
        if (mode == DB_TO_SPEC && inout instanceof DbToPspec) mode = DB_TO_PSPEC;
        else if (mode == CODE_TO_FORM && ((CodeToForm) inout).isPdf) mode = PSPEC_TO_PDF;
        super.open(mode, inout);
    }
    protected void openDbToSpec(DbToSpec inout) throws Exception {
        inout.w.putSTag(inout.variableFontTag);
        inout.w.nl();
        String s = (String)inout.fontModel.getValueAt(0, XfFont.FNAME);
        if (s != null) inout.w.writeXml("name", s);
        Integer v = (Integer)inout.fontModel.getValueAt(0, XfFont.FSTYLE);
        if (v != null) inout.w.writeXml("style", v.toString());
        v = (Integer)inout.fontModel.getValueAt(0, XfFont.FSIZE);
        if (v != null) inout.w.writeXml("size", v.toString());
        inout.w.putETag(inout.variableFontTag);
    }
    protected void openDbToPspec(DbToPspec inout) throws Exception {
        inout.w.putSTag(inout.variableFontTag);
        inout.w.nl();
        // The PDF variant writes the family code column instead of the font name.
        String s = (String)inout.fontModel.getValueAt(0, XfFont.PDF_FONT_NR);
        if (s != null) inout.w.writeXml("family", s);
        Integer v = (Integer)inout.fontModel.getValueAt(0, XfFont.FSTYLE);
        if (v != null) inout.w.writeXml("style", v.toString());
        v = (Integer)inout.fontModel.getValueAt(0, XfFont.FSIZE);
        if (v != null) inout.w.writeXml("size", v.toString());
        inout.w.putETag(inout.variableFontTag);
    }
    protected void openCodeToForm(CodeToForm inout) throws Exception {
        if (!inout.r.checkSTag(inout.variableFontTag)) return;
        // For example, an element with style 2, size 12 and no name gives the default label font's
        // name with BOLD at 12 points.
        String name = myFont.getName();
        int style = myFont.getStyle();
        int size = myFont.getSize();
        for (String tag = inout.r.getSTag(); tag != null;  tag = inout.r.getSTag()) {
            if (tag.equals("name")) {
                name = inout.r.readXml();
            } else if (tag.equals("style")) {
                style = getJavaStyle(Integer.parseInt(inout.r.readXml()));
            } else if (tag.equals("size")) {
                size = Integer.parseInt(inout.r.readXml());
            } else break;
        }
        if (!inout.r.checkETag(inout.variableFontTag))
            XmlInReader.err("</" +
                inout.variableFontTag +
                "> expected");
        inout.font = new java.awt.Font(name, style, size);
    }
    protected void openPspecToPdf(PspecToPdf inout) throws Exception {
        if (!inout.r.checkSTag(inout.variableFontTag)) return;
        // The family starts as Helvetica from myPdfFont, and the size starts as the Swing default
        // font's size.
        int family = myPdfFont.getFamily();
        int style = myFont.getStyle();
        int size = myFont.getSize();
        for (String tag = inout.r.getSTag(); tag != null;  tag = inout.r.getSTag()) {
            if (tag.equals("family")) {
                family = getPdfFamily(Integer.parseInt(inout.r.readXml()));
            } else if (tag.equals("style")) {
                style = getPdfStyle(Integer.parseInt(inout.r.readXml()));
            } else if (tag.equals("size")) {
                size = Integer.parseInt(inout.r.readXml());
            } else break;
        }
        if (!inout.r.checkETag(inout.variableFontTag))
            XmlInReader.err("</" +
                inout.variableFontTag +
                "> expected");
        // The PDF font constructor takes family, size and style in that order, unlike
        // java.awt.Font, which takes name, style and size.
        inout.font = new com.lowagie.text.Font(family, size, style);
    }
    /** Wandelt den gespeicherten Stilcode in einen java.awt.Font-Stil um. */
    protected int getJavaStyle(int code) {
        // Codes 1 to 4 mean plain, bold, italic and bold italic; any other code falls back to
        // plain.
        switch (code) {
        case 1: return java.awt.Font.PLAIN;
        case 2: return java.awt.Font.BOLD;
        case 3: return java.awt.Font.ITALIC;
        case 4: return java.awt.Font.BOLD | java.awt.Font.ITALIC;
        default: return java.awt.Font.PLAIN;
        }
    }
    protected int getPdfStyle(int code) {
        // Uses the same code table as getJavaStyle, mapped to the PDF library's style constants.
        switch (code) {
        case 1: return com.lowagie.text.Font.NORMAL;
        case 2: return com.lowagie.text.Font.BOLD;
        case 3: return com.lowagie.text.Font.ITALIC;
        case 4: return com.lowagie.text.Font.BOLDITALIC;
        default: return com.lowagie.text.Font.NORMAL;
        }
    }
    protected int getPdfFamily(int fontNr) {
        // Codes 1 to 5 select the five standard PDF families; unknown codes give Helvetica.
        switch(fontNr) {
          case 1: return com.lowagie.text.Font.COURIER;
          case 2: return com.lowagie.text.Font.HELVETICA;
          case 3: return com.lowagie.text.Font.SYMBOL;
          case 4: return com.lowagie.text.Font.TIMES_ROMAN;
          case 5: return com.lowagie.text.Font.ZAPFDINGBATS;
          default: return com.lowagie.text.Font.HELVETICA;
        }
    }
    /**
     * Shared defaults, created once when the class is initialized; the Swing one is taken from a
     * fresh JLabel.
     */
    protected final static java.awt.Font myFont =
        new JLabel().getFont();
    protected final static com.lowagie.text.Font myPdfFont =
        new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA, 8, com.lowagie.text.Font.NORMAL);
}
