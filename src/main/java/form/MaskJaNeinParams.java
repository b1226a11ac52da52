/*
 * MaskFieldParams with a one-column field and rightPad set to pad. A pad of -1 still means no
 * setRightPad call.
 */
package form;

/**
 * MaskJaNeinParams - verdichtetes MaskFieldParams für JaNeinField.<br>
 */
public class MaskJaNeinParams extends MaskFieldParams {
  public MaskJaNeinParams( IFormOptions options, String columnName, int pad) {
    super( options, columnName, 1);
    rightPad = pad;
  }
}
