package wbt.dt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.basicPackage.Global;

/** Error handler that logs errors and reports them via Global.
 */
  
public final class WBTErrorHandler
{
  static Logger logger = LoggerFactory.getLogger(WBTErrorHandler.class);
  
  /** don't allow an instance of this class
   */
  private WBTErrorHandler(){}

  /** handle any error (with no or to less information for finding the reason)
   */
  public static void handle(Object message)
  {
    // A null message becomes the text "null" instead of throwing.
    Global.err("" + message);
  }

  /** handle any error
   * @param message
   * @param throwable
   */
  public static void handle(Object message,Throwable throwable)
  {
     	logger.error(""+message,throwable);
      Global.err("" + message,throwable);
  }

  public static void fatal(Object message,Throwable throwable)
  {
     	logger.error(""+message,throwable);
      Global.err("" + message,throwable);
      // Logs and reports the error, then ends the JVM with status 1.
      System.exit(1);
  }

}
