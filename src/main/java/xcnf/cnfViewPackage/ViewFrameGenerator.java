package xcnf.cnfViewPackage;

import javax.swing.JOptionPane;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ISpecialFrame;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;

public class ViewFrameGenerator extends ViewPanelGenerator {

	/**
	 * Returns null and logs the error if the frame cannot be built.
	 */
	static public ViewFrame createViewFrame(String name, ConnDesc con) {
		try {
			ViewFrameGenerator vfg = new ViewFrameGenerator();
			vfg.setConnection(con);
			vfg.setViewName(name);
			return vfg.makeViewFrame();
		} catch (Exception exc) {
			Global.err("can't make view frame " + name, exc);
			return null;
		}
	}

	static public ViewFrame createViewFrame(String name, boolean noData, ConnDesc con) {
		try {
			ViewFrameGenerator vfg = new ViewFrameGenerator();
			vfg.setConnection(con);
			if (noData) {
				vfg.setNoData();
			}
			vfg.setViewName(name);
			return vfg.makeViewFrame();
		} catch (Exception exc) {
			Global.err("can't make view frame " + name, exc);
			return null;
		}
	}

	/**
	 * findet einen bereits existierenden ViewFrame
	 *
	 * @param parentId
	 *            String
	 * @return ViewFrame
	 */
	public ViewFrame findViewFrame(String parentId) {
		// wenn Parent-Id, dann Id zusammenbauen und damit suchen
		String id;
		if (parentId != null) {
			// Ids have the form parent.view, for example "main" and "orders" give "main.orders".
			// Only frames that have already been opened are found.
			id = parentId + ".";
		} else {
			id = "";
		}
		id += myViewName;

		return ViewFrame.getViewFrame(id);
	}

	/**
	 * erzeugt ViewFrame ueber diesen Generator oder benutzt den bereits existierenden (stellt dann richtig dar)
	 *
	 * @param parentId
	 *            String
	 * @param newInstance
	 *            boolean
	 * @return ViewFrame
	 */
	public ViewFrame findMakeViewFrame(String parentId, boolean newInstance) {
		// wenn Parent-Id, dann Id zusammenbauen und damit suchen
		String id;
		if (parentId != null) {
			id = parentId + ".";
		} else {
			id = "";
		}
		id += myViewName;
		// wenn neue Instanz dann Instanz-Id dahinter haengen
		if (newInstance) {
			// The counter is shared by all generators, so for example "main.orders:3" stays
			// unique.
			id += ":" + (myInstanceId++);
		}

		ViewFrame vf = ViewFrame.getViewFrame(id);
		if (vf == null) {
			vf = makeViewFrame();
			if (vf != null) {
				// Replaces the name:n id set by makeViewFrame, which has already used one counter
				// value.
				vf.setId(id);
			}
		} else {
			if (vf.isIcon()) {
				try {
					vf.setIcon(false);
				} catch (Exception exc) {
				}

				vf.show();
			} else {
				try {
					vf.setSelected(true);
				} catch (Exception exc) {
				}
			}
		}
		return vf;
	}

	/**
	 * erzeugt ueber einen ViewPanel-Generator einen View-Frame
	 *
	 * @return ViewFrame
	 */
	public ViewFrame makeViewFrame() {
		ViewFrame frame = new ViewFrame();
		frame.setId(myViewName + ":" + (myInstanceId++));
		try {
			boolean initPanel = true;
			// A panel that was already set is reused as it is and not initialized again.
			if (myViewPanel == null) {
				myViewPanel = makeViewPanel();
			} else {
				myViewDesc = myViewPanel.getViewDesc();
				initPanel = false;
			}
			ViewDesc vd = myViewPanel.getViewDesc();
			ConnDesc con = myViewPanel.getConnection();
			// Returns null without a frame when access is denied.
			if (!checkForOpen(vd, con)) {
				return null;
			}
			frame.setViewPanel(myViewPanel);
			frame.init(initPanel);
		} catch (Exception e) {
			// After an init error the frame is still returned, with its title set.
			Global.err(e);
		}
		frame.setTitle(myViewDesc.viewTitle);
		return frame;
	}

	// prueft, ob noetige Berechtigung vorhanden
	static public boolean checkForOpen(ViewDesc vd, ConnDesc con) {
		if (!vd.viewable) {
			boolean skipNotify = false;
			if (vd.viewLocker != null) {
				// A true result suppresses only the default warning dialog.
				skipNotify = vd.viewLocker.notifyUsr(con);
			}
			if (!skipNotify) {
				String title = "Zugriffskontrolle";
				String msg = "Zugriff auf View '" + vd.viewName + "' nicht erlaubt.";
				JOptionPane.showMessageDialog(Global.mainFrame, msg, title, JOptionPane.WARNING_MESSAGE);
			}
			return false;
		}
		if (vd.viewLocker != null) {
			vd.viewLocker.notifyUsr(con); // Rückgabe hier ohne Wirkung
		}
		return true;
	}

	/**
	 * erzeugt ueber einen ViewPanel-Generator einen View-Frame
	 *
	 * @param viewPanel
	 *            IViewPanel
	 * @return ViewFrame
	 */
	public ViewFrame makeViewFrame(IViewPanel viewPanel) {
		myViewPanel = viewPanel;
		ViewFrame frame = new ViewFrame();
		frame.setId(myViewName + ":" + (myInstanceId++));
		try {
			viewPanel.setParentFrame(frame);
			frame.setViewPanel(myViewPanel);
			frame.init(false);
		} catch (Exception e) {
			Global.err(e);
		}
		frame.setTitle(myViewPanel.getViewDesc().viewTitle);
		return frame;
	}

	/**
	 * erzeugt ViewFrame ueber Reflection
	 *
	 * @param type
	 *            String
	 * @param params
	 *            String
	 * @return ViewFrame
	 */
	public ViewFrame makeViewFrame(String type, String params) {
		ISpecialFrame sf = null;
		try {
			// The class must implement ISpecialFrame and have a no-argument constructor; on any
			// failure null is returned.
			sf = (ISpecialFrame) (Class.forName(type).newInstance());
			sf.setConnection(myCon);
			sf.parseParams(params);
			if (myMasterModel != null) {
				sf.setMasterModel(myMasterModel, myMasterRow, myLinkDesc);
			}
		} catch (Exception exc) {
			Global.err("can't find class '" + type + "'", exc);
			return null;
		}

		ViewFrame frame = sf.getViewFrame();
		frame.setId(sf.getId() + ":" + (myInstanceId++));
		try {
			frame.init(false);
		} catch (Exception e) {
			Global.err(e);
		}
		frame.setTitle(sf.getTitle());
		return frame;
	}

	static private int myInstanceId = 0;

}
