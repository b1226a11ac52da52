/*
 * Yes/no variant of the choice field: the column holds a Boolean, and the two choices come from a
 * key list looked up by name, by default the one in myKlName, where key 2 means yes and key 1
 * means no. Boolean values are turned into these keys on load and for PDF output, and clicks are
 * turned back into Boolean.TRUE or Boolean.FALSE.
 */
package form;

import java.awt.event.ActionEvent;

import javax.swing.JToggleButton;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IViewModel;
import xcnf.editorPackage.AbstractEditor;
import xcnf.keyListPackage.KeyListManager;

public class FormFieldJaNein extends FormFieldChoice
{
  
  public FormFieldJaNein(IFormOptions options) {
    super(options);
  }
  
  public FormFieldJaNein(IFormOptions options, IMaskField field, String klName)
  {
    super(options, field);
    // A null name keeps the default key list name.
    if(klName != null)
      myKlName = klName;
  }

  /* (non-Javadoc)
   * @see form.FormFieldChoice#loadValue(int)
   */
  public void loadValue(int row)
  {
    setEditable(myModel.isCellEditable(row, myColumn));
    // The column is read as a Boolean here, unlike the Integer read in the parent class.
    Boolean value = (Boolean)myModel.getValueAt(row, myColumn);
    loadValue(value);
    myRow = row;
  }
  
  public void loadValue(Boolean value)
  {
    // A null value leaves both panels unselected.
    if(value != null)
    {
      // keys of the yes/no key list: 2 = yes, 1 = no
      int v = value.booleanValue() ? 2 : 1;
      
      for(ClickPanel element : myClickPanel)
      {
        if(value !=null && element.getKey().intValue() == v)
          element.setSelected(true);
        else
          element.setSelected(false);
      }
    }
    else
    {
      for(ClickPanel element : myClickPanel)
      {
        element.setSelected(false);
      }
    }
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    if(performing)
      return;
    
    performing = true;
    
    if(!AbstractEditor.stopEditing())
    {
      performing = false;
      return;
    }
    
    JToggleButton b = (JToggleButton)evt.getSource();
    for(int i=0; i<myClickPanel.length; i++)
    {
      if(b == myClickPanel[i].getButtonComponent())
      {
        if(myClickPanel[i].isSelected())
        {
          int v = myClickPanel[i].getKey();
          // getKey returns an Integer, so this calls the inherited loadValue(Integer), which
          // selects only the panel with exactly this key because multiple is false.
          loadValue(myClickPanel[i].getKey());
          myModel.setValueAt(v == 2 ? Boolean.TRUE : Boolean.FALSE, myRow, myColumn);
        }
        else
        {
          // Deselecting the clicked panel selects the other one instead, so a click always stores
          // TRUE or FALSE and never null. This expects exactly two panels, with the other one at
          // index 0 or 1.
          ClickPanel other = i == 0 ? myClickPanel[1] : myClickPanel[0];
          int v = other.getKey();
          loadValue(other.getKey());
          myModel.setValueAt(v == 2 ? Boolean.TRUE : Boolean.FALSE, myRow, myColumn);
        }
      }
    }
    
    performing = false;
  }
  
  /* (non-Javadoc)
   * @see form.FormFieldChoice#build()
   */
  public void build() throws Exception
  {
    myForm = new Form(myOptions, 0, 0);
    myForm.setBackground(myOptions.getFieldBg());
    // The border is taken from Global.tf rather than from the form options used by the parent
    // class.
    myForm.setBorder(Global.tf.getBorder());
    
    myForm.setColumns(internalColumns);
    
    buildSingleChoice();
  }

  protected void buildSingleChoice()
  {
    multiple = false;
    
    try
    {
      // Any exception from the key list lookup or from buildChoice is dropped, so build still
      // returns normally.
      IKeyList kl = KeyListManager.klm.getKeylist(myKlName);
      buildChoice(kl);
    }
    catch(Exception exc)
    {
    }
    
  }

  /* (non-Javadoc)
   * @see form.FormFieldChoice#getValueForPdf(xcnf.basicPackage.IViewModel, int, int)
   */
  protected Integer getValueForPdf(IViewModel m, int row, int column)
  {
    Boolean b = (Boolean)m.getValueAt(row, column);
    if(b != null)
    {
      // A null value maps to 0, which matches neither key, so no button is drawn as selected.
      return b.booleanValue() ? Integer.valueOf(2) : Integer.valueOf(1);
    }
    else
      return Integer.valueOf(0);
  }


  protected String myKlName = "OFW_SL_YES_NO";
}
