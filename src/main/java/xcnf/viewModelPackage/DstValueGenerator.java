/*
 * Supplies the current Global.dienstStelleNr as a cell value, as an Integer by default or as text
 * for generators built from non-null params; otherwise the factory instance serves as its own
 * generator.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class DstValueGenerator implements IValueGenFactory, IValueGenerator
{
  public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception
  {
    // Any non-null params, even empty, yields a separate generator that produces text.
    if (params != null)
    {
      DstValueGenerator gen = new DstValueGenerator();
      gen.asString = true;
      return gen;
    }
    return this;
  }

  /**
   * Model, row, column and passed value are ignored, so every call reads the global at that
   * moment.
   */
  public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception
  {
    Object v;
    if (asString)
      v = Global.dienstStelleNr + "";
    else
      v = Integer.valueOf(Global.dienstStelleNr);
    return v;
  }

  /**
   * Set only on instances created in getGenerator.
   */
  boolean asString = false;
}
