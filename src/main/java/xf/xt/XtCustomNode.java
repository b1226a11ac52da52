package xf.xt;

import java.awt.Component;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.parserPackage.XmlInReader;

/**
 * Read into the GUI components for the custom component tag
 */
public class XtCustomNode implements ITableNode {

	/**
	 * The css is kept on the instance, so it holds the value of the last parsed tag.
	 */
	protected String myCss;

	/**
	 * Get custom component tag (and sub tags) into the panel
	 */

	@Override
	public void xmlToTable(XmlInReader reader, XmlToTableOptions inout)
			throws Exception {

		// check <cst> tag
		if (!reader.checkSTag("cst")) {
			XmlInReader.err("<cst> expected");
		}

		if (!reader.trySTag("css")) {
			XmlInReader.err("<css> expected");
		}
		myCss = reader.readXml();

		if (!reader.trySTag("class")) {
			XmlInReader.err("<class> expected");
		}
	
		String customType = reader.readXml();

		// Outside view models c stays null and is never added to the panel.
		Component c = null;
		if(inout.dataModel instanceof IViewModel){
			c = makeComponent(customType, (IViewPanel) ((IViewModel) inout.dataModel).getParent(), inout.tableMode);
		}
		insertIntoItemModel(customType, myCss, inout);
		if(inout.dataModel instanceof IViewModel){
			addComponent(inout, c, myCss);
		}

		// check tag closing
		if (!reader.checkETag("cst")) {
			XmlInReader.err("</cst> expected");
		}

	}

	/**
	 * Creates a custom component.
	 * 
	 * @param customType
	 *            Is expected to be a fully qualified class name, optionally
	 *            followed by a blank and the component parameters.
	 */
	public Component makeComponent(String customType, IViewPanel viewPanel,
			int tableMode) throws Exception {
		String customParams = null;
		// The same split as for button actions: the class name comes before the first blank, and
		// the params after it (or null).
		int tt = customType.indexOf(' ');
		if (tt != -1) {
			customParams = customType.substring(tt + 1);
			customType = customType.substring(0, tt);
		}
		// The class must implement ICustomComponentFactory, otherwise this throws
		// ClassCastException. Unlike button actions, errors here propagate to the caller.
		ICustomComponentFactory factory = (ICustomComponentFactory) Class
				.forName(customType).newInstance();
		return factory.createComponent(viewPanel, customParams, tableMode);
	}

	protected void insertIntoItemModel(String actionType, String css, XmlToTableOptions inout) throws Exception {
	}

	protected void addComponent(XmlToTableOptions inout, Component c, String css) throws Exception {
		inout.panel.add(c, css);
	}

}
