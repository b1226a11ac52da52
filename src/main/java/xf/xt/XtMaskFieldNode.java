/*
 * Reads the label-less <mf> variant of the mask item element.
 */
package xf.xt;

public class XtMaskFieldNode extends XtMaskItemNode {


	public XtMaskFieldNode() {
		isFieldOnly = true;
		myTag = "mf";
	}

}
