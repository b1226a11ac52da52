/*
 * Holds a whole XML text in a char array ended by a 65535 sentinel and parses it with one cursor,
 * myPos, that the methods read and move. The scanning methods look for '<', read up to '>', and
 * back the cursor up with pushb when what they found is not theirs, so the next call sees it
 * again. The check methods save the cursor and restore it on a mismatch, which lets a caller test
 * for a tag without consuming it. getXmlContents builds on getStart, getContents and getETag to
 * return the unparsed body of an element whose start tag was already read.
 */
package xcnf.parserPackage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.StringTokenizer;

import xcnf.util.Closeables;
import xcnf.utilsPackage.Utilities;

public class XmlIn {

  /**
   * The text followed by the 65535 sentinel that stops the scan loops.
   */
  private char[] myBuffer;
  /**
   * Index of the next char to read.
   */
  private int myPos;

  public XmlIn(File file) throws Exception {
    Reader r = null;
    try {
      r = new BufferedReader(new FileReader(file));
      int len = (int) (file.length());
      myBuffer = new char[len + 1];
      // the file length is in bytes, so fewer chars may be read before EOF
      int pos = 0;
      while (pos < len) {
        int n = r.read(myBuffer, pos, len - pos);
        if (n < 0) {
          break;
        }
        pos += n;
      }
      // pos counts the chars actually read, so the sentinel sits right after the text even when
      // fewer chars than bytes arrived.
      myBuffer[pos] = (char) 65535;
    }
    finally {
      // Done in finally so the reader is closed whether or not reading throws.
      Closeables.closeQuietly(r);
    }
  }

  public XmlIn(String in) {
    // Make buffer one char larger to contain EOF
    // EOF is added at the end of the buffer
    int len = in.length();
    myBuffer = new char[len + 1];
    in.getChars(0, len, myBuffer, 0);
    myBuffer[len] = (char) 65535;
  }

  // skips a leading <?...?> declaration
  public void skipHeader() {
    char c = nextChar();
    while (c != '<' && c != (char) 65535) {
      c = nextChar();
    }
    if (c == (char) 65535) {
      return;
    }
    c = nextChar();
    if (c != '?') {
      // Not a declaration: step back over this char and the '<' so the next scan reads the tag
      // again.
      pushb();
      pushb();
      return;
    }
    c = nextChar();
    while (c != '?' && c != (char) 65535) {
      c = nextChar();
    }
    if (c == (char) 65535) {
      return;
    }
    c = nextChar();
    if (c != '>') {
      // A '?' not followed by '>' puts the cursor back at the start of the text.
      myPos = 0;
    }
  }

  // reads next <tag>
  public String getSTag() {
    if (!hasMore()) {
      return null;
    }
    char c = nextChar();
    while (c != '<' && c != (char) 65535) {
      c = nextChar();
    }
    if (c == (char) 65535) {
      // Leaves the cursor on the sentinel so later calls keep returning null instead of reading
      // past the buffer.
      pushb();
      return null;
    }
    int beg = myPos;
    c = nextChar();
    if (c == '/') {
      // An end tag: back up two so the cursor is on '<' and getETag can read it.
      pushb();
      pushb();
      return null;
    }
    while (c != '>' && c != (char) 65535) {
      c = nextChar();
    }
    if (c == (char) 65535) {
      pushb();
      return null;
    }
    int end = myPos;
    // minus 1 to remove '>'
    return new String(myBuffer, beg, end - beg - 1);
  }

  // reads next <tag attrib="value">
  public String getStart() {
    String s = getSTag();
    if (s == null) {
      return null;
    }
    StringTokenizer st = new StringTokenizer(s);
    // Only the first whitespace-separated token, the element name; tag text with no token, as from
    // "<>", makes nextToken throw NoSuchElementException.
    return st.nextToken();
  }

  // reads anything between tags
  public String getContents() {
    int beg = myPos;
    char c = nextChar();
    while (c != '<' && c != (char) 65535) {
      c = nextChar();
    }
    // Leaves the '<' or the sentinel unread so the next tag scan starts at it.
    pushb();
    int end = myPos;
    String result = new String(myBuffer, beg, end - beg);
    // For "a&lt;b" the result is "a<b".
    result = result.replaceAll("&lt;", "<");
    result = result.replaceAll("&gt;", ">");
    // "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
    result = result.replaceAll("&amp;", "&");
    return result;
  }

