/*
 * Builds a labelled yes/no choice for one data-model column with a FormFieldJaNein that always has
 * four internal columns. makeItem wraps a data field made by the column's EditDesc in a
 * LabelMaskItem and takes the label text from EditDesc.maskLabel. It returns a FormItem that holds
 * only the label and the field. The third constructor passes a klName to the field instead of keys
 * and modifierType, which then stay null.
 */
package form;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.columnPackage.LabelMaskItem;

public class JaNeinItemParams extends KeylistItemParams {

  public JaNeinItemParams( IFormOptions options, String columnName, int spanColumnsField, String internalWidths
                         , String keys, String modifierType) {
    super( options);
    this.columnName = columnName;
    this.spanColumnsField = spanColumnsField;
    // Fixed at 4 in every constructor, whereas KeylistItemParams takes it as a parameter.
    internalColumns = 4;
    this.internalWidths = internalWidths;
    this.keys = keys;
    this.modifierType = modifierType;
  }

  public JaNeinItemParams( IFormOptions options, String columnName, int spanColumnsLabel, int spanColumnsField
                         , String internalWidths, String keys, String modifierType) {
    super( options);
    this.columnName = columnName;
    this.spanColumnsLabel = spanColumnsLabel;
    this.spanColumnsField = spanColumnsField;
    internalColumns = 4;
    this.internalWidths = internalWidths;
    this.keys = keys;
    this.modifierType = modifierType;
  }

  public JaNeinItemParams( IFormOptions options, String columnName, int spanColumnsField, String internalWidths
                         , String klName) {
    super( options);
    this.columnName = columnName;
    this.spanColumnsField = spanColumnsField;
    internalColumns = 4;
    this.internalWidths = internalWidths;
    // Stays null with the first two constructors and is handed unchanged to FormFieldJaNein.
    myKlName = klName;
  }

  public IFormItem makeItem( IDataModel m) throws Exception {
    int column = m.findColumn( columnName);
    EditDesc ed = m.getEditDesc( column);
    IMaskItem i = new LabelMaskItem( ed.createDataField());
    i.setModel( m, column);
    FormLabel l = new FormLabel( i);
    // With the first or third constructor, spanColumnsLabel keeps whatever value ItemParams gives
    // it.
    l.setColumns( spanColumnsLabel);
    l.setText( ed.maskLabel);

    FormFieldChoice f = new FormFieldJaNein( myOptions, i.getMaskField(), myKlName);
    f.setInternalColumns( internalColumns);
    f.setInternalWidth( f.parseInternalWidths( internalWidths));
    f.parseKeys( keys);
    f.parseModifier( modifierType);
    f.setModel( m, column);
    f.setColumns( spanColumnsField);
    // build is called only after the widths, keys, modifier, model and column span have been set.
    f.build();
    return new FormItem( l, f, myOptions);
  }

  protected String myKlName;
}
