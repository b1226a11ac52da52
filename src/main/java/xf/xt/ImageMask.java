package xf.xt;

import java.awt.BorderLayout;
import java.io.InputStream;

import javax.swing.JComponent;

import xcnf.basicPackage.AMaskPane;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.util.Closeables;

/**
 * The image mask integrates an {@link ImagePanel} to render
 * images from some data retrieved from a database table.
 * <p>
 * The mask gets the id and mime type fields from the view model,
 * reads the image data from the database and hands it to the image panel.
 */
public class ImageMask extends AMaskPane {

	private static final long serialVersionUID = 1L;
	
	protected ImagePanel myImagePanel;


	/**
	 * Key of the record now shown, used to skip reloading while the selection stays on it.
	 */
	protected Object myLastKey;

	@Override
	public void build(String name, int columns, IViewPanel viewPanel) {
		// The image panel fills the whole mask.
		setLayout(new BorderLayout());
		
		myImagePanel = new ImagePanel();
		add(myImagePanel);
	}

	public void fill(int[] rows, boolean selectionChanged) {
		// For zero or several rows the panel is cleared, and the key is reset so the next
		// single-row selection loads again.
		if (rows.length != 1) {
			// only take care for single-line selections
			clear();
			myLastKey = -1;
			return;
		}
		IViewModel m = myViewPanel.getViewModel();
		// Column 0 must hold a non-null key; column 2 holds the type as an Integer, and null is
		// treated as 0.
		Object key = m.getValueAt(rows[0], 0);
		if (key.equals(myLastKey)) {
			// key is the same, we don't have to rebuild
			return;
		}
		// Set before loading, so a failed load for this key is not retried until another record is
		// selected.
		myLastKey = key;
		Integer type = (Integer)m.getValueAt(rows[0], 2);
		if (type == null)
			type = 0;
		MimeType mt = MimeType.keyToMimeType(type);
		InputStream input = null;
		// Any failure shows the fallback text. setContent decodes the stream before it returns, so
		// the stream can be closed right after.
		try {
			XfImageReader imageReader = new XfImageReader();
			input = imageReader.readFromDB(myLastKey, myViewPanel.getConnection());
			myImagePanel.setContent(input, mt);
		} catch (Exception exc) {
			myImagePanel.setContent(null, null);
		} finally {
			Closeables.closeQuietly(input);
		} // end of finally
	}

	@Override
	protected void fill(int row, boolean selectionChanged, boolean refreshed) {
		// no internal use of this method
	}

	@Override
	public void clear() {
		myImagePanel.setContent(null, null);
	}

	@Override
	public JComponent getMaskPane() {
		return this;
	}

	@Override
	public void setFocusAt(int columnIndex) {
		// a basic mask pane does not handle focus transfer
	}

	@Override
	public IMaskField getFieldAt(int columnIndex) {
		// since mask pane's don't really support fields, we return null,
		// indicating that this is not a viable mask field
		return null;
	}
}
