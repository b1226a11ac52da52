/*
 * A table model for item rows that keeps dependent cells consistent when key cells change, and
 * decides which cells may be edited or must be filled. A write to border-type column 10 or 30
 * resets the cells that the new type does not use. A write to a colour column passes -1 or null on
 * to the two cells before it. Editability depends on the item type in column 1 and the border
 * types in columns 10 and 30, and isBorderEditable maps every border block onto the offsets of the
 * block at 10. New rows get a running number in column 0.
 */
package xf.xt;

public class ItemModel extends WidthModel
{
  private static final long serialVersionUID = 1L;

  public ItemModel()
  {
  }

  // ---------------------------------------------------
  // Methoden von VimewModel
  // ---------------------------------------------------

  @Override
  public void setValueAt(Object value, int row, int column)
  {
    // The new value is stored first, because the follow-up steps below read it back with
    // getValueAt.
    super.setValueAt(value, row, column);
    // Columns 10 and 30 each hold the border type of a block laid out the same way, with dependent
    // cells at offsets 1 to 14.
    if (column == 10 || column == 30)
    {
      setBorderType(row, column);
    }
    // For the colour columns, setDefaultOrNullColor copies a -1 or a null into the two columns
    // just before the written one.
    switch (column)
    {
      case 17:
      case 23:
      case 37:
      case 43:
      case 57:
      case 63:
      case 66:
      case 78:
        setDefaultOrNullColor(row, column);
        break;
      default:
        break;
    }
  }

  /**
   * Resets the cells, relative to baseColumn (10 or 30), that the stored border type leaves
   * unused, so values from an earlier type do not remain. Type values other than null, 0, 1, 2, 4
   * and 5 change nothing.
   */
  protected void setBorderType(int row, int baseColumn)
  {
    Integer btype = (Integer) getValueAt(row, baseColumn);
    // With no type, every dependent cell is reset: offsets 1 to 8 and 10 to 14 become null and
    // offset 9 becomes FALSE. For example, base 10 nulls columns 11 to 18 and 20 to 24 and sets 19
    // to FALSE.
    if (btype == null || btype.intValue() == 0)
    {
      for (int k = 1; k < 9; k++)
        super.setValue(null, row, baseColumn + k);
      //Transparent = true
      super.setValue(Boolean.FALSE, row, baseColumn + 9);
      for (int k = 10; k < 15; k++)
      {
        super.setValue(null, row, baseColumn + k);
      }
    }
    else
    {
      switch (btype)
      {
        // Type 1 keeps offsets 1 to 4 and 11 to 14, nulls 5 to 8 and 10, and sets 9 to FALSE.
        case 1: //Single
          super.setValue(null, row, baseColumn + 5);
          super.setValue(null, row, baseColumn + 6);
          super.setValue(null, row, baseColumn + 7);
          super.setValue(null, row, baseColumn + 8);
          super.setValue(Boolean.FALSE, row, baseColumn + 9);
          super.setValue(null, row, baseColumn + 10);
          // Only the block at 10 resets columns 50 to 63; a type change at 30 leaves them as they
          // are. isCellEditable opens those columns only while a block holds type 4.
          if (baseColumn != 30)
            setLiBorderNull(row);
          break;
        // Type 2 keeps offsets 5 to 9 and nulls 1 to 4 and 10 to 14; with base 30 that is columns
        // 31 to 34 and 40 to 44.
        case 2: //Colorouter
          super.setValue(null, row, baseColumn + 1);
          super.setValue(null, row, baseColumn + 2);
          super.setValue(null, row, baseColumn + 3);
          super.setValue(null, row, baseColumn + 4);
          super.setValue(null, row, baseColumn + 10);
          super.setValue(null, row, baseColumn + 11);
          super.setValue(null, row, baseColumn + 12);
          super.setValue(null, row, baseColumn + 13);
          super.setValue(null, row, baseColumn + 14);
          if (baseColumn != 30)
            setLiBorderNull(row);
          break;
        // Type 4 keeps offsets 5 to 7 and 10. Unlike types 1, 2 and 5, it leaves columns 50 to 63
        // untouched, because type 4 is the condition that makes them editable.
        case 4: //outer Border
          super.setValue(null, row, baseColumn + 1);
          super.setValue(null, row, baseColumn + 2);
          super.setValue(null, row, baseColumn + 3);
          super.setValue(null, row, baseColumn + 4);
          super.setValue(null, row, baseColumn + 8);
          super.setValue(Boolean.FALSE, row, baseColumn + 9);
          super.setValue(null, row, baseColumn + 11);
          super.setValue(null, row, baseColumn + 12);
          super.setValue(null, row, baseColumn + 13);
          super.setValue(null, row, baseColumn + 14);
          break;
        // Type 5 keeps offsets 5 to 7 and 11 to 14, nulls 1 to 4, 8 and 10, and sets 9 to FALSE.
        case 5: //single outer Border
          super.setValue(null, row, baseColumn + 1);
          super.setValue(null, row, baseColumn + 2);
          super.setValue(null, row, baseColumn + 3);
          super.setValue(null, row, baseColumn + 4);
          super.setValue(null, row, baseColumn + 8);
          super.setValue(Boolean.FALSE, row, baseColumn + 9);
          super.setValue(null, row, baseColumn + 10);
          if (baseColumn != 30)
            setLiBorderNull(row);
          break;
      }
    }
  }

