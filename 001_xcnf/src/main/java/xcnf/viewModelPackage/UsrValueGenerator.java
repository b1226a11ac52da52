package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class UsrValueGenerator implements IValueGenFactory, IValueGenerator{

	public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception {
		// Any non-null params, even empty, switch the result from the raw Global.benutzerNr to its
		// text form.
		if(params != null) asString = true;
		return this;
	}

	public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception {
		if(asString) return ""+Global.benutzerNr;
		return Global.benutzerNr;
	}
	boolean asString = false;
}
