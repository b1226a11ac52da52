/*
 * Builds a mask panel from a whitespace-separated parameter string and stacks one bordered grid
 * per bracketed group in myPanel. Unlike the base class, a $c option here is followed by that many
 * header names shown above the grid columns, and $e inserts an empty cell. Each group's column
 * names are resolved against myModel and turned into display, multi-edit toggle or select items
 * according to myType. The items are appended to the shared list, and the tail of that list is
 * copied into myMaskItem for isAnyOn.
 */
package xcnf.dacPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.cnfViewPackage.GridbagPane;
import xcnf.columnPackage.EmptyMaskField;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.swingPackage.XJToggleButton;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.xselectPackage.SelectMaskItem;

/**
 * Its build and buildDataPanel replace the base versions rather than calling them, so the base
 * panel border and column weights are not applied here.
 */
public class HeaderCnfMask extends SimpleCnfMask {
	/**
	 * Filled by the most recent $c option, possibly one from an earlier group; buildDataPanel
	 * reads its first columns entries as header labels.
	 */
	protected String[] myNames;

	@Override
	public void build(int type, ISelectDialogPanel dialogPanel, boolean allNew, boolean[] modified) {
		myType = type;
		// Resetting here makes the per-group growth in buildDataPanel count only the items of this
		// build.
		myMaskItem = null;
		myPanel.setLayout(new VerticalFlowLayout());
		try {
			StringTokenizer st = new StringTokenizer(myParams);
			while (st.hasMoreTokens()) {
				List<Integer> attributes = new ArrayList<>();
				String text = null;
				// A myTop of -1 means no top gap; $h overrides it for this group only.
				int top = (myTop == -1) ? 0 : myTop;
				int displayColumns = 1;
				String token = st.nextToken();
				// The opening token of each group is consumed without further checks; a "{" there
				// stops parsing and keeps the groups already built.
				if (token.equals("{"))
					return;
				token = st.nextToken();
				// Options start with "$" and come before the column names, e.g. [ $t "Main data"
				// $h 8 $c 2 A B a b ] gives title Main data, top gap 8, two columns headed A and
				// B, and items for a and b.
				while (token.charAt(0) == '$') {
					switch (token.charAt(1)) {
						case 't':
							text = getText(st);
							break;
						case 'h':
							top = Integer.parseInt(st.nextToken());
							break;
						case 'c':
							displayColumns = Integer.parseInt(st.nextToken());
							myNames = new String[displayColumns];
							for (int i = 0; i < myNames.length; i++)
								myNames[i] = st.nextToken();
							break;
						case 'e':
							// The -1 becomes an EmptyMaskItem in buildDataPanel, and these
							// placeholders come before the group's named columns.
							attributes.add(-1);
							break;
						default:
							throw new Exception("invalid token");
					}
					token = st.nextToken();
				}
				while (!token.equals("]")) {
					int index = myModel.findColumn(token);
					attributes.add(index);
					token = st.nextToken();
				}
				JPanel panel = buildDataPanel(text, top, displayColumns, attributes, myModel, dialogPanel, allNew,
						modified);
				myPanel.add(panel);
			}
		} catch (Exception exc) {
			// Any parse failure, such as a missing "]" or a non-number after $h or $c, is reported
			// here and ends building; panels already added stay in myPanel.
			Global.err("can't parse " + myParams, exc);
		}
	}