  /**
   * Expects the start tag named dest to be consumed already; returns the raw, undecoded text from
   * the cursor up to the matching end tag, or null if the text ends first. l counts extra open
   * dest elements, so only the dest end tag met with l at 0 closes the element.
   */
  public String getXmlContents(String dest) {
    int l = 0;
    int beg = myPos;
    while (hasMore()) {
      String res;
      res = getStart();
      if (res != null) {
        // A nested start tag: recurse on its name to consume its body and end tag; the returned
        // text is not used.
        res = getXmlContents(res);
        continue;
      }
      res = getContents();
      // end is the position before the next '<', so the returned text excludes the end tag.
      int end = myPos;
      res = getETag();
      if (res != null) {
        if (Utilities.objectEquals(dest, res)) {
          if (l == 0) {
            return String.copyValueOf(myBuffer, beg, end - beg);
          }
          l--;
        }
        // End tags of other names are passed over.
        continue;
      }
      if (checkSTag(dest)) {
        l++;
        continue;
      }
      else {
        // Reads and drops whatever tag is next so the loop keeps moving.
        res = getSTag();
        continue;
      }
    }
    return null;
  }

  // reads next </tag>
  public String getETag() {
    if (!hasMore()) {
      return null;
    }
    char c = nextChar();
    while (c != '<' && c != (char) 65535) {
      c = nextChar();
    }
    if (c == (char) 65535) {
      pushb();
      return null;
    }
    c = nextChar();
    if (c != '/') {
      pushb();
      pushb();
      return null;
    }
    int beg = myPos;
    c = nextChar();
    while (c != '>' && c != (char) 65535) {
      c = nextChar();
    }
    if (c == (char) 65535) {
      pushb();
      return null;
    }
    int end = myPos;
    // minus 1 to remove '>'
    return new String(myBuffer, beg, end - beg - 1);
  }

  // reads next </tag>
  public boolean checkETag(String val) {
    assert (val != null);
    // Saved so a mismatch leaves the input as it was.
    int keptCursorPos = myPos;
    String res = getETag();
    if (!val.equals(res)) {
      /* sorry, did not read the associated end-tag => reset cursor and
       * return false
       */
      myPos = keptCursorPos;
      return false;
    }
    return true;
  }

  // reads the next <tag> and checks if it is equal to val
  public boolean checkSTag(String val) {
    assert (val != null);
    int keptCursorPos = myPos;
    String res = getSTag();
    // Compares the whole tag text, attributes included, while checkStart compares only the first
    // token.
    if (!val.equals(res)) {
      myPos = keptCursorPos;
      return false;
    }
    return true;
  }

  // reads the next <tag attrib="x"> and checks if tag equals val
  public boolean checkStart(String tag) {
    assert (tag != null);
    int keptCursorPos = myPos;
    String res = getSTag();
    if (res == null) {
      myPos = keptCursorPos;
      return false;
    }
    StringTokenizer st = new StringTokenizer(res);
    res = st.nextToken();
    if (!tag.equals(res)) {
      myPos = keptCursorPos;
      return false;
    }
    return true;
  }

  // not public accessible
  protected char getChar() {
    return myBuffer[myPos];
  }

  protected char nextChar() {
    return myBuffer[myPos++];
  }

  protected void pushb() {
    // Never moves before the start of the buffer.
    if (myPos > 0) {
      myPos -= 1;
    }
  }

  private void skipWhiteSpace() {
    char c = getChar();    
      // (char) -0x01 is the same value as (char) 65535, the sentinel.
      while ((c != (char) -0x01) && (c == ' ' || c == '\n' || c == '\r' || c == '\t')) {
        myPos ++;
        c = getChar();
      }    
  }
  
  /**
   * Also skips whitespace, so it moves the cursor.
   */
  public boolean hasMore() {
    // Reached when a scan has consumed the sentinel itself, as skipHeader does on a text holding
    // no '<'.
    if (myPos >= myBuffer.length) {
      return false;
    } 
    skipWhiteSpace();
    return (getChar() != (char) -0x01);
  }
    
}
