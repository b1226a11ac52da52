/*
 * Renders Double cells with Global.doubleFormat, but shows an empty cell for null and for a value
 * equal to the sentinel given at construction. Non-Double values show their toString.
 */
package xcnf.columnPackage;

import java.awt.Component;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;

public class DoubleNullRenderer extends XcnfDefaultRenderer {

	public DoubleNullRenderer(double nullValue) {

		myNullValue = nullValue;

	}

	public Component getModelCellRendererComponent(IDataModel model, Object value,
			int row, int column) {

		if (value == null) setText("");
		else {

			if (value instanceof Double) {

				Double v = (Double)value;

				// This is an exact == test: with a sentinel of 0.0, the value 0.0 is blank but
				// 0.0000001 is formatted. A NaN sentinel never matches.
				if (v.doubleValue() == myNullValue) 
					setText("");
				else
					setText(Global.doubleFormat.format(v));

			} else setText(value.toString());

		}

		return this;

	}

	private static final long serialVersionUID = 1L;	

	private final double myNullValue;

}
