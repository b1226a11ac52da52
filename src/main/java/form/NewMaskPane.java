/*
 * Displays one row of a data model as a grid of label and field pairs, and supplies the layout
 * options that the form components read back from it. The constructor and build only record
 * settings. The components are created once, on the first call to isEmpty, fill, setColor or
 * clear, which all check toBeBuild. parseParams can set a filter column, and fill and enableStatus
 * test the row against it. When fill clears the mask because of the filter, it raises a flag that
 * mustTransfer() reports once.
 */
package form;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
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
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.columnPackage.FocusPolicy;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.editorPackage.AbstractEditor;
import xcnf.utilsPackage.VerticalFlowLayout;

public class NewMaskPane extends AMaskPane implements IFormOptions {

	private static final long serialVersionUID = 1L;
	/**
	 * Column model whose rows become the mask items. getBaseRow maps each row to a view-model
	 * column, or returns -1 for an empty slot.
	 */
	protected IViewModel myColumnModel;
	/**
	 * Requested number of label/field pairs per grid row. deferredBuild caps it at the item count.
	 */
	protected int        myDisplayColumns;
	/**
	 * Stays true until deferredBuild has run. Both exits of deferredBuild reset it, so the
	 * components are built only once.
	 */
	protected boolean    toBeBuild;
	
	// multi column layout
	
	protected boolean allowOnNull;
	protected int     myFilterValue;
	/**
	 * Set by a leading "=" on the filter value. Only enableStatus uses it for an exact comparison;
	 * fill always uses the bit test.
	 */
	protected boolean myEqual;
	/**
	 * View-model column holding the filter value. -1 means there is no filter.
	 */
	protected int     myFilterIndex;
	/**
	 * Raised when fill clears the mask because of the filter, and reset by mustTransfer().
	 */
	protected boolean mustTransfer;
	
	
	protected List<IMaskItem> myMaskItemList;
	protected CnfDataTable     myJTable;
	/**
	 * One item per column-model row, at the same index, including EmptyMaskItem placeholders.
	 */
	protected IMaskItem[]    myMaskItem;
	protected ACmdPanel    myCmdPanel;
	
	protected int            myFontSize;
	
	public NewMaskPane() {
		// The column model is null here, so setColumnModel must be called before the first
		// deferred build, which reads its rows.
		this(null);
	}
	/**
	*	Konstruktor
	* 	@param columnModel Das Spaltenmodell
	*/
	public NewMaskPane(IViewModel columnModel) {
		super();
		// Makes Tab and Shift-Tab cycle within this mask, in the order FocusPolicy gives.
		setFocusCycleRoot(true);
		setFocusTraversalPolicy(new FocusPolicy());
		toBeBuild   = true;
		myFilterIndex = -1;
		myFontSize = 8;

		myColumnModel  = columnModel;
	}
	
	// nach Konstruktor, aber vor build setzen	
	@Override
	public void setColumnModel(IViewModel columnModel) {
		myColumnModel = columnModel;
	}

	@Override
	public void setCmdPanel(ACmdPanel cmdPanel) {
		myCmdPanel = cmdPanel;
	}
	/**
	 * Only stores the arguments. The view panel's table and model are read later, in
	 * deferredBuild.
	 */
	@Override
	public void build(String name, int displayColumns, IViewPanel viewPanel) {
		myName               = name;
		myDisplayColumns     = displayColumns;
		myViewPanel          = viewPanel;
	}
	
