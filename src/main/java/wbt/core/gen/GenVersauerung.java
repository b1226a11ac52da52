/*
 * Supplies Korrektur with four entries, installed as mySpec by init(), pairing consecutive
 * intervals bounded by 10, 25, 50, 99 and 102 with the values 1 to 4.
 */
package wbt.core.gen;

import wbt.core.DoubleInterval;
import wbt.core.Korrektur;

public class GenVersauerung extends Korrektur
{
	public GenVersauerung()
	{
	}

	@Override
	public void init()
	{
		mySpec = spec;
	}

	protected Entry spec[] =
	{
		new Entry(new DoubleInterval(3, 10.0D, 4, 25.0D), 
			1), new Entry(new DoubleInterval(3, 25.0D, 4, 50.0D), 
			2), new Entry(new DoubleInterval(3, 50.0D, 4, 99D), 
			3), new Entry(new DoubleInterval(3, 99D, 4, 102D), 
			4)
	};
}
