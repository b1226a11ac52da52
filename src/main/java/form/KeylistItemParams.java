/*
 * Builds a FormFieldChoice for one data-model column, configured from internalColumns,
 * internalWidths, keys and modifierType, and adds an optional label. makeItem creates two mask
 * items. The first only supplies the mask field for the choice. The second is created with the
 * finished choice field, and it feeds the label and goes into the returned FormItem. The
 * one-argument and five-argument constructors leave keys and modifierType null, and those nulls go
 * as they are to parseKeys and parseModifier.
 */
package form;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.dacPackage.SimpleCnfMask;

/**
 * Sammelklass für alle Eingabemöglichkeiten, die durch Keylist bzw. KeylistPane
 * dargestellt werden können.<br>
 */
public class KeylistItemParams extends ItemParams implements IItemParams {

  public KeylistItemParams( IFormOptions options) {
    myOptions = options;
  }

  public KeylistItemParams( IFormOptions options, String columnName, int spanColumnsField, int internalColumns, String internalWidths) {
    myOptions = options;
    this.columnName = columnName;
    this.spanColumnsField = spanColumnsField;
    this.internalColumns = internalColumns;
    this.internalWidths = internalWidths;
  }

  public KeylistItemParams( IFormOptions options, String columnName, int spanColumnsField, int internalColumns, String internalWidths, String keys, String modifierType) {
    myOptions = options;
    this.columnName = columnName;
    this.spanColumnsField = spanColumnsField;
    this.internalColumns = internalColumns;
    this.internalWidths = internalWidths;
    this.keys = keys;
    this.modifierType = modifierType;
  }

  public KeylistItemParams( IFormOptions options, String columnName, int spanColumnsLabel, int spanColumnsField, int internalColumns, String internalWidths, String keys, String modifierType) {
    myOptions = options;
    this.columnName = columnName;
    this.spanColumnsLabel = spanColumnsLabel;
    this.spanColumnsField = spanColumnsField;
    this.internalColumns = internalColumns;
    this.internalWidths = internalWidths;
    this.keys = keys;
    this.modifierType = modifierType;
  }

  public IFormItem makeItem( IDataModel m) throws Exception {
    int column = m.findColumn( columnName);
    int type = myOptions.getFormMode();
    boolean allNew = myOptions.getAllNew();
    boolean[] modified = myOptions.getModified();
    ISelectDialogPanel panel = myOptions.getSelectDialogPanel();
    IMaskItem i = SimpleCnfMask.makeMaskItem( type, m, column, allNew, modified, panel);
    i.setModel( m, column);

    // The choice wraps the first mask item's field. The setters run before build, and setModel
    // repeats the column that the mask item already uses.
    FormFieldChoice f = new FormFieldChoice( myOptions, i.getMaskField());
    f.setInternalColumns( internalColumns);
    f.setInternalWidth( f.parseInternalWidths( internalWidths));
    f.parseKeys( keys);
    f.parseModifier( modifierType);
    f.setModel( m, column);
    f.setColumns( spanColumnsField);
    f.build();

    // Durch Keylist wird ein neues Mask-Item zur aktuellen Selektion geholt.
    // Dieses Mask-Item wird benötigt:
    // - von der Keylist direkt zur Bestimmung des Beschreibungstextes
    // - vom editierbaren Label
    i = SimpleCnfMask.makeMaskItem( type, m, column, f, allNew, modified, panel);
    i.setModel( m, column);
    FormLabel l = null;
    if (!omitLabel) {
      l = new FormLabel( i);
      l.setColumns( spanColumnsLabel);
    }

    // The FormItem holds the second mask item, the one tied to the choice field, and the label is
    // null when omitLabel is set.
    return new FormItem( i, l, f, myOptions);
  }

  protected IFormOptions myOptions;
  protected int internalColumns;
  protected String internalWidths;
  protected String keys;
  protected String modifierType;
  /**
   * False unless a subclass such as KeylistFieldParams sets it.
   */
  protected boolean omitLabel;
}
