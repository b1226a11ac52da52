/*
 * A view model that holds the integer codes for item kinds and masks, and stops any running cell
 * edit when its GRID column is written. configure must run first so that gridIndex names that
 * column.
 */
package xf.xt;

import xcnf.editorPackage.AbstractEditor;
import xcnf.viewModelPackage.SimpleViewModel;

public class OptionsModel extends SimpleViewModel
{
  private static final long serialVersionUID = 1L;

  public OptionsModel()
  {
  }

  // Masken
  public static final int MASK_ITEM = 2;
  public static final int MASK_LABEL = 14;
  public static final int MASK_FIELD = 13;
  // RdTableItem Item
  public static final int LABEL_ITEM = 3;
  public static final int BUTTON_ITEM = 4;
  public static final int PANEL_ITEM = 16;
  public static final int LINK_ITEM = 33;
  public static final int DATA_PANEL = 34;
  /**
   * ItemModel reads these codes from its column 1, where TABLE_ITEM, INNER_TABLE, NET_ITEM and
   * NET_ANCHOR change which cells may be edited.
   */
  public static final int TABLE_ITEM = 15;
  public static final int INNER_TABLE = 17;
  // Grafik
  public static final int IMAGE_ITEM = 20;
  // Dateneingabe
  public static final int CHOICE_ITEM = 21;
  public static final int CHOICE_FIELD = 22;
  public static final int NET_ITEM = 23;
  public static final int NET_ANCHOR = 24;
  // Schluessel
  public static final int KEY_ITEM = 30;
  public static final int KEY_FIELD = 31;
  public static final int KEY_SYMBOL = 32;
  // Umgang mit extern-compilierten Panels
  public static final int CUSTOM_ITEM = 35; // "extern" bedeutet nicht mit dem RdTableWizard erzeugt

  // ---------------------------------------------------
  // Methoden von VimewModel
  // ---------------------------------------------------

  @Override
  public void configure()
  {
    // The column is looked up by name once, so setValueAt only compares indexes.
    gridIndex = findColumn("GRID");
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    super.setValueAt(value, rowIndex, columnIndex);
    if (columnIndex == gridIndex)
    {
      // Runs after the value is stored and ends whatever cell edit is open.
      AbstractEditor.stopEditing();
    }
  }

  // ---------------------------------------------------
  // OptionsModel
  // ---------------------------------------------------

  protected int gridIndex;
}
