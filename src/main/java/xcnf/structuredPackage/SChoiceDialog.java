/*
 * Choice dialog whose model is an SChoiceModel carrying the type descriptors and the editAll flag.
 * setTypeDesc must be called before makeChoiceModel runs, because the descriptors are handed over
 * at that point.
 */
package xcnf.structuredPackage;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import xcnf.editorPackage.ChoiceDialog;
import xcnf.editorPackage.ChoiceModel;

public class SChoiceDialog extends ChoiceDialog {
	private static final long serialVersionUID = 1L;
	private TypeDesc[] myTds;
	private final boolean myEditAll;
	
	public SChoiceDialog(Dialog parent, Component field, int width, boolean ordered, boolean editAll) {
		super(parent, field, width, ordered);
		myEditAll = editAll;
	}

	public SChoiceDialog(Frame parent, Component field, int width, boolean ordered, boolean editAll) {
		super(parent, field, width, ordered);
		myEditAll = editAll;
	}
	
	public void setTypeDesc(TypeDesc[] tds) {
		myTds = tds;
	}
	
	protected ChoiceModel makeChoiceModel() {
		SChoiceModel m = new SChoiceModel(myEditAll);
		m.setTypeDesc(myTds);
		return m;
	}
}
