/*
 * Builds a criteria-entry panel lazily from a GeneralSelectModel. deferredBuild creates the model
 * from the select model and the stored params, then adds one mask item for each column type to a
 * scrollable grid. load and save both run the pending build first, because they need mySsm and
 * myMaskItem. load copies the saved criteria into the model, then pushes each column's enable
 * flag, negation flag, modifier and value into its item. save stores criteria under the caller's
 * view name by relabelling the edit descriptors for the duration of the save.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.cnfViewPackage.GridbagPane;
import xcnf.columnPackage.CustomToggleMaskItem;
import xcnf.columnPackage.EmptyMaskItem;

public class GeneralSelectPane extends StructSelectPane
{
  private static final long serialVersionUID = 1L;

  @Override
  public void parseParams(String params)
  {
    // The params are only stored here; makeGsm uses them during deferredBuild, so parseParams has
    // to be called before the pane is built.
    myParams=params;
  }

  @Override
  public void build()
  {
    // The pane is built only while it is still pending; deferredBuild clears toBeBuild at its end.
    if(toBeBuild)
      deferredBuild();
  }

  protected GeneralSelectModel makeGsm()
  {
    return new GeneralSelectModel(mySelectModel,myParams);
  }

  @Override
  protected void deferredBuild()
  {
    mySsm=makeGsm();
    int columns=getColumns();
    int[] columnType=((GeneralSelectModel)mySsm).getColumnType();

    myItemCount=columnType.length;
    myMaskItem=new IMaskItem[myItemCount];
    // The grid never gets more columns than there are items: for example, 3 display columns with 2
    // items gives 2.
    if(columns>myItemCount)
      columns=myItemCount;
    GridbagPane itemPane=new GridbagPane();
    itemPane.setColumns(columns);
    for(int i=0; i<myItemCount; ++i)
    {
      // Columns of type 1 get no item, and their slot stays null; load skips null slots.
      if(columnType[i] == 1)
        continue;
      EditDesc ed=mySsm.getEditDesc(i);
      // Type 4 gets an empty placeholder, type 2 gets a toggle item around a multi-edit data
      // field, and every other type gets a select field.
      if(columnType[i] == 4)
      {
        myMaskItem[i]=new EmptyMaskItem();
      }
      else if(columnType[i] == 2)
      {
        IMaskField mf=ed.createDataField();
        mf.setMultipleEdit(true);
        myMaskItem[i]=new CustomToggleMaskItem(mf,ed.maskLabel);
        myMaskItem[i].setSelectMode(ed.selectable);
      }
      else
      {
        IMaskField mf=ed.createSelectField();
        myMaskItem[i]=new SelectMaskItem(mf,true,true);
        if(!ed.selectable)
          myMaskItem[i].setReadOnly();
        myMaskItem[i].setSelectMode(ed.selectable);
      }
      myMaskItem[i].setModel(mySsm,i);
      myMaskItem[i].setSelectDialogPanel(myDialogPanel);
      myMaskItem[i].setEditColor(Global.enabledColor);
      itemPane.setItem(myMaskItem[i].getLabel(),myMaskItem[i].getField(),myMaskItem[i].getLines());
      // in each grid line, label and field
    }
    itemPane.conclude();
    EmptyBorder b=new EmptyBorder(Global.dataBorder);
    itemPane.setBorder(b);
    JScrollPane scrollPane=new JScrollPane(itemPane);
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    setLayout(new BorderLayout());
    add(scrollPane,BorderLayout.CENTER);
    toBeBuild=false;
  }

  protected int getColumns()
  {
    return myDisplayColumns;
  }

  @Override
  public boolean load(ICriteriaSaveModel csm)
  {
    if(toBeBuild)
      deferredBuild();
    GeneralSelectModel m=(GeneralSelectModel)mySsm;
    boolean res=m.loadCriteria(csm);
    for(IMaskItem element : myMaskItem)
    {
      if(element != null)
      {
        int index=element.getColumn();
        // Rows 1, 2 and 3 of the model hold, for this column, the enable flag, the negation flag
        // and the modifier string.
        Boolean en=(Boolean)mySsm.getValueAt(1,index);
        Boolean neg=(Boolean)mySsm.getValueAt(2,index);
        String mod=(String)mySsm.getValueAt(3,index);

        IMaskField mf=element.getMaskField();
        if(mf != null)
        {
          // keep the field value across setMode
          Object value=mf.getXValue();
          // For an item with a field, setMode runs only when both flags are present; for an item
          // without a field, only the enable flag has to be non-null.
          if(en != null && neg != null)
            element.setMode(en,neg,mod);
          mf.setXValue(value);
        }
        else if(en != null)
          element.setMode(en,neg,mod);
        element.loadValue(0);
      }
    }
    m.confirm();
    return res;
  }

  @Override
  public void save(ICriteriaSaveModel csm, String viewName, long context)
  {
    if(toBeBuild)
      deferredBuild();
    GeneralSelectModel m=(GeneralSelectModel)mySsm;
    boolean sw=false;
    int columns=m.getColumnCount();
    String vn=null;
    if(columns>0)
    {
      // Only column 0's view name is compared; if it differs, every non-null descriptor is
      // switched to viewName before saving.
      if(!m.getEditDesc(0).viewName.equals(viewName))
      {
        sw=true;
        vn=m.getEditDesc(0).viewName;
      }
    }
    if(sw)
    {
      for(int k=0; k<columns; ++k)
      {
        if(m.getEditDesc(k) != null)
          m.getEditDesc(k).viewName=viewName;
      }
    }
    m.saveCriteria(csm,context);
    // The view names are set back to column 0's original name afterwards, so the model keeps its
    // own view name for later use.
    if(sw)
    {
      for(int k=0; k<columns; ++k)
      {
        if(m.getEditDesc(k) != null)
          m.getEditDesc(k).viewName=vn;
      }
    }
  }

  @Override
  public void setEditable(boolean editable)
  {
    myEditable=editable;
    super.setEditable(editable);
    // mySsm is assigned only in deferredBuild, so this call relies on the pane having been built.
    mySsm.setEditable(myEditable);
  }

  protected String myParams;
  protected boolean myEditable;

}
