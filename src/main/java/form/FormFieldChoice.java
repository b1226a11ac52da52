/*
 * Shows one column of a data model as a group of toggle buttons built from a key list. If the
 * column's edit descriptor is a multiple-choice one, the buttons are check boxes whose keys are
 * OR-ed into one integer bitmask; otherwise they are radio buttons that hold a single key. The
 * caller sets the model and column, and optionally the keys, spans and column count, before build
 * lays out a label and a ClickPanel per choice in a Form. loadValue pushes a model value into the
 * panels, and actionPerformed writes clicks back to the remembered row. pdf renders the same
 * choices as nested tables, and mask-related calls go to the wrapped mask field.
 */
package form;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.XTokenizer;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.editorPackage.AbstractEditor;

public class FormFieldChoice extends FormField implements IMaskField, ActionListener
{
  protected IDataModel myModel;
  protected int myColumn;
  protected IKeyList myKeylist;
  protected boolean multiple;
  protected JPanel myPanel;
  protected Form myForm;
  /**
   * Relative column widths for the PDF inner table; pdf repeats them when the form has more
   * columns than this array.
   */
  protected float[] myInternalWidth;
	/**
	 * When non-null, only these keys are shown, in this order, and each index also selects an
	 * entry of mySpan; when null, every row of the key list is shown.
	 */
	protected int[] myKey;
  protected int[] mySpan;
  /**
   * One panel per shown choice, in the same order as the loop in buildChoice; pdf indexes it with
   * the same i.
   */
  protected ClickPanel[] myClickPanel;

  public FormFieldChoice(IFormOptions options)
  {
    super(options);
    // Inner insets come from the PDF parameters only when these are present; otherwise myInsets
    // keeps whatever FormField set.
    if(options.getPdfParams() != null)
      myInsets = options.getPdfParams().getInnerInsets();
  }
  
  public FormFieldChoice(IFormOptions options, IMaskField field)
  {
    super(options, field);
    if(options.getPdfParams() != null)
      myInsets = options.getPdfParams().getInnerInsets();
  }
  
  public void setInternalWidth(float[] internalWidth)
  {
    myInternalWidth = internalWidth;
  }
  
  public float[] getInternalWidth()
  {
    return myInternalWidth;
  }
  
  /**
   * Reads keys from XTokenizer tokens until a "]" token or the end, each token optionally carrying
   * a span suffix, and fills myKey and mySpan as parallel arrays of equal length.
   */
  protected void parseKeys(String keys)
  {
  	if(keys == null)
  		return;
	  XTokenizer st = new XTokenizer(keys);
	  String token = st.nextToken();
	  ArrayList<String> l = new ArrayList<String>();
    ArrayList<String> s = new ArrayList<String>();
	  while(token != null && !token.equals("]"))
	  {
      token = getSpan(token, s);
      l.add(token);
	  	token = st.nextToken();
	  }
	  myKey = new int[l.size()];
	  for(int i=0; i<myKey.length; i++)
	  	myKey[i] = Integer.parseInt(l.get(i));
    mySpan = new int[s.size()];
    for(int i=0; i<mySpan.length; i++)
      mySpan[i] = Integer.parseInt(s.get(i));
  }
  
  /**
   * Splits a "key(span)" token: the span text goes into s and the bare key is returned. For "3(2)"
   * it adds "2" and returns "3"; for "5" it adds "1" and returns "5".
   */
  protected String getSpan(String token, ArrayList<String> s)
  {
    int pos = token.indexOf('(');
    if(pos != -1)
    {
      // A '(' is expected to be followed by a ')'; the text between them is kept as the span.
      int endPos = token.indexOf(')');
      s.add(token.substring(pos+1, endPos));
      token = token.substring(0, pos);
    }
    else
      s.add("1");
    
    return token;
  }
  
