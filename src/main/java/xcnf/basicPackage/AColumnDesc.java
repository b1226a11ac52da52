/*
 * Describes one column of a view and converts its data and settings. `load` fills a descriptor
 * from one row of `columnQuery`: `loadType` reads the column definition, `loadCap` reads the
 * capabilities, `parseParams` builds checker and renderer objects, and an initial select value is
 * set when online. Static helpers turn per-view column, export, sort and filter layouts into
 * whitespace token strings and back, matching entries by stored index first and then by name.
 * Other methods build SQL criteria from the select value and convert values for storage, export,
 * XML and generated code. The shared static newline replacement is created on the first call to
 * either format method.
 */
package xcnf.basicPackage;

import java.io.FileWriter;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import org.apache.commons.collections.Transformer;

import xcnf.columnPackage.ColumnDescVirtual;
import xcnf.columnPackage.XCharSequence;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.parserPackage.LexException;
import xcnf.parserPackage.SqlParser;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;
import xcnf.util.SqlTools;
import xcnf.utilsPackage.Utilities;

/**
 *
 * Abstract superclass of all classes descripting the nature and behaviour of columns in Xcnf databases
 *
 */
public abstract class AColumnDesc extends EditDesc implements Transformer {

  private static final long serialVersionUID = 1L;

  /**
   * `setClass` is abstract and runs from the superclass constructor, so a subclass's override runs
   * before that subclass's own field initializers.
   */
  public AColumnDesc() {
    setClass();
  }

  public AColumnDesc(String name) {
    setClass();
    // The name is assigned after `setClass`, so this constructor argument wins over any name
    // `setClass` might set.
    columnName = name;
  }
  /**
   * @param cd AColumnDesc[]
   * @return int - key index
   */
  public int getKeyIndex(AColumnDesc[] cd) {
    // The base descriptor reports no key position (-1).
    return -1;
  }

  /**
   * @param cd AColumnDesc[] -
   * @param vd ViewDesc - description of active view
   * @return AColumnDesc[]
   */
  public static AColumnDesc[] getClones(AColumnDesc cd[], ViewDesc vd) {
    // Each entry is cloned, and the edit level is then limited by the view. A non-editable view
    // forces 0. A view without update right lowers level 2 to 1 and leaves 0 and 1 as they are.
    AColumnDesc cl[] = new AColumnDesc[cd.length];
    for (int i = 0; i < cd.length; i++) {
      cl[i] = cd[i].makeClone();
      if (!vd.editable) {
        cl[i].editable = 0;
      } else if (!vd.updateRight) {
        if (cl[i].editable == 2) {
          cl[i].editable = 1;
        }
      }
    }
    return cl;
  }

  /**
   * setLayout
   *
   * @param cd AColumnDesc[]
   * @param vd ViewDesc - description of active view
   * @param dbm IViewModel - data base model
   */
  public static void setLayout(AColumnDesc cd[], ViewDesc vd, IViewModel dbm) {
    // Column layout is applied first, then sort, then filter. The sort step does not clear earlier
    // `sortPresent` flags; the column and filter steps reset their flags before applying a
    // non-empty layout.
    setColumnLayout(cd, vd.columnLayout, dbm);
    setSortLayout(cd, vd.sortLayout);
    setFilterLayout(cd, vd.filterLayout);
  }

  public static void setColumnLayout(AColumnDesc cd[], String layout, IViewModel dbm) {
    // A null or empty layout leaves every `columnPresent` flag unchanged, so the current display
    // stays as it is.
    if (layout == null || layout.isEmpty()) {
      return;
    }
    for (int i = 0; i < cd.length; i++) {
      // All columns are hidden first, so only columns named in the layout become visible.
      cd[i].columnPresent = false;
    }
    try {
      StringTokenizer st = new StringTokenizer(layout);
      int pos = 0;
      int i;
      AColumnDesc d;
      String columnName = null;
      int columnIndex;
      while (st.hasMoreTokens()) {
        // `columnName` is non-null here when an earlier skip loop stopped on a non-numeric token;
        // that token is then used as this entry's name.
        if (columnName == null) {
          columnName = st.nextToken();
        }
        // Each entry is "name index [{options}] width", for example "AMOUNT 3 { a 2 } 120". The
        // stored index is used only if `cd[index]` still has that name.
        columnIndex = Integer.parseInt(st.nextToken());
        if (columnIndex >= cd.length || !cd[columnIndex].columnName.equals(
                columnName)) {
          // When the stored index is out of range or names another column, the entry is matched by
          // name, so a layout survives columns being reordered.
          i = findColumnByName(cd, columnName);
          if (i != -1) {
            d = cd[i];
            columnIndex = i;
          } else {
            // skip the entries of an unknown column
            try {
              // Tokens of an unknown column are consumed until `Integer.parseInt` fails. The
              // failing token stays in `columnName` and becomes the next entry's name.
              while (st.hasMoreTokens()) {
                columnName = st.nextToken();
                if (columnName.equals("{")) {
                  do {
                    if (!st.hasMoreTokens()) {
                      break;
                    }
                    columnName = st.nextToken();
                  } while (!columnName.equals("}"));
                }
                Integer.parseInt(columnName);
              }
            } catch (Exception exc) {
            }
            continue;
          }
        } else {
          d = cd[columnIndex];
        }

        int columnWidth = 0;
        // A virtual column holds one width and one option group per sequence, so it reads
        // `getSeqCount()` groups instead of one width.
        if (d instanceof ColumnDescVirtual) {
          // value sets: 1 = widths, 3 = xcnf alignment, 4 = swing alignment,
          // 5 = table colours, 6 = mask colours
          ColumnDescVirtual cdv = (ColumnDescVirtual) d;
          int cnt = cdv.getSeqCount();
          int w[] = new int[cnt];
          for (int c = 0; c < w.length; c++) {
            // Widths not given in the layout default to the minimum `COL_SIZE` (70).
            w[c] = COL_SIZE;
          }
          int align[] = cdv.getValues(3);
          if (align == null) {
            align = new int[cnt];
            for (int c = 0; c < align.length; c++) {
              align[c] = 0;
            }
          }
          int a[] = cdv.getValues(4);
          if (a == null) {
            a = new int[cnt];
            for (int c = 0; c < a.length; c++) {
              // Swing alignment defaults to 2, which is `SwingConstants.LEFT`.
              a[c] = 2;
            }
          }
          int tableColour[] = cdv.getValues(5);
          if (tableColour == null) {
            tableColour = new int[cnt];
            for (int c = 0; c < tableColour.length; c++) {
              tableColour[c] = 0;
            }
          }
          // Mask colours always start at zero here; they are not read from value set 6.
          int maskColour[] = new int[cnt];
          for (int c = 0; c < maskColour.length; c++) {
            maskColour[c] = 0;
          }
          try {
            // For each sequence `k`, an optional brace group is read, then the width token. The
            // alignment for sequence `k` is converted to its Swing form.
            for (int k = 0; k < cnt; k++) {
              columnName = st.nextToken();
              columnName = loadColumnOptions(align, tableColour, maskColour, k,
                                             st, columnName);
              a[k] = alignToSwing(align[k]);
              w[k] = Integer.parseInt(columnName);
              columnName = null;
            }
            // Numeric tokens beyond the sequence count are dropped. A non-numeric token ends the
            // loop through the caught exception and stays in `columnName` as the next entry's
            // name.
            while (st.hasMoreTokens()) {
              columnName = st.nextToken();
              Integer.parseInt(columnName);
              columnName = null;
            }
          } catch (Exception exc) {
          }
          // Value sets 3 and 4 are written only if some alignment is non-zero, so all-zero
          // defaults never replace stored sets. The width set is always written.
          for (int c = 0; c < align.length; c++) {
            if (align[c] != 0) {
              cdv.setValues(4, a);
              cdv.setValues(3, align);
              break;
            }
          }
          for (int c = 0; c < tableColour.length; c++) {
            if (tableColour[c] != 0) {
              cdv.setValues(5, tableColour);
              break;
            }
          }
          for (int c = 0; c < maskColour.length; c++) {
            if (maskColour[c] != 0) {
              cdv.setValues(6, maskColour);
              break;
            }
          }
          cdv.setValues(1, w);
        } else {
          // For a plain column the token after the index is either "{", which starts an option
          // group, or the width itself. `loadColumnOptions` returns the width token in both cases.
          columnName = st.nextToken();
          columnName = loadColumnOptions(d, dbm, st, columnName);
          columnWidth = Integer.parseInt(columnName);
          columnName = null;
        }
        // Dependent columns never get a display position, even when the layout lists them.
        if (d.dependent) {
          d.columnPresent = false;
        } else {
          d.columnPresent = true;
          d.setColumnPosition(pos++);
          d.columnWidth = columnWidth;
        }
        // Dependents of a virtual column are configured in mode 0 (column layout).
        // `setPosDependent` gets the last position handed out (`pos - 1`) and returns the next
        // free one.
        if (d instanceof ColumnDescVirtual) {
          ColumnDescVirtual cdv = (ColumnDescVirtual) d;
          cdv.configureDependent(0, cd, columnIndex);
          pos = cdv.setPosDependent(0, cd, columnIndex,
                                    pos - 1, true);
        }
      }
    } catch (Exception exc) {
      // A parse failure stops the loop. Columns handled so far keep their settings, and columns
      // after the failure stay hidden because their flags were cleared.
      Global.err("can't parse column layout " + layout, exc);
    }
  }

