/*
 * A single field in a mask. It wraps a Swing component, binds to one column of an IDataModel,
 * loads, tests or clears a row's value, and can take an icon, button, colour, editor and mask
 * pane.
 */
package xcnf.basicPackage;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public interface IDataField {
  public void setIcon(ImageIcon icon);
  public JComponent getComp();
  public void setButton(AbstractButton button);
  public void setColor(Color color);
  public int getLines();
  public void setIndex(int index);
  public void setModel(IDataModel dataModel, int index);
  public void loadValue(int row);
  public boolean isEmpty(int row);
  public void clearValue();
  public void stopEditing();
  public void setEditor(IEditor editor);
  public void setPane(IMaskPane pane, int rows);
  public int getColumn();

}
