/*
 * JTabbedPane subclass that adds nothing beyond a serial version.
 */
package xcnf.swingPackage;

import javax.swing.JTabbedPane;

public class XJTabbedPane extends JTabbedPane
{
	private static final long serialVersionUID = 1L;
}
