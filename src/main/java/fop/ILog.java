/*
 * Receives progress messages from an export and reports whether to cancel it.
 */
package fop;

public interface ILog
{
    void print(String text);
    void println(String text);
    void notifyFinish();
    boolean isCancelled();
}
