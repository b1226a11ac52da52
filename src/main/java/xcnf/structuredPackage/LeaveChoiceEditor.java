/*
 * Edits a leave type cell by finding the view model behind the cell and taking the leave type
 * descriptions from its StructModel base or master model, or else from a keylist type tree built
 * on first use. It shows them in a modal SChoiceDialog and keeps the chosen value. Editing is then
 * cancelled, or stopped, or restarted when stopping fails.
 */
package xcnf.structuredPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ISelectModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.MChoiceEditor;

/**
 * <p>
 * LeaveChoiceEditor
 * </p>
 * <p>
 * Choice editor for leave types. The dialog offers the leave types of the structured
 * base or master model, or else all leave types of the type keylist.
 * </p>
 */
public class LeaveChoiceEditor extends MChoiceEditor {

    
	private static final long serialVersionUID = 1L;
	
	/**
	 * Built only on first need by getAllLeaveDescs and reused by later edits with this editor.
	 */
	private KeylistTypeTree myTypeTree;

    /**
     * In select mode an empty value is accepted; otherwise a null dialog value yields the error
     * text.
     */
    public String checkFormat() {
        if (isSelectMode) {
            return null;
        }
        Integer val = (Integer) (myDialog.getValue());
        if (val != null) {
            return null;
        }
        return "Typ kann nicht leer sein!";
    }

    protected void updateValue() {
        myValue = myDialog.getValue();
    }

    public void startCellEditing() {
        IViewModel model;
        if (myModel instanceof IViewModel) {
            model = (IViewModel) myModel;
        } else if (myModel instanceof ISelectModel) {
            model = ((ISelectModel) myModel).getViewModel();
        } else {
            Global.err("can't use editor in this context");
            return;
        }
        // The cast assumes the model's parent is an IViewPanel.
        IViewPanel viewPanel = (IViewPanel) model.getParent();
        IViewModel baseModel = viewPanel.getViewModel().getBaseModel();
        TypeDesc[] td;
        if (baseModel instanceof StructModel) {
            StructModel m = (StructModel) baseModel;
            td = m.getLeaveDescs();
        } else {
            IViewModel master = baseModel.getMasterModel();
            if (master instanceof StructModel) {
                td = ((StructModel) master).getLeaveDescs();
            } else {
                td = getAllLeaveDescs();
            }
        }
        SChoiceDialog d = new SChoiceDialog(Global.mainFrame, myTextField, myWidth, myOrdered, isSelectMode);
        d.setTypeDesc(td);
        myDialog = d;
        myDialog.init(myKeylistName, mySortColumn, myValidColumn, myLeaveColumn, myInfoColumn, myInfoWidth);
        myDialog.setNotEmpty("SEL");
        myDialog.setValue(myValue);
        myDialog.setTitle(myEditDesc.columnLabel);
        
        // a title in square brackets within the parameters overrides the column label
        int startIndex = myParams.indexOf('[');
        if (startIndex != -1) {
            // Takes the text between the first '[' and the first ']', so params "x [Typ] y" give
            // the title "Typ".
            int endIndex = myParams.indexOf(']');
            String title = myParams.substring(startIndex + 1, endIndex);
            myDialog.setTitle(title);
        } else {
            myDialog.setTitle(myEditDesc.columnLabel);
        }
        
        // The push and pop surround the modal dialog, whose setVisible blocks until it is closed.
        AbstractEditor.push();
        myDialog.setVisible(true);
        myDialog.dispose();
        AbstractEditor.pop();

        myValue = myDialog.getValue();
        if (myDialog.isCancelled()) {
            cancelCellEditing();
        } else {
            if (!stopCellEditing()) {
                // When stopCellEditing returns false, the dialog reopens with the current value,
                // repeating until a value is accepted or the edit is cancelled.
                startCellEditing();
            }
        }
        myTextField.requestFocus();
    }

    private TypeDesc[] getAllLeaveDescs() {
        if (myTypeTree == null) {
            myTypeTree = new KeylistTypeTree();
            // Keylist name and column headings in the order parseParams reads them.
            myTypeTree.parseParams("GEW_SL_MST_TYP MST_TYP_NR BASE_VIEW IS_LEAVE OBERTYP_NR GUELTIG TABLE_SYN SKIP_FROM");
            myTypeTree.build();
        }
        // getLeaveDescs also calls getTypeDescs with the sum of all leave codes, which builds view
        // models for those types.
        return myTypeTree.getLeaveDescs();
    }
}
