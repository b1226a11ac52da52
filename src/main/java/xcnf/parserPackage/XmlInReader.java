/*
 * Parses XML read character by character from a Reader, so it can look back only one character and
 * one tag. A single pushed-back char lives in current, and the text of the last tag read stays in
 * myBuf until a consuming call clears it, which makes getT, getSTag and trySTag peeks that return
 * the same tag again. The getXmlContents family walks an element tree recursively and rebuilds it
 * as indented text in a StringBuilder, with the nl flag handed between levels through the field.
 */
package xcnf.parserPackage;

import java.io.Reader;

public class XmlInReader {
  
  private final Reader reader;
  private final StringBuilder myBuf;
  // EOF char also marks that no character has been pushed back
  private char current = '\uFFFF';
  /**
   * Set when the output just ended a line, so a closing tag written next gets its indent.
   */
  private boolean nl;
  
  public XmlInReader(Reader reader) {
    this.reader = reader;
    myBuf = new StringBuilder();
  }
  
  public String getTag() throws Exception {
    final String res = getT();
    // Clearing myBuf consumes the tag; without it the next getT would return it again.
    myBuf.delete(0, myBuf.length());
    return res;
  }

  public String getSTag() throws Exception {
    final String res = getT();
    // Peek only: an end tag gives null and stays buffered for checkETag.
    if (res != null && res.startsWith("/")) {
      return null;
    }
    return res;
  }

  protected String getT() throws Exception {
    // A tag still buffered from an earlier peek is returned without reading input.
    if (myBuf.length() > 0) {
      return myBuf.toString();
    }
    char c = nextChar();
    while (c != '<' && c != '\uFFFF') {
      c = nextChar();
    }
    if (c == '\uFFFF') {
      return null;
    }
    c = nextChar();
    while (c != '>' && c != '\uFFFF') {
      // Collects the text between '<' and '>', with attributes and any leading '/'.
      myBuf.append(c);
      c = nextChar();
    }
    if (c == '\uFFFF') {
      return null;
    }
    return myBuf.toString(); 
  }

  public String getContents() throws Exception {
    final StringBuilder buf = new StringBuilder();
    char c = nextChar();
    while (c != '<' && c != '\uFFFF') {
      buf.append(c);
      c = nextChar();
    }
    if (c == '\uFFFF') {
      return null;
    }
    // Puts the '<' back so getT finds it next.
    pushb(c);
    String result = buf.toString();
    // For "a&amp;b\r\n" the result is "a&b\n".
    result = result.replaceAll("&lt;", "<");
    result = result.replaceAll("&gt;", ">");
    // "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
    result = result.replaceAll("&amp;", "&");
    result = result.replaceAll("\r", "");
    return result;
  }
  
  /**
   * Same scan as getContents but keeps entities as written; only '\r' is removed.
   */
  public String getRawContents() throws Exception {
    final StringBuilder buf = new StringBuilder();
    char c = nextChar();
    while (c != '<' && c != '\uFFFF') {
      buf.append(c);
      c = nextChar();
    }
    if (c == '\uFFFF') {
      return null;
    }
    pushb(c);
    String result = buf.toString();
    result = result.replaceAll("\r", "");
    return result;
  }
  
  public String getXmlContents(final boolean withTags) throws Exception {
    final StringBuilder buf = new StringBuilder();
    getXmlContents(withTags, buf, false);
    return buf.toString();
  }
  
  public String getXmlContents(final boolean withTags, boolean exceptHtml) throws Exception {
    final StringBuilder buf = new StringBuilder();
    getXmlContents(withTags, buf, exceptHtml);
    return buf.toString();
  }
  
  public String getXmlRawContents(final boolean withTags, boolean exceptHtml, int indent, int inc) throws Exception {
    final StringBuilder buf = new StringBuilder();
    getXmlRawContents(withTags, buf, exceptHtml, indent, inc);
    return buf.toString();
  }
  
  public String getXmlContents(final boolean withTags, boolean exceptHtml, int indent, int inc) throws Exception {
    final StringBuilder buf = new StringBuilder();
    getXmlContents(withTags, buf, exceptHtml, indent, inc);
    return buf.toString();
  }
  
  protected void getXmlContents(final boolean withTags, final StringBuilder buf,
      boolean exceptHtml) throws Exception {
    getXmlContents(withTags, buf, exceptHtml, 0, 0);
  }
  
  protected void getXmlRawContents(final boolean withTags, final StringBuilder buf,
      boolean exceptHtml, int indent, int inc) throws Exception {
    if (withTags) {
      final String tag = getSTag();
      if (tag == null) {
        return;
      }
      // getSTag only peeked; this consumes the tag.
      checkSTag(tag);
      // Indent is indent*inc spaces, e.g. indent 2 with inc 2 gives 4.
      for (int i = 0; i < indent * inc; i ++) {
        buf.append(' ');
      }
      buf.append('<').append(tag).append('>');
      getRawXml(buf, exceptHtml, indent, inc);
      if (!checkETag(tag)) {
        throw new Exception("</" + tag + "> expected");
      }
      // nl is true when the body ended on a new line, so the closing tag is indented to line up
      // with its start tag.
      if (nl) {
        for (int i = 0; i < indent * inc; i ++) {
          buf.append(' ');
        }
      }
      buf.append("</").append(tag).append(">\n");
      // Tells the enclosing level its closing tag starts on a fresh line.
      nl = true;
    }
    else {
      getRawXml(buf, exceptHtml, indent, inc);
    }
  }

