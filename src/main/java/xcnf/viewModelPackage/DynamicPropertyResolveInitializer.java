/*
 * Gives a cell the value of the global property named by the generator's parameter, resolved each
 * time a value is made.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class DynamicPropertyResolveInitializer extends PropertyResolveInitializer
  {
  protected String myParams;
  
  @Override
  public IValueGenerator getGenerator(String params, ConnDesc con)
  {
    // Each call gets its own instance, so each key is kept.
    DynamicPropertyResolveInitializer gen = new DynamicPropertyResolveInitializer();
    gen.myParams = params;
    return gen;
  }
  
	@Override
	public Object makeValue(IViewModel model, int row, int column, Object value)
	{
 		try
 		{
			// A missing property makes equals throw; that is caught below and yields null, just as
			// an empty value does.
			String res = Global.props.getProperty(myParams);
			return res.equals("") ? null : res;
		}
 		catch (Exception exc)
 		{
 			return null;
 		}
	}

  }
