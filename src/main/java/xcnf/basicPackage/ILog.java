/*
 * Declares text output with print and println, a finish notification and a settable cancelled
 * flag.
 */
package xcnf.basicPackage;

public interface ILog {
    void print(String text);

    void println(String text);

    void notifyFinish();

    boolean isCancelled();

    void setCancelled(boolean cancelled);
}
