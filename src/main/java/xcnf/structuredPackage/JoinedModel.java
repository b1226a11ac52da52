/*
 * Flattens a master view model and its linked detail models into one read-only table using a left
 * join. buildDetails reads a bracketed spec of link names from a tokenizer and creates one detail
 * model per link. Each detail model loads only rows matching the master's last query and may
 * recursively join its own details. make then calls mapToBase, which builds the combined column
 * descriptors, allocates storage and joins every master row across all detail models. Rows live in
 * fixed-size slots reached through a growable index, and myRowMap maps view rows to storage rows,
 * so sorting only permutes that map.
 */
package xcnf.structuredPackage;

import java.util.ArrayList;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.parserPackage.SqlParser;
import xcnf.viewModelPackage.LinearSearch;
import xcnf.viewModelPackage.SimpleViewModel;

public class JoinedModel extends SimpleViewModel implements IViewDescModifier {

    private static final long serialVersionUID = 1L;

    // mehrstufige Index-Struktur
    private static final int INITIAL_INDEX = 200;    // Anfangsgroesse des Index
    /**
     * Initially 200 slots of 500 rows each, room for 100,000 rows, before the index grows by 100
     * slot references.
     */
    private static final int EXTEND_INDEX = 100;     // Index wird um diesen Wert vergroessert
    /**
     * Storage row r lives in slot r / 500 at position r % 500; for example, row 1234 is in slot 2
     * at position 234.
     */
    private static final int SLOT_SIZE = 500;        // Anzahl Records im Slot

    protected IViewModel myMasterModel;
    protected String myDetailSpec;
    protected IViewModel[] myDetailModel;
    protected LinkDesc[] myLinkDesc;
    /**
     * Each entry is an Object[SLOT_SIZE][myColumnCount] slot; currentIndex is the last allocated
     * slot and currentSlot a counter that decides when the next slot is allocated.
     */
    protected Object[] index;
    protected int currentIndex;
    protected int currentSlot;
    /**
     * For each detail model, the detail row matched at the current join step, or -1 for no match;
     * fillRow reads it.
     */
    protected int[] currRow;

    public JoinedModel(IViewModel masterModel) {

        myMasterModel = masterModel;
    }

    @Override
	public void configure() {
        // Mehrstufig indiziertes 2-dim. Object-Array
        index = new Object[INITIAL_INDEX];
        currentIndex = 0;
        // Slot width depends on myColumnCount, so makeColumns must run first, as mapToBase
        // ensures.
        Object[][] slot = new Object[SLOT_SIZE][myColumnCount];
        index[0] = slot;
        currentSlot = 0;
    }

    public IViewModel make() {
        // Without any parsed details there is nothing to join, and the master model itself is
        // returned.
        if (myDetailModel == null || myDetailModel.length <= 0) {
            return myMasterModel;
        }
        mapToBase();
        return this;
    }

