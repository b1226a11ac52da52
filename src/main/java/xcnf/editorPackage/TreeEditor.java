/*
 * Edits a table cell by choosing a value from a keylist tree shown in a TreeDialog. Its parameters
 * are read as tokens: keylist name, an optional $dyn marker, parent column, width, height, an
 * optional number of levels, and an optional ':' followed by pairs of source and target columns.
 * When editing starts, the dialog blocks until it is closed. The chosen key is then stored, and
 * the matching keylist row's source columns are copied into the target columns of the edited row.
 */
package xcnf.editorPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.XCursor;
import xcnf.keyListPackage.KeyListManager;
import xcnf.treePackage.KeylistTree;
import xcnf.utilsPackage.Utilities;

public class TreeEditor extends TextEditor implements IEditorFactory {
	private static final long serialVersionUID = 1L;
	
	/**
	 * A new dialog is created for each edit, while myTree is kept between edits so a non-dynamic
	 * tree is built only once.
	 */
	protected TreeDialog myDialog;
    protected String myParentColumn;
    protected String myKlName;
    protected IKeyList myKeylist;
    protected int myWidth;
    protected int myHeight;
    protected int myLevels;
    protected KeylistTree myTree;
    protected List<String> srcColumn;
    protected List<String> dstColumn;
    protected boolean myDynamic;
    
    /**
     * Configures this same instance and returns it, so each call overwrites the settings from the
     * previous call.
     */
    public IEditor getEditor(Object params) {
    	parseParams((String) params);
        return this;
    }

    /**
     * Example: "orgs $dyn parent 300 400 2 : name orgName id ." gives keylist orgs, dynamic true,
     * parent column parent, size 300 by 400, 2 levels, source columns [name, id] and target
     * columns [orgName, id]. A missing token or a non-numeric size makes the tokenizer or parseInt
     * throw, which is only logged.
     */
    public void parseParams(String params) {
	try {
	    StringTokenizer st = new StringTokenizer(params);
            myKlName = st.nextToken();
            try {
                myKeylist = KeyListManager.klm.getKeylist(myKlName);
            } catch (Exception exc) {
                Global.err("can't get keylist " + myKlName);
            }
	    myParentColumn = st.nextToken();
	    if (myParentColumn.equals("$dyn")) {
		myDynamic = true;
		myParentColumn = st.nextToken();
	    } else {
		myDynamic = false;
	    }
	    myWidth = Integer.parseInt(st.nextToken());
	    myHeight = Integer.parseInt(st.nextToken());
	    if (st.hasMoreTokens()) {
		String token = st.nextToken();
		if (!token.equals(":")) {
		    myLevels = Integer.parseInt(token);
		    // must be a depends list
		    if (st.hasMoreTokens()) {
			token = st.nextToken();
			if (token.equals(":")) {
			    parseDepending(st, null);
			}
		    }
		} else {
		    // On this path no levels token is read, so myLevels keeps whatever value it already
		    // had.
		    parseDepending(st, null);
		}
	    } else {
		myLevels = -1;
	    }
	} catch (Exception exc) {
	    Global.err("can't parse params " + params);
	}
    }
    
    /**
     * Reads source and target pairs until the tokens run out; a target of "." reuses the source
     * name. If a pair is incomplete, both lists are set to null before rethrowing, so
     * setDependingValues then does nothing.
     */
    protected void parseDepending(StringTokenizer st, String token) 
    throws Exception {
	srcColumn = new ArrayList<String>();
	dstColumn = new ArrayList<String>();
	try {
	    for (;;) {
		String src;
		if (token != null) {
		    src = token;
		    token = null;
		} else {
		    src = st.nextToken();
		}
		srcColumn.add(src);
		String dst = st.nextToken();
		if (dst.equals(".")) {
		    dst = src;
		}
		dstColumn.add(dst);
		if (!st.hasMoreTokens()) {
		    break;
		}
	    }
	} catch (Exception exc) {
	    srcColumn = null;
	    dstColumn = null;
	    throw exc;
	}
    }
    
