/*
 * Builds a Swing data-entry form from a flat list of item parameters, shows it in a scroll pane,
 * and exports table rows to PDF. getPages parses the NewPage, NewSection, NewBlock and NewLine
 * markers in that list into FormPage, FormSection, FormBlock and FormLine objects. Optional odd
 * and even header lists are parsed the same way after the shared myItems array is switched to
 * them. Building is deferred: build only records names, and the first call to isEmpty, fill,
 * setColor, clear or getFormPanel runs deferredBuild. fill loads row values from the view model,
 * gated by a bitmask filter column.
 */
package form;

import fop.pdf.BasicDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.List;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AMaskPane;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.CnfDataTable;
import xcnf.columnPackage.FocusPolicy;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.editorPackage.AbstractEditor;
import xcnf.utilsPackage.DocumentViewer;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.xselectPackage.ISelectPane;

public class FormMaskPane extends AMaskPane implements IFormOptions, IDataPanel {

  private static final long serialVersionUID = 1L;
  /**
   * Stays true until deferredBuild completes; a failed build leaves it true so the next call tries
   * again.
   */
  protected boolean toBeBuild = true;
  protected boolean allowOnNull;
  /**
   * Bit mask tested against the filter column; enableStatus compares it exactly when myEqual is
   * set.
   */
  protected int myFilterValue;
  protected boolean myEqual;
  /**
   * Column of the view model that holds the Integer filter value; -1 turns filtering off in fill
   * and enableStatus.
   */
  protected int myFilterIndex = -1;
  /**
   * Set by fill when the filter hides the row; read and reset by mustTransfer().
   */
  protected boolean mustTransfer;
  protected CnfDataTable myJTable;
  protected PdfFormParams myFormParams;
  protected FormPage myOddHeaderPage;
  protected FormPage myEvenHeaderPage;
  protected FormPage[] myPage;
  protected JPanel myForm;
  protected ACmdPanel myCmdPanel;
  protected List<IMaskItem> myMaskItemList;
  protected IMaskItem[] myMaskItem;
  protected String myParams;
  protected BasicDocument myPdfDoc;
  protected IDataModel myModel;

  protected int myFormMode;
  protected boolean myAllNew;
  protected boolean[] myModified;
  protected ISelectDialogPanel mySelectDialogPanel;
  protected Color myBlockSepColor = Form.color;
  protected Color myFieldBg = Form.color;
  protected Border myFieldBorder = LineBorder.createGrayLineBorder();
  protected boolean mySwitchColor = true;
  protected String myTopLeft = "";
  protected String myBottomLeft = "";
  /**
   * Working array read by getPages and the count methods; setHeaderItems and setPageItems point it
   * at one of the three lists below before each parse.
   */
  protected IItemParams[] myItems;
  protected IItemParams[] myOddHeaderItems;
  protected IItemParams[] myEvenHeaderItems;
  protected IItemParams[] myPageItems;
  protected int myFontSize;

  public FormMaskPane() {
    this(null);
  }

  /**
   * The view model argument is not stored; parseParams or getFormPanel supplies the models later.
   * FocusPolicy makes this pane a closed focus cycle.
   */
  public FormMaskPane(IViewModel vm) {
    this.setFocusCycleRoot(true);
    this.setFocusTraversalPolicy(new FocusPolicy());
  }

  public void setCmdPanel(ACmdPanel cmdPanel) {
    myCmdPanel = cmdPanel;
  }

  public CmdPanelForm getCmdPanelForm() {
    return (CmdPanelForm) myCmdPanel;
  }

  public int[] getFillColumns() {
    return new int[0];
  }

  /**
   * Only records the name and view panel; the form itself is built on first use through
   * deferredBuild.
   */
  public void build(String name, int displayColumns, IViewPanel viewPanel) {
    myName = name;
    myViewPanel = viewPanel;
  }

