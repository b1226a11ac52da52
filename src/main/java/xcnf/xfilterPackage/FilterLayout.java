/*
 * Arranges a container's visible components in a grid of a fixed number of columns, filling each
 * line left to right before starting the next, with at least the given number of lines. sizes
 * makes each grid column as wide as its widest component and each line as tall as its tallest.
 * size adds gaps and insets to these for the preferred or minimum size, and layoutContainer places
 * each component at its preferred size. Both hold the container's tree lock while reading
 * components.
 */
package xcnf.xfilterPackage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the filter fields of one filter row out in a grid: columns fields side by side, further
 * fields in further lines, at least rows lines. Unlike GridLayout the cells keep their preferred
 * sizes; a grid column is as wide as its widest field.
 */
public class FilterLayout implements LayoutManager
{
	private final int rows;
	private final int columns;
	private final int hgap;
	private final int vgap;

	public FilterLayout(int rows, int columns, int hgap, int vgap)
	{
		// Clamping rows and columns to at least 1 keeps the divisions and modulo in sizes and
		// layoutContainer from dividing by zero.
		this.rows = Math.max(1, rows);
		this.columns = Math.max(1, columns);
		this.hgap = hgap;
		this.vgap = vgap;
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	private Component[] visible(Container parent)
	{
		int n = 0;
		Component[] all = parent.getComponents();
		for (Component c : all)
			if (c.isVisible())
				n++;
		Component[] res = new Component[n];
		n = 0;
		for (Component c : all)
			if (c.isVisible())
				res[n++] = c;
		return res;
	}

	private int[][] sizes(Component[] comps, boolean preferred)
	{
		// Ceiling division: 5 components in 2 columns with rows 1 give (5+1)/2 = 3 lines.
		int lines = Math.max(rows, (comps.length + columns - 1) / columns);
		int[] widths = new int[columns];
		int[] heights = new int[lines];
		for (int i = 0; i < comps.length; i++)
		{
			Dimension d = preferred ? comps[i].getPreferredSize() : comps[i].getMinimumSize();
			widths[i % columns] = Math.max(widths[i % columns], d.width);
			heights[i / columns] = Math.max(heights[i / columns], d.height);
		}
		return new int[][] { widths, heights };
	}

	private Dimension size(Container parent, boolean preferred)
	{
		synchronized (parent.getTreeLock())
		{
			int[][] s = sizes(visible(parent), preferred);
			int w = 0, h = 0, used = 0;
			for (int x : s[0])
			{
				if (x > 0)
				{
					w += x;
					used++;
				}
			}
			// Only columns with a nonzero width get a gap, so 2 components in 3 columns add one
			// hgap, not two.
			w += Math.max(0, used - 1) * hgap;
			for (int y : s[1])
				h += y;
			// Padding lines from the rows minimum have height 0 but still add a vgap each.
			h += Math.max(0, s[1].length - 1) * vgap;
			Insets in = parent.getInsets();
			return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
		}
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return size(parent, false);
	}

	public void layoutContainer(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Component[] comps = visible(parent);
			int[][] s = sizes(comps, true);
			Insets in = parent.getInsets();
			int y = in.top;
			for (int line = 0; line * columns < comps.length; line++)
			{
				int x = in.left;
				for (int col = 0; col < columns; col++)
				{
					int i = line * columns + col;
					if (i >= comps.length)
						break;
					Dimension d = comps[i].getPreferredSize();
					// Centres a shorter component vertically within its line's height.
					comps[i].setBounds(x, y + (s[1][line] - d.height) / 2, d.width, d.height);
					x += s[0][col] + hgap;
				}
				y += s[1][line] + vgap;
			}
		}
	}
}