	protected void deferredBuild(int displayColumns, IViewPanel viewPanel) {
		myJTable                = (CnfDataTable) viewPanel.getJTable();
		IViewModel model = viewPanel.getViewModel();
		int itemCount    = myColumnModel.getRowCount();
		myMaskItem    = new IMaskItem[itemCount];
		// With 3 requested columns but only 2 items, for example, the grid gets 2 pairs, which is
		// 4 grid columns.
		if(displayColumns > itemCount) {
			displayColumns = itemCount;
		}

		// je Spalte ein Label und ein Feld
		Form itemPane = new Form(this, 0, 0);
		itemPane.setColumns(displayColumns*2);


		for(int i=0; i < itemCount; i++) {
			int    baseRow = myColumnModel.getBaseRow(i);
			// The placeholder keeps each myMaskItem index equal to its column-model row.
			if(baseRow == -1) {
				myMaskItem[i] = new EmptyMaskItem();
			}
			else {
				AColumnDesc cd    = model.getColumnDesc(baseRow);
				
				myMaskItem[i] = new LabelMaskItem(cd.createDataField());
				myMaskItem[i].setModel(model, baseRow);
			}	
			FormLabel     l = new FormLabel(myMaskItem[i]);
			// The item's label must be a JLabel; its text is copied to the form label.
			l.setText(((JLabel) myMaskItem[i].getLabel()).getText());
			l.layout(itemPane, myMaskItemList);
			FormField  f = new FormField(this, myMaskItem[i].getMaskField());
			f.layout(itemPane, myMaskItemList);
			// After every second item (i = 1, 3, 5 …) a white separator is added.
			if((i%2) != 0) {
				FormSeparator s = new FormSeparator(this, 
				     4,
				     Color.white);
				s.layout(itemPane, myMaskItemList);
			}
		}
		// conclude runs only when at least one item was laid out.
		if(itemCount > 0) {
			itemPane.conclude();
		}

        // ein Container?
		 
        if((itemCount == 1)
            && (myMaskItem[0].getField() instanceof JScrollPane)
			&& (myMaskItem[0].getLabel() instanceof JLabel)) {
            // A single field that is a JScrollPane with a label of one blank fills the pane
            // directly. It is not placed in the form grid or wrapped in another scroll pane.
            JLabel l = (JLabel) myMaskItem[0].getLabel();
            if((l.getText() != null) && l.getText().equals(" ")) {
			    JPanel jp = new JPanel();
			    jp.setLayout(new BorderLayout());
			    jp.setBorder(new EmptyBorder(Global.areaBorder));
			    jp.add(myMaskItem[0].getField());
			    setLayout(new BorderLayout());
			    add(jp, BorderLayout.CENTER);
			    if(myCmdPanel != null)
			        add(myCmdPanel, BorderLayout.SOUTH);
			    
			    repaint();
			    toBeBuild = false;
			    return;
			}
		}

		

	    EmptyBorder b = new EmptyBorder(Global.dataBorder);
		itemPane.setBorder(b);
		
		// now create scrollpane




		final JPanel jp = new JPanel();
		// Keeps the form at its preferred height, stacked at the top of the scroll viewport.
		jp.setLayout(new VerticalFlowLayout());
		jp.add(itemPane);
		final JScrollPane sp = new JScrollPane(jp);
		
	    // Width follows the viewport; only vertical scrolling is offered.
	    sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		sp.setBorder(new EmptyBorder(0, 0, 0, 0));

		// A click on the scroll pane outside the fields ends any running edit, opens the view
		// panel's context menu, and moves focus away from the fields.
		final MouseAdapter ma = new MouseAdapter () {
			  @Override
			  public void mouseClicked(MouseEvent e) {
				   AbstractEditor.stopEditing();
				   if(myViewPanel != null) {
				       myViewPanel.openContextMenu(e);
				   }
				   sp.requestFocus();
			  }
		};

		sp.addMouseListener(ma);
		
		setLayout(new BorderLayout());
		add(sp, BorderLayout.CENTER);	
		if(myCmdPanel != null)
		    add(myCmdPanel, BorderLayout.SOUTH);
		
		repaint();
		toBeBuild = false;
	}

	/**
	 * Builds the components first if needed. Returns true as soon as any item reports the row as
	 * empty, and false when there are no items.
	 */
	@Override
	public boolean isEmpty(int row) {
		if(toBeBuild)
			deferredBuild(myDisplayColumns, myViewPanel);
		for(IMaskItem element : myMaskItem) {
			if(element.isEmpty(row))
				return true;
		}
		return false;
	}
	
	/**
	 * With a filter, a null value clears the mask unless allowOnNull is set. Otherwise a value
	 * sharing no bit with myFilterValue clears it; with mask 6, value 4 loads (4&6=4) and value 1
	 * clears.
	 */
	@Override
	protected void fill(int row, boolean selectionChanged, boolean refreshed) {
		if(toBeBuild) {
			deferredBuild(myDisplayColumns, myViewPanel);
		}
		IDataModel m = myViewModel;
		if(myFilterIndex != -1)  {
 	        // The filter column must hold Integer values. myViewModel is the model passed to
 	        // parseParams, the only place a filter index is set.
 	        Integer value = (Integer) m.getValueAt(row, myFilterIndex);
	        if(value == null) {
	        	if(!allowOnNull) {
	        		clear();
	        		mustTransfer = true;
	        		return;
	        	}
	        }
	        else {
	        	if((value & myFilterValue) == 0) {
	        		clear();
	        		mustTransfer = true;
	        		return;
	        	}
	        }
		}
		for(IMaskItem element : myMaskItem) {
				element.loadValue(row);
		}
	}
	
	/**
	 * Reloads every item for the row without the filter check that fill applies.
	 */
	public void setColor(int row) {
		if(toBeBuild) {
			deferredBuild(myDisplayColumns, myViewPanel);
		}
		for(IMaskItem element : myMaskItem) {
			element.loadValue(row);
		}
	}
	
	@Override
	public void clear() {
		if(toBeBuild)
			deferredBuild(myDisplayColumns, myViewPanel);
		// Inside a tabbed pane, the selected tab's foreground is reset to null, the default
		// colour.
		JComponent comp = (JComponent) (getParent());
		if(comp != null) {
			if(comp instanceof JTabbedPane) {
				JTabbedPane tp = (JTabbedPane) comp;
				int index = tp.getSelectedIndex();
				if(index != -1) {
					tp.setForegroundAt(index, null);
				}
			}
		}

		for(IMaskItem element : myMaskItem) {
			element.clearValue();
		}
	}