  /**
   * Resets the block at 50 the way a missing type resets the others: columns 50 to 63 become null,
   * except 59 (offset 9), which becomes FALSE. It calls the inherited setValueAt rather than this
   * class's override.
   */
  protected void setLiBorderNull(int row)
  {
    for (int k = 50; k <= 63; k++)
    {
      if (k == 59)
      {
        super.setValueAt(Boolean.FALSE, row, k);
      }
      else
        super.setValueAt(null, row, k);
    }
  }

  /**
   * Applies a colour cell's value to the two columns before it. A value of -1 is copied into both,
   * so -1 in column 17 sets 16 and 15 to -1. A null clears both. Any other value leaves them
   * alone. The stored value must be an Integer, or the cast fails.
   */
  protected void setDefaultOrNullColor(int row, int baseColumn)
  {
    Integer v = (Integer) getValueAt(row, baseColumn);
    if (v != null)
    {
      if (v.intValue() == -1)
      {
        super.setValueAt(v, row, baseColumn - 1);
        super.setValueAt(v, row, baseColumn - 2);
      }
    }
    else
    {
      super.setValueAt(null, row, baseColumn - 1);
      super.setValueAt(null, row, baseColumn - 2);
    }
  }

  // ---------------------------------------------------
  // Methoden von ATableModel
  // ---------------------------------------------------

  @Override
  public String checkValueAt(Object value, int rowIndex, int columnIndex)
  {
    // A null return means no complaint. Cells that cannot be edited are never reported, whatever
    // their value.
    if (!isCellEditable(rowIndex, columnIndex))
      return null;
    boolean error = false;
    switch (columnIndex)
    {
      case 4:
      case 5:
      case 6:
      case 7:
        // Columns 4 to 7 must be filled whenever they are editable.
        if (value == null)
        {
          return "Bedingung: Wert != null verletzt";
        }
        break;
      case 17:
      case 23:
      case 37:
      case 43:
      case 57:
      case 63:
      case 66:
      case 78:
        // Colour columns accept null or text for an integer from -1 to 255: "-1" and "255" pass,
        // while "256" or "red" produce the range message.
        if (value != null)
        {
          // The value arrives as text. Non-numeric text is reported like an out-of-range value.
          try
          {
            int v = Integer.parseInt((String) value);
            if (v < -1 || v > 255)
            {
              error = true;
            }
          }
          catch (NumberFormatException e)
          {
            error = true;
          }
        }
        break;
      default:
        break;
    }
    return error ? "Bedingung: -1 <= Wert <= 255 verletzt" : null;
  }