  /**
   * printColumnLayout
   *
   * @param cd AColumnDesc[]
   */
  public static void printColumnLayout(String label, AColumnDesc cd[]) {
    int i, j, pos;
    boolean ready[] = new boolean[cd.length];
    j = 0;
    for (i = 0; i < cd.length; i++) {
      // Hidden columns are marked done at the start and counted in `j`, so the loop only waits for
      // visible columns.
      ready[i] = !cd[i].columnPresent;
      if (ready[i]) {
        j++;
      }
    }
    // Positions are scanned upward from -60, so visible columns at negative positions down to -60
    // are printed in order too.
    pos = -60;
    while (j < cd.length) {
      for (i = 0; i < cd.length; i++) {
        if (!ready[i]) {
          if (cd[i].columnPosition == pos) {
            System.out.println("" + pos + "  " + cd[i].columnName);
            ready[i] = true;
            j++;
          }
        }
      }
      pos++;
    }
  }

  /**
   * setExportLayout
   *
   * @param cd AColumnDesc[]
   * @param st StringTokenizer
   */
  public static void setExportLayout(AColumnDesc cd[], StringTokenizer st,
                                     String columnName) {
    int i;
    int pos;
    // Export flags are always cleared. A null first name then leaves every column out of the
    // export.
    for (i = 0; i < cd.length; i++) {
      cd[i].exportPresent = false;
    }
    if (columnName == null) {
      return;
    }
    try {
      AColumnDesc d;
      int columnIndex;
      pos = 0;
      while (st.hasMoreTokens()) {
        int n;
        if (columnName == null) {
          columnName = st.nextToken();
        }
        // The caller has already read the first name; each entry is "name index" followed by one
        // width, or one width per sequence for a virtual column.
        columnIndex = Integer.parseInt(st.nextToken());
        // Plain columns default to export width 75 when no numeric width token follows.
        int columnWidth = 75;
        boolean go = true;
        if (columnIndex < cd.length && cd[columnIndex].columnName.equals(
                columnName)) {
          d = cd[columnIndex];
        } else {
          n = findColumnByName(cd, columnName);
          if (n != -1) {
            d = cd[n];
            columnIndex = n;
          } else {
            // For an unknown column the width token is still consumed below, but nothing is
            // applied because `go` is false.
            go = false;
            columnName = null;
            d = null;
          }
        }
        if (d instanceof ColumnDescVirtual) {
          ColumnDescVirtual cdv = (ColumnDescVirtual) d;
          int cnt = cdv.getSeqCount();
          int w[] = new int[cnt];
          for (int c = 0; c < w.length; c++) {
            w[c] = COL_SIZE;
          }
          try {
            for (int k = 0; k < cnt; k++) {
              columnName = st.nextToken();
              w[k] = Integer.parseInt(columnName);
              columnName = null;
            }
            while (st.hasMoreTokens()) {
              columnName = st.nextToken();
              Integer.parseInt(columnName);
              columnName = null;
            }
          } catch (Exception exc) {
          }
          // value set 2 = export widths
          cdv.setValues(2, w);
        } else {
          if (st.hasMoreTokens()) {
            columnName = st.nextToken();
            try {
              // A non-numeric token is kept in `columnName` as the next entry's name, and the
              // width stays at 75.
              columnWidth = Integer.parseInt(columnName);
              columnName = null;
            } catch (Exception ex) {
            }
          }
        }
        if (go) {
          // The fields are set directly, so the `COL_SIZE` minimum in `setExportPresent` is not
          // applied here.
          d.exportPresent = true;
          d.setExportPosition(pos++);
          d.columnExportWidth = columnWidth;
          if (d instanceof ColumnDescVirtual) {
            ColumnDescVirtual cdv = (ColumnDescVirtual) d;
            // Mode 1 selects the export positions of dependents, as mode 0 does for the display
            // layout.
            cdv.configureDependent(1, cd,
                                   columnIndex);
            pos = cdv.setPosDependent(1, cd,
                                      columnIndex,
                                      pos - 1, true);
          }
        }
      }
    } catch (Exception exc) {
      Global.err("can't parse export layout " + st, exc);
    }
  }

  /**
   * setSortLayout
   *
   * @param cd AColumnDesc[]
   * @param layout String - sort order
   */
  public static void setSortLayout(AColumnDesc cd[], String layout) {
    if (layout == null) {
      return;
    }
    try {
      StringTokenizer st = new StringTokenizer(layout);
      int pos = 0;
      while (st.hasMoreTokens()) {
        boolean desc = false;
        boolean ctrl = false;
        String name = st.nextToken();
        // Entries are "name a|d +|- index", for example "AMOUNT d + 4", which gives descending
        // order, `sortCtrl` true and index 4. If the second token is neither "a" nor "d", it is
        // read directly as the index.
        String t = st.nextToken();
        if (t.equals("a") || t.equals("d")) {
          if (t.equals("d")) {
            desc = true;
          }
          t = st.nextToken();
          if (t.equals("+")) {
            ctrl = true;
          }
          t = st.nextToken();
        }
        int columnIndex = Integer.parseInt(t);
        int i;
        AColumnDesc d;
        if (columnIndex < cd.length && cd[columnIndex].columnName.equals(name)) {
          d = cd[columnIndex];
        } else {
          i = findColumnByName(cd, name);
          if (i != -1) {
            d = cd[i];
          } else {
            // Unknown names are skipped without using a position, so the sort positions of matched
            // columns stay contiguous from 0.
            continue;
          }
        }
        d.sortPresent = true;
        d.setSortPosition(pos++);
        d.sortDesc = desc;
        d.sortCtrl = ctrl;
      }
    } catch (Exception exc) {
      Global.err("can't parse column layout " + layout, exc);
    }
  }

