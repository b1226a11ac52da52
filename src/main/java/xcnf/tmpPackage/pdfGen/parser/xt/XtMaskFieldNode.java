/*
 * Mask item that reads tag mf and adds only the field.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

/**
 * mask field
 */
public final class XtMaskFieldNode extends XtMaskItemNode {
    public XtMaskFieldNode() {
        isFieldOnly = true;
        myTag = "mf";
    }
}
