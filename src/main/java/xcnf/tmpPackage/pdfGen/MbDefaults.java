/*
 * Holds the defaults behind IMbDefaults in four EnumMaps, one per key enum. The constructor fills
 * each map through reset. Clone gives the copy its own maps, so later setters on either object
 * leave the other unchanged.
 */
package xcnf.tmpPackage.pdfGen;

import java.awt.Color;
import java.awt.Font;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JLabel;

import xcnf.tmpPackage.pdfGen.pdf.IBorder;

/**
 * Default values implementation for IMbDocument initialization.
 */
public final class MbDefaults implements IMbDefaults {


	/* Map of all borders by type. */
	private Map<BorderType, IBorder> mBorderMap = new EnumMap<BorderType, IBorder>(
			BorderType.class);

	private Map<ColorType, Color> mColorMap = new EnumMap<ColorType, Color>(
			ColorType.class);

	/* Map of all fonts by type. */
	private Map<FontType, Font> mFontMap = new EnumMap<FontType, Font>(
			FontType.class);

	private Map<NumberType, Number> mNumberMap = new EnumMap<NumberType, Number>(
			NumberType.class);


	public MbDefaults() {
		reset();
	}


	/**
	 * Order matters: each group is first filled with a blanket value, and later calls overwrite
	 * chosen keys, so every color stays null except TABLE_BACKGROUND, which ends as LIGHT_GRAY.
	 * The numbers mix Integer and Double (CHOICE_FCOL_SIZE ends as -2.0), so readers should use
	 * intValue or doubleValue rather than cast.
	 */
	public final void reset() {
		setColor(null, ColorType.values());
		// The Swing look-and-feel label font becomes the font for every FontType.
		setFont(new JLabel().getFont(), FontType.values());
		setBorder(null, BorderType.values());
		setNumber(0, NumberType.values());
		setNumber(6, NumberType.TABLE_HGAP, NumberType.TABLE_VGAP);
		setNumber(0, NumberType.BORDER_IS_BIG);
		setNumber(1, NumberType.CHOICE_TYPE);
		setNumber(-1d, NumberType.CHOICE_SCOL_SIZE, NumberType.CHOICE_VCOL_SIZE);
		setNumber(-2d, NumberType.CHOICE_FCOL_SIZE);
		setNumber(2, NumberType.CHOICE_COLS);
		setNumber(4, NumberType.CHOICE_VGAP, NumberType.CHOICE_HGAP);
		setColor(Color.LIGHT_GRAY, ColorType.TABLE_BACKGROUND);
	}

	@Override
	public IBorder getBorder(BorderType type) {
		return type != null ? mBorderMap.get(type) : null;
	}

	@Override
	public Color getColor(ColorType type) {
		return type != null ? mColorMap.get(type) : null;
	}

	@Override
	public Font getFont(FontType string) {
		return string != null ? mFontMap.get(string) : null;
	}

	@Override
	public void setBorder(IBorder border, BorderType... types) {
		for (BorderType type : types) {
			if (type != null) {
				mBorderMap.put(type, border);
			}
		}
	}

	@Override
	public void setColor(Color color, ColorType... types) {
		for (ColorType type : types) {
			if (type != null) {
				mColorMap.put(type, color);
			}
		}
	}

	@Override
	public void setFont(final Font font, FontType... types) {
		for (FontType type : types) {
			if (type != null) {
				mFontMap.put(type, font);
			}
		}
	}

	@Override
	public IMbDefaults clone() {
		try {
			MbDefaults copy = (MbDefaults) super.clone();
			// Only the maps are copied; the Font, Color and IBorder values inside them stay shared
			// between the original and the copy.
			copy.mBorderMap = new EnumMap<BorderType, IBorder>(mBorderMap);
			copy.mColorMap = new EnumMap<ColorType, Color>(mColorMap);
			copy.mFontMap = new EnumMap<FontType, Font>(mFontMap);
			copy.mNumberMap = new EnumMap<NumberType, Number>(mNumberMap);
			return copy;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	@Override
	public Number getNumber(NumberType type) {
		return mNumberMap.get(type);
	}

	@Override
	public void setNumber(Number number, NumberType... types) {
		// Unlike the other setters, this one does not skip null keys, and EnumMap.put rejects a
		// null key with NullPointerException.
		for (NumberType nt : types) {
			mNumberMap.put(nt, number);
		}
	}
}
