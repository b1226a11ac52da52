/*
 * Cascades the internal frames added to this desktop pane and tracks them until they close. The
 * pane listens to its own container, so each new JInternalFrame is recorded, gets the pane as its
 * frame listener, and is placed diagonally by the count of open frames. Closing a frame undoes all
 * three steps.
 */
package alriren.swing.widgets;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Hashtable;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class ManagedDesktopPane extends JDesktopPane implements ContainerListener, InternalFrameListener {
	private static final long serialVersionUID = 1L;
	
	private static final int X_OFFSET = 20;  // pixels along the x-Axis frames are skew
	private static final int Y_OFFSET = 20;  // pixels along the y-Axis frames are skew
	
	/**
	 * Each frame is stored as both key and value, purely as a membership record.
	 */
	private final Hashtable frames = new Hashtable();  
	protected int frameCount = 0;  
	
	public ManagedDesktopPane() { 
		super();
		addContainerListener( this );
	}
	
  // Listeners
	public void componentAdded(ContainerEvent e) {
		Component c = e.getChild(); 
		// The lookup stops a frame that is added again from being moved or counted twice.
		if ( c instanceof JInternalFrame && null == frames.get(c) ) { 
			frames.put( c, c );
			
			JInternalFrame iframe = (JInternalFrame)c;				
			iframe.addInternalFrameListener( this );
			
			//calculate new location
			iframe.setLocation(X_OFFSET * frameCount, Y_OFFSET * frameCount);
			// With two frames open, a third lands at (40, 40) before the count becomes 3.
			frameCount++;
		}
	}

	public void componentRemoved(ContainerEvent e) {
	}

	public void internalFrameActivated(InternalFrameEvent e) {
	}

	/**
	 * Lowering the count lets the next added frame reuse a freed cascade step.
	 */
	public void internalFrameClosed(InternalFrameEvent e) {
		JInternalFrame frame = e.getInternalFrame();
		frame.removeInternalFrameListener( this );		
		// Remove from repository
		frameCount--;
		frames.remove(frame);
	}

	public void internalFrameClosing(InternalFrameEvent e) {
	}

	public void internalFrameDeactivated(InternalFrameEvent e) {
	}

	public void internalFrameDeiconified(InternalFrameEvent e) {
	}

	public void internalFrameIconified(InternalFrameEvent e) {
	}

	public void internalFrameOpened(InternalFrameEvent e) {
	}

}
