/*
 * A choice-item node in field-only form: it is written under the cf tag, has no label component,
 * and its default spec gives only a layout cell and the column to bind.
 */
package xf.xt;

import java.awt.Component;
import java.io.StringReader;

import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOut;

public class RdChoiceFieldNode extends RdChoiceItemNode {
    public static RdChoiceFieldNode makeDefaultNode(XmlToRdOptions inout, int column, int row, String columnName)
            throws Exception {
        RdChoiceFieldNode node = new RdChoiceFieldNode(inout);
        String spec = makeDefaultXml(column, row, columnName);
        XmlInReader r = new XmlInReader(new StringReader(spec));
        node.xmlToRd(r, inout);
        return node;
    }

    public static String makeDefaultXml(int column, int row, String columnName) throws Exception {
        // The column name is escaped as XML text.
        String spec =
            "<cf><css>"+column+","+row+",f,f</css>"+
            "<column>"+XmlOut.escape(columnName)+"</column>"+
            "</cf>";

        return spec;
    }

    public RdChoiceFieldNode(XmlToRdOptions options) {
        // Marks the inherited choice item as field-only and sets its XML tag to cf.
        super(options);
        isFieldOnly = true;
        myTag = "cf";
    }

    @Override
    public Component getLabel() {
        return null;
    }

    @Override
    public String getName() {
        return "choiceField: " + myColumnName;
    }
}
