/*
 * Base for dialogs whose row of standard buttons is chosen by a bit mask. The constructors run
 * internalInit, which builds an inner content panel and a ButtonPane, creates only the requested
 * buttons and routes their action commands through actionPerformed to the okClicked,
 * cancelClicked, closeClicked, helpClicked and acceptClicked callbacks that subclasses implement.
 * The window's close box is also routed to closeClicked. Subclasses put their own component in the
 * center with setContent.
 */
package xcnf.dt.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public abstract class AbstractDialog extends JDialog implements
                                                    DialogButtonEventListener,
                                                    ActionListener
{
   private static final long serialVersionUID = 1L;
   
   /**
    * Single-bit flags meant to be ORed together; for example OK_CANCEL_BUTTON is 0x1 | 0x2 = 0x3.
    */
   public static final byte     OK_BUTTON = 0x1;
   public static final byte     CANCEL_BUTTON = 0x2;
   public static final byte     CLOSE_BUTTON = 0x4;
   public static final byte     HELP_BUTTON = 0x8;
   public static final byte     ACCEPT_BUTTON = 0x10;
   public static final byte     CLOSE_HELP_BUTTON =
                                                AbstractDialog.CLOSE_BUTTON |
                                                AbstractDialog.HELP_BUTTON;
   public static final byte     OK_CANCEL_BUTTON =
                                                AbstractDialog.OK_BUTTON |
                                                AbstractDialog.CANCEL_BUTTON;
   public static final byte     OK_CANCEL_ACCEPT_BUTTON =
                                                AbstractDialog.OK_BUTTON |
                                                AbstractDialog.CANCEL_BUTTON |
                                                AbstractDialog.ACCEPT_BUTTON;
   public static final byte     OK_CANCEL_CLOSE_BUTTON =
                                                AbstractDialog.OK_BUTTON |
                                                AbstractDialog.CANCEL_BUTTON |
                                                AbstractDialog.CLOSE_BUTTON;
   public static final byte     OK_CANCEL_HELP_BUTTON =
                                                AbstractDialog.OK_BUTTON |
                                                AbstractDialog.CANCEL_BUTTON |
                                                AbstractDialog.HELP_BUTTON;
   
   /**
    * Action commands set on each button and matched in actionPerformed to choose the callback.
    */
   private static final String OK_COMMAND = "ok";
   private static final String CANCEL_COMMAND = "cancel";
   private static final String CLOSE_COMMAND = "close";
   private static final String HELP_COMMAND = "help";
   private static final String ACCEPT_COMMAND = "accept";
   
   /**
    * Inner panel with a 7-pixel empty border; setContent places components in its center.
    */
   private JPanel        myContentPane;
   private ButtonPane    buttonPane;
   /**
    * Each button field stays null unless its flag was passed to the constructor.
    */
   private JButton       okButton;
   private JButton       cancelButton;
   private JButton       closeButton;
   private JButton       helpButton;
   private JButton       acceptButton;
  
   public AbstractDialog (Frame owner, String title, boolean modal,
                          byte requiredButtons, boolean defaultOrder)
   {
      super (owner, title, modal);
      internalInit(requiredButtons, defaultOrder);
   }
   
   public AbstractDialog (Dialog owner, String title, boolean modal,
                          byte requiredButtons, boolean defaultOrder)
   {
      super(owner, title, modal);
      internalInit(requiredButtons, defaultOrder);
   }
   
   /**
    * When defaultOrder is false, the requested buttons are still created and wired, but none is
    * put on the pane, so the subclass must place them itself, for example through addButton and
    * the getters.
    */
   protected void internalInit(byte requiredButtons, boolean defaultOrder)
   {
      setResizable(false);
      // With DO_NOTHING_ON_CLOSE the close box does not hide the window; the listener below hands
      // the event to closeClicked, so the subclass decides whether to dispose.
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
         /* Catch close events by using a customized window listener. */
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            closeClicked();
         }
      });
   
      
         /* create the content pane */
      myContentPane = new JPanel();
      myContentPane.setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));
      myContentPane.setLayout(new BorderLayout());
      
         /* create the buttons */
      List<JButton> buttons = new ArrayList<JButton>();
      // Each flag is tested with a mask, so for OK_CANCEL_BUTTON (0x3) the tests for 0x1 and 0x2
      // match and the rest fail; the list order is always OK, Cancel, Close, Accept, Help,
      // whatever order the flags were combined in.
      if ((requiredButtons & OK_BUTTON) == OK_BUTTON)
      {
         okButton = new JButton("OK");
         okButton.setMnemonic('O');
         okButton.setActionCommand(AbstractDialog.OK_COMMAND);
         okButton.addActionListener(this);
         buttons.add(okButton);
      }
      if ((requiredButtons & CANCEL_BUTTON) == CANCEL_BUTTON)
      {
         cancelButton = new JButton("Abbrechen");
         cancelButton.setMnemonic('A');
         cancelButton.setActionCommand(AbstractDialog.CANCEL_COMMAND);
         cancelButton.addActionListener(this);
         buttons.add(cancelButton);
      }
      if ((requiredButtons & CLOSE_BUTTON) == CLOSE_BUTTON)
      {
         closeButton = new JButton("Schließen");
         closeButton.setMnemonic('S');
         closeButton.setActionCommand(AbstractDialog.CLOSE_COMMAND);
         closeButton.addActionListener(this);
         buttons.add(closeButton);
      }
      if ((requiredButtons & ACCEPT_BUTTON) == ACCEPT_BUTTON)
      {
         acceptButton = new JButton("Übernehmen");
         acceptButton.setMnemonic('b');
         acceptButton.setActionCommand(AbstractDialog.ACCEPT_COMMAND);
         acceptButton.addActionListener(this);
         buttons.add(acceptButton);
      }
      if ((requiredButtons & HELP_BUTTON) == HELP_BUTTON)
      {
         helpButton = new JButton("Hilfe");
         helpButton.setMnemonic('H');
         helpButton.setActionCommand(AbstractDialog.HELP_COMMAND);
         helpButton.addActionListener(this);
         buttons.add(helpButton);
      }
      
         /* create the button pane */
      buttonPane = new ButtonPane(ButtonPane.X_AXIS);
      // The ButtonPane starts with glue, so the buttons line up at its right end.
      if (defaultOrder)
      {
         for (JButton button : buttons)
         {
            buttonPane.addButton(button);
         }
      }
      
         /* arrange components inside the content pane */
      Container c = getContentPane();
      c.setLayout(new BorderLayout());
      c.add(myContentPane, BorderLayout.CENTER);
      c.add(buttonPane, BorderLayout.SOUTH);
   }
   
   /**
    * Appends after any default buttons, with the same 7-pixel gap placed before it.
    */
   protected void addButton(JButton button)
   {
      buttonPane.addButton(button);
   }
   
   protected ButtonPane getButtonPane()
   {
      return buttonPane;
   }
   
   protected JButton getOkButton()
   {
      return okButton;
   }
   
   protected JButton getCancelButton()
   {
      return cancelButton;
   }
   
   protected JButton getCloseButton()
   {
      return closeButton;
   }
   
   protected JButton getHelpButton()
   {
      return helpButton;
   }
   
   protected JButton getAcceptButton()
   {
      return acceptButton;
   }
   
   /**
    * Works only if OK_BUTTON was requested; otherwise okButton is null and this call throws
    * NullPointerException.
    */
   protected void setOkEnabled(boolean b)
   {
      okButton.setEnabled(b);
   }
   
   /**
    * Works only if CLOSE_BUTTON was requested, for the same reason as setOkEnabled.
    */
   protected void setCloseEnabled(boolean b)
   {
      closeButton.setEnabled(b);
   }
   
   /**
    * BorderLayout lays out only the most recently added component in its center.
    */
   public void setContent(JComponent component)
   {
      myContentPane.add(component, BorderLayout.CENTER);
   }
   
   /**
    * Cursor changes are handed to Functions, with this dialog as the target.
    */
   public void mouseWait()
   {
      Functions.setWaitCursor(this);
   }
   
   public void mouseDefault()
   {
      Functions.setDefaultCursor(this);
   }
   
   /**
    * Dispatches on the action command string; events with any other command are ignored.
    */
   public void actionPerformed(ActionEvent e)
   {
      if (e.getActionCommand()
            .equals(AbstractDialog.OK_COMMAND))
      {
         okClicked();
      }
      else if (e.getActionCommand()
            .equals(AbstractDialog.CANCEL_COMMAND))
      {
         cancelClicked();
      }
      else if (e.getActionCommand()
            .equals(AbstractDialog.CLOSE_COMMAND))
      {
         closeClicked();
      }
      else if (e.getActionCommand()
            .equals(AbstractDialog.HELP_COMMAND))
      {
         helpClicked();
      }
      else if (e.getActionCommand()
            .equals(AbstractDialog.ACCEPT_COMMAND))
      {
         acceptClicked();
      }
   }
}
