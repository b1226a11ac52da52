/*
 * A Swing grid that shows rows of an IViewModel with columns laid out by a GridColumnModel, whose
 * rows hold each column's name, label, visibility and position. The constructor installs the model
 * and then calls configure, which builds one TableColumn per configuration row once and, on every
 * call, assembles the visible ones into a fresh column model in position order. Header clicks sort
 * or fit widths, a header popup offers the same actions plus column options, and column drags and
 * resizes are written back into the configuration rows and column descriptors. Sort state
 * (columnToSort, ascendingSort) is shared with the header renderer, which draws the arrow icon.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICnfTable;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IValueAdapter;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.MultiValue;
import xcnf.columnPackage.ColumnDescManager;
import xcnf.columnPackage.ColumnDescVirtual;
import xcnf.columnPackage.GridColumnModel;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.swingPackage.XJTable;
import xcnf.swingPackage.XJTableHeader;

public class CnfDataTable extends XJTable implements ICnfTable, FocusListener {
	private static final long serialVersionUID = 1L;

	private IViewPanel myViewPanel;
	private GridColumnModel myColumnModel;
	private TableColumn[] myTc;
	private int[] myColumnMap;

	/**
	 * Builds a table without model or header mouse handling; the model and column model must be
	 * supplied later through setDataModel and configure.
	 */
	public CnfDataTable() {
	    super();
        setSurrendersFocusOnKeystroke(true);
        setXHeader();
	}

	public CnfDataTable(IViewModel model, GridColumnModel columnModel) {
		super();

		// The header must be an XJTableHeader before configure runs, because configure casts the
		// header to that type to reset its tool tips.
		setXHeader();

		myColumnModel = columnModel;
		setDataModel(model);

		this.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				// Any header action first commits the current cell edit; if that is refused, the
				// click is ignored.
				if (!AbstractEditor.stopEditing())
					return;

				// skipEvt is set when the preceding release opened the popup menu, so the click
				// that follows it does not also sort.
				if (skipEvt)
					return;

				// Shift-click fits the column width, otherwise the column is sorted
				if ((evt.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
					optSize(evt);
				} else if (isEnabled()) {
					int tableCol = getTableHeader().columnAtPoint(
							evt.getPoint());
					int targetCol = convertColumnIndexToModel(tableCol);
					boolean ctrl = evt.isControlDown();
					sort(targetCol, ctrl);
				}
			}

			public void mouseReleased(MouseEvent evt) {
				// resized is set by doLayout only when a dependent column group was resized; the
				// stored widths are reapplied once, on release, and not during the drag.
				if (resized) {
					layoutDataTable();
					if (Global.layoutQuestion && (myViewPanel != null)) {
						myViewPanel.saveColumnLayout();
						myViewPanel.saveColumnConfig();
					}
					resized = false;
				}

				if (evt.isPopupTrigger()) {
					skipEvt = true;
					openContextMenu(evt);
				} else {
					skipEvt = false;
				}
			}
		});
		setSurrendersFocusOnKeystroke(true);
	}

    public JTable getJTable() {
        return this;
    }

	/**
	 * Records the model index of the clicked column in myColumn, which every popup action then
	 * works on.
	 */
	protected void openContextMenu(MouseEvent evt) {
		int tableCol = getTableHeader().columnAtPoint(evt.getPoint());
		myColumn = convertColumnIndexToModel(tableCol);
		if (myContextMenu == null)
			makeContextMenu();

		myContextMenu.show(evt.getComponent(), evt.getX(), evt.getY());
	}

	/**
	 * The menu is built on first use only, so whether a view panel exists and Global.columnAlign
	 * hold at that moment decide which entries it has for good.
	 */
	protected void makeContextMenu() {
		myContextMenu = new JPopupMenu("Spalten-Kommandos");
		Action action = new AbstractAction("Sortieren") {
			private static final long serialVersionUID = 1L;
			
			public void actionPerformed(ActionEvent evt) {
				sort();
			}
		};

		if (myViewPanel != null)
			myContextMenu.add(action);

		action = new AbstractAction("spezielles Sortieren") {
			private static final long serialVersionUID = 1L;
			
			public void actionPerformed(ActionEvent evt) {
				specialSort();
			}
		};
		if (myViewPanel != null)
			myContextMenu.add(action);

		action = new AbstractAction("Spalte optimal") {
			private static final long serialVersionUID = 1L;
			
			public void actionPerformed(ActionEvent evt) {
				optSize();
			}
		};
		myContextMenu.add(action);

		action = new AbstractAction("Spalte optimal (incl. \u00dcberschrift)") {
			private static final long serialVersionUID = 1L;
			
			public void actionPerformed(ActionEvent evt) {
				optSizeFull();
			}
		};
		myContextMenu.add(action);

		action = new AbstractAction("Optionen") {
			private static final long serialVersionUID = 1L;
			
			public void actionPerformed(ActionEvent evt) {
				options();
			}
		};
		if ((myViewPanel != null) && Global.columnAlign)
			myContextMenu.add(action);
	}

	protected void sort() {
		sort(myColumn, false);
	}

	protected void specialSort() {
		sort(myColumn, true);
	}

	protected void optSize() {
		int tableCol = convertColumnIndexToView(myColumn);
		optSize(tableCol, false);
	}

	protected void optSizeFull() {
		int tableCol = convertColumnIndexToView(myColumn);
		optSize(tableCol, true);
	}

	/**
	 * Fills a cached options form (row 0: table colour, mask colour, alignment, switch flag) from
	 * the column's descriptor, shows it as a dialog and, unless the dialog returns null, writes
	 * the edited values back. Dependent columns are updated as a group, and the mask pane is
	 * rebuilt afterwards.
	 */
	protected void options() {
		ConnDesc con = myViewPanel.getConnection();
		IViewModel dst = myViewPanel.getViewModel();   
		String viewName = "XCNF_COLUMN_OPTIONS";
		if (myOptions == null)
			myOptions = XViewDialog.makeViewPanel(viewName, con);

		AColumnDesc cd = dst.getColumnDesc(myColumn);
		IViewModel optModel = myOptions.getViewModel();
		int a = AColumnDesc.getUsrAlign(cd.align);
		// A user alignment of 0 is shown as an empty field, and an empty field is turned back into
		// 0 by setOptions.
		optModel.setValueAt(a == 0 ? null: a, 0, 2);
		optModel.setValueAt(Integer.valueOf(cd.tableColourNr), 0, 0);
		optModel.setValueAt(Integer.valueOf(cd.maskColourNr), 0, 1);
		optModel.setValueAt(dst.getSwitchColumn() == myColumn, 0, 3);

		IViewPanel res = XViewDialog.openDialog(viewName,
				Global.mainFrame, myViewPanel.getComp(), myOptions, con );
		if (res == null)
			return;

		Integer alignNr = (Integer) optModel.getValueAt(0, 2);
		Integer tableColourNr = (Integer) optModel.getValueAt(0, 0);
		// A table colour of 0 is replaced by the colour_nr stored for this view and column in
		// xcnf_column; if the lookup throws, for example because no row comes back, the value
		// stays 0.
		if ( tableColourNr!= null && tableColourNr == 0) {
			String sql =
				"select colour_nr from xcnf_column\n"
					+ "where view_name = '"
					+ String.valueOf(cd.viewName).replace("'", "''")
					+ "'"
					+ "  and column_name = '"
					+ String.valueOf(cd.columnName).replace("'", "''")
					+ "'";
			try {
				Number colour = (Number) SqlExecutor.selectSingleValue(sql);
				tableColourNr = colour.intValue();
			} catch (Exception exc) {
			}
		}
		Integer maskColourNr = (Integer) optModel.getValueAt(0, 1);
		Boolean switchRend = (Boolean) optModel.getValueAt(0, 3);

		// A dependent column shares its options with its neighbours. Without a virtual master, the
		// loop walks left over dependent columns up to the first non-dependent one, which is
		// updated only if it is virtual, then walks right until the next non-dependent column.
		if (cd.dependent) {
			AColumnDesc[] cds = dst.getAllColumnDescs();
			int master = ColumnDescVirtual.getMasterColumn(cds,myColumn);
			if (master == -1
					|| !(dst.getColumnDesc(master) instanceof ColumnDescVirtual))  {
				for ( int k = myColumn; k >= 0; --k ) {
					AColumnDesc next = dst.getColumnDesc(k);
					if ( next.dependent ) {
						setOptions(dst,k,alignNr,tableColourNr,maskColourNr);  
					} else {
						if ( next.virtual ) {
							setOptions(dst,k,alignNr,tableColourNr,maskColourNr);
						}
						break;
					}
				}
				int columns = dst.getColumnCount();
				for ( int k = myColumn + 1; k < columns; ++k ) {
					AColumnDesc next = dst.getColumnDesc(k);
					if ( !next.dependent )
						break;
					setOptions(dst,k,alignNr,tableColourNr,maskColourNr);
				}
			} else {
				// With a virtual master, the values go into the master's settings for this column,
				// and the master then reconfigures all of its dependents.
				ColumnDescVirtual cdv = (ColumnDescVirtual) dst.getColumnDesc(master);
				int al = AColumnDesc.setUsrAlign(cd.align,alignNr!=null?alignNr.intValue():0);
				int alm = AColumnDesc.alignToSwing(al);
				cdv.setValue(3,cds,al,myColumn);
				cdv.setValue(4,cds,alm,myColumn);
				cdv.setValue(5,cds,tableColourNr!=null?tableColourNr.intValue():0,myColumn);
				cdv.setValue(6,cds,maskColourNr!=null?maskColourNr.intValue():0,myColumn);
				cdv.configureDependent(0,cds,master);
			}
		} else {
			setOptions(dst,myColumn,alignNr,tableColourNr,maskColourNr);
		}
		// The switch flag is read as a Boolean and unboxed; ticking it makes this column the
		// switch column, and unticking clears the switch only if this column currently holds it.
		if (switchRend.booleanValue())
			dst.setSwitchColumn(myColumn, XcnfRenderer.noneColor);
		else if (dst.getSwitchColumn() == myColumn)
			dst.setSwitchColumn(-1, null);

		myViewPanel.fillMaskPane(true);
		repaint();
	}

	/**
	 * A null alignment or colour is stored as 0 in the descriptor.
	 */
	protected void setOptions(IViewModel model, int col, Integer alignNr, Integer tableColourNr, Integer maskColourNr) {
		AColumnDesc cd = model.getColumnDesc(col);
		if (alignNr != null) {
			cd.setUsrAlign(alignNr.intValue()); 
		} else {
			cd.setUsrAlign(0);
		}
		cd.tableColourNr = tableColourNr==null?0:tableColourNr.intValue();
		cd.maskColourNr = maskColourNr==null?0:maskColourNr.intValue();
	}
	
	protected void setXHeader() {
		JTableHeader header = new XJTableHeader();
		header.setTable(this);
		setTableHeader(header);
	}

	/**
	 * The resizing column has to be read before super.doLayout. It is non-null only while the user
	 * drags a header edge, so layouts triggered in any other way write nothing back.
	 */
	public void doLayout() {
        if (getTableHeader() == null) {
            super.doLayout();
            return;
        }
        TableColumn tc = getTableHeader().getResizingColumn();
		super.doLayout();

		if (tc != null && (getModel() instanceof IViewModel)) {
			IViewModel model = (IViewModel) getModel();
			int column = tc.getModelIndex();
			AColumnDesc cd = model.getColumnDesc(column);
		    // Example: column 0 virtual, 1 and 2 dependent, 3 plain, and column 2 dragged to 80
		    // px. The left walk sets 2 and 1, sets 0 because it is virtual and stops there; the
		    // right walk stops at once at column 3.
		    if (cd.dependent) {
		        int width = tc.getWidth();
		        AColumnDesc[] cds = model.getAllColumnDescs();
		        int master = ColumnDescVirtual.getMasterColumn(cds,column);
		        if (master == -1
		                || !(model.getColumnDesc(master) instanceof ColumnDescVirtual))  {
		            for ( int k = column; k >= 0; --k ) {
		                AColumnDesc next = model.getColumnDesc(k);
		                if ( next.dependent ) {
		                    next.setColumnWidth(width);
		                } else {
		                    if ( next.virtual ) {
		                        next.setColumnWidth(width);
		                    }
		                    break;
		                }
		            }
		            int columns = model.getColumnCount();
		            for ( int k = column + 1; k < columns; ++k ) {
		                AColumnDesc next = model.getColumnDesc(k);
		                if ( !next.dependent )
		                    break;
		                next.setColumnWidth(width);
		            }
		        } else {
		            ColumnDescVirtual cdv = (ColumnDescVirtual) model.getColumnDesc(master);
		            cdv.setValue(1,cds,width,column);
		            cdv.configureDependent(0,cds,master);
		        }
		        resized = true;
		    } else {
		        // A plain column just records its own new width in its descriptor.
		        cd.setColumnWidth(tc.getWidth());
		    }
		}
	}

	/**
	 * Applies the widths stored in the descriptors as preferred widths; a stored width of -1 means
	 * none has been recorded, and that column is left as it is. Columns are matched by the model's
	 * column name, which configure also sets as the TableColumn identifier.
	 */
	public void layoutDataTable() {
		IViewModel model = (IViewModel) getModel();
		AColumnDesc[] allCd = model.getAllColumnDescs();
		int columns = getColumnCount();
		for (int k = 0; k < columns; ++k) {
			AColumnDesc cd = ColumnDescManager.getByName(allCd, getColumnName(k));
			if (cd != null && cd.columnWidth != -1) {
				TableColumn tc = this.getColumn(getColumnName(k));
				tc.setPreferredWidth(cd.columnWidth);
			}
		}
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}

	public void setViewPanel(IViewPanel viewPanel) {
		myViewPanel = viewPanel;
	}

    public IViewPanel getViewPanel() {
        return myViewPanel;
    }

	public Component prepareEditor(TableCellEditor editor, int row, int column) {	        
	    return super.prepareEditor(editor, row, column);
	}

	/**
	 * Passing null installs a new shared renderer built with the current switch settings, and
	 * configure then rebuilds the visible columns and resets the sort state.
	 */
	public void setDataModel(IViewModel model) {
		setModel(model);
		setDefaultRenderer(null);
		configure();
	}

	public IViewModel getViewModel() {
		return (IViewModel) getModel();
	}

	public int insertRow() {
	    return ((IViewModel) getModel()).insertRow();
	}

    /**
     * Inserts a row and copies from srcRow only the cells that are still null after insertion, so
     * values the model fills in on insert are kept.
     */
    public int insertCopyRow(int srcRow) {
        int dstRow = insertRow();
		IViewModel model = (IViewModel) getModel();
		int columns = model.getColumnCount();
        for ( int k = 0; k < columns; ++k ) {
        	Object current = model.getValueAt(dstRow, k);
        	if ( current == null ) {
	            Object value = model.getValueAt(srcRow, k);
	            model.setValueAt(value, dstRow, k);
        	}
        }
        return dstRow;
    }

	/**
	 * Hands all selected view rows to the model in one call.
	 */
	public void deleteRow() {
		int[] deleteIndex = this.getSelectedRows();
		((IViewModel) getModel()).deleteRows(deleteIndex);
	}

	/**
	 * Clears the sort arrow; columnToSort -1 matches no column in the header renderer.
	 */
	public void resetHeader() {
		columnToSort = -1;
		this.getTableHeader().repaint();
	}

	public void setNoSort() {
		myNoSort = true;
	}

	/**
	 * Fits every visible column in turn; view indices are used throughout.
	 */
	public void optSize(boolean withHeader) {
		int columns = getColumnCount();
		for ( int k = 0; k < columns; ++k ) {
			optSize(k, withHeader);
		}
	}

	private void optSize(MouseEvent evt) {
		int tableCol = getTableHeader().columnAtPoint(evt.getPoint());
		// Holding Ctrl with the Shift-click leaves the header out of the fit.
		boolean withHeader = (evt.getModifiers() & InputEvent.CTRL_MASK) == 0;
		optSize(tableCol, withHeader);
	}
	
	/**
	 * Takes the widest preferred width among the rendered cells of one view column, optionally the
	 * header as well, and adds 5 px. For example, cells of 40 and 62 px with a 70 px header give
	 * 75 px, or 67 px without the header. The header branch needs the header renderer that
	 * configure sets on each column.
	 */
	private void optSize(int tableCol, boolean withHeader) {
		int optWidth = 0;
		int rows = getRowCount();
		for (int i = 0; i < rows; ++i) {
			TableCellRenderer tcr = getCellRenderer(i, tableCol);
			Object value = getValueAt(i, tableCol);
			Component c = tcr.getTableCellRendererComponent(this, value, false,
					false, i, tableCol);
			Dimension dim = c.getPreferredSize();

			if (optWidth < dim.width)
				optWidth = dim.width;
		}

		TableColumnModel tcm = getColumnModel();
		TableColumn tc = tcm.getColumn(tableCol);
		if ( withHeader ) {
			TableCellRenderer hr = tc.getHeaderRenderer();
			Object v = tc.getHeaderValue();
			Component hc = hr.getTableCellRendererComponent(this, v, false,
					false, 0, tableCol);
			Dimension hdim = hc.getPreferredSize();
			if (optWidth < hdim.width)
				optWidth = hdim.width;
		}
		tc.setPreferredWidth(optWidth + 5);
	}

	/**
	 * Clicking the sorted column again reverses the direction, and a new column starts ascending;
	 * when sorting fails, the direction is flipped back. The horizontal scroll offset is saved
	 * first and restored at the end, so selecting the first row does not leave the view shifted
	 * sideways.
	 */
	private void sort(int targetCol, boolean ctrl) {
        JScrollBar scrollBar = null;
        int scrollVal = 0;
        if ( myViewPanel != null ) {
            JScrollPane scrollPane = myViewPanel.getScrollPane();
            if ( scrollPane != null ) {
                scrollBar = scrollPane.getHorizontalScrollBar();
                scrollVal = scrollBar.getValue();
            }
        }
        
        
		if (targetCol == columnToSort)
			ascendingSort = !ascendingSort;
		else {
			columnToSort = targetCol;
			ascendingSort = true;
		}

		// the model's sort returns true when it could not sort by the column
		if (ctrl
				&& !((IViewModel) getModel()).canCtrlSort(targetCol)) {
			ascendingSort = !ascendingSort;
			JOptionPane.showMessageDialog(Global.mainFrame,
					"Spezielles Sortieren (CTRL) nach ausgewählter Spalte nicht möglich",
					"Sortieren", JOptionPane.INFORMATION_MESSAGE);
		} else if (myNoSort ||
				((IViewModel) getModel()).sort(targetCol,
				ascendingSort, ctrl,false)) {
			ascendingSort = !ascendingSort;
			resetHeader();
			JOptionPane.showMessageDialog(Global.mainFrame,
					"Sortieren nach ausgewählter Spalte nicht möglich",
					"Sortieren", JOptionPane.INFORMATION_MESSAGE);
		} else {
			if (this.myViewPanel != null)
				this.myViewPanel.selectFirstRow();
			this.getTableHeader().repaint();
		}
		
        if ( myViewPanel != null && scrollBar != null ) {
            scrollBar.setValue(scrollVal);
        }

	}

    /**
     * Expands or collapses the selected row in the model, then calls configure, which also clears
     * the sort state.
     */
    public void setExpanded(boolean expand) {
        IViewModel model = (IViewModel) getModel();
        model.setExpanded(getSelectedRow(), expand);
        configure();
    }

	/**
	 * A multi-row move needs a contiguous selection that does not start at row 0, or nothing
	 * happens. Rows are moved top first, and the selection is then set to the span between the
	 * indices the model returns; for example, rows 2 to 4 are moved one at a time.
	 */
	public void upElement() {
		int[] rows = this.getSelectedRows();
		IViewModel model = (IViewModel) getModel();
		
		if ( rows.length > 0) {
		    if ( rows.length == 1 ) {
			    int row = model.upElement(rows[0]);
			    this.setRowSelectionInterval(row,row);
		    } else {
		        if ( rows[0] == 0 )
		            return;
		        for ( int i = 1; i < rows.length; ++i ) {
		            if ( rows[i-1] + 1 != rows[i] )
		                return;
		        }
	            for ( int i = 0; i < rows.length; ++i ) {
	                rows[i] = model.upElement(rows[i]);
	            }
                this.setRowSelectionInterval(rows[0],rows[rows.length-1]);
		    }
		}
	}

	/**
	 * The mirror of upElement: the selection must be contiguous and must not include the last row.
	 * Rows are moved bottom first, so each one moves into a slot that has already been vacated.
	 */
	public void downElement() {
		int[] rows = this.getSelectedRows();
		IViewModel model = (IViewModel) getModel();
		
		if ( rows.length == 1 ) {
		    int row = model.downElement(rows[0]);
		    this.setRowSelectionInterval(row,row);
		} else if ( rows.length > 1 ) {
	        if ( rows[rows.length-1] == getRowCount()-1 ) {
	            return;
	        }
	        for ( int i = 1; i < rows.length; ++i ) {
	            if ( rows[i-1] + 1 != rows[i] )
	                return;
	        }
            for ( int i = rows.length-1; i >= 0; --i ) {
                rows[i] = model.downElement(rows[i]);
            }
            this.setRowSelectionInterval(rows[0],rows[rows.length-1]);
		}
	}

	public void configure(GridColumnModel columnModel) {
		myColumnModel = columnModel;
		configure();
	}

    /**
     * Forces the next configure call to rebuild every TableColumn from the column model, for
     * example after its rows have changed.
     */
    public void setTcNull() {
        myTc = null;
    }

	/**
	 * Resets the sort state, builds the TableColumn array once (while myTc is null) and then
	 * rebuilds the visible column model. myColumnMap maps a model index to its configuration row,
	 * so every model index must be smaller than the number of configuration rows.
	 */
	public void configure() {
		columnToSort = -1;
		ascendingSort = true;

		if (myColumnModel != null && myTc == null) {
			int nameIndex = 4;
			int labelIndex = 5;
			IViewModel model = (IViewModel) getModel();
			
			int columnCount = myColumnModel.getRowCount();
			myTc = new TableColumn[columnCount];
			myColumnMap = new int[columnCount];
			
			if (myHeaderRenderer == null)
				myHeaderRenderer = new CustomHeaderRenderer();

			for (int i = 0; i < columnCount; ++i) {
				String columnName = (String) myColumnModel.getValueAt(i,
						nameIndex);
				String labelName = (String) myColumnModel.getValueAt(i,
						labelIndex);
				int modelIndex = model.findColumn(columnName);

				myTc[i] = new TableColumn(modelIndex);
				myTc[i].setIdentifier(columnName);
				myTc[i].setHeaderRenderer(myHeaderRenderer);
				myTc[i].setHeaderValue(labelName);
				myColumnMap[modelIndex] = i;
				AColumnDesc cd = model.getColumnDesc(modelIndex);
				// The descriptor's own editor takes precedence; otherwise the table's default
				// editor for the column class is used.
				TableCellEditor cellEditor = cd.getEditor();
				if (cellEditor == null) {
					Class<?> colClass = model.getColumnClass(modelIndex);
					cellEditor = this.getDefaultEditor(colClass);
				}
				myTc[i].setCellEditor(cellEditor);
			}
		}

		// Collects the rows that are present and not virtual by their stored position. Example:
		// row 0 at position 1, row 1 hidden, row 2 at position 0 gives map {2, 0} and cols 2, so
		// row 2 is shown first. Positions of the shown rows are expected to run from 0 to cols-1,
		// because map is filled by position but read for indices 0 to cols-1 only.
		if (myColumnModel != null) {
			DefaultTableColumnModel dtcm = new DefaultTableColumnModel();
			int presentIndex = 0;
			int virtualIndex = 13;
			int posIndex = 1;
			int columnCount = myColumnModel.getRowCount();
			int[] map = new int[columnCount];
			int cols = 0;
			for (int i = 0; i < columnCount; ++i) {
				boolean present = ((Boolean) myColumnModel.getValueAt(i,
						presentIndex)).booleanValue();
				boolean virtual = ((Boolean) myColumnModel.getValueAt(i,
						virtualIndex)).booleanValue();
				if (present && !virtual) {
					int pos = ((Integer) myColumnModel.getValueAt(i, posIndex))
							.intValue();
					map[pos] = i;
					cols++;
				}
			}
			
			for (int i = 0; i < cols; ++i) {
				dtcm.addColumn(myTc[map[i]]);
			}
			setColumnModel(dtcm);
		}
		((XJTableHeader)this.getTableHeader()).resetToolTips();
	}

	/**
	 * One renderer instance serves every listed value class, so switch settings applied to it
	 * reach all of these columns.
	 */
	public void setDefaultRenderer(XcnfRenderer renderer) {
		myRenderer = renderer;
		if (myRenderer == null)
			myRenderer = new XcnfRenderer(switchRendering, switchSize);

		setDefaultRenderer(Boolean.class, myRenderer);
		setDefaultRenderer(Integer.class, myRenderer);
		setDefaultRenderer(Long.class, myRenderer);
		setDefaultRenderer(String.class, myRenderer);
		setDefaultRenderer(Double.class, myRenderer);
		setDefaultRenderer(BigDecimal.class, myRenderer);
		setDefaultRenderer(Timestamp.class, myRenderer);
		setDefaultRenderer(Date.class, myRenderer);
		setDefaultRenderer(IValueAdapter.class, myRenderer);
		setDefaultRenderer(MultiValue.class, myRenderer);
	}

	public XcnfRenderer getDefaultRenderer() {
		return myRenderer;
	}

	/**
	 * Goes from model index to configuration row to that row's TableColumn, and returns its editor
	 * cast to IEditor.
	 */
	public IEditor getBaseCellEditor(int columnIndex) {
		return (IEditor) myTc[myColumnMap[columnIndex]].getCellEditor();
	}

	/**
	 * The settings are also kept in fields, so a renderer created later by
	 * setDefaultRenderer(null) starts with them.
	 */
	public void setSwitchRendering(boolean sw) {
		switchRendering = sw;
		if (myRenderer != null)
			myRenderer.setSwitchRendering(sw);
	}

	public void setSwitchRendering(boolean sw, int size) {
		switchRendering = sw;
		switchSize = size;
		if (myRenderer != null)
			myRenderer.setSwitchRendering(sw, size);
	}

	public void columnMoved(TableColumnModelEvent e) {
		super.columnMoved(e);
		
		// The column model also fires columnMoved with equal indices, which must not swap
		// anything. Otherwise the position values (column 1) of the two columns' configuration
		// rows are exchanged.
		if ( e.getFromIndex() != e.getToIndex() ) {
			// Both indices are turned into configuration rows, and the position values of those
			// two rows are swapped, so positions remain a permutation after each step of a drag.
			int fromIndex = myColumnMap[this.convertColumnIndexToModel(e.getFromIndex())];
			int toIndex = myColumnMap[this.convertColumnIndexToModel(e.getToIndex())];
			int posIndex = 1;
			Integer toValue =(Integer) myColumnModel.getValueAt(toIndex,posIndex);
			Integer fromValue = (Integer) myColumnModel.getValueAt(fromIndex,posIndex);
			myColumnModel.setValueAt(toValue,fromIndex,posIndex);
			myColumnModel.setValueAt(fromValue,toIndex,posIndex);

			if (Global.layoutQuestion && myViewPanel!=null )
				myViewPanel.saveColumnConfig();
		}
	}

	public void setEditingClickCount(int clickCount) {
		editingClickCount = clickCount;
	}

	public int getEditingClickCount() {
		return editingClickCount;
	}

	/**
	 * Shows the rendered cell text as a tool tip only when it does not fit. It is measured with a
	 * shared label in the table font against the column width minus 4 px: 120 px of text in a 100
	 * px column gives a tip, in a 130 px column none. Any exception, such as a point below the
	 * last row, yields no tip.
	 */
	public String getToolTipText(MouseEvent e) {
		try {
			Point p = e.getPoint();
			int rowIndex = rowAtPoint(p);
			int col = columnAtPoint(p);
			int columnIndex = convertColumnIndexToModel(col);
			if ( !(getModel() instanceof IViewModel) )
				return null;
			IViewModel model = (IViewModel) getModel();
			Object value = model.getValueAt(rowIndex, columnIndex);
			AColumnDesc cd = model.getColumnDesc(columnIndex);
			String tip = cd.getRenderedValue(model, rowIndex, value);
			mySizeLabel.setText(tip);
			mySizeLabel.setFont(getFont());
			Dimension dim = mySizeLabel.getPreferredSize();
	        TableColumn tc = getColumnModel().getColumn(col);
	        if ( tc.getWidth() >= dim.width + 4 )
	            return null;
			return tip;
		} catch (Exception ignore) {
			return null;
		}
	}


	/**
	 * Model index of the sorted column, or -1 when unsorted; read by the header renderer to place
	 * the arrow.
	 */
	private int columnToSort = -1;

	private boolean ascendingSort = true;

	private static JPanel myNotNull;

	private TableCellRenderer myHeaderRenderer;

	private XcnfRenderer myRenderer;

	private boolean switchRendering = false;

	private int switchSize = 1;

	/**
	 * Set in doLayout when a dependent group was resized, and cleared after the next header mouse
	 * release.
	 */
	private boolean resized;

	/**
	 * Set by setNoSort; makes every sort attempt fail with the message.
	 */
	private boolean myNoSort; 

	private boolean skipEvt;

	private JPopupMenu myContextMenu;

	/**
	 * Model index of the column whose header opened the popup menu.
	 */
	private int myColumn;

	/**
	 * Options form, created on the first options call and reused afterwards.
	 */
	private IViewPanel myOptions;

    /**
     * Default of two clicks; stored here for whatever reads it through getEditingClickCount.
     */
    private int editingClickCount = 2;
    
    /**
     * Shared for measurement only in getToolTipText.
     */
    private static JLabel mySizeLabel = new JLabel(); 

	/**
	 * One instance is shared as the header renderer by all columns built in configure; it returns
	 * the same label for every column after restyling it.
	 */
	class CustomHeaderRenderer extends DefaultTableCellRenderer implements
			Serializable, TableCellRenderer {
		private static final long serialVersionUID = 1L;

		JLabel renderer = new JLabel();

		JPanel panel;
		JLabel top;
		JLabel bottom;
		JLabel iconLabel;

		public CustomHeaderRenderer() {
			renderer.setVerticalTextPosition(SwingConstants.BOTTOM);
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			renderer.setHorizontalTextPosition(SwingConstants.RIGHT);
			renderer.setVerticalTextPosition(SwingConstants.CENTER);
			renderer.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

			panel = new JPanel();
			panel.setLayout(new BorderLayout());
			panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
			top = new JLabel();
			top.setHorizontalAlignment(SwingConstants.CENTER);
			top.setHorizontalTextPosition(SwingConstants.RIGHT);
			top.setVerticalTextPosition(SwingConstants.CENTER);
			panel.add(top ,BorderLayout.WEST );
			iconLabel = new JLabel();
			panel.add(iconLabel, BorderLayout.EAST );
		}

		/**
		 * Multi-line labels become centred HTML with spaces turned into &nbsp;, so breaks occur
		 * only at newlines. For example, "Order\nDate" becomes
		 * "<html><center>Order<br>Date</center></html>". The icon shows only on the column whose
		 * model index equals columnToSort.
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col) {
			String label = value.toString();
			int pos = label.indexOf('\n');
			if (pos != -1) {
				pos = label.indexOf(' ');
				if (pos != -1) {
					label = label.replaceAll(" ", "&nbsp;");
				}
				label = "<html><center>" + label.replaceAll("\n", "<br>")
						+ "</center></html>";
			}
			renderer.setText(label);
			if (table.convertColumnIndexToModel(col) == columnToSort) {
				renderer.setIcon(ascendingSort ? ascendingIcon : descendingIcon);
			} else {
				renderer.setIcon(null);
			}
			return renderer;
		}
	}

	/**
	 * Loaded as resources next to this class; used by the header renderer for ascending and
	 * descending sorts.
	 */
	static Icon ascendingIcon = new ImageIcon(CnfDataTable.class
			.getResource("AscendSort.gif"));

	static Icon descendingIcon = new ImageIcon(CnfDataTable.class
			.getResource("DescendSort.gif"));

	static {
		myNotNull = new JPanel();
		myNotNull.setBackground(Global.notNullColor);
	}
}
