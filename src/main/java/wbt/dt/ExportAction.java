/*
 * Swing action that starts a result export on the application singleton, passing whether the Ctrl
 * key was held.
 */
package wbt.dt;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.AbstractAction;

public class ExportAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

public void actionPerformed(ActionEvent e)
  {
    int mod = e.getModifiers();
    boolean ctrl = (mod & InputEvent.CTRL_MASK) != 0;
    WBT.getSingleton().exportResult(ctrl);
  }
}
