/*
 * Implements the index initializer hook; initIndizes only delegates to the static init, which
 * currently does nothing.
 */
package wbt;

import xcnf.basicPackage.IIndexInitializer;

//===============================================
final public class IxWbt implements IIndexInitializer
//===============================================
{
  //----------------------
  public static void init()
  //----------------------
  {
  }

  //-------------------------------
  public void initIndizes()
  //-------------------------------
  {
    init();
  }
}
