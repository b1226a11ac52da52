/*
 * Builds a cross-tab view from a master model and its linked detail model. The selected master
 * rows are copied, one view-only column is added for each distinct rendered value of a chosen
 * detail title column, and each cell gets the chosen detail value (or "x") of the detail rows
 * whose link key matches that master row. open drives the whole sequence: copy the master, read
 * options through a dialog backed by a temporary key list of detail columns, build a reduced
 * detail model, optionally multiply master rows per distinct row-column value, then add and fill
 * the value columns. Options are 1-based keys into that key list, with 0 meaning the "<x>" entry.
 * Each step reads fields set by the one before, so the calls only work in open's order.
 */
package xcnf.viewModelPackage;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IEditChecker;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ColumnDescModifier;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.XViewDialog;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.ColumnDescVirtual;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.exportPackage.FileFilterModel;
import xcnf.keyListPackage.IntKeyList;
import xcnf.keyListPackage.KeyListManager;
import xcnf.parserPackage.SqlSplitter;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.FilterModel;

/**
 * Holds the state of one cross-product build; fields are filled step by step by open and the
 * methods it calls, so an instance is meant for a single open call.
 */
public class CrossProduct {

    /**
     * Generates a IntKeyList for detail columns
     * @param name key list name
     * @param detail detail ViewModel
     * @return generated key list
     */
    public IntKeyList makeKeylist(String name, IViewModel detail) throws Exception {
        // Entry k+1 stands for detail column k, so a selected key minus one is a column position,
        // and key 0 ("<x>") means "no column", which only the value option accepts. Example: for
        // detail columns A, B the list is 0 "<x>", 1 "A(a)", 2 "B(b)".
        int columns = detail.getColumnCount();
        Object[][] value = new Object[columns + 1][2];
        value[0][0] = Integer.valueOf(0);
        value[0][1] = "<x>";
        for (int k = 0; k < columns; k++) {
            AColumnDesc cd = detail.getColumnDesc(k);
            value[k + 1][0] = Integer.valueOf(k + 1);
            value[k + 1][1] = cd.columnLabel + "(" + cd.columnName + ")";
        }
        // load is called here so the list is ready before loadOptions registers it with
        // KeyListManager.
        IntKeyList kl = new IntKeyList(name, value);
        kl.load();
        return kl;
    }

    public CrossProduct(IViewModel master, int[] selected, IViewModel detail,
            ConnDesc con) {
        this.master = master;
        this.selected = selected;
        this.detail = detail;
        this.con = con;
    }

    /**
     * Builds the cross product and shows it in a frame.
     * @param locator reference component for option dialog
     * @throws Exception
     */
    public void open(Component locator) throws Exception {
        // The copy holds only the selected master rows; all later columns and rows are added to
        // this copy, never to master.
        myLocator = locator;
        myViewModel = master.copy(selected, true, false);
        myViewModel.confirm();
        ViewDesc vd = myViewModel.getViewDesc();
        // The "$cp$" context gives each master/detail pairing its own stored options and layout,
        // apart from the master's normal layout.
        vd.layoutContext = "$cp$" + detail.getViewDesc().viewName;
        IntKeyList kl = null;
        try {
            // The key list must stay registered while the dialog is open, because the option
            // editors look it up by name; the finally block removes it on every exit path,
            // including cancel and error.
            kl = loadOptions();
            // options dialog cancelled
            if (doOptions()) {
                return;
            }
        }
        catch (Exception exc) {
            Global.err("can't get options", exc);
            return;
        }
        finally {
            if (kl != null) {
                KeyListManager.klm.remove(kl);
            }
        }
        // A FileFilterModel detail cannot be regenerated from SQL, so its rows are taken from the
        // existing detail panel instead of a rewritten query.
        if (detail instanceof FileFilterModel) {
            makeReducedDetail2();
        } else {
            makeReducedDetail();
        }
        multiplyMaster();
        extendMaster();
        ViewFrameGenerator vfg = new ViewFrameGenerator();
        vfg.setConnection(con);
        // The modifier makes the generated frame read-only and hides refresh and select buttons,
        // since the cross product is a computed snapshot that cannot be reloaded.
        vfg.setModifier(new IViewDescModifier() {
            @Override
            public void modifyViewDesc(ViewDesc vd) {
                vd.editable = false;
                vd.refreshButton = false;
                vd.selectButton = false;
            }
        });
        // This must run before loadViewLayout so that a first-time context has a stored layout to
        // load.
        checkInsertLayout(vd);
        ViewDesc.loadViewLayout(vd.viewName, vd, Global.layoutProfile, false, con);
        // All columns are hidden first so that only columns named in the loaded columnLayout
        // become visible through setColumnLayout.
        for (int k = 0; k < vd.cd.length; k++) {
            vd.cd[k].columnPresent = false;
        }
        AColumnDesc.setColumnLayout(vd.cd, vd.columnLayout, myViewModel);
        vfg.setViewModel(myViewModel, vd);
        ViewFrame fr = vfg.makeViewFrame();
        fr.setVisible(true);
        fr.setTitle(master.getViewDesc().viewTitle + " x " + detail.getViewDesc().viewTitle);
    }

