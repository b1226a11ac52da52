/*
 * Builds and runs a Swing editor for the XML table layout spec of a view: a grid of RdItemPanel
 * cells driven by RdTableLayout, with buttons to add, remove and move columns, rows and items, to
 * copy and paste them, and to undo or redo. build() creates every model and control in a fixed
 * order, parses the spec from ICnfBase into an RdTableNode, and registers this panel as the edit
 * layout's selection listener. Each editing action first calls saveStatus. It serialises the
 * current tree and, when the result differs from the last logged XML, appends it to the
 * XF_RECOVERY log. Undo and redo replay that log through saveSpec and a full rebuild. OK stores
 * the serialised tree with setSpec, while Cancel may delete the log rows written since the panel
 * first logged.
 */
package xf.xt;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstraints;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewDialog;
import xcnf.cnfViewPackage.ViewDialogGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescKeyListDouble;
import xcnf.columnPackage.ColumnDescKeyListString;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescMChoiceLong;
import xcnf.columnPackage.FocusPolicy;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.viewModelPackage.CurrentTimeGenerator;

/**
 * Panel for editing the table layout spec of a view.
 */
public class RdPanel extends JPanel implements IRdSelListener {
    private static final long serialVersionUID = 1L;

    /**
     * Dialog hosting this panel; undo and redo pack it after rebuilding, and closeDialog hides and
     * disposes it.
     */
    protected JDialog myDialog;
    /**
     * Source and sink of the spec: init reads getSpec, undo and redo write through saveSpec, and
     * OK writes through setSpec; it also supplies the connection and the view name.
     */
    protected ICnfBase myBase;
    protected ConnDesc myCon;
    protected IViewPanel myViewPanel;
    /**
     * Model of the edited view's data, built in buildDataModel with every column made
     * non-editable; initOptions hands it to the options as dataModel.
     */
    protected IViewModel myViewModel;
    /**
     * Model whose row 0 holds the item type read by addItem and attributeClicked in column 0, plus
     * the other option columns shown at the bottom.
     */
    protected IViewModel myOptionsModel;
    /**
     * Outer TableLayout of this panel, replaced on each build.
     */
    protected TableLayout myLayout;
    /**
     * Separate XF_RC_MODEL panels for the layout's columns and rows; the edit layout fills them,
     * and selectionChanged reads their selection.
     */
    protected IViewPanel cPanel;
    protected IViewModel cModel;
    protected IViewPanel rPanel;
    protected IViewModel rModel;
    /**
     * One row per layout item; code throughout reads it by index: column 1 type, 69 column name,
     * 94 key text, 99 RdItemPanel, 100 node.
     */
    protected IViewPanel itemPanel;
    protected IViewModel itemModel;
    /**
     * XF_COLUMNS list of the view's attributes; its single selected row names the column for new
     * mask, choice, net and key items.
     */
    protected IViewPanel attributePanel;
    protected IViewModel attributeModel;
    protected JPanel mainPanel;
    protected JPanel editPanel;
    /**
     * Layout manager of editPanel, holding the cell map, marks and free flags that every edit
     * action works on.
     */
    protected RdTableLayout editLayout;
    protected AbstractAction addColumnAction;
    protected AbstractAction removeColumnAction;
    protected AbstractAction addRowAction;
    protected AbstractAction removeRowAction;
    protected AbstractAction rightAction;
    protected AbstractAction leftAction;
    protected AbstractAction downAction;
    protected AbstractAction upAction;
    protected AbstractAction addItemAction;
    protected AbstractAction removeItemAction;
    protected AbstractAction copyItemAction;
    protected AbstractAction pasteItemAction;
    protected AbstractAction undoAction;
    protected AbstractAction redoAction;
    protected AbstractAction okAction;
    protected AbstractAction cancelAction;
    /**
     * Editors for XTYPE and XSIZE of the selected column and row, refreshed by selectionChanged.
     */
    protected IMaskItem cTypeItem;
    protected IMaskItem cSizeItem;
    protected IMaskItem rTypeItem;
    protected IMaskItem rSizeItem;
    protected JPanel optionsPanel;
    protected IMaskItem oTypeItem;
    protected IMaskItem oGridItem;
    /**
     * Editors for CLS, RWS, HALIGN and VALIGN of the selected item in itemModel, refreshed by
     * selectionChanged.
     */
    protected IMaskItem clsItem;
    protected IMaskItem rwsItem;
    protected IMaskItem halignItem;
    protected IMaskItem valignItem;

    /**
     * Parse options shared by tableNode, editLayout and every paste; filled by initOptions before
     * editLayout exists.
     */
    protected XmlToRdOptions options;
    protected Defaults defaults;
    /**
     * Root of the parsed spec; serialised by rdToXml in saveStatus and doOk, and its defaults seed
     * the RdToXmlOptions of move and copyItem.
     */
    protected RdTableNode tableNode;
    protected RdNetSourceDesc rnsd;
    /**
     * Cached key-list chooser panel, reused by addKeyItem while it shows the same base model as
     * the requested key list.
     */
    protected IViewPanel myKlViewPanel;
    /**
     * Passed to rdToXml on every serialisation; set from outside through setCss.
     */
    protected String myCss;
    /**
     * Nesting level passed to tableNode and to every paste; inner tables get this level plus one.
     */
    protected int myLevel;

    /**
     * Only stores references and sets up focus traversal; build() must be called before the panel
     * shows anything, and undo and redo call it again.
     */
    public RdPanel(JDialog d, IViewPanel vp, ICnfBase base, Defaults def, int level) {
        myDialog = d;
        myViewPanel = vp;
        myBase = base;
        defaults = def;
        myLevel = level;
        myCon = myBase.getCon();

        // Keeps Tab traversal inside this panel, ordered by FocusPolicy.
        setFocusCycleRoot(true);
        setFocusTraversalPolicy(new FocusPolicy());
    }

    /**
     * Order matters here. The models come first because the item builders look up their columns,
     * buildOptionsModel precedes buildOModelItems, and buildDataModel precedes buildEditPanel,
     * whose initOptions reads myViewModel. buildOModelItems creates the optionsPanel that
     * buildCmdPanel adds, and init needs editLayout and options. A failure is reported and leaves
     * a partly built panel.
     */
    public void build() {
        try {
            // undo and redo build again on this panel, so the components of the last build go first
            this.removeAll();
            this.makeModels();

            // Five columns: one filling column for the edit area and four of 94 pixels for buttons
            // and fields. There are eleven rows, and -1 equals TableLayout.FILL, so rows 4 and 9
            // share the spare height.
            double[][] size = {
                    {TableLayout.FILL, 94, 94, 94, 94},
                    {TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, 20, -1, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED}
            };
            this.myLayout = new TableLayout(size);
            this.myLayout.setHGap(10);
            this.myLayout.setVGap(10);
            this.setLayout(this.myLayout);
            this.buildAddColumn();
            this.buildRemoveColumn();
            this.buildAddRow();
            this.buildRemoveRow();
            this.buildRight();
            this.buildLeft();
            this.buildDown();
            this.buildUp();
            this.buildUndo();
            this.buildAddItem();
            this.buildRemoveItem();
            this.buildCopyItem();
            this.buildPasteItem();
            this.buildCModelItems();
            this.buildRModelItems();
            this.buildOptionsModel();
            this.buildOModelItems();
            this.buildDataModel();
            this.buildAttribute();
            this.buildPropertyPanel();
            this.buildEditPanel();
            this.buildCmdPanel();

            // init parses the spec into tableNode; selectionChanged then syncs the editors with
            // whatever the tables now select.
            this.init();
            this.selectionChanged();

            // Ends any cell edit still open through AbstractEditor before the rebuilt panel is
            // used.
            AbstractEditor.stopEditing();
        } catch (Exception exc) {
            Global.err("can't build Edit-Dialog", exc);
        }
    }

    /**
     * Button in column 1, row 0, beside the column type and size fields.
     */
    protected void buildAddColumn() {
        this.addColumnAction = new AbstractAction("addCol") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                // saveStatus runs before the change, so the log holds the state from before this
                // edit and undo can return to it.
                RdPanel.this.saveStatus(null);

                try {
                    RdPanel.this.addColumn();
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.addColumnAction);
        // The constraint gives column, row, horizontal and vertical alignment, with f meaning
        // fill.
        this.add(b, "1,0,f,f");
    }

    protected void buildRemoveColumn() {
        this.removeColumnAction = new AbstractAction("remCol") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                RdPanel.this.saveStatus(null);

                try {
                    RdPanel.this.removeColumn();
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.removeColumnAction);
        this.add(b, "4,0,f,f");
    }

    protected void buildAddRow() {
        this.addRowAction = new AbstractAction("addRow") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                RdPanel.this.saveStatus(null);

                try {
                    RdPanel.this.addRow();
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.addRowAction);
        this.add(b, "1,1,f,f");
    }

    protected void buildRemoveRow() {
        this.removeRowAction = new AbstractAction("remRow") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                RdPanel.this.saveStatus(null);

                try {
                    RdPanel.this.removeRow();
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.removeRowAction);
        this.add(b, "4,1,f,f");
    }

    protected void buildRight() {
        this.rightAction = new AbstractAction("right") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                RdPanel.this.saveStatus(null);

                try {
                    // CTRL calls editLayout.extendRight instead; without it the marked items move
                    // right.
                    boolean ctrl = (e.getModifiers() & ActionEvent.CTRL_MASK) != 0;
                    RdPanel.this.right(ctrl);
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.rightAction);
        this.add(b, "1,2,f,f");
    }

    protected void buildLeft() {
        this.leftAction = new AbstractAction("left") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                RdPanel.this.saveStatus(null);

                try {
                    // CTRL calls shrinkLeft instead of moving left; down and up below follow the
                    // same pattern with extendDown and shrinkUp.
                    boolean ctrl = (e.getModifiers() & ActionEvent.CTRL_MASK) != 0;
                    RdPanel.this.left(ctrl);
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.leftAction);
        this.add(b, "2,2,f,f");
    }

