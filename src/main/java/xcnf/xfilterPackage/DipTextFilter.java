/*
 * Text filter whose rows are chosen by a DipTextSelector evaluating an embedded spec. parseP reads
 * the spec, the initial text and the enabled flag, then sets up the control. A mouse click, a key
 * press or the toggle each hand the current text to the selector's parameters and ask the model to
 * re-evaluate, and the returned index restores the table selection.
 */
package xcnf.xfilterPackage;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import xcnf.basicPackage.Global;

public class DipTextFilter extends TextFilter{
	private static final long serialVersionUID = 1L;
	protected String myDipSpec;
	protected DipTextSelector myDs;

	public
		DipTextFilter(String label)
	{
		super(label);
	}

	public void
		parseParams(List<Object> params)
	{
		String initValue = Global.wildCard;
		parseP(params, initValue);
	}

	protected void
		parseP(List<Object> params, String initValue)
	{
		String enabledInit = "0";
		if (params != null)
		{
			int size = params.size();
			int index = 0;
			if (size > 0)
			{
				String v = (String)params.get(index++);
				// As in DipCheckFilter, the "{i" entry itself is dropped and the entries up to one
				// ending in "}" form the spec. Otherwise index is reset so that every entry counts
				// as an option.
				if (v.startsWith("{i"))
				{
					v = "";
					myDipSpec = "";
					while (!v.endsWith("}"))
					{
						myDipSpec += " " + v;
						v = (String)params.get(index++);
					}
					v = v.substring(0, v.length() - 1);
					myDipSpec += " " + v;
					myDipSpec = myDipSpec.trim();
				}
				else
					index = 0;

				// One entry left after the spec is the enabled flag; two entries are the initial
				// text and then the enabled flag. Any other count keeps the wildcard text and the
				// disabled state. Example: ["{i","x}","abc","1"] leaves two entries, giving text
				// "abc" and enabled.
				switch (size - index)
				{
					case 1:
						enabledInit = (String)params.get(index);
						break;
					case 2:
						initValue = (String)params.get(index++);
						enabledInit = (String)params.get(index++);
						break;
				}
			}
		}

		boolean enabled = enabledInit.equals("1");
		initControl(enabled);

		myTextField.setText(initValue);
	}

	protected int
		addSelector()
	{
		myDs = new DipTextSelector(myModel.getBaseModel(), 0);
		myDs.parseParams(myDipSpec);
		return myModel.addSelector(0, myDs, null);
	}

	protected void textFieldAction(MouseEvent e)
	{
		myTextField.setBackground(myEnabledColor);
		myTextField.requestFocus();
		String text = myTextField.getText();
		int length = text.length();
		int pos = text.indexOf(Global.wildCardChar);

		// When the first wildcard is the last character, the caret is placed before it. Empty text
		// also passes this test, because pos and length - 1 are then both -1, which is why length
		// is checked before moving the caret.
		if (pos == length - 1 && !myVisibleCaret)
		{
			final String selText = myTextField.getSelectedText();
			if (selText == null || selText.isEmpty())
			{
				if (length > 0)
					myTextField.setCaretPosition(length - 1);
				else
					myTextField.setCaretPosition(length);
			}
		}

		if (!myToggle.isSelected()) myToggle.setSelected(true);

		myDs.getDipParams().setX(text);
		int selIndex = myModel.enableSelectorEvaluate(mySelectorIndex,
																								 text,
																								 myJTable.getSelectedRow());

		setSelection(selIndex);

		myTextField.requestFocus();
	}

	protected int
		doToggle()
	{
		int ret;

		if (myToggle.isSelected())
		{
			myTextField.setBackground(myEnabledColor);
			String text = myTextField.getText();
			myDs.getDipParams().setX(text);

			ret = myModel.enableSelectorEvaluate(mySelectorIndex,
																											text,
																											myJTable.getSelectedRow());
		}
		else
		{
			myTextField.setBackground(myDisabledColor);
			myModel.disableSelector(mySelectorIndex);
			ret = myModel.evaluate(-1, myJTable.getSelectedRow());
		}

		return ret;
	}

	protected void
		doSelect(KeyEvent e)
	{
		String text = myTextField.getText();
		// Keys that leave the text unchanged skip re-evaluation.
		if (text.equals(myLastText)) return;
		myLastText = text;

		myDs.getDipParams().setX(text);

		int selIndex = myModel.enableSelectorEvaluate(mySelectorIndex,
																								 text,
																								 myJTable.getSelectedRow());

		setSelection(selIndex);
	}
}