    /*
     * synch depending columns
     */
    protected void setDependingValues(Object value, int valueIndex) {
	if (srcColumn == null) {
	    return;
	}
	// Nothing is copied when the cell already holds this value, so confirming an unchanged
	// selection leaves the target columns as they are.
	Object old = myModel.getValueAt(myRow, myColumn);
	if (Utilities.objectEquals(old, value)) {
	    return;
	}
	
	int srcRow = -1;
	int size = srcColumn.size();
	IViewModel klm = myKeylist.getModel();
	if (size > 0 && value != null) {
	    int rows = klm.getRowCount();
	    // Takes the first keylist row whose valueIndex column equals the value.
	    for (int i = 0; i < rows; i++) {
		Object sValue = klm.getValueAt(i, valueIndex);
		if (sValue.equals(value)) {
		    srcRow = i;
		    break;
		}
	    }
	    if (srcRow == -1) {
		Global.err("can't resolve value '" + value + "'");
		return;
	    }
	}

	// A null value writes null into every target column. An unresolved column name stops the loop,
	// leaving the targets before it already written.
	for (int i = 0; i < size; i++) {
	    String srcName = srcColumn.get(i);
	    String dstName = dstColumn.get(i);
	    int srcColumn = klm.findColumn(srcName);
	    if (srcColumn == -1) {
		Global.err("can't resolve '" + srcName);
		return;
	    }
	    int dstColumn = myModel.findColumn(dstName);
	    if (dstColumn == -1) {
		Global.err("can't resolve '" + dstName);
		return;
	    }
	    Object val;
	    if (value != null) {
		val = klm.getValueAt(srcRow, srcColumn);
	    } else {
		val = null;
	    }
	    myModel.setValueAt(val, myRow, dstColumn);
	}
    }

    
    @Override
    public boolean editOnClick(boolean selectMode) {
	if (selectMode) {
	    return super.editOnClick(selectMode);
	} 
	return true;
    }
    
    @Override
    public boolean supportEditNext() {
	return false;
    }

    @Override
    protected void initEditorComponent() {
	// When no own text field exists yet, the base init is run first so initEditorComponent has a
	// field to work with.
	if (myOwnField == null) {
	    try {
		super.init();
	    } catch (Exception exc) {
		Global.err("can't init editor", exc);
	    }
	}
	super.initEditorComponent();
    }
    
    @Override
    protected Object getNewValue() {
	return myValue;
    }
    
    @Override
    protected void setNewValue(Object value) {
	// Left empty because the value comes only from the dialog in updateValue, not from the text
	// field.
	;
    }
    
    @Override
    protected void updateValue() {
	if (isSelectMode) {
	    return;
	}
	myValue = myDialog.getValue();
	// The lookup uses the keylist's key column, which is the column the tree's value comes from.
	setDependingValues(myValue, myKeylist.getKeyIndex());
	removeListeners();
    }

    @Override
    public void startCellEditing() {
	if (isSelectMode) {
	    super.startCellEditing();
	    return;
	}

	try {
	    if (myDynamic) {
	        // A dynamic editor fetches the keylist again on each edit so the tree shows current
	        // data.
	        myKeylist = KeyListManager.klm.getKeylist(myKlName);
	    }
	} catch (Exception exc) {
	    Global.err("can't get keylist " + myKlName);
	}
	myDialog =
	    new TreeDialog(Global.mainFrame, myTextField, myKeylist, 
		    myParentColumn, myWidth, myHeight, myLevels, myDynamic);
	myTree = myDialog.init(myTree);
	myDialog.setValue(myValue);
	myDialog.setTitle(myEditDesc.columnLabel);
	AbstractEditor.push();
	XCursor.setDefaultCursor();
	// Blocks here until OK, cancel or Enter closes the modal dialog; push and pop surround this
	// wait.
	myDialog.setVisible(true);
	myDialog.dispose();
	AbstractEditor.pop();
	myValue = myDialog.getValue();
	if (myDialog.isCancelled()) {
	    cancelCellEditing();
	} else {
	    // If stopping fails, the dialog opens again, which repeats until the value is accepted or
	    // the user cancels.
	    if (!stopCellEditing()) {
		startCellEditing();
	    }
	}
	myTextField.requestFocus();
    }
    
    public IKeyList getKeylist() {
	return myKeylist;
    }
}
