package xf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

/**
 * This class supports creation of pdf tables. It basically allows cells of
 * certain formats to be added to a table. The user does not need to specify
 * formatting information for each cell but can rather specify formatting
 * for future cells and the formatting is automatically executed when a new
 * cell is added.
 * Space columns registered with setSpaceCol are kept in myScs; whenever the
 * current column reaches such a column, its cell is added automatically.
 *
 */
public class PdfFormTable extends PdfPTable
{
    /**
     * Creates a table using the relative width given in the array.
     */
    public static PdfFormTable makeTable(float[] width)
    {
        // Normalises all widths to the first entry, so width[0] must not be zero. For example, {2,
        // 4, 6} becomes {1, 2, 3}.
        float[] relativeWidth=new float[width.length];
        for(int k=0;k<relativeWidth.length;k++)
            relativeWidth[k]=width[k]/width[0];

        return new PdfFormTable(relativeWidth);
    }

    protected IFormOptions myOptions;
    protected boolean myInner;
    protected int myColumns;
    protected int myCurrentColumn;
    protected int myCurrentRow;

    /**
     * myOptions stays null and myColumns stays 0 here. So addCell(PdfPCell, GridBagConstraints,
     * Color) needs a table built from IFormOptions.
     */
    public PdfFormTable(int numColumns)
    {
       super(numColumns);
    }

    public PdfFormTable(float[] relativeWidth)
    {
        super(relativeWidth);

        myColumns=relativeWidth.length;
    }

    public PdfFormTable(IFormOptions options,boolean inner)
    {
        super(options.getRelWidth(inner));

        myOptions=options;
        myInner=inner;
        myColumns=options.getColumns(inner);

        setBackground(options.getBackground(inner));

        myCurrentColumn=0;
        myCurrentRow=0;
    }

    /**
     * @return the columns
     */
    public int getColumns()
    {
        return myColumns;
    }

    @Override
    public void addCell(PdfPCell cell)
    {
        super.addCell(cell);

        // Columns advance by colspan. The row wraps only when the count hits myColumns exactly, so
        // cells must end precisely at the row end.
        myCurrentColumn+=cell.getColspan();

        if(myCurrentColumn==myColumns)
        {
            myCurrentColumn=0;
            myCurrentRow++;
        }

        // If the new column is a registered space column, its cell is inserted at once. That
        // nested addCell can trigger the next space column in turn. Only the first match per call
        // is handled. For example, with a space column at 2 in a 4-column table, two single cells
        // are followed automatically by the space cell.
        if(myScs!=null)
        {
            int size=myScs.size();

            for(int i=0;i<size;i++)
            {
                SpaceCol sc=myScs.get(i);

                if(myCurrentColumn==sc.column)
                {
                    addCell(sc.makeCell(),sc.gbc,sc.bg);
                    return;
                }
            }
        }
    }

    /**
     * Adds a cell using the background, the gbc (anchor-based alignment, insets etc.) as
     * well as the horizontal column span of the gbc.
     * @param cell 
     * @param bg
     * @param gbc
     */
    public void addCell(PdfPCell cell, GridBagConstraints gbc, Color bg)
    {
        // A null bg falls back to the table's current background.
        if(bg!=null)
            cell.setBackgroundColor(bg);
        else
            cell.setBackgroundColor(myBackground);

        // Only spans above 1 are applied. RELATIVE and REMAINDER leave the cell's colspan
        // unchanged.
        if(gbc.gridwidth>1)
        {
            cell.setColspan(gbc.gridwidth);
        }

        cell.setVerticalAlignment(getVerticalAlign(gbc.anchor));

        cell.setHorizontalAlignment(getHorizontalAlign(gbc.anchor));

        // Hgap is added to the top inset and vgap to the left inset, but not in the first row or
        // column. The gbc is usually a shared template, so the insets are changed only while
        // padding is copied and then reverted below.
        if(myCurrentRow>0&&myOptions.getHgap(myInner)>0)
            gbc.insets.top+=myOptions.getHgap(myInner);

        if(myCurrentColumn>0&&myOptions.getVgap(myInner)>0)
            gbc.insets.left+=myOptions.getVgap(myInner);

        cell.setPaddingBottom(gbc.insets.bottom);
        cell.setPaddingLeft(gbc.insets.left);
        cell.setPaddingRight(gbc.insets.right);
        cell.setPaddingTop(gbc.insets.top);

        // Reverts the inset change; row and column are unchanged in between, so the same
        // conditions hold. gbc.insets must not be null.
        if(myCurrentRow>0&&myOptions.getHgap(myInner)>0)
            gbc.insets.top-=myOptions.getHgap(myInner);

        if(myCurrentColumn>0&&myOptions.getVgap(myInner)>0)
            gbc.insets.left-=myOptions.getVgap(myInner);

        addCell(cell);
    }

