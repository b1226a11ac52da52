/*
 * Builds a PDF with iText from report elements. Each add call opens the document lazily on first
 * use and appends a paragraph, separator, page break, XML-defined mask or model-driven table, with
 * mask and table rows taken from a view model. A page event listener keeps running headers and
 * footers per alignment and draws them at each page end. It substitutes the page number and
 * reserves a template for the total page count, which is filled in when the document closes. A
 * content header can be staged to appear on following pages, shifting the top margin by its
 * height.
 */
package xcnf.tmpPackage.pdfGen;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.exportPackage.ExportFormatReader;
import xcnf.parserPackage.XmlInReader;
import xcnf.tmpPackage.pdfGen.parser.xt.XmlToPdfOptions;
import xcnf.tmpPackage.pdfGen.parser.xt.XtTableNode;
import xcnf.tmpPackage.pdfGen.pdf.FontFactory;
import xcnf.tmpPackage.pdfGen.pdf.ModelReportTable;
import xcnf.tmpPackage.pdfGen.pdf.PDFTableWrapper;
import xcnf.tmpPackage.pdfGen.pdf.Utils;
import xcnf.tmpPackage.pdfGen.pdf.item.Item;
import xcnf.tmpPackage.pdfGen.thalis.berichte.AbstractReportTable;
import xcnf.tmpPackage.pdfGen.thalis.berichte.PageBreak;
import xcnf.tmpPackage.pdfGen.thalis.berichte.ReportElement;
import xcnf.tmpPackage.pdfGen.thalis.berichte.ReportParagraph;
import xcnf.tmpPackage.pdfGen.thalis.berichte.ReportSeparator;
import xcnf.tmpPackage.pdfGen.wfis.berichte.ExtendedPdfPTable;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewTableModel;
import xcnf.tmpPackage.pdfGen.wfis.berichte.ViewTableModel;
import xcnf.util.Closeables;

public abstract class MbDocumentGenerator implements IMbDocument{

  /**
   * Created in the constructor but opened only when the first element is added, so page size,
   * margins, headers and footers set before that apply from the first page.
   */
  private final Document mDocument;
  /**
   * Replaced only by a non-null value in setDefaults, and passed into the XML options each time a
   * mask is parsed.
   */
  private IMbDefaults mDefaults = new MbDefaults();
  private final MbDocumentPageEvent mPageListener = new MbDocumentPageEvent();
  /**
   * Read when a header or footer object is built, so setNumberOfDigitsOfTotalPages must be called
   * before setHeader or setFooter to affect them.
   */
  private int mTotalPageDigits = 3;

  protected MbDocumentGenerator(OutputStream out, Rectangle pageSize) throws DocumentException {
    mDocument = new Document(pageSize);
    // The listener is registered before the document opens, so it receives the open event that
    // creates the first total-pages templates.
    PdfWriter.getInstance(mDocument,out).setPageEvent(mPageListener);
  }
  
  @Override
  public final void setDefaults(IMbDefaults defaults) {
    if(defaults != null) {
      mDefaults = defaults;
    }
  }
  
  @Override
  public final void setHeader(String text, char wildCardChar, Font font, Alignment pos, int distance) throws DocumentException, IOException {
    // Headers are stored per alignment, so a second call with the same position replaces the
    // earlier header there, and the listener draws the new one from the next page end.
    mPageListener.setHeader(new MbDocumentHeader(wildCardChar, text, FontFactory.convertFont(font), pos, distance, mTotalPageDigits), pos);
  }

  @Override
  public final void setFooter(String text, char wildCardChar, Font font, Alignment pos, int distance) throws DocumentException, IOException {
    mPageListener.setFooter(new MbDocumentHeader(wildCardChar, text, FontFactory.convertFont(font), pos, distance, mTotalPageDigits), pos);
  }

