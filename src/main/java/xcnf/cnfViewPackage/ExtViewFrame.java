/*
 * A view frame built on a file connection. build makes the view's panel, embeds it, uses the file
 * path as id and title prefix, and packs the frame. A static table, sized by initTypeDesc and
 * filled by addTypeDesc, maps root view names to ExtTypeDesc entries for getTypeDesc.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewPanel;
import xcnf.exportPackage.FileConn;

public class ExtViewFrame extends ViewFrame
{
	private static final long serialVersionUID = 1L;

    //**************************************************************************

    public ExtViewFrame() { }

    //**************************************************************************

	public void build(FileConn conn, String fileName, String viewName)
	{
    myCon = conn;
    //
    // initialisiere den Bau von View Panels
    //
    final ViewPanelGenerator vpg = new ViewPanelGenerator();
    vpg.setConnection(conn);
    vpg.setViewName(viewName);

    // If creation fails, the error is logged and myPanel keeps its previous value; without one the
    // build stops.
    try { myPanel = vpg.makeViewPanel(); }
    catch(Exception exc) 
    {
      Global.err("can't make/init "+viewName, exc);
      if(myPanel == null) return;
    }
    setViewPanel(myPanel);
    myPanel.setParentFrame(this);

    // The file path serves as the frame's id.
    setId(conn.getFilePath());

    // An init failure is only logged; the panel is still added and the frame packed.
    try { init(); }
    catch(Exception exc) { Global.err("can't init", exc); }

    getContentPane().add((JPanel)myPanel, BorderLayout.CENTER);

    // The title passes through the overridden setTitle, giving "path:        title".
    String title = myPanel.getViewDesc().viewTitle;
    setTitle(title);
    pack();
		
  }

  //**************************************************************************

  public void setTitle(String title)
  {
    // Relies on myCon being set, which build does before calling this.
    super.setTitle(myCon.getFilePath() + ":        " + title);
  }

  //**************************************************************************

  public void setFirstBuild(boolean firstBuild)
  { this.firstBuild = firstBuild; }

  //**************************************************************************

  public boolean getFirstBuild()
  { return firstBuild; }

  //**************************************************************************

  public FileConn getFileConn()
  { return myCon; }

  //**************************************************************************

  public static void initTypeDesc(int max)
  {
    // Resets the table and drops earlier entries. Capacity is max; one more addTypeDesc beyond
    // that throws ArrayIndexOutOfBoundsException.
    myEtd = new ExtTypeDesc[max];
    myCurrent = 0;
  }

  //**************************************************************************

  public static void addTypeDesc(String rootView, String format, 
      String extensions)
  {
    // The entry's index is its slot, so the first entry added gets 0.
    myEtd[myCurrent] = new ExtTypeDesc(myCurrent, rootView, format, extensions);
    myCurrent++;
  }

  //**************************************************************************

  public static void addTypeDesc(ExtTypeDesc etd)
  { myEtd[myCurrent++] = etd; }

  //**************************************************************************

  public static ExtTypeDesc getTypeDesc(String rootView)
  {
    // Linear search over the filled slots: the first match wins, and the result is null when none
    // matches. rootView must not be null.
    for(int i = 0; i < myCurrent; i++)
    {
      if(rootView.equals(myEtd[i].getRootView()))
        return myEtd[i];
    }
    return null;
  }

  //**************************************************************************

  protected static ExtTypeDesc[] myEtd;
  protected static int myCurrent;

  //**************************************************************************

  //---- Members

  public FileConn myCon;
  public boolean firstBuild = false;

  public IViewPanel myPanel;
}