	@Override
	protected JPanel buildDataPanel(String text, int top, int columns, List<Integer> attributes, IDataModel model,
			ISelectDialogPanel dialogPanel, boolean allNew, boolean[] modified) throws Exception {
		GridbagPane itemPane = new GridbagPane();
		if (text != null) {
			if (top > 0)
				itemPane.setBorder(new CompoundBorder(new EmptyBorder(top, 0, 0, 0), new TitledBorder(text)));
			else
				itemPane.setBorder(new TitledBorder(text));
		}
		else {
			if (top > 0)
				itemPane.setBorder(new EmptyBorder(top, 0, 0, 0));
			else
				itemPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		}
		int itemCount = attributes.size();
		if (itemCount == 0)
			return itemPane;

		// Columns are capped at the item count, so $c 3 with two items gives two columns and only
		// two header labels.
		if (columns > itemCount)
			columns = itemCount;
		itemPane.setColumns(columns);

		for (int i = 0; i < columns; i++) {
			JLabel l = new JLabel();
			l.setText(myNames[i]);
			itemPane.setColumnHeader(l);
		}

		IMaskItem maskItem;
		JComponent l;
		int currentCol = 0;
		// currentCol tracks each item's grid column: with 3 columns and 7 items it runs
		// 0,1,2,0,1,2,0, so items 0, 3 and 6 start rows.
		for (int i = 0; i < itemCount;) {
			int columnIndex = attributes.get(i);
			maskItem = null;
			if (columnIndex != -1) {
				EditDesc ed = model.getEditDesc(columnIndex);
				switch (myType) {
					case 1:
						maskItem = new LabelMaskItem(ed.createDataField());
						maskItem.setModel(model, columnIndex);
						break;
					case 2:
						boolean editable;
						if (allNew == true) {
							if (ed.editable == 2 || ed.editable == 1)
								editable = true;
							else
								editable = false;
						}
						else
							editable = (ed.editable == 2) ? true : false;

						IMaskField mf = ed.createDataField();
						mf.setMultipleEdit(true);
						maskItem = new ToggleMaskItem(mf, editable);
						maskItem.setModel(model, columnIndex);
						maskItem.setEditColor(Global.enabledColor);
						maskItem.loadValue(0);
						if (editable == true || modified[columnIndex] == true) {
							// アクセス権がない場合、変更されていた時のみ新しい値にオーバーライド
							maskItem.setMode(!modified[columnIndex], false, null);
						}
						// Row 2 of the model at this column gets FALSE when the column was
						// modified and TRUE otherwise, so modified needs an entry for every column
						// index used.
						if (modified[columnIndex] == true) {
							model.setValueAt(Boolean.FALSE, 2, columnIndex);
						}
						else {
							model.setValueAt(Boolean.TRUE, 2, columnIndex);
						}
						if (editable == false) {
							((ToggleMaskItem) maskItem).setToggleEnabled(false);
						}
						break;
					case 3:
						maskItem = new SelectMaskItem(ed.createSelectField(), false, true);
						maskItem.setSelectMode(ed.selectable);
						maskItem.setModel(model, columnIndex);
						maskItem.setSelectDialogPanel(dialogPanel);
						maskItem.setEditColor(Global.enabledColor);
						break;
					default:
						maskItem = new EmptyMaskItem();
						break;
				}
			}
			else
				maskItem = new EmptyMaskItem();

			l = null;
			// In the first grid column the item's own label is used, except that for types 2 and 3
			// a toggle-button label over an EmptyMaskField becomes a plain label with the same
			// text; later columns reuse the item label with any toggle text cleared for types 2
			// and 3, and get a blank label for type 1.
			if (currentCol == 0) {
				l = maskItem.getLabel();
				if ((myType != 1) && (l instanceof XJToggleButton)
						&& (maskItem.getMaskField() instanceof EmptyMaskField))
					l = new JLabel(((XJToggleButton) l).getText());
			}
			else {
				if (myType != 1) {
					l = maskItem.getLabel();
					if (l instanceof XJToggleButton)
						((XJToggleButton) l).setText("");
				}
				else
					l = new JLabel("");
			}
			i++;
			if (++currentCol == columns)
				currentCol = 0;

			itemPane.setItem(l, maskItem.getField(), maskItem.getLines());
			myMaskItemList.add(maskItem);
		}

		if (itemCount > 0)
			itemPane.conclude();

		// myMaskItem ends up holding the items of every group of this mask built so far, the last
		// entries of the shared list.
		makeMaskItem(myMaskItem == null ? itemCount : myMaskItem.length + itemCount);

		return itemPane;
	}

	@Override
	public void makeMaskItem(int size) {
		int totalSize = myMaskItemList.size();
		myMaskItem = new IMaskItem[size];
		for (int i = 0; i < size; i++)
			myMaskItem[i] = myMaskItemList.get(totalSize - size + i);
	}

	@Override
	public boolean isAnyOn() {
		if (myMaskItem == null)
			return false;
		for (IMaskItem element : myMaskItem) {
			if (element instanceof ToggleMaskItem && ((ToggleMaskItem) element).isOn())
				return true;
		}
		return false;
	}
}
