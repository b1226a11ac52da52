package alriren.swing.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Busy indicator: a small light that blinks in the foreground color between start and stop.
 */
public class Blip extends JComponent {
	private static final long serialVersionUID = 1L;

	private static final int SIZE = 16;       // preferred width and height
	private static final int INTERVAL = 250;  // blink interval in milliseconds

	private final Timer timer;
	private volatile boolean running = false;
	private boolean lit = false;

	public Blip() {
		super();
		setForeground(Color.GREEN.darker());
		setPreferredSize(new Dimension(SIZE, SIZE));
		setMinimumSize(new Dimension(SIZE, SIZE));
		timer = new Timer(INTERVAL, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lit = !lit;
				repaint();
			}
		});
	}

	/**
	 * Start blinking. May be called from any thread.
	 */
	public void start() {
		running = true;
		lit = true;
		timer.start();
		repaint();
	}

	/**
	 * Stop blinking and show the idle light. May be called from any thread.
	 */
	public void stop() {
		running = false;
		timer.stop();
		lit = false;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int d = Math.min(getWidth(), getHeight()) - 4;
		int x = (getWidth() - d) / 2;
		int y = (getHeight() - d) / 2;
		g2.setColor(running && lit ? getForeground() : Color.LIGHT_GRAY);
		g2.fillOval(x, y, d, d);
		g2.setColor(Color.GRAY);
		g2.drawOval(x, y, d, d);
		g2.dispose();
	}
}
