/*
 * Tests the form designer against an in-memory H2 database that an SQL script on the classpath
 * fills when a connection opens. Form rows are turned into an XML spec, the mask builder's grid is
 * edited through its layout and buttons, and specs are read back into form tables and PDF tables.
 * The mask-builder tests share three static fields that openMaskBuilder sets: the dialog, the
 * panel and the last spec passed to setSpec. Each of those tests must therefore open a builder
 * before it touches them. A question dialog is closed by a Swing timer that is started before the
 * call that shows it and stopped after that call returns.
 */
package xf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.StringWriter;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.Test;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.keyListPackage.KeyListManager;
import xcnf.parserPackage.XmlOutWriter;
import xf.xt.ICnfBase;
import xf.xt.RdItemPanel;
import xf.xt.RdNetItemNode;
import xf.xt.RdPanel;
import xf.xt.RdTableLayout;

/**
 * The designer's Db --> Spec on the H2 stand-in: the sample form 1 and its elements become a form spec.
 */
public class DbToSpecTest
{
    @Test
    public void formRowsBecomeASpec() throws Exception
    {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection
        // closes, so the tests that connect to xfspec share one database.
        ConnDesc con = ConnDescs.newConnDesc("org.h2.Driver",
            "jdbc:h2:mem:xfspec;DB_CLOSE_DELAY=-1;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:xcnf/xdev/db/xcnf.sql'", "XDEV", "xdev");
        // The global connection and the key lists are set before the view model is built;
        // openMaskBuilder keeps the same order.
        Global.con = con;
        KeyListManager.init(con);
        DbToSpec inout = new DbToSpec();
        inout.con = con;
        // The where term restricts the XF_FORM model to form 1, and the assertion makes sure
        // exactly one row was read before the spec is checked.
        inout.m = ViewModelGenerator.makeViewModel("XF_FORM", true, con);
        inout.m.refresh("F.NR = 1");
        assertEquals(1, inout.m.getRowCount());
        // Writing into a StringWriter lets the whole spec be read back as text once process
        // returns.
        inout.w = new XmlOutWriter(new StringWriter());
        new XfFormNode().process(FormNode.DB_TO_SPEC, inout);
        String spec = inout.w.getWriter().toString();
        assertTrue(spec, spec.startsWith("<form>"));
        assertTrue(spec, spec.contains("<emptyBorder>\n  <top>10</top>"));
        assertTrue(spec, spec.contains("<text>Font</text>"));
        // NAME with its label must come before FSIZE, which checks the order of the written
        // elements; name > 0 also rules out -1, meaning not found.
        int name = spec.indexOf("<column>NAME</column>\n  <label>Name</label>");
        assertTrue(spec, name > 0 && name < spec.indexOf("<column>FSIZE</column>"));
    }

    @Test
    public void closingTheDeleteQuestionKeepsTheColumn() throws Exception
    {
        // the mask builder's "remove column" on a marked column, its question closed by the
        // window's close button instead of OK or Cancel
        RdTableLayout l = openMaskBuilder("<table>\n <cols>pref fill</cols>\n <rows>pref pref</rows>\n"
            + " <mi>\n  <lcss>0,0,r,c</lcss>\n  <css>1,0,f,f</css>\n  <column>NR</column>\n </mi>\n"
            + " <mi>\n  <lcss>0,1,r,c</lcss>\n  <css>1,1,f,f</css>\n  <column>NAME</column>\n </mi>\n</table>");
        // Clearing every mark first leaves cell [0][0] as the only marked cell when removeColumn
        // runs.
        l.demarkAll();
        l.getMap()[0][0].setMarked(true);
        // The timer is started before removeColumn so that it can find the question while it
        // shows; it is stopped afterwards in case no such dialog appeared.
        Timer close = closeByItsWindow("Achtung Löschen!");
        l.removeColumn();
        close.stop();
        // Two columns still being there means that closing the question did not count as
        // confirming it.
        assertEquals(2, l.getMap().length);
    }

    @Test
    public void rowInsertedIntoASpanIsCoveredByTheItem() throws Exception
    {
        // the field of NAME spans rows 0 and 1; a row inserted below row 0 lies inside the span
        RdTableLayout l = openMaskBuilder("<table>\n <cols>pref fill</cols>\n <rows>pref pref</rows>\n"
            + " <mi>\n  <lcss>0,0,r,c</lcss>\n  <css>1,0,1,1,f,f</css>\n  <column>NAME</column>\n </mi>\n</table>");
        // The field is taken before the insert, so the checks below compare against this same
        // panel.
        RdItemPanel field = l.getMap()[1][0];
        l.demarkAll();
        l.getMap()[0][0].setMarked(true);
        l.getInsertPos();
        // The new row goes below row 0, inside the field's span from row 0 to 1, so the span
        // should end at row 2 and the new cell [1][1] should have the field as its root and no
        // parent of its own.
        l.insertRow(20);
        assertEquals(2, l.getConstraints(field).row2);
        assertSame(field, l.getMap()[1][1].getRoot());
        assertNull(l.getMap()[1][1].getParent());
    }