  @Override
  public final void setMargins(int top, int left, int bottom, int right) {
    // The interface takes top, left, bottom, right, while iText's Document.setMargins expects
    // left, right, top, bottom, hence the reordering.
    mDocument.setMargins(left, right, top, bottom);
  }

  @Override
  public final void addSeparator(int points, Color color) throws Exception{
    add(new ReportSeparator(points, color),null);
  }

  @Override
  public final void addHeadline(String text, Alignment align, Font font, Color background) throws Exception {
    add(new ReportParagraph(text, background, FontFactory.convertFont(font),align.getITextAlignment()),null);
  }

  @Override
  public final void addMask(String xml, IViewModel model, int row) throws Exception{
    // The mask XML is parsed once, outside the loop, and the resulting element is written once for
    // each row model the view yields.
    IViewTableModel viewModel = new ViewTableModel(model, row);
    ReportElement re = parseMask(xml, model);
    for(IViewRowModel rowModel : viewModel){
      add(re, rowModel);
    }
  }

  @Override
  public final PDFTableWrapper parseMask(String xml, IViewModel model) throws Exception{
    // The parser fills options.table as a side effect, and that table is returned; the reader is
    // closed in the finally block even when parsing throws.
    Reader reader = new BufferedReader(new StringReader(xml));
    XmlToPdfOptions options = new XmlToPdfOptions(mDefaults);
    options.fm = Utils.getFontMap(model);
    try {
      XmlInReader xmlIn = new XmlInReader(reader);
      XtTableNode node = new XtTableNode();
      node.xmlToTable(xmlIn, options);
    } finally {
      Closeables.closeQuietly(reader);
    }
    return options.table;
  }

  @Override
  public final void newLine() throws Exception {
    // A new line is emitted as a page break, the same element that addPageBreak adds.
    addPageBreak();
  }

  @Override
  public final void addReportElement(ReportElement re, IViewModel model, int... rows) throws Exception{
    // re is added once for each row model the view yields, and the document is opened before the
    // first one.
    IViewTableModel viewModel = new ViewTableModel(model, rows);
    for(IViewRowModel rowModel : viewModel){
      add(re, rowModel);
    }
  }

  private final void add(ReportElement re, IViewRowModel row) throws Exception{
    if(re != null){
      // A null element is ignored and does not open the document; otherwise the document is opened
      // here, on the first real element.
      if(!mDocument.isOpen()) startWritingToDocument();
      re.addToDocument(mDocument, row);
    }
  }