    public String buildDetails(StringTokenizer st, String token) {
        try {
            // A null token means the next token is fetched here; otherwise the caller's lookahead
            // token is used.
            if (token == null) {
                if (!st.hasMoreTokens()) {
                    return null;
                }
                token = st.nextToken();
            }
            // Anything other than an opening bracket is not a detail block and is handed back for
            // the caller to consume.
            if (!token.equals("[")) {
                return token;
            }

            ArrayList<IViewModel> dmv = new ArrayList<IViewModel>();
            ArrayList<LinkDesc> ldv = new ArrayList<LinkDesc>();
            token = st.nextToken();
            // Expected form is "[ link [ nested ] link ... ]", where each link name may be
            // followed by its own bracketed detail block.
            while (!token.equals("]")) {
                String linkName = token;
                LinkDesc ld = this.getLink(linkName);
                if (ld == null) {
                    // Unknown link names are skipped together with any nested block that follows
                    // them.
                    token = skipInner(st);
                    continue;
                }
                // Detail-Model aufbauen und Objekt-Array aufbauen
                String viewName = ld.detailView;
                ViewModelGenerator vmg = new ViewModelGenerator();
                vmg.setConnection(myMasterModel.getDbi().getConnection());
                // Registering this object as modifier makes modifyViewDesc clear selectFirst on
                // the detail view, and setNoData keeps it empty until the filtered refresh below.
                vmg.setModifier(this);
                vmg.setViewName(viewName);
                vmg.setNoData();
                IViewModel dm = vmg.makeViewModel();

                // Daten mit Querybedingung anfordern
                String whereLink = this.getWhereLink(ld, dm);
                try {
                    dm.refresh(whereLink);
                } catch (Exception exc) {
                    Global.err("can't refresh detail model " + dm.getViewDesc().viewName, exc);
                }
                JoinedModel jm = new JoinedModel(dm);
                token = st.nextToken();
                // The nested model consumes an optional bracket block after the link name and
                // returns the next link name or the closing "]".
                token = jm.buildDetails(st, token);
                // make returns the plain detail model when no nested details were given.
                dmv.add(jm.make());
                ldv.add(ld);
            }
            myDetailModel = new IViewModel[dmv.size()];
            myDetailModel = dmv.toArray(myDetailModel);
            myLinkDesc = new LinkDesc[ldv.size()];
            myLinkDesc = ldv.toArray(myLinkDesc);
            currRow = new int[ldv.size()];
            if (!st.hasMoreTokens()) {
                return null;
            }
            // Rest zurueckgeben
            return st.nextToken();
        } catch (Exception exc) {
            // Reached for example when the tokenizer runs out before the closing "]"; details are
            // dropped so make yields the master, and "]" ends the caller's loop.
            Global.err("invalid detailSpec " + st, exc);
            // Parsing des Rests sei halbwegs ordentlich abgebrochen
            myDetailModel = null;
            return "]";
        }
    }

    @Override
	public void modifyViewDesc(ViewDesc viewDesc) {
        // Select unerfuellter Sekundärabfragen aufhalten
        viewDesc.selectFirst = false;
    }

    /**
     * Skips to the matching "]", including any nested blocks.
     */
    protected String skipInner(StringTokenizer st) throws Exception {
        // Returns the next token unless it opens a block; a block is consumed up to its matching
        // "]", counting depth, and the token after it is returned, so "[ a [ b ] ] c" yields "c".
        String token = st.nextToken();
        if (!token.equals("[")) {
            return token;
        }
        // nichts machen, skippen, bis "]"
        for (int depth = 1; depth > 0; ) {
            token = st.nextToken();
            depth += token.equals("[") ? 1 : token.equals("]") ? -1 : 0;
        }
        return st.nextToken();
    }

    protected LinkDesc getLink(String linkName) {
        // Linear search by link name; returns null if the master view defines no such link.
        LinkDesc[] lds = myMasterModel.getViewDesc().getLinkDescs(myMasterModel.getDbi().getConnection());
        for (LinkDesc ld : lds) {
            if (ld.linkName.equals(linkName)) {
                return ld;
            }
        }
        return null;
    }

    protected String getWhereLink(LinkDesc ld, IViewModel detailModel) {
        // Builds "(detailCols) in (subquery)", where the subquery is the master's last query with
        // its select list replaced by the master key columns; for example, key column M.ID linked
        // to D.MID gives "(D.MID) in (…select M.ID…)".
        LinkColumnDesc[] lcds = ld.linkColumn;
        String[] selectColumn = new String[lcds.length];
        for (int i = 0; i < lcds.length; ++i) {
            // Only key-link columns take part; other entries stay null and are removed by reduce.
            if (lcds[i].keyLink == false) {
                continue;
            }
            //Column-Index im Master-Model
            String masterColumn = lcds[i].masterColumn;
            int index = myMasterModel.findColumn(masterColumn);
            if (index == -1) {
                Global.err("can't find master column " + masterColumn);
            }
            AColumnDesc cd = myMasterModel.getColumnDesc(index);
            // The database column name is preferred over the view column name and is qualified
            // with the table synonym when one exists.
            String column = cd.dbColumn == null ? cd.columnName : cd.dbColumn;
            if (cd.tableSyn != null) {
                selectColumn[i] = cd.tableSyn + "." + column;
            } else {
                selectColumn[i] = column;
            }
        }
        selectColumn = this.reduce(selectColumn);

        String masterQuery = myMasterModel.getDbi().getLastQuery();
        SqlParser sp = new SqlParser();
        String result = sp.parseReplace(masterQuery, selectColumn);
        if (result == null) {
            Global.err("can't get parse" + masterQuery);
        }

        StringBuilder sb = new StringBuilder().append('(');
        for (int i = 0; i < lcds.length; ++i) {
            if (lcds[i].keyLink == false) {
                continue;
            }
            //Column-Index im Detail-Model
            String detailColumn = lcds[i].detailColumn;
            int dIndex = detailModel.findColumn(detailColumn);
            if (dIndex == -1) {
                Global.err("can't find detail column " + detailColumn);
            }
            AColumnDesc dcd = detailModel.getColumnDesc(dIndex);
            if (dcd.tableSyn != null) {
                sb.append(dcd.tableSyn).append('.');
            }
            sb.append(dcd.dbColumn == null ? dcd.columnName : dcd.dbColumn).append(',');
        }
        // Removes the trailing comma, but only when at least one column was appended.
        if (sb.length() > 1) {
            sb.setLength(sb.length() - 1);
        }
        sb.append(") in (").append(result).append(')');
        return sb.toString();
    }

