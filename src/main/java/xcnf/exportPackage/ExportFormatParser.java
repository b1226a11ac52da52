/*
 * Parses an export-format string into a tree of XMLExportFormat nodes that follows a view panel
 * and its linked detail panels. The grammar is a sequence of "[ linkName format ]" blocks, where
 * the link name may be "a-b". These are followed by either "$all" or a list of column names. Each
 * bracket block is resolved against the current panel's LinkDescs. A detail panel is then found or
 * built for it, and the nested format is parsed recursively with the same shared myStream. Call
 * setConnection before parse whenever a detail panel may have to be generated.
 */
package xcnf.exportPackage;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.keyListPackage.LinkType;
import xcnf.panePackage.LinkPane;
import xcnf.parserPackage.LexException;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

public class ExportFormatParser {

  public void setConnection(ConnDesc con) {
    myCon = con;
  }
  
  public XMLExportFormat parse(String exportFormat, IViewPanel viewPanel) throws Exception {
    myStream = new Stream("");
    // parseViewFormat reads the symbols of this whole string through getSym and pushbSym, ending
    // at EOF_SYM.
    myStream.parse(exportFormat,1,1, Symbol.EOF_SYM);
    
    // traverse
    return (parseViewFormat(viewPanel));
  }

  protected XMLExportFormat parseViewFormat(IViewPanel viewPanel) throws Exception {
    XMLExportFormat ef = new XMLExportFormat();
    ef.viewPanel = viewPanel;
    IViewModel m = viewPanel.getViewModel();
    // For a FacadeFileFilterModel the view desc comes from its base model, while columns are still
    // looked up on the facade itself.
    if (m instanceof FacadeFileFilterModel)
      ef.vd = m.getBaseModel().getViewDesc();
    else
      ef.vd = m.getViewDesc();
    
    Symbol sym = myStream.getSym();
    // Fetched lazily, on the first bracket only, and reused for every later link in this view.
    LinkDesc[] parentLds = null;
    List<XMLExportFormat> exportV = null;
    // Each pass handles one "[link ...]" block. For example, "[orders-items id qty] name price"
    // yields one detail for link "orders-items" with columns id and qty, then top-level columns
    // name and price.
    while (sym.type == Symbol.LBRACK_SYM) {
      // read and parse next view format
      String linkName = getLinkName();
      if ((linkName == null) || (linkName.isEmpty()))
        throw new LexException(errMsg("invalid link name", sym));
      // find detail in parent and get detail view name
      if (parentLds == null)
        parentLds = viewPanel.getLinkDescs();
      LinkDesc ld = LinkDesc.getByName(parentLds, linkName);
      // Only NORMAL_LINK and SELECT_LINK links can carry a detail format; any other type is
      // rejected like an unknown name.
      if ((ld == null) || ((ld.linkType != LinkType.NORMAL_LINK) && (ld.linkType != LinkType.SELECT_LINK)))
        throw new LexException(errMsg("invalid link name", sym));

      // make or get child views
      IViewPanel detailPanel = makeViewPanel(viewPanel, 0, ld, ld.detailView);
      XMLExportFormat e = parseViewFormat(detailPanel);
      e.ld = ld;
      if (exportV == null) {
        exportV = new ArrayList<XMLExportFormat>();
      }
      exportV.add(e);
      
      // The recursive call pushed back the symbol that ended its column list, so this reads that
      // symbol again and it must be "]".
      sym = myStream.getSym();
      if (sym.type != Symbol.RBRACK_SYM)
        throw new LexException(errMsg("missing ]", sym));
      sym = myStream.getSym();
    }
    // store Details
    if ((exportV != null) && (exportV.size() > 0)) {
      // format is only assigned when at least one detail was parsed; otherwise it is left
      // untouched.
      ef.format = new XMLExportFormat[exportV.size()];
      ef.format = exportV.toArray(ef.format);
    }
    
    // handle cols
    List<AColumnDesc> cdV = new ArrayList<AColumnDesc>();
    if (sym.type == Symbol.DOLLAR_SYM) {
      sym = myStream.getSym();
      // "$" must be followed by the word all, which adds every column of the model in model order.
      if (!sym.value.equals("all"))
        throw new LexException(errMsg("$all expected", sym));
      int columns = m.getColumnCount();
      for (int k=0; k<columns; k++)
        cdV.add(m.getColumnDesc(k));
      sym = myStream.getSym();
    }
    else {
      while (Symbol.isNameOrKeyw(sym.type)) {
        int index = m.findColumn(sym.value);
        // Column names the model does not know are skipped silently rather than reported.
        if (index != -1)
          cdV.add(m.getColumnDesc(index));
        sym = myStream.getSym();
      }
    }
    // Pushes back the symbol that ended the list ("]" or EOF), so the caller, or the bracket check
    // above, reads it next.
    myStream.pushbSym();
    if (!cdV.isEmpty()) {
      ef.cds = cdV.toArray(new AColumnDesc[cdV.size()]);
    }
    return ef;
  }

