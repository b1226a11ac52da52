/*
 * Reads <cf> as a choice field without the label part of <ci>.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

/**
 * Knoten für <cf>.
 */
public final class XtChoiceFieldNode extends XtChoiceItemNode {
	public XtChoiceFieldNode() {
		isFieldOnly = true;
		myTag = "cf";
	}
}
