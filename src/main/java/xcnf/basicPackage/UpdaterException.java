/*
 * Checked exception that carries an int type code, with BEFORE_STORE and AFTER_STORE as the
 * defined values, plus a flag read by displayErr. The flag starts true, and only the two
 * constructors taking displayErr or a later setDisplayErr call change it.
 */
package xcnf.basicPackage;

public class UpdaterException extends Exception {
  private static final long serialVersionUID = 1L;

  public static final int BEFORE_STORE = 1;

  public static final int AFTER_STORE = 2;

  public UpdaterException(int type) {
    super();
    myType = type;
  }

  public UpdaterException(int type, String msg) {
    super(msg);
    myType = type;
  }

  public UpdaterException(int type, Exception exc) {
    super(exc);
    myType = type;
  }
  public UpdaterException(int type, String msg,Exception exc) {
    super(msg,exc);
    myType = type;
  }
  public UpdaterException(int type, Exception exc,boolean displayErr) {
    super(exc);
    myType = type;
    myDisplayErr = displayErr;
  }

  public UpdaterException(int type, String msg,Exception exc,boolean displayErr) {
    super(msg,exc);
    myType = type;
    myDisplayErr = displayErr;
  }
  
  /**
   * Returns whatever int was passed in, since no constructor limits it to the two constants.
   */
  public int getType() {
    return myType;
  }

  public boolean displayErr() {
    return myDisplayErr;
  }

  public void setDisplayErr(boolean displayErr) {
    myDisplayErr = displayErr;
  }

  protected int myType;
  protected boolean myDisplayErr = true;

}
