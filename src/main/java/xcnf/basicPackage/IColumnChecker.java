/*
 * Common base for column checkers, which receive their configuration through setParams.
 */
package xcnf.basicPackage;

public interface IColumnChecker {
  public void setParams(Object params);
}
