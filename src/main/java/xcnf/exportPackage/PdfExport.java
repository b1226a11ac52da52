package xcnf.exportPackage;

import fop.pdf.PdfTableDoc;

import xcnf.basicPackage.IExportModel;
import xcnf.basicPackage.ILog;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;

/** export a view in PDF-format.
 */
public class PdfExport {
  protected ILog myLog;
  protected java.io.File myFile;
  protected IViewModel myParameter;
  protected IExportModel myModel;
  protected ViewDesc myViewDesc;

  /** constructor
  */
  public PdfExport() {
  }

  /** set the display of the progress.
      @param log (may be null.)
  */
  public void setLog(ILog log) {
    myLog = log;
  }
  
  /** set the export-file.
      @param file (must not be null.)
  */
  public void setFile(java.io.File file) {
    myFile = file;
  }

  /** set the parameter-model with the following fields at row 0.
      - 24 format 
      - 17 landscape
      - 15 fixedColumns
      - 16 columns
      @param model the input-model containing the parameters.
  */
  protected void setParameter(IViewModel model) {
    myParameter = model;
  }
  
  /** set the ViewModel to export.
  */
  protected void setModel(IExportModel model) {
    myModel = model;
  }
  
  /** set the ViewDesc-info of the model to export.
  */
  protected void setViewDesc(ViewDesc vd) {
    myViewDesc = vd;
  }

  /** start the export.
      @exception if an error occurs during export.
  */
  protected void export() throws Exception {
    // Parameters come from row 0. Defaults: format 3, no landscape, no fixed columns; columns may
    // stay null.
    Integer format = (Integer) myParameter.getValueAt(0, 24);
    if (format == null)
      format = 3;
    Boolean landscape = (Boolean)  myParameter.getValueAt(0, 17);
    Integer fixedColumns = (Integer)  myParameter.getValueAt(0, 15);
    int fc = fixedColumns != null ? fixedColumns.intValue() : 0;
    String columns = (String)  myParameter.getValueAt(0, 16);
    PdfTableDoc pdfDoc = new PdfTableDoc();
    pdfDoc.setLog(new PdfLogWrapper(myLog));
    pdfDoc.setParams(format.intValue(), landscape != null && landscape.booleanValue(), fc, columns);
    pdfDoc.openDoc(myFile, null);
    try {
      pdfDoc.export(new PdfTableWrapper(myModel, myViewDesc));
    } finally {
      pdfDoc.closeDoc();
    }
    // Cancellation is checked only after the document has been closed, and only the closing
    // message depends on it.
    if (isCancelled())
      println("Export-Abbruch");
    else
      println("Export-Ende");
  }
  
  /**
   * These helpers do nothing when no log was set.
   */
  protected void print(String text) {
    if (myLog != null) myLog.print(text);
  }
  
  protected void println(String text) {
    if (myLog != null) myLog.println(text);
  }

  protected boolean isCancelled() {
    if (myLog != null) return myLog.isCancelled();
    return false;
  }

}
