/*
 * Declares one parameterless check that returns its outcome as a boolean.
 */
package xcnf.basicPackage;

public interface ISelectorVerify {
    boolean verify();
}
