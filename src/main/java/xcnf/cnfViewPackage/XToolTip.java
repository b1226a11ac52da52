/*
 * Static front for one shared IToolTipManager: setManager replaces it, and the other methods
 * forward to the current manager, initially a DefaultToolTipManager.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.IToolTipManager;

/**
 * ToolTip DAC - менеджер
 */
public class XToolTip
{
    static public void setManager(IToolTipManager m)
    {
        myManager = m;
    }

    static public void setViewName(String viewName)
    {
        myManager.setViewName(viewName); 
    }
    
    static public String getToolTip(String columnName)
    {
        return myManager.getToolTip(columnName);
    }
    
    static public String getToolTip(String viewName, String columnName)
    {
        return myManager.getToolTip(viewName, columnName);
    }
    
    
    /**
     * Shared by all callers, so setViewName changes the context every later lookup uses.
     */
    static protected IToolTipManager myManager = new DefaultToolTipManager();
}
