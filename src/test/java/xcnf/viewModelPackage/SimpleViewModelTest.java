package xcnf.viewModelPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import wbt.genClasses.GewSlWrrlStatus;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.columnPackage.ColumnDescBooleanGlb;
import xcnf.columnPackage.ColumnDescBooleanJn;
import xcnf.columnPackage.ColumnDescKeyListString;
import xcnf.columnPackage.GridColumnModel;
import xcnf.dacPackage.CnfMask;
import xcnf.dacPackage.HeaderCnfMask;
import xcnf.dacPackage.SimpleCnfMask;
import xcnf.dataViewPackage.ExpandModel;
import xcnf.keyListPackage.IntKeyList;
import xcnf.keyListPackage.KeyListManager;
import xcnf.xdev.main.MainAdminStandInTest;
import xcnf.xfilterPackage.FilterModel;
import xcnf.xfilterPackage.XFilterModel;

/**
 * The default view model, built as the programs build it: by ViewModelGenerator from a generated
 * view class, with the class's rows handed in (as WBT does). Its store into a database is taken
 * in ViewPanelTest.
 */
public class SimpleViewModelTest {

    private static final String VIEW = "GEW_SL_WRRL_STATUS";

    private String accessProfile;

    @Before
    public void setUp() {
        ViewCache.cache.setEnabled(false);
        // profile 1 of the view class grants editing
        accessProfile = Global.accessProfile;
        Global.accessProfile = "1";
    }

    @After
    public void tearDown() {
        Global.accessProfile = accessProfile;
    }

    private static IViewModel makeModel(boolean withData, ConnDesc con) throws Exception {
        ViewGenDesc.add(new ViewGenDesc(VIEW, "wbt.genClasses", true, withData, true));
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(con);
        vmg.setViewName(VIEW);
        return vmg.makeViewModel();
    }

    private static List<Object> column(IViewModel m, int column) {
        List<Object> values = new ArrayList<Object>();
        for (int i = 0; i < m.getRowCount(); i++)
            values.add(m.getValueAt(i, column));
        return values;
    }

    @Test
    public void rowsHandedInByTheGeneratedClass() throws Exception {
        IViewModel m = makeModel(true, null);
        GewSlWrrlStatus vmd = new GewSlWrrlStatus();
        assertTrue(m instanceof SimpleViewModel);
        assertEquals(vmd.dataSize, m.getRowCount());
        assertTrue(m.getRowCount() > 1);
        assertFalse(m.isModified());
        int kurz = m.findColumn("KURZNAME");

        // descending sort on KURZNAME: only the row map changes
        m.sort(kurz, false);
        for (int i = 1; i < m.getRowCount(); i++)
            assertTrue(((String) m.getValueAt(i - 1, kurz)).compareToIgnoreCase((String) m.getValueAt(i, kurz)) >= 0);

        // a new row takes GUELTIG's initial value and is the only new one
        int rows = m.getRowCount();
        int row = m.insertRow();
        assertEquals(rows, row);
        assertEquals(Boolean.TRUE, m.getValueAt(row, m.findColumn("GUELTIG")));
        assertTrue(m.isNew(row));
        assertFalse(m.isNew(0));
        // NR (edit level 1) can be edited in the new row only, SORTIERUNG (0) nowhere
        assertTrue(m.isCellEditable(row, 0));
        assertFalse(m.isCellEditable(0, 0));
        assertFalse(m.isCellEditable(0, m.findColumn("SORTIERUNG")));

        // deleting a loaded row keeps it for the store, deleting the new row drops it
        Object first = m.getValueAt(0, 0);
        int valueIndex = m.getValueIndex(0);
        m.deleteRow(0);
        m.deleteRow(m.getRowCount() - 1);
        assertEquals(rows - 1, m.getRowCount());
        SimpleViewModel svm = (SimpleViewModel) m;
        assertTrue(svm.getDeleted()[valueIndex]);
        assertFalse(column(m, 0).contains(first));
        assertTrue(m.isModified());
        // brought back by its key: nothing is left to store
        assertEquals(rows - 1, m.restoreRow(0, first));
        assertEquals(first, m.getValueAt(rows - 1, 0));
        assertFalse(svm.getDeleted()[valueIndex]);
        assertFalse(m.isModified());
    }