    /**
     * Registers a space column at the current column and adds its cell to the table.
     * @param bg
     * @param gbc
     */
    public void setSpaceCol(Color bg, GridBagConstraints gbc)
    {
        if(myScs==null)
            myScs=new ArrayList<SpaceCol>();

        // Registered at the current column. The cell added next advances the counter, so later
        // rows get this cell automatically at that column.
        SpaceCol sc=new SpaceCol(bg,0,gbc,myCurrentColumn);
        myScs.add(sc);

        addCell(sc.makeCell(),gbc,bg);
    }

    /**
     * Adds a label as cell to the table.  Attributes must previously be set for formatting.
     * @param text_t
     */
    public void addLabel(String text_t,int rows,int columns)
    {
        Chunk ch = new Chunk(text_t);
        ch.setFont(myFont);

        Phrase ph = new Phrase(ch);

        PdfPCell cell = new PdfPCell(ph);

        addCell(cell,rows,columns);
    }

    /**
     * Adds a field (displayed with line) to the table.  Attributes must previously be set for formatting.
     * @param text_t
     */
    public void addField(String text_t,int columns)
    {
        // Nested one-column table with a white background and full border that looks like an input
        // field. The font size is copied from this table.
        PdfFormTable t=new PdfFormTable(1);
        t.setFontSize((int)myFont.getSize());
        t.setBorder(true, true, true, true);
        t.setBackground(Color.white);
        t.setAlignment(PdfPCell.ALIGN_LEFT,PdfPCell.ALIGN_CENTER);
        t.setPadding(1, 4, 3, 2);
        t.addLabel(text_t,1,1);
        addTable(t,1,columns);
    }

    /**
     * Adds an area (displayed with line) to the table that has several rows.  Attributes must previously be set for formatting.
     * @param text_t
     */
    public void addArea(String text_t,int rows,int columns)
    {
        PdfFormTable t=new PdfFormTable(1);
        t.setFontSize((int)myFont.getSize());
        t.setBackground(Color.white);
        t.setAlignment(PdfPCell.ALIGN_LEFT, PdfPCell.ALIGN_CENTER);
        t.setPadding(1, 4, 2, 2);

        //separate newlines at the end
        int lastPos=text_t.length()-1;

        // Strips trailing newlines so they don't produce empty lines. For example, "a\nb\n\n"
        // becomes "a\nb".
        for(;lastPos>=0;lastPos--)
        {
            if(text_t.charAt(lastPos)=='\n')
                text_t=text_t.substring(0,lastPos);
            else
                break;
        }

        //extract lines
        int count = 0;
        int pos = text_t.indexOf('\n');

        // Adds at most rows lines, one per label. Text after the rows-th line is not shown.
        for(;pos!=-1&&count<rows;count++,pos=text_t.indexOf('\n'))
        {
            String term=text_t.substring(0,pos);
            text_t=text_t.substring(pos+1);

            if(count==0)
                t.setBorder(true,true,true,false);
            else if(count+1==rows)
                t.setBorder(true, true, false, true);

            if(count>0)
                t.setBorder(true,true,false,false);

            // setAreaBorder overrides the border set just above.
            t.setAreaBorder(count,rows);
            t.addLabel(term,1,1);
        }

        // The remainder after the last newline fills the next row, if there is room.
        if(count<rows&&!text_t.isEmpty())
        {
            t.setAreaBorder(count,rows);
            t.addLabel(text_t,1,1);
            count++;
        }

        // Pads with blank lines, so the area always has exactly rows rows. For example, "a\nb"
        // with rows 3 gives "a", "b" and one blank row.
        for(;count<rows;count++)
        {
            t.setAreaBorder(count,rows);
            t.addLabel("\n",1,1);
        }

        addTable(t,rows,columns);
    }

