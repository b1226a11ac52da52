package xcnf.viewModelPackage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ISnapshotHistory;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.XTabbedPane;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.parserPackage.XmlIn;
import xcnf.utilsPackage.AreaDialog;

/** This class creates snapshot history entries (aka Versionshistorie)
 * for the selected rows of a view panel and, recursively, of linked
 * detail panels.
 */
public class SnapshotHistory implements ISnapshotHistory
{

  /** This is the explicitly set description. */
  protected String myHistBemerkung;
  /** Explicit histBemerkung? */
  protected boolean myBemSet;
  /**
   * This is the explicitly set or fetched sequence number.
   */
  protected Object myHistNr;
  /** Set when this call could not write its history entries. */
  protected boolean myFailed;

  /**
   * Link type: name of a detail panel.
   */
  protected static final int PANEL = 1;

  /**
   * Link type: name of a tab (in a TabbedViewPanel).
   */
  protected static final int TABBED = 2;

  /**
   * Link type: name of a tab (within an XTabbedPane).
   */
  protected static final int EMBEDDED = 3;

  /** Sets the sequence number explicitly. */
  @Override
  public void setHistNr(Object histNr) {
    myHistNr = histNr;
  }

  /** If {@link #myHistNr} is not set, this routine gets the
   * sequence number.
   * @param p takes the connection.
   */
  public void getHistNr(IViewPanel p) {
    // A number set by setHistNr or an earlier call is kept, so a master panel and its detail
    // panels share one HIST_NR.
    if(myHistNr == null) {
      try {
        // "Long" makes the generator return a Long.
        SequenceNumber sn = (SequenceNumber)
            new SequenceNumber().getGenerator("GEW_HIST_S Long", p.getConnection());
        myHistNr = sn.getValue();
      } catch (Exception exc) {
        Global.err("can't get hist_nr", exc);
      }
    }
  }

  /** Sets the description explicitly. */
  @Override
  public void setHistBemerkung(String histBemerkung) {
    myHistBemerkung = histBemerkung;
    myBemSet = true;
  }

  /** If {@link #myHistBemerkung} is not set, this routine gets the
   * description interactively.
   * @param p is the parent component of the dialog.
   * @return true: the user has cancelled
   */
  public boolean getHistBemerkung(IViewPanel p) {
    if(!myBemSet) {
      String result = AreaDialog.open(p.getComp(), "Historie Bemerkung", 6, 40);

      // null from the dialog means cancel; an empty text is stored as null. Once set, the user is
      // not asked again.
      if(result == null) { return true; }
      if(result.isEmpty()) { result = null; }
      setHistBemerkung(result);
    }
    return false;
  }

