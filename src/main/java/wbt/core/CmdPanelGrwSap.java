/*
 * Reuses CmdPanelGrwFl unchanged, but sets the inherited targets dstFilePath, dstClass and
 * dstBasicClass to SapOekoStatusFl in core/gen, based on OekoStatusFl.
 */
package wbt.core;

//======================================================
public class CmdPanelGrwSap extends CmdPanelGrwFl
//======================================================
{
  //------------------------
  public CmdPanelGrwSap()
  //------------------------
  {
    super();
    this.dstFilePath   = "c:/dev/projekte/wbt/src/wbt/core/gen/SapOekoStatusFl.java";
    this.dstClass      = "SapOekoStatusFl";
    this.dstBasicClass = "OekoStatusFl";
  }
}
