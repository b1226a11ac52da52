/*
 * Describes a content type as a mime string plus a usual file suffix, and offers shared constants.
 * It guesses a type from the suffix of a URL and maps two image types to small integer keys and
 * back. Two instances are equal when their mime strings match, whatever their suffix.
 */
package xf.xt;

public class MimeType
{
  public final static MimeType UNKNOWN = new MimeType("unknown", null);
  public final static MimeType IMAGE_BMP = new MimeType("image/bmp", "bmp");
  public final static MimeType IMAGE_GIF = new MimeType("image/gif", "gif");
  public final static MimeType IMAGE_JPEG = new MimeType("image/jpeg", "jpg");
  public final static MimeType IMAGE_PNG = new MimeType("image/png", "png");
  public final static MimeType IMAGE_TIFF = new MimeType("image/tiff", "tif");
  public final static MimeType APPLICATION_PDF = new MimeType("application/pdf", "pdf");
  public final static MimeType APPLICATION_MSWORD = new MimeType("application/msword", "doc");
  public final static MimeType MULTIPART_FORMDATA = new MimeType("multipart/form-data", "dat");
  public final static MimeType TEXT_HTML = new MimeType("text/html", "html");
  public final static MimeType TEXT_PLAIN = new MimeType("text/plain", "txt");




  /** Bestimmt den MimeType anhand der Dateiendung der URL */

  public static MimeType getMime(String urlString)
  {
    MimeType res;
    // Takes the text after the last dot, in lower case. With no dot, lastIndexOf gives -1 and the
    // whole string is used; for example, "photo.JPEG" gives "jpeg".
    String suffix = urlString.substring(urlString.lastIndexOf(".") + 1).toLowerCase();

    if ("jpg".equals(suffix) || "jpeg".equals(suffix))
    {
      res = IMAGE_JPEG;
    }
    else if ("gif".equals(suffix))
    {
      res = IMAGE_GIF;
    }
    else if ("pdf".equals(suffix))
    {
      res = APPLICATION_PDF;
    }
    else if ("html".equals(suffix) || "htm".equals(suffix))
    {
      res = TEXT_HTML;
    }
    else if ("txt".equals(suffix))
    {
      res = TEXT_PLAIN;
    }
    else
    {
      // Any other suffix, including bmp, png or tif, falls back to form data.
      res = MULTIPART_FORMDATA;
    }
    return res;
  }

  /**
   * JPEG maps to 1, GIF to 2 and everything else to 0. keyToMimeType turns 0 into TEXT_PLAIN, so
   * other types do not come back unchanged.
   */
  public static int mimeTypeToKey(MimeType type)
  {
    if (type.equals(IMAGE_JPEG))
      return 1;
    else
    if (type.equals(IMAGE_GIF))
      return 2;
    else
      return 0;
  }

  public static MimeType keyToMimeType(int key)
  {
    if (key == 1)
      return IMAGE_JPEG;
    else
    if (key == 2)
      return IMAGE_GIF;
    else
      return TEXT_PLAIN;
  }




  private String mime;
  private String suffix;

  /**
   * Mime may not be null because equals and hashCode use it; suffix may be null, as for UNKNOWN.
   */
  public MimeType(String mime, String suffix)
  {
    if (mime == null)
    {
      throw new IllegalArgumentException(
          "Mime must not be null!");
    }
    this.mime = mime;
    this.suffix = suffix;
  }

  public String getMime()
  {
    return mime;
  }

  public String getSuffix()
  {
    return suffix;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof MimeType))
    {
      return false;
    }
    if (this == obj)
    {
      return true;
    }
    return mime.equals(((MimeType) obj).getMime());
  }

  @Override
  public int hashCode()
  {
    return mime.hashCode();
  }
}
