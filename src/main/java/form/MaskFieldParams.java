/*
 * MaskItemParams with omitLabel set, so makeItem yields a FormItem with field and mask item but a
 * null label. A null columnName still gives an empty FormLabel spanning spanColumnsLabel.
 */
package form;

/**
 * Sammelklass für alle Eingabemöglichkeiten, die rein durch ein MaskField
 * dargestellt werden können.<br>
 */
public class MaskFieldParams extends MaskItemParams {
  public MaskFieldParams( IFormOptions options, String columnName, int spanColumnsField) {
    super( options, columnName, spanColumnsField);
    omitLabel = true;
  }

  public MaskFieldParams( IFormOptions options, String columnName, int spanRows, int spanColumnsField) {
    super( options, columnName, spanRows, spanColumnsField);
    omitLabel = true;
  }

  public MaskFieldParams( IFormOptions options, String columnName, int spanRows, int spanColumnsLabel, int spanColumnsField) {
    super( options, columnName, spanRows, spanColumnsLabel, spanColumnsField);
    omitLabel = true;
  }
}
