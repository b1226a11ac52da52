/*
 * Reuses CmdPanelGrwFl unchanged, but sets the inherited targets dstFilePath, dstClass and
 * dstBasicClass to RasOekoStatusFl in core/gen, based on OekoStatusFl.
 */
package wbt.core;

//======================================================
public class CmdPanelGrwRas extends CmdPanelGrwFl
//======================================================
{
  //------------------------
  public CmdPanelGrwRas()
  //------------------------
  {
    super();
    this.dstFilePath   = "c:/dev/projekte/wbt/src/wbt/core/gen/RasOekoStatusFl.java";
    this.dstClass      = "RasOekoStatusFl";
    this.dstBasicClass = "OekoStatusFl";
  }
}
