package maskbuilder;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.XTabbedPane;
import xcnf.xdev.main.MainVNS;
import xf.xt.ConfigureMask;

/**
 * Opens the mask builder (xf.xt.ConfigureMask) on the first mask tab of a view, which must be an
 * xf.xt.TableMaskPane, by default the stand-in's XF_COLOR. OK stores the changed spec in XCNF_TAB
 * and rebuilds the tab. Settings as for the xdev tools: xcnf.jdbc.url, xcnf.jdbc.user,
 * xcnf.jdbc.password, xcnf.jdbc.driver; the first argument names another view.
 */
public class MaskBuilder {

	public static void main(String[] args) throws Exception {
		String viewName = args.length > 0 ? args[0] : "XF_COLOR";
		Global.init();
		MainVNS.connect();
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame(viewName);
			Global.mainFrame = frame;
			JDesktopPane desktop = new JDesktopPane();
			frame.getContentPane().add(desktop);
			ViewFrame.setDesktop(desktop);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(1000, 700);
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
			ViewFrameGenerator vfg = new ViewFrameGenerator();
			vfg.setConnection(Global.con);
			vfg.setViewName(viewName);
			ViewFrame vf = vfg.findMakeViewFrame(null, false);
			vf.setVisible(true);
			IViewPanel panel = vf.getViewPanel();
			if (panel.getJTable().getRowCount() > 0) panel.getJTable().setRowSelectionInterval(0, 0);
			JTabbedPane tabs = ((XTabbedPane) panel.getXTabbedPane()).getTabbedPane();
			if (tabs != null) tabs.setSelectedIndex(0);
			new ConfigureMask().open(panel);
		});
	}
}
