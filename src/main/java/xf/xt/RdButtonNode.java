/*
 * Links a Swing button in a table-laid-out view to one row of an item model, and converts in both
 * directions between that row and a <b> XML element. Parsing goes through xmlToRd into the
 * inherited xmlToTable. addButton and insertIntoItemModel are base-class hooks overridden here to
 * keep the button, place it in the layout and fill a new model row. rdToXml writes the row back
 * out, and update pushes edited model columns onto the live button. The static methods handle the
 * per-master-row button defaults kept in the BUTTON tab.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.io.StringReader;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.border.Border;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.swingPackage.XJButton;

public class RdButtonNode extends XtButtonNode implements IRdTableNode {
    /**
     * Builds a node from the minimal spec of makeDefaultXml, so a new button goes through the same
     * parse path as one read from XML.
     */
    public static RdButtonNode makeDefaultNode(XmlToRdOptions inout, int column, int row) throws Exception {
        RdButtonNode node = new RdButtonNode(inout);
        String spec = makeDefaultXml(column, row);
        XmlInReader r = new XmlInReader(new StringReader(spec));
        node.xmlToRd(r, inout);
        return node;
    }

    public static String makeDefaultXml(int column, int row) throws Exception {
        // For column 2, row 3 this yields css "2,3,f,f", the DefaultButtonAction class and the
        // caption "Button".
        String spec =
            "<b><css>"+column+","+row+",f,f</css>"+
            "<a>xf.xt.DefaultButtonAction</a>"+
            "<text>Button</text>"+
            "</b>";

        return spec;
    }

    /**
     * True as soon as any default in the row is set: a default colour in column 1 or 7, a default
     * font in column 4, or any non-null value in column 10.
     */
    protected static boolean hasDefaults(IViewModel m, int row) throws Exception {
        if (RdColor.hasDefaultColor(m, row, 1))
            return true;
        if (RdColor.hasDefaultColor(m, row, 7))
            return true;
        if (RdFont.hasDefaultFont(m, row, 4))
            return true;
        Object bBig = m.getValueAt(row, 10);
        if (bBig != null)
            return true;
        return false;
    }

    /**
     * Writes the defaults of one master row as a <b> element. It writes nothing when the BUTTON
     * tab has no row or no default is set, and it reads only row 0.
     */
    public static void defaultsToXml(XmlOutWriter w, RdToXmlOptions inout, int masterRow) throws Exception {
        IViewPanel itemPanel = inout.itemPanel;
        TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
        IViewModel m = tvp.getPanelByName("BUTTON").getViewModel();
        // The model must be pointed at the master row and refreshed before its row count and
        // values are read.
        m.setMasterRow(masterRow);
        m.refresh(null);
        if (m.getRowCount() == 0)
            return;
        int row = 0;
        if (!hasDefaults(m, row))
            return;

        w.putSTag("b");
        w.nl();
        if (RdColor.hasDefaultColor(m, row, 1)) {
            RdColor.colorToXml(w, "bg", m, row, 1);
        }
        if (RdColor.hasDefaultColor(m, row, 7)) {
            RdColor.colorToXml(w, "fg", m, row, 7);
        }
        // fontToXml gets the inherited bFont default as its reference font.
        Font parentFont = Defaults.getParentFont(inout.defaults, "bFont");
        if (RdFont.hasDefaultFont(m, row, 4))
            RdFont.fontToXml(w, "font", m, row, 4, parentFont);
        Object v = m.getValueAt(row, 10);
        if (v != null)
            w.writeXml("big", "" + v);
        w.putETag("b");
    }

    /**
     * Reports whether any of the four default fields (columns 1, 7, 4, 10) in the master row's
     * first BUTTON row was edited. An empty BUTTON model counts as unchanged.
     */
    public static boolean defaultUpdated(IViewPanel itemPanel, Defaults def, int row) throws Exception {
        TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
        IViewModel itemModel = tvp.getPanelByName("BUTTON").getViewModel();
        itemModel.setMasterRow(row);
        itemModel.refresh(null);
        if (itemModel.getRowCount() == 0)
            return false;
        int itemRow = 0;
        if (RdColor.isColorModified(itemModel, itemRow, 1))
            return true;
        if (RdColor.isColorModified(itemModel, itemRow, 7))
            return true;
        if (RdFont.isFontModified(itemModel, itemRow, 4))
            return true;
        if (itemModel.isModified(itemRow, 10))
            return true;
        return false;
    }

    /**
     * The data model's parent must be an IViewPanel, or the cast fails.
     */
    public RdButtonNode(XmlToRdOptions options) {
        myOptions = options;
        myItemModel = options.itemModel;
        myViewPanel = (IViewPanel) ((IViewModel) options.dataModel).getParent();
        myTableMode = options.tableMode;
    }

    /**
     * Writes this button at most once per export, because inout.ht acts as a visited set. A node
     * without a button writes nothing.
     */
    public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout) throws Exception {
        getItemRow(false);
        if (myButton == null)
            return;
        if (inout.ht.get(this) != null)
            return;
        inout.ht.put(this, Boolean.TRUE);
        w.putSTag("b");
        w.nl();
        TableLayoutConstraints tlc = inout.tableLayout.getConstraints(myRdItemPanel);
        // The css argument is replaced by the constraints the layout now holds for this item's
        // panel, so the saved position is the layout's current one and not the one passed in.
        css = RdTableLayout.constraintsToString(tlc);

        w.writeXml("css", css);
        AbstractButtonAction a = (AbstractButtonAction) myButton.getAction();
        // The action must be an AbstractButtonAction. It is stored as its class name, followed by
        // a space and its params when getParams is non-null, e.g. just "xf.xt.DefaultButtonAction"
        // when it is null.
        String cl = a.getClass().getName();
        String params = a.getParams();
        if (params != null)
            cl += " " + params;
        w.writeXml("a", cl);
        String text = myButton.getText();
        if (text != null)
            w.writeXml("text", text);
        Object nr = myItemModel.getValueAt(myItemRow, 81);
        if (nr != null)
            w.writeXml("nr", nr.toString());

        getItemRow(false);
        // Colour and font columns are written as offsets from column 80: bg is 64, fg is 76 and
        // font is 73, the same columns that update reads.
        RdColor.colorToXml(w, "bg", myItemModel, myItemRow, 80 - 16);
        RdColor.colorToXml(w, "fg", myItemModel, myItemRow, 80 - 4);
        Font font = Defaults.getFont(inout.defaults, "bFont");
        font = RdFont.getNnFont(font);
        RdFont.fontToXml(w, "font", myItemModel, myItemRow, 80 - 7, font);
        // Column 80 must hold an Integer or null, or the cast fails.
        Integer isBig = (Integer) myItemModel.getValueAt(myItemRow, 80);
        if (isBig != null)
            w.writeXml("big", "" + isBig);

        w.putETag("b");
    }

    public void xmlToRd(XmlInReader r, XmlToRdOptions inout) throws Exception {
        xmlToTable(r, inout);
    }

    @Override
    protected void addButton(XmlToTableOptions inout, JButton b, String css) throws Exception {
        // The panel returned by the layout is what rdToXml later uses to look up this node's
        // constraints.
        myButton = b;
        myRdItemPanel =
            ((RdTableLayout) inout.tableLayout).add(this, css, false);
    }

    @Override
    public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel) {
        // A button has no label, so isLabel is ignored.
        myRdItemPanel = newPanel;
    }

    @Override
    protected void insertIntoItemModel(String actionType, JButton button, Color bg, Color fg, Font font, Object nr,
            Integer isBig, String css, XmlToTableOptions inout) throws Exception {
        // A fresh row is appended, and its column 0 value is kept as myItemNr so getItemRow can
        // find the row again.
        myItemRow = myItemModel.insertRow();
        myItemNr = myItemModel.getValueAt(myItemRow, 0);
        myItemModel.setValueAt(4, myItemRow, 1);

        RdTableNode.writeCss(css, myItemModel, myItemRow);

        // With no actionType, the class name plus params is stored only when the action is an
        // AbstractButtonAction with non-empty params. Otherwise column 79 gets null.
        String cl = actionType;
        if (cl == null) {
            Action a = button.getAction();
            Class<?> cls = a.getClass();

            if (AbstractButtonAction.class.isAssignableFrom(cls)) {
                String params =
                    ((AbstractButtonAction) a).getParams();
                if (params != null && !params.isEmpty())
                    cl = cls.getName() + " " + params;
            }
        }
        myItemModel.silentSetValue(cl, myItemRow, 79);
        String text = button.getText();
        myItemModel.silentSetValue(text, myItemRow, 72);

        RdImageNode.setImageIntoModel(nr, myItemModel, myItemRow, inout.con);

        // Defaults are compared by reference, so a colour is stored only when it is not the very
        // default object.
        Color dbg = Defaults.getColor(inout.defaults, "bBackground");
        if (bg != dbg)
            RdColor.colorToModel(bg, myItemModel, myItemRow, 80 - 16);

        Color dfg = Defaults.getColor(inout.defaults, "bForeground");
        if (fg != dfg)
            RdColor.colorToModel(fg, myItemModel, myItemRow, 80 - 4);

        Font dFont = Defaults.getFont(inout.defaults, "bFont");
        if (font != dFont)
            RdFont.fontToModel(font, myItemModel, myItemRow, 80 - 7, RdFont.getNnFont(dFont));

        // Column 80 is set only when isBig is a different object from defaults.bIsBig.
        if (isBig != inout.defaults.bIsBig)
            myItemModel.silentSetValue(isBig, myItemRow, 80);
        Object p = myItemModel.getParent();
        // When the model is shown in a view panel, the new row is selected in its table.
        if (p instanceof IViewPanel) {
            JTable t = ((IViewPanel) p).getJTable();
            t.setRowSelectionInterval(myItemRow, myItemRow);
        }
    }

    @Override
    public Component getLabel() {
        return null;
    }

    @Override
    public Component getComp() {
        return myButton;
    }

    public void setItemModel(IViewModel m) {
        myItemModel = m;
    }

    public IViewModel getItemModel() {
        return myItemModel;
    }

    /**
     * Updates myItemRow through RdTableNode.getItemRow, using the cached row and myItemNr. The
     * label flag is ignored.
     */
    public int getItemRow(boolean label) {
        myItemRow = RdTableNode.getItemRow(myItemModel, myItemRow, myItemNr);
        return myItemRow;
    }

    /**
     * Applies edited model columns to the live button, then clears each column's modified flag so
     * the next call skips it.
     */
    public void update() throws Exception {
        getItemRow(false);
        // Action, text and icon are rebuilt only when column 79, 72 or 81 changed.
        if (myItemModel.isModified(myItemRow, 79) || myItemModel.isModified(myItemRow, 72)
                || myItemModel.isModified(myItemRow, 81)) {
            String actionType = (String) myItemModel.getValueAt(myItemRow, 79);
            String text = (String) myItemModel.getValueAt(myItemRow, 72);
            Object nr = myItemModel.getValueAt(myItemRow, 81);
            ImageIcon icon = null;
            // Column 81 holds an image reference that is loaded through the options' connection.
            // Null leaves the button without an icon.
            if (nr != null) {
                Image image = RdImageNode.getImage(nr, myOptions.con);
                icon = new ImageIcon(image);
            }
            setAction(actionType, myButton, text, icon, myViewPanel, (IViewModel) myOptions.dataModel, myTableMode);

            myItemModel.setModified(myItemRow, 79, false);
            myItemModel.setModified(myItemRow, 72, false);
            myItemModel.setModified(myItemRow, 81, false);
        }

        // Null in column 80 falls back to defaults.bIsBig. The value 1 copies the border of a new
        // XJButton, and any other value sets the small border.
        if (myItemModel.isModified(myItemRow, 80)) {
            Integer isBig = (Integer) myItemModel.getValueAt(myItemRow, 80);
            if (isBig == null)
                isBig = myOptions.defaults.bIsBig;

            if (isBig == 1) {
                XJButton tpl = new XJButton();

                Border b = tpl.getBorder();
                tpl.setBorder(null);
                myButton.setBorder(b);
            } else
                myButton.setBorder(XJButton.smallBorder);
            myItemModel.setModified(myItemRow, 80, false);
        }
        if (RdColor.isColorModified(myItemModel, myItemRow, 64)) {
            Color color = RdColor.modelToColor(myItemModel, myItemRow, 64);
            // An unset background falls back to the bBackground default. If that is also null, or
            // is an RdNullColor, the system default background is used.
            if (color == null)
                color = Defaults.getColor(myOptions.defaults, "bBackground");
            if (color == null || color instanceof RdNullColor) {
                myButton.setBackground(Defaults.SYSTEM_DEFAULT_BG);
            } else
                myButton.setBackground(color);
            RdColor.resetColorModified(myItemModel, myItemRow, 64);
        }
        if (RdColor.isColorModified(myItemModel, myItemRow, 76)) {
            Color color = RdColor.modelToColor(myItemModel, myItemRow, 76);
            // The foreground falls back the same way, but it has no RdNullColor case.
            if (color == null)
                color = Defaults.getColor(myOptions.defaults, "bForeground");
            if (color != null)
                myButton.setForeground(color);
            else
                myButton.setForeground(Defaults.SYSTEM_DEFAULT_FG);
            RdColor.resetColorModified(myItemModel, myItemRow, 76);
        }
        if (RdFont.isFontModified(myItemModel, myItemRow, 73)) {
            // modelToFont applies the column 73 font fields over the non-null bFont default. A
            // null result resets the button to the system default font.
            Font font = Defaults.getFont(myOptions.defaults, "bFont");
            font = RdFont.getNnFont(font);
            font = RdFont.modelToFont(myItemModel, myItemRow, 73, font);
            if (font != null)
                myButton.setFont(font);
            else
                myButton.setFont(Defaults.SYSTEM_DEFAULT_FONT);
            RdFont.resetFontModified(myItemModel, myItemRow, 73);
        }
    }

    public String getName() {
        return "buttonItem: " + myButton.getText();
    }

    public XmlToRdOptions getOptions() {
        return myOptions;
    }

    /**
     * Stays -1 until insertIntoItemModel assigns a row.
     */
    protected int myItemRow = -1;
    /**
     * The column 0 value of this item's row, used to find the row again.
     */
    protected Object myItemNr;
    protected RdItemPanel myRdItemPanel;
    protected JButton myButton;
    protected IViewPanel myViewPanel;
    protected int myTableMode;

    protected XmlToRdOptions myOptions;
    protected IViewModel myItemModel;
}
