/*
 * Converts a table element between its XML specification and an editing state held in a Swing
 * panel with an RdTableLayout, an item view model, and a tabbed set of per-type defaults models
 * (LABEL, MASK_LABEL, PANEL, LINK, BUTTON, CHOICE, TABLE). When reading, xmlToRd first lets the
 * superclass parse the table, stores each child element's raw XML through saveXml, and then
 * re-parses those snippets with readElement to build child nodes. When writing, rdToXml emits
 * defaults, column and row sizes, the table's own border, background and gaps, and then the child
 * elements taken from the layout's cell map. Rows in every model are tied to this table through
 * the item number in column 0. update detects edits in those models and calls rebuildTableNode,
 * which writes the table to XML, clears all models and the panel, and reads the XML back in.
 */
package xf.xt;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.border.Border;

import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.utilsPackage.Utilities;

/**
 * A table node; the item row and the rows in each defaults tab are found again through myItemNr,
 * because the cached row index can go stale.
 */
public class RdTableNode extends XtTableNode implements IRdTableNode {
	protected XmlToRdOptions myOptions;
	/**
	 * Reports whether row holds any table default in the TABLE defaults model: a border at column
	 * 1, a background color at 55, or a non-null hgap (58) or vgap (59).
	 */
	protected static boolean hasDefaults(IViewModel m, int row) throws Exception {
		if (RdBorder.hasDefaultBorder(m, row, 1)) return true;
		if (RdColor.hasDefaultColor(m, row, 55)) return true;
		Object v = m.getValueAt(row, 58);
		if (v != null) return true;
		v = m.getValueAt(row, 59);
		if (v != null) return true;
		return false;	}
	
	/**
	 * Writes a table element for the table defaults, inside the enclosing def block. Nothing is
	 * written when the filtered model is empty or no default is set.
	 */
	public static void defaultsToXml(XmlOutWriter w, RdToXmlOptions inout, int masterRow) throws Exception {
		IViewPanel itemPanel = inout.itemPanel;
		TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
		IViewModel m = tvp.getPanelByName("TABLE").getViewModel();
		// Restricts the TABLE defaults model to the rows of the table item at masterRow and
		// reloads it. Row 0 is then that table's single defaults row, which insertDefaultRows or
		// tableDefaultsToTable created.
		m.setMasterRow(masterRow);
		m.refresh(null);
		if (m.getRowCount()==0) return;
		int row = 0;
		
		if (hasDefaults(m, row)) {
			w.putSTag("table");
			w.nl();
			// Each part is written only when it is set, so the output holds just the defaults the
			// user or the XML gave.
			if (RdBorder.hasDefaultBorder(m, row, 1))
				RdBorder.borderToXml(w, inout, m, row, 1, true);
			if (RdColor.hasDefaultColor(m, row, 55))
				RdColor.colorToXml(w, "bg", m, row, 55);
			Object v = m.getValueAt(row, 58);
			if (v!=null)
				w.writeXml("hgap", ""+v);
			v = m.getValueAt(row, 59);
			if (v!=null)
				w.writeXml("vgap", ""+v);
			w.putETag("table");
		}
	}
	
	/**
	 * Returns true when any table default in the filtered TABLE model is marked modified. The rows
	 * were marked unmodified when they were created, so only later edits count here.
	 */
	public static boolean defaultUpdated(IViewPanel itemPanel, Defaults def, int row) throws Exception {
		TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
		IViewModel itemModel = tvp.getPanelByName("TABLE").getViewModel();
		itemModel.setMasterRow(row);
		itemModel.refresh(null);
		if (itemModel.getRowCount()==0) return false;
		int itemRow = 0;
		if (RdBorder.isBorderModified(itemModel, itemRow, 1)) return true;
		if (RdColor.isColorModified(itemModel, itemRow, 55)) return true;
		if (itemModel.isModified(itemRow, 58)) return true;
		if (itemModel.isModified(itemRow, 59)) return true;
		return false;	
	}
	
	/**
	 * myItemRow stays -1 until insertIntoItemModel creates or finds the row in itemModel.
	 */
	public RdTableNode(XmlToRdOptions inout, ICnfBase base, IViewModel itemModel, int level) {
		myOptions = inout;
		myBase = base;
		myItemModel = itemModel;
		myLevel = level;
	}
	
