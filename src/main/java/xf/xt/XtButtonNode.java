package xf.xt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewPanelActionFactory;
import xcnf.parserPackage.XmlInReader;
import xcnf.swingPackage.XJButton;

/**
 * Read into the GUI components for the button tag
 */
public class XtButtonNode implements ITableNode {

    /**
     * Tags are read in a fixed order: css and a are required, then optional text, nr, bg, fg, font
     * and big. A missing required tag is reported through XmlInReader.err.
     */
    private final Logger log = LoggerFactory.getLogger(XtButtonNode.class);

    /**
     * Get button tag (and sub tags) into the panel
     */

    @Override
    public void xmlToTable(XmlInReader reader, XmlToTableOptions inout)
	    throws Exception {

	// check <b> tag
	if (!reader.checkSTag("b")) {
	    XmlInReader.err("<b> expected");
	}

	if (!reader.trySTag("css")) {
	    XmlInReader.err("<css> expected");
	}
	String css = reader.readXml();

	if (!reader.trySTag("a")) {
	    XmlInReader.err("<a> expected");
	}
	final String actionType = reader.readXml();

	String text = null;
	if (reader.trySTag("text")) {
	    text = reader.readXml();
	}

	Integer nr = null;
	if (reader.trySTag("nr")) {
	    String nrStr = reader.readXml();
	    // A non-numeric nr throws NumberFormatException, which aborts the whole <b> element.
	    nr = Integer.valueOf(nrStr);
	}

	Color bBackground = Defaults.getColor(inout.defaults, "bBackground");
	Color bForeground = Defaults.getColor(inout.defaults, "bForeground");
	Font bFont = Defaults.getFont(inout.defaults, "bFont");
	Integer bIsBig = inout.defaults.bIsBig;

	// get attributes depending on defaults
	bBackground = XtTableNode.xmlToColor(bBackground, reader, "bg");
	bForeground = XtTableNode.xmlToColor(bForeground, reader, "fg");
	bFont = XtTableNode.xmlToFont(bFont, reader, "font");
	if (reader.trySTag("big")) {
	    String isBigStr = reader.readXml();
	    bIsBig = Integer.valueOf(isBigStr);
	}

	// This unboxes bIsBig, so a null default with no <big> tag throws NullPointerException. A
	// value of 1 gives a plain JButton; any other value gives an XJButton.
	JButton button = bIsBig == 1 ? new JButton() : new XJButton(true);

	ImageIcon icon = null;
	if (nr != null) {
	    Image img = RdImageNode.getImage(nr, inout.con);
	    icon = new ImageIcon(img);
	}
	// Action, text and icon are only attached for view models. For other data models the button
	// gets neither an action nor a text.
	if (inout.dataModel instanceof IViewModel) {
	    setAction(actionType, button, text, icon, (IViewPanel) ((IViewModel) inout.dataModel).getParent(), (IViewModel) inout.dataModel, inout.tableMode);
	}

	if (bBackground != null && !(bBackground instanceof RdNullColor)) {
	    button.setBackground(bBackground);
	}
	if (bForeground != null && !(bForeground instanceof RdNullColor)) {
	    button.setForeground(bForeground);
	}
	if (bFont != null && !(bFont instanceof RdNullFont)) {
	    button.setFont(bFont);
	}
	// The item model hook runs for every data model, but the button is only added to the panel for
	// view models.
	insertIntoItemModel(actionType, button, bBackground, bForeground, bFont, nr, bIsBig, css, inout);
	
	if(inout.dataModel instanceof IViewModel){
		addButton(inout, button, css);
	}

	// check tag closing
	if (!reader.checkETag("b")) {
	    XmlInReader.err("</b> expected");
	}

    }

    /**
     * Sets a button action.
     * @param actionType Is expected to be a fully qualified class name (supported types: {@link AbstractButtonAction} and {@link ViewPanelActionFactory}),
     *            optionally followed by a blank and the action parameters.
     */
    public void setAction(String actionType, JButton button, String text, Icon icon, IViewPanel viewPanel, IViewModel viewModel, int tableMode) throws Exception{
    	try {
    		String actionParams = null;
    		// The type is split at the first blank, so "a.B x y" gives class "a.B" and params "x
    		// y". With no blank the params stay null.
    		int tt = actionType.indexOf(' ');
			if(tt!=-1){
				actionParams = actionType.substring(tt+1);
				actionType = actionType.substring(0,tt);
			}
    		// The named class needs a no-argument constructor. A missing class or a failing
    		// constructor falls through to the catch below.
    		Object instance = Class.forName(actionType).newInstance();    		
			if(instance instanceof AbstractButtonAction){
				AbstractButtonAction buttonAction = (AbstractButtonAction)instance;
				buttonAction.init(viewPanel,viewModel, button, text, icon, tableMode);
				buttonAction.parseParams(actionParams);
				button.setAction(buttonAction);
			} else if(instance instanceof ViewPanelActionFactory){
				ViewPanelActionFactory factory = (ViewPanelActionFactory)instance;
				Action action = factory.createButtonAction(viewPanel, actionParams);
				button.setAction(action);
				// setAction copies the action's name into the button text, so the configured text
				// must be set afterwards to win.
				button.setText(text);
			}else{
				// An unsupported type leaves the button without an action or text.
				if(log.isErrorEnabled()){
					log.error("Unsupported action or factory type '" + actionType + "' encountered. Type must be assignable either to " +
	    					AbstractButtonAction.class + " or " + ViewPanelActionFactory.class + ".");	
				}				
			}	
    	} catch (Exception ex) {
    		// Any configuration failure is only logged, and the button keeps just its text so that
    		// parsing of the panel continues.
    		boolean maskBuilderEditMode = true;
    		if(log.isWarnEnabled()){
    			log.warn("Action configuration error encountered!", ex);
    		}
    		button.setText(text);
		}
    }

    protected void addButton(XmlToTableOptions inout, JButton button, String css) throws Exception {
	inout.panel.add(button, css);
    }

    /**
     * Insert the button description to the item model. (Model per GUI)
     * @param actionType The button action type.
     * @param color Background color of the button.
     * @param color2 Foreground color of the button text.
     * @param font Font of the button text.
     * @param nr External resource nr for the button icon.
     * @param isBig Flag to signify that the button is big sized.
     * @param css The button anchor and grid placement information.
     * @param inout The options.
     */
    protected void insertIntoItemModel(String actionType, JButton button, Color color, Color color2, Font font, Object nr, Integer isBig, String css, XmlToTableOptions inout) throws Exception{
    }
    
}
