/*
 * Checked exception that carries only a message.
 */
package xcnf.basicPackage;

public class UsrErrException extends Exception {
  private static final long serialVersionUID = 1L;
public UsrErrException(String msg) {
    super(msg);
  }

}
