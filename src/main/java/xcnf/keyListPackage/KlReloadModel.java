package xcnf.keyListPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.xfilterPackage.FilterModel;

/**
 * Model is used for automatic keylist reload after model changes.
 * 
 * 
 */
public class KlReloadModel extends FilterModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Name of keylist to be reloaded. If myKlName is null, the view name is used instead.
	 */
	protected String myKlName;

	public KlReloadModel() {
		super();
	}

	public KlReloadModel(IViewModel baseModel) {
		super(baseModel);
	}

	public void parseParams(String params) {
		// A null value keeps the name set earlier. Without any name, the view name is used on the
		// first modified save.
		if (params != null) {
			myKlName = params;
		}
	}

	public void save(boolean refresh) throws Exception {
		if (isModified()) {
			if (myKlName == null) {
				// The fallback name is written into myKlName, so later saves reuse it.
				myKlName = getViewDesc().viewName;
			}
			// The keylist is registered on the connection only for modified data, and before the
			// superclass writes the data.
			getDbi().getConnection().addKeylist(myKlName);
		}
		super.save(refresh);
	}

	public void store(boolean insert, boolean update, boolean delete) throws Exception {
		if (isModified()) {
			if (myKlName == null) {
				myKlName = getViewDesc().viewName;
			}
			getDbi().getConnection().addKeylist(myKlName);
		}
		super.store(insert, update, delete);
	}
}