  /**
   * displayColumns is not used here. On failure the error is logged, the headers are dropped and
   * myPage becomes empty, so the loops in isEmpty, fill and clear still run, while toBeBuild stays
   * true.
   */
  protected void deferredBuild(int displayColumns, IViewPanel viewPanel) {
    myViewPanel = viewPanel;
    try {
      makeForm();
      JScrollPane sp = new JScrollPane(myForm);
      sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      sp.setBorder(new EmptyBorder(0, 0, 0, 0));

      // A click anywhere in the scroll pane ends any active cell edit before the context menu
      // opens, then moves focus to the scroll pane.
      MouseAdapter ma = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
          AbstractEditor.stopEditing();
          if (myViewPanel != null) {
            myViewPanel.openContextMenu(e);
          }
          sp.requestFocus();
        }
      };
      sp.addMouseListener(ma);

      this.setLayout(new BorderLayout());
      this.add(sp, BorderLayout.CENTER);
      if (myCmdPanel != null) {
        this.add(myCmdPanel, BorderLayout.SOUTH);
      }
      this.repaint();
      // The mask item array is filled only after layout, from the same list the page layouts
      // received.
      makeMaskItem();
      toBeBuild = false;
    } catch (Exception exc) {
      Global.err("can't build mask panel", exc);
      myOddHeaderPage = null;
      myEvenHeaderPage = null;
      myPage = new FormPage[0];
    }
  }

  /**
   * The header items must be selected before each getPages call because getPages reads myItems;
   * only the first page parsed from each header list is used.
   */
  protected void makeForm() throws Exception {
    myForm = new JPanel();
    myForm.setLayout(new VerticalFlowLayout(0, 0, 0, true, false));
    myForm.setBackground(java.awt.Color.white);
    if (hasHeader(true)) {
      setHeaderItems(true);
      myOddHeaderPage = getPages()[0];
      Form f = new Form(this, myOddHeaderPage.getHeaderSize(), myOddHeaderPage.getAdjustSize());
      f.setColumns(myOddHeaderPage.getColumns());
      f.setGbc(myOddHeaderPage.getGbc());
      myOddHeaderPage.layout(f, myMaskItemList);
      f.conclude();
      myForm.add(f);
    }
    // The even header is laid out but not added to myForm; it is kept for isEmpty, fill, clear and
    // the PDF output of even pages.
    if (hasHeader(false)) {
      setHeaderItems(false);
      myEvenHeaderPage = getPages()[0];
      Form f = new Form(this, myEvenHeaderPage.getHeaderSize(), myEvenHeaderPage.getAdjustSize());
      f.setColumns(myEvenHeaderPage.getColumns());
      f.setGbc(myEvenHeaderPage.getGbc());
      myEvenHeaderPage.layout(f, myMaskItemList);
      f.conclude();
    }
    boolean odd = true;
    setPageItems();
    myPage = getPages();
    for (int i = 0; i < myPage.length; i++) {
      // At i == 0 odd is true, so the 4-pixel-high filler appears before the first page only when
      // an odd header was shown; every later page gets one.
      if (i > 0 || hasHeader(odd)) {
        Dimension dim = new Dimension(1, 4);
        Box.Filler f = new Box.Filler(dim, dim, dim);
        myForm.add(f);
      }
      FormPage p = myPage[i];
      Form f = new Form(this, p.getHeaderSize(), p.getAdjustSize());
      f.setColumns(p.getColumns());
      f.setGbc(p.getGbc());
      myPage[i].layout(f, myMaskItemList);
      f.conclude();
      myForm.add(f);
      odd = !odd;
    }
  }

  /**
   * True as soon as any header or page reports the row empty; false when there are no pages and no
   * headers.
   */
  public boolean isEmpty(int row) {
    if (toBeBuild) {
      deferredBuild(0, myViewPanel);
    }
    if (myOddHeaderPage != null && myOddHeaderPage.isEmpty(row)) {
      return true;
    }
    if (myEvenHeaderPage != null && myEvenHeaderPage.isEmpty(row)) {
      return true;
    }
    for (FormPage element : myPage) {
      if (element.isEmpty(row)) {
        return true;
      }
    }
    return false;
  }

  protected void fill(int row, boolean selectionChanged, boolean refreshed) {
    if (toBeBuild) {
      deferredBuild(0, myViewPanel);
    }
    IDataModel m = myViewModel;
    // The filter column value is a bit mask. With myFilterValue 6, a value of 4 gives 4 & 6 = 4
    // and the row loads, while a value of 1 gives 0 and the form is cleared. A null value clears
    // unless allowOnNull is set. myEqual is not consulted here.
    if (myFilterIndex != -1) {
      Integer value = (Integer) m.getValueAt(row, myFilterIndex);
      if (value == null) {
        if (!allowOnNull) {
          clear();
          mustTransfer = true;
          return;
        }
      }
      else if ((value & myFilterValue) == 0) {
        clear();
        mustTransfer = true;
        return;
      }
    }
    if (myOddHeaderPage != null) {
      myOddHeaderPage.loadValue(row);
    }
    if (myEvenHeaderPage != null) {
      myEvenHeaderPage.loadValue(row);
    }
    for (FormPage element : myPage) {
      element.loadValue(row);
    }
  }

  /**
   * Reloads only the page values, not the headers.
   */
  public void setColor(int row) {
    if (toBeBuild) {
      deferredBuild(0, myViewPanel);
    }
    for (FormPage element : myPage) {
      element.loadValue(row);
    }
  }

  public void clear() {
    if (toBeBuild) {
      deferredBuild(0, myViewPanel);
    }
    // When the pane sits in a tabbed pane, the selected tab's foreground is reset to the default
    // colour.
    JComponent comp = (JComponent) getParent();
    if (comp != null && comp instanceof JTabbedPane) {
      JTabbedPane tp = (JTabbedPane) comp;
      int index = tp.getSelectedIndex();
      if (index != -1) {
        tp.setForegroundAt(index, null);
      }
    }
    if (myOddHeaderPage != null) {
      myOddHeaderPage.clear();
    }
    if (myEvenHeaderPage != null) {
      myEvenHeaderPage.clear();
    }
    for (FormPage element : myPage) {
      element.clear();
    }
  }

  public void parseParams(String params, IDataModel m) {
    myViewModel = m;
    myModel = m;
    myParams = params;
  }

  /**
   * Returns the flag set by fill and clears it, so each hidden row is reported once.
   */
  public boolean mustTransfer() {
    boolean result = mustTransfer;
    mustTransfer = false;
    return result;
  }

  /**
   * Row -1 is always enabled. With myEqual set the value must match exactly, so filter 6 rejects
   * value 4. Otherwise any shared bit enables the row, so 4 passes.
   */
  public boolean enableStatus(int row) {
    if (row == -1) {
      return true;
    }
    if (myFilterIndex != -1) {
      Integer value = (Integer) myViewModel.getValueAt(row, myFilterIndex);
      if (value == null) {
        return allowOnNull;
      }
      if (myEqual) {
        if (value.intValue() != myFilterValue) {
          return false;
        }
      }
      else if ((value & myFilterValue) == 0) {
        return false;
      }
    }
    return true;
  }

  public void setFocusAt(int columnIndex) {
  }

  public IMaskField getFieldAt(int columnIndex) {
    return null;
  }

  protected boolean hasHeader(boolean odd) {
    return odd ? myOddHeaderItems != null : myEvenHeaderItems != null;
  }

  protected void setHeaderItems(boolean odd) {
    myItems = odd ? myOddHeaderItems : myEvenHeaderItems;
  }

  protected void setPageItems() {
    myItems = myPageItems;
  }

  /**
   * Walks myItems with a single cursor. The expected order is NewPage, NewSection, NewBlock,
   * NewLine, items, NewLine, items and so on, and the cursor steps past each marker after reading
   * it. Example: [NewPage, NewSection, NewBlock, NewLine, A, B, NewLine, C] gives one page, one
   * section, one block and two lines, the first holding A and B (cursor 4 to 6) and the second
   * holding C. A marker out of this order breaks the casts or the counts.
   */
  protected FormPage[] getPages() throws Exception {
    int current = 0;
    FormPage[] fp = new FormPage[countPages()];
    for (int p = 0; p < fp.length; p++) {
      NewPage np = getNewPage(current);
      current++;
      FormSection[] fs = new FormSection[countSections(current)];
      for (int s = 0; s < fs.length; s++) {
        NewSection ns = getNewSection(current);
        current++;
        FormBlock[] fb = new FormBlock[countBlocks(current)];
        for (int i = 0; i < fb.length; i++) {
          // Skips the NewBlock marker; countLines then counts NewLine markers up to the next
          // block, section or page.
          current++;
          FormLine[] fl = new FormLine[countLines(current)];
          for (int k = 0; k < fl.length; k++) {
            // The NewLine marker itself carries the space-before flag, so it is read before the
            // cursor passes it.
            boolean spaceBefore = myItems[current].spacebefore();
            current++;
            IFormItem[] item = new IFormItem[countItems(current)];
            for (int j = 0; j < item.length; j++) {
              // Each item is created anew against the current data model.
              item[j] = myItems[current + j].makeItem(myModel);
            }
            fl[k] = new FormLine(this, item);
            fl[k].setSpaceBefore(spaceBefore);
            current += item.length;
          }
          fb[i] = new FormBlock(this, fl);
        }
        fs[s] = new FormSection(this, fb, ns.getColumns(), ns.getWidth(), ns.getPdfNewline(),
            ns.getOverflow());
        if (ns.getNoBlockSep()) {
          fs[s].setNoBlockSep();
        }
        if (ns.getNoSep()) {
          fs[s].setNoSep();
        }
      }
      fp[p] = new FormPage(this, fs, np.getColumns(), np.getWidth(), np.getGbc(), np.getHeaderSize(),
          np.getAdjustSize());
    }
    return fp;
  }

  /**
   * Counts NewPage markers over the whole array, so a list without any NewPage yields no pages.
   */
  protected int countPages() {
    int count = 0;
    for (IItemParams myItem : myItems)
      if (myItem instanceof NewPage) {
        count++;
      }
    return count;
  }

  protected NewPage getNewPage(int current) {
    return (NewPage) myItems[current];
  }

  /**
   * The count stops at the next NewPage; entries of other kinds in between are passed over without
   * ending the count.
   */
  protected int countSections(int current) {
    int count = 0;
    for (int i = current; i < myItems.length; i++) {
      if (myItems[i] instanceof NewSection) {
        count++;
      }
      else if (myItems[i] instanceof NewPage) {
        return count;
      }
    }
    return count;
  }

  protected NewSection getNewSection(int current) {
    return (NewSection) myItems[current];
  }

  /**
   * Same scheme one level down: NewBlock markers are counted until a section or page marker ends
   * the section.
   */
  protected int countBlocks(int current) {
    int count = 0;
    for (int i = current; i < myItems.length; i++) {
      if (myItems[i] instanceof NewBlock) {
        count++;
      }
      else if (myItems[i] instanceof NewSection || myItems[i] instanceof NewPage) {
        return count;
      }
    }
    return count;
  }

  protected int countLines(int current) {
    int count = 0;
    for (int i = current; i < myItems.length; i++) {
      if (myItems[i] instanceof NewLine) {
        count++;
      }
      else if (myItems[i] instanceof NewBlock || myItems[i] instanceof NewSection
          || myItems[i] instanceof NewPage) {
        return count;
      }
    }
    return count;
  }

  /**
   * Counts plain items from current up to, but not including, the next marker of any level.
   */
  protected int countItems(int current) {
    int count = 0;
    for (int i = current; i < myItems.length; i++) {
      if (myItems[i] instanceof NewLine || myItems[i] instanceof NewBlock
          || myItems[i] instanceof NewSection || myItems[i] instanceof NewPage) {
        break;
      }
      count++;
    }
    return count;
  }

  public void doPdf(boolean printDate) throws Exception {
    doPdf(printDate, null);
  }

  /**
   * With a file path, only row 0 is exported to that file. Without one, the selected table rows go
   * to a temporary file that is then opened in the document viewer. The table selection is saved
   * first and restored only if the export succeeds.
   */
  public void doPdf(boolean printDate, String filePath) throws Exception {
    myViewPanel.saveSelection();
    String tmpFileName = "MstFl";
    int[] selected = null;
    if (filePath != null) {
      selected = new int[1];
      selected[0] = 0;
    }
    else {
      selected = myViewPanel.getJTable().getSelectedRows();
    }
    IViewModel model = myViewPanel.getViewModel();
    File file = filePath != null ? new File(filePath) : File.createTempFile(tmpFileName, ".pdf");
    PdfFormDocument doc = new PdfFormDocument();
    doc.openDoc(file, new PdfPageEvent(getTopLeft(), getBottomLeft(), printDate));
    try {
    for (int i = 0; i < selected.length; i++) {
      int row = selected[i];
      // The row is selected in the table before its form is rendered, and each row after the first
      // starts a new PDF page.
      myViewPanel.getJTable().setRowSelectionInterval(row, row);
      if (i > 0) {
        doc.getDocument().newPage();
      }
      // Padding is set to 2 and 4 only while this row is written, then reset to the defaults.
      ClickPanel.setPadding(2.0f, 4.0f);
      addPdfForm(doc, model, row);
      ClickPanel.setDefaultPadding();
    }
    }
    catch (Exception e) {
      // The document is closed before rethrowing; a failure while closing is dropped in favour of
      // the original exception.
      try { doc.closeDoc(); } catch (Exception ignore) {}
      throw e;
    }
    doc.closeDoc();
    if (filePath == null) {
      URI uri = file.toURI();
      URL url = uri.toURL();
      DocumentViewer.showDocument(url);
    }
    myViewPanel.restoreSelection();
  }

  /**
   * The row argument is not read here. Each pdf call may return a different table to continue in.
   * A pending table is added to the document only when the next page begins, after a PageSeparator
   * unless that page's first section asks for a PDF newline. Pages alternate between odd and even
   * header pages, starting with odd.
   */
  protected void addPdfForm(PdfFormDocument doc, IViewModel model, int row) throws Exception {
    PdfFormTable t = null;
    if (hasHeader(true)) {
      float[] w = myOddHeaderPage.getWidth();
      t = new PdfFormTable(w);
      t.setParams(myFormParams);
      t.setFontSize(myFontSize);
      t = myOddHeaderPage.pdf(doc, myOddHeaderPage, t);
    }
    boolean odd = true;
    for (int i = 0; i < myPage.length; i++) {
      if (i > 0 || hasHeader(odd)) {
        if (!myPage[i].getSections()[0].getPdfNewline()) {
          new PageSeparator(this).pdf(t);
        }
        doc.getDocument().add(t);
      }
      float[] w = myPage[i].getWidth();
      t = new PdfFormTable(w);
      t.setParams(myFormParams);
      t.setFontSize(myFontSize);
      FormPage headerPage = odd ? myOddHeaderPage : myEvenHeaderPage;
      t = myPage[i].pdf(doc, headerPage, t);
      odd = !odd;
    }
    // The last pending table is written without background, padding or borders; with no header and
    // no pages nothing is added.
    if (t != null) {
      t.setBackground(null);
      t.setCellPadding(0.0f, 0.0f, 0.0f, 0.0f);
      t.setBorder(false, false, false, false);
      doc.getDocument().add(t);
    }
  }

  public int getFormMode() {
    return myFormMode;
  }

  public boolean getAllNew() {
    return myAllNew;
  }

  public boolean[] getModified() {
    return myModified;
  }

  public ISelectDialogPanel getSelectDialogPanel() {
    return mySelectDialogPanel;
  }

  public Color getBlockSepColor() {
    return myBlockSepColor;
  }

  public Color getFieldBg() {
    return myFieldBg;
  }

  public Border getFieldBorder() {
    return myFieldBorder;
  }

  public boolean switchColor() {
    return mySwitchColor;
  }

  public String getTopLeft() {
    return myTopLeft;
  }

  public String getBottomLeft() {
    return myBottomLeft;
  }

  /**
   * This and the next two methods style the form's check boxes: 4 pixels of top inset, no
   * stretching, left anchor and a fixed 21 by 21 size.
   */
  public Border getJcbBorder() {
    return new EmptyBorder(4, 0, 0, 0);
  }

  public void modifyJcbConstraints(GridBagConstraints gbc) {
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
  }

  public void setJcbPreferredSize(JCheckBox box) {
    box.setPreferredSize(new Dimension(21, 21));
  }

  public int getFontSize() {
    return myFontSize;
  }

  public boolean getJaNein() {
    return false;
  }

  public void setContainer(JPanel p) {
  }

  /**
   * Builds at most once; later calls only replace myModel and return the existing panel. The view
   * panel is taken from the model's parent when that parent is an IViewPanel. params is not used.
   */
  public JPanel getFormPanel(String params, IDataModel model, List<IMaskItem> maskItemList) {
    myModel = model;
    if (myForm == null) {
      myMaskItemList = maskItemList;
      myName = "";
      if (model instanceof IViewModel) {
        IViewModel m = ((IViewModel) model);
        if (m.getParent() instanceof IViewPanel) {
          myViewPanel = (IViewPanel) m.getParent();
        }
      }
      deferredBuild(0, myViewPanel);
    }
    return myForm;
  }

  /**
   * Sets the mode before delegating; the other entry points also record their own state (all-new
   * and modified flags for MEDIT, the dialog panel for SELECT).
   */
  public JPanel getEditPanel(String params, IDataModel model, List<IMaskItem> maskItemList) {
    myFormMode = NORMAL;
    myModel = model;
    return getFormPanel(params, model, maskItemList);
  }

  public JPanel getMEditPanel(String params, IDataModel model, boolean allNew, boolean[] modified,
      List<IMaskItem> maskItemList) {
    myFormMode = MEDIT;
    myModel = model;
    myAllNew = allNew;
    myModified = modified;
    return getFormPanel(params, model, maskItemList);
  }

  public JPanel getSelectPanel(String params, IDataModel model, ISelectDialogPanel dialogPanel,
      List<IMaskItem> maskItemList) {
    myFormMode = SELECT;
    myModel = model;
    mySelectDialogPanel = dialogPanel;
    return getFormPanel(params, model, maskItemList);
  }

  public IMaskItem[] getMaskItem() {
    return myMaskItem;
  }

  /**
   * Copies the list into an array; a null list gives an empty array.
   */
  protected void makeMaskItem() {
    if (myMaskItemList == null) {
      myMaskItem = new IMaskItem[0];
      return;
    }
    int size = myMaskItemList.size();
    myMaskItem = new IMaskItem[size];
    for (int i = 0; i < size; i++) {
      myMaskItem[i] = myMaskItemList.get(i);
    }
  }

  public void checkSetTabColor() {
  }

  /**
   * True if any mask item is a ToggleMaskItem that is switched on; false before makeMaskItem has
   * run.
   */
  public boolean isAnyOn() {
    if (myMaskItem == null) {
      return false;
    }
    for (IMaskItem element : myMaskItem) {
      if ((element instanceof ToggleMaskItem) && (((ToggleMaskItem) element).isOn())) {
        return true;
      }
    }
    return false;
  }

  public javax.swing.JComponent getComponent() {
    return myForm;
  }

  public ACmdPanel getCmdPanel() {
    return myCmdPanel;
  }

  public void setModel(IViewModel model, int tabIndex) {
  }

  public IPdfFormParams getPdfParams() {
    return myFormParams;
  }

  public List<IDataPanel> getLinkPanel() {
    return null;
  }

  public List<ISelectPane> getSelectPanel() {
    return null;
  }

}
