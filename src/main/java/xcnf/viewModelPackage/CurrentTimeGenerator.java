/*
 * Supplies the current moment as a generated cell value, as a Date by default, as epoch
 * milliseconds or as text formatted with Global.dateFormat, depending on the factory parameter.
 */
package xcnf.viewModelPackage;

import java.util.Calendar;
import java.util.Date;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class CurrentTimeGenerator implements IValueGenFactory, IValueGenerator
{

  public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception
  {
    // Because the same instance is returned, this setting is shared by every user of the object;
    // "Long" selects milliseconds, any other non-null text selects a string, and null keeps the
    // previous choice.
    if (params != null)
      type = params.equals("Long") ? TIME_LONG : TIME_STRING;
    return this;
  }

  public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception
  {
    // The clock is read on each call, so every generated value is fresh.
    Date val = get();
    switch (type)
    {
      case TIME_LONG:
        return Long.valueOf(val.getTime());

      case TIME_STRING:
        return Global.dateFormat.format(val);

      default:
        return val;
    }
  }

  public static Date get()
  {
    return Calendar.getInstance().getTime();
  }

  private int type = TIME_DATE;



  private static final int TIME_DATE = 1;
  private static final int TIME_STRING = 2;
  private static final int TIME_LONG = 3;
}
