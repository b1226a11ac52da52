/*
 * A table model over an array of description objects. init inspects the array's element class by
 * reflection and keeps its public instance fields, minus static and transient ones, in myField.
 * The row count follows myCd, the column count is fixed at 4, findColumn finds no column by name,
 * and every cell reports itself editable. makeClone yields a new model sharing the same myCd array
 * and modified flag.
 */
package xcnf.cnfViewPackage;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.DummyModel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;

/**
 * Modell für column- und table-descriptions.
 * 
 *
 */
public class DescModel extends DummyModel
{
  //------------------------------------------------------------------------

  /**
   * initialisiere mit dem Objekt der column- und table-description.
   * 
   * @param descs
   */
  @SuppressWarnings("rawtypes")
  public void init(Object descs)
  {
    List<Field> fields = new ArrayList<Field>();
    //
    // registriere alle Elemente
    //
    final Class descsClass = descs.getClass();
    // Only a one-dimensional array is accepted: a non-array, or an array of arrays, is reported
    // and init returns with myField unchanged.
    if(!descsClass.isArray())
    {
      Global.err("object class must be an array");
      return;
    }
    final Class componentClass = descsClass.getComponentType();
    if(componentClass.isArray())
    {
      Global.err("component class must not be an array");
      return;
    }
    // getFields also yields public fields inherited from superclasses, in an order the language
    // does not guarantee.
    final Field[] f = componentClass.getFields();
    for(Field element : f)
    {
      final int modifiers = element.getModifiers();
      //
      // nur public, nicht static und nicht transient
      //
      if((modifiers & Modifier.PUBLIC) == 0)
        continue;
      if((modifiers & Modifier.STATIC) != 0)
        continue;
      if((modifiers & Modifier.TRANSIENT) != 0)
        continue;
      fields.add(element);
    }
    final int size = fields.size();
    myField = new Field[size];
    
    for(int i = 0; i < size; i++)
    {
      myField[i] = fields.get(i);
      Class fieldClass = myField[i].getType();
      // Prints each kept field's name and type to standard output.
      System.out.println("column: " + myField[i].getName());
      System.out.println("class: " + fieldClass.getName());
      
    }
  }

  //------------------------------------------------------------------------

  public boolean isModified()
  { return myMod; }

  //------------------------------------------------------------------------

  public int getColumnCount()
  { return 4; }

  //------------------------------------------------------------------------

  
  public int getRowCount()
  { return myCd == null ? 0 : myCd.length; }
  
  //------------------------------------------------------------------------

  @Override
  public int findColumn(String name)
  { return -1; }
 
  //------------------------------------------------------------------------

  //---- bearbeitung ---------------------------------------------

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  { return true; }

  //------------------------------------------------------------------------

  //---- Clone ---------------------------------------------------
 
  public IViewModel makeClone()
  {
    final DescModel copy = new DescModel();
    // The array reference is shared, not copied, so a change to an element shows in both models;
    // myField is not carried over to the copy.
    copy.myCd = myCd;
    copy.myMod = myMod;
    return copy;
  }

  //------------------------------------------------------------------------
  
  //---- Members -------------------------------------------------

  private boolean myMod = false;
  private AColumnDesc[] myCd;
  /**
   * init fills this with one entry per kept field; it stays null before init or after a rejected
   * argument.
   */
  protected Field[] myField;

}
