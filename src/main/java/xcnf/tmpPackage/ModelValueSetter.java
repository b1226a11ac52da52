package xcnf.tmpPackage;

import xcnf.basicPackage.IDataModel;

// sets a value in the model when run, e.g. deferred on the event thread
class ModelValueSetter implements Runnable
{
	ModelValueSetter(ValueCheckerDemo demo, IDataModel model, Object value, int row, int index)
	{
		this.outer = demo;
		this.model = model;
		this.value = value;
		this.row = row;
		this.index = index;
	}

	/**
	 * The model, value, row and index are all fixed when this object is created.
	 */
	public void run()
	{
		model.setValueAt(value, row, index);
	}

	final ValueCheckerDemo outer;
	final IDataModel model;
	final Object value;
	final int row;
	final int index;
}
