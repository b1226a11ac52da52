package xcnf.utilsPackage;

import java.awt.Component;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;
import xcnf.columnPackage.XcnfDefaultRenderer;

/**
 * Default renderer modified by DIR, FIL, EXT and SYS_OUT columns of a trace
 * window.<br>
 * If a row has the sysOut flag set, these columns will be empty.
 * 
 */
public class TraceRenderer extends XcnfDefaultRenderer {
	private static final long serialVersionUID = 1L;

	/*
	 * Modify drawing depending on sysOut flag
	 */
	@Override
	public Component getModelCellRendererComponent(IDataModel model,
			Object value, int row, int column) {
		// -1 marks indices not yet read. They are read lazily from the first model rendered.
		if (dirIndex == -1) {
			getIndizes(model);
		}
		// A null value draws as empty before SYS_OUT is consulted.
		if (value == null) {
			setText("");
			return this;
		}
		if (column == dirIndex || column == filIndex || column == extIndex) {
			// SYS_OUT must hold a non-null Boolean, or the cast and unboxing fail.
			Boolean sysOut = (Boolean) model.getValueAt(row, sysOutIndex);
			if (sysOut) {
				setText("");
				return this;
			}
		}
		return super.getModelCellRendererComponent(model, value, row, column);
	}

	/*
	 * (re)Initialize column indizes
	 */
	protected void getIndizes(IDataModel model) {
		dirIndex = model.findColumn("DIR");
		filIndex = model.findColumn("FIL");
		extIndex = model.findColumn("EXT");
		sysOutIndex = model.findColumn("SYS_OUT");
	}

	/*
	 * Initialize column indizes if a clone is rendered for different model
	 */
	@Override
	public ICellRenderer makeClone() throws Exception {
		// The clone copies the cached indices of the old model. Resetting dirIndex makes the clone
		// read them again from its own model.
		TraceRenderer renderer = (TraceRenderer) clone();
		renderer.dirIndex = -1; // force Initialization
		return renderer;
	}

	private int dirIndex = -1; // force Initialization
	private int filIndex, extIndex, sysOutIndex;
};
