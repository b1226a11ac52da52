/*
 * Declares value creation from parameters set one at a time by int index.
 */
package xcnf.basicPackage;

public interface IValueGen {
    void setParam(int index, Object value);

    Object makeValue();
}