  public void parseModifier(String modifier)
  {
    if(modifier == null)
      return;

    try
    {    
      // The named class needs a public no-argument constructor and must implement IValueModifier;
      // on any failure only an error is logged and myModifier keeps its previous value.
      myModifier = (IValueModifier)Class.forName(modifier).newInstance();
    }
    catch(Exception exc)
    {
      Global.err("can't load class: "+modifier);
    }
  }
  
  public JComponent getComp()
  {
    // The Form created by build; it is null until build has run.
    return myForm;
  }
  
	public void setModel(IDataModel model, int column)
  {
    myModel = model;
    myColumn = column;
	}

	public void loadValue(int row)
  {
    // Editability is taken from the model per row, and myRow is stored so that later clicks write
    // back to this row.
    setEditable(myModel.isCellEditable(row, myColumn));
    Integer value = (Integer)myModel.getValueAt(row, myColumn);
    loadValue(value);
    myRow = row;
	}

  public void loadValue(Integer value)
  {
    // A null value is mapped to 0 only for the comparisons; the value != null tests below make
    // sure that no panel is selected.
    int v = value != null ? value.intValue() : 0;
    
    if(multiple)
    {
      for(ClickPanel element : myClickPanel)
      {
        // Bitmask test: with value 5, panels with keys 1 and 4 are selected, and so is any panel
        // whose key shares a bit with 5, such as 3.
        if(value != null && (element.getKey().intValue() & v) != 0)
          element.setSelected(true);
        else
          element.setSelected(false);
      }
    }
    else
    {
      for(ClickPanel element : myClickPanel)
      {
        // Single choice: only the panel whose key equals the value exactly is selected.
        if(value !=null && element.getKey().intValue() == v)
          element.setSelected(true);
        else
          element.setSelected(false);
      }
    }
  }

  protected void setEditable(boolean editable)
  {
    for(ClickPanel element : myClickPanel)
    {
      element.setEditable(editable);
    }
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    // The flag blocks re-entrant calls while this handler is updating panels and the model, and
    // every return path below clears it.
    if(performing)
      return;
    
    performing = true;

    // If an edit that is open elsewhere cannot be stopped, the click is not written to the model.
    if(!AbstractEditor.stopEditing())
    {
      performing = false;
      return;
    }

    JToggleButton b = (JToggleButton)evt.getSource();
    if(multiple)
    {
      int v = 0;
      
      // With a value modifier, only the clicked panel is used: the modifier derives the new value
      // from the old model value, that panel's key and its selected state.
      if(myModifier != null)
      {
        for(ClickPanel element : myClickPanel)
        {
          if(b == element.getButtonComponent())
          {
            Integer oldValue = (Integer)myModel.getValueAt(myRow, myColumn);
            Integer key = element.getKey();
            boolean selected = element.isSelected();
            Integer mv = myModifier.modifyValue(oldValue, key, selected);
            myModel.setValueAt(mv, myRow, myColumn);
            performing = false;
            return;
          }
        }
        performing = false;
        return;
      }
      
      // Without a modifier, the value is the OR of all selected keys; with keys 1, 2 and 4 where 1
      // and 4 are checked, 5 is written.
      for(ClickPanel element : myClickPanel)
      {
        if(element.isSelected())
          v |= element.getKey().intValue();
      }

      myModel.setValueAt(v, myRow, myColumn);
    }
    else
    {
      for(ClickPanel element : myClickPanel)
      {
        if(b == element.getButtonComponent())
        {
          // Selecting the clicked button stores its key, and deselecting it stores null; loadValue
          // then re-syncs every panel to that value.
          Integer value = element.isSelected() ? element.getKey() : null;
          loadValue(value);
          myModel.setValueAt(value, myRow, myColumn);
        }
        else
          element.setSelected(false);
      }
    }
    
    performing = false;
  }


  public void clear()
  {
    // Clearing also makes the panels read-only until the next loadValue(int) sets editability
    // again.
    for(ClickPanel element : myClickPanel)
    {
      element.setSelected(false);
    }
    
    setEditable(false);
  }
  
