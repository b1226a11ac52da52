/*
 * Shows one select item for each column named in a whitespace-separated list, laid out in a single
 * grid column. build does nothing: the layout is created when load first runs deferredBuild. load
 * clears every item and the modified flag when the criteria model has no rows; otherwise each item
 * loads its own criteria.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;
import java.util.StringTokenizer;

import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.GridbagPane;

public class ListSelectPane extends MaskSelectPane
{
  public ListSelectPane(IViewModel gridModel, IViewModel model, String columns)
  {
    // model and gridModel are passed to the superclass in the opposite order from this
    // constructor's parameters, together with the constant 1.
    super(model,gridModel,1);
    myColumns=columns;
  }

  @Override
  public void build()
  {
  }

  @Override
  public void deferredBuild()
  {
    int displayColumns=1;
    myColumnModel.setExpanded(-1,false);
    StringTokenizer st=new StringTokenizer(myColumns);
    myItemCount=st.countTokens();
    myMaskItem=new IMaskItem[myItemCount];
    // An empty column list returns before anything is laid out or toBeBuild is cleared, so every
    // later load runs this again.
    if(myItemCount==0)
      return;
    GridbagPane itemPane=new GridbagPane();
    itemPane.setColumns(displayColumns);
    for(int i=0; i<myItemCount; ++i)
    {
      String columnName=st.nextToken();
      int columnIndex=myViewModel.findColumn(columnName);
      // A name the view model does not know leaves a null slot, which load skips. The slot follows
      // the token order, while the model column is the index found.
      if(columnIndex!=-1)
      {
        AColumnDesc cd=myViewModel.getColumnDesc(columnIndex);
        myMaskItem[i]=new SelectMaskItem(cd.createSelectField(),false,true);
        if(!cd.selectable)
          myMaskItem[i].setReadOnly();
        myMaskItem[i].setSelectMode(cd.selectable);
        myMaskItem[i].setModel(mySelectModel,columnIndex);
        myMaskItem[i].setSelectDialogPanel(myDialogPanel);
        myMaskItem[i].setEditColor(Global.enabledColor);

        itemPane.setItem(myMaskItem[i].getLabel(),myMaskItem[i].getField(),
            myMaskItem[i].getLines());
        // in each grid line, label and field
      }
    }
    itemPane.conclude();
    EmptyBorder b=new EmptyBorder(Global.dataBorder);
    itemPane.setBorder(b);
    JScrollPane scrollPane=makeScrollPane(itemPane);

    setLayout(new BorderLayout());
    add(scrollPane,BorderLayout.CENTER);
    toBeBuild=false;
    // Reapplies the editable state, which may have been set before the items existed.
    setEditable(myEditable);
  }

  @Override
  public boolean load(ICriteriaSaveModel csm)
  {
    if(toBeBuild)
      deferredBuild();
    if(csm.getRowCount()==0)
    {
      for(IMaskItem element : myMaskItem)
      {
        if(element != null)
          element.clearItem();
      }
      if(mySelectModel.isModified())
        mySelectModel.setModified(false);
    }
    else
    {
      for(IMaskItem element : myMaskItem)
      {
        if(element != null)
          element.loadCriteria(csm);
      }
    }
    // Always reports false, whatever was loaded.
    return false;
  }

  @Override
  public void setEditable(boolean editable)
  {
    myEditable=editable;
    super.setEditable(editable);
  }

  private static final long serialVersionUID=1L;

  protected String myColumns;
  protected boolean myEditable;

}
