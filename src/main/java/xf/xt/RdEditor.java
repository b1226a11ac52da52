/*
 * A text field that edits a label's text in place. startEditing swaps the layout's marked
 * RdItemPanel out of its panel and puts this field in the same cell. stopEditing copies the text
 * to the label and to column 72 of the item model, then swaps the item panel back. Enter and focus
 * loss commit the edit; Escape restores the text saved at the start.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import xcnf.basicPackage.IViewModel;

public class RdEditor extends JTextField implements FocusListener
{

  private static final long serialVersionUID = 1L;

  /** constructor */
  public RdEditor(RdLabel label, RdTableLayout layout)
  {
    myLabel = label;
    myLayout = layout;
    addFocusListener(this);
    addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        // Key events already consumed elsewhere are ignored.
        if (e.isConsumed()) return;
        if (e.getKeyChar()=='\n')
        {
          stopEditing(false);
        }
        else
        {
          int code = e.getKeyCode();
          switch (code)
          {
          case KeyEvent.VK_ESCAPE:
            stopEditing(true);
            break;
          }
        }
      }
    });
  }

  public void startEditing()
  {
    // Editing starts only if the layout has a marked item panel with known constraints; otherwise
    // nothing changes.
    myRip = myLayout.getMarkedRip();
    if (myRip==null) return;

    TableLayoutConstraints tlc = myLayout.getConstraints(myRip);
    if (tlc==null) return;

    JPanel p = myLayout.getPanel();
    p.remove(myRip);
    // The editor takes the exact constraints of the removed panel, so it appears in the same cell.
    p.add(this,RdTableLayout.constraintsToString(tlc));
    mySaveString = myLabel.getText();
    setText(mySaveString);
    myLayout.repaintGui();

    // Focus and select-all are deferred until after the panel has been updated.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        RdEditor.this.requestFocus();
        RdEditor.this.selectAll();
      }
    });
  }

  public void stopEditing(boolean cancelled)
  {
    // Cancelling first restores the text saved at start, so the label and the model receive the
    // original value.
    if (cancelled) setText(mySaveString);
    String text = getText();
    myLabel.setText(text);

    // The model is updated before the layout check, so the text is stored even if the editor is no
    // longer in the layout.
    updateItemModel(text);

    TableLayoutConstraints tlc = myLayout.getConstraints(this);
    if (tlc==null) return;

    JPanel p = myLayout.getPanel();
    p.remove(this);
    p.add(myRip,RdTableLayout.constraintsToString(tlc));
    myLayout.repaintGui();
  }

  protected void updateItemModel(String text)
  {
    IViewModel m = myLayout.getItemModel();
    int row = myRip.getItemRow();
    // A row of -1 means the item panel has no model row, and nothing is written.
    if (row!=-1) m.setValueAt(text,row,72);
  }

  public void focusGained(FocusEvent e)
  {
  }

  public void focusLost(FocusEvent e)
  {
    stopEditing(false);
  }

  protected RdLabel myLabel;
  protected RdTableLayout myLayout;
  protected RdItemPanel myRip;
  protected String mySaveString;

}
