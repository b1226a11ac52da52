package alriren.widgets;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * A window without decoration that shows an image in the middle of the screen.
 */
public class SplashWindow extends Window {
	private static final long serialVersionUID = 1L;

	private final Image image;

	private SplashWindow(Frame owner, Image image) {
		super(owner);
		this.image = image;
		// Wait for the image, so that the window gets its size.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(image, 0);
		try {
			mt.waitForID(0);
		} catch (InterruptedException ignored) {
			Thread.currentThread().interrupt();
		}
		int w = Math.max(1, image.getWidth(this));
		int h = Math.max(1, image.getHeight(this));
		setSize(w, h);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screen.width - w) / 2, (screen.height - h) / 2);
	}

	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, this);
	}

	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Show the image as splash screen.
	 * 
	 * @param image the image
	 * @return the invisible owner frame of the splash window; disposing it closes the splash
	 */
	public static Frame splash(Image image) {
		Frame frame = new Frame();
		SplashWindow window = new SplashWindow(frame, image);
		window.setVisible(true);
		return frame;
	}
}
