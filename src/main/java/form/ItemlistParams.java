/*
 * Builds one form cell that shows several data-model columns side by side. makeItem turns the
 * whitespace-separated column names in myItemList into mask items and places them in a one-row
 * TableLayout panel. The first field has no label there, and each later field follows its own
 * label. layout puts the first item's label into the Swing form, then the panel, and registers
 * every mask item. pdf builds the same arrangement as a nested PDF table. myMaskItem stays null
 * until makeItem runs, so layout, pdf and clear do nothing before then, and isEmpty reports true.
 */
package form;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JPanel;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.columnPackage.EditArea;
import xcnf.columnPackage.EditBox;
import xcnf.dacPackage.SimpleCnfMask;

public class ItemlistParams extends ItemParams implements IItemParams, IFormItem {

  public ItemlistParams( IFormOptions options, int spanColumnsField, String itemList, int hgap, String cols
                       , String widths, int leftPad) {
    myOptions = options;
    mySpanColumnsField = spanColumnsField;
    myItemList = itemList;
    myHgap = hgap;
    myCols = cols;
    myWidths = widths;
    myLeftPad = leftPad;
  }

  /**
   * Each call replaces myPanel and myMaskItem, so repeated calls lose the earlier components.
   */
  public IFormItem makeItem( IDataModel m) throws Exception {
    myPanel = new JPanel();

    TableLayout l = new TableLayout();
    l.setHGap( myHgap);
    myPanel.setLayout( l);

    // myCols must hold one TableLayout size for every column that the loop below addresses. Item 0
    // takes column 0 and col jumps to 2. Each later item puts its label at col and its field at
    // col+1, then col jumps by 2. For three items the cells are 0, 2/3 and 5/6, so seven sizes are
    // needed, or 3n-2 in general. Columns 1 and 4 stay empty as spacers.
    StringTokenizer st = new StringTokenizer( myCols);
    int count = st.countTokens();

    l.setColumn( getColumns( count, st));
    // -2 is TableLayout's preferred-size constant, so the single row is as tall as its tallest
    // component.
    l.setRow( getRows());

    st = new StringTokenizer( myItemList);
    count = st.countTokens();
    myMaskItem = new IMaskItem[count];

    int col = 0;
    for (int i = 0; i < count; i++) {
      int column = m.findColumn( st.nextToken());
      // These options are read again on every pass, so every item is built with the same mode,
      // flags and select dialog panel.
      int type = myOptions.getFormMode();
      boolean allNew = myOptions.getAllNew();
      boolean[] modified = myOptions.getModified();
      ISelectDialogPanel panel = myOptions.getSelectDialogPanel();
      myMaskItem[i] = SimpleCnfMask.makeMaskItem( type, m, column, allNew, modified, panel);
      myMaskItem[i].setModel( m, column);
      IMaskField mf = myMaskItem[i].getMaskField();
      JComponent c = myMaskItem[i].getField();
      // EditBox fields get the form colour as background and all other fields get Global.tf's
      // border. setBg later overwrites every field background.
      if (mf instanceof EditBox)
        c.setBackground( Form.color);
      else
        c.setBorder( Global.tf.getBorder());
      if (i == 0)  {
        // In "col,row,h,v" TableLayout constraints, "f,f" stretches the component in both
        // directions. Further down, "r,c" right-aligns a label and centres it vertically.
        myPanel.add( c, "0,0,f,f");
        col += 2;
      }
      else  {
        myPanel.add( myMaskItem[i].getLabel(), col+",0,r,c");
        col ++;
        myPanel.add( c, col+",0,f,f");
        col += 2;
      }
    }
    return this;
  }

  /**
   * Reads exactly count tokens from st, so the caller must pass a fresh tokenizer whose
   * countTokens gave count. A token that is not a number raises NumberFormatException.
   */
  protected double[] getColumns( int count, StringTokenizer st) throws Exception {
    double[] res = new double[count];
    for (int i = 0; i < count; i++)
      res[i] = Double.parseDouble( st.nextToken());
    return res;
  }

  protected double[] getRows() throws Exception {
    double[] res = new double[1];
    res[0] = -2;
    return res;
  }

  /**
   * Returns true as soon as any one item is empty for the row, so false means every item holds a
   * value. Unlike loadValue and clear, it does not skip null entries.
   */
  public boolean isEmpty( int row) {
    if (myMaskItem != null) {
      for (int i = 0; i < myMaskItem.length; i++) {
        if (myMaskItem[i].isEmpty( row))
          return true;
      }
      return false;
    }
    return true;
  }

  public void loadValue( int row) {
    if (myMaskItem != null) {
      for (int i = 0; i < myMaskItem.length; i++) {
        if (myMaskItem[i] != null)
          myMaskItem[i].loadValue( row);
      }
    }
  }

  public void clear() {
    if (myMaskItem != null) {
      for (int i = 0; i < myMaskItem.length; i++) {
        if (myMaskItem[i] != null)
          myMaskItem[i].clearValue();
      }
    }
  }