    @Test
    public void sortByAListPutsEmptyCellsLastAsThePlainSortDoes() throws Exception {
        IViewModel m = makeModel(true, null);
        int kurz = m.findColumn("KURZNAME");
        m.setValueAt(null, 0, kurz);
        List<Object> names = column(m, kurz);
        names.remove(null);
        java.util.Collections.reverse(names);

        ((SimpleViewModel) m).sort(kurz, true, names.toArray());
        List<Object> expected = new ArrayList<Object>(names);
        expected.add(null);
        assertEquals(expected, column(m, kurz));
    }

    @Test
    public void filterViewReportsEachDeletedRowOnce() throws Exception {
        IViewModel m = makeModel(true, null);
        FilterViewModel f = new FilterViewModel(m, -1, -1);
        final List<Integer> deleted = new ArrayList<Integer>();
        f.addTableModelListener(new javax.swing.event.TableModelListener() {
            public void tableChanged(javax.swing.event.TableModelEvent e) {
                if (e.getType() == javax.swing.event.TableModelEvent.DELETE)
                    deleted.add(e.getFirstRow());
            }
        });
        int rows = f.getRowCount();
        f.deleteRows(new int[] { 0, 1 });
        assertEquals(rows - 2, f.getRowCount());
        assertEquals(java.util.Arrays.asList(1, 0), deleted);
    }

    @Test
    public void maskModelFiltersTheViewColumns() throws Exception {
        IViewModel m = makeModel(true, null);
        GridColumnModel grid = new GridColumnModel(m.getAllColumnDescs(), GridColumnModel.COLUMN_TYPE, null);
        grid.init();
        XFilterModel mask = new XFilterModel(grid, "MASK_PANE", "Sonst.", "MASK_POSITION", "Att");
        XFilterModel available = new XFilterModel(grid, "MASK_PANE", null, "MASK_POSITION", "Att");
        assertEquals(java.util.Arrays.asList("LANGNAME", "GUELTIG"), column(mask, 2));
        assertEquals(java.util.Arrays.asList(XFilterModel.EMPTY, "NR", "KURZNAME", "SORTIERUNG"), column(available, 2));

        // a gap row at position 1 moves GUELTIG down (as the mask dialog inserts one)
        int gap = mask.insertRow();
        mask.setValueAt(1, gap, 1);
        for (int i = 0; i < mask.getRowCount(); i++)
            if ((Integer) mask.getValueAt(i, 1) >= 1)
                mask.setValueAt((Integer) mask.getValueAt(i, 1) + 1, i, 1);
        mask.mapToBase();
        assertEquals(java.util.Arrays.asList("LANGNAME", XFilterModel.EMPTY, "GUELTIG"), column(mask, 2));
        assertEquals(-1, mask.getBaseRow(1));
        assertEquals(4, mask.getBaseRow(2));

        // deleting the gap closes it; taking LANGNAME off the mask hands it to the available list
        mask.deleteRow(1);
        mask.setValueAt(null, 0, 0);
        mask.mapToBase();
        available.mapToBase();
        assertEquals(java.util.Arrays.asList("GUELTIG"), column(mask, 2));
        assertEquals(java.util.Arrays.asList(0), column(mask, 1));
        assertTrue(column(available, 2).contains("LANGNAME"));
        assertEquals(-1, available.getBaseRow(0));
        assertEquals(5, available.getRowCount());

        // shown in a FilterModel, as the mask dialog shows them, each row is painted: the gap row
        // and rows past the mask's own (FilterModel.getFgColor hands on the base rows)
        for (XFilterModel x : new XFilterModel[] { mask, available }) {
            FilterModel shown = new FilterModel(x);
            shown.setExpanded(-1, false);
            for (int i = 0; i < shown.getRowCount(); i++)
                assertNull(shown.getFgColor(i, 2));
        }
    }

    @Test
    public void maskKeepsEachInsertedGapRow() throws Exception {
        IViewModel m = makeModel(true, null);
        GridColumnModel grid = new GridColumnModel(m.getAllColumnDescs(), GridColumnModel.COLUMN_TYPE, null);
        grid.init();
        XFilterModel mask = new XFilterModel(grid, "MASK_PANE", "Sonst.", "MASK_POSITION", "Att");
        // two "<empty>" entries included at the end, as the mask dialog inserts them
        int first = mask.insertRow();
        mask.setValueAt(2, first, 1);
        int second = mask.insertRow();
        mask.setValueAt(3, second, 1);
        assertEquals(java.util.Arrays.asList("LANGNAME", "GUELTIG", XFilterModel.EMPTY, XFilterModel.EMPTY), column(mask, 2));
        assertEquals(java.util.Arrays.asList(0, 1, 2, 3), column(mask, 1));
    }