    @Test
    public void headlineOfNoColumnsSpansTheFormInPdf()
    {
        // A table of 3 columns: a headline over 0 columns is expected to report 3 from pdf, taking
        // the full width, and to add exactly one row.
        form.PdfFormTable t = new form.PdfFormTable(3);
        assertEquals(3, new form.FormHeadline2("Titel", 0, false).pdf(t, 0));
        assertEquals(1, t.getRows().size());
    }

    @Test
    public void choiceRestoresTheInnerWidths() throws Exception
    {
        // After the open and close pair has read the <rw> element, the options must hold the very
        // array set before, not just equal values.
        CodeToForm inout = new CodeToForm();
        inout.options = new FormOptions();
        float[] outer = {1, 1};
        inout.options.setInnerRelWidth(outer);
        inout.r = new xcnf.parserPackage.XmlInReader(new java.io.StringReader("<rw>1 3</rw>"));
        XfChoiceNode choice = new XfChoiceNode();
        choice.openSpecialCodeToForm(inout);
        choice.closeSpecialCodeToForm(inout);
        assertSame(outer, inout.options.getInnerRelWidth());
    }

    @Test
    public void closingTheCancelQuestionKeepsTheMaskBuilderOpen() throws Exception
    {
        openMaskBuilder(null);
        // pack makes the dialog displayable, so isDisplayable at the end shows that Cancel did not
        // dispose the dialog once its question was closed.
        openedDialog.pack();
        Timer close = closeByItsWindow("Abbrechen");
        button(openedPanel, "Cancel").doClick();
        close.stop();
        assertTrue(openedDialog.isDisplayable());
    }

    @Test
    public void undoRebuildsTheMaskBuilderInsteadOfAddingASecondOne() throws Exception
    {
        openMaskBuilder("<table>\n <name>T</name>\n <cols>pref fill</cols>\n <rows>pref</rows>\n"
            + " <mi>\n  <lcss>0,0,r,c</lcss>\n  <css>1,0,f,f</css>\n  <column>NAME</column>\n </mi>\n</table>");
        // The component count before the edit; undo must leave the same count, not add a second
        // builder.
        int components = openedPanel.getComponentCount();
        button(openedPanel, "addCol").doClick();
        // the recovery rows are keyed by the second they are written in
        Thread.sleep(1100);
        button(openedPanel, "   undo   ").doClick();
        assertEquals(components, openedPanel.getComponentCount());
    }

    @Test
    public void removingANetItemKeepsTheOtherNetIndices() throws Exception
    {
        // three net items over the key-list columns of XViewFrame; the first one is removed
        RdTableLayout l = openMaskBuilder("XViewFrame", "<table>\n <cols>pref pref</cols>\n <rows>pref pref</rows>\n"
            + " <cni>\n  <css>0,0,r,c</css>\n  <column>KEY_TYPE</column>\n </cni>\n"
            + " <cni>\n  <css>1,0,r,c</css>\n  <column>DETAIL_TYPE</column>\n </cni>\n"
            + " <cni>\n  <css>0,1,r,c</css>\n  <column>M_EXPERT_LEVEL</column>\n </cni>\n</table>");
        l.demarkAll();
        l.getMap()[0][0].setMarked(true);
        // removeItem(false) removes the marked first item; the two that remain are expected to
        // carry indices 0 and 1.
        openedPanel.removeItem(false);
        assertEquals(0, ((RdNetItemNode) l.getMap()[1][0].getNode()).getIndex());
        assertEquals(1, ((RdNetItemNode) l.getMap()[0][1].getNode()).getIndex());
    }

    @Test
    public void nestedTableGoesIntoItsParent() throws Exception
    {
        String inner = "<table>\n<nr>2</nr>\n<columns>1</columns>\n<colSpec>\n<col>fill</col>\n</colSpec>\n"
            + "<label>\n<text>B</text>\n</label>\n</table>\n";
        // a sub-form of a table, followed by a label of the outer table
        CodeToForm inout = readTable("<table>\n<nr>1</nr>\n<columns>2</columns>\n<colSpec>\n<col>fill</col>\n"
            + "<col>fill</col>\n</colSpec>\n" + inner + "<label>\n<text>C</text>\n</label>\n</table>\n", null);
        // The outer table holds the nested table and the C label, and the nested table holds only
        // its B label.
        assertEquals(2, inout.formTable.getComponentCount());
        assertEquals(1, ((FormTable) inout.formTable.getComponent(0)).getComponentCount());
        // the same table inside a form
        Form form = new Form(new FormOptions(), false);
        // With a parent form given, the table is added to the form, inout keeps that form, and
        // formTable stays null.
        inout = readTable(inner, form);
        assertSame(form, inout.form);
        assertNull(inout.formTable);
        assertEquals(1, ((FormTable) form.getComponent(0)).getComponentCount());
    }

