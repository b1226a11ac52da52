package xcnf.columnPackage;

import java.awt.Component;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xcnf.basicPackage.IDataModel;

/** Renders default text. If a regexp is given, only the first match is rendered */
public class StringRenderer extends XcnfDefaultRenderer {
	/**
	 * A null regexp renders the full text; an invalid one makes Pattern.compile throw.
	 */
	public StringRenderer(String regexp) {
		if (null != regexp)
			pattern = Pattern.compile(regexp);
	}

	public Component getModelCellRendererComponent(IDataModel model,
			Object value, int row, int column) {
		String s = (value == null) ? "" : value.toString();
		if (null != pattern) {
			Matcher m = pattern.matcher(s);
			// Without a match the cell is empty, not the original text.
			s = m.find() ? m.group() : "";
		}
		setText(s);
		return this;
	}

	private static final long serialVersionUID = 1L;

	protected Pattern pattern;
}
