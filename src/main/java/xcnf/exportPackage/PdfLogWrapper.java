package xcnf.exportPackage;

import fop.ILog;

/** wrapper of the progress display for the PDF export.
 */
public class PdfLogWrapper implements ILog {
  protected xcnf.basicPackage.ILog myLog;

  /** constructor
  */
  public PdfLogWrapper(xcnf.basicPackage.ILog log) {
    myLog = log;
  }
  
  /** print a text.
      @param text the text.
  */
  public void print(String text) {
    if (myLog != null) myLog.print(text);
  }
  
  /** print a line followed with cr+lf.
      @param text the text.
  */
  public void println(String text) {
    if (myLog != null) myLog.println(text);
  }
  
  /** notification that the process has finished.
  */
  public void notifyFinish() {
    if (myLog != null) myLog.notifyFinish();
  }

  /** status of the log-canceling.
  */
  public boolean isCancelled() {
    return myLog != null && myLog.isCancelled();
  }


  

}
