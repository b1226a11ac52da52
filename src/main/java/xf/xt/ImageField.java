package xf.xt;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComponent;

import org.jdesktop.swingx.JXImagePanel;
import org.jdesktop.swingx.ScrollableSizeHint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.utilsPackage.Utility;

/**
 * A field used for image data. More specifically, the database stores some kind of
 * URI for images in a character-typed field, this value will be used to access
 * the image data at run time.<p>
 * This field does not support masking the data.
 *
 */
public class ImageField extends JXImagePanel implements IMaskField {
	private static final long serialVersionUID = 1L;
	
	/**
	 * One logger per instance, because the field is not static.
	 */
	private Logger log = LoggerFactory.getLogger(ImageField.class);
	
	/**
	 * Internally retrieves images from URL access points.
	 */
	static class URLImageLoader implements Callable<Image> {

		private final URL url;

		public URLImageLoader(final URL url) {
			this.url = url;
		}

		/**
		 * ImageIO.read returns null rather than throwing when no registered reader accepts the
		 * data.
		 */
		public Image call() throws Exception {
			return ImageIO.read(url);
		}
	}   
	/**
	 * True, if we are working in select mode.
	 */
	protected boolean mySelectMode;
 
	/**
	 * The data model we are working on.
	 */
	protected IDataModel myModel;

	/**
	 * The table column we are working on.
	 */
	protected int myColumn = -1;
	
	/**
	 * The table row we are working on, if any.
	 */
	protected int myRow = 0;
 
	/**
	 * A reference on the currently "loaded" value.
	 */
	protected Object loadedValue;

	/**
	 * Default constructor, allows us to publicly create instances of ImageField.
	 */
	public ImageField() {
		// initialize is protected, and an override runs before the subclass's own fields are
		// initialized.
		initialize();
		
	}

	/**
	 * Initializes the frame with some "natural" default values.
	 */
	protected void initialize() {
		setStyle(Style.SCALED_KEEP_ASPECT_RATIO);
	}

	/**
	 * This method accepts parameter strings from the CNF in the following kind of format:
	 * <pre>NAME1 NAME2 NAME3 ...</pre> where the names are names of known {@link Style}
	 * values and {@link ScrollableSizeHint} constants.
	 */
	public void setParams(final String params) {
		// With null params, the style set by initialize stays.
		if (params == null) {
			return;
		}

		// Tokens are split on whitespace and read by position: style, width hint, height hint.
		// Parsing stops at the first missing token, so "SCALED_KEEP_ASPECT_RATIO" sets only the
		// style. An unknown name is logged and skipped, and the next token is still read as the
		// following slot. Tokens after the third are ignored.
		Scanner scanner = new Scanner(params);
		
		// scan style name (if any)
		if (!scanner.hasNext())
			return;
		String styleName = scanner.next();
		
		try {
			Style style = Style.valueOf(styleName);
			setStyle(style);
		} catch (IllegalArgumentException iae) {
			// A bad style name is logged as an error, while bad hints below are only warnings.
			log.error("Unsupported style '" + styleName + "' encountered.", iae);
		}
		
		// scan scrollable width hint (if any)
		if (!scanner.hasNext())
			return;
		String scrollableWidthHintName = scanner.next();
		try {
			ScrollableSizeHint scrollableWidthHint =
				ScrollableSizeHint.valueOf(scrollableWidthHintName);
			setScrollableWidthHint(scrollableWidthHint);
		} catch (IllegalArgumentException iae) {
			if (log.isWarnEnabled()) {
				log.warn("Unsupported scrollable hint '" + scrollableWidthHintName  + "' encountered.", iae);
			} // end of if ()
		}
		
		// scan scrollable height hint (if any)
		if (!scanner.hasNext())
			return;
		String scrollableHeightHintName = scanner.next();
		try {
			ScrollableSizeHint scrollableHeightHint =
				ScrollableSizeHint.valueOf(scrollableHeightHintName);
			setScrollableHeightHint(scrollableHeightHint);
		} catch (IllegalArgumentException iae) {
			if (log.isWarnEnabled()) {
				log.warn("Unsupported scrollable hint '" + scrollableHeightHintName  + "' encountered.", iae);
			} // end of if ()
		}
	}
	

	/**
	 * Only stores model and column. Nothing is shown until loadValue.
	 */
	public void setModel(IDataModel model, int columnIndex) {
		this.myModel = model;
		this.myColumn = columnIndex;
	}

	public void setSelectDialogPanel(ISelectDialogPanel dialogPanel) {
		// as images are not selectable, there is no need of a special panel
	}

