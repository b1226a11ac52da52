/*
 * Describes one view column for editing and searching: its names, database column, sizes,
 * alignment, editor type, renderer and current search value. The data editor is built once and
 * cached, either by reflection from editorType and editorParams or through getEdt. The renderer
 * and the edit, not-null and value checkers are also resolved lazily. Each getter runs its parse
 * hook once, records that as a bit in myParseStatus, and falls back to plain field values when the
 * hook leaves its checker null. Subclasses supply behaviour by overriding the parse hooks, getSql
 * and the getEdt family.
 */
package xcnf.basicPackage;

import javax.swing.SwingConstants;

import xcnf.columnPackage.EditField;
import xcnf.columnPackage.LovField;
import xcnf.editorPackage.ComboEditor;
import xcnf.editorPackage.LovEditor;
import xcnf.editorPackage.TextEditor;

abstract public class EditDesc extends SqlSave implements ISelector, Cloneable {
  
  private static final long serialVersionUID = 1L;

  /**
   * Linear search that returns the index of the first descriptor whose columnName equals name, or
   * -1 when none matches.
   */
  public static int getIndexByName(EditDesc[] ed, String name) {
    for (int i = 0; i < ed.length; i++) {
      if (ed[i].columnName.equals(name))
        return i;
    } 
    return -1;
  }

  public Object checkValue(Object value) throws Exception {
    return value;
  }
  
  public Object checkValue(Object value, IDataModel model, int row, int column) throws Exception {
    // Parsing is handed to the renderer only when it implements IValueParser. myRenderer is read
    // directly, so a renderer that getRenderer has not yet parsed is not consulted.
    if (myRenderer instanceof IValueParser)
      return ((IValueParser)myRenderer).parseValue(value, model, row, column); 
    else
      return value;
  }
  
  // validates the value by building the SQL with it, then restores the previous select value
  public Object checkSelectValue(Object value) throws Exception {
    // Null skips the SQL check entirely and is returned as null.
    if (value == null)
      return null;
    Object save = selectValue;
    selectValue = value;
    try {
      // getSql runs only so that it can throw. The base getSql always throws, so every non-null
      // value fails here unless a subclass overrides it.
      getSql();
    } finally {
      // The finally block restores the previous selectValue even when getSql throws, so a rejected
      // value never stays set.
      selectValue = save;
    }
    return value;
  }

  public Object parseValue(Object value) throws Exception {
    return value;
  }
  
  public Object parseSelectValue(Object value) {
    return value;
  }
  
  public Class<?> getColumnClass() {
    return classObj;
  }

  public String getColumnName() {
    return columnName;
  }

  public void setColumnName(String name) {
    columnName = name;
  }

  public void setRenderer(ICellRenderer renderer) {
    myRenderer = renderer;
  }

  public IEditor getEditor() {
    // editorType takes precedence over getEdt, and the result stays in myEditor for later calls.
    if (myEditor == null) {
      if (editorType != null)
        myEditor = createEditor();
      else
        myEditor = getEdt();
    }
    return myEditor;
  }

  public IEditor getSelectEditor() {
    // Unlike getEditor, nothing is cached here: with editorType set, each call builds a new editor
    // through createEditor.
    return ((editorType != null) ? createEditor() : getSelectEdt());
  }

  protected IEditor createEditor() {
    try {
      // editorType must name an IEditorFactory class with a public no-argument constructor;
      // editorParams is passed to its getEditor.
      IEditorFactory factory = (IEditorFactory)Class.forName(editorType).newInstance();
      IEditor editor = factory.getEditor(editorParams);
      // Combo editors receive this column's notNull flag.
      if (editor instanceof ComboEditor)   
        ((ComboEditor)editor).setNotNull(notNull);   
      return editor;
    } catch (Exception exc) {
      // Any failure, such as a missing class or a wrong type, is logged, and the caller still gets
      // a plain text editor.
      Global.err("Can't create Editor: " + editorType, exc);  
      return TextEditor.getTextEditor(null);
    }
  }

  public IEditor getEdt() {
    return TextEditor.getTextEditor(null);
  }

  public IEditor getSelectEdt() {
    return TextEditor.getTextEditor(null);
  }

  protected String getSql() throws Exception {
    throw new UnsupportedOperationException("not implemented");
  }

  public IMaskField createDataField() {
    // Tests the cached myEditor field, so a LovField results only after getEditor has produced a
    // LovEditor. If no editor has been made yet, an EditField is returned.
    if (myEditor instanceof LovEditor)
      return new LovField();
    else
      return new EditField();
  }

  public IMaskField createSelectField() {
    EditField ef = new EditField();
    ef.setMultipleEdit(true);
    ef.setSelectMode(true);
    return ef;
  }

  public Object getSelectValue() {
    return selectValue;
  }

  public void setSelectValue(Object selectValue) {
    this.selectValue = selectValue;
  }

  public boolean getEnabled() {
    return selectEnabled;
  }

  public void setEnabled(boolean enabled) {
    selectEnabled = enabled;
  }
  
  public String getModifier() {
    return modifier;
  }

  public void setModifier(String modifier) {
    this.modifier = modifier;
  }
  
  public boolean getNegated() {
    return selectNegated;
  }
  
  public void setNegated(boolean negated) {
    selectNegated = negated;
  }