  @Override
  public final void addTable(
      IViewModel expParameter,
      IViewModel exportMap,
      String      xml,
      Font        headerFont,
      Font        valueFont,
      IViewModel  model,
      int[]       rows) throws Exception{
    // A null XML is treated as empty, which leaves the alignment properties below empty.
    xml = xml != null ? xml : "";
    IViewTableModel exportParameter = new ViewTableModel(expParameter);
    IViewTableModel exportMapping = new ViewTableModel(exportMap);
    IViewTableModel dataModel = new ViewTableModel(model, rows);
    int colNameDefault = 2;
    int valueDefault = 2;
    String colLayout = "";
    // With several parameter rows, the values of the last row are used. With none, the defaults of
    // 2 and an empty layout remain, and the method returns without adding a table.
    for(IViewRowModel row : exportParameter){
      colNameDefault = Integer.valueOf(row.getValueAt("CSV_COL_DEF").toString());//TODO HardCoded !!!!!!!!!!!!!!
      valueDefault = Integer.valueOf(row.getValueAt("CSV_VAL_DEF").toString()); //TODO HardCoded !!!!!!!!!!!!!!
      colLayout = ObjectUtils.toString(row.getValueAt("COLUMN_LAYOUT")); //TODO HardCoded !!!!!!!!!!!!!!
    }
    if(StringUtils.isBlank(colLayout)) return;
    // Splits at each whitespace that starts a "name number number" group, so "A 1 30 B 2 20"
    // becomes "A 1 30" and "B 2 20".
    String [] cols = colLayout.split("\\s(?=\\w+\\s\\d+\\s\\d+)");
    int [] colIndices = new int [cols.length];
    float []colWidths = new float[cols.length];
    Map<Integer, Integer> valueDefaults = new HashMap<Integer, Integer>(cols.length);
    Map<Integer, String> columnNames    = new HashMap<Integer, String>(cols.length);
    for(int i = 0; i < cols.length; i++){
      // Keeps only the leading word characters, for example "A" from "A 1 30", which is then
      // looked up as a column of the data model.
      String columnName = cols[i].replaceAll("(\\w*).*","$1");
      int colIndex = dataModel.getColumnIndex(columnName);
      colIndices[i] = colIndex;
      // In "A 1 30" the pattern matches "A 1 3" and replaces it with the captured "3", leaving
      // "30", which parses to a width of 30.
      colWidths[i]   = Float.valueOf(cols[i].replaceAll("\\w*\\s\\d+\\s(\\d)","$1"));
      //Suche nach Einstellung für die Spalte...
      int row = exportMapping.getRowIndex(columnName, "COLUMN_NAME");
      Object valDef = exportMapping.getValueAt(row, "VAL_DEF");
      valueDefaults.put(colIndex, valDef != null ? Integer.valueOf(valDef.toString()) : Integer.valueOf(valueDefault));
      Object colDef = exportMapping.getValueAt(row, "EXPORT_NAME");
      columnNames.put(colIndex, colDef != null ? colDef.toString() : getColName(colNameDefault, dataModel, colIndex));
    }

    //Alginment für Spalten aus XML herausfiltern
    String alignProperties = xml.replaceAll(".*?<n>(\\w+)</n>.*?(?:<h>(\\d+)</h>)?.*?(?:<v>(\\d+)</v>)?.*?>","$1.header=$2\n$1.value=$3\n");
    Properties props = new Properties();
    Reader reader = new StringReader(alignProperties);
    props.load(reader);
    reader.close();

    // The table is built over the data model with the layout's column indices, and the widths,
    // value defaults and names follow the same columns.
    ModelReportTable table = new ModelReportTable(AbstractReportTable.Type.HORIZONTAL, dataModel, true, colIndices);
    table.setHeaderFont(FontFactory.convertFont(Utils.fontToFontDescription(headerFont, model)));
    table.setTextFont(FontFactory.convertFont(Utils.fontToFontDescription(valueFont, model)));
    table.setWidths(colWidths);
    table.setValueDefs(valueDefaults);
    table.setColumnNames(columnNames);
    table.setAlignments(props);
    // Like every other element, the table reaches the document only through add, which opens the
    // document if needed.
    add(table,null);
  }
  
  /**
   * Codes 1 and 2 both give the column label, 3 gives the mask label, and any other code gives an
   * empty name.
   */
  private static final String getColName(int nameDef, IViewTableModel model, int colIndex ){
    switch(nameDef){
    case 1 : return model.getColumnLabel(colIndex);
    case 2 : return model.getColumnLabel(colIndex);
    case 3 : return model.getColumnMaskLabel(colIndex);
    default : return "";  
    }
  }

  @Override
  public final void addTable(
      String      viewName,
      int         layoutProfileNr,
      String      profileName,
      String      xml,
      Font        headerFont,
      Font        valueFont,
      IViewModel  model,
      int[]       rows,
      ConnDesc    con) throws Exception {
    // Loads the export parameters and column mapping for the view and profile over the connection,
    // then delegates to the model-based addTable.
    ExportFormatReader reader = new ExportFormatReader();
    reader.readXmlFormat(viewName, layoutProfileNr,profileName, con);
    IViewModel expParameter = reader.getExpParameter();
    IViewModel exportMap    = reader.getExportMap();
    addTable(expParameter, exportMap, xml, headerFont, valueFont, model, rows);
  }

  public final void addPageBreak() throws Exception {
    add(new PageBreak(),null);
  }