  /**
   * Reads a link name and an optional "-suffix". Without a hyphen, the look-ahead symbol is pushed
   * back. With a hyphen, the next symbol is consumed and appended only when its value is non-null.
   */
  private String getLinkName() {
    String linkName = "";
    Symbol sym = myStream.getSym();
    linkName = sym.value;
    sym = myStream.getSym(); 
    if (sym.type == Symbol.HYPHEN_SYM) {
      sym = myStream.getSym();
      if (sym.value != null)
        linkName = linkName + "-" + sym.value;
    }
    else
      myStream.pushbSym();
    return linkName;
  }

  /**
   * Finds a detail panel in three steps, stopping at the first hit. It first checks the parent's
   * TabbedViewPanel tab named after the link, then a LinkPane with that link name in the parent's
   * tabbed pane or single pane. Failing both, it generates a new panel without data, tied to the
   * parent's model at parentRow.
   */
  private IViewPanel makeViewPanel(IViewPanel parent, int parentRow, LinkDesc ld, String viewName) throws Exception {
    IViewPanel viewPanel = null;
    TabbedViewPanel tvp = (TabbedViewPanel) parent.getTvp();
    if (tvp != null) {
      // check TabbedViewPanel
      int index = tvp.getIndex(ld.linkName);
      if (index != -1) {
        viewPanel = tvp.getPanel(index);
      }
    }
    if (viewPanel == null) {
      // check LinkPane
      JComponent comp = parent.getTabbedPane();
      if (comp instanceof JTabbedPane) {
        JTabbedPane tp = (JTabbedPane) comp;
        int tabs = tp.getTabCount();
        for (int i=0; i<tabs; i++) {
          // Every tab component is cast to IMaskPane, so a tab of any other type makes this cast
          // throw.
          IMaskPane mp = (IMaskPane) tp.getComponentAt(i);
          if (mp instanceof LinkPane) {
            LinkPane lp = (LinkPane) mp;
            if (ld.linkName.equals(lp.getLinkName())) {
              viewPanel = lp.getEmbedded();
              break;
            }
          }
        }
      }
      else {
        IMaskPane mp = (IMaskPane) comp;
        if (mp instanceof LinkPane) {
          LinkPane lp = (LinkPane) mp;
          if (ld.linkName.equals(lp.getLinkName()))
            viewPanel = lp.getEmbedded();
        }
      }
    }
    if (viewPanel == null) {
      // make new Data less ViewPanel
      ViewPanelGenerator vpg = new ViewPanelGenerator();
      vpg.setConnection(myCon);
      vpg.setNoData();
      vpg.setViewName(viewName);
      vpg.setMasterModel(parent.getViewModel(), parentRow, ld);
      IViewModel m = vpg.makeViewModel();
      // The generated model may already belong to a panel; a panel is built and initialised only
      // when it does not.
      viewPanel = (IViewPanel) m.getParent();
      if (viewPanel == null) {
        vpg.setViewModel(m, m.getViewDesc());
        viewPanel = vpg.makeViewPanel();
        viewPanel.init();
      }
    }
    return viewPanel;
  }

  /**
   * Produces a three-line message carrying the line and column of the symbol where parsing
   * stopped.
   */
  private String errMsg(String msg, Symbol sym) {
    String result = "***error parsing SQL: "+msg+"\n"+
                    "   line:   "+sym.line+"\n"+
                    "   column: "+sym.column;     
    return result;
  }
  
  /**
   * Used only when makeViewPanel has to generate a new panel.
   */
  protected ConnDesc myCon;
  /**
   * Shared by all recursion levels; a nested parseViewFormat advances the same position its caller
   * continues from.
   */
  protected Stream myStream;

}
