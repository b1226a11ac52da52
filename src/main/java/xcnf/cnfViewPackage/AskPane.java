/*
 * Panel asking for a value in each model column listed in askIndex. build creates one
 * LabelMaskItem per column, binds it to the model and lays it out in a one-column GridbagPane.
 * fill, clear and isEmpty then act on those items, so build must run first.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.utilsPackage.VerticalFlowLayout;

public class AskPane extends JPanel
{
  private static final long serialVersionUID = 1L;

  protected IViewModel myModel;
  protected int[] myAskIndex;
  protected int myItemCount;
  protected IMaskItem[] myMaskItem;

  public AskPane(IViewModel model, int[] askIndex)
  {
    myModel = model;
    myAskIndex = askIndex;
  }

  public void build()
  {
    myItemCount = myAskIndex.length;
    myMaskItem = new IMaskItem[myItemCount];
    GridbagPane itemPane = new GridbagPane();
    itemPane.setColumns(1);

    for (int i = 0; i < myItemCount; i++) {
      AColumnDesc cd = myModel.getColumnDesc(myAskIndex[i]);
      // Mutates the model's shared column description, so every asked column becomes editable
      // whatever its previous setting.
      cd.editable = 2;

      myMaskItem[i] = new LabelMaskItem(cd.createDataField());
      myMaskItem[i].setModel(myModel, myAskIndex[i]);
      itemPane.setItem(myMaskItem[i].getLabel(), myMaskItem[i].getField(), myMaskItem[i].getLines());
    }

    // conclude is skipped when askIndex is empty.
    if (myItemCount > 0)
      itemPane.conclude();

    EmptyBorder b = new EmptyBorder(Global.dataBorder);
    itemPane.setBorder(b);

    JPanel jp = new JPanel();
    jp.setLayout(new VerticalFlowLayout());
    jp.add(itemPane);

    setLayout(new BorderLayout());
    add(jp, BorderLayout.CENTER);
    repaint();
  }

  /**
   * True as soon as any item is empty for the row, not only when all are; with no items it returns
   * false.
   */
  public boolean isEmpty(int row)
  {
    int i;
    boolean result = false;

    for (i = 0; i < myItemCount; i++) {
      if (myMaskItem[i].isEmpty(row)) {
        result = true;
        break;
      }
    }

    return result;
  }

  public void fill(int row)
  {
    int i;

    for (i = 0; i < myItemCount; i++) {
      myMaskItem[i].loadValue(row);
    }
  }

  public void clear()
  {
    int i;

    JComponent comp = (JComponent)getParent();
    // Inside a JTabbedPane, the selected tab's foreground colour is reset to null.
    if ((comp != null) && (comp instanceof JTabbedPane)) {
      JTabbedPane tp = (JTabbedPane)comp;
      int index = tp.getSelectedIndex();
      if (index != -1)
        tp.setForegroundAt(index, null);
    }

    for (i = 0; i < myItemCount; i++) {
      myMaskItem[i].clearValue();
    }
  }
}
