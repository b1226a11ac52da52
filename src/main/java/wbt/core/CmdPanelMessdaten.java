/*
 * Command panel with a single "Bewertung" button. On click it tries to end any active cell edit
 * and then calls evaluate() on the WbtControl from the WBT singleton. Failures are shown through
 * Global.err.
 */
package wbt.core;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import wbt.dt.WBT;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.editorPackage.AbstractEditor;
import xcnf.swingPackage.XJButton;

//========================================================
public class CmdPanelMessdaten extends ACmdPanel
//========================================================
{
  private static final long serialVersionUID = 1L;

  //----------------------
  public void init()
  //----------------------
  {
    JButton button;
    JPanel  buttonPanel;
    
    button = new XJButton("Bewertung");
    button.addActionListener(new ActionListener()
    {
      //--------------------------------
      public void actionPerformed(ActionEvent e)
      //--------------------------------
      { 
        doEvaluate(); 
      }
    });
    
    buttonPanel = new JPanel();
    buttonPanel.add(button);

    setLayout(new BorderLayout());
    add(buttonPanel, BorderLayout.CENTER);
  }

  //----------------------
  protected void doEvaluate()
  //----------------------
  {
    // If AbstractEditor.stopEditing() returns false, the click does nothing. Evaluation therefore
    // starts only once the active edit has been ended.
    if (!AbstractEditor.stopEditing()) return;
    
    try
    {
      WbtControl wc = WBT.getSingleton().getWbtControl();
      // Exceptions from the singleton lookup or from evaluate() are caught and reported. They are
      // not passed on to the event handler.
      wc.evaluate();
    }
    catch(Exception exc)
    {
      Global.err("can't generate", exc);
    }
  }
}
