package xcnf.tmpPackage.pdfGen.pdf.item;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;
import xcnf.util.Closeables;

/**
 * A simple {@link Item} which is rendered as an image.
 * 
 */
public final class ImageItem extends AbstractItem {

	/**
	 * The image to display.
	 */
	private Image mImage;

	/**
	 * Creates an {@link ImageItem} from <code>imgSrc</code>.
	 * <code>imgSrc</code> will be closed at the end of this constructor.
	 * <p/>
	 * If <code>imgSrc</code> is not a valid image-resource, a blank image will
	 * be rendered!
	 * 
	 * @param imgSrc
	 *            the {@link InputStream} for the image
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public ImageItem(final InputStream imgSrc) throws IOException {
		// An image has no text, so the default font is taken.
		super(null);
		BufferedInputStream in = new BufferedInputStream(imgSrc);
		BufferedImage image;
		try {
			// ImageIO.read returns null when no registered reader knows the format; that case is
			// handled below.
			image = ImageIO.read(in);
		} catch (IOException e) {
			// create a null-image
			image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		} finally {
			// The wrapper and the caller's stream are both closed, even when reading fails, as the
			// constructor promises.
			Closeables.closeQuietly(in);
			Closeables.closeQuietly(imgSrc);
		}
		if (image == null) {
			// no reader for this format: use a null-image as well
			image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		}
		try {
			// If conversion fails, mImage stays null and getElement prints a blank paragraph
			// instead.
			mImage = Image.getInstance(image, null);
		} catch (BadElementException e) {
			mImage = null;
		}
	}

	@Override
	protected float calculateElementSize(final IViewRowModel currentRow) {
		return mImage.getWidth();
	}

	@Override
	protected Element getElement(final IViewRowModel currentRow,
	        final int width, final int height, final int hAlign) {
		// paragraph-fallback
		if (mImage == null) {
			return new Paragraph(" ");
		}
		// scale the image down if it's too big for the current cell
		Image image = Image.getInstance(mImage);
		image.setAlignment(hAlign);
		// Images are only scaled down, keeping their proportions: 200x100 in a 100x100 cell
		// becomes 100x50. Smaller images are never enlarged.
		if (width < image.getWidth() || height < image.getHeight()) {
			image.scaleToFit(width, height);
		} else {
			// keep the original size
			image.scaleToFit(image.getWidth(), image.getHeight());
		}
		return image;
	}
}
