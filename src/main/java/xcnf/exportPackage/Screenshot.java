/*
 * Builds a frame for a named database view over the stored connection and captures images of it or
 * its parts. makeViewPanel creates the model with ViewModelGenerator and the frame with
 * ViewFrameGenerator, then keeps the frame and its panel in fields. The instance print methods
 * hand that stored panel to their static counterparts, so makeViewPanel must run before them. The
 * static helpers render a component into an ARGB image: ordinary components through paint, dialogs
 * through printAll. show saves an image as a temporary PNG and opens it in the default browser.
 */
package xcnf.exportPackage;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.XTabbedPane;

/**
 * Erzeugt Screenshots der laufenden Applikation
 *
 */
public class Screenshot {
	public Screenshot(ConnDesc con) {
		myCon = con;
	}

	/** Baut eine View-Panel für den übergebenen View-Namen auf. */
	public void makeViewPanel(String viewName, String whereTerm, 
		int xWidth, int yTop, int yBottom) throws Exception {
		
		// Only one frame is kept, so an earlier one is hidden and disposed before the new one
		// replaces it.
		if (myViewFrame != null) {
			close();
		}
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(myCon);
		vmg.setViewName(viewName);
		// With a null whereTerm the generator keeps its own filter.
		if (whereTerm != null) {
			vmg.setWhere(whereTerm);
		}
		IViewModel m = vmg.makeViewModel();
		
		// The size values are written into the model's view description before ViewFrameGenerator
		// receives it, so the new frame is built with them.
		ViewDesc vd = m.getViewDesc();
		vd.xWidth = xWidth;
		vd.yTop = yTop;
		vd.yBottom = yBottom;
		ViewFrameGenerator vfg = new ViewFrameGenerator();
		vfg.setViewModel(m, vd);
		myViewFrame = vfg.makeViewFrame();
		myViewFrame.setVisible(true);
		// This is the only place myViewPanel is set, so refreshPanel and the instance print
		// methods depend on an earlier makeViewPanel call.
		myViewPanel = myViewFrame.getViewPanel();
	
	}		
	
	/** Schliesst das View-Panel. */
	public void close() throws Exception {
		// Without a frame there is nothing to close and the call does nothing.
		if (myViewFrame == null) return;
		
		myViewFrame.setVisible(false);
		myViewFrame.close();
		myViewFrame.dispose();
	} 
	
	/** Aktualisiert das View-Panel. */
	public void refreshPanel(String whereTerm) throws Exception {
		// The refresh goes through the model of the current panel, and the frame stays open.
		IViewModel m = myViewPanel.getViewModel();
		m.refresh(whereTerm);
	}

