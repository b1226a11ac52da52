/*
 * Holds a single string argument that can be set and read through final accessors; the no-argument
 * constructor starts it as null.
 */
package wbt.core;

public final class Template {

// ---------------------------------- attributes ------------------------------

  protected String arg;
  
// ---------------------------------- construction ----------------------------
  
  public Template() {
    this(null);
  }
  
  public Template(String arg) {
    super();
    setArg(arg);
  }

  public final void setArg(String arg) {
    this.arg = arg;
  }
  
  public final String getArg() {
    return arg;
  }
}