	@Override
	public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout) throws Exception {
		// The row is resolved again from myItemNr before each group of reads, so a reordered model
		// still yields this table's row.
		getItemRow(false);
		w.putSTag("table");
		w.nl();
		if (css!=null) w.writeXml("css", css);
		if (myName!=null) {
			w.writeXml("name", myName);
		}
		// While a rebuild is running, newDefaults replaces the options' defaults for the def
		// block, and the previous Defaults object is put back afterwards.
		if (myOptions.newDefaults!=null) {
			Defaults def = myOptions.defaults;
			myOptions.defaults = myOptions.newDefaults;
			allDefaultsToXml(w, inout);
			myOptions.defaults = def;
		} else {
			allDefaultsToXml(w, inout);
		}
		// Each entry of the layout's column and row size arrays becomes one space-separated token.
		String cols = writeCols(inout.tableLayout.getColumn());
		w.writeXml("cols", cols);
		String rows = writeRows(inout.tableLayout.getRow());
		w.writeXml("rows", rows);
		getItemRow(false);
		// The table's own values are at item-model columns 10 (border), 64 (background), 67 (hgap)
		// and 68 (vgap), apart from the TABLE defaults columns.
		RdBorder.borderToXml(w, inout, myItemModel, myItemRow, 10, true);
		RdColor.colorToXml(w, "bg", myItemModel, myItemRow, 64);
		Integer hgap = (Integer)myItemModel.getValueAt(myItemRow, 67);
		if (hgap!=null) w.writeXml("hgap", ""+hgap);
		Integer vgap = (Integer)myItemModel.getValueAt(myItemRow, 68);
		if (vgap!=null) w.writeXml("vgap", ""+vgap);
		
		writeElements(w, inout);
		w.putETag("table");
	}
	
	/**
	 * Emits a def element only if at least one defaults tab has a value. Inside it, the defaults
	 * writers run in a fixed order: label, mask label, panel, button, link, choice, table.
	 */
	public void allDefaultsToXml(XmlOutWriter w, RdToXmlOptions inout) throws Exception {
		if (hasAnyDefaults(inout)) {
			w.putSTag("def");
			w.nl();
			getItemRow(false);
			RdLabelNode.defaultsToXml(w, inout, myItemRow);
			RdMaskItemNode.defaultsToXml(w, inout, myItemRow);
			RdPanelNode.defaultsToXml(w, inout, myItemRow);
			RdButtonNode.defaultsToXml(w, inout, myItemRow);
			RdLinkNode.defaultsToXml(w, inout, myItemRow);
			RdChoiceItemNode.defaultsToXml(w, inout, myItemRow);
			defaultsToXml(w, inout, myItemRow);
			w.putETag("def");
		}
	}
	
	/**
	 * Checks each defaults tab in turn, filtered to this table's item row, and stops at the first
	 * one whose row 0 has a value. Each check reloads that tab's model for this table as a side
	 * effect.
	 */
	protected boolean hasAnyDefaults(RdToXmlOptions inout) throws Exception {
		IViewPanel itemPanel = inout.itemPanel;
		TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
		getItemRow(false);
		IViewModel m = tvp.getPanelByName("TABLE").getViewModel();
		m.setMasterRow(myItemRow);
		m.refresh(null);
		int row = 0;
		if (hasDefaults(m, row)) return true;
			
		m = tvp.getPanelByName("CHOICE").getViewModel();
		m.setMasterRow(myItemRow);
		m.refresh(null);
		row = 0;
		if (RdChoiceItemNode.hasDefaults(m, row)) return true;
		m = tvp.getPanelByName("BUTTON").getViewModel();
		m.setMasterRow(myItemRow);
		m.refresh(null);
		row = 0;
		if (RdButtonNode.hasDefaults(m, row)) return true;
		
		m = tvp.getPanelByName("PANEL").getViewModel();
		m.setMasterRow(myItemRow);
		m.refresh(null);
		row = 0;
		if (RdPanelNode.hasDefaults(m, row)) return true;
		
		m = tvp.getPanelByName("LINK").getViewModel();
		m.setMasterRow(myItemRow);
		m.refresh(null);
		row = 0;
		if (RdLinkNode.hasDefaults(m, row)) return true;
		
		m = tvp.getPanelByName("LABEL").getViewModel();
		m.setMasterRow(myItemRow);
		m.refresh(null);
		row = 0;
		if (RdLabelNode.hasDefaults(m, row)) return true;
	
		m = tvp.getPanelByName("MASK_LABEL").getViewModel();
		m.setMasterRow(myItemRow);
		m.refresh(null);
		row = 0;
		if (RdMaskItemNode.hasDefaults(m, row)) return true;
		return false;
	}
	
	/**
	 * Child elements are buffered in a StringWriter, while writeNetItems writes straight to w. The
	 * net items therefore come before the buffered elements, which are appended at the end with
	 * putRawContents.
	 */
	protected void writeElements(XmlOutWriter w, RdToXmlOptions inout) throws Exception {
		StringWriter sw = new StringWriter();
		XmlOutWriter out = new XmlOutWriter(sw);
		RdItemPanel[][] map = ((RdTableLayout)inout.tableLayout).getMap();
		// The map is indexed [column][row]. Empty maps give zero columns and rows, so nothing is
		// written. Traversal goes down each column before it moves to the next.
		int columns = map!=null ? map.length : 0;
		int rows = columns>0 && map[0]!=null ? map[0].length : 0;
		
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < rows; r++) {
				if (map[c][r] == null) continue;
				IRdTableNode node = map[c][r].getNode();
				if (node == null) continue;
				if (node instanceof RdTableNode) {
					// An inner table is not serialized again. Its saved spec is written with the
					// css element swapped for the cell's current css, so a table that was moved
					// keeps its new position.
					RdInnerTableNode tn = (RdInnerTableNode)node;
					String css = tn.getCss();
					String spec = tn.getSpec();
					spec = replaceCss(spec, css);
					out.putRawContents(spec);
					continue;
				}
				// net items are written in the order of their net sources
				if (node instanceof RdNetItemNode) continue;
				node.rdToXml(out, null, inout);
			}
		}
		writeNetItems(w, inout);
		
		w.putRawContents(sw.toString(), " ");
	}
	
	/**
	 * Net items follow the order of inout.rnsd.nsList and not the order of the cells. For each net
	 * source, the first cell whose net item returns that exact source object (an identity
	 * comparison) is written. If no cell matches, writeNetField writes the source directly.
	 */
	protected void writeNetItems(XmlOutWriter w, RdToXmlOptions inout) throws Exception {
		RdItemPanel[][] map = ((RdTableLayout)inout.tableLayout).getMap();
		int columns = map!=null ? map.length : 0;
		int rows = columns>0 && map[0]!=null ? map[0].length : 0;
		ArrayList<NetSource> al = inout.rnsd.nsList;
		// A missing list means there are no net sources, so nothing is written.
		if (al==null) return;
		int size = al.size();
		for (int i = 0; i < size; i++) {
			NetSource ns = al.get(i);
			boolean found = false;
		l1:
			for (int c = 0; c < columns; c++) {
				for (int r = 0; r < rows; r++) {
					if (map[c][r] == null) continue;
					IRdTableNode node = map[c][r].getNode();
					if (node == null) continue;
					if (!(node instanceof RdNetItemNode)) continue;
					RdNetItemNode n = (RdNetItemNode)node;
					if (ns != n.getNetSource(inout)) continue;
					node.rdToXml(w, null, inout);
					found = true;
					// The labeled break leaves both loops, so each net source produces at most one
					// output element.
					break l1;
				}
			}
			if (!found) {
				RdNetItemNode.writeNetField(w, ns);
			}
		}
	}
	
	/**
	 * Replaces the body of the first css element in spec. For example, spec
	 * "<table><css>1,1</css><x/>" with css "2,3" gives "<table><css>2,3</css><x/>". The offset
	 * end+6 skips the six characters of "</css>".
	 */
	protected String replaceCss(String spec, String css) {
		int start = spec.indexOf("<css>");
		int end = spec.indexOf("</css>");
		String s1 = spec.substring(0, start);
		String s2 = "<css>"+css+"</css>";
		String s3 = spec.substring(end+6);
		return s1+s2+s3;
	}
	
	/**
	 * Maps the TableLayout constants to keywords and prints all other sizes as doubles. For
	 * example, {FILL, 100.0, PREFERRED, 0.5} becomes "fill 100.0 pref 0.5".
	 */
	protected String writeCols(double[] cols) throws Exception {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < cols.length; i++) {
			if (i > 0) result.append(" ");
			if (cols[i] == TableLayout.FILL)
				result.append("fill");
			else if (cols[i] == TableLayout.PREFERRED)
				result.append("pref");
			else if (cols[i] == TableLayout.MINIMUM)
				result.append("min");
			else
				result.append(""+cols[i]);
		}
		return result.toString();
	}
	
	protected String writeRows(double[] rows) throws Exception {
		return writeCols(rows);
	}
	
	@Override
	public void xmlToRd(XmlInReader r, XmlToRdOptions inout) throws Exception {
		List<IMaskItem> saveList = inout.maskItemList;
		List<IDataPanel> saveLinkList = inout.linkItemList;
		inout.maskItemList = new ArrayList<IMaskItem>();
		inout.linkItemList = null;
		super.xmlToTable(r, inout);
		inout.maskItemList = saveList;
		inout.linkItemList = saveLinkList;
		myItemList = inout.maskItemList;
		myLinkList = inout.linkItemList;
		// The sizes are read before the layout is emptied so they can be added back afterwards.
		double[] columns = inout.tableLayout.getColumn();
		double[] rows = inout.tableLayout.getRow();
		inout.panel.removeAll();
		if (rows.length>0) {
			// Deletion runs from the highest index down, so each index is still valid when it is
			// removed.
			for (int i = rows.length - 1; i >= 0; i--) {
				inout.tableLayout.deleteRow(i);
			}
		}
		if (columns.length > 0) {
			for (int i = columns.length - 1; i >= 0; i--) {
				inout.tableLayout.deleteColumn(i);
			}
		}
		// Sizes are added back through RdTableLayout's insertColumn and insertRow in their
		// original order, so the layout gets the same grid. demarkAll then runs on the rebuilt
		// grid.
		if (columns.length > 0) {
			for (int i = 0; i < columns.length; i++) {
				((RdTableLayout)inout.tableLayout).insertColumn(i, columns[i]);
			}
		}
		if (rows.length > 0) {
			for (int i = 0; i < rows.length; i++) {
				((RdTableLayout)inout.tableLayout).insertRow(i, rows[i]);
			}
		}
		((RdTableLayout)inout.tableLayout).demarkAll();
		
		JPanel savePanel = inout.panel;
		TableLayout saveTableLayout = inout.tableLayout;
		boolean saveMustUse = inout.mustUse;
		
		// Normally the child elements are read into a throwaway panel and TableLayout. When
		// mustUse is set, as it is during a rebuild, the real panel is used, and the flag is
		// cleared so nested reads don't inherit it.
		if (!inout.mustUse) {
			inout.panel = new XtJPanel();
			inout.tableLayout = new TableLayout();
			inout.panel.setLayout(inout.tableLayout);
		}
		else inout.mustUse = false;
		try {
			// Each table read starts with a new net source description, shared through both rnsd
			// and nsd.
			inout.rnsd = new RdNetSourceDesc();
			inout.nsd = inout.rnsd;
			readElements(inout);
		} finally {
			// The saved panel, layout and mustUse flag are restored even if reading fails, but
			// only when a panel had been saved.
			if (savePanel != null) {
				inout.panel = savePanel;
				inout.tableLayout = saveTableLayout;
				inout.mustUse = saveMustUse;
			}
		}
		// Selects the first row of the item table after loading.
		inout.itemPanel.getJTable().setRowSelectionInterval(0, 0);
	}
	
	@Override
	protected void addTable(TableLayout layout, JPanel panel, JPanel table, String css) throws Exception {
		myPanel = table;
		myRdItemPanel = ((RdTableLayout)layout).add(this, css, false);
		myTableLayout = layout;
	}
	
	@Override
	protected void insertIntoItemModel() throws Exception {
		if (myItemRow == -1)
			myItemRow = myItemModel.insertRow();
		else
			getItemRow(false);
		myItemNr = myItemModel.getValueAt(myItemRow, 0);
		myItemModel.setValueAt(myType, myItemRow, 1);
		// Column 1 holds the item type (myType, 15 unless changed), and column 101 holds the table
		// name.
		myItemModel.setValueAt(myName, myItemRow, 101);
	}
	
	@Override
	protected void fillItemModel(XmlToTableOptions inout, int hgap, int vgap, Color bg, Border b) throws Exception {
		getItemRow(false);
		if (inout.tableLayout instanceof RdTableLayout)
			toModel(hgap, vgap, bg, b, myItemModel, myItemRow, inout);
	}
	
		@Override
		protected void insertDefaultRows(XmlToTableOptions inout) throws Exception {
			if (!(inout instanceof XmlToRdOptions)) return;
			IViewPanel itemPanel = ((XmlToRdOptions)inout).itemPanel;
			TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
			IViewModel m = tvp.getPanelByName("LABEL").getViewModel();
			int row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			resetModified(m, row);
			m.confirm();
			m = tvp.getPanelByName("MASK_LABEL").getViewModel();
			row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			resetModified(m, row);
			m.confirm();
			m = tvp.getPanelByName("PANEL").getViewModel();
			row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			resetModified(m, row);
			m.confirm();
			m = tvp.getPanelByName("LINK").getViewModel();
			row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			resetModified(m, row);
			m.confirm();
			m = tvp.getPanelByName("BUTTON").getViewModel();
			row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			resetModified(m, row);
			m.confirm();
			m = tvp.getPanelByName("CHOICE").getViewModel();
			row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			resetModified(m, row);
			m.confirm();
			m = tvp.getPanelByName("TABLE").getViewModel();
			row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			resetModified(m, row);
			m.confirm();
		}
	
		@Override
		protected void labelDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
			Color defaultFg = Defaults.getColor(inout.defaults, "lForeground");
			Font defaultFont = Defaults.getFont(inout.defaults, "lFont");
			super.labelDefaultsToTable(r, inout);
			IViewPanel itemPanel = ((XmlToRdOptions)inout).itemPanel;
			TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
			IViewModel m = tvp.getPanelByName("LABEL").getViewModel();
			int row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			// The foreground goes to column 4 and the font starts at column 1 of the LABEL tab.
			// defaultFont is passed so fontToModel can compare against it.
			if (inout.defaults.lForeground != defaultFg)
				RdColor.colorToModel(inout.defaults.lForeground, m, row, 4);
				if (inout.defaults.lFont != defaultFont)
					RdFont.fontToModel(inout.defaults.lFont, m, row, 1,
							defaultFont);
				resetModified(m, row);
				m.confirm();
		}
	
		@Override
		protected void maskLabelDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
			Color defaultFg = Defaults.getColor(inout.defaults, "mlForeground");
			Font defaultFont = Defaults.getFont(inout.defaults, "mlFont");
			super.maskLabelDefaultsToTable(r, inout);
			IViewPanel itemPanel = ((XmlToRdOptions)inout).itemPanel;
			TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
			IViewModel m = tvp.getPanelByName("MASK_LABEL").getViewModel();
			int row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			// The MASK_LABEL tab uses the same columns as LABEL: foreground at 4 and font at 1.
			if (inout.defaults.mlForeground != defaultFg)
				RdColor.colorToModel(inout.defaults.mlForeground, m, row, 4);
			if (inout.defaults.mlFont != defaultFont)
				RdFont.fontToModel(inout.defaults.mlFont, m, row, 1,
					defaultFont);
			resetModified(m, row);
			m.confirm();
		}
	
		@Override
		protected void panelDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
			Border defaultBorder = Defaults.getBorder(inout.defaults, "pBorder");
			Color defaultBg = Defaults.getColor(inout.defaults, "pBackground");
			super.panelDefaultsToTable(r, inout);
			IViewPanel itemPanel = ((XmlToRdOptions)inout).itemPanel;
			TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
			IViewModel m = tvp.getPanelByName("PANEL").getViewModel();
			int row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			// PANEL defaults: the border starts at column 2 and the background at column 56.
			if (inout.defaults.pBorder != defaultBorder)
				RdBorder.borderToModel(inout.defaults.pBorder, m, row, 2);
			if (inout.defaults.pBackground != defaultBg)
				RdColor.colorToModel(inout.defaults.pBackground, m, row, 56);
			resetModified(m, row);
			m.confirm();
		}
	
		@Override
		protected void buttonDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
			Color defaultBg = Defaults.getColor(inout.defaults, "bBackground");
			Color defaultFg = Defaults.getColor(inout.defaults, "bForeground");
			Font defaultFont = Defaults.getFont(inout.defaults, "bFont");
			Integer defaultIsBig = inout.defaults.bIsBig;
			super.buttonDefaultsToTable(r, inout);
			IViewPanel itemPanel = ((XmlToRdOptions)inout).itemPanel;
			TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
			IViewModel m = tvp.getPanelByName("BUTTON").getViewModel();
			int row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			// BUTTON defaults: background at 1, foreground at 7, font at 4, and the big-button
			// flag at 10.
			if (inout.defaults.bBackground != defaultBg)
				RdColor.colorToModel(inout.defaults.bBackground, m, row, 1);
			if (inout.defaults.bForeground != defaultFg)
				RdColor.colorToModel(inout.defaults.bForeground, m, row, 7);
			if (inout.defaults.bFont != defaultFont)
				RdFont.fontToModel(inout.defaults.bFont, m, row, 4,
					defaultFont);
			if (inout.defaults.bIsBig != defaultIsBig) {
				m.setValueAt(inout.defaults.bIsBig, row, 10);
			}
			resetModified(m, row);
			m.confirm();
		}
	
		@Override
		protected void choiceDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
			Integer defaultType = inout.defaults.cType;
			Double defaultVcolSize = inout.defaults.cVcolSize;
			Double defaultFcolSize = inout.defaults.cFcolSize;
			Double defaultScolSize = inout.defaults.cScolSize;
			Integer defaultCols = inout.defaults.cCols;
			Border defaultBorder = Defaults.getBorder(inout.defaults, "cBorder");
			Color defaultBg = Defaults.getColor(inout.defaults, "cBackground");
			Color defaultFg = Defaults.getColor(inout.defaults, "cForeground");
			Font defaultFont = Defaults.getFont(inout.defaults, "cFont");
			Integer defaultHgap = inout.defaults.cHgap;
			Integer defaultVgap = inout.defaults.cVgap;
			String defaultValueCss = inout.defaults.cValueCss;
			String defaultFieldCss = inout.defaults.cFieldCss;
			super.choiceDefaultsToTable(r, inout);
			IViewPanel itemPanel = ((XmlToRdOptions)inout).itemPanel;
			TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
			IViewModel m = tvp.getPanelByName("CHOICE").getViewModel();
			int row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			// CHOICE defaults: the type goes to 67, the value, field and s column sizes to 69, 71
			// and 73, the column count to 74, the border to 1, the background to 56, the
			// foreground to 64, the font to 61, hgap to 58, vgap to 60, and the two css strings to
			// 75 and 76.
			if (inout.defaults.cType != defaultType)
				m.setValueAt(inout.defaults.cType.intValue(), row, 67);
			if (inout.defaults.cVcolSize != defaultVcolSize)
				m.setValueAt(inout.defaults.cVcolSize.doubleValue(), row, 69);
			if (inout.defaults.cFcolSize != defaultFcolSize)
				m.setValueAt(inout.defaults.cFcolSize.doubleValue(), row, 71);
			if (inout.defaults.cScolSize != defaultScolSize)
				m.setValueAt(inout.defaults.cScolSize.doubleValue(), row, 73);
			if (inout.defaults.cCols != defaultCols)
				m.setValueAt(inout.defaults.cCols.intValue(), row, 74);
			if (inout.defaults.cBorder != defaultBorder)
				RdBorder.borderToModel(inout.defaults.cBorder, m, row, 1);
			if (inout.defaults.cBackground != defaultBg)
				RdColor.colorToModel(inout.defaults.cBackground, m, row, 56);
			if (inout.defaults.cForeground != defaultFg)
				RdColor.colorToModel(inout.defaults.cForeground, m, row, 64);
			if (inout.defaults.cFont != defaultFont)
				RdFont.fontToModel(inout.defaults.cFont, m, row, 61,
					defaultFont);
			if (inout.defaults.cHgap != defaultHgap) {
				m.setValueAt(inout.defaults.cHgap.intValue(), row, 58);
			}
			if (inout.defaults.cVgap != defaultVgap) {
				m.setValueAt(inout.defaults.cVgap.intValue(), row, 60);
			}
			if (inout.defaults.cValueCss != defaultValueCss) {
				m.setValueAt(inout.defaults.cValueCss, row, 75);
			}
			if (inout.defaults.cFieldCss != defaultFieldCss) {
				m.setValueAt(inout.defaults.cFieldCss, row, 76);
			}
			resetModified(m, row);
			m.confirm();
		}
	
		@Override
		protected void linkDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
			Border defaultBorder = Defaults.getBorder(inout.defaults, "lBorder");
			super.linkDefaultsToTable(r, inout);
			IViewPanel itemPanel = ((XmlToRdOptions)inout).itemPanel;
			TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
			IViewModel m = tvp.getPanelByName("LINK").getViewModel();
			int row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			// LINK defaults hold only a border, starting at column 1.
			if (inout.defaults.lBorder != defaultBorder)
				RdBorder.borderToModel(inout.defaults.lBorder, m, row, 1);
			resetModified(m, row);
			m.confirm();
		}
	
		@Override
		protected void tableDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
			Border defaultBorder = Defaults.getBorder(inout.defaults, "tBorder");
			Color defaultBg = Defaults.getColor(inout.defaults, "tBackground");
			Integer defaultHgap = inout.defaults.tHgap;
			Integer defaultVgap = inout.defaults.tVgap;
			super.tableDefaultsToTable(r, inout);
			IViewPanel itemPanel = ((XmlToRdOptions)inout).itemPanel;
			TabbedViewPanel tvp = (TabbedViewPanel)itemPanel.getTvp();
			IViewModel m = tvp.getPanelByName("TABLE").getViewModel();
			int row = m.insertRow();
			m.setValueAt(myItemNr, row, 0);
			// These are the same TABLE columns that hasDefaults and defaultsToXml read: border 1,
			// background 55, hgap 58, vgap 59.
			if (inout.defaults.tBorder != defaultBorder)
				RdBorder.borderToModel(inout.defaults.tBorder, m, row, 1);
			if (inout.defaults.tBackground != defaultBg)
				RdColor.colorToModel(inout.defaults.tBackground, m, row, 55);
			if (inout.defaults.tHgap != defaultHgap) {
				m.setValueAt(inout.defaults.tHgap, row, 58);
			}
			if (inout.defaults.tVgap != defaultVgap) {
				m.setValueAt(inout.defaults.tVgap, row, 59);
			}
			resetModified(m, row);
			m.confirm();
		}
	
	@Override
	public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel) {
		myRdItemPanel = newPanel;
	}
	
	/**
	 * Stores the table's own values in item-model columns 67, 68, 64 and 10. A gap of -1 means
	 * unset and is stored as null. A background or border equal to the current table default is
	 * stored as null, so only values that differ from the defaults are kept.
	 */
	protected static void toModel(int hgap, int vgap, Color bg, Border b, IViewModel m, int row, XmlToTableOptions inout) throws Exception {
		if (hgap != -1)
			m.silentSetValue(hgap, row, 67);
		else
			m.silentSetValue(null, row, 67);
		if (vgap != -1)
			m.silentSetValue(vgap, row, 68);
		else
			m.silentSetValue(null, row, 68);
		Color dbg = Defaults.getColor(inout.defaults, "tBackground");
		if (Utilities.objectEquals(bg, dbg)) bg = null;
			RdColor.colorToModel(bg, m, row, 64);
		Border db = Defaults.getBorder(inout.defaults, "tBorder");
		if (Utilities.objectEquals(b, db)) b = null;
			RdBorder.borderToModel(b, m, row, 10);
	}
	
	/**
	 * Reads the saved child snippets in the order saveXml collected them, so children are created
	 * in document order.
	 */
	protected void readElements(XmlToRdOptions inout) throws Exception {
		int size = myXmlSave.size();
		for (int i = 0; i < size; i++) {
			String xml = myXmlSave.get(i);
			readElement(xml, myBase, myLevel, inout);
		}
	}
	
	/**
	 * Reads start tags one after another and hands each to the node class for that tag. The first
	 * unrecognized tag, or the end of input, stops the loop. cni and cnf create net items without
	 * and with the boolean flag; ki and kf do the same for key items.
	 */
	public static void readElement(String xml, ICnfBase base, int level, XmlToRdOptions inout) throws Exception {
		XmlInReader r = new XmlInReader(new StringReader(xml));
		for (String tag = r.getSTag(); tag != null; tag = r.getSTag()) {
			if (tag.equals("mi")) {
				new RdMaskItemNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("mf")) {
				new RdMaskFieldNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("l")) {
				new RdLabelNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("pi")) {
				new RdPanelNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("b")) {
				new RdButtonNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("li")) {
				new RdLinkNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("dp")) {
				new RdDpNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("i")) {
				new RdImageNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("cst")) {
				new RdCustomNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("ci")) {
				new RdChoiceItemNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("cf")) {
				new RdChoiceFieldNode(inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("cni")) {
				new RdNetItemNode(false, inout, null).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("cnf")) {
				new RdNetItemNode(true, inout, null).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("ki")) {
				new RdKeyItemNode(false, inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("kf")) {
				new RdKeyItemNode(true, inout).xmlToRd(r, inout);
				continue;
			}
			if (tag.equals("table")) {
				// an inner table gets its own net source description
				RdNetSourceDesc saveRnsd = inout.rnsd;
				inout.rnsd = new RdNetSourceDesc();
				inout.nsd = inout.rnsd;
				// The inner table receives its own XML snippet and level+1, so its saveXml stores
				// its own children one level deeper.
				new RdInnerTableNode(inout, base, xml, inout.itemModel, level+1).xmlToRd(r, inout);
				// The outer net source description is put back so later siblings register with
				// this table.
				inout.rnsd = saveRnsd;
				inout.nsd = saveRnsd;
				continue;
			}
			break;
		}
	}
	
	@Override
	protected XmlInReader saveXml(XmlInReader r, String tag) throws Exception {
		String xml = r.getXmlRawContents(true, true, myLevel + 1, 1);
		myXmlSave.add(xml);
		return new XmlInReader(new StringReader(xml));
	}
	
	@Override
	public Component getLabel() { return null; }
	@Override
	public Component getComp() { return myPanel; }
	public JPanel getPanel() { return myPanel; }
	
	@Override
	public void setItemModel(IViewModel m) {
		myItemModel = m;
	}
	
	@Override
	public IViewModel getItemModel() {
		return myItemModel;
	}
	
	@Override
	public int getItemRow(boolean label) {
		// Updates the cached row with the result of the lookup, so later calls start with a
		// correct guess.
		myItemRow = getItemRow(myItemModel, myItemRow, myItemNr);
		return myItemRow;
	}
	
	/**
	 * Finds the row whose column 0 equals itemNr. The cached itemRow is tried first, then every
	 * row from the top. It returns -1 if no row matches. A cached -1 means the item was never
	 * inserted and returns -1 at once.
	 */
	public static int getItemRow(IViewModel itemModel, int itemRow, Object itemNr) {
		if (itemRow == -1) return -1;
		Object nr = null;
		if (itemRow < itemModel.getRowCount()) {
			nr = itemModel.getValueAt(itemRow, 0);
			if (nr.equals(itemNr)) return itemRow;
		}
		int rows = itemModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			nr = itemModel.getValueAt(i, 0);
			if (nr.equals(itemNr)) return i;
		}
		return -1;
	}
	
	// css: "col,row[,col2,row2][,halign[,valign]]"
	public static void writeCss(String css, IViewModel itemModel, int itemRow) {
		css = css.replace(',', ' ');
		StringTokenizer st = new StringTokenizer(css);
		int col1 = Integer.parseInt(st.nextToken());
		int row1 = Integer.parseInt(st.nextToken());
		int col2 = col1;
		int row2 = row1;
		int halign = 2;
		int valign = 2;
		boolean halignRead = false;
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			char c = token.charAt(0);
			switch (c) {
				case 'f':
				case 'l':
				case 'r':
				case 'c':
				case 't':
				case 'b':
					if (halignRead) {
						valign = RdTableLayout.vAlignToXf(c);
					}
					else {
						halign = RdTableLayout.hAlignToXf(c);
						halignRead = true;
					}
					break;
				default:
					col2 = Integer.parseInt(token);
					row2 = Integer.parseInt(st.nextToken());
			}
		}
		itemModel.setValueAt(col1, itemRow, 2);
		itemModel.setValueAt(row1, itemRow, 3);
		// Widths and heights are spans that include both ends. Cells 1 to 3 give 3-1+1 = 3.
		itemModel.setValueAt(col2-col1+1, itemRow, 4);
		itemModel.setValueAt(row2-row1+1, itemRow, 5);
		itemModel.setValueAt(halign, itemRow, 6);
		itemModel.setValueAt(valign, itemRow, 7);
	}
	
	@Override
	public void update() throws Exception {
		getItemRow(false);
		boolean modified = updateDefs();
		if (RdColor.isColorModified(myItemModel, myItemRow, 64))
			modified = true;
		if (myItemModel.isModified(myItemRow, 101)) {
			myName = (String)myItemModel.getValueAt(myItemRow, 101);
			modified = true;
		}
		if (modified) {
			rebuildTableNode(myOptions.defaults);
		}
	}
	
	/**
	 * Uses |= rather than || so every defaultUpdated call runs, each refreshing its tab for this
	 * table.
	 */
	public boolean updateDefs() throws Exception {
		Defaults def = myOptions.defaults;
		IViewPanel itemPanel = myOptions.itemPanel;
		boolean modified = false;
		getItemRow(false);
		modified |= RdLabelNode.defaultUpdated(itemPanel, def, myItemRow);
		modified |= RdMaskItemNode.defaultUpdated(itemPanel, def, myItemRow);
		modified |= RdPanelNode.defaultUpdated(itemPanel, def, myItemRow);
		modified |= RdButtonNode.defaultUpdated(itemPanel, def, myItemRow);
		modified |= RdLinkNode.defaultUpdated(itemPanel, def, myItemRow);
		modified |= RdChoiceItemNode.defaultUpdated(itemPanel, def, myItemRow);
		modified |= defaultUpdated(itemPanel, def, myItemRow);
		return modified;
	}
	
	/**
	 * Performs a full round trip: the table is written to XML with def as the defaults, every
	 * model, the layout and the panel are cleared, and the XML is read back.
	 */
	protected void rebuildTableNode(Defaults def) throws Exception {
		myOptions.newDefaults = def;
		Writer sw = new StringWriter();
		XmlOutWriter w = new XmlOutWriter(sw);
		rdToXml(w, null, myOptions);
		String spec = sw.toString();
		myOptions.newDefaults = null;
		myOptions.panel.removeAll();
		myOptions.panel.setBackground(Defaults.SYSTEM_DEFAULT_BG);
		((RdTableLayout)myOptions.tableLayout).clear();
		myOptions.itemModel.clear(false);
		myOptions.itemModel.confirm();
		TabbedViewPanel tvp = (TabbedViewPanel)myOptions.itemPanel.getTvp();
		IViewModel m = tvp.getPanelByName("LABEL").getViewModel();
		m.clear(false);
		m = tvp.getPanelByName("MASK_LABEL").getViewModel();
		m.clear(false);
		m = tvp.getPanelByName("PANEL").getViewModel();
		m.clear(false);
		m = tvp.getPanelByName("LINK").getViewModel();
		m.clear(false);
		m = tvp.getPanelByName("BUTTON").getViewModel();
		m.clear(false);
		m = tvp.getPanelByName("CHOICE").getViewModel();
		m.clear(false);
		m = tvp.getPanelByName("TABLE").getViewModel();
		m.clear(false);
		myXmlSave.clear();
		XmlInReader r = new XmlInReader(new StringReader(spec));
		
		// The new options start from a clone of the parent defaults, or null when there is no
		// parent. The def block inside the XML then supplies this table's own defaults again.
		def = def.parent!=null ? def.parent.makeClone() : null;
		XmlToRdOptions options =
			new XmlToRdOptions(def);
		options.tableMode = myOptions.tableMode;
		options.dataModel = myOptions.dataModel;
		options.panel = myOptions.panel;
		options.tableLayout = myOptions.tableLayout;
		// mustUse makes xmlToRd build into the existing panel and layout rather than a throwaway
		// one.
		options.mustUse = true;
		options.itemModel = myOptions.itemModel;
		options.itemPanel = myOptions.itemPanel;
		options.viewPanel = myOptions.viewPanel;
		options.maskItemList = myOptions.maskItemList;
		options.con = myOptions.con;
		myOptions.maskItemList.clear();
		if (myOptions.linkItemList!=null) myOptions.linkItemList.clear();
		// Resetting the row makes insertIntoItemModel insert a new row, because the item model was
		// cleared above.
		myItemRow = -1;
		xmlToRd(r, options);
		myOptions = options;
		((RdTableLayout)myOptions.tableLayout).repaintGui();
	}
	
	/**
	 * Clears the modified flag on every column of row. Without it, values loaded from XML would be
	 * reported as user edits.
	 */
	public static void resetModified(IViewModel m, int row) {
		int columns = m.getColumnCount();
		for (int k = 0; k < columns; k++) {
			m.setModified(row, k, false);
		}
	}
	
	@Override
	protected void readName(XmlInReader r, XmlToTableOptions inout) throws Exception {
		if (r.trySTag("name")) {
			r.getSTag();
			myName = r.readXml();
		}
	}
	
	@Override
	public String getName() {
		return myName;
	}
	
	public String getSpec() { return ""; }
	
	@Override
	public XmlToRdOptions getOptions() { return myOptions; }
	
	/**
	 * -1 means there is no item row yet. Any other value is a cached guess that getItemRow checks
	 * against myItemNr.
	 */
	protected int myItemRow = -1;
	/**
	 * The key read from item-model column 0. It is also written into column 0 of every defaults
	 * row for this table.
	 */
	protected Object myItemNr;
	protected RdItemPanel myRdItemPanel;
	/**
	 * The raw XML of each child element, in document order, filled by saveXml and read again by
	 * readElements.
	 */
	protected ArrayList<String> myXmlSave = new ArrayList<String>();
	protected ICnfBase myBase;
	protected TableLayout myTableLayout;
	protected List<IMaskItem> myItemList;
	protected List<IDataPanel> myLinkList;
	/**
	 * Item type written to item-model column 1.
	 */
	protected int myType = 15;
	protected JPanel myPanel;
	protected int myLevel;
	protected String myName;
	protected IViewModel myItemModel;
}
