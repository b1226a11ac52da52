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
      // '&' is escaped first so "&lt;" and "&gt;" made below are not escaped again.
      contents = contents.replaceAll("&", "&amp;");
      contents = contents.replaceAll("<", "&lt;");
      contents = contents.replaceAll(">", "&gt;");
      myBuf.append(contents);
    }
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
