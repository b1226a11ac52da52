/*
 * Input dialog base that supplies empty help and accept handlers and treats closing the window as
 * cancelling, which leaves okClicked and cancelClicked to subclasses.
 */
package xcnf.dt.ui;

import java.awt.Frame;

public abstract class AbstractInputDialog extends AbstractDialog
{
   private static final long serialVersionUID = 1L;

   /**
    * Non-modal, with OK and Cancel, owned by the frame from Functions.getFrame.
    */
   @Deprecated
   public AbstractInputDialog (final String title, boolean defaultOrder)
   {
      super(Functions.getFrame(), title, false, 
            AbstractDialog.OK_CANCEL_BUTTON, defaultOrder);
   }
   
   public AbstractInputDialog (final Frame owner, final String title,
                               final boolean modal, final byte requiredButtons, boolean defaultOrder)
   {
      super(owner, title, modal, requiredButtons, defaultOrder);
   }
   
   public void helpClicked()
   { 
   }
   
   public void closeClicked()
   {
      cancelClicked();
   }
   
   public void acceptClicked()
   {
   }
}
