/*
 * Renders a string cell holding keylist codes, wrapped in newline characters, as readable symbols
 * joined by "or". The keylist is looked up by name once, at construction. Any other value, and any
 * value that fails to translate, is drawn by the inherited default renderer.
 */
package xcnf.columnPackage;

import java.awt.Component;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IKeyList;
import xcnf.keyListPackage.KeyListManager;

public class EnumRenderer extends XcnfDefaultRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * If the lookup fails, the error is reported and myKl stays null, so every value is drawn by
	 * the default renderer.
	 */
	public EnumRenderer (String klName) {
		super();
		try {
			myKl = KeyListManager.klm.getKeylist (klName);
		} catch (Exception exc) {
			Global.err ("can't get keylist " + klName, exc);
		}
	}
	
	  /**
	   * Example: "\n3 or 7\n" gives the tokens 3, or and 7. Each number is looked up as an Integer
	   * key. If 3 maps to "open item" and 7 to "closed", the cell shows 'open item' or closed. A
	   * non-numeric token or a missing key throws, and the exception leads to default rendering.
	   */
	  public Component getModelCellRendererComponent (IDataModel model, Object value, int row, int column) {
		  if (value instanceof String) {
			  try {
				  String v = (String)value;
				  if (v.startsWith ("\n") && v.endsWith ("\n")) {
					  v = v.trim();
					  if (!v.isEmpty() && (myKl != null)) {
						  StringTokenizer st = new StringTokenizer (v);
						  StringBuilder b = new StringBuilder();
						  while (st.hasMoreTokens ()) {
							  String token = st.nextToken();
							  if (token.equals("or")) {
								  b.append (" or ");
							  } else {
								  String symbol = (String)myKl.getValue (Integer.valueOf (token));
								  int pos = symbol.indexOf (' ');
								  // Symbols containing a space are quoted so they stay readable
								  // next to the "or" separators.
								  if (pos != -1) {
									  b.append ("'" + symbol + "'");
								  } else {
									  b.append (symbol);
								  } // if
							  } // if
						  } // while
						  setText (b.toString());
						  return this;
					  } // if
				  } // if
			  } catch (Exception exc) {} // ignore
		  } // if
	      return super.getModelCellRendererComponent (model, value, row, column);
	  } // getModelCellRendererComponent

	private IKeyList myKl;
	
} // EnumRenderer