    /**
     * Compacts out null entries, keeping their order; the same array is returned when none are
     * null.
     */
    protected String[] reduce(String[] column) {
        int count = 0;
        for (String element : column) {
            if (element != null) {
                ++count;
            }
        }
        if (count < column.length) {
            String[] result = new String[count];
            count = 0;
            for (String element : column) {
                if (element != null) {
                    result[count++] = element;
                }
            }
            return result;
        }
        return column;
    }

	public void mapToBase() {
        // makeColumns must precede configure, since configure sizes slots by myColumnCount.
        makeColumns();
        configure();
        int masterRows = myMasterModel.getRowCount();
        for (int i = 0; i < masterRows; i++) {
            join(i, 0);
        }
        // Zeilen-Map zunaechst unsortiert aufbauen
        myRowMap = new int[myRowCount];
        for (int i = 0; i < myRowCount; i++) {
            myRowMap[i] = i;
        }
    }

    /**
    * Join fuer eine Master-Zeile.
    * Rekursiv fuer alle Detail-Models aufgerufen,
    * Start in 1. Detail-Model mit detailIndex == 0
    * 
    * @param masterRow     Zeilen-Nummer im Master
    * @param detailIndex   Index in myDetailModel
    */
    protected void join(int masterRow, int detailIndex) {
        // Every detail model has a fixed currRow at this point, so exactly one joined row is
        // written for this combination.
        if (detailIndex >= myDetailModel.length) {
            // Keine Detail-Models mehr zum Joinen
            int newRow = this.addRow();
            this.fillRow(masterRow, newRow);
            return;
        }
        IViewModel dm = myDetailModel[detailIndex];
        // Detail columns are looked up under the link-prefixed names that makeColumns gives them.
        String prefix = myLinkDesc[detailIndex].linkName + ".";
        LinkColumnDesc[] lcd = myLinkDesc[detailIndex].linkColumn;

        // Suche initialisieren
        LinearSearch ls = new LinearSearch(dm);
        ls.init(lcd.length);
        // pro Detail-Join-Spalte den Suchwert setzen
        for (LinkColumnDesc element : lcd) {
            String masterColumn = element.masterColumn;
            String detailColumn = prefix + element.detailColumn;
            int mIndex = myMasterModel.findColumn(masterColumn);
            int dIndex = dm.findColumn(detailColumn);
            if (dIndex == -1) {
                Global.err("can't find detail column " + detailColumn);
            }
            ls.setValue(myMasterModel.getValueAt(masterRow, mIndex), dIndex);
        }

        // The search returns the first detail row whose link columns equal the master values, or
        // -1 when none match.
        currRow[detailIndex] = ls.findRow();
        if (currRow[detailIndex] == -1) {
            // No match still recurses once, so the master row appears with null detail columns
            // (left join); for example, 0 matches in detail 0 and 3 in detail 1 give 3 rows.
            join(masterRow, detailIndex + 1);
        } else {
            // erste Zeile ist gefunden
            while (currRow[detailIndex] != -1) {
                // Every match recurses, so 2 matches in detail 0 and 3 in detail 1 give 6 rows for
                // one master row.
                join(masterRow, detailIndex + 1);
                // The search resumes after the last match to find the next one.
                currRow[detailIndex] = ls.findRow(currRow[detailIndex] + 1);
            }
        }
    }

