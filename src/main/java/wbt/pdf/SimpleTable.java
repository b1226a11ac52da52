/*
 * Extends PdfPTable with helpers that each add one cell. Every overload ends in addText(Phrase,
 * background, center, colspan): labels get the background colour, and text cells are left-aligned
 * with padding unless centred. Fonts are static and shared by all tables: 10 point for cells and 6
 * point for the raised or lowered parts built with addPhraseText.
 */
package wbt.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

import javax.swing.JPanel;

public class SimpleTable
  extends PdfPTable
  {
  public SimpleTable(int columns)
    {
    super(columns);
    }
    
  public SimpleTable(float[] relativeWidths)
    {
    super(relativeWidths);
    }
    
  public void addLabel(String text)
    {
    addText(text, true, false, 1);
    }
    
  /**
   * With center, the label text is centred in its cell; otherwise it is the same as
   * addLabel(String).
   */
  public void addLabel(String text, boolean center)
    {
    if (center)
      {
      Chunk ch = new Chunk(text);
      ch.setFont(myFont);
      Phrase ph = new Phrase(ch);
      addText(ph, true, true, 1);
      }
      else
        addText(text, true, false, 1);
    }
    
  public void addLabel(Chunk ch, int colspan)
    {
    addText(ch, true, false, colspan);
    }
    
  /**
   * Keeps the fonts of the phrase's chunks, unlike the Chunk overloads, which replace them with
   * myFont.
   */
  public void addLabel(Phrase ph)
    {
    addText(ph, true, false, 1);
    }
     
  public void addText(String text)
    {
    addText(text, false, 1);
    }
    
  public void addText(String text, boolean center, int colspan)
    {
    addText(text, false, center, colspan);
    }
    
 public void addText(String text, boolean center)
   {
   addText(text, false, center, 1);
   }
     
   public void addText(Chunk ch, int colspan)
    {
    addText(ch, false, false, colspan);
    }
    
   /**
    * A bare Phrase is centred, while String text is left-aligned.
    */
   public void addText(Phrase ph)
    {
    addText(ph, false, true, 1);
    }
         
   public void addText(String text, boolean background, boolean center, int colspan)
     {
     Chunk ch = new Chunk(text, myFont);
     addText(ch, background, center, colspan);
     }
     
   /**
    * The chunk's own font is always replaced by the 10-point myFont.
    */
   public void addText(Chunk ch, boolean background, boolean center, int colspan)
      {
      ch.setFont(myFont);
      Phrase ph = new Phrase(ch);
      addText(ph, background, center, colspan);
      }
   
   /**
    * Every cell gets 7 points of bottom padding. Centred cells keep the default left padding,
    * while others get 8 points. A colspan of 1 or less leaves a single column.
    */
   public void addText(Phrase ph, boolean background, boolean center, int colspan)
      {
      PdfPCell cell = new PdfPCell(ph);
      cell.setPaddingBottom(7f);
      if (background)
         cell.setBackgroundColor(myBackground);
      if (center)
         cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      else
        cell.setPaddingLeft(8);
      if (colspan > 1)
        cell.setColspan(colspan);
      addCell(cell);
      }
      
   
   /**
    * Adds text in the 6-point font shifted by level points; LOW_LEVEL lowers it and HIGH_LEVEL
    * raises it.
    */
   public void  addPhraseText(Phrase ph, String text, float level)
     {
     Chunk ch = new Chunk(text, mySmallFont);
     ch.setTextRise(level);
     ph.add(ch);
     }
     
   public void addPhraseText(Phrase ph, String text)
     {
     Chunk ch = new Chunk(text, myFont);
     ph.add(ch);
     }
   
   public static final float HIGH_LEVEL = 4;
   public static final float LOW_LEVEL  = -4;
   
   
   /**
    * Label background taken per table from the default Swing panel background, unless
    * setBackground replaces it.
    */
   protected Color myBackground  = new JPanel().getBackground();
   protected static Font myFont;
   protected static Font mySmallFont;
   /**
    * Each font comes from a fresh Chunk's default font, resized to 10 and 6 points.
    */
   static
      {
      Chunk ch = new Chunk("test");
      Font f = ch.getFont();
      f.setSize(10f);
      myFont = f;
      
      ch = new Chunk("test");
      f = ch.getFont();
      f.setSize(6f);
      mySmallFont = f;
      }
      
    public void setBackground(Color background)
        {
        myBackground = background;
        }
  }
