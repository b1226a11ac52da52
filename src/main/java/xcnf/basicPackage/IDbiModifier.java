/*
 * Hook run at the store step for one row, given an action code, model, row and flags.
 */
package xcnf.basicPackage;

public interface IDbiModifier {
  public void addAfterStore(int action, IViewModel viewModel, int row, boolean[] flags) throws Exception;
}