  /**
   * Narrows the inherited rule. A cell must pass the border and item-type checks below and then
   * super.isCellEditable as well, and any failing check returns false at once.
   */
  @Override
  public boolean isCellEditable(int row, int column)
  {
    //Type Spaltennr. 1
    //Left Spaltennr. 10
    //Top Spaltennr. 30
    //Linke Seite Spaltennr. 50
    if (column == 10 || column == 30 || column == 50)
    {
      Integer type = (Integer) getValueAt(row, 1);
      // Inner tables get no border settings: columns 10, 30 and 50 are locked for them.
      if (type != null && type.intValue() == OptionsModel.INNER_TABLE)
        return false;
      // The block at 50 opens only if column 10 holds type 4 or, failing that, column 30 does. For
      // example, 10 = 1 with 30 = 4 passes, but a null in column 10 locks it even when 30 holds 4.
      if (column == 50)
      {
        Integer bt = (Integer) getValueAt(row, 10);
        if (bt == null)
          return false;
        if (bt.intValue() != 4)
        {
          bt = (Integer) getValueAt(row, 30);
          if (bt == null)
            return false;
          if (bt.intValue() != 4)
            return false;
        }
      }
    }
    else if (11 <= column && column <= 23)
    {
      // A block's dependent cells are editable only where the block's current border type uses
      // them.
      if (!isBorderEditable(row, column, 10))
        return false;
    }
    else if (31 <= column && column <= 43)
    {
      if (!isBorderEditable(row, column, 30))
        return false;
    }
    else
    {
      if (51 <= column && column <= 63)
      {
        // The same type-4 condition as for column 50 is checked before the per-cell test.
        Integer bt = (Integer) super.getValueAt(row, 10);
        if (bt == null)
          return false;
        if (bt.intValue() != 4)
        {
          bt = (Integer) super.getValueAt(row, 30);
          if (bt == null)
            return false;
          if (bt.intValue() != 4)
            return false;
        }
        if (!isBorderEditable(row, column, 50))
          return false;
      }
    }
    switch (column)
    {
      case 4:
      case 5:
      case 6:
      case 7:
        // Net items, net anchors, table items and rows without a type cannot edit columns 4 to 7.
        // notNull drops its requirement for the same three types.
        Integer type = (Integer) super.getValueAt(row, 1);
        if (type == null || (type.intValue() == OptionsModel.NET_ITEM || type.intValue() == OptionsModel.NET_ANCHOR
            || type.intValue() == OptionsModel.TABLE_ITEM))
          return false;
        break;
      default:
        break;
    }
    return super.isCellEditable(row, column);
  }

  /**
   * Tells whether column is used by the border type stored in baseColumn. Columns are first
   * shifted onto the numbering of the block at 10, so one set of cases serves all three blocks:
   * column 35 with base 30 becomes 15, and column 53 with base 50 becomes 13. A null type, a type
   * other than 1, 2, 4 or 5, or an unlisted column gives false.
   */
  protected boolean isBorderEditable(int row, int column, int baseColumn)
  {
    Integer btype = (Integer) getValueAt(row, baseColumn);
    if (btype == null)
      return false;
    else
    {
      // die col Spaltennr. gezaehlt ab der ersten
      // korrigieren, da die Tables alle mit 10 beginnen wird ein relativer Spaltenindex gebildet
      // analog fuer Top
      // fuer "li" anstelle von 30 wird 50 uebergeben, auch hier relativen Index bilden
      if (baseColumn == 30)
        column = column - 20;
      else
      if (baseColumn == 50)
        column = column - 40;
      switch (btype)
      {
        case 1: // single
          switch (column)
          {
            case 11:
            case 12:
            case 13:
            case 14:
              return true;
            default:
              return false;
          }
        case 2: // Colorouter
          switch (column)
          {
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              return true;
            default:
              return false;
          }
        case 4: // outer Border
          switch (column)
          {
            case 15:
            case 16:
            case 17:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
              return true;
            default:
              return false;
          }
        case 5: // singleouter Border
          switch (column)
          {
            case 15:
            case 16:
            case 17:
            case 20:
            case 21:
            case 22:
            case 23:
              return true;
            default:
              return false;
          }
      }
    }
    return false;
  }

  /*
   description:
   setzt in Spalte 0 der neuen Zeile die laufende Nummer
   */
  @Override
  protected int insert(int linkRowIndex)
  {
    // Column 0 gets the current lfdNr, counted from 0, and the counter then moves on. It only
    // increases here, so each insert gets a new number.
    int row = super.insert(linkRowIndex);
    super.setValueAt(new Integer(lfdNr++), row, 0);
    return row;
  }

  /*
   description:
   Ueberschreibt ATableModel, um bei diversen Item-Typen
   das Belegtsein zu verlangen
   */
  @Override
  public boolean notNull(int row, int columnIndex)
  {
    // Columns 4 to 7 are required for typed rows other than net items, net anchors and table
    // items. A row without a type falls through to the inherited rule.
    switch (columnIndex)
    {
      case 4:
      case 5:
      case 6:
      case 7:
        Integer type = (Integer) super.getValueAt(row, 1);
        if (type != null && (type.intValue() != OptionsModel.NET_ITEM && type.intValue() != OptionsModel.NET_ANCHOR
            && type.intValue() != OptionsModel.TABLE_ITEM))
          return true;
        break;
      default:
        break;
    }
    return super.notNull(row, columnIndex);
  }

  // ---------------------------------------------------
  // ItemModel
  // ---------------------------------------------------

  protected int lfdNr = 0;
}
