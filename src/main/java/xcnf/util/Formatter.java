/*
 * Contract for turning a pattern string into formatted text.
 */
package xcnf.util;

public interface Formatter {
    public String format(String pattern);
}
