/*
 * Gives the current time as a new java.sql.Timestamp on each makeValue call and ignores the model,
 * row, column and value. getGenerator ignores its parameters and returns this same instance.
 */
package xcnf.viewModelPackage;

import java.sql.Timestamp;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class TimestampInitializer implements IValueGenFactory, IValueGenerator{

	public IValueGenerator getGenerator(String params, ConnDesc con) {
		return this;
	}

	public Object makeValue(IViewModel model, int row, int column, Object value) {
		return new Timestamp(System.currentTimeMillis());
	}
}
