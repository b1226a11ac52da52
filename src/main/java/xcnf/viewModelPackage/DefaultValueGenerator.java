/*
 * Fills a new cell from its column description's initial value. A shared instance is available
 * through the static getGenerator, which creates it on the first call and returns that same object
 * afterwards.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class DefaultValueGenerator implements IValueGenerator, IValueGenFactory
{
  public IValueGenerator getGenerator(String params, ConnDesc con)
  {
    return this;
  }

  public static IValueGenerator getGenerator()
  {
    if (!initialized)
    {
      myGenerator = new DefaultValueGenerator();
      initialized = true;
    }
    return myGenerator;
  }
  
  public Object makeValue(IViewModel model, int row, int column, Object value)
  {
    // The incoming value is handed to the column description, which decides the initial value.
    return model.getColumnDesc(column).loadInitialValue(value);
  }

  private static boolean initialized = false;
  private static DefaultValueGenerator myGenerator;
}