	public boolean isEmpty(int row)
  {
		return false;
	}

	public int getRows()
  {
		return 1;
	}

	/**
	 * setModel must come before this, because the edit descriptor of myColumn decides between the
	 * multiple and single layouts. The descriptor is cast without a check, so it must be either a
	 * ColumnDescMChoice or a ColumnDescKeyList.
	 */
	public void build() throws Exception
  {
    myForm = new Form(myOptions, 0, 0);
		myForm.setBackground(myOptions.getFieldBg());
		myForm.setBorder(myOptions.getFieldBorder());

    myForm.setColumns(internalColumns);
    
		EditDesc ed = myModel.getEditDesc(myColumn);
		
		if(ed instanceof ColumnDescMChoice)
		{
			buildMultipleChoice((ColumnDescMChoice)ed);
		}
		else
		{
			buildSingleChoice((ColumnDescKeyList)ed);
		}
	}

  protected void buildMultipleChoice(ColumnDescMChoice cd)
  {
    multiple = true;
    IKeyList kl = cd.getKeyList();
    buildChoice(kl);
  }

	protected void buildSingleChoice(ColumnDescKeyList cd)
  {
    multiple = false;
		IKeyList kl = cd.getKeyList();
		buildChoice(kl);
  }

  /**
   * For each choice, adds a label and then a button panel to myForm, in key-list order or myKey
   * order.
   */
  protected void buildChoice(IKeyList kl)
  {
    myKeylist = kl;
    IViewModel klm = kl.getBaseModel();
    int keyIndex = kl.getKeyIndex();
    int valueIndex = kl.getValueIndex();
    int rows = myKey != null ? myKey.length : klm.getRowCount();
    // Each choice uses two grid cells, a label and a button, so the choices wrap over several
    // lines once rows * 2 exceeds the column count. With the default 2 columns, one choice gives 2
    // > 2, which is false, and two choices give 4 > 2, which is true.
    northeast = (rows * 2) > internalColumns; 
    myClickPanel = new ClickPanel[rows];
    for(int i=0; i<rows; i++)
    {
      final Integer key = myKey != null ? Integer.valueOf(myKey[i]) : (Integer)klm.getValueAt(i, keyIndex);
      // With explicit keys, kl.getRow maps each key to its row in the key list, and that row
      // supplies the display text.
      int row = myKey != null ? kl.getRow(key) : i;
      String text = (String)klm.getValueAt(row, valueIndex);
      FormLabel l = new FormLabel();
      l.setText(text);
      l.setInsets(myInsets);
      l.setTopInset(0);
      l.setAnchor(GridBagConstraints.EAST);
      // With explicit keys, the label spans mySpan[i] grid columns on one row.
      if(myKey != null)
        l.layout(myForm, 1, mySpan[i], null);
      else
        l.layout(myForm, null);
      // Check boxes are used for multiple choice and radio buttons for single choice; this class
      // itself deselects the other radio buttons in actionPerformed.
      final JToggleButton b = multiple ? new JCheckBox() : new JRadioButton();
      myClickPanel[i] = new ClickPanel(myOptions, b);
      myClickPanel[i].setKey(key);
      myClickPanel[i].addActionListener(this);
      myClickPanel[i].layout(myForm);
      // Clicking the label clicks the button, which fires actionPerformed through the listener
      // added above.
      l.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent evt)
        {
          b.doClick();
        }
      });
    }
  }

  /**
   * Labels are anchored to the top edge only when the choices wrap over more than one line; see
   * northeast in buildChoice.
   */
  public int getLabelAnchor()
  {
    return northeast ? GridBagConstraints.NORTHEAST : GridBagConstraints.EAST;
  }
  
  public void setValueModifier(IValueModifier m)
  {
    myModifier = m;
  }
  
  public int getInternalColumns()
  {
    return internalColumns;
  }
  
  public void setInternalColumns(int columns)
  {
    internalColumns = columns;
  }
  
  public void setKeys(int[] key)
  {
  	myKey = key;
  }
  
  public void setSpan(int[] span)
  {
    mySpan = span;
  }
  
  public void pdf(PdfFormTable t)
  {
    pdf(t, 1, 1);
  }
  
  /**
   * Builds an inner table of labels and button cells that mirrors buildChoice, pads its last row,
   * wraps it in a bordered one-column table and adds that to t spanning rows by columns. It needs
   * build to have run, and myInternalWidth must be set and non-empty.
   */
  public void pdf(PdfFormTable t, int rows, int columns)
  {
    float[] width = null;
    // Widths are repeated across the columns: internal widths {a, b} with 5 form columns give {a,
    // b, a, b, a}.
    if(myForm.getColumns() > myInternalWidth.length)
    {
      width = new float[myForm.getColumns()];
      for(int i=0; i<width.length; i += myInternalWidth.length)
      {
        for(int k=0; k<myInternalWidth.length && i + k < width.length; k++)
        {
          width[i + k] = myInternalWidth[k];
        }
      }
    }
    else
      width = myInternalWidth;
    PdfFormTable innerTable = new PdfFormTable(width);
    innerTable.setFontSize(myOptions.getFontSize());
    innerTable.setBackground(Color.white);
    int column = myMaskField.getColumn();
    IViewModel m = (IViewModel)myMaskField.getDataModel();
    // The value comes from the mask field's model, column and myRow, not from myModel.
    Integer value = getValueForPdf(m, myRow, column);
    
    IKeyList kl = myKeylist;
    IViewModel klm = kl.getBaseModel();
    int keyIndex = kl.getKeyIndex();
    int valueIndex = kl.getValueIndex();
    int count = 0;
    int klRows = myKey != null ? myKey.length : klm.getRowCount();
    for(int i=0; i<klRows; i++)
    {
      Integer key = myKey != null ? Integer.valueOf(myKey[i]) : (Integer)klm.getValueAt(i, keyIndex);
      int klRow = myKey != null ? kl.getRow(key) : i;
      String text = (String)klm.getValueAt(klRow, valueIndex);
      FormLabel l = new FormLabel();
      l.setText(text);
      l.setInsets(myInsets);
      // Font size 6 gets a top inset of 2 and every other size gets 1.
      switch(myOptions.getFontSize())
      {
        case 6:
          l.setTopInset(2);
          break;
        default:
          l.setTopInset(1);
          break;
      }
      l.setAnchor(GridBagConstraints.EAST);
      l.setBackground(myOptions.getFieldBg());
      if(myKey != null)
        l.pdf(innerTable, 1, mySpan[i]);
      else
        l.pdf(innerTable);
      myClickPanel[i].pdf(innerTable, value, 2, 2);
      // count tracks the cells used so far: the label's span plus one cell for the button, which
      // is 2 per choice without explicit keys.
      if(myKey != null)
        count += 1 + mySpan[i];
      else
        count += 2;
    }
    
    // Pads to a full row: with 4 columns and three choices without keys, count is 6, so two blank
    // cells are added to reach 8.
    while((count % width.length) > 0)
    {
      // fill the remaining cells of the last row
      
      FormLabel l = new FormLabel();
      l.setText(" ");
      l.setInsets(myInsets);
      l.setTopInset(3);
      l.setAnchor(GridBagConstraints.EAST);
      l.setBackground(myOptions.getFieldBg());
      l.pdf(innerTable);
      count++;
    }
    
    // The outer table t gets no borders, while the wrapper table tt below draws the border around
    // the inner table.
    configurePdf(t);
    float[] wi = new float[1];
    wi[0] = 1.0f;
    PdfFormTable tt = new PdfFormTable(wi);
    tt.setFontSize(myOptions.getFontSize());
    tt.setBorder(true, true, true, true);
    tt.convertAlignment(GridBagConstraints.CENTER);
    tt.setCellPadding(1, 1, 1, 1);
    tt.setBackground(myOptions.getFieldBg());
    tt.addTable(innerTable, 1, 1);
    t.addTable(tt, rows, columns);
  }
  
  protected Integer getValueForPdf(IViewModel m, int row, int column)
  {
    return (Integer)m.getValueAt(row, column);
  }
  
  protected void configurePdf(PdfFormTable t)
  {
    t.setBorder(false, false, false, false);
    t.convertAlignment(GridBagConstraints.CENTER);
    t.setCellPadding(0, 6, 0, 4);
    t.setBackground(Form.color);
  }
  
  /**
   * Same as configurePdf but with no right padding.
   */
  protected void configurePdf2(PdfFormTable t)
  {
    t.setBorder(false, false, false, false);
    t.convertAlignment(GridBagConstraints.CENTER);
    t.setCellPadding(0, 6, 0, 0);
    t.setBackground(Form.color);
  }
  
  public void setSelectDialogPanel(ISelectDialogPanel dialogPanel)
  {
    myMaskField.setSelectDialogPanel(dialogPanel);
  }

  public void setSelectMode(boolean selectMode)
  {
    myMaskField.setSelectMode(selectMode);
  }
  
	public void setColor(Color color)
  {
	}
  
	public void setEditColor(Color color)
  {
	}
  
  public int getLines()
  {
    return myMaskField.getLines();
  }

  public void clearValue()
  {
    myMaskField.clearValue();
  }
  
  public void addMListener(MouseListener l)
  {
    for(int i=0; i<myClickPanel.length; i++)
    {
      myClickPanel[i].addMListener(l);
    }
  }
  
  public void setEditor(IEditor editor)
  {
  }
  
  public int getColumn()
  {
    return myMaskField.getColumn();
  }
  
  public int getRow()
  {
    return myMaskField.getRow();
  }
  
  public IDataModel getDataModel()
  {
    return myMaskField.getDataModel();
  }
  
  public ISelector getSelector()
  {
    return myMaskField.getSelector();
  }
  
  public void setButton(AbstractButton button)
  {
    myMaskField.setButton(button);
  }
  
  public Object getXValue()
  {
    return myMaskField.getXValue();
  }
  
  public void setXValue(Object value)
  {
    myMaskField.setXValue(value);
  }
  
  public boolean getXEnabled()
  {
    return myMaskField.getXEnabled();
  }
  
  public boolean getXNegated()
  {
    return myMaskField.getXNegated();
  }
  
  public String getXModifier()
  {
    return myMaskField.getXModifier();
  }
  
  public void setMode(boolean enabled, boolean negated, String modifier)
  {
    myMaskField.setMode(enabled, negated, modifier);
    
    // Besides forwarding the mode, the panels become editable exactly when enabled is true.
    for(int i=0; i<myClickPanel.length; i++)
    {
      myClickPanel[i].setEditable(enabled);
    }
  }
  
  public void setMultipleEdit(boolean mEdit)
  {
    myMaskField.setMultipleEdit(mEdit);
  }
  
  public String[] getModifiers()
  {
    return myMaskField.getModifiers();
  }
  
  public void setModifier(String modifier)
  {
    myMaskField.setModifier(modifier);
  }
  
  public void setFocus()
  {
    myMaskField.setFocus();
  }
  
  public boolean canEdit()
  {
    return myMaskField.canEdit();
  }
  
  public boolean isEditing()
  {
    return false;
  }

  /**
   * Number of grid columns in the Form; it must be set before build, and buildChoice uses it to
   * decide northeast.
   */
  protected int internalColumns = 2;
  protected boolean northeast;
  protected IValueModifier myModifier;
  protected boolean performing;
}
