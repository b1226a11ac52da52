package form;

/**
 *
 * A form separator spanning all columns of the form
 */
public class BlockSeparator extends FormSeparator {

	private static final long serialVersionUID = 1L;

	public BlockSeparator(IFormOptions options) {
		super(options, 4, options.getBlockSepColor());
	}

	public void layout(Form ngp) {
		configure(ngp);
		// The separator spans every column, so it can only be placed at column 0 of a row with all
		// slots free.
		ngp.setItem(this, 1, ngp.getColumns());
	}       

}
