package xcnf.swingPackage;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Split button. A release in the right strip, listViewWidth pixels wide, opens a menu of actions.
 * A release anywhere else runs the action last picked from that menu.
 */
public class XJDropDownButton extends JButton
    implements MouseListener, ActionListener
{
	private static final long serialVersionUID = 1L;

	//90 degrees in radians
	static final double DEGREE_90 = Math.PI / 2d;
	//Popup Menu which appears when button is clicked
	private final JPopupMenu dropDownMenu = new JPopupMenu();
	//Width of the arrow area at the right side of the button
	private int listViewWidth;
	//Dropdown Icon to be shown by the side of Button
	private Icon dropDownArrowIcon;
	//Recent action performed on the button
	private Action recentAction;
	//Whether to update Button text when Action is changed
	private boolean updateText = false;
	//Whether to update Button icon when Action is changed
	private boolean updateIcon = true;

    public XJDropDownButton(List<Action> actions, boolean updateText, boolean updateIcon)
    {
            this(actions, null, null, updateText, updateIcon);
    }

    public XJDropDownButton(List<Action> actions, String text, Icon icon)
    {
            this(actions, text, icon, false, false);
    }

    /**
     * updateText and updateIcon decide whether picking a menu item copies that action's name or
     * small icon onto the button. The strip is twice the arrow width, so an 8-pixel arrow gives a
     * 16-pixel strip.
     */
    public XJDropDownButton(List<Action> actions, String text, Icon icon, boolean updateText, boolean updateIcon)
    {
            super(text, icon);
            this.updateText = updateText;
            this.updateIcon = updateIcon;
            setActions(actions);
            //Setting Dropdown icon
            dropDownArrowIcon = makeDropDownArrowIcon();
            //Width of the arrow area which opens the drop down menu
            //when clicked
            listViewWidth = dropDownArrowIcon.getIconWidth() * 2;
            //Adding mouseListener so that button events can be handled
            addMouseListener(this);
    	}

    //Function to create rotate image by passing in the degree
    private static ImageIcon createRotatedImage(Component c, Icon icon, double rotatedAngle)
    {
            //For transforming the icon around center
            double originalAngle = rotatedAngle % 360d;
            // A nonzero multiple of 360 is kept as 360 rather than 0. It then takes the 90-degree
            // quadrant path, giving an image the same size as the icon.
            if(rotatedAngle != 0 && originalAngle == 0)            originalAngle = 360d;

            //Angle within a quadrant
            double angle = originalAngle % 90d;
            //To avoid too much rotating
            if(originalAngle != 0d && angle == 0) angle = 90d;

            //Convert the angle to radian
            double radian = Math.toRadians(angle);

            int iw = icon.getIconWidth();
            int ih = icon.getIconHeight();
            int w;
            int h;

            // Bounding box for an angle a within its quadrant: w = iw·cos a + ih·sin a, since
            // sin(90°−a) = cos a. In the other quadrants iw and ih trade places. For example, 90°
            // turns a 4x8 icon into an 8x4 image, and 45° turns a 10x10 icon into 14x14, because
            // the int cast truncates 14.14.
            if( (originalAngle >= 0  && originalAngle <= 90) ||
                (originalAngle > 180 && originalAngle <= 270))
            {
                w = (int)(iw * Math.sin(DEGREE_90 - radian) + ih * Math.sin(radian));
                h = (int)(iw * Math.sin(radian) + ih * Math.sin(DEGREE_90 - radian));
            }
            else
            {
                w = (int)(ih * Math.sin(DEGREE_90 - radian) + iw * Math.sin(radian));
                h = (int)(ih * Math.sin(radian) + iw * Math.sin(DEGREE_90 - radian));
            }

            BufferedImage image = new BufferedImage(
                w,
                h,
                BufferedImage.TYPE_INT_ARGB
            );

            Graphics g = image.getGraphics();
            Graphics2D g2d = (Graphics2D) g.create();

            int cx = iw / 2;
            int cy = ih / 2;

            // The icon is painted with its centre at the image centre and rotated by the full
            // angle, not the in-quadrant one.
            g2d.translate(w / 2, h / 2);
            g2d.rotate(Math.toRadians(originalAngle));

            g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

            icon.paintIcon(c, g2d, -cx, -cy);
            g2d.dispose();
            return new ImageIcon(image);
	}

	//Function to create Drop down arrow Icon Programmetically
	private Icon makeDropDownArrowIcon()
	{
		// The look and feel's menu arrow is turned by 90 degrees. It is rebuilt in updateUI, so it
		// follows look-and-feel changes.
		return createRotatedImage(new JMenuItem(), UIManager.getIcon("Menu.arrowIcon"), 90);
	}

	//Method to set new actions our button
	public void setActions(List<Action> actions)
	{
	    // An empty list is rejected because the first action becomes the recent action, which
	    // every release outside the strip calls.
	    if(actions == null || actions.size() == 0)
	    	throw new IllegalArgumentException("List of actions must neither be null nor zero!");

	    dropDownMenu.removeAll();
	    for(Action action : actions)
	    {
	        JMenuItem aMenu = new JMenuItem((String)action.getValue(Action.NAME));
	        aMenu.setIcon((Icon)action.getValue(Action.SMALL_ICON));
	        aMenu.setActionCommand((String)action.getValue(Action.ACTION_COMMAND_KEY));
	   		aMenu.setAction(action);
	        // Besides the item's own action, this listener makes the picked action the button's
	        // recent one.
	        aMenu.addActionListener(this);
	        dropDownMenu.add(aMenu);
	    }
	    //Get the first action from the list of actions
	    Action firstAction = actions.get(0);
	    //Set the first action as recent action
	    setRecentAction(firstAction);
	    dropDownMenu.validate();
	}

	//Set the action as the recent action
	protected void setRecentAction(Action action)
	{
	    recentAction = action;
	    //Set other properties
	    setActionCommand((String)action.getValue(Action.ACTION_COMMAND_KEY));
	    if(updateIcon)
	            setIcon((Icon)action.getValue(Action.SMALL_ICON));
	    if(updateText)
	            setText((String)action.getValue(Action.NAME));
	}

	//Overriding paint component so that the separator can be drawn and the dropdown icon painted
	protected void paintComponent(Graphics grphcs)
	{
	    // Super paints first, so the separator and the arrow go on top of the button face. The
	    // arrow is centred in the strip: width 100, strip 16 and icon 8 give x = 100 − 12 = 88.
	    super.paintComponent(grphcs);

	    // The separator is a shadow line at the strip's left edge plus a highlight line one pixel
	    // to its right, inset 5 pixels top and bottom. Stroke and colour are restored afterwards
	    // because the Graphics object is shared with later painting.
	    Graphics2D g2d=(Graphics2D)grphcs;

	    //Colors required to draw stroke to show a separator
	    Color shadow    = UIManager.getColor("Separator.shadow");
	    Color highlight = UIManager.getColor("Separator.highlight");

	    //Basic Stroke to show vertical Bar in Drop Down Button
	    Stroke stroke = new BasicStroke(1.0f);
	    //Get old Stroke of the Graphics object before setting the new one
	    Stroke oldStroke=g2d.getStroke();
	    //Set the new stroke
	    g2d.setStroke(stroke);
	    //Get Old color before changing it
	    Color oldColor = g2d.getColor();

	    //Set the stroke to shadow color
	    g2d.setColor(shadow);
	    //Draw the shadow stroke of the separator
	    g2d.drawLine(getWidth() - listViewWidth, 5, getWidth() - listViewWidth, getHeight() - 5);
	    //Set the color of the line to hightlight
	    g2d.setColor(highlight);
	    //Draw the highlight stroke of the separator
	    g2d.drawLine(getWidth() - listViewWidth + 1, 5, getWidth() - listViewWidth + 1, getHeight() - 5);

	    //Recover the g2d object in the state it was before
	    g2d.setColor(oldColor);
	    g2d.setStroke(oldStroke);
	    //Paint the dropDownArrowIcon of the button with menu icon
	    //so that preffered look and feel can be drawn
	    dropDownArrowIcon.paintIcon(
	        new JMenuItem(),
	        grphcs,
	        getWidth() - (listViewWidth + dropDownArrowIcon.getIconWidth()) / 2,
	        (getHeight() - dropDownArrowIcon.getIconHeight()) / 2
	    );
	}

	//Adds the arrow area to the preferred width
	public Dimension getPreferredSize()
	{
	    // Widens the preferred size by the strip, so the text and icon are not covered by the
	    // arrow.
	    Dimension jButtonSize = super.getPreferredSize();
	    jButtonSize.width += listViewWidth;
	    return jButtonSize;
	}

	//Updating the UI
	public void updateUI()
	{
	 	// The JButton constructor calls this before this class's field initialisers run, so
	 	// dropDownMenu can still be null here.
	 	super.updateUI();
	 	dropDownArrowIcon = makeDropDownArrowIcon();
	 	listViewWidth = dropDownArrowIcon.getIconWidth() * 2;
	 	if(dropDownMenu != null)
	    {
	        SwingUtilities.updateComponentTreeUI(dropDownMenu);
	    }
	}

	public void mouseClicked(MouseEvent mouseevent){}
	public void mouseEntered(MouseEvent mouseevent){}
	public void mouseExited(MouseEvent mouseevent){}
	public void mousePressed(MouseEvent mouseevent){}
	//Opens the menu or performs the recent action when the mouse is released
	public void mouseReleased(MouseEvent mouseevent)
	{
	    // Disabled buttons ignore releases. The menu opens below the button, aligned with its left
	    // edge.
	    if(isEnabled())
	    {
	    	int x = mouseevent.getX();
	        Component component = (Component)mouseevent.getSource();
	        int width = component.getWidth();
	        //If the button is clicked within the arrow area then Drop Down
	        if(x > (width - listViewWidth))
	        	dropDownMenu.show(component, 0, getHeight());
	        else
	        {
	        	// getActionCommand falls back to the button text when the recent action has no
	        	// ACTION_COMMAND_KEY.
	        	ActionEvent actionEvent = new ActionEvent(this, 0, getActionCommand());
	            recentAction.actionPerformed(actionEvent);
	        }
	    }
	}

	//Common Actionlistener added to each menu item so that
	//the selected Action becomes the recent action of the button
	public void actionPerformed(ActionEvent actionevent)
	{
	    // The cast holds because this listener is registered only on the menu items built in
	    // setActions.
	    JMenuItem source = (JMenuItem)actionevent.getSource();
	    Action action = source.getAction();
	    setRecentAction(action);
	}
}
