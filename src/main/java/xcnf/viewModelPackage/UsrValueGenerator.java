package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class UsrValueGenerator implements IValueGenFactory, IValueGenerator{

	public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception {
		// Any non-null params, even empty, yield a separate generator that gives the text form of
		// Global.benutzerNr.
		if(params != null) {
			UsrValueGenerator gen = new UsrValueGenerator();
			gen.asString = true;
			return gen;
		}
		return this;
	}

	public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception {
		if(asString) return ""+Global.benutzerNr;
		return Global.benutzerNr;
	}
	boolean asString = false;
}