  @Override
  public final void addContentHeader(String xml, IViewModel model, int row) throws Exception{
    IViewTableModel viewModel = new ViewTableModel(model, row);
    // The width and height inside the margins, truncated to whole points, bound the cell built
    // from the mask.
    int pageWidth = Float.valueOf(mDocument.getPageSize().getWidth() - mDocument.leftMargin() - mDocument.rightMargin()).intValue();
    int pageHeight = Float.valueOf(mDocument.getPageSize().getHeight() - mDocument.topMargin() - mDocument.bottomMargin()).intValue();
    Item item = parseMask(xml, model);
    PdfPCell element = null;
    // Only the cell built for the last row model is kept. With no rows, null is passed on, which
    // clears the content header.
    for(IViewRowModel rowModel : viewModel){
      element = item.getElementCell(rowModel, new PdfPCell(), pageWidth, pageHeight, -1);
    }
    mPageListener.setContentHeader(element);
  }

  @Override
  public final void stopContentHeader() {
    // Staging null removes the content header from the next page on and returns its height to the
    // top margin.
    mPageListener.setContentHeader(null);
  }

  @Override
  public final void setNumberOfDigitsOfTotalPages(int numberOfDigits) {
    // Affects only headers and footers created after this call.
    mTotalPageDigits = numberOfDigits;
  }

  private final void startWritingToDocument(){
    // Opening fires the listener's onOpenDocument and starts the first page.
    mDocument.open();
  }

  public final void end(){
    // Closing ends the last page and fires onCloseDocument, which writes the final page count into
    // every reserved template.
    mDocument.close();
  }

  /**
   * Keeps one header and one footer per alignment, flags for alignments changed since the last
   * page end, the current total-pages templates, and a staged and an active content header.
   */
  private final class MbDocumentPageEvent extends PdfPageEventHelper {

    /**
     * Placeholder drawn where a header shows the total page count. It is replaced when a header
     * changes, and the old one is kept in mTemplates.
     */
    private PdfTemplate mTotalHeader;
    private PdfTemplate mTotalFooter;
    /**
     * Every template ever used for a total stays here, so onCloseDocument also fills the ones
     * drawn on earlier pages.
     */
    private final List<PdfTemplate> mTemplates = new ArrayList<PdfTemplate>();
    private final Map<Alignment, IDocumentHeader> mHeaderMap = new EnumMap<Alignment, IDocumentHeader>(Alignment.class);
    private final Map<Alignment, IDocumentHeader> mFooterMap = new EnumMap<Alignment, IDocumentHeader>(Alignment.class);
    private final Map<Alignment, Boolean> mHeaderChangedMap = new EnumMap<Alignment, Boolean>(Alignment.class);
    private final Map<Alignment, Boolean> mFooterChangedMap = new EnumMap<Alignment, Boolean>(Alignment.class);
    // Medium Header
    private boolean mContentHeaderChanged = false;
    private ExtendedPdfPTable mContentHeader = null;
    /**
     * Set by setContentHeader and promoted to mContentHeader only in updateContentHeader, so a
     * change takes effect from the next page.
     */
    private ExtendedPdfPTable mNewContentHeader = null;
    private float mContentHeaderHeight = 0;
    private float mNewContentHeaderHeight = 0;