    protected void fillRow(int masterRow, int newRow) {
        // Writes the master columns and then each detail model's columns in myDetailModel order,
        // the same layout makeColumns produces; newRow is a storage row, not a view row.
        int columnCount = 0;
        int masterColumns = myMasterModel.getColumnCount();
        for (int i = 0; i < masterColumns; i++) {
            Object v = myMasterModel.getValueAt(masterRow, i);
            this.setValueAt(v, newRow, columnCount++);
        }
        for (int i = 0; i < myDetailModel.length; i++) {
            IViewModel dm = myDetailModel[i];
            int detailColumns = dm.getColumnCount();
            int curr = currRow[i];
            for (int k = 0; k < detailColumns; k++) {
                Object v;
                if (curr == -1) {
                    v = null;   // left Join
                } else {
                    v = dm.getValueAt(curr, k);
                }
                this.setValueAt(v, newRow, columnCount++);
            }
        }
    }

    protected int addRow() {
        //  neuer Record muss rein; passt er noch in Slot?
        Object result = addRowToSlot(index[currentIndex]);
        if (result != index[currentIndex]) {
            //  neuer Slot wurde besorgt
            currentIndex++;
            // wenn Indexspace voll -> Platz holen
            if (currentIndex >= index.length) {
                extendIndexSpace();
            }
            index[currentIndex] = result;
        }
        // Records zaehlen
        myRowCount++;
        // The new storage row number; setValueAt derives slot and position from it rather than
        // from currentSlot.
        return myRowCount - 1;
    }

    /** fuegt grundlegend eine zeile dem Slot hinzu, holt ggf einen neuen Slot,
     *  so dass ein das resultat evtl nicht slot ist!
     */
    protected Object[] addRowToSlot(Object slot) {
        Object[] sl = (Object[]) slot;
        // currentSlot counts ahead of the storage position, so the next slot is allocated one row
        // before it is first written.
        currentSlot++;
        if (currentSlot >= sl.length) {
            // neuen slot einfügen
            sl = new Object[SLOT_SIZE][myColumnCount];
            currentSlot = 0;
        }
        return sl;
    }

    /**
     * Indexspace wird vergroessert, bestehende Referenzen bleiben erhalten
     */
    @Override
	protected void extendIndexSpace() {
        // Only slot references are copied, so existing rows stay in place.
        Object[] oldIndex = index;
        index = new Object[oldIndex.length + EXTEND_INDEX];
        for (int i = 0; i < oldIndex.length; i++) {
            index[i] = oldIndex[i];
        }
    }

    @Override
	public boolean isCellEditable(int row, int column) {
        // The joined table is read-only; the edit and store operations below do nothing, and
        // insertRow reports -1.
        return false;
    }

    @Override
	public Object getValueAt(int row, int column) {
        // Reads go through myRowMap to translate the view row into a storage row.
        return getVal(myRowMap[row], column);
    }

    protected Object getVal(int row, int column) {
        int i = row / SLOT_SIZE;
        row %= SLOT_SIZE;
        Object[][] v = (Object[][]) index[i];
        return v[row][column];
    }

    @Override
	public void setValueAt(Object value, int row, int column) {
        // Writes address storage rows directly, which fillRow relies on before myRowMap exists.
        int i = row / SLOT_SIZE;
        row %= SLOT_SIZE;
        Object[][] v = (Object[][]) index[i];
        v[row][column] = value;
    }

    @Override
	public IDbi getDbi() {
        return myMasterModel.getDbi();
    }

