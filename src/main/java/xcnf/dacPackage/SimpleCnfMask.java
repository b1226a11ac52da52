/*
 * Turns a parameter string into a vertical stack of bordered grid panels of mask items bound to an
 * IDataModel. Each get*Panel call creates a fresh myPanel, stores params, model and the shared
 * item list, and runs build with type 1 for display, 2 for multi-row editing or 3 for selection.
 * build splits the params into groups. buildDataPanel then makes one item per column through the
 * static makeMaskItem factories and adds it to both the grid and the shared list. myMaskItem
 * tracks the items built so far for getMaskItem and isAnyOn.
 */
package xcnf.dacPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.GridbagPane;
import xcnf.cnfViewPackage.MaskPane;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.columnPackage.FocusPolicy;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.xselectPackage.ISelectPane;
import xcnf.xselectPackage.SelectMaskItem;
import xcnf.xselectPackage.XFocusPolicy;

public class SimpleCnfMask implements IDataPanel {

	/**
	 * Replaced by each get*Panel call, so a panel given to the constructor is kept only until
	 * then.
	 */
	protected JPanel myPanel;

	protected String myParams;

	/**
	 * Weight text from the current group's $c option, set by getWeights and cleared after each
	 * group; null when the group gave none.
	 */
	protected String myWeights;

	protected IDataModel myModel;

	protected int myType;

	/**
	 * Owned by the caller; this mask only appends to it, so it may also hold items of other masks.
	 */
	protected List<IMaskItem> myMaskItemList;

	/**
	 * The last entries of myMaskItemList, one per item of this build; null until a group with at
	 * least one item is built.
	 */
	protected IMaskItem[] myMaskItem;

	@Override
	public void setContainer(JPanel parentPanel) {
	}

	@Override
	public JPanel getEditPanel(String params, IDataModel model, List<IMaskItem> maskItemList) {
		myPanel = new JPanel();
		myPanel.setFocusCycleRoot(true);
		myPanel.setFocusTraversalPolicy(new FocusPolicy());
		// Empty or null params give a bare panel and leave the stored params, model and list
		// unchanged.
		if (params == null || params.isEmpty()) {
			return myPanel;
		}
		myParams = params;
		myMaskItemList = maskItemList;
		myModel = model;
		build(1, null, false, null);
		return myPanel;
	}

	@Override
	public JPanel getMEditPanel(String params, IDataModel model, boolean allNew, boolean[] modified,
			List<IMaskItem> maskItemList) {
		myPanel = new JPanel();
		if (params == null || params.isEmpty()) {
			return myPanel;
		}
		myParams = params;
		myMaskItemList = maskItemList;
		myModel = model;
		// modified is indexed by model column and must cover every column named in params.
		build(2, null, allNew, modified);
		return myPanel;
	}

	@Override
	public JPanel getSelectPanel(String params, IDataModel model, ISelectDialogPanel dialogPanel,
			List<IMaskItem> maskItemList) {
		myPanel = new JPanel();
		myPanel.setFocusCycleRoot(true);
		myPanel.setFocusTraversalPolicy(new XFocusPolicy());
		if (params == null || params.isEmpty()) {
			return myPanel;
		}
		myParams = params;
		myMaskItemList = maskItemList;
		myModel = model;
		build(3, dialogPanel, false, null);
		return myPanel;
	}

	@Override
	public ACmdPanel getCmdPanel() {
		return null;
	}

	@Override
	public JComponent getComponent() {
		return myPanel;
	}

	@Override
	public List<IDataPanel> getLinkPanel() {
		return null;
	}

	public SimpleCnfMask() {
	}

	public SimpleCnfMask(JPanel panel, int top) {
		myPanel = panel;
		myTop = top;
	}

	@Override
	public void setModel(IViewModel model, int tabIndex) {
	}

