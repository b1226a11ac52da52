/*
 * Supplies OekoStatusFl with eighteen entries, each keyed by a pair of Integer values and holding
 * five intervals bundled by grw. The intervals are listed from the top band down to the band
 * starting at 0.0. The boundaries differ from key to key, so the same value can land in different
 * bands depending on the pair. init() installs the table as mySpec before delegating to the
 * inherited init.
 */
package wbt.core.gen;

import wbt.core.DoubleInterval;
import wbt.core.OekoStatusFl;

/**
 * Some keys carry identical bounds, such as (3, 8) and (3, 7), or (3, 9), (3, 28) and (4, 9). The
 * second Integer 9 appears with both 3 and 4 as first value, so the second Integer alone does not
 * single out an entry here.
 */
public class TrOekoStatusFl extends OekoStatusFl
{
	public TrOekoStatusFl()
	{
	}

	/**
	 * The assignment comes before super.init(), so the inherited initialization already finds
	 * these entries in mySpec.
	 */
	@Override
	public void init()
	{
		mySpec = spec;
		super.init();
	}

	/**
	 * Every entry's top interval ends at 1.0 and its bottom one starts at 0.0, with each lower
	 * bound reused as the next interval's upper bound. For example, a value of 0.5 lies in the
	 * second interval for (1, 1), between 0.46 and 0.63, but in the first for (3, 9), whose top
	 * interval starts at 0.35. The bottom interval ends at 0.14 for most keys, at 0.16 for (1, 1),
	 * (1, 2) and (2, 4), and at 0.1 for (3, 29).
	 */
	protected Entry spec[] =
	{
		new Entry(new Integer(1), new Integer(1), null, null, grw(new DoubleInterval(3, 0.63D, 4, 1.0D), new DoubleInterval(3, 0.46D, 4, 0.63D), new DoubleInterval(3, 0.27D, 4, 0.46D), new DoubleInterval(3, 0.16D, 4, 0.27D), new DoubleInterval(4, 0.0D, 4, 0.16D))), new Entry(new Integer(1), new Integer(2), null, null, grw(new DoubleInterval(3, 0.57D, 4, 1.0D), new DoubleInterval(3, 0.26D, 4, 0.57D), new DoubleInterval(3, 0.23D, 4, 0.26D), new DoubleInterval(3, 0.16D, 4, 0.23D), new DoubleInterval(4, 0.0D, 4, 0.16D))), new Entry(new Integer(2), new Integer(5), null, null, grw(new DoubleInterval(3, 0.79D, 4, 1.0D), new DoubleInterval(3, 0.52D, 4, 0.79D), new DoubleInterval(3, 0.19D, 4, 0.52D), new DoubleInterval(3, 0.14D, 4, 0.19D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(2), new Integer(3), null, null, grw(new DoubleInterval(3, 0.57D, 4, 1.0D), new DoubleInterval(3, 0.34D, 4, 0.57D), new DoubleInterval(3, 0.21D, 4, 0.34D), new DoubleInterval(3, 0.14D, 4, 0.21D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(2), new Integer(4), null, null, grw(new DoubleInterval(3, 0.69D, 4, 1.0D), new DoubleInterval(3, 0.36D, 4, 0.69D), new DoubleInterval(3, 0.27D, 4, 0.36D), new DoubleInterval(3, 0.16D, 4, 0.27D), new DoubleInterval(4, 0.0D, 4, 0.16D))), new Entry(new Integer(3), new Integer(6), null, null, grw(new DoubleInterval(3, 0.57D, 4, 1.0D), new DoubleInterval(3, 0.34D, 4, 0.57D), new DoubleInterval(3, 0.21D, 4, 0.34D), new DoubleInterval(3, 0.14D, 4, 0.21D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(3), new Integer(8), null, null, grw(new DoubleInterval(3, 0.45D, 4, 1.0D), new DoubleInterval(3, 0.28D, 4, 0.45D), new DoubleInterval(3, 0.21D, 4, 0.28D), new DoubleInterval(3, 0.14D, 4, 0.21D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(3), new Integer(9), null, null, grw(new DoubleInterval(3, 0.35D, 4, 1.0D), new DoubleInterval(3, 0.26D, 4, 0.35D), new DoubleInterval(3, 0.21D, 4, 0.26D), new DoubleInterval(3, 0.14D, 4, 0.21D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(3), new Integer(10), null, null, grw(new DoubleInterval(3, 0.83D, 4, 1.0D), new DoubleInterval(3, 0.58D, 4, 0.83D), new DoubleInterval(3, 0.19D, 4, 0.58D), new DoubleInterval(3, 0.14D, 4, 0.19D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(3), new Integer(7), null, null, grw(new DoubleInterval(3, 0.45D, 4, 1.0D), new DoubleInterval(3, 0.28D, 4, 0.45D), new DoubleInterval(3, 0.21D, 4, 0.28D), new DoubleInterval(3, 0.14D, 4, 0.21D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(3), new Integer(29), null, null, grw(new DoubleInterval(3, 0.65D, 4, 1.0D), new DoubleInterval(3, 0.5D, 4, 0.65D), new DoubleInterval(3, 0.13D, 4, 0.5D), new DoubleInterval(3, 0.1D, 4, 0.13D), new DoubleInterval(4, 0.0D, 4, 0.1D))), new Entry(new Integer(3), new Integer(28), null, null, grw(new DoubleInterval(3, 0.35D, 4, 1.0D), new DoubleInterval(3, 0.26D, 4, 0.35D), new DoubleInterval(3, 0.21D, 4, 0.26D), new DoubleInterval(3, 0.14D, 4, 0.21D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(3), new Integer(11), null, null, grw(new DoubleInterval(3, 0.45D, 4, 1.0D), new DoubleInterval(3, 0.32D, 4, 0.45D), new DoubleInterval(3, 0.23D, 4, 0.32D), new DoubleInterval(3, 0.14D, 4, 0.23D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(3), new Integer(30), null, null, grw(new DoubleInterval(3, 0.43D, 4, 1.0D), new DoubleInterval(3, 0.28D, 4, 0.43D), new DoubleInterval(3, 0.21D, 4, 0.28D), new DoubleInterval(3, 0.14D, 4, 0.21D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(4), new Integer(14), null, null, grw(new DoubleInterval(3, 0.61D, 4, 1.0D), new DoubleInterval(3, 0.4D, 4, 0.61D), new DoubleInterval(3, 0.25D, 4, 0.4D), new DoubleInterval(3, 0.14D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(4), new Integer(12), null, null, grw(new DoubleInterval(3, 0.45D, 4, 1.0D), new DoubleInterval(3, 0.34D, 4, 0.45D), new DoubleInterval(3, 0.21D, 4, 0.34D), new DoubleInterval(3, 0.14D, 4, 0.21D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(4), new Integer(31), null, null, grw(new DoubleInterval(3, 0.61D, 4, 1.0D), new DoubleInterval(3, 0.4D, 4, 0.61D), new DoubleInterval(3, 0.25D, 4, 0.4D), new DoubleInterval(3, 0.14D, 4, 0.25D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(4), new Integer(9), null, null, grw(new DoubleInterval(3, 0.35D, 4, 1.0D), new DoubleInterval(3, 0.26D, 4, 0.35D), new DoubleInterval(3, 0.21D, 4, 0.26D), new DoubleInterval(3, 0.14D, 4, 0.21D), new DoubleInterval(4, 0.0D, 4, 0.14D)))
	};
}
