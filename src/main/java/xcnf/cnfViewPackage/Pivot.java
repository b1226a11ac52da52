/*
 * Adds a "Kreuztabelle" submenu to a view's popup menu from the view's pivot property, and opens
 * the chosen entry through CmdPanelEe. getEntries parses the spec with a tokenizer and the shared
 * token field as one-token lookahead: each "[ accessProfile ... ]" group is followed by usrNr "[
 * profileName ... ]" pairs. Pairs are kept only when the group names the current access profile or
 * "$all". Each kept (usrNr, profileName) becomes one menu action. For example, `[ admin ] 3 [
 * sales "year end" ]` under profile admin yields (3,sales) and (3,year end).
 */
package xcnf.cnfViewPackage;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.exportPackage.CmdPanelEe;

/**
 * extends a view's context menu by a pivot submenu built from the view's pivot property.
 * spec: [ accessProfile ... ] usrNr [ profileName ... ] ...
 */
public class Pivot {
	protected ConnDesc myCon;
	protected IViewPanel myEePanel;
	protected IViewPanel mySrcPanel;
	/**
	 * Lookahead token shared by the parse methods; null means the next token must still be read.
	 */
	protected String token;

	public Pivot(IViewPanel src, ConnDesc con) {
		mySrcPanel = src;
		myCon = con;
	}

	public ArrayList extendMenu(String viewName, JPopupMenu menu) {
		ArrayList<Entry> al = null;
		try {
			String spec = XcnfProperties.loadProperty(myCon, viewName, XcnfProperties.PIVOT);
			al = getEntries(viewName, spec);
			// With no entries, the menu stays unchanged and the null or empty list is returned.
			if (al == null || al.size() == 0)
				return al;
			extend(menu, al);
		} catch (Exception exc) {
			Global.err("can't extend context menü by pivot", exc);
		}
		return al;
	}

	protected ArrayList<Entry> getEntries(String viewName, String spec) {
		if (spec == null)
			return null;
		try {
			StringTokenizer st = new StringTokenizer(spec);
			ArrayList<Entry> al = null;
			String ap = Global.accessProfile;
			while (st.hasMoreTokens()) {
				// The token may already hold the "[" at which getProfiles or skipProfiles stopped.
				if (token == null)
					token = nextToken(st);
				if (matchesAccessProfile(ap, st)) {
					// The token is now the closing "]", so it is cleared to make the next read
					// fetch a usrNr.
					token = null;
					if (al == null)
						al = new ArrayList<>();
					getProfiles(st, al);
				} else {
					token = null;
					skipProfiles(st);
				}
			}
			return al;
		} catch (Exception exc) {
			Global.err("invalid pivot spc.: " + spec, exc);
		}
		return null;
	}

	protected boolean matchesAccessProfile(String ap, StringTokenizer st) throws Exception {
		if (token == null)
			token = nextToken(st);
		if (token == null)
			return false;
		// Any other leading token aborts the whole spec, and getEntries then returns null.
		if (!token.equals("["))
			err("[ expected");
		token = nextToken(st);
		if (token == null)
			err("missing ]");
		boolean res = false;
		while (!token.equals("]")) {
			if (token.equals(ap) || token.equals("$all"))
				res = true;
			token = nextToken(st);
			if (token == null)
				err("missing ]");
		}
		return res;
	}

	protected String getString(StringTokenizer st) throws Exception {
		// The token starts with a quote, so a token such as `"a"` gives `a`. Otherwise later
		// tokens are joined with single spaces up to one that ends with a quote.
		String res = token.substring(1);
		if (res.length() > 0 && res.endsWith("\""))
			return res.substring(0, res.length() - 1);
		while (st.hasMoreTokens()) {
			token = nextToken(st);
			if (token.endsWith("\"")) {
				res += " " + token.substring(0, token.length() - 1);
				return res;
			}
			res += " " + token;
		}
		err("missing \"");
		return null;

	}

	protected void skipProfiles(StringTokenizer st) throws Exception {
		while (true) {
			if (token == null) {
				if (!st.hasMoreTokens())
					return;
				token = nextToken(st);
			}
			if (token == null)
				return;
			// A "[" starts the next access group, and it is left in token for
			// matchesAccessProfile.
			if (token.startsWith("["))
				return;
			try {
				Integer.valueOf(token);
			} catch (Exception exc) {
				err("invalid usrNr");
			}
			token = nextToken(st);
			if (token == null || !token.equals("["))
				err("[ expected");
			token = nextToken(st);
			if (token == null)
				err("missing ]");
			while (!token.equals("]")) {
				if (token.startsWith("\""))
					getString(st);
				token = nextToken(st);
				if (token == null)
					err("missing ]");
			}
			token = null;
		}
	}

	protected void getProfiles(StringTokenizer st, ArrayList<Entry> al) throws Exception {
		while (true) {
			if (token == null)
				token = nextToken(st);
			if (token == null)
				return;
			// Stops at the next access group, leaving its "[" as lookahead.
			if (token.startsWith("["))
				return;
			int nr = -1;
			try {
				nr = Integer.valueOf(token);
			} catch (Exception exc) {
				err("invalid usrNr");
			}

			token = nextToken(st);
			if (token == null || !token.equals("["))
				err("[ expected");
			do {
				token = nextToken(st);
				if (token == null)
					err("missing ]");
				if (token.equals("]"))
					break;
				if (token.startsWith("\""))
					token = getString(st);
				String profileName = token;
				// Every name in the brackets becomes its own entry sharing the same usrNr.
				al.add(new Entry(Integer.valueOf(nr), profileName));
			} while (!token.equals("]"));
			// Reads past the "]" so the loop sees either another usrNr or a new group.
			token = nextToken(st);
		}
	}

	protected String nextToken(StringTokenizer st) throws Exception {
		if (st.hasMoreTokens())
			return st.nextToken();
		return null;
	}

	protected void err(String msg) throws Exception {
		throw new Exception(msg);
	}

	protected void extend(JPopupMenu menu, ArrayList<Entry> al) {
		JMenu m = new JMenu("Kreuztabelle");
		int size = al.size();
		for (int i = 0; i < size; i++) {
			Entry e = al.get(i);
			Action action = new AbstractAction(e.profileName) {
				public void actionPerformed(ActionEvent evt) {
					open(e);
				}
			};
			m.add(action);
		}
		if (size > 0)
			menu.add(m);
	}

	protected void open(Entry e) {
		// The EE panel is created on first use and reused for later selections.
		if (myEePanel == null)
			myEePanel = CmdPanelEe.makeEePanel(myCon);
		String viewName = mySrcPanel.getViewDesc().viewName;
		Integer usrNr = e.usrNr;
		String profile = e.profileName;
		IViewModel src = mySrcPanel.getViewModel();
		CmdPanelEe.doXcnf(myCon, myEePanel, viewName, usrNr.intValue(), profile, src);
	}

	class Entry {
		Integer usrNr;
		String profileName;

		Entry(Integer nr, String name) {
			usrNr = nr;
			profileName = name;
		}

	}
}
