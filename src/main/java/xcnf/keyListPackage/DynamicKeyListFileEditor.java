/*
 * Builds the dynamic key list from the panel's view model instead of its base model.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.IViewModel;

public class DynamicKeyListFileEditor extends DynamicKeyListEditor {
   protected IViewModel getSrc(IViewModel m) {
      return m;
   }
}