	public void build(int type, ISelectDialogPanel dialogPanel, boolean allNew, boolean[] modified) {
		myType = type;
		myMaskItem = null;
		myPanel.setLayout(new VerticalFlowLayout(0, 0, 0, true, false));
		myPanel.setBorder(new EmptyBorder(12, 0, 12, 0));
		try {
			StringTokenizer st = new StringTokenizer(myParams);
			while (st.hasMoreTokens()) {
				List<Integer> attributes = new ArrayList<>();
				String text = null;
				int top = (myTop == -1) ? 0 : myTop;
				int displayColumns = 1;
				String token = st.nextToken();
				// A "{" as the opening token ends parsing; any other opening token is discarded.
				while (token.equals("{"))
					return;
				token = st.nextToken();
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
							break;
						default:
							throw new Exception("invalid token");
					}
					// After $c and its count, the next token may open a parenthesised weight list;
					// getWeights consumes it and returns the token after it, e.g. $c 2 (1 3) a b ]
					// yields weights "1 3" and continues at a.
					if (token.charAt(1) == 'c') {
						token = st.nextToken();
						token = getWeights(st, token);
					}
					else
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
				myWeights = null;
			}
		} catch (Exception exc) {
			Global.err("can't parse " + myParams, exc);
		}
	}

	/**
	 * Joins the tokens between "(" and ")" with single spaces: "(1", "2", "3)" gives "1 2 3".
	 */
	protected String getWeights(StringTokenizer st, String token) {
		// Returns the token after the closing one so build can go on, or the given token unchanged
		// when it does not start with "("; a single token such as (2) gives 2 without entering the
		// loop.
		String localToken;
		if (token.charAt(0) == '(') { // with (
			myWeights = token.substring(1);
			while (!myWeights.endsWith(")")) {
				localToken = st.nextToken();
				myWeights += " " + localToken.trim();
			}
			myWeights = myWeights.substring(0, myWeights.length() - 1);
			myWeights = myWeights.trim();

			localToken = st.nextToken();
		}
		else
			localToken = token;
		return localToken;
	}

	/**
	 * An unquoted title token is returned as is; a quoted one is joined with single spaces up to
	 * the token ending in a quote, e.g. "Main and data" give Main data.
	 */
	protected String getText(StringTokenizer st) {
		String localToken;
		String token = st.nextToken();
		if (token.startsWith("\"")) {
			localToken = token.substring(1);
			while (!localToken.endsWith("\"")) {
				token = st.nextToken();
				localToken += " " + token;
			}
			localToken = localToken.substring(0, localToken.length() - 1);
		}
		else
			localToken = token;
		return localToken;
	}

	protected JPanel buildDataPanel(String text, int top, int columns, List<Integer> attributes, IDataModel model,
			ISelectDialogPanel dialogPanel, boolean allNew, boolean[] modified) throws Exception {
		GridbagPane itemPane = new GridbagPane();
		// Weights are computed from the requested column count, before that count is capped to the
		// item count below.
		itemPane.setWeights(MaskPane.getWeights(myWeights, columns));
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

		if (columns > itemCount)
			columns = itemCount;
		itemPane.setColumns(columns);

		for (int i = 0; i < itemCount; i++) {
			int columnIndex = attributes.get(i);

			IMaskItem maskItem = makeMaskItem(myType, model, columnIndex, allNew, modified, dialogPanel);

			itemPane.setItem(maskItem.getLabel(), maskItem.getField(), maskItem.getLines());
			myMaskItemList.add(maskItem);
		}

		if (itemCount > 0)
			itemPane.conclude();

		// myMaskItem holds the items of every group of this mask built so far.
		makeMaskItem(myMaskItem == null ? itemCount : myMaskItem.length + itemCount);

		return itemPane;
	}

	/**
	 * Type picks the field: data fields for 1 and 2, a select field for 3; a column of -1 or any
	 * other type gives an EmptyMaskItem.
	 */
	public static IMaskItem makeMaskItem(int type, IDataModel model, int column, boolean allNew, boolean[] modified,
			ISelectDialogPanel dialogPanel) throws Exception {
		IMaskField maskField = null;
		if (column != -1) {
			EditDesc ed = model.getEditDesc(column);
			switch (type) {
				case 1:
					maskField = ed.createDataField();
					break;
				case 2:
					maskField = ed.createDataField();
					break;
				case 3:
					maskField = ed.createSelectField();
					break;
			}
		}

		if (maskField != null)
			return makeMaskItem(type, model, column, maskField, allNew, modified, dialogPanel);
		else
			return new EmptyMaskItem();
	}

	public static IMaskItem makeMaskItem(int type, IDataModel model, int column, IMaskField maskField, boolean allNew,
			boolean[] modified, ISelectDialogPanel dialogPanel) throws Exception {
		IMaskItem maskItem = null;
		// The edit descriptor is looked up for every type, so column must be a valid model column
		// here.
		EditDesc ed = model.getEditDesc(column);
		switch (type) {
			case 1:
				maskItem = new LabelMaskItem(maskField);
				maskItem.setModel(model, column);
				break;
			case 2:
				boolean editable;
				// With allNew, edit levels 1 and 2 allow editing; otherwise only level 2 does,
				// e.g. level 1 on existing rows gives a read-only toggle.
				if (allNew == true) {
					if (ed.editable == 2 || ed.editable == 1)
						editable = true;
					else
						editable = false;
				}
				else
					editable = (ed.editable == 2) ? true : false;

				IMaskField mf = maskField;
				mf.setMultipleEdit(true);
				maskItem = new ToggleMaskItem(mf, editable);
				maskItem.setModel(model, column);
				maskItem.setEditColor(Global.enabledColor);
				maskItem.loadValue(0);
				if (editable == true || modified[column] == true) {
					// アクセス権がない場合、変更されていた時のみ新しい値にオーバーライド
					maskItem.setMode(!modified[column], false, null);
				}
				if (modified[column] == true) {
					model.setValueAt(Boolean.FALSE, 2, column);
				}
				else {
					model.setValueAt(Boolean.TRUE, 2, column);
				}
				if (editable == false) {
					maskItem.setReadOnly();
				}
				break;
			case 3:
				maskField.setSelectMode(true);
				maskItem = new SelectMaskItem(maskField, false, true);
				maskItem.setModel(model, column);
				maskItem.setSelectDialogPanel(dialogPanel);
				maskItem.setEditColor(Global.enabledColor);
				// Columns that are not selectable still get a select item, but it is made
				// read-only.
				if (!ed.selectable) {
					maskItem.setReadOnly();
				}
				break;
			default:
				maskItem = new EmptyMaskItem();
				break;
		}
		return maskItem;
	}

	/**
	 * Copies the last size entries of myMaskItemList, e.g. 10 entries and size 6 give entries 4 to
	 * 9; size must not exceed the list length.
	 */
	public void makeMaskItem(int size) {
		int totalSize = myMaskItemList.size();
		myMaskItem = new IMaskItem[size];
		for (int i = 0; i < size; i++)
			myMaskItem[i] = myMaskItemList.get(totalSize - size + i);
	}

	@Override
	public void checkSetTabColor() {
	}

	@Override
	public IMaskItem[] getMaskItem() {
		return myMaskItem;
	}

	@Override
	public List<ISelectPane> getSelectPanel() {
		return null;
	}

	/**
	 * True as soon as one toggle item is on; display and select items never count, and with no
	 * items built the result is false.
	 */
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

	// パラメータ
	protected int myTop = -1;
}
