package xcnf.wiz;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A wizard header displays a title, a subtitle and an icon
 * on a panel with a gradient background.
 */
class WizardHeaderPanel 
    extends JPanel
{
    
// Serial Version UID *****************************************************/
    private static final long serialVersionUID = 1L; // Suppress warning


// Constructors ***********************************************************/

    /**
     * Constructs a WizardHeaderPanel with the given title, subtitle, icon
     * and a minimum height. 
     * 
     * @param title     the header's title (shown in bold)
     * @param subtitle  the subtitle/description displayed below the title
     * @param image     the icon to be painted on the right hand side
     * @param height    the minimum height of the panel in dlu
     */
    WizardHeaderPanel(String title, String subtitle, Icon image, int height) 
    {
        /* Create a panel with variable row specification */
        super(new FormLayout(
                "5dlu, 7dlu, fill:pref:grow, 7dlu, pref, 5dlu",
                "5dlu, 13dlu, " + Math.max(13, height-18) + "dlu"));

        /* Create neccessary components */
        JLabel titleLable = new JLabel(title);
        // The title is made bold only if the default font is plain; an italic default is left
        // unchanged.
        Font defaultFont = titleLable.getFont();
        if (defaultFont.isPlain()) 
        {
            titleLable.setFont(defaultFont.deriveFont(Font.BOLD));
        }
        JLabel subtitleLabel = new JLabel(subtitle);
        // defaultFont still holds the label default, because deriveFont returns a new font. So the
        // subtitle is reset to plain only when that default is bold.
        if (defaultFont.isBold())
        {
            subtitleLabel.setFont(defaultFont.deriveFont(Font.PLAIN));
        }
        JLabel iconLabel = new JLabel(image);
        
        CellConstraints cc = new CellConstraints();
        // Rows are 5dlu, 13dlu, then max(13, height-18) dlu; e.g. height 40 gives 22dlu, and any
        // height up to 31 gives 13dlu. The title spans columns 2-3, so it starts 7dlu left of the
        // subtitle in column 3.
        add(titleLable, cc.xywh(2,2,2,1));
        add(subtitleLabel, cc.xy(3,3,"left, top"));
        // The icon spans all three rows of column 5, right of the text.
        add(iconLabel,     cc.xywh(5,1,1,3));
    }

    
// Rendering **************************************************************/

    /** 
     * Paints the header pane's background on a Graphics2D.
     */
    public void paintComponent(Graphics g) 
    {
        // This is a cyclic gradient from the top left to the bottom right corner, ending in the
        // panel's background colour. The whole area is filled here in place of the default
        // background painting.
        GradientPaint paint = new GradientPaint(
                0, 0,                     getGradientColor1(),
                getWidth(), getHeight(),  getGradientColor2(),
                true);
        Graphics2D g2d = (Graphics2D) g;
        // The previous paint is restored so later painting on the same Graphics does not use the
        // gradient.
        Paint old = g2d.getPaint();
        g2d.setPaint(paint);
        g2d.fillRect(0, 0, getWidth(), getHeight());
        g2d.setPaint(old);
    }
    
    /**
     * These package-private hooks supply the two gradient end colours.
     */
    Color getGradientColor1()
    {
    		return Color.WHITE;
    }
    
    Color getGradientColor2()
    {
    		return getBackground();
    }
    
}