    /**
     * Sets the border of the table based on the current row of
     * an area table
     */
    protected void setAreaBorder(int count,int rows)
    {
        // The order here is left, right, top, bottom. The first row gets no bottom line, the last
        // row no top line, and middle rows only sides, so the rows read as one box. With rows == 1
        // the only row gets the first-row border.
        if(count==0)
            setBorder(true,true,true,false);
        else if(count+1==rows)
            setBorder(true, true, false, true);
        else
            setBorder(true,true,false,false);
    }

    /**
     * Adds an image to a table.  Attributes must previously be set for formatting.
     */
    public void addImage(Image im,int rows,int columns)
    {
        PdfPCell cell = new PdfPCell(im);
        addCell(cell,rows,columns);
    }

    /**
     * Adds a table as cell to the table.  Attributes must previously be set for formatting.
     */
    public void addTable(PdfPTable t,int rows,int columns)
    {
        PdfPCell cell = new PdfPCell(t);
        addCell(cell,rows,columns);
    }

    /**
     * Adds a borderless separator row of the given height and color spanning all columns.
     */
    public void addSeparator(int points, Color c)
    {
        // These settings persist for every later cell of this table, so callers must reset them
        // afterwards.
        setBorder(false,false,false,false);
        setBackground(c);
        // The top padding sets the separator's height, since the label is empty.
        setPadding(points,0,0,0);
        setAlignment(PdfPCell.ALIGN_CENTER,PdfPCell.ALIGN_CENTER);

        addLabel("",1,myColumns);
    }

    /**
     * Adds a cell to the table.  Attributes must previously be
     * set for formatting purposes.
     * Background, border format, padding and alignment are set before adding the cell.
     */
    public void addCell(PdfPCell cell, int rows, int columns)
    {
        // The cell takes the table's current background, border, padding and alignment; its own
        // values are overwritten.
        cell.setBackgroundColor(myBackground);

        //cell settings
        //set border of each side by default
        setBorderSide(cell);

        cell.setPaddingTop(topPad);
        cell.setPaddingLeft(leftPad);
        cell.setPaddingBottom(bottomPad);
        cell.setPaddingRight(rightPad);

        cell.setHorizontalAlignment(horizontalAlign);
        cell.setVerticalAlignment(verticalAlign);

        if(columns>1)
            cell.setColspan(columns);

        addCell(cell);
    }

    /**
     * Sets the background color to be used for new cells.
     * If a null object is supplied, a default color is used.
     */
    public void setBackground(Color c)
    {
        // With null, new cells fall back to myDefaultBg, which is light gray.
        myBackground=(c!=null?c:myDefaultBg);
    }

    /**
     * Returns the color that is used to color cells.
     */
    public Color getBackground()
    {
        return myBackground;
    }

    /**
     * Sets the padding for new cells.
     */
    public void setPadding(float top, float left, float bottom, float right)
    {
        topPad=top;
        leftPad=left;
        bottomPad=bottom;
        rightPad=right;
    }

    /**
     * Sets the alignment for new cells. If it is necessary to
     * mix different alignments, addCell(PdfPCell) can be invoked
     * with manually pre-created cells.
     */
    public void setAlignment(int horizontal, int vertical)
    {
        horizontalAlign=horizontal;
        verticalAlign=vertical;
    }

    /**
     * Sets the fontsize to use for Labels, including the shared
     * normal and bold fonts.
     */
    public void setFontSize(int size)
    {
        // myNormalFont and myBoldFont are static, so this resizes labels in every PdfFormTable,
        // not only this one.
        myFont.setSize(size);
        myNormalFont.setSize(size);
        myBoldFont.setSize(size);
    }

    /**
     * Sets the font that is adressed by myFont to a cached bold
     * or non bold font.
     */
    public void setFontBold(boolean bold)
    {
        // Switches the reference only; the size stays whatever setFontSize last set on the shared
        // fonts.
        if(bold)
            myFont=myBoldFont;
        else
            myFont=myNormalFont;
    }

    /**
     * Sets which borders (left, right, top, bottom) new cells get.
     */
    public void setBorder(boolean lb,boolean rb,boolean tb,boolean bb)
    {
        // The order is left, right, top, bottom, which differs from PdfFormCell.setBorder.
        this.lb=lb;
        this.rb=rb;
        this.tb=tb;
        this.bb=bb;
    }