    /**
     *  insert an option record for the new context if not yet done
     */
    public void checkInsertLayout(ViewDesc vd) throws Exception {
        // Checks for a stored layout record under profile 0 for this view name and cross-product
        // context.
        String cmd = "select profile_nr\n" +
            "from xcnf_view_layout\n" +
            "where profile_nr=0\n" +
            "  and view_name='" + vd.viewName + "'" +
            " and context='" + vd.layoutContext + "'";
        // Only when no record exists is a default one saved, so a layout the user changed later is
        // never overwritten.
        if (SqlExecutor.selectSingleValue(con, cmd) == null) {
            vd.columnLayout += "<Wert-Spalten> 0 80";
            vd.scrollable = true;
            vd.save("0", con);
        }
    }

    /**
     * load the options panel and the current option values
     * @return the temporary key list of detail columns
     */
    public IntKeyList loadOptions() throws Exception {
        // Builds and registers the key list that every option column refers to as SLI_Cross; the
        // caller removes it again.
        IntKeyList kl = makeKeylist("SLI_Cross", detail);
        KeyListManager.klm.add(kl);
        String context = myViewModel.getViewDesc().layoutContext;
        // Binds the option columns to the SLI_Cross list; only the value column's editor lacks the
        // "0 != KEY" condition, which fits with only myValueAtt being tested for 0 later.
        IColumnDescModifier cm = new ColumnDescModifier(
                "TITLE_COLUMN typeParams SLI_Cross\n" +
                "TITLE_COLUMN editorParams \"SLI_Cross : [ 0 != KEY ]\"\n" +
                "ROW_COLUMN typeParams SLI_Cross\n" +
                "ROW_COLUMN editorParams \"SLI_Cross : [ 0 != KEY ]\"\n" +
                "VALUE_COLUMN typeParams SLI_Cross\n" +
                "VALUE_COLUMN editorParams SLI_Cross\n" +
                "TITLE_SORT typeParams SLI_Cross\n" +
                "TITLE_SORT editorParams \"SLI_Cross VALUE KEY\"");
        myOptionsPanel = XViewDialog.initOptions(myOptionsViewName, null, null,
                cm, Global.con, Global.layoutProfile, context);
        // myColumnAttIndex doubles as a "not yet resolved" marker: the option column positions are
        // looked up only once, on the first call.
        if (myColumnAttIndex == -1) {
            IViewModel m = myOptionsPanel.getViewModel();
            myColumnAttIndex = m.findColumn("TITLE_COLUMN");
            myRowAttIndex = m.findColumn("ROW_COLUMN");
            myIntervalIndex = m.findColumn("INTERVAL");
            myValueAttIndex = m.findColumn("VALUE_COLUMN");
            myColumnAttWidthIndex = m.findColumn("COLUMN_WIDTH");
            myAllDetailsIndex = m.findColumn("ALL_DETAILS");
            myTitleSortIndex = m.findColumn("TITLE_SORT");
        }
        // Reads the stored option values even before the dialog opens, so the fields hold the
        // previous settings.
        setOptions();
        return kl;
    }

    /**
     * get options from user
     * @return true if the dialog was cancelled
     */
    public boolean doOptions() {
        // openOptions returns null when the user cancels; in that case the fields keep the values
        // read in loadOptions.
        String context = myViewModel.getViewDesc().layoutContext;
        IViewPanel result = XViewDialog.openOptions(myOptionsViewName, myOptionsPanel, myLocator,
                Global.con, Global.layoutProfile, context, true);
        if (result != null) {
            setOptions();
            return false;
        }
        return true;
    }

