/*
 * Builds a plain FormField for one data-model column, with an optional label, through
 * SimpleCnfMask.makeMaskItem and the form options. A null columnName skips the model entirely and
 * returns an empty FormLabel as a placeholder spanning spanColumnsLabel. The first constructor
 * fixes spanRows at 1.
 */
package form;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.dacPackage.SimpleCnfMask;

/**
 * Sammelklass für alle Eingabemöglichkeiten, die rein durch ein MaskField
 * dargestellt werden können.<br>
 */
public class MaskItemParams extends ItemParams implements IItemParams {

  public MaskItemParams( IFormOptions options, String columnName, int spanColumnsField) {
    myOptions = options;
    this.columnName = columnName;
    spanRows = 1;
    this.spanColumnsField = spanColumnsField;
  }

  public MaskItemParams( IFormOptions options, String columnName, int spanRows, int spanColumnsField) {
    myOptions = options;
    this.columnName = columnName;
    this.spanRows = spanRows;
    this.spanColumnsField = spanColumnsField;
  }

  public MaskItemParams( IFormOptions options, String columnName, int spanRows, int spanColumnsLabel, int spanColumnsField) {
    myOptions = options;
    this.columnName = columnName;
    this.spanRows = spanRows;
    this.spanColumnsLabel = spanColumnsLabel;
    this.spanColumnsField = spanColumnsField;
  }

  public IFormItem makeItem( IDataModel m) throws Exception {
    if (columnName == null) {
      FormLabel l = new FormLabel();
      l.setColumns( spanColumnsLabel);
      l.setText( "");
      return l;
    }
    int column = m.findColumn( columnName);
    int type = myOptions.getFormMode();
    boolean allNew = myOptions.getAllNew();
    boolean[] modified = myOptions.getModified();
    ISelectDialogPanel panel = myOptions.getSelectDialogPanel();
    IMaskItem i = SimpleCnfMask.makeMaskItem( type, m, column, allNew, modified, panel);
    i.setModel( m, column);
    FormLabel l = null;
    if (!omitLabel) {
      l = new FormLabel( i);
      l.setColumns( spanColumnsLabel);
    }

    IFormField f = new FormField( myOptions, i.getMaskField());
    // -1 means no right pad was requested, so the field keeps its own default. MaskJaNeinParams
    // sets a value here.
    if (rightPad != -1)
      f.setRightPad( rightPad);
    f.setColumns( spanColumnsField);
    // A spanRows of 0 leaves the field's default row count untouched.
    if (spanRows != 0)
      f.setRows( spanRows);
    f.build();
    return new FormItem( i, l, f, myOptions);
  }

  protected IFormOptions myOptions;
  protected boolean omitLabel;
  protected int rightPad = -1;
}
