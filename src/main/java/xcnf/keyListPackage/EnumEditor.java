/*
 * Edits a value as free text that is checked against a key list's value column. getEditor finds
 * that column from the parameters, updateValue takes the trimmed text, and stopEdt validates the
 * text before committing it.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.ComboEditor;

public class EnumEditor extends KeyListEditor {
   public IEditor getEditor(Object params) {
      this.parseParams((String)params);
      // The first parsed source column names the value column; if it is not found, myValueIndex
      // stays -1 and only an error is logged.
      String valueColumn = this.srcColumn.get(0);
      this.myValueIndex = this.myKeylist.getModel().findColumn(valueColumn);
      if (this.myValueIndex == -1) {
         Global.err("can't find value column '" + valueColumn + "'");
      }

      return this;
   }

   protected void updateValue() {
      this.myValue = this.myTextField.getText().trim();
      // Text that is empty after trimming becomes null.
      if (this.myValue instanceof String && ((String)this.myValue).isEmpty()) {
         this.myValue = null;
      }

      if (!this.isSelectMode) {
         this.setDependingValues(this.myValue, this.myValueIndex);
      }

   }

   public void stopEdt(boolean rf) {
      if (this.myState == 2) {
         this.closeList(rf);
         String text = this.checkValue();
         int option = 0;
         if (text != null) {
            option = this.showErr(text, this.myComponent);
         }

         // Option 1 cancels editing and returns before myState is set to 1.
         if (option == 1) {
            AbstractEditor.cancelEditing();
            this.selectCell();
            return;
         }

         Object value = this.getNewValue();
         this.myValue = value;
         this.updateValue();
      }

      this.myState = 1;
   }

   public ComboEditor makeClone() {
      KeyListEditor cl = new EnumEditor();
      this.cloneCopy(cl);
      return cl;
   }

   private static final long serialVersionUID = 1L;
}
