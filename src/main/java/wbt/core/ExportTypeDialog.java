package wbt.core;

/**
 * Reuses PrintTypeDialog and changes only the header and message text.
 */
public class ExportTypeDialog extends PrintTypeDialog
{
  private static final long serialVersionUID = 1L;


  /*------------------------------------------------------------------*/
  /*  g e t H e a d e r                                               */
  /*------------------------------------------------------------------*/
  /**
   * Returns the dialog header.
   */
  protected String getHeader()
  {
    return "Nachfrage Export";
  }
  
  
  /*------------------------------------------------------------------*/
  /*  g e t M s g                                                     */
  /*------------------------------------------------------------------*/
  /**
   * Returns the dialog message string.
   */
  protected String getMsg()
  {
    // Umlauts are written as Unicode escapes, so the text does not depend on the source file
    // encoding.
    return "Welchen Export m\u00f6chten Sie durchf\u00fchren?";
  }
  
  
}
