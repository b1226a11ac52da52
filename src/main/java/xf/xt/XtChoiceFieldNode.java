package xf.xt;

/**
 * Read into the GUI components for the choice field tag
 */
public class XtChoiceFieldNode extends XtChoiceItemNode {

    /**
     * The field-only variant reads a <cf> tag without <lcss> and <l>, and adds no label.
     */
    public XtChoiceFieldNode() {
	isFieldOnly = true;
	myTag = "cf";
    }

}
