package xcnf.parserPackage;

public class XmlOut {

  protected StringBuilder myBuf;

  public XmlOut() {
    myBuf = new StringBuilder();
  }

  public void putSTag(String tag) {
    myBuf.append("<" + tag + ">");
  }

  public void putContents(String contents) {
    if (contents != null) {
      myBuf.append(escape(contents));
    }
  }

  /**
   * Escapes text for XML; null stays null. '&' is escaped first so "&lt;" and "&gt;" made below
   * are not escaped again.
   */
  public static String escape(String contents) {
    if (contents == null) {
      return null;
    }
    return contents.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  public void putRawContents(String contents) {
    // Appended as given, without escaping.
    myBuf.append(contents);
  }
  
  public void putETag(String tag) {
    myBuf.append("</" + tag + ">");
  }

  public String getResult() {
    return myBuf.toString();
  }

}