    /**
     * Copies the options from row 0 of the options model into typed fields; every later step reads
     * these fields, not the dialog.
     */
    public void setOptions() {
        IViewModel m = myOptionsPanel.getViewModel();
        myColumnAtt = (Integer) m.getValueAt(0, myColumnAttIndex);
        myRowAtt = (Integer) m.getValueAt(0, myRowAttIndex);
        myInterval = (Boolean) m.getValueAt(0, myIntervalIndex);
        myValueAtt = (Integer) m.getValueAt(0, myValueAttIndex);
        Integer width = (Integer) m.getValueAt(0, myColumnAttWidthIndex);
        // A missing width falls back to 80 pixels for each generated value column.
        myColumnAttWidth = width != null ? width.intValue() : 80;
        myAllDetails = (Boolean) m.getValueAt(0, myAllDetailsIndex);
        myTitleSort = (String) m.getValueAt(0, myTitleSortIndex);
    }

    /**
     * Remove not necessary columns from detail ViewModel.
     * Set detail limitations to links from master.
     * Add columns to detail ViewModel.
     */
    public void makeReducedDetail() throws Exception {
        // Creates a fresh model of the detail view and rewrites its SQL so that it selects only
        // link, title, row, value and sort columns.
        LinkDesc ld = detail.getLinkDesc();
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(con);
        vmg.setViewName(detail.getViewDesc().viewName);
        reducedDetail = vmg.makeViewModel();
        String query = reducedDetail.getViewDesc().query;
        ArrayList<AColumnDesc> columnList = new ArrayList<AColumnDesc>();
        AColumnDesc[] cds = reducedDetail.getAllColumnDescs();
        LinkColumnDesc col, cols[] = ld.linkColumn;
        int count = 0;
        // Counts key links first so myLinkCd can be sized exactly; its order follows
        // ld.linkColumn, which getMasterKeyIndex also follows.
        for (LinkColumnDesc element : cols) {
            if (element.keyLink) {
                ++count;
            }
        }
        myLinkCd = new AColumnDesc[count];
        myValueCd = null;
        count = 0;
        for (LinkColumnDesc element : cols) {
            col = element;
            if (col.keyLink) {
                String detailColumn = col.detailColumn;
                // Each link column goes into columnList through checkAddColumn, so a column that
                // is both link and title is selected only once.
                AColumnDesc cd = AColumnDesc.getByName(cds, detailColumn);
                myLinkCd[count++] = cd;
                checkAddColumn(cd, columnList);
            }
        }
        // Option keys are 1-based, hence the minus one; e.g. TITLE_COLUMN 3 selects cds[2].
        myTitleCd = cds[myColumnAtt.intValue() - 1];
        checkAddColumn(myTitleCd, columnList);
        myRowCd = myRowAtt != null ? cds[myRowAtt.intValue() - 1] : null;
        checkAddColumn(myRowCd, columnList);
        myValueCd = myValueAtt.intValue() > 0 ? cds[myValueAtt.intValue() - 1] : null;
        checkAddColumn(myValueCd, columnList);
        // Title-sort columns are added to columnList as well, so they survive the column
        // reduction.
        List<AColumnDesc> sortColumns = getSortColumns(columnList);
        StringBuilder buf = new StringBuilder();
        SqlSplitter spl = new SqlSplitter();
        spl.parseSql(query);
        AColumnDesc cd;
        buf.append("select");
        // The new select text starts with "select", and parseColumns appends only the listed
        // columns, in the order of the original select list.
        String select = spl.getSelect(true);
        // parseColumns rewrites columnIndex of each listed descriptor to its new position, so
        // getSortIndex just after reads new positions; if called earlier it would sort by old
        // select positions.
        parseColumns(columnList, select, buf);
        // compute sort columns index for each pass
        int[] sortIndex = getSortIndex(sortColumns);
        buf.append("\nfrom\n").append(spl.getFrom(false));
        boolean containsWhere = reducedDetail.getViewDesc().containsWhere;
        if (containsWhere) {
            buf.append("\nwhere\n").append(spl.getWhere(false));
        }
        query = buf.toString();
        reducedDetail.getViewDesc().query = query;
        // Each descriptor is placed at its rewritten columnIndex, so newCds matches the column
        // order of the new query.
        int size = columnList.size();
        AColumnDesc[] newCds = new AColumnDesc[size];
        for (int k = 0; k < size; k++) {
            cd = columnList.get(k);
            newCds[cd.columnIndex] = cd;
        }
        ((IViewModelDbi) reducedDetail).setColumnDesc(newCds, con);
        reducedDetail.getDbi().setQuery(query, containsWhere);
        reducedDetail.getDbi().setOrderBy(null);
        reducedDetail.getDbi().setColumnCnf(newCds, null);
        // Without ALL_DETAILS the detail rows are limited to those linked to the selected master
        // rows; otherwise every row the query returns is used.
        if (!myAllDetails) {
            reducedDetail.setMasterModel(master, ld);
            reducedDetail.setMasterRows(selected);
        }
        reducedDetail.refresh(null);
        // Each sort pass runs in the order getSortIndex computed, so the first title-sort column
        // ends up as the primary order.
        for (int element : sortIndex) {
            reducedDetail.sort(element, true);
        }
    }