  /**
   * With indent 0, inc 2 and input "<a><b>x</b></a>": "<a>" is written, getXml finds no text and
   * writes '\n', the nested call writes "  <b>x" then "</b>\n" unindented since its text left nl
   * false, and "</a>\n" follows at column 0, giving "<a>\n  <b>x</b>\n</a>\n".
   */
  protected void getXmlContents(final boolean withTags, final StringBuilder buf,
      boolean exceptHtml, int indent, int inc) throws Exception {
    if (withTags) {
      final String tag = getSTag();
      if (tag == null) {
        return;
      }
      checkSTag(tag);
      for (int i = 0; i < indent * inc; i ++) {
        buf.append(' ');
      }
      buf.append('<').append(tag).append('>');
      getXml(buf, exceptHtml, indent, inc);
      if (!checkETag(tag)) {
        throw new Exception("</" + tag + "> expected");
      }
      if (nl) {
        for (int i = 0; i < indent * inc; i ++) {
          buf.append(' ');
        }
      }
      buf.append("</").append(tag).append(">\n");
      nl = true;
    }
    else {
      getXml(buf, exceptHtml, indent, inc);
    }
  }

  protected void getRawXml(final StringBuilder buf, boolean exceptHtml, int indent,
      int inc) throws Exception {
    // Reset so nl reflects only this element's body.
    nl = false;
    String p = getRawContents().trim();
    if (!p.isEmpty()) {
      buf.append(p);
    }
    else {
      // An empty body puts the child elements on their own lines.
      buf.append('\n');
      nl = true;
    }
    String tag = getSTag();
    // getSTag gives null at an end tag, ending the loop with that tag still buffered for the
    // caller's checkETag.
    while (tag != null) {
      getXmlRawContents(true, buf, exceptHtml, indent + 1, inc);
      tag = getSTag();
    }
  }
  
  protected void getXml(final StringBuilder buf, boolean exceptHtml, int indent,
      int inc) throws Exception {
    nl = false;
    String p = getContents().trim();
    if (!p.isEmpty()) {
      // Decoded text starting with "<html>" is escaped again, '&' first so the new entities are
      // not escaped twice, so it is written as text rather than markup.
      if (exceptHtml && p.startsWith("<html>")) {
        p = p.replaceAll("&", "&amp;");
        p = p.replaceAll("<", "&lt;");
        p = p.replaceAll(">", "&gt;");
      }
      buf.append(p);
    }
    else {
      buf.append('\n');
      nl = true;
    }
    String tag = getSTag();
    while (tag != null) {
      getXmlContents(true, buf, exceptHtml, indent + 1, inc);
      tag = getSTag();
    }
  }
  
  // reads next </tag>
  public boolean checkETag(final String val) throws Exception {
    final String res = getT();
    // Matches only "/" plus the exact tag text; on a mismatch the tag stays buffered.
    if (res != null && res.equals("/" + val)) {
      myBuf.delete(0, myBuf.length());
      return true;
    }
    return false;
  }

  // reads the next <tag> and checks if it is equal to val
  public boolean checkSTag(final String val) throws Exception {
    final String res = getT();
    if (res != null && res.equals(val)) {
      myBuf.delete(0, myBuf.length());
      return true;
    }
    return false;
  }
  
  /**
   * Like checkSTag but never clears myBuf, so the tag is still there for the next read.
   */
  public boolean trySTag(final String val) throws Exception {
    final String res = getT();
    if (res != null && res.equals(val)) {
      return true;
    }
    return false;
  }
  
  protected char nextChar() throws Exception {
    final char result;
    if (current == '\uFFFF') {
      result = (char) reader.read();
    }
    else {
      result = current;
    }
    // The pushed-back char is used once.
    current = '\uFFFF';
    return result;
  }

  protected void pushb(char ch) throws Exception {
    current = ch;
  }
  
  public String readXml() throws Exception {
    // Consumes the start tag, then reads the decoded text and the end tag if it matches.
    String tag = getTag();
    String result = getContents();
    checkETag(tag);
    return result;
  }

  public String getRemainder() throws Exception {
    StringBuilder res = new StringBuilder();
    // Includes a pushed-back char but not a tag still buffered in myBuf.
    char c = nextChar();
    while (c != '\uFFFF') {
      res.append(c);
      c = nextChar();
    }
    return res.toString();
  }
  
  /**
   * Always throws, with msg as the message.
   */
  public static void err(String msg) throws Exception {
    throw new Exception(msg);
  }
  
}