	/**
	 * Format: optional "*", a column name, then a value with an optional "=". "* FLAGS =3" allows
	 * null, filters FLAGS and requires exactly 3. A null string only sets the model. Missing
	 * tokens make StringTokenizer throw NoSuchElementException.
	 */
	@Override
	public void parseParams(String params, IDataModel m) {
		myViewModel = m;
		if(params == null) return;
		StringTokenizer st = new StringTokenizer(params);
		String token = st.nextToken();
		
		// Filter mitgegeben
		if(token.equals("*")) {
			allowOnNull = true;
			token = st.nextToken();
		}
		myFilterIndex = m.findColumn(token);
		parseFilterValue(m, st);									
	}
	
	protected void parseFilterValue(IDataModel m, StringTokenizer st) {
		String next = st.nextToken();
		// The "=" is stripped before parsing; a non-integer remainder throws
		// NumberFormatException.
		if(next.charAt(0) == '=') {
			myEqual = true;
			next = next.substring(1);
		}
		myFilterValue = Integer.parseInt(next);
	}
	
	protected void evaluateParams(IViewModel m) {
		
	}
	
	@Override
	public boolean mustTransfer() {
		// Read-and-reset, so each clearing fill is reported only once.
		boolean result = mustTransfer;
		mustTransfer = false;
		return result;
	}
	
	/**
	 * Enabled Status unter Beruecksichtigung der in parseParams angegebenen Filterwerte
	 * @param row
	 * @return Enabled fuer diese Row ?
	 */
	
	@Override
	public boolean enableStatus(int row) {
		// Row -1 (no row) is always enabled.
		if(row == -1) {
			return true;
		}
		
		// Filter?
		
		if(myFilterIndex != -1)  {
 	        Integer value = (Integer) myViewModel.getValueAt(row, myFilterIndex);
	        if(value == null) { 
	        	return allowOnNull;
    	    }
	        else {
    	    	// With "=3", value 3 enables and 7 disables, while the bit test would enable 7
    	    	// because 7&3 is nonzero.
    	    	if(myEqual) {
    	    		if(value != myFilterValue)
    	    			return false;
    	    	}
    	    	else {   	
    	    		if((value & myFilterValue) == 0) {
    	    			return false;
    	    		}
    	    	}
        	}
		}
		return true;
	}
	/**
	 * Gibt dem Feld den Focus, das an der Spalte columnIndex haengt
	 * @param columnIndex
	 */
	
	@Override
	public void setFocusAt(int columnIndex) {
	   // Only the first item on the column gets focus; with no match nothing happens. Unlike fill,
	   // this does not trigger the deferred build.
	   for(IMaskItem element : myMaskItem) {
	   	if(columnIndex == element.getColumn()) {
	   		element.setFocus();
	   		break;
	   	}
	   }
	}
	
	
	/**
	 * Liefert die Spalte (Field) an columnIndex
	 * @param columnIndex
	 * @return Field an columnIndex, null wenn nicht existent
	 */
	
	@Override
	public IMaskField getFieldAt(int columnIndex) {
		Object rc = null;
	    for(IMaskItem element : myMaskItem) {
	        if(columnIndex == element.getColumn()) {
	   	        rc = element.getMaskField();
	   	        break;
	        }
	    }
	    return (IMaskField) rc;
	}

    /**
     * The following IFormOptions values are fixed: normal mode, no flags, no modified list, no PDF
     * parameters and no select dialog.
     */
    @Override
	public int getFormMode() {
	    return IDataPanel.NORMAL;
	}
	
    @Override
	public boolean getJaNein() {
	    return false;
	}

    @Override
	public boolean getAllNew() {
	    return false;
	}
	
    @Override
	public boolean[] getModified() {
	    return null;	
	}
	
    @Override
	public IPdfFormParams getPdfParams() {
	    return null;
	}

	@Override
	public ISelectDialogPanel getSelectDialogPanel() { return null; }

	/**
	 * Layout options read by the form components: white backgrounds and separators, a gray line
	 * border, and empty corner texts.
	 */
	@Override
	public Color getBlockSepColor() {
		return Color.white;
	}
	
	@Override
	public Color getFieldBg() {
		return Color.white;
	}
	
	@Override
	public Border getFieldBorder() {
		return LineBorder.createGrayLineBorder();
	}
	
	@Override
	public boolean switchColor() {
		return true;
	}

	@Override
	public String getTopLeft() {
		return "";
	}

	@Override
	public String getBottomLeft() {
		return "";
	}
	@Override
	public Border getJcbBorder() {
		// The field border with 2 pixels of padding inside it.
		CompoundBorder b = new CompoundBorder(getFieldBorder(),
		      new EmptyBorder(2,2,2,2));
		return b;
	}
	
	@Override
	public void modifyJcbConstraints(GridBagConstraints gbc) {	
		// No fill and west anchor, so the checkbox keeps its size and sits on the left of its
		// cell.
		gbc.fill   = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
	}
	@Override
	public void setJcbPreferredSize(JCheckBox box) {
		// Fixed 21×21 size.
		box.setPreferredSize(new Dimension(21,21));;
	}

	@Override
	public int getFontSize() {
		return myFontSize;
	}
}