  public String getRenderedValue(IDataModel m, int row, Object value) {
    String result = "";
    ICellRenderer r = getRenderer();
    if (r != null) {
      // getRenderer runs the lazy parse first. Without a renderer, null yields an empty string and
      // any other value its toString.
      result = r.getText(m, value, row, columnIndex);
    } else if (value != null) {
      result = value.toString();
    }
    return result;
  }

  public boolean ignoreEnter() {
    return false;
  }
  
  public ICellRenderer getRenderer() {
    // Each flag lets its parse hook run at most once. Adding the flag sets only that bit because
    // the bit was just tested clear; for example, status 0 becomes 8.
    if ((myParseStatus & RENDERER) == 0) {
      if (myRenderer == null)
        parseRenderer();
      myParseStatus += RENDERER;
    }
    return myRenderer;
  }
  
  public ICellRenderer getSelectRenderer() {
    // This path has its own flag, so if the renderer path left myRenderer null, parseRenderer runs
    // once more here.
    if ((myParseStatus & SELECT_RENDERER) == 0) {
      if (myRenderer == null)
        parseRenderer();
      myParseStatus += SELECT_RENDERER;
    }
    return myRenderer;
  }
  
  public boolean isNotNull(IDataModel m, int row) {
    if ((myParseStatus & CHECK_NOT_NULL) == 0) {
      if (myNotNullChecker == null)
        parseNotNullChecker();
      myParseStatus += CHECK_NOT_NULL;
    }
    // Without a checker, the notNull field decides.
    return ((myNotNullChecker != null) ? myNotNullChecker.isNotNull(m, row, columnIndex) : notNull);
  }
  
  public int getEditable(IDataModel m, int row) {
    if ((myParseStatus & CHECK_EDIT) == 0) {
      if (myEditChecker == null)
        parseEditChecker();
      // Incrementing sets CHECK_EDIT because that flag is 1 and its bit is clear here; for
      // example, status 8 becomes 9.
      myParseStatus ++;
    }
    return ((myEditChecker != null) ? myEditChecker.getEditable(m, row, columnIndex) : editable);
  }
  
  public Object checkValue(Object value, IDataModel m, int row) throws Exception {
    if ((myParseStatus & CHECK_VALUE) == 0) {
      if (myValueChecker == null)
        parseValueChecker();
      myParseStatus += CHECK_VALUE;
    }
    // Without a value checker, the value is returned unchanged.
    return ((myValueChecker != null) ? myValueChecker.checkValue(value, m, row, columnIndex) : value);
  }
  
  public void parseRenderer() {
    // Empty hook. Overrides set myRenderer or a checker field, and leaving it null selects the
    // getter's fallback.
    ;
  }
  
  public void parseEditChecker() {
    ;
  }
  
  public void parseNotNullChecker() {
    ;
  }
  
  public void parseValueChecker() {
    ;
  }
  
  public int maskAlignToSwing() {
    return maskAlignToSwing(align);
  }
  
  public static int maskAlignToSwing(int align) {
    // Only bits 64, 128 and 256 of align are read. For example, align 65 masks to 64 and gives
    // CENTER, while 0, 256 and 192 all fall through to LEFT.
    switch (align & MASK_ALIGN) {
      case 64 : return SwingConstants.CENTER;
      case 128 : return SwingConstants.RIGHT;
      default : return SwingConstants.LEFT;
    }
  }
  
  public void storeGroupValues() {
    ;
  }
  
  public void loadGroupValues() {
    ;
  }
  
  /**
   * Holds the CHECK_ and RENDERER flags for the hooks that have already run. It is transient, like
   * the checkers it guards.
   */
  protected transient int           myParseStatus = 0;
  protected transient IEditChecker  myEditChecker;
  protected transient INotNullChecker  myNotNullChecker;
  protected transient IValueChecker  myValueChecker;
  
  public String        viewName;
  public int           columnIndex;
  public String        columnName;
  public String        columnLabel;
  public String        maskLabel;
  public String        dbColumn;
  public int           dataSize = -1;
  public int           dataPrecision = -1;
  public int           dataScale = -1;
  public boolean       notNull;
  public boolean       usrNotNull;
  public boolean       selectEnabled;
  public String        initSelect;
  public String        editorType;
  public String        editorParams;
  public int           maskColourNr;
  public int           tableColourNr;
  /**
   * MASK_ALIGN covers bits 64 to 256 and TABLE_ALIGN the six bits below them. The default 0 maps
   * to LEFT.
   */
  public int           align = 0;  
  public transient int alignment = SwingConstants.LEFT;
  public transient boolean selectNegated;
  public transient String modifier;
  public boolean       selectable;
  public int           editable;
  public int           writeable;
  public Class<?>      classObj;
  public transient IEditor  myEditor;
  public transient ICellRenderer myRenderer;
  public transient IViewModel viewModel;
  
  /**
   * The current search value; checkSelectValue swaps it temporarily while building SQL.
   */
  public Object selectValue;
  
  /**
   * Distinct powers of two, so the flags combine in myParseStatus without clashing.
   */
  public static final int CHECK_EDIT          = 1;
  public static final int CHECK_NOT_NULL      = 2;
  public static final int CHECK_VALUE         = 4;
  public static final int RENDERER            = 8;
  public static final int SELECT_RENDERER     = 16;
  /**
   * 448 is 64+128+256 and 63 is the six lowest bits, so the two masks do not overlap.
   */
  public static final int MASK_ALIGN          = 448;
  public static final int TABLE_ALIGN         = 63;

}
