/*
 * Provides the command buttons of a list-of-values picker. OK takes the key and symbol from the
 * selected table row, wraps them in a LovSelectorValue, writes it to row 0 of the select model and
 * hides the enclosing window. Cancel only marks the panel cancelled and hides the window, and a
 * double click acts as OK. setSelectModel parses myParams to find the key and symbol columns, so
 * parseParams must come before it.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.swingPackage.XJButton;

public class LovSelectorCmdPanel extends ACmdPanel
{
  @Override
  public void parseParams(Object params)
  {
    myParams=(String)params;
  }

  public void setSelectModel(IDataModel selectModel, int column)
  {
    mySelectModel=selectModel;
    mySelectColumn=column;
    // myParams needs at least three whitespace-separated tokens. A missing token throws, the error
    // is logged, and any index not yet assigned keeps its earlier value.
    StringTokenizer st=new StringTokenizer(myParams);
    try
    {
      // first token is skipped, then key and symbol column names
      st.nextToken();
      IViewModel m=myViewPanel.getViewModel();
      String name=st.nextToken();
      myKeyIndex=m.findColumn(name);
      name=st.nextToken();
      mySymbolIndex=m.findColumn(name);
    } catch(Exception exc)
    {
      Global.err("can't parse params "+myParams,exc);
    }
  }

  @Override
  public void init()
  {
    cancelButton.setText("Abbrechen");
    cancelButton.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        doCancel();
      }
    });

    okButton.setText("OK");
    okButton.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        doOK();
      }
    });
    ocPanel.add(okButton);
    ocPanel.add(cancelButton);
    setLayout(new BorderLayout());
    add(sPanel,BorderLayout.WEST);
    add(ocPanel,BorderLayout.EAST);
  }

  private void doUpdate()
  {
    JTable jTable=myViewPanel.getJTable();
    int selectedRow=jTable.getSelectedRow();
    // cancelled is reset even when no row is selected; in that case nothing is written and
    // getResult returns the previous value, which is null at first.
    cancelled=false;
    if(selectedRow!=-1)
    {
      IViewModel m=myViewPanel.getViewModel();
      Object key=m.getValueAt(selectedRow,myKeyIndex);
      Object symbol=m.getValueAt(selectedRow,mySymbolIndex);
      myLsv=new LovSelectorValue();
      myLsv.setKey(key);
      myLsv.setSymbol(symbol);
      mySelectModel.setValueAt(myLsv,0,mySelectColumn);
    }

  }

  public Object getResult()
  {
    return myLsv;
  }

  public boolean isCancelled()
  {
    return cancelled;
  }

  private void doCancel()
  {
    cancelled=true;
    closeFrame();
  }

  private void doOK()
  {
    doUpdate();
    closeFrame();
  }

  @Override
  public void doubleClick()
  {
    // doClick fires the OK listener, so a double click follows the same update-and-close path.
    okButton.doClick();
  }

  private void closeFrame()
  {
    // Walks up the container hierarchy to the nearest ViewFrame or JDialog and only hides it. If
    // neither is found, an error is logged and the window stays open.
    for(Container parent=getParent(); parent!=null; parent=parent.getParent())
    {
      if(parent instanceof ViewFrame)
      {
        ViewFrame f=(ViewFrame)parent;
        f.setVisible(false);
        return;
      }
      if(parent instanceof JDialog)
      {
        JDialog dialog=(JDialog)parent;
        dialog.setVisible(false);
        return;
      }
    }
    Global.err("can't find ViewFrame");
  }

  private static final long serialVersionUID=1L;

  private final JButton okButton=new XJButton();
  private final JButton cancelButton=new XJButton();
  private final JPanel ocPanel=new JPanel();
  private final JPanel sPanel=new JPanel();
  private boolean cancelled;
  protected String myParams;
  protected int myKeyIndex;
  protected int mySymbolIndex;
  protected LovSelectorValue myLsv;
  protected IDataModel mySelectModel;
  protected int mySelectColumn;
}