    protected void buildDown() {
        this.downAction = new AbstractAction("down") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                RdPanel.this.saveStatus(null);

                try {
                    boolean ctrl = (e.getModifiers() & ActionEvent.CTRL_MASK) != 0;
                    RdPanel.this.down(ctrl);
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.downAction);
        this.add(b, "3,2,f,f");
    }

    protected void buildUp() {
        this.upAction = new AbstractAction("up") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                RdPanel.this.saveStatus(null);

                try {
                    boolean ctrl = (e.getModifiers() & ActionEvent.CTRL_MASK) != 0;
                    RdPanel.this.up(ctrl);
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.upAction);
        this.add(b, "4,2,f,f");
    }

    protected void buildAddItem() {
        this.addItemAction = new AbstractAction("  addItem  ") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                RdPanel.this.saveStatus(null);

                try {
                    // CTRL removes the marked items first so the new item replaces them, ALT picks
                    // a mask field over a mask item when the type is 2, and SHIFT is passed on as
                    // special.
                    boolean delAdd = (e.getModifiers() & ActionEvent.CTRL_MASK) != 0;
                    boolean addField = (e.getModifiers() & ActionEvent.ALT_MASK) != 0;
                    boolean special = (e.getModifiers() & ActionEvent.SHIFT_MASK) != 0;
                    RdPanel.this.addItem(delAdd, addField, special);
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.addItemAction);
        this.add(b, "1,5,f,f");
    }

    protected void buildRemoveItem() {
        this.removeItemAction = new AbstractAction("remItem") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                RdPanel.this.saveStatus(null);

                try {
                    // SHIFT skips the cleanup of net fields and orphaned key items after the
                    // removal.
                    boolean special = (e.getModifiers() & ActionEvent.SHIFT_MASK) != 0;
                    RdPanel.this.removeItem(special);
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.removeItemAction);
        this.add(b, "1,6,f,f");
    }

    protected void buildCopyItem() {
        this.copyItemAction = new AbstractAction("copy") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                // No saveStatus here: copying only fills the clipboard and leaves the layout
                // unchanged.
                try {
                    RdPanel.this.copyItem();
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.copyItemAction);
        this.add(b, "1,7,f,f");
    }

    protected void buildPasteItem() {
        this.pasteItemAction = new AbstractAction("paste") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                RdPanel.this.saveStatus(null);

                try {
                    // SHIFT plus ALT only rewinds myCp and refreshes the paste label. Otherwise
                    // CTRL overwrites the marked items, SHIFT switches from en-block to one entry
                    // per click, and ALT sets rightToPos, while keepDistance and setSize are
                    // always on.
                    if ((e.getModifiers() & ActionEvent.SHIFT_MASK) != 0
                            && (e.getModifiers() & ActionEvent.ALT_MASK) != 0) {
                        RdPanel.this.myCp.rewind();
                        RdPanel.this.updateCopyGui(RdPanel.this.myCp);
                    } else
                        RdPanel.this.pasteItem(
                                RdPanel.this.myCp, (e.getModifiers() & ActionEvent.CTRL_MASK) != 0,
                                (e.getModifiers() & ActionEvent.SHIFT_MASK) == 0, true,
                                (e.getModifiers() & ActionEvent.ALT_MASK) != 0, true
                        );
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.pasteItemAction);
        this.add(b, "1,8,f,f");
        // A remaining count of zero or more shows in the label, for example paste (3); a negative
        // count shows plain paste.
        int r = this.myCp.getRemaining();
        if (r >= 0) this.pasteItemAction.putValue(AbstractAction.NAME, "paste (" + r + ")");
        else this.pasteItemAction.putValue(AbstractAction.NAME, "paste");
    }

    protected void buildUndo() {
        JPanel p = new JPanel();
        p.setLayout(new VerticalFlowLayout());
        this.undoAction = new AbstractAction("   undo   ") {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Undo and redo do not call saveStatus here; undo calls it only when it starts a
                // new walk through the log.
                try {
                    // CTRL opens a chooser over the log to jump straight to a picked entry.
                    boolean ctrl = (e.getModifiers() & ActionEvent.CTRL_MASK) != 0;
                    RdPanel.this.undo(ctrl);
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        JButton b = new XJButton(this.undoAction);
        p.add(b);
        this.redoAction = new AbstractAction("   redo   ") {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    boolean ctrl = (e.getModifiers() & ActionEvent.CTRL_MASK) != 0;
                    RdPanel.this.redo(ctrl);
                } catch (Exception exc) {
                    Global.err("can't execute ", exc);
                }
            }
        };
        b = new XJButton(this.redoAction);
        p.add(b);

        // Both buttons stack vertically in column 1, row 9, centred.
        this.add(p, "1,9,f,c");
    }

    /**
     * Binds editors to the XTYPE and XSIZE columns of the column model, and setRp links their
     * descriptors back to this panel. The casts require XF_RC_MODEL to supply a
     * ColumnDescRcKeyList and a ColumnDescRcDouble for these columns.
     */
    protected void buildCModelItems() {
        int xtypeIndex = this.cModel.findColumn("XTYPE");
        ColumnDescRcKeyList cdKl = (ColumnDescRcKeyList) this.cModel.getColumnDesc(xtypeIndex);
        cdKl.setRp(this);
        this.cTypeItem = new LabelMaskItem(cdKl.createDataField());
        this.cTypeItem.setModel(this.cModel, cdKl.columnIndex);
        this.add(this.cTypeItem.getField(), "2,0,f,f");

        int xsizeIndex = this.cModel.findColumn("XSIZE");
        ColumnDescRcDouble cd = (ColumnDescRcDouble) this.cModel.getColumnDesc(xsizeIndex);
        cd.setRp(this);
        this.cSizeItem = new LabelMaskItem(cd.createDataField());
        this.cSizeItem.setModel(this.cModel, cd.columnIndex);
        this.add(this.cSizeItem.getField(), "3,0,f,f");
    }

    /**
     * Same binding as for columns, against rModel and placed in row 1.
     */
    protected void buildRModelItems() {
        int xtypeIndex = this.rModel.findColumn("XTYPE");
        ColumnDescRcKeyList cdKl = (ColumnDescRcKeyList) this.rModel.getColumnDesc(xtypeIndex);
        cdKl.setRp(this);
        this.rTypeItem = new LabelMaskItem(cdKl.createDataField());
        this.rTypeItem.setModel(this.rModel, cdKl.columnIndex);
        this.add(this.rTypeItem.getField(), "2,1,f,f");

        int xsizeIndex = this.rModel.findColumn("XSIZE");
        ColumnDescRcDouble cd = (ColumnDescRcDouble) this.rModel.getColumnDesc(xsizeIndex);
        cd.setRp(this);
        this.rSizeItem = new LabelMaskItem(cd.createDataField());
        this.rSizeItem.setModel(this.rModel, cd.columnIndex);
        this.add(this.rSizeItem.getField(), "3,1,f,f");
    }

    /**
     * Editors for TYPE, GRID and LOCKED of the options model, each loaded from row 0, the row
     * buildOptionsModel inserts.
     */
    protected void buildOModelItems() {
        int typeIndex = this.myOptionsModel.findColumn("TYPE");
        AColumnDesc cd = this.myOptionsModel.getColumnDesc(typeIndex);
        this.oTypeItem = new LabelMaskItem(cd.createDataField());
        this.oTypeItem.setModel(this.myOptionsModel, cd.columnIndex);
        this.oTypeItem.loadValue(0);
        // Aligned to the bottom of row 4, the filling row above the item buttons.
        this.add(this.oTypeItem.getField(), "1,4,f,b");

        this.optionsPanel = new JPanel();
        double[][] size = {
                {40, TableLayout.PREFERRED, 80, TableLayout.FILL},
                {TableLayout.PREFERRED}
        };
        TableLayout layout = new TableLayout(size);
        layout.setHGap(10);
        this.optionsPanel.setLayout(layout);

        int gridIndex = this.myOptionsModel.findColumn("GRID");
        cd = this.myOptionsModel.getColumnDesc(gridIndex);
        this.oGridItem = new LabelMaskItem(cd.createDataField());
        this.oGridItem.setModel(this.myOptionsModel, cd.columnIndex);
        this.oGridItem.loadValue(0);
        this.optionsPanel.add(this.oGridItem.getLabel(), "0,0,r,c");
        this.optionsPanel.add(this.oGridItem.getField(), "1,0,l,c");

        int lockIndex = this.myOptionsModel.findColumn("LOCKED");
        cd = this.myOptionsModel.getColumnDesc(lockIndex);
        LabelMaskItem item = new LabelMaskItem(cd.createDataField());
        item.setModel(this.myOptionsModel, cd.columnIndex);
        item.loadValue(0);
        this.optionsPanel.add(item.getLabel(), "2,0,r,c");
        this.optionsPanel.add(item.getField(), "3,0,l,c");
    }

    /**
     * Called by editLayout as listener, after builds and after removals. For each of the column,
     * row and item tables, exactly one selected row loads that row's values into its editors; no
     * selection, or several selected rows, clear them.
     */
    public void selectionChanged() {
        JTable cTable = this.cPanel.getJTable();
        int[] selected = cTable.getSelectedRows();
        if (selected.length == 1) {
            this.cTypeItem.loadValue(selected[0]);
            this.cSizeItem.loadValue(selected[0]);
        } else {
            this.cTypeItem.clearValue();
            this.cSizeItem.clearValue();
        }

        JTable rTable = this.rPanel.getJTable();
        selected = rTable.getSelectedRows();
        if (selected.length == 1) {
            this.rTypeItem.loadValue(selected[0]);
            this.rSizeItem.loadValue(selected[0]);
        } else {
            this.rTypeItem.clearValue();
            this.rSizeItem.clearValue();
        }

        JTable iTable = this.itemPanel.getJTable();
        selected = iTable.getSelectedRows();
        if (selected.length == 1) {
            this.clsItem.loadValue(selected[0]);
            this.rwsItem.loadValue(selected[0]);
            this.halignItem.loadValue(selected[0]);
            this.valignItem.loadValue(selected[0]);
        } else {
            this.clsItem.clearValue();
            this.rwsItem.clearValue();
            this.halignItem.clearValue();
            this.valignItem.clearValue();
        }
    }

