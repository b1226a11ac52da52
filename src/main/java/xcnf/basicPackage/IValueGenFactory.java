/*
 * Declares lookup of an IValueGenerator by name for a connection, which may throw.
 */
package xcnf.basicPackage;

public interface IValueGenFactory {
    IValueGenerator getGenerator(String name, ConnDesc connDesc) throws Exception;
}
