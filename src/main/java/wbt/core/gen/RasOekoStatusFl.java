/*
 * Provides the threshold table that OekoStatusFl works from: twenty entries, each keyed by a pair
 * of Integer values and carrying five intervals bundled by grw. init() installs the table as
 * mySpec and then hands over to the inherited init. Every entry here uses the same five intervals,
 * so the key pair only decides which entries exist, not where the bands lie.
 */
package wbt.core.gen;

import wbt.core.DoubleInterval;
import wbt.core.OekoStatusFl;

/**
 * The first Integer of each key runs from 1 to 4 in non-decreasing order down the table, and no
 * second Integer appears twice. Because each entry repeats its intervals literally, a change to
 * one boundary has to be made in all twenty entries to keep them equal.
 */
public class RasOekoStatusFl extends OekoStatusFl
{
	public RasOekoStatusFl()
	{
	}

	/**
	 * The table is assigned before super.init() is called, so the inherited initialization sees
	 * this class's entries in mySpec; swapping the two lines would let it run with whatever mySpec
	 * held before.
	 */
	@Override
	public void init()
	{
		mySpec = spec;
		super.init();
	}

	/**
	 * Each entry lists its five intervals from highest to lowest: 0.75 to 1.0, 0.5 to 0.75, 0.25
	 * to 0.5, 0.01 to 0.25 and 0.0 to 0.01. Each lower bound is reused as the upper bound of the
	 * next interval. By those bounds a value of 0.6 falls in the second interval and 0.005 in the
	 * last. The lowest interval is built with the code 4 on both ends, where the other four start
	 * with 3. Both null arguments are the same in every entry.
	 */
	protected Entry spec[] =
	{
		new Entry(new Integer(1), new Integer(1), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(1), new Integer(2), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(2), new Integer(5), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(2), new Integer(3), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(3), new Integer(4), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(3), new Integer(6), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(3), new Integer(8), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(3), new Integer(7), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(3), new Integer(9), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(3), new Integer(28), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(3), new Integer(10), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(3), new Integer(29), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(3), new Integer(11), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(4), new Integer(30), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(4), new Integer(14), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(4), new Integer(31), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(4), new Integer(12), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(4), new Integer(32), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(4), new Integer(13), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D))), new Entry(new Integer(4), new Integer(33), null, null, grw(new DoubleInterval(3, 0.75D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.75D), new DoubleInterval(3, 0.25D, 4, 0.5D), new DoubleInterval(3, 0.01D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.01D)))
	};
}
