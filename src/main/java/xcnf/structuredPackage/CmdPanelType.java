/*
 * Builds a control panel with a label and a type text field bound to the "TOP_StructureSelect"
 * selector of the structure model behind the current view. init resolves that model, creates the
 * field's editor through a factory class named in the selector, and wraps the selector's current
 * value in a one-cell model. init must run before rebuild, because rebuild only re-adds the
 * control panel that init created.
 */
package xcnf.structuredPackage;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.SingleValueModel;
import xcnf.viewModelPackage.SeqViewModelAdapter;

public class CmdPanelType extends ACmdPanel {

    private static final long serialVersionUID = 1L;
    private JPanel controlPanel;
    private StructModel myModel;

    @Override
	public void init() {
        // skip SeqViewModelAdapter
        if (myViewPanel.getViewModel().getBaseModel() instanceof SeqViewModelAdapter) {
            // When the view model's base is a SeqViewModelAdapter, the StructModel is reached
            // through the adapter's encapsulated model instead.
            myModel = (StructModel) ((SeqViewModelAdapter) myViewPanel.getViewModel().getBaseModel()).getEncapsModel().getBaseModel();
        } else {
            myModel = (StructModel) myViewPanel.getViewModel().getBaseModel();
        }

        // GUI-Komponenten aufbauen
        this.setLayout(new BorderLayout());
        this.controlPanel = new JPanel();
        TypeTextField data = new TypeTextField();
        // The selector is used without a null check, so the structure model must define one with
        // this name.
        SelectorDesc sd = SelectorDesc.getByName(myModel.getAllSelectorDescs(), "TOP_StructureSelect");
        data.setSelectorDesc(sd);
        IEditor editor = null;
        try {
            // The factory class named by the selector is instantiated reflectively; if that fails,
            // the error is logged and a null editor is still passed to the field.
            IEditorFactory ef = (IEditorFactory) Class.forName(sd.editorType).newInstance();
            editor = ef.getEditor(sd.editorParams);
        } catch (Exception exc) {
            Global.err("can't create editor " + sd.editorType, exc);
        }
        SingleValueModel svm = new SingleValueModel();
        svm.setSelectorDesc(sd);
        // The one-cell model holds the selector's current select value at row 0, column 0, which
        // the field reads as column 0.
        svm.setValueAt((sd.selectValue), 0, 0);
        data.setModel(svm, 0);
        data.setEditor(editor);
        data.setViewPanel(myViewPanel);

        final JLabel label = new JLabel("Mst-Typen:  ");
        
        controlPanel.add(label);
        controlPanel.add(data.getComp());

        this.add(controlPanel, BorderLayout.CENTER);
    }

	public void rebuild() {
        // Clears the panel and adds back only the control panel built in init.
        this.removeAll();
        this.add(this.controlPanel, BorderLayout.CENTER);
    }
}
