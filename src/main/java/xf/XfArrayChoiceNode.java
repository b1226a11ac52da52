/*
 * Handles arrayChoice elements by building a Form from the options with false.
 */
package xf;

public class XfArrayChoiceNode extends XfFormNode {


	@Override
	protected String getTag() {
		return Tags.ARRAY_CHOICE;
	}

	@Override
	protected void makeForm(CodeToForm inout) {
		inout.form = new Form(inout.options, false);
	}

}
