package xcnf.utilsPackage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * FlowLayout that lays the components out top to bottom. align takes the FlowLayout values
 * (TOP = LEFT = 0, MIDDLE = CENTER = 1, BOTTOM = RIGHT = 2) and places the column vertically.
 * With hfill every component gets the full width of the container, with vfill the last one takes
 * the height left over. Without hfill, components that do not fit below each other flow into a
 * further column.
 */
public class VerticalFlowLayout extends FlowLayout
{
	private static final long serialVersionUID = 1L;

	public static final int TOP = 0;
	public static final int MIDDLE = 1;
	public static final int BOTTOM = 2;

	private boolean hfill;
	private boolean vfill;

	public VerticalFlowLayout()
	{
		this(TOP, 5, 5, true, false);
	}

	public VerticalFlowLayout(int align)
	{
		this(align, 5, 5, true, false);
	}

	public VerticalFlowLayout(int align, int hgap, int vgap, boolean hfill, boolean vfill)
	{
		setAlignment(align);
		setHgap(hgap);
		setVgap(vgap);
		this.hfill = hfill;
		this.vfill = vfill;
	}

	@Override
	public Dimension preferredLayoutSize(Container target)
	{
		return layoutSize(target, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container target)
	{
		return layoutSize(target, false);
	}

	private Dimension layoutSize(Container target, boolean preferred)
	{
		synchronized (target.getTreeLock())
		{
			Dimension dim = new Dimension(0, 0);
			int n = target.getComponentCount();
			boolean first = true;
			for (int i = 0; i < n; i++)
			{
				Component m = target.getComponent(i);
				if (!m.isVisible())
					continue;
				Dimension d = preferred ? m.getPreferredSize() : m.getMinimumSize();
				dim.width = Math.max(dim.width, d.width);
				if (!first)
					dim.height += getVgap();
				dim.height += d.height;
				first = false;
			}
			Insets insets = target.getInsets();
			dim.width += insets.left + insets.right + getHgap() * 2;
			dim.height += insets.top + insets.bottom + getVgap() * 2;
			return dim;
		}
	}

	@Override
	public void layoutContainer(Container target)
	{
		synchronized (target.getTreeLock())
		{
			Insets insets = target.getInsets();
			int maxHeight = target.getHeight() - (insets.top + insets.bottom + getVgap() * 2);
			int maxWidth = target.getWidth() - (insets.left + insets.right + getHgap() * 2);
			int n = target.getComponentCount();
			int x = insets.left + getHgap();
			int y = 0;
			int colWidth = 0;
			int start = 0;
			for (int i = 0; i < n; i++)
			{
				Component m = target.getComponent(i);
				if (!m.isVisible())
					continue;
				Dimension d = m.getPreferredSize();
				if (hfill)
					d.width = maxWidth;
				else
					d.width = Math.min(d.width, maxWidth);
				if (vfill && isLastVisible(target, i))
				{
					int rest = maxHeight - y - (y > 0 ? getVgap() : 0);
					if (rest > d.height)
						d.height = rest;
				}
				m.setSize(d.width, d.height);
				if (!hfill && y > 0 && y + getVgap() + d.height > maxHeight)
				{
					placeColumn(target, x, colWidth, maxHeight - y, start, i);
					x += colWidth + getHgap();
					y = d.height;
					colWidth = d.width;
					start = i;
				} else
				{
					if (y > 0)
						y += getVgap();
					y += d.height;
					colWidth = Math.max(colWidth, d.width);
				}
			}
			placeColumn(target, x, colWidth, maxHeight - y, start, n);
		}
	}

	private boolean isLastVisible(Container target, int index)
	{
		for (int i = index + 1; i < target.getComponentCount(); i++)
			if (target.getComponent(i).isVisible())
				return false;
		return true;
	}

	private void placeColumn(Container target, int x, int width, int free, int first, int end)
	{
		Insets insets = target.getInsets();
		int y = insets.top + getVgap();
		switch (getAlignment())
		{
		case MIDDLE:
			y += Math.max(0, free / 2);
			break;
		case BOTTOM:
			y += Math.max(0, free);
			break;
		default:
			break;
		}
		for (int i = first; i < end; i++)
		{
			Component m = target.getComponent(i);
			if (!m.isVisible())
				continue;
			m.setLocation(x, y);
			y += m.getHeight() + getVgap();
		}
	}
}
