/*
 * Hook that may alter the column descriptors of a named view.
 */
package xcnf.basicPackage;

public interface IColumnDescModifier {
  public void modifyColumnDescs(String viewName, AColumnDesc[] columnDesc);
}