    @Test
    public void cnfMaskBuildsAGroupWithAQuotedOneWordTitle() throws Exception {
        IViewModel m = makeModel(true, null);
        CnfMask cm = new CnfMask(null, new JPanel(), "Status");
        cm.parseParams("[ $t \"Status\" $c 2 NR KURZNAME ] [ $t \"Lange Namen\" LANGNAME ]");
        assertEquals(3, cm.build(1, m, null, false, null).length);
    }

    @Test
    public void masksKeepTheItemsOfEachOfTheirGroups() throws Exception {
        IViewModel m = makeModel(true, null);
        SimpleCnfMask sm = new SimpleCnfMask();
        sm.getEditPanel("[ $t Status NR KURZNAME ] [ $t Namen LANGNAME ]", m, new ArrayList<IMaskItem>());
        assertEquals(3, sm.getMaskItem().length);
        // a mask built after another on the same shared list (as GeneralCnfMaskPane builds its
        // sub-panels) keeps only its own items
        List<IMaskItem> shared = new ArrayList<IMaskItem>();
        new SimpleCnfMask().getEditPanel("[ NR ]", m, shared);
        HeaderCnfMask hm = new HeaderCnfMask();
        hm.getEditPanel("[ $c 1 Kopf KURZNAME ] [ LANGNAME ]", m, shared);
        assertEquals(2, hm.getMaskItem().length);
    }

    @Test
    public void fileSorterTakesTheRowsLoadedAfterIt() throws Exception {
        // the sorter of an external filter made on an empty model, then the rows come in
        SimpleViewModel m = (SimpleViewModel) makeModel(false, null);
        FileSorterModel s = new FileSorterModel(m);
        Object[][] data = ((SimpleViewModel) makeModel(true, null)).getData();
        m.setData(data.length, data);
        assertEquals(data.length, s.getRowCount());
        assertEquals(m.getValueAt(data.length - 1, 0), s.getValueAt(data.length - 1, 0));
    }

    @Test
    public void sortedFileSorterCopiesTheRowsItShows() throws Exception {
        SimpleViewModel m = (SimpleViewModel) makeModel(true, null);
        FileSorterModel s = new FileSorterModel(m);
        int kurz = m.findColumn("KURZNAME");
        s.sort(kurz, false);
        IViewModel copy = s.copy(new int[] { 0, 1 }, false, true);
        assertEquals(s.getValueAt(0, kurz), copy.getValueAt(0, kurz));
        assertEquals(s.getValueAt(1, kurz), copy.getValueAt(1, kurz));
    }

    @Test
    public void sortedFileSorterRepaintsTheRowOfAChangedBaseRow() throws Exception {
        // a few rows go through the bubble sort, a swap and a revert
        SimpleViewModel m = (SimpleViewModel) makeModel(true, null);
        FileSorterModel s = new FileSorterModel(m);
        s.sort(m.findColumn("KURZNAME"), false);
        s.exchangeRows(0, m.getRowCount() - 1);
        assertRepaintsTheRowShowingEachChange(m, s);
        s.revertSort();
        assertRepaintsTheRowShowingEachChange(m, s);

        // 220 rows go through the merge sort: NR 220..201, then 20..219
        Object[][] data = m.getData();
        int count = m.getRowCount();
        Object[][] rows = new Object[220][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = data[i % count].clone();
            rows[i][0] = i < 20 ? 220 - i : i;
        }
        m = (SimpleViewModel) makeModel(false, null);
        s = new FileSorterModel(m);
        m.setData(rows.length, rows);
        s.sort(0, true);
        assertRepaintsTheRowShowingEachChange(m, s);
        s.exchangeRows(0, 3);
        s.sort(0, true);
        assertRepaintsTheRowShowingEachChange(m, s);
        // back to the base order by the keys of the base model, from far and from one swap off
        s.sort(new int[] { 0 }, true, m, new int[] { 0 }, null);
        assertRepaintsTheRowShowingEachChange(m, s);
        s.exchangeRows(0, 3);
        s.sort(new int[] { 0 }, true, m, new int[] { 0 }, null);
        assertRepaintsTheRowShowingEachChange(m, s);
    }