    /**
     * Allows to set the border each time a cell is added.
     */
    protected void setBorderSide(PdfPCell cell)
    {
        if(lb)
            cell.enableBorderSide(PdfPCell.LEFT);
        else
            cell.disableBorderSide(PdfPCell.LEFT);

        if(rb)
            cell.enableBorderSide(PdfPCell.RIGHT);
        else
            cell.disableBorderSide(PdfPCell.RIGHT);

        if(tb)
            cell.enableBorderSide(PdfPCell.TOP);
        else
            cell.disableBorderSide(PdfPCell.TOP);

        if(bb)
            cell.enableBorderSide(PdfPCell.BOTTOM);
        else
            cell.disableBorderSide(PdfPCell.BOTTOM);
    }

    /**
     * Sets the border sides of the given cell from the given flags.
     */
    protected static void setBorderSide(PdfPCell cell,boolean lb,boolean rb,boolean tb,boolean bb)
    {
        if(lb)
            cell.enableBorderSide(PdfPCell.LEFT);
        else
            cell.disableBorderSide(PdfPCell.LEFT);

        if(rb)
            cell.enableBorderSide(PdfPCell.RIGHT);
        else
            cell.disableBorderSide(PdfPCell.RIGHT);

        if(tb)
            cell.enableBorderSide(PdfPCell.TOP);
        else
            cell.disableBorderSide(PdfPCell.TOP);

        if(bb)
            cell.enableBorderSide(PdfPCell.BOTTOM);
        else
            cell.disableBorderSide(PdfPCell.BOTTOM);
    }

    /**
     * Sets the alignment for new cells from a GridBagConstraints anchor.
     */
    public void convertAlignment(int anchor)
    {
        this.setAlignment(getHorizontalAlign(anchor),getVerticalAlign(anchor));
    }

    /**
     * Returns the horizontal alignment based on the anchor
     */
    public static int getHorizontalAlign(int anchor)
    {
        // Anchors other than the nine compass values, such as PAGE_START or baseline anchors, are
        // centered.
        switch(anchor)
        {
            case GridBagConstraints.NORTH:
            case GridBagConstraints.CENTER:
            case GridBagConstraints.SOUTH:
                return PdfPCell.ALIGN_CENTER;
            case GridBagConstraints.EAST:
            case GridBagConstraints.NORTHEAST:
            case GridBagConstraints.SOUTHEAST:
                return PdfPCell.ALIGN_RIGHT;
            case GridBagConstraints.WEST:
            case GridBagConstraints.NORTHWEST:
            case GridBagConstraints.SOUTHWEST:
                return PdfPCell.ALIGN_LEFT;
            default:
                return PdfPCell.ALIGN_CENTER;
        }
    }

    /**
     * Returns the vertical alignment based on the anchor
     */
    public static int getVerticalAlign(int anchor)
    {
        switch(anchor)
        {
            case GridBagConstraints.NORTH:
            case GridBagConstraints.NORTHWEST:
            case GridBagConstraints.NORTHEAST:
                return PdfPCell.ALIGN_TOP;
            case GridBagConstraints.WEST:
            case GridBagConstraints.CENTER:
            case GridBagConstraints.EAST:
                return PdfPCell.ALIGN_MIDDLE;
            case GridBagConstraints.SOUTH:
            case GridBagConstraints.SOUTHWEST:
            case GridBagConstraints.SOUTHEAST:
                return PdfPCell.ALIGN_BOTTOM;
           default:
                return PdfPCell.ALIGN_MIDDLE;
        }
    }

    protected Color myDefaultBg = Color.LIGHT_GRAY;
    /**
     * This relies on myDefaultBg being declared above, since instance initializers run in textual
     * order.
     */
    protected Color myBackground=myDefaultBg;
    protected float topPad=4;
    protected float leftPad=4;
    protected float bottomPad=4;
    protected float rightPad=4;
    protected int horizontalAlign=PdfPCell.ALIGN_CENTER;
    protected int verticalAlign=PdfPCell.ALIGN_MIDDLE;
    /**
     * The static fonts are set before any instance field, so myFont is never null initially.
     */
    protected Font myFont=myNormalFont;
    protected static final Font myNormalFont = new Font(Font.HELVETICA,8,Font.NORMAL);
    protected static final Font myBoldFont = new Font(Font.HELVETICA,8,Font.BOLD);
    protected boolean lb=true,rb=true,tb=true,bb=true;
    protected ArrayList<SpaceCol> myScs;

    public static Font defaultFont=new Font(Font.HELVETICA,8,Font.NORMAL);
}
