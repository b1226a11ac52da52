/*
 * Writes XML to a Writer with one space of indent per open element. level counts open tags and
 * newLine records whether the last write ended a line, so putETag indents a closing tag only when
 * it starts a fresh line. A start tag with attributes is written as openSTag, then setAttribute
 * calls, then closeSTag; each putSTag or openSTag must be matched by one putETag to keep level
 * balanced.
 */
package xcnf.parserPackage;

import java.io.Writer;

public class XmlOutWriter {

  public XmlOutWriter(Writer w) {
    myWriter = w;
  }

  public Writer getWriter() {
    return myWriter;
  }

  public void writeHeadLine(String val) throws Exception {
    myWriter.write(val);
    nl();
  }

  public void openSTag(String tag) throws Exception {
      
    indent();
    myWriter.write("<" + tag);
    push();
  }

  public void setAttribute(String att, String val) throws Exception {
    // String.valueOf turns null into "null"; quotes become &quot; after escaping so the new '&' is
    // not escaped again.
    myWriter.write(" " + att + "=" + '"' + XmlOut.escape(String.valueOf(val)).replace("\"", "&quot;") + '"');  
  }
  
  public void closeSTag() throws Exception {
    myWriter.write(">");
    newLine = false;
  }
  
  public void putSTag(String tag) throws Exception {
    indent();
    myWriter.write("<" + tag + ">");
    push();
    newLine = false;
  }

  public void putEmptyTag(String tag) throws Exception {
    indent();
    myWriter.write("<" + tag + " />");
    newLine = false;
  }

  public void putContents(Object contents) throws Exception {
    if (contents != null) {
      String c = contents.toString();
      c = c.replaceAll("\r", "");
      // '\r' is dropped first, then each '\n' becomes "\r\n" when newl is "\r\n", so line breaks
      // match newl without doubling.
      if (newl.equals("\r\n")) {
        c = c.replaceAll("\n", "\r\n");
      }
      myWriter.write(XmlOut.escape(c));
    }
    newLine = false;
  }
 
  public void putRawContents(Object contents) throws Exception {
    if (contents != null) {
      String c = contents.toString();
      c = c.replaceAll("\r", "");
      if (newl.equals("\r\n")) {
        c = c.replaceAll("\n", "\r\n");
      }
      myWriter.write(c);
    }
    newLine = false;
  }
  
  public void putRawContents(Object contents, String spaces) throws Exception {
    if (contents != null) {
      String c = spaces + contents.toString();
      // Indents every line: "a\nb" with spaces "  " becomes "  a\n  b".
      c = c.replaceAll("\n", "\n" + spaces);
      c = c.replaceAll("\r", "");
      if (newl.equals("\r\n")) {
        c = c.replaceAll("\n", "\r\n");
      }
      myWriter.write(c);
    }
    newLine = false;
  }
  
  public void putETag(String tag) throws Exception {
    // Popping first aligns the closing tag with its start tag's indent.
    pop();
    if (newLine) {
      indent();
    }
    myWriter.write("</" + tag + ">" + newl);
    newLine = true;
  }

  public void push() {
    level ++;
  }
  
  public void indent() throws Exception {
    int cnt = 0;
    while (cnt < level) {
      myWriter.write(" ");
      cnt ++;
    }
  }

  public void pop() {
    level --;
  }
  
  public void nl() throws Exception {
    myWriter.write(newl);
    newLine = true;
  }

  public void writeXml(String tag, String contents) throws Exception {
    putSTag(tag);
    putContents(contents);
    putETag(tag);
  }
  
  protected Writer myWriter;
  protected int level;
  protected boolean newLine;
  /**
   * Platform line separator, used for every line end and in content conversion.
   */
  protected String newl = System.getProperty("line.separator");

}
