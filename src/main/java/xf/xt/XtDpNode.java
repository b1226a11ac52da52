/*
 * Parses a <dp> element and places a data pane created from a class name. The optional pp and dpp
 * contents are merged into one parameter string for the pane. Which panel the IDataPanel supplies
 * depends on the data model and table mode: with a view model, NORMAL gives an edit panel and
 * MEDIT a mask-edit panel; without one, SELECT gives a select panel. Any other combination
 * consumes the tags but adds nothing.
 */
package xf.xt;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.border.Border;

import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.XmlInReader;

/**
 * Read into the GUI components for the DataPane tag
 */
public class XtDpNode implements ITableNode {

    /**
     * Get data pane tag (and sub tags) into the panel
     */

    @Override
    public void xmlToTable(XmlInReader reader, XmlToTableOptions inout) throws Exception {

	// check <dp> tag
	if (!reader.checkSTag("dp")) {
	    XmlInReader.err("<dp> expected");
	}

	if (!reader.trySTag("css")) {
	    XmlInReader.err("<css> expected");
	}
	String css = reader.readXml();

	if (!reader.trySTag("t")) {
	    XmlInReader.err("<t> expected");
	}
	String type = reader.readXml();

	String paneParams = null;
	if (reader.trySTag("pp")) {
	    paneParams = reader.readXml();
	}

	String dpParams = null;
	if (reader.trySTag("dpp")) {
	    dpParams = reader.readXml();
	}

	String params = makeParams(paneParams, dpParams);

	Border lBorder = Defaults.getBorder(inout.defaults, "lBorder");
	lBorder = XtTableNode.xmlToBorder(lBorder, inout.defaults, reader);

	// The type must name a class with a no-argument constructor that implements IDataPanel;
	// otherwise reflection or the cast throws.
	IDataPanel dp = (IDataPanel) Class.forName(type).newInstance();
	JPanel p;
	if (inout.dataModel instanceof IViewModel) {
		// The edit pane is filled with the rows selected in the view panel's table. It is also
		// appended to linkItemList, which is created on first use.
		if(inout.tableMode == IDataPanel.NORMAL){ // edit panel
		    p = dp.getEditPanel(params, inout.dataModel, inout.maskItemList);
		    IMaskPane mp = (IMaskPane) dp;
		    mp.fill(inout.viewPanel.getJTable().getSelectedRows(), true);
		    mp.setViewPanel(inout.viewPanel);
		    if (inout.linkItemList == null){
			inout.linkItemList = new ArrayList<>();
		    }
		    inout.linkItemList.add(dp);
		    
		    insertIntoItemModel(dp, lBorder, css, type, paneParams, dpParams, inout);
	
		    // A 1x1 preferred size lets the css layout constraints, rather than the panel's
		    // contents, decide the space it gets.
		    p.setPreferredSize(new Dimension(1,1));
		    addPanel(inout, p, css);
			
		}else if (inout.tableMode == IDataPanel.MEDIT){ // mask edit panel
		    p = dp.getMEditPanel(params, inout.dataModel, inout.allNew, inout.modified, inout.maskItemList);
			insertIntoItemModel(dp, lBorder, css, type, paneParams, dpParams, inout);	
			// The mask-edit and select variants may return no panel; the item model hook has still
			// run, but nothing is added.
			if(p != null){
				p.setPreferredSize(new Dimension(1,1));
				addPanel(inout, p, css);
			}
		} 
		
	}else { // assume quick query
		if (inout.tableMode == IDataPanel.SELECT){ // select panel
		    p = dp.getSelectPanel(params, inout.dataModel, inout.dialogPanel, inout.maskItemList);	
			insertIntoItemModel(dp, lBorder, css, type, paneParams, dpParams, inout);
			if(p != null){
				p.setPreferredSize(new Dimension(1,1));
				addPanel(inout, p, css);
			}
		} 		
	}

	// check tag closing
	if (!reader.checkETag("dp")) {
	    XmlInReader.err("</dp> expected");
	}

    }

    /**
     * Wraps each present part in its own tag, e.g. pp "a" with no dpp gives "<pp>a</pp>". If both
     * are absent the result is null, not an empty string.
     */
    protected String makeParams(String paneParams, String dpParams) {
	String params = "";
	if (paneParams != null) {
	    params = params + "<pp>" + paneParams + "</pp>";
	}
	if (dpParams != null) {
	    params = params + "<dp>" + dpParams + "</dp>";
	}
	if (params.isEmpty()) {
	    params = null;
	}
	return params;
    }

    protected void addPanel(XmlToTableOptions inout, Component p, String css) throws Exception {
	inout.panel.add(p, css);
    }

    /**
     * The base hook only applies the border, and only when both the pane and the border exist.
     */
    protected void insertIntoItemModel(IDataPanel dp, Border b, String css, String type, String paneParams, String dpParams, XmlToTableOptions inout) throws Exception {
	if (dp != null && b != null) {
	    dp.getComponent().setBorder(b);
	}
    }

}
