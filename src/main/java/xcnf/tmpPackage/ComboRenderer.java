/*
 * Renders combo box cells as fresh borderless text fields. List rows show each value's text. The
 * closed box's own display, index -1, gets a fixed marker whose text and background depend on
 * whether the box is enabled.
 */
package xcnf.tmpPackage;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.Global;

public class ComboRenderer implements ListCellRenderer
{
	public ComboRenderer(ListCellRenderer lcr, JComboBox b)
   {
      myLcr = lcr;
      myBox = b;
   }
   
   /**
    * A new text field is built on every call, so no state carries over between cells; a null value
    * gives an empty field even at index -1.
    */
   public Component getListCellRendererComponent(JList list,
                                                 Object value,
                                                 int index,
                                                 boolean isSelected,
                                                 boolean cellHasFocus)
   {
   	JTextField tf = new JTextField();
   	tf.setBorder( new EmptyBorder(0,0,0,0));
   	if (value != null)
   	{
   		tf.setText(value.toString());
   		if (index == -1)
   		{
   			if (myBox.isEnabled())
   			{
   				tf.setText("xxx");
   				tf.setBackground(Global.disabledColor);
   			}
   			else
   			{
   				tf.setText("---");
   				tf.setBackground(Global.enabledColor);
   			}
   		}
   	}
   	else
   	{
   		tf.setText("");
   	}

      return tf;
   }
   
   protected ListCellRenderer myLcr;
   protected JComboBox       myBox;
}
