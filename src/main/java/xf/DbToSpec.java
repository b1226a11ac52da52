/*
 * Holds a connection, a writer, a current row and view models, and builds those models from named
 * tables through ViewModelGenerator using con. The form and element models are returned to the
 * caller, while the border, color, grid-constraint and font models are kept in fields.
 */
package xf;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.parserPackage.XmlOutWriter;

public class DbToSpec {
	public ConnDesc con;
	public IViewModel m;
	public int row;
	public XmlOutWriter w;
	public IViewModel borderModel;
	public IViewModel colorModel;
	public IViewModel gbcModel;
	public IViewModel fontModel;
	public String variableColorTag;
	public String variableGbcTag;
	public String variableFontTag;
	public boolean isPdf;
	
	/**
	 * con must be set before any make method runs, because each one passes it straight to
	 * ViewModelGenerator.
	 */
	protected IViewModel makeFormModel() throws Exception {
		return ViewModelGenerator.makeViewModel("XF_FORM", true, con);
	}
	
	/**
	 * The four style builders store their results in fields, replacing any model already held
	 * there.
	 */
	protected void makeBorderModel() throws Exception {
		borderModel = ViewModelGenerator.makeViewModel("XF_BORDER", true, con);
	}

	protected void makeColorModel() throws Exception {
		colorModel = ViewModelGenerator.makeViewModel("XF_COLOR", true, con);
	}
	
	protected void makeGbcModel() throws Exception {
		gbcModel = ViewModelGenerator.makeViewModel("XF_GBC", true, con);
	}
	
	protected void makeFontModel() throws Exception {
		fontModel = ViewModelGenerator.makeViewModel("XF_FONT", true, con);
	}
	
	protected IViewModel makeElementModel() throws Exception {
		return ViewModelGenerator.makeViewModel("XF_ZT_FORM_ELEMENT", true, con);
	}
}
