/*
 * Concrete switch whose build creates a toggle button labelled myLabel, which receives added
 * listeners.
 */
package mvp;

import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

public class MvSwitch extends AMvSwitch {

  public void build() {
     myComp = new JToggleButton(myLabel);
  }

  public void addActionListener(ActionListener listener) {
    myComp.addActionListener(listener);
  }
}
