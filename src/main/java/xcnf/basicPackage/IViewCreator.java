/*
 * Declares view access by name, either as a plain lookup or as make-or-find, which may throw, plus
 * creation of a view panel or ViewFrame from a ViewParameter.
 */
package xcnf.basicPackage;

import xcnf.cnfViewPackage.ViewFrame;

public interface IViewCreator {
    IViewPanel getView(String viewName);

    IViewPanel makeOrFindViewPanel(String viewName) throws Exception;

    IViewPanel createViewPanel(ViewParameter parameter);

    ViewFrame createViewFrame(ViewParameter parameter);
}