  /**
   * setFilterLayout
   *
   * @param cd AColumnDesc[]
   * @param layout String - filter order
   */
  public static void setFilterLayout(AColumnDesc cd[], String layout) {
    if (layout == null) {
      return;
    }
    // A null layout returns before this point, so filter flags are reset only when a layout is
    // given.
    for (int i = 0; i < cd.length; i++) {
      cd[i].filterPresent = false;
    }
    try {
      StringTokenizer st = new StringTokenizer(layout);
      int pos = 0;
      while (st.hasMoreTokens()) {
        String name = st.nextToken();
        // Entries are simple "name index" pairs, resolved like the other layouts.
        int columnIndex = Integer.parseInt(st.nextToken());
        int i;
        AColumnDesc d;
        if (columnIndex < cd.length && cd[columnIndex].columnName.equals(name)) {
          d = cd[columnIndex];
        } else {
          i = findColumnByName(cd, name);
          if (i != -1) {
            d = cd[i];
          } else {
            continue;
          }
        }
        d.filterPresent = true;
        d.setFilterPosition(pos++);
      }
    } catch (Exception exc) {
      Global.err("can't parse filter layout " + layout, exc);
    }
  }

  /**
   * findColumnByName
   *
   * @param cd AColumnDesc[]
   * @param name String
   * @return int
   */
  public static int findColumnByName(AColumnDesc cd[], String name) {
    // Names are compared with `String.equals`, so matching is case-sensitive, and the first match
    // wins.
    for (int i = 0; i < cd.length; i++) {
      if (cd[i].columnName.equals(name)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Same lookup as `findColumnByName`, but it returns the descriptor itself, or null when no name
   * matches.
   */
  public static AColumnDesc getByName(AColumnDesc[] cd, String name) {
    for (AColumnDesc element : cd) {
      if (element.columnName.equals(name)) {
        return element;
      }
    }
    return null;
  }

  /**
   * getLayout
   *
   * @param cd AColumnDesc[]
   * @param vd ViewDesc - description of active view
   */
  public static void getLayout(AColumnDesc cd[], ViewDesc vd, IViewModel dbm) {
    // Writes the current column, export and sort layouts back into the view. The filter layout is
    // not written by this method.
    vd.setColumnLayout(AColumnDesc.getColumnLayout(cd, dbm));
    vd.setExportLayout(AColumnDesc.getExportLayout(cd));
    vd.setSortLayout(AColumnDesc.getSortLayout(cd));
  }

  public static String getColumnLayout(AColumnDesc cd[], IViewModel dbm) {
    StringBuilder sb = new StringBuilder(4500);
    int i;
    // `map` turns display positions back into array indexes. Each saved column's `columnPosition`
    // must lie in 0..cd.length-1, and a duplicate position overwrites the earlier entry.
    int map[] = new int[cd.length];
    for (i = 0; i < map.length; i++) {
      map[i] = -1;
    }
    for (i = 0; i < cd.length; i++) {
      if (cd[i].saveLayout()) {
        map[cd[i].columnPosition] = i;
      }
    }
    for (int element : map) {
      if (element != -1) {
        AColumnDesc d = cd[element];
        // The written index is the descriptor's `columnIndex`, which the loader checks against the
        // name before trusting it.
        sb.append(d.columnName).append(' ').append(d.columnIndex).append(' ');
        if (d instanceof ColumnDescVirtual) {
          ColumnDescVirtual cdv = (ColumnDescVirtual) d;
          int w[] = cdv.getValues(1);
          int align[] = cdv.getValues(3);
          int tableColour[] = cdv.getValues(5);
          int maskColour[] = cdv.getValues(6);
          if ((w != null) && (w.length != 0)) {
            for (int k = 0; k < w.length; k++) {
              // Missing value sets count as zero, so each sequence writes only the options that
              // are set, then its width.
              int a = (align != null) ? align[k] : 0;
              int tc = (tableColour != null) ? tableColour[k] : 0;
              int mc = (maskColour != null) ? maskColour[k] : 0;
              storeColumnOptions(a, tc, mc, sb);
              sb.append(w[k]).append(' ');
            }
          } else {
            // A virtual column without width values is written like a plain column.
            storeColumnOptions(d, dbm, sb);
            sb.append(d.columnWidth).append(' ');
          }
        } else {
          storeColumnOptions(d, dbm, sb);
          sb.append(d.columnWidth).append(' ');
        }
      }
    }
    return sb.toString();
  }

  public static void storeColumnOptions(AColumnDesc cd, IViewModel dbm,
                                        StringBuilder sb) {
    // Without a view model no options are written; the loader likewise ignores brace groups
    // without a model.
    if (dbm == null) {
      return;
    }
    int switchColumn = dbm.getSwitchColumn();
    int alignment = getUsrAlign(cd.align);
    // A brace group is written only when there is something to record. For example, the switch
    // column with table colour 3 gives "{ s t 3 } ".
    if (switchColumn == cd.columnIndex || cd.tableColourNr != 0 || cd.maskColourNr != 0 || alignment != 0) {
      sb.append('{').append(' ');
      if (switchColumn == cd.columnIndex) {
        sb.append('s').append(' ');
      }
      if (alignment != 0) {
        // The alignment is written as the user code 1, 2 or 4 from `getUsrAlign`, which
        // `setUsrAlign` turns back into bits.
        sb.append('a').append(' ').append(alignment).append(' ');
      }
      if (cd.tableColourNr != 0) {
        sb.append('t').append(' ').append(cd.tableColourNr).append(' ');
      }
      if (cd.maskColourNr != 0) {
        sb.append('m').append(' ').append(cd.maskColourNr).append(' ');
      }
      sb.append('}').append(' ');
    }
  }

  /**
   * The per-sequence form has no switch option and writes its options in the order m, t, a; the
   * loaders accept options in any order.
   */
  public static void storeColumnOptions(int align, int tableColour, int maskColour,
                                        StringBuilder sb) {
    int alignment = getUsrAlign(align);
    if (maskColour != 0 || tableColour != 0 || alignment != 0) {
      sb.append('{').append(' ');
      if (maskColour != 0) {
        sb.append('m').append(' ').append(maskColour).append(' ');
      }
      if (tableColour != 0) {
        sb.append('t').append(' ').append(tableColour).append(' ');
      }
      if (alignment != 0) {
        sb.append('a').append(' ').append(alignment).append(' ');
      }
      sb.append('}').append(' ');
    }
  }

  public static String loadColumnOptions(AColumnDesc cd, IViewModel dbm,
                                         StringTokenizer st, String columnName) {
    if (dbm == null) {
      return columnName;
    }
    // A token other than "{" is already the width and is returned unchanged. With a null model the
    // token is also returned unchanged.
    if (!columnName.equals("{")) {
      return columnName;
    }
    if (!st.hasMoreTokens()) {
      return columnName;
    }
    columnName = st.nextToken();
    while (!columnName.equals("}")) {
      if (columnName.equals("s")) {
        // "s" makes this column the model's switch column, using `XcnfRenderer.noneColor`.
        dbm.setSwitchColumn(cd.columnIndex, XcnfRenderer.noneColor);
      } else if (columnName.equals("a")) {
        cd.setUsrAlign(Integer.parseInt(st.nextToken()));
      } else if (columnName.equals("t")) {
        cd.tableColourNr = Integer.parseInt(st.nextToken());
      } else if (columnName.equals("m")) {
        cd.maskColourNr = Integer.parseInt(st.nextToken());
      }
      columnName = st.nextToken();
    }
    // Returns the token after "}", which the caller parses as the width, or null at the end of
    // input.
    columnName = st.hasMoreTokens() ? st.nextToken() : null;
    return columnName;
  }

  public static String loadColumnOptions(int align[], int tableColour[],
                                         int maskColour[], int k,
                                         StringTokenizer st, String columnName) {
    if (!columnName.equals("{")) {
      return columnName;
    }
    if (!st.hasMoreTokens()) {
      return columnName;
    }
    columnName = st.nextToken();
    while (!columnName.equals("}")) {
      if (columnName.equals("a")) {
        // The static `setUsrAlign` changes only the user-alignment bits of this sequence's value
        // and keeps its other bits.
        align[k] = setUsrAlign(align[k], Integer.parseInt(st.nextToken()));
      } else if (columnName.equals("t")) {
        tableColour[k] = Integer.parseInt(st.nextToken());
      } else if (columnName.equals("m")) {
        maskColour[k] = Integer.parseInt(st.nextToken());
      }
      columnName = st.nextToken();
    }
    columnName = st.hasMoreTokens() ? st.nextToken() : null;
    return columnName;
  }
  protected boolean saveLayout() {
    // Slave columns are left out of the saved column layout, but `saveExportLayout` still includes
    // them.
    return columnPresent && !dependent && !slave;
  }

  protected boolean saveExportLayout() {
    return exportPresent && !dependent;
  }

  public static String getExportLayout(AColumnDesc cd[]) {
    int i;
    StringBuilder sb = new StringBuilder(4500);
    int map[] = new int[cd.length];
    for (i = 0; i < map.length; i++) {
      map[i] = -1;
    }
    for (i = 0; i < cd.length; i++) {
      if (cd[i].saveExportLayout()) {
        // Export positions of included columns must be unique and within the array, as in
        // `getColumnLayout`.
        map[cd[i].exportPosition] = i;
      }
    }
    for (int element : map) {
      if (element != -1) {
        AColumnDesc d = cd[element];
        sb.append(d.columnName).append(' ').append(d.columnIndex).append(' ');
        if (d instanceof ColumnDescVirtual) {
          ColumnDescVirtual cdv = (ColumnDescVirtual) d;
          // A virtual column asks for its export widths from the whole descriptor array; an empty
          // result falls back to the single export width.
          int w[] = cdv.getExportWidth(cd);
          if ((w != null) && (w.length != 0)) {
            for (int element2 : w) {
              sb.append(element2).append(' ');
            }
          } else {
            sb.append(d.columnExportWidth).append(' ');
          }
        } else {
          sb.append(d.columnExportWidth).append(' ');
        }
      }
    }
    return sb.toString();
  }

  public static String getSortLayout(AColumnDesc cd[]) {
    int i;
    StringBuilder sb = new StringBuilder(4500);
    int map[] = new int[cd.length];
    int n = 0;
    for (i = 0; i < cd.length; i++) {
      // `n` first counts excluded columns and then becomes the count of sorted ones. Only the
      // first `n` map slots are read, so sort positions must run 0..n-1 without gaps.
      if (!cd[i].sortPresent || cd[i].dependent) {
        n++;
      } else {
        map[cd[i].sortPosition] = i;
      }
    }
    n = map.length - n;
    for (i = 0; i < n; i++) {
      if (i > 0) {
        // Entries are separated by two spaces, for example "A a - 0  B d + 3", which
        // `setSortLayout` reads back in the same form.
        sb.append("  ");
      }
      AColumnDesc d = cd[map[i]];
      sb.append(d.columnName).append(' ');
      sb.append(d.sortDesc ? 'd' : 'a').append(' ');
      sb.append(d.sortCtrl ? '+' : '-').append(' ');
      sb.append(d.columnIndex);
    }
    return sb.toString();
  }

  public static String getFilterLayout(AColumnDesc cd[]) {
    int i;
    StringBuilder sb = new StringBuilder();
    int map[] = new int[cd.length];
    int n = 0;
    for (i = 0; i < cd.length; i++) {
      // Same scheme as `getSortLayout`: filter positions of included columns must run 0..n-1
      // without gaps.
      if (!cd[i].filterPresent || cd[i].dependent) {
        n++;
      } else {
        map[cd[i].filterPosition] = i;
      }
    }
    n = map.length - n;
    for (i = 0; i < n; i++) {
      AColumnDesc d = cd[map[i]];
      sb.append(d.columnName).append(' ').append(d.columnIndex).append(' ');
    }
    return sb.toString();
  }

  /**
   * getSelectorDesc
   *
   * @return SelectorDesc
   */
  @Override
  public SelectorDesc getSelectorDesc() {
    // The base descriptor has no selector; subclasses may return one.
    return null;
  }

  public abstract void setClass();

  protected void init() {
  }
  public boolean check() {
    return true;
  }

  public void parseParams() {
    parseClasses();
  }

  /**
   * If the text contains a "{", everything up to and including the first "}" is removed. For
   * example, "{r X} abc" becomes " abc"; the leading space is not trimmed.
   */
  protected String skipRenderer(String s) {
    String res = s;
    if (s == null) {
      return null;
    }
    int i = res.indexOf('{');
    if (i != -1) {
      int j = res.indexOf('}');
      if (j != -1) {
        res = res.substring(j + 1);
      }
    }
    // Returns null when nothing remains.
    res = res.isEmpty() ? null : res;
    return res;
  }

  public static ImageIcon getIcon(String c) {
    URL url;
    // Chooses the icon by the first character, so `c` must be non-empty. 'l' and 'c' load images
    // next to `ACmdPanel`; any other character gives no icon.
    switch (c.charAt(0)) {
    case 'l':
      url = ACmdPanel.class.getResource("DetailsView.gif");
      break;
    case 'c':
      url = ACmdPanel.class.getResource("ScrollDownArrow.gif");
      break;
    case '-':
      return null;
    default:
      return null;
    }
    return new ImageIcon(url);
  }

  @Override
  public String getColumnLabel() {
    return columnLabel;
  }

  @Override
  public String getMaskLabel() {
    return maskLabel;
  }

  public void load(ResultSet rs) {
    try {
      // The capability columns follow the type columns in the same row, so `loadCap` starts at the
      // column index that `loadType` returns.
      int col = 1;
      col = loadType(col, rs);
      col = loadCap(col, rs);
      parseParams();
      // An initial select value is set only when online. A value starting with '[' is a generator
      // spec; any other value is used as is.
      if ((initSelect != null) && Global.isOnline) {
        if (initSelect.charAt(0) == '[') {
          generateSelectValue(initSelect);
        } else {
          loadSelectValue(initSelect);
        }
      }
    } catch (Exception exc) {
      // Any failure is logged, and the descriptor keeps whatever was loaded before it.
      Global.err(exc);
    }
  }

  public int loadType(int start, ResultSet rs)
          throws Exception {
    int col = start;
    // The columns are read in the order of `columnQuery`'s select list; inserting a column there
    // means moving every read after it.
    viewName = rs.getString(col++);
    columnName = rs.getString(col++);
    columnLabel = rs.getString(col++);
    if (columnLabel == null) {
      columnLabel = columnName;
    }
    maskLabel = rs.getString(col++);
    if (maskLabel == null) {
      maskLabel = columnLabel;
    }
    dbColumn = rs.getString(col++);
    tableSyn = rs.getString(col++);
    dataType = rs.getString(col++);
    // This column (C.TYPE_PARAMS) is read but not stored here.
    rs.getString(col++);
    String eType = rs.getString(col++);
    if (eType != null) {
      // A null editor type keeps the existing `editorType`.
      editorType = eType;
    }
    editorParams = rs.getString(col++);
    initType = rs.getString(col++);
    initParams = rs.getString(col++);
    updateType = rs.getString(col++);
    updateParams = rs.getString(col++);
    dataSize = getInt(rs, 4000, col++);
    dataPrecision = getInt(rs, 4000, col++);
    dataScale = getInt(rs, 3000, col++);
    initSelect = rs.getString(col++);
    selectEnabled = SqlTools.getXcnfEncodedBooleanFrom(rs, col++);
    notNull = SqlTools.getXcnfEncodedBooleanFrom(rs, col++);
    usrNotNull = SqlTools.getXcnfEncodedBooleanFrom(rs, col++);
    // A user not-null flag also sets `notNull`, but it never clears it.
    if (usrNotNull) {
      notNull = true;
    }
    sqlType = getInt(rs, Types.VARCHAR, col++);
    if (sqlType == Types.CLOB) {
      // CLOB columns get `Integer.MAX_VALUE` as their size.
      dataSize = Integer.MAX_VALUE;

    }
    // The colour and align columns exist only when `Global.columnColor` or `Global.columnAlign` is
    // set, matching `colourTerm` and `alignTerm`. One colour number is used for both the table and
    // the mask.
    if (Global.columnColor) {
      maskColourNr = getInt(rs, 0, col++);
      tableColourNr = maskColourNr;
    }
    int al = 0;
    if (Global.columnAlign) {
      al = getInt(rs, 0, col++);
    }
    // The loaded value is combined with the current bits. Bits 0-2 become the table alignment and
    // bits 3-5 become the mask alignment. For example, `al` = 0x12 gives `setAlign(2)`, so
    // alignment is RIGHT, then `setMaskAlign(0x10)` adds 0x80, so `align` ends as 0x82.
    al |= align;
    setAlign(al & 0x7);
    setMaskAlign(al & 0x38);
    maskPane = rs.getString(col++);
    maskPosition = getInt(rs, -1, col++);
    selectPane = rs.getString(col++);
    selectPosition = getInt(rs, -1, col++);
    dependent = SqlTools.getXcnfEncodedBooleanFrom(rs, col++);
    importable = SqlTools.getXcnfEncodedBooleanFrom(rs, col++);
    columnIndex = rs.getInt(col++);
    apNr = rs.getInt(col++);
    return col;
  }
  public void setAlign(int al) {
    // `alignment` always holds the Swing form of `align`, so change the bits only through these
    // setters.
    align = al;
    alignment = alignToSwing(align);
  }

  public void setUsrAlign(int n) {
    // Bits 0x08, 0x10 and 0x20 hold the user alignment (codes 1, 2 and 4). All three are cleared,
    // then at most one is set. Any other `n`, such as 0, removes the user alignment. For example,
    // `align` 0x02 with `n` = 1 becomes 0x0A, which is CENTER.
    align &= 0xFFFFFFF7;
    align &= 0xFFFFFFEF;
    align &= 0xFFFFFFDF;
    switch (n) {
    case 1:
      align |= 0x0008;
      break;
    case 2:
      align |= 0x0010;
      break;
    case 4:
      align |= 0x0020;
      break;
    }
    alignment = alignToSwing(align);
  }

  public void setMaskAlign(int n) {
    // Bits 0x40, 0x80 and 0x100 hold the mask alignment. `n` uses the bit 3-5 form (8, 16 or 32)
    // and is stored three bits higher. This setter does not change `alignment`.
    align &= 0xFFFFFFBF;
    align &= 0xFFFFFF7F;
    align &= 0xFFFFFEFF;
    switch (n) {
    case 8:
      align |= 0x0040;
      break;
    case 16:
      align |= 0x0080;
      break;
    case 32:
      align |= 0x0100;
      break;
    }
  }

  /**
   * Static form of the instance `setUsrAlign`, used for virtual column sequences; it returns the
   * new value.
   */
  public static int setUsrAlign(int align, int n) {
    align &= 0xFFFFFFF7;
    align &= 0xFFFFFFEF;
    align &= 0xFFFFFFDF;
    switch (n) {
    case 1:
      align |= 0x0008;
      break;
    case 2:
      align |= 0x0010;
      break;
    case 4:
      align |= 0x0020;
      break;
    }
    return align;
  }

  public static int getUsrAlign(int align) {
    // Only bits 0-5 count. A user bit alone or with one base bit gives its code, for example 0x12
    // gives 2. Anything else, including two base bits, gives 0.
    align &= 0x00000003F;
    switch (align) {
    case 0x00008:
    case 0x00009:
    case 0x0000A:
    case 0x0000C:
      return 1;
    case 0x00010:
    case 0x00011:
    case 0x00012:
    case 0x00014:
      return 2;
    case 0x00020:
    case 0x00021:
    case 0x00022:
    case 0x00024:
      return 4;
    default:
      return 0;
    }
  }

  // returns the swing constants CENTER (0), RIGHT (4) or LEFT (2)
  public static int alignToSwing(int align) {
    // Mask bits are ignored. A user bit wins over the base bits, so 0x09 and 0x0A both give
    // CENTER. Groups 0x20 and 0x04 and the value 0 fall through to LEFT.
    align &= 0x00000003F;
    switch (align) {
    case 0x01:
    case 0x08:
    case 0x09:
    case 0x0A:
    case 0x0C:
      return SwingConstants.CENTER;
    case 0x02:
    case 0x10:
    case 0x11:
    case 0x12:
    case 0x14:
      return SwingConstants.RIGHT;
    }
    return SwingConstants.LEFT;
  }

  public static int alignToXcnf(int align) {
    // 1 = center, 2 = right
    switch (align) {
    case SwingConstants.CENTER:
      return 0x01;
    case SwingConstants.LEFT:
      return 0x04;
    case SwingConstants.RIGHT:
      return 0x02;
    }
    return 0x04;
  }

  public int loadCap(int start, ResultSet rs)
          throws Exception {
    int col = start;
    // The four capability columns A.READABLE, A.VIEWABLE, A.EDITABLE and A.WRITEABLE come right
    // after the profile number. READABLE fills `selectable`.
    selectable = SqlTools.getXcnfEncodedBooleanFrom(rs, col++);
    viewable = SqlTools.getXcnfEncodedBooleanFrom(rs, col++);
    editable = getInt(rs, 0, col++);
    writeable = getInt(rs, 0, col++);
    return col;
  }

  public Object loadValue(Object s) {
    return (s == null) ? null : s.toString();
  }

  public boolean isHiddenKey() {
    return false;
  }

  public String storeValue(Object o) {
    // Null becomes the literal text "null", while `formatValue` returns null for the same input.
    return (o == null) ? "null" : o.toString();
  }

  public String formatValue(Object o) {
    return (o == null) ? null : o.toString();
  }

  public String csvValue(Object o) {
    return formatValue(o);
  }

  public Object getValueForSort(Object o) {
    return o;
  }

  public Object transform(Object valueForTransform) {
    // Used as a Commons Collections `Transformer`. A value that is already of the column class
    // passes through unchanged; anything else, null included, goes through `loadInitialValue`.
    if (valueForTransform != null) {
      Class<?> columnClass = getColumnClass();
      if (columnClass.isAssignableFrom(valueForTransform.getClass())) {
        return valueForTransform;
      }
    }
    return loadInitialValue(valueForTransform);
  }

  public Object loadInitialValue(Object s) {
    // An empty string is treated as null, which undoes `storeAsInitialValue` writing "" for null.
    if ((s instanceof String) && ((String) s).isEmpty()) {
      s = null;
    }
    return loadValue(s);
  }

  public String storeAsInitialValue(Object o) {
    if (o == null) {
      return "";
    }
    return o.toString();
  }

  public Object silentlyLoadInitialValue(Object s) throws Exception {
    return loadInitialValue(s);
  }

  protected static void mapError(AColumnDesc cd, String sqlType,
                                 String javaType) {
    // A new exception is created only so the log entry carries a stack trace.
    Global.
            err(cd.columnName + ": can't map " + sqlType + " to " + javaType,
                new Exception());
  }

  public void setColumnPresent(boolean b) {
    columnPresent = b;
  }

  public void setColumnPosition(int i) {
    // The boxed copy is kept equal to the int position; the export, sort and filter setters below
    // follow the same pattern.
    columnPosition = i;
    columnPositionObj = i;
  }

  public void setExportPresent(boolean b) {
    exportPresent = b;
    if (b) {
      // Switching export on raises the export width to at least `COL_SIZE`; switching it off
      // leaves the width unchanged.
      if (columnExportWidth < COL_SIZE) {
        columnExportWidth = COL_SIZE;
      }
    }
  }

  public void setExportPosition(int i) {
    exportPosition = i;
    exportPositionObj = i;
  }

  public void setSortPresent(boolean b) {
    sortPresent = b;
  }

  public void setSortPosition(int i) {
    sortPosition = i;
    sortPositionObj = i;
  }

  public void setFilterPresent(boolean b) {
    filterPresent = b;
  }

  public void setFilterPosition(int i) {
    filterPosition = i;
    filterPositionObj = i;
  }

  public void setMaskPane(String s) {
    // Null-aware comparison: the change flag is set only when the pane really changes, and `save`
    // writes only flagged fields.
    if (((s != null) && !s.equals(maskPane)) ||
        ((s == null) && (maskPane != null))) {
      maskPane = s;
      maskPaneI = true;
    }
  }

  public void setMaskPosition(int i) {
    if (maskPosition != i) {
      maskPosition = i;
      maskPositionI = true;
      maskPositionObj = i;
    }
  }

  public void setSelectPane(String s) {
    if (((s != null) && !s.equals(selectPane)) ||
        ((s == null) && (selectPane != null))) {
      selectPane = s;
      selectPaneI = true;
    }
  }

  public void setSelectPosition(int i) {
    if (selectPosition != i) {
      selectPosition = i;
      selectPositionI = true;
      selectPositionObj = i;
    }
  }

  public void setColumnWidth(int w) {
    columnWidth = w;
  }

  public void setColumnExportWidth(int w) {
    columnExportWidth = w;
  }

  public void save(ConnDesc con) {
    boolean typeChanged;
    // Builds one UPDATE for `xcnf_column` from the flagged fields only. The statement is completed
    // and passed to `saveType` only if at least one field changed.
    updateTypeString = "update xcnf_column set ";
    firstTypeValue = true;
    typeChanged = false;
    if (maskPaneI) {
      saveTypeString("MASK_PANE", maskPane);
      typeChanged = true;
    }
    if (maskPositionI) {
      saveTypeInt("MASK_POSITION", maskPosition, -1);
      typeChanged = true;
    }
    if (selectPaneI) {
      saveTypeString("SELECT_PANE", selectPane);
      typeChanged = true;
    }
    if (selectPositionI) {
      saveTypeInt("SELECT_POSITION", selectPosition, -1);
      typeChanged = true;
    }
    if (typeChanged) {
      // Names are quoted through `sqlLiteral`, so an embedded quote is doubled.
      updateTypeString += " where view_name = '" + sqlLiteral(viewName) + "' and " +
              "column_name = '" + sqlLiteral(columnName) + "'";
    }
    if (typeChanged) {
      super.saveType(con);
    }
  }

  public void generateSelectValue(String s) {
    StringTokenizer st = new StringTokenizer(s);
    // The spec is "[ className params... ]". The first token "[" is skipped, the second is the
    // factory class, and the tokens up to "]" are joined with trailing spaces. When there are
    // none, null params are passed.
    st.nextToken();
    String type = st.nextToken();
    StringBuilder params = new StringBuilder();
    while (st.hasMoreTokens()) {
      String t = st.nextToken();
      if (t.equals("]")) {
        break;
      }
      params.append(t).append(' ');
    }
    try {
      IValueGenFactory vgf = (IValueGenFactory) Class.forName(type).
              newInstance();
      IValueGenerator vg = vgf.getGenerator((params.length() == 0) ? null :
                                            params.toString(), Global.con);
      // The generator is called without a data model and with row -1, since no row exists yet.
      selectValue = vg.makeValue(null, -1, columnIndex, null);
    } catch (Exception exc) {
      Global.err("can't generate value from " + s, exc);
    }
  }

  @Override
  public boolean loadSelectValue(String s) {
    selectValue = s;
    return false;
  }

  @Override
  public boolean loadSelectValue(ICriteriaSaveModel csm) {
    int i;
    boolean res = false;
    if (csm != null) {
      // Finds the saved row whose column 1 holds this column's name. Columns 3, 4, 6 and 7 give
      // the value, enabled, negated and modifier.
      i = csm.getRowByString(columnName, 1);
      if (i != -1) {
        res = loadSelectValue((String) csm.getValueAt(i, 3));
        setEnabled((Boolean) csm.getValueAt(i, 4));
        setNegated((Boolean) csm.getValueAt(i, 6));
        setModifier((String) csm.getValueAt(i, 7));
        return res;
      }
    }
    return false;
  }

  @Override
  public void storeSelectValue(ICriteriaSaveModel csm, long context) {
    String sv = (selectValue == null) ? null : selectValue.toString();
    int i;
    if (csm != null) {
      i = csm.getRowByString(columnName, 1);
      // A column without a saved row gets a new row; otherwise its existing row is updated.
      if (i == -1) {
        csm.insertRow(viewName, columnName, context, sv, getEnabled(),
                      getNegated(), getModifier());
      } else {
        csm.updateRow(i, sv, getEnabled(), getNegated(), getModifier());
      }
    }
  }

  @Override
  public String getSQL(boolean fromCriteria) {
    // A null or empty value asks for "col IS NULL", or "IS NOT NULL" when negated. "%" reverses
    // this: it gives "IS NOT NULL", and "IS NULL" when negated.
    if ((selectValue == null) || ("".equals(selectValue))) {
      return getColumnSQL() + " IS" + (selectNegated ? " NOT" : "") + " NULL";
    }
    if ("%".equals(selectValue)) {
      return getColumnSQL() + " IS" + (selectNegated ? "" : " NOT") + " NULL";
    }
    try {
      // Any other value uses the subclass's `getSql`, wrapped in parentheses. A failure there
      // yields "", which adds no condition.
      return ((selectNegated) ? "NOT " : "") + "(" + getSql() + ")";
    } catch (Exception ignored) {
    }
    return "";
  }

  @Override
  public boolean isOr() {
    return false;
  }

  public String getColumnSQL() {
    // A column with no database column is an expression in the view query. It is cut out of the
    // query once and cached in `myVq1`.
    if (dbColumn == null) {
      try {
        if (myVq1 == null) {
          Object[] res = SqlExecutor.
                  selectMultipleValues("select VQ1,VQ2,VQ3,VQ4,VQ5 from XCNF_VIEW where VIEW_NAME='" +
                                       sqlLiteral(viewName) +
                                       "'", 5);
          myVq1 = ViewDesc.makeQuery((String) res[0], (String) res[1],
                                     (String) res[2], (String) res[3],
                                     (String) res[4]);
          myVq1 = parseSelect(myVq1);
        }
        return myVq1;
      } catch (Exception exc) {
        // If the query cannot be read or parsed, the plain column name is used.
        return columnName;
      }
    } else {
      // The column is qualified with the table synonym when there is one.
      return tableSyn == null ? dbColumn : (tableSyn + '.' + dbColumn);
    }
  }

  /**
   * Not serialized, so a deserialized descriptor rebuilds the expression on first use.
   */
  private transient String myVq1;

  private static String sqlLiteral(String s) {
    // Doubles single quotes for SQL literals, so "a'b" becomes "a''b".
    return (s == null) ? null : s.replace("'", "''");
  }

  public String parseSelect(String q1) throws LexException {
    Stream str = new Stream("");
    str.parse(q1, 1, 1, Symbol.EOF_SYM);
    Symbol sym = str.getSym();
    // A leading "select" and an optional DISTINCT are skipped, so the stream starts at the first
    // select-list entry.
    if (sym.value.toLowerCase().equals("select")) {
      sym = str.getSym();
    }
    if (sym.type != Symbol.DISTINCT_KEYW) {
      str.pushbSym();
    }
    int index = 0;
    // Each `parseColumn` call consumes one select-list entry. With `columnIndex` 2, entries 0 and
    // 1 are skipped and the third entry is returned.
    while (index++ < columnIndex) {
      parseColumn(str, true);
    }
    return parseColumn(str, true);
  }

  public static String parseColumn(Stream str, boolean forQuery) throws
          LexException {
    Symbol sym = str.getSym();
    int fpos = sym.pos;
    int tpos = fpos;
    if (sym.type == Symbol.NAME_SYM) {
      sym = str.getSym();
      // A name followed by "(" is a function call. The parenthesis depth is tracked so that nested
      // calls are skipped whole.
      if (sym.type == Symbol.LPARENTH_SYM) {
        int levels = 1;
        while (levels > 0) {
          sym = str.getSym();
          switch (sym.type) {
          case Symbol.LPARENTH_SYM:
            levels++;
            break;
          case Symbol.RPARENTH_SYM:
            levels--;
            break;
          }
        }
        sym = str.getSym();
      }
      switch (sym.type) {
      // Allows qualified names of up to three parts, such as schema.table.column; a period must be
      // followed by a name.
      case Symbol.PERIOD_SYM:
        sym = str.getSym();
        if (sym.type != Symbol.NAME_SYM) {
          throw new LexException("name expected");
        }
        sym = str.getSym();
        if (sym.type == Symbol.PERIOD_SYM) {
          sym = str.getSym();
          if (sym.type != Symbol.NAME_SYM) {
            throw new LexException("name expected");
          }
          sym = str.getSym();
        }
        break;
      case Symbol.COMMA_SYM:
      case Symbol.FROM_KEYW:
      case Symbol.AS_KEYW:
        break;
      // Any other token after a name means an expression, which `SqlParser.skipExpression`
      // consumes.
      default:
        sym = SqlParser.skipExpression(str, sym);
      }
    } else {
      sym = SqlParser.skipExpression(str, sym);
    }
    if (sym.type == Symbol.AS_KEYW) {
      // With `forQuery` the text ends at AS, so only the expression is returned. Without it the
      // alias is included and the text ends at the token after the alias.
      if (forQuery) {
        tpos = sym.pos;
      }
      sym = str.getSym();
      if (sym.type != Symbol.NAME_SYM) {
        throw new LexException("name expected");
      }
      sym = str.getSym();
      if (!forQuery) {
        tpos = sym.pos;
      }
    } else {
      tpos = sym.pos;
    }
    return str.getString(fpos, tpos);
  }

  public void generate(FileWriter fw, Object o, boolean local) throws
          Exception {
    // Values that `checkForPrint` rejects (null in this class) produce no line.
    if (!checkForPrint(o)) {
      return;
    }
    if (local) {
      // Writes a Java assignment "name = value;", indented by four spaces when `local` is set.
      fw.write("    " + Utilities.stringToJava(columnName, false) + " = " +
               genVal(o) + ";\n");
    } else {
      fw.write(Utilities.stringToJava(columnName, false) + " = " + genVal(o) +
               ";\n");
    }
  }

  public boolean checkForPrint(Object o) {
    return o != null;
  }

  public String genVal(Object o) {
    return storeValue(o);
  }

  public abstract String exportValue(Object o);

  public String xmlValue(IDataModel dataModel, int row, Object o, boolean textOnly) {
    String s = "";
    if (o != null) {
      if (textOnly) {
        // Text-only output uses the renderer's display text when a renderer exists; otherwise, and
        // for non-text output, `toString` is used. A null value gives "".
        ICellRenderer crend = getRenderer();
        if (crend != null) {
          s = crend.getText(dataModel, o, row, columnIndex);
        } else {
          s = o.toString();
        }
      } else {
        s = o.toString();
      }

    }
    return s;
  }

  public abstract String xmlType();

  public Object xmlObject(String xml) {
    // Null or empty XML text maps to null; anything else is converted like an initial value.
    if ((xml == null) || xml.isEmpty()) {
      return null;
    }
    return loadInitialValue(xml);
  }

  public Object xmlDefault() {
    return null;
  }

  public boolean isXmlDefault(Object o) {
    return o == null;
  }
  private IValueGenerator updater = null;

  public boolean autoUpdate(IViewModel dataModel, int row)
          throws Exception {
    if (updateType != null) {
      // The generator is created on the first call and cached. If creating it fails, `updater`
      // stays null, so the next call tries again.
      if (updater == null) {
        try {
          IValueGenFactory vgf = (IValueGenFactory) Class.forName(updateType).
                  newInstance();
          updater = vgf.getGenerator(updateParams, Global.con);
        } catch (Exception exc) {
          Global.err("can't create value generator '" + updateType + "(" +
                     updateParams + ")'", exc);
          return false;
        }
      }
      // Writes the generated value into the model at this row and this column's index, then
      // reports that an update happened.
      dataModel.setValueAt(updater.makeValue(dataModel, row, columnIndex, null), row,
                           columnIndex);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Parses the class entries "{x class params}" of the type params.
   *
   * @return String - the remaining params or null
   */
  protected final String parseClasses() {
    if (typeParams == null) {
      return null;
    }
    String params = typeParams;
    // Each group has the form "{x class params}", where x is the character right after "{". For
    // example, "{r pkg.R 5} rest" makes renderer `pkg.R` with params "5" and leaves "rest".
    int pos = params.indexOf('{');
    while (pos != -1) {
      int endPos = params.indexOf('}', pos);
      if (endPos == -1) {
        Global.err("invalid type params");
      }
      // The class text starts two characters after "{", skipping the tag and the character after
      // it.
      String type = params.substring(pos + 2, endPos).trim();
      // The group is cut out and the rest trimmed, so the loop finds the next "{" in the shortened
      // text.
      String rest = params.substring(0, pos) + params.substring(endPos + 1);
      rest = rest.trim();
      switch (params.charAt(pos + 1)) {
      case 'e':
        parseEditChecker(type);
        break;
      case 'n':
        parseNotNullChecker(type);
        break;
      case 'v':
        parseValueChecker(type);
        break;
      case 'r':
        parseRenderer(type);
        // falls through to parseSpecificClass
      default:
        parseSpecificClass(params.charAt(pos + 1), type);
        break;
      }
      params = rest;
      pos = params.indexOf('{');
    }
    // Returns the leftover text, or null when only groups were present.
    return params.isEmpty() ? null : params;
  }

  protected void parseSpecificClass(char tag, String type) {
  }

  protected final void parseRenderer(String type) {
    if ((type == null) || type.isEmpty()) {
      return;
    }
    String params = null;
    // The text up to the first space is the class name; the trimmed remainder becomes the params,
    // or null if there is no space.
    int pos = type.indexOf(' ');
    if (pos != -1) {
      params = type.substring(pos + 1).trim();
      type = type.substring(0, pos);
    }
    try {
      // The class is created through `Class.newInstance`, so it needs an accessible no-argument
      // constructor. On failure the error is logged and the current renderer is kept.
      myRenderer = (ICellRenderer) Class.forName(type).newInstance();
      myRenderer.setParams(params);
    } catch (Exception exc) {
      Global.err("can't make Renderer " + type, exc);
    }
  }

  protected final void parseEditChecker(String type) {
    if ((type == null) || type.isEmpty()) {
      return;
    }
    String params = null;
    int pos = type.indexOf(' ');
    if (pos != -1) {
      params = type.substring(pos + 1).trim();
      type = type.substring(0, pos);
    }
    try {
      // Same pattern as `parseRenderer`, for the edit checker.
      myEditChecker = (IEditChecker) Class.forName(type).newInstance();
      myEditChecker.setParams(params);
    } catch (Exception exc) {
      Global.err("can't make EditChecker " + type, exc);
    }
  }

  protected final void parseNotNullChecker(String type) {
    if ((type == null) || type.isEmpty()) {
      return;
    }
    String params = null;
    int pos = type.indexOf(' ');
    if (pos != -1) {
      params = type.substring(pos + 1).trim();
      type = type.substring(0, pos);
    }
    try {
      // Same pattern as `parseRenderer`, for the not-null checker.
      myNotNullChecker = (INotNullChecker) Class.forName(type).newInstance();
      myNotNullChecker.setParams(params);
    } catch (Exception exc) {
      Global.err("can't make EditChecker " + type, exc);
    }
  }

  protected final void parseValueChecker(String type) {
    if ((type == null) || type.isEmpty()) {
      return;
    }
    String params = null;
    int pos = type.indexOf(' ');
    if (pos != -1) {
      params = type.substring(pos + 1).trim();
      type = type.substring(0, pos);
    }
    try {
      // Same pattern as `parseRenderer`, for the value checker.
      myValueChecker = (IValueChecker) Class.forName(type).newInstance();
      myValueChecker.setParams(params);
    } catch (Exception exc) {
      Global.err("can't make EditChecker " + type, exc);
    }
  }

  public AColumnDesc makeClone() {
    try {
      AColumnDesc cd = (AColumnDesc) clone();
      // The renderer is replaced by its own `makeClone` copy, so the clone does not hold the
      // original's renderer instance.
      cd.myRenderer = (cd.myRenderer != null) ? cd.myRenderer.makeClone() : null;
      return cd;
    } catch (Exception exc) {
      Global.err("can't clone column desc for column" + columnName, exc);
      return null;
    }
  }

  public String dataType;
  public String typeParams;
  public String tableSyn;
  public String initType;
  public String initParams;
  public String updateType;
  public String updateParams;
  public int sqlType = Types.VARCHAR;
  public boolean viewable;
  public boolean columnPresent;
  public int columnPosition;
  public boolean exportPresent;
  public int exportPosition;
  public boolean sortPresent;
  public int sortPosition;
  public boolean filterPresent;
  public int filterPosition;
  public String maskPane;
  public int maskPosition;
  public String selectPane;
  public int selectPosition;
  public int columnWidth;
  public int columnExportWidth;
  public boolean sortDesc;
  public boolean sortCtrl;
  public int apNr;
  public boolean virtual;
  public boolean slave;
  public boolean dependent;
  public boolean importable;
  public Integer columnPositionObj;
  public Integer exportPositionObj;
  public Integer sortPositionObj;
  public Integer filterPositionObj;
  public Integer maskPositionObj;
  public Integer selectPositionObj;
  public String columnTableLabel;
  public String columnMaskLabel;
  public String columnCnfLabel;
  public Object listComparator;
  /**
   * Minimum width in `setExportPresent` and the default width of virtual column sequences.
   */
  public static final int COL_SIZE = 70; // minimal column width
  /**
   * Evaluated once when the class loads, so the select list and the reads in `loadType` follow the
   * flag values at that moment.
   */
  public static final String colourTerm = Global.columnColor ?
                                          "C.COLOUR_NR,"
                                          : "";
  public static final String alignTerm = Global.columnAlign ?
                                  "C.ALIGN_NR," : "";
  /**
   * Only the select list. Its order must match `loadType` followed by `loadCap`; A.PROFILE_NR
   * fills `apNr`, and the four capability columns follow it.
   */
  public static final String columnQuery =
          "select C.VIEW_NAME,C.COLUMN_NAME,C.COLUMN_LABEL,"
          + "C.MASK_LABEL,C.DB_COLUMN,C.TABLE_SYN,C.DATA_TYPE,"
          + "C.TYPE_PARAMS,C.EDITOR_TYPE,C.EDITOR_PARAMS,"
          + "C.INIT_TYPE,C.INIT_PARAMS,C.UPDATE_TYPE,C.UPDATE_PARAMS,"
          + "C.DATA_SIZE,C.DATA_PRECISION,C.DATA_SCALE,C.INIT_SELECT,"
          + "C.SELECT_ENABLED,C.NOT_NULL,C.USR_NOT_NULL,C.SQL_TYPE,"
          + colourTerm
          + alignTerm
          + "C.MASK_PANE,"
          + "C.MASK_POSITION,"
          + "C.SELECT_PANE,"
          + "C.SELECT_POSITION,"
          + "C.DEPENDENT,"
          + "C.IMPORTABLE,"
          + "C.RS_INDEX,"
          + "A.PROFILE_NR,"
          + "A.READABLE,"
          + "A.VIEWABLE,"
          + "A.EDITABLE,"
          + "A.WRITEABLE";

  /**
   * Change flags set by the pane and position setters and read by `save` to choose the fields to
   * update.
   */
  private boolean maskPaneI,
          maskPositionI,
          selectPaneI,
          selectPositionI;
  /**
   * Newline target and replacement shared by both format methods; they are created on the first
   * call to either one.
   */
  private static CharSequence target;
  private static CharSequence replacement;

  public static String formatForExport(String value) {
    if (target == null) {
      target = new XCharSequence("\n");
      // The system property ALT chooses the replacement once. "1" gives one degree sign; any other
      // value or none gives three. A later change of the property has no effect.
      String alt = System.getProperty("ALT", "0");
      if (alt.equals("1")) {
        replacement = new XCharSequence("\u00b0");
      } else {
        replacement = new XCharSequence("\u00b0\u00b0\u00b0");
      }
    }
    // Carriage returns are removed and line feeds replaced, so "a\r\nb" becomes "a°°°b" with the
    // default replacement.
    value = value.replaceAll("\r", "");
    return value.replace(target, replacement);
  }

  public static String formatForImport(String value) {
    if (target == null) {
      target = new XCharSequence("\n");
      String alt = System.getProperty("ALT", "0");
      if (alt.equals("1")) {
        replacement = new XCharSequence("\u00b0");
      } else {
        replacement = new XCharSequence("\u00b0\u00b0\u00b0");
      }
    }
    // Reverses `formatForExport`: each replacement sequence becomes a line feed again. Removed
    // carriage returns are not restored.
    return value.replace(replacement, target);
  }

}