    private static void assertRepaintsTheRowShowingEachChange(SimpleViewModel m, FileSorterModel s) {
        final int[] repainted = new int[1];
        javax.swing.event.TableModelListener l = e -> repainted[0] = e.getFirstRow();
        s.addTableModelListener(l);
        int lang = m.findColumn("LANGNAME");
        for (int row = 0; row < m.getRowCount(); row++) {
            String value = "changed " + row;
            m.setVal(value, row, lang);
            assertEquals(value, s.getValueAt(repainted[0], lang));
        }
        s.removeTableModelListener(l);
    }

    @Test
    public void selectConditionsOfFlagAndKeyListColumns() throws Exception {
        // a negated filter "true" on a flag column selects the false rows
        ColumnDescBooleanGlb glb = new ColumnDescBooleanGlb("G");
        ColumnDescBooleanJn jn = new ColumnDescBooleanJn("J");
        glb.dbColumn = "G";
        jn.dbColumn = "J";
        glb.selectEnabled = jn.selectEnabled = true;
        glb.selectValue = jn.selectValue = Boolean.TRUE;
        glb.setNegated(true);
        jn.setNegated(true);
        assertEquals("G='u'", glb.getSQL(false));
        assertEquals("J='n'", jn.getSQL(false));

        // a multiple choice on a key list with text keys names the keys as SQL strings
        if (KeyListManager.klm == null)
            KeyListManager.diffInit(null);
        KeyListManager.klm.add(new IntKeyList("SL_TEXT_KEYS", new Object[][] { { "a", "Alpha" }, { "b", "Beta" } }));
        ColumnDescKeyListString kl = new ColumnDescKeyListString("K");
        kl.dbColumn = "K";
        kl.typeParams = "SL_TEXT_KEYS";
        kl.editorParams = "*";
        kl.parseParams();
        kl.createSelectField();
        kl.selectValue = "a or b";
        assertEquals("(K in ('a','b'))", kl.getSQL(false));
    }

    public static class Range { public String from; public Object to; public int count; }

    @Test
    public void structSelectorReadsBackTextWithAngleBrackets() throws Exception {
        // a stored struct criterion whose texts hold "<", ">" and "&", with a field after them
        Range r = new Range();
        r.from = "a<b & c";
        r.to = "x>y";
        r.count = 3;
        xcnf.xselectPackage.StructSelectorDesc d = new xcnf.xselectPackage.StructSelectorDesc() {
            public String toString() { return serializeSelectValue(); }
        };
        d.selectValue = r;
        String stored = d.toString();
        d.selectValue = new Range();
        assertFalse(d.loadSelectValue(stored));
        Range back = (Range) d.selectValue;
        assertEquals("a<b & c", back.from);
        assertEquals("x>y", back.to);
        assertEquals(3, back.count);
    }

    @Test
    public void expandModelMapsTheRowsOfARefresh() throws Exception {
        // the buttons pivoted: a row per application, a column per pane position
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(MainAdminStandInTest.connect());
        vmg.setViewName("XButton");
        IViewModel base = vmg.makeViewModel();
        ExpandModel m = new ExpandModel(base, new String[] { "APP_NAME" }, null, "PANE_POS", null, "BUTTON_LABEL", null, null, null);
        assertEquals(2, m.getRowCount());
        m.refresh("APP_NAME = 'xf'");
        assertEquals(java.util.Arrays.asList("xf"), column(m, 0));
        assertEquals("Forms", m.getValueAt(0, m.findColumn("0")));
        m.refresh("APP_NAME = 'none'");
        assertEquals(0, m.getRowCount());

        // with pane positions as dims, rows of a position that has no column are left out (not
        // written into the key column)
        base.refresh("PANE_POS < 3");
        m = new ExpandModel(base, new String[] { "APP_NAME" }, null, "APP_NAME", "PANE_POS", "BUTTON_LABEL", null, null, null);
        m.refresh("PANE_POS = 6");
        assertEquals(0, m.getRowCount());
    }
}
