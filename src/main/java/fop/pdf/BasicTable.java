/*
 * Builds iText PdfPTable cells from strings, chunks or phrases: every addLabel and addText
 * overload funnels into addText(Phrase, boolean, boolean, int), where labels differ from text only
 * by the background flag. That method creates one PdfPCell using the padding, border sides and
 * background currently stored in the instance, so setters must run before the cells they should
 * affect. The font is the static myFont, shared by all BasicTable instances, so setFont on any
 * table changes the font of cells added later to every table.
 */
package fop.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Base class for tables.
 * Most setters set default values to be used when adding table cells, so they must be
 * called before adding the cells they should apply to.
 * Default values for properties are:
 * <ul>
 * <li> background color: default panel color
 * <li> width of table: 90% (when created with relative widths)
 * <li> font: Helvetica 10pt
 * <li> bottom padding: 6, left padding of cells not centered: 8
 * <li> border: all sides
 * </ul>
 */
public class BasicTable extends PdfPTable {

	public BasicTable(int columns) {
		super(columns);
	}

    /**
     * Creates a <CODE>PdfPTable</CODE> with the relative column widths and a
     * width percentage of 90.
     *
     * @param relativeWidths the relative column widths
     */
    public BasicTable(float[] relativeWidths) {
        super(relativeWidths);
        this.setWidthPercentage(90);
    }

    /**
     * Labels are the background variant of text: background on, left-aligned with 8pt left
     * padding, one column.
     */
    public void addLabel(String text) {
        this.addText(text, true, false, 1);
    }

    public void addLabel(String text, boolean center) {
        if (center) {
            Chunk ch = new Chunk(text);
            // The centred label is built as a Phrase here, taking myFont as it is at this moment.
            ch.setFont(BasicTable.myFont);
            Phrase ph = new Phrase(ch);
            this.addText(ph, true, true, 1);
        } else {
            this.addText(text, true, false, 1);
        }
    }

    public void addLabel(Chunk ch, int colspan) {
        this.addText(ch, true, false, colspan);
    }
    public void addLabel(Phrase ph) {
        this.addText(ph, true, false, 1);
    }

    public void addText(String text) {
        this.addText(text, false, 1);
    }

    public void addText(String text, boolean centre, int colspan) {
        this.addText(text, false, centre, colspan);
    }

    public void addText(String text, boolean centre) {
        this.addText(text, false, centre, 1);
    }
    public void addText(Chunk ch, int colspan) {
        this.addText(ch, false, false, colspan);
    }

    /**
     * Unlike the other single-argument overloads, a Phrase given alone is centred.
     */
    public void addText(Phrase ph) {
        this.addText(ph, false, true, 1);
    }

    public void addText(String text, boolean background, boolean centre, int colspan) {
        Chunk ch = new Chunk(text, myFont);
        this.addText(ch, background, centre, colspan);
    }

    /**
     * The chunk's own font is overwritten with myFont, so any font already set on a chunk passed
     * in is lost.
     */
    public void addText(Chunk ch, boolean background, boolean centre, int colspan) {
        ch.setFont(myFont);
        Phrase ph = new Phrase(ch);
        this.addText(ph, background, centre, colspan);
    }

    /**
     * Centred cells get centre alignment; all others keep the default alignment and instead get a
     * fixed 8pt left padding. A colspan of 1 or less leaves the cell at one column.
     */
    public void addText(Phrase ph, boolean background, boolean centre, int colspan) {
        PdfPCell cell = new PdfPCell(ph);
        cell.setPaddingBottom(myBottomPadding);
        this.setBorderSide(cell);
        if (background)
            cell.setBackgroundColor(myBackground);
        if (centre)
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        else
        	cell.setPaddingLeft(8);
        if (colspan > 1)
            cell.setColspan(colspan);
        this.addCell(cell);
    }

    /**
     * Appends text in the fixed 6pt font shifted vertically by level points through text rise; for
     * example level 3 raises it 3pt above the baseline, a negative level lowers it.
     */
    public void addPhraseText(Phrase ph, String text, float level) {
        Chunk ch = new Chunk(text, mySmallFont);
        ch.setTextRise(level);
        ph.add(ch);
    }

    public void addPhraseText(Phrase ph, String text) {
        Chunk ch = new Chunk(text, myFont);
        ph.add(ch);
    }

    public void setBackground(Color background) {
        this.myBackground = background;
    }

    public void setLightBackground() {
        this.myBackground = this.myLightBackground;
    }

    public void setHeavyBackground() {
        this.myBackground = this.myHeavyBackground;
    }

    /**
     * Takes the default font of a fresh Chunk and applies the size and the style last stored by
     * setStyle, so setStyle must come first; setFont(String, int) keeps that order.
     */
    public void setFont(int size) {
        Chunk ch = new Chunk("test");
        Font f = ch.getFont();
        f.setSize(size);
        f.setStyle(this.myStyle);
        BasicTable.myFont = f;
    }

    public void setFont(String style, int size) {
        this.setStyle(style);
        this.setFont(size);
    }

    public void setStyle(String style) {
        this.myStyle = style;
    }

    public void setBottompadding(float points) {
        this.myBottomPadding = points;
    }

    public void setBorder(boolean lb, boolean rb, boolean tb, boolean bb) {
        this.lb = lb;
        this.rb = rb;
        this.tb = tb;
        this.bb = bb;
    }

    /**
     * Each of the four flags from setBorder turns its side on or off, so a cell always gets an
     * explicit choice for every side.
     */
    protected void setBorderSide(PdfPCell cell) {
        if (lb)
            cell.enableBorderSide(Rectangle.LEFT);
        else
            cell.disableBorderSide(Rectangle.LEFT);
        if (this.rb)
            cell.enableBorderSide(Rectangle.RIGHT);
        else
            cell.disableBorderSide(Rectangle.RIGHT);
        if (this.tb)
            cell.enableBorderSide(Rectangle.TOP);
        else
            cell.disableBorderSide(Rectangle.TOP);
        if (this.bb)
            cell.enableBorderSide(Rectangle.BOTTOM);
        else
            cell.disableBorderSide(Rectangle.BOTTOM);
    }

    /**
     * Default heavy background is the Swing panel background colour; it is also the starting value
     * of myBackground.
     */
    protected Color myHeavyBackground = new JPanel().getBackground();
    protected Color myBackground = this.myHeavyBackground;
    protected Color myLightBackground = new Color(242, 238, 230); //242 238 230
    protected float myBottomPadding = 6.0f;
    protected boolean lb = true;
    protected boolean rb = true;
    protected boolean tb = true;
    protected boolean bb = true;
    protected String myStyle = "normal";
    /**
     * Static and mutable: replaced by setFont and read by every instance when building chunks.
     */
    protected static Font myFont = new Font(Font.HELVETICA, 10, Font.NORMAL);
    protected final static Font mySmallFont =
        new Font(Font.HELVETICA, 6, Font.NORMAL);
}
