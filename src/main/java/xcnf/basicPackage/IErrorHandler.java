/*
 * Declares error reporting by message, optionally with a Throwable, plus a separate fatal variant.
 */
package xcnf.basicPackage;

public interface IErrorHandler {
    void handle(Object message);

    void handle(Object message, Throwable throwable);

    void fatal(Object message, Throwable throwable);
}
