/*
 * Streams an XSL-FO document to a Writer as indented text, tracking nesting with an indent counter
 * that each start tag raises and each end tag lowers by two spaces. Callers go through open,
 * openPageSequence, an optional setHeader, openFlow, the content, and then closeFlow,
 * closePageSequence and close. The page sequence refers to the page master named "page" that open
 * defines. Text goes through write, which escapes markup characters, while resolve replaces {name}
 * placeholders from a variable map that starts with p for the current page number.
 */
package fop;

import java.io.Writer;
import java.util.HashMap;

import xcnf.basicPackage.Global;

public class FopDocument
{
    public FopDocument(Writer w)
    {
        myW = w;
        myVariables = new HashMap<String, String>();
        // {p} in a header expands to the page-number element, which the formatter fills in on each
        // page.
        myVariables.put("p", "<fo:page-number/>");
    }


    public void open() throws Exception
    {
        myW.write("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>");
        sTag("root", "xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" xmlns:xalan=\"http://xml.apache.org/xslt\"");
        sTag("layout-master-set", null);

        // 21 by 29.7 cm is A4 portrait; the header table's 6 + 7 + 6 cm columns fill the 19 cm
        // between the 1 cm side margins.
        simplePageMaster("page", 29.7, 21.0,  1.5, 2.0,  1.0, 1.0, 0.5, 1.0, 0.5);

        eTag("layout-master-set");
    }


    public void openPageSequence() throws Exception
    {
        sTag("page-sequence", "master-reference=\"page\"");
    }


    public void openFlow() throws Exception
    {
        sTag("flow", "flow-name=\"xsl-region-body\"");
    }


    public void closeFlow() throws Exception
    {
        eTag("flow");
    }


    public void closePageSequence() throws Exception
    {
        eTag("page-sequence");
    }


    public void close() throws Exception
    {
        eTag("root");
    }


    public void simplePageMaster(String name, double height, double width, double top, double bottom, double left, double right, double regionBefore, double regionBody, double regionAfter) throws Exception
    {
        FopParams params = new FopParams();
        params.add("master-name", name);
        // Concatenating a double always uses a dot, so 29.7 becomes "29.7cm".
        params.add("page-height", height + "cm");
        params.add("page-width",  width + "cm");
        params.add("margin-top", top + "cm");
        params.add("margin-bottom", bottom + "cm");
        params.add("margin-left", left + "cm");
        params.add("margin-right", right + "cm");
        sTag("simple-page-master", params.toXml());

        seTag("region-before", "extent=\"" + Global.usDoubleFormat.format(regionBefore) + "cm\"");
        seTag("region-body", "margin-top=\"" + Global.usDoubleFormat.format(regionBody) + "cm\"");
        seTag("region-after", "extent=\"" + Global.usDoubleFormat.format(regionAfter) + "cm\"");

        eTag("simple-page-master");
    }


    public void setHeader(String left, String middle, String right) throws Exception
    {
        if (left!= null)    left = resolve(left);
        if (middle!= null)  middle = resolve(middle);
        if (right!= null)   right = resolve(right);

        // Static content must come before the flow in a page sequence, so this is called before
        // openFlow.
        sTag("static-content", "flow-name=\"xsl-region-before\"");
        sTag("table", "table-layout=\"fixed\"");
        seTag("table-column", "column-width=\"6cm\"");
        seTag("table-column", "column-width=\"7cm\"");
        seTag("table-column", "column-width=\"6cm\"");
        sTag("table-body", null);
        sTag("table-row", null);

        setHeaderCell(left != null ? left : "", "left");
        setHeaderCell(middle != null ? middle : "", "center");
        setHeaderCell(right != null ? right : "", "right");

        eTag("table-row");
        eTag("table-body");
        eTag("table");
        eTag("static-content");
    }


    public void setHeaderCell(String text, String align) throws Exception
    {
        sTag("table-cell", null);

        FopParams p = new FopParams();
        p.add("line-height", "10pt");
        p.add("text-align", align);
        p.add("font-size", "10pt");
        sTag("block",p.toXml());

        // The text is written raw so that an inserted page-number element stays markup.
        writeRaw(text);

        eTag("block", false);

        eTag("table-cell");
    }


    public void pushIndent()
    {
        myIndent += 2;
    }


    public void popIndent()
    {
        myIndent -= 2;

        // More end tags than start tags drive the count below zero and abort the output.
        if (myIndent < 0)
            throw new RuntimeException("indent underflow");
    }


    public void writeIndent() throws Exception
    {
        for (int i = 0; i < myIndent; i++)
            myW.write(' ');
    }


    public void sTag(String tag, String params) throws Exception
    {
        myW.write("\n");
        writeIndent();
        myW.write("<fo:" + tag);

        if (params != null)
            myW.write(" " + params);

        myW.write(">");

        pushIndent();
    }


    public void eTag(String tag) throws Exception
    {
        eTag(tag, true);
    }


    public void eTag(String tag, boolean newline) throws Exception
    {
        popIndent();

        // Passing false keeps the end tag on the text's line, so no line break or indentation
        // becomes part of a block's content.
        if (newline)
        {
            myW.write('\n');
            writeIndent();
        }

        myW.write("</fo:" + tag + ">");
    }


    public void seTag(String tag, String params) throws Exception
    {
        myW.write('\n');
        writeIndent();
        myW.write("<fo:" + tag);

        if (params != null)
            myW.write(" " + params);

        myW.write("/>");
    }


    public void write(String v) throws Exception
    {
        // The ampersand is escaped first, because escaping it later would turn the &lt; and &gt;
        // just written into &amp;lt; and &amp;gt;.
        v = v.replaceAll("&", "&amp;");
        v = v.replaceAll("<", "&lt;");
        v = v.replaceAll(">", "&gt;");
        myW.write(v);
    }


    public void writeRaw(String v) throws Exception
    {
        myW.write(v);
    }


    public void space(String v) throws Exception
    {
        seTag("block", "space-after.optimum=\"" + v + "\"");
    }


    public String resolve(String v)
    {
        int start = v.indexOf('{');
        String result = "";

        // Example: "Page {p} of {x}" with only p known gives "Page <fo:page-number/> of {x}";
        // unknown keys stay as written, and an unclosed brace ends the search.
        while (start != -1)
        {
            int end = v.indexOf('}', start);
            if (end == -1)
                break;

            String key = v.substring(start + 1, end);
            String value = myVariables.get(key);
            if (value != null)
            {
                result += v.substring(0, start);
                result += value;
                v = v.substring(end + 1);
                // the remaining text starts anew, so search it from its beginning
                end = -1;
            }

            start = v.indexOf('{', end + 1);
        }

        result += v;
        return result;
    }


    public void addVariable(String variable, String value)
    {
        myVariables.put(variable, value);
    }


    protected Writer myW;
    protected int myIndent;
    protected HashMap<String, String> myVariables;
}