    @Override
	public int findColumn(String columnName) {
        // Exact match on column name; detail columns carry their link prefix, for example
        // "link.COL", and the first match wins.
        for (int i = 0; i < myColumnCount; i++) {
            if (myColumnDesc[i].columnName.equals(columnName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
	public boolean isModified(int row, int column) {
        return false;
    }

    @Override
	public boolean isModified() {
        return false;
    }

    @Override
	public boolean isNew(int rowIndex) {
        return false;
    }

    @Override
	public int insertRow() {
        return -1;
    }

    @Override
	public void deleteRow(int rowIndex) {

    }

    @Override
	public void insertModel(IViewModel model) {

    }

    @Override
	public void save(boolean commit) throws Exception {
    }

    @Override
	public void store() throws Exception {
    }

    @Override
	public void store(boolean ins, boolean upd, boolean del) throws Exception {
    }

    @Override
	public void confirm() {
    }

    public void refresh(boolean fire) throws Exception {
    }

    /**
     * Konstruiert aus Master- und Detail-Models die Spaltenbeschreibungen
     *
     * Fuer Master-Spalten bleibt der Name unveraendert
     * Fuer Detail-Spalten wird der linkName voran gestellt.
     */
    private void makeColumns() {
        // Anzal Spalten
        int masterColumns = myMasterModel.getColumnCount();
        // Total width is master columns plus all detail columns; for example, 3 master columns and
        // details with 2 and 4 give 9.
        int columnCount = masterColumns;
        for (IViewModel element : myDetailModel) {
            columnCount += element.getColumnCount();
        }

        // ColumnDesc allokieren
        myColumnDesc = new AColumnDesc[columnCount];
        myColumnCount = columnCount;

        // ColumnDesc fuellen
        columnCount = 0;
        for (int i = 0; i < masterColumns; i++) {
            myColumnDesc[columnCount++] = myMasterModel.getColumnDesc(i);
        }
        for (int i = 0; i < myDetailModel.length; i++) {
            int detailColumns = myDetailModel[i].getColumnCount();
            for (int k = 0; k < detailColumns; k++) {
                AColumnDesc cd = myDetailModel[i].getColumnDesc(k);
                // The detail column name gets the link name as prefix, and its label gets the
                // link's button label on a new line.
                cd.columnName = myLinkDesc[i].linkName + "." + cd.columnName;
                cd.columnLabel += "\n(" + myLinkDesc[i].buttonLabel + ")";
                myColumnDesc[columnCount++] = cd;
            }
        }
    }

    @Override
	protected boolean sortSimple(int columnIndex, boolean ascending) {
        // Bubble Sort ohne View-Verschiebung
        boolean moreToSort = true;
        // Bubble sort that swaps only myRowMap entries; each pass stops at the last swap position,
        // since rows beyond it are already in order.
        int lastSwap = myRowCount - 1;
        while (moreToSort) {
            moreToSort = false;
            int max = lastSwap;
            for (int i = 0; i < max; i++) {
                int result = myComparator.compare(getValueAt(i, columnIndex), getValueAt(i + 1, columnIndex));
                if ((ascending && result > 0) || (!ascending && result < 0)) {
                    // Tausch noetig
                    int k = myRowMap[i];
                    myRowMap[i] = myRowMap[i + 1];
                    myRowMap[i + 1] = k;
                    lastSwap = i;
                    moreToSort = true;
                }
            }
        }
        // The result is always false.
        return false;
    }

    @Override
	protected boolean sortComplex(int columnIndex, boolean ascending) {
        // Sort mit View-Verschiebung
        int[] from = new int[myRowCount];   // Drehkreuz zum Sortieren
        for (int i = 0; i < myRowCount; i++) {
            from[i] = i;
        }
        // shuttleSort sorts the identity permutation in from into to by comparing view rows.
        int[] to = from.clone();

        // sortieren von 'from' nach 'to'
        shuttleSort(from, to, 0, myRowCount, columnIndex, ascending);

        int[] mp = new int[myRowCount];
        for (int i = 0; i < myRowCount; i++) {
            // Combines the sort result with the existing map, so new view row i shows the storage
            // row that was previously at view row to[i].
            mp[i] = myRowMap[to[i]];
        }
        myRowMap = mp;
        return false;
    }

    @Override
	protected int compare(int i, int k, int columnIndex, boolean ascending) {
        int result = myComparator.compare(getValueAt(i, columnIndex), getValueAt(k, columnIndex));

        // Descending order is obtained by negating the comparator result.
        return ascending ? result : -result;
    }
}
