/*
 * Points the inherited generation fields at GenHeaderSt, HeaderSt and a fixed output file path.
 */
package wbt.core;

public class CmdPanelTypSt extends CmdPanelTypFl
{
  private static final long serialVersionUID = 1L;

  public CmdPanelTypSt()
  {
    dstFilePath = "c:/dev/projekte/wbt/src/wbt/core/gen/GenHeaderSt.java";
    dstClass = "GenHeaderSt";
    dstBasicClass = "HeaderSt";
  }

}