    /**
     * Runs after each page's content. It swaps in new templates for changed headers and footers,
     * draws all headers and footers and the active content header into the under-content layer,
     * then promotes any staged content header.
     */
    @Override
    public void onEndPage(PdfWriter writer, Document document) {
      for(Map.Entry<Alignment, Boolean> entry : mHeaderChangedMap.entrySet()) {
        if(entry.getValue().booleanValue()) {
          // The old template may already appear on earlier pages, so it is kept for filling at
          // close before a template sized for the changed header replaces it.
          mTemplates.add(mTotalHeader);

          mTotalHeader = createTemplate(mHeaderMap.get(entry.getKey()), writer);

          entry.setValue(Boolean.FALSE);
        }
      }

      for(IDocumentHeader header : mHeaderMap.values()) {
        // document.top(-d) lies d points above the top margin line, so a header with distance 10
        // and a 40-point content header sits 50 points above the body.
        if(header != null) addHeader(header, document.top((header.getDistance() + mContentHeaderHeight) * -1), writer , document, mTotalHeader);
      }

      for(Map.Entry<Alignment, Boolean> entry : mFooterChangedMap.entrySet()) {
        if(entry.getValue().booleanValue()) {
          mTemplates.add(mTotalFooter);

          mTotalFooter = createTemplate(mFooterMap.get(entry.getKey()), writer);

          entry.setValue(Boolean.FALSE);
        }
      }

      for(IDocumentHeader footer : mFooterMap.values()) {
        // Likewise, document.bottom(-d) lies d points below the bottom margin line.
        if(footer != null) addHeader(footer, document.bottom(footer.getDistance() * -1), writer , document, mTotalFooter);
      }

      if(mContentHeader != null) {
        // Only the first row is written, placed its stored height above the top margin line;
        // setContentHeader raised that margin by the same height.
        mContentHeader.writeSelectedRows(0, 1, document.left(), document.top(mContentHeaderHeight * -1), writer.getDirectContentUnder());
      }

      // Done after drawing, so a content header staged during this page appears from the next page
      // on.
      updateContentHeader();
    } 

    /**
     * Draws one header line: the wildcard followed by 'p' becomes the current page number, and the
     * wildcard followed by 'n' places the total-pages template, whose width textLength already
     * includes. For example, with wildcard '#' on page 3, "Page #p of #n" becomes "Page 3 of #n",
     * which is tokenized into "Page 3 of ", "#" and "n".
     */
    private void addHeader(IDocumentHeader header, float yPos, PdfWriter writer, Document document, PdfTemplate total) {
      String text = header.getText();
      // Empty text draws nothing.
      if(text == null || text.isEmpty()) return;
      text = text.replace(Character.toString(header.getWildcard()) + 'p', Integer.toString(document.getPageNumber()));

      PdfContentByte cb = writer.getDirectContentUnder();
      cb.setFontAndSize(header.getFont().getBaseFont(), header.getFont().getSize());

      float textPos = 0;

      float textLength = header.getTextLength();

      // RIGHT and CENTER use textLength, which includes the reserved total width, so the whole
      // line ends at or is centred between the margins.
      switch(header.getPosition()){
      case LEFT :
        textPos = document.left();
        break;
      case RIGHT:
        textPos = document.right() - textLength;
        break;
      case CENTER :
        textPos = (document.right() + document. left()) / 2f - (textLength / 2f);
      }

      String del = Character.toString(header.getWildcard()) + 'n';

      // With returnDelims true, the wildcard and 'n' come back as separate tokens, so the loop
      // sees a wildcard token followed by an "n" token.
      StringTokenizer st = new StringTokenizer(text, del, true);

      boolean wasWildcard = false, isWildCard = false;

      while(st.hasMoreTokens()) {
        String s = st.nextToken();

        isWildCard = s.equalsIgnoreCase(Character.toString(header.getWildcard()));

        // An "n" after a wildcard places the template and advances by its reserved width; an "n"
        // without a preceding wildcard is printed as text.
        if(s.equalsIgnoreCase(Character.toString('n')) && wasWildcard) {
          cb.addTemplate(total, textPos, yPos);
          total.setFontAndSize(header.getFont().getBaseFont(), header.getFont().getSize());
          textPos += total.getWidth();
        } else if(! isWildCard) {
          cb.beginText();
          // The wildcard token itself is not printed, so it is put back in front of whatever
          // follows it, for example "#x" stays "#x".
          if(wasWildcard) s = Character.toString(header.getWildcard()) + s;
          cb.setTextMatrix(textPos, yPos);
          cb.showText(s);
          textPos += header.getFont().getBaseFont().getWidthPoint(s, header.getFont().getSize());
          cb.endText();
        }

        wasWildcard = isWildCard;
      }
    }

