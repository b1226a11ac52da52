/*
 * Holds one immutable header or footer line: text, wildcard, font, alignment and distance, with
 * nulls replaced by empty text, the default font and centre alignment. Two widths are computed
 * once at construction and used for positioning: the space reserved for the total page count and
 * the width of the whole line.
 */
package xcnf.tmpPackage.pdfGen;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;

import java.io.IOException;

import xcnf.tmpPackage.pdfGen.pdf.FontFactory;

public final class MbDocumentHeader implements IDocumentHeader {

  private final char mWildcard;
  private final String mText;
  private final Font mFont;
  private final IMbDocument.Alignment mPosition;
  private final int mDistance;
  private final float mTextLength;
  private final float mTotalPagesLength;

  public MbDocumentHeader() throws DocumentException, IOException {
    // A space as wildcard, empty text, the default font, centred, zero distance and no reserved
    // digits.
    this((char)32, null, null, null, 0, 0);
  }

  public MbDocumentHeader(char wildcard, String text, Font font, IMbDocument.Alignment pos, int distance, int numberOfPageDigits) throws DocumentException, IOException {
    mWildcard = wildcard;

    mText = text != null ? text : "";
    mFont = font != null ? font : FontFactory.getDefaultFont();
    mPosition = pos != null ? pos : IMbDocument.Alignment.CENTER;

    mDistance = distance;

    // Reserves the width of the digit "8" once per digit; if "8" is 5 points wide at this size, 3
    // digits reserve 15 points.
    mTotalPagesLength = numberOfPageDigits * mFont.getBaseFont().getWidthPoint("8", mFont.getSize());

    // The wildcard-'n' marker is removed and the reserved total width added instead, so "Page #p
    // of #n" is measured as "Page #p of " plus 15.
    mTextLength = mFont.getBaseFont().getWidthPoint(mText.replace(Character.toString(mWildcard) + 'n', ""), mFont.getSize()) + mTotalPagesLength;
  }

  @Override
  public final char getWildcard() {
    return mWildcard;
  }

  @Override
  public final String getText() {
    return mText;
  }

  @Override
  public final Font getFont() {
    return mFont;
  }

  @Override
  public final IMbDocument.Alignment getPosition() {
    return mPosition;
  }

  @Override
  public final int getDistance() {
    return mDistance;
  }

  @Override
  public final float getTextLength() {
    return mTextLength;
  }

  @Override
  public final float getTotalPagesLength() {
    return mTotalPagesLength;
  }
}
