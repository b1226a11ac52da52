/*
 * Cancellation contract for a task: request cancelling, then query cancelled or done state.
 */
package xcnf.concurrent;

public interface Cancellable
{
  boolean cancel(boolean mayInterruptIfRunning);
  boolean isCancelled();
  boolean isDone();
}
