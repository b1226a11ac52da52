package xcnf.wiz;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import jwizardcomponent.JWizardComponents;

/**
 * Builds wizard components such as the wizard dialog, a header panel,
 * a content panel and the wizard button bar.
 */
public class WizardComponentFactory
{

    
// Public Constants *******************************************************/
    
    /**
     * this value emulates MS Excel's initial window size.
     */
    public static final int EXCEL_WIDTH  = 514;
    public static final int EXCEL_HEIGHT = 368;
         
    
// Private Constructors ***************************************************/

    private WizardComponentFactory() {}

    
// Factory Methods ********************************************************/

    /**
     * Creates and answers a <code>JDialog</code> that represents the wizard.
     * The dialog contains three parts from top to bottom:
     * <ol>
     * <li>a wizard panel container that manages the panels/pages of a wizard;</li>
     * <li>a visual separator;</li>
     * <li>the tool bar that contains the wizard navigation buttons:
     *     Back, Next, Finish, Cancel</li>
     * </ol>
     * 
     * @param parent             the wizard dialog's parent frame
     * @param title              the wizard dialog's title
     * @param modal              the wizard dialog's modality
     * @param jWizardComponents  provides the panels container and the navigation buttons
     * @return the created wizard dialog
     */
    public static JDialog buildWizardDialog(
        Frame parent, String title, boolean modal, JWizardComponents jWizardComponents)
    {
        // The single column stretches to the dialog width. Only the first row grows, so the
        // separator and the button bar keep their preferred height at the bottom.
        final String COLSPEC = "f:p:grow";
        final String ROWSPEC = "f:p:grow,f:p,f:p";
        
        JDialog dialog = new JDialog(parent, title, modal);
        
        JPanel wizardPanelsContainer = jWizardComponents.getWizardPanelsContainer();
        
        JButton back = jWizardComponents.getBackButton();
        JButton next = jWizardComponents.getNextButton();
        JButton finish = jWizardComponents.getFinishButton();
        JButton cancel = jWizardComponents.getCancelButton();
        
        // The bar reuses the four buttons owned by jWizardComponents rather than creating new
        // ones.
        JComponent       wizardButtonBar = buildWizardButtonBar(back, next, finish, cancel);
        
        Container content = dialog.getContentPane();
        content.setLayout(new FormLayout(COLSPEC, ROWSPEC));
        CellConstraints cc = new CellConstraints();
        
        content.add(wizardPanelsContainer, cc.xy(1, 1));
        content.add(new JSeparator() ,     cc.xy(1, 2));
        // "right,center" keeps the bar at its preferred width and right-aligned, instead of
        // stretching it across the fill column.
        content.add(wizardButtonBar,       cc.xy(1, 3, "right,center"));
        
        // This fixes the initial size; the dialog is not packed here, so preferred sizes do not
        // decide it.
        dialog.setSize(EXCEL_WIDTH, EXCEL_HEIGHT);
        return dialog;
    }


    /**
     * Creates and answers a wizard header component.
     * 
     * @param title     the title that appears on the top
     * @param subtitle  the subtitle that appears below the title
     * @param image     the small icon that appears at the pane's right hand side.
     * @return the header pane
     */
    public static JComponent buildWizardHeaderPane(String title, String subtitle, Icon image)
    {
        // 31 is the minimum header height in dlu. With the header's fixed rows this gives a third
        // row of max(13, 31-18) = 13 dlu.
        return new WizardHeaderPanel(title, subtitle, image, 31); 
    }

    
    /**
     * Creates and answers a wizard content panel that places an added
     * component in its single top left aligned cell.
     * 
     * @return the content panel
     */
    public static JComponent buildWizardContentPane()
    {
        final String COLSPEC = "left:pref:grow"; 
        final String ROWSPEC = "top:pref:grow"; 
        // The single cell uses preferred size with left/top alignment, so content sits in the top
        // left corner instead of stretching.
        JPanel panel = new JPanel(new FormLayout(COLSPEC, ROWSPEC))
        {
            private static final long serialVersionUID = 1L; // Suppress warning
            // Callers can add without constraints. Every component goes to cell (1,1), so a second
            // component shares that cell with the first.
            public Component add(Component c)
            {
                add(c, new CellConstraints(1,1));
                return c;
            }
                
        };
        return panel;

    }

    
    /**
     * Creates and answers a standardized wizard button tool bar
     * with the Back, Next, Finish and Cancel buttons.
     * <p>
     * In a standard layout this method is used to build the button tool bar
     * in the dialog's south area, i.e. at the bottom of the dialog.
     * 
     * @return the built button bar
     */
    public static JComponent buildWizardButtonBar(
        JButton back, JButton next, JButton finish, JButton cancel)
    {
        // All four buttons take their vertical margins from back's margin; only the left and right
        // margins are set to 0.
        Insets margin = back.getMargin();
        margin.left = 0;
        margin.right = 0;
        back.setMargin(margin);
        next.setMargin(margin);
        finish.setMargin(margin);
        cancel.setMargin(margin);
        JComponent wizardButtonBar = 
            ButtonBarFactory.buildWizardBar(back, next, finish, cancel);
        // The border is 2 dlu on top, 4 dlu at the sides and 9 dlu at the bottom. Dialog units
        // make the spacing scale with the font.
        wizardButtonBar.setBorder(Borders.createEmptyBorder(
                Sizes.DLUY2, Sizes.DLUX4, Sizes.DLUY9, Sizes.DLUX4));
        return wizardButtonBar;
    }
    
}
