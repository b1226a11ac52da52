/*
 * Declares one accessor that returns a value already rendered as a String.
 */
package xcnf.basicPackage;

public interface IRenderValue {
    String getRenderedValue();
}
