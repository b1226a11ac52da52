/*
 * Event passed to GlobalListener; only classes in this package can construct it.
 */
package xcnf.basicPackage;

import java.util.EventObject;

public class GlobalEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  GlobalEvent(Object source) {
    super(source);
  }
}
