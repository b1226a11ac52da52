package xf.xt;

import java.awt.Component;
import java.io.StringReader;

import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOut;

/**
 * RD node, maintaining a mask field. No labels and no default labels. Node corresponds to
 * a tag 'mf'.
 * <table border="1">
 *  <tr><td>css</td><td>css specification</td></tr>
 *  <tr><td>column</td><td>column name</td></tr>
 * </table>
 */
public class RdMaskFieldNode extends RdMaskItemNode {
  /**
   * Convenience method, creates a new empty {@code RdMaskFieldNode} and then calls {@link #xmlToRd}
   * with the specs for a default field.
   * @param inout options -- input param
   * @param column rd column parameter -- input param
   * @param row rd row parameter -- input param
   * @param columnName rd column name -- input param
   * @return a new {@code RdMaskFieldNode} object
   * @exception Exception -- all exeptions are passed to the caller.
   */
  public static RdMaskFieldNode makeDefaultNode(XmlToRdOptions inout, int column, int row, String columnName) throws Exception {
    RdMaskFieldNode node = new RdMaskFieldNode(inout);
    // The node is field only, so the spec has no lcss. Only one cell, column,row, is placed.
    String spec = RdMaskFieldNode.makeDefaultXml(column, row, columnName);
    XmlInReader r = new XmlInReader(new StringReader(spec));
    node.xmlToRd(r, inout);
    return node;
  }

 /**
   * Creates xml specs for a default field item like <code><mf><css>c,r,f,f</css><column>columnName</column></mf></code>.
   * With parameters, like {@code <mf><css>0,9,f,f</css><column>LOGIN</column></mf>}
   * @param column rd column parameter -- input param
   * @param row rd row parameter -- input param
   * @param columnName rd column name -- input param
   * @return the xml specs
   * @exception Exception -- all exeptions are passed to the caller.
   */
  public static String makeDefaultXml(int column, int row, String columnName) throws Exception {
    String spec = "<mf>"
      + "<css>" + column + "," + row + ",f,f</css><column>" + XmlOut.escape(columnName) + "</column>" + "</mf>";
    return spec;
  }

  /**
   * Creates a {@code RdMaskFieldNode} object, marked as field only, with tag 'mf'.
   * @param options rd input options
   */
  public RdMaskFieldNode(XmlToRdOptions options) {
    super(options);
    // Field-only nodes insert no label row into the item model, and rdToXml skips their lcss and
    // l. myLabelItemRow therefore stays -1.
    isFieldOnly = true;
    // rdToXml opens and closes the element with myTag, so this node is written back as 'mf', not
    // 'mi'.
    myTag = "mf";
  }

  /**
   * Empty.
   * @return always null
   */
  @Override
  public Component getLabel() {
    // A field-only node has no label component, so the label of the underlying mask item is hidden
    // here.
    return null;
  }

  /**
   * Describes this maskField by returning "maskField: " & column name.
   * @return id string
   */
  @Override
  public String getName() {
    return "maskField: " + myColumnName;
  }
}