	public void setSelectMode(boolean selectMode) {
		this.mySelectMode = selectMode;
	}

	public void setColor(Color color) {
		// colors are not supported, so this is a no-op
	}

	public void setEditColor(Color color) {
		// colors are not supported, so this is a no-op
	}

	@Override
	public JComponent getComp() {
		return this;
	}

	public int getLines() {
		return 1;
	}

	/**
	 * This is a reference comparison: an equal but distinct object reloads, the same object does
	 * not. myRow is not changed here.
	 */
	public void loadValue(int row) {
		Object value = myModel.getValueAt(row, this.myColumn);
		// check if we are "seeing" the value even though we might have received
		// a new copy on the same loadValue()
		if (value != loadedValue) {
			// A null value clears the image.
			resetImageLoaderAndTriggerReload(value == null ? null : value.toString());
			loadedValue = value;
		}
	}

	public boolean canEdit() {
		// a data field does not support editing
		return false;
	}

	/**
	 * Always false, whatever image is held.
	 */
	public boolean isEmpty(int row) {
		// tell the caller that we are not empty independent of
		// what the contained image really is
		return false;
	}

	/**
	 * loadedValue is kept, so a later loadValue with that same object does not reload.
	 */
	public void clearValue() {
		// we simulate setting the model value as null
		resetImageLoaderAndTriggerReload(null);
	}

	public void addMListener(MouseListener l) {
		// listeners are not supported, so this is just a no-op
	}

	public void setEditor(IEditor editor) {
		// editors are not supported, so this is a no-op
	}

	public int getColumn() {
		return this.myColumn;
	}

	public int getRow() {
		return this.myRow;
	}
	
	public IDataModel getDataModel() {
		return this.myModel;
	}
	
	/**
	 * Needs setModel to have been called first.
	 */
	public ISelector getSelector() {
		return this.myModel.getEditDesc(this.myColumn);
	}

	public void setButton(AbstractButton button) {
		// buttons are not supported, so this is a no-op but we won't complain
	}

	/**
	 * The X accessors use fixed model rows: 0 holds the value, 1 the enabled flag, 2 the negated
	 * flag and 3 the modifier.
	 */
	public Object getXValue() {
		return this.myModel.getValueAt(0, this.myColumn);
	}

	public void setXValue(Object value) {
		this.myModel.setValueAt(value, 0, this.myColumn);
	}

	public boolean getXEnabled() {
		// Row 1 must hold a Boolean; a null throws NullPointerException when unboxed.
		return (Boolean)this.myModel.getValueAt(1, this.myColumn);
	}

	public boolean getXNegated() {
		// Outside select mode this returns false without reading the model.
		if (mySelectMode) {
			return (Boolean)this.myModel.getValueAt(2, this.myColumn);
		} // end of if ()
		return false;
	}

	public String getXModifier() {
		if (mySelectMode) {
			return (String)this.myModel.getValueAt(3, this.myColumn);
		} // end of if ()
		return null;
	}

	public void setMode(boolean enabled, boolean negated, String modifier) {
		// selections are not supported, so this is a no-op
	}

	public void setMultipleEdit(boolean mEdit) {
		// images do not differentiate changes to their values, so this is a no-op
	}
	
	public String[] getModifiers() {
		// selections are not supported, so return null
		return null;
	}

	public void setModifier(String modifier) {
		// selections are not supported, so this is a no-op
	}

	public void setFocus() {
		// we are not assuming initial focus
	}

	public boolean isEditing() {
		// editing is not supported, so always say "no"
		return false;
	}
	
	/**
	 * This method creates a new {@link URLImageLoader} object for the given address
	 * (or none, if there is no usable address), sets it using
	 * {@link #setImageLoader(Callable)} and erases the current image using
	 * {@link #setImage(java.awt.Image)}.
	 *
	 * @param uriSpec a URI string, or {@code null}
	 */
	private void resetImageLoaderAndTriggerReload(String uriSpec) {
		URLImageLoader imageLoader = null;
		if (uriSpec != null) {
			// If mangleURI returns null, or the URL cannot be built, the loader stays null and the
			// field shows no image.
			URI uri = Utility.mangleURI(uriSpec);
			if (uri != null) {
				try {
					imageLoader = new URLImageLoader(uri.toURL());
				} catch (MalformedURLException mfe) {
					if (log.isWarnEnabled()) {
						log.warn("Failed to create loader for URI '" + uri  + "'.", mfe);
					} // end of if ()
				}
			}
		}
		// The new loader is installed before the old image is cleared, so the next picture comes
		// from this loader. A null loader leaves the panel empty.
		setImageLoader(imageLoader);
		setImage(null);
	}
}
