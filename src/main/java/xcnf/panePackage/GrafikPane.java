package xcnf.panePackage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.List;

import javax.swing.JPanel;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;

/**
 * Default graphic pane of the report designer: an empty drawing area framed in gray that shows
 * its pane parameters until a graphic pane class is chosen for the item.
 */
public class GrafikPane extends AGrafikPane
{
	private static final long serialVersionUID = 1L;

	public GrafikPane()
	{
		super();
		setBackground(Color.white);
		setPreferredSize(new Dimension(100, 60));
	}

	@Override
	public JPanel getEditPanel(String params, IDataModel model, List<IMaskItem> maskItemList)
	{
		myParams = params;
		redraw();
		return this;
	}

	@Override
	public void redraw()
	{
		revalidate();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.setColor(Color.gray);
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		if (myParams != null)
		{
			FontMetrics fm = g.getFontMetrics();
			g.drawString(myParams, Math.max(2, (getWidth() - fm.stringWidth(myParams)) / 2),
					(getHeight() + fm.getAscent()) / 2);
		}
	}

	protected String myParams;
}
