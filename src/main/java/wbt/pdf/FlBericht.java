/*
 * Builds a PDF report from the rows of a result view model, one section per row. printDoc copies
 * the chosen rows. printProbe then writes the current row through fixed blocks: result, station,
 * three biological components and, when present, measurements. Each block is a SimpleTable added
 * to the inherited myDoc. The fields myModel, myRow, myMstId and myProbeId are shared state: they
 * are set before each section and read by every add method. myMwModel, when set, supplies
 * measurement rows filtered to the current station and probe. openDoc must run before printing and
 * closeDoc after it; main does both around a one-row sample model.
 */
package wbt.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.MultiColumnText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wbt.core.Assessment;
import wbt.core.Report;
import wbt.core.Reporter;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.keyListPackage.KeyListManager;

public class FlBericht
   extends SimpleDocument
   {
   /**
    * Prints the sample view's single empty row as a first section, which opens the document, then
    * closes and shows the file; any exception goes to Global.err.
    */
   public static void main(String[ ] args)
     {
     try
      {
      FlBericht b = new FlBericht();
      File output = b.openDoc();
      b.myModel = sampleModel("WBT_ERGEBNIS_FL");
      b.printProbe(true);
      b.closeDoc();
      // The file is only complete after closeDoc, so it is shown last.
      toPdf(output);
      }
      catch (Exception exc)
        {
        Global.err("", exc);
        }
      }
      
   /**
    * One empty result row of the view, from the generated view classes as WBT loads them offline;
    * the mains print it as a sample.
    */
   protected static IViewModel sampleModel(String viewName)
     throws Exception
     {
     Global.xcnfext = "wbt.genClasses";
     // Global.init comes before the two init calls because they are handed Global.con.
     Global.init();
     ViewGenDesc.init(false, Global.con);
     KeyListManager.init(Global.con);
     ViewModelGenerator vmg = new ViewModelGenerator();
     vmg.setViewName(viewName);
     // No rows are loaded, so insertRow(0) supplies the single row that printProbe reads with
     // myRow still at its default 0.
     vmg.setNoData();
     IViewModel m = vmg.makeViewModel();
     m.insertRow(0);
     return m;
     }

   /**
    * Result rows being printed; after printDoc this is the copy made by copyModel, not the
    * caller's model.
    */
   protected IViewModel myModel;
   /**
    * Row of myModel read by every getter; printDoc sets it before each section.
    */
   protected int myRow;
   /**
    * Measurement model; when null, the Messdaten page is skipped.
    */
   protected IViewModel myMwModel;
   /**
    * Station and probe ids of the current row, read from columns 0 and 1 by printProbe and
    * compared against measurement rows in addMw.
    */
   protected String myMstId;
   protected String myProbeId;
      
   /**
    * Copies only the selected rows out of the base model, or all of its rows when selected is
    * null. Each entry of selected is a view row index and is overwritten in place with getBaseRow,
    * so the caller's array changes. For example, {0, 2} becomes {getBaseRow(0), getBaseRow(2)}
    * before the copy.
    */
   protected IViewModel copyModel(IViewModel m, int[] selected)
     {
     if (selected != null)
     {
      for (int i = 0; i < selected.length; i++)
          selected[i] = m.getBaseRow(selected[i]);
      m = m.getBaseModel().copy(selected, true, true);
      }
     else
      {
      m = m.getBaseModel().copy(null, true, true);
      }
    return m;
    }
                  
    /**
     * Writes one section per copied row. The first section opens the document and each later one
     * starts a new page. With zero rows printEmpty runs instead, so the document is still opened
     * and given a title.
     */
    @Override
    public void printDoc(IViewModel probe, int[] selected, IViewModel mw)
      throws Exception
      {
      probe = copyModel(probe, selected);
      myModel = probe;
      myMwModel = mw;
      int rows = myModel.getRowCount();
      for (int i = 0; i < rows; i++)
         {
         myRow = i;
         printProbe(i == 0);
         }
      if (rows == 0)
         {
         printEmpty();
         }
     }
     
     /**
      * Opens the document with an empty header and a single title; printDoc calls it when no row
      * is left to print.
      */
     public void printEmpty()
       throws Exception
       {
       setHeader("");
       setFooter();
       myDoc.open();
       addTitle("Leeres Dokument", false);
       }
        
     /**
      * The extra flag is ignored; the output is the same as with the three-argument form.
      */
     public void printDoc(IViewModel probe, int[] selected, IViewModel mw, boolean owk)
       throws Exception
       {
       printDoc(probe, selected, mw);
       }
       
    /**
     * Writes the section for myRow. When first is true the document is opened; otherwise a new
     * page is started.
     */
    public void printProbe(boolean first)
      throws Exception
      {
      myMstId = (String) myModel.getValueAt(myRow, 0);
      myProbeId = (String) myModel.getValueAt(myRow, 1);
      // Header and footer are set before open or newPage so that the page being started carries
      // this row's ids.
      setHeader("Messtelle = " + myMstId + ",    Probe = " + myProbeId);
      setFooter();
      if (first)
        myDoc.open();
       else
        myDoc.newPage();
      addTitle("Ergebnis", false);
      addErgebnis();
      addTitle("Messstelle", true);
      addKopf();
      addTitle("Makrophyten", true);
      addMakrophyten();
      addTitle("Diatomeen", true);
      addDiatomeen();
      addTitle("Phytobenthos", true);
      addPhytobenthos();
      // Measurements get a page of their own and appear only when a measurement model was given.
      if (myMwModel != null)
        {
        myDoc.newPage();
        addTitle("Messdaten", true);
        addMessdaten();
        }
      }
      
    /**
     * Default Chunk font made bold, shared by all section titles.
     */
    protected static Font myTitleFont;
    static
    {
    Chunk ch = new Chunk("test");
    Font f = ch.getFont();
    f.setStyle(Font.BOLD);
    myTitleFont = f;
    }
    
    /**
     * Adds a bold title with 8 points of space after it. spacingBefore adds 12 points above, which
     * printProbe leaves off for the first title of a page.
     */
    protected void addTitle(String title, boolean spacingBefore)
      throws Exception
      {
      Paragraph p = new Paragraph();
      if (spacingBefore)
        p.setSpacingBefore(12);
      p.setSpacingAfter(8);
      p.add(new Chunk(title, myTitleFont));
      myDoc.add(p);
      }
     
     protected void addErgebnis()
       throws Exception
       {
       // Relative widths adding up to 100: wide label cells alternate with narrow value cells,
       // giving three pairs per row.
       float[] widths = new float[6];
       widths[0] = 24;
       widths[1] = 10;
       widths[2] = 23;
       widths[3] = 10;
       widths[4] = 23;
       widths[5] = 10;
       SimpleTable table = new SimpleTable(widths);
       table.setHorizontalAlignment(Element.ALIGN_LEFT);
       table.setWidthPercentage(100);
       // The three pairs are added only when column 51 holds a value; otherwise the table added
       // below has no cells.
       if (myModel.getValueAt(myRow, 51) != null)
       {
       table.addLabel("Endbewertung");
       String text = getValue(59);
       // An empty rendering prints as ---; column 44 gets no such replacement.
       if (text.isEmpty())
           text = "---";
       table.addText(text);
       table.addLabel("vorläufige Bewertung");
       text = getValue(51);
       if (text.isEmpty())
           text = "---";
       table.addText(text);
       // The label is built as a Phrase so that FG can sit 4 points lower in the small font;
       // addLabel(Phrase) keeps those chunk fonts.
       Phrase ph = new Phrase();
       table.addPhraseText(ph, "M&P");
       table.addPhraseText(ph, "FG", SimpleTable.LOW_LEVEL);
       table.addLabel(ph);
       table.addText(getValue(44));
       }
       myDoc.add(table);
             
       // Lists the UNSAFE reports of the Reporter in column 67, across all keys.
       addAllOfType("Sicherheit", Report.UNSAFE, 67);
       }

     /**
      * Adds a label/value pair as two cells. Column -1 adds two empty cells, so the next pair
      * moves to the other half of a four-column row, as after column 26 in addDiatomeen.
      */
     protected void addValue(SimpleTable table, int column)
       {
       if (column == -1)
	 {
	 table.addLabel("");
	 table.addText("");
	 }
       else
         {
         table.addLabel(getLabel(column));
         table.addText(getValue(column));
         }
       }
       
     protected void addCValue(SimpleTable table, int column)
       {
       if (column == -1)
	 {
	 table.addLabel("");
	 table.addText("");
	 }
       else
         {
         table.addLabel(getCLabel(column));
         table.addText(getValue(column));
         }
       }
       
     protected String getCLabel(int column)
       {
       AColumnDesc cd = myModel.getColumnDesc(column);
       return cd.columnLabel;
       }
       
    /**
     * Uses the column's mask label, replacing a label that is a single space with Bemerkungen.
     */
    protected String getLabel(int column)
      {
      AColumnDesc cd = myModel.getColumnDesc(column);
      return cd.maskLabel.equals(" ") ? "Bemerkungen" : cd.maskLabel;
      }
      
    /**
     * Booleans print as ja or nein. Any other value, null included, goes through the column's
     * renderer for myRow.
     */
    protected String getValue(int column)
      {
      AColumnDesc cd = myModel.getColumnDesc(column);
      Object v = myModel.getValueAt(myRow, column);
      if (v instanceof Boolean)
        return ((Boolean) v).booleanValue() ? "ja" : "nein";
      return cd.getRenderedValue(myModel, myRow,  v);
      }
     
      
   /**
    * Returns nicht bewertbar when the code column is null. Otherwise the result is gesichert
    * unless the column at gesichertIndex holds false. gesichertIndex -1 means there is no such
    * column and counts as gesichert. Example: a non-null code with that column false gives nicht
    * gesichert.
    */
   protected String getStatus(int codeIndex, int gesichertIndex)
     {
     Object code = myModel.getValueAt(myRow, codeIndex);
     if (code != null)
       {
       Boolean gesichert = true;
       if (gesichertIndex != -1)
          {
          gesichert = (Boolean) myModel.getValueAt(myRow, gesichertIndex);
          }
       return gesichert ? "gesichert" : "nicht gesichert";
       }
       return "nicht bewertbar";
     }
     
   /**
    * Lays out eight station columns as four rows of two label/value pairs, in the listed order.
    */
   protected void addKopf()
     throws Exception
     {
     float[] widths = new float[4];
     widths[0] = 31;
     widths[1] = 14;
     widths[2] = 32;
     widths[3] = 14;
     SimpleTable table = new SimpleTable(widths);
     table.setHorizontalAlignment(Element.ALIGN_LEFT);
     table.setWidthPercentage(100);
     addValue(table, 2);
     addValue(table, 7);
     addValue(table, 10);
     addValue(table, 8);
     addValue(table, 9);
     addValue(table, 6);         
     addValue(table, 4);
     addValue(table, 5);
     myDoc.add(table);
     }
     
      /**
       * Writes the index and status for column 16, with status from code column 8 and flag column
       * 60. Ten values follow as five rows of two pairs. Last come this component's OTHER and
       * DEGRADE reports from the Reporter in column 67.
       */
      protected void addMakrophyten()
       throws Exception
       {
       addIndexStatus(getLabel(16), 16, 8, 60);
       
       float[] widths = new float[4];
       widths[0] = 40;
       widths[1] = 10;
       widths[2] = 40;
       widths[3] = 10;
       SimpleTable table = new SimpleTable(widths);
       table.setHorizontalAlignment(Element.ALIGN_LEFT);
       table.setWidthPercentage(100);
       
       addValue(table, 19);       
       addValue(table, 18);
       addValue(table, 13); 
       addValue(table, 20);
       addValue(table, 45);
       addValue(table, 46);
       addValue(table, 22);
       addValue(table, 23);
       addValue(table, 24);
       addValue(table, 25);
 
       myDoc.add(table);
       
       addAllOfTypeBiok("Bemerkungen", Report.OTHER,  Assessment.BIO_MAKROPHYTEN, 67);
       addAllOfTypeBiok("Abstufung",   Report.DEGRADE,  Assessment.BIO_MAKROPHYTEN, 67);

       }
       
     /**
      * Writes one four-cell row: the label and the value at riIndex, then Status and the text from
      * getStatus.
      */
     protected void addIndexStatus(String label, int riIndex, int codeIndex, int sicherIndex)
        throws Exception
        {
	float[] widths = new float[4];
	widths[0] = 40;
	widths[1] = 10;
	widths[2] = 25;
	widths[3] = 25;
        SimpleTable table = new SimpleTable(widths);
	table.setHorizontalAlignment(Element.ALIGN_LEFT);
	table.setWidthPercentage(100);

	table.addLabel(label);
	table.addText(getValue(riIndex));
	table.addLabel("Status");
	table.addText(getStatus(codeIndex, sicherIndex));
	myDoc.add(table);
        }   
       
     /**
      * Collects reports of the given type from the Reporter in reporterIndex for key -1 and each
      * of the three components, in that order, and writes them under one label. Nothing is written
      * when the Reporter is null or no report is found.
      */
     protected void addAllOfType(String label, int type, int reporterIndex)
       throws Exception
       {
       Reporter r = (Reporter) myModel.getValueAt(myRow, reporterIndex);
       if (r != null)
         {
         int[] biok = { -1, Assessment.BIO_MAKROPHYTEN, Assessment.BIO_DIATOMEEN, Assessment.BIO_PHYTOBENTHOS };
         List<String> all = new ArrayList<String>();
         for (int i = 0; i < biok.length; i++)
         {
         List<String> l = r.getReports(biok[i], type);
         all.addAll(l);
        }
       if (!all.isEmpty())
         {
	float[] widths = new float[2];
	widths[0] = 14;
	widths[1] = 86;
        SimpleTable table = new SimpleTable(widths);
	table.setHorizontalAlignment(Element.ALIGN_LEFT);
	table.setWidthPercentage(100);
	table.addLabel(label);
        addReports(table, all);
	myDoc.add(table);
        }
         }
       }
       
       /**
        * Writes one column as a label/value row using the raw mask label. Unlike getLabel, a
        * single-space label is not replaced, and Booleans are not turned into ja or nein.
        */
       protected void addMassen(int column)
       throws Exception
       {
       AColumnDesc cd = myModel.getColumnDesc(column);
       Object value = myModel.getValueAt(myRow, column);       
       String v = cd.getRenderedValue(myModel, myRow,  value);
	float[] widths = new float[2];
	widths[0] = 20;
	widths[1] = 80;
        SimpleTable table = new SimpleTable(widths);
	table.setHorizontalAlignment(Element.ALIGN_LEFT);
	table.setWidthPercentage(100);
	table.addLabel(cd.maskLabel);
        table.addText(v, false, 3);
	myDoc.add(table);
       }
       
        /**
         * Works like addAllOfType but for a single component key.
         */
        protected void addAllOfTypeBiok(String label, int type, int biok, int reporterIndex)
       throws Exception
       {
       Reporter r = (Reporter) myModel.getValueAt(myRow, reporterIndex);
       if (r != null)
         {
         List<String> l = r.getReports(biok, type);
         if (!l.isEmpty())
           {
	  float[] widths = new float[2];
	  widths[0] = 14;
	  widths[1] = 86;
          SimpleTable table = new SimpleTable(widths);
	  table.setHorizontalAlignment(Element.ALIGN_LEFT);
	  table.setWidthPercentage(100);
	  table.addLabel(label);
          addReports(table, l);
	  myDoc.add(table);
          }
         }
       }
       
       
    /**
     * Puts the first report beside the label already added. Each later report is preceded by an
     * empty cell under the label, so three reports read label|r1, empty|r2, empty|r3.
     */
    protected void  addReports(SimpleTable table, List<String> l)
      throws Exception
      {
      int size = l.size();
      for (int i = 0; i < size; i++)
         {
          String r = l.get(i);
          if (i > 0) 
          table.addText("");
	  table.addText(r, false, 3);
          }
      }
      
    /**
     * Writes index and status for column 34 (code 10, flag 61), then fifteen pairs in which the
     * two -1 entries are empty padding. The column 47 row and the component's reports follow.
     */
    protected void addDiatomeen()
       throws Exception
       {
       addIndexStatus(getLabel(34), 34, 10, 61);
       
       float[] widths = new float[4];
       widths[0] = 40;
       widths[1] = 10;
       widths[2] = 40;
       widths[3] = 10;
       SimpleTable table = new SimpleTable(widths);
       table.setHorizontalAlignment(Element.ALIGN_LEFT);
       table.setWidthPercentage(100);
       
       addValue(table, 26);       
       addValue(table, -1);
       addValue(table, 27); 
       addValue(table, 48);
       addValue(table, 29);
       addValue(table, 49);
       addValue(table, 30);
       addValue(table, 50);
       addValue(table, 35);
       addValue(table, 36);
       addValue(table, 14);
       addValue(table, 15);
       addValue(table, 37);
       addValue(table, 17);
       addValue(table, -1);
 
       myDoc.add(table);
       addMassen(47);
       addAllOfTypeBiok("Bemerkungen", Report.OTHER, Assessment.BIO_DIATOMEEN, 67);
       addAllOfTypeBiok("Abstufung",   Report.DEGRADE, Assessment.BIO_DIATOMEEN, 67);
       }
       
       
    /**
     * Follows the same pattern with column 40 (code 9, flag 62); columns 38 and 39 share one row.
     */
    protected void addPhytobenthos()
       throws Exception
       {
       addIndexStatus(getLabel(40), 40, 9, 62);
       
       float[] widths = new float[4];
       widths[0] = 40;
       widths[1] = 10;
       widths[2] = 40;
       widths[3] = 10;
       SimpleTable table = new SimpleTable(widths);
       table.setHorizontalAlignment(Element.ALIGN_LEFT);
       table.setWidthPercentage(100);
       
       addValue(table, 38);                    
       addValue(table, 39);
 
       myDoc.add(table);
       
       addAllOfTypeBiok("Bemerkungen",     Report.OTHER,  Assessment.BIO_PHYTOBENTHOS, 67);
       addAllOfTypeBiok("Abstufung",       Report.DEGRADE,  Assessment.BIO_PHYTOBENTHOS, 67);
       }
       
    /**
     * Adds five centred header cells with background, then one row per matching measurement. The
     * widths add up to 90 and are stretched to the full page width.
     */
    protected void addMessdaten()
      throws Exception
      {
      float[] widths = new float[5];
      widths[0] = 42;
      widths[1] = 12;
      widths[2] = 12;
      widths[3] = 12;
      widths[4] = 12;
      SimpleTable table = new SimpleTable(widths);
      table.setHorizontalAlignment(Element.ALIGN_LEFT);
      table.setWidthPercentage(100);
      table.addLabel("Taxon", true);
      table.addLabel("Lebensform", true);
      table.addLabel("Messwert", true);
      table.addLabel("Einheit", true);
      table.addLabel("Artgruppe", true);
      if (myMwModel != null)
        addMw(table);
      myDoc.add(table);
      }
      
    /**
     * Sorting the measurement model reorders what its panel shows. The panel's selection is
     * therefore saved first, and both the sort order and the selection are restored after the
     * loop.
     */
    protected void addMw(SimpleTable table)
      throws Exception
      {
      IViewPanel p = (IViewPanel) myMwModel.getParent();
      if (p != null)
        p.saveSelection();
      myMwModel.sort(5, false);
      myMwModel.sort(8, true);
      myMwModel.sort(11, true);
      int rows = myMwModel.getRowCount();
      // A row is printed only when column 32 is false, column 11 passes the mask, and columns 1
      // and 2 equal the current station and probe ids.
      for (int i = 0; i < rows; i++)
        {
        Boolean err =  (Boolean) myMwModel.getValueAt(i, 32);
        if (!err)
           {
           Integer bk = (Integer) myMwModel.getValueAt(i, 11);
           if (bk != null)
             {
             // only rows whose bio component is 4, 8 or 128
             if ((bk & 140) != 0)
               {
               String mstId = (String) myMwModel.getValueAt(i, 1);
               if (mstId.equals(myMstId))
                 {
                 String probeId = (String) myMwModel.getValueAt(i, 2);
                 if (probeId.equals(myProbeId))
                   addMw(table, i);
                 }
              }
           }
          }
       }
       myMwModel.revertSort();
       if (p != null)
         p.restoreSelection();
       }
       
      /**
       * Fills one table row: five cells in the order of the headers in addMessdaten.
       */
      protected void addMw(SimpleTable table, int row)
         throws Exception
         {
          table.addText(getMwValue(row, 3));
          table.addText(getMwValue(row, 4));
          table.addText(getMwValue(row, 5));
          table.addText(getMwValue(row, 6));
          table.addText(getMwValue(row, 8));
         }
         
       /**
        * Renders through the column's renderer only; unlike getValue, Booleans are not turned into
        * ja or nein.
        */
       protected String getMwValue(int row, int column)
         {
         AColumnDesc cd = myMwModel.getColumnDesc(column);
         Object v = myMwModel.getValueAt(row, column);
        return  cd.getRenderedValue(myMwModel, row,  v);
         }

    protected void addMultiColumn()
      throws Exception
      {
      float lm = myDoc.leftMargin();
      MultiColumnText mct = new MultiColumnText(30);
      mct.addSimpleColumn(lm, lm + 100);
      mct.addSimpleColumn(lm + 100, lm + 200);
      mct.addSimpleColumn(lm + 200, lm + 300);
      mct.addSimpleColumn(lm + 300, lm + 400);
      mct.addElement(new Chunk("xx-Messstelle:"));
      mct.addElement(new Chunk("   "));
      mct.addElement(new Chunk("Probe:"));
      mct.addElement(new Chunk("   "));
      }
       
   }
