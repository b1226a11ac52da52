/*
 * Wraps a toggle button in a panel and draws its state through a custom icon: RbIcon for radio
 * buttons, CbIcon for all others. The icon's border, background and foreground colours change as
 * the panel's status changes. The status field packs three independent flags: cleared, view-only
 * and not-null. setCleared, setViewOnly and setNotNull each change one flag and recolour the icon,
 * with cleared taking precedence over view-only and view-only over not-null. Every click also
 * stops any running field edit through AbstractEditor.
 */
package xf.xt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.border.LineBorder;

import xcnf.editorPackage.AbstractEditor;

public class ClickPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  protected ChoiceFieldOptions myOptions;
  /**
   * Caller-supplied key, only stored here and handed back by getKey.
   */
  protected Object myKey;
  protected JToggleButton myToggleButton;
  protected String dependentKey;
  protected boolean myNotNull;
  protected boolean myCleared;
  protected CbIcon myCbi;

  /**
   * Bit set of CLEARED, VIEW_ONLY and NOT_NULL; e.g. 0x06 means view-only plus not-null, and the
   * icon shows the view-only colours until VIEW_ONLY is removed.
   */
  protected int status;
  protected static final int CLEARED = 0x01;
  protected static final int VIEW_ONLY = 0x02;
  protected static final int NOT_NULL = 0x04;


  public ClickPanel(JToggleButton button)
  {
    build(button);
  }

  public ClickPanel(Color bg, JToggleButton button)
  {
    build(button);
    // Applied after build, which gave the button the panel's default background, so both the panel
    // and the button take the given colour.
    setBckgr(bg);
  }

  public void setBckgr(Color bg)
  {
    // Null and RdNullColor both leave the current colours unchanged.
    if(bg == null)
      return;
    if(bg instanceof RdNullColor)
      return;
    setBackground(bg);
    myToggleButton.setBackground(bg);
  }

  private void build(JToggleButton button)
  {
    setLayout(new BorderLayout());
    myToggleButton = button;
    // Radio buttons get an RbIcon and a black line border; every other toggle button gets a CbIcon
    // with its default border.
    if(button instanceof JRadioButton)
    {
      myCbi = new RbIcon();
      button.setBorder(LineBorder.createBlackLineBorder());
    }
    else
    {
      myCbi = new CbIcon();
    }
    // The icon replaces the look-and-feel indicator, so every state colour set later is drawn by
    // myCbi.
    myToggleButton.setIcon(myCbi);
    myToggleButton.setBackground(getBackground());
    add(myToggleButton);
    addActionListener();
  }

  public void refreshToggle()
  {
    myToggleButton.repaint();  //  refresh toggle
  }
  public void setBg(Color c)
  {
    myCbi.setBg(c);
    // Turning enabled off and back on leaves the state as it was, but because setEnabled repaints
    // on a change, the button redraws with the new icon background.
    boolean enabled = myToggleButton.isEnabled();
    myToggleButton.setEnabled(!enabled);
    myToggleButton.setEnabled(enabled);
  }

  public void setKey(Object key)
  {
    myKey = key;
  }

  public Object getKey()
  {
    return myKey;
  }

  public void setSelected(boolean b)
  {
    myToggleButton.setSelected(b);
  }


  public boolean isSelected()
  {
    return myToggleButton.isSelected();
  }

  public JToggleButton getButtonComponent()
  {
    return myToggleButton;
  }

  public void setDependentKey(String key)
  {
    dependentKey = key;
  }


  /**
   * Registered once in build, so every click ends open edits in editor fields.
   */
  private void addActionListener()
  {
    ActionListener al = new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent a)
      {
        AbstractEditor.stopEditing();  // stop edit fields
      }
    };
    myToggleButton.addActionListener(al);
  }

  public void addActionListener(ActionListener a)
  {
    myToggleButton.addActionListener(a);
  }

  public void addMListener(MouseListener l)
  {
    myToggleButton.addMouseListener(l);
  }

  /**
   * Repeated calls with the same value do nothing because of the bit checks; clearing also
   * deselects the button.
   */
  public void setCleared(boolean cleared)
  {
    if(cleared)
      {
      if((status & CLEARED) == 0)
        {
        status |= CLEARED;
        myToggleButton.setSelected(false);
        myCbi.setBg(CbIcon.CLEARED_BG);
        // Disabling repaints the button; if it is already disabled, setEnabled(false) would change
        // nothing, so refreshToggle repaints it instead.
        if(myToggleButton.isEnabled())
          myToggleButton.setEnabled(false);
        else
          refreshToggle();
        }
      }
    else
      {
      if((status & CLEARED) != 0)
        {
        status &= ~CLEARED;
        // The remaining flags decide the restored look; only the view-only branch leaves the
        // button disabled.
        if((status & VIEW_ONLY) != 0)
          {
          myCbi.setBd(CbIcon.VIEW_ONLY_BD);
          myCbi.setBg(CbIcon.VIEW_ONLY_BG);
          myCbi.setFg(CbIcon.VIEW_ONLY_FG);
          refreshToggle();
        }
        else if((status & NOT_NULL) != 0)
          {
          myCbi.setBd(CbIcon.EDITABLE_BD);
          myCbi.setBg(CbIcon.NOT_NULL_BG);
          if(!myToggleButton.isEnabled())
            myToggleButton.setEnabled(true);
          else
            refreshToggle();
          }
          else
          {
          myCbi.setBd(CbIcon.EDITABLE_BD);
          myCbi.setBg(CbIcon.EDITABLE_BG);
          myCbi.setFg(CbIcon.EDITABLE_FG);
          if(!myToggleButton.isEnabled())
            myToggleButton.setEnabled(true);
          else
            refreshToggle();
          }
        }
      }
  }

  public void setViewOnly(boolean viewOnly)
  {
    // While cleared, the request is dropped without storing the bit, so after uncleared the panel
    // shows view-only only if that bit was set before clearing.
    if((status & CLEARED) != 0)
      return;
    if(viewOnly)
      {
      if((status & VIEW_ONLY) == 0)
        {
        status |= VIEW_ONLY;
        myCbi.setBd(CbIcon.VIEW_ONLY_BD);
        myCbi.setBg(CbIcon.VIEW_ONLY_BG);
        myCbi.setFg(CbIcon.VIEW_ONLY_FG);
        if(myToggleButton.isEnabled())
          myToggleButton.setEnabled(false);
        else
          refreshToggle();
      }
      }
    else
    {
      if((status & VIEW_ONLY) != 0)
        {
        status &= ~VIEW_ONLY;
        myCbi.setBd(CbIcon.EDITABLE_BD);
        // Leaving view-only falls back to the not-null background when that bit is set, e.g.
        // status 0x06 becomes 0x04 and shows NOT_NULL_BG.
        myCbi.setBg((status & NOT_NULL) != 0 ? CbIcon.NOT_NULL_BG : CbIcon.EDITABLE_BG);
        myCbi.setFg(CbIcon.EDITABLE_FG);
      if(!myToggleButton.isEnabled())
        myToggleButton.setEnabled(true);
      else
        refreshToggle();
      }
    }
  }

  /**
   * The NOT_NULL bit is always stored, but the colours only change when the panel is neither
   * view-only nor cleared.
   */
  public void setNotNull(boolean nn)
  {
    if(nn)
      {
      if((status & NOT_NULL) == 0)
        {
        status |= NOT_NULL;
        if((status & (VIEW_ONLY | CLEARED)) == 0)
          {
          myCbi.setBd(CbIcon.EDITABLE_BD);
          myCbi.setBg(CbIcon.NOT_NULL_BG);
          refreshToggle();
          }
        }
      }
    else
      {
      if((status & NOT_NULL) != 0)
        {
        status &= ~NOT_NULL;
        if((status & (VIEW_ONLY | CLEARED)) == 0)
          {
          myCbi.setBd(CbIcon.EDITABLE_BD);
          myCbi.setBg(CbIcon.EDITABLE_BG);
          refreshToggle();
        }
      }
    }
  }
  
}