  /**
   * If the first item's label already pushes count past the form's column count, the method
   * returns early and places no panel. The caller sees a count above columns. Otherwise, with
   * count 0 and a span of 2, the label raises count to 1 and the result is 1 + 1 + 2 = 4.
   */
  public int layout( Form ngp, int count, List<IMaskItem> maskItemList) {
    if (myMaskItem == null)
      return count;
    if (myMaskItem.length == 0)
      return count;
    int columns = ngp.getColumns();
    IFormLabel l = myMaskItem[0] != null ? new FormLabel( myMaskItem[0]): null;
    if (l != null) {
      l.setAnchor( GridBagConstraints.EAST);
      l.getComp().setBackground( ngp.getBackground());
      l.layout( ngp, maskItemList);

      if (++count > columns)
        return count;
    }
    // configure and setBg run before setItem so the fill, anchor, weights, insets and background
    // are in place when the panel is added.
    configure( ngp);
    setBg( ngp.getBackground());
    ngp.setItem( myPanel, 1, mySpanColumnsField);

    if (maskItemList != null) {
      for (int i = 0; i < myMaskItem.length; i++) {
        if (myMaskItem[i] != null)
          maskItemList.add( myMaskItem[i]);
      }
    }
    return count + 1 + mySpanColumnsField;
  }

  protected void setBg( Color bg) {
    myPanel.setBackground( bg);
    if (myMaskItem == null)
      return;
    for (int i = 0; i < myMaskItem.length; i++)
      myMaskItem[i].getField().setBackground( bg);
  }

  /**
   * Horizontal fill with weights 1.0 and 0.0 lets the panel take spare width. myInsets adds 6 on
   * the left and right.
   */
  protected void configure( Form ngp) {
    ngp.setFill( GridBagConstraints.HORIZONTAL);
    ngp.setAnchor( GridBagConstraints.CENTER);
    ngp.setWeights( 1.0, 0.0);
    ngp.setInsets( myInsets);
  }

  /**
   * Unlike layout, this does not check for an empty myMaskItem, so with no items it would still
   * add the first label. The inner table needs one width in myWidths per cell it receives. Item 0
   * adds one field cell, and each later item adds a spacer, a label and a field. Three items
   * therefore fill 1 + 3 + 3 = 7 cells, matching the Swing column count.
   */
  public int pdf( PdfFormTable t, int count) {
    if (myMaskItem == null)
      return count;

    PdfFormTable innerTable = new PdfFormTable( getWidths( myWidths));
    innerTable.setFontSize( myOptions.getFontSize());
    innerTable.setBackground( Form.color);

    int columns = t.getColumns();
    IFormLabel l = myMaskItem[0] != null ? new FormLabel( myMaskItem[0]): null;
    if (l != null) {
      l.setAnchor( GridBagConstraints.EAST);
      l.setBackground( Form.color);
      l.pdf( t, 1, 1);

      if (++count > columns)
        return count;
    }

    FormLabel el = new FormLabel( "");
    el.setInsets( myPdfInsets);
    el.setBackground( t.getBackground());
    for (int i = 0; i < myMaskItem.length; i++)  {
      if (i > 0)  {
        el.pdf( innerTable, 1, 1);
        FormLabel fl = new FormLabel( myMaskItem[i]);
        fl.setInsets( myPdfInsets);
        // A font size of 6 gets a top inset of 2 for the labels, and any other size gets 1.
        switch (myOptions.getFontSize()) {
          case 6:
            fl.setTopInset( 2);
            break;
          default:
            fl.setTopInset( 1);
            break;
        }
        fl.setAnchor( GridBagConstraints.EAST);
        fl.setBackground( t.getBackground());
        fl.pdf( innerTable, 1, 1);
      }
  
      IMaskField mi = myMaskItem[i].getMaskField();
      FormField f = new FormField( myOptions, mi);
      // An EditArea spans its own row count in the inner table, and every other field spans one
      // row.
      int rows = mi instanceof EditArea ? ((EditArea) mi).getRows(): 1;
      if (i == 0)
        f.setLeftPad( myLeftPad);
      else
        f.setLeftPad( 4);
      f.pdf( innerTable, rows, 1);
    }
    // The outer table's padding stays zero after this, because it is not restored.
    t.setCellPadding( 0f, 0f, 0f, 0f);
    t.addTable( innerTable, 1, mySpanColumnsField);
    return count + 1 + mySpanColumnsField;
  }

  /**
   * Centres alignment, pads the cells by 6 and 4 on two sides, and uses the form colour.
   */
  protected void configurePdf( PdfFormTable t) {
    t.convertAlignment( GridBagConstraints.CENTER);
    t.setCellPadding( 0f, 6f, 0f, 4f);
    t.setBackground( Form.color);
  }

  /**
   * An empty spec yields a zero-length array, and a token that is not a number throws
   * NumberFormatException.
   */
  protected float[] getWidths( String spec) {
    StringTokenizer st = new StringTokenizer( spec);
    int count = st.countTokens();
    float[] res = new float[count];
    for (int i = 0; i < count; i++)
      res[i] = Float.parseFloat( st.nextToken());
    return res;
  }

  protected IFormOptions myOptions;
  protected int mySpanColumnsField;
  protected String myItemList;
  protected int myHgap;
  protected String myCols;
  protected String myWidths;
  protected int myLeftPad;
  protected JPanel myPanel;
  protected Insets myInsets = new Insets( 0, 6, 0, 6);
  protected Insets myPdfInsets = new Insets( 0, 0, 0, 0);
  protected IMaskItem[] myMaskItem;
}
