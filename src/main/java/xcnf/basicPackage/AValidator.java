/*
 * Validator base with empty results: validate returns 0 and there is no report column (-1). A
 * params string of "+", after trimming, turns on full validation.
 */
package xcnf.basicPackage;

public abstract class AValidator implements IValidator {

	public void parseParams(String params) {
		if (params.trim().equals("+")) {
			myFull = true;
		}
	}

	public final boolean fullValidation() {
		return myFull;
	}

	public int validate(IViewModel model, int row) {
		return 0;
	}

	public int validate(IViewModel model) {
		return 0;
	}

	public String getMsg() {
		return myMsg;
	}

	public int getReportColumn(IViewModel m) {
		return -1;
	}

	protected String myMsg;
	protected boolean myFull = false;
}
