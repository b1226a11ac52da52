/*
 * Validator base that writes its message into a report column of the model, "HINWEISE" unless
 * parseParams names another.
 */
package xcnf.basicPackage;

public abstract class AReportValidator implements IValidator {

	/**
	 * The column name is the second space-separated word and is taken only when a brace block
	 * follows it: "chk NOTES {a=1}" gives NOTES and passes "a=1" to parseMoreParams; without
	 * braces or a second space nothing changes.
	 */
	public final void parseParams(String params) {
		String moreParams = null;
		int start = params.indexOf('{');
		if (start != -1) {
			int end = params.indexOf('}', start);
			moreParams = params.substring(start + 1, end).trim();
		}
		int pos = params.indexOf(' ');
		if (pos == -1) {
			return;
		}
		int p2 = params.indexOf(' ', pos + 1);
		if (p2 == -1 || p2 > start) {
			return;
		}
		myColumnName = params.substring(pos + 1, p2);
		parseMoreParams(moreParams);
	}

	public void parseMoreParams(String params) {
	}

	public boolean fullValidation() {
		return false;
	}

	protected final void setRowMsg(String msg, int row) {
		myMsg = msg;
		if (myColumnIndex != -1) {
			AColumnDesc cd = myModel.getColumnDesc(myColumnIndex);
			if (cd.writeable == 0) {
				myModel.silentSetValue(msg, row, myColumnIndex);
			} else {
				myModel.setValueAt(msg, row, myColumnIndex);
			}
		}
	}

	protected final void setMsg(String msg) {
		myMsg = msg;
	}

	public final String getMsg() {
		return myMsg;
	}

	/**
	 * Index -2 means not looked up yet; the first call resolves it once and caches it, even when
	 * it is -1. setRowMsg relies on this having run, since it needs myModel and a resolved index.
	 */
	public final int getReportColumn(IViewModel m) {
		myModel = m;
		if (myColumnIndex == -2) {
			myColumnIndex = myModel.findColumn(myColumnName);
		}
		return myColumnIndex;
	}

	private String myColumnName = "HINWEISE", myMsg;
	private int myColumnIndex = -2;
	private IViewModel myModel;
}
