/*
 * Splits a string into a leading type word and a parameter remainder, parsing lazily on the first
 * query.
 */
package xcnf.utilsPackage;

public class UsrType {
	private String value;
	private String type;
	private String params;

	public UsrType(String res) {
		value = res;
	}

	/**
	 * The split happens at the first space, tab, CR or LF after trimming. For example, "int  5"
	 * gives type "int" and params " 5". Without whitespace, params stays null.
	 */
	private void parse() {
		value = value.trim();
		int sz = value.length();
		for (int i = 0; i < sz; i++) {
			if ((value.charAt(i) == ' ') || ((value.charAt(i) == '\t'))
					|| (value.charAt(i) == '\r') || (value.charAt(i) == '\n')) {
				type = value.substring(0, i);
				params = value.substring(i + 1);
				return;
			}
		}
		type = value;
	}

	public String getType() {
		if (type == null)
			parse();
		return type;
	}

	public boolean hasParams() {
		if (type == null)
			parse();
		return (params != null);
	}

	public String getParams() {
		if (type == null)
			parse();
		return params;
	}

}
