/*
 * Hosts one view panel in an internal frame on a desktop pane that all these frames share, which
 * setDesktop must supply before a frame is built or shown. A static table maps each frame's id to
 * the frame: a frame is entered when it first opens and removed in close. initialize, run once
 * with firstTime true, adds the open, close and deactivate listeners and a veto on closing, then
 * places the panel's component in the content pane. The static vollbild flag carries the last
 * maximize choice from frame to frame.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.columnPackage.ColumnDescDateGroup;
import xcnf.editorPackage.AbstractEditor;

 /**
  * ViewFrame ist als InternalFrame das Standard-Frame für die Darstellung mit xcnf erzeugter Views
  */
public class ViewFrame extends JInternalFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * The frame is resizable, closable, maximizable and iconifiable. With no desktop set it keeps
	 * the default icon; otherwise it walks up the desktop's parents to the first JFrame and reuses
	 * that window's icon.
	 */
	public ViewFrame() {
		super("", true,  // resizable
				true,    // closable
				true,    // maximizable
				true); // iconifiable

		// icon setzen
		if (myDesktop == null) {
			return;
		}
		Container c = myDesktop.getParent();
		Image mainFrameImage = null;
		while(c != null) {
			if (c instanceof JFrame) {
				JFrame mainFrame = (JFrame) c;
				mainFrameImage = mainFrame.getIconImage();
				break;
			}
			c = c.getParent();
		}

		if (mainFrameImage != null) {
			setFrameIcon(new ImageIcon(mainFrameImage));
		}

	}

 	/**
 	 * setzt den DesktopPane
 	 */
 	public static void setDesktop(JDesktopPane deskTop) {
 		myDesktop = deskTop;
 	}

 	/**
 	 * liefert den DesktopPane
 	 */
 	static public JDesktopPane getDesktop() {
 		return myDesktop;
 	}

 	/**
 	 * setzt die Sichtbarkeit
 	 * @param visible boolean
 	 */
 	public void setVisible(boolean visible) {
 		// If the view description asks for a selection first and the view has data, the panel's
 		// select dialog is shown instead of the frame; every other case goes straight to
 		// makeVisible.
 		if (visible && myViewPanel != null && myViewPanel.getViewDesc().selectFirst && !myViewPanel.getViewDesc().noData){
 			myViewPanel.showSelectDialog();
 		} else {
 			makeVisible(visible);
 		}
 	}

 	/**
 	 * setzt maximiert, wobei der Vollbildparameter nachgezogen wird
 	 * @param max boolean
 	 * @throws PropertyVetoException
 	 */
 	public void setMaximum(boolean max) throws PropertyVetoException {
 		super.setMaximum(max);
 		// vollbild is static, so maximizing or restoring any frame sets the state that makeVisible
 		// later gives to every frame it shows.
 		vollbild = max;
 	}

 	/**
 	 * direkte Sichtbarkeitseinstellung
 	 * @param visible boolean
 	 */
 	public void makeVisible(boolean visible) {
 		if (visible) {
 			if (!isVisible()) {
 				super.setVisible(true);
 				// close() removes the frame from the desktop, so a frame shown again must be added
 				// back before it can appear.
 				if (isClosed() ||!myDesktop.isAncestorOf(this)) {
 					myDesktop.add(this);
 				}
 			}
 			// A veto is ignored here; the frame may then stay iconified or unselected, but it is
 			// still moved to the front.
 			try {
 				setIcon(false);
 				this.setSelected(true);
 			} catch (PropertyVetoException pve) {
 			}
 			myDesktop.moveToFront(this);
 			if (myViewPanel != null) {
 				JTable myTable = myViewPanel.getJTable();
 				if (myTable != null) {
 					myTable.requestFocus();
 				}
 			}
 			// Example: frame A is maximized, which sets vollbild to true; when frame B is then
 			// made visible, it is maximized as well.
 			if (isMaximum() != vollbild) {
 				try {
 					setMaximum(vollbild);
 				} catch (Exception exc) {
				}
 			}
 		} else {
 			super.setVisible(false);
 		}
 	}

 	/**
 	 * setzt für den aktuellen Frame eine Id, um ihn nachher wiederzufinden
 	 * @param id String
 	 */
 	public void setId(String id) {
 		myId = id;
 	}

 	public String getId() {
 		return myId;
 	}

 	public void setTemporaryClose (boolean temporaryClose) {
 		this.temporaryClose = temporaryClose;
 	}

 	public boolean isTemporaryClose () {
 		return temporaryClose;
 	}

 	/**
 	 * liefert einen View-Frame anhand seiner Id
 	 * @param id String
 	 * @return ViewFrame
 	 */
 	public static ViewFrame getViewFrame(String id) {
 		return myViewFrameTable.get(id);
 	}

 	/**
 	 * setzt ViewPanel des Frames
 	 * @param viewPanel IViewPanel
 	 */
 	public void setViewPanel(IViewPanel viewPanel) {
 		myViewPanel = viewPanel;
 	}

 	public IViewPanel getViewPanel() {
 		return myViewPanel;
 	}

 	/**
 	 * liefert ViewModel des Panels
 	 * @return IViewModel
 	 */
 	public IViewModel getViewModel() {
 		return myViewPanel.getViewModel();
 	}

 	public ACmdPanel getCmdPanel() {
 		return myViewPanel.getCmdPanel();
 	}

 	public JTable getJTable() {
 		return myViewPanel.getJTable();
 	}

 	public void init() throws Exception {
 		initialize(true);
 	}

 	public void init(boolean initPanel) throws Exception {
 		initialize(true, initPanel);
 	}

 	public void initialize(boolean firstTime) throws Exception {
 		initialize(firstTime, true);
 	}

 	public void initialize(boolean firstTime, final boolean initPanel) throws Exception {

 		// The anonymous listeners below need the frame itself, because inside them "this" is the
 		// listener.
 		this.thisViewFrame = this;

 		if (firstTime) {
 			// Only the first call adds listeners, so calling initialize again with firstTime false
 			// does not add them twice.
 			addInternalFrameListener(new InternalFrameAdapter() {
 				public void internalFrameOpened(InternalFrameEvent e)
 				{
 					// The frame is registered when it opens, not when its id is set; if the id is
 					// already taken, an error is logged and the older entry stays.
 					ViewFrame vf = getViewFrame(myId);
 					if(vf == null) {
 						myViewFrameTable.put(myId, thisViewFrame);
 					} else {
 						Global.err("ViewFrame '" + myId + "' existiert schon");
 					}

 					if (myViewPanel != null) {
 						myViewPanel.start();
 					}
 				}

 				public void internalFrameClosed(InternalFrameEvent e) {
 					if (myViewPanel != null) {
 						boolean masterSelected = false;
 						// Once a frame closes, its master's frame is selected if it accepts; if
 						// not, the first frame the desktop returns is selected.
 						IViewPanel master = myViewPanel.getMaster();
 						if (master != null) {
 							JInternalFrame f = master.getParentFrame();
 							if (f != null) {
 								// When the master frame can be selected, no other frame is selected.
 								try {
 									f.setSelected(true);
 									masterSelected = true;
 								} catch (Exception exc) {
 								}
 							}
 						}
 						if (!masterSelected) {
 						try {
 						 	JInternalFrame fs[] = myDesktop.getAllFrames();
 						 	if (fs != null && fs.length > 0) {
 						 		fs[0].setSelected(true);
 						 	}
 						} catch (Exception exc) {
 						}
 						}

 						ACmdPanel cmd = myViewPanel.getCmdPanel();
 						if (cmd != null) {
 							cmd.frameClosed();
 						}
 					}
 				}

 				public void internalFrameDeactivated(InternalFrameEvent e) {
 					// Leaving the frame commits a running cell edit; if that edit cannot be
 					// committed, it is cancelled.
 					if (!AbstractEditor.stopEditing()) {
 						AbstractEditor.cancelEditing();
 					}
 				}

 			});

 			addVetoableChangeListener(new VetoableChangeListener() {
 				public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException
 				{
 					// Only a change of closed from false to true is checked. The close is vetoed
 					// when the panel cannot stop editing or checkForSaveOnClose returns true; if
 					// temporaryClose is set, close() is skipped and the frame keeps its registry
 					// entry and open panel.
 					if ("closed".equals(evt.getPropertyName())) {
 						boolean oldValue = ((Boolean) evt.getOldValue()).booleanValue();
 						boolean newValue = ((Boolean) evt.getNewValue()).booleanValue();
 						if (oldValue != newValue && newValue) {
 							if (myViewPanel != null) {
 								if (!myViewPanel.stopEditing() || myViewPanel.checkForSaveOnClose()) {
 									throw new PropertyVetoException("Not allowed", evt);
 								}
 							}
 							if (!temporaryClose) {
 								close();
 							}
 						}
 					}
 				}
 			});
 		}

 		if (myViewPanel != null) {
 			myViewPanel.setParentFrame(this);
 			if (initPanel) {
 				myViewPanel.init();
 			}

 			// The first call sets the layout and the panel position; later calls clear the content
 			// pane and add the current panel's component again, so a panel swapped in through
 			// setViewPanel is shown.
 			if (firstTime) {
 				myViewPanel.setPosition();
				getContentPane().setLayout(new BorderLayout());
				getContentPane().add(myViewPanel.getComp(), BorderLayout.CENTER);
			} else {
				getContentPane().removeAll();
				getContentPane().add(myViewPanel.getComp(), BorderLayout.CENTER);
			}
		}

		pack();
	}

 	public void close() {
 		// Unregisters first if this frame is the one registered, so a later lookup by this id creates a new frame.
 		if (myViewFrameTable.get(myId) == this) {
 			myViewFrameTable.remove(myId);
 		}
 		// After unregistering, the panel is closed, the frame is disposed and taken off the
 		// desktop, and the date column group is told this id has closed.
 		if (myViewPanel != null) {
 			myViewPanel.close();
 		}
 		dispose();
 		myDesktop.remove(this);
 		ColumnDescDateGroup.closeViewFrame(myId);
 	}

 	/**
 	 * Static and keyed by the full frame id, so a lookup finds frames made by any generator.
 	 */
 	protected static final Map<String, ViewFrame> myViewFrameTable = new HashMap<String,ViewFrame>();

 	protected String myId, myTitle;
 	protected String myParentId;
 	protected IViewPanel myViewPanel; // Hauptpanel des ViewFrames

 	protected ViewFrame thisViewFrame;
 	protected boolean temporaryClose;

 	// gemeinsamer Desktop aller ViewFrames
 	private static JDesktopPane myDesktop ;

 	public static boolean vollbild = false; 	//zuletzt gewünschte Maximierung
 	
}