	/** Paint-Component-Methode. Zeichnet die Komponente in ein Bild
	 * mit Alpha-Kanal.
	 */
	public static BufferedImage paintComponent(Component c) throws Exception {
		if (c == null) return null;
		// A zero width or height returns null, because BufferedImage rejects zero dimensions.
		if (c.getWidth() == 0 || c.getHeight() == 0) return null;
		
		// The ABGR type keeps an alpha channel, so areas the component does not paint stay
		// transparent.
		BufferedImage img = new BufferedImage(
			c.getWidth(), c.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
		Graphics gx = img.getGraphics();
		c.paint(gx);
		return img;
	}

	/** Print-Component-Methode. Im Gegensatz zur Paint-Component-Methode
	 * wird diese Methode für Dialoge verwendet.  
	 */
	public static BufferedImage printComponent(Component c) throws Exception {
		if (c == null) return null;
		if (c.getWidth() == 0 || c.getHeight() == 0) return null;
		
		BufferedImage img = new BufferedImage(
			c.getWidth(), c.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
		Graphics gx = img.getGraphics();
		// printAll draws the component together with all its children.
		c.printAll(gx);
		return img;
	}
	
	/** Liefert einen Screenshot der ViewPanel-Komponente. */
	public Image printView() throws Exception {
		return printView(myViewPanel);
	}
		
	/** Liefert einen Screenshot der übergebenen ViewPanel-Komponente. */
	public static BufferedImage printView(IViewPanel p) throws Exception {
		// The outermost container is chosen in order: the parent frame, then the parent dialog,
		// then the nearest JDialog among the component's ancestors; if the walk finds none, c ends
		// null and only the panel itself is captured.
		Component c = null;
		if (p.getParentFrame() != null) {
			c = p.getParentFrame();
		} else if (p.getParentDialog() != null) {
			c = p.getParentDialog();
		} else if (p.getComp().getParent() != null) {
			c = p.getComp().getParent();
			while (c != null) {
				if (c instanceof JDialog) break;
				c = c.getParent();
			}
		}
		// Dialogs go through printComponent and all other containers through paintComponent.
		if (c == null) return printPanel(p);
		else return c instanceof JDialog ? printComponent(c) : paintComponent(c);
	}

	/** Liefert einen Screenshot der ViewPanel-Komponente. */
	public Image printPanel() throws Exception {
		return printPanel(myViewPanel);
	}

	/** Liefert einen Screenshot der übergebenen ViewPanel-Komponente. */
	public static BufferedImage printPanel(IViewPanel p) throws Exception {
		return paintComponent(p.getComp());
	}

	/** Liefert einen Screenshot der Tabellensicht. */	
	public BufferedImage printTable() throws Exception {
		return printTable(myViewPanel);
	}
	
	/** Liefert einen Screenshot der übergebenen Tabellensicht. */	
	public static BufferedImage printTable(IViewPanel p) throws Exception {
		return paintComponent(p.getScrollPane());
	}

	/** Liefert einen Screenshot des angegebenen Masken-Namens,
	 * optional inkl. des Tab-Namens. 
	 */
	public BufferedImage printMask(String name, boolean withName) throws Exception {
		return printMask(myViewPanel, name, withName);
	}

	/** Liefert einen Screenshot des angegebenen Masken-Namens,
	 * optional inkl. des Tab-Namens. 
	 */
	public static BufferedImage printMask(IViewPanel p, String name, boolean withName) throws Exception {
		XTabbedPane xtp = (XTabbedPane)p.getXTabbedPane();
		JTabbedPane tp = xtp.getTabbedPane();
		if (tp != null) {
			int tabs = tp.getTabCount();
			for (int i = 0; i < tabs; i++) {
				// Titles are compared exactly, and the first matching tab wins; it is selected
				// before painting so its page is the one shown. withName captures the whole tabbed
				// pane with its tab headers, otherwise only that page; no matching title returns
				// null.
				if (name.equals(tp.getTitleAt(i))) {
					if (withName) {
						tp.setSelectedIndex(i);
						return paintComponent(tp);
					} else {
						tp.setSelectedIndex(i);
						return paintComponent(tp.getComponentAt(i));
					}
				}			
			}
			return null;
		} else {
			// Without a JTabbedPane the whole XTabbedPane component is captured, whatever name was
			// passed.
			Component c = xtp.getComp();
			return c != null ? paintComponent(c) : null;
		}
	}

	/** Liefert einen Screenshot der selektierten Seite zurück. */
	public static BufferedImage printTabbedPane(IViewPanel p, boolean withNames) throws Exception {
		XTabbedPane xtp = (XTabbedPane)p.getXTabbedPane();
		if (xtp == null) {
			return null;
		}
		
		// With withNames the whole component is returned here, so the code below runs only to
		// capture the selected page.
		if (withNames) {
			return paintComponent(xtp.getComp());
		}
		
		JTabbedPane tp = xtp.getTabbedPane();
		if (tp != null) {
			if (withNames) {
				return paintComponent(tp);
			} else {
				int index = tp.getSelectedIndex();
				Component c = tp.getComponentAt(index);
				return paintComponent(c);
			}
		} else {
			Component c = xtp.getComp();
			return c != null ? paintComponent(c) : null;
		}
	}

	/** Speichert das Bild in eine temporäre Datei und öffnet dann
	 * den Standard-Web-Browser, um das Bild anzuzeigen.
	 */
	public static void show(BufferedImage img) throws Exception {
		if (img == null) return;

		// The file goes to the default temp directory under a generated name starting with
		// "Screenshot".
		File output = File.createTempFile("Screenshot", ".png");
		ImageIO.write(img, "png", output);
		
		URI uri = output.toURI(); 
		Desktop desktop = Desktop.getDesktop();
		// If browsing is unsupported, the image stays in the temp file and nothing is opened.
		if (!desktop.isSupported(Desktop.Action.BROWSE)) {
			return;
		}
		
	    try {
	        desktop.browse(uri);
	    } catch (IOException ioe) {
	    	// A failed browser start is logged rather than thrown to the caller.
	    	Global.err("Browser konnte für URI '" + uri + "' nicht gestartet werden.", ioe);
	    }
	}
	
	/** Datenbank-Verbindung. */
	protected ConnDesc myCon;
	
	/** View-Frame. */
	protected ViewFrame myViewFrame;
	
	/** View-Panel. */
	protected IViewPanel myViewPanel;
	
}
