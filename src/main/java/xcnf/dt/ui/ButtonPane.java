/*
 * Panel that lines up buttons along one BoxLayout axis, with a 7-pixel empty border and a 7-by-7
 * rigid gap before every button.
 */
package xcnf.dt.ui;

import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ButtonPane extends JPanel
{
   private static final long serialVersionUID = 1L;
   
   public static final int   X_AXIS = BoxLayout.X_AXIS;
   public static final int   Y_AXIS = BoxLayout.Y_AXIS;
   
   /**
    * Any value other than X_AXIS is treated as vertical, both for the layout and in addSpace.
    */
   private final int         mOrientation;
   
   public ButtonPane (AbstractButton buttons[], int orientation)
   {
      this(orientation);
      for (AbstractButton button : buttons)
      {
         addButton(button);
      }
   }
   
   public ButtonPane ()
   {
      this(X_AXIS, true);
   }
   
   public ButtonPane (boolean space)
   {
      this(X_AXIS, space);
   }
   
   public ButtonPane (int orientation)
   {
      this(orientation, true);
   }
   
   public ButtonPane (int orientation, boolean space)
   {
      mOrientation = orientation;
      if (orientation == X_AXIS)
      {
         setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      }
      else 
      {
         setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      }
      setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));
      // The leading glue takes the spare room and pushes the buttons to the right or bottom end;
      // the default pane holds glue, gap, OK, gap, Cancel.
      if (space)
      {
         addSpace();
      }
   }
   
   public void addSpace()
   {
      if (mOrientation == X_AXIS)
      {
         add(Box.createHorizontalGlue());
      }
      else
      {
         add(Box.createVerticalGlue());
      }
   }
   
   public void addButton(AbstractButton button)
   {
      add(Box.createRigidArea(new Dimension(7, 7)));
      add(button);
   }
}
