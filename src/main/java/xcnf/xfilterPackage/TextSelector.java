/*
 * Decides whether a table row passes a text filter on one column. prepare turns the filter value
 * held in val into a lowercase regular expression through translateTpl, or clears the pattern when
 * the value is the lone wildcard. It must run before any rowSelected call, since those calls read
 * myPattern. Row tests use the cell's renderer text when the column has a renderer and the raw
 * value otherwise, match the whole text without regard to case, and accept any non-null value when
 * there is no pattern. makeEmptyClone passes the compiled pattern on to a new selector.
 */
package xcnf.xfilterPackage;

import java.util.regex.Pattern;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IViewModel;

/**
* Text filter selector implementation
*/
public class TextSelector extends ASelector {
	
	/**
	 * Compiled template, or null meaning the filter accepts every non-null value.
	 */
	Pattern myPattern;
		
	TextSelector() {
	}
	
	/**
	* Constructor
	* @param model view model
	* @param columnIndex column index
	*/
	TextSelector(IViewModel model, int columnIndex) {
		super(model, columnIndex);
	}
	
	/**
	* prepare match
	*/
	public void prepare() {
		if (((String)val).equals(Global.wildCard)) {
			myPattern = null;
		}
		else {
			// Lowercasing the regex here, together with lowercasing the tested text in
			// rowSelected, makes the match case-insensitive; escapes such as \( are not changed by
			// it.
			String tpl = translateTpl((String)val).toLowerCase();
			myPattern = Pattern.compile(tpl);
		}		
	}
	
	/**
	* rowSelected
	*/
	public boolean rowSelected(int row) {
		// get text of value
		ICellRenderer tcr = model.getColumnDesc(columnIndex).getRenderer();
		if (tcr != null) {
			String text = tcr.getText(model, model.getValueAt(row, columnIndex), row, columnIndex);
			// An empty rendered text counts as null, so it fails when there is no pattern and is
			// matched as empty text when there is one.
			if (text.isEmpty()) {
				text = null;
			}
			return rowSelected(text);
		}
		return rowSelected(model.getValueAt(row, columnIndex));
	}
	
	/**
	* rowSelected
	* @param value value
	*/
	public boolean rowSelected(Object value) {
		if (myPattern != null) {
			if (value != null) {
				String v = value.toString().toLowerCase();
				// match multi-line values as a single line
				v = v.replace('\n', ' ');
				// matches() needs the whole text to fit, so a template without a leading and
				// trailing wildcard must match the text exactly.
				return myPattern.matcher(v).matches();
			}
			else {
				return myPattern.matcher("").matches();
			}			
		}
		else {			
			return value != null;
		}
	}
	
	/**
	* translateTpl translates wildcards to actual regular expression string
	*/
	public static String translateTpl(String tpl) {
		int i;
		StringBuilder buf = new StringBuilder(tpl.length()*2);
		int length = tpl.length();
		char wcc = Global.wildCardChar;
		if (wcc == '%') {
			// Example: a%b.c becomes a.*b\.c, and 10%% becomes 10% with the percent sign matched
			// literally.
			for (i = 0; i < length; i++) {
				switch (tpl.charAt(i)) {
					case '(':
					buf.append("\\(");
					break;
					case ')':
					buf.append("\\)");
					break;
					case '{':
					buf.append("\\{");
					break;
					case '}':
					buf.append("\\}");
					break;
					case '.':
					buf.append("\\.");
					break;
					case '?':
					buf.append("\\?");
					break;
					case '+':
					buf.append("\\+");
					break;
					case '^':
					buf.append("\\^");
					break;
					case '$':
					buf.append("\\$");
					break;
					case '[':
					buf.append("\\[");
					break;
					case ']':
					buf.append("\\]");
					break;
					case '\\':
					buf.append("\\\\");
					break;
					case '|':
					buf.append("\\|");
					break;
					case '*':
					buf.append("\\*");
					break;
					case '%':
					// a doubled wildcard stands for the literal character
					int il = i+1;
					if (il < length && tpl.charAt(il) == '%') {
						buf.append("%");
						i++;
					}
					else {
						buf.append(".*");
					}
					break;
					default:
					buf.append(tpl.charAt(i));
				}
			}
		}
		else if (wcc == '*') {
			// Here % is an ordinary character; for example *x** becomes .*x\* because the first
			// star is single and the last two are doubled.
			for (i = 0; i < length; i++) {
				switch (tpl.charAt(i)) {
					case '(':
					buf.append("\\(");
					break;
					case ')':
					buf.append("\\)");
					break;
					case '{':
					buf.append("\\{");
					break;
					case '}':
					buf.append("\\}");
					break;
					case '.':
					buf.append("\\.");
					break;
					case '?':
					buf.append("\\?");
					break;
					case '+':
					buf.append("\\+");
					break;
					case '^':
					buf.append("\\^");
					break;
					case '$':
					buf.append("\\$");
					break;
					case '[':
					buf.append("\\[");
					break;
					case ']':
					buf.append("\\]");
					break;
					case '\\':
					buf.append("\\\\");
					break;
					case '|':
					buf.append("\\|");
					break;
					case '*':
					// a doubled wildcard stands for the literal character
					int il = i+1;
					if (il < length && tpl.charAt(il) == '*') {
						buf.append("\\*");
						i++;
					}
					else {
						buf.append(".*");
					}
					break;
					default:
					buf.append(tpl.charAt(i));
				}
			}
		}
		return buf.toString();
	}

	/**
	* rowSelected
	* @param pos character position
	* @param c character to test
	*/
	public boolean rowSelected(int pos, char c, int row) {
		Object value;
		// get text of value
		ICellRenderer tcr = model.getColumnDesc(columnIndex).getRenderer();
		if (tcr != null) {
			value = tcr.getText(model, model.getValueAt(row, columnIndex), row, columnIndex);
		}
		else {
			value = model.getValueAt(row, columnIndex);
		}
		if (myPattern != null) {
			if (value != null) {
				String v = value.toString();
				int length = v.length();
				// A position past the end of the text never matches.
				if (pos >= length) {
					return false;
				}
				return Character.toLowerCase(v.charAt(pos)) == Character.toLowerCase(c);
			}
			else {
				return false;
			}
		}
		else { 
			return value != null;
		}
	}
	
	/**
	* makeEmptyClone creates a new selector sharing the same prepared pattern
	*/
	protected ASelector makeEmptyClone() {
		TextSelector s = new TextSelector();
		// The clone matches with the same template without compiling it again.
		s.myPattern = myPattern;
		return s;
	}

}
