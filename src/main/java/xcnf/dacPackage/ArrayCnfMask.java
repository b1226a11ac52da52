/*
 * Parses the myParams text into one or more data panels stacked vertically in myPanel, each with
 * its own column layout, labels, empty cells, separators and data fields. build walks the token
 * stream and hands each panel's parsed descriptions to buildDataPanel. buildDataPanel turns each
 * field into a mask item whose class depends on myType, appends it to myMaskItemList and refreshes
 * myMaskItem through makeMaskItem. A "$p" option makes parseCmdPanel create the command panel by
 * reflection, but only for mask type 1.
 */
package xcnf.dacPackage;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.columnPackage.EditBox;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.xselectPackage.SelectMaskItem;

public class ArrayCnfMask extends SimpleCnfMask {

	protected String[] myNames;
	
	@Override
	public void build(int type, ISelectDialogPanel sdp, boolean newRecord, boolean[] unused) {
		// myType must be set before parsing, because parseCmdPanel and buildDataPanel read it;
		// clearing myMaskItem makes the first panel's start offset equal the current list size.
		myType = type;
		myMaskItem = null;
		myPanel.setLayout(new VerticalFlowLayout());
		try {
			Stream stream = new Stream("");
			stream.setStripString(true);
			stream.parse(myParams);
			// Each pass builds one data panel; EOF_SYM ends the whole stream and LBRACE_SYM
			// ends it early.
			while (stream.getResetSym().type != Symbol.EOF_SYM) {
				List<GmlItemDesc> itemList = new ArrayList<GmlItemDesc>();
				List<String> tagList = new ArrayList<String>();
				String title = null;
				int columns = 1;
				// The first symbol of each panel block is consumed here; a LBRACE_SYM at this
				// point stops building further panels.
				Symbol sym = stream.getSym();
				if (sym.type == Symbol.LBRACE_SYM) {
					break;
				}
				// This symbol begins either the "$" options or the first column spec.
				sym = stream.getSym();
				// options: $c columns, $t title, $p command panel, $h top gap
				while (sym.value.charAt(0) == '$') {
					sym = stream.getSym();
					switch (sym.value.charAt(0)) {
					case 'c':
						sym = stream.getSym();
						columns = Integer.parseInt(sym.value);
						break;
					case 't':
						sym = stream.getSym();
						title = sym.value;
						break;
					case 'p':
						parseCmdPanel(stream);
						break;
					case 'h':
						sym = stream.getSym();
						myTop = Integer.parseInt(sym.value);
						break;
					default:
						throw new Exception("invalid token");
					}
					sym = stream.getSym();
				}
				// Each column spec consumes one symbol: "l" gives init(2,0,0), "f250" gives
				// init(3,0,250), a bare "f" gives init(3,0,100000) and "e12" gives init(1,12,12);
				// any other value leaves the descriptor uninitialised but still consumes the
				// symbol.
				GmlColumnDesc[] gcd = new GmlColumnDesc[columns];
				for (int i = 0; i < columns; i++) {
					gcd[i] = new GmlColumnDesc();
					if (sym.value.equals("l")) {
						gcd[i].init(2, 0, 0);
					}
					else if (sym.value.startsWith("f")) {
						if (sym.value.length() > 1) {
							int maxWidth = Integer.parseInt(sym.value.substring(1));
							gcd[i].init(3, 0, maxWidth);
						}
						else {
							gcd[i].init(3, 0, 100000);
						}
					}
					else if (sym.value.startsWith("e")) {
						int length = Integer.parseInt(sym.value.substring(1));
						gcd[i].init(1, length, length);
					}
					sym = stream.getSym();
				}
				// Items are read up to RBRACK_SYM, which closes the panel, or up to end of
				// stream.
				while (sym.type != Symbol.RBRACK_SYM && sym.type != Symbol.EOF_SYM) {
					// The item kind comes from the first letter: l is a label (type 1), f a field
					// (type 2), e an empty cell (type 4) and sN a separator of N rows (type 3);
					// digits after l, f or e set gid.columns, so "f2" gives 2.
					GmlItemDesc gid = new GmlItemDesc();
					if (sym.value.startsWith("l")) {
						gid.type = 1;
						if (sym.value.length() > 1) {
							gid.columns = Integer.parseInt(sym.value.substring(1));
						}
						boolean fett = false;
						boolean underline = false;
						sym = stream.getSym();
						// NAME_SYMs are modifiers before the label text. Both 'u' and 'b' set
						// a border, and 'u' also makes it an underline.
						while (sym.type == Symbol.NAME_SYM) {
							switch (sym.value.charAt(0)) {
							case 'l':
								gid.align = 2;
								break;
							case 'c':
								gid.align = 1;
								break;
							case 'r':
								gid.align = 3;
								break;
							case 'u':
								gid.border = true;
								underline = true;
								break;
							case 'b':
								gid.border = true;
								break;
							case 'f':
								fett = true;
								break;
							}
							sym = stream.getSym();
						}
						// After the modifiers, the current symbol is the label text itself.
						gid.comp = new JLabel(sym.value);
						if (gid.border) {
							if (underline) {
								((JLabel) gid.comp).setBorder(new UnderscoreBorder());
							}
							else {
								((JLabel) gid.comp).setBorder(LineBorder.createGrayLineBorder());
							}
						}
						if (fett) {
							Font font = gid.comp.getFont();
							font = font.deriveFont(Font.BOLD | Font.ITALIC);
							gid.comp.setFont(font);
						}
						itemList.add(gid);
					}
					else if (sym.value.startsWith("f")) {
						gid.type = 2;
						if (sym.value.length() > 1) {
							gid.columns = Integer.parseInt(sym.value.substring(1));
						}
						sym = stream.getSym();
						// An optional STRING_SYM overrides the field's label text. "." marks
						// "keep the default", so tagList stays one-to-one with field items in
						// order.
						if (sym.type == Symbol.STRING_SYM) {
							tagList.add(sym.value);
							sym = stream.getSym();
						}
						else {
							tagList.add(".");
						}
						// A column index of -1 is turned into an EmptyMaskItem in buildDataPanel,
						// so an unmatched name still occupies a cell.
						gid.columnIndex = myModel.findColumn(sym.value);
						itemList.add(gid);
					}
					else if (sym.value.startsWith("e")) {
						gid.type = 4;
						if (sym.value.length() > 1) {
							gid.columns = Integer.parseInt(sym.value.substring(1));
						}
						itemList.add(gid);
					}
					else if (sym.value.startsWith("s")) {
						gid.type = 3;
						gid.rows = Integer.parseInt(sym.value.substring(1));
						itemList.add(gid);
					}
					else {
						// An unrecognised item token also skips the symbol that follows it, before
						// the shared read below.
						sym = stream.getSym();
					}
					sym = stream.getSym();
				}
				JPanel dataPanel = buildDataPanel(title, gcd, itemList, tagList, myModel, sdp, newRecord, unused);
				myPanel.add(dataPanel);
			}
		}
		catch (Exception exc) {
			// Any parse or number error ends the whole build; panels added before the failure stay
			// in myPanel.
			Global.err("can't parse " + myParams, exc);
		}
	}