    /**
     * get data from user selection
     * Remove not necessary columns from detail ViewModel.
     * Set detail limitations to links from master.
     * Add columns to detail ViewModel.
     */
    public void makeReducedDetail2() throws Exception {
        // Uses the live detail panel under the master's parent panel; no SQL is rewritten, so
        // column positions stay as in that panel.
        LinkDesc ld = detail.getLinkDesc();
        Object p = master.getParent();
        if (!(p instanceof IViewPanel)) {
            throw new Exception("can't build cross product");
        }
        IViewPanel vp = (IViewPanel) p;
        reducedDetail = vp.getDetailPanel(ld.linkName).getViewModel();
        // ALL_DETAILS works here only for a FilterModel, whose selectors are disabled so it is no
        // longer limited by the current selection.
        if (myAllDetails) {
            if (!(reducedDetail instanceof FilterModel)) {
                throw new Exception("can't build cross product");
            }
            FilterModel fm = (FilterModel) reducedDetail;
            fm.disableAllSelectors();
        }
        // Unlike makeReducedDetail, no row column is resolved in this path, so myRowCd keeps the
        // value it already has.
        AColumnDesc[] cds = reducedDetail.getAllColumnDescs();
        myTitleCd = cds[myColumnAtt.intValue() - 1];
        myValueCd = myValueAtt.intValue() > 0 ? cds[myValueAtt.intValue() - 1] : null;
        LinkColumnDesc[] lcd = ld.linkColumn;
        int count = 0;
        for (LinkColumnDesc element : lcd) {
            if (element.keyLink) {
                ++count;
            }
        }
        myLinkCd = new AColumnDesc[count];
        count = 0;
        // Link descriptors are collected in ld.linkColumn order, matching masterKeyIndex, so
        // detail and master keys line up.
        for (int k = 0; k < lcd.length; k++) {
            if (lcd[k].keyLink) {
                String detailColumn = lcd[k].detailColumn;
                AColumnDesc cd = AColumnDesc.getByName(cds, detailColumn);
                myLinkCd[count++] = cd;
            }
        }
        // No column list is passed, because this path does not reduce columns.
        List<AColumnDesc> sortColumns = getSortColumns(null);
        // compute sort columns index for each pass
        int[] sortIndex = getSortIndex(sortColumns);
        // With ALL_DETAILS a FileFilterModel is refreshed through refreshGetAll; otherwise the
        // model is bound to the selected master rows first.
        if (myAllDetails) {
            if (reducedDetail instanceof FileFilterModel) {
                ((FileFilterModel)reducedDetail).refreshGetAll();
            } else {
                reducedDetail.refresh(null);
            }
        } else {
            reducedDetail.setMasterRows(selected);
            reducedDetail.refresh(null);
        }
        for (int element : sortIndex) {
            reducedDetail.sort(element, true);
        }
    }

