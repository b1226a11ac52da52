/*
 * Supplies OekoStatusFl with three entries keyed by the pairs (4, 32), (4, 13) and (4, 33). init()
 * installs them as mySpec before the inherited init runs.
 */
package wbt.core.gen;

import wbt.core.DoubleInterval;
import wbt.core.OekoStatusFl;

public class SapOekoStatusFl extends OekoStatusFl
{
	public SapOekoStatusFl()
	{
	}

	@Override
	public void init()
	{
		mySpec = spec;
		super.init();
	}

	/**
	 * (4, 13) and (4, 33) share the bounds 0.79, 0.69, 0.62 and 0.26, while (4, 32) uses 0.45,
	 * 0.34, 0.21 and 0.14. A value of 0.5 therefore lands in the first interval for (4, 32) but in
	 * the fourth for the other two.
	 */
	protected Entry spec[] =
	{
		new Entry(new Integer(4), new Integer(32), null, null, grw(new DoubleInterval(3, 0.45D, 4, 1.0D), new DoubleInterval(3, 0.34D, 4, 0.45D), new DoubleInterval(3, 0.21D, 4, 0.34D), new DoubleInterval(3, 0.14D, 4, 0.21D), new DoubleInterval(4, 0.0D, 4, 0.14D))), new Entry(new Integer(4), new Integer(13), null, null, grw(new DoubleInterval(3, 0.79D, 4, 1.0D), new DoubleInterval(3, 0.69D, 4, 0.79D), new DoubleInterval(3, 0.62D, 4, 0.69D), new DoubleInterval(3, 0.26D, 4, 0.62D), new DoubleInterval(4, 0.0D, 4, 0.26D))), new Entry(new Integer(4), new Integer(33), null, null, grw(new DoubleInterval(3, 0.79D, 4, 1.0D), new DoubleInterval(3, 0.69D, 4, 0.79D), new DoubleInterval(3, 0.62D, 4, 0.69D), new DoubleInterval(3, 0.26D, 4, 0.62D), new DoubleInterval(4, 0.0D, 4, 0.26D)))
	};
}
