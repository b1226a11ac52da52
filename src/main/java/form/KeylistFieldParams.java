/*
 * Variant of KeylistItemParams that sets omitLabel, so makeItem builds the choice field and its
 * mask item but no FormLabel. The constructors otherwise pass their arguments straight on.
 */
package form;

public class KeylistFieldParams extends KeylistItemParams {
  public KeylistFieldParams( IFormOptions options) {
    super( options);
    omitLabel = true;
  }

  public KeylistFieldParams( IFormOptions options, String columnName, int spanColumnsField, int internalColumns, String internalWidths, String keys, String modifierType) {
    super( options, columnName, spanColumnsField, internalColumns, internalWidths, keys, modifierType);
    omitLabel = true;
  }

  public KeylistFieldParams( IFormOptions options, String columnName, int spanColumnsLabel, int spanColumnsField, int internalColumns, String internalWidths, String keys, String modifierType) {
    super( options, columnName, spanColumnsLabel, spanColumnsField, internalColumns, internalWidths, keys, modifierType);
    omitLabel = true;
  }
}