    /**
     * Builds XF_OPTIONS without loading data and has the generator create the model as
     * xf.xt.OptionsModel.
     */
    protected void buildOptionsModel() throws Exception {
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(this.myCon);
        vmg.setViewName("XF_OPTIONS");
        vmg.setNoData();
        vmg.setModifier(new IViewDescModifier() {
            public void modifyViewDesc(ViewDesc vd) {
                vd.modelType = "xf.xt.OptionsModel";
            }
        });
        this.myOptionsModel = vmg.makeViewModel();

        // The new row becomes row 0; column 0 gets 2, which addItem dispatches to addMaskItem or
        // addMaskField, and column 1 gets TRUE.
        int newRow = this.myOptionsModel.insertRow();
        this.myOptionsModel.setValueAt(2, newRow, 0);
        this.myOptionsModel.setValueAt(Boolean.TRUE, newRow, 1);
    }

    /**
     * Loads the edited view's rows with the base's where term; selectFirst=false leaves no row
     * selected.
     */
    protected void buildDataModel() throws Exception {
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(this.myCon);
        vmg.setViewName(myBase.getViewName());
        vmg.addWhere(myBase.getWhereTerm());
        vmg.setModifier(new IViewDescModifier() {
            public void modifyViewDesc(ViewDesc vd) {
                vd.selectFirst = false;
            }
        });
        this.myViewModel = vmg.makeViewModel();

        // editable=0 on every descriptor keeps the data read-only inside the editor.
        AColumnDesc[] cds = this.myViewModel.getAllColumnDescs();
        for (int k = 0; k < cds.length; k++) {
            cds[k].editable = 0;
        }
    }

    /**
     * Lists the attributes of the edited view by refreshing with view_name equal to the quoted
     * view name; the panel spans columns 2 to 4 and rows 4 to 9.
     */
    protected void buildAttribute() throws Exception {
        this.makeAttributePanel();
        IViewModel m = this.attributePanel.getViewModel();
        m.refresh("view_name = " + RdPanel.sqlLiteral(this.myBase.getViewName()));
        this.add(this.attributePanel.getComp(), "2,4,4,9,f,f");
    }

