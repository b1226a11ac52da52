package xcnf.io;

/**
 * Base64 coding with an adjustable line length, handed on to java.util.Base64.
 */
public class Base64 {

  /**
   * Characters per line of the encoding; 0 means no line breaks. The MIME length of 76 is the
   * default.
   */
  public void setLineLength(int lineLength) {
    this.lineLength = lineLength;
  }

  public String encode(byte[] data) {
    java.util.Base64.Encoder encoder = lineLength > 0
        ? java.util.Base64.getMimeEncoder(lineLength, new byte[] { '\n' })
        : java.util.Base64.getEncoder();
    return encoder.encodeToString(data);
  }

  /**
   * Line breaks in the text are skipped.
   */
  public byte[] decode(String text) {
    return java.util.Base64.getMimeDecoder().decode(text);
  }

  protected int lineLength = 76;
}
