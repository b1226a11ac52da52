/*
 * Configures a list filter from its parameters, then builds a one-cell value model, a toggle item
 * and an editor for picking a value from a key list. parseParams must run before setModel, which
 * reads the enabled flag, start value and any editor parseParams made; initValue needs setModel
 * first, since it writes into the value model and item. Edits to the value model reach doSelect,
 * which pushes the new value to the filter model's selector and re-evaluates, while the toggle
 * switches the selector through doToggle.
 */
package xcnf.xfilterPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.SingleValueModel;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescKeyListLov;
import xcnf.columnPackage.KeylistField;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.editorPackage.LovEditor;
import xcnf.editorPackage.TreeEditor;
import xcnf.exportPackage.FileFilterModel;
import xcnf.keyListPackage.DynamicKeyList;
import xcnf.keyListPackage.DynamicKeyListEditor;
import xcnf.keyListPackage.KeyListEditor;

/**
 * This class implements a filter for value lists.
 *
 */
public class ListFilter extends AFilter
{
	private final static long serialVersionUID = 1L;
	
	protected ToggleMaskItem myItem;
	protected JPanel myPanel;
	protected IEditor myEditor;
	protected IKeyList myKeylist;
	/**
	 * Selected value: an Integer when the text parses as one, otherwise the key the key list gives
	 * for the text, or null.
	 */
	protected Object myValue;
	protected SingleValueModel mySvm;

	public ListFilter(String label)
	{
		super(label);
	}

	public boolean isInitiallyEnabled()
	{
		return myEnabled;
	}

	/**
	 * Params come in three forms: null takes key list and editor from the column; a list opening
	 * with "{" names an editor factory and its parameters; anything else is the legacy
	 * factory-and-parameters form, optionally with a value and enabled flag, or just a value and a
	 * flag.
	 */
	public void parseParams(List<?> params, IViewModel model, int columnIndex)
	{
		String value = null;
		myEnabled = false;
		if (params == null) {
			ColumnDescKeyList cd = (ColumnDescKeyList) model.getColumnDesc(columnIndex);
			myKeylist = cd.getKeyList();
			if (cd instanceof ColumnDescKeyListLov) {
			} else
				myEditor = cd.getEditor();
		} else if (((String) params.get(0)).equals("{")) {
			// a new list full of editor specific stuff
			String className = (String) params.get(1);
			String editorParams = (String) params.get(2);
			int size = params.size();
			// Elements from index 2 up to but not including the last are joined with spaces; e.g.
			// ["{", F, a, b, x] gives "a b".
			for (int i = 3; i < size - 1; i++) {
				editorParams += " " + (String) params.get(i);
			}
			try {
				makeEditor(className, editorParams, model, columnIndex);
			} catch (Exception exc) {
				Global.err("can't create editor: " + className, exc);
			}
		} else {
			// a legacy keylist with data overlay
			int size = params.size();
			String className = (String) params.get(0);
			String editorParams = (String) params.get(1);
			if (size > 2) {
				value = (String) params.get(2);
				if (size > 3) {
					String v = (String) params.get(3);
					if (v.charAt(0) == '1')
						myEnabled = true;
				}
				try {
					makeEditor(className, editorParams, model, columnIndex);
				} catch (Exception exc) {
					Global.err("can't create editor: " + className, exc);
				}
			} else if (size == 2) {
				// With two params the second is either editor parameters or, when it starts with
				// '1' or '0', an enabled flag for the value in the first; e.g. ["5", "1"] selects
				// 5 and enables the filter using the column's key list.
				if (editorParams.charAt(0) != '1' && editorParams.charAt(0) != '0') {
					try {
						makeEditor(className, editorParams, model, columnIndex);
					} catch (Exception exc) {
						Global.err("can't create editor: " + className, exc);
					}
				} else {
					value = className;
					if (editorParams.charAt(0) == '1')
						myEnabled = true;
					// use keylist from column
					ColumnDescKeyList cd = (ColumnDescKeyList) model.getColumnDesc(columnIndex);
					myKeylist = cd.getKeyList();
				}
			}
		}
		if (value != null) {
			try {
				// Numeric text becomes an Integer, e.g. "7" gives 7; other text such as "red" is
				// looked up in the key list, so a key list must be set by now.
				myValue = Integer.parseInt(value);
			} catch (Exception exc) {
				myValue = myKeylist.getKey(value);
			}
		} else
			myValue = null;
		initControl(myEnabled);
	}

	/**
	 * Instantiates the named IEditorFactory by reflection; its editor must be a KeyListEditor,
	 * whose key list becomes this filter's. A DynamicKeyListEditor is also bound to the model's
	 * parent panel and column, and a FileFilterModel returned by getM is registered as a listener
	 * on its key list.
	 */
	protected void makeEditor(String className, String editorParams, IViewModel model, int columnIndex)
		throws Exception
	{
		IEditorFactory ef = (IEditorFactory) Class.forName(className).newInstance();
		myEditor = ef.getEditor(editorParams);
		myKeylist = ((KeyListEditor) myEditor).getKeylist();
		if (myEditor instanceof DynamicKeyListEditor) {
			DynamicKeyListEditor ed = (DynamicKeyListEditor) myEditor;
			ed.setDataPanel((IViewPanel) model.getParent(), columnIndex);
			IViewModel parent = model.getM();
			if (parent != null && parent instanceof FileFilterModel) {
				DynamicKeyList kl = (DynamicKeyList) ed.getKeylist();
				kl.addListen(parent);
			}
		}
	}

