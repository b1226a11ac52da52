/*
 * Reuses CmdPanelGrwFl unchanged, but sets the inherited targets dstFilePath, dstClass and
 * dstBasicClass to TrOekoStatusFl in core/gen, based on OekoStatusFl.
 */
package wbt.core;

//======================================================
public class CmdPanelGrwTr extends CmdPanelGrwFl
//======================================================
{
  //------------------------
  public CmdPanelGrwTr()
  //------------------------
  {
    super();
    this.dstFilePath   = "c:/dev/projekte/wbt/src/wbt/core/gen/TrOekoStatusFl.java";
    this.dstClass      = "TrOekoStatusFl";
    this.dstBasicClass = "OekoStatusFl";
  }
}
