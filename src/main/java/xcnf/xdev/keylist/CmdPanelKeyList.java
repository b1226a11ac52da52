/*
 * A Swing command panel sits beside a table of keylist definitions and turns selected rows into
 * generated Java source files. Each row supplies a name, a view, key, value and optional valid
 * column names, and an optional output path and package. Open shows the selected row's view in a
 * new frame, Generate writes a class for the selected row, and Generate all does so for every row
 * whose generate flag is true. Generation builds a model of the view, then writes header,
 * constructor, data array, column descriptions and closing brace in that order. The data step sets
 * the shared isInteger field, which the column description step then reads.
 */
package xcnf.xdev.keylist;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.VariableManager;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;

/**
 * Panel with buttons allowing to open and generate keylists.
 */

public class CmdPanelKeyList extends ACmdPanel
        implements ListSelectionListener {
    /*---------------------------------------------------------------*/
    /*----------------- P U B L I C ---------------------------------*/
    /*---------------------------------------------------------------*/


    // ------------------------------------------ init ------------
    /**
     * Initialize all components of this panel.
     */

    public void init() {
        // A border layout puts the generate buttons on the east side and the Open button alone on
        // the west side.
        setLayout(new BorderLayout());

        JPanel buttonPanel = new JPanel();
        // Only the Open button is kept in a field, because valueChanged enables and disables it;
        // the other two buttons are never touched again after setup.
        openButton = new XJButton();
        openButton.setText("Open");
        openButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                openView(e);
            }
        });

        JButton generateButton = new XJButton();
        generateButton.setText("Generate");
        generateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                generateClass(e);
            }
        });

        JButton genallButton = new XJButton();
        genallButton.setText("Generate all");
        genallButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                generateAllClasses(e);
            }
        });

        buttonPanel.add(generateButton);
        buttonPanel.add(genallButton);
        add(buttonPanel, BorderLayout.EAST);

        JPanel leftPanel = new JPanel();
        leftPanel.add(openButton);
        add(leftPanel, BorderLayout.WEST);

        // Table selection changes drive the Open button's enabled state through valueChanged,
        // which relies on viewNameIndex being set by initIndizes.
        myViewPanel.getJTable().getSelectionModel().addListSelectionListener(this);

        // init indizes
        initIndizes(myViewPanel.getViewModel());
    }

    // ------------------- valueChanged ---------------
    /**
     * ListSelectionListener interface.
     */

    public void valueChanged(ListSelectionEvent e) {
        // Open is enabled only when exactly one row is selected and that row's VIEW_NAME cell is
        // non-null; selecting rows 2 and 5 gives a length of 2 and disables it, as does an empty
        // selection.
        JTable t = myViewPanel.getJTable();
        boolean enabled = false;
        int[] selected = t.getSelectedRows();

        if (selected.length == 1) {
            IViewModel m = myViewPanel.getViewModel();
            Object viewName = m.getValueAt(selected[0], viewNameIndex);
            if (viewName != null)
                enabled = true;
        }

        openButton.setEnabled(enabled);
    }

    /*---------------------------------------------------------------*/
    /*---------------- P R I V A T E --------------------------------*/
    /*---------------------------------------------------------------*/
    private JButton openButton;

    /**
     * Model column positions are looked up by name once and reused for every row that generate
     * reads.
     */
    private int slNameIndex;
    private int viewNameIndex;
    private int keyColumnIndex;
    private int valueColumnIndex;
    private int validColumnIndex;
    private int generateIndex;
    private int classPathIndex;
    private int srcPackageIndex;

    /**
     * Set by printAttributes from the first row's key type and read afterwards by
     * printColumnDescs, so the key descriptor matches the Integer or Long wrapping written into
     * the data array.
     */
    private boolean isInteger;


    // ------------------ initIndizes -------------------
    /**
     * Init the indizes of the column for access by this panel.
     */

    private void initIndizes(IViewModel model) {
        // The initialized flag makes repeated init calls skip the lookups, so the indices keep the
        // values found on the first call.
        if (!initialized) {
            slNameIndex = model.findColumn("SL_NAME");
            viewNameIndex = model.findColumn("VIEW_NAME");
            keyColumnIndex = model.findColumn("KEY_COLUMN");
            valueColumnIndex = model.findColumn("VALUE_COLUMN");
            validColumnIndex = model.findColumn("VALID_COLUMN");
            generateIndex = model.findColumn("GENERATE");
            classPathIndex = model.findColumn("CLASS_PATH");
            srcPackageIndex = model.findColumn("SRC_PACKAGE");
            initialized = true;
        }
    }

    // ------------------------------------------------------ openView ---------------
    /**
     * Open the selected View in a new window.
     */

    private void openView(ActionEvent e) {
        IViewModel model = myViewPanel.getViewModel();
        int row = myViewPanel.getJTable().getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected, so there is nothing to open.
        if (row == -1) return;


        // The VIEW_NAME column is looked up again here by name rather than through viewNameIndex;
        // both refer to the same column.
        String viewName = (String) model.getValueAt(row, model.findColumn("VIEW_NAME"));

        // The new frame uses the panel's own connection, and any failure while building or showing
        // it is reported through Global.err instead of being thrown to the button handler.
        ViewFrameGenerator vfg = new ViewFrameGenerator();
        vfg.setConnection(myViewPanel.getConnection());
        vfg.setViewName(viewName);

        try {
            ViewFrame vf = vfg.makeViewFrame();
            vf.setVisible(true);
        } catch (Exception exc) {
            Global.err("can't open " + viewName, exc);
        }
    }

    // --- generateClass --------------------------------------------------------
    /**
     * Generate selected class.
     */

    private void generateClass(ActionEvent e) {
        IViewModel model = myViewPanel.getViewModel();
        JTable table = myViewPanel.getJTable();

        int currentRow;
        // With several rows selected, getSelectedRow returns the lowest selected index, so only
        // that one row is generated.
        if ((currentRow = table.getSelectedRow()) == -1) return;
        generate(model, currentRow);
    }

    // --- generate -------------------------------------------------------------
    /**
     * Generate the class for the given row.
     */

    private void generate(IViewModel model, int row) {
        // Every cell is cast to String, so a non-String value in any of these columns throws a
        // ClassCastException here.
        String slName = (String) model.getValueAt(row, slNameIndex);
        String viewName = (String) model.getValueAt(row, viewNameIndex);
        String keyColumn = (String) model.getValueAt(row, keyColumnIndex);
        String valueColumn = (String) model.getValueAt(row, valueColumnIndex);
        String validColumn = (String) model.getValueAt(row, validColumnIndex);
        String classPath = (String) model.getValueAt(row, classPathIndex);
        String srcPackage = (String) model.getValueAt(row, srcPackageIndex);

        // Rows without a view name are skipped without any message.
        if (viewName != null) {
            // Global.isOnline is forced to false while the file is written and the previous value
            // is put back afterwards.
            boolean saveOnline = Global.isOnline;
            Global.isOnline = false;
            printKeyList(slName, viewName, keyColumn, valueColumn, validColumn,
                         classPath, srcPackage);
            Global.isOnline = saveOnline;
        }
    }

    // ------------------------------------------------------ generateAllClasses -------
    /**
     * Generate all classes that have the 'generate' flag set.
     */

    private void generateAllClasses(ActionEvent e) {
        IViewModel model = myViewPanel.getViewModel();
        int rows = model.getRowCount();

        for (int i = 0; i < rows; i++) {
            // Boolean.TRUE.equals treats a null flag the same as false, so rows with an empty
            // generate cell are skipped.
            Boolean generate = (Boolean) model.getValueAt(i, generateIndex);
            if (Boolean.TRUE.equals(generate)) generate(model, i);
        }

    }

    /*----------------------------------------------------------------------*/
    /*-------------------- printKeyList -------------------------------*/
    /*----------------------------------------------------------------------*/
    /**
     * Print out one key list.
     */

    private void printKeyList(String slName, String viewName, String keyColumn,
                              String valueColumn, String validColumn,
                              String classPath, String srcPackage) {
        // When the row gives no path, both path and package come from the variable manager,
        // replacing any package the row did give; if either lookup throws, both fall back to the
        // key list manager's defaults.
        if (classPath == null) {
            // get path from variablemanager
            try {
                classPath = VariableManager.vm.getString("KEYLIST_PATH");
                srcPackage = VariableManager.vm.getString("KEYLIST_PACKAGE");
            } catch (Exception exc) {
                // fall back to defaults
                classPath = KeyListManager.klm.getDefaultPath();
                srcPackage = KeyListManager.klm.getDefaultPackage();
            }
        }
        // A row that gives a path but no package takes only the package from the variable manager,
        // or the default package if that lookup throws.
        if (srcPackage == null) {
            // get package from variablemanager
            try {
                srcPackage = VariableManager.vm.getString("KEYLIST_PACKAGE");
            } catch (Exception exc) {
                srcPackage = KeyListManager.klm.getDefaultPackage();
            }
        }

        // change all '\' to '/'
        classPath = classPath.replace('\\', '/');

        // A trailing slash is added so the package directories join correctly; "C:/src" becomes
        // "C:/src/".
        if (!classPath.endsWith("/"))
            classPath = classPath + "/";

        // For example, "C:\src" with package "a.b" gives "C:/src/a/b/". FileWriter does not create
        // directories, so a missing one is made here.
        String exportFileDir = classPath + srcPackage.replace('.', '/') + "/";
        // The boolean result of mkdirs is ignored, so an existing directory is accepted as is.
        new File(exportFileDir).mkdirs();

        // The class and file name are derived from the row's SL_NAME value, not from the view
        // name.
        String className = Utilities.stringToJava(slName, true);
        String exportFileName = exportFileDir + className + ".java";

        // The writer is opened only after the model is built and the columns are found, so an
        // early return below leaves an existing file untouched.
        try {

            IViewModel model;

            // generate model
            ViewModelGenerator vmg = new ViewModelGenerator();
            // hasValidColumn is true only when the row named a valid column; the model built here
            // is a fresh read of the view, separate from the panel's table model.
            boolean hasValidColumn;
            try {
                vmg.setConnection(myViewPanel.getConnection());
                vmg.setViewName(viewName);
                model = vmg.makeViewModel();
                hasValidColumn = validColumn != null;
            } catch (Exception exc) {
                Global.err("can't create model " + viewName, exc);
                return;
            }

            // print data & column descriptions
            int keyIndex = model.findColumn(keyColumn);
            // findColumn returning -1 is treated as a missing column, and generation stops before
            // any file is opened.
            if (keyIndex == -1) {
                Global.err("can't find column " + keyColumn + "in model " + viewName);
                return;
            }

            int valueIndex = model.findColumn(valueColumn);
            if (valueIndex == -1) {
                Global.err("can't find column " + valueColumn + "in model " + viewName);
                return;
            }

            int validIndex = -1;
            if (hasValidColumn) {
                validIndex = model.findColumn(validColumn);
                if (validIndex == -1) {
                    Global.err("can't find column " + validColumn + "in model " + viewName);
                    return;
                }
            }

            // Others are every column except key, value and the valid column when it is present;
            // with 6 columns and a valid column, 6 - 2 - 1 gives 3.
            int columns = model.getColumnCount();
            int otherColumns = columns - 2;
            otherColumns = hasValidColumn ? otherColumns - 1 : otherColumns;
            int[] otherIndex = new int[otherColumns];

            int other = 0;
            for (int k = 0; k < columns; k++) {
                // When there is no valid column, validIndex is -1, which matches no k, so only key
                // and value are excluded; others keep their model order.
                if ((k != keyIndex) && (k != valueIndex) && (k != validIndex)) {
                    otherIndex[other++] = k;
                }
            }

            // Try-with-resources closes the writer even when a write fails, and the outer catch
            // reports that failure through Global.err.
            try (FileWriter fw = new FileWriter(exportFileName)) {
                // print header
                printHeader(fw, className, srcPackage);
                // The constructor only needs to know whether a valid column name was given.
                printConstructor(fw, className, hasValidColumn);

                // printAttributes must run before printColumnDescs because it sets isInteger,
                // which the key descriptor depends on.
                printAttributes(fw, model, keyIndex, valueIndex, validIndex, otherIndex);
                printColumnDescs(fw, model, keyIndex, valueIndex, validIndex, otherIndex);

                // print tail
                printTail(fw);
            }
        } catch (Exception exc) {
            Global.err(exc);
        }
    }

    /*----------------------------------------------------------------------*/
    /*----------------------- printHeader ----------------------------------*/
    /*----------------------------------------------------------------------*/

    private void printHeader(FileWriter fw, String className, String srcPackage)
            throws Exception {
        String line;
        String fileName = className + ".java";

        // The header writes a comment block, the package line, fixed imports and the class
        // declaration, leaving the class body open for the following writers.
        fw.write(" /*\n");
        fw.write(" * $Id: " + fileName + ",automatically generated on " +
                 Global.getCurrentTime() + "$\n");
        fw.write(" *\n");
        fw.write(" * (C) Copyright 2002 Example Institute,\n");
        fw.write(" * Example Street 1, 00000 Example City.\n");
        fw.write(" * Alle Rechte vorbehalten.\n");
        fw.write(" */\n");

        fw.write("/*--------------------------------------------------------------------*/\n");
        fw.write("/*--------------------------------------------------------------------*/\n");
        fw.write("/*-                                                                  -*/\n");

        line = "/*-                                                                  -*/\n";
        // overwriteString places the file name starting at offset 5 of the fixed-width template
        // line.
        line = Utilities.overwriteString(line, 5, fileName);
        fw.write(line);

        fw.write("/*-                                                                  -*/\n");
        fw.write("/*--------------------------------------------------------------------*/\n");
        fw.write("/*--------------------------------------------------------------------*/\n");
        fw.write("package " + srcPackage + ";\n");
        fw.write("\n\n");

        fw.write("/*--------------------------------------------------------------------*/\n");
        fw.write("/*--------------------------- I M P O R T ----------------------------*/\n");
        fw.write("/*--------------------------------------------------------------------*/\n");
        fw.write("import xcnf.basicPackage.AColumnDesc;\n");
        fw.write("import xcnf.columnPackage.ColumnDescInteger;\n");
        fw.write("import xcnf.columnPackage.ColumnDescLong;\n");
        fw.write("import xcnf.columnPackage.ColumnDescString;\n");
        fw.write("import xcnf.columnPackage.ColumnDescBoolean;\n");
        fw.write("import xcnf.keyListPackage.IntKeyList;\n");
        fw.write("\n\n\n\n");


        fw.write("/*--------------------------------------------------------------------*/\n");
        fw.write("/*                                                                    */\n");

        line = "/*                                                                    */\n";
        line = Utilities.overwriteString(line, 5, Utilities.stretchString(className));
        fw.write(line);

        fw.write("/*                                                                    */\n");
        fw.write("/*--------------------------------------------------------------------*/\n");

        fw.write("/**\n");
        fw.write(" * @author generated\n");
        fw.write(" */\n");
        // Every generated class extends IntKeyList; its opening brace is closed only by printTail.
        fw.write("public class " + className + " extends IntKeyList\n");

        fw.write("{\n");
    }

    //--------------------------------------------------------------------    
    // Methode: printConstructor

    private void printConstructor(FileWriter fw, String className,
                                  boolean validPresent)
            throws Exception {
        String line;

        fw.write("  /*------------------------------------------------------------------*/\n");

        line = "  /*                                                                  */\n";
        line = Utilities.overwriteString(line, 6, Utilities.stretchString(className));
        fw.write(line);

        fw.write("  /*------------------------------------------------------------------*/\n");
        fw.write("  /**\n");
        fw.write("   */\n");

        // The generated constructor fixes key at position 0 and value at position 1, the same
        // order printAttributes writes each row entry and printColumnDescs writes the descriptors.
        fw.write("  public " + className + "()\n");
        fw.write("  {\n");
        fw.write("    myKeyIndex = 0;\n");
        fw.write("    myValueIndex = 1;\n");

        // The valid position is 2 when a valid column was named and -1 otherwise, matching whether
        // a Boolean entry follows the value in each data row.
        if (validPresent) {
            fw.write("    myValidIndex = 2;\n\n");
        } else {
            fw.write("    myValidIndex = -1;\n\n");
        }

        // data and cd name fields that printAttributes and printColumnDescs write later in the
        // same class body.
        fw.write("    myData = data;\n");
        fw.write("    myCd = cd;\n");
        fw.write("  }\n");


        fw.write("\n\n");
    }

    /*----------------------------------------------------------------------*/
    /*------------------------printAttributes -------------------------------*/
    /*----------------------------------------------------------------------*/

    private void printAttributes(FileWriter fw, IViewModel model, int keyColumnIndex,
                                 int valueColumnIndex, int validColumnIndex,
                                 int[] otherIndex)
            throws Exception {
        fw.write("  /*------------------------------------------------------------------*/\n");
        fw.write("  /*-------------------------- P R I V A T E -------------------------*/\n");
        fw.write("  /*------------------------------------------------------------------*/\n");

        // The descriptors are indexed by model column, and each one's genVal formats that column's
        // value as source text.
        AColumnDesc[] cd = model.getAllColumnDescs();

        // The first row's key type decides the wrapping for every row: an Integer gives
        // Integer.valueOf, anything else, null included, gives Long.valueOf.
        Object key = model.getValueAt(0, keyColumnIndex);

        if (key instanceof Integer)
            isInteger = true;
        else
            isInteger = false;

        fw.write("  private Object[][] data =\n");
        fw.write("  {\n");
        int rows = model.getRowCount();
        for (int i = 0; i < rows; i++) {
            // Each row is written as one brace-enclosed entry: key, value, the optional valid
            // flag, then the other columns in otherIndex order.
            fw.write("    {");
            if (isInteger)
                fw.write("Integer.valueOf(");
            else
                fw.write("Long.valueOf(");

            fw.write(cd[keyColumnIndex].genVal(model.getValueAt(i, keyColumnIndex)));
            fw.write(")");
            fw.write(",");
            fw.write(cd[valueColumnIndex].genVal(model.getValueAt(i, valueColumnIndex)));

            if (validColumnIndex != -1) {
                // A null or false valid cell is written as Boolean.FALSE, so only a true cell
                // becomes Boolean.TRUE.
                Boolean valid = (Boolean) (model.getValueAt(i, validColumnIndex));

                if (Boolean.TRUE.equals(valid))
                    fw.write(",Boolean.TRUE");
                else
                    fw.write(",Boolean.FALSE");
            }

            // Other columns are wrapped by their runtime type; null cells become null, and any
            // unlisted type is reported and written as null so every row keeps the same number of
            // entries.
            for (int element : otherIndex) {
                Object val = model.getValueAt(i, element);
                if (val == null) {
                    fw.write(",null");
                } else if (val instanceof Integer) {
                    fw.write(",Integer.valueOf(");
                    fw.write(cd[element].genVal(val));
                    fw.write(")");
                } else if (val instanceof Long) {
                    fw.write(",Long.valueOf(");
                    fw.write(cd[element].genVal(val));
                    fw.write(")");
                } else if (val instanceof String) {
                    // Strings take genVal's text as it stands, with no wrapper call around it.
                    String s = cd[element].genVal(val);
                    fw.write("," + s);
                } else if (val instanceof Double) {
                    fw.write(",Double.valueOf(");
                    fw.write(cd[element].genVal(val));
                    fw.write(")");
                } else if (val instanceof Boolean) {
                    fw.write(",Boolean.valueOf(");
                    fw.write(cd[element].genVal(val));
                    fw.write(")");
                } else {
                    Global.err("invalid keylist attribute type");
                    fw.write(",null");
                }
            }

            // Every row but the last gets a trailing comma; with 3 rows the endings are "},", "},"
            // and "}".
            if (i < rows - 1)
                fw.write("},\n");
            else
                fw.write("}\n");
        }

        fw.write("  };\n");
    }

    /*----------------------------------------------------------------------*/
    /*------------------------printColumnDescs --------------------------------*/
    /*----------------------------------------------------------------------*/

    private void printColumnDescs(FileWriter fw, IViewModel model,
                                  int keyIndex, int valueIndex, int validIndex,
                                  int[] otherIndex)
            throws Exception {
        // Descriptors are written in the same order as the row entries: key, value, optional
        // valid, then the other columns.
        fw.write("\n  private AColumnDesc[] cd =\n");
        fw.write("  {\n");
        AColumnDesc cd = model.getColumnDesc(keyIndex);
        String columnName = cd.columnName;

        // The key descriptor type follows isInteger, set earlier from the first data row.
        if (isInteger)
            fw.write("    new ColumnDescInteger(\"" + columnName + "\"),\n");
        else
            fw.write("    new ColumnDescLong(\"" + columnName + "\"),\n");

        cd = model.getColumnDesc(valueIndex);
        columnName = cd.columnName;
        // The value column always gets a ColumnDescString, whatever the model's own descriptor
        // type is.
        fw.write("    new ColumnDescString(\"" + columnName + "\")");

        // The value line ends without a comma, so each later descriptor starts with its own ",\n"
        // and the last one gets no trailing comma.
        if (validIndex == -1) {
            fw.write("\n");
        } else {
            cd = model.getColumnDesc(validIndex);
            columnName = cd.columnName;
            fw.write(",\n    new ColumnDescBoolean(\"" + columnName + "\")");
        }


        for (int element : otherIndex) {
            cd = model.getColumnDesc(element);
            columnName = cd.columnName;
            // Other columns reuse the model descriptor's fully qualified class name, so the
            // generated code needs no import for those descriptor types.
            fw.write(",\n    new " + cd.getClass().getName() + "(\"" + columnName + "\")");
        }

        fw.write("\n  };\n");
    }

    /*----------------------------------------------------------------------*/
    /*-------------------------printTail-------------------------------------*/
    /*----------------------------------------------------------------------*/

    private void printTail(FileWriter fw)
            throws Exception {
        // Closes the class body that printHeader opened.
        fw.write("}");
    }


    /**
     * Stays false until initIndizes runs its column lookups once.
     */
    private boolean initialized = false;
}
