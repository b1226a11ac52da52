/*
 * Toggle button that shows a border only while selected. The constructor registers the button as
 * its own action listener, so each click swaps between the two borders built there.
 */
package xcnf.swingPackage;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;

//
// For buttons that can be either selected or not selected
//
public class SelectButton extends JToggleButton implements ActionListener
{
	private static final long serialVersionUID = 1L;

	public SelectButton()
	{
		addActionListener(this);
		myEmptyBorder = new EmptyBorder(new Insets(2, 2, 2, 2));
		Border outsideBorder = getBorder();
		// Only the outer part of the look and feel's compound border is kept; pairing it with a
		// zero inner margin gives the selected border.
		outsideBorder = ((BorderUIResource.CompoundBorderUIResource)outsideBorder).getOutsideBorder();
		mySelectedBorder = new BorderUIResource.CompoundBorderUIResource(outsideBorder, new EmptyBorder(new Insets(0, 0, 0, 0)));
		setBorder(myEmptyBorder);
	}

	/**
	 * Runs only on action events, so a programmatic setSelected call leaves the border as it was.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(isSelected())
			setBorder(mySelectedBorder);
		else
			setBorder(myEmptyBorder);
	}

	protected Border mySelectedBorder;
	protected Border myEmptyBorder;
}
