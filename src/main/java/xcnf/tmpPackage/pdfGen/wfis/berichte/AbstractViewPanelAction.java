/*
 * Base for Swing actions bound to a view panel: the constructors pass the name and optional icon
 * to AbstractAction and keep the panel together with the view model it returns at construction
 * time.
 */
package xcnf.tmpPackage.pdfGen.wfis.berichte;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

/**
 * Die Klasse stellt die Standardeigenschaften einer Aktion der
 * {@link IViewPanel}-Schnittstelle bereit.
 */
public abstract class AbstractViewPanelAction extends AbstractAction
{

    private static final long serialVersionUID = 1982841412468973022L;

    protected final IViewPanel mViewPanel;
    protected final IViewModel mModel;


    protected AbstractViewPanelAction(final IViewPanel pViewPanel, final String pName,
                                      final Icon pIcon)
    {
        super(pName, pIcon);
        mViewPanel = pViewPanel;
        mModel = mViewPanel.getViewModel();
    }


    protected AbstractViewPanelAction(final IViewPanel pViewPanel, final String pName)
    {
        // Passes a null icon, so the action carries a name only.
        this(pViewPanel, pName, null);
    }

}
