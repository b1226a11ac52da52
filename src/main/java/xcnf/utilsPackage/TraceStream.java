/*
 * Redirects the program's global trace output into a log window for as long as that window is
 * open. doLog checks access and obtains four trace flags, then startLogging opens the window,
 * swaps Global.traceStream and the select, insert, update and delete flags for this writer and the
 * chosen flags, and registers a close listener. When the window closes, the listener puts the
 * saved values back and deletes the temporary file. Written characters go straight to the window
 * as text; flush and close do nothing.
 */
package xcnf.utilsPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.swing.JOptionPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.XViewDialog;

/**
 * Special purpose writer, redirecting its input to a log window.
 * 
 */
public class TraceStream extends Writer {
	/**
	 * Starts the traceViewQuery and queries the view flags, then starts
	 * traceWindow.
	 */
	public static void doLog() {
		try {
			IViewSatellite sat = getLogParams();
			// A null result means access was refused or no flags came back, so no window is
			// opened.
			if (sat != null) {
				startLogging("Log Window", 30, 60, sat);
			}
		} catch (Exception exc) {
			Global.err("can't open log stream", exc);
		}
	}

	/**
	 * Starts the traceViewQuery and returns the accessed flags.
	 */
	public static IViewSatellite getLogParams() throws Exception {
		String view = "XCNF_LOG";
		// Access to the view is checked first; if it is refused, a warning is shown and null is
		// returned without opening the query dialog.
		if (!ViewGenDesc.getViewable(view)) {
			String title = "Zugriffskontrolle";
			String msg = "Zugriff auf Log nicht erlaubt.";
			JOptionPane.showMessageDialog(null, msg, title,
					JOptionPane.WARNING_MESSAGE);
			return null;
		}
		return XViewDialog.openDialog(view, Global.mainFrame, Global.mainFrame,
				(IViewSatellite) null, null, null, Global.con);
	}

	/**
	 * Starts the Log Window and redirects the trace stream to the Window.
	 */
	public static void startLogging(String title, int rows, int columns,
			IViewSatellite sat) throws Exception {
		// setting the desktop
		if (TraceWindow.getDesktop() == null) {
			TraceWindow.setDesktop(ViewFrame.getDesktop());
		}
		// Open a new window
		final TraceWindow window = new TraceWindow(title, rows, columns);
		final File tempFile = File.createTempFile("trace", "txt");
		final FileOutputStream fileStream = new FileOutputStream(tempFile);
		final TraceStream traceStream = new TraceStream(fileStream, window);
		// set trace stream
		boolean select = ((Boolean) sat.getValueAt(0)).booleanValue();
		boolean insert = ((Boolean) sat.getValueAt(1)).booleanValue();
		boolean update = ((Boolean) sat.getValueAt(2)).booleanValue();
		boolean delete = ((Boolean) sat.getValueAt(3)).booleanValue();
		// The previous global trace settings are captured here, so the close listener below can
		// restore exactly what was active before this window.
		traceStream.save(select, insert, update, delete);
		// restoring old trace stream when the window is closed
		window.addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosed(InternalFrameEvent e) {
				traceStream.restore();
				try {
					fileStream.close();
				} catch (IOException exc) {
					Global.err("can't close log stream", exc);
				}
				tempFile.delete();
			}
		});

		window.setVisible(true);
	}

	public TraceStream(FileOutputStream file, TraceWindow tw) throws Exception {
		// Writer(Object) uses the file stream only as the lock for synchronizing writes;
		// characters are not written to it.
		super(file);
		window = tw;
	}

	public void save(boolean select, boolean insert, boolean update,
			boolean delete) {
		saveStream = Global.traceStream;
		saveSelect = Global.selectTrace;
		saveInsert = Global.insertTrace;
		saveUpdate = Global.updateTrace;
		saveDelete = Global.deleteTrace;
		// Autoflush makes every println reach the window at once, since this writer buffers
		// nothing.
		Global.traceStream = new PrintWriter(this, true);
		Global.selectTrace = select;
		Global.insertTrace = insert;
		Global.updateTrace = update;
		Global.deleteTrace = delete;
	}

	/**
	 * Called by the traceWindow being closed. Restores the trace settings
	 * saved before.
	 */
	public void restore() {
		Global.traceStream = saveStream;
		Global.selectTrace = saveSelect;
		Global.insertTrace = saveInsert;
		Global.updateTrace = saveUpdate;
		Global.deleteTrace = saveDelete;
	}

	@Override
	public void close() throws IOException {
	}

	@Override
	public void flush() throws IOException {
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		// Each chunk becomes a String covering cbuf[off] to cbuf[off+len-1] and is appended to the
		// window.
		window.print(String.copyValueOf(cbuf, off, len));
	}

	protected PrintWriter saveStream;

	protected boolean saveSelect, saveInsert, saveUpdate, saveDelete;

	protected TraceWindow window;
};