    /**
     * Get columns to sort.
     */
    protected List<AColumnDesc> getSortColumns(List<AColumnDesc> list) {
        // Parses myTitleSort as whitespace-separated 1-based column numbers; null or blank text
        // yields an empty list and so no sorting.
        ArrayList<AColumnDesc> sortColumns = new ArrayList<AColumnDesc>();
        if (myTitleSort == null) {
            return sortColumns;
        }
        myTitleSort = myTitleSort.trim();
        if (myTitleSort.isEmpty()) {
            return sortColumns;
        }
        StringTokenizer st = new StringTokenizer(myTitleSort);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            try {
                // Any token that fails to parse or resolve to a column is skipped silently, e.g.
                // "2 x 4" sorts by columns 2 and 4 only.
                int columnIndex = Integer.parseInt(token);
                columnIndex--;
                // The index refers to reducedDetail's columns before makeReducedDetail replaces
                // them, matching the numbering of the key list.
                AColumnDesc cd = reducedDetail.getColumnDesc(columnIndex);
                sortColumns.add(cd);
                if (list != null) {
                    checkAddColumn(cd, list);
                }
            } catch (Exception exc) {
            }
        }
        return sortColumns;
    }

    /**
     * Compute sort columns index for each pass.
     * The last sort pass determines the primary order,
     * thus the sort has to be started with the last column.
     * @param sortColumns sort columns from title sort string
     * @return sort column fields
     */
    protected int[] getSortIndex(List<AColumnDesc> sortColumns) {
        // Reverses the list into column indexes. Example: title sort "3 1" gives [col3, col1], so
        // the passes sort by col1 and then col3, leaving col3 as the primary order if each sort
        // keeps the order of equal rows.
        int size = sortColumns.size();
        int[] sortIndex = new int[size];
        AColumnDesc cd;
        for (int k = 0; k < size; k++) {
            cd = sortColumns.get(size - 1 - k);
            sortIndex[k] = cd.columnIndex;
        }
        return sortIndex;
    }

    /**
     * Prevent multiple Columns from same reference
     */
    protected void checkAddColumn(AColumnDesc cd, List<AColumnDesc> list) {
        // A null descriptor (an unset row or value column) is ignored, so callers need not test
        // for it.
        if (cd == null) {
            return;
        }
        // Duplicates must be kept out because parseColumns stops only when it has matched as many
        // select entries as the list has elements.
        for (AColumnDesc c : list) {
            if (c.equals(cd)) {
                return;
            }
        }
        list.add(cd);
    }

    /**
     * Check the selected columns corresponding to columnList.
     * If column is in the list, the columnName is replaced by the select
     * (with full table prefix and aliases)
     */
    protected void parseColumns(List<AColumnDesc> columnList, String select, StringBuilder buf) throws Exception {
        // Walks the select list expression by expression, using columnIndex as the position in the
        // original select list.
        int size = columnList.size();
        Stream str = new Stream("");
        str.parse(select, 1, 1, Symbol.EOF_SYM);
        Symbol sym = str.getSym();
        // A leading "select" keyword is skipped, so the first parsed expression has position 0.
        if (sym.value.equals("select")) {
            sym = str.getSym();
        }
        // A distinct keyword is kept as part of the select prefix
        if (sym.type != Symbol.DISTINCT_KEYW) {
            str.pushbSym();
        }
        /*
         * parse the select
         * if column index is found in list, the result select string is appended
         */
        int count = 0;
        String sel;
        int index = 0;
        // Each position matches at most one descriptor. Example: descriptors at old positions 5,
        // 2, 7 get new indexes 0, 1, 2 in select order, whatever their order in the list.
        for (;;) {
            sel = AColumnDesc.parseColumn(str, false);
            for (AColumnDesc cd : columnList) {
                if (index == cd.columnIndex) {
                    cd.columnIndex = count; // new column index is count
                    addColumn(buf, sel, count++);
                    break;
                }
            }
            // The loop ends once every listed descriptor has been matched, so each columnIndex
            // must name a real position in the select list.
            if (count >= size) {
                break;
            }
            index++;
        }
    }

    /**
     * Writes a comma before every column but the first, one expression per line.
     */
    protected void addColumn(StringBuilder buf, String sel, int count) {
        if (count > 0) {
            buf.append(',');
        }
        buf.append("\n    ").append(sel);
    }

   /**
    * For each rowColumn add a column containing the rowColumn value.
    * For each different row column value multiply the master.
    */
    protected void multiplyMaster() {
        // Without a row column the master keeps one row per selected master row.
        if (myRowCd == null) {
            return;
        }
        // The row column is added as a clone so the detail descriptor itself keeps its name and
        // index.
        AColumnDesc newCd = myRowCd.makeClone();
        int currentColumn = myViewModel.getColumnCount();
        myMasterRowIndex = currentColumn;
        newCd.columnIndex = myViewModel.getColumnCount();
        newCd.columnName = "$cd" + currentColumn;
        newCd.editable = IEditChecker.VIEW_ONLY;
        AColumnDesc[] newCds = new AColumnDesc[1];
        newCds[0] = newCd;
        myViewModel.addColumns(newCds);
        // Looked up by name because the column positions in reducedDetail may have been rewritten.
        int rowColumn = reducedDetail.findColumn(myRowCd.columnName);
        HashMap<Object,Object> rowValues = new HashMap<Object, Object>();
        // Sorting by the row column changes the detail row order that extendMaster later uses to
        // order the title columns.
        reducedDetail.sort(rowColumn, true);
        int rows = reducedDetail.getRowCount();
        // The existing master rows take the first detail row's value; each further distinct value
        // gets its own copy of those rows.
        Object value = reducedDetail.getValueAt(0, rowColumn);
        for (int j = 0; j < myViewModel.getRowCount(); j++) {
            myViewModel.setValueAt(value, j, currentColumn); // master value = first row value
        }
        // The initializer is removed while rows are inserted, so new rows are plain copies, and it
        // is restored afterwards.
        IInitializer init = myViewModel.getInitializer();
        myViewModel.setInitializer(null);
        // A null value is replaced by this as a map key, because get returning null could not tell
        // a stored null from a missing key.
        value = value != null ? value : this;
        rowValues.put(value, value);
        // mRows is fixed before the loop, so only the original master rows are copied. Example: 2
        // master rows with row values A, B, B, C give 2 + 2 + 2 = 6 rows.
        int mRows = myViewModel.getRowCount();
        int newRow;
        for (int i = 1; i < rows; i++) {
            value = reducedDetail.getValueAt(i, rowColumn);
            value = value != null ? value : this;
            if (rowValues.get(value) == null) {
                rowValues.put(value, value);
                // The marker is turned back into null before it is written into the copied rows.
                value = value == this ? null : value;
                for (int j = 0; j < mRows; j++) {
                    newRow = myViewModel.insertRow();
                    copyRow(myViewModel, j, newRow);
                    myViewModel.setValueAt(value, newRow, currentColumn);
                }
            }
        }
        myViewModel.setInitializer(init);
    }

    /**
     * Copies every column value from row src to row dst of the same model.
     */
    protected void copyRow(IViewModel m, int src, int dst) {
        int columns = m.getColumnCount();
        Object value;
        for (int k = 0; k < columns; k++) {
            value = m.getValueAt(src, k);
            m.setValueAt(value, dst, k);
        }
    }

    /**
     * Add a column to the master ViewModel and add the detail values for each
     * detail title.
     */
    protected void extendMaster() throws Exception {
        // Collects values in map under "title$rowValue/link1/…" and fills each master row by
        // building the same key from its own columns.
        Set<Object> titles = new HashSet<Object>();
        HashMap<String,Object> map = new HashMap<String,Object>();
        // myMasterColumns, counted after multiplyMaster, is the index of the virtual
        // "[Wert-Spalten]" column; value columns start right after it.
        myMasterColumns = myViewModel.getColumnCount();
        int currentColumn = myMasterColumns;
        ArrayList<AColumnDesc> addColumns = new ArrayList<AColumnDesc>();
        AColumnDesc virtualCd =
            ColumnDescVirtual.makeCdv(1, "[Wert-Spalten]");
        virtualCd.columnIndex = currentColumn++;
        virtualCd.columnLabel = virtualCd.columnName;
        virtualCd.maskLabel = virtualCd.columnLabel;
        virtualCd.editable = IEditChecker.VIEW_ONLY;
        // Title columns are created in order of first appearance in reducedDetail's current row
        // order.
        int rows = reducedDetail.getRowCount();
        for (int i = 0; i < rows; i++) {
            Object value;
            Object title = reducedDetail.getValueAt(i, myTitleCd.columnIndex);
            // A null title is collected under the label "<null>"; other titles use their rendered
            // text, so values that render alike share a column.
            if (title == null) {
                title = "<null>";
            } else {
                AColumnDesc cd =
                    reducedDetail.getColumnDesc(myTitleCd.columnIndex);
                title = cd.getRenderedValue(reducedDetail, i, title);
            }
            // With no value column (key 0) each present combination is marked with "x".
            value = myValueCd != null ? reducedDetail.getValueAt(i, myValueCd.columnIndex) : "x";
            if (!titles.contains(title)) {
                titles.add(title);
                AColumnDesc newCd;
                if (myValueCd != null) {
                    newCd = myValueCd.makeClone();
                } else {
                    newCd = new ColumnDescString();
                }
                // A centered renderer is added only when typeParams has no "{...}" block of its
                // own.
                if (newCd.typeParams == null) {
                    newCd.typeParams = "";
                }
                if (newCd.typeParams.indexOf('{') == -1) {
                    newCd.typeParams += " {r <t>xcnf.columnPackage.CenterRenderer</t> }";
                }
                newCd.columnIndex = currentColumn;
                newCd.columnName = "$cd" + currentColumn++;
                // The label is the title text; the fill loop below finds the value again through
                // this label.
                newCd.columnLabel = (String) title;
                newCd.maskLabel = newCd.columnLabel;
                newCd.editable = IEditChecker.VIEW_ONLY;
                newCd.dependent = true;
                newCd.columnWidth = myColumnAttWidth;
                addColumns.add(newCd);
            }
            // Example: title "Jan", row value "A", link value 17 gives "Jan$A/17"; the first
            // non-null value for a key wins and later duplicates are ignored.
            String key = title + "$" + getKey(i);
            if (map.get(key) == null) {
                if (value != null) {
                    map.put(key, value);
                }
            }
        }
        // The virtual column goes first so value columns start at myMasterColumns + 1.
        AColumnDesc[] newCds = new AColumnDesc[addColumns.size() + 1];
        newCds[0] = virtualCd;
        for (int k = 1; k < newCds.length; k++) {
            newCds[k] = addColumns.get(k - 1);
        }
        myViewModel.addColumns(newCds);
        rows = myViewModel.getRowCount();
        int columns = myViewModel.getColumnCount();
        for (int i = 0; i < rows; i++) {
            Object v;
            String key = getMasterKey(i);
            // The loop starts after the virtual column; a key with no detail row leaves the cell
            // null.
            for (int k = myMasterColumns + 1; k < columns; k++) {
                String columnLabel = myViewModel.getColumnDesc(k).columnLabel;
                String mk = columnLabel + "$" + key;
                v = map.get(mk);
                myViewModel.setValueAt(v, i, k);
            }
        }
        // fillInterval reads masterKeyIndex, which getMasterKey sets during the fill loop above.
        if (myInterval) {
            fillInterval();
        }
        myViewModel.confirm();
    }

    /**
     * For each row whose row-column value is null, copies each non-null value column downwards
     * into the following rows with the same link and row-column values.
     */
    protected void fillInterval() {
        myViewModel.linkSort();
        int[] mkIndex = new int[masterKeyIndex.length + 1];
        for (int k = 0; k < masterKeyIndex.length; k++) {
            mkIndex[k] = masterKeyIndex[k];
        }
        // The row column is added as the last key column, so only rows in the same row-value group
        // take the value.
        mkIndex[mkIndex.length-1] = myMasterRowIndex;
        Object[] mk = new Object[mkIndex.length];
        int columns = myViewModel.getColumnCount();
        int rows = myViewModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            Object iv = myViewModel.getValueAt(i, myMasterRowIndex);
            if (iv == null) {
                for (int j = 0; j < mkIndex.length; j++) {
                    mk[j] = myViewModel.getValueAt(i, mkIndex[j]);
                }
                for (int k = myMasterColumns + 1; k < columns; k++) {
                    Object v = myViewModel.getValueAt(i, k);
                    if (v != null) {
                        // The scan stops at the first row whose key differs, so it reaches only
                        // adjacent rows and relies on the order left by linkSort.
                        for (int j = i + 1; j < rows; j++) {
                            boolean equal = true;
                            for (int n = 0; n < mkIndex.length; n++) {
                                Object vMk = myViewModel.getValueAt(j, mkIndex[n]);
                                if (!Utilities.objectEquals(vMk, mk[n])) {
                                    equal = false;
                                    break;
                                }
                            }
                            if (!equal) {
                                break;
                            }
                            // Existing values in those following rows are overwritten.
                            myViewModel.setValueAt(v, j, k);
                        }
                    }
                }
            }
        }
    }

   /**
     * concator of key strings
     */
    protected String getKey(int row) {
        // Null values become " " so they still take up a slot. Example: row value null and links
        // 5, 7 give " /5/7".
        StringBuilder key = new StringBuilder();
        if (myRowCd != null) {
            Object value = reducedDetail.getValueAt(row, myRowCd.columnIndex);
            key.append(value == null ? " " : value);
        }
        for (AColumnDesc element : myLinkCd) {
            Object value = reducedDetail.getValueAt(row, element.columnIndex);
            if (value == null) {
                value = " ";
            }
            // The '/' separator goes only between parts, so without a row column the key starts
            // with the first link value.
            if (key.length() > 0) {
                key.append('/');
            }
            key.append(value);
        }
        return key.toString();
    }

    /**
     * concator of key strings
     */
    protected String getMasterKey(int row) throws Exception {
        // Must produce the same text as getKey for the same values, including " " for null and '/'
        // separators, or no cell matches.
        StringBuilder key = new StringBuilder();
        // masterKeyIndex is resolved lazily on the first call and kept for fillInterval.
        if (masterKeyIndex == null) {
            getMasterKeyIndex();
        }
        if (myRowCd != null) {
            Object value = myViewModel.getValueAt(row, myMasterRowIndex);
            key.append(value == null ? " " : value);
        }
        for (int element : masterKeyIndex) {
            Object value = myViewModel.getValueAt(row, element);
            if (value == null) {
                value = " ";
            }
            if (key.length() > 0) {
                key.append('/');
            }
            key.append(value);
        }
        return key.toString();
    }

    /**
     * Maps each key link's master column name to its position in myViewModel, in the same link
     * order as myLinkCd.
     */
    protected void getMasterKeyIndex() throws Exception {
        LinkColumnDesc col, cols[] = detail.getLinkDesc().linkColumn;
        int count = 0;
        for (LinkColumnDesc element : cols) {
            if (element.keyLink) {
                ++count;
            }
        }
        masterKeyIndex = new int[count];
        count = 0;
        for (LinkColumnDesc element : cols) {
            col = element;
            if (col.keyLink) {
                masterKeyIndex[count++] = myViewModel.findColumn(col.masterColumn);
            }
        }
    }

    protected IViewModel master;

    /**
     * Row indexes in master, used to copy the master rows and to limit the detail rows.
     */
    protected int[] selected;

    protected IViewModel detail;

    protected ConnDesc con;

    /**
     * The detail model that all keys and values are read from, built by makeReducedDetail or
     * makeReducedDetail2.
     */
    protected IViewModel reducedDetail;

    protected Component myLocator;

    /**
     * The cross-product model that is shown: the copied master rows plus the row and value
     * columns.
     */
    protected IViewModel myViewModel;

    /**
     * View name whose stored options and layout back the options dialog.
     */
    protected String myOptionsViewName = "XCNF_CROSS";

    protected IViewPanel myOptionsPanel;

    /**
     * The option keys below are 1-based keys into the SLI_Cross list; only myValueAtt may be 0.
     */
    protected Integer myColumnAtt;

    protected Integer myRowAtt;

    protected boolean myInterval;

    protected Integer myValueAtt;

    protected int myColumnAttWidth;

    protected boolean myAllDetails;

    protected String myTitleSort;

    /**
     * -1 until loadOptions has looked up the option column positions.
     */
    protected int myColumnAttIndex = -1;

    protected int myRowAttIndex;

    protected int myIntervalIndex;

    protected int myValueAttIndex;

    protected int myColumnAttWidthIndex;

    protected int myAllDetailsIndex;

    protected int myTitleSortIndex;

    /**
     * link column descs
     */
    protected AColumnDesc[] myLinkCd;

    /**
     * value column
     */
    protected AColumnDesc myValueCd;

    /**
     * attribute title column
     */
    protected AColumnDesc myTitleCd;

    /**
     * row column
     */
    protected AColumnDesc myRowCd;

    /**
     * master column holding the row column value
     */
    protected int myMasterRowIndex;

    /**
     * master column indexes corresponding to the link columns
     */
    protected int[] masterKeyIndex;

    /** number of master columns before the value columns */
    protected int myMasterColumns;

}
