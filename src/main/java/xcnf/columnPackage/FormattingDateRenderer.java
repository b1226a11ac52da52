package xcnf.columnPackage;

import java.awt.Component;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import xcnf.basicPackage.IDataModel;

/**
 * Date values use the given pattern, null shows as empty text and anything else as its toString.
 */
public class FormattingDateRenderer extends DateRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a date renderer with the given date format pattern.
	 * @param pattern the pattern to use for rendering dates and timestamps
	 */
	public FormattingDateRenderer (String pattern) {
		super(false);
		// SimpleDateFormat is not thread-safe, so this renderer must be used from one thread only.
		dateFormat = new SimpleDateFormat(pattern);
	}

	/**
	 * @return The date format used to render dates and timestamps.
	 */
	public DateFormat getDateFormat () {
		return dateFormat;
	}

	public Component getModelCellRendererComponent (IDataModel model, Object value, int row, int column) {
		if (value == null) {
			setText ("");
		} else if (value instanceof Date) {
			setText (dateFormat.format (value));
		} else {
			setText (value.toString ());
		}
		return this;
	} // getModelCellRendererComponent

	private final DateFormat dateFormat;

} // FormattingDateRenderer
