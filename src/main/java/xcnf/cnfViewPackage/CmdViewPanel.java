/*
 * A view panel with mask type 2, plus helpers to build one by view name and to pull out its input
 * mask. makeViewPanel selects this class through a panelType modifier and calls init and then
 * start before returning the panel.
 */
package xcnf.cnfViewPackage;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewPanel;

public class CmdViewPanel extends ViewPanel
{
    private static final long serialVersionUID = 1L;
    
    public static IViewPanel makeViewPanel(String viewName, ConnDesc con) throws Exception
    {
        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection(con);
        vpg.setViewName(viewName);
        vpg.setModifier(new ViewDescModifier("panelType xcnf.cnfViewPackage.CmdViewPanel"));
        IViewPanel p = vpg.makeViewPanel();
        p.init(); p.start();
        return p;
    }

    public static Component getMask(IViewPanel panel)
    {
        Component[] cs = ((Container)panel.getComp()).getComponents();
        // Takes the first child of the first child of the panel's component as the mask and gives
        // it a 10-pixel top border.
        cs = ((Container)cs[0]).getComponents();
        JComponent c = (JComponent)cs[0];
        c.setBorder(new EmptyBorder(10, 0, 0, 0));
        return c;
    }

    @Override
    public int getMaskType()
    {
        return 2;
    }
}
