// Stand-in for the JWizardComponent library (not on Maven Central): its helper that centres a window on the screen.
package jwizardcomponent;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

public class Utilities {

	private Utilities() {
	}

	/** Moves the component so that it sits in the middle of the screen. */
	public static void centerComponentOnScreen(Component component) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = component.getSize();
		component.setLocation(Math.max(0, (screen.width - size.width) / 2),
				Math.max(0, (screen.height - size.height) / 2));
	}
}