	// collects the class name up to the closing brace; the panel is only created for mask type 1
	protected void parseCmdPanel(Stream stream) throws Exception {
		// Concatenates the values of all symbols up to the closing brace, skipping any LBRACE_SYM,
		// so the symbols are consumed even when no panel is created and parsing stays in step.
		String data = "";
		Symbol sym;
		sym = stream.getSym();
		while (sym.type != Symbol.RBRACE_SYM) {
			if (sym.type != Symbol.LBRACE_SYM) {
				data += sym.value;
			}
			sym = stream.getSym();
		}
		if (myType == 1) {
			myCmdPanel = (ACmdPanel) Class.forName(data).newInstance();
		}
	}

	@Override
	public ACmdPanel getCmdPanel() {
		return myCmdPanel;
	}
	
	/**
	 * Returns len spaces; zero or a negative len gives an empty string.
	 */
	protected String makeSpaces(int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			sb.append(' ');
		}
		return sb.toString();
	}

	protected JPanel buildDataPanel(String title, GmlColumnDesc[] gcd, List<GmlItemDesc> itemList, List<String> tagList,
			IDataModel model, ISelectDialogPanel sdp, boolean newRecord, boolean[] unused) throws Exception {
		// Remembers where this mask's items start, so makeMaskItem keeps the items of all its
		// panels.
		int oldSize = myMaskItemList.size() - (myMaskItem == null ? 0 : myMaskItem.length);
		ArrayMaskPane maskPane = new ArrayMaskPane();
		// Rows take the preferred height of the shared text field Global.tf so that all panels
		// line up with it.
		int lineHeight = Global.tf.getPreferredSize().height;
		maskPane.setLineHeight(lineHeight);
		maskPane.setLineGap(5);
		if (title != null) {
			maskPane.setBorder(new TitledBorder(title));
		}
		else {
			// Without a title, the top gap comes from myTop, which a "$h" option sets and which
			// carries over to later panels.
			maskPane.setBorder(new EmptyBorder(myTop, 0, 0, 0));
		}
		int itemCount = itemList.size();
		if (itemCount == 0) {
			// An empty panel returns before makeMaskItem, so myMaskItem keeps the previous panels'
			// items.
			return maskPane;
		}
		maskPane.setColumns(gcd);
		// Only field items take a tag, matching build, which adds exactly one tag per "f" item in
		// the same order.
		int tagCount = 0;
		for (int i = 0; i < itemCount; i++) {
			GmlItemDesc gid = itemList.get(i);
			switch (gid.type) {
			case 1:
				maskPane.setItem(gid.comp, gid);
				break;
			case 4:
				maskPane.setItem(null, gid);
				break;
			case 3:
				maskPane.addSeparator(gid.rows);
				break;
			default:
				IMaskItem mi;
				String tag = tagList.get(tagCount++);
				int columnIndex = gid.columnIndex;
				if (columnIndex != -1) {
					EditDesc ed = model.getEditDesc(columnIndex);
					switch (myType) {
					case 2:
						boolean enabled;
						// For a new record, editable values 1 and 2 enable the field; for an
						// existing record, only 2 does.
						if (newRecord) {
							if (ed.editable == 1 || ed.editable == 2) {
								enabled = true;
							}
							else {
								enabled = false;
							}
						}
						else {
							if (ed.editable == 2) {
								enabled = true;
							}
							else {
								enabled = false;
							}
						}
						IMaskField mf = ed.createDataField();
						mf.setMultipleEdit(true);
						mi = new ToggleMaskItem(mf, enabled);
						mi.setModel(model, columnIndex);
						mi.setEditColor(Global.enabledColor);
						mi.loadValue(0);
						// The mode is set for enabled fields and for columns flagged in unused;
						// row 2 of the model then records true for used columns and false for
						// unused ones.
						if (enabled || unused[columnIndex]) {
							mi.setMode(!unused[columnIndex], false, null);
						}
						if (unused[columnIndex]) {
							model.setValueAt(Boolean.FALSE, 2, columnIndex);
						}
						else {
							model.setValueAt(Boolean.TRUE, 2, columnIndex);
						}
						if (!enabled) {
							((ToggleMaskItem) mi).setToggleEnabled(false);
						}
						break;
					case 1:
						mi = new LabelMaskItem(ed.createDataField());
						mi.setModel(model, columnIndex);
						break;
					case 3:
						mi = new SelectMaskItem(ed.createSelectField(), false, true);
						mi.setSelectMode(ed.selectable);
						mi.setModel(model, columnIndex);
						mi.setSelectDialogPanel(sdp);
						mi.setEditColor(Global.enabledColor);
						break;
					default:
						mi = new EmptyMaskItem();
						break;
					}
				}
				else {
					mi = new EmptyMaskItem();
				}
				// A tag of "." keeps the label that the mask item made itself.
				if (!tag.equals(".")) {
					JComponent comp = mi.getLabel();
					if (comp instanceof JLabel) {
						((JLabel) comp).setText(tag);
					}
					else if (comp instanceof AbstractButton) {
						((AbstractButton) comp).setText(tag);
					}
				}
				// Each field gets its own label cell placed just before its field cell.
				GmlItemDesc lab = new GmlItemDesc(1, 1, 0, 3);
				maskPane.setItem(mi.getLabel(), lab);
				// The field spans as many rows as the mask item reports; EditBox fields get align
				// 1 and all other fields align 0.
				gid.rows = mi.getLines();
				JComponent comp = mi.getField();
				if (comp instanceof EditBox) {
					gid.align = 1;
				}
				else {
					gid.align = 0;
				}
				maskPane.setItem(comp, gid);
				myMaskItemList.add(mi);
			}
		}
		maskPane.conclude();
		// With panels holding 3 and then 2 fields, the second panel has oldSize 3 - 3 = 0, so this
		// call covers all 5 items of the mask.
		makeMaskItem(oldSize);
		return maskPane;
	}

	@Override
	public void makeMaskItem(int oldSize) {
		// Copies the tail of myMaskItemList from oldSize; when oldSize equals the list size the
		// result is an empty array, not null.
		int len = myMaskItemList.size() - oldSize;
		myMaskItem = new IMaskItem[len];
		for (int i = oldSize; i < myMaskItemList.size(); i++) {
			myMaskItem[i - oldSize] = myMaskItemList.get(i);
		}
	}

	@Override
	public boolean isAnyOn() {
		// Only ToggleMaskItem entries, which buildDataPanel creates for mask type 2, can make this
		// true.
		if (myMaskItem == null) {
			return false;
		}
		for (IMaskItem elem : myMaskItem) {
			if (elem instanceof ToggleMaskItem) {
				if (((ToggleMaskItem) elem).isOn()) {
					return true;
				}
			}
		}
		return false;
	}

	protected String mySpaces = "";
	/**
	 * Stays null unless a "$p" option was parsed while myType was 1.
	 */
	protected ACmdPanel myCmdPanel;
}
