package xf.xt;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

/**
 * An Action that is registered to a JButton to perform an action.
 *
 */
public abstract class AbstractButtonAction extends AbstractAction {
    
  private static final long serialVersionUID = 1L;
  
    protected static final String NO_PARAMS = "";
    
    /**
     * Set by init and null until it runs; the getters return them exactly as stored.
     */
    protected IViewPanel myViewPanel;
    protected IViewModel myViewModel;

    /**
     * Initializes the associated viewPanel and viewModel.
     */
    public void init(IViewPanel viewPanel, IViewModel viewModel, JButton button, String text, Icon icon, int tableMode) {
	// Only the panel and model are kept here; a subclass needing the button, text, icon or table
	// mode must read them in its own override.
	myViewPanel = viewPanel;
	myViewModel = viewModel;
    }
    
    public final IViewPanel getViewPanel() {
	return myViewPanel;
    }

    public final IViewModel getViewModel() {
	return myViewModel;
    }
    
    /**
     * Parses the parameter string and sets the parameter accordingly.
     */
    public abstract void parseParams(String params);
    
    /**
     * Returns a String representation of the parameters that were passed to parseParams.
     */
    public abstract String getParams();
}
