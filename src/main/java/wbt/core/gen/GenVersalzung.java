/*
 * Supplies Korrektur with two entries, installed as mySpec by init(), pairing an interval from 15
 * to 30 with 1 and one from 30 with 2.
 */
package wbt.core.gen;

import wbt.core.DoubleInterval;
import wbt.core.Korrektur;

public class GenVersalzung extends Korrektur
{
	public GenVersalzung()
	{
	}

	@Override
	public void init()
	{
		mySpec = spec;
	}

	protected Entry spec[] =
	{
		new Entry(new DoubleInterval(4, 15.0, 3, 30.0D), 
			1), new Entry(new DoubleInterval(4, 30.0D, 0, 0.0D), 
			2)
	};
}
