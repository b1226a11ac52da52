package xf.xt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A simple JPanel used to display an image.
 */
public class ImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String alternativeText = "Vorschau nicht m\u00f6glich.";
	private MimeType mime;
	private BufferedImage image;

	/** number of the image if it is from db */
	protected Long myNr;
	/** name of the image if it is from db */
	protected String myName;
	/** type of the image if it is from db */
	protected int myType;

	/**
	 * Constructs a BorderLayout for displaying or an error message.
	 */
	public ImagePanel() {
		setLayout(new BorderLayout());
	}

	/**
	 * Initialize dynamic image source information.
	 */
	public void setSrc(Long nr, String name, int type) {
		// These values are only stored and returned; they do not affect what is painted.
		myNr = nr; myName = name; myType = type;
	}


	/**
	 * Displays an image or an error message in case of errors.
	 * 
	 * @param in image resource to be shown
	 * @param mimeTyp Image format for file(s) 
	 */
	public void setContent(InputStream in, MimeType mimeTyp) {
		// Old children and the old image are dropped first, so each call starts empty.
		removeAll();
		image = null;
		if (in != null) {
			// mime changes only when a stream is given.
			mime = mimeTyp;
			// Only GIF and JPEG are decoded; other types show the text even for valid data. Decode
			// errors are ignored, and a null result from ImageIO.read also leads to the text.
			if (mime != null && (mime.equals(MimeType.IMAGE_GIF) || mime.equals(MimeType.IMAGE_JPEG)))
				try {
					image = ImageIO.read(in);
				} catch (Exception ignored) {
				}
		} // end of if ()
		if (image == null) {
			JLabel label = new JLabel(alternativeText, SwingConstants.CENTER);
			// A zero minimum size keeps the label from forcing the panel larger.
			label.setMinimumSize(new Dimension(0, 0));
			add(label, BorderLayout.CENTER);
		} // end of if ()
		// Needed after removing and adding children, so the layout is recomputed.
		validate();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			// x and y are the spare width and height. If both are at least 0, the image is drawn
			// unscaled and centred.
			int x = getWidth() - image.getWidth();
			int y = getHeight() - image.getHeight();
			if (x >= 0 && y >= 0) {
				// zentriert zeichen
				g.drawImage(image, (getWidth()  - image.getWidth())/2,
					   (getHeight() - image.getHeight())/2, null);
			} // end of if ()
			else {
				// Passe Bildgröße an
				int width = 10, height = 10;
				// hohes Bild an vertikaler Dimension anpassen 
				if (x <= y) {
					// Width-limited case. Panel 200x300, image 400x300: x=-200 and y=0, so
					// width=200, scale=0.5, height=150, drawn at (0,75).
					width = getWidth();
					double scale = (double)width / (double)image.getWidth();
					height = (int)((double)image.getHeight() * scale);
				} // end of if ()
				// breites Bild an horizontaler Dimension anpassen
				else {
					// Height-limited case. Panel 200x300, image 300x600: x=-100 and y=-300, so
					// height=300, scale=0.5, width=150, drawn at (25,0).
					height = getHeight();
					double scale = (double)height / (double)image.getHeight();
					width = (int)((double)image.getWidth() * scale);
				} // end of if ()
				// The scaled copy is made again on every paint.
				Image bild = image.getScaledInstance(width, height,
								     Image.SCALE_FAST);
				// Zentriere wie vorher
				g.drawImage(bild, (getWidth() - width)/2,
					    (getHeight() - height)/2, null);
			} // end of else
		} // end of if ()
	}

	/**
	 * Accesses the number of the image data
	 * in case the image is stored in the database.
	 *
	 * @return the number of the image in the database if such exists
	 */
	public Long getNr() {
		return myNr;
	}

	/**
	 * Accesses the name of the image in case such a name was provided.
	 * 
	 * @return the name of an image or <code>null</code>, if no name
	 * was provided
	 */
	public String getName() {
		return myName;
	}

	/**
	 * Accesses the type of the image; the interpretation is model-dependent.
	 * 
	 * @return the type of the image
	 */
	public int getType() {
		return myType;
	}
}