  /** Writes history entries for the selected rows of the view panel.
   * If necessary, gets the description interactively.
   * <tt>params</tt> is an xml record (tag <i>h</i>) with optional
   * entries with following tags:
   * <ul>
   * <li>h mandatory outer tag</li>
   * <li>hist-spec the specification is read from column hist_spec of
   * xcnf_view for this view</li>
   * <li>i no history entries for this panel itself (only for its links)</li>
   * <li>v name of history view (default: view name + <i>_HIST</i>)</li>
   * <li>d hist-datum-column (per default <i>HIST_DATUM</i>)</li>
   * <li>u hist-user-column (per default <i>HIST_BENUTZER_NR</i>)</li>
   * <li>b hist-bem-column (per default <i>HIST_BEMERKUNG</i>)</li>
   * <li>l link to a detail panel
   *   <ul>
   *     <li>t type of link: tabbed, panel or embedded (default).</li>
   *     <li>n name of the link (mandatory): detail view name of
   *     a panel or name of the tab of a tabbed panel or name
   *     of a detail view tab of an embedded panel.</li>
   *     <li>h params for the detail panel, same format as these params
   *     </li>
   *   </ul>
   * </ul>
   *
   * @param viewPanel supplies some stuff
   * @param params history specification in xml like syntax
   * @param currentDate for entries in the history view
   * @param benutzerNr ditto
   * @param entry to eliminate doubles
   * @param commit true: commit; otherwise not
   */
  @Override
  public void hist(IViewPanel viewPanel,
                   String params,
                   Date currentDate,
                   Integer benutzerNr,
                   HashMap<String, String> entry,
                   boolean commit) {
    // Cancelling the description dialog writes nothing and leaves the transaction untouched.
    if(getHistBemerkung(viewPanel)) { return; }
    getHistNr(viewPanel);
    boolean ignore = false;
    boolean err = false;

    // Without params only defaults apply: history for this panel, no links.
    if(params == null) { params = "<h></h>"; }
    XmlIn in = new XmlIn(params);
    if(!in.checkSTag("h")) {
      Global.err("missing tag <h>: " + params);
      return;
    }

    // analyse params
    String viewName = viewPanel.getViewName();
    String histViewName = viewName + "_HIST";
    String histNrColumn = "HIST_NR";
    String histDateColumn = "HIST_DATUM";
    String histUsrColumn = "HIST_BENUTZER_NR";
    String histBemColumn = "HIST_BEMERKUNG";
    ArrayList<Link> links = new ArrayList<Link>();
    String tag = in.getSTag();

    // hist-spec replaces the inline entries with the stored column value; doubling quotes keeps
    // the view name one SQL literal, e.g. O'X becomes 'O''X'.
    if(tag != null && tag.equals("hist-spec")) {
      String sql = "select hist_spec from xcnf_view where view_name = '"
                   +  viewName.replace("'", "''") + "'";

      try {
        params = (String) SqlExecutor.selectSingleValue(viewPanel.getConnection(), sql);
      } catch (Exception exc) {
        Global.err("can't select", exc);
        return;
      }
      if(!in.checkETag("hist-spec")) {
        Global.err("missing tag </hist-spec>: " + params);
      }
      if(!in.checkETag("h")) {
        Global.err("missing tag </h>: " + params);
      }
      in = new XmlIn(params + "</h>");
      tag = in.getSTag();
    }
    // Each entry consumes its own end tag; an unknown tag stops parsing with err set.
    while(tag != null) {
      if(tag.equals("i")) {
        ignore = true;
        in.getETag();
      } else if(tag.equals("v")) {
        histViewName = in.getContents();
        in.getETag();
      } else if(tag.equals("i")) {
        histNrColumn = in.getContents();
        in.getETag();
      } else if(tag.equals("d")) {
        histDateColumn = in.getContents();
        in.getETag();
      } else if(tag.equals("u")) {
        histUsrColumn = in.getContents();
        in.getETag();
      } else if(tag.equals("b")) {
        histBemColumn = in.getContents();
        in.getETag();
      } else if(tag.equals("l")) {
        Link link = new Link();

        // Inside l the entries t, n and h may come in any order; the type defaults to embedded.
        tag = in.getSTag();
        while(tag != null) {
          if(tag.equals("t")) {
            String type = in.getContents();

            if(type.equals("embedded")) {
              link.linkType = EMBEDDED;
            } else if(type.equals("tabbed")) {
              link.linkType = TABBED;
            } else if(type.equals("panel")) {
              link.linkType = PANEL;
            } else {
              Global.err("invalid link type " + type + ": " + params);
              err = true;
              break;
            }
            in.getETag();
          } else if(tag.equals("n")) {
            link.linkName = in.getContents();
            in.getETag();
          } else if(tag.equals("h")) {
            // The nested spec is kept as text and parsed by the recursive hist call for that
            // detail panel.
            link.params = "<h>" + in.getXmlContents(tag) + "</h>";
          } else {
            Global.err("invalid tag <" + tag + ">: " + params);
            err = true;
            break;
          }
          tag = in.getSTag();
        }
        // A link without a name stops the whole parse.
        if(link.linkName == null) {
          Global.err("missing link name: " + params);
          err = true;
          break;
        }
        links.add(link);
        in.getETag();
      } else {
        Global.err("invalid tag <" + tag + ">: " + params);
        err = true;
        break;
      }
      if(err) { break; }
      tag = in.getSTag();
    }
    // A parse error writes nothing, not even for this panel.
    if(err) {
      viewPanel.getConnection().rollback();
      myFailed = true;
      return;
    }
    if(!in.checkETag("h")) {
      Global.err("missing tag </h>: " + params);
    }

    try {
      // Read before clearSelection, because the link loop changes the selection.
      int[] selected = viewPanel.getJTable().getSelectedRows();

      // With i set, only the links are followed.
      if(!ignore) {
        update(viewPanel,
               selected,
               histViewName,
               histNrColumn,
               histDateColumn,
               histUsrColumn,
               histBemColumn,
               currentDate,
               benutzerNr,
               entry);
      }
      viewPanel.saveSelection();
      viewPanel.clearSelection();

      int size = links.size();

      for(int i = 0; i < size; i++) {
        Link link = links.get(i);
        IViewPanel detail = getDetail(viewPanel, link.linkName, link.linkType);

        // Each master row is selected alone so the detail shows only its rows, then all detail
        // rows are recorded with the same HIST_NR and description.
        for(int j = 0; j <selected.length; j++) {
          viewPanel.getJTable().setRowSelectionInterval(selected[j], selected[j]);
          detail.getViewModel().setMasterRows();
          detail.getViewModel().refresh(null);
          // JTable.selectAll selects nothing when the table has no columns, so a column is added
          // to make the rows selectable.
          if(detail.getJTable().getColumnCount() == 0) {
            JTable t = detail.getJTable();
            TableColumn tc = new TableColumn(0);

            t.addColumn(tc);
          }
          detail.getJTable().selectAll();
          SnapshotHistory sh = new SnapshotHistory();

          sh.setHistNr(myHistNr);
          sh.setHistBemerkung(myHistBemerkung);
          // commit false: only the outermost call commits, so the whole tree is one transaction.
          sh.hist(detail, link.params, currentDate, benutzerNr, entry, false);
          if(sh.myFailed) {
            throw new Exception("can't make history for link: " + link.linkName);
          }
        }
      }
      viewPanel.restoreSelection();
      if(commit) {
        viewPanel.getConnection().commit();
      }
    } catch (Exception exc) {
      // Rolls back everything written since the last commit, including rows from nested calls.
      viewPanel.getConnection().rollback();
      myFailed = true;
      Global.err("can't make history", exc);
    }
  }