    /**
     * Runs the table node's code-to-form pass over the spec text; parent is null for a top-level
     * table.
     */
    private static CodeToForm readTable(String spec, Form parent) throws Exception
    {
        CodeToForm inout = new CodeToForm();
        inout.options = new FormOptions();
        inout.form = parent;
        inout.r = new xcnf.parserPackage.XmlInReader(new java.io.StringReader(spec));
        new XfTableNode().process(FormNode.CODE_TO_FORM, inout);
        return inout;
    }

    @Test
    public void maskBuilderWithoutSpecWritesOneOnOk() throws Exception
    {
        // a form without a stored spec: the editor starts from its default grid
        openMaskBuilder(null);
        // Cleared so that the assertion sees only a spec written by OK through setSpec.
        savedSpec = null;
        button(openedPanel, "OK").doClick();
        // String.valueOf turns a null spec into "null" in the failure message instead of throwing.
        assertTrue(String.valueOf(savedSpec), savedSpec != null && savedSpec.contains("<cols>100.0 80.0 80.0</cols>"));
    }

    /** Opens the mask builder (xf.xt.RdPanel) on the spec over view XF_COLOR and returns its grid. */
    private static RdTableLayout openMaskBuilder(String spec) throws Exception
    {
        return openMaskBuilder("XF_COLOR", spec);
    }

    /**
     * Each call resets Global and builds a new connection, dialog and panel, overwriting the
     * static fields; the ICnfBase routes setSpec into savedSpec, and saveSpec does nothing.
     */
    private static RdTableLayout openMaskBuilder(String view, String spec) throws Exception
    {
        Global.init();
        ConnDesc con = ConnDescs.newConnDesc("org.h2.Driver",
            "jdbc:h2:mem:xfspec;DB_CLOSE_DELAY=-1;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:xcnf/xdev/db/xcnf.sql'", "XDEV", "xdev");
        Global.con = con;
        KeyListManager.init(con);
        ICnfBase base = new ICnfBase() {
            public ConnDesc getCon() { return con; }
            public String getViewName() { return view; }
            public String getWhereTerm() { return null; }
            public String getSpec() { return spec; }
            public void setSpec(String value) { savedSpec = value; }
            public void saveSpec(String value) { }
            public int getLevel() { return 0; }
        };
        openedDialog = new JDialog();
        RdPanel p = new RdPanel(openedDialog, null, base, null, 0);
        // build creates the panel's components; gridOf then searches them for the first container
        // laid out by RdTableLayout.
        p.build();
        openedPanel = p;
        return gridOf(p);
    }

    private static RdPanel openedPanel;
    private static JDialog openedDialog;
    private static String savedSpec;

    /**
     * Depth-first search by exact text, so padded labels such as "   undo   " must be passed as
     * written; null when none is found, and the caller's doClick then throws.
     */
    private static javax.swing.JButton button(Container c, String text)
    {
        for (Component k : c.getComponents()) {
            if (k instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) k).getText())) return (javax.swing.JButton) k;
            javax.swing.JButton b = k instanceof Container ? button((Container) k, text) : null;
            if (b != null) return b;
        }
        return null;
    }

    /**
     * Checks the container itself first, then its children in order, depth-first; returns null if
     * no RdTableLayout is found.
     */
    private static RdTableLayout gridOf(Container c)
    {
        if (c.getLayout() instanceof RdTableLayout) return (RdTableLayout) c.getLayout();
        for (Component k : c.getComponents()) {
            RdTableLayout l = k instanceof Container ? gridOf((Container) k) : null;
            if (l != null) return l;
        }
        return null;
    }

    /** closes the dialog of this title by its window's close button, as soon as it shows */
    private static Timer closeByItsWindow(String title)
    {
        // Fires every 200 ms on the event dispatch thread; the title must match exactly, and the
        // timer stops itself once it has closed a matching dialog.
        Timer close = new Timer(200, e -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())) {
                    // WINDOW_CLOSING is the event the window's close button sends, so the dialog
                    // treats it as closed rather than as an OK or Cancel choice.
                    w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                    ((Timer) e.getSource()).stop();
                }
        });
        close.start();
        return close;
    }
}
