/*
 * Keeps one internal frame per model object on a JDesktopPane. open either reuses the frame mapped
 * to a model or asks a UICreator for a new one, runs its UILifecycle start-up, registers it and
 * listens to it. internalFrameClosed then runs the UILifecycle shutdown and drops the mapping from
 * both maps.
 */
package xcnf.dt.ui;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultDesktopManager;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DesktopWorkspaceManager
                                                 implements
                                                 WorkspaceManager,
                                                 InternalFrameListener
{
   static Logger                               logger =
                                                            LoggerFactory
                                                                  .getLogger(DesktopWorkspaceManager.class);

   /**
    * Model to frame, read by getView, isOpened, close and dispose.
    */
   protected final Map<Object, JInternalFrame> views =
                                                            new HashMap<Object, JInternalFrame>();
   
   /**
    * Frame to model, used on close to find which model entry to drop.
    */
   protected final Map<JInternalFrame, Object> models =
                                                            new HashMap<JInternalFrame, Object>();
   
   protected JDesktopPane                      desktop;
   protected JInternalFrame                    nextFrame;
   
   public DesktopWorkspaceManager(JDesktopPane desktop)
   {
      this.desktop = desktop;
      // String comparison of versions, so the patch goes in only for versions that sort before
      // "1.4" on an os.name starting with win: "1.3.1" gives '4' - '3' > 0 and is patched, while
      // "1.8.0" and "11" compare below zero.
      if ("1.4".compareTo(System.getProperty("java.version")) > 0)
      {
         String os = System.getProperty("os.name");
         if (null != os && os.trim().toLowerCase().startsWith("win"))
         {
            logger.info("applying z-order patch");
            this.desktop.setDesktopManager(new DefaultDesktopManager()
            {
               private static final long serialVersionUID = 1L;
               JInternalFrame            currentFrame;
               
               // Moves the maximized state from the previously active frame to the newly activated
               // one, except for frames marked as option dialogs, and deselects the old frame;
               // vetoed changes are ignored.
               public void activateFrame(JInternalFrame iframe)
               {
                  try
                  {
                     super.activateFrame(iframe);
                     if (currentFrame != null && iframe != currentFrame)
                     {
                        if (currentFrame.isMaximum()
                            && (iframe.getClientProperty("JInternalFrame.frameType") != "optionDialog"))
                        {
                           currentFrame.setMaximum(false);
                           iframe.setMaximum(true);
                        }
                        if (currentFrame.isSelected())
                        {
                           currentFrame.setSelected(false);
                        }
                     }
                     if (!iframe.isSelected())
                     {
                        iframe.setSelected(true);
                     }
                     currentFrame = iframe;
                  }
                  catch (PropertyVetoException ignored)
                  {
                  }
               }
            });
         }
      }
   }
   
   public final JDesktopPane getDesktop()
   {
      return desktop;
   }
   
   public boolean isOpened(Object model)
   {
      return null != getView(model);
   }
   
   public void close(Object model) throws java.beans.PropertyVetoException
   {
      JInternalFrame view = getView(model);
      if (null != view)
      {
         // setClosed passes through vetoable property listeners and may throw; dispose below
         // declares no such exception.
         view.setClosed(true);
      }
   }
   
   public void dispose(Object model)
   {
      JInternalFrame view = getView(model);
      if (null != view)
      {
         view.dispose();
      }
   }
   
   public Component open(Object model, UICreator creator, boolean selectExisting)
         throws WorkspaceManagerException
   {
      JInternalFrame view = null;
      
      if (selectExisting)
      {
         view = getView(model);
      }
      
      if (null == view)
      {
         // The creator's result is cast, so it must be a JInternalFrame; with selectExisting false
         // a new frame is made even if the model already has one.
         view = (JInternalFrame) creator.createUI(model);
         if (view instanceof UILifecycle)
         {
            logger.debug("initializing UI");
            // If initUI fails, the frame gets destroyUI, is never registered or added to the
            // desktop, and the caller gets WorkspaceManagerException; errors during that cleanup
            // are only logged.
            try
            {
               ((UILifecycle) view).initUI();
            }
            catch (UILifecycleStateChangeException ex)
            {
               logger.debug("initializing UI failed", ex);
               try
               {
                  ((UILifecycle) view).destroyUI();
               }
               catch (Exception fatal)
               {
                  logger.error("failure on error recovery", fatal);
               }
               throw new WorkspaceManagerException("UI initialization failure caused by: "
                                                   + ex.getMessage());
            }
         }
         addView(model, view);
         view.addInternalFrameListener(this);
         desktop.add(view);
      }
      
      // Runs for both new and reused frames; if a change is vetoed, the steps after it in this
      // block are skipped, but showing the frame and bringing it to the front still happen.
      try
      {
         view.setIcon(false);
         view.setSelected(true);
      }
      catch (PropertyVetoException ignored)
      {
      }
      
      view.setVisible(true);
      desktop.moveToFront(view);
      
      return view;
   }
   
   // --- InternalFrameListener Interface ------------------------------------
   
   public void internalFrameOpened(InternalFrameEvent e)
   {
   }
   
   public void internalFrameActivated(InternalFrameEvent e)
   {
   }
   
   public void internalFrameDeactivated(InternalFrameEvent e)
   {
   }
   
   public void internalFrameDeiconified(InternalFrameEvent e)
   {
   }
   
   public void internalFrameIconified(InternalFrameEvent e)
   {
   }
   
   public void internalFrameClosing(InternalFrameEvent e)
   {
   }
   
   /**
    * Lifecycle frames get destroyUI; then the listener is detached and the mapping removed.
    */
   public void internalFrameClosed(InternalFrameEvent e)
   {
      JInternalFrame f = e.getInternalFrame();
      
      if (f instanceof UILifecycle)
      {
         logger.debug("destroying UI");
         ((UILifecycle) f).destroyUI();
      }
      
      f.removeInternalFrameListener(this);
      removeView(f);
   }
   
   JInternalFrame getView(Object model)
   {
      return views.get(model);
   }
   
   void addView(Object model, JInternalFrame view)
   {
      views.put(model, view);
      models.put(view, model);
   }
   
   /**
    * The model entry is dropped only if it still points at this frame: if model M was opened as
    * frame A and then again as frame B, closing A leaves M mapped to B.
    */
   void removeView(JInternalFrame view)
   {
      Object model = models.remove(view);
      if (null != model && views.get(model) == view)
      {
         views.remove(model);
      }
   }
}