  /**
   * @param viewPanel gives information about the location of the detail panel
   * @param linkName is the "name" of the panel that is located
   * @param linkType is {@link #PANEL} (name of panel) or
   * {@link #TABBED} (name of tab) or {@link #EMBEDDED} (name of tab within
   * embedded detailpanel).
   * @return the detail panel for the viewpanel, that is addressed through
   * <tt>linkname</tt> and <tt>linkType</tt>
   * @throws Exception, if the panel cannot be reached
   */
  protected IViewPanel getDetail(IViewPanel viewPanel,
                                 String linkName,
                                 int linkType)
                       throws Exception {
    IViewPanel detail = null;

    // Only PANEL builds a new panel and calls init; the other types take a panel that already
    // exists.
    switch(linkType) {
    case PANEL:
      detail = viewPanel.makeDetailPanel(linkName);
      if(detail == null) {
        throw new Exception("unreachable link: " + linkName);
      }
      detail.init();
      break;
    case TABBED:
      TabbedViewPanel tvp = (TabbedViewPanel) viewPanel.getTvp();

      if(tvp == null) {
        throw new Exception("unreachable link type: " + linkType);
      }
      int index = tvp.getIndex(linkName);

      if(index == -1) {
        throw new Exception("unreachable link: " + linkName);
      }
      detail = tvp.getPanel(index);
      if(detail == null) {
        throw new Exception("unreachable link: " + linkName);
      }
      break;
    case EMBEDDED:
      XTabbedPane xtp = (XTabbedPane) viewPanel.getXTabbedPane();

      if(xtp == null) {
        throw new Exception("unreachable link type: " + linkType);
      }
      detail = xtp.getDetailPanel(linkName);
      if(detail == null) {
        throw new Exception("unreachable link: " + linkName);
      }
      break;
    default:
      throw new Exception("unhandled link type: " + linkType);
    }
    return detail;
  }