	protected int addSelector()
	{
		return myModel.addSelector(myColumnIndex, FilterModel.LIST_SELECTOR, null);
	}

	/**
	 * Parses like parseParams, stores the value in the value model and item, and informs the
	 * selector only while the filter is switched on.
	 */
	public void initValue(String initValue)
	{
		if (initValue != null) {
			try {
				myValue = Integer.valueOf(initValue);
			} catch (Exception exc) {
				myValue = myKeylist.getKey(initValue);
			}
			mySvm.setValueAt(myValue, 0, 0);
		} else
			mySvm.setValueAt(null, 0, 0);
		myItem.loadValue(0);
		if (getFilterStatus())
			myModel.enableSelector(mySelectorIndex, myValue);
	}

	public void setModel(JTable table, IViewModel model, EditDesc ed)
	{
		super.setModel(table, model, ed);
		if (myEnabled && mySelectorIndex != -1)
			((FilterModel) model).enableSelector(mySelectorIndex, myValue);
		
		// The start value is confirmed so it does not count as modified; doSelect reacts only to
		// later edits.
		mySvm = new SingleValueModel();
		mySvm.setColumnDesc(model.getColumnDesc(ed.columnIndex));
		mySvm.setValueAt(myValue, 0, 0);
		mySvm.confirm();
		mySvm.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e)
			{
				doSelect();
			}
		});
		myItem = new ToggleMaskItem(new KeylistField(), true);
		myItem.setModel(mySvm, 0);
		AColumnDesc cd = model.getColumnDesc(ed.columnIndex);
		// A '*' in the column's editor parameters, or failing that its type parameters, selects
		// distinct mode; e.g. editor params "a" and type params "b*" give "b*".
		String distinctParams = null;
		if (cd.editorParams != null) {
			int pos = cd.editorParams.indexOf('*');
			if (pos != -1)
				distinctParams = cd.editorParams;
		}
		if (distinctParams == null && cd.typeParams != null) {
			int pos = cd.typeParams.indexOf('*');
			if (pos != -1)
				distinctParams = cd.typeParams;
		}

		IEditor editor = model.getColumnDesc(ed.columnIndex).getEditor();
		if (editor instanceof KeyListEditor) {
			String params = distinctParams != null ? distinctParams : ed.editorParams;
			editor = new KeyListEditor().getEditor(params, true);
		} else if (editor instanceof LovEditor) {
			String params = distinctParams != null ? distinctParams : cd.typeParams;
			editor = new KeyListEditor().getEditor(params, true);
		}

		// Editor precedence: a dynamic editor from parseParams, then a plain key list editor from
		// the column, then the editor from parseParams, and only then one built from the column
		// description.
		if(myEditor instanceof DynamicKeyListEditor)
			myItem.setEditor(myEditor);
		else if (editor instanceof KeyListEditor && distinctParams == null)
			myItem.setEditor(editor);
		else {
			if (myEditor == null) {
				// In distinct mode the editor's key list drives a DistinctListSelector that
				// replaces the selector already registered at this filter's index.
				if (distinctParams != null) {
					myEditor = new KeyListEditor().getEditor(distinctParams, true);
					((KeyListEditor) myEditor).setDistinctModusOn();
					myKeylist = ((KeyListEditor) myEditor).getKeylist();
					ASelector sel = new DistinctListSelector(myKeylist);
					myModel.replaceSelector(mySelectorIndex, sel);
				} else if (editor instanceof LovEditor) {
					myEditor = new KeyListEditor().getEditor(cd.typeParams);
				}
				else if (editor instanceof TreeEditor) {
					myEditor = new TreeEditor().getEditor(cd.editorParams);
				}
				else
					myEditor = new KeyListEditor().getEditor(cd.editorParams);
			}
			myItem.setEditor(myEditor);
		}
		myItem.setEditColor(Global.enabledColor);
		myItem.loadValue(0);
		myItem.setMode(myEnabled, false, null);
		myToggle = myItem.getToggle();
		myToggle.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				toggleAction(e);
			}
		});
		add(myItem.getLabel(), BorderLayout.WEST);
		add(myItem.getField(), BorderLayout.CENTER);
	}

	protected void doSelect()
	{
		// Only real edits go on; confirming afterwards clears the modified state so the next
		// change is detected.
		if (mySvm.isModified()) {
			myValue = mySvm.getValueAt(0, 0);
			myModel.enableSelector(mySelectorIndex, myValue);
			myModel.evaluate(-1,myJTable.getSelectedRow());
			mySvm.confirm();
		}
	}

	protected void initControl(boolean enabled)
	{
		myEnabled = enabled;
	}

	public void editingEnabled()
	{
		myItem.setToggleEnabled(true);
	}

	public void setFocus()
	{
		myToggle.doClick();
	}

	/**
	 * Enables or disables this filter's selector to match the toggle and returns the filter
	 * model's evaluation result.
	 */
	protected int doToggle()
	{
		myValue = mySvm.getValueAt(0, 0);
		int ret;
		if (myToggle.isSelected()) {
			myModel.enableSelector(mySelectorIndex, myValue);
			ret = myModel.evaluate(mySelectorIndex,myJTable.getSelectedRow());
		} else {
			myModel.disableSelector(mySelectorIndex);
			ret = myModel.evaluate(-1,myJTable.getSelectedRow());
		}
		return ret;
	}

	public SingleValueModel getSvm()
	{
		return mySvm;
	}
	public IEditor getEditor()
	{
		return myEditor;
	}
}
