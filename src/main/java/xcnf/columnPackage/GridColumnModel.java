/*
 * Presents an array of AColumnDesc rows as a table in one of four modes (column, export, sort or
 * filter), chosen by the type given to the constructor. Columns P and POS read and write the
 * present flag and position that belong to that mode, while the other columns map straight onto
 * descriptor fields. Setting P through setValueAt renumbers the positions of the other present
 * rows, and for virtual rows it also switches the following dependent or slave rows. Changing
 * MASK_PANE moves the row from its old pane's numbering into the new pane's numbering. init must
 * run before the mask labels are read, and save writes every descriptor through the connection.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.DummyModel;
import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

public class GridColumnModel extends DummyModel
{
  private static final long serialVersionUID = 1L;

  // die im Konstruktor angegebenen Typen
  public static final int COLUMN_TYPE = 0;
  public static final int EXPORT_TYPE = 1;
  public static final int SORT_TYPE = 2;
  public static final int FILTER_TYPE = 3;

  // die durch den Konstruktor gesetzten Spaltenindizes
  public static final int COLUMN_PRESENT = 0;
  public static final int COLUMN_POSITION = 1;
  public static final int COLUMN_LABEL_N = 2;
  public static final int MASK_LABEL_N = 3;
  public static final int COLUMN_NAME = 4;
  public static final int COLUMN_LABEL = 5;
  public static final int MASK_LABEL = 6;
  public static final int MASK_PANE = 7;
  public static final int MASK_POSITION = 8;
  public static final int SELECT_PANE = 9;
  public static final int SELECT_POSITION = 10;
  public static final int EDITOR_TYPE = 11;
  public static final int EDITOR_PARAMS = 12;
  public static final int IS_VIRTUAL_COLUMN = 13;
  public static final int IS_DEPENDENT_COLUMN = 14;
  public static final int SLAVE = 15;
  public static final int SORT_DESC = 16;
  public static final int SORT_CTRL = 17;

  /**
   * Leaves every field unset; makeClone fills them in right after calling it.
   */
  public GridColumnModel()
  {
  }

  /**
   * The array is stored as given, so edits made through this model change the caller's
   * descriptors.
   */
  public GridColumnModel(AColumnDesc[] cd, int type, ConnDesc con)
  {
    myCd = cd;
    myType = type;
    myCon = con;
  }

  @Override
  public void init()
  {
    super.init();
    // Derives the mask label: a mask label that is empty, equals the column name or starts with
    // '<' yields just the name, so columnName "NAME" with maskLabel "Name" gives "Name(NAME)",
    // while "<x>" gives "NAME".
    for (AColumnDesc cd : myCd)
    {
      cd.maskPositionObj = cd.maskPosition; // für die Sortierung
      cd.columnTableLabel = cd.columnLabel; // jetzt gibt es keine Tabellenlabel mehr

      if (cd.columnName.equals(cd.maskLabel) // kein Label
          || cd.maskLabel.isEmpty()) // kein Maskenlabel
        cd.columnMaskLabel = cd.columnName;
      else if (cd.maskLabel.charAt(0) == '<')
        cd.columnMaskLabel = cd.columnName;
      else
        cd.columnMaskLabel = cd.maskLabel + "(" + cd.columnName + ")";
    }
  }

  @Override
  public void save(boolean commit)
  {
    // Each descriptor saves itself through the same connection; the commit happens only when asked
    // for, and the modified flag is cleared after all rows are saved.
    for (AColumnDesc element : myCd)
      element.save(myCon);
    if (commit)
      myCon.commit();
    myMod = false;
  }

  @Override
  public boolean isModified()
  {
    return myMod;
  }

  @Override
  public int getColumnCount()
  {
    // Only P, POS, Attribut and Att (indices 0 to 3) are shown to views; the higher indices are
    // still served by getValueAt, setValue and the other switches when they are addressed by
    // number.
    return 4;
  }

  @Override
  public int getRowCount()
  {
    return myCd.length;
  }

  @Override
  public int findColumn(String name)
  {
    // Maps header names to column indices, covering only some columns; any other name, for example
    // "COLUMN", returns -1 even though getColumnName(4) yields "COLUMN".
    if (name.equals("MASK_PANE"))
      return MASK_PANE;
    if (name.equals("MASK_POSITION"))
      return MASK_POSITION;
    if (name.equals("Attribut"))
      return COLUMN_LABEL_N;
    if (name.equals("Att"))
      return MASK_LABEL_N;
    if (name.equals("POS"))
      return COLUMN_POSITION;
    if (name.equals("P"))
      return COLUMN_PRESENT;
    if (name.equals("IS_VIRTUAL_COLUMN"))
      return IS_VIRTUAL_COLUMN;
    if (name.equals("IS_DEPENDENT_COLUMN"))
      return IS_DEPENDENT_COLUMN;
    if (name.equals("SLAVE"))
      return SLAVE;
    return -1;
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    switch (columnIndex)
    {
    case COLUMN_PRESENT:
      return "P";
    case COLUMN_POSITION:
      return "POS";
    case COLUMN_LABEL_N:
      return "Attribut";
    case MASK_LABEL_N:
      return "Att";
    case COLUMN_NAME:
      return "COLUMN";
    case COLUMN_LABEL:
      return "COLUMN_LABEL";
    case MASK_LABEL:
      return "MASK_LABEL";
    case MASK_PANE:
      return "MASK_PANE";
    case MASK_POSITION:
      return "MASK_POSITION";
    case SELECT_PANE:
      return "SELECT_PANE";
    case SELECT_POSITION:
      return "SELECT_POSITION";
    case EDITOR_TYPE:
      return "EDITOR_TYPE";
    case EDITOR_PARAMS:
      return "EDITOR_PARAMS";
    case IS_VIRTUAL_COLUMN:
      return "IS_VIRTUAL_COLUMN";
    case IS_DEPENDENT_COLUMN:
      return "IS_DEPENDENT_COLUMN";
      case SLAVE:
          return "SLAVE";
    }
    return null;
  }

  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    switch (columnIndex)
    {
    case COLUMN_PRESENT:
      return myBooleanClass;
    case COLUMN_POSITION:
      return myIntegerClass;
    case MASK_LABEL_N:
      return myStringClass;
    case COLUMN_LABEL_N:
      return myStringClass;
    case COLUMN_NAME:
      return myStringClass;
    case COLUMN_LABEL:
      return myStringClass;
    case MASK_LABEL:
      return myStringClass;
    case MASK_PANE:
      return myStringClass;
    case MASK_POSITION:
      return myIntegerClass;
    case SELECT_PANE:
      return myStringClass;
    case SELECT_POSITION:
      return myIntegerClass;
    case EDITOR_TYPE:
      return myStringClass;
    case EDITOR_PARAMS:
      return myStringClass;
    case IS_VIRTUAL_COLUMN:
      return myBooleanClass;
    case IS_DEPENDENT_COLUMN:
      return myBooleanClass;
    case SLAVE:
            return myBooleanClass;
    }
    return null;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    switch (columnIndex)
    {
    case COLUMN_PRESENT:
    {
      boolean present;
      // The mode decides which of the four present flags P reports; an unknown mode reports false.
      switch (myType)
      {
      case COLUMN_TYPE:
        present = myCd[rowIndex].columnPresent;
        break;
      case EXPORT_TYPE:
        present = myCd[rowIndex].exportPresent;
        break;
      case SORT_TYPE:
        present = myCd[rowIndex].sortPresent;
        break;
      case FILTER_TYPE:
        present = myCd[rowIndex].filterPresent;
        break;
      default:
        present = false;
      }
      return present ? Boolean.TRUE : Boolean.FALSE;
    }
    case COLUMN_POSITION:
      // POS follows the mode in the same way; for an unknown mode the label string is returned
      // instead of a position.
      switch (myType)
      {
      case COLUMN_TYPE:
        return myCd[rowIndex].columnPositionObj;
      case EXPORT_TYPE:
        return myCd[rowIndex].exportPositionObj;
      case SORT_TYPE:
        return myCd[rowIndex].sortPositionObj;
      case FILTER_TYPE:
        return myCd[rowIndex].filterPositionObj;
      default:
        return getColumnLabel(rowIndex);
      }
    case COLUMN_LABEL_N:
      return getColumnLabel(rowIndex);
    case MASK_LABEL_N:
      return myCd[rowIndex].columnMaskLabel;
    case COLUMN_NAME:
      return myCd[rowIndex].columnName;
    case COLUMN_LABEL:
      return myCd[rowIndex].columnLabel;
    case MASK_LABEL:
      return myCd[rowIndex].maskLabel;
    case MASK_PANE:
      return myCd[rowIndex].maskPane;
    case MASK_POSITION:
      return myCd[rowIndex].maskPositionObj;
    case SELECT_PANE:
      return myCd[rowIndex].selectPane;
    case SELECT_POSITION:
      return myCd[rowIndex].selectPositionObj;
    case EDITOR_TYPE:
      return myCd[rowIndex].editorType;
    case EDITOR_PARAMS:
      return myCd[rowIndex].editorParams;
    case IS_VIRTUAL_COLUMN:
      return myCd[rowIndex].virtual ? Boolean.TRUE : Boolean.FALSE;
    case IS_DEPENDENT_COLUMN:
      return myCd[rowIndex].dependent ? Boolean.TRUE : Boolean.FALSE;
    case SLAVE:
      return myCd[rowIndex].slave ? Boolean.TRUE : Boolean.FALSE;
    }
    return null;
  }

  /**
   * The converted label is cached in columnCnfLabel on first use, so a later change to columnLabel
   * shows only once that cache is cleared.
   */
  protected String getColumnLabel(int rowIndex)
  {
    AColumnDesc cd = myCd[rowIndex];
    if (cd.columnCnfLabel == null)
    {
      cd.columnCnfLabel = Utilities.convertLabel(cd.columnLabel, false);
    }
    return cd.columnCnfLabel;
  }

  @Override
  public AColumnDesc getColumnDescOfRow(int rowIndex)
  {
    return myCd[rowIndex];
  }

  /**
   * Runs after a virtual row has been switched on and its own POS has already been assigned; the
   * following dependents take over the virtual row's slot. For example, a virtual row at POS 3
   * with two dependents gives those dependents 3 and 4, leaving newPos at 5, and every other
   * present row above 3 then moves up by 5 - 3 - 1 = 1.
   */
  public void setDependentOn(int rowIndex)
  {
    int virtualPos = (Integer) getValueAt(rowIndex, 1);
    int newPos = virtualPos; // Position des ersten Dependent/Slave
    int count = getRowCount();
    int k;

    if (!(myCd[rowIndex] instanceof ColumnDescVirtual))
    {
      // Dependent
      for (k = rowIndex + 1; k < count; k++)
        if (myCd[k].dependent)
        {
          // Writing through setValue rather than setValueAt avoids renumbering; P stays false for
          // now so that the shift loop below skips these rows.
          setValue(Boolean.FALSE, k, 0); // P
          setValue(newPos++, k, 1); // POS
        } else
        {
          break;
        }
    } else
    {
      // Slave
      ColumnDescVirtual cdv = (ColumnDescVirtual) myCd[rowIndex];
      int seqCount = cdv.getSeqCount();
      int seq = 0;

      // Walks the rows that follow: each virtual row counts as one more member of the sequence
      // until seqCount is reached, dependent rows are switched off, and any other row ends the
      // walk.
      for (k = rowIndex + 1; k < count; k++)
        if (myCd[k].virtual)
        {
          seq++;
          if (seq >= seqCount)
            break;
          setValue(Boolean.FALSE, k, 0); // P
        } else if (myCd[k].dependent)
          setValue(Boolean.FALSE, k, 0); // P
        else
          break;
      // ColumnDescVirtual assigns the positions itself and returns the next free position, which
      // then drives the shift below.
      newPos = cdv.setPosDependent(myType, myCd, rowIndex, newPos, false);
    }

    for (int i = 0; i < count; i++)
    {
      Boolean present = (Boolean) getValueAt(i, 0); // P
      if (present)
      {
        int pos = (Integer) getValueAt(i, 1); // POS
        if (pos > virtualPos)
        {
          // Makes room for the dependents: they need newPos - virtualPos slots, and one of those
          // slots was already held by the virtual row.
          pos += newPos - virtualPos - 1;
          setValue(pos, i, 1);
        }
      }
    }

    // With the positions settled, only the dependent rows are switched back on; virtual rows
    // inside a slave sequence stay off.
    if (!(myCd[rowIndex] instanceof ColumnDescVirtual))
    {
      // Dependent
      for (k = rowIndex + 1; k < count; k++)
      {
        Boolean b = (Boolean) getValueAt(k, 14); // IS_DEPENDENT_COLUMN
        if (!b)
          break;
        setValue(Boolean.TRUE, k, 0); // P
      }
    } else
    {
      // Slave
      ColumnDescVirtual cdv = (ColumnDescVirtual) myCd[rowIndex];
      int seqCount = cdv.getSeqCount();
      int seq = 0;

      for (k = rowIndex + 1; k < count; k++)
        if (myCd[k].virtual)
        {
          seq++;
          if (seq >= seqCount)
            break;
        } else if (myCd[k].dependent)
          setValue(Boolean.TRUE, k, 0); // P
        else
          break;
    }
  }

  /**
   * Reverses setDependentOn. Each dependent that is switched off adds one to del, which starts at
   * -1 because one slot stays behind; present rows above the virtual row's POS then move down by
   * del. With two dependents del is 1, and with none del is -1, which moves those rows up by one.
   */
  public void setDependentOff(int rowIndex)
  {
    int pos = (Integer) getValueAt(rowIndex, 1); // POS des Virtual
    int del = -1; // Anzahl der aufzunehmenden Tabellenspalten
    int count = getRowCount();
    int k;

    int seqCount, seq; // für Slaves
    if (!(myCd[rowIndex] instanceof ColumnDescVirtual))
    {
      // Dependent
      for (k = rowIndex + 1; k < count; k++)
      {
        Boolean b = (Boolean) getValueAt(k, 14); // IS_DEPENDENT_COLUMN
        if (!b)
          break;
        setValue(Boolean.FALSE, k, 0); // P
        del++;
      }
    } else
    {
      // Slave
      ColumnDescVirtual cdv = (ColumnDescVirtual) myCd[rowIndex];
      seqCount = cdv.getSeqCount();
      seq = 0;
      for (k = rowIndex + 1; k < count; k++)
        if (myCd[k].virtual)
        {
          seq++;
          if (seq >= seqCount)
            break;
        } else if (myCd[k].dependent)
        {
          setValue(Boolean.FALSE, k, 0); // P
          del++;
        } else
          break;
    }

    for (int i = 0; i < count; i++)
      if (getValueAt(i, 0).equals(Boolean.TRUE))
      {
        int oldPos = (Integer) getValueAt(i, 1);
        if (oldPos > pos)
          setValue(oldPos - del, i, 1);
      }
  }

  /**
   * Appends the row at the end of its group, meaning the rows whose filter column equals
   * filterValue. Its new position is the number of other non-virtual rows in that group; for
   * example, a pane holding rows at positions 0 and 1 gives the new row position 2.
   */
  public void insertAt(int rowIndex, int filterIndex, Object filterValue, int posIndex)
  {
    int newPos = 0; // obersten Eintrag anmelden
    int count = getRowCount();
    for (int i = 0; i < count; i++)
    {
      if (Utilities.objectEquals(getValueAt(i, filterIndex), filterValue))
      {
        Boolean bb = (Boolean) getValueAt(i, 13);
        if (!bb.booleanValue() && rowIndex != i) // Virtual
        {
          newPos++;
        }
      }
    }
    setValue(newPos, rowIndex, posIndex);
  }

  /**
   * Closes the gap left by the row: every row in the group with a higher position moves down by
   * one, so 0, 1, 2 with 1 removed leaves the last row at 1. The row keeps its own old value, so
   * callers must first take it out of the group (P false or a new pane) or it would be counted as
   * well.
   */
  public void deleteAt(int rowIndex, int filterIndex, Object filterValue, int posIndex)
  {
    int deletedPos = (Integer) getValueAt(rowIndex, posIndex);
    int count = getRowCount();
    for (int i = 0; i < count; i++)
    {
      if (Utilities.objectEquals(getValueAt(i, filterIndex), filterValue))
      {
        int oldPos = (Integer) getValueAt(i, posIndex);
        if (oldPos > deletedPos)
        {
          setValue(oldPos - 1, i, posIndex);
        }
      }
    }
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    // P is written before insertAt or deleteAt runs, because deleteAt relies on the row no longer
    // being present, and the virtual handling reads the POS that was just assigned.
    if (columnIndex == 0)
    { // P
      boolean val = ((Boolean) value).booleanValue();
      boolean oldVal = ((Boolean) getValueAt(rowIndex, 0)).booleanValue();
      if (val != oldVal)
      {
        setValue(value, rowIndex, columnIndex);
        if (val)
        {
          insertAt(rowIndex, 0, Boolean.TRUE, 1); // anmelden
        } else
        {
          deleteAt(rowIndex, 0, Boolean.TRUE, 1); // abmelden
        }
        if (myCd[rowIndex].virtual)
        {
          if (val)
            setDependentOn(rowIndex);
          else
            setDependentOff(rowIndex);
        }
      }
    } else
      setValue(value, rowIndex, columnIndex);
    // Marks the model as modified and fires an update for this cell even when P was set to the
    // value it already held.
    myMod = true;
    fireTableCellUpdated(rowIndex, columnIndex);
  }

  @Override
  public void setValue(Object value, int rowIndex, int columnIndex)
  {
    // Writes a value without the checks in setValueAt, so P and POS change without any
    // renumbering; columns not listed here, such as the labels, are ignored.
    switch (columnIndex)
    {
    case COLUMN_PRESENT: // P
    {
      boolean val = ((Boolean) value).booleanValue();
      switch (myType)
      {
      case COLUMN_TYPE:
        myCd[rowIndex].setColumnPresent(val);
        break;
      case EXPORT_TYPE:
        myCd[rowIndex].setExportPresent(val);
        break;
      case SORT_TYPE:
        myCd[rowIndex].setSortPresent(val);
        break;
      case FILTER_TYPE:
        myCd[rowIndex].setFilterPresent(val);
        break;
      }
      break;
    }
    case COLUMN_POSITION:// POS
    {
      int pos = (Integer) value;
      switch (myType)
      {
      case COLUMN_TYPE:
        myCd[rowIndex].setColumnPosition(pos);
        break;
      case EXPORT_TYPE:
        myCd[rowIndex].setExportPosition(pos);
        break;
      case SORT_TYPE:
        myCd[rowIndex].setSortPosition(pos);
        break;
      case FILTER_TYPE:
        myCd[rowIndex].setFilterPosition(pos);
        break;
      }
      break;
    }
    case MASK_PANE: // MASK_PANE
    {
      // On a pane change the new pane is stored first, so deleteAt no longer counts this row in
      // the old pane; the row is then appended to the new pane, and a null pane on either side
      // skips that step.
      String newPane = (String) value;
      String oldPane = (String) getValueAt(rowIndex, 7);
      if (!Utilities.objectEquals(newPane, oldPane))
      { // neuer Tab
        myCd[rowIndex].setMaskPane(newPane);
        if (oldPane != null)
        {
          deleteAt(rowIndex, 7, oldPane, 8); // altes MASK_POS löschen
        }
        if (newPane != null)
        {
          insertAt(rowIndex, 7, newPane, 8); // neues Position anmelden
        }
      }
      break;
    }
    case MASK_POSITION: // MASK_POS
      myCd[rowIndex].setMaskPosition((Integer) value);
      break;
    case SELECT_PANE: // SELECT_PANE
      myCd[rowIndex].setSelectPane((String) value);
      break;
    case SELECT_POSITION: // SELECT_POS
      myCd[rowIndex].setSelectPosition((Integer) value);
      break;
    }
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    // Only P and POS can be edited; the label columns and the hidden columns are read-only.
    switch (columnIndex)
    {
    case 0: // P
      return true;
    case 1: // POS
      return true;
    case 2: // Attribut
      return false;
    case 3: // Att
      return false;
    }
    return false;
  }

  @Override
  public int[] getKeyIndizes()
  {
    return staticKeyIndex;
  }

  @Override
  public IViewModel makeClone()
  {
    // The clone shares the descriptor array and the connection, so changes made through either
    // model affect the same rows, while the modified flag is copied once and then kept separately.
    GridColumnModel m = new GridColumnModel();
    m.myCd = myCd;
    m.myType = myType;
    m.myCon = myCon;
    m.myMod = myMod;
    return m;
  }

  // =============== Attribute ===========================
  protected AColumnDesc[] myCd;

  protected int myType;

  protected ConnDesc myCon;

  /**
   * Set by setValueAt and cleared by save; read by isModified.
   */
  protected boolean myMod = false;

  /**
   * Column 2 (Attribut) is the key column; getKeyIndizes returns this one array to every caller
   * without copying it.
   */
  static final int[] staticKeyIndex = new int[1];
  static
  {
    staticKeyIndex[0] = 2;
  }

}
