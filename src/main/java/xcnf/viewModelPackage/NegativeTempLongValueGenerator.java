package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

/**
 * temporary value generator
 */
public class NegativeTempLongValueGenerator implements IValueGenFactory, IValueGenerator
{
	//
	// implement the factory
	//
	public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception
	{
		// Params and connection are ignored; every caller gets this same instance.
		return this;
	}

	//
	// interface IValueGenerator
	//
	
	public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception
	{
		// Negated current time; calls within the same millisecond still get distinct values.
		long ret = System.currentTimeMillis();
		ret = nextTempValue(ret);
        return -ret;
	}

	private static long lastTempValue = 0;

	private static synchronized long nextTempValue(long now)
	{
		if (now <= lastTempValue)
			now = lastTempValue + 1;
		lastTempValue = now;
		return now;
	}
	
}
