package xcnf.exportPackage;

import fop.IPdfColumn;
import fop.IPdfTable;

import xcnf.basicPackage.IExportModel;
import xcnf.basicPackage.ViewDesc;

/** wrapper to use in PdfTableDoc.
 */
public class PdfTableWrapper implements IPdfTable {
  protected IExportModel myModel;
  protected IPdfColumn[] myPdfColumn;
  protected ViewDesc myVd;
  
  /** constructor
  */
  public PdfTableWrapper(IExportModel m, ViewDesc vd) {
    myModel = m;
    // Column wrappers are built once, for the column count at construction time.
    myPdfColumn = new IPdfColumn[myModel.getColumnCount()];
    for (int k=0; k<myPdfColumn.length; k++) 
      myPdfColumn[k] = new PdfColumnWrapper(myModel, k);
    myVd = vd;
  }

  /** get hasHeader
  */
  public boolean hasHeader() {
    return true;
  }

  /** gets the left part of the header
  */
  public String getLeftHeader() {
    return myVd.viewTitle;
  }

  /** gets the middle part of the header.
  */
  public String getMiddleHeader() {
    return "Seite {p}";
  }

  /** gets the right part of the header
  */
  public String getRightHeader() {
    return myVd.viewName;
  }

  /** gets the title of the page.
      @return the title or null if no title should be shown.
  */
  public String getTitle() {
    return null;
  }

  /** is landscape.
  */
  public boolean isHorizontal() {
    // Always false here; PdfExport passes its landscape flag separately through setParams.
    return false;
  }

//-- column and content
  /** get the table layout - can be auto or fixed.
  */
  public String getTableLayout() {
    return "fixed";
  }
  
  /** get the border.
  */
  public String getBorder() {
    return "0.5pt solid black";
  }
  
  /** get the padding inside the label.
  */
  public String getLabelPadding() {
    return "4pt";
  }
  
  /** get the label font-size.
  */
  public String getLabelFontSize() {
    return "9pt";
  }
  
  /** get the padding inside the value.
  */
  public String getValuePadding() {
    return "4pt";
  }
  
  /** get the value font-size.
  */
  public String getValueFontSize() {
    return "9pt";
  }
  
  /** get the number of rows on a page.
  */
  public int getRowsOnPage() {
    // A fixed number of rows per page, independent of the model.
    return 20;
  }
  
//------ access to the columns
  /** return column count.
  */
  public int getColumnCount() {
    return myModel.getColumnCount();
  }
  
  /** return column.
  */
  public IPdfColumn getColumn(int column) {
    // Column must be below the column count the wrapper was built with.
    return myPdfColumn[column];
  }

//------ access to the rows
  /** positions before the first record.
  */
  public void rewind() throws java.lang.Exception {
    myModel.rewind();
  }
  
  /** are there more records.
  */
  public boolean hasMore() {
    return myModel.hasMore();
  }
  
  /** next record.
  */
  public boolean next() {
    return myModel.next();
  }
  
  /** get the value of te column in the current record.
  */
  public String getValueAt(int column) {
    Object value = myModel.getValueAt(column);
    // Null values are written as an empty string.
    return (value != null) ? value.toString() : "";
  }


}
