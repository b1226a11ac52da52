/*
 * Three-state answer codes, plus distinct power-of-two bit flags that can be combined with bitwise
 * OR.
 */
package wbt.core;

public class Constants
{
  public static final int UNBEKANNT = 0;
  public static final int NEIN = 1;
  public static final int JA = 2;

  //Bits:
  public static final int BIO_MAKROPHYTEN = 4;
  public static final int BIO_PHYTOBENTHOS = 8;
  public static final int BIO_DIATOMEEN = 128;
  
}
