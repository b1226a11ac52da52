/*
 * Holds what AMvFrame supplies to a function: the name, label and raw params from parsing, the
 * owning frame from connectViews, and the top and bottom panels currently selected.
 */
package mvp;

/**
 * Abstract implementation of the <code>IMvFunction</code> interface
 *
 */
abstract public class AMvFunction implements IMvFunction {
	
	public void setParams(Object params) {myParams = params;}
	
	public void setName(String name) {myName = name;}
	public String getName() {return myName;}
	
	public void setLabel(String label) {myLabel = label;}
	public String getLabel() {return myLabel;}	

	public void setMvFrame(IMvFrame mvFrame) {myMvFrame = mvFrame;}
	/**
	 * Empty hooks. AMvFrame calls preBuild before, and postBuild after, all parts are attached.
	 */
	public void preBuild() throws Exception {}
	public void postBuild() throws Exception {}

	public void setTopMvPanel(IMvPanel mvPanel) {myTopMvPanel = mvPanel;}
	public void setBottomMvPanel(IMvPanel mvPanel) {myBottomMvPanel = mvPanel;}
	
	protected Object myParams;
	protected String myName;
	protected String myLabel;
	protected IMvFrame myMvFrame;
	protected IMvPanel myTopMvPanel;
	protected IMvPanel myBottomMvPanel;
}
