/*
 * Callbacks for the start and the end of a task.
 */
package xcnf.basicPackage;

import java.util.EventListener;

public interface GlobalListener extends EventListener {
  void taskStarted(GlobalEvent evt);
  void taskFinished(GlobalEvent evt);
}
