/*
 * Holds one file type entry: an index, the root view it belongs to, a format and an extensions
 * string, with plain getters and setters. ExtViewFrame keeps such entries in a static table and
 * finds them by root view.
 */
package xcnf.cnfViewPackage;

public class ExtTypeDesc
{
  
  //**************************************************************************

  public ExtTypeDesc(int index, String rootView, 
                     String format, String extensions)
  {
    // The constructor goes through the setters, so a subclass that overrides one is called during
    // construction.
    setIndex(index);
    setRootView(rootView);
    setFormat(format);
    setExtensions(extensions);
  }

  //**************************************************************************

  public void setIndex(int index)
  { this.index = index; }

  //**************************************************************************

  public int getIndex()
  { return index; }

  //**************************************************************************

  public void setRootView(String rootView)
  { this.rootView = rootView; }

  //**************************************************************************

  public String getRootView()
  { return rootView; }

  //**************************************************************************

  public void setFormat(String format)
  { this.format = format; }

  //**************************************************************************

  public String getFormat()
  { return format; }

  //**************************************************************************

  public void setExtensions(String extensions)
  { this.extensions = extensions; }

  //**************************************************************************

  public String getExtensions()
  { return extensions; }
  //**************************************************************************
  
  //---- Member

  protected int index;
  /**
   * ExtViewFrame.getTypeDesc matches this with equals; when two entries share a root view, the
   * first one added wins.
   */
  protected String rootView;
  protected String format;
  protected String extensions;
}