    /**
     * Top row of the panel holds label and field pairs for the selected item, then a Properties
     * button. Each pair takes a preferred label column, a -1 (fill) field column and 10 pixels of
     * space, so the four fields share the width.
     */
    protected void buildPropertyPanel() {
        double[][] size = {
                {TableLayout.PREFERRED, -1, 10, TableLayout.PREFERRED, -1, 10, TableLayout.PREFERRED, -1, 10, TableLayout.PREFERRED, -1, 10, TableLayout.PREFERRED, 10},
                {TableLayout.PREFERRED}
        };
        TableLayout layout = new TableLayout(size);
        layout.setHGap(6);

        JPanel panel = new JPanel();
        panel.setLayout(layout);

        int index = this.itemModel.findColumn("CLS");
        // The casts require itemModel to use ColumnDescXtInteger for CLS and RWS, and
        // ColumnDescRcKeyList for both alignments.
        ColumnDescXtInteger cd = (ColumnDescXtInteger) this.itemModel.getColumnDesc(index);
        cd.setRp(this);
        this.clsItem = new LabelMaskItem(cd.createDataField());
        this.clsItem.setModel(this.itemModel, cd.columnIndex);
        panel.add(this.clsItem.getLabel(), "0,0,r,c");
        panel.add(this.clsItem.getField(), "1,0,f,c");

        index = this.itemModel.findColumn("RWS");
        cd = (ColumnDescXtInteger) this.itemModel.getColumnDesc(index);
        cd.setRp(this);
        this.rwsItem = new LabelMaskItem(cd.createDataField());
        this.rwsItem.setModel(this.itemModel, cd.columnIndex);
        panel.add(this.rwsItem.getLabel(), "3,0,r,c");
        panel.add(this.rwsItem.getField(), "4,0,f,c");

        index = this.itemModel.findColumn("HALIGN");
        ColumnDescRcKeyList cdKl = (ColumnDescRcKeyList) this.itemModel.getColumnDesc(index);
        cdKl.setRp(this);
        this.halignItem = new LabelMaskItem(cdKl.createDataField());
        this.halignItem.setModel(this.itemModel, cdKl.columnIndex);
        panel.add(this.halignItem.getLabel(), "6,0,r,c");
        panel.add(this.halignItem.getField(), "7,0,f,c");

        index = this.itemModel.findColumn("VALIGN");
        cdKl = (ColumnDescRcKeyList) this.itemModel.getColumnDesc(index);
        cdKl.setRp(this);
        this.valignItem = new LabelMaskItem(cdKl.createDataField());
        this.valignItem.setModel(this.itemModel, cdKl.columnIndex);
        panel.add(this.valignItem.getLabel(), "9,0,r,c");
        panel.add(this.valignItem.getField(), "10,0,f,c");

        Action propertiesAction = new AbstractAction("Properties...") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                try {
                    RdPanel.this.doProperties(e);
                    // Returns focus to the grid after the dialog so keyboard work continues there.
                    RdPanel.this.editLayout.setFocus();
                } catch (Exception exc) {
                    Global.err("can't OK ", exc);
                }
            }
        };
        JButton b = new JButton(propertiesAction);
        panel.add(b, "12,0,c,c");

        this.add(panel, "0,0,f,f");
    }

    /**
     * Opens the item table in a ViewDialog with a CmdPanelDialog for editing all item attributes,
     * then updates every item node and the grid from the rows.
     */
    protected void doProperties(ActionEvent e) throws Exception {
        ViewDialog d = new ViewDialog(Global.mainFrame, true);
        d.getContentPane().setLayout(new java.awt.BorderLayout());
        ACmdPanel cmd = new CmdPanelDialog();
        cmd.setViewPanel(this.itemPanel);
        cmd.init();
        d.getContentPane().add(cmd, BorderLayout.SOUTH);

        d.setViewPanel(this.itemPanel);
        d.setTitle(this.itemPanel.getViewModel().getCurrentTitle());
        d.setLocationRelativeTo(this);

        // Focuses the item table and scrolls it to the selected row before the dialog shows.
        JTable t = this.itemPanel.getJTable();
        t.requestFocus();
        int row = t.getSelectedRow();
        if (row != -1) t.scrollRectToVisible(t.getCellRect(row, 0, true));

        d.setVisible(true);

        // Logs the state after the dialog; like every save, it is skipped when the XML equals the
        // last logged one.
        this.saveStatus(null);

// RdItem-Panel muss aktualisiert werden

        int rows = this.itemModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            // Rows without a panel, or whose panel has no node, are skipped.
            RdItemPanel ip = (RdItemPanel) this.itemModel.getValueAt(i, 99);
            if (ip != null) {
                IRdTableNode node = ip.getNode();
                if (node != null) node.update();
            }
        }
        // The root updates after all items; the insert position, table selection and painting are
        // then recomputed from the marks.
        this.tableNode.update();
        this.editLayout.getInsertPos();
        this.editLayout.selectInTables();
        this.editLayout.repaintGui();
    }

    /**
     * Grid editor area: editPanel, laid out by a new RdTableLayout, sits in a scroll pane inside a
     * panel with a 20-pixel top and 10-pixel side border, spanning column 0, rows 1 to 9.
     */
    protected void buildEditPanel() throws Exception {
        this.mainPanel = new JPanel();
        this.mainPanel.setLayout(new BorderLayout());
        this.mainPanel.setBorder(new EmptyBorder(20, 10, 0, 10));

        this.editPanel = new JPanel();

        // initOptions must run first: the RdTableLayout constructor receives options, and
        // options.panel must point at editPanel.
        this.initOptions();

        this.editLayout = new RdTableLayout(this, this.myDialog, this.editPanel, this.options);
        // Back link so code holding only the options reaches the layout; move, copyItem, doOk and
        // saveStatus copy it into their RdToXmlOptions.
        this.options.tableLayout = this.editLayout;
        this.editLayout.setColPanel(this.cPanel);
        this.editLayout.setRowPanel(this.rPanel);
        this.editLayout.setItemPanel(this.itemPanel);
        this.editLayout.setOptionsModel(this.myOptionsModel);
        // Selection changes in the grid call back into selectionChanged.
        this.editLayout.setListener(this);
        this.editPanel.setLayout(this.editLayout);
        JScrollPane sp = new JScrollPane(this.editPanel);
        this.mainPanel.add(sp);

        this.add(this.mainPanel, "0,1,0,9,f,f");
    }

    /**
     * OK and Cancel buttons plus the options panel in the bottom row; a failure in either action
     * is reported, not thrown.
     */
    protected void buildCmdPanel() throws Exception {
        JPanel buttonPanel = new JPanel();
        double[][] size = {{10, TableLayout.FILL, TableLayout.PREFERRED, TableLayout.PREFERRED, 10}, {TableLayout.PREFERRED}};
        TableLayout layout = new TableLayout(size);
        layout.setVGap(10);
        this.okAction = new AbstractAction("OK") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                try {
                    RdPanel.this.doOk();
                } catch (Exception exc) {
                    Global.err("can't OK ", exc);
                }
            }
        };
        JButton b = new XJButton(this.okAction);
        buttonPanel.add(b, "2,0,c,c");

        this.cancelAction = new AbstractAction("Cancel") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                try {
                    RdPanel.this.doCancel();
                } catch (Exception exc) {
                    Global.err("can't Cancel ", exc);
                }
            }
        };
        b = new XJButton(this.cancelAction);
        buttonPanel.add(b, "3,0,c,c");

        // optionsPanel comes from buildOModelItems, so that builder must run before this one.
        this.add(this.optionsPanel, "0,10,f,f");
        this.add(buttonPanel, "1,10,4,10,r,c");
    }

    /**
     * Fresh options for each build from the given defaults, in NORMAL table mode; the mask item
     * list starts empty, and linkItemList stays null.
     */
    protected void initOptions() {
        this.options = new XmlToRdOptions(this.defaults);
        this.options.tableMode = IDataPanel.NORMAL;
        this.options.viewPanel = this.myViewPanel;
        this.options.dataModel = this.myViewModel;
        this.options.panel = this.editPanel;
        this.options.mustUse = true;
        this.options.itemModel = this.itemModel;
        this.options.itemPanel = this.itemPanel;
        this.options.maskItemList = new ArrayList<>();
        this.options.linkItemList = null;
        // nsd and rnsd refer to the same RdNetSourceDesc, so net sources added through one are
        // visible through the other; getNs reads nsd after addNetField adds through the options.
        this.options.rnsd = new RdNetSourceDesc();
        this.options.nsd = this.options.rnsd;
        this.options.con = this.myCon;
    }

    /**
     * With no stored spec, a starter grid is made: insertColumn gets sizes 100, 80 and 80,
     * insertRow gets 80 and 60, and nothing stays marked. Otherwise the spec is parsed and
     * remembered in myLastXml, so a saveStatus before any change logs nothing.
     */
    protected void init() throws Exception {
        String spec = this.myBase.getSpec();
        if (spec == null) {
            // The table node, which the edit actions and OK work on, starts empty with the gaps below.
            this.tableNode = new RdTableNode(this.options, this.myBase, this.options.itemModel, this.myLevel);
            this.tableNode.xmlToRd(new XmlInReader(new StringReader("<table><cols></cols><rows></rows><hgap>10</hgap><vgap>10</vgap></table>")), this.options);
            // The layout gaps match the 10 written into the starter XML.
            this.editLayout.setHGap(10);
            this.editLayout.setVGap(10);
            this.editLayout.insertColumn(0, 100);
            this.editLayout.insertRow(0, 80);
            this.editLayout.insertColumn(1, 80);
            this.editLayout.insertColumn(2, 80);
            this.editLayout.insertRow(1, 60);
            this.editLayout.demarkAll();
        } else {
            XmlInReader r = new XmlInReader(new StringReader(spec));
            this.tableNode = new RdTableNode(this.options, this.myBase, this.options.itemModel, this.myLevel);
            this.tableNode.xmlToRd(r, this.options);
            this.myLastXml = spec;
        }
    }

    /**
     * New columns and rows are given size 60; editLayout chooses where they go.
     */
    protected void addColumn() {
        this.editLayout.insertColumn(60);
    }

    protected void removeColumn() {
        this.editLayout.removeColumn();
    }

    protected void addRow() {
        this.editLayout.insertRow(60);
    }

    protected void removeRow() {
        this.editLayout.removeRow();
    }

    protected void right(boolean ctrl) {
        if (ctrl) this.editLayout.extendRight();
        else this.move('r');
    }

    /**
     * Moves the marked items one free place in direction dst, which is 'r', 'l', 'd' or 'u'. The
     * items are copied into a local CopyPaste and removed, then the nearest offset where every
     * moving part fits is found. Each part is then pasted back there and marked again. The label
     * and field of one item move separately, depending on which of their cells is marked.
     */
    protected void move(char dst) {
        try {
            // The local CopyPaste leaves the shared clipboard myCp untouched; this copy also sets
            // copyPaste=true, unlike copyItem.
            RdToXmlOptions o = new RdToXmlOptions(this.tableNode.getOptions().defaults);
            o.panel = this.options.panel;
            o.tableLayout = this.options.tableLayout;
            o.con = this.options.con;
            o.itemPanel = this.options.itemPanel;
            o.copyPaste = true;
            o.nsd = this.options.nsd;
            o.rnsd = this.options.rnsd;

            CopyPaste cp = new CopyPaste();

            cp.copy(this.editLayout, null, o);
            CopyPaste.CopyDesc[] cd = cp.getCopyDesc();

            // Null copy descriptors mean nothing was copied, so there is nothing to move.
            if (cd == null) return;

        // feststellen, ob Labels und Fields mitverschoben werden, geschieht über die
        // Markierung in LayoutManager

            boolean[] moveLabel = new boolean[cd.length];
            boolean[] moveField = new boolean[cd.length];
            RdItemPanel rip;

            // Each descriptor may have a label cell lc and a field cell fc; a part moves when its
            // top-left cell in the map is marked.
            for (int i = 0; i < moveLabel.length; i++) {
                if (cd[i].lc != null) {
                    rip = this.editLayout.getMap()[cd[i].lc.col1][cd[i].lc.row1];
                    moveLabel[i] = rip.isMarked();
                } else moveLabel[i] = false;
                if (cd[i].fc != null) {
                    rip = this.editLayout.getMap()[cd[i].fc.col1][cd[i].fc.row1];
                    moveField[i] = rip.isMarked();
                } else moveField[i] = false;
            }

            // removeSubItem, not removeItem, keeps the net fields and key items of the moved
            // parts; pGetFree is called after the removal and before any pIsFree test.
            this.removeSubItem();
            this.editLayout.pGetFree();

        // teil- oder unfrei markierte Positionen freigeben

            for (int i = 0; i < cd.length; i++) {
                boolean mL = moveLabel[i];
                boolean mF = moveField[i];
                if (!mL && cd[i].lc != null) {
                    this.editLayout.pSetFree(cd[i].lc.col1, cd[i].lc.row1, false);
                }
                if (!mF && cd[i].fc != null) {
                    this.editLayout.pSetFree(cd[i].fc.col1, cd[i].fc.row1, false);
                }
            }

        // freie Positionen suchen

            boolean free = false;
            boolean canMove = true;
            int add = 0;
            // add grows by one per pass until every moving part fits in free cells or a part would
            // hit the border. Example: moving right a label at column 2 in a 4-column grid, add 1
            // tests column 3. If that is taken, add 2 gives col2 4, equal to limitCol, so canMove
            // becomes false and nothing moves.
            while (canMove && !free) {
                free = true;
                add++;
                for (int i = 0; i < cd.length; i++) {
                    boolean mL = moveLabel[i];
                    boolean mF = moveField[i];

                    int addLabelCol = 0;
                    int addFieldCol = 0;
                    int addLabelRow = 0;
                    int addFieldRow = 0;

                    int limitCol = 0;
                    int limitRow = 0;

                    // Only marked parts get an offset; a limit is the first index outside the
                    // grid, -1 when moving left or up and the count when moving right or down,
                    // with the count on the other axis.
                    switch (dst) {
                        case 'd':
                            if (mL) addLabelRow += add;
                            if (mF) addFieldRow += add;
                            limitRow = this.editLayout.getRows();
                            limitCol = this.editLayout.getColumns();
                            break;
                        case 'l':
                            if (mL) addLabelCol -= add;
                            if (mF) addFieldCol -= add;
                            limitCol = -1;
                            limitRow = this.editLayout.getRows();
                            break;
                        case 'r':
                            if (mL) addLabelCol += add;
                            if (mF) addFieldCol += add;
                            limitCol = this.editLayout.getColumns();
                            limitRow = this.editLayout.getRows();
                            break;
                        case 'u':
                            if (mL) addLabelRow -= add;
                            if (mF) addFieldRow -= add;
                            limitRow = -1;
                            limitCol = this.editLayout.getColumns();
                            break;
                    }

                    if (cd[i].lc != null) {
                        int col1 = cd[i].lc.col1 + addLabelCol;
                        int col2 = cd[i].lc.col2 + addLabelCol;
                        if (col2 == limitCol) {
                            canMove = false;
                            break;
                        }
                        int row1 = cd[i].lc.row1 + addLabelRow;
                        int row2 = cd[i].lc.row2 + addLabelRow;
                        if (row2 == limitRow) {
                            canMove = false;
                            break;
                        }

                        // Only moving parts need free cells; a part that stays only takes the
                        // border test.
                        if (mL && !this.editLayout.pIsFree(col1, col2, row1, row2)) {
                            free = false;
                            break;
                        }
                    }

                    if (cd[i].fc != null) {
                        int col1 = cd[i].fc.col1 + addFieldCol;
                        int col2 = cd[i].fc.col2 + addFieldCol;
                        if (col2 == limitCol) {
                            canMove = false;
                            break;
                        }
                        int row1 = cd[i].fc.row1 + addFieldRow;
                        int row2 = cd[i].fc.row2 + addFieldRow;
                        if (row2 == limitRow) {
                            canMove = false;
                            break;
                        }

                        if (mF && !this.editLayout.pIsFree(col1, col2, row1, row2)) {
                            free = false;
                            break;
                        }
                    }
                }
            }

            // When no fit is found, add is 0, so every part is pasted back at its old cell.
            if (!canMove) add = 0;

        // teil- oder unfrei markierte Positionen wieder unfrei markieren

            for (int i = 0; i < cd.length; i++) {
                boolean mL = moveLabel[i];
                boolean mF = moveField[i];
                if (!mL && cd[i].lc != null) {
                    this.editLayout.pSetFree(cd[i].lc.col1, cd[i].lc.row1, true);
                }
                if (!mF && cd[i].fc != null) {
                    this.editLayout.pSetFree(cd[i].fc.col1, cd[i].fc.row1, true);
                }
            }

            // Each part is pasted on its own: demark all, mark the target cell, and let
            // getInsertPos take it as the insert position.
            for (int i = 0; i < cd.length; i++) {
                this.editLayout.demarkAll();
                boolean mL = moveLabel[i];
                boolean mF = moveField[i];

                int addLabelCol = 0;
                int addFieldCol = 0;
                int addLabelRow = 0;
                int addFieldRow = 0;

                switch (dst) {
                    case 'd':
                        if (mL && canMove) addLabelRow += add;
                        if (mF && canMove) addFieldRow += add;
                        break;
                    case 'l':
                        if (mL && canMove) addLabelCol -= add;
                        if (mF && canMove) addFieldCol -= add;
                        break;
                    case 'r':
                        if (mL && canMove) addLabelCol += add;
                        if (mF && canMove) addFieldCol += add;
                        break;
                    case 'u':
                        if (mL && canMove) addLabelRow -= add;
                        if (mF && canMove) addFieldRow -= add;
                        break;
                }

                if (cd[i].lc != null) {
                    int col = cd[i].lc.col1 + addLabelCol;
                    int row = cd[i].lc.row1 + addLabelRow;
                    this.editLayout.getMap()[col][row].setMarked(true);
                    this.editLayout.getInsertPos();                                           // erste markierte Pos
                    // With both parts present, the field target is passed explicitly, so label and
                    // field can land at different offsets.
                    if (cd[i].fc != null)
                        cp.pasteSingle(this.editLayout, this.myBase, this.myLevel, this.options,
                                cd[i].fc.col1 + addFieldCol, cd[i].fc.row1 + addFieldRow, false
                        );
                    else cp.pasteSingle(this.editLayout, this.myBase, this.myLevel, this.options, false);
                } else {
                    int col = cd[i].fc.col1 + addFieldCol;
                    int row = cd[i].fc.row1 + addFieldRow;
                    this.editLayout.getMap()[col][row].setMarked(true);
                    this.editLayout.getInsertPos();                                           // erste markierte Pos
                    // A field-only descriptor goes through pasteItem with enBlock false, which
                    // pastes the next remaining entry or, when none remain, only rewinds.
                    this.pasteItem(cp, false, false, false, false, false);
                }
            }

            // Marks the moved parts at their new cells so the selection follows them.
            this.editLayout.demarkAll();
            for (int i = 0; i < cd.length; i++) {
                boolean mL = moveLabel[i];
                boolean mF = moveField[i];

                int addLabelCol = 0;
                int addFieldCol = 0;
                int addLabelRow = 0;
                int addFieldRow = 0;

                switch (dst) {
                    case 'd':
                        if (mL && canMove) addLabelRow += add;
                        if (mF && canMove) addFieldRow += add;
                        break;
                    case 'l':
                        if (mL && canMove) addLabelCol -= add;
                        if (mF && canMove) addFieldCol -= add;
                        break;
                    case 'r':
                        if (mL && canMove) addLabelCol += add;
                        if (mF && canMove) addFieldCol += add;
                        break;
                    case 'u':
                        if (mL && canMove) addLabelRow -= add;
                        if (mF && canMove) addFieldRow -= add;
                        break;
                }

                if (cd[i].lc != null && mL) {
                    int col = cd[i].lc.col1 + addLabelCol;
                    int row = cd[i].lc.row1 + addLabelRow;
                    this.editLayout.getMap()[col][row].setMarked(true);
                }
                if (cd[i].fc != null && mF) {
                    int col = cd[i].fc.col1 + addFieldCol;
                    int row = cd[i].fc.row1 + addFieldRow;
                    this.editLayout.getMap()[col][row].setMarked(true);
                }
            }
            this.editLayout.getInsertPos();
            this.editLayout.selectInTables();
            this.editLayout.repaintGui();
        } catch (Exception exc) {
            Global.err("can't move item", exc);
        }
    }

    protected void left(boolean ctrl) {
        if (ctrl) this.editLayout.shrinkLeft();
        else this.move('l');
    }

    protected void down(boolean ctrl) {
        if (ctrl) this.editLayout.extendDown();
        else this.move('d');
    }

    protected void up(boolean ctrl) {
        if (ctrl) this.editLayout.shrinkUp();
        else this.move('u');
    }

    /**
     * Steps back through the XF_RECOVERY rows for this view and table name. An empty model starts
     * a new walk: the current state is logged, the log is queried, and the walk begins at row 1,
     * passing over row 0. Later calls step to the next row. The chosen row's XML in column 3
     * becomes the spec through saveSpec, and the whole panel is rebuilt.
     */
    public void undo(boolean ctrl) {
        try {
            if (this.myRecoveryModel == null) this.makeRecoveryModel();

            // An edit whose saveStatus wrote a row leaves the model empty, so the next undo starts
            // a new walk and first logs the current state.
            if (this.myRecoveryModel.getRowCount() == 0) {
                this.saveStatus(null);
                String viewName = this.myBase.getViewName();
                String name = this.getTableNode().getName();
                String whereTerm = "view_name = " + RdPanel.sqlLiteral(viewName) + " \n" +
                        "and name = " + RdPanel.sqlLiteral(name);
                this.myRecoveryModel.refresh(whereTerm);
                // No log rows for this view and name means there is nothing to undo.
                if (this.myRecoveryModel.getRowCount() == 0) return;
                this.myRecoveryRow = 1;
            } else this.myRecoveryRow++;

            if (ctrl) {
                // With CTRL the user picks the row; a returned 1 leaves the stepped row in place.
                int recRow = this.getRecoveryRow();
                if (recRow != 1) this.myRecoveryRow = recRow;
            }

            // Past the last row nothing is loaded, but myRecoveryRow stays raised, so a redo first
            // steps back to the last row.
            if (this.myRecoveryRow >= this.myRecoveryModel.getRowCount()) return;

            String xml = (String) this.myRecoveryModel.getValueAt(this.myRecoveryRow, 3);
            this.myBase.saveSpec(xml);
            // build() reruns everything, reading the spec again through myBase.getSpec(); pack
            // then resizes the dialog to the rebuilt content.
            this.build();
            this.myDialog.pack();
        } catch (Exception exc) {
            Global.err("can't undo", exc);
        }
    }

    /**
     * Shows the log in a ViewDialog and returns the row chosen in its CmdPanelRecovery; the cast
     * requires the recovery view to use that command panel.
     */
    public int getRecoveryRow() {
        ViewDialogGenerator vdg = new ViewDialogGenerator();
        vdg.setViewModel(this.myRecoveryModel, this.myRecoveryModel.getViewDesc());
        ViewDialog vd = vdg.makeViewDialog();
        CmdPanelRecovery cmd = (CmdPanelRecovery) vd.getViewPanel().getCmdPanel();
        Utilities.setLocRelToComp(vd, this);
        vd.setVisible(true);
        return cmd.getRow();
    }

    /**
     * Steps toward row 0 of the log loaded by undo and rebuilds from that row's XML; nothing
     * happens before any undo created the model, or once the row drops below 0.
     */
    public void redo(boolean ctrl) {
        try {
            if (this.myRecoveryModel == null) return;
            this.myRecoveryRow--;

            if (this.myRecoveryRow < 0) return;

            String xml = (String) this.myRecoveryModel.getValueAt(this.myRecoveryRow, 3);
            this.myBase.saveSpec(xml);
            this.build();
            this.myDialog.pack();
        } catch (Exception exc) {
            Global.err("can't redo*", exc);
        }
    }

    /**
     * Dispatches on the type in row 0, column 0 of the options model; a type without a case adds
     * nothing. Example: type 2 with ALT adds a mask field and without ALT a mask item, while 30
     * and 31 both add key items, 31 as fields only.
     */
    public void addItem(boolean delAdd, boolean addField, boolean special) {
        if (delAdd) {
            // The selection is saved around removeItem so the new item goes into the cells the
            // removed ones held.
            boolean[][] sel = this.editLayout.saveSelection();
            this.removeItem(false);
            this.editLayout.restoreSelection(sel);
        }

        try {
            Integer type = (Integer) this.myOptionsModel.getValueAt(0, 0);
            switch (type.intValue()) {
                case 2:
                    if (addField) this.addMaskField();
                    else this.addMaskItem();
                    break;
                case 3:
                    this.addLabelItem();
                    break;
                case 4:
                    this.addButtonItem();
                    break;
                case 13:
                    this.addMaskField();
                    break;
                case 15:
                    this.addTableItem();
                    break;
                case 16:
                    this.addPanelItem();
                    break;
                case 21:
                    this.addChoiceItem();
                    break;
                case 22:
                    this.addChoiceField();
                    break;
                case 20:
                    this.addImageItem();
                    break;
                case 23:
                    this.addNetItem();
                    break;
                case 33:
                    this.addLinkItem();
                    break;
                case 35:
                    this.addCustomItem();
                    break;
                case 34:
                    this.addDpItem();
                    break;
                case 30:
                    this.addKeyItem(false);
                    break;
                case 31:
                    this.addKeyItem(true);
                    break;
            }
            this.selectionChanged();
        } catch (Exception exc) {
            Global.err("can't add item", exc);
        }
    }

    /**
     * Builds default XML for the selected attribute and pastes it en block at the insert position
     * through a temporary CopyPaste, leaving myCp alone; the 2 passed to copy is the column count,
     * as addKeyItem names that argument.
     */
    protected void addMaskItem() throws Exception {
        String columnName = this.getSelectedColumnName();
        if (columnName == null) return;

        CopyPaste cp = new CopyPaste();
        String xml = RdMaskItemNode.makeDefaultXml(0, 0, columnName);
        cp.copy(xml, 2, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    /**
     * Same as addMaskItem with RdMaskFieldNode XML and one column.
     */
    protected void addMaskField() throws Exception {
        String columnName = this.getSelectedColumnName();
        if (columnName == null) return;

        CopyPaste cp = new CopyPaste();
        String xml = RdMaskFieldNode.makeDefaultXml(0, 0, columnName);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    /**
     * Label, button, image, custom, panel, link and dp items all follow this pattern: default XML
     * at 0,0 with no attribute, one column, pasted en block.
     */
    protected void addLabelItem() throws Exception {
        CopyPaste cp = new CopyPaste();
        String xml = RdLabelNode.makeDefaultXml(0, 0);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    protected void addButtonItem() throws Exception {
        CopyPaste cp = new CopyPaste();
        String xml = RdButtonNode.makeDefaultXml(0, 0);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    protected void addImageItem() throws Exception {
        CopyPaste cp = new CopyPaste();
        String xml = RdImageNode.makeDefaultXml(0, 0);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    protected void addCustomItem() throws Exception {
        CopyPaste cp = new CopyPaste();
        String xml = RdCustomNode.makeDefaultXml(0, 0);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    protected void addPanelItem() throws Exception {
        CopyPaste cp = new CopyPaste();
        String xml = RdPanelNode.makeDefaultXml(0, 0);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    protected void addLinkItem() throws Exception {
        CopyPaste cp = new CopyPaste();
        String xml = RdLinkNode.makeDefaultXml(0, 0);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    protected void addDpItem() throws Exception {
        CopyPaste cp = new CopyPaste();
        String xml = RdDpNode.makeDefaultXml(0, 0);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    /**
     * Choice items and fields need a selected attribute, like mask items; with none selected
     * nothing is added.
     */
    protected void addChoiceItem() throws Exception {
        String columnName = this.getSelectedColumnName();
        if (columnName == null) return;

        CopyPaste cp = new CopyPaste();
        String xml = RdChoiceItemNode.makeDefaultXml(0, 0, columnName);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    protected void addChoiceField() throws Exception {
        String columnName = this.getSelectedColumnName();
        if (columnName == null) return;

        CopyPaste cp = new CopyPaste();
        String xml = RdChoiceFieldNode.makeDefaultXml(0, 0, columnName);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    /**
     * Both checks return true to stop: the attribute is unusable, or an existing type-24 row for
     * it already reports isNetItem.
     */
    protected void addNetItem() throws Exception {
        String columnName = this.getSelectedColumnName();
        if (columnName == null) return;
        if (this.checkNetColumn(columnName)) return;
        if (this.checkNetField(columnName)) return;

        CopyPaste cp = new CopyPaste();
        String xml = RdNetItemNode.makeDefaultXml(false, 0, 0, columnName);
        cp.copy(xml, 1, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
        this.pasteItem(cp, false, true, false, false, false);
    }

    /**
     * Returns true, after a message, when the column is missing from the data model or its
     * descriptor is none of the key-list or multi-choice types; false lets the net item be added.
     */
    protected boolean checkNetColumn(String columnName) throws Exception {
        int index = this.myViewModel.findColumn(columnName);
        if (index == -1) {
            JOptionPane.showMessageDialog(this, "ungültiges Attribut (" + columnName + ")!", "add NetItem", JOptionPane.INFORMATION_MESSAGE);
            return true;
        }
        AColumnDesc cd = this.myViewModel.getColumnDesc(index);
        if (!(cd instanceof ColumnDescKeyList)
                && !(cd instanceof ColumnDescKeyListDouble)
                && !(cd instanceof ColumnDescKeyListString)
                && !(cd instanceof ColumnDescMChoice)
                && !(cd instanceof ColumnDescMChoiceLong)) {
            JOptionPane.showMessageDialog(this, "Attribut (" + columnName + ") hat ungeeigneten Datentyp!", "add NetItem", JOptionPane.INFORMATION_MESSAGE);
            return true;
        }
        return false;
    }

    /**
     * Only the first type-24 row with this column name decides: true with a message when its
     * RdNetItemNode in column 100 reports isNetItem, false otherwise.
     */
    protected boolean checkNetField(String columnName) throws Exception {
        IViewModel itemModel = this.options.itemModel;
        int rows = itemModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            int type = (Integer) itemModel.getValueAt(i, 1);
            if (type == 24) {
                String cn = (String) itemModel.getValueAt(i, 69);
                if (cn.equals(columnName)) {
                    RdNetItemNode node = (RdNetItemNode) itemModel.getValueAt(i, 100);
                    if (node.isNetItem()) {
                        JOptionPane.showMessageDialog(this, "Element (" + columnName + ") schon vorhanden!", "add NetItem", JOptionPane.INFORMATION_MESSAGE);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the index of the first type-24 item row for columnName, or -1; rows with a null type
     * are skipped.
     */
    protected static int findNetAnchor(IViewModel itemModel, String columnName) throws Exception {
        int rows = itemModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            Integer type = (Integer) itemModel.getValueAt(i, 1);
            if (type != null && type.intValue() == 24) {
                String cn = (String) itemModel.getValueAt(i, 69);
                if (cn.equals(columnName)) return i;
            }
        }
        return -1;
    }

    /**
     * Creates a default net node for columnName through RdNetItemNode.makeDefaultNode at position
     * -1, -1; getNs calls it when the column has no net source yet.
     */
    protected static void addNetField(XmlToRdOptions options, RdTableLayout editLayout, String columnName)
            throws Exception {
        RdNetItemNode.makeDefaultNode(true, options, -1, -1, columnName, null);
    }

    /**
     * Lets the user pick keys from the attribute's key list and adds one key item per key. The
     * items are pasted one by one, or, when the chooser reports copied, loaded into myCp as a
     * vertical block for later pasting. isFieldOnly makes one-column entries instead of two.
     */
    protected void addKeyItem(boolean isFieldOnly) throws Exception {
        String columnName = getSelectedColumnName();
        if (columnName == null) {
            informUser(this, "Kein Attribut markiert!", "add KeyItem");

            return;
        }

        IDataModel dm = this.options.dataModel;
        int column = dm.findColumn(columnName);
        // Silent return when the attribute is not in the data model.
        if (column == -1) return;

        IKeyList kl = null;

        EditDesc ed = dm.getEditDesc(column);
        if (ed instanceof ColumnDescKeyList) {
            kl = ((ColumnDescKeyList) ed).getKeyList();
        } else if (ed instanceof ColumnDescMChoice) {
            kl = ((ColumnDescMChoice) ed).getKeyList();
        } else if (ed instanceof ColumnDescMChoiceLong) {
            kl = ((ColumnDescMChoiceLong) ed).getKeyList();
        }

        if (kl == null) {
            informUser(this, "Keine Schlüsselliste gefunden!", "add KeyItem");
            return;
        }

        CmdPanelKeylist cmd = null;
        IViewPanel p = null;
        // The cached chooser is reused only while it shows this key list's base model; otherwise a
        // new one is built, given the key list, and cached.
        if (this.myKlViewPanel != null && this.myKlViewPanel.getViewModel() == kl.getBaseModel()) {
            p = this.myKlViewPanel;
            cmd = (CmdPanelKeylist) p.getCmdPanel();
        } else {
            p = this.makeKlViewPanel(kl);
            cmd = (CmdPanelKeylist) p.getCmdPanel();
            cmd.setKeylist(kl);
            this.myKlViewPanel = p;
        }

        ViewDialog d = new ViewDialog(Global.mainFrame, true);
        d.setTitle("Schl\u00FCsselliste:    " + kl.getKlName());
        d.setViewPanel(p);
        d.setLocationRelativeTo(this);

        d.setVisible(true);

        Object[] keys = cmd.getKeys();
        // A null key array ends the method without changes.
        if (keys == null) return;

        // A single key that already has a type-31 row for this column aborts the whole addition
        // before anything is pasted.
        for (int i = 0; i < keys.length; i++) {
            if (this.checkKey(this.itemModel, columnName, keys[i], kl.getValue(keys[i]))) return;
        }

        // Index of this column's net source, created when missing; every key item's XML carries
        // it.
        int index = RdPanel.getNs(this.options, this.editLayout, columnName);
        // Example with three keys and isFieldOnly false: the XML rows are 0, 1 and 2, two columns
        // each, with column sizes PREFERRED and 20 and three PREFERRED rows, so the block pastes
        // one key per row.
        if (cmd.getCopied()) {
            CopyPaste.CopyDesc[] cd = new CopyPaste.CopyDesc[keys.length];
            for (int i = 0; i < keys.length; i++) {
                CopyPaste cp = new CopyPaste();
                String xml = RdKeyItemNode.makeDefaultXml(isFieldOnly, 0, i, index, keys[i]);
                int cols = isFieldOnly ? 1 : 2;
                cp.copy(xml, cols, 1, TableLayout.PREFERRED, 20, TableLayout.PREFERRED);
                cd[i] = cp.getCopyDesc()[0];
            }
            double[] colSize = null;
            if (isFieldOnly) {
                colSize = new double[1];
                colSize[0] = 20;
            } else {
                colSize = new double[2];
                colSize[0] = TableLayout.PREFERRED;
                colSize[1] = 20;
            }
            double[] rowSize = new double[keys.length];
            for (int i = 0; i < keys.length; i++) {
                rowSize[i] = TableLayout.PREFERRED;
            }
            this.myCp.setCopyDesc(cd, colSize, rowSize);
            this.updateCopyGui(this.myCp);
        } else {
            // Otherwise each key is pasted en block at the insert position as soon as its XML is
            // made.
            for (int i = 0; i < keys.length; i++) {
                CopyPaste cp = new CopyPaste();
                String xml = RdKeyItemNode.makeDefaultXml(isFieldOnly, 0, 0, index, keys[i]);
                int cols = isFieldOnly ? 1 : 2;
                cp.copy(xml, cols, 1, TableLayout.PREFERRED, 20, TableLayout.PREFERRED);
                this.pasteItem(cp, false, true, false, false, false);
            }
        }
    }

    /**
     * Returns true with a message when a type-31 row for columnName already holds the key,
     * compared as text in column 94 against key.toString(); label only appears in the message.
     */
    protected boolean checkKey(IViewModel itemModel, String columnName, Object key, Object label) {
        int rows = itemModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            int type = (Integer) itemModel.getValueAt(i, 1);
            if (type == 31) {
                String cn = (String) itemModel.getValueAt(i, 69);
                if (cn.equals(columnName)) {
                    String k = (String) itemModel.getValueAt(i, 94);
                    if (k.equals(key.toString())) {
                        JOptionPane.showMessageDialog(this, "Element (" + label + ") schon vorhanden!", "add KeyItem/KeyField", JOptionPane.INFORMATION_MESSAGE);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the index of columnName in options.nsd.ns. A null array or a missing entry makes
     * addNetField add one, and the lookup recurses until the entry is found.
     */
    protected static int getNs(XmlToRdOptions options, RdTableLayout editLayout, String columnName) throws Exception {
        NetSource[] ns = options.nsd.ns;
        if (ns == null) {
            addNetField(options, editLayout, columnName);
            ns = options.nsd.ns;
        }

        for (int i = 0; i < ns.length; i++) {
            if (ns[i].getColumnName().equals(columnName)) return i;
        }

        addNetField(options, editLayout, columnName); // neuer NetSource-Eintrag, aber noch nicht bekannt

        return getNs(options, editLayout, columnName);
    }

    /**
     * Asks the layout for a 1-by-1 slot; null means no suitable cell, and the user is told to pick
     * an empty one. The inner table is made in the slot's item panel, one level deeper than this
     * table.
     */
    protected void addTableItem() throws Exception {
        TableLayoutConstraints tlc = this.editLayout.getSlot(1, 1);

        if (tlc == null) {
            JOptionPane.showMessageDialog(this, "Wählen Sie eine leere Zelle!", "add TableItem", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        RdItemPanel rdp = this.editLayout.getMap()[tlc.col1][tlc.row1];
        RdInnerTableNode.makeDefaultNode(this.myBase, tlc, rdp, this.options, this.myLevel + 1);

    }

    /**
     * Builds and starts a chooser view over the key list's base model, using the view desc from
     * makeKlViewDesc.
     */
    protected IViewPanel makeKlViewPanel(IKeyList kl) throws Exception {
        IViewModel m = kl.getBaseModel();

        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setViewModel(m, this.makeKlViewDesc(kl));
        IViewPanel p = vpg.makeViewPanel();
        p.init();
        p.start();
        return p;
    }

    /**
     * Two columns, key then value, each written as name, model index and a number, 20 for the key
     * and 120 for the value. There are no standard buttons, and the command panel is
     * CmdPanelKeylist, which addKeyItem casts to.
     */
    protected ViewDesc makeKlViewDesc(IKeyList kl) throws Exception {
        ViewDesc vd = new ViewDesc();
        vd.stdButtons = false;
        vd.cmdPanelType = "xf.xt.CmdPanelKeylist";

        IViewModel m = kl.getBaseModel();
        int keyIndex = kl.getKeyIndex();
        int valueIndex = kl.getValueIndex();
        AColumnDesc keyCd = m.getColumnDesc(keyIndex);
        AColumnDesc valueCd = m.getColumnDesc(valueIndex);

        vd.columnLayout = "" + keyCd.columnName + ' ' + keyIndex + " 20 " + valueCd.columnName + ' ' + valueIndex + " 120";
        vd.xWidth = 240;
        vd.yTop = 340;

        return vd;
    }

    /**
     * Removes every marked item. Unless special is set, it then deletes the net fields of removed
     * net nodes and the key items left without a net field.
     */
    public void removeItem(boolean special) {
        RdItemPanel[][] rip = this.editLayout.getMap();
        // An empty map has no cells; the check also guards rip[0] in the loop.
        if (rip.length == 0) return;

        ArrayList<String> al = null;

        IViewModel itemModel = this.options.itemModel;

        for (int i = 0; i < rip.length; i++) {
            for (int j = 0; j < rip[0].length; j++) {
                // Collects the column names of marked RdNetItemNode cells whose item row has type
                // 14, before remove() drops them.
                if (rip[i][j].isMarked()) {
                    IRdTableNode node = rip[i][j].getNode();
                    if (node != null && node instanceof RdNetItemNode) {
                        int row = node.getItemRow(true);
                        if (row != -1) {
                            Integer type = (Integer) itemModel.getValueAt(row, 1);
                            if (type.intValue() == 14) {
                                String columnName = (String) itemModel.getValueAt(row, 69);
                                if (al == null) al = new ArrayList<String>();
                                al.add(columnName);
                            }
                        }
                    }
                }
            }
        }

        this.editLayout.remove();

        if (!special) {
            if (al != null) {
                int size = al.size();
                for (int i = 0; i < size; i++) {
                    String columnName = al.get(i);
                    this.removeNetField(itemModel, columnName);
                }
            }

            // Key-Items ohne zugehöriges Net-Item werden gelöscht

            int rows = itemModel.getRowCount();
            // Walks backward so deletions do not shift rows not yet visited; a type-31 row
            // survives only when a type-24 row for its column lies above it.
            for (int i = rows - 1; i >= 0; i--) {
                Integer type = (Integer) itemModel.getValueAt(i, 1);
                if (type.intValue() == 31) {
                    String columnName = (String) itemModel.getValueAt(i, 69);
                    if (!this.existNetField(itemModel, columnName, i)) {
                        RdItemPanel ip = (RdItemPanel) itemModel.getValueAt(i, 99);
                        if (ip != null) this.editLayout.remove(ip, true, true);
                    }
                }
            }
        }

        // Selects the first item row and refreshes the editors, since removed rows may have held
        // the selection.
        this.itemPanel.setRowSelection(0);
        this.selectionChanged();
    }

    /**
     * Removes the marked items without any net field or key item cleanup; move uses it so those
     * entries survive until the parts are pasted back.
     */
    protected void removeSubItem() {
        RdItemPanel[][] rip = this.editLayout.getMap();
        if (rip.length == 0) return;

        this.editLayout.remove();
        this.itemPanel.setRowSelection(0);
        this.selectionChanged();
    }

    /**
     * Deletes the first type-24 row for columnName, drops its net source, and renumbers the rest.
     * Example: removing index 1 of three sources turns a node index of 2 into 1, while 0 stays.
     */
    protected void removeNetField(IViewModel itemModel, String columnName) {
        int rows = itemModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            Integer type = (Integer) itemModel.getValueAt(i, 1);
            if (type.intValue() == 24) {
                String cn = (String) itemModel.getValueAt(i, 69);
                if (cn.equals(columnName)) {
                    RdNetItemNode node = (RdNetItemNode) itemModel.getValueAt(i, 100);
                    // The node was fetched before deleteRow, so its index can still be read after
                    // the row is gone.
                    itemModel.deleteRow(i);                 // Panel
                    int index = node.getIndex();
                    this.options.nsd.removeNs(index);       // NetSourceDesc

                    // restliche Panel müssen Index verringert werden

                    for (int j = 0; j < itemModel.getRowCount(); j++) {
                        type = (Integer) itemModel.getValueAt(j, 1);
                        int t = type.intValue();
                        if (t == 24 || t == 31) {
                            if (t == 24) {
                                RdNetItemNode ni = (RdNetItemNode) itemModel.getValueAt(j, 100);
                                if (ni.getIndex() > index) ni.setIndex(ni.getIndex() - 1);
                            } else {
                                RdKeyItemNode ni = (RdKeyItemNode) itemModel.getValueAt(j, 100);
                                if (ni.getIndex() > index) ni.setIndex(ni.getIndex() - 1);
                            }
                        }
                    }

                    return;
                }
            }
        }
    }

    /**
     * Performs the same deletion and renumbering as removeNetField for columnName.
     */
    protected void markNetElements(IViewModel itemModel, String columnName, boolean mark) {
        int rows = itemModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            Integer type = (Integer) itemModel.getValueAt(i, 1);
            if (type.intValue() == 24) {
                String cn = (String) itemModel.getValueAt(i, 69);
                if (cn.equals(columnName)) {
                    RdNetItemNode node = (RdNetItemNode) itemModel.getValueAt(i, 100);
                    itemModel.deleteRow(i);                 // Panel
                    int index = node.getIndex();
                    this.options.nsd.removeNs(index);       // NetSourceDesc

                    // restliche Panel müssen Index verringert werden

                    for (int j = 0; j < itemModel.getRowCount(); j++) {
                        type = (Integer) itemModel.getValueAt(j, 1);
                        int t = type.intValue();
                        if (t == 24 || t == 31) {
                            if (t == 24) {
                                RdNetItemNode ni = (RdNetItemNode) itemModel.getValueAt(j, 100);
                                if (ni.getIndex() > index) ni.setIndex(ni.getIndex() - 1);
                            } else {
                                RdKeyItemNode ni = (RdKeyItemNode) itemModel.getValueAt(j, 100);
                                if (ni.getIndex() > index) ni.setIndex(ni.getIndex() - 1);
                            }
                        }
                    }

                    return;
                }
            }
        }
    }

    /**
     * True when a type-24 row for columnName exists among rows 0 to maxRow - 1.
     */
    protected boolean existNetField(IViewModel itemModel, String columnName, int maxRow) {
        for (int i = 0; i < maxRow; i++) {
            Integer type = (Integer) itemModel.getValueAt(i, 1);
            if (type.intValue() == 24) {
                String cn = (String) itemModel.getValueAt(i, 69);
                if (cn.equals(columnName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the marked items into the shared clipboard myCp and puts the remaining count in the
     * paste label.
     */
    public void copyItem() {
        try {
            RdToXmlOptions o = new RdToXmlOptions(this.tableNode.getOptions().defaults);
            o.panel = this.options.panel;
            o.tableLayout = this.options.tableLayout;
            o.con = this.options.con;
            o.itemPanel = this.options.itemPanel;
            o.nsd = this.options.nsd;
            o.rnsd = this.options.rnsd;
            this.myCp.copy(this.editLayout, null, o);
            int r = this.myCp.getRemaining();
            if (r >= 0) this.pasteItemAction.putValue(AbstractAction.NAME, "paste (" + r + ")");
            else this.pasteItemAction.putValue(AbstractAction.NAME, "paste");
        } catch (Exception exc) {
            Global.err("can't add item", exc);
        }
    }

    /**
     * Same as the paste button without modifiers: en block, keeping distance and setting size,
     * with no overwrite.
     */
    public void pasteItem() {
        this.pasteItem(this.myCp, false, true, true, false, true);
    }

    /**
     * overwrite removes the marked items first while keeping the selection. enBlock pastes all
     * entries at once; otherwise each call pastes one entry, and a call with none remaining only
     * rewinds, so the next call starts over.
     */
    protected void pasteItem(CopyPaste cp, boolean overwrite, boolean enBlock, boolean keepDistance, boolean rightToPos, boolean setSize) {
        try {
            if (overwrite) {
                boolean[][] sel = this.editLayout.saveSelection();
                this.removeItem(false);
                this.editLayout.restoreSelection(sel);
            }
            if (enBlock) {
                cp.paste(this.editLayout, this.myBase, this.myLevel, this.options, enBlock, keepDistance, rightToPos, setSize);
            } else {
                int r = cp.getRemaining();
                if (r == 0) cp.rewind();
                else
                    cp.paste(this.editLayout, this.myBase, this.myLevel, this.options, enBlock, keepDistance, rightToPos, setSize);
            }
            this.updateCopyGui(cp);
        } catch (Exception exc) {
            Global.err("can't add item", exc);
        }
    }

    /**
     * Only myCp feeds the paste label; temporary CopyPaste objects leave it alone.
     */
    protected void updateCopyGui(CopyPaste cp) {
        if (cp == this.myCp) {
            int r = this.myCp.getRemaining();
            if (r >= 0) this.pasteItemAction.putValue(AbstractAction.NAME, "paste (" + r + ")");
            else this.pasteItemAction.putValue(AbstractAction.NAME, "paste");
        }
    }

    /**
     * cancelled is true until the dialog has closed, so a failure leaves isCancelled reporting
     * true. The tree is serialised with the current CSS, stored with setSpec and logged, and the
     * options model is saved.
     */
    protected void doOk() {
        this.cancelled = true;

        try {
            StringWriter sw = new StringWriter();
            XmlOutWriter out = new XmlOutWriter(sw);

            RdToXmlOptions o = new RdToXmlOptions(this.tableNode.getOptions().defaults);
            o.panel = this.options.panel;
            o.tableLayout = this.options.tableLayout;
            o.con = this.options.con;
            o.itemPanel = this.options.itemPanel;
            o.nsd = this.options.nsd;
            o.rnsd = this.options.rnsd;
            // rnsd is reset before every serialisation, here and in saveStatus.
            o.rnsd.reset();
            this.tableNode.rdToXml(out, this.myCss, o);
            String xml = sw.toString();
            this.myBase.setSpec(xml);
            // Logging the final XML makes it the newest log entry; the write is skipped if the XML
            // is unchanged since the last log.
            this.saveStatus(xml);
            this.myOptionsModel.save(true);

            this.closeDialog();
            this.cancelled = false;
        } catch (Exception exc) {
            Global.err("can't OK", exc);
        }
    }

    /**
     * Appends the current spec to XF_RECOVERY when it differs from myLastXml, and a null xml means
     * tableNode is serialised now. Nothing is logged when the table node has no name, since undo
     * selects log rows by view and that name.
     */
    protected void saveStatus(String xml) {
        String name = this.getTableNode().getName();
        if (name == null) return;

        try {
            if (xml == null) {
                StringWriter sw = new StringWriter();
                XmlOutWriter out = new XmlOutWriter(sw);

                RdToXmlOptions o = new RdToXmlOptions(this.tableNode.getOptions().defaults);
                o.panel = this.options.panel;
                o.tableLayout = this.options.tableLayout;
                o.con = this.options.con;
                o.itemPanel = this.options.itemPanel;
                o.nsd = this.options.nsd;
                o.rnsd = this.options.rnsd;
                o.rnsd.reset();
                this.tableNode.rdToXml(out, this.myCss, o);
                xml = sw.toString();
            }

            if (Utilities.objectEquals(xml, this.myLastXml)) return;

            String viewName = this.myBase.getViewName();
            Object currTime = this.myCurrTimeGen.makeValue(null, -1, -1, null);

            if (this.myRecoveryModel == null) this.makeRecoveryModel();

            // Refreshing with 1=0 loads no rows, so the inserted row is row 0; its columns are
            // view name, table name, time and XML, and undo reads column 3.
            this.myRecoveryModel.refresh("1=0");
            this.myRecoveryModel.insertRow();
            this.myRecoveryModel.setValueAt(viewName, 0, 0);
            this.myRecoveryModel.setValueAt(name, 0, 1);
            this.myRecoveryModel.setValueAt(currTime, 0, 2);
            this.myRecoveryModel.setValueAt(xml, 0, 3);
            this.myRecoveryModel.save(true);
            // deleteRow after save(true) leaves the model empty, which makes the next undo start a
            // new walk.
            this.myRecoveryModel.deleteRow(0);
            // Only the time of this panel's first log write is kept; doCancel deletes from that
            // time on.
            if (this.myRecoveryDate == null) this.myRecoveryDate = (Date) currTime;
            this.myLastXml = xml;
        } catch (Exception exc) {
            Global.err("", exc);
        }
    }

    /**
     * Created lazily by the first save or undo.
     */
    protected void makeRecoveryModel() {
        this.myRecoveryModel = ViewModelGenerator.makeViewModel("XF_RECOVERY", true, this.myCon);
    }

    /**
     * After confirmation, deletes every xf_recovery row with datum at or after myRecoveryDate,
     * whatever its view, then closes the dialog and leaves cancelled true. The question mentions
     * the undo log only when something was logged.
     */
    protected void doCancel() {
        String ud = this.myRecoveryDate != null ? "(auch im Undo-Log) " : "";
        String question = "<html>Sollen wirklich alle Änderungen seit dem letzten Öffnen<br>" + ud + "verworfen werden?</html>";
        int result = JOptionPane.showConfirmDialog(this, question, "Abbrechen", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
        // Only OK discards. Closing the confirm window returns CLOSED_OPTION and aborts like Cancel.
        if (result != JOptionPane.OK_OPTION) return;

        if (this.myRecoveryDate != null) {
            // The date enters the SQL text through ColumnDescDate.storeValue.
            String sql = "delete from xf_recovery where datum >= " + this.myDateCd.storeValue(this.myRecoveryDate);
            try {
                SqlExecutor.executeUpdate(this.myCon, sql);
                SqlExecutor.commit(this.myCon);
            } catch (Exception exc) {
                Global.err("can't delete from xf_recovery", exc);
            }
        }

        this.closeDialog();
        this.cancelled = true;
    }

    /**
     * True after Cancel and after an OK that failed before closing; false after a successful OK.
     */
    protected boolean isCancelled() {
        return this.cancelled;
    }

    protected void closeDialog() {
        this.myDialog.setVisible(false);
        this.myDialog.dispose();
    }

    /**
     * Each build makes new panels: separate XF_RC_MODEL instances for columns and rows, and an
     * XF_ITEM panel started without data.
     */
    protected void makeModels() throws Exception {
        this.cPanel = ViewPanelGenerator.makeViewPanel("XF_RC_MODEL", true, this.myCon);
        this.cPanel.init();
        this.cPanel.start();
        this.cModel = this.cPanel.getViewModel();

        this.rPanel = ViewPanelGenerator.makeViewPanel("XF_RC_MODEL", true, this.myCon);
        this.rPanel.init();
        this.rPanel.start();
        this.rModel = this.rPanel.getViewModel();

        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection(this.myCon);
        vpg.setViewName("XF_ITEM");
        vpg.setNoData();
        this.itemPanel = vpg.makeViewPanel();
        this.itemPanel.init();
        this.itemPanel.start();
        this.itemModel = this.itemPanel.getViewModel();
    }

    /**
     * XF_COLUMNS attribute list; a mouse listener on its table forwards clicks to
     * attributeClicked.
     */
    protected void makeAttributePanel() throws Exception {
        this.attributePanel = ViewPanelGenerator.makeViewPanel("XF_COLUMNS", true, this.myCon);
        this.attributePanel.init();
        this.attributePanel.start();
        this.attributeModel = this.attributePanel.getViewModel();

        MouseAdapter ml = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                RdPanel.this.attributeClicked(e);
            }
        };
        this.attributePanel.getJTable().addMouseListener(ml);
    }

    /**
     * A double click adds the selected attribute at once: a mask field when the options type is
     * 13, otherwise a mask item, whatever the type.
     */
    protected void attributeClicked(MouseEvent e) {
        if (e.getClickCount() < 2) return;

        try {
            String columnName = this.getSelectedColumnName();
            if (columnName == null) return;

            CopyPaste cp = new CopyPaste();
            Integer type = (Integer) this.myOptionsModel.getValueAt(0, 0);
            String xml = null;
            switch (type.intValue()) {
                case 13:
                    xml = RdMaskFieldNode.makeDefaultXml(0, 0, columnName);
                    cp.copy(xml, 1, 1, 0, TableLayout.FILL, TableLayout.PREFERRED);
                    break;
                default:
                    xml = RdMaskItemNode.makeDefaultXml(0, 0, columnName);
                    cp.copy(xml, 2, 1, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED);
                    break;
            }
            if (xml == null) return;
            this.pasteItem(cp, false, true, false, false, false);
        } catch (Exception exc) {
            Global.err("can't copy/paste item", exc);
        }
    }

    /**
     * Exactly one selected attribute row yields its column 1 value; no selection, or several rows,
     * yield null.
     */
    protected String getSelectedColumnName() throws Exception {
        int[] selected = this.attributePanel.getJTable().getSelectedRows();
        if (selected.length != 1) return null;
        return (String) this.attributeModel.getValueAt(selected[0], 1);
    }

    protected RdTableNode getTableNode() {
        return this.tableNode;
    }

    public void setCss(String css) {
        this.myCss = css;
    }

    public static void informUser(Component c, String msg, String title) {
        JOptionPane.showMessageDialog(c, msg, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Quotes a value as an SQL string literal, doubling each single quote; for example it's
     * becomes 'it''s'. A null value becomes the text null inside quotes.
     */
    private static String sqlLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Turns myRecoveryDate into SQL text for the delete in doCancel.
     */
    protected ColumnDescDate myDateCd = new ColumnDescDate();
    /**
     * Supplies the timestamp stored with each log row and kept as myRecoveryDate.
     */
    protected IValueGenerator myCurrTimeGen = new CurrentTimeGenerator();
    protected IViewModel myRecoveryModel;
    /**
     * Position of the current undo step in myRecoveryModel; -1 before the first undo.
     */
    protected int myRecoveryRow = -1;
    /**
     * XML of the last logged or loaded spec; saveStatus skips the write when the new XML equals
     * it.
     */
    protected String myLastXml;
    /**
     * Time of this panel's first log entry; null until saveStatus writes one.
     */
    protected Date myRecoveryDate;

    protected boolean cancelled;
    /**
     * Clipboard used by copy, paste and the paste label, obtained from CopyPaste.getInstance().
     */
    protected CopyPaste myCp = CopyPaste.getInstance();
}