    /**
     * Creates the first totals templates before page 1 ends. With headers at several alignments,
     * the template of the last one iterated is the one kept.
     */
    public void onOpenDocument(PdfWriter writer, Document document) {
      for(IDocumentHeader footer : mFooterMap.values()) {
        if(footer != null) mTotalFooter = createTemplate(footer, writer);
      }

      for(IDocumentHeader header : mHeaderMap.values()) {
        if(header != null) mTotalHeader = createTemplate(header, writer);
      }

      updateContentHeader();
    }

    /**
     * The template is as wide as the reserved digits and as tall as the font size; its text is
     * written only at close.
     */
    private PdfTemplate createTemplate(IDocumentHeader header, PdfWriter writer) {
      PdfTemplate template = writer.getDirectContentUnder().createTemplate(header.getTotalPagesLength(), header.getFont().getSize());
      template.setBoundingBox(new Rectangle(header.getTotalPagesLength(), header.getFont().getSize()));
      template.setFontAndSize(header.getFont().getBaseFont(), header.getFont().getSize());

      return template;
    }

    public void setHeader(IDocumentHeader header, Alignment align) {
      mHeaderMap.put(align, header);
      mHeaderChangedMap.put(align, Boolean.TRUE);
    }

    public void setFooter(IDocumentHeader footer,Alignment align) {
      mFooterMap.put(align, footer);
      mFooterChangedMap.put(align, Boolean.TRUE);
    }

    /**
     * The current header and footer templates are added so they are filled too. The count written
     * is one less than the writer's page number at close.
     */
    public void onCloseDocument(PdfWriter writer, Document document) {
      mTemplates.add(mTotalFooter);
      mTemplates.add(mTotalHeader);

      String text = String.valueOf(writer.getPageNumber()-1);

      for(PdfTemplate template : mTemplates) {
        if(template != null) replaceTemplate(template, text);
      }
    }

    /**
     * Writes the count at the template's origin, using the font set in createTemplate.
     */
    private void replaceTemplate(PdfTemplate template, String text) {
      template.beginText();
      template.setTextMatrix(0, 0);
      template.showText(text);
      template.endText();
    }

    private void updateContentHeader() {
      if(mContentHeaderChanged) {
        mContentHeader = mNewContentHeader;
        mNewContentHeader = null;
        mContentHeaderHeight = mNewContentHeaderHeight;
        mNewContentHeaderHeight = 0;

        mContentHeaderChanged = false;
      }
    }

    /**
     * If a change is already staged, its height is the base, so several calls before a page end
     * shift the margin only by the net difference. Example: with no content header, a cell whose
     * table is 40 points tall stages a height of 50 and raises the top margin by 50.
     */
    public void setContentHeader(PdfPCell headerElement) {
      float oldHeight = mContentHeaderChanged ? mNewContentHeaderHeight : mContentHeaderHeight;
      mContentHeaderChanged = true;

      if(headerElement == null) {
        mNewContentHeader = null;
        mNewContentHeaderHeight = 0;
      } else {
        mNewContentHeader = new ExtendedPdfPTable(1, new PdfPCell());
        mNewContentHeader.setTotalWidth(mDocument.getPageSize().getWidth() - mDocument.leftMargin() - mDocument.rightMargin());
        mNewContentHeader.setLockedWidth(true);
        mNewContentHeader.addCell(headerElement);

        // Adds a 10-point gap between the content header and the body.
        mNewContentHeaderHeight = mNewContentHeader.getTotalHeight() + 10;
      }

      // Raising the top margin by the height difference keeps the body clear of the content
      // header; iText applies the new margins from the next page.
      mDocument.setMargins(mDocument.leftMargin(),mDocument.rightMargin(), mDocument.topMargin() + mNewContentHeaderHeight - oldHeight, mDocument.bottomMargin());
    }
  }
}