  /** Inserts into the <tt>histViewName</tt> view.
   * @param viewPanel is the panel of the model
   * @param selected is the array of selected rows.
   * @param histViewName is the name of the <tt>_HIST</tt> view
   * @param histNrColumn is the name of the column for <tt>HIST_NR</tt>
   * @param histDateColumn is the name of the column for <tt>HIST_DATUM</tt>
   * @param histUsrColumn is the name of the column for <tt>HIST_BENUTZER_NR</tt>
   * @param histBemColumn is the name of the column for <tt>HIST_BEMERKUNG</tt>
   * @param currentDate for entries in the history
   * @param benutzerNr ditto
   * @param entry to eliminate doubles
   * @throws exceptions of the model creation, fill and save operations.
   */
  protected void update(IViewPanel viewPanel,
                        int[] selected,
                        String histViewName,
                        String histNrColumn,
                        String histDateColumn,
                        String histUsrColumn,
                        String histBemColumn,
                        Date currentDate,
                        Integer benutzerNr,
                        HashMap<String, String> entry)
                     throws Exception {
    IViewModel model = viewPanel.getViewModel();
    IViewModel histModel = ViewModelGenerator.makeViewModel(histViewName, true, viewPanel.getConnection());
    int histNrColumnIndex = histModel.findColumn(histNrColumn);
    int histDateColumnIndex = histModel.findColumn(histDateColumn);
    int histUsrColumnIndex = histModel.findColumn(histUsrColumn);
    int histBemColumnIndex = histModel.findColumn(histBemColumn);
    // Columns are matched by name; model columns missing in the history view are skipped.
    int[] map = makeColumnMap(model, histModel);

    for(int i = 0; i < selected.length; i++) {
      int newRow = histModel.insertRow();

      for(int k = 0; k < map.length; k++) {
        if(map[k] != -1) {
          Object value = model.getValueAt(selected[i], k);

          histModel.setValueAt(value, newRow, map[k]);
          histModel.setValueAt(myHistNr, newRow, histNrColumnIndex);
          histModel.setValueAt(currentDate, newRow, histDateColumnIndex);
          histModel.setValueAt(benutzerNr, newRow, histUsrColumnIndex);
          // The description column is optional and is written only if the history view has it.
          if(histBemColumnIndex != -1) {
            histModel.setValueAt(myHistBemerkung, newRow, histBemColumnIndex);
          }
        }
      }
      // A row whose key is already in entry was recorded earlier in this run and is deleted again,
      // so a row reached through several links is stored once.
      String key = getKey(histModel, newRow);

      if(entry.get(key) != null) {
        histModel.deleteRow(newRow);
      } else {
        entry.put(key, "");
      }
    }
    histModel.save(false);
  }

  /**
   * @param m is the model
   * @param row the request row
   * @return a unique key for the model row.
   */
  protected String getKey(IViewModel m, int row) {
    // Example: view H with keys 7 and 2 gives "H/7/2".
    String key = m.getViewDesc().viewName;
    Object[] keys = m.getKeys(row, null);

    for(int i = 0; i < keys.length; i++) {
      key += ("/" + keys[i].toString());
    }
    return key;
  }

  /** Makes the map: <tt>result[model.columnIndex] = detailModel.columnIndex</tt> or -1,
   * if model does not contain the column.
   * @param model is the model
   * @param histModel is the detail model
   * @return the map
   */
  protected int[] makeColumnMap(IViewModel model, IViewModel histModel)
  throws Exception {
    // Example: model columns A, B, C and history columns B, A give {1, 0, -1}.
    int columns = model.getColumnCount();
    int[] map = new int[columns];

    for(int k = 0; k < columns; k++) {
      String name = model.getColumnName(k);

      map[k] = histModel.findColumn(name);
    }
    return map;
  }

  /** This class contains information for a history panel. */
  protected static class Link
  {
    /** One of {@link #PANEL} (name of panel) or
     * {@link #TABBED} (name of tab) or {@link #EMBEDDED} (name of tab).
     */
    int linkType = EMBEDDED;
    /** The name of a panel or a tab is here. */
    String linkName;
    /** This is recursive: The params for the panel / tabbedPanel goto here. */
    String params;
  }

}
